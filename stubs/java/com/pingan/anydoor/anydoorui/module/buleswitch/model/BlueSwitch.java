// Stand-in for the any-door SDK's BlueSwitch: the blue-bar switch reply of the SDK back end (no real SDK here).
package com.pingan.anydoor.anydoorui.module.buleswitch.model;

public class BlueSwitch {
    public String code;
    public String message;
    public Body body;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String dataVersion;
        public BlueSwitchData data;

        public String getDataVersion() {
            return dataVersion;
        }

        public BlueSwitchData getData() {
            return data;
        }
    }
}
