package com.fenralia.haofang.api.entity.commute;

import java.util.List;

public class CommutePramsEntity {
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
        }

        public static class TrafficTypeBean {
        }
    }
}
