/*
 * Pairs a result code and message with an attached object of type T, for callers that need a
 * payload. Success is tested against ResultCode.SUCCEED, and the class is not parcelable.
 */
package com.melvenia.control.util.client;

public class ResultUtil<T> {
    private T attachObj;
    private int resultCode = ResultCode.ERROR;
    private String resultMsg = "";

    public ResultUtil(int resCode, String resMsg, T attachObj) {
        this.resultCode = resCode;
        this.resultMsg = resMsg;
        this.attachObj = attachObj;
    }

    public boolean isSuccessed() {
        return resultCode == ResultCode.SUCCEED;
    }

    public String getResMsg() {
        return resultMsg;
    }

    public int getResCode() {
        return resultCode;
    }
    public void setResCode(int resCode) {
    	this.resultCode = resCode;
    }

    public T getAttachObj() {
        return attachObj;
    }
}
