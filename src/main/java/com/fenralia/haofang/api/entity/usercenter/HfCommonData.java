/*
 * Holds three settings: a customer-service phone string and two int values, kfBusiness and
 * haoanjie_open, each exposed by a plain getter and setter.
 */
package com.fenralia.haofang.api.entity.usercenter;

public class HfCommonData {

    private String sCustomServiceTel;
    private int kfBusiness;
    private int haoanjie_open;

    public String getsCustomServiceTel() {
        return sCustomServiceTel;
    }

    public int getKfBusiness() {
        return kfBusiness;
    }

    public void setsCustomServiceTel(String sCustomServiceTel) {
        this.sCustomServiceTel = sCustomServiceTel;
    }

    public void setKfBusiness(int kfBusiness) {
        this.kfBusiness = kfBusiness;
    }

    public int getHaoanjie_open() {
        return haoanjie_open;
    }

    public void setHaoanjie_open(int haoanjie_open) {
        this.haoanjie_open = haoanjie_open;
    }

    /**
     * Prints only sCustomServiceTel and kfBusiness; haoanjie_open does not appear in this output,
     * so logged instances show nothing of it.
     */
    @Override
    public String toString() {
        return "HfCommonData{" +
                "sCustomServiceTel='" + sCustomServiceTel + '\'' +
                ", kfBusiness=" + kfBusiness +
                '}';
    }
}
