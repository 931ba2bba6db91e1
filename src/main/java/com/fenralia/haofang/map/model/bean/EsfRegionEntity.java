package com.fenralia.haofang.map.model.bean;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 二手房区域、板块实体
 */
public class EsfRegionEntity extends BaseEntity {

    private EsfRegionData data;

    public EsfRegionData getData() {
        return data;
    }

    public void setData(EsfRegionData data) {
        this.data = data;
    }

    /**
     * 区域、板块列表接口返回的数据
     */
    public static class EsfRegionData {
    }
}
