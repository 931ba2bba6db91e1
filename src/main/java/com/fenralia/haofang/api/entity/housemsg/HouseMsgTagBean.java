/*
 * Carries two int counters, a message status and a record update count, and implements Parcelable
 * so an instance can be passed between Android components.
 */
package com.fenralia.haofang.api.entity.housemsg;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseMsgTagBean implements Parcelable {

	private int iHouseMsgStatus;
	private int iHouseRecordUpdateCount;

	public int getiHouseMsgStatus() {
		return iHouseMsgStatus;
	}

	public void setiHouseMsgStatus(int iHouseMsgStatus) {
		this.iHouseMsgStatus = iHouseMsgStatus;
	}

	public int getiHouseRecordUpdateCount() {
		return iHouseRecordUpdateCount;
	}

	public void setiHouseRecordUpdateCount(int iHouseRecordUpdateCount) {
		this.iHouseRecordUpdateCount = iHouseRecordUpdateCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.iHouseMsgStatus);
		dest.writeInt(this.iHouseRecordUpdateCount);
	}

	public HouseMsgTagBean() {
	}

	private HouseMsgTagBean(Parcel in) {
		this.iHouseMsgStatus = in.readInt();
		this.iHouseRecordUpdateCount = in.readInt();
	}

	/**
	 * Android looks up this public static field by the name CREATOR to rebuild instances from a
	 * Parcel and to allocate typed arrays.
	 */
	public static final Creator<HouseMsgTagBean> CREATOR = new Creator<HouseMsgTagBean>() {
		@Override
		public HouseMsgTagBean createFromParcel(Parcel source) {
			return new HouseMsgTagBean(source);
		}

		@Override
		public HouseMsgTagBean[] newArray(int size) {
			return new HouseMsgTagBean[size];
		}
	};
}
