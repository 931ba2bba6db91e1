package com.fenralia.haofang.api.entity.zf;

import java.util.ArrayList;

public class RoomInfoBean {
    private ArrayList<RoomInfoBean.SingleRoomBean> rooms;
    private int total;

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

    public static class SingleRoomBean {
        private String area;
        private String description;
        private String direction;
        private int isRent;
        private String price;
        private String rentTime;
        private int roomId;
        private String roomNumber;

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
    }
}
