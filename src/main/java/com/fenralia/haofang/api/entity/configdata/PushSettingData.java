/*
 * Middle link between PushSettingEntity.data and the PushSettingInfo that carries the list of push
 * items.
 */
package com.fenralia.haofang.api.entity.configdata;

/**
 * push data.
 */
public class PushSettingData {
    private PushSettingInfo pushsettings;

    public PushSettingInfo getPushsettings() {
        return pushsettings;
    }

    public void setPushsettings(PushSettingInfo pushsettings) {
        this.pushsettings = pushsettings;
    }
}
