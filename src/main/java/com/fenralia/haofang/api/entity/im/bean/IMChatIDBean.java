/*
 * Wraps a single chat id string in a Parcelable so it can be passed between Android components,
 * and getId returns the public wechat_id field.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信Id的Bean类
 */
public class IMChatIDBean implements Parcelable {
	public  String wechat_id;

	public  String getId() {
		return wechat_id;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.wechat_id);
	}

	public IMChatIDBean() {
		super();
	}

	/**
	 * Reads the one string writeToParcel wrote, and a null id comes back as null.
	 */
	protected IMChatIDBean(Parcel in) {
		this.wechat_id = in.readString();
	}

	public static final Parcelable.Creator<IMChatIDBean> CREATOR = new Parcelable.Creator<IMChatIDBean>() {
		@Override
		public IMChatIDBean createFromParcel(Parcel source) {
			return new IMChatIDBean(source);
		}

		@Override
		public IMChatIDBean[] newArray(int size) {
			return new IMChatIDBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
