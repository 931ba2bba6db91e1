/*
 * Wraps a single BindBankCardBean under the field xiaoe and has no Parcel support of its own.
 */
package com.fenralia.haofang.api.entity.pub.bank;

public class BindBankCardData {

    private BindBankCardBean xiaoe;

    public BindBankCardBean getXiaoe() {
        return xiaoe;
    }

    public void setXiaoe(BindBankCardBean xiaoe) {
        this.xiaoe = xiaoe;
    }
}
