/*
 * Carries a result code and message that can be passed through a Parcel. An entity counts as
 * successful only when its code equals ResultCode.SUCCEED. Because the default code is
 * ResultCode.ERROR, an entity built with the no-argument constructor reports failure.
 */
package com.melvenia.control.util.client;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultEntity implements Parcelable {
    private int resultCode = ResultCode.ERROR;
    private String resultMsg = "";

    public ResultEntity() {

    }

    public ResultEntity(int resCode, String resMsg) {
        this.resultCode = resCode;
        this.resultMsg = resMsg;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, code first and then message, must match the read order in
        // createFromParcel, or the fields come back swapped or corrupted.
        dest.writeInt(resultCode);
        dest.writeString(getResMsg());
    }

    public static final Parcelable.Creator<ResultEntity> CREATOR = new Parcelable.Creator<ResultEntity>() {
        @Override
        public ResultEntity createFromParcel(Parcel source) {
            return new ResultEntity(source.readInt(), source.readString());
        }

        @Override
        public ResultEntity[] newArray(int size) {
            return new ResultEntity[size];
        }
    };
}
