/*
 * Starts playback through four caiXiangPlay overloads: a showing object, a content id, a contact,
 * or a showing object with a call-state callback.
 */
package com.melvenia.control.Interface;

import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.ContactInfo;

public interface ICallCaiXiang {

    public void caiXiangPlay(CaiXiangShowingObject caiXiangObj);

    public void caiXiangPlay(String contentId);

    public void caiXiangPlay(CaiXiangShowingObject caiXiangObj,
            ITelPhoneCallBack listener);

    public void caiXiangPlay(ContactInfo contactObj);
}
