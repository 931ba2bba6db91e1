/*
 * Holds the outcome of a discount application: data is a YouHuiResult with a single message string
 * and no status flag, so callers get text only.
 */
package com.fenralia.haofang.api.entity.hfb;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 申请优惠结果Entity
 */
public class YouhuiResultEntity extends BaseEntity {
    private YouHuiResult data;

    public YouHuiResult getData() {
        return data;
    }

    public void setData(YouHuiResult data) {
        this.data = data;
    }

    public YouhuiResultEntity() {

    }

    /**
     * Passes the JSON text to the BaseEntity constructor and adds no handling of its own.
     */
    public YouhuiResultEntity(String jsonStr) {
        super(jsonStr);
    }


    public static class YouHuiResult {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

}
