/*
 * Wraps a single CityHouseData under the shared BaseEntity type. The String constructor only
 * forwards its argument to the base class.
 */
package com.fenralia.haofang.api.entity.house;

import com.fenralia.haofang.api.entity.BaseEntity;

public class CityHouseInfo extends BaseEntity {
    private CityHouseData data;

    public CityHouseInfo(){}

    public CityHouseInfo(String str){
        super(str);
    }

    public CityHouseData getData() {
        return data;
    }

    public void setData(CityHouseData data) {
        this.data = data;
    }
}
