/*
 * Parcelable carrier for a photo's local path and URL, so the pair can be written to a Parcel;
 * CREATOR rebuilds it through the protected constructor.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.bonree.agent.android.instrumentation.Instrumented;

@Instrumented
public class PhotoUtils implements Parcelable {

	public String photoPath = null;
	private String photoUrl = null;

	public static final Creator<PhotoUtils> CREATOR = new Creator<PhotoUtils>() {
		public PhotoUtils createFromParcel(Parcel in) {
			return new PhotoUtils(in);
		}

		public PhotoUtils[] newArray(int size) {
			return new PhotoUtils[size];
		}
	};

	/**
	 * Reads in the same order writeToParcel writes, path then URL; changing one order without the
	 * other swaps the two fields.
	 */
	protected PhotoUtils(Parcel in) {
		photoPath = in.readString();
		photoUrl = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(photoPath);
		dest.writeString(photoUrl);
	}
}
