/*
 * Describes one rent bill of a contract: its id, stage number, payment status, three amounts and
 * its pay, start and end times as strings, and moves it through a Parcel. ContractBillBean
 * rebuilds lists of these through CREATOR. For that reason the order of the six ints and three
 * strings in writeToParcel must match the Parcel constructor exactly.
 */
package com.fenralia.haofang.api.entity.house.zfcontract;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房租账单信息列表
 */
public class ContractBillListBean implements Parcelable {
    /**
     * Values for order_status; the field is a plain int, so a status outside 0 to 2 is kept as is
     * and matches none of these constants.
     */
    public static final int ORDERSTATUS_PAY= 0;//待支付
    public static final int ORDERSTATUS_PAYED= 1;//已支付
    public static final int ORDERSTATUS_PAYING= 2;//支付中
    private int order_id;//账单单号
    private int order_stage;//该笔账单的期数
    private int order_status;//订单状态
    /**
     * The three amounts are separate ints; nothing here combines them or checks for negative
     * values.
     */
    private int price;   //租金
    private int fycprice;   //服务费
    private int depositprice;   //押金
    /**
     * Times are kept as strings exactly as received, with no parsing or format check; writeString
     * and readString carry a null string through as null.
     */
    private String pay_time;   //支付时间
    private String start_time;   //开始时间
    private String end_time;   //结束时间

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_stage() {
        return order_stage;
    }

    public void setOrder_stage(int order_stage) {
        this.order_stage = order_stage;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFycprice() {
        return fycprice;
    }

    public void setFycprice(int fycprice) {
        this.fycprice = fycprice;
    }

    public int getDepositprice() {
        return depositprice;
    }

    public void setDepositprice(int depositprice) {
        this.depositprice = depositprice;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_id);
        dest.writeInt(this.order_stage);
        dest.writeInt(this.order_status);
        dest.writeInt(this.price);
        dest.writeInt(this.fycprice);
        dest.writeInt(this.depositprice);
        dest.writeString(this.pay_time);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
    }

    public ContractBillListBean() {
    }

    /**
     * Reads in the order writeToParcel wrote: order_id, order_stage, order_status, the three
     * amounts, then pay_time, start_time and end_time. Swapping two reads of the same type would
     * silently put one value into another field.
     */
    protected ContractBillListBean(Parcel in) {
        this.order_id = in.readInt();
        this.order_stage = in.readInt();
        this.order_status = in.readInt();
        this.price = in.readInt();
        this.fycprice = in.readInt();
        this.depositprice = in.readInt();
        this.pay_time = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
    }

    public static final Parcelable.Creator<ContractBillListBean> CREATOR = new Parcelable.Creator<ContractBillListBean>() {
        @Override
        public ContractBillListBean createFromParcel(Parcel source) {
            return new ContractBillListBean(source);
        }

        @Override
        public ContractBillListBean[] newArray(int size) {
            return new ContractBillListBean[size];
        }
    };
}
