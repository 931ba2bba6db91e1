/*
 * Extends BaseEntity to carry a RepaymentDetailData payload; the String constructor passes the
 * json straight to BaseEntity, and getData returns null until setData is called.
 */
package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

import com.fenralia.haofang.api.entity.BaseEntity;

public class RepaymentDetailEntity extends BaseEntity {

    /**
     * sRepayName : 打款名称
     * sRepayDate : 打款日期
     * iLoanAmount : 打款金额
     */

    private RepaymentDetailData data;

    public RepaymentDetailEntity() {
    }

    public RepaymentDetailEntity(String json) {
        super(json);
    }

    public RepaymentDetailData getData() {
        return data;
    }

    public void setData(RepaymentDetailData data) {
        this.data = data;
    }

}
