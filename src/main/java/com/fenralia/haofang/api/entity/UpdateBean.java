/*
 * Holds the fields that describe an update (title, message, package, version string, URL, MD5 and
 * an int type) and supports both Parcelable and Serializable transfer. isEmpty checks only the
 * URL, version and MD5, and reports true when any of those three is missing. The Parcel write and
 * read sequences must stay aligned field for field.
 */
package com.fenralia.haofang.api.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class UpdateBean implements Parcelable, Serializable {

    /**
     * MD5
     */
    private String sMd5;

    private String sTitle;
    /**
     * 描述
     */
    private String sUpdateMsg;
    /**
     * 包的名字
     */
    private String sPackage;
    /**
     * 版本号
     */
    private String sVer;
    /**
     * 请求地址
     */
    private String sUrl;
    /**
     * Int type code that defaults to 0; this class gives no meaning to its values.
     */
    private int iUpdateType;

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsUpdateMsg() {
        return sUpdateMsg;
    }

    public void setsUpdateMsg(String sUpdateMsg) {
        this.sUpdateMsg = sUpdateMsg;
    }

    public String getsPackage() {
        return sPackage;
    }

    public void setsPackage(String sPackage) {
        this.sPackage = sPackage;
    }

    public String getsVer() {
        return sVer;
    }

    public void setsVer(String sVer) {
        this.sVer = sVer;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public int getiUpdateType() {
        return iUpdateType;
    }

    public void setiUpdateType(int iUpdateType) {
        this.iUpdateType = iUpdateType;
    }


    /**
     * MD5
     */
    public String getsMd5() {
        return sMd5;
    }

    public void setsMd5(String sMd5) {
        this.sMd5 = sMd5;
    }


    public UpdateBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings (title, message, package, version, URL, MD5) and then the int type. The
     * Parcel constructor reads them in the same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sTitle);
        dest.writeString(this.sUpdateMsg);
        dest.writeString(this.sPackage);
        dest.writeString(this.sVer);
        dest.writeString(this.sUrl);
        dest.writeString(this.sMd5);
        dest.writeInt(this.iUpdateType);
    }

    /**
     * Returns true if any of sUrl, sVer or sMd5 is null or empty; title, message, package and type
     * are ignored. Example: with sUrl and sVer set but sMd5 equal to "", the result is true.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(sUrl) || TextUtils.isEmpty(sVer) || TextUtils.isEmpty(sMd5);
    }

    /**
     * CREATOR is static, so Java serialization skips it and writes only the instance fields, which
     * are all Strings plus one int.
     */
    public static final Creator<UpdateBean> CREATOR = new Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel source) {
            return new UpdateBean(source);
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };

    protected UpdateBean(Parcel in) {
        this.sTitle = in.readString();
        this.sUpdateMsg = in.readString();
        this.sPackage = in.readString();
        this.sVer = in.readString();
        this.sUrl = in.readString();
        this.sMd5 = in.readString();
        this.iUpdateType = in.readInt();
    }
}
