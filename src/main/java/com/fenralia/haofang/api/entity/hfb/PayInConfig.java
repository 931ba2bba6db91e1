/*
 * Plain bean holding two name and number pairs: sPerName with iPerPrice, and sBuyName with
 * iBuyNum. It has no logic, so the ints stay 0 and the strings stay null until set.
 */
package com.fenralia.haofang.api.entity.hfb;

public class PayInConfig {
    private String sPerName;
    /**
     * Kept as an int, so any fraction or unit handling belongs to the code that reads it.
     */
    private int iPerPrice;
    private String sBuyName;
    private int iBuyNum;

    public String getsPerName() {
        return sPerName;
    }

    public void setsPerName(String sPerName) {
        this.sPerName = sPerName;
    }

    public int getiPerPrice() {
        return iPerPrice;
    }

    public void setiPerPrice(int iPerPrice) {
        this.iPerPrice = iPerPrice;
    }

    public String getsBuyName() {
        return sBuyName;
    }

    public void setsBuyName(String sBuyName) {
        this.sBuyName = sBuyName;
    }

    public int getiBuyNum() {
        return iBuyNum;
    }

    public void setiBuyNum(int iBuyNum) {
        this.iBuyNum = iBuyNum;
    }
}
