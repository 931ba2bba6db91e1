package com.fenralia.haofang.api.entity.usercenter;

import java.util.ArrayList;

public class FeedBackBean {
    private ArrayList<FeedBackBean.FeedBackItem> list;

    public ArrayList<FeedBackBean.FeedBackItem> getList() {
        return list;
    }

    public void setList(ArrayList<FeedBackBean.FeedBackItem> list) {
        this.list = list;
    }

    public static class FeedBackItem {
        private String pageID;
        private String url;

        public String getPageID() {
            return pageID;
        }

        public void setPageID(String pageID) {
            this.pageID = pageID;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
