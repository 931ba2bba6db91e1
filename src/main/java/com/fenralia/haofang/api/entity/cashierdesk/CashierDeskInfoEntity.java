/*
 * Models the cashier-desk response: the outer class adds one data payload to BaseEntity, and
 * DataEntity groups the order fields (trade number, amount, subject, credit and coupon counts)
 * with lists of coupon-style items, the used-coupon selection, pay channels and bank cards.
 * CouponEntity, UsedCouponEntity and PayInfoEntity implement Parcelable so single items or lists
 * can pass through Android Parcels. Each writes its fields in a fixed order that its Parcel
 * constructor reads back in that same order. DataEntity and CardInfoEntity are not Parcelable, so
 * they travel only as plain object references.
 */
package com.fenralia.haofang.api.entity.cashierdesk;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.ArrayList;

public class CashierDeskInfoEntity extends BaseEntity {
    public CashierDeskInfoEntity() {
    }

    /**
     * Hands resultInfo to BaseEntity's constructor; data stays null until setData is called, in
     * this constructor and in the no-argument one alike.
     */
    public CashierDeskInfoEntity(String resultInfo) {
        super(resultInfo);
    }

    /**
     * Null until set, so code reading getData() must handle a response whose payload was never
     * filled.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Plain holder without Parcelable, so a whole DataEntity cannot be put into a Parcel or
     * Bundle, only its Parcelable members can; field names keep the snake_case keys listed below,
     * and unset int fields read as 0.
     */
    public static class DataEntity {
        /**
         * benefit                 是                benefit数组
         * is_lock                 是                是否锁客，1 锁客 0非锁客
         * use_coupon            是                 使用优惠券
         * trade_no                是                支付订单号
         * total_amount         是                 总金额
         * subject                    是                支付标题
         * credit                     是                虚拟币抵扣，
         * can_use_credit        是                可用虚拟币
         * can_use_coupon_num    是                可用优惠券数量
         * coupon_total_amount    是                优惠券抵扣金额
         * coupon                 是                优惠券列表数组
         * pay_info                是                支付方式列表数组
         */

        private ArrayList<CouponEntity> benefit;
        private int is_lock;
        private UsedCouponEntity use_coupon;
        private String trade_no;
        /**
         * total_amount is a String while credit, can_use_credit and coupon_total_amount are ints,
         * so combining them, for example a total of 100 less 20 of credit, needs the String parsed
         * first.
         */
        private String total_amount;
        private String subject;
        private int credit;
        private int can_use_credit;
        private int can_use_coupon_num;
        private int coupon_total_amount;
        /**
         * benefit and coupon both hold CouponEntity, which carries coupon fields (coupon_id,
         * coupon_sn, name, amount, valid_date) and benefit fields (id, title, desc, amount_unit)
         * side by side; whichever of them an entry never had set stays 0 or null.
         */
        private ArrayList<CouponEntity> coupon;
        private ArrayList<PayInfoEntity> pay_info;
        /**
         * card_info is the one list here whose element type has no Parcelable support.
         */
        private ArrayList<CardInfoEntity> card_info;

        /**
         * This getter and the other list getters return the stored list itself, not a copy, so
         * adding or removing through them changes this object.
         */
        public ArrayList<CouponEntity> getBenefit() {
            return benefit;
        }

