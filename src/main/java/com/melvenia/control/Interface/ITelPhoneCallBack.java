/*
 * Call-state hooks: answer and hands-free return Boolean, and idle receives one flag.
 */
package com.melvenia.control.Interface;

public interface ITelPhoneCallBack {
    public Boolean onCallStateAnswer();

    public Boolean onHandFree();

    public void onSoftKeyboard();

    public void onCallStateIdle(Boolean bn);
}
