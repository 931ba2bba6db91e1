/*
 * Wraps a deal signing response. The two constructors defer to BaseEntity, and the String one
 * hands it the raw response text. The payload lives in a nested DealSigningData holding the
 * property, seller, buyer, seller agent, price, three payment parts, tax type, listing use and
 * mortgage type. The payload is reached through getData and setData.
 */
package com.fenralia.haofang.api.entity.fangshi;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 成交签约bean
 */
public class DealSigningEntity extends BaseEntity {
    /**
     * Holds the parsed payload; getData returns whatever was last assigned, or null if nothing
     * was.
     */
    private DealSigningData data;

    public DealSigningEntity() {
        super();
    }

    /**
     * Hands the raw JSON text to the BaseEntity constructor; this class adds no parsing of its
     * own.
     */
    public DealSigningEntity(String jsonString) {
        super(jsonString);
    }

    public void setData(DealSigningData data) {
        this.data = data;
    }

    public DealSigningData getData() {
        return data;
    }

    /**
     * Declared static, so a DealSigningData can be created without an enclosing DealSigningEntity
     * instance.
     */
    public static class DealSigningData {

        private String community_address;
        private String community_description;
        private String space;
        private String seller_name;
        private String buyer_name;
        /**
         * The seller agent is identified by an int id plus name and phone text; an unset id reads
         * as 0.
         */
        private int seller_agent_id;
        private String seller_agent_name;
        private String seller_agent_phone;
        /**
         * Amounts are doubles. price, pay_first, pay_second and pay_end are stored independently,
         * and nothing here checks that the payments add up to the price.
         */
        private double price;
        private double pay_first;
        private double pay_second;
        private double pay_end;
        private String tax_type;
        private String renting;  // 挂牌用途
        /**
         * Mortgage type is free text, like tax_type, with no allowed values defined here.
         */
        private String mortgage_type;

        public void setCommunity_address(String community_address) {
            this.community_address = community_address;
        }

        public String getCommunity_address() {
            return community_address;
        }

        public void setCommunity_description(String community_description) {
            this.community_description = community_description;
        }

        public String getCommunity_description() {
            return community_description;
        }

        public void setSpace(String space) {
            this.space = space;
        }

        public String getSpace() {
            return space;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setSeller_agent_id(int seller_agent_id) {
            this.seller_agent_id = seller_agent_id;
        }

        public int getSeller_agent_id() {
            return seller_agent_id;
        }

        public void setSeller_agent_name(String seller_agent_name) {
            this.seller_agent_name = seller_agent_name;
        }

        public String getSeller_agent_name() {
            return seller_agent_name;
        }

        public void setSeller_agent_phone(String seller_agent_phone) {
            this.seller_agent_phone = seller_agent_phone;
        }

        public String getSeller_agent_phone() {
            return seller_agent_phone;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public double getPrice() {
            return price;
        }

        public void setPay_first(double pay_first) {
            this.pay_first = pay_first;
        }

        public double getPay_first() {
            return pay_first;
        }

        public void setPay_second(double pay_second) {
            this.pay_second = pay_second;
        }

        public double getPay_second() {
            return pay_second;
        }

        public void setPay_end(double pay_end) {
            this.pay_end = pay_end;
        }

        public double getPay_end() {
            return pay_end;
        }

        public void setTax_type(String tax_type) {
            this.tax_type = tax_type;
        }

        public String getTax_type() {
            return tax_type;
        }

        public void setRenting(String renting) {
            this.renting = renting;
        }

        public String getRenting() {
            return renting;
        }

        public void setMortgage_type(String mortgage_type) {
            this.mortgage_type = mortgage_type;
        }

        public String getMortgage_type() {
            return mortgage_type;
        }

    }
}
