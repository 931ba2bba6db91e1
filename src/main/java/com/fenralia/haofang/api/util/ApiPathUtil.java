/*
 * Holds the relative request paths for the app's server API as string constants, grouped by
 * feature area. Many are built on the shared v1 prefix, while others spell out their own root and
 * version inline. None starts with a slash, because ApiUtil.getSignatureUrl appends a path
 * straight after the API root and hashes "/" + path for the apiSequence value. Three ESF paths
 * contain a %1$s placeholder that callers must fill before the path is signed.
 */
package com.fenralia.haofang.api.util;

/**
 * HAOFANG系统API接口路径
 */
public class ApiPathUtil {

    /**
     * Shared root for the v1 endpoints. The constants built from it are compile-time constants, so
     * their values are inlined into calling classes, and changing this prefix needs those callers
     * recompiled. For example, COMMON_UPDATE_VERSION resolves to hf/1.0/common/newversion.
     */
    public static final String HF_V1_PREFIX = "hf/1.0/";


    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////COMMON PATH ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////

    public static final String COMMON_UPDATE_VERSION = HF_V1_PREFIX + "common/newversion";
    /**
     * From here on, some paths write their version and root out literally instead of using
     * HF_V1_PREFIX, so editing the prefix does not change them.
     */
    public static final String DISCLAIMER = "hf/2.0/common/statement";
    public static final String HAOFANG_IM_GET_AGENT_INFO = "hf/2.0/common/im/agent";
    /**
     * Sits under a separate csp root rather than the hf tree.
     */
    public static final String HAOFANG_CHAT_ID = "csp/im/api/findWeChatID";
    public static final String HAOFANG_GET_SUGGEST = HF_V1_PREFIX + "common/getSuggest";
    public static final String HAOFANG_GET_HOT_KEYWORD = HF_V1_PREFIX + "common/getHotKeyword";

    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////USER CENTER PATH ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////

    public static final String USER_CENTER_SET_HEAD_IMG = HF_V1_PREFIX + "member/user/user/setheadimg";

    public static final String USER_CENTER_USER_LOGOUT = HF_V1_PREFIX + "member/user/user/logout";

    public static final String USER_CENTER_GET_CAPTCHA_CODE = HF_V1_PREFIX + "member/user/user/getcaptcha";

    public static final String USER_CENTER_CHECK_MOBILE_AND_SMS = HF_V1_PREFIX + "member/user/user/checkmobileandsms";

    /**
     * Listed with the user-center paths, but the path itself lives under common/, next to msgRead
     * and feedback.
     */
    public static final String USER_CENTER_MSG_PUSH_SWITCH = HF_V1_PREFIX + "common/msgPushSwitch";

    public static final String USER_CENTER_SIGN_AND_CREDIT = HF_V1_PREFIX + "member/user/signAndCredit";

    public static final String USER_CENTER_SIGN_AVAILABLE = HF_V1_PREFIX + "member/user/signAvailable";

    public static final String USER_CENTER_MSG_READ = HF_V1_PREFIX + "common/msgRead";

    public static final String USER_CENTER_CONCERN_LIST = HF_V1_PREFIX + "member/collect/list";
    public static final String USER_CENTER_FEEDBACK = HF_V1_PREFIX + "common/feedback";

    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////USER ANANZU PATH ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static final String ANANZU_LOUDONG_DETAIL_V2 = "hf/2.0/zf/loudong/detail";
    /**
     * The detail and list paths share the hf/2.0/zf/loudong/ stem and differ only in the last
     * segment.
     */
    public static final String ANANZU_LOUDONG_LIST_V2 = "hf/2.0/zf/loudong/list";
    /**
     * These three use an ananzu root with their own version segments (1.0 and v3), independent of
     * both the hf prefixes.
     */
    public static final String ANANZU_BOOKING_ROOM_GET_CODE = "ananzu/1.0/captcha/send";
    public static final String ANANZU_COMMIT_BOOKING_ROOM = "ananzu/v3/appointment/create";
    public static final String ANANZU_BOOKING_ROOM_CHECK_CODE = "ananzu/1.0/captcha/check";
    //////////////////////////////////
    ////////////////////////////////////////USER HAOFANG HFT PATH ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static final String HAOFANG_HFT_V1_ORDER_TRANSFER = HF_V1_PREFIX + "hft/ordertransferdetail";
    /**
     * All four HFT paths sit directly under hf/1.0/hft/ with no further grouping segment.
     */
    public static final String HAOFANG_HFT_V1_USER_ORDER_DETAIL = HF_V1_PREFIX + "hft/orderdetail";
    public static final String HAOFANG_HFT_V1_USER_ORDER_LIST = HF_V1_PREFIX + "hft/orderlist";
    public static final String HAOFANG_HFT_V1_USER_DK_LIST = HF_V1_PREFIX + "hft/dklist";

    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////USER HAOFANG ACCOUNT PATH ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////

