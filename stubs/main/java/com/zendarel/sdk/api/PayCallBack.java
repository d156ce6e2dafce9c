/*
 * Stand-in for the Migu billing SDK's PayCallBack (the SDK cannot be had).
 * resultCode: 1 success, 2 failure, 3 cancel, as the callers switch on them.
 */
package com.zendarel.sdk.api;

public class PayCallBack {

    public interface IPayCallback {
        void onResult(int resultCode, String statusCode, String message);
    }
}
