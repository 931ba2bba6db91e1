package com.fenralia.haofang.api.entity.xf;

import android.os.Parcel;

/**
 * 控件在屏幕上的位置和大小，用于户型图的放大动画
 */
public class ViewPosition extends com.fenralia.haofang.business.xf.entity.ViewPosition {

	private int width;
	private int height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public ViewPosition() {
	}

	protected ViewPosition(Parcel in) {
		super(in);
		this.width = in.readInt();
		this.height = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 父类的left、top、right、bottom之后是width、height，与构造方法的读取顺序一致
		super.writeToParcel(dest, flags);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
	}

	public static final Creator<ViewPosition> CREATOR = new Creator<ViewPosition>() {
		public ViewPosition createFromParcel(Parcel source) {
			return new ViewPosition(source);
		}

		public ViewPosition[] newArray(int size) {
			return new ViewPosition[size];
		}
	};
}
