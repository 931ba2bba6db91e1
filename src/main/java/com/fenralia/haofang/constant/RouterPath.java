/*
 * Holds the route paths and extra-parameter key names that pages use to open one another and pass
 * data, plus a few int request, result and source codes. There are no methods or instance state,
 * only static final constants. Each route path is usually followed by the KEY_ constants its
 * target page reads, so a sender and a receiver match only while both use the same constant. Every
 * field is a compile-time constant set from a literal, so Java copies the value into each class
 * that references it. A changed value therefore takes effect in a caller only after that caller is
 * recompiled.
 */
package com.fenralia.haofang.constant;

/**
 * 路由地址
 * <p>
 */

public class RouterPath {

    /**
     * Request code for the commute search round trip. A caller compares the code that comes back
     * with this constant to know the reply belongs to its commute search, so it must stay distinct
     * from other request codes that caller uses.
     */
    public static final int REQUEST_CODE_COMMUTE_SEARCH = 123;
    /**
     * Success is 1 and failure is 2, so a plain equality test on the returned result tells the two
     * outcomes apart.
     */
    public static final int RESULT_COMMUTE_SEARCH_SUCCESS = 1;
    public static final int RESULT_COMMUTE_SEARCH_FAILED = 2;


    /**
     * Route of the in-app web page; the KEY_INNER_BROWSER_ constants that follow name the extras
     * it reads, such as title, address, post flag, cookies and params.
     */
    public static final String COMMON_INNER_BROWSER = "/view/webview";
    public static final String KEY_INNER_BROWSER_TITLE = "title";
    /**
     * The address key is "_url" with a leading underscore, while the VR key further down is "url".
     * An address written under this name is not picked up by a reader using the VR key.
     */
    public static final String KEY_INNER_BROWSER_URL = "_url";
    public static final String KEY_INNER_BROWSER_RIGHT_TITLE = "right_title";
    /**
     * Selects how the address is opened. This class defines three values for it, all compared as
     * plain strings: the keep and blank values just below and the system browser value declared
     * further down.
     */
    public static final String KEY_INNER_BROWSER_OPEN_WITH = "_openWith";
    public static final String VALUE_INNER_BROWSER_OPEN_WITH_KEEP = "webView_Keep";
    public static final String VALUE_INNER_BROWSER_OPEN_WITH_BLANK = "webView_Blank"; // 由于webview是单例的模式，因此要新打开一个webview时候，可以传递参数使用这个页面,需要将老的页面finish掉，才能获取到新的页面也就是需要传递参数  IS_ACTIVITY_ON

    public static final String KEY_INNER_BROWSER_PARAMS = "params";
    public static final String KEY_INNER_BROWSER_COOKIES = "cookies";
    public static final String KEY_INNER_BROWSER_IS_POST = "is_post";
    public static final String KEY_INNER_BROWSER_IS_NO_CACHE = "is_no_cache";
    public static final String KEY_INNER_BROWSER_VISIT_TYPE = "page_type";
    public static final String KEY_SHARE_DATA = "share_data";
    public static final String KEY_INNER_BROWSER_IS_ACTIVITY_ON = "is_activity_on";
    public static final String KEY_INNER_BROWSER_IS_FROM = "is_from_where";//1代表公共管理


    public static final String COMMON_MAIN = "/view/commonMain";
    public static final String KEY_COMMON_MAIN_INDEX = "selectedIndex";


    public static final String COMMON_NEW_SEARCH = "/view/commonNewSearch";
    /**
     * Each of these four search keys has a value equal to its own name without the KEY_ prefix, in
     * lower case, so a key seen in logged extras maps straight back to its constant.
     */
    public static final String KEY_ONE_LEVEL_SEARCH_NEW_PAGE_JUMPLOCATION = "one_level_search_new_page_jumplocation";
    public static final String KEY_ONE_LEVEL_HOME_PAGE_TO_SEARCH_PAGE = "one_level_home_page_to_search_page";
    public static final String KEY_ONE_LEVEL_HOME_PAGE_TO_SEARCH_PAGE_TO_TWO_LIST_PAGE = "one_level_home_page_to_search_page_to_two_list_page";
    public static final String KEY_ONE_LEVEL_XF_ESF_ZF_PAGE_JUMPLOCATION = "one_level_xf_esf_zf_page_jumplocation";

