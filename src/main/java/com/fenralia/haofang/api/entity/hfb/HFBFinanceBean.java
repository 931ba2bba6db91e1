/*
 * Parcelable record for one finance product: an integer iFinanceId and five strings for the banner
 * image, title, description, detail page and banner icon. writeToParcel and the Parcel constructor
 * must list the six fields in the same order. CREATOR calls that constructor, which lets
 * HFBFinanceInfo rebuild its finances list. toString lists every field by name.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class HFBFinanceBean implements Parcelable{
    private int iFinanceId;
    private String sBannerImgURL;   // 产品banner网址url
    private String sFinanceTitle;   // 产品title
    private String sFinanceDes; // 产品描述
    private String sFinanceIntroURL;    // 产品详细页
    private String sBannerIconURL;  // bannericon的url

    public int getiFinanceId() {
        return iFinanceId;
    }

    public void setiFinanceId(int iFinanceId) {
        this.iFinanceId = iFinanceId;
    }

    public String getsBannerImgURL() {
        return sBannerImgURL;
    }

    public void setsBannerImgURL(String sBannerImgURL) {
        this.sBannerImgURL = sBannerImgURL;
    }

    public String getsFinanceTitle() {
        return sFinanceTitle;
    }

    public void setsFinanceTitle(String sFinanceTitle) {
        this.sFinanceTitle = sFinanceTitle;
    }

    public String getsFinanceDes() {
        return sFinanceDes;
    }

    public void setsFinanceDes(String sFinanceDes) {
        this.sFinanceDes = sFinanceDes;
    }

    public String getsFinanceIntroURL() {
        return sFinanceIntroURL;
    }

    public void setsFinanceIntroURL(String sFinanceIntroURL) {
        this.sFinanceIntroURL = sFinanceIntroURL;
    }

    public String getsBannerIconURL() {
        return sBannerIconURL;
    }

    public void setsBannerIconURL(String sBannerIconURL) {
        this.sBannerIconURL = sBannerIconURL;
    }

    public HFBFinanceBean() {
    }

    /**
     * Reads the int first and then the five strings, in the exact order writeToParcel writes them.
     * Parcel strings carry no field names, so swapping two reads, for example title and
     * description, would silently put each text into the other field.
     */
    public HFBFinanceBean(Parcel parcel) {
        this.iFinanceId = parcel.readInt();
        this.sBannerImgURL = parcel.readString();
        this.sFinanceTitle = parcel.readString();
        this.sFinanceDes = parcel.readString();
        this.sFinanceIntroURL = parcel.readString();
        this.sBannerIconURL = parcel.readString();
    }

    /**
     * Returns 0 because the bean holds only an int and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iFinanceId);
        dest.writeString(this.sBannerImgURL);
        dest.writeString(this.sFinanceTitle);
        dest.writeString(this.sFinanceDes);
        dest.writeString(this.sFinanceIntroURL);
        dest.writeString(this.sBannerIconURL);
    }

    /**
     * Android finds this by its required name, a public static field called CREATOR, when
     * unparcelling; newArray lets typed arrays of beans be created.
     */
    public static final Parcelable.Creator<HFBFinanceBean> CREATOR = new Parcelable.Creator<HFBFinanceBean>() {
        @Override
        public HFBFinanceBean[] newArray(int size) {
            return new HFBFinanceBean[size];
        }

        @Override
        public HFBFinanceBean createFromParcel(Parcel source) {
            return new HFBFinanceBean(source);
        }
    };

    /**
     * A null string prints as null inside the quotes; for example, a bean with id 3 and no title
     * shows iFinanceId=3 and sFinanceTitle='null'.
     */
    @Override
    public String toString() {
        return "HFBFinanceBean{" +
                "iFinanceId=" + iFinanceId +
                ", sBannerImgURL='" + sBannerImgURL + '\'' +
                ", sFinanceTitle='" + sFinanceTitle + '\'' +
                ", sFinanceDes='" + sFinanceDes + '\'' +
                ", sFinanceIntroURL='" + sFinanceIntroURL + '\'' +
                ", sBannerIconURL='" + sBannerIconURL + '\'' +
                '}';
    }
}
