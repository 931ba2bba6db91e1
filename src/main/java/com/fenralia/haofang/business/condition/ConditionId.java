package com.fenralia.haofang.business.condition;

/**
 * 筛选条件分组的编号（ConditionItem.code）。同一父条件下的编号互不相同；
 * 服务端下发的条件项用自己的编号，0 为“全部”，-100 为“附近”。
 */
public interface ConditionId {
    /**
     * 区域、地铁同时也是它们在区域根条件 children 中的位置
     */
    int REGION = 0;
    int SUBWAY = 1;

    /**
     * 总价（租房的租金项也用此编号）
     */
    int TOTAL_PRICE = 2;
    int PRICE = TOTAL_PRICE;
    int UNIT_PRICE = 3;
    int AVERAGE_PRICE = 4;
    int PRICE_ROOT = 5;

    int FEATURE = 6;
    int BENEFIT = 7;
    int SALE_STATE = 8;
    int HOUSE_TYPE = 9;

    /**
     * 面积
     */
    int AREA = 10;
    int BUILDING_AREA = AREA;
    int DECORATION = 11;
    int FLOOR = 12;

    int LAYOUT = 13;
    int SITUATION = 14;
    int CHECK_IN_TIME = 15;
    int OTHER = 16;
    /**
     * 公寓品牌
     */
    int BRAND = 17;
    int APARTMENT_BRAND = BRAND;
    int RENTAL_TYPE = 18;

    /**
     * 自定义范围（价格输入框），排在同级预设项之后
     */
    int CUSTOM_RANGE = -1;
    int CUSTOM_PRICE = CUSTOM_RANGE;
}
