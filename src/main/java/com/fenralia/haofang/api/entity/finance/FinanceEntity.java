/*
 * Wraps the finance page response: the String constructor hands the raw result text to BaseEntity,
 * and the payload sits in a FinanceData reached through getData and setData.
 */
package com.fenralia.haofang.api.entity.finance;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * Description: 金融数据页面数据实体类
 */
public class FinanceEntity extends BaseEntity {

    private FinanceData data;

    public FinanceEntity() {
    }

    public FinanceEntity(String result) {
        super(result);
    }

    public FinanceData getData() {
        return data;
    }

    public void setData(FinanceData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FinanceEntity{" +
                "data=" + data +
                '}';
    }
}
