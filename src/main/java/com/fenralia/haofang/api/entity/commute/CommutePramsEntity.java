package com.fenralia.haofang.api.entity.commute;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

public class CommutePramsEntity extends BaseEntity {
    private CommutePramsEntity.DataBean data;

    public CommutePramsEntity.DataBean getData() {
        return data;
    }

    public void setData(CommutePramsEntity.DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private CommutePramsEntity.DataBean.TrafficTimeBean trafficTime;
        private List<CommutePramsEntity.DataBean.TrafficTypeBean> trafficType;

        public CommutePramsEntity.DataBean.TrafficTimeBean getTrafficTime() {
            return trafficTime;
        }

        public void setTrafficTime(CommutePramsEntity.DataBean.TrafficTimeBean trafficTime) {
            this.trafficTime = trafficTime;
        }

        public List<CommutePramsEntity.DataBean.TrafficTypeBean> getTrafficType() {
            return trafficType;
        }

        public void setTrafficType(List<CommutePramsEntity.DataBean.TrafficTypeBean> trafficType) {
            this.trafficType = trafficType;
        }

        public static class TrafficTimeBean {
            private int defaultValue;
            private int granularity;
            private int max;
            private int min;

            public int getDefaultValue() {
                return defaultValue;
            }

            public void setDefaultValue(int defaultValue) {
                this.defaultValue = defaultValue;
            }

            public int getGranularity() {
                return granularity;
            }

            public void setGranularity(int granularity) {
                this.granularity = granularity;
            }

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }
        }

        public static class TrafficTypeBean {
            private String iconFont;
            private String title;
            private int typeId;

            public String getIconFont() {
                return iconFont;
            }

            public void setIconFont(String iconFont) {
                this.iconFont = iconFont;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }
        }
    }
}
