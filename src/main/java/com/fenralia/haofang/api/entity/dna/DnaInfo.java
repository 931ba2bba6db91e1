/*
 * Carries the form choices into a screen as an Android Parcelable. Id fields and their display
 * values sit side by side: ints default to -1 and most String fields to "-1" as an unset marker,
 * while the *_name fields start as null. isBuyPassed reads these markers to decide whether the buy
 * part is filled in. The Parcel constructor and writeToParcel move the same twenty-one fields in
 * the same order, which is what lets CREATOR rebuild the same field values.
 */
package com.fenralia.haofang.api.entity.dna;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 描述：进入DNA页面的数据实体类
 */
public class DnaInfo implements Parcelable {
    // String模块数据初始化为-1

    int rent_type_id = -1;//租售类型
    /**
     * Compared against 1 in isBuyPassed; any other value, including the -1 default, fails the buy
     * check.
     */
    int requirement_type = -1;//需求类型

    /**
     * The types are mixed: budget_id and space_id are ints whose unset value is -1, but
     * house_type_id is a String whose unset value is "-1", so isBuyPassed tests each in its own
     * way.
     */
    int budget_id = -1;//预算
    String budget = "-1";
    String house_type_id = "-1";//户型
    String house_type = "-1";
    int space_id = -1;//面积
    String space = "-1";
    String position_area = "-1";//区域
    String deny_position_area = "-1";//不要区域
    String position_subway = "-1";//地铁线路
    String house_kyc = "-1";//购房资质
    private int homePropendity = -1;//N置业倾向
    private int personalSituation = -1;//个人情况

    /**
     * These *_name fields have no initializer, so they start as null rather than "-1"; Parcel
     * writeString and readString carry that null through.
     */
    String position_area_name;//区域
    String deny_position_area_name;//不要区域
    String position_subway_name;//地铁线路
    String  house_kyc_name;//购房资质
    private String homePropendityName;//N置业倾向
    private String personalSituationName;//个人情况

    /**
     * A plain counter with no logic here; it is written last to the Parcel and read last back.
     */
    int num;//用于记录DNA完善的程度


    /**
     * 是否完成了买卖的模块
     * @return
     */
    public boolean isBuyPassed(){
        // True only when requirement_type is 1 and at least one of four choices is set: budget_id
        // > 0, space_id > 0, or house_type_id or position_area being neither null, empty nor "-1".
        // For example, requirement_type 1, budget_id -1, space_id 0, house_type_id "-1" and
        // position_area "32" pass on position_area alone, while the same values with
        // requirement_type 2 fail. A budget_id of 0 does not count, and the deny area, subway and
        // kyc fields are never checked.
        return requirement_type == 1
                && (budget_id > 0 || space_id > 0 || (!TextUtils.isEmpty(house_type_id) && !"-1".equals(house_type_id)) ||
                (!TextUtils.isEmpty(position_area) && !"-1".equals(position_area)));//这里可以只要有一个条件满足，就判断它为买卖


    }


    public String getPosition_area() {
        return position_area;
    }

    public void setPosition_area(String position_area) {
        this.position_area = position_area;
    }

    public String getPosition_area_name() {
        return position_area_name;
    }

    public void setPosition_area_name(String position_area_name) {
        this.position_area_name = position_area_name;
    }

    public String getDeny_position_area() {
        return deny_position_area;
    }

    public void setDeny_position_area(String deny_position_area) {
        this.deny_position_area = deny_position_area;
    }

    public String getDeny_position_area_name() {
        return deny_position_area_name;
    }

    public void setDeny_position_area_name(String deny_position_area_name) {
        this.deny_position_area_name = deny_position_area_name;
    }

    public String getPosition_subway() {
        return position_subway;
    }

    public void setPosition_subway(String position_subway) {
        this.position_subway = position_subway;
    }

    public String getPosition_subway_name() {
        return position_subway_name;
    }

    public void setPosition_subway_name(String position_subway_name) {
        this.position_subway_name = position_subway_name;
    }

    public String getHouse_kyc() {
        return house_kyc;
    }

    public void setHouse_kyc(String house_kyc) {
        this.house_kyc = house_kyc;
    }

    public String getHouse_kyc_name() {
        return house_kyc_name;
    }

