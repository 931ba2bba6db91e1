/*
 * Carries an integer flag for whether a bank-card payment password is set, plus a boolean view of
 * it.
 */
package com.fenralia.haofang.api.entity.pub.bank;

public class CheckBankPswData {
    private int iIsSetPsw;// 0：未设置 1：已设置

    public int getiIsSetPsw() {
        return iIsSetPsw;
    }

    public void setiIsSetPsw(int iIsSetPsw) {
        this.iIsSetPsw = iIsSetPsw;
    }

    /**
     * 是否设置银行卡支付密码
     * @return true: 已设置，false 未设置
     */
    public boolean isSetPsw() {
        // Only exactly 1 counts as set, so 0 or any other value, such as 2, gives false.
        return this.iIsSetPsw == 1;
    }
}
