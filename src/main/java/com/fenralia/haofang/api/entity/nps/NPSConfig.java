/*
 * Holds the settings for showing an NPS prompt as public mutable fields with no logic of their
 * own: the url, the countdown, the probability, the rejection limits, the dialog text and the day
 * counters. It is Parcelable so it can be passed between Android components. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.fenralia.haofang.api.entity.nps;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class NPSConfig implements Parcelable{

    public int nps_type;

    public  String url;

    public  int showing_delay;//倒计时

    public  int showing_possibility;//概率

    public int max_rejecting_count;//最大拒绝次数

    public int max_rejecting_days;//距离最近一次拒绝的天数

    public String title;

    public String message;

    public String button_title;

    /**
     * 默认延时天数
     */
    public int delayDays;

    public int beyondDelayDayCount;

    public int oneDayCount;

    public NPSConfig() {
    }

    /**
     * nps_type is declared first but read ninth, right after button_title, to mirror
     * writeToParcel. Any new field must be appended at the same position on both sides, or every
     * later read shifts.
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
        nps_type=in.readInt();
        delayDays=in.readInt();
        beyondDelayDayCount=in.readInt();
        oneDayCount=in.readInt();
    }

    /**
     * The order here is the contract the constructor above reads back; the four trailing ints
     * (nps_type, delayDays, beyondDelayDayCount, oneDayCount) come after the strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(showing_delay);
        dest.writeInt(showing_possibility);
        dest.writeInt(max_rejecting_count);
        dest.writeInt(max_rejecting_days);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(button_title);
        dest.writeInt(nps_type);
        dest.writeInt(delayDays);
        dest.writeInt(beyondDelayDayCount);
        dest.writeInt(oneDayCount);
    }

    @Override
    public int describeContents() {
        return 0;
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
}
