/*
 * Wraps a show flag and a list of RentHouseAdvItemBean entries and moves them through an Android
 * Parcel after the superclass part. The no-argument constructor passes 17 to BaseItemBean and
 * leaves list null.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RentHouseAdvBean extends BaseItemBean implements Parcelable {
	/**
	 * 展示（ 0 否 1 展示）
	 */
	private int show;
	/**
	 * 出租信息列表
	 */
	private ArrayList<RentHouseAdvItemBean> list;

	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it affect this bean.
	 */
	public ArrayList<RentHouseAdvItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<RentHouseAdvItemBean> list) {
		this.list = list;
	}

	public RentHouseAdvBean() {
		super(17);
	}

	protected RentHouseAdvBean(Parcel in) {
		super(in);
		show = in.readInt();
		// Each entry is rebuilt with RentHouseAdvItemBean.CREATOR. A null list comes back as null.
		list = in.createTypedArrayList(RentHouseAdvItemBean.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// show must be written before the list, matching the read order in the Parcel constructor.
		dest.writeInt(show);
		dest.writeTypedList(list);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RentHouseAdvBean> CREATOR = new Creator<RentHouseAdvBean>() {
		@Override
		public RentHouseAdvBean createFromParcel(Parcel in) {
			return new RentHouseAdvBean(in);
		}

		@Override
		public RentHouseAdvBean[] newArray(int size) {
			return new RentHouseAdvBean[size];
		}
	};

}
