/*
 * Models a three-level nesting: HouseLockEntity holds DataEntity, which holds LockEntity, which
 * holds the list of LockListEntity items, so a reader walks getData, getLock_entity and
 * getLock_list in turn. Each item stores ids, descriptions, error descriptions, state codes, an
 * owner flag, a phone number and a temporary-password flag for a main door and a bedroom. Items
 * implement Parcelable, writing and reading fourteen fields in one fixed order so they can be put
 * into and rebuilt from an Android Parcel.
 */
package com.fenralia.haofang.api.entity.doorlock;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.List;

/* 
 *   门锁相关主实体类, 包括房间号等信息
*/
@PaNotProgeard
public class HouseLockEntity extends BaseEntity {

    /**
     * Null until setData is called; DataEntity and LockEntity below are likewise null until set,
     * so every level of the chain needs a null check before the list is used.
     */
    private DataEntity data;

    public HouseLockEntity() {
    }

    public HouseLockEntity(String message) {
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
        private LockEntity lock_entity;

        public LockEntity getLock_entity() {
            return lock_entity;
        }

        public void setLock_entity(LockEntity lock_entity) {
            this.lock_entity = lock_entity;
        }

        public static class LockEntity {
            private List<LockListEntity> lock_list;

            public List<LockListEntity> getLock_list() {
                return lock_list;
            }

            public void setLock_list(List<LockListEntity> lock_list) {
                this.lock_list = lock_list;
            }
        }
    }

    /**
     * 单个房间的信息
     */
    @PaNotProgeard
    public static class LockListEntity implements Parcelable {

        /**
         * The six int fields default to 0 when never set, so a missing state, owner flag or id
         * reads as 0.
         */
        private int house_id;
        private int is_owner;
        private String bedroom_des;
        /**
         * bedroom_id and maindoor_id are strings while house_id and id are ints; the Parcel
         * methods write each with the matching writeString or writeInt.
         */
        private String bedroom_id;
        private int bedroom_state;
        private String house_addr;
        private int id;
        private String maindoor_des;

        private String maindoor_error_des;
        private String bedroom_error_des;

        private String maindoor_id;
        private int maindoor_state;
        private String tel_num;
        private int has_tem_password;

        /**
         * Prints the description, id, state, address, phone and temporary-password fields;
         * house_id, is_owner, id and the two error descriptions are left out.
         */
        @Override
        public String toString() {
            return "LockListEntity{" +
                    "bedroom_des='" + bedroom_des + '\'' +
                    ", bedroom_id=" + bedroom_id +
                    ", bedroom_state=" + bedroom_state +
                    ", house_addr='" + house_addr + '\'' +
                    ", maindoor_des='" + maindoor_des + '\'' +
                    ", maindoor_id=" + maindoor_id +
                    ", maindoor_state=" + maindoor_state +
                    ", tel_num='" + tel_num + '\'' +
                    ", has_tem_password='" + has_tem_password + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHouse_id() {
            return house_id;
        }

        public void setHouse_id(int house_id) {
            this.house_id = house_id;
        }

        public String getMaindoor_error_des() {
            return maindoor_error_des;
        }

        public void setMaindoor_error_des(String maindoor_error_des) {
            this.maindoor_error_des = maindoor_error_des;
        }

        public String getBedroom_error_des() {
            return bedroom_error_des;
        }

        public void setBedroom_error_des(String bedroom_error_des) {
            this.bedroom_error_des = bedroom_error_des;
        }

        public String getBedroom_des() {
            return bedroom_des;
        }

        public void setBedroom_des(String bedroom_des) {
            this.bedroom_des = bedroom_des;
        }

        public String getBedroom_id() {
            return bedroom_id;
        }

        public void setBedroom_id(String bedroom_id) {
            this.bedroom_id = bedroom_id;
        }

        public int getBedroom_state() {
            return bedroom_state;
        }

        public void setBedroom_state(int bedroom_state) {
            this.bedroom_state = bedroom_state;
        }

        public String getHouse_addr() {
            return house_addr;
        }

        public void setHouse_addr(String house_addr) {
            this.house_addr = house_addr;
        }

        public String getMaindoor_des() {
            return maindoor_des;
        }

        public void setMaindoor_des(String maindoor_des) {
            this.maindoor_des = maindoor_des;
        }

        public String getMaindoor_id() {
            return maindoor_id;
        }

        public void setMaindoor_id(String maindoor_id) {
            this.maindoor_id = maindoor_id;
        }

        public int getMaindoor_state() {
            return maindoor_state;
        }

        public void setMaindoor_state(int maindoor_state) {
            this.maindoor_state = maindoor_state;
        }

        public String getTel_num() {
            return tel_num;
        }

        public void setTel_num(String tel_num) {
            this.tel_num = tel_num;
        }


        public int getHas_tem_password() {
            return has_tem_password;
        }

        public void setHas_tem_password(int has_tem_password) {
            this.has_tem_password = has_tem_password;
        }

        public int getIs_owner() {
            return is_owner;
        }

        public void setIs_owner(int is_owner) {
            this.is_owner = is_owner;
        }

        /**
         * Android looks up this public static final field by the exact name CREATOR to rebuild
         * items from a Parcel; createFromParcel delegates to the protected Parcel constructor, and
         * newArray returns an array of nulls of the requested size, e.g. 3 gives three empty
         * slots.
         */
        public static final Creator<LockListEntity> CREATOR = new Creator<LockListEntity>() {
            @Override
            public LockListEntity createFromParcel(Parcel source) {
                return new LockListEntity(source);
            }

            @Override
            public LockListEntity[] newArray(int size) {
                return new LockListEntity[size];
            }
        };

        /**
         * Lets items be built empty and filled through setters, alongside the Parcel constructor.
         */
        public LockListEntity() {
        }

        /**
         * Returns 0, meaning the written data contains no special objects such as file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fourteen values, six ints and eight strings, in an order that differs from the
         * field declarations; flags are not used. The Parcel constructor below must read the same
         * types in the same sequence, since a Parcel carries no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.house_id);
            dest.writeInt(this.is_owner);
            dest.writeString(this.bedroom_des);
            dest.writeString(this.bedroom_id);
            dest.writeInt(this.bedroom_state);
            dest.writeString(this.house_addr);
            dest.writeInt(this.id);
            dest.writeString(this.maindoor_des);
            dest.writeString(this.maindoor_error_des);
            dest.writeString(this.bedroom_error_des);
            dest.writeString(this.maindoor_id);
            dest.writeInt(this.maindoor_state);
            dest.writeString(this.tel_num);
            dest.writeInt(this.has_tem_password);
        }

        /**
         * Mirrors writeToParcel step for step: the seventh value is the int id and the eleventh
         * the string maindoor_id. Adding a field on one side only shifts every later read, so the
         * values after it are misread.
         */
        protected LockListEntity(Parcel in) {
            this.house_id = in.readInt();
            this.is_owner = in.readInt();
            this.bedroom_des = in.readString();
            this.bedroom_id = in.readString();
            this.bedroom_state = in.readInt();
            this.house_addr = in.readString();
            this.id = in.readInt();
            this.maindoor_des = in.readString();
            this.maindoor_error_des = in.readString();
            this.bedroom_error_des = in.readString();
            this.maindoor_id = in.readString();
            this.maindoor_state = in.readInt();
            this.tel_num = in.readString();
            this.has_tem_password = in.readInt();
        }
    }

}
