/*
 * Holds the relative request paths, as string constants, for the older backend endpoints the API
 * layer calls. They cover new-home and second-hand listings, news, member login and account
 * actions, rental housing, door locks, payments, contracts and several loan products. The class
 * has no state and no methods. Each field is a compile-time constant, so the Java compiler copies
 * the literal into any class that references it, and those classes must be recompiled when a value
 * here changes. Paths differ in form: most have no leading slash, some end in .html and others do
 * not, and the version segment ranges over 1.0, 2.0, 3.0 and 3.5, so each string has to be used
 * exactly as written.
 */
package com.fenralia.haofang.api.util;

/**
 * 老数据接口路径
 */
public class ApiOldPathUtil {
    /**
     * The four new-home paths in this group use version 3.0 and end in .html. The 2.0 paths for
     * the same area further down carry no suffix, so the two sets are distinct strings and cannot
     * be swapped for each other.
     */
    public static final String HF_XF_V3_LP_LIST = "xf/3.0/lp/list.html";
    public static final String HF_XF_V3_LP_MAP = "xf/3.0/lp/map.html";
    public static final String HF_XF_V3_LP_DETAIL = "xf/3.0/lp/detail.html";
    /**
     * The name mixes case in its second segment, so references must use that exact spelling.
     */
    public static final String HF_xf_V3_LAYOUT_VR_LIST = "xf/3.0/layout/vr_list.html";

    /**
     * Both the home and icon paths request version 3.5 although their names say V3. The string,
     * not the name, decides which version is called.
     */
    public static final String HF_CMS_V3_COMMON_HOME = "cms/3.5/common/home";
    public static final String HF_CMS_V3_COMMON_ICON = "cms/3.5/common/icon";
    /**
     * The advertisement list stays on version 3.0, unlike the two 3.5 paths just above it.
     */
    public static final String HF_CMS_V3_COMMON_ADVLIST = "cms/3.0/common/advlist";
    public static final String HF_ESF_V3_ALL = "esf/3.0/all";
    public static final String HF_ESF_V3_TUIJIAN = "esf/3.0/tuijian";

    /**
     * The nine constants in this group share the esf/1.0 prefix that their names call PREFIX. Even
     * so, each already names a full resource path rather than only the shared prefix.
     */
    public static final String HAOFANG_ESF_V1_PREFIX_CNT_BLOCK = "esf/1.0/cnt/block";
    public static final String HAOFANG_ESF_V1_PREFIX_CNT_MAP = "esf/1.0/cnt/map";
    public static final String HAOFANG_ESF_V1_PREFIX_CNT_REGION = "esf/1.0/cnt/region";
    public static final String HAOFANG_ESF_V1_PREFIX_CNT_XQ = "esf/1.0/cnt/xq";
    public static final String HAOFANG_ESF_V1_PREFIX_FANGJIA_ENTRANCE = "esf/1.0/fangjia/entrance";
    public static final String HAOFANG_ESF_V1_PREFIX_FANGJIA_LIST = "esf/1.0/fangjia/list";
    public static final String HAOFANG_ESF_V1_PREFIX_GEO = "esf/1.0/geo";
    public static final String HAOFANG_ESF_V1_PREFIX_HF_PLATE_DETAIL = "esf/1.0/hfplatedetail";
    public static final String HAOFANG_ESF_V1_PREFIX_TAXINFO = "esf/1.0/taxinfo";

    /**
     * The news paths carry no version segment, unlike most groups in this class.
     */
    public static final String HF_NEWS_ARTICLE_LIST = "news/article/list.html";
    public static final String HF_NEWS_ARTICLE_GOLD_LIST = "news/article/goldlist.html";
    public static final String HF_NEWS_COLUMN_TAB = "news/column/tab.html";

    /**
     * The name says only RENTING, but the path targets a community search under the renting area.
     */
    public static final String RENTING = "renting/community/search.html";

