package com.fenralia.haofang.statsdk.constants;

/**
 * 统计sdk配置
 */
public class StaticsConfig {
    /**
     * 调试日志开关，initStatSdkDebug 时设置
     */
    public static boolean debugLog = false;

    /**
     * 数盟设备id，查询结果存于 "包名_dna" 的 device_id 中，未取到时为 "null"
     */
    public static String deviceId = "";

    /**
     * 统计数据上报路径，拼在事件域名之后
     */
    public static final String UPLOAD_PATH = "statistics/upload";

    /**
     * 数据库名称
     */
    public static final String DB_NAME = "pa_statics.db";
}
