/*
 * Holds one setting row's label and tip strings, set through the constructor or the setters and
 * read back unchanged; nothing is validated, so either may be null.
 */
package com.fenralia.haofang.business.setting.entity;

public class SettingBean {
    private String setting_label;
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