    public static final String HAOFANG_ISSET_PAYPWD = HF_V1_PREFIX + "member/user/issetpaypwd";

    /**
     * Account log and withdraw share member/account/, while the bank card list is under
     * member/bankcard/.
     */
    public static final String HAOFANG_ACCOUNT_LOG = HF_V1_PREFIX + "member/account/accountlog";

    public static final String HAOFANG_BANK_CARD_LIST = HF_V1_PREFIX + "member/bankcard/list";

    public static final String USER_CENTER_ACCOUNT_WITHDRAW = HF_V1_PREFIX + "member/account/withdraw";

    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////HAOFANG ESF PATH ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////

    public static final String ESF_DEPUTECITY = HF_V1_PREFIX + "esf/deputeCity";
    /**
     * This path and HAOFANG_ESF_LIST use an esf root with differing versions (1.0 here, 3.0
     * there), whereas the old-house list and detail below use hf/2.0.
     */
    public static final String HAOFANG_ESF_LIST_XQ = "esf/1.0/list/xq";
    public static final String HAOFANG_OLD_HOUSE_LIST = "hf/2.0/esf/list";
    /**
     * The %1$s must be replaced before signing, for example
     * String.format(HAOFANG_OLD_HOUSE_DETAIL, "123") gives hf/2.0/esf/detail/123. getSignatureUrl
     * uses the path exactly as given in both the URL and the apiSequence hash, so an unformatted
     * placeholder would be sent literally.
     */
    public static final String HAOFANG_OLD_HOUSE_DETAIL = "hf/2.0/esf/detail/%1$s";
    public static final String HAOFANG_OLD_HOUSE_SIMILAR = "hf/2.0/esf/nearby/%1$s";
    public static final String HAOFANG_OLD_HOUSE_ALBUM = "hf/2.0/esf/images/%1$s";
    public static final String HAOFANG_ESF_LIST = "esf/3.0/hflist";
    public static final String HAOFANG_ESF_DETAIL = HF_V1_PREFIX + "esf/hfdetail";
    public static final String HAOFANG_ESF_IMAGE = HF_V1_PREFIX + "esf/esfimage";
    public static final String HAOFANG_ESF_AGENT_LIST = HF_V1_PREFIX + "esf/agentlist";

    public static final String HAOFANG_HOUSE_COMMUNITY_DETAIL = "hf/2.0/xq/detail";
    //    房源发布相关接口
    public static final String HAOFANG_ESF_V1_PREFIX_SEND_ESF_CODE = HF_V1_PREFIX + "esf/deputeSmsCode/get";
    /**
     * The SMS-code get and check paths share the esf/deputeSmsCode/ stem and differ only in the
     * final segment.
     */
    public static final String HAOFANG_ESF_V1_PREFIX_CHECK_ESF_CODE = HF_V1_PREFIX + "esf/deputeSmsCode/check";
    public static final String HAOFANG_ESF_V1_PREFIX_CHECK_ESF_HOUSE_AUTH = HF_V1_PREFIX + "esf/publish";
    public static final String HAOFANG_ESF_V1_PREFIX_GET_ESF_DICT = HF_V1_PREFIX + "esf/ddtOption";
    public static final String HAOFANG_ESF_V1_SAVE_DRAFT = HF_V1_PREFIX + "esf/draftSave";
    public static final String HAOFANG_ESF_V1_PUBLISH = HF_V1_PREFIX + "esf/publishSubmit";
    public static final String HAOFANG_XQ_ALBUM = HF_V1_PREFIX + "xq/album";

