package com.fenralia.haofang.business.uc.xf.browsehistory.utils;

import com.android.xutils.db.annotation.Table;
import com.fenralia.haofang.base.BaseDbEntity;

/**
 * 本地保存的浏览历史：type 为房源类型，dataId 为房源id，data 为房源的 json，timeMils 为浏览时间
 */
@Table(name = "browsehistroy")
public class BrowseHistroyDataEntity extends BaseDbEntity {
    private int type;
    private int dataId;
    private String data;
    private long timeMils;

    public void setType(int type) {
        this.type = type;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTimeMils(long timeMils) {
        this.timeMils = timeMils;
    }
}
