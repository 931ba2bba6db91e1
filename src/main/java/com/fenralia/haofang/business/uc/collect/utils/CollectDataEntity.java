package com.fenralia.haofang.business.uc.collect.utils;

import com.android.xutils.db.annotation.Table;
import com.fenralia.haofang.base.BaseDbEntity;

/**
 * 未登录时保存在本地的收藏：type 为收藏类型，dataId 为房源id，data 为房源的 json，timeMils 为收藏时间
 */
@Table(name = "collectdata")
public class CollectDataEntity extends BaseDbEntity {
    private int type;
    private int dataId;
    private String data;
    private long timeMils;

    public int getDataId() {
        return dataId;
    }

    public String getData() {
        return data;
    }
}
