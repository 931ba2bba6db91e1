/*
 * Describes the progress state of one deal. It holds the house address, the current step as an id
 * with content and failure text, two int flags for deal and commission, the order date, and the
 * list of step entries in order_step. The accessors pass values and the list reference through
 * unchanged.
 */
package com.fenralia.haofang.api.entity.fangshi;

import java.util.List;

/**
 * 成交记录状态bean
 */

public class DealRecoreStateData {

    private String house_address;
    private int order_step_id;
    private String order_step_content;
    private String order_step_failure;
    /**
     * is_deal and is_commission are ints rather than booleans, so callers decide how to test them;
     * unset, both read 0.
     */
    private int is_deal;
    private int is_commission;
    private String order_date;

    /**
     * Holds DealRecoreStateBean entries and stays null, not empty, until setOrder_step runs, so
     * readers must check for null before iterating.
     */
    private List<DealRecoreStateBean> order_step;

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setOrder_step_id(int order_step_id) {
        this.order_step_id = order_step_id;
    }

    public int getOrder_step_id() {
        return order_step_id;
    }

    public void setOrder_step_content(String order_step_content) {
        this.order_step_content = order_step_content;
    }

    public String getOrder_step_content() {
        return order_step_content;
    }

    public void setOrder_step_failure(String order_step_failure) {
        this.order_step_failure = order_step_failure;
    }

    public String getOrder_step_failure() {
        return order_step_failure;
    }

    public void setIs_deal(int is_deal) {
        this.is_deal = is_deal;
    }

    public int getIs_deal() {
        return is_deal;
    }

    public void setIs_commission(int is_commission) {
        this.is_commission = is_commission;
    }

    public int getIs_commission() {
        return is_commission;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_step(List<DealRecoreStateBean> order_step) {
        this.order_step = order_step;
    }

    public List<DealRecoreStateBean> getOrder_step() {
        return order_step;
    }

}
