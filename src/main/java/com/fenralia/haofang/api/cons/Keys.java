/*
 * Holds shared constant strings and ints: "app-" prefixed device names, request parameter keys,
 * result codes, broadcast action names, a source type and tag names. As interface fields they are
 * implicitly public static final. Several keys share the same text: KEY_PAGE and KEY_PAGEINDEX are
 * both "iPage", KEY_RENT_TYPE and KEY_TYPE are both "type", and KEY_ID and KEY_ESF_HOUSE_ID are
 * both "id". Code that compares keys by value cannot tell these apart.
 */
package com.fenralia.haofang.api.cons;

import com.norronia.android.library.DeviceInfo;

public interface Keys {

    public String APP_IP = "app-ip";
    public String APP_OSVERSION = "app-osVersion";
    public String APP_DEVICEID = "app-deviceID";
    public String APP_DEVICEMODEL = "app-deviceModel";
    public String APP_CHANNEL = "app-channel";
    public String APP_SOURCE = "app-source";
    public String APP_TYPE = "app-type";
    public String APP_V = "app-v";
    public String APP_MAC = "app-mac";
    public String APP_M = "app-m";

    public String KEY_PAGE = "iPage";
    public String KEY_PAGE_INDEX = "page";
    public String KEY_ROWS = "iRows";
    public String KEY_PAGE_ROWS = "rows";
    public String KEY_PAGE_SIZE = "page_size";
    public String KEY_NAME = "name";
    public String KEY_ID = "id";

    public String KEY_HFB_ID = "ihfbID";
    public String KEY_LOUPAN_ID = "iLoupanID";
    public String KEY_ZF_HOUSE_ID = "iHouseID";
    public String KEY_ZF_ROOM_ID = "iRoomID";
    public String KEY_HOUSE_ID = "iHousingID";
    public String KEY_OF_ICTRID = "iCtrID";
    /**
     * The same literal ZujindaiApi writes directly when it sends the login token; editing this
     * value does not change those requests.
     */
    public String KEY_TOKEN = "sToken";
    public String KEY_KEYWORD = "kw"; // 关键字
    public String KEY_HOUSE_TYPE = "houseType";
    public String KEY_SUBWAY_STATION = "iSubwayStationID";
    public String KEY_REGION = "region";
    public String KEY_IS_MORTGAGE = "iIsMortgage";
    public String KEY_MORTGAGE_TYPE = "iMortgageType";
    public String ISHOW_FIRST_PAGE = "iShowFirstPage";
    public String KEY_ROOM = "room";
    public String KEY_SUBWAY_LINE = "iSubwayLineID";
    public String KEY_MIN_PRICE = "minprice";
    public String KEY_MAX_PRICE = "maxprice";
    public String KEY_YOUHUI_TYPE = "youhuiType";
    public String KEY_RATE = "rate";
    public String KEY_LAYOUT = "layout";
    public String KEY_MOBILE = "sMobile";
    public String KEY_VISIT_TIME = "iVisitTime";

    public String KEY_AUTH_ID = "iAuthID";
    public String KEY_AUTH_PASSWORD_ID = "iAuthPassword";
    /**
     * ZujindaiApi also uses the literal "iUserID" directly rather than this constant, so the two
     * must be kept equal by hand.
     */
    public String KEY_USER_ID = "iUserID";
    public String KEY_USER_LOCK_ID = "iUserLockID";
    public String KEY_SMS_CODE = "sCaptcha";
    public String KEY_BANK_ID = "key_bank_id";
    public String KEY_BANK = "key_bank";

    public String KEY_HOUSE_ORDER_TYPE_ID = "order_type";
    public String KEY_MOBILE_ID = "iMobileID";
    public String KEY_BUSINESS_TYPE = "iType";
    // 贷款计算器相关
    public String KEY_LOAN_AMOUNT = "iAmount";
    public String KEY_LOAN_TIME = "iPayTime";

    public String KEY_CITY_ID = "cityid";
    public String KEY_CITY_ID_NEW = "iCityID";
    public String KEY_LAITITUDE = "lat";
    public String KEY_LONGITUDE = "lng";
    public String KEY_RADIUS = "radius";
    public String KEY_SIGN = "sign";
    public String KEY_OS = "os";

    public String KEY_RENT_TYPE = "type";
    /**
     * Same text as KEY_RENT_TYPE, so a map keyed by these constants holds only one of the two
     * values.
     */
    public String KEY_TYPE = "type";
    public String KEY_LOAN_ID = "iLoanId";

    public int CITY_ID_DEFAULT = -1;

    // ========================================= 二手房  参数相关 ---- START =================================
    public String KEY_ESF_CITY_ID = "city_id";
    public String KEY_ESF_LOUPAN_ID = "loupan_id";
    public String KEY_ESF_HOUSE_ID = "id";

    public String KEY_ESF_FLOOR = "floor_new";
    public String KEY_ESF_SUBWAY_LINE = "subway_line_id";
    public String KEY_ESF_MIN_PRICE = "total_min_price";
    public String KEY_ESF_MAX_PRICE = "total_max_price";
    public String KEY_ESF_HOUSE_AGE = "house_age";
    public String KEY_ESF_MIN_AREA = "space_min";
    public String KEY_ESF_MAX_AREA = "space_max";

    public String KEY_ESF_RADIUS = "r";
    public String KEY_COMMUNITYIDS = "communityids";

    /**
     * Duplicates KEY_PAGE's "iPage"; the second-hand-house section pairs it with iPageSize, while
     * KEY_PAGE pairs with KEY_ROWS's "iRows".
     */
    public String KEY_PAGEINDEX = "iPage";
    public String KEY_PAGESIZE = "iPageSize";

    public String KEY_FROM = "_from";
    
    // ========================================= 二手房  参数相关 ---- END ===================================

    public int CODE_FINISH_CURRENT = 999997;
    public int CODE_TOKEN_TIME_OUT = 200001;
    public int CODE_TO_MAIN = 999998;
    public int CODE_APP_EXIT = 999999;

    // action
    public String LOGIN_ACTION = DeviceInfo.AppName + "LOGIN_ACTION";
    /**
     * These action names are compile-time constants only if DeviceInfo.AppName is one. Otherwise
     * they are fixed from its value when Keys is first initialized and do not follow later
     * changes.
     */
    public String TOKEN_ACTION = DeviceInfo.AppName + "TOKEN_ACTION";
    public String EXIT_ACTION = DeviceInfo.AppName + "EXIT_ACTION";
    public String MAIN_ACTION = DeviceInfo.AppName + "MAIN_ACTION";
    public String FINISH_CURRENT_ACTION = DeviceInfo.AppName + "FINISH_CURRENT_ACTION";

    public int TYPE_HF_APP = 1;// 来源:好房app

    public String TAG_AD_HOME_PAGE_INFO = "ad_home_page_info";
    public String TAG_LAUNCH_ANDROID = "launch_android";

}