    public void setHouse_kyc_name(String house_kyc_name) {
        this.house_kyc_name = house_kyc_name;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRent_type_id() {
        return rent_type_id;
    }

    public void setRent_type_id(int rent_type_id) {
        this.rent_type_id = rent_type_id;
    }

    public int getRequirement_type() {
        return requirement_type;
    }

    public void setRequirement_type(int requirement_type) {
        this.requirement_type = requirement_type;
    }

    public int getBudget_id() {
        return budget_id;
    }

    public void setBudget_id(int budget_id) {
        this.budget_id = budget_id;
    }

    public String getHouse_type_id() {
        return house_type_id;
    }

    public void setHouse_type_id(String house_type_id) {
        this.house_type_id = house_type_id;
    }

    public int getSpace_id() {
        return space_id;
    }

    public void setSpace_id(int space_id) {
        this.space_id = space_id;
    }

    public int getHomePropendity() {
        return homePropendity;
    }

    public void setHomePropendity(int homePropendity) {
        this.homePropendity = homePropendity;
    }

    public String getHomePropendityName() {
        return homePropendityName;
    }

    public void setHomePropendityName(String homePropendityName) {
        this.homePropendityName = homePropendityName;
    }

    public int getPersonalSituation() {
        return personalSituation;
    }

    public void setPersonalSituation(int personalSituation) {
        this.personalSituation = personalSituation;
    }

    public String getPersonalSituationName() {
        return personalSituationName;
    }

    public void setPersonalSituationName(String personalSituationName) {
        this.personalSituationName = personalSituationName;
    }

    @Override
    public String toString() {
        return "DnaInfo{" +
                "rent_type_id=" + rent_type_id +
                ", requirement_type=" + requirement_type +
                ", budget_id=" + budget_id +
                ", budget='" + budget + '\'' +
                ", house_type_id='" + house_type_id + '\'' +
                ", house_type='" + house_type + '\'' +
                ", space_id=" + space_id +
                ", space='" + space + '\'' +
                ", position_area='" + position_area + '\'' +
                ", position_area_name='" + position_area_name + '\'' +
                ", deny_position_area='" + deny_position_area + '\'' +
                ", deny_position_area_name='" + deny_position_area_name + '\'' +
                ", position_subway='" + position_subway + '\'' +
                ", position_subway_name='" + position_subway_name + '\'' +
                ", house_kyc='" + house_kyc + '\'' +
                ", house_kyc_name='" + house_kyc_name + '\'' +
                ", homePropendity='" + homePropendity + '\'' +
                ", homePropendityName='" + homePropendityName + '\'' +
                ", personalSituation='" + personalSituation + '\'' +
                ", personalSituationName='" + personalSituationName + '\'' +
                ", num=" + num +
                '}';
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<DnaInfo> CREATOR = new Creator<DnaInfo>() {
        @Override
        public DnaInfo createFromParcel(Parcel in) {
            return new DnaInfo(in);
        }

        @Override
        public DnaInfo[] newArray(int size) {
            return new DnaInfo[size];
        }
    };



    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Leaves every field at its declared default, so a fresh object reports -1 or "-1" for all
     * choices and isBuyPassed returns false.
     */
    public DnaInfo() {
    }

    /**
     * Reads fields by position, in exactly the order writeToParcel writes them: ints with readInt
     * and strings with readString. Adding, removing or reordering a field on one side only shifts
     * every later read and scrambles the values, so both methods must change together.
     */
    protected DnaInfo(Parcel in) {
        this.rent_type_id = in.readInt();
        this.requirement_type = in.readInt();
        this.budget_id = in.readInt();
        this.budget = in.readString();
        this.house_type_id = in.readString();
        this.house_type = in.readString();
        this.space_id = in.readInt();
        this.space = in.readString();
        this.position_area = in.readString();
        this.position_area_name = in.readString();
        this.deny_position_area = in.readString();
        this.deny_position_area_name = in.readString();
        this.position_subway = in.readString();
        this.position_subway_name = in.readString();
        this.house_kyc = in.readString();
        this.house_kyc_name = in.readString();

        this.homePropendity = in.readInt();
        this.homePropendityName = in.readString();
        this.personalSituation = in.readInt();
        this.personalSituationName = in.readString();

        this.num = in.readInt();
    }

    /**
     * Writes the twenty-one fields in the order the Parcel constructor reads them; flags is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rent_type_id);
        dest.writeInt(this.requirement_type);
        dest.writeInt(this.budget_id);
        dest.writeString(this.budget);
        dest.writeString(this.house_type_id);
        dest.writeString(this.house_type);
        dest.writeInt(this.space_id);
        dest.writeString(this.space);
        dest.writeString(this.position_area);
        dest.writeString(this.position_area_name);
        dest.writeString(this.deny_position_area);
        dest.writeString(this.deny_position_area_name);
        dest.writeString(this.position_subway);
        dest.writeString(this.position_subway_name);
        dest.writeString(this.house_kyc);
        dest.writeString(this.house_kyc_name);

        dest.writeInt(this.homePropendity);
        dest.writeString(this.homePropendityName);
        dest.writeInt(this.personalSituation);
        dest.writeString(this.personalSituationName);
        dest.writeInt(this.num);

    }
}
