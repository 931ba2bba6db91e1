/*
 * Holds every filter group for the new-home and second-hand lists as public fields, each in one of
 * three shapes: ItemList of coded options, RangeItemList of coded options with numeric bounds, or
 * Range with min, max and step. Options can nest through children, so building the filter data
 * means walking each list and its children. Group fields are never set here and stay null until
 * filled, so callers must check each group before use.
 */
package com.fenralia.haofang.api.entity.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房、二手房筛选条件
 * 组装数据需要遍历
 */

public class ListFilterBean {

    /**
     * aCountry is an ItemList, so it is read the same way as sort or region: a name plus coded
     * options.
     */
    public ItemList aCountry;
    /**
     * 默认排序
     **/
    public ItemList sort;
    /**
     * 区域
     **/
    public ItemList region;
    /**
     * 面积
     **/
    public Range acreage;
    /**
     * 价格
     **/
    public ItemList price_range;

    /**
     * totalPrice is a Range, unlike price_range which is an ItemList, so it gives bounds and a
     * step instead of preset choices.
     */
    public Range totalPrice;

    /**
     * buildingArea is a RangeItemList: each option has a code and its own minValue and maxValue.
     */
    public RangeItemList buildingArea;

    /**
     * 物业类型
     **/
    public ItemList prop_type;
    /**
     * 特色
     **/
    public ItemList feature;
    /**
     * 装修
     **/
    public ItemList decoration;

    /**
     * 交易状态
     **/
    public ItemList situation;
    /**
     * leveState 楼盘已开盘和永售状态
     */
    public ItemList levelState;

    /**
     * 均价
     **/
    public RangeItemList averagePrice;

    public ItemList newSort;

    /**
     * 户型-居室
     **/
    public ItemList layout;
    /**
     * 售价
     **/
    public RangeItemList housePrice;
    /**
     * 租金
     **/
    public RangeItemList rentPrice;
    /**
     * 单价
     **/
    public Range unitPrice;

    /** sourceChannel **/
    public ItemList sourceChannel;

    /**
     * 户型-卫厨
     **/
    public ItemList layoutToilet;

    /**
     * 楼龄
     **/
    public ItemList houseAge;
    /**
     * 楼盘状态
     **/
    public ItemList saleState;

    /**
     * 出租方式
     **/
    public ItemList rentalType;

    /**
     * 地铁
     **/
    public ItemList subway;

    /**
     * 其它
     **/
    public ItemList other;

    /**
     * 朝向
     **/
    public ItemList orientation;

    /**
     * 楼层
     **/
    public ItemList floor;

    /**
     * 建筑类型
     **/
    public ItemList buildType;

    /**
     * 优惠类型
     **/
    public ItemList youhuiType;

    /**
     * 入住时间
     **/
    public ItemList checkInTime;

    public ItemList apartmentBrand;

    public ItemList houseType;

    /**
     * One option: a name, an integer code, and child options of the same type, so options form a
     * tree of any depth.
     */
    public static class Item {
        public String sName;
        public int iCodeID;
        /**
         * Starts as an empty list, so a freshly constructed Item can be walked without a null
         * check.
         */
        public List<Item> children = new ArrayList<ListFilterBean.Item>();
    }

    public static class ItemList {
        public String sName;
        public List<Item> list = new ArrayList<ListFilterBean.Item>();
    }

    /**
     * Nothing here checks that min is at most max or that step is positive; any such rule is left
     * to the code that reads these values.
     */
    public static class Range {
        public String sName;
        public int max;
        public int min;
        public int step;
        public String unit;
    }

    /**
     * Like Item but with minValue and maxValue, so a coded option also carries a numeric band; its
     * children are plain Items without bounds.
     */
    public static class RangeItem {
        public String sName;
        public int iCodeID;
        public int minValue;
        public int maxValue;
        public List<Item> children = new ArrayList<ListFilterBean.Item>();
    }

    public static class RangeItemList {
        public String sName;
        public String unit;
        public List<RangeItem> list = new ArrayList<ListFilterBean.RangeItem>();
    }

}
