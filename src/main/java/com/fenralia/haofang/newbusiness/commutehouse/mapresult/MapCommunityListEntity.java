package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.List;

/**
 * 通勤找房：某小区内的租房房源列表及到目的地的通勤路线
 */
public class MapCommunityListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private int page;
        private TrafficBean traffic;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public TrafficBean getTraffic() {
            return traffic;
        }

        public void setTraffic(TrafficBean traffic) {
            this.traffic = traffic;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 通勤路线说明
         */
        public static class TrafficBean {
            private String routeList;

            public String getRouteList() {
                return routeList;
            }

            public void setRouteList(String routeList) {
                this.routeList = routeList;
            }
        }

        /**
         * 一套租房房源
         */
        public static class ListBean implements MultiTypeAdapter.ProviderType {
            /**
             * 居室、面积等合在一起的描述，为空时用出租方式和面积拼出
             */
            private String sRLAUnion;
            /**
             * 1 整租，其他为合租
             */
            private int rentType;
            private String area;
            private String price;
            private String picUrl;
            private String logoUrl;
            private String brandName;
            private String url;
            private int isUnifiedDecorationStyle;
            private int isFreeCommission;
            private int goodMonthPay;
            public List<CouponBean> couponList;

            public String getsRLAUnion() {
                return sRLAUnion;
            }

            public void setsRLAUnion(String sRLAUnion) {
                this.sRLAUnion = sRLAUnion;
            }

            public int getRentType() {
                return rentType;
            }

            public void setRentType(int rentType) {
                this.rentType = rentType;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getIsUnifiedDecorationStyle() {
                return isUnifiedDecorationStyle;
            }

            public void setIsUnifiedDecorationStyle(int isUnifiedDecorationStyle) {
                this.isUnifiedDecorationStyle = isUnifiedDecorationStyle;
            }

            public int getIsFreeCommission() {
                return isFreeCommission;
            }

            public void setIsFreeCommission(int isFreeCommission) {
                this.isFreeCommission = isFreeCommission;
            }

            public int getGoodMonthPay() {
                return goodMonthPay;
            }

            public void setGoodMonthPay(int goodMonthPay) {
                this.goodMonthPay = goodMonthPay;
            }

            @Override
            public Object getItemType() {
                return getClass().getName();
            }
        }
    }
}
