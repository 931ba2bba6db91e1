package com.fenralia.haofang.api.entity.search;

import java.util.List;

public class ZuFangSearchResultData {

    public static class ZuFangSearchResultBaen {
        private List<ZuFangSearchResultData.ZuFangSearchResultBaen.ListEntity> list;

        public List<ZuFangSearchResultData.ZuFangSearchResultBaen.ListEntity> getList() {
            return list;
        }

        public void setList(List<ZuFangSearchResultData.ZuFangSearchResultBaen.ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
        }
    }
}
