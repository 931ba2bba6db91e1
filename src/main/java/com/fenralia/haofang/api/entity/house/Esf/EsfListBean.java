/*
 * Models one listing row for a list screen: text fields for image, community, title, room, space,
 * units and district, int prices and flags, and three tag lists. It is Parcelable, so instances
 * can be put into Intents or Bundles. It also implements MultiTypeAdapter.ProviderType, so the
 * adapter can pick a view provider from getItemType. writeToParcel and the Parcel constructor form
 * a matched pair and must always change together.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.List;

public class EsfListBean implements Parcelable, MultiTypeAdapter.ProviderType {

    private String image_url;
    private String comm_name;
    private String title;
    private String room_info;
    private String space;
    /**
     * Prices are plain ints; their unit text is kept separately in price_unit and
     * averageprice_unit.
     */
    private int total_price;
    private String price_unit;
    private String district_name;
    private int average_price;
    private String averageprice_unit;
    private int trial_identifier ;

    /**
     * Both tag lists hold EsfListTag and are parceled as typed lists; a null list is written as a
     * marker and comes back as null, not as an empty list.
     */
    private List<EsfListTag> tag;
    private List<EsfListTag> tag_new;

    private int house_price_down;
    private int is_revocated;

    private int identify;
    private int auto_id;
    private List<EsfSpecialtyTag> specialty_tags;

    public int getIs_revocated() {
        return is_revocated;
    }

    public void setIs_revocated(int is_revocated) {
        this.is_revocated = is_revocated;
    }

    public int getHouse_price_down() {
        return house_price_down;
    }

    public void setHouse_price_down(int house_price_down) {
        this.house_price_down = house_price_down;
    }

    public List<EsfSpecialtyTag> getSpecialty_tags() {
        return specialty_tags;
    }

    public void setSpecialty_tags(List<EsfSpecialtyTag> specialty_tags) {
        this.specialty_tags = specialty_tags;
    }

    public int getIdentify() {
        return identify;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }

    public int getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getComm_name() {
        return comm_name;
    }

    public void setComm_name(String comm_name) {
        this.comm_name = comm_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public List<EsfListTag> getTag() {
        return tag;
    }

    public void setTag(List<EsfListTag> tag) {
        this.tag = tag;
    }

    public List<EsfListTag> getTag_new() {
        return tag_new;
    }

    public void setTag_new(List<EsfListTag> tag_new) {
        this.tag_new = tag_new;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public int getAverage_price() {
        return average_price;
    }

    public void setAverage_price(int average_price) {
        this.average_price = average_price;
    }

    public String getAverageprice_unit() {
        return averageprice_unit;
    }

    public void setAverageprice_unit(String averageprice_unit) {
        this.averageprice_unit = averageprice_unit;
    }

    public int getTrial_identifier() {
        return trial_identifier;
    }

    public void setTrial_identifier(int trial_identifier) {
        this.trial_identifier = trial_identifier;
    }

    /**
     * The framework calls createFromParcel with the parcel positioned at data written by
     * writeToParcel, and newArray when it rebuilds arrays of this type.
     */
    public static final Parcelable.Creator<EsfListBean> CREATOR = new Parcelable.Creator<EsfListBean>() {
        @Override
        public EsfListBean createFromParcel(Parcel source) {
            return new EsfListBean(source);
        }

        @Override
        public EsfListBean[] newArray(int size) {
            return new EsfListBean[size];
        }
    };

    /**
     * Equals what getIdentifyCode returns, but the two are separate definitions, so changing one
     * does not change the other.
     */
    public final static int IDENTIFY_CODE = 1;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. The Parcel constructor reads the same eighteen
        // values in exactly this order, and a Parcel stores no field names, so adding or moving a
        // field on only one side shifts every later read.
        dest.writeInt(this.identify);
        dest.writeInt(this.auto_id);
        dest.writeString(this.image_url);
        dest.writeString(this.comm_name);
        dest.writeString(this.title);
        dest.writeString(this.room_info);
        dest.writeString(this.space);
        dest.writeInt(this.total_price);
        // Typed lists write each element through its own writeToParcel, so EsfListTag and
        // EsfSpecialtyTag must stay Parcelable.
        dest.writeTypedList(this.tag);
        dest.writeTypedList(this.tag_new);
        dest.writeTypedList(this.specialty_tags);
        dest.writeString(this.price_unit);
        dest.writeString(this.district_name);
        dest.writeInt(this.average_price);
        dest.writeString(this.averageprice_unit);
        dest.writeInt(this.trial_identifier);
        dest.writeInt(this.house_price_down);
        dest.writeInt(this.is_revocated);
    }

    /**
     * Leaves every field at its Java default: null for strings and lists, 0 for ints.
     */
    public EsfListBean() {
    }

    /**
     * Reads one value per write in writeToParcel: ints with readInt, strings with readString and
     * lists with the element type's CREATOR.
     */
    protected EsfListBean(Parcel in) {
        this.identify = in.readInt();
        this.auto_id = in.readInt();
        this.image_url = in.readString();
        this.comm_name = in.readString();
        this.title = in.readString();
        this.room_info = in.readString();
        this.space = in.readString();
        this.total_price = in.readInt();
        // createTypedArrayList returns null when a null list was written, so callers of getTag,
        // getTag_new and getSpecialty_tags must handle null.
        this.tag = in.createTypedArrayList(EsfListTag.CREATOR);
        this.tag_new = in.createTypedArrayList(EsfListTag.CREATOR);
        this.specialty_tags = in.createTypedArrayList(EsfSpecialtyTag.CREATOR);
        this.price_unit = in.readString();
        this.district_name = in.readString();
        this.average_price = in.readInt();
        this.averageprice_unit = in.readString();
        this.trial_identifier = in.readInt();
        this.house_price_down = in.readInt();
        this.is_revocated = in.readInt();
    }

    @Override
    public Object getItemType() {
        return this.getClass().getName();
    }

    /**
     * Returns the literal 1 directly and does not read IDENTIFY_CODE.
     */
    public static  int getIdentifyCode()
    {
       return 1;
    }

}
