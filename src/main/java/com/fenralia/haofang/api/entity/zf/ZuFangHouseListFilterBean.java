/*
 * Plain data holder for list filter options that uses public fields without accessors. Most
 * dimensions are ItemList groups of coded Items, while totalPrice and acreage are Range bounds
 * with a step and a unit.
 */
package com.fenralia.haofang.api.entity.zf;

import java.util.ArrayList;
import java.util.List;

public class ZuFangHouseListFilterBean {
    public ItemList region; // <!-- 一级行政区 -->

    public ItemList subway; // <!-- 地铁别表 -->

    public Range totalPrice; // <!-- 租金范围 -->

    public ItemList layout; // <!-- 户型别表 -->

    public Range acreage; // <!-- 面积别表 -->

    public ItemList rentalType; // <!-- 出租方式 -->

    public ItemList decoration; // <!-- 装修程度 -->

    public ItemList layoutToilet; // <!-- 户型卫 -->

    public ItemList sourceChannel; // <!-- 房源渠道 -->

    public ItemList levelState; // <!-- 楼层状态别表 -->

    public ItemList sort; // <!-- 排序-->


    public static class Range {
        public String sName; // <!-- 名称 -->

        public int min; // <!-- 下限 -->

        public int max; // <!-- 上限 -->

        public int step; // <!-- 步骤 -->

        public String unit; //<!-- 单位 -->
    }

    public static class ItemList {
        public String sName; // <!-- 分类名称 -->

        public List<Item> list = new ArrayList<>();
    }

    public static class Item {
        public int iCodeID; // <!-- 字典编码 -->

        public String sName; // <!-- 名称 -->

        /**
         * Items nest through children to any depth. Like ItemList.list, this list starts empty
         * rather than null.
         */
        public List<Item> children = new ArrayList<>();
    }
}
