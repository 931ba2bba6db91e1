package com.fenralia.haofang.business.mortgageloans;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款专员订单的状态，statusId 作为订单列表请求的 iFilter；NONE 不对应任何列表页
 */
public enum ENUM_ORDER {
    NONE(-1, ""),
    NOT_HANDLE(1, "待处理"),
    HANDLING(2, "处理中"),
    FINISHED(3, "已完成");

    private final int statusId;
    private final String title;

    ENUM_ORDER(int statusId, String title) {
        this.statusId = statusId;
        this.title = title;
    }

    public int getStatusId() {
        return statusId;
    }

    /**
     * 各列表页的标题，顺序与 values() 中除 NONE 以外的状态一致
     */
    public static List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        for (ENUM_ORDER order : values()) {
            if (order != NONE) {
                titles.add(order.title);
            }
        }
        return titles;
    }
}
