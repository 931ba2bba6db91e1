/*
 * Describes one channel by id and name with a list of navigation entries, and implements
 * MultiTypeAdapter.ProviderType by reporting a fixed type key. Each navigation entry holds a name,
 * a picture URL and a target URL, and travels between Android components as a Parcelable written
 * and read back as three strings in the same order.
 */
package com.fenralia.haofang.api.entity.cms;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class ChannelNavigationBean implements MultiTypeAdapter.ProviderType {
    public String id;
    public String name;
    public List<NavigationBean> navigation = new ArrayList<>();

    @PaNotProgeard
    public static class NavigationBean implements Parcelable {
        public String name;
        public String picUrl;
        public String url;

        public NavigationBean() {}

        public NavigationBean(String name, String picUrl, String url) {
            this.name = name;
            this.picUrl = picUrl;
            this.url = url;
        }

        /**
         * Reads the three strings in the exact order writeToParcel writes them; reordering either
         * side would swap name, picUrl and url on the receiving end.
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
            return 0;
        }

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

    @Override
    @NonNull
    public Object getItemType() {
        // Every instance reports this same key, whatever its fields hold.
        return "channel";
    }
}