    public static final String COMMON_GUIDE = "/view/commonGuide";
    public static final String COMMON_GUIDE_SELECT = "/view/commonGuideSelect";
    public static final String COMMON_HOUSE_PREFERENCE = "/view/commonPreference";
    public static final String COMMON_SELECT_CITY = "/view/commonSelectCity";
    public static final String COMMON_BACKDOOR = "/view/commonBackDoor";

    /**
     * * 接口：通过百度地图 uri scheme 方式调起客户端的地图进行位置展示，或路线规划
     */
    public static final String COMMON_MAP = "/view/commonMap";
    /**
     * 地图模式
     * loc    显示单点地址或根据经纬度定位显示信息
     * around 附近模式
     * busline 公交模式
     * direction 范围查询
     */
    public static final String KEY_COMMON_MAP_BUSINESS_TYPE = "type";
    /**
     * "back_intent" is also the value of the back-intent keys of the new house, old house and rent
     * house lists. One extra written under this name is read by any of those four constants.
     */
    public static final String KEY_COMMON_MAP_BACK_INTENT = "back_intent";

    public static final String COMMON_LOADING = "/view/homeTabView";
    public static final String KEY_FROM_LOADING = "fromLoading";
    public static final String KEY_LOAD_WEBVIEW = "/view/is_webview_info";

    public static final String NEW_HOUSE_INDEX_REGIONAL_BILL_BOARD = "/view/newHouseIndexRegionalBillBoard";
    public static final String KEY_NEW_HOUSE_INDEX_REGIONAL_BILL_BOARD_AREA_ID = "area_id";

    /**
     * 新房楼盘列表页
     * 特殊按钮业务 leftTitle-左侧按钮标题，leftTip-左侧按钮描述， rightTitle-右侧按钮标题， rightTip-右侧按钮描述
     */
    public static final String NEW_HOUSE_LIST = "/view/newHouseList";
    /**
     * Several filter key values are shared with other lists. "_keyWord" is also used by the
     * community, old house and rent lists, and "_minPrice" and "_maxPrice" by the old house and
     * rent lists. Those filters therefore keep their names when passed between these pages.
     */
    public static final String KEY_NEW_HOUSE_LIST_KEYWORD = "_keyWord";
    public static final String KEY_NEW_HOUSE_LIST_HOUSE_TYPE = "_houseType";
    public static final String KEY_NEW_HOUSE_LIST_LAYOUT_TYPE = "_layoutType";
    public static final String KEY_NEW_HOUSE_LIST_SALE_STATE = "_saleState";
    /**
     * "_regionId" is also the rent list's region key, so a region filter carries over between the
     * new house list and the rent list unchanged.
     */
    public static final String KEY_NEW_HOUSE_LIST_REGION_ID = "_regionId";
    public static final String KEY_NEW_HOUSE_LIST_SUBWAY_LINE_ID = "_subwayLineId";
    public static final String KEY_NEW_HOUSE_LIST_SUBWAY_LINE_STATION_ID = "_subwayLineStationIds";
    public static final String KEY_NEW_HOUSE_LIST_MIN_PRICE = "_minPrice";
    public static final String KEY_NEW_HOUSE_LIST_MAX_PRICE = "_maxPrice";
    /**
     * "search_param" is the value of four constants, the new house, community, old house and rent
     * list search keys. A search parameter written for one list is readable by another under the
     * same name.
     */
    public static final String KEY_NEW_HOUSE_LIST_SEARCH_PARAM = "search_param";
    public static final String KEY_NEW_HOUSE_LIST_BACK_INTENT = "back_intent";
    //在用户登录后直接跳转到页面时候使用，此时使用是否登录来判断可能出现Activity还未完全初始化，导致showLoadingDialog()错误问题
    public static final String KEY_NEW_HOUSE_LIST_RESERVED_PARAM = "reservedParams";

    /**
     * 新房楼盘详情页
     * 特殊按钮业务 leftTitle-左侧按钮标题，leftTip-左侧按钮描述， rightTitle-右侧按钮标题， rightTip-右侧按钮描述
     */
    public static final String NEW_HOUSE_DETAIL_INFO = "/view/newHouseDetail";
    /**
     * "_id" is the value of many id keys here, among them the new house detail, group sign-up,
     * group detail, community list, bind card, rent detail, oversea detail, apartment detail and
     * old house detail keys. The key name alone does not tell which page an id was meant for.
     */
    public static final String KEY_NEW_HOUSE_DETAIL_ID = "_id";

