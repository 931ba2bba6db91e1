package com.fenralia.haofang.api.entity.pub.bank;

public class BankBean {
    private int bankID;
    private String bankName;

    public int getBankID() {
        return bankID;
    }

    public void setBankID(int bankID) {
        this.bankID = bankID;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
