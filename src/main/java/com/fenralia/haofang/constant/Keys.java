/*
 * Gathers the string names used as keys for stored values and passed parameters, plus integer
 * codes for page targets, origins, album modes and user-center entries. Every member is a public
 * static final field with a constant initializer, so Java copies each value into every class that
 * reads it, and a changed value only takes effect in classes recompiled against it. Nested classes
 * group related constants and are reached by qualified names such as Keys.Album.TYPE_OTHER. A
 * simple name can appear both here and in a nested class with a different value, so the qualifier
 * decides which value is read.
 */
package com.fenralia.haofang.constant;

/**
 * Keys定义全项目key.
 * <p/>
 */
@SuppressWarnings("unused")
public class Keys {
    /**
     * String keys match by exact, case-sensitive text. Renaming a field is harmless, but editing
     * its string means entries written under the old text are no longer found through the field.
     */
    public static final String KEY_DEV_ENV = "key_dev_env";
    public static final String KEY_PARAM = "params";
    public static final String KEY_RESERVED_PARAM = "reservedParams";
    /**
     * The values "to" and "from" carry no prefix, so any other key holding the same short text
     * would address the same entry in a shared map.
     */
    public static final String KEY_TO = "to";
    public static final String KEY_FROM = "from";
    /**
     * The value here is "key_word", so code that builds the key by hand must use that text and not
     * the field name.
     */
    public static final String KEY_KEYWORD = "key_word";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_REGION_ID = "region_id";
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    /**
     * VoiceRecognizeType.TITLE holds the same "title" text, so both fields address one entry
     * wherever they are used in the same map.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    /**
     * 收不到验证码时的帮助页面
     */
    public static final String URL_CHECK_CODE = "https://www.housing.example/sh/mobile/apphtml/yzm.html";
    public static final String KEY_STATUS = "key_status";
    public static final String KEY_BANK = "bank";
    public static final String KEY_PRIVILEGE_DATA = "privilege_data";
    public static final String KEY_CONDITION = "condition";
    public static final String KEY_COMMENT_LIST = "comment_list";
    public static final String KEY_CARD = "card";
    public static final String KEY_POSITION = "position";
    public static final String KEY_DATA = "data";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_TIME = "time";
    public static final String KEY_VALUE = "value";
    public static final String KEY_HELP_DATA = "help_data";
    public static final String KEY_LAYOUT_ID = "layout_id";
    public static final String KEY_SHARE_FORM_ISHAJ = "share_from_is_haj";
    public static final String KEY_INFOR_TITLE_ID = "key_infor_title_id";
    public static final String KEY_SHARE_DATA = "share_data";
    public static final String KEY_ZUFANG_DATA = "zufang_data";
    public static final String KEY_LOUPAN_DETAIL = "loupan_detail";

    /**
     * Each listing category has two keys: a ..._HISTORY key and a matching ..._HISTORY_ID key
     * below it, both starting with "key_" and ending in "_history" or "_history_id".
     */
    public static final String KEY_ESF_HISTORY = "key_esf_history";
    public static final String KEY_ZF_HISTORY = "key_zf_history";
    public static final String KEY_XF_HISTORY = "key_xf_history";
    /**
     * The value spells "hyf" while the field name says HWF. Lookups through the field are
     * unaffected, but a text search for stored data must use the value.
     */
    public static final String KEY_HWF_HISTORY = "key_hyf_history";
    public static final String KEY_ESF_HISTORY_ID = "key_esf_history_id";
    public static final String KEY_ZF_HISTORY_ID = "key_zf_history_id";
    public static final String KEY_XF_HISTORY_ID = "key_xf_history_id";
    public static final String KEY_HWF_HISTORY_ID = "key_hyf_history_id";
    public static final String KEY_MONEY = "money";