    /**
     * 经纪人报名页
     */
    public static final String NEW_HOUSE_GROUP_SIGN_UP = "/view/watchHouseApply";
    public static final String KEY_NEW_HOUSE_GROUP_SIGN_UP_ID = "_id";
    public static final String KEY_NEW_HOUSE_GROUP_SIGN_UP_NAME = "_name";
    public static final String KEY_NEW_HOUSE_GROUP_SIGN_UP_JOIN_NUMBER = "join_number";//predelivery is join
    public static final String KEY_NEW_HOUSE_GROUP_SIGN_UP_POSITION = "postion";//predelivery is position
    /**
     * Unlike the other sign-up keys, this value keeps a "key_" prefix inside the string itself, so
     * readers must use this constant rather than a retyped name.
     */
    public static final String KEY_NEW_HOUSE_GROUP_SIGN_UP_IS_SINGN_UP_KFT = "key_is_singn_up_kft";
    /**
     * 经纪人详情页
     */
    public static final String NEW_HOUSE_GROUP_DETAIL = "/view/watchHouseDetail";
    public static final String KEY_NEW_HOUSE_GROUP_DETAIL_ID = "_id";
    public static final String KEY_NEW_HOUSE_GROUP_DETAIL_BEAN = "bean";

    /**
     * 经纪人首页
     */
    public static final String NEW_HOUSE_GROUP_LIST = "/view/watchHouseList";

    public static final String NEW_HOUSE_ALBUM_LIST = "/view/newHouseAlbumList";
    /**
     * "type" is also the value of the map business type key and of the commute list, commute map
     * and commute route detail type keys. These five keys differ only in their constant names.
     */
    public static final String KEY_NEW_HOUSE_ALBUM_LIST_TYPE = "type";
    public static final String KEY_NEW_HOUSE_ALBUM_LIST_DATA_LIST = "data_list";

    public static final String KEY_NEW_HOUSE_VOD_ID = "vodId";
    public static final String KEY_NEW_HOUSE_VOD_NAME = "vodName";
    public static final String KEY_NEW_HOUSE_VOD_URL = "vodUrl";

    /**
     * Most routes in this class start with "/view/" and a few with "/service/"; this one begins
     * with "/newHouse/" instead.
     */
    public static final String NEW_HOUSE_BRAND_LIST = "/newHouse/brand/list";

    public static final String NEW_HOUSE_PLAY_VR = "/view/newHousePlayVr";

    public static final String NEW_HOUSE_BUILDING_DETAIL_INFO = "/view/newHouseBuildingDetail";
    /**
     * "buiding_id" is used by no other key in this class, so the building detail page finds its id
     * only under this exact constant.
     */
    public static final String KEY_NEW_HOUSE_BUIDING_LOUPAN_ID = "buiding_id";

    public static final String NEW_HOUSE_BRAND_ALL_COMMENT = "/view/newHouseAllComment";
    /**
     * The comment pages use bare "id" and "name" without an underscore, unlike the "_id" keys
     * above. The write-comment key is also "id", so one id extra serves both comment routes.
     */
    public static final String KEY_NEW_HOUSE_BRAND_ALL_COMMENT_LOUPAN_ID = "id";
    public static final String KEY_NEW_HOUSE_BRAND_ALL_COMMENT_LOUPAN_NAME = "name";
    public static final String KEY_NEW_HOUSE_BRAND_ALL_COMMENT_LIST = "comment_list";

    public static final String NEW_HOUSE_BRAND_WRITE_COMMENT = "/view/newHouseWriteComment";
    public static final String KEY_NEW_HOUSE_BRAND_WRITE_COMMENT_ID = "id";


    public static final String COMMUNITY_RELATED = "/view/communityRelated";

    /**
     * 小区列表页
     */
    public static final String COMMUNITY_LIST = "/view/communityList";
    public static final String KEY_COMMUNITY_LIST_ID = "_id";
    public static final String KEY_COMMUNITY_LIST_KEYWORD = "_keyWord";
    public static final String KEY_COMMUNITY_LIST_SEARCH_PARAM = "search_param";
    public static final String KEY_COMMUNITY_LIST_DATA = "communityData";
    public static final String KEY_COMMUNITY_OLD_HOUSE_DATA = "oldHouseData";

    //悟空理财
    public static final String HAOFANGBAO_COMMON = "/view/resetPayPasswd";


    /**
     * One of the routes under "/service/" rather than "/view/"; the bind callback route further
     * down also uses that prefix.
     */
    public static final String USER_CENTER_LOGIN = "/service/checkLogin";

    public static final String USER_CENTER_FACE_DETECT = "/view/facedetect";

