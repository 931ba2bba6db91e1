/*
 * Wraps a visit-schedule response: this BaseEntity subclass carries one DataBean holding two lists
 * of ZfVisitDataBean, appointment and showed. Both lists are plain fields with no defaults, so
 * either may be null when it was never set.
 */
package com.fenralia.haofang.api.entity.zf.zfvisitschedule;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

public class ZfVisitEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean{

        private List<ZfVisitDataBean> appointment;
        private List<ZfVisitDataBean> showed;

        public List<ZfVisitDataBean> getAppointment() {
            return appointment;
        }

        public void setAppointment(List<ZfVisitDataBean> appointment) {
            this.appointment = appointment;
        }

        public List<ZfVisitDataBean> getShowed() {
            return showed;
        }

        public void setShowed(List<ZfVisitDataBean> showed) {
            this.showed = showed;
        }

        /**
         * Builds the text from each list's own toString; a null list prints as "null".
         */
        @Override
        public String toString() {
            return "DataBean{" +
                "appointment=" + appointment +
                ", showed=" + showed +
                '}';
        }
    }
}