    /**
     * Unlike most keys in this block, the search parameter and house-type values carry no "key_"
     * prefix.
     */
    public static final String KEY_SEARCH_PARAM = "search_param";
    public static final String KEY_TO_IDENTITY_PAGE = "key_to_identity_page";
    public static final String KEY_TO_SMS_PAGE = "key_to_sms_page";
    public static final String KEY_HOUSE_FOUND_TYPE = "house_found_type";
    public static final String KEY_IS_DISPLAY_DLETE = "key_is_display_dlete";
    public static final String KEY_FROM_WHICH_ACTIVITY = "key_from_which_activity";
    public static final String KEY_LOUPAN_BRIEF_DATA = "loupan_brief_data";
    public static final String KEY_IS_SINGN_UP_KFT = "key_is_singn_up_kft";

    public static final String KEY_IS_FROM_DETAIL_METRO = "is_from_detail_metro";//是否自地铁列表页进入，是为1，否则0
    public static final String KEY_IS_FROM_DETAIL = "is_from_detail";
    public static final String KEY_IS_HOUSE_COOPERATION = "is_house_cooperation";
    public static final String KEY_ZF_BRAND_HOUSE = "key_zf_brand_house";//品牌租房原始资料

    public static final String KV_FLAG_RATE = "rate";

    public static final String KEY_HOT_LINE_NUM = "hot_line_num";

    public static final String KEY_PRE_ACTIVITY = "pre_activity";

    public static final String KEY_FROM_LIST_SINGN_UP_KFT_POSTION = "key_from_list_singn_up_kft_postion";

    public static final String KEY_PAGE_INFO = "key_page_info";//新页面的pageinfo

    //开心点
    public static final String KEY_LOAN_ORDER_STATUS_ID = "key_loan_order_status_id";
    public static final String KEY_ZJD_ORDER_STATUS_ID = "key_zjd_order_status_id";
    public static final String KEY_KFT_JOIN_NUMBER = "key_kft_join_number";


    public static final String KEY_KANFANG_TUAN = "key_kanfang_tuan";
    public static final String KEY_ZFPUBLISH = "key_zfpublish";   //租房是否未有发布主题
    public static final String KEY_H5_JUMP_HOME_PAGE = "key_h5_jump_home";  //h5用于跳转到主页的参数


    //当前所在城市的位置
    public static final String CURRENT_LOCATION = "current_location";
    /**
     * These values differ from KEY_LONGITUDE and KEY_LATITUDE ("longitude" and "latitude"), so a
     * current position and another position can sit side by side in one map without overwriting
     * each other.
     */
    public static final String KEY_CURRENT_LONGITUDE = "current_longitude";
    public static final String KEY_CURRENT_LATITUDE = "current_latitude";


    public static final String KEY_IS_FIRST_SAVE_MONEY = "is_fist_save_money"; //是否第一次进入省钱大法页

    //我的会话id和umid
    public static final String KEY_EXTRA_SESSION = "session";
    /**
     * The value "umId" has an upper-case I, and keys compare case-sensitively, so "umid" would
     * name a different entry.
     */
    public static final String KEY_EXTRA_UMID = "umId";

    public static final String KEY_HOUSE_ESTATE = "house_estate";

    //app自定义分享页签是否存在
    public static final String KEY_IS_EXIST = "is_exist";
    /**
     * The group name and group id keys form a pair with plain values and no prefix.
     */
    public static final String KEY_GROUP_NAME = "group_name";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_IS_SHOW_HISTROY = "is_show_history"; //选择城市页面是否显示历史记录
    public static final String KEY_IS_SHOW_NAVIGATION_BAR = "is_show_navigation_bar";//导航栏是否可见
    /***客聘买返bean*/
    public static final String KEY_OF_SELECTED_BEAN = "key_of_selected_bean";
    /***客聘买返是否登录获取订单*/
    public static final String KEY_OF_ORDER_INFO = "key_of_order_info";

    /***公交定制-公交方案参数*/
    public static final String KEY_COMMUTE_PARAM = "commute_param";

