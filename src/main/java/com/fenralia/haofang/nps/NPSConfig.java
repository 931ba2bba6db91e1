/*
 * Holds the settings for one NPS survey prompt: its link, delay, show percentage, rejection
 * limits, dialog text and survey type. It can be passed between Android components as a Parcel,
 * and the Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.fenralia.haofang.nps;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class NPSConfig implements Parcelable {
    public String url;
    public int showing_delay;//NPS对话框弹出前的延迟秒数
    public int showing_possibility;//弹出的概率
    public int max_rejecting_count;//最大拒绝次数
    public int max_rejecting_days;//拒绝时间
    public String title;
    public String message;
    public String button_title;
    /**
     * Selects the survey kind in NpsPresenter. The values 1, 2 and 3 each pick their own accept
     * and reject counters and model number; any other value leaves both counts at zero.
     */
    public int nps_type;

    public NPSConfig() {

    }

    /**
     * Reads the same types in the same order as writeToParcel. Adding, removing or reordering a
     * field on one side only shifts every later value.
     */
    protected NPSConfig(Parcel in) {
        url = in.readString();
        showing_delay = in.readInt();
        showing_possibility = in.readInt();
        max_rejecting_count = in.readInt();
        max_rejecting_days = in.readInt();
        title = in.readString();
        message = in.readString();
        button_title = in.readString();
        nps_type = in.readInt();
    }

    public static final Creator<NPSConfig> CREATOR = new Creator<NPSConfig>() {
        @Override
        public NPSConfig createFromParcel(Parcel in) {
            return new NPSConfig(in);
        }

        @Override
        public NPSConfig[] newArray(int size) {
            return new NPSConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeInt(showing_delay);
        parcel.writeInt(showing_possibility);
        parcel.writeInt(max_rejecting_count);
        parcel.writeInt(max_rejecting_days);
        parcel.writeString(title);
        parcel.writeString(message);
        parcel.writeString(button_title);
        parcel.writeInt(nps_type);
    }
}
