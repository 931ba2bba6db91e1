package com.fenralia.haofang.api.entity.zf;

import java.util.List;

public class CallFeedbackInfo {

    public static class CallFeedbackBean {
        private List<CallFeedbackInfo.CallFeedbackBean.ListBean> list;

        public List<CallFeedbackInfo.CallFeedbackBean.ListBean> getList() {
            return list;
        }

        public void setList(List<CallFeedbackInfo.CallFeedbackBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
        }
    }
}
