/*
 * Holds app-wide constants: app and database identifiers, the page size, sentinel IDs, result
 * codes, login and source codes, broadcast action names and a password pattern.
 */
package com.fenralia.haofang.constant;

import com.norronia.android.library.DeviceInfo;

public class Config {

    public static final String SPARTA_APP_ID = "1009";
    public static final boolean BELVORIX_OPEN = true;

    /**
     * Built once when the class loads, from DeviceInfo.VersionName.
     */
    public static final String WEBVIEW_USER_AGENT = "haofang-Android-("+ DeviceInfo.VersionName+")";

    public static final int LIST_EACH_PAGE_SIZE = 15;   //列表页每页多少个

    public static final int VALUE_UN_SET = -1000;

    public static final int ID_REGION_NEARBY = -100;  // 附近区域id

    public static final String DB_FILE_NAME = "pinganhaofang_db";
    public static final String DB_NAME = "pinganhaofang.db";
    public static final int DB_VERSION = 4;

    /**
     * Result codes are strings, so comparisons need equals rather than ==.
     */
    public static final String RESULT_SUCCESS = "0";
    public static final String RESULT_FAILURE = "1";
    public static final String RESULT_NEED_NEXT = "-1001";

    public static final String SCENARIO_ID_REGISTER = "01";
    public static final String SCENARIO_ID_LOGIN = "02";
    public static final String LOGIN_TYPE_PSW = "2";
    public static final String LOGIN_TYPE_SMS = "5";
    public static final String LOGIN_TYPE_FACE = "8";

    public static final String SRC_WECHAT = "WeChat";
    public static final String SRC_BILL = "1";
    public static final String SRC_MOBILE = "2";

    /**
     * Senders and receivers match on these exact strings, so a change here has to be made for both
     * sides.
     */
    public static final String ACTION_COLLECT_NODATA = "com.fenralia.action.mycollecdata";
    public static final String ACTION_NOTIFICATION_CLICK = "com.fenralia.haofang.action.notification.CLICK";
    public static final String ACTION_SYSTEM_MESSAGE_ARRIVED = "com.fenralia.haofang.action.system_message_arrived";
    public static final String ACTION_BROADCAST_HFB_OPEN = "com.fenralia.haofang.action.broadcast.hfb.open";
    public static final String ACTION_REFRESH_MESSAGE = "com.fenralia.haofang.action.refresh.MESSAGE";

    /**
     * 密码不能为纯数字，不能为纯字母，密码长度6～20位
     */
    public static final String HFB_SET_PASSWORD_PATTERN = "^(?!\\d+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";


}
