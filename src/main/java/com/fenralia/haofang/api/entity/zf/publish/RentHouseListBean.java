package com.fenralia.haofang.api.entity.zf.publish;

import java.util.List;

public class RentHouseListBean<T> {
    private RentHouseListBean.CommunityInfoBean communityInfo;
    private int isOpenCity;
    private List<T> list;
    private int page;
    private int pageSize;
    private int total;

    public RentHouseListBean.CommunityInfoBean getCommunityInfo() {
        return communityInfo;
    }

    public void setCommunityInfo(RentHouseListBean.CommunityInfoBean communityInfo) {
        this.communityInfo = communityInfo;
    }

    public int getIsOpenCity() {
        return isOpenCity;
    }

    public void setIsOpenCity(int isOpenCity) {
        this.isOpenCity = isOpenCity;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class CommunityInfoBean {
        private String communityName;
        private String location;
        private String subway;

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getSubway() {
            return subway;
        }

        public void setSubway(String subway) {
            this.subway = subway;
        }
    }
}
