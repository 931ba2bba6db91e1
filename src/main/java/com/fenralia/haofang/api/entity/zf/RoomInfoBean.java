package com.fenralia.haofang.api.entity.zf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RoomInfoBean implements Parcelable {
    private ArrayList<RoomInfoBean.SingleRoomBean> rooms;
    private int total;

    public RoomInfoBean() {
    }

    public ArrayList<RoomInfoBean.SingleRoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<RoomInfoBean.SingleRoomBean> rooms) {
        this.rooms = rooms;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    protected RoomInfoBean(Parcel in) {
        this.rooms = in.createTypedArrayList(RoomInfoBean.SingleRoomBean.CREATOR);
        this.total = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.rooms);
        dest.writeInt(this.total);
    }

    public static final Creator<RoomInfoBean> CREATOR = new Creator<RoomInfoBean>() {
        @Override
        public RoomInfoBean createFromParcel(Parcel source) {
            return new RoomInfoBean(source);
        }

        @Override
        public RoomInfoBean[] newArray(int size) {
            return new RoomInfoBean[size];
        }
    };

    public static class SingleRoomBean implements Parcelable {
        private String area;
        private String description;
        private String direction;
        private int isRent;
        private String price;
        private String rentTime;
        private int roomId;
        private String roomNumber;

        public SingleRoomBean() {
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public int getIsRent() {
            return isRent;
        }

        public void setIsRent(int isRent) {
            this.isRent = isRent;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRentTime() {
            return rentTime;
        }

        public void setRentTime(String rentTime) {
            this.rentTime = rentTime;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        protected SingleRoomBean(Parcel in) {
            this.area = in.readString();
            this.description = in.readString();
            this.direction = in.readString();
            this.isRent = in.readInt();
            this.price = in.readString();
            this.rentTime = in.readString();
            this.roomId = in.readInt();
            this.roomNumber = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.area);
            dest.writeString(this.description);
            dest.writeString(this.direction);
            dest.writeInt(this.isRent);
            dest.writeString(this.price);
            dest.writeString(this.rentTime);
            dest.writeInt(this.roomId);
            dest.writeString(this.roomNumber);
        }

        public static final Creator<SingleRoomBean> CREATOR = new Creator<SingleRoomBean>() {
            @Override
            public SingleRoomBean createFromParcel(Parcel source) {
                return new SingleRoomBean(source);
            }

            @Override
            public SingleRoomBean[] newArray(int size) {
                return new SingleRoomBean[size];
            }
        };
    }
}