    /**
     * Of the version 2.0 new-home paths, the block, list and region constants end in list while
     * the info constant does not.
     */
    public static final String HF_XF_V2_LP_INFO = "xf/2.0/lp/info";
    public static final String HF_XF_V2_LP_BLOCK = "xf/2.0/lp/block/list";
    public static final String HF_XF_V2_LP_LIST = "xf/2.0/lp/list";
    public static final String HF_XF_V2_LP_REGION = "xf/2.0/lp/region/list";
    public static final String HF_XF_V2_DEVELOPER_BRANCH = "xf/2.0/developer/branch_list";
    public static final String HF_XF_V2_DEVELOPER_BRANCH_DETAIL = "xf/2.0/developer/branch_detail";
    public static final String HF_XF_V2_LP_SUBSCRIBE_OPEN = "xf/2.0/lp/subscribeopen";
    public static final String HF_XF_V2_LP_SUBSCRIBE_PRICE = "xf/2.0/lp/subscribeprice";
    /**
     * The four search paths below end in .html and carry no version segment.
     */
    public static final String HF_XF_SEARCH_SUGGEST = "xf/search/suggest.html";
    public static final String HF_XF_SEARCH_HOT = "xf/search/hot.html";
    public static final String HF_XF_SEARCH_ALL_SUGGEST = "xf/search/allsuggest.html";
    public static final String HF_XF_SEARCH_ALL_HOT = "xf/search/allhot.html";
    /**
     * Despite its XF_SEARCH name, this path sits under hf/1.0/common, not under xf/search like its
     * neighbours.
     */
    public static final String HF_XF_SEARCH_NEARBY = "hf/1.0/common/getnearby";

    /**
     * Only this group uses the xq prefix, always with version 1.0.
     */
    public static final String HF_XQ_V1_LATELY_BARGAIN = "xq/1.0/lately_bargain";
    public static final String HF_XQ_V1_XQ_DETAIL = "xq/1.0/xq/detail";
    public static final String HF_XQ_V1_XQ_HISTORY = "xq/1.0/xq/history";

    /**
     * The name says COLLECT_LIST, but the path resolves to the member follow list under hf/2.0.
     */
    public static final String HF_MEMBER_V2_COLLECT_LIST = "hf/2.0/member/follow/getFollowList";

    /**
     * Both overseas constants are named V1, but their paths use version 2.0.
     */
    public static final String HF_HW_HOUSE_V1_HOUSE_DETAIL = "hf/2.0/overseas/house/details";
    public static final String HF_HW_HOUSE_V1_HOUSE_LIST = "hf/2.0/overseas/house/list";



    /**
     * 收藏列表
     */
    public static final String USER_CENTER_FAVORITE_LIST = "user/favorite/list.html";
    /**
     * The count, check, add and cancel paths share the user/favorite prefix with the list path
     * above, and all of them end in .html.
     */
    public static final String USER_CENTER_FAVORITE_COUNT = "user/favorite/count.html";
    public static final String USER_CENTER_FAVORITE_CHECK = "user/favorite/check.html";
    public static final String USER_CENTER_FAVORITE_ADD = "user/favorite/add.html";
    public static final String USER_CENTER_FAVORITE_CANCEL = "user/favorite/cancel.html";
    /**
     * 新的删除接口
     */
    public static final String USER_CENTER_COUNT_NEW = "/hf/2.0/member/follow/cancel";
    /**
     * Clear sits in the same hf/2.0/member/follow area as the cancel path above it. Unlike that
     * path, it has no leading slash.
     */
    public static final String USER_CENTER_FAVORITE_CLEAR = "hf/2.0/member/follow/clear";

    /**
     * Three published-renting paths act on one user's own listings: listing them, refreshing them
     * and marking them as rented.
     */
    public static final String USER_CENTER_PUBLISH_LIST = "user/renting/published/list.html";
    public static final String USER_CENTER_PUBLISH_REFRESH = "user/renting/published/refresh.html";
    public static final String USER_CENTER_PUBLISH_RENTED = "user/renting/published/rented.html";

    /**
     * The three login-status paths sit under user/belvorix/loginstatus and use mixed-case final
     * segments, which must be kept exactly as written.
     */
    public static final String USER_CENTER_LOGIN_STATUS_LOGOUT_STATUS = "user/belvorix/loginstatus/LogoutStatus.html";
    public static final String USER_CENTER_LOGIN_STATUS_REFRESH_LOGOUT_STATUS = "user/belvorix/loginstatus/refreshLogoutStatus.html";
    public static final String USER_CENTER_LOGIN_STATUS_CREATEYZT_LOGOUT_STATUS = "user/belvorix/loginstatus/createYztLoginStatus.html";
    /**
     * 任意门首页（登录/注册）
     */
    public static final String USER_CENTER_BELVORIX_LOGIN = "member/2.0/belvorix/login";

