/*
 * Six int flags and four link strings, public and also exposed through getters and setters. Every
 * flag starts at 0 and every link at an empty string. An instance built with the no-arg
 * constructor and never filled therefore reads 0 and empty strings rather than null.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.fenralia.haofang.api.entity.BaseBean;

public class SwitchControlBean extends BaseBean {

    /**
     * The flags are ints, not booleans, and nothing here limits them to 0 or 1, so callers compare
     * against whatever values they expect.
     */
    public int showTradeRecord = 0;
    public int showTaxCalculator = 0;
    /**
     * showTaxCalculatorNewTag and showMyQAHotTag sit beside showTaxCalculator and showMyQA but are
     * set independently; the class never ties a tag to its main flag.
     */
    public int showTaxCalculatorNewTag = 0;
    public int showMyQA = 0;
    public int showMyQAHotTag = 0;
    public int showBuyingPower = 0;
    /**
     * Links default to an empty string, but a setter or direct field write can still store null,
     * so the default does not guarantee a non-null value.
     */
    public String tradeRecordLink = "";
    public String taxCalculatorLink = "";
    public String myQALink = "";
    public String buyingPowerLink = "";

    public String getTradeRecordLink() {
        return tradeRecordLink;
    }

    public void setTradeRecordLink(String tradeRecordLink) {
        this.tradeRecordLink = tradeRecordLink;
    }

    public String getTaxCalculatorLink() {
        return taxCalculatorLink;
    }

    public void setTaxCalculatorLink(String taxCalculatorLink) {
        this.taxCalculatorLink = taxCalculatorLink;
    }

    public String getMyQALink() {
        return myQALink;
    }

    public void setMyQALink(String myQALink) {
        this.myQALink = myQALink;
    }

    public int getShowTradeRecord() {
        return showTradeRecord;
    }

    public void setShowTradeRecord(int showTradeRecord) {
        this.showTradeRecord = showTradeRecord;
    }

    public int getShowTaxCalculator() {
        return showTaxCalculator;
    }

    public void setShowTaxCalculator(int showTaxCalculator) {
        this.showTaxCalculator = showTaxCalculator;
    }

    public int getShowTaxCalculatorNewTag() {
        return showTaxCalculatorNewTag;
    }

    public void setShowTaxCalculatorNewTag(int showTaxCalculatorNewTag) {
        this.showTaxCalculatorNewTag = showTaxCalculatorNewTag;
    }

    public int getShowMyQA() {
        return showMyQA;
    }

    public void setShowMyQA(int showMyQA) {
        this.showMyQA = showMyQA;
    }

    public int getShowMyQAHotTag() {
        return showMyQAHotTag;
    }

    public void setShowMyQAHotTag(int showMyQAHotTag) {
        this.showMyQAHotTag = showMyQAHotTag;
    }

    public int getShowBuyingPower() {
        return showBuyingPower;
    }

    public void setShowBuyingPower(int showBuyingPower) {
        this.showBuyingPower = showBuyingPower;
    }

    public String getBuyingPowerLink() {
        return buyingPowerLink;
    }

    public void setBuyingPowerLink(String buyingPowerLink) {
        this.buyingPowerLink = buyingPowerLink;
    }
}
