/*
 * Holds a list of ChatInfo entries, each pairing a chat id with an identity string, and makes the
 * whole list Parcelable. The outer bean writes and reads only the list. Each ChatInfo writes its
 * chat id then its identity, and is rebuilt through its own CREATOR.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 用户身份实体类
 */
public class IMUserIdentityBean implements Parcelable {
    private ArrayList<ChatInfo> chatInfos;

    public IMUserIdentityBean() {
        super();
    }

    /**
     * Creates a throwaway ChatInfo only to reach its CREATOR, because CREATOR is an instance field
     * of the inner class rather than a static one.
     */
    protected IMUserIdentityBean(Parcel in) {
        // The list is read back item by item, in the order writeToParcel stored it.
        // A null list is written and read back as null.
        chatInfos = in.createTypedArrayList(new ChatInfo().CREATOR);
    }

    public ArrayList<ChatInfo> getChatInfos() {
        return chatInfos;
    }

    public void setChatInfos(ArrayList<ChatInfo> chatInfos) {
        this.chatInfos = chatInfos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written item by item through each ChatInfo's own writeToParcel.
        dest.writeTypedList(chatInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMUserIdentityBean> CREATOR = new Creator<IMUserIdentityBean>() {
        @Override
        public IMUserIdentityBean createFromParcel(Parcel in) {
            return new IMUserIdentityBean(in);
        }

        @Override
        public IMUserIdentityBean[] newArray(int size) {
            return new IMUserIdentityBean[size];
        }
    };

    /**
     * This is an inner, non-static class, so every ChatInfo is tied to an enclosing
     * IMUserIdentityBean instance and needs one to be created.
     */
    public class ChatInfo implements Parcelable {
        private String chatID;
        private String identity;

        public ChatInfo() {
            super();
        }

        /**
         * Reads the chat id and then the identity, the same order writeToParcel uses below.
         */
        protected ChatInfo(Parcel in) {
            chatID = in.readString();
            identity = in.readString();
        }

        public String getChatID() {
            return chatID;
        }

        public void setChatID(String chatID) {
            this.chatID = chatID;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        /**
         * Not static, so code outside this class needs a ChatInfo instance to reach it.
         */
        public final Creator<ChatInfo> CREATOR = new Creator<ChatInfo>() {
            @Override
            public ChatInfo createFromParcel(Parcel in) {
                return new ChatInfo(in);
            }

            @Override
            public ChatInfo[] newArray(int size) {
                return new ChatInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(chatID);
            dest.writeString(identity);
        }
    }
}
