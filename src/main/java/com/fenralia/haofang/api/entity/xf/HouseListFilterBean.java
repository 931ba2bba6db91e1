/*
 * Describes filter options as public fields. List-style filters use ItemList, whose Item entries
 * nest child Items to any depth, and total price uses Range.
 */
package com.fenralia.haofang.api.entity.xf;

import java.util.ArrayList;
import java.util.List;

public class HouseListFilterBean {

    public ItemList region;  // 区域
    public ItemList subway;  // 地铁
    public ItemList layout;  // 户型
    public Range totalPrice; // 总价
    public ItemList sort;   // 排序
    public ItemList houseType; // 物业类型
    public ItemList youhuiType;  // 优惠方式
    public ItemList feature;  // 特色标签

    public static class ItemList {
        public String sName;
        public List<Item> list = new ArrayList<>();
    }

    public static class Item {
        public int iCodeID;
        public String sName;
        public List<Item> children = new ArrayList<>();
    }

    /**
     * Stores min, max and step as given; this class itself relates none of them to the others.
     */
    public static class Range {
        public String sName;
        public String unit;
        public int min;
        public int max;
        public int step;
    }
}