    public static final String USER_CENTER_ACCOUNT = "/view/userCenterAccount";

    public static final String KEY_SEARCH_IS_SINGLE_BUSINESS = "is_single_business";


    /**
     * 通过浏览器打开，浏览器的scheme
     */
    public static final String VALUE_INNER_BROWSER_OPEN_WITH_SYS_BROWSER = "browser";


    public static final String USER_CENTER_MY_BANK = "/view/userCenterMyBank";


    public static final String USER_CENTER_BANK_SELECT = "/view/userCenterBankSelect";


    public static final String USER_CENTER_BIND_CARD = "/view/userCenterBindCard";

    //分销
    public static final String USER_CENTER_BIND_REFEREE = "/view/userCenterBindReferee";
    //绑定微信
    public static final String USER_CENTER_BIND_WECHAT = "/view/userCenterBindWechat";

    public static final String KEY_USER_CENTER_BIND_CARD_ID = "_id";

    /**
     * The bind-card page takes an id under "_id" and a count under "_size"; no other key in this
     * class uses "_size".
     */
    public static final String KEY_USER_CENTER_BIND_CARD_CARD_LIST_SIZE = "_size";

    public static final String USER_CENTER_BANK_DETAIL = "/view/userCenterBankDetail";

    public static final String USER_CENTER_ADVANCED_VERIFY_ACCOUNT = "/view/advancedVerifyAccount";

    public static final String KEY_USER_CENTER_ADVANCED_VERIFY_ACCOUNT_FROM = "from";

    public static final String USER_CENTER_SETTING = "/view/userCenterSetting";

    public static final String USER_CENTER_FIND_PASSWORD = "/view/userCenterFindPw";
    /**
     * The find-password page reads its origin under "jump_from", unlike the "from" keys used
     * elsewhere. A value put under the shared "from" name is not seen here.
     */
    public static final String KEY_USER_CENTER_FIND_PASSWORD_FROM = "jump_from";
    /**
     * 忘记密码
     */
    public static final String USER_CENTER_FORGET_PASSWORD = "/view/userCenterForgetPw";


    public static final String USER_CENTER_AUTHENTICATE = "/view/userCenterAuthenticate";


    public static final String USER_CENTER_MYCOLLECT = "/view/userCenterMycollect";

    public static final String USER_CENTER_MY_COUPONS_LIST = "/view/userCenterMyCouponsList";

    public static final String USER_CENTER_REMAINING_LOAN = "/view/userCenterRemainingLoan";


    /**
     * 旧房列表页
     */
    public static final String OLD_HOUSE_LIST = "/view/secondHandList";
    public static final String KEY_OLD_HOUSE_LIST_PRICE_MIN = "_minPrice";
    public static final String KEY_OLD_HOUSE_LIST_PRICE_MAX = "_maxPrice";
    public static final String KEY_OLD_HOUSE_LIST_LAYOUT_TYPE = "_layoutType";
    public static final String KEY_OLD_HOUSE_LIST_SELECTED_TAG = "_selectedTag";
    public static final String KEY_OLD_HOUSE_LIST_KEYWORD = "_keyWord";
    /**
     * Old house area bounds use "_minArea" and "_maxArea", while the rent list uses "_spaceMin"
     * and "_spaceMax". An area range passed from the old house list to the rent list has to be
     * rewritten under the rent keys. Price bounds need no such change, since both lists use
     * "_minPrice" and "_maxPrice".
     */
    public static final String KEY_OLD_HOUSE_LIST_AREA_MIN = "_minArea";
    public static final String KEY_OLD_HOUSE_LIST_AREA_MAX = "_maxArea";
    public static final String KEY_OLD_HOUSE_LIST_SEARCH_PARAM = "search_param";
    public static final String KEY_OLD_HOUSE_LIST_BACK_INTENT = "back_intent";
    //在用户登录后直接跳转到页面时候使用，此时使用是否登录来判断可能出现Activity还未完全初始化，导致showLoadingDialog()错误问题
    public static final String KEY_OLD_HOUSE_LIST_RESERVED_PARAM = "reservedParams";

