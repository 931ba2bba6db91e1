/*
 * Groups a ListBean of items with title, address and count strings; count is kept as text rather
 * than as a number.
 */
package com.fenralia.haofang.newbusiness.map.bean;

import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;

@PaNotProgeard
public class MapHouseListBean {
    public ListBean<BaseItemBean> listBean;
    public String title;
    public String address;
    public String count;
}
