package com.fenralia.haofang.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewPosition implements Parcelable {
    private int height;
    private int left;
    private int top;
    private int width;

    public ViewPosition() {
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    protected ViewPosition(Parcel in) {
        this.height = in.readInt();
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.height);
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.width);
    }

    public static final Creator<ViewPosition> CREATOR = new Creator<ViewPosition>() {
        @Override
        public ViewPosition createFromParcel(Parcel source) {
            return new ViewPosition(source);
        }

        @Override
        public ViewPosition[] newArray(int size) {
            return new ViewPosition[size];
        }
    };
}