    /**
     * 租房列表页
     */
    public static final String RENT_HOUSE_LIST = "/view/rentingList";
    public static final String KEY_RENT_HOUSE_LIST_CITY = "_city";
    public static final String KEY_RENT_HOUSE_LIST_KEYWORD = "_keyWord";
    public static final String KEY_RENT_HOUSE_LIST_REGION_ID = "_regionId";
    public static final String KEY_RENT_HOUSE_LIST_COMMUNITY_ID = "_communityId";
    public static final String KEY_RENT_HOUSE_LIST_PRICE_MIN = "_minPrice";
    public static final String KEY_RENT_HOUSE_LIST_PRICE_MAX = "_maxPrice";
    public static final String KEY_RENT_HOUSE_LIST_SPACE_MIN = "_spaceMin";
    public static final String KEY_RENT_HOUSE_LIST_SPACE_MAX = "_spaceMax";
    public static final String KEY_RENT_HOUSE_LIST_ROOM_NUM = "_roomNum";
    public static final String KEY_RENT_HOUSE_LIST_RENT_TYPE = "_rentType";
    public static final String KEY_RENT_HOUSE_LIST_RENT_STYLE = "_rentStyle";
    public static final String KEY_RENT_HOUSE_LIST_SOURCE = "_source";
    public static final String KEY_RENT_HOUSE_LIST_SITUATION = "_situation";
    public static final String KEY_RENT_HOUSE_LIST_CHECKINTIME = "_checkInTime";
    public static final String KEY_RENT_HOUSE_LIST_OTHER = "_other";
    public static final String KEY_RENT_HOUSE_LIST_SEARCH_PARAM = "search_param";
    public static final String KEY_RENT_HOUSE_LIST_BACK_INTENT = "back_intent";
    /**
     * The rent list uses the same "reservedParams" name as the new and old house lists, so all
     * three reserved keys share one value.
     */
    public static final String KEY_RENT_HOUSE_LIST_RESERVED_PARAM = "reservedParams";

    /**
     * 租房详情页
     */
    public static final String RENT_HOUSE_DETAIL_INFO = "/view/rentDetail";
    /**
     * Although named INDEX, this key's value is "_id", like the other detail id keys. The "_type"
     * key beside it has the same value as the old house detail type key.
     */
    public static final String KEY_RENT_HOUSE_DETAIL_INDEX = "_id";
    public static final String KEY_RENT_HOUSE_DETAIL_TYPE = "_type";

    public static final String RENT_HOUSE_ALL_ROOMS = "/view/rentHouseAllRooms";

    public static final String RENT_HOUSE_BUILDING_DETAIL = "/view/aazBrandMansionDetail";
    public static final String KEY_RENT_HOUSE_BUILDING_DETAIL_ID = "_id";

    public static final String RENT_HOUSE_HOUSE_RECORD = "/view/rentHouseHouseRecord";

    /**
     * 海外房产
     */
    public static final String OVERSEA_HOUSE_LIST = "/view/overSeasList";
    public static final String OVERSEA_DETAIL = "/view/overSeasDetail";
    public static final String KEY_OVERSEA_DETAIL_ID = "_id";
    /**
     * Despite BEAN in its name, the value is "name", the same string as the community detail name
     * key and the chat page name key.
     */
    public static final String KEY_OVERSEA_DETAIL_BEAN = "name";

    /**
     * 大家都在看详情
     */
    public static final String COMMUNITY_DETAIL_HISTORY = "/view/communityDetailHistory";

    //活动
    public static final String COMMON_ALBUM = "/view/commonAlbum";


    public static final String USER_CENTER_NAME_CHANGE = "/view/userCenterNameChange";

    /**
     * 消息的中心的通知存储值
     */
    public static final String UC_TAXES_NEW_TAG_STATUS = "uc_taxes_new_tag_status";
    public static final String USER_CENTER_INVALID_QR_CODE = "/view/userCenterNoShow";
    public static final String KEY_USER_CENTER_INVALID_QR_CODE_URL = "qrcodeUrl";

    /**
     * 查看大图
     */
    public static final String IM_SHOW_BIG_IMAGE = "/view/imShowBigImage";
    public static final String KEY_IM_SHOW_BIG_IMAGE_URI = "uri";


    public static final String DYNAMICS_LIST = "/view/xfnewsList";
    public static final String KEY_DYNAMICS_LIST_ID = "_id";
    public static final String KEY_DYNAMICS_LIST_PHONE_NUM = "_phone";

    public static final String DYNAMICS_WEB = "/view/xfnewsWeb";

    public static final String USER_CENTER_SETTING_ABOUT = "/view/userCenterSettingAbout";

    /* 账务中心 */
    // 无悟空账户或者悟空余额获取失败
    public static final String USER_CENTER_ACCOUNT_MANAGE = "/view/userCenterAccountManage";

