/*
 * Response wrapping a CheckBankPswData as its data; the string constructor hands the raw JSON text
 * to the BaseEntity constructor.
 */
package com.fenralia.haofang.api.entity.pub.bank;

import com.fenralia.haofang.api.entity.BaseEntity;

public class CheckBankPswEntity extends BaseEntity {
    private CheckBankPswData data;

    public CheckBankPswEntity(){
        super();
    }

    public CheckBankPswEntity(String jsonStr) {
        super(jsonStr);
    }

    public CheckBankPswData getData() {
        return data;
    }

    public void setData(CheckBankPswData data) {
        this.data = data;
    }
}