    // 我的资产金融
    public static final String UC_TAXES_SERVICE_NEW_ICON = "uc_taxes_service_new_icon";
    /**
     * The user-center keys all begin with "uc_" and match their field names in lower case, so the
     * value can be rebuilt from the name here.
     */
    public static final String UC_TRADE_HISTORY_INTER = "uc_trade_history_inter";
    public static final String UC_BANK_SERVICE_INTER = "uc_bank_service_inter";
    public static final String UC_TAXES_SERVICE_INTER = "uc_taxes_service_inter";
    public static final String UC_MY_QA_HOT_ICON = "uc_my_qa_hot_icon";
    public static final String UC_MY_QA_INTER = "uc_my_qa_inter";


    public static final String KEY_TRANSIT_ROUTES = "transit_routes";
    /**
     * The value is the camel-case "walkingDist", unlike the snake-case transit keys on either
     * side.
     */
    public static final String KEY_TRANSIT_ROUTE_WALKINGDIST = "walkingDist";
    public static final String KEY_TRANSIT_ROUTE_INDEX = "transit_route_index";

    /**
     * The map-route scheme, start and end keys share the "map_route_" prefix, while KEY_MAP_ROUTE
     * further down holds the bare "map_route".
     */
    public static final String KEY_MAP_ROUTE_SCHEME = "map_route_scheme";
    public static final String KEY_MAP_ROUTE_START = "map_route_start";
    public static final String KEY_MAP_ROUTE_END = "map_route_end";


    /**
     * 公共列表单个item背部点击item对应bean)
     */
    public static final String KEY_CENTER_ITEM = "center_item";
    /**
     * 公共列表单Grid条目item对应bean)
     */
    public static final String KEY_IMAGE_ITEM = "img_item";
    /**
     * 用于区分点击哪个事件的标志
     */
    public static final String KEY_LOUPAN_HFB_TYPE = "loupan_hfb_type";
    /**
     * KEY_LOUPAN_ID and KEY_LOUPAN hold different texts ("loupan_id" and "loupan"), so an id and a
     * full object can be passed under separate entries.
     */
    public static final String KEY_LOUPAN_ID = "loupan_id";
    public static final String KEY_LOUPAN = "loupan";
    public static final String KEY_OTHER_ITEMS = "other_items";


    /**
     * The value is "clazz", not the field name.
     */
    public static final String KEY_CLASS_NAME = "clazz";
    public static final String KEY_CHAT_ID = "im_chat_id";
    public static final String KEY_HFB_CONFIG = "key_hfb_config";
    public static final String KEY_NPS = "nps_config";

    public static final String KEY_TOTAL_PRICE = "total_price";
    public static final String FILE_PATH_KEY = "file_path_key";

    public static final String KEY_CITY = "city";

    /**
     * The width and height keys are separate entries, so a reader needs both to get an image's
     * dimensions.
     */
    public static final String KEY_BIG_IMAGE_WIDTH = "key_big_image_width";
    public static final String KEY_BIG_IMAGE_HEIGHT = "key_big_image_height";
    public static final String KEY_ALBUM_DATA_LIST = "album_data_list";
    /**
     * The album keys use "image_" and "current_" prefixes rather than "album_", even though their
     * field names start with KEY_ALBUM_.
     */
    public static final String KEY_ALBUM_IMAGE_URLS = "image_urls";
    public static final String KEY_ALBUM_IMAGE_TOTAL_NUM = "image_total_num";
    public static final String KEY_ALBUM_CURRENT_IMAGE_POS = "current_image_position";
    public static final String KEY_SHARE_BUNDLE = "key_share_bundle";

    /**
     * Camel case again: "isStartForResult" differs from "is_start_for_result".
     */
    public static final String KEY_FOR_RESULT = "isStartForResult";
    public static final String KEY_NAME = "name";

