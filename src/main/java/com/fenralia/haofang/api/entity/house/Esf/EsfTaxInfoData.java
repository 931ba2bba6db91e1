/*
 * Carries a tax and payment breakdown for one house as public string fields, with nested loan
 * details and reference tax figures. The whole object graph goes through Java serialization. Each
 * nested class therefore implements Serializable too, and any new field type added here must be
 * serializable as well.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import java.io.Serializable;
import java.util.List;

public class EsfTaxInfoData implements Serializable {
    public String house_title;
    public String total_amount;
    public String down_payment;
    public String payment_amount;
    public String downpayment_rate;       //首付比例
    public String taxation;               //税费
    public String month_payment;
    public String house_amount;           //房款
    public LoanDetailsModel loan_details;
    public ReferenceTaxModel reference_tax;

    public static class LoanDetailsModel implements Serializable {
        /**
         * Each LoanItem pairs a years count with its monthly payment and interest strings.
         */
        public List<LoanItem> list;
        public String rate;
        public String amount;

    }

    public static class ReferenceTaxModel implements Serializable {
        public String value_added_tax;
        public String personal_income_tax;
        public String deedtax;
        public String landed_price;
    }

    public static class LoanItem implements Serializable {
        public int years;
        public String month_payment;
        public String interest; //利息
    }

}