    /**
     * ----------------------APP专用------------------------------------------------
     * ----------------------登录注册----------------------------------
     **/
    /**
     * 用户登录
     */
    public static final String USER_CENTER_LOGIN = "member/2.0/user/login";
    /**
     * 第三方APP登录
     */
    public static final String USER_CENTER_Q_LOGIN = "member/2.0/user/qlogin";
    /**
     * 完善用户信息并登录
     */
    public static final String USER_CENTER_AUTHENTICATE = "member/3.0/user/authenticate";
    /**
     * 微信登录
     */
    public static final String USER_CENTER_WEIXIN_LOGIN = "member/2.0/weixin/login";
    /**
     * 微信第三方登录
     */
    public static final String USER_CENTER_WEIXIN_Q_LOGIN = "member/2.0/weixin/qlogin";
    /**
     * 绑定第三方APP
     */
    public static final String USER_CENTER_WEIXIN_BIND = "member/2.0/weixin/bind";
    /**
     * 根据手机号查询用户信息和状态
     */
    public static final String USER_CENTER_MOBILE_CHECK = "member/2.0/user/mobile/check";
    /**
     * The mobile change path shares the member/2.0/user/mobile prefix with the check path above
     * it.
     */
    public static final String USER_CENTER_MOBILE_CHANGE = "member/2.0/user/mobile/change";
    /**
     * 根据UID获取用户信息
     */
    public static final String USER_CENTER_INFO_GET = "member/2.0/user/info/get";
    /**
     * 获取会员身份证认证状态
     */
    public static final String USER_CENTER_AUTHENTICATION_GET = "member/3.0/user/authentication/get";
    /**
     * 上传身份证认证信息
     */
    public static final String USER_CENTER_AUTHENTICATION_UPLOAD = "member/2.0/user/authentication/upload";
    /**
     * 自动登录用户中心
     */
    public static final String USER_CENTER_AUTH_CHECK = "member/2.0/user/auth/check";
    /**
     * 发送短信验证码
     */
    public static final String USER_CENTER_SMS_CAPTCHA = "member/2.0/common/smscaptcha/send";
     /**
     * 新用户注册
     */
    public static final String USER_CENTER_REGISTER = "member/2.0/user/register";
    /**
     * 密码重置与修改
     */
    public static final String  USER_CENTER_PWD_RESET = "member/2.0/user/pwd/reset";
    /**
     * The name drops PWD, but the path is the password change endpoint that pairs with the reset
     * path above it.
     */
    public static final String  USER_CENTER_CHANGE = "member/2.0/user/pwd/change";

    /**
     * 设备注册
     */
    public static final String USER_CENTER_DEVICE_REGIST = "/device/regist.html";
    /**
     * This favorite path lives under hf/ with an .html suffix. It is separate from the
     * user/favorite group earlier in the class.
     */
    public static final String USER_CENTER_HF_FAVORITE = "hf/favorite/do.html";

    /**
     * Nickname setting goes through the user/user path with .html, not through the member/2.0 area
     * used by most member actions here.
     */
    public static final String USER_CENTER_SET_NICK_NAME = "user/user/setnickname.html";

    /**
     * The bind-URL path uses the member/2.0/yzt area, which no other constant in the class shares.
     */
    public static final String USER_CENTER_YZT_BINDURL_MAKE = "member/2.0/yzt/bindurl/make";

    /**
     * 验证密码
     */
    public static final String USER_CENTER_PWD_CHECK = "member/2.0/user/pwd/check";
    /**
     * 设置密码
     */
    public static final String USER_CENTER_PWD_SET = "member/2.0/user/pwd/set";
    /**
     * ----------------------- /锁专用 ---------------------------------------------
     */
    public static final String HF_MEMBER_V2_LOCK_SET_LOCKPWD = "member/2.0/lock/setlockpwd";

    /**
     * ------------------------载自用------------------------------------------------
     */
    /**
     * 信息收藏列表
     */
    public static final String USER_CENTER_LIST = "member/2.0/collect/list";
    /**
     * 信息收藏统计
     */
    public static final String USER_CENTER_COUNT = "member/2.0/collect/count";
    /**
     * 信息收藏
     */
    public static final String USER_CENTER_ADD = "member/2.0/collect/add";
    /**
     * 取消收藏信息
     */
    public static final String USER_CENTER_CANCEL = "member/2.0/collect/cancel";