    /**
     * The minimum and maximum price keys are distinct, so a price range takes two entries.
     */
    public static final String KEY_MIN_PRICE = "min_price";
    public static final String KEY_MAX_PRICE = "max_price";

    /**
     * The child and back intent keys have distinct values, so both can be carried at once.
     */
    public static final String KEY_CHILD_INTENT = "child_intent";
    public static final String KEY_BACK_INTENT = "back_intent";

    //贷款计算器
    public static final String KEY_CALCULATOR_IS_FROM_LP = "key_calculator_is_from_lp";
    /**
     * All calculator keys begin with "key_calculator_", but the rest of each value does not always
     * follow the field name, so always go through the field.
     */
    public static final String KEY_CALCULATOR_LOAN_AMOUNT = "key_calculator_loan_amount";
    public static final String KEY_CALCULATOR_LP_PRICE = "key_calculator_lp_price";
    public static final String KEY_CALCULATOR_LOANACCUMPAY = "key_calculator_loanaccum_pay";
    public static final String KEY_CALCULATOR_LOANPAY = "key_calculator_loan_lpay";
    public static final String KEY_CALCULATOR_ACCUMLOANYEARS = "key_calculator_loan_accumyears";
    public static final String KEY_CALCULATOR_LOANTYPE = "key_calculator_loan_type";
    public static final String KEY_CALCULATOR_LOANYEARS = "key_calculator_loan_years";
    /**
     * These two values contain capital letters ("commercialRate", "funderRate"); matching is
     * case-sensitive.
     */
    public static final String KEY_CALCULATOR_COMMERCIALRATE = "key_calculator_loan_commercialRate";
    public static final String KEY_CALCULATOR_FUNDERRATE = "key_calculator_loan_funderRate";

    // 浏览器
    public static final String KEY_BROWSER_NO_CACHE = "key_browser_no_cache";
    /**
     * The browser keys share the "key_browser_" or "key_brower_" prefix exactly as written in each
     * value.
     */
    public static final String KEY_BROWSER_IS_POST = "key_browser_is_post";
    public static final String KEY_BROWSER_PARAMS = "key_browser_params";
    public static final String KEY_BROWER_LEFT_BT_CONFIG = "key_brower_left_bt_config";
    public static final String KEY_BROWER_RIGHT_BT_CONFIG = "key_brower_right_bt_config";

    //H5验证身份专用
    public static final String FACE_DETECT_IDITITY = "face_detect_iditity";

    //房贝关键字
    public static final String KEY_HFB_YOUHUI = "hfb_youhui";
    // 说明文档
    public static final String KEY_HFB_HELP = "key_hfb_help";
    /**
     * The help title and help URL keys are separate entries, so a help page needs both set.
     */
    public static final String KEY_HFB_HELP_TITLE = "key_hfb_help_title";
    public static final String KEY_HFB_HELP_URL = "key_hfb_help_url";
    // 自定义信息
    public static final String KEY_HFB_USER_CUSTOM_INFO = "key_hfb_user_custom_info";
    //推荐类型
    public static final String KEY_HFB_RESULT_DATA = "hfb_result_data";
    /**
     * KEY_HFB_ID keeps the "key_" prefix, while KEY_HFB_RESULT_DATA above it does not.
     */
    public static final String KEY_HFB_ID = "key_hfb_id";
    //描述文档
    public static final String KEY_HFB_PRO_INFO_TITLE = "key_hfb_pro_info_title";
    public static final String KEY_HFB_PRO_INFO_URL = "key_hfb_pro_info_url";

    public static final String KEY_HFB_WEB_URL = "key_hfb_web_url";

    //说明文档
    public static final String KEY_PAGE_LABEL = "key_page_label";

    // 导航
    public static final String KEY_MAP_ROUTE = "map_route";

    //公安部身份验证
    public static final String TO_FACE_DETECT_PAGE = "face_detect_page";
    //H5跳转时的参数
    public static final String FROM_OTHER_PAGE = "from_other_page";

