package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 首页新房广告
 */
public class NewHouseListAdvBean extends BaseItemBean implements Parcelable {
	/**
	 * 广告列表
	 */
	private ArrayList<AdvBean> list;

	public ArrayList<AdvBean> getList() {
		return list;
	}

	public void setList(ArrayList<AdvBean> list) {
		this.list = list;
	}

	public NewHouseListAdvBean() {
		super(16);
	}

	protected NewHouseListAdvBean(Parcel in) {
		super(in);
		list = in.createTypedArrayList(AdvBean.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(list);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<NewHouseListAdvBean> CREATOR = new Creator<NewHouseListAdvBean>() {
		@Override
		public NewHouseListAdvBean createFromParcel(Parcel in) {
			return new NewHouseListAdvBean(in);
		}

		@Override
		public NewHouseListAdvBean[] newArray(int size) {
			return new NewHouseListAdvBean[size];
		}
	};

	/**
	 * 新房广告，字段同AdvBean
	 */
	public static class AdvBean extends com.fenralia.haofang.api.entity.main.bean.AdvBean {

		public AdvBean() {
		}

		protected AdvBean(Parcel in) {
			super(in);
		}

		public static final Creator<AdvBean> CREATOR = new Creator<AdvBean>() {
			@Override
			public AdvBean createFromParcel(Parcel in) {
				return new AdvBean(in);
			}

			@Override
			public AdvBean[] newArray(int size) {
				return new AdvBean[size];
			}
		};
	}
}
