/*
 * Describes house-list filter options as public fields: ItemList entries nest child Items to any
 * depth, while acreage and total price use Range with min, max and step.
 */
package com.fenralia.haofang.api.entity.zf;

import java.util.ArrayList;
import java.util.List;

public class BrandHouseListFilterBean {

    public ItemList region;  // 区域
    public ItemList subway;  // 地铁
    public Range acreage; // 面积
    public Range totalPrice; // 房源总价
    public ItemList buildType; // 房屋类型
    public ItemList sort;   // 排序

    public static class ItemList {
        public String sName;
        public List<Item> list = new ArrayList<>();
    }

    /**
     * children starts as an empty list rather than null, so it can be iterated without a check
     * unless it is replaced.
     */
    public static class Item {
        public int iCodeID;
        public String sName;
        public List<Item> children = new ArrayList<>();
    }

    public static class Range {
        public String sName;
        public String unit;
        public int min;
        public int max;
        public int step;

    }
}