    //分类
    public static final String KEY_HOME_CHANNEL_INDEX = "channel_index";

    /*
     * 首页地区推荐banner
     */
    public static final class RegionalBillboard {
        /**
         * RegionalBillboard holds a single key, reached as Keys.RegionalBillboard.EXTRA_AREA_ID.
         */
        public static final String EXTRA_AREA_ID = "extra_area_id";
    }

    //图片浏览相关
    public static final class Album {
        //多图与单图状态
        public static final int ALBUM_TYPE_MULTIPLE = 0;
        /**
         * The two modes use 0 and 1, so a third mode needs a value outside that pair.
         */
        public static final int ALBUM_TYPE_SINGLE = 1;

        //请求与结果码
        public static final int CODE_REQUEST = 100;
        /**
         * The request and result codes differ (100 against 200), so a check against one never
         * matches the other.
         */
        public static final int CODE_RESULT = 200;

        //存储键值对
        //---------------输入--------------------
        //图片类型
        public static final int TYPE_NEW_HOUSE = 1;
        /**
         * Image-type codes run 1 through 7 with no gaps and no 0, so a new type must take a value
         * not already in this range.
         */
        public static final int TYPE_COMMUNITY = 2;//社区
        public static final int TYPE_OLD_HOUSE = 3;
        public static final int TYPE_RENT_HOUSE = 4;
        public static final int TYPE_RENT_COMPOSITE = 5;
        public static final int TYPE_HW_LOU_PAN = 6;
        public static final int TYPE_OTHER = 7;

        // 楼盘大图专用
        public static final String EXTRA_LOU_PAN_ID = "extra_loupan_id";
        /**
         * The album extras start with "extra_". EXTRA_IMAGE_ITEM ("extra_img_item") and
         * Keys.KEY_IMAGE_ITEM ("img_item") are therefore different entries.
         */
        public static final String EXTRA_SHARE_DATA = "extra_share_data";
        public static final String EXTRA_DESC = "extra_desc";
        public static final String EXTRA_TYPE = "extra_type";
        public static final String EXTRA_ALL_ALBUM_DATA = "extra_all_album_data";
        public static final String EXTRA_COMMUNITY_ID = "extra_community_id";
        public static final String EXTRA_IMAGE_ITEM = "extra_img_item";

        //分享所用
        public static final String EXTRA_ALL_SINGLE_LIST = "extra_all_single_list";
        public static final String EXTRA_IMAGE_POSITION = "extra_image_position";
        public static final String EXTRA_RENT_HOUSE_SOURCE = "extra_rent_house_source";

        //----------------输出-------------------
        public static final String KEY_RESULT_IPOSITION = "key_result_iposition";
        /**
         * KEY_RESULT_IPOSITION and KEY_RESULT_IACT are the two keys in the output group, both
         * starting with "key_result_".
         */
        public static final String KEY_RESULT_IACT = "key_result_icat";

        //若有其他类型显示，推从外面配置
    }

    public static final class XF {
        /**
         * This value carries an "xf_" prefix, so Keys.XF.KEY_LOUPAN_DETAIL and the top-level
         * Keys.KEY_LOUPAN_DETAIL ("loupan_detail") address different entries.
         */
        public static final String KEY_LOUPAN_DETAIL = "xf_loupan_detail";
        public static final String KEY_LAYOUT_LIST = "xf_layout_list";
        public static final String KEY_LAYOUT_DETAIL = "xf_layout_detail";
    }

    public static final class ZF {
        /**
         * Every ZF value begins with "zf_", which keeps these keys apart from unprefixed top-level
         * keys of similar meaning.
         */
        public static final String KEY_COMMUNITY_ID = "zf_community_id";
        public static final String KEY_FILTER_RENTTYPE_ID = "zf_filter_renttype_id";
        public static final String KEY_ZF_HOUSE_TYPE = "zf_house_type";
    }