    public static final String USER_CENTER_AUTHENTICATE_RESULT = "/view/userCenterAuthenticateResult";//实名认证中

    public static final String COMMON_SINGLE_ALBUM = "/view/commonSingleAlbum";


    public static final String COMMON_VR = "/view/commonVr";//通用vr路由
    public static final String KEY_COMMON_VR_URL = "url";

    public static final String MAP_DETAIL = "/view/mapDetail";
    public static final String MAP_DETAIL_SEARCH = "/view/mapSearch";

    //通用（公共）升级页
    public static final String COMMON_UPGRADE = "/view/upgrade";
    /**
     * "data" is also the value of the booking room, apartment list and old house agent data keys,
     * so these four keys read the same extra name.
     */
    public static final String KEY_COMMON_UPGRADE_DATA = "data";

    /**
     * 周边通勤
     */
    public static final String COMMUTE_SET_TARGET = "/view/commuteHouse";
    public static final String COMMUTE_SEARCH_ADDRESS = "/view/commuteSearchAddress";

    public static final String COMMUTE_LIST = "/view/commuteList";
    /**
     * Every commute list key here has exactly the same value as its commute map counterpart:
     * address, latitude, longitude, type, time, min_price, max_price and extra_condition.
     */
    public static final String KEY_COMMUTE_LIST_ADDRESS = "address";
    public static final String KEY_COMMUTE_LIST_LATITUDE = "latitude";
    public static final String KEY_COMMUTE_LIST_LONGITUDE = "longitude";
    public static final String KEY_COMMUTE_LIST_TYPE = "type";
    public static final String KEY_COMMUTE_LIST_TIME = "time";
    public static final String KEY_COMMUTE_LIST_MIN_PRICE = "min_price";
    public static final String KEY_COMMUTE_LIST_MAX_PRICE = "max_price";
    public static final String KEY_COMMUTE_LIST_EXTRA_CONDITION = "extra_condition";

    public static final String COMMUTE_MAP = "/view/commuteMap";
    /**
     * Because the list and map key values match one for one, extras built for the commute list can
     * be forwarded to the commute map without renaming. Changing a value in one set without the
     * other removes that match.
     */
    public static final String KEY_COMMUTE_MAP_ADDRESS = "address";
    public static final String KEY_COMMUTE_MAP_LATITUDE = "latitude";
    public static final String KEY_COMMUTE_MAP_LONGITUDE = "longitude";
    public static final String KEY_COMMUTE_MAP_TYPE = "type";
    public static final String KEY_COMMUTE_MAP_TIME = "time";
    public static final String KEY_COMMUTE_MAP_MIN_PRICE = "min_price";
    public static final String KEY_COMMUTE_MAP_MAX_PRICE = "max_price";
    public static final String KEY_COMMUTE_MAP_EXTRA_CONDITION = "extra_condition";

    public static final String COMMUTE_ROUTE_DETAIL = "/view/commuteRouteDetail";
    /**
     * The route detail uses two pairs of keys, start/end and from/to. "from" is the same string as
     * the public, chat page, verify account and route detail from keys.
     */
    public static final String KEY_COMMUTE_ROUTE_DETAIL_START = "start";
    public static final String KEY_COMMUTE_ROUTE_DETAIL_END = "end";
    public static final String KEY_COMMUTE_ROUTE_DETAIL_FROM = "from";
    public static final String KEY_COMMUTE_ROUTE_DETAIL_TO = "to";
    public static final String KEY_COMMUTE_ROUTE_DETAIL_TYPE = "type";

    /**
     * me-->userCenterAccount-->universalAccount (facade)
     */

    public static final String COMMON_UNIVERSAL_ACCOUNT = "/view/universalAccount";


    /*
     * 万能密钥达平安之家：预约看房
     */

    public static final String RENT_HOUSE_BOOKING_ROOM = "/view/rentHouseBookingRoom";
    public static final String KEY_RENT_HOUSE_BOOKING_ROOM_ID = "id";
    public static final String KEY_RENT_HOUSE_BOOKING_ROOM_DATA = "data";
    public static final String BOOKING_ROOM_RESULT = "/view/bookingroomResult";
    public static final String KEY_BOOKING_ROOM_RESULT_ERROR_MSG = "error_msg";
    /**
     * "is_success" is also the value of KEY_USER_CENTER_MYBANK_SET_PW_IS_SUCCESS, so both results
     * report success under one name.
     */
    public static final String KEY_BOOKING_ROOM_RESULT_IS_SUCCESS = "is_success";

