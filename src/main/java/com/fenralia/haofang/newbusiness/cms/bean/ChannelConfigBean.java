/*
 * Data holders for a channel configuration: a ChannelConfigBean carries a list of ChannelBean
 * entries, and each entry holds an id, a name, a navigation URL and a list of NavigationBean
 * links. ChannelBean reports a fixed item type for use in a MultiTypeAdapter, and NavigationBean
 * can be written to and rebuilt from a Parcel.
 */
package com.fenralia.haofang.newbusiness.cms.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.common.widget.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class ChannelConfigBean {
    /**
     * String keys for the known channels; nothing in this class reads them.
     */
    public static final String CHANNEL_FOREIGN_HOUSE = "foreignHouse";
    public static final String CHANNEL_NEW_HOUSE = "newHouse";
    public static final String CHANNEL_RENT_HOUSE = "rentHouse";
    public static final String CHANNEL_OLD_HOUSE = "oldHouse";
    public static final String CHANNEL_FINANCIAL = "financial";
    public static final String CHANNEL_NEWS = "news";
    public static final String CHANNEL_DISCOVERY = "discovery";


    /**
     * Starts as an empty list rather than null, so a freshly constructed bean can be iterated at
     * once.
     */
    public List<ChannelBean> channels = new ArrayList<>();


    @PaNotProgeard
    public static class ChannelBean implements MultiTypeAdapter.ProviderType {
        public String id;

        public String name;

        public String navigationUrl;

        public List<NavigationBean> navigation = new ArrayList<>();


        public ChannelBean() {
        }

        public ChannelBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * All instances return the same key, so every channel maps to one item type in the
         * adapter.
         */
        @NonNull
        @Override
        public Object getItemType() {
            return "channel";
        }
    }

    @PaNotProgeard
    public static class NavigationBean implements Parcelable {
        public String name;
        public String picUrl;
        public String url;

        public NavigationBean() {
        }

        public NavigationBean(String name, String picUrl, String url) {
            this.name = name;
            this.picUrl = picUrl;
            this.url = url;
        }

        /**
         * Reads the three strings in the same order writeToParcel writes them, which is name,
         * picUrl, url. If one order changes without the other, values land in the wrong fields.
         */
        protected NavigationBean(Parcel in) {
            name = in.readString();
            picUrl = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(picUrl);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are 0.
            return 0;
        }

        /**
         * createFromParcel delegates to the Parcel constructor, so the field order rule there
         * applies to every unparcelled instance.
         */
        public static final Creator<NavigationBean> CREATOR = new Creator<NavigationBean>() {
            @Override
            public NavigationBean createFromParcel(Parcel in) {
                return new NavigationBean(in);
            }

            @Override
            public NavigationBean[] newArray(int size) {
                return new NavigationBean[size];
            }
        };
    }
}
