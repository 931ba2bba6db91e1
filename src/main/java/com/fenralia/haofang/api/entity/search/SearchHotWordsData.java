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
        }
    }
}
