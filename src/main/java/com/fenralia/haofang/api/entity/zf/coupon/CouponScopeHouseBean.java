/*
 * Groups the data for one coupon's scope: the coupon itself plus lists of houses, companies and
 * buildings. Each list element is one of the IBaseBean row classes, which report their own item
 * layout. This class is not Parcelable, its getters return the stored lists directly, and any
 * field that was never set is null.
 */
package com.fenralia.haofang.api.entity.zf.coupon;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;

import java.util.ArrayList;

public class CouponScopeHouseBean {
    CouponBean couponInfo;
    ArrayList<RentHouseBean> houseList;
    ArrayList<BrandHouseBean> companyList;
    ArrayList<BuildingHouseBean> buildingList;

    public CouponBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public ArrayList<RentHouseBean> getHouseList() {
        return houseList;
    }

    public void setHouseList(ArrayList<RentHouseBean> houseList) {
        this.houseList = houseList;
    }

    public ArrayList<BrandHouseBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(ArrayList<BrandHouseBean> companyList) {
        this.companyList = companyList;
    }

    public ArrayList<BuildingHouseBean> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(ArrayList<BuildingHouseBean> buildingList) {
        this.buildingList = buildingList;
    }
}
