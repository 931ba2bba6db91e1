/*
 * Groups int and String codes used across the app: business types, web-visit sources, sale and
 * privilege status, error kinds, cooperation kinds, update kinds, list load modes, SMS and voice
 * verification-code purposes, map search dimensions and keys for home search history. A code is
 * unique only within its own group; for example, 1 is TYPE_BROWSER_VISIT_WEBVIEW,
 * TYPE_SALE_STATUS_FOR_SALE and TYPE_REFRESH at once, so its group must be known from context. The
 * annotations have SOURCE retention, so they serve lint only and do not exist at run time.
 */
package com.fenralia.haofang.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Types {
    //业务类型
    public static final int GLOBAL_BUSINESS_TYPE_COMMUNITY = 4;//小区
    /**
     * Together with community above (4), the business codes run 1 to 7 without gaps; NONE is 100,
     * outside that range.
     */
    public static final int GLOBAL_BUSINESS_TYPE_ZF = 1;
    public static final int GLOBAL_BUSINESS_TYPE_XF = 2;
    public static final int GLOBAL_BUSINESS_TYPE_ESF = 3;
    public static final int GLOBAL_BUSINESS_TYPE_OVERSEA = 5;//海外
    public static final int GLOBAL_BUSINESS_TYPE_APARTMENT = 6;//公寓
    public static final int GLOBAL_BUSINESS_TYPE_WD = 7;//微店
    public static final int GLOBAL_BUSINESS_TYPE_NONE = 100;

    /**
     * Carries only a retention policy and no IntDef value list, so it does not restrict which ints
     * are accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusinessType {}

    /**
     * Lint accepts only these six values where WebVisitType is required; TYPE_BROWSER_VISIT_UNKOWN
     * (-1) and TYPE_SPLASH_VISIT_ADVER (6) are not in the list.
     */
    @IntDef(value = {TYPE_BROWSER_VISIT_PUSH_MSG, TYPE_BROWSER_VISIT_WEBVIEW, TYPE_BROWSER_VISIT_ADVER, TYPE_BROWSER_VISIT_HFB, TYPE_BROWSER_ONE_BILL_BIND, TYPE_BROWSER_QRCODE_INNER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebVisitType {}

    /**
     * The browser-visit numbers skip 3 and 6; 6 is used further down by TYPE_SPLASH_VISIT_ADVER.
     */
    public static final int TYPE_BROWSER_VISIT_PUSH_MSG = 0; //推送消息访问
    public static final int TYPE_BROWSER_VISIT_WEBVIEW = 1; //app内置浏览器
    public static final int TYPE_BROWSER_VISIT_ADVER = 2; //广告跳转
    public static final int TYPE_BROWSER_VISIT_HFB = 4;
    public static final int TYPE_BROWSER_ONE_BILL_BIND = 5;//账户绑定跳转
    public static final int TYPE_BROWSER_QRCODE_INNER=7;//app扫二维码 需验证白名单
    /**
     * -1 cannot clash with the non-negative codes above.
     */
    public static final int TYPE_BROWSER_VISIT_UNKOWN = -1; //未指定

    /**
     * Sale status forms one sequence from 0 to 6, and 0 is the unread state rather than a phase of
     * selling.
     */
    public static final int TYPE_SALE_STATUS_NO_READ = 0; //未阅读
    public static final int TYPE_SALE_STATUS_FOR_SALE = 1; //待售
    public static final int TYPE_SALE_STATUS_SOON_SALE = 2; //即将开售
    public static final int TYPE_SALE_STATUS_ON_SALE = 3; //在售
    public static final int TYPE_SALE_STATUS_ON_SALE_READY_HOSUE =4; //在售待售未开盘
    public static final int TYPE_SALE_STATUS_CLOSE_SALE = 5; //停售
    public static final int TYPE_SALE_STATUS_SALE_OUT = 6; //售罄

    /**
     * Two error kinds only: 0 when the network failed, 1 for any error the server reported.
     */
    public static final int TYPE_ERROR_NETWORK = 0; //网络错误
    public static final int TYPE_ERROR_API_SERVER = 1; //服务器端错误,包含c端服务异常，没有相关权限，没有登录等情况


    /**
     * Privilege status starts at 1, so 0 matches none of the three states.
     */
    public static final int TYPE_PRIVILEGE_STATUS_NOT_START = 1;//未开始
    public static final int TYPE_PRIVILEGE_STATUS_GOING = 2;//进行中
    public static final int TYPE_PRIVILEGE_STATUS_END = 3;//已结束

    /**
     *CRM合作楼盘类型**
     */


    public static final int TYPE_COOPERATION_LOUPAN=1;//合作楼盘
    /**
     * Cooperation kind: 1 for cooperating, 2 for not.
     */
    public static final int TYPE_NON_COOPERATIVE_LOUPAN=2;//非合作楼盘

    /**检查更新 强制升级**/

    public static final int TYPE_UPDATE_MAY = 0;//可选
    /**
     * Update kind: 0 optional, 1 forced.
     */
    public static final int TYPE_UPDATE_MUST = 1;//强制

    /**
     * 刷新类型
     */
    public static final int TYPE_REFRESH = 1;

    /**
     * 获得更多
     */
    public static final int TYPE_GET_MORE = 2;


    /**
     * 活动规则
     */
    public static final int TYPE_PROMOTE_RULES = 3;


    /**
     * APP启动 闪屏广告
     */
    public static final int TYPE_SPLASH_VISIT_ADVER = 6; //闪屏广告

    /**********************关于验证码方式*****************************/
    /**
     * 设置登录密码短信验证码
     */
    public static final int SET_PW_SMS = 3;
    /**
     * 重置登录密码短信验证码
     */
    public static final int UPDATE_PW_SMS = 2;
    /**
     * 重置登录密码语音验证码
     */
    public static final int UPDATE_PW_VOICE = 314;

    /**
     * 设置登录密码语音验证码
     */
    public static final int SET_PW_VOICE = 313;

    /**
     * 修改租房密码语音验证码
     */
    public static final int UPDATE_ZF_PW_VOICE = 312;

    /**
     * 忘记租房密码语音验证码
     */
    public static final int SEARCH_ZF_PW_VOICE = 311;

    /**
     * 修改租房密码短信验证码
     */
    public static final int UPDATE_ZF_PW_SMS = 46;

    /**
     * 忘记租房密码短信验证码获取方式
     */
    public static final int SEARCH_ZF_PW_SMS = 47;

    /**
     * 验证验证码方式（未注册过的手机号，提交下单预约默认注册自动补充数据的方式）
     */
    public static final int BOOKING_ROOM_TYPE_SMS = 9;

    /**
     * 验证验证码方式（未注册过的手机号，提交下单预约默认注册自动补充数据的方式）
     */
    public static final int BOOKING_ROOM_TYPE_SMS_XF = 14;

    /**
     * 账单绑定验证码方式
     */
    public static final int BIND_CARD_TYPE_SMS = 44;

    /**
     * 免密登录短信验证码
     */
    public static final int LOGIN_BY_UNUSED_PW_SMS = 201;

    /**
     * 免密登录语音验证码
     */
    public static final int LOGIN_BY_UNUSED_PW_VOICE = 301;


    /**********************************地图找房关键字搜索*************************************/

    public final static int KEY_SEARCH_DIMENSION_REGION = 1; //区域
    /**
     * Search dimensions run 1 to 6 from region down to project, with -1 when none is given. They
     * reuse the numbers of the business codes with other meanings: 3 is community here, while
     * GLOBAL_BUSINESS_TYPE_COMMUNITY is 4.
     */
    public final static int KEY_SEARCH_DIMENSION_BLOCK = 2; //版块
    public final static int KEY_SEARCH_DIMENSION_COMMUNITY = 3; //小区
    public final static int KEY_SEARCH_DIMENSION_METRO = 4; //地铁
    public final static int KEY_SEARCH_DIMENSION_BUILDING = 5; //楼栋
    public final static int KEY_SEARCH_DIMENSION_PROJECT = 6; //楼盘
    public final static int KEY_SEARCH_DIMENSION_NONE = -1; //未指定

    /**
     * String keys, one per business code, sharing the suffixes of the codes in StringsConfig.
     */
    public static final String KEY_HOME_SEARCH_HISTORY_ZF = "home_search_history_zf";
    public static final String KEY_HOME_SEARCH_HISTORY_ESF = "home_search_history_esf";
    public static final String KEY_HOME_SEARCH_HISTORY_HW = "home_search_history_hw";
    public static final String KEY_HOME_SEARCH_HISTORY_WD = "home_search_history_wd";
    public static final String KEY_HOME_SEARCH_HISTORY_XF = "home_search_history_xf";
    public static final String KEY_HOME_SEARCH_HISTORY_XQ = "home_search_history_xq";
}