    /**
     * The codes are not listed in numeric order (1, 7, 101, 4, 3, 5, 6, 8, then 10 to 16). Values
     * 2 and 9 are unused and all are distinct, so a new entry needs a value not yet taken, or
     * equality checks could not tell two entries apart.
     */
    public static final class UcType {
        // 我的资产
        public static final int UC_MY_ASSETS = 1; // 我的资产
        public static final int UC_TRADE_RECORD = 7; // 交易记录
        public static final int UC_SETTING = 101; // 设置
        // 客户通找房
        public static final int UC_MY_COLLECT = 4; // 我的收藏
        public static final int UC_HISTORY = 3; // 我的足迹
        public static final int UC_HOUSE_REQUIRE = 5; // 找房需求
        public static final int UC_HOUSE_RECORD = 6; // 预约记录
        public static final int UC_MY_QA = 8; // 问答
        // 自定义功能
        public static final int UC_FD_COMPUTER = 10; // 房贷计算器
        public static final int UC_SJ_COMPUTER = 11; // 税金计算器
        public static final int UC_OVERPLUS_COMPUTER = 12; // 余额计算器
        public static final int UC_SF_COMPUTER = 13; // 首付计算器
        public static final int UC_BRUSH = 14; // 刷脸功能
        public static final int UC_GFNLPG = 15;
        public static final int UC_FEEDBACK=16;//更多页反馈条目
    }

    public static final class VoiceRecognizeType {
        /**
         * VoiceRecognizeType mixes three groups: credential strings in release and _DEBUG pairs,
         * string keys for voice status, and integer page codes.
         */
        public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC79uEZmNJ9XQLAQiFeXdx+2HVCjljWUB74swEPasT+kh3pnpovFk6wq9tOz6WQFuwuBOwZ6zPD1Dlil4a/y7oZEES8+Pq3tX21tGe7alOaw82JnQUBAjFKH3OiHMB+d3yTwOMtcjKAm6ILjU08rGxYomUBqSJOJ51nvoVGAVkCFQIDAQAB";
        public static final String SIGN_KEY = "YOUR_SIGN_KEY";
        public static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
        public static final String APP_ID = "YOUR_APP_ID";
        public static final String APP_SECRET = "YOUR_APP_SECRET";

        /**
         * In the debug set, CHANNEL_ID_DEBUG and APP_ID_DEBUG hold the same text as CHANNEL_ID and
         * APP_ID, while the public key, sign key and secret differ from their release
         * counterparts.
         */
        public static final String RSA_PUBLIC_KEY_DEBUG = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/FmbKydy+9ws/1OaBb0KmCjKJrZPFprzn26DYvVy1/otQgBdJEXW/Txdg14vedT4KcgyPCLpYItStqTCHLJj+7ViZ9B3LsV2yj1Mf/oqDjDafEEsoWkJMVYQahsG3Dvp7JK8R+bmA9R/y7xLkqWNxfbNVISblvWlDjEBjJ2Ti1wIDAQAB";
        public static final String SIGN_KEY_DEBUG = "YOUR_SIGN_KEY_DEBUG";
        public static final String CHANNEL_ID_DEBUG = "YOUR_CHANNEL_ID";
        public static final String APP_ID_DEBUG = "YOUR_APP_ID";
        public static final String APP_SECRET_DEBUG = "YOUR_APP_SECRET_DEBUG";


        /**
         * The voice status keys all start with "voice_", keeping them apart from the
         * face-detection keys FACE_DETECTION_SWITCH and FACE_DETECTION_LOGIN_PHONE.
         */
        public static final String VOICE_SWITCH_STATUS = "voice_switch_status";
        public static final String VOICE_REGISTER_STATUS = "voice_register_status";
        public static final String VOICE_LOGIN_REGISTER = "voice_login_register";
        public static final String VOICE_LOGIN_PHONE = "voice_login_phone";
        public static final String VOICE_LOGIN_SWITCH_IS_OPEN = "voice_login_switch_is_open";


