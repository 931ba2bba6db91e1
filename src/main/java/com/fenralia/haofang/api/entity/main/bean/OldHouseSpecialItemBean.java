/*
 * Holds one topic entry with getters and setters: an image URL, a link URL and a STATISTICSID
 * string. It is Parcelable on its own rather than through BaseItemBean, so its parcel holds only
 * these three strings. OldHouseSpecialBean parcels lists of it through CREATOR.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OldHouseSpecialItemBean implements Parcelable {
	/**
	 * 专题图片URL
	 */
	private String topicImg;
	/**
	 * 专题跳转URL
	 */
	private String topicUrl;
	/**
	 * 统计ID
	 */
	private String STATISTICSID;

	protected OldHouseSpecialItemBean(Parcel in) {
		// Reads the three strings in writeToParcel's order; there is no superclass part to read
		// first.
		topicImg = in.readString();
		topicUrl = in.readString();
		STATISTICSID = in.readString();
	}

	public String getTopicImg() {
		return topicImg;
	}

	public void setTopicImg(String topicImg) {
		this.topicImg = topicImg;
	}

	public String getTopicUrl() {
		return topicUrl;
	}

	public void setTopicUrl(String topicUrl) {
		this.topicUrl = topicUrl;
	}

	public String getSTATISTICSID() {
		return STATISTICSID;
	}

	public void setSTATISTICSID(String STATISTICSID) {
		this.STATISTICSID = STATISTICSID;
	}

	/**
	 * Leaves all three strings null.
	 */
	public OldHouseSpecialItemBean() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order topicImg, topicUrl, STATISTICSID must match the Parcel constructor.
		dest.writeString(topicImg);
		dest.writeString(topicUrl);
		dest.writeString(STATISTICSID);
	}

	public static final Creator<OldHouseSpecialItemBean> CREATOR = new Creator<OldHouseSpecialItemBean>() {
		@Override
		public OldHouseSpecialItemBean createFromParcel(Parcel in) {
			return new OldHouseSpecialItemBean(in);
		}

		@Override
		public OldHouseSpecialItemBean[] newArray(int size) {
			return new OldHouseSpecialItemBean[size];
		}
	};
}
