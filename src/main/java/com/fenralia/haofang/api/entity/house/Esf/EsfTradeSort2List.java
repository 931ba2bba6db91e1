/*
 * Wraps the list stored under the JSON key sale_order_ten so fastjson can fill it and the result
 * can be passed as a Parcelable. Parceling writes the list as a typed list and rebuilds it with
 * EsfTradeSortBean.CREATOR.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class EsfTradeSort2List implements Parcelable {
    /**
     * fastjson maps the JSON key sale_order_ten to this field; the annotation pins the key, so
     * renaming the field does not change what is parsed.
     */
    @JSONField(name = "sale_order_ten")
    private ArrayList<EsfTradeSortBean> sale_order_ten;

    public EsfTradeSort2List() {
    }

    public ArrayList<EsfTradeSortBean> getSale_order_ten() {
        return sale_order_ten;
    }

    public void setSale_order_ten(ArrayList<EsfTradeSortBean> sale_order_ten) {
        this.sale_order_ten = sale_order_ten;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker, so createTypedArrayList hands back null rather than
        // an empty list.
        dest.writeTypedList(this.sale_order_ten);
    }

    protected EsfTradeSort2List(Parcel in) {
        // Builds a new ArrayList of EsfTradeSortBean, each element read through that class's own
        // Parcel constructor.
        this.sale_order_ten = in.createTypedArrayList(EsfTradeSortBean.CREATOR);
    }

    public static final Parcelable.Creator<EsfTradeSort2List> CREATOR = new Parcelable.Creator<EsfTradeSort2List>() {
        @Override
        public EsfTradeSort2List createFromParcel(Parcel source) {
            return new EsfTradeSort2List(source);
        }

        @Override
        public EsfTradeSort2List[] newArray(int size) {
            return new EsfTradeSort2List[size];
        }
    };
}
