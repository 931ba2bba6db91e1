/*
 * Holds the lookup tables for house direction, decoration and type, each mapping an integer code
 * to a label, plus an agreement URL and a service phone. The wheel methods turn these maps, or
 * fixed numeric ranges, into lists of HouseWheelItem for selection wheels. writeToParcel stores
 * each map as a size followed by key/value pairs, in the order type, decoration, direction. The
 * Parcel constructor reads the same sequence back, so both methods must change together.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.HouseWheelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EsfDictEntity implements Parcelable{
    private String agreement_url; //协议
    /**
     * Starts as "" only when the no-argument constructor is used; the Parcel constructor and the
     * setter replace it.
     */
    private String service_phone="";
    private HashMap<Integer, String> house_direction;
    private HashMap<Integer, String> house_decoration;
    private HashMap<Integer, String> house_type;


    public EsfDictEntity() {
    }

    protected EsfDictEntity(Parcel in) {
        this.agreement_url = in.readString();
        this.service_phone = in.readString();
        int house_typeSize = in.readInt();
        this.house_type = new HashMap<Integer, String>(house_typeSize);
        for (int i = 0; i < house_typeSize; i++) {
            // Keys are read with readValue because writeValue wrote them as boxed Integers; values
            // are plain strings.
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            String value = in.readString();
            this.house_type.put(key, value);
        }
        int house_decorationSize = in.readInt();
        this.house_decoration = new HashMap<Integer, String>(house_decorationSize);
        for (int i = 0; i < house_decorationSize; i++) {
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            String value = in.readString();
            this.house_decoration.put(key, value);
        }
        int house_directionSize = in.readInt();
        this.house_direction = new HashMap<Integer, String>(house_directionSize);
        for (int i = 0; i < house_directionSize; i++) {
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            String value = in.readString();
            this.house_direction.put(key, value);
        }
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public HashMap<Integer, String> getHouse_direction() {
        return house_direction;
    }

    public void setHouse_direction(HashMap<Integer, String> house_direction) {
        this.house_direction = house_direction;
    }

    public HashMap<Integer, String> getHouse_decoration() {
        return house_decoration;
    }

    public void setHouse_decoration(HashMap<Integer, String> house_decoration) {
        this.house_decoration = house_decoration;
    }

    public HashMap<Integer, String> getHouse_type() {
        return house_type;
    }

    public void setHouse_type(HashMap<Integer, String> house_type) {
        this.house_type = house_type;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    /**
     * Builds one HouseWheelItem per direction entry, with the code as id and the label as text.
     * The order follows HashMap iteration, not key order. A null map gives an empty list.
     */
    public ArrayList<WheelItem> getDirectWheels() {
        ArrayList<WheelItem> list = new ArrayList<>();
        if (house_direction != null) {
            for (HashMap.Entry<Integer, String> entry : house_direction.entrySet()) {
                HouseWheelItem item = new HouseWheelItem(entry.getKey(), entry.getValue(), null);
                list.add(item);
            }
        }
        return list;
    }
    /**
     * Same conversion as getDirectWheels, applied to the decoration map.
     */
    public ArrayList<WheelItem> getDecorationWheels() {
        ArrayList<WheelItem> list = new ArrayList<>();
        if (house_decoration != null) {
            for (HashMap.Entry<Integer, String> entry : house_decoration.entrySet()) {
                HouseWheelItem item = new HouseWheelItem(entry.getKey(), entry.getValue(), null);
                list.add(item);
            }
        }
        return list;
    }
    /**
     * Same conversion as getDirectWheels, applied to the type map.
     */
    public ArrayList<WheelItem> getTypeWheels() {
        ArrayList<WheelItem> list = new ArrayList<>();
        if (house_type != null) {
            for (HashMap.Entry<Integer, String> entry : house_type.entrySet()) {
                HouseWheelItem item = new HouseWheelItem(entry.getKey(), entry.getValue(), null);
                list.add(item);
            }
        }
        return list;
    }
    /**
     * Returns three columns independent of any map: rooms 1–10 (10 items), then living rooms 0–10
     * and bathrooms 0–10 (11 items each). Each item's id equals its number, for example id 3
     * labelled "3厅".
     */
    public static ArrayList<ArrayList<WheelItem>> getRoomWheels() {
        ArrayList<ArrayList<WheelItem>> list = new ArrayList<>();

        ArrayList<WheelItem> shi = new ArrayList<>();
        ArrayList<WheelItem> ting = new ArrayList<>();
        ArrayList<WheelItem> wei = new ArrayList<>();

        for (int i = 0; i <= 10; i++) {

            // Zero is skipped for the room column only, so it starts at 1 while the other two
            // start at 0.
            if (i > 0)
                shi.add(new HouseWheelItem(i, i + "室", null));
            ting.add(new HouseWheelItem(i, i + "厅", null));
            wei.add(new HouseWheelItem(i, i + "卫", null));
        }
        list.add(shi);
        list.add(ting);
        list.add(wei);

        return list;
    }
    /**
     * Returns two columns, current floor and total floors, each covering 1–99 (99 items), with id
     * equal to the floor number. The two columns are generated separately and are not linked to
     * each other.
     */
    public static ArrayList<ArrayList<WheelItem>> getLoucengWheels() {
        ArrayList<ArrayList<WheelItem>> list = new ArrayList<>();


        ArrayList<WheelItem> shi = new ArrayList<>();
        ArrayList<WheelItem> ting = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            shi.add(new HouseWheelItem(i, "第" + i + "层", null));
            ting.add(new HouseWheelItem(i, "共" + i + "层", null));
        }
        list.add(shi);
        list.add(ting);
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.agreement_url);
        dest.writeString(this.service_phone);
        // A null map is written as an empty one (size 0, no entries).
        dest.writeInt(this.house_type == null ? 0 : this.house_type.size());
        if (this.house_type != null) for (Map.Entry<Integer, String> entry : this.house_type.entrySet()) {
            // Keys go through writeValue so that readValue in the constructor can restore them as
            // Integer.
            dest.writeValue(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // Decoration comes after type and before direction, mirroring the constructor's read
        // order.
        dest.writeInt(this.house_decoration == null ? 0 : this.house_decoration.size());
        if (this.house_decoration != null) for (Map.Entry<Integer, String> entry : this.house_decoration.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.house_direction == null ? 0 : this.house_direction.size());
        if (this.house_direction != null) for (Map.Entry<Integer, String> entry : this.house_direction.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<EsfDictEntity> CREATOR = new Creator<EsfDictEntity>() {
        @Override
        public EsfDictEntity createFromParcel(Parcel source) {
            return new EsfDictEntity(source);
        }

        @Override
        public EsfDictEntity[] newArray(int size) {
            return new EsfDictEntity[size];
        }
    };
}
