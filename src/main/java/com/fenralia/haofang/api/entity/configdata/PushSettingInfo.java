/*
 * Holds the list of PushSettingItem entries; the setter keeps the caller's list itself, so later
 * changes to that list show through the getter.
 */
package com.fenralia.haofang.api.entity.configdata;

import java.util.List;

/**
 * List of push info
 */
public class PushSettingInfo {
    private List<PushSettingItem> pushSettingsList;

    public List<PushSettingItem> getPushSettingsList() {
        return pushSettingsList;
    }

    public void setPushSettingsList(List<PushSettingItem> pushSettingsList) {
        this.pushSettingsList = pushSettingsList;
    }
}
