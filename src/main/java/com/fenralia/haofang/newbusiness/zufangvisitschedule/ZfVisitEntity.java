/*
 * Holds the rental visit schedule data. The data field carries a DataBean with two lists of
 * ZfVisitDataBean, one under appointment and one under showed. The getters and setters do no
 * checks. Either list, or data itself, stays null until it is set.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.ZfVisitDataBean;

import java.util.List;

public class ZfVisitEntity extends BaseEntity {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {
        private List<ZfVisitDataBean> appointment;
        private List<ZfVisitDataBean> showed;

        /**
         * Returns the held list itself, not a copy, so a caller's changes show up in this bean.
         */
        public List<ZfVisitDataBean> getAppointment() {
            return appointment;
        }

        public void setAppointment(List<ZfVisitDataBean> appointment) {
            this.appointment = appointment;
        }

        /**
         * Returns the held list itself, like getAppointment, so callers share it with this bean.
         */
        public List<ZfVisitDataBean> getShowed() {
            return showed;
        }

        public void setShowed(List<ZfVisitDataBean> showed) {
            this.showed = showed;
        }

        @Override
        public String toString() {
            // Each list prints through its own toString, and a null list prints as null.
            return "DataBean{" +
                    "appointment=" + appointment +
                    ", showed=" + showed +
                    '}';
        }
    }

}
