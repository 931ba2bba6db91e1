package com.fenralia.haofang.api.entity.zujindai;

import java.util.ArrayList;
import java.util.List;

/**
 * 租金贷订单状态，id为接口里的iState
 */
public enum ORDER_STATUS {
    NONE(-1, ""),
    ALL(0, "全部"),
    PENDING_PAY(1, "待缴房东租金"),
    PENDING_AUDIT(2, "审核中"),
    FAILED_TO_AUDIT(3, "审核失败"),
    TRANSFER(4, "打款中"),
    SUCCESS_TO_TRANSFER(5, "打款成功"),
    FAILED_TO_TRANSFER(6, "打款失败"),
    REFUNDING(7, "退款中"),
    SUCCESS_TO_REFUND(8, "退款成功");

    private final int id;
    private final String name;

    ORDER_STATUS(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 没有对应的状态时返回null
     */
    public static ORDER_STATUS getOrderStatus(int id) {
        for (ORDER_STATUS status : values()) {
            if (status.id == id) {
                return status;
            }
        }
        return null;
    }

    /**
     * 除NONE以外各状态的名称，顺序与values()一致
     */
    public static List<String> toArray() {
        List<String> names = new ArrayList<>();
        for (ORDER_STATUS status : values()) {
            if (status != NONE) {
                names.add(status.name);
            }
        }
        return names;
    }
}
