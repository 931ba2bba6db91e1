/*
 * Groups thirteen EstateBean values, one for each named attribute from dev through
 * floor_building_number, and parcels them as a unit. writeToParcel writes each field with
 * writeParcelable in a fixed order. The Parcel constructor, called by CREATOR, reads them back one
 * by one in that same order. The getters and setters are independent of that order; only the write
 * sequence and the read sequence must match.
 */
package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

public class EstateData implements Parcelable {
    /**
     * The field declaration order here is also the parcel order. The accessor methods below are
     * arranged differently and have no effect on it.
     */
    private EstateBean dev;
    private EstateBean plot;
    private EstateBean park;
    private EstateBean green;
    private EstateBean prop_type;
    private EstateBean estate_fee;
    private EstateBean letting_rate;
    private EstateBean prop_company;
    private EstateBean complete_time;
    private EstateBean structure_area;
    private EstateBean sum_house_holds;
    private EstateBean sroperty_rights;
    private EstateBean floor_building_number;

    public EstateBean getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(EstateBean complete_time) {
        this.complete_time = complete_time;
    }

    public EstateBean getDev() {
        return dev;
    }

    public void setDev(EstateBean dev) {
        this.dev = dev;
    }

    public EstateBean getEstate_fee() {
        return estate_fee;
    }

    public void setEstate_fee(EstateBean estate_fee) {
        this.estate_fee = estate_fee;
    }

    public EstateBean getFloor_building_number() {
        return floor_building_number;
    }

    public void setFloor_building_number(EstateBean floor_building_number) {
        this.floor_building_number = floor_building_number;
    }

    public EstateBean getGreen() {
        return green;
    }

    public void setGreen(EstateBean green) {
        this.green = green;
    }

    public EstateBean getLetting_rate() {
        return letting_rate;
    }

    public void setLetting_rate(EstateBean letting_rate) {
        this.letting_rate = letting_rate;
    }

    public EstateBean getPark() {
        return park;
    }

    public void setPark(EstateBean park) {
        this.park = park;
    }

    public EstateBean getPlot() {
        return plot;
    }

    public void setPlot(EstateBean plot) {
        this.plot = plot;
    }

    public EstateBean getProp_company() {
        return prop_company;
    }

    public void setProp_company(EstateBean prop_company) {
        this.prop_company = prop_company;
    }

    public EstateBean getProp_type() {
        return prop_type;
    }

    public void setProp_type(EstateBean prop_type) {
        this.prop_type = prop_type;
    }

    public EstateBean getSroperty_rights() {
        return sroperty_rights;
    }

    public void setSroperty_rights(EstateBean sroperty_rights) {
        this.sroperty_rights = sroperty_rights;
    }

    public EstateBean getStructure_area() {
        return structure_area;
    }

    public void setStructure_area(EstateBean structure_area) {
        this.structure_area = structure_area;
    }

    public EstateBean getSum_house_holds() {
        return sum_house_holds;
    }

    public void setSum_house_holds(EstateBean sum_house_holds) {
        this.sum_house_holds = sum_house_holds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeParcelable call writes the class name of the value and then its contents, or a
        // null marker when the field is null, so unset attributes come back null. Example: with
        // only dev and green set, the receiver gets dev and green back and the other eleven fields
        // as null.
        dest.writeParcelable(this.dev, flags);
        dest.writeParcelable(this.plot, flags);
        dest.writeParcelable(this.park, flags);
        dest.writeParcelable(this.green, flags);
        dest.writeParcelable(this.prop_type, flags);
        dest.writeParcelable(this.estate_fee, flags);
        dest.writeParcelable(this.letting_rate, flags);
        dest.writeParcelable(this.prop_company, flags);
        dest.writeParcelable(this.complete_time, flags);
        dest.writeParcelable(this.structure_area, flags);
        dest.writeParcelable(this.sum_house_holds, flags);
        dest.writeParcelable(this.sroperty_rights, flags);
        // floor_building_number is written last. A new field has to go at the same position in
        // both this method and the Parcel constructor, for example appended after this line here
        // and after the matching read there.
        dest.writeParcelable(this.floor_building_number, flags);
    }

    public EstateData() {
    }

    protected EstateData(Parcel in) {
        // Every read passes EstateBean's class loader so readParcelable can resolve the class name
        // written by writeParcelable. The reads must stay in write order: a Parcel has no field
        // names, so a skipped or swapped read would give every later field the wrong value.
        this.dev = in.readParcelable(EstateBean.class.getClassLoader());
        this.plot = in.readParcelable(EstateBean.class.getClassLoader());
        this.park = in.readParcelable(EstateBean.class.getClassLoader());
        this.green = in.readParcelable(EstateBean.class.getClassLoader());
        this.prop_type = in.readParcelable(EstateBean.class.getClassLoader());
        this.estate_fee = in.readParcelable(EstateBean.class.getClassLoader());
        this.letting_rate = in.readParcelable(EstateBean.class.getClassLoader());
        this.prop_company = in.readParcelable(EstateBean.class.getClassLoader());
        this.complete_time = in.readParcelable(EstateBean.class.getClassLoader());
        this.structure_area = in.readParcelable(EstateBean.class.getClassLoader());
        this.sum_house_holds = in.readParcelable(EstateBean.class.getClassLoader());
        this.sroperty_rights = in.readParcelable(EstateBean.class.getClassLoader());
        this.floor_building_number = in.readParcelable(EstateBean.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android looks up to rebuild an EstateData, for example when
     * readParcelable in another class meets this class name.
     */
    public static final Creator<EstateData> CREATOR = new Creator<EstateData>() {
        @Override
        public EstateData createFromParcel(Parcel source) {
            return new EstateData(source);
        }

        @Override
        public EstateData[] newArray(int size) {
            return new EstateData[size];
        }
    };
}
