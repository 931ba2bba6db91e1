// Stand-in for the any-door SDK's AppContent: the app list reply of the SDK back end (no real SDK here).
package com.pingan.anydoor.anydoorui.module.app.model;

import java.util.List;

public class AppContent {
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
        public String cfgIsShow;
        public String dataVersion;
        public List<AppInfo> data;

        public String getCfgIsShow() {
            return cfgIsShow;
        }

        public String getDataVersion() {
            return dataVersion;
        }

        public List<AppInfo> getData() {
            return data;
        }
    }
}