        public void setBenefit(ArrayList<CouponEntity> benefit) {
            this.benefit = benefit;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public UsedCouponEntity getUse_coupon() {
            return use_coupon;
        }

        public void setUse_coupon(UsedCouponEntity use_coupon) {
            this.use_coupon = use_coupon;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public int getCan_use_credit() {
            return can_use_credit;
        }

        public void setCan_use_credit(int can_use_credit) {
            this.can_use_credit = can_use_credit;
        }

        public int getCan_use_coupon_num() {
            return can_use_coupon_num;
        }

        public void setCan_use_coupon_num(int can_use_coupon_num) {
            this.can_use_coupon_num = can_use_coupon_num;
        }

        public int getCoupon_total_amount() {
            return coupon_total_amount;
        }

        public void setCoupon_total_amount(int coupon_total_amount) {
            this.coupon_total_amount = coupon_total_amount;
        }

        public ArrayList<CouponEntity> getCoupon() {
            return coupon;
        }

        public void setCoupon(ArrayList<CouponEntity> coupon) {
            this.coupon = coupon;
        }

        public ArrayList<PayInfoEntity> getPay_info() {
            return pay_info;
        }

        public void setPay_info(ArrayList<PayInfoEntity> pay_info) {
            this.pay_info = pay_info;
        }

        public ArrayList<CardInfoEntity> getCard_info() {
            return card_info;
        }

        public void setCard_info(ArrayList<CardInfoEntity> card_info) {
            this.card_info = card_info;
        }

        /**
         * status_code 是 状态码
         * status_description 是 状态描述
         * bank_name 是 银行名称
         * card_end_num 是 卡号后四位
         */
        public static class CardInfoEntity {
            /**
             * Only getters and setters; unlike the coupon, used-coupon and pay-channel classes it
             * has no writeToParcel or CREATOR.
             */
            private int status_code;
            private String status_description;
            private String bank_name;
            private String card_end_num;

            public int getStatus_code() {
                return status_code;
            }

            public void setStatus_code(int status_code) {
                this.status_code = status_code;
            }

            public String getStatus_description() {
                return status_description;
            }

            public void setStatus_description(String status_description) {
                this.status_description = status_description;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getCard_end_num() {
                return card_end_num;
            }

            public void setCard_end_num(String card_end_num) {
                this.card_end_num = card_end_num;
            }
        }

        /**
         * iAllCoupon 是 支持全部优惠券
         * sCouponIDs 是 使用的优惠券id
         * iAllBenefit 是 支持全部优惠
         * sBenefitIDs 是 使用的优惠
         */
        public static class UsedCouponEntity implements Parcelable {
            /**
             * The ID lists hold boxed Integers so they can go through Parcel.writeList, while the
             * two iAll flags beside them are plain ints.
             */
            private ArrayList<Integer> sCouponIDs;
            private int iAllCoupon;
            private ArrayList<Integer> sBenefitIDs;
            /**
             * sBenefitNames is a single String, not a list, even though sBenefitIDs can hold
             * several IDs.
             */
            private String sBenefitNames;
            private int iAllBenefit;

            public ArrayList<Integer> getsBenefitIDs() {
                return sBenefitIDs;
            }

            public void setsBenefitIDs(ArrayList<Integer> sBenefitIDs) {
                this.sBenefitIDs = sBenefitIDs;
            }

            public String getsBenefitNames() {
                return sBenefitNames;
            }

            public void setsBenefitNames(String sBenefitNames) {
                this.sBenefitNames = sBenefitNames;
            }

            public int getiAllBenefit() {
                return iAllBenefit;
            }

            public void setiAllBenefit(int iAllBenefit) {
                this.iAllBenefit = iAllBenefit;
            }

            public ArrayList<Integer> getsCouponIDs() {
                return sCouponIDs;
            }

            public void setsCouponIDs(ArrayList<Integer> sCouponIDs) {
                this.sCouponIDs = sCouponIDs;
            }

            public int getiAllCoupon() {
                return iAllCoupon;
            }

            public void setiAllCoupon(int iAllCoupon) {
                this.iAllCoupon = iAllCoupon;
            }

            public UsedCouponEntity() {
            }

            @Override
            public int describeContents() {
                // Returning 0 declares that the parcel holds no file descriptors; the same holds
                // for the other Parcelable classes here.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is the wire format: list, int, list, String, int; the Parcel
                // constructor must read in exactly this order, or every later field is taken from
                // the wrong position.
                dest.writeList(this.sCouponIDs);
                dest.writeInt(this.iAllCoupon);
                dest.writeList(this.sBenefitIDs);
                dest.writeString(this.sBenefitNames);
                dest.writeInt(this.iAllBenefit);
            }

            protected UsedCouponEntity(Parcel in) {
                // readArrayList with the Integer class loader rebuilds the list written by
                // writeList; a list that was null when written comes back as null, not as an empty
                // list.
                this.sCouponIDs = in.readArrayList(Integer.class.getClassLoader());
                this.iAllCoupon = in.readInt();
                this.sBenefitIDs = in.readArrayList(Integer.class.getClassLoader());
                this.sBenefitNames = in.readString();
                this.iAllBenefit = in.readInt();
            }

            /**
             * Android finds this static field by the name CREATOR when unparcelling;
             * createFromParcel delegates to the protected Parcel constructor, and newArray returns
             * an array of nulls for typed-array reads.
             */
            public static final Creator<UsedCouponEntity> CREATOR = new Creator<UsedCouponEntity>() {
                @Override
                public UsedCouponEntity createFromParcel(Parcel source) {
                    return new UsedCouponEntity(source);
                }

                @Override
                public UsedCouponEntity[] newArray(int size) {
                    return new UsedCouponEntity[size];
                }
            };
        }

        /**
         * coupon_id 是 优惠券id ,coupon_sn 是 优惠券编号
         * name 是 优惠券名称
         * amount 是 优惠券金额
         * valid_date 是 优惠券使用
         * status_code 是 优惠券使用状态
         * status_description 是 优惠状态说明
         * id 是 福利id
         * title 是 福利名称
         * desc 是 福利说明
         * amount_unit 是 福利金额
         */
        public static class CouponEntity implements Parcelable {
            private int coupon_id;
            private String coupon_sn;
            private String name;
            /**
             * amount is an int while amount_unit is a String, so the two amount-like values are
             * handled differently by callers.
             */
            private int amount;
            private String valid_date;
            private int status_code;
            private String status_description;
            private int id;
            private String desc;
            private String amount_unit;
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAmount_unit() {
                return amount_unit;
            }

            public void setAmount_unit(String amount_unit) {
                this.amount_unit = amount_unit;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_sn() {
                return coupon_sn;
            }

            public void setCoupon_sn(String coupon_sn) {
                this.coupon_sn = coupon_sn;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getValid_date() {
                return valid_date;
            }

            public void setValid_date(String valid_date) {
                this.valid_date = valid_date;
            }

            public int getStatus_code() {
                return status_code;
            }

            public void setStatus_code(int status_code) {
                this.status_code = status_code;
            }

            public String getStatus_description() {
                return status_description;
            }

            public void setStatus_description(String status_description) {
                this.status_description = status_description;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Eleven values in declaration order, four ints and seven Strings interleaved;
                // adding a field means adding it at the same position here and in the Parcel
                // constructor.
                dest.writeInt(this.coupon_id);
                dest.writeString(this.coupon_sn);
                dest.writeString(this.name);
                dest.writeInt(this.amount);
                dest.writeString(this.valid_date);
                dest.writeInt(this.status_code);
                dest.writeString(this.status_description);
                dest.writeInt(this.id);
                dest.writeString(this.desc);
                dest.writeString(this.amount_unit);
                dest.writeString(this.title);
            }

            public CouponEntity() {
            }

            protected CouponEntity(Parcel in) {
                // Mirrors writeToParcel field for field; swapping any two reads would shift every
                // later value onto the wrong field.
                this.coupon_id = in.readInt();
                this.coupon_sn = in.readString();
                this.name = in.readString();
                this.amount = in.readInt();
                this.valid_date = in.readString();
                this.status_code = in.readInt();
                this.status_description = in.readString();
                this.id = in.readInt();
                this.desc = in.readString();
                this.amount_unit = in.readString();
                this.title = in.readString();
            }

            /**
             * Besides single reads, this CREATOR is what Parcel.createTypedArrayList needs when a
             * list of CouponEntity is unparcelled.
             */
            public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
                @Override
                public CouponEntity createFromParcel(Parcel source) {
                    return new CouponEntity(source);
                }

                @Override
                public CouponEntity[] newArray(int size) {
                    return new CouponEntity[size];
                }
            };
        }

        /**
         * pay_channel_id 是 支付渠道id
         * max_amount 是 最大支付金额 0代表小于等于支付宝渠道最小金额 单位元
         * status_info 是 "通道费用比例" 状态说明
         * exceed_desc 是 超出最大限额描述
         * name 是 渠道名
         * contract_url 是 免密协议连接
         * pay_icon_url icon路径
         */
        public static class PayInfoEntity implements Parcelable {
            private int pay_channel_id;
            /**
             * max_amount is an int, so a limit can only be a whole number, with 0 as the default
             * when it is never set.
             */
            private int max_amount;
            private String status_info;
            private String exceed_desc;
            private String name;
            private String contract_url;
            /**
             * pay_icon_url is public and has no getter or setter, unlike the private fields above,
             * yet it is still parcelled as the last value.
             */
            public String pay_icon_url;

            public String getContract_url() {
                return contract_url;
            }

            public void setContract_url(String contract_url) {
                this.contract_url = contract_url;
            }

            public int getPay_channel_id() {
                return pay_channel_id;
            }

            public void setPay_channel_id(int pay_channel_id) {
                this.pay_channel_id = pay_channel_id;
            }

            public int getMax_amount() {
                return max_amount;
            }

            public void setMax_amount(int max_amount) {
                this.max_amount = max_amount;
            }

            public String getStatus_info() {
                return status_info;
            }

            public void setStatus_info(String status_info) {
                this.status_info = status_info;
            }

            public String getExceed_desc() {
                return exceed_desc;
            }

            public void setExceed_desc(String exceed_desc) {
                this.exceed_desc = exceed_desc;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public PayInfoEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Two ints then five Strings, ending with the public pay_icon_url; the Parcel
                // constructor reads the same sequence.
                dest.writeInt(this.pay_channel_id);
                dest.writeInt(this.max_amount);
                dest.writeString(this.status_info);
                dest.writeString(this.exceed_desc);
                dest.writeString(this.name);
                dest.writeString(this.contract_url);
                dest.writeString(this.pay_icon_url);
            }

            protected PayInfoEntity(Parcel in) {
                this.pay_channel_id = in.readInt();
                this.max_amount = in.readInt();
                this.status_info = in.readString();
                this.exceed_desc = in.readString();
                this.name = in.readString();
                this.contract_url = in.readString();
                this.pay_icon_url = in.readString();
            }

            public static final Creator<PayInfoEntity> CREATOR = new Creator<PayInfoEntity>() {
                @Override
                public PayInfoEntity createFromParcel(Parcel source) {
                    return new PayInfoEntity(source);
                }

                @Override
                public PayInfoEntity[] newArray(int size) {
                    return new PayInfoEntity[size];
                }
            };
        }
    }
}