    /**
     * ----------------------APP专用------------------------------------------------
     * ----------------------用户消息----------------------------------
     */
    /**
     * 系统消息统计（未读消息提醒）
     */
    public static final String USER_CENTER_MESSAGE_NEW_TOTAL_COUNT = "member/2.0/message/newtotal/count";
    /**
     * 查看系统最新消息列表
     */
    public static final String USER_CENTER_MESSAGE_NEW_LIST = "app/message/newlist.html";
    /**
     * 标记系统消息（已读）
     */
    public static final String USER_CENTER_MESSAGE_BATCH_READ = "app/message/batchread.html";
    /**
     * 删除系统消息
     */
    public static final String USER_CENTER_MESSAGE_DELETE_NEWS = "app/message/deletenews.html";
    /**
     * 消息详情
     */
    public static final String USER_CENTER_MESSAGE_NEW_INFO = "app/message/newsinfo.html";
    /**
     * 获取会员组织列表
     */
    public static final String USER_CENTER_ACCOUNT_SUBACCOUNT_LIST = "member/2.0/account/subaccount/list";
    /**
     * 获取会员账号信息
     */
    public static final String USER_CENTER_ACCOUNT_GET = "member/2.0/account/get";
    /**
     * 从组织解绑子账号
     */
    public static final String USER_CENTER_ACCOUNT_SUBACCOUNT_UNBIND = "member/2.0/account/subaccount/unbind";
    /**
     * 删除解绑银行卡
     */
    public static final String USER_CENTER_BANK_CARD_DELETE_UNBIND = "member/2.0/bankcard/deleteunbind";
    /**
     * Auto-bind is on version 3.0, while the bank-card delete path above it is on 2.0.
     */
    public static final String USER_CENTER_BANKCARD_AUTOBIND = "member/3.0/bankcard/autobind";
    /**
     * This unbind path lives under hf/1.0/member, a third prefix for bank-card actions besides
     * member/2.0 and member/3.0.
     */
    public static final String HF_BANKCARD_UNBIND = "hf/1.0/member/bankcard/unbindbankcard";
    /**
     * 银行卡信息
     */
    public static final String HF_MEMBER_V2_BANKCARD_INFO = "member/2.0/bankcard/info/get";
    /**
     * 智能匹配品台发布数量
     */
    public static final String HF_MEMBER_V2_DNA_NUM = "member/2.0/dna/num";
    /**
     * 智能匹配品台房源找客推荐列表
     */
    public static final String HF_MEMBER_V2_DNA_ZF_LIST = "member/2.0/dna/zf/list";
    /**
     * 智能匹配品台找房推荐列表
     */
    public static final String HF_MEMBER_V2_DNA_RECOMMEND = "member/2.0/dna/recommend/list";
    /**
     * 智能匹配品台查看智能匹配
     */
    public static final String HF_MEMBER_V2_DNA_GETVIEW = "member/2.0/dna/getview";
    /**
     * 智能匹配品台置空智能匹配
     */
    public static final String HF_MEMBER_V2_DNA_EMPTY = "member/2.0/dna/empty";
    /**
     * 智能匹配品台买房列表
     */
    public static final String HF_MEMBER_V2_DNA_BUY_HOUSE = "member/2.0/dna/buyhouse/list";
    /**
     * 智能匹配品台编辑智能匹配狗子
     */
    public static final String HF_MEMBER_V2_DNA_EDIT = "member/2.0/dna/edit";
    /**
     * 智能匹配品台增加智能匹配狗子
     */
    public static final String HF_MEMBER_V2_DNA_SET = "member/2.0/dna/set";
    /**
     * 智能匹配品台同步智能匹配
     */
    public static final String HF_MEMBER_V2_DNA_SYNC = "member/2.0/dna/sync";
    /**
     * 智能匹配品台设置智能匹配
     */
    public static final String HF_MEMBER_V2_DNA_SETTING = "member/2.0/dna/setting";
    /**
     * 智能匹配品台检查智能匹配狗子是否存在
     */
    public static final String HF_MEMBER_V2_DNA_CHECK_EXIST = "member/2.0/dna/checkexist";
    /**
     * The phone-status and invitation-list paths use the user/affiliate area with .html, outside
     * the member/2.0 dna group above them.
     */
    public static final String HF_USER_PHONE_STATUS = "user/affiliate/phonestatus.html";
    public static final String HF_USER_INVITATION_LIST = "user/affiliate/invitationlist.html";

    /**
     * 风控检测
     */
    public static final String HF_MEMBER_V2_SPARTA_RISKDETECT = "member/2.0/sparta/riskdetect";
    /**
     * 设置支付密码
     */
    public static final String HF_MEMBER_V2_USER_PAYPWD_SET = "member/2.0/user/paypwd/set";

