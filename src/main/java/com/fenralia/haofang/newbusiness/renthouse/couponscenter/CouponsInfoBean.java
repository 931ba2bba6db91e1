package com.fenralia.haofang.newbusiness.renthouse.couponscenter;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;

import java.util.ArrayList;

/**
 * 优惠券列表分页数据：page 从1开始，total 为优惠券总数
 */
public class CouponsInfoBean {
    public int page;
    public int pageSize;
    public int total;
    public ArrayList<CouponBean> list;

    public ArrayList<CouponBean> getList() {
        return list;
    }
}
