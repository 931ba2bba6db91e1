/*
 * Carries seven String fields and moves them across Android Parcels. writeToParcel writes each
 * field in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. All fields are Strings, so a null value survives the round trip as
 * null. The no-argument constructor and the setters let other code build an instance one field at
 * a time.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class HFBInfoTitle implements Parcelable {

    private String sHfbTitle;
    private String sEquityTitle;
    private String sCashTitle;
    private String sEquityAmountTitle;
    private String sUseEquityTitle;
    private String sTransOutName;
    private String sCustomerServicePhone;

    public HFBInfoTitle() {
    }

    public String getsHfbTitle() {
        return sHfbTitle;
    }

    public void setsHfbTitle(String sHfbTitle) {
        this.sHfbTitle = sHfbTitle;
    }

    public String getsEquityTitle() {
        return sEquityTitle;
    }

    public void setsEquityTitle(String sEquityTitle) {
        this.sEquityTitle = sEquityTitle;
    }

    public String getsCashTitle() {
        return sCashTitle;
    }

    public void setsCashTitle(String sCashTitle) {
        this.sCashTitle = sCashTitle;
    }

    public String getsEquityAmountTitle() {
        return sEquityAmountTitle;
    }

    public void setsEquityAmountTitle(String sEquityAmountTitle) {
        this.sEquityAmountTitle = sEquityAmountTitle;
    }

    public String getsUseEquityTitle() {
        return sUseEquityTitle;
    }

    public void setsUseEquityTitle(String sUseEquityTitle) {
        this.sUseEquityTitle = sUseEquityTitle;
    }

    public String getsTransOutName() {
        return sTransOutName;
    }

    public void setsTransOutName(String sTransOutName) {
        this.sTransOutName = sTransOutName;
    }

    public String getsCustomerServicePhone() {
        return sCustomerServicePhone;
    }

    public void setsCustomerServicePhone(String sCustomerServicePhone) {
        this.sCustomerServicePhone = sCustomerServicePhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor below. Adding,
        // removing or reordering one write without the matching read shifts every later field into
        // the wrong slot.
        dest.writeString(this.sHfbTitle);
        dest.writeString(this.sEquityTitle);
        dest.writeString(this.sCashTitle);
        dest.writeString(this.sEquityAmountTitle);
        dest.writeString(this.sUseEquityTitle);
        dest.writeString(this.sTransOutName);
        dest.writeString(this.sCustomerServicePhone);
    }

    /**
     * Reads strings by position, with no field tags, so it only works on a Parcel produced by this
     * class's writeToParcel.
     */
    protected HFBInfoTitle(Parcel in) {
        this.sHfbTitle = in.readString();
        this.sEquityTitle = in.readString();
        this.sCashTitle = in.readString();
        this.sEquityAmountTitle = in.readString();
        this.sUseEquityTitle = in.readString();
        this.sTransOutName = in.readString();
        this.sCustomerServicePhone = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling. newArray
     * supplies typed arrays when a Parcel is read as an array of these objects.
     */
    public static final Creator<HFBInfoTitle> CREATOR = new Creator<HFBInfoTitle>() {
        @Override
        public HFBInfoTitle createFromParcel(Parcel source) {
            return new HFBInfoTitle(source);
        }

        @Override
        public HFBInfoTitle[] newArray(int size) {
            return new HFBInfoTitle[size];
        }
    };
}
