/*
 * Wraps a show flag and a list of OldHouseSpecialItemBean topics and moves them through an Android
 * Parcel after the superclass part. The no-argument constructor passes 15 to BaseItemBean and
 * leaves list null.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OldHouseSpecialBean extends BaseItemBean implements Parcelable {
	/**
	 * 展示（ 0 否 1 展示）
	 */
	private int show;

	/**
	 * 二手房专题列表
	 */
	private ArrayList<OldHouseSpecialItemBean> list;

	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it affect this bean.
	 */
	public ArrayList<OldHouseSpecialItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<OldHouseSpecialItemBean> list) {
		this.list = list;
	}

	public OldHouseSpecialBean() {
		super(15);
	}

	protected OldHouseSpecialBean(Parcel in) {
		super(in);
		show = in.readInt();
		// Each item is rebuilt with OldHouseSpecialItemBean.CREATOR. A null list written by
		// writeTypedList comes back as null.
		list = in.createTypedArrayList(OldHouseSpecialItemBean.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(show);
		// Each item writes its own three strings.
		dest.writeTypedList(list);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<OldHouseSpecialBean> CREATOR = new Creator<OldHouseSpecialBean>() {
		@Override
		public OldHouseSpecialBean createFromParcel(Parcel in) {
			return new OldHouseSpecialBean(in);
		}

		@Override
		public OldHouseSpecialBean[] newArray(int size) {
			return new OldHouseSpecialBean[size];
		}
	};
}
