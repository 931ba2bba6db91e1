// Stand-in for the any-door SDK's BannerContent: the operation banner reply of the SDK back end (no real SDK here).
package com.pingan.anydoor.anydoorui.module.banner.model;

import java.io.Serializable;

public class BannerContent implements Serializable {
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

    public static class Body implements Serializable {
        public String dataVersion;
        public Data data;

        public String getDataVersion() {
            return dataVersion;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data implements Serializable {
        public String bannerCode;
        public String imgUrl;
        public String imgType;
        public String linkUrl;
        public String loginType;
        public String isEffective;
        public String startTime;
        public String endTime;
        public String effectiveScene;

        public String getBannerCode() {
            return bannerCode;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgType() {
            return imgType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getIsEffective() {
            return isEffective;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEffectiveScene() {
            return effectiveScene;
        }
    }
}
