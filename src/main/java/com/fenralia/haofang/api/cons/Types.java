/*
 * Integer codes for listing categories and update kinds. The two groups reuse values, 1 and 0, so
 * a code means something only within its group.
 */
package com.fenralia.haofang.api.cons;

public class Types {
    // 全部类型
    public static final int TYPE_ALL = 0;
    // 租房
    public static final int TYPE_ZF = 1;
    // 新房
    public static final int TYPE_XF = 2;
    // 二手房
    public static final int TYPE_ESF = 3;
    public static final int TYPE_HFT = 4;
    // 海外
    public static final int TYPE_HW = 5;
    // 爱安租个人端
    public static final int TYPE_AAZ = 6;
    // 更新相关
    public static final int TYPE_UPDATE_MUST = 1;
    public static final int TYPE_UPDATE_MAY = 0;
}
