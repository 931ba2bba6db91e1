/*
 * Mutable bean of five int status flags and a CouponsEntity list that describe an estate's dynamic
 * state. It only stores what is set and adds no checks.
 */
package com.fenralia.haofang.api.entity.house.xf;

import java.util.ArrayList;

/**
 * 楼盘动态信息
 *
 */

public class NewHouseDynamicDate {
    /**
     * The flags are ints, not booleans, so unexpected codes pass through unchanged, and absent
     * flags read 0.
     */
    private int isSignedInOpenHouse;
    /**
     * This isSubscribe is an int, while NewHouseDetail keeps a boolean of the same name. Values
     * copied between them need an explicit conversion.
     */
    private int isSubscribe;
    /** 是否订阅开盘通知 */
    private int isSubscribeOpeningNotice;
    /** 是否订阅优惠通知 */
    private int isSubscribePriceNotice;
    /** 是否收藏该楼盘 */
    private int isFavorite;
    /** 优惠券 */
    private ArrayList<CouponsEntity> coupons;

    public int getIsSignedInOpenHouse() {
        return isSignedInOpenHouse;
    }

    public void setIsSignedInOpenHouse(int isSignedInOpenHouse) {
        this.isSignedInOpenHouse = isSignedInOpenHouse;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsSubscribeOpeningNotice() {
        return isSubscribeOpeningNotice;
    }

    public void setIsSubscribeOpeningNotice(int isSubscribeOpeningNotice) {
        this.isSubscribeOpeningNotice = isSubscribeOpeningNotice;
    }

    public int getIsSubscribePriceNotice() {
        return isSubscribePriceNotice;
    }

    public void setIsSubscribePriceNotice(int isSubscribePriceNotice) {
        this.isSubscribePriceNotice = isSubscribePriceNotice;
    }

    /**
     * Returns the stored list itself, which is null until it is set.
     */
    public ArrayList<CouponsEntity> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<CouponsEntity> coupons) {
        this.coupons = coupons;
    }
}
