/*
 * Holds a new-house price-index summary and moves it through an Android Parcel. The summary has an
 * update time, average price and unit, monthly change state and rate, and counts of selling,
 * rising and falling items. The constructor passes 14 to BaseItemBean. writeToParcel and the
 * Parcel constructor both handle the superclass part first and then the eight fields in one fixed
 * order.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHousePaIndexBean extends BaseItemBean implements Parcelable {
    /**指数更新时间
     */
    public String updatedDate;
    /**均价
     */
    public String averagePrice;
    /**均价单位
     */
    public String averagePriceUnit;
    /**指数涨跌，1：涨，2：跌，3：平
     */
    public int monthlyIncreasingState;
    /**指数涨跌幅，正负值带于该字符串内
     */
    public String monthlyIncreasingRate;
    /**当前在售楼盘数量
     */
    public int currentSellingNewHouseUnits;
    /**上月整体上涨楼盘总数
     */
    public int increasingRegionNumbers;
    /**上月整体下跌楼盘总数
     */
    public int decreasingRegionNumbers;

    public NewHousePaIndexBean(){
        super(14);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(updatedDate);
        dest.writeString(averagePrice);
        dest.writeString(averagePriceUnit);
        // No range check is made, so a state outside 1 to 3 is written and read back unchanged.
        dest.writeInt(monthlyIncreasingState);
        dest.writeString(monthlyIncreasingRate);
        dest.writeInt(currentSellingNewHouseUnits);
        dest.writeInt(increasingRegionNumbers);
        dest.writeInt(decreasingRegionNumbers);
    }

    protected NewHousePaIndexBean(Parcel in) {
        // Must mirror writeToParcel exactly. Swapping two reads of the same kind shifts values
        // silently, and swapping a string with an int misreads the rest of the stream.
        super(in);
        updatedDate = in.readString();
        averagePrice = in.readString();
        averagePriceUnit = in.readString();
        monthlyIncreasingState = in.readInt();
        monthlyIncreasingRate = in.readString();
        currentSellingNewHouseUnits = in.readInt();
        increasingRegionNumbers = in.readInt();
        decreasingRegionNumbers = in.readInt();
    }

    public static final Creator<NewHousePaIndexBean> CREATOR = new Creator<NewHousePaIndexBean>() {
        @Override
        public NewHousePaIndexBean createFromParcel(Parcel in) {
            return new NewHousePaIndexBean(in);
        }

        @Override
        public NewHousePaIndexBean[] newArray(int size) {
            return new NewHousePaIndexBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
