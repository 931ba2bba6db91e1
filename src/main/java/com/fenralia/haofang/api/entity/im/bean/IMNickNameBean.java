/*
 * Pairs an int user id with a nickname string and makes the pair Parcelable so it can be passed
 * between Android components. The id is written before the name and read back in that order.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 昵称Bean类
 */
public class IMNickNameBean implements Parcelable {
	/**
	 * Stays at 0 when the bean is built with the no-arg constructor and no setter is called.
	 */
	private int iUserID;
	private String sNickName;
	public int getiUserID() {
		return iUserID;
	}
	public void setiUserID(int iUserID) {
		this.iUserID = iUserID;
	}
	public String getsNickName() {
		return sNickName;
	}
	public void setsNickName(String sNickName) {
		this.sNickName = sNickName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.iUserID);
		dest.writeString(this.sNickName);
	}

	public IMNickNameBean() {
		super();
	}

	protected IMNickNameBean(Parcel in) {
		this.iUserID = in.readInt();
		this.sNickName = in.readString();
	}

	public static final Parcelable.Creator<IMNickNameBean> CREATOR = new Parcelable.Creator<IMNickNameBean>() {
		@Override
		public IMNickNameBean createFromParcel(Parcel source) {
			return new IMNickNameBean(source);
		}

		@Override
		public IMNickNameBean[] newArray(int size) {
			return new IMNickNameBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
