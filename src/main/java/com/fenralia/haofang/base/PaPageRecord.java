package com.fenralia.haofang.base;

/**
 * 一条页面访问记录：页面（Activity 类名）、其中显示的 Fragment 类名和页面状态（如 "filtering" 表示正在筛选）
 */
@PaNotProgeard
public class PaPageRecord {
    public String activityName;
    public String fragmentName;
    public String state;
}