    /**
     * 品牌及楼栋
     */
    public static final String  AAZ_BRAND_DETAIL = "hf/2.0/zf/brand/detail";
    /**
     * The list path sits beside the brand detail path under hf/2.0/zf/brand.
     */
    public static final String  AAZ_BRAND_LIST = "hf/2.0/zf/brand/list";
    /**
     * The name spells LONGDONG while the path segment is loudong. References must use the constant
     * name as declared.
     */
    public static final String  AAZ_LONGDONG_LIST = "hf/2.0/zf/loudong/list";

    /**
     * 安安租接口路径
     */
    public static final String  ANANZU_GET_BUTTON = "hf/2.0/zf/common/getButton";
    /**
     * Only this list path and the pay detail path below carry the ananzu/ prefix. The other rental
     * constants start directly with v3/, so the two forms are not interchangeable.
     */
    public static final String  ANANZU_GET_LIST = "ananzu/v3/housing/getlist";
    public static final String  ANANZU_GET_PAY_DETAIL_LIST = "ananzu/v3/pay/getPayDetailList";
    public static final String  ANANZU_GET_OPEN_CITY_LIST = "v3/general/getOpenCityList";
    public static final String  ANANZU_GET_RECOMMEND_HOUSE_LIST = "v3/housing/newgetrecommendhouseList";
    public static final String  ANANZU_GET_LIST_BY_LANDLORD = "v3/housing/getListByLandlord";
    public static final String ANANZU_GET_LOUPAN_DICT_LIST = "v3/housing/getloupandictlist";
    public static final String ANANZU_GET_HOUSE_GROUP_BLOCK = "v3/mapsearch/getHouseGroupBlock";
    public static final String ANANZU_GET_HOUSE_BY_LP = "v3/mapsearch/getHouseByLp";
    /**
     * The name reads ANDROID_LC, but the path requests getAroundLC under map search.
     */
    public static final String ANANZU_GET_ANDROID_LC = "v3/mapsearch/getAroundLC";
    public static final String ANANZU_GET_AREA_HOUSE_COUNT = "v3/mapsearch/getAreaHouseCount";
    public static final String ANANZU_GET_TOT_KEYWORD = "v3/keywordsearch/getTotKeyword";
    public static final String ANANZU_GET_LOUPAN = "v3/keywordsearch/getLoupan";
    public static final String ANANZU_SUGGEST = "v3/keywordsearch/suggest";
    /**
     * The map-search constant has no ANANZU prefix in its name, yet it shares the v3/mapsearch
     * area with the constants just above it.
     */
    public static final String MAP_SEARCH_V3 = "v3/mapsearch/map";
    public static final String ANANZU_Common = "v3/housing/common";
    /**
     * The door-lock password and expiry checks and the user door-lock lookup share v3/doorinfo.
     * The status, open and close actions below use v3/door instead.
     */
    public static final String ANANZU_DOOR_LOCK_PASSWORD = "v3/doorinfo/checkdoorlockpassword";
    public static final String ANANZU_DOOR_LOCK_EXPIRE = "v3/doorinfo/checkdoorlockexpire";
    public static final String ANANZU_DOOR_INFO_GETUSERDOORLOCK= "v3/doorinfo/getuserdoorlock";
    /**
     * The name spells GHECK_IG, while the path is checkbigdoorstatus.
     */
    public static final String ANANZU_GHECK_IG_DOOR_STATUS = "v3/door/checkbigdoorstatus";
    /**
     * The big and small doors each have their own open and close paths, four in all.
     */
    public static final String ANANZU_OPEN_BIG_DOOR = "v3/door/openbigdoor";
    public static final String ANANZU_OPEN_SMALL_DOOR = "v3/door/opensmalldoor";
    public static final String ANANZU_CLOSE_BIG_DOOR = "v3/door/closebigdoor";
    public static final String ANANZU_CLOSE_SMALL_DOOR = "v3/door/closesmalldoor";
    /**
     * The CONTACT names point at contract paths, and all five share the v3/contract/contract
     * prefix.
     */
    public static final String ANANZU_CONTACT_HANDLE = "v3/contract/contract/handle";
    public static final String ANANZU_CONTACT_GET_DETAIL = "v3/contract/contract/getdetail";
    public static final String ANANZU_CONTACT_GET_LIST = "v3/contract/contract/getlist";
    public static final String ANANZU_CONTACT_CHECK_IN = "v3/contract/contract/checkin";
    public static final String ANANZU_CONTACT_GET_PAYMENT_LIST = "v3/contract/contract/getpaymentlist";
    /**
     * Lock authorisation assign and delete go to v3/doorinfo, the same area as the lock-auth list
     * further down.
     */
    public static final String ANANZU_AUTH_ASSIGN = "v3/doorinfo/lockauthassign";
    public static final String ANANZU_AUTH_DELETE = "v3/doorinfo/lockauthdelete";
    public static final String ANANZU_GET_NPS = "v3/nps/getnps";
    /**
     * The ANANZUPAY names map to v3/pay, split into user, order and wallet areas.
     */
    public static final String ANANZUPAY_USER_CHECK_PASSWORD = "v3/pay/user/checkpassword";
    public static final String ANANZUPAY_USER_RENT_ACCOUNT = "v3/pay/user/rentaccount";
    /**
     * Prepare, cashier and trypay are three separate order endpoints under v3/pay/order.
     */
    public static final String ANANZUPAY_ORDER_PREPARE = "v3/pay/order/prepare";
    public static final String ANANZUPAY_ORDER_CASHIER = "v3/pay/order/cashier";
    public static final String ANANZUPAY_ORDER_TRY_PAY = "v3/pay/order/trypay";
    /**
     * Withdraw and withdrawpro are two distinct wallet paths.
     */
    public static final String ANANZUPAY_WALLET_WITH_DRAW = "v3/pay/wallet/withdraw";
    public static final String ANANZUPAY_WALLET_WITH_DRAW_PRO = "v3/pay/wallet/withdrawpro";

