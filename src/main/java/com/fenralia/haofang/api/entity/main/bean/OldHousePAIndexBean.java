/*
 * Holds a second-hand-house index summary behind getters and setters and moves it through an
 * Android Parcel. The summary has a show flag, average price, currency text, month-on-month ratio,
 * new, falling and rising listing counts, a detail page link, a visit count and its ratio. Unlike
 * the new-house index, averagePrice is an int here rather than text. The no-argument constructor
 * passes 13 to BaseItemBean. The Parcel constructor, declared first, reads in exactly the order
 * writeToParcel writes.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OldHousePAIndexBean extends BaseItemBean implements Parcelable {
	// 展示（ 0 否 1 展示）
	private int show;
	// 当月均价
	private int averagePrice;
	// 币种
	private String priceUnit;
	// 环比上个月
	private String relativeRatio;
	// 上个月的新增房源数
	private int newbornCount;
	// 降价房源数量
	private int fallenCount;
	// 涨价房源数量
	private int risenCount;
	// 查看详情H5页
	private String detailUrl;
	// 累计访问量
	private int registeredCount;
	// 比本市平均
	private String registeredRatio;

	protected OldHousePAIndexBean(Parcel in) {
		// Reads the superclass part first, then the ten fields in writeToParcel's order. A change
		// to one method must be matched in the other.
		super(in);
		show = in.readInt();
		averagePrice = in.readInt();
		priceUnit = in.readString();
		relativeRatio = in.readString();
		newbornCount = in.readInt();
		fallenCount = in.readInt();
		risenCount = in.readInt();
		detailUrl = in.readString();
		registeredCount = in.readInt();
		registeredRatio = in.readString();
	}

	public OldHousePAIndexBean() {
		super(13);
	}

	/**
	 * These accessors only read or assign their field. None checks, copies or converts its
	 * argument.
	 */
	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
	}

	public int getAveragePrice() {
		return averagePrice;
	}

	public void setAveragePrice(int averagePrice) {
		this.averagePrice = averagePrice;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getRelativeRatio() {
		return relativeRatio;
	}

	public void setRelativeRatio(String relativeRatio) {
		this.relativeRatio = relativeRatio;
	}

	public int getNewbornCount() {
		return newbornCount;
	}

	public void setNewbornCount(int newbornCount) {
		this.newbornCount = newbornCount;
	}

	public int getFallenCount() {
		return fallenCount;
	}

	public void setFallenCount(int fallenCount) {
		this.fallenCount = fallenCount;
	}

	public int getRisenCount() {
		return risenCount;
	}

	public void setRisenCount(int risenCount) {
		this.risenCount = risenCount;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public int getRegisteredCount() {
		return registeredCount;
	}

	public void setRegisteredCount(int registeredCount) {
		this.registeredCount = registeredCount;
	}

	public String getRegisteredRatio() {
		return registeredRatio;
	}

	public void setRegisteredRatio(String registeredRatio) {
		this.registeredRatio = registeredRatio;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here defines the stream: show, averagePrice, priceUnit, relativeRatio, the
		// three counts, detailUrl, registeredCount, then registeredRatio.
		super.writeToParcel(dest, flags);
		dest.writeInt(show);
		dest.writeInt(averagePrice);
		dest.writeString(priceUnit);
		dest.writeString(relativeRatio);
		dest.writeInt(newbornCount);
		dest.writeInt(fallenCount);
		dest.writeInt(risenCount);
		dest.writeString(detailUrl);
		dest.writeInt(registeredCount);
		dest.writeString(registeredRatio);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Android looks up this public static field to rebuild instances from a Parcel.
	 */
	public static final Creator<OldHousePAIndexBean> CREATOR = new Creator<OldHousePAIndexBean>() {
		@Override
		public OldHousePAIndexBean createFromParcel(Parcel in) {
			return new OldHousePAIndexBean(in);
		}

		@Override
		public OldHousePAIndexBean[] newArray(int size) {
			return new OldHousePAIndexBean[size];
		}
	};
}
