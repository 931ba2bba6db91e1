/*
 * Holds one album image's data (a group number, status, title, description, note, thumbnail URL
 * and full-size URL) and flattens it into an Android Parcel so it can travel between components.
 * writeToParcel and the Parcel constructor must keep the same field order. CREATOR rebuilds items
 * and arrays through two small helper methods. Some setters store into fields with other names, so
 * one field can be set in more than one way.
 */
package com.fenralia.haofang.widget.photoview;

import android.os.Parcel;
import android.os.Parcelable;

public class FullImageItem implements Parcelable{

	private int position;
	private int status;
	private String title;
	private String description;
	private String note;
	private String thumbUrl;
	private String originUrl;
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public String getOriginUrl() {
		return originUrl;
	}
	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	/**
	 * The album category is kept in position, the field the album pager groups pages by.
	 */
	public void setCategory(int category) {
		this.position = category;
	}
	/**
	 * getUrl and setUrl read and write thumbUrl, so they share one value with getThumbUrl and
	 * setThumbUrl.
	 */
	public String getUrl() {
		return thumbUrl;
	}
	public void setUrl(String url) {
		this.thumbUrl = url;
	}
	public FullImageItem() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the constructor below: two ints, then five strings. Swapping
		// two writes would load, for example, the origin URL into thumbUrl. status and title have
		// no setters, so they only get values from a parcel.
		dest.writeInt(this.position);
		dest.writeInt(this.status);
		dest.writeString(this.thumbUrl);
		dest.writeString(this.originUrl);
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeString(this.note);
	}
	
	protected FullImageItem(Parcel in) {
		this.position = in.readInt();
		this.status = in.readInt();
		this.thumbUrl = in.readString();
		this.originUrl = in.readString();
		this.title = in.readString();
		this.description = in.readString();
		this.note = in.readString();
	}

	/**
	 * Android looks up this static field to rebuild items from a Parcel; createFromParcel and
	 * newArray only delegate to parseItem and newItemArray.
	 */
	public static final Parcelable.Creator<FullImageItem> CREATOR
			= new Parcelable.Creator<FullImageItem>() {
		public FullImageItem parseItem(Parcel in) {
			return new FullImageItem(in);
		}
		public FullImageItem[] newItemArray(int size) {
			return new FullImageItem[size];
		}
		@Override
		public FullImageItem createFromParcel(Parcel source) {
			return parseItem(source);
		}
		@Override
		public FullImageItem[] newArray(int size) {
			return newItemArray(size);
		}
	};
	
	
}
