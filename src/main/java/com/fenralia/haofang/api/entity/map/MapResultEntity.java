package com.fenralia.haofang.api.entity.map;

import com.fenralia.haofang.api.entity.map.MapResultEntity;

import java.util.List;

public class MapResultEntity {
    private MapResultEntity.DataBean data;
    private boolean ok;

    public MapResultEntity.DataBean getData() {
        return data;
    }

    public void setData(MapResultEntity.DataBean data) {
        this.data = data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public static class DataBean {
        private List<MapResultEntity.DataBean.ListBean> list;
        private double mapCenterLat;
        private double mapCenterLng;
        private int showLevel;

        public List<MapResultEntity.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<MapResultEntity.DataBean.ListBean> list) {
            this.list = list;
        }

        public double getMapCenterLat() {
            return mapCenterLat;
        }

        public void setMapCenterLat(double mapCenterLat) {
            this.mapCenterLat = mapCenterLat;
        }

        public double getMapCenterLng() {
            return mapCenterLng;
        }

        public void setMapCenterLng(double mapCenterLng) {
            this.mapCenterLng = mapCenterLng;
        }

        public int getShowLevel() {
            return showLevel;
        }

        public void setShowLevel(int showLevel) {
            this.showLevel = showLevel;
        }

        public static class ListBean {
        }
    }
}
