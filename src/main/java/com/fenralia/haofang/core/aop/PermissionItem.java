/*
 * A Serializable bundle of the permissions to request and the optional texts shown around the
 * request: a rationale message and button, a denied message and button, the settings text, and
 * whether to offer going to settings. The setters return this so calls can be chained.
 * runIgnorePermission has no setter and is assigned on the field directly.
 */
package com.fenralia.haofang.core.aop;

import java.io.Serializable;

public class PermissionItem implements Serializable{
    public String[] permissions;
    public String rationaleMessage;
    public String rationaleButton;
    public String deniedMessage;
    public String deniedButton;
    public String settingText;
    public boolean needGotoSetting;
    public boolean runIgnorePermission;

    /**
     * Rejects a null or empty array, so every item names at least one permission; the array is
     * stored as given, not copied.
     */
    public PermissionItem(String... permissions) {
        if (permissions == null || permissions.length <= 0)
            throw new IllegalArgumentException("permissions must have one content at least");
        this.permissions = permissions;
    }

    public PermissionItem setRationaleMessage(String message) {
        this.rationaleMessage = message;
        return this;
    }

    public PermissionItem setRationaleButton(String button) {
        this.rationaleButton = button;
        return this;
    }

    public PermissionItem setDeniedMessage(String message) {
        this.deniedMessage = message;
        return this;
    }

    public PermissionItem setDeniedButton(String button) {
        this.deniedButton = button;
        return this;
    }

    public PermissionItem setNeedGotoSetting(boolean needGotoSetting) {
        this.needGotoSetting = needGotoSetting;
        return this;
    }

    public PermissionItem setSettingText(String settingText) {
        this.settingText = settingText;
        return this;
    }
}
