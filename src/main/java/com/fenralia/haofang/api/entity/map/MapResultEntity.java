package com.fenralia.haofang.api.entity.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.map.MapResultEntity;

import java.util.List;

public class MapResultEntity extends BaseEntity {
    private MapResultEntity.DataBean data;

    public MapResultEntity.DataBean getData() {
        return data;
    }

    public void setData(MapResultEntity.DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<MapResultEntity.DataBean.ListBean> list;
        private double mapCenterLat;
        private double mapCenterLng;
        private int showLevel;

        public List<MapResultEntity.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<MapResultEntity.DataBean.ListBean> list) {
            this.list = list;
        }

        public double getMapCenterLat() {
            return mapCenterLat;
        }

        public void setMapCenterLat(double mapCenterLat) {
            this.mapCenterLat = mapCenterLat;
        }

        public double getMapCenterLng() {
            return mapCenterLng;
        }

        public void setMapCenterLng(double mapCenterLng) {
            this.mapCenterLng = mapCenterLng;
        }

        public int getShowLevel() {
            return showLevel;
        }

        public void setShowLevel(int showLevel) {
            this.showLevel = showLevel;
        }

        public static class ListBean implements Parcelable {
            private String address;
            private int count;
            private int id;
            private double lat;
            private double lng;
            private String name;
            private String time;

            public ListBean() {
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            protected ListBean(Parcel in) {
                this.address = in.readString();
                this.count = in.readInt();
                this.id = in.readInt();
                this.lat = in.readDouble();
                this.lng = in.readDouble();
                this.name = in.readString();
                this.time = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.address);
                dest.writeInt(this.count);
                dest.writeInt(this.id);
                dest.writeDouble(this.lat);
                dest.writeDouble(this.lng);
                dest.writeString(this.name);
                dest.writeString(this.time);
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
