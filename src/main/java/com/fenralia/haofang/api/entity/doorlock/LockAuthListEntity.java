/*
 * Models a list of lock authorizations: the top entity holds a DataEntity whose lock_auth_list
 * contains LockAuthListDataEntity items, each with a lock house id, mobile id, password, address
 * and auth id. Items implement Parcelable, writing and reading five fields in one fixed order. The
 * message constructor hands its text to BaseEntity, and data stays null until set.
 */
package com.fenralia.haofang.api.entity.doorlock;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.List;

public class LockAuthListEntity extends BaseEntity {

    private DataEntity data;

    public LockAuthListEntity() {
    }

    public LockAuthListEntity(String message) {
        super(message);
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    @PaNotProgeard
    public static class DataEntity {

        /**
         * Reachable both directly and through the accessors; it and the data field above are null
         * until set, so callers check both before iterating.
         */
        public List<LockAuthListDataEntity> lock_auth_list;

        public List<LockAuthListDataEntity> getLock_auth_list() {
            return lock_auth_list;
        }

        public void setLock_auth_list(List<LockAuthListDataEntity> lock_auth_list) {
            this.lock_auth_list = lock_auth_list;
        }
    }

    /**
     * 授权用户信息列表
     */
    @PaNotProgeard
    public static class LockAuthListDataEntity implements Parcelable {

        private int lock_house_id;
        private String mobile_id;
        private String auth_password;
        private String house_address;
        private int auth_id;

        @Override
        public String toString() {
            // Includes four of the five fields, leaving out auth_id.
            return "LockAuthListDataEntity{" +
                    "lock_house_id='" + lock_house_id + '\'' +
                    ", mobile_id=" + mobile_id +
                    ", auth_password=" + auth_password + '\'' +
                    ", house_address=" + house_address +
                    '}';
        }

        public int getLock_house_id() {
            return lock_house_id;
        }

        public void setLock_house_id(int lock_house_id) {
            this.lock_house_id = lock_house_id;
        }

        public String getMobile_id() {
            return mobile_id;
        }

        public void setMobile_id(String mobile_id) {
            this.mobile_id = mobile_id;
        }

        public String getAuth_password() {
            return auth_password;
        }

        public void setAuth_password(String auth_password) {
            this.auth_password = auth_password;
        }

        public int getAuth_id() {
            return auth_id;
        }

        public void setAuth_id(int auth_id) {
            this.auth_id = auth_id;
        }

        public String getHouse_address() {
            return house_address;
        }

        public void setHouse_address(String house_address) {
            this.house_address = house_address;
        }

        /**
         * Android finds this public static final field named CREATOR when unparceling;
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the given size filled with nulls.
         */
        public static final Creator<LockAuthListDataEntity> CREATOR = new Creator<LockAuthListDataEntity>() {
            @Override
            public LockAuthListDataEntity createFromParcel(Parcel source) {
                return new LockAuthListDataEntity(source);
            }

            @Override
            public LockAuthListDataEntity[] newArray(int size) {
                return new LockAuthListDataEntity[size];
            }
        };

        public LockAuthListDataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes int, string, string, string, int; the Parcel constructor must read the same types
         * in the same order. A string written between mobile_id and auth_password but not read
         * there would land in auth_password, and every later value would shift one slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.lock_house_id);
            dest.writeString(this.mobile_id);
            dest.writeString(this.auth_password);
            dest.writeString(this.house_address);
            dest.writeInt(this.auth_id);
        }

        protected LockAuthListDataEntity(Parcel in) {
            this.lock_house_id = in.readInt();
            this.mobile_id = in.readString();
            this.auth_password = in.readString();
            this.house_address = in.readString();
            this.auth_id = in.readInt();
        }
    }
}
