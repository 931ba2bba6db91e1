/*
 * Describes one contract row in a contract list: the viewer's role, hosting mode, house and estate
 * details, status code and texts, rent and period, and two boolean flags. It moves through a
 * Parcel as an element of ContractBean's list. Two sets of int constants are defined, one for
 * contract_status values and one for actions on a contract. The sets overlap on 1, 2, 3 and 5, so
 * a number's meaning depends on which set it is compared against. Fields are written and read in
 * one fixed order, with the two booleans packed as bytes at the end.
 */
package com.fenralia.haofang.api.entity.house.zfcontract;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房租合同列表内容
 */
public class ContractData implements Parcelable{
    /**
     * Values for user_type; the field is set only through its setter or the Parcel and is not
     * range-checked.
     */
    public static final int USERTYPE_CUSTOMER = 1;//用户类型 房客
    public static final int USERTYPE_LANDLORD = 2;//用户类型 房东

    /**
     * These are action codes, not status codes: CONFIRM_SIGNCONTRACT and CONTRACTSTATUS_TOCONFIRM
     * are both 1, for example, so the two groups must not be mixed in one comparison. No field in
     * this class stores these codes.
     */
    public static final int CONFIRM_SIGNCONTRACT = 1;//确认购买合同
    public static final int CANCEL_SIGNCONTRACT = 2;//取消购买合同
    public static final int REVOKE = 3;//撤销合同
    public static final int CONFIRM_REVOKE = 4;//确认撤销合同//状态待定
    public static final int CANCEL_REVOKE = 5;//否认撤销合同
    /**
     * Status codes for contract_status; the numbers skip 4, 6 and 10, and a value in those gaps
     * matches no constant here.
     */
    public static final int CONTRACTSTATUS_TOENTER = 0;//待录入
    public static final int CONTRACTSTATUS_TOCONFIRM = 1;//待确认
    public static final int CONTRACTSTATUS_EFFECTTIVE = 2;//有效合同  待支付
    public static final int CONTRACTSTATUS_REJECT = 3;//被拒绝合同
    public static final int CONTRACTSTATUS_TIMEOUT = 5;//过期合同
    public static final int CONTRACTSTATUS_TOREVOKE = 7;//待撤销
    public static final int CONTRACTSTATUS_REVOKE = 8;//已撤销
    public static final int CONTRACTSTATUS_DONE = 9;//完成     待评价
    public static final int CONTRACTSTATUS_CLOSE = 11;//已关闭
    private int user_type;//用户类型 1=房客，2房东
    private int agent_mode;//托管模式 1=自由，2托管
    private int contract_id;//合同id
    private int house_id;//房源id
    private String house_no;//房源编号
    private String loupan_name;//小区名称
    private int contract_status;//合同状态 0待录合同(可编辑)，1待确认合同(可确认，否认，撤销)，2有效合同(可撤销，付款)，3被拒绝合同(可撤销，重新发起，编辑)，5见证中合同(可查阅)，7待撤销合同（可取消，确认），8已撤销合同（可查阅），9已完成（可查阅，退款，重新发起），11已关闭（可查阅，重新发起）
    /**
     * Stored as an int; is_sign() turns it into a boolean, while getIs_sign() returns the raw
     * number.
     */
    private int is_sign;//是否签约 0=未签约   1=已签约
    /**
     * Both description strings are kept alongside contract_status, but nothing here derives one
     * from the other, so they can disagree with the int code.
     */
    private String contract_status_desc;//合同状态 //见契约锁待签约 已完成 被拒绝 已经过期
    private String contract_status_detail_desc;//合同简短
    /**
     * Holds one bill's rent as an int; this class does not multiply it by any period count.
     */
    private int price;//单笔账单租金金额
    private String pay_type;//付款类型 押二付一
    private String start_time;  //开始时间
    private String end_time;   //结束时间
    private String house_image;   //房源图片
    private boolean is_pay;
    private boolean checkin;

    /**
     * Any nonzero value counts as signed: 1 gives true and 0 gives false, and an unexpected 2 or
     * -1 also gives true.
     */
    public boolean is_sign() {
        return is_sign == 0 ? false : true;
    }

    public boolean is_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public boolean isCheckin() {
        return checkin;
    }

    public void setCheckin(boolean checkin) {
        this.checkin = checkin;
    }

    public String getHouse_image() {
        return house_image;
    }

    public void setHouse_image(String house_image) {
        this.house_image = house_image;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getAgent_mode() {
        return agent_mode;
    }

    public void setAgent_mode(int agent_mode) {
        this.agent_mode = agent_mode;
    }

    public int getContract_id() {
        return contract_id;
    }

    public void setContract_id(int contract_id) {
        this.contract_id = contract_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public int getContract_status() {
        return contract_status;
    }

    public void setContract_status(int contract_status) {
        this.contract_status = contract_status;
    }

    public String getContract_status_desc() {
        return contract_status_desc;
    }

    public void setContract_status_desc(String contract_status_desc) {
        this.contract_status_desc = contract_status_desc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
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

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public String getContract_status_detail_desc() {
        return contract_status_detail_desc;
    }

    public void setContract_status_detail_desc(String contract_status_detail_desc) {
        this.contract_status_detail_desc = contract_status_detail_desc;
    }

    public ContractData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_type);
        dest.writeInt(this.agent_mode);
        dest.writeInt(this.contract_id);
        dest.writeInt(this.house_id);
        dest.writeString(this.house_no);
        dest.writeString(this.loupan_name);
        dest.writeInt(this.contract_status);
        dest.writeInt(this.is_sign);
        dest.writeString(this.contract_status_desc);
        dest.writeString(this.contract_status_detail_desc);
        dest.writeInt(this.price);
        dest.writeString(this.pay_type);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.house_image);
        // Each boolean is written as one byte, 1 for true and 0 for false. The Parcel constructor
        // turns the bytes back with != 0, so these two must stay the last two writes and the last
        // two reads.
        dest.writeByte(this.is_pay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checkin ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field for field. Ints and strings interleave here, so reading an int
     * where a string was written would misalign every later field.
     */
    protected ContractData(Parcel in) {
        this.user_type = in.readInt();
        this.agent_mode = in.readInt();
        this.contract_id = in.readInt();
        this.house_id = in.readInt();
        this.house_no = in.readString();
        this.loupan_name = in.readString();
        this.contract_status = in.readInt();
        this.is_sign = in.readInt();
        this.contract_status_desc = in.readString();
        this.contract_status_detail_desc = in.readString();
        this.price = in.readInt();
        this.pay_type = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.house_image = in.readString();
        this.is_pay = in.readByte() != 0;
        this.checkin = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ContractData> CREATOR = new Parcelable.Creator<ContractData>() {
        @Override
        public ContractData createFromParcel(Parcel source) {
            return new ContractData(source);
        }

        @Override
        public ContractData[] newArray(int size) {
            return new ContractData[size];
        }
    };
}
