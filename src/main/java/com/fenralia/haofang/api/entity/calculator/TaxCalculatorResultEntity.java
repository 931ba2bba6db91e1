/*
 * Response entity that carries tax calculator output: BaseEntity plus a nested data object with
 * five amounts. Every amount is stored as a String, so any parsing to numbers or formatting
 * happens outside this class; the nested class only stores and returns what it is given.
 */
package com.fenralia.haofang.api.entity.calculator;

import com.fenralia.haofang.api.entity.BaseEntity;

public class TaxCalculatorResultEntity extends BaseEntity {

    private TaxCalculatorResultData data;

    public TaxCalculatorResultEntity() {

    }


    /**
     * Passes the message to BaseEntity; data stays null.
     */
    public TaxCalculatorResultEntity(String message) {
        super(message);
    }

    public TaxCalculatorResultData getData() {
        return data;
    }

    public void setData(TaxCalculatorResultData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer entity; each field stays null until its
     * setter runs.
     */
    public static class TaxCalculatorResultData {
        private String deedtax;

        private String value_added_tax;

        private String personal_income_tax;

        private String landed_price;

        private String total_price;

        public void setDeedtax(String deedtax) {
            this.deedtax = deedtax;
        }

        public void setValue_added_tax(String value_added_tax) {
            this.value_added_tax = value_added_tax;
        }

        public void setPersonal_income_tax(String personal_income_tax) {
            this.personal_income_tax = personal_income_tax;
        }

        public void setLanded_price(String landed_price) {
            this.landed_price = landed_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getDeedtax() {
            return deedtax;
        }

        public String getValue_added_tax() {
            return value_added_tax;
        }

        public String getPersonal_income_tax() {
            return personal_income_tax;
        }

        public String getLanded_price() {
            return landed_price;
        }

        public String getTotal_price() {
            return total_price;
        }
    }
}
