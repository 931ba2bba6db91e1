/*
 * Response wrapper that adds one nested payload, ForecastData, to BaseEntity; ForecastData holds a
 * single integer iApplableMoney, which callers reach through getData() and then the payload's
 * getter, while the String constructor passes errorInfo on to BaseEntity.
 */
package com.fenralia.haofang.api.entity.forecast;

import com.fenralia.haofang.api.entity.BaseEntity;

public class ForecastEntity extends BaseEntity {

    private ForecastData data;

    public ForecastData getData() {
        return data;
    }

    public void setData(ForecastData data) {
        this.data = data;
    }

    public ForecastEntity() {
    }

    public ForecastEntity(String errorInfo) {
        super(errorInfo);
    }

    public static class ForecastData {
        private int iApplableMoney;

        public int getiApplableMoney() {
            return iApplableMoney;
        }

        public void setiApplableMoney(int iApplableMoney) {
            this.iApplableMoney = iApplableMoney;
        }
    }
}
