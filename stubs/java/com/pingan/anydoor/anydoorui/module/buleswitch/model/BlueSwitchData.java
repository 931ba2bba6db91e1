// Stand-in for the any-door SDK's BlueSwitchData: how the blue bar scrolls its messages (no real SDK here).
package com.pingan.anydoor.anydoorui.module.buleswitch.model;

public class BlueSwitchData {
    public String leftRightSwitch;
    public String upDownSwitch;
    public String isShowLSwitch;
    public String leftRightLSwitch;
    public String upDownLSwitch;

    public String getLeftRightSwitch() {
        return leftRightSwitch;
    }

    public String getUpDownSwitch() {
        return upDownSwitch;
    }

    public String getIsShowLSwitch() {
        return isShowLSwitch;
    }

    public String getLeftRightLSwitch() {
        return leftRightLSwitch;
    }

    public String getUpDownLSwitch() {
        return upDownLSwitch;
    }
}
