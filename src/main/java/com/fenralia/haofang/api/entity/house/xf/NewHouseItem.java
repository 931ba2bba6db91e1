/*
 * Mutable bean for one estate entry that can travel in an Android Parcel and act as a
 * MultiTypeAdapter.ProviderType. writeToParcel and the Parcel constructor copy the same sixteen
 * fields in the same order, and CREATOR rebuilds instances through that constructor. getItemType
 * gives the adapter the class name as its type key.
 */
package com.fenralia.haofang.api.entity.house.xf;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.ArrayList;

public class NewHouseItem implements Parcelable, MultiTypeAdapter.ProviderType {

    private int id;
    private String picUrl;
    private String label;
    private int hasVideo;

    private int hasPano;

    private String title;
    private int salesState;
    private String salesStateName;
    private String region;
    private String section;
    private String estateType;
    private String unitPrice;
    private String area;
    private ArrayList<String> tags;
    private String team;

    /**
     * isRevocated is declared last and is also the last value in the parcel. A new field must be
     * added at the same position in both writeToParcel and the Parcel constructor.
     */
    private int isRevocated;

    public int getIsRevocated() {
        return isRevocated;
    }

    public void setIsRevocated(int isRevocated) {
        this.isRevocated = isRevocated;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getHasPano() {
        return hasPano;
    }

    public void setHasPano(int hasPano) {
        this.hasPano = hasPano;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSalesState() {
        return salesState;
    }

    public void setSalesState(int salesState) {
        this.salesState = salesState;
    }

    public String getSalesStateName() {
        return salesStateName;
    }

    public void setSalesStateName(String salesStateName) {
        this.salesStateName = salesStateName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getEstateType() {
        return estateType;
    }

    public void setEstateType(String estateType) {
        this.estateType = estateType;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /**
     * Returns the runtime class name, so every NewHouseItem shares one type key. A subclass would
     * get its own name as a separate key.
     */
    @NonNull
    @Override
    public Object getItemType() {
        return getClass().getName();
    }

    /**
     * Leaves every field at its default, so instances can be built empty and filled through the
     * setters.
     */
    public NewHouseItem() {
    }

    /**
     * Order matters because the Parcel constructor reads values by position, so each write must
     * line up with the read at the same step. One mismatch shifts every later field; for example,
     * writing picUrl before id would make the reader take string data as the id int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.picUrl);
        dest.writeString(this.label);
        dest.writeInt(this.hasVideo);
        dest.writeInt(this.hasPano);
        dest.writeString(this.title);
        dest.writeInt(this.salesState);
        dest.writeString(this.salesStateName);
        dest.writeString(this.region);
        dest.writeString(this.section);
        dest.writeString(this.estateType);
        dest.writeString(this.unitPrice);
        dest.writeString(this.area);
        // writeStringList records the list size first. A null list is written so that
        // createStringArrayList returns null again.
        dest.writeStringList(this.tags);
        dest.writeString(this.team);
        dest.writeInt(this.isRevocated);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Protected, so it is reached through CREATOR or a subclass. It must read in exactly the order
     * writeToParcel wrote.
     */
    protected NewHouseItem(Parcel in) {
        this.id = in.readInt();
        this.picUrl = in.readString();
        this.label = in.readString();
        this.hasVideo = in.readInt();
        this.hasPano = in.readInt();
        this.title = in.readString();
        this.salesState = in.readInt();
        this.salesStateName = in.readString();
        this.region = in.readString();
        this.section = in.readString();
        this.estateType = in.readString();
        this.unitPrice = in.readString();
        this.area = in.readString();
        this.tags = in.createStringArrayList();
        this.team = in.readString();
        this.isRevocated = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR when unmarshalling, so it must stay
     * public, static and named exactly this.
     */
    public static final Parcelable.Creator<NewHouseItem> CREATOR = new Parcelable.Creator<NewHouseItem>() {
        @Override
        public NewHouseItem createFromParcel(Parcel source) {
            return new NewHouseItem(source);
        }

        // Only allocates an array of the requested size, with every slot null.
        @Override
        public NewHouseItem[] newArray(int size) {
            return new NewHouseItem[size];
        }
    };
}