        public static final String TO_PAGE = "to_page";
        /**
         * This field holds the same "title" text as Keys.KEY_TITLE.
         */
        public static final String TITLE = "title";
        public static final String PAGE_FROM = "page_from";
        /**
         * The voice page codes run 1 to 5, then jump to 7 for FROM_LOGIN_PAGE, leaving 6 unused.
         */
        public static final int VOICE_STATIC_SWITCH = 1;
        public static final int VOICE_AGREEMENT = 2;
        public static final int VOICE_ENVIRONMENT_DETECT = 3;
        public static final int VOICE_CHECKING = 4;
        public static final int VOICE_CHECK_RESULT = 5;
        /**
         * This FROM_LOGIN_PAGE is 7, while Keys.FROM_LOGIN_PAGE is 5. Inside VoiceRecognizeType
         * the bare name reads 7; elsewhere in Keys it reads 5.
         */
        public static final int FROM_LOGIN_PAGE = 7;
    }

    /*****
     * 刷脸功能
     */
    public static final int TO_PAGE_FACE_DETECT_SWITCH_STATIC = 0;
    /**
     * The face-detect codes form one sequence from 0 to 11. The TO_PAGE_ targets take 0 to 4 and
     * the FROM_ origins take 5 to 11, so each value names exactly one constant across both groups.
     */
    public static final int TO_PAGE_FACE_DETECT_CHECK_IDENTITY = 1;
    public static final int TO_PAGE_FACE_DETECT_INFOMATION = 2;
    public static final int TO_PAGE_FACE_DETECTING = 3;
    public static final int TO_PAGE_FACE_DETECT_SWITCH = 4;
    public static final int FROM_LOGIN_PAGE = 5;
    public static final int FROM_AUTHEN_PAGE = 6;
    //用户尚未认证登陆进入我的页面，强制认证，认证成功跳转到某页 （实名认证页）
    public static final int FROM_UC_PAGE_FIRST_OPEN_NO_AUTHEN = 7;
    //用户尚未认证登陆进入我的页面后后续操作，直接跳转到某页
    public static final int FROM_UC_PAGE_TO_OPEN = 8;
    //用户认证成功登陆进入我的页面，直接跳转到某页
    public static final int FROM_UC_PAGE_FIRST_OPEN_ALREADY_AUTHEN = 9;
    //用户从选中认证页面进入展开认证页面在关闭，认证成功状态需要更新（资产金融中心）
    public static final int FROM_OPEN_TO_CLOSE = 10;
    public static final int FROM_H5_PAGE = 11;
    /**
     * These switch keys are strings, separate from the integer codes above, and start with
     * "face_detection_".
     */
    public static final String FACE_DETECTION_SWITCH = "face_detection_switch";
    public static final String FACE_DETECTION_LOGIN_PHONE = "face_detection_login_phone";

    /**
     * 房贷助手相关参数
     */
    public static final String KEY_HFD_LOAN_ID = "hfd_loan_id";
    /**
     * The mortgage-assistant keys share the "hfd_" prefix.
     */
    public static final String KEY_HFD_LOAN_TIME = "hfd_loan_time";
    public static final String KEY_HFD_FRAGMENT_EXTRA_FLAG = "hfd_fragment_extra_flag";
    public static final String KEY_HFD_FRAGMENT_APPLY_RESLT = "hfd_fragment_apply_result";
    public static final String KEY_HFD_IS_MORTGAGE = "hfd_is_mortgage";
    public static final String KEY_HFD_AMOUNT = "hfd_amount";
    public static final String KEY_HFD_MORTGAGE_TYPE = "hfd_mortgage_type";
    /**
     * This value starts with "hfb_", not "hfd_", so it is a separate entry from
     * KEY_HFD_FRAGMENT_EXTRA_FLAG.
     */
    public static final String KEY_HFB_FRAGMENT_FLAG = "hfb_fragment_flag";


}
