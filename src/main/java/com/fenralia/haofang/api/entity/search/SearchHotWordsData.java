package com.fenralia.haofang.api.entity.search;

import java.util.List;

public class SearchHotWordsData {

    public static class HomeHotWordsBean {
        private List<SearchHotWordsData.HomeHotWordsBean.AListEntity> list;

        public List<SearchHotWordsData.HomeHotWordsBean.AListEntity> getList() {
            return list;
        }

        public void setList(List<SearchHotWordsData.HomeHotWordsBean.AListEntity> list) {
            this.list = list;
        }

        public static class AListEntity {
            private int id;
            private String lat;
            private String linkUrl;
            private String lng;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
