/*
 * Holds the filter options for a second-hand house list. Each categorical filter is an ItemList of
 * named, coded Items whose children can nest further options. Total price and building area are
 * numeric Ranges instead. All members are public fields that are filled directly, with no
 * accessors.
 */
package com.fenralia.haofang.api.entity.esf;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseListFilterBean {

    public static class ItemList {
        public String sName;
        public List<Item> list = new ArrayList<>();
    }

    public static class Item {
        public String sName;
        public int iCodeID;
        /**
         * Starts as an empty list rather than null, so a leaf option that never receives children
         * can still be iterated.
         */
        public List<Item> children = new ArrayList<>();
    }

    public static class Range {
        public String sName;
        public int max;
        public int min;
        public int step;
        public String unit;
    }

    public ItemList region; // 商圈
    public ItemList subway; // 地铁
    public ItemList houseType; // 类型
    public ItemList layout; // 室
    public ItemList layoutToilet; // 卫
    public ItemList floor; // 楼层
    public ItemList feature; // 特色
    public ItemList orientation; // 朝向
    public ItemList houseAge; // 楼龄
    public Range totalPrice; // 总价
    public Range acreage; // 建筑面积
    public ItemList sort; // 排序
}