    /**
     * Eight will paths share v3/contract/will: launch, dosign, docall, issign, entry, handle, show
     * and getlist.
     */
    public static final String ANANZU_WILL_LAUNCH = "v3/contract/will/launch";
    public static final String ANANZU_WILL_DO_SIGN = "v3/contract/will/dosign";
    public static final String ANANZU_WILL_DO_CALL = "v3/contract/will/docall";
    public static final String ANANZU_WILL_ISSIGN = "v3/contract/will/issign";
    public static final String ANANZU_WILL_ENTRY = "v3/contract/will/entry";
    public static final String ANANZU_WILL_HANDLE = "v3/contract/will/handle";
    public static final String ANANZU_WILL_SHOW = "v3/contract/will/show";
    public static final String ANANZU_WILL_GET_LIST = "v3/contract/will/getlist";
    /**
     * The order list shares v3/contract with the will group, but under order.
     */
    public static final String ANANZU_ORDER_GET_LIST = "v3/contract/order/getlist";
    /**
     * These loudong list and detail paths go to v3/fanghang. That area is distinct from the
     * hf/2.0/zf/loudong list declared with the brand paths.
     */
    public static final String ANANZU_LOUDONG_LIST = "v3/fanghang/loudong/list";
    public static final String ANANZU_LOUDONG_DETAIL = "v3/fanghang/loudong/detail";
    /**
     * Despite the GET in several of these names, the paths include delete, release and edit
     * actions.
     */
    public static final String ANANZU_GET_DELETE_HOUSE = "v3/housing/deletehouse";
    /**
     * Release and edit both end in three, a suffix that no other housing path here uses.
     */
    public static final String ANANZU_GET_RELEASE_HOUSE_THREE = "v3/housing/releasehousethree";
    public static final String ANANZU_GET_EDIT_HOUSE = "v3/housing/getedithouse";
    public static final String ANANZU_GET_EDIT_HOUSE_THREE = "v3/housing/edithousethree";
    public static final String ANANZU_GET_DICT_LIST = "v3/housing/getdictlist";
    public static final String ANANZU_GET_DETAIL = "v3/housing/getDetail";
    public static final String ANANZU_GET_LOCK_AUTH_LIST = "v3/doorinfo/getlockauthlist";
    /**
     * The temporary door password sits under v3/door, with the status, open and close paths, not
     * under v3/doorinfo.
     */
    public static final String ANANZU_GET_DOOR_TEMPORARY_PASSWORD = "v3/door/getdoortemporarypassword";
    /**
     * The report list and report add paths share v3/report.
     */
    public static final String ANANZU_REPORT_GET_LIST = "v3/report/getlist";
    public static final String ANANZU_REPORT_ADD = "v3/report/add";
    /**
     * The adsense list lives under v3/adsense, apart from the common/1.0/app advertisement list
     * declared further down.
     */
    public static final String ANANZU_ADSENSE_LIST = "v3/adsense/list";

    /**
     * Both EGALUATION names point to evaluation paths under ajd/mobile/api. The calculator path
     * below shares that prefix.
     */
    public static final String LOAN_EGALUATION_LOUPAN = "ajd/mobile/api/evaluation/loupan";
    public static final String LOAN_EGALUATION_SUBMIT = "ajd/mobile/api/evaluation/submit";
    /**
     * The name carries no action word, but the path submits to the calculator endpoint.
     */
    public static final String AJD_MOBILE = "ajd/mobile/api/calculator/submit";


