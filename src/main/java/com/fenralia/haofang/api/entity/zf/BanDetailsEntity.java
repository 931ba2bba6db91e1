package com.fenralia.haofang.api.entity.zf;

import com.fenralia.haofang.api.entity.zf.BanDetailsEntity;

import java.util.ArrayList;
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
            private ArrayList<String> list;

            public ArrayList<String> getList() {
                return list;
            }

            public void setList(ArrayList<String> list) {
                this.list = list;
            }
        }

        public static class LayoutListEntity {
            private String cover_img_url;
            private List<String> equipment;
            private String floor;
            private int id;
            private String price;
            private String price_unit;
            private String rent_type;
            private List<String> tag;
            private String title;

            public String getCover_img_url() {
                return cover_img_url;
            }

            public void setCover_img_url(String cover_img_url) {
                this.cover_img_url = cover_img_url;
            }

            public List<String> getEquipment() {
                return equipment;
            }

            public void setEquipment(List<String> equipment) {
                this.equipment = equipment;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public String getRent_type() {
                return rent_type;
            }

            public void setRent_type(String rent_type) {
                this.rent_type = rent_type;
            }

            public List<String> getTag() {
                return tag;
            }

            public void setTag(List<String> tag) {
                this.tag = tag;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
