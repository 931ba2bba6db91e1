/*
 * Parcelable holder for four integer edges, left, top, right and bottom, so the values can be
 * passed between Android components.
 */
package com.fenralia.haofang.business.xf.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewPosition implements Parcelable {

	private int left;
	private int top;
	private int right;
	private int bottom;

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	@Override
	public int describeContents() {
		// Zero, because only plain ints are written and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor; reordering either
		// side swaps edges on the receiving end.
		dest.writeInt(this.left);
		dest.writeInt(this.top);
		dest.writeInt(this.right);
		dest.writeInt(this.bottom);
	}

	public ViewPosition() {
	}

	protected ViewPosition(Parcel in) {
		this.left = in.readInt();
		this.top = in.readInt();
		this.right = in.readInt();
		this.bottom = in.readInt();
	}

	/**
	 * CREATOR rebuilds instances through the protected Parcel constructor.
	 */
	public static final Creator<ViewPosition> CREATOR = new Creator<ViewPosition>() {
		public ViewPosition createFromParcel(Parcel source) {
			return new ViewPosition(source);
		}

		public ViewPosition[] newArray(int size) {
			return new ViewPosition[size];
		}
	};
}