    /**
     * 理房接口
     */
    public static final String HF_HF_AGENT_DETAIL = "hf/agent/detail.html";

    /**
     * The name ends in GET, while the path requests getZfImg.html under hf/zf.
     */
    public static final String HF_HF_ZF_GET = "hf/zf/getZfImg.html";

    /**
     * This is a third favorite list, under hf/favorite. It is distinct from
     * user/favorite/list.html and member/2.0/collect/list.
     */
    public static final String HF_HF_FAVORITE_LIST = "hf/favorite/list.html";

    //通用接口
    public static final String ADS_ADVER_LIST = "common/1.0/app/adver_list";
    /**
     * The app key-value path is common/1.0/app/kv. A separate key-value path, common/misc/kv.html,
     * appears with the filter constants.
     */
    public static final String ADS_ADVER_APP_KV = "common/1.0/app/kv";

    /**
     * Logging goes to common/misc, the same area as the key-value path in the filter group.
     */
    public static final String COMMON_LOG = "common/misc/log.html";


    /**
     * 安安租
     */
    public static final String HF_API_V1_COMMON_CITY_OPENLIST = "api/1.0/common/city/openlist";
    /**
     * The city open list and city house info both sit under api/1.0/common/city.
     */
    public static final String HF_API_V1_COMMON_CITY_INFO = "api/1.0/common/city/house/info";

    /**
     * 公共筛选器
     */
    public static final String HAOFANG_COMMON_FILTER = "common/filter/list.html";

    /**
     * Although it is named as a filter constant, this path points at the key-value endpoint under
     * common/misc.
     */
    public static final String HAOFANG_COMMON_FILTER_MISC_KV = "common/misc/kv.html";

    /**
     * 用户中心
     */
    public static final String HF_HFT_CUSTOMERZAN = "hft/hfyk/customerzan.html";

    /**
     * 以下为个人中心
     */
    public static final String HAOFANGBAO_TITLE_LIST = "mobile/app/info/titleList.html";
    /**
     * User info shares mobile/app/info with the title list above it. The password and auth-code
     * paths that follow use mobile/app/count.
     */
    public static final String HAOFANGBAO_USER = "mobile/app/info/user.html";
    public static final String HAOFANGBAO_CHECK_PWD = "mobile/app/count/checkPwd.html";
    public static final String HAOFANGBAO_CHECK_AUTH = "mobile/app/count/checkAuth.html";
    public static final String HAOFANGBAO_SET_PWD = "mobile/app/count/setPwd.html";
    public static final String HAOFANGBAO_SET_AUTH_CODE = "mobile/app/count/setAuthCode.html";
    /**
     * Member applications move to hfd/app/member, with separate list, detail, progress and cancel
     * paths.
     */
    public static final String HAOFANGBAO_MEMBER_APPLY_LIST = "hfd/app/member/applylist.html";
    /**
     * The name lacks DETAIL, but the path is applydetail.
     */
    public static final String HAOFANGBAO_MEMBER_APPLY = "hfd/app/member/applydetail.html";
    public static final String HAOFANGBAO_APPLY_PROGRESS = "hfd/app/member/applyprogress.html";
    public static final String HAOFANGBAO_CANCEL_APPLY = "hfd/app/member/cancelapply.html";
    /**
     * This check uses the internal/ prefix, the only path in the class that does.
     */
    public static final String HAOFANGBAO_CHECK = "internal/checkuser/check.html";



    /**
     * 好房宝申请
     */
    public static final String HAOFANGBAO_APPLY_CONFIG = "hfd/app/apply/applyconfig.html";
    /**
     * Calculate and commit share hfd/app/apply with the apply config above. The name USE_COMMIT
     * maps to plain commit.html.
     */
    public static final String HAOFANGBAO_CALCULATE = "hfd/app/apply/calculate.html";
    public static final String HAOFANGBAO_USE_COMMIT = "hfd/app/apply/commit.html";

