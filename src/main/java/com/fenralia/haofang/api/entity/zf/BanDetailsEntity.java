package com.fenralia.haofang.api.entity.zf;

import com.fenralia.haofang.api.entity.zf.BanDetailsEntity;

import java.util.List;

public class BanDetailsEntity {

    public static class DataEntity {
        private String area;
        private String building_addr;
        private BanDetailsEntity.DataEntity.BuildingImgListEntity building_img_list;
        private String building_title;
        private List<String> facility;
        private List<BanDetailsEntity.DataEntity.LayoutListEntity> layout_list;
        private List<Double> map_coordinates;
        private String shareUrl;
        private String site_info;
        private String total_layout;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBuilding_addr() {
            return building_addr;
        }

        public void setBuilding_addr(String building_addr) {
            this.building_addr = building_addr;
        }

        public BanDetailsEntity.DataEntity.BuildingImgListEntity getBuilding_img_list() {
            return building_img_list;
        }

        public void setBuilding_img_list(BanDetailsEntity.DataEntity.BuildingImgListEntity building_img_list) {
            this.building_img_list = building_img_list;
        }

        public String getBuilding_title() {
            return building_title;
        }

        public void setBuilding_title(String building_title) {
            this.building_title = building_title;
        }

        public List<String> getFacility() {
            return facility;
        }

        public void setFacility(List<String> facility) {
            this.facility = facility;
        }

        public List<BanDetailsEntity.DataEntity.LayoutListEntity> getLayout_list() {
            return layout_list;
        }

        public void setLayout_list(List<BanDetailsEntity.DataEntity.LayoutListEntity> layout_list) {
            this.layout_list = layout_list;
        }

        public List<Double> getMap_coordinates() {
            return map_coordinates;
        }

        public void setMap_coordinates(List<Double> map_coordinates) {
            this.map_coordinates = map_coordinates;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSite_info() {
            return site_info;
        }

        public void setSite_info(String site_info) {
            this.site_info = site_info;
        }

        public String getTotal_layout() {
            return total_layout;
        }

        public void setTotal_layout(String total_layout) {
            this.total_layout = total_layout;
        }

        public static class BuildingImgListEntity {
            private List<String> list;

            public List<String> getList() {
                return list;
            }

            public void setList(List<String> list) {
                this.list = list;
            }
        }

        public static class LayoutListEntity {
        }
    }
}
