/*
 * Holds a list of cities, each with an integer id, a pinyin spelling and a display name, and lets
 * the list travel between Android components as a Parcel. The outer writeToParcel hands the list
 * to writeTypedList, which calls EsfCityBean.writeToParcel for each element. The Parcel
 * constructor rebuilds the list through createTypedArrayList, using the nested EsfCityBean.CREATOR
 * to read each element back. Reading only works if every read mirrors the matching write in type
 * and order.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EsfCityData implements Parcelable {
    private List<EsfCityBean> list;

    public List<EsfCityBean> getList() {
        return list;
    }

    public void setList(List<EsfCityBean> list) {
        this.list = list;
    }

    /**
     * One city entry; the javadoc below shows the JSON field names it maps to, with sample values.
     */
    public static class EsfCityBean implements Parcelable {
        /**
         * iCityID : 1
         * sPinyin : BeiJing
         * sName : 北京
         */

        private int iCityID;
        private String sPinyin;
        private String sName;

        /**
         * No-argument constructor, used alongside the protected Parcel constructor when the bean
         * is built directly rather than unparcelled.
         */
        public EsfCityBean(){}

        public int getiCityID() {
            return iCityID;
        }

        public void setiCityID(int iCityID) {
            this.iCityID = iCityID;
        }

        public String getsPinyin() {
            return sPinyin;
        }

        public void setsPinyin(String sPinyin) {
            this.sPinyin = sPinyin;
        }

        public String getsName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }

        @Override
        public String toString() {
            return "EsfCityBean{" +
                    "iCityID=" + iCityID +
                    ", sPinyin='" + sPinyin + '\'' +
                    ", sName='" + sName + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.iCityID);
            dest.writeString(this.sPinyin);
            dest.writeString(this.sName);
        }

        protected EsfCityBean(Parcel in) {
            this.iCityID = in.readInt();
            this.sPinyin = in.readString();
            this.sName = in.readString();
        }

        /**
         * Used by the outer class's createTypedArrayList to turn each parcelled element back into
         * an EsfCityBean.
         */
        public static final Parcelable.Creator<EsfCityBean> CREATOR = new Parcelable.Creator<EsfCityBean>() {
            @Override
            public EsfCityBean createFromParcel(Parcel source) {
                return new EsfCityBean(source);
            }

            @Override
            public EsfCityBean[] newArray(int size) {
                return new EsfCityBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with createTypedArrayList in the Parcel constructor, which needs
        // EsfCityBean.CREATOR to read the elements this call writes.
        dest.writeTypedList(list);
    }

    public EsfCityData() {
    }

    protected EsfCityData(Parcel in) {
        this.list = in.createTypedArrayList(EsfCityBean.CREATOR);
    }

    public static final Creator<EsfCityData> CREATOR = new Creator<EsfCityData>() {
        @Override
        public EsfCityData createFromParcel(Parcel source) {
            return new EsfCityData(source);
        }

        @Override
        public EsfCityData[] newArray(int size) {
            return new EsfCityData[size];
        }
    };
}
