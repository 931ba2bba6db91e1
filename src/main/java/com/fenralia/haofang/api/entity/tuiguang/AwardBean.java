/*
 * Describes one award entry: a name, an integer award type, a description string and the award
 * amount.
 */
package com.fenralia.haofang.api.entity.tuiguang;

public class AwardBean {
    private String sName;
    private int iAwardType;
    private String sAwardDec;
    /**
     * iAward is a double despite its i prefix, so a value like 2.5 keeps its fraction; the getter
     * and setter also use double.
     */
    private double iAward;

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public int getiAwardType() {
        return iAwardType;
    }

    public void setiAwardType(int iAwardType) {
        this.iAwardType = iAwardType;
    }

    public String getsAwardDec() {
        return sAwardDec;
    }

    public void setsAwardDec(String sAwardDec) {
        this.sAwardDec = sAwardDec;
    }

    public double getiAward() {
        return iAward;
    }

    public void setiAward(double iAward) {
        this.iAward = iAward;
    }
}
