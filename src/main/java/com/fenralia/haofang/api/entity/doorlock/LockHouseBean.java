/*
 * Carries an action string together with a list of lock house entries; only the entries are
 * Parcelable, each writing an id, an address and an owner flag. The private no-argument
 * constructor means outside code must supply an action, and the list stays null until
 * setLockHouseListBean is called.
 */
package com.fenralia.haofang.api.entity.doorlock;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LockHouseBean {

    private String action;
    private List<LockHouseListBean> mLockHouseListBean;

    private LockHouseBean() {
    }

    public LockHouseBean(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<LockHouseListBean> getLockHouseListBean() {
        return mLockHouseListBean;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * here.
     */
    public void setLockHouseListBean(List<LockHouseListBean> lockHouseListBean) {
        mLockHouseListBean = lockHouseListBean;
    }


    public static class LockHouseListBean implements Parcelable {

        /**
         * Strings start empty rather than null, but the setters and the Parcel constructor can
         * still store null.
         */
        private String Address = "";
        private String userLockID = "";
        private int isOwner = 0;

        public LockHouseListBean() {
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getUserLockID() {
            return userLockID;
        }

        public void setUserLockID(String userLockID) {
            this.userLockID = userLockID;
        }

        public int getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(int isOwner) {
            this.isOwner = isOwner;
        }

        public static final Creator<LockHouseListBean> CREATOR = new Creator<LockHouseListBean>() {
            @Override
            public LockHouseListBean createFromParcel(Parcel source) {
                return new LockHouseListBean(source);
            }

            @Override
            public LockHouseListBean[] newArray(int size) {
                return new LockHouseListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes userLockID before Address, unlike the field order; the Parcel constructor reads
         * in this same order, and because both are strings, swapping only one side would silently
         * exchange id and address.
         */
        @Override
        public void writeToParcel (Parcel dest, int flags ) {
            dest.writeString(this.userLockID);
            dest.writeString(this.Address);
            dest.writeInt(this.isOwner);
        }

        public LockHouseListBean(Parcel in) {
            this.userLockID = in.readString();
            this.Address = in.readString();
            this.isOwner = in.readInt();
        }
    }
}