    /**
     * Draft listing and draft deletion use different shapes (draft/list versus draftDel), so they
     * cannot be derived from one stem.
     */
    public static final String HAOFANG_ESF_V1_PREFIX_GET_ESF_DRAFTLIST = HF_V1_PREFIX + "esf/draft/list";
    public static final String HAOFANG_ESF_V1_PREFIX_DELETE_ESF_DRAFT = HF_V1_PREFIX + "esf/draftDel";
    public static final String HAOFANG_ESF_V1_PREFIX_DEPUTELIST = HF_V1_PREFIX + "esf/deputeList";
    public static final String HAOFANG_ESF_V1_PREFIX_PUBLISH_STOP = HF_V1_PREFIX + "esf/publish/stop";

    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////HAOFANG KFT PATH ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////

    public static final String HAOFANG_USER_USER_KFT_APPLY_LOGIN = HF_V1_PREFIX + "xf/kftapply";
    /**
     * Despite the constant's name, the path points at xf/kftlist.
     */
    public static final String HAOFANG_XF_LIST_XQ = HF_V1_PREFIX + "xf/kftlist";
    public static final String HAOFANG_KFT_KFT_DETAIL = HF_V1_PREFIX + "xf/kftdetail";
    public static final String HF_XF_IMG_LIST = HF_V1_PREFIX + "xf/layoutimg";
    public static final String HAOFANG_XF_APPLY_YOUHUI = HF_V1_PREFIX + "xf/youhui/applyYh";

    /**
     * Set, get and dict all share the hf/2.0/home/preference/ stem.
     */
    public static final String HAOFANG_HOUSE_PREFERENCE_SET = "hf/2.0/home/preference/set";
    public static final String HAOFANG_HOUSE_PREFERENCE_GET = "hf/2.0/home/preference/get";

    public static final String HAOFANG_HOUSE_PREFERENCE_GET_DICT = "hf/2.0/home/preference/dict";

    public static final String HAOFANG_HOUSE_AGENT_CONTACT = "hf/2.0/esf/agent/contact";

    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////OVERSEA HOUSE PATH ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static final String HAOFANG_HWF_HOUSE_FILTER = HF_V1_PREFIX + "overseas/house/filter.html";
    /**
     * The .html suffix is part of the signed path. Since getSignatureUrl hashes "/" + path,
     * dropping the suffix changes both the URL and the apiSequence value.
     */
    public static final String HAOFANG_HWF_HOUSE_GET_PICS = HF_V1_PREFIX + "overseas/house/getpics.html";
    public static final String HAOFANG_HW_HOUSE_SUGGEST = HF_V1_PREFIX + "overseas/house/suggest.html";

    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////USER CENTRE THIRD ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static final String USER_CENTER_YZT_LOGIN = HF_V1_PREFIX + "member/yzt/login";
    /**
     * Login and bundle share the member/yzt/ stem under the v1 prefix.
     */
    public static final String USER_CENTER_YZT_BUNDLE = HF_V1_PREFIX + "member/yzt/bundle";

    public static final String USER_CENTER_COLLECT_CHECK_STATE = HF_V1_PREFIX + "member/collect/check";

    public static final String HF_NPS_GET_INFO = HF_V1_PREFIX + "common/common/nps";

    ///////////////////////////以下是回访相关///////////////////////////////////////////
    //显示可预约的回访信息
    public static final String HAOFANG_ZF_VISIT_SCHEDULE = "hf/2.0/zf/appointment/getOrderList";
    //回访取消预约信息
    public static final String HAOFANG_DELETE_ZF_VISIT = "hf/2.0/zf/appointment/delete";

    /**
     * Built on the v1 prefix, unlike the hf/2.0 zf paths around it.
     */
    public static final String HAOFANG_KEY_VALUE = HF_V1_PREFIX + "common/kv";

    public static final String COMMUTE_PARAMS = "hf/2.0/zf/commuting/getFilterConfig";  //geting commute params

    public static final String GET_COMMUNITY_LIST = "hf/2.0/zf/commuting/searchXqHouses"; //get  communities around station


    public static final String GET_COMMUTE_HOUSE = "hf/2.0/zf/commuting/search"; // get commute houses

    /**
     * Belongs to the same hf/2.0/zf/commuting/ family as the three constants above.
     */
    public static final String GET_COMMUNITY_HOUSE_LIST = "hf/2.0/zf/commuting/searchList";
}