    /*
     * 万能密钥平安之家：优惠券列表
     */
    public static final String RENT_HOUSE_COUPONS_CENTER = "/view/rentHouseCouponsCenter";
    public static final String RENT_HOUSE_COUPON_DETAIL = "/view/rentHouseCouponDetail";
    public static final String RENT_HOUSE_COUPON_SCOPE = "/view/rentHouseCouponScope";
    public static final String KEY_RENT_HOUSE_COUPON_BEAN = "couponBean";
    /**
     * The coupon pages use two different keys, "couponBean" and "couponId". A page reading one of
     * them does not find a value sent under the other.
     */
    public static final String KEY_RENT_HOUSE_COUPON_ID = "couponId";

    /*
     * 万能密钥达平安之家：生活服务聊天
     */
    public static final String IM_CHAT_PAGE = "/view/imChatPage";
    /**
     * Under this key the chat page receives one of the int source values below, 1 to 6. For
     * example, a sender using VALUE_IM_CHAT_PAGE_FROM_ZF puts 3 under "from", and the page tells
     * it apart from 6, VALUE_IM_CHAT_PAGE_FROM_MESSAGE_CENTER_HFZJ, by equality.
     */
    public static final String KEY_IM_CHAT_PAGE_FROM = "from";
    //房源相关的数据
    public static final String KEY_IM_CHAT_PAGE_HOUSE_INFO = "house_info";
    public static final String KEY_IM_CHAT_PAGE_IS_SHOW_HOUSE = "is_show_house";
    public static final String KEY_IM_CHAT_PAGE_ROOM = "room";
    public static final String KEY_IM_CHAT_PAGE_USER = "user";
    public static final String KEY_IM_CHAT_PAGE_NAME = "name";
    //来源类型
    public static final int VALUE_IM_CHAT_PAGE_FROM_XF = 1;
    /**
     * The six source values run from 1 to 6 with no gaps or repeats, so each number maps to
     * exactly one constant.
     */
    public static final int VALUE_IM_CHAT_PAGE_FROM_ESF = 2;
    public static final int VALUE_IM_CHAT_PAGE_FROM_ZF = 3;
    public static final int VALUE_IM_CHAT_PAGE_FROM_MESSAGE_CENTER_XF = 4;
    public static final int VALUE_IM_CHAT_PAGE_FROM_MESSAGE_CENTER_ESF = 5;
    public static final int VALUE_IM_CHAT_PAGE_FROM_MESSAGE_CENTER_HFZJ = 6;

    /*
     * 万能密钥达平安之家：预约看房反馈
     */
    public static final String RENT_HOUSE_VISIT_SCHEDULE_FEEDBACK = "/view/rentHouseVisitScheduleFeedback";
    public static final String KEY_RENT_HOUSE_VISIT_SCHEDULE_ORDER_ID = "orderId";
    public static final String KEY_RENT_HOUSE_VISIT_SCHEDULE_HOUSE_ID = "houseId";

    /*
     * 万能密钥达平安之家：平安通行证页
     */
    public static final String USER_CENTER_CAPTURE = "/view/userCenterCapture";

    /*
     * 万能密钥达平安之家：账户
     */

    public static final String USER_CENTER_MYASSETS = "/view/userCenterMyassets";

    /**
     * 语音识别
     */
    public static final String USER_CENTER_VOICE_RECOGNIZE = "/view/recognize";

    /**
     * Shares the value "from" with the chat page, verify account and route detail from keys. It
     * differs from the "_from" community detail key and the "jump_from" find-password key.
     */
    public static final String KEY_PUBLIC_FROM = "from";

    public static final String BIND_HAOFANG_ACCOUNT_WITH_YZT_REQUEST = "/view/bindPinganOne";
    public static final String BIND_HAOFANG_ACCOUNT_WITH_YZT_CALLBACK = "/service/bindCallback";

    public static final String NEW_HOUSE_INDEX = "/view/newHouseIndex";

    public static final String RENT_HOUSE_BRAND_HOME = "/view/newBrandApartment";
    public static final String BANK_CARD_CHECK_USER_CREDIT = "service/checkUserTrust";

    /**
     * 单列品牌公寓
     */
    public static final String APARTMENT_HOME = "/view/aazBrandMansionList";//品牌公寓单例
    public static final String KEY_APARTMENT_HOME_BUILD_TYPE = "_buildType";
    public static final String APARTMENT_LIST = "/view/aazBrandList";
    public static final String KEY_APARTMENT_LIST_DATA = "data";
    public static final String APARTMENT_DETAIL = "/view/aazBrandDetail";
    public static final String KEY_APARTMENT_DETAIL_ID = "_id";

