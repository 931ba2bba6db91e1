package com.fenralia.haofang.api.entity.message;

import java.util.List;

public class MessageListEntity {

    public static class CategoryData {
        private List<MessageBean> list;

        public List<MessageBean> getList() {
            return list;
        }

        public void setList(List<MessageBean> list) {
            this.list = list;
        }
    }
}