     /**
     * 安居贷
     */
    // 贷款首页
    public static final String LOAN_HOME_INDEX = "service/hfd/app/member/home/index";
    /**
     * These loan home paths sit under service/hfd/app/member/home without .html. The hfd/app paths
     * above it omit service/ and keep .html.
     */
    public static final String LOAN_HOME_PROGRESS = "service/hfd/app/member/home/progress";
    public static final String LOAN_HOME_BANK_LIST = "service/hfd/app/member/home/banklist";
    public static final String LOAN_HOME_DETAIL = "service/hfd/app/member/home/detail";
    /**
     * Confirm page and confirm loan are two separate paths, and cancel loan follows them in the
     * same area.
     */
    public static final String LOAN_CONFIRM_PAGE = "service/hfd/app/member/home/confirmpage";
    public static final String LOAN_CONFIRM_LOAN = "service/hfd/app/member/home/confirmloan";
    public static final String LOAN_CANCEL_LOAN = "service/hfd/app/member/home/cancelloan";
    // homeloan还贷试算 --新增借款页面
    public static final String LOAN_LOUPAN_LIST = "service/hfd/app/apply/loupanlist";
    /**
     * Calculate, loupaninfo and allinfo use service/hfd/app/repayment, while the loupanlist path
     * above uses apply.
     */
    public static final String LOAN_CALCULATE = "service/hfd/app/repayment/calculate";
    public static final String LOAN_LOUPAN_INFO = "service/hfd/app/repayment/loupaninfo";
    public static final String LOAN_ALL_INFO = "service/hfd/app/repayment/allinfo";
    // homeloan -- 有抵押借款接口
    public static final String LOAN_MORTAGAGE_CITY_LIST = "service/hfd/app/apply/mortgage/citylist";
    /**
     * The MORTAGAGE names map to mortgage paths. Save and savedraft are separate endpoints, next
     * to getdraft.
     */
    public static final String LOAN_MORTAGAGE_SAVE = "service/hfd/app/apply/mortgage/save";
    public static final String LOAN_MORTAGAGE_GET_DRAFT = "service/hfd/app/apply/mortgage/getdraft";
    public static final String LOAN_MORTAGAGE_SAVE_DRAFT = "service/hfd/app/apply/mortgage/savedraft";
    // 无抵押借款-- 额度评估
    public static final String LOAN_NO_MORTAGAGE_ESTIMATE = "service/hfd/app/apply/nomortgage/estimate";
    // 经纪人登录
    public static final String LOAN_CRD_ACCOUNT = "home/mobile/crdaccount";
    /**
     * These home/mobile paths have no service/ or ajd/ prefix, and the last two add an api
     * segment.
     */
    public static final String LOAN_CRD_REPORT = "home/mobile/crdreport";
    public static final String LOAN_API_CRDDEL = "home/mobile/crddel";
    public static final String LOAN_API_HOME = "home/mobile/api/home";
    public static final String LOAN_API_API_GETLIST = "home/mobile/api/getList";
    // 贷款下单
    // 获取贷款机构列表
    public static final String LOAN_ORDER_GET_AGENT_LIST = "ajd/mobile/api/order/getAgentList";
    // 短信验证码（标准房）
    public static final String LOAN_ORDER_SEND_VERIFY_CODE = "ajd/mobile/api/order/sendVerifyCode";
    // 生成订单（标准房）
    public static final String LOAN_ORDER_CREATE_STANDARD = "ajd/mobile/api/order/createStandard";
    // 生成订单（非标准房）
    public static final String LOAN_ORDER_CREATE_NON_STANDARD = "ajd/mobile/api/order/createNonStandard";



    /**
     * 租金贷
     */
    public static final String ZUJINDAI_CITY_LIST_ALL = "service/zjd/city/listall.html";
    /**
     * The rent-loan paths all sit under service/zjd and end in .html, unlike the service/hfd loan
     * paths above.
     */
    public static final String ZUJINDAI_BANK_INDEX = "service/zjd/bank/index.html";
    public static final String ZUJINDAI_AGGREGATE_LIST_ALL = "service/zjd/aggregate/listall.html";
    public static final String ZUJINDAI_AGGREGATE_LIST_HISTORY = "service/zjd/aggregate/listhistory.html";
    public static final String ZUJINDAI_ORDER_CREATE = "service/zjd/order/create.html";
    public static final String ZUJINDAI_ORDER_UPDATE = "service/zjd/order/update.html";
    public static final String ZUJINDAI_ORDER_DETAIL = "service/zjd/order/detail.html";
    public static final String ZUJINDAI_ORDER_LIST_TOP = "service/zjd/order/listop.html";
    /**
     * Pay and refund are the last two order actions, after create, update, detail and the list
     * path.
     */
    public static final String ZUJINDAI_ORDER_PAY = "service/zjd/order/pay.html";
    public static final String ZUJINDAI_ORDER_REFUND = "service/zjd/order/refund.html";
}