    public static final String OLD_HOUSE_PUBLISH = "/view/oldHousePublish";

    //买房清册
    public static final String OLD_HOUSE_HISTORY = "/view/oldHouseHistory";
    /**
     * Old house history reads "id" rather than "_id", so an id sent with one of the "_id" keys is
     * not found here.
     */
    public static final String KEY_OLD_HOUSE_HISTORY_ID = "id";


    //跳转到小区详情
    public static final String COMMUNITY_DETAIL = "/view/communityDetail";
    public static final String COMMUNITY_DETAIL_NEW = "/view/communityDetailNew";

    public static final String KEY_COMMUNITY_DETAIL_ID = "_id";
    public static final String KEY_COMMUNITY_DETAIL_NAME = "name";
    /**
     * "_from" with an underscore is a separate name from the plain "from" keys, so the two are
     * never read interchangeably.
     */
    public static final String KEY_COMMUNITY_DETAIL_FROM = "_from";

    /**
     * 旧房详情
     */
    public static final String OLD_HOUSE_DETAIL_INFO = "/view/secondHandDetail";
    /**
     * Uses the shared "_id" value, so the old house detail id travels under the same name as the
     * other detail pages' ids.
     */
    public static final String KEY_OLD_HOUSE_DETAIL_ID = "_id";//房源id
    public static final String KEY_OLD_HOUSE_DETAIL_TYPE = "_type";
    //带经纪人进入聊天页，成功后需要finish页面
    public static final String KEY_OLD_HOUSE_DETAIL_CHAT_ID = "im_chat_id";

    /**
     * Another "data" key; it reads the same extra name as the upgrade, booking room and apartment
     * list data keys.
     */
    public static final String KEY_OLD_HOUSE_AGENT_DATA = "data";

    /**
     * 旧房-交易顾问
     */
    public static final String OLD_HOUSE_TRADE_SORT = "/view/oldHouseTradeSort";//旧房 -- 交易顾问
    /**
     * The trade advisor page reads "id", the same bare name as the comment and history keys, not
     * "_id".
     */
    public static final String KEY_OLD_HOUSE_TRADE_SORT_LOUPAN_ID = "id";

    /**
     * 用于处理我的缴税界面的回调
     */
    public static final int RESULT_USER_CENTER_MYBANK_SET_PW = 115;

    /**
     * These keys share the RESULT_USER_CENTER_MYBANK_SET_PW name prefix of the 115 code above.
     * They carry plain names such as "realName", "price" and "trade_no", and their is_success key
     * matches the booking room result key.
     */
    public static final String KEY_USER_CENTER_MYBANK_SET_PW_REAL_NAME = "realName";

    public static final String KEY_USER_CENTER_MYBANK_SET_PW_ID_NUMBER = "idNumber";

    public static final String KEY_USER_CENTER_MYBANK_SET_PW_IS_SUCCESS = "is_success";

    public static final String KEY_USER_CENTER_MYBANK_SET_PW_PRICE = "price";

    public static final String KEY_USER_CENTER_MYBANK_SET_PW_PRO = "pro";

    public static final String KEY_USER_CENTER_MYBANK_SET_PW_ACCOUNT = "account";

    public static final String KEY_USER_CENTER_MYBANK_SET_PW_SELECT_LIST = "select_list";

    public static final String KEY_USER_CENTER_MYBANK_SET_PW_TRADE_NO = "trade_no";

    public static final String KEY_USER_CENTER_MYBANK_SET_PW_CARD_ID = "card_id";

    public static final String KEY_USER_CENTER_MYBANK_SET_PW_PREFERENTIAL_SELECT = "preferential_select";

    /**
     * 余额提现
     */

    public static final String USER_CENTER_MYASSETS_MYMONEYNEW = "/view/userCenterMyassetsMymoney";


    /**
     * This path is the balance page path "/view/userCenterMyassetsMymoney" with "Tixian" appended,
     * so the two routes differ only in that suffix.
     */
    public static final String USER_CENTER_MYMONEYNEW_TIXIAN = "/view/userCenterMyassetsMymoneyTixian";

    public static final String USER_CENTER_MYHISTORY = "/view/userCenterMyhistory";              //我的-寻房记录

    public static final String USER_CENTER_FEEDBACK = "/view/userCenterFeedback";              //我的-意见反馈

}
