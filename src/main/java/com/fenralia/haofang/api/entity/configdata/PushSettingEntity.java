/*
 * Top of the push settings chain: data leads to PushSettingData, then PushSettingInfo, then the
 * PushSettingItem list.
 */
package com.fenralia.haofang.api.entity.configdata;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * Page of push info
 */
public class PushSettingEntity extends BaseEntity{
    private PushSettingData data;

    public PushSettingEntity() {
    }

    public PushSettingEntity(String jsonStr) {
        super(jsonStr);
    }

    public PushSettingData getData() {
        return data;
    }

    public void setData(PushSettingData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // PushSettingData does not override toString, so this prints its class name and hash
        // rather than the settings, or data=null when unset.
        return "PushSettingEntity{" +
                "data=" + data +
                '}';
    }
}
