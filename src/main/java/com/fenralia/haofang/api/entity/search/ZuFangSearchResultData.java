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
            private String address;
            private int loupan_id;
            private String loupan_name;
            private String region;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getLoupan_id() {
                return loupan_id;
            }

            public void setLoupan_id(int loupan_id) {
                this.loupan_id = loupan_id;
            }

            public String getLoupan_name() {
                return loupan_name;
            }

            public void setLoupan_name(String loupan_name) {
                this.loupan_name = loupan_name;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }
        }
    }
}
