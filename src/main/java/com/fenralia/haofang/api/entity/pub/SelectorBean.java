/*
 * Parcelable pair of iCodeID and sName, with iCodeID starting at -1000 when the no-arg constructor
 * is used. writeToParcel writes the int and then the string. The private Parcel constructor,
 * reached only through CREATOR, reads them back in that order.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectorBean implements Parcelable {
	/**
	 * Protected, so subclasses can read and set both fields directly. A subclass that adds fields
	 * still goes through this CREATOR, which rebuilds a plain SelectorBean.
	 */
	protected int iCodeID = -1000;
	protected String sName;

	public SelectorBean() {
	}

	public SelectorBean(int iCodeID, String sName) {
		this.iCodeID = iCodeID;
		this.sName = sName;
	}

	private SelectorBean(Parcel in) {
		iCodeID = in.readInt();
		sName = in.readString();
	}

	public static final Creator<SelectorBean> CREATOR = new Creator<SelectorBean>() {

		@Override
		public SelectorBean[] newArray(int size) {
			return new SelectorBean[size];
		}

		@Override
		public SelectorBean createFromParcel(Parcel source) {
			return new SelectorBean(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iCodeID);
		dest.writeString(sName);
	}

	public int getiCodeID() {
		return iCodeID;
	}

	public void setiCodeID(int iCodeID) {
		this.iCodeID = iCodeID;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}


}
