/*
 * Pairs a setting label with a tip string. The only constructor takes both values, so there is no
 * no-arg constructor and each instance starts with exactly the values given, which may be null.
 */
package com.fenralia.haofang.api.entity;

/**
 * 设置
 *
 */
public class SettingBean {
    /**
     * 设置项主标签
     */
    private String setting_label;

    /**
     * 设置提示
     */
    private String setting_tip;

    public SettingBean(String setting_label, String setting_tip) {
        this.setting_label = setting_label;
        this.setting_tip = setting_tip;
    }

    public String getSetting_label() {
        return setting_label;
    }

    public void setSetting_label(String setting_label) {
        this.setting_label = setting_label;
    }

    public String getSetting_tip() {
        return setting_tip;
    }

    public void setSetting_tip(String setting_tip) {
        this.setting_tip = setting_tip;
    }
}
