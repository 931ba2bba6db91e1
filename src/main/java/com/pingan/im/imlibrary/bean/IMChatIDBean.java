/*
 * Wraps one public wechat_id string, which getId returns, and moves it between Android components
 * as a Parcelable whose only payload is that string.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取微信ID
 */
public class IMChatIDBean  implements Parcelable{
    /**微信ID*/
    public String wechat_id;

    public String getId(){
        return wechat_id;
    }

    public IMChatIDBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string is the whole parcel; a null id is written and read back as null by
        // writeString and readString.
        dest.writeString(this.wechat_id);
    }

    protected IMChatIDBean(Parcel in) {
        this.wechat_id = in.readString();
    }

    public static final Creator<IMChatIDBean> CREATOR = new Creator<IMChatIDBean>() {
        @Override
        public IMChatIDBean createFromParcel(Parcel source) {
            return new IMChatIDBean(source);
        }

        @Override
        public IMChatIDBean[] newArray(int size) {
            return new IMChatIDBean[size];
        }
    };
}
