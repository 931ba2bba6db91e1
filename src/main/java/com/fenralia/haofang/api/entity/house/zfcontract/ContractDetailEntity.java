/*
 * Carries the detail of one rental contract as the data part of a BaseEntity response.
 * ContractDetailData holds the parties' names, card ids and phones, and the agent's details. It
 * also holds the house location and layout, the rent, deposit, period and pay type, and a list of
 * ContractRoomInfo rows for individual rooms. The outer class implements Parcelable, while
 * ContractDetailData and ContractRoomInfo are plain classes with getters and setters that do not
 * implement it.
 */
package com.fenralia.haofang.api.entity.house.zfcontract;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

/**
 * 合同详情
 */
public class ContractDetailEntity extends BaseEntity implements Parcelable{

    /**
     * Only getData and setData in this class touch this field.
     */
    private ContractDetailData data;

    public ContractDetailEntity() {
    }

    /**
     * Passes the raw string on to the BaseEntity constructor unchanged.
     */
    public ContractDetailEntity(String json) {
        super(json);
    }

    /**
     * Returns the held object itself, so changes made through the returned ContractDetailData are
     * seen by later getData calls.
     */
    public ContractDetailData getData() {
        return data;
    }

    public void setData(ContractDetailData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ContractDetailEntity(Parcel in) {
    }

    public static final Parcelable.Creator<ContractDetailEntity> CREATOR = new Parcelable.Creator<ContractDetailEntity>() {
        @Override
        public ContractDetailEntity createFromParcel(Parcel source) {
            return new ContractDetailEntity(source);
        }

        @Override
        public ContractDetailEntity[] newArray(int size) {
            return new ContractDetailEntity[size];
        }
    };


    /**
     * Because it is static nested, it can be created without an outer instance, as in new
     * ContractDetailEntity.ContractDetailData(). All its state sits in private fields reached
     * through paired getters and setters, none of which validates or transforms its value.
     */
    public static class ContractDetailData {

        /**
         * user_type and agent_mode are plain ints; for user_type, ContractData.USERTYPE_CUSTOMER
         * (1) and USERTYPE_LANDLORD (2) name the values used in this package.
         */
        private int user_type;
        private int agent_mode;
        private String agent_name;
        private int contract_id;
        /**
         * room_id is an int here, while ContractRoomInfo keeps its own room_id as a String, so
         * comparing the two needs an explicit conversion such as String.valueOf(room_id).
         */
        private int room_id;
        /**
         * The ownner_*, renter_* and agent_* fields are strings kept exactly as received; card ids
         * and phone numbers are not parsed, so leading zeros survive.
         */
        private String ownner_name;
        private String ownner_card_id;
        private String ownner_phone;
        private String renter_name;
        private String renter_card_id;
        private String renter_phone;
        private String agent_company;
        /**
         * contract_status is a raw int; ContractData's CONTRACTSTATUS_ constants are the named
         * status values in this package, and this class neither checks nor maps the field.
         */
        private int contract_status;
        private String loupan_name;
        private String address;
        private String address_add;
        /**
         * house_type, louhao, danyuan, roomno and decoration are strings with no format enforced;
         * each is stored and returned as given.
         */
        private String house_type;
        private String louhao;
        private String danyuan;
        private String roomno;
        /**
         * space is an int, so any fractional area must already be rounded before it is stored.
         */
        private int space;
        private String decoration;
        /**
         * Stored as a plain string and not checked as a URL.
         */
        private String show_url;
        /**
         * price, depositprice, stages and month are independent ints with no derived totals;
         * changing one through its setter leaves the others untouched.
         */
        private int price;
        private int depositprice;
        private int stages;
        private int month;
        /**
         * start_time and end_time are strings, unlike the long start_time in
         * ContractWillLaunchData, so a value taken from there must be converted to a string first.
         */
        private String start_time;
        private String end_time;
        private String pay_type;
        private String contract_version;
        /**
         * is_sign and is_authorization are raw ints. Unlike ContractData, this class offers no
         * boolean helper, so callers test the number themselves, for example is_sign != 0.
         */
        private int is_sign;
        private String agent_card_id;
        private int is_authorization;
        private String agent_phone;
        /**
         * Elements are ContractRoomInfo objects; the field has no initializer, so it stays null
         * until set.
         */
        private List<ContractRoomInfo> room_info;

        public int getIs_authorization() {
            return is_authorization;
        }

        public void setIs_authorization(int is_authorization) {
            this.is_authorization = is_authorization;
        }

        public String getAgent_company() {
            return agent_company;
        }

        public void setAgent_company(String agent_company) {
            this.agent_company = agent_company;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setAgent_mode(int agent_mode) {
            this.agent_mode = agent_mode;
        }

        public int getAgent_mode() {
            return agent_mode;
        }

        public void setContract_id(int contract_id) {
            this.contract_id = contract_id;
        }

        public int getContract_id() {
            return contract_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setOwnner_name(String ownner_name) {
            this.ownner_name = ownner_name;
        }

        public String getOwnner_name() {
            return ownner_name;
        }

        public void setOwnner_card_id(String ownner_card_id) {
            this.ownner_card_id = ownner_card_id;
        }

        public String getOwnner_card_id() {
            return ownner_card_id;
        }

        public void setOwnner_phone(String ownner_phone) {
            this.ownner_phone = ownner_phone;
        }

        public String getOwnner_phone() {
            return ownner_phone;
        }

        public void setRenter_name(String renter_name) {
            this.renter_name = renter_name;
        }

        public String getRenter_name() {
            return renter_name;
        }

        public void setRenter_card_id(String renter_card_id) {
            this.renter_card_id = renter_card_id;
        }

        public String getRenter_card_id() {
            return renter_card_id;
        }

        public void setRenter_phone(String renter_phone) {
            this.renter_phone = renter_phone;
        }

        public String getRenter_phone() {
            return renter_phone;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_card_id(String agent_card_id) {
            this.agent_card_id = agent_card_id;
        }

        public String getAgent_card_id() {
            return agent_card_id;
        }

        public String getAgent_phone() {
            return agent_phone;
        }

        public void setAgent_phone(String agent_phone) {
            this.agent_phone = agent_phone;
        }

        public void setContract_status(int contract_status) {
            this.contract_status = contract_status;
        }

        public int getContract_status() {
            return contract_status;
        }

        public void setLoupan_name(String loupan_name) {
            this.loupan_name = loupan_name;
        }

        public String getLoupan_name() {
            return loupan_name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress_add(String address_add) {
            this.address_add = address_add;
        }

        public String getAddress_add() {
            return address_add;
        }

        public void setLouhao(String louhao) {
            this.louhao = louhao;
        }

        public String getLouhao() {
            return louhao;
        }

        public void setDanyuan(String danyuan) {
            this.danyuan = danyuan;
        }

        public String getDanyuan() {
            return danyuan;
        }

        public void setRoomno(String roomno) {
            this.roomno = roomno;
        }

        public String getRoomno() {
            return roomno;
        }

        public void setHouse_type(String house_type) {
            this.house_type = house_type;
        }

        public String getHouse_type() {
            return house_type;
        }

        public void setSpace(int space) {
            this.space = space;
        }

        public int getSpace() {
            return space;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public String getDecoration() {
            return decoration;
        }

        public void setShow_url(String show_url) {
            this.show_url = show_url;
        }

        public String getShow_url() {
            return show_url;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPrice() {
            return price;
        }

        public void setDepositprice(int depositprice) {
            this.depositprice = depositprice;
        }

        public int getDepositprice() {
            return depositprice;
        }

        public void setStages(int stages) {
            this.stages = stages;
        }

        public int getStages() {
            return stages;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getMonth() {
            return month;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setContract_version(String contract_version) {
            this.contract_version = contract_version;
        }

        public String getContract_version() {
            return contract_version;
        }

        public List<ContractRoomInfo> getRoom_info() {
            return room_info;
        }

        public void setRoom_info(List<ContractRoomInfo> room_info) {
            this.room_info = room_info;
        }

         /**
          * This is a non-static inner class, so each instance is bound to a ContractDetailData.
          * Code outside the class must create it through an existing instance, as in data.new
          * ContractRoomInfo().
          */
         public class ContractRoomInfo {

            /**
             * room_id is a String here, room_area and room_price are ints, and room_flag and
             * room_isrent are kept as received with no mapping to named values.
             */
            private String room_id;
            private int room_area;
            private int room_price;
            private String room_flag;
            private int room_isrent;

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_area(int room_area) {
                this.room_area = room_area;
            }

            public int getRoom_area() {
                return room_area;
            }

            public void setRoom_price(int room_price) {
                this.room_price = room_price;
            }

            public int getRoom_price() {
                return room_price;
            }

            public void setRoom_flag(String room_flag) {
                this.room_flag = room_flag;
            }

            public String getRoom_flag() {
                return room_flag;
            }

            /**
             * room_isrent is a raw int, and no constants are defined for it in this package.
             */
            public void setRoom_isrent(int room_isrent) {
                this.room_isrent = room_isrent;
            }

            public int getRoom_isrent() {
                return room_isrent;
            }
        }
    }
}
