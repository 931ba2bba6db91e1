/*
 * Defines the string keys used to report statistics events, grouped into nested interfaces by
 * screen or feature so callers write StatEventKeyConfig.SomeInterface.KEY instead of a literal.
 * Each value is "PA:" followed by a token. In many constants that token repeats the field name,
 * but elsewhere the name is descriptive and only the value holds the token
 * (HouseListInterface.CLICK_RENT_HOUSE_ITEM is "PA:CLICK_ZFPDLB_DETAIL"). There is no logic, state
 * or call order. The fields are implicitly public static final, and as constant String expressions
 * they are inlined into every class that reads them, so a changed value reaches those classes only
 * when they are recompiled. Some keys appear in more than one group, under the same or different
 * names.
 */
package com.fenralia.haofang.constant;

/**
 * Holds nothing but nested interfaces. A member interface is implicitly static, so each group is
 * reached through the class name without creating an instance. Separate groups may declare the
 * same field name. A class that implements or statically imports two such groups and uses that
 * name unqualified fails to compile as ambiguous, so qualify it with the interface name.
 */
public class StatEventKeyConfig {

    /**
     * In this group each value is "PA:" plus the field's own name, so removing the prefix from a
     * value gives the constant to search for. The CANCEL and SURE keys are separate strings from
     * ZF_CLICK_CALL, not variants of it.
     */
    public interface StatCallInterface {

        /**
         * “给中介打电话”点击量（公共事件）
         */
        String PUBLIC_CLICK_CALL = "PA:PUBLIC_CLICK_CALL";

        /**
         * “给中介打电话”点击量（新房房源列表）
         */
        String XF_CLICK_CALL = "PA:XF_CLICK_CALL";

        /**
         * “给中介打电话”点击量（租房房源列表）
         */
        String ZF_CLICK_CALL = "PA:ZF_CLICK_CALL";

        /**
         * “给中介打电话”点击量（二手房房源列表）
         */
        String ESF_CLICK_CALL = "PA:ESF_CLICK_CALL";

        /**
         * Uses the MEMBER_ prefix in both name and value, which makes it a key separate from
         * PUBLIC_CLICK_CALL and from the per-list call keys above.
         */
        String MEMBER_CLICK_CALL = "PA:MEMBER_CLICK_CALL";

        /**
         * 取消电话
         */
        String ZF_CLICK_CALL_CANCEL = "PA:ZF_CLICK_CALL_CANCEL";

        /**
         * 确认电话
         */
        String ZF_CLICK_CALL_SURE = "PA:ZF_CLICK_CALL_SURE";

        /**
         * 出租房源——收藏（仅限已登陆用户）
         */
        String PUBLIC_CLICK_COLLECT = "PA:PUBLIC_CLICK_COLLECT";

        /**
         * 出租房源——取消收藏（仅限已登陆用户）
         */
        String PUBLIC_CLICK_COLLECT_CANCEL = "PA:PUBLIC_CLICK_COLLECT_CANCEL";


    }


    /**
     * CLICK_NPS_LJCY and CLICK_NPS_GB in this group have exactly the same names and values as in
     * StatNPSInterface. Equal string literals are the same interned String, so the two copies
     * compare equal even with ==. A value change has to be made in both places to keep them equal.
     */
    public interface StatIMChatInterface {

        /**
         * Each value here is "PA:" followed by the field name, so the name read in code is the
         * token that ends up in the key.
         */
        String CLICK_IM_PHONE = "PA:CLICK_IM_PHONE";
        String CLICK_IM_CAMERA = "PA:CLICK_IM_CAMERA";
        String CLICK_IM_AUD = "PA:CLICK_IM_AUD";
        String CLICK_IM_TXT = "PA:CLICK_IM_TXT";
        String CLICK_IM_PIC = "PA:CLICK_IM_PIC";
        String CLICK_IM_BACK = "PA:CLICK_IM_BACK";
        String CLICK_IM_EMOTION = "PA:CLICK_IM_EMOTION";

        /**
         * IM常用话术和推荐房源推荐量（公共事件）
         */
        String CLICK_IM_RECOMMEND = "PA:CLICK_IM_RECOMMEND";

        /**
         * IM常用话术和推荐房源推荐成功量（公共事件）
         */
        String PUBLIC_CLICK_IM_PIC_SUCC = "PA:PUBLIC_CLICK_IM_PIC_SUCC";

        /**
         * These two append a suffix to the CLICK_IM_BACK token. They are distinct strings and
         * never equal CLICK_IM_BACK itself.
         */
        String CLICK_IM_BACK_CANCEL = "PA:CLICK_IM_BACK_CANCEL";
        String CLICK_IM_BACK_QUIT = "PA:CLICK_IM_BACK_QUIT";
        String CLICK_IM_EVALUATE = "PA:CLICK_IM_EVALUATE";
        String CLICK_IM_RECONSULTATION = "PA:CLICK_IM_RECONSULTATION";
        String CLICK_IM_RECONSULT_OTHERS = "PA:CLICK_IM_RECONSULT_OTHERS";


        /**
         * NPS覆盖率：（新房列表页、租房列表页）
         */
        String CLICK_NPS_LJCY = "PA:CLICK_NPS_LJCY";
        /**
         * Paired with CLICK_NPS_LJCY above. The pair is repeated verbatim in StatNPSInterface,
         * which adds CLICK_NPS_SHOW.
         */
        String CLICK_NPS_GB = "PA:CLICK_NPS_GB";

        /**
         * 二手房详情页二手房频道-点击（二手房详情页/顾问）
         */
        String CLICK_ESF_BDDH = "PA:CLICK_ESF_BDDH";

    }

    /**
     * Each value matches its field name. PUBLIC_CLICK_IM is the only key here with the PUBLIC_
     * prefix instead of the CLICK_XXZX_ token.
     */
    public interface StatMsgCenterInterface {
        /**
         * 消息中心二级列表的点击量（消息中心二级列表界面）
         */
        String CLICK_XXZX_XXLBDJ = "PA:CLICK_XXZX_XXLBDJ";

        /**
         * 消息中心二级列表内消息的点击量（消息中心二级列表界面）
         */
        String CLICK_XXZX_XXDJ = "PA:CLICK_XXZX_XXDJ";


        /**
         * ws 点击量（公共事件，手机号页面登录界面首页消息中心）
         */
        String PUBLIC_CLICK_IM = "PA:PUBLIC_CLICK_IM";
    }

    /**
     * The CLICK_XXTS_ pair and the PUBLIC_*_OPENPUSH trio share nothing in their values beyond
     * "PA:". Each value matches its field name.
     */
    public interface StatMsgPushInterface {
        /**
         * 消息推送的接收量（公共事件）
         */
        String CLICK_XXTS_RECEIVE = "PA:CLICK_XXTS_RECEIVE";

        /**
         * 消息推送的点击量（公共事件）
         */
        String CLICK_XXTS_CLICK = "PA:CLICK_XXTS_CLICK";

        /**
         * 消息推送解锁/开启弹窗页面——曝光量
         */
        String PUBLIC_EXPOSURE_OPENPUSH = "PA:PUBLIC_EXPOSURE_OPENPUSH";
        /**
         * 消息推送解锁/开启弹窗页面——立即开启
         */
        String PUBLIC_CLICK_OPENPUSH_OPEN = "PA:PUBLIC_CLICK_OPENPUSH_OPEN";
        /**
         * 消息推送解锁/开启弹窗页面——暂不开启
         */
        String PUBLIC_CLICK_OPENPUSH_LATER = "PA:PUBLIC_CLICK_OPENPUSH_LATER";

    }

    /**
     * CLICK_SHARE here is "PA:CLICK_SHARE", while OldHouseDetailStatInterface declares a field of
     * the same name whose value is "PA:CLICK_ESFXQ_SHARE". Picking the wrong interface yields a
     * different key, and an unqualified reference where both are visible does not compile.
     * PublicKeyInterface.PUBLIC_CLICK_SHARE is a third, separate share key.
     */
    public interface StatH5Interface {
        /**
         * YZT数据采集覆盖率：（ 外嵌H5页面）
         */
        String YZTDL_SUCC = "PA:YZTDL_SUCC";

        /**
         * 门店创建 分享成功次数
         */
        String SHARE_SUCCESS = "PA:SHARE_SUCCESS";

        /**
         * 分享成功次数（二手房列表页右上角、二手房详情页右上角，其他H5页面右上角分享）
         */
        String CLICK_SHARE = "PA:CLICK_SHARE";
    }

    /**
     * Its last two keys duplicate those in StatIMChatInterface by name and value. Only
     * CLICK_NPS_SHOW is unique to this group.
     */
    public interface StatNPSInterface {
        /**
         * NPS点击量（公共事件，NPS页面：弹出页面）
         */
        String CLICK_NPS_SHOW = "PA:CLICK_NPS_SHOW";
        String CLICK_NPS_LJCY = "PA:CLICK_NPS_LJCY";
        String CLICK_NPS_GB = "PA:CLICK_NPS_GB";
    }

    /**
     * CLICK_SS and CLICK_QKLSSS have the same names and values in StatMapSearchInterface, so both
     * groups yield identical strings for them. The three word keys differ: CLICK_SS_LX,
     * CLICK_SS_LS and CLICK_SS_RS here against CLICK_SY_LX, CLICK_SY_LS and CLICK_SY_RS there.
     */
    public interface StatSearchNewInterface {
        /**
         * 新一代搜索页面——搜索（搜索栏）
         */
        String CLICK_SS = "PA:CLICK_SS";

        /**
         * 新一代搜索页面——联想词（搜索栏）
         */
        String CLICK_SS_LX = "PA:CLICK_SS_LX";

        /**
         * 新一代搜索页面——历史词（搜索栏）
         */
        String CLICK_SS_LS = "PA:CLICK_SS_LS";

        /**
         * 新一代搜索页面——热词（搜索栏）
         */
        String CLICK_SS_RS = "PA:CLICK_SS_RS";

        /**
         * 新一代搜索页面（搜索区域）——进入搜索页《首次加载》
         */
        String PUBLIC_LOAD_FIRST_PAGE = "PA:PUBLIC_LOAD_FIRST_PAGE";

        /**
         * 新一代搜索页面（搜索区域）——清空历史搜索（搜索栏）
         */
        String CLICK_QKLSSS = "PA:CLICK_QKLSSS";
    }


    /************************************************  房源列表   ************************************************/
    public interface HouseListInterface {

        /**
         * 租房首页单个房源点击量(用于统计房源竞争力)
         */
        String CLICK_RENT_HOUSE_ITEM = "PA:CLICK_ZFPDLB_DETAIL";

        /**
         * 租房列表页返回房源id
         */
        String ZF_LOADDATA_REQUESTID = "PA:ZF_LOADDATA_REQUESTID";

        /**
         * 二手房首页单个房源点击量
         */
        String CLICK_OLD_HOUSE_ITEM = "PA:CLICK_ESFPDLB_DETAIL";
        /**
         * 新房首页单个楼盘点击量
         */
        String CLICK_NEW_HOUSE_ITEM = "PA:CLICK_XFPDLB_DETAIL";

        /**
         * 海外房源列表点击量
         */
        String CLICK_FOREIGN_HOUSE_ITEM = "PA:CLICK_HWFPDLB_DETAIL";


        /**
         * In this group several names are descriptive while the values use short tokens.
         * CLICK_RENT_HOUSE_ITEM, CLICK_OLD_HOUSE_ITEM, CLICK_NEW_HOUSE_ITEM and
         * CLICK_FOREIGN_HOUSE_ITEM map to *PDLB_DETAIL values, so match a reported key by value,
         * not by name. CLICK_LB_DTPD keeps its name as its value and differs from
         * StatMapInterface.CLICK_DTPD_LB, whose tokens run in the reverse order.
         */
        String CLICK_LB_DTPD = "PA:CLICK_LB_DTPD";


        /**
         * 相似房源初始化点击量
         */
        String CLICK_SY_HOUSE_ITEM = "PA:CLICK_ZFSYLB_DETAIL";


        /**
         * 租房列表页顶部搜索量
         */
        String CLICK_ZF_SEARCH = "PA:CLICK_ZF_SEARCH";


    }


    /************************************************  公共事件   ************************************************/
    public interface PublicKeyInterface {
        /**
         * 页面加载-公共
         */
        String PUBLIC_LOAD_PAGE = "PA:PUBLIC_LOAD_PAGE";

        /**
         * 房源点击“分享”量
         */
        String PUBLIC_CLICK_SHARE = "PA:PUBLIC_CLICK_SHARE";

        /**
         * 房源点击“品牌房源”量
         */
        String PUBLIC_CLICK_BRANDDETAIL = "PA:PUBLIC_CLICK_BRANDDETAIL";

        /**
         * 房源点击“顾问评价”量
         */
        String PUBLIC_CLICK_EVALUATE = "PA:PUBLIC_CLICK_EVALUATE";

        /**
         * 房源点击“查看所有”量
         */
        String PUBLIC_CLICK_ALLBRAND = "PA:PUBLIC_CLICK_ALLBRAND";

        /**
         * 顾问评价点击“提交”量
         */
        String PUBLIC_CLICK_EVALUATE_SUBMIT = "PA:PUBLIC_CLICK_EVALUATE_SUBMIT";


        /**
         * 新房搜索
         * 二手房搜索，租房搜索
         */
        String PUBLIC_CLICK_SEARCH = "PA:PUBLIC_CLICK_SEARCH";
    }


    /************************************************  启动页   ************************************************/
    public interface StatLoadingInterface {
        /**
         * 启动页广告位展现量
         */
        String SHOW_KPGG = "PA:SHOW_KPGG";

        /**
         * 启动页广告位点击量
         */
        String CLICK_KPGG = "PA:CLICK_KPGG";

        /**
         * （1）用于计算新增用户量（2）用于计算活跃量
         */
        String PUBLIC_ACTION_ACTIVE = "PA:PUBLIC_ACTION_ACTIVE";
    }

    /************************************************  品牌看房   ************************************************/
    public interface StatBrandHouseHomeInterface {
        /**
         * 租房首页Banner区点击量
         */
        String ZF_CLICK_BANNER = "PA:ZF_CLICK_BANNER";

        /**
         * 租房首页品牌推荐区点击量
         */
        String ZF_CLICK_SUGGEST = "PA:ZF_CLICK_SUGGEST";

        /**
         * 租房首页品牌推荐区“查看更多”点击量
         */
        String ZF_CLICK_SUGGESTLOOKMORE = "PA:ZF_CLICK_SUGGESTLOOKMORE";

        /**
         * 租房首页最新资讯区点击量
         */
        String ZF_CLICK_NEWSINFO = "PA:ZF_CLICK_NEWSINFO";

        /**
         * 租房首页广告位点击量
         */
        String ZF_CLICK_BANNERLIST = "PA:ZF_CLICK_BANNERLIST";


        /**
         * The coupon keys carry ZF_ in their values, so ZF_CLICK_COUPONSCOPE stays distinct from
         * StatNewIndividualInterface.MEMBER_CLICK_COUPONSCOPE even though both end in COUPONSCOPE.
         */
        String ZF_CLICK_COUPONSCOPE = "PA:ZF_CLICK_COUPONSCOPE";

        String ZF_CLICK_GETCOUPON = "PA:ZF_CLICK_GETCOUPON";

        String ZF_CLICK_ALLCOUPON = "PA:ZF_CLICK_ALLCOUPON";

        /**
         * "PA:ZF_CLICK_SEARCH" and HouseListInterface.CLICK_ZF_SEARCH ("PA:CLICK_ZF_SEARCH") use
         * the same words in a different order and are two keys.
         * TogetherUmengInterface.ZFBRAND_CLICK_SEARCH is a third, "PA:Zf_search_fromlist".
         */
        String ZF_CLICK_SEARCH = "PA:ZF_CLICK_SEARCH";

        String ZF_CLICK_BRANDLOGO = "PA:ZF_CLICK_BRANDLOGO";
    }

    /**
     * Both keys keep their names as values. CLICK_PPXXLB_DETAIL ends in _DETAIL like the item keys
     * in HouseListInterface, but its own token makes it a different key.
     */
    public interface StatBrandHouseDetailInterface {
        /**
         * 品牌详情页筛选区选项点击量
         */
        String ZF_CLICK_QUALITYDROP = "PA:ZF_CLICK_QUALITYDROP";

        /**
         * 品牌房源列表房源点击量
         */
        String CLICK_PPXXLB_DETAIL = "PA:CLICK_PPXXLB_DETAIL";
    }

    /**
     * Holds a single key whose value matches its name. It differs from
     * StatBrandHouseDetailInterface.CLICK_PPXXLB_DETAIL, so the two list-item keys stay separate
     * strings.
     */
    public interface StatBrandHouseMainInterface {
        /**
         * 品牌房源列表房源点击量
         */
        String CLICK_LDLB_DETAIL = "PA:CLICK_LDLB_DETAIL";
    }


    /************************************************  通勤租房   ************************************************/
    public interface StatCommuteInterface {
        /**
         * 通勤租房列表导图点击量
         */
        String CLICK_TQZF_DT = "PA:CLICK_TQZF_DT";
    }


    /************************************************  记录   ************************************************/
    public interface StatHouseRecordInterface {
        /**
         * 看房日程点击量
         */
        String CLICK_KFRC_DT = "PA:CLICK_KFRC_DT";

        /**
         * 看房日程 声明Button
         */
        String CLICK_KFRC_ZTSM = "PA:CLICK_KFRC_ZTSM";

        /**
         * 看房日程 联系管家
         */
        String CLICK_KFRC_LXGJ = "PA:CLICK_KFRC_LXGJ";

        /**
         * 联系管家-绑定
         */
        String CLICK_LXGJ_BD = "PA:CLICK_LXGJ_BD";
    }


    /************************************************  小区   ************************************************/
    public interface StatCommunityInterface {
        /**
         * 小区详情 页面查看地址
         */
        String CLICK_XQXQ_ADDRESS = "PA:CLICK_XQXQ_ADDRESS";

        /**
         * 小区详情页在售房源点击量
         */
        String CLICK_XQXQ_ONSALE = "PA:CLICK_XQXQ_ONSALE";

        /**
         * 小区详情页周边小区点击量
         */
        String CLICK_XQXQ_RECOMMEND = "PA:CLICK_XQXQ_RECOMMEND";

        /**
         * 首页电话点击量
         */
        String CLICK_XQ_PHONE = "PA:CLICK_XQ_PHONE";

        /**
         * 绑定电话点击量
         */
        String CLICK_XQ_BDDH = "PA:CLICK_XQ_BDDH";

        /**
         * 小区详情  地图查看
         */
        String CLICK_XQXQ_MAP = "PA:CLICK_XQXQ_MAP";

        /**
         * 小区详情页关注点击量
         */
        String CLICK_XQXQ_FOLLOW = "PA:CLICK_XQXQ_FOLLOW";
    }

    /************************************************  预约看房   ************************************************/
    public interface StatBookingRoomInterface {
        /**
         * 短信验证码完成点击量
         */
        String CLICK_GHSJH_TJ = "PA:CLICK_GHSJH_TJ";

        /**
         * 确定预约提交点击量
         */
        String CLICK_YYKF_TJ = "PA:CLICK_YYKF_TJ";

        /**
         * 预约看房页-点击
         */
        String CLICK_YYKF_GHSJH = "PA:CLICK_YYKF_GHSJH";


        /**
         * 租房预约看房成功量
         */
        String YYKF_SUCC = "PA:YYKF_SUCC";


        /**
         * 用户更换手机号量
         */
        String GHSJH_SUCC = "PA:GHSJH_SUCC";
    }


    /************************************************  租房详情   ************************************************/
    public interface RentHouseDetailStatInterface {

        /**
         * 租房详情页——拨打电话
         */
        String CLICK_HOUSE_CALL = "PA:CLICK_ZF_PHONE";

        /**
         * 租房详情页——拨打电话（点击“确认）
         */
        String CLICK_HOUSE_CALL_OK = "PA:CLICK_ZF_BDDH";

        /**
         * The value is "PA:CLICK_ZFXQ_TDHZX", a token the field name does not contain.
         * CLICK_ZFXQ_TDHZX_SURE and CLICK_ZFXQ_TDHZX_CANCLE further down append suffixes to it, so
         * searching by value finds all three together. OldHouseDetailStatInterface.CLICK_CALL_OK
         * uses the parallel "PA:CLICK_ESFXQ_TDHZX".
         */
        String CLICK_HOUSE_TOGETHER_CALL = "PA:CLICK_ZFXQ_TDHZX";


        /**
         * 租房——30天内可看
         */
        String ZF_CLICK_FILTER = "PA:ZF_CLICK_FILTER";

        /**
         * 租房——品牌房源
         */
        String ZF_CLICK_BRAND = "PA:ZF_CLICK_BRAND";

        /**
         * 租房——大楼房源
         */
        String ZF_CLICK_BUILDING = "PA:ZF_CLICK_BUILDING";

        /**
         * 租房——小区房源
         */
        String ZF_CLICK_COMMUNITYNAME = "PA:ZF_CLICK_COMMUNITYNAME";

        /**
         * 租房详情-联合经纪人——更多推荐
         */
        String ZF_CLICK_SUGGUESTLIST = "PA:ZF_CLICK_SUGGUESTLIST";

        /**
         * 租房详情-点击拨打电话
         */
        String CLICK_ZF_PHONO_NOT = "PA:CLICK_ZF_PHONO_NOT";
        /**
         * These two share the CLICK_ZF_PHONO_ token with CLICK_ZF_PHONO_NOT above and keep their
         * names as values. All three are separate from CLICK_HOUSE_CALL, whose value is
         * "PA:CLICK_ZF_PHONE".
         */
        String CLICK_ZF_PHONO_YES = "PA:CLICK_ZF_PHONO_YES";
        String CLICK_ZF_PHONO_SURE = "PA:CLICK_ZF_PHONO_SURE";

        /**
         * 租房详情-查看所有房源
         */
        String CLICK_LOOK_ALL_ROOM = "PA:CLICK_ZF_OPTIONALHOUSE";

        /**
         * This key and the two below keep their names as values and lead with ZF_, like
         * ZF_CLICK_FILTER and the other ZF_ keys earlier in this group.
         */
        String ZF_CLICK_HOUSE = "PA:ZF_CLICK_HOUSE";

        /**
         * The next key differs from this one only by ALL inside the token. They are two distinct
         * keys that are easy to swap when copying.
         */
        String ZF_CLICK_OPENAGGREGATIONAGENT = "PA:ZF_CLICK_OPENAGGREGATIONAGENT";

        String ZF_CLICK_OPENALLAGGREGATIONAGENT = "PA:ZF_CLICK_OPENALLAGGREGATIONAGENT";


        /**
         * 租房详情页分享点击量
         */
        String CLICK_RENT_HOUSE_SHARE = "PA:CLICK_FX";

        /**
         * 租房首页推荐房源item点击量
         */
        String CLICK_AGENT_HOUSE_ITEM = "PA:CLICK_ZFXQ_FYTD";

        /**
         * Mirrors OldHouseDetailStatInterface.CLICK_ESFXQ_BDHZX with ZFXQ in place of ESFXQ. Both
         * keep their names as values.
         */
        String CLICK_ZFXQ_BDHZX = "PA:CLICK_ZFXQ_BDHZX";

        /**
         * This key and the next extend the value of CLICK_HOUSE_TOGETHER_CALL. Their names spell
         * out the token, which that field's name does not.
         */
        String CLICK_ZFXQ_TDHZX_SURE = "PA:CLICK_ZFXQ_TDHZX_SURE";

        String CLICK_ZFXQ_TDHZX_CANCLE = "PA:CLICK_ZFXQ_TDHZX_CANCLE";

        /**
         * 租房首页预约看房
         */
        String CLICK_BOOKING_HOUSE = "PA:CLICK_FYXQ_YYKF";

        /**
         * 修改预约看房时间
         */
        String CLICK_YYKF_CHANGETIME = "PA:CLICK_YYKF_CHANGETIME";
    }

    /************************************************  二手房详情   ************************************************/
    public interface OldHouseDetailStatInterface {

        /**
         * 二手房详情页——拨打电话
         */
        String CLICK_AGENT_CALL = "PA:CLICK_ESFXQ_TEL";

        /**
         * 二手房详情页——拨打电话（点击“确认”）
         */
        String CLICK_CALL_OK = "PA:CLICK_ESFXQ_TDHZX";

        /**
         * 二手房详情页地图查看
         */
        String CLICK_NEARBY_MAP = "PA:CLICK_ESFXQ_MAP";

        /**
         * 二手房详情页地图位置点击量
         */
        String CLICK_NEARBY_LOCATION = "PA:CLICK_ESFXQ_LOCATION";

        /**
         * 二手房详情页地图位查看小区点击率（查看小区）
         */
        String CLICK_TO_COMMUNITY = "PA:CLICK_ESFXQ_XQ";

        /**
         * 二手房详情页分享
         */
        String CLICK_SHARE = "PA:CLICK_ESFXQ_SHARE";

        /**
         * 二手房详情页关注点击量
         */
        String CLICK_GZ = "PA:CLICK_GZ";


        /**
         * Keeps its name as its value. It sits beside CLICK_CALL_OK, whose value
         * "PA:CLICK_ESFXQ_TDHZX" shares the ESFXQ token with it.
         */
        String CLICK_ESFXQ_BDHZX = "PA:CLICK_ESFXQ_BDHZX";

        /**
         * The value is "PA:CLICK_ESFXQ_IM", so despite the name it is a different key from every
         * CLICK_IM_ value in StatIMChatInterface.
         */
        String CLICK_IM = "PA:CLICK_ESFXQ_IM";

        /**
         * Likewise resolves to "PA:CLICK_ESFXQ_MESSAGE". StatNewHouseDetailInterface has the
         * parallel CLICK_XFXQ_IMZX and CLICK_XFXQ_MESSAGE pair.
         */
        String CLICK_MESSAGE = "PA:CLICK_ESFXQ_MESSAGE";

        /**
         * 二手房列表搜索
         */
        String ESF_CLICK_SEARCH = "PA:ESF_CLICK_SEARCH";


        /**
         * 二手房详情页-“推荐房源”List
         */
        String CLICK_RECOMMEND_HOUSE_ITEM = "PA:CLICK_ESFXQ_RECOMMEND";

        /**
         * 二手房详情页-房贷计算器
         */
        String CLICK_CALCULATOR = "PA:CLICK_ESFXQ_FDJSQ";

        /**
         * 二手房详情页-房贷计算器Tip
         */
        String CLICK_CALCULATOR_TIP = "PA:CLICK_ESFXQ_JJWH";

    }

    /************************************************  新房详情   ************************************************/
    public interface StatNewHouseDetailInterface {

        /**
         * 新房详情页首次加载页面点击量
         */
        String CLICK_XFXQ_BUILDING_DETAIL = "PA:CLICK_XFXQ_BUILDING_DETAIL";

        /**
         * 新房详情页地图周边点击量
         */
        String CLICK_XFXQ_MAPAROUND = "PA:CLICK_XFXQ_MAPAROUND";

        /**
         * 新房详情页地址点击量
         */
        String CLICK_XFXQ_ADDRESS = "PA:CLICK_XFXQ_ADDRESS";

        /**
         * 新房详情页分享点击量
         */
        String CLICK_XFXQ_SHARE = "PA:CLICK_XFXQ_SHARE";

        /**
         * 新房详情页关注点击量
         */
        String CLICK_GZ = "PA:CLICK_GZ";

        /**
         * 新房详情页电话点击量
         */
        String CLICK_XF_PHONE = "PA:CLICK_XF_PHONE";

        /**
         * 绑定电话点击量
         */
        String CLICK_XF_BDDH = "PA:CLICK_XF_BDDH";

        /**
         * This key and CLICK_KFTXQ_BDDH form the same PHONE/BDDH pair as CLICK_XF_PHONE and
         * CLICK_XF_BDDH above, and as CLICK_XQ_PHONE and CLICK_XQ_BDDH in StatCommunityInterface.
         * Each pair has its own token, so the pairs never share a value.
         */
        String CLICK_KFTXQ_PHONE = "PA:CLICK_KFTXQ_PHONE";

        /**
         * 绑定电话点击量
         */
        String CLICK_KFTXQ_BDDH = "PA:CLICK_KFTXQ_BDDH";

        String CLICK_SPKF = "PA:CLICK_SPKF";

        /**
         * 新房详情页图片入口量点击量
         */
        String CLICK_XF_PHOTO = "PA:CLICK_XF_PHOTO";

        /**
         * 新房详情页预约看房点击量
         */
        String CLICK_XF_YYKF_SIGN = "PA:CLICK_XF_YYKF_SIGN";

        /**
         * 新房详情页顾问详情量点击量
         */
        String CLICK_KFT_FX = "PA:CLICK_KFT_FX";


        /**
         * Like CLICK_SPKF, this value lacks the XF or XFXQ token that the CLICK_XFXQ_* keys carry.
         * Its value alone does not tie it to this group.
         */
        String CLICK_DP_TJ = "PA:CLICK_DP_TJ";

        /**
         * 新房详情页动态入口和动态列表量点击量
         */
        String CLICK_XFXQ_GROUP = "PA:CLICK_XFXQ_GROUP";


        /**
         * 新房详情留资入口点击量
         */
        String CLICK_XF_LPXX = "PA:CLICK_XF_LPXX";

        /**
         * 新房详情页在线咨询
         */
        String CLICK_XFXQ_IMZX = "PA:CLICK_XFXQ_IMZX";

        String CLICK_XFXQ_MESSAGE = "PA:CLICK_XFXQ_MESSAGE";


        /**
         * 新房周边楼盘点击量
         */
        String CLICK_XFXQ_RECOMMEND = "PA:CLICK_XFXQ_RECOMMEND";


        /**
         * 新房详情页点击进入全景
         */
        String CLICK_XFXQ_VR = "PA:CLICK_XFXQ_VR";


        /**
         * 新房顶部Banner区――点击电子折扣
         */
        String CLICK_XF_BJ_DY = "PA:CLICK_XF_BJ_DY";

        /**
         * 新房顶部Banner区――电子折扣请先申请弹框――点击取消电子折扣
         */
        String CLICK_XF_BJ_QXDY = "PA:CLICK_XF_BJ_QXDY";

        /**
         * 新房顶部Banner区――取消电子折扣弹框――确认取消电子折扣
         */
        String CLICK_XF_BJ_QXDY_ENSURE = "PA:CLICK_XF_BJ_QXDY_ENSURE";

        /**
         * 项目列表卡片――点击电子折扣
         */
        String CLICK_XF_KP_DY = "PA:CLICK_XF_KP_DY";

        /**
         * 项目列表卡片――电子折扣请先申请弹框――点击取消电子折扣
         */
        String CLICK_XF_KP_QXDY = "PA:CLICK_XF_KP_QXDY";

        /**
         * 项目列表卡片――电子折扣请先申请弹框――确认取消电子折扣
         */
        String CLICK_XF_KP_QXDY_ENSURE = "PA:CLICK_XF_KP_QXDY_ENSURE";


        /**
         * 申请电子折扣点击量（顶部Banner区）
         */
        String XF_BJ_DY_SUCCESS = "PA:XF_BJ_DY_SUCCESS";

        /**
         * 取消电子折扣点击量（顶部Banner区）
         */
        String XF_BJ_DY_FAILURE = "PA:XF_BJ_DY_FAILURE";


        /**
         * 申请电子折扣点击量（项目列表）
         */
        String XF_KP_DY_SUCCESS = "PA:XF_KP_DY_SUCCESS";

        /**
         * 取消电子折扣点击量（项目列表）
         */
        String XF_KP_DY_FAILURE = "PA:XF_KP_DY_FAILURE";


        /**
         * 切换大标签量点击量（用于统计切换标签房源管家是否更受欢迎）
         */
        String CLICK_XFXQ_SWITCH_MENSION = "PA:CLICK_XFXQ_SWITCH_MENSION";

        /**
         * 切换户型按钮点击量（用于统计房源管家户型讲解功能是否受欢迎）
         */
        String CLICK_XFXQ_HOUSETYPE_ALL = "PA:CLICK_XFXQ_HOUSETYPE_ALL";

        /**
         * 动态数成功
         */
        String CLICK_XFXQ_GETDYNATOWN_SUCCESS = "PA:CLICK_XFXQ_GETDYNATOWN_SUCCESS";

        /**
         * 动态数失败
         */
        String CLICK_XFXQ_GETDYNATOWN_FAILURE = "PA:CLICK_XFXQ_GETDYNATOWN_FAILURE";

        /**
         * 注册成功
         */
        String XF_YHZX_SUCCESS = "PA:XF_YHZX_SUCCESS";

        /**
         * 注册失败
         */
        String XF_YHZX_FAILURE = "PA:XF_YHZX_FAILURE";

        /**
         * 行程注册成功
         */
        String XF_YYKF_SIGN_SUCCESS = "PA:XF_YYKF_SIGN_SUCCESS";

        /**
         * 行程注册失败
         */
        String XF_YYKF_SIGN_FAILURE = "PA:XF_YYKF_SIGN_FAILURE";

        /**
         * 聊天动态输入为0点击量 (用于统计聊天动态是否受用户欢迎)
         */
        String XF_CLICK_KFTBM_TC = "PA:XF_CLICK_KFTBM_TC";


        /**
         * 立即参与
         */
        String CLICK_XF_YHZX = "PA:CLICK_XF_YHZX";

        /**
         * 报名活动成功
         */
        String XF_YYHD_DIALOG_PHONE_SUCCESS = "PA:XF_YYHD_DIALOG_PHONE_SUCCESS";

        /**
         * 报名活动失败
         */
        String XF_YYHD_DIALOG_PHONE_FAILURE = "PA:XF_YYHD_DIALOG_PHONE_FAILURE";


        /**
         * 预约看房点击量——弹窗
         */
        String CLICK_XF_YYKF_SIGN_SUBMIT = "PA:CLICK_XF_YYKF_SIGN_SUBMIT";


        /**
         * 楼盘详情新CLICK
         */
        String CLICK_XF_YHZX_BDDH = "PA:CLICK_XF_YHZX_BDDH";
        /**
         * Each *_ENSURE key appends _ENSURE to the token of the key just before it
         * (CLICK_XF_YHZX_BDDH, CLICK_XF_LPDT_PHONE). Because these keep their names as values, a
         * search by name and a search by value find the same pair.
         */
        String CLICK_XF_YHZX_BDDH_ENSURE = "PA:CLICK_XF_YHZX_BDDH_ENSURE";
        String CLICK_XF_LPDT_PHONE = "PA:CLICK_XF_LPDT_PHONE";
        String CLICK_XF_LPDT_PHONE_ENSURE = "PA:CLICK_XF_LPDT_PHONE_ENSURE";
        /**
         * Shares the CLICK_XF_YYKF_SIGN token with CLICK_XF_YYKF_SIGN and
         * CLICK_XF_YYKF_SIGN_SUBMIT above, giving three distinct keys. XF_YYKF_SIGN_SUCCESS and
         * XF_YYKF_SIGN_FAILURE drop the CLICK_ prefix.
         */
        String CLICK_XF_YYKF_SIGN_BOTTOM = "PA:CLICK_XF_YYKF_SIGN_BOTTOM";

        /**
         * These share the YYHD token with XF_YYHD_DIALOG_PHONE_SUCCESS and
         * XF_YYHD_DIALOG_PHONE_FAILURE declared earlier, which lack the CLICK_ prefix.
         */
        String CLICK_XF_YYHD = "PA:CLICK_XF_YYHD";
        String CLICK_XF_YYHD_DIALOG_SUBMIT = "PA:CLICK_XF_YYHD_DIALOG_SUBMIT";


        String CLICK_XFXQ_COMMENTS_MORE = "PA:CLICK_XFXQ_COMMENTS_MORE";

        String CLICK_XFXQ_ADD_COMMENTS = "PA:CLICK_XFXQ_ADD_COMMENTS";


        /**
         * Separate from XF_CLICK_KFTBM_TC above, which puts XF first and appends _TC.
         */
        String CLICK_XFXQ_KFTBM = "PA:CLICK_XFXQ_KFTBM";

        String CLICK_XFXQ_KPSJLB = "PA:CLICK_XFXQ_KPSJLB";

        /**
         * Shares its last token with OldHouseDetailStatInterface.CLICK_CALCULATOR
         * ("PA:CLICK_ESFXQ_FDJSQ") and StatNewIndividualInterface.CLICK_MY_FDJSQ. Only the middle
         * token keeps the three keys apart.
         */
        String CLICK_XFXQ_FDJSQ = "PA:CLICK_XFXQ_FDJSQ";

        String CLICK_XFXQ_NEWS = "PA:CLICK_XFXQ_NEWS";

        String CLICK_XFXQ_JOINGROUP = "PA:CLICK_XFXQ_JOINGROUP";

        /**
         * Extends the CLICK_XFXQ_RECOMMEND token with _ALL. The two are separate keys.
         */
        String CLICK_XFXQ_RECOMMEND_ALL = "PA:CLICK_XFXQ_RECOMMEND_ALL";

        String CLICK_XFXQ_BNR = "PA:CLICK_XFXQ_BNR";

        //**********************************************NPS****************************************************
        /**
         * 新房列表页——楼盘详情页——NPS——曝光量
         */
        String CLICK_XFZS_QYPH = "PA:CLICK_XFZS_QYPH";

        /**
         * 新房列表页——楼盘详情页——NPS——点击量
         */
        String CLICK_XFZSXQ_QYPH = "PA:CLICK_XFZSXQ_QYPH";

        /**
         * 新房列表页——楼盘详情页——NPS——曝光量
         */
        String CLICK_XFZS_QY = "PA:CLICK_XFZS_QY";

        /**
         * 留资
         */
        String XF_LPXX_DJZS = "PA:XF_LPXX_DJZS";
    }

    /**
     * Unlike every other group, the values here keep mixed-case tokens such as
     * "PA:Personal_home_trans". Several names differ from their values: ZFBRAND_CLICK_SEARCH,
     * XFLIST_CLICK_SEARCH and XF_DISCOUNT resolve to "Zf_search_fromlist", "Xf_search_fromlist"
     * and "Xf_discount". String.equals is case-sensitive, so the case in each value is part of the
     * key.
     */
    public interface TogetherUmengInterface {


        /**
         * 操作流程：
         * 1、打开友盟，搜索【ID】
         * 2、选择【事件】
         * 3、在【事件】细分项中增加【事件名称】
         */
        /**
         * 我的点击量
         */
        String Personal_home_trans = "PA:Personal_home_trans";

        /**
         * 1 签约成功量
         * 2 签约成功量
         */
        String Personal_sign_success = "PA:Personal_sign_success";

        /**
         * 1 设置支付密码点击量
         * 2 隐藏支付密码点击量
         */

        String Personal_setpayNo = "PA:Personal_setpayNo.";

        /**
         * 1 修改支付密码量
         * 2 修改支付密码量
         */
        String Personal_changepayNo = "PA:Personal_changepayNo";

        /**
         * 会员中心——信息管理
         */
        String Personal_personalinfo = "PA:Personal_personalinfo";


        /**
         * 会员中心详情页——租房
         */
        String Zf_prop_trans = "PA:Zf_prop_trans";

        /**
         * 会员中心详情页——二手房
         */
        String ESf_prop_trans = "PA:ESf_prop_trans";


        /**
         * 会员中心详情页——看房团
         */
        String XF_kanftuan_prop_trans = "PA:XF_kanftuan_prop_trans";

        /**
         * Xf_prop_trans and XF_kanftuan_prop_trans differ in case as well as wording. Java names
         * are case-sensitive, so refer to each one with its exact case, as with Zf_prop_trans and
         * ESf_prop_trans.
         */
        String Xf_prop_trans = "PA:Xf_prop_trans";

        /**
         * TOGETHER 租房页搜索量，二手房页搜索量，新房房源页搜索量
         */

        /**
         * 租房页搜索量
         */
        String ZFBRAND_CLICK_SEARCH = "PA:Zf_search_fromlist";

        /**
         * 新房房源页搜索量
         */
        String XFLIST_CLICK_SEARCH = "PA:Xf_search_fromlist";


        /**
         * 新房折扣列表页量（二级列表内）
         */
        String XF_DISCOUNT = "PA:Xf_discount";


        /**
         * 看房团二筛页面——曝光量（二筛页面）
         */
        String XF_kanftuan_prop = "PA:XF_kanftuan_prop";
    }


    /**
     * Each value matches its name. The AAZ and ESF tokens reappear in StatMapDetailInterface,
     * where CLICK_AAZ_MAP and CLICK_ESF_MAP end in MAP instead of PHOTO.
     */
    public interface StatSingleAlbumInterface {
        String CLICK_AAZ_PHOTO = "PA:CLICK_AAZ_PHOTO";

        String CLICK_HW_PHOTO = "PA:CLICK_HW_PHOTO";

        String CLICK_ESF_PHOTO = "PA:CLICK_ESF_PHOTO";
    }


    /**
     * Each value matches its name. CLICK_ESF_MAP differs from
     * OldHouseDetailStatInterface.CLICK_NEARBY_MAP ("PA:CLICK_ESFXQ_MAP"), and CLICK_XF_MAP from
     * StatNewHouseDetailInterface.CLICK_XFXQ_MAPAROUND, so this group and the detail groups share
     * no map key.
     */
    public interface StatMapDetailInterface {
        /**
         * 详情_爱安置地址_查看地图点击量
         */
        String CLICK_AAZ_MAP = "PA:CLICK_AAZ_MAP";

        /**
         * 详情_二手房地址_查看地图点击量
         */
        String CLICK_ESF_MAP = "PA:CLICK_ESF_MAP";

        /**
         * 详情_新房地址_查看地图点击量
         */
        String CLICK_XF_MAP = "PA:CLICK_XF_MAP";
    }


    /**
     * Each value in this group matches its name. PUBLIC_CLICK_SUBWAYFILTER and
     * PUBLIC_CLICK_CLICKSUBWAYFILTER differ only by the inner CLICK. XQ_CLICK_SUBWAYHOUSE reuses
     * the SUBWAYHOUSE token of PUBLIC_CLICK_SUBWAYHOUSE under another prefix. Each is a separate
     * key.
     */
    public interface StatMapInterface {
        /**
         * 点击搜索点击量 （所有进入该页面方式都归为一点击量）
         */
        String CLICK_DT_SEARCH = "PA:CLICK_DT_SEARCH";


        /**
         * 地图拟合点1点击量
         */
        String CLICK_DTPD_LB = "PA:CLICK_DTPD_LB";


        /**
         * 二手房地图搜索量
         */
        String CLICK_DT_ESF = "PA:CLICK_DT_ESF";


        /**
         * 租房地图搜索量
         */
        String CLICK_DT_ZF = "PA:CLICK_DT_ZF";


        /**
         * 新房地图搜索量
         */
        String CLICK_DT_XF = "PA:CLICK_DT_XF";


        /**
         * 点击滴滴——地图首页聚合点车
         */
        String CLICK_DTSY_LB = "PA:CLICK_DTSY_LB";


        /**
         * 首页公交租房地图查找
         */
        String CLICK_TQZF_LB = "PA:CLICK_TQZF_LB";


        /**
         * PUBLIC_CLICK_SUBWAYFILTER
         * 地铁筛选
         */

        String PUBLIC_CLICK_SUBWAYFILTER = "PA:PUBLIC_CLICK_SUBWAYFILTER";


        /**
         * PUBLIC_CLICK_CLICKSUBWAYFILTER
         * 地铁筛选-确定
         */

        String PUBLIC_CLICK_CLICKSUBWAYFILTER = "PA:PUBLIC_CLICK_CLICKSUBWAYFILTER";


        /**
         * PUBLIC_CLICK_SUBWAYHOUSE
         * 地铁点击量
         */

        String PUBLIC_CLICK_SUBWAYHOUSE = "PA:PUBLIC_CLICK_SUBWAYHOUSE";



        /**
         * 楼盘详情
         * XQ_CLICK_SUBWAYHOUSE
         */
        String XQ_CLICK_SUBWAYHOUSE = "PA:XQ_CLICK_SUBWAYHOUSE";


        /**
         * 请求定位点击量
         */
        String PUBLIC_CLICK_LOCATION = "PA:PUBLIC_CLICK_LOCATION";

        /**
         * 地图钳制房源点击量
         */
        String CLICK_DTQP_QY = "PA:CLICK_DTQP_QY";

        /**
         * 地图钳制小区点击量
         */
        String CLICK_DTQP_XQ = "PA:CLICK_DTQP_XQ";

        /**
         * 地图钳制地图缩放点击量
         */
        String CLICK_DTQP_DTZD = "PA:CLICK_DTQP_DTZD";


        /**
         * 地图钳制回退点击量
         */
        String CLICK_DTQP_BK = "PA:CLICK_DTQP_BK";

    }


    /**
     * CLICK_SS and CLICK_QKLSSS repeat StatSearchNewInterface exactly. The same interned String
     * backs both copies, so equals and == between them are true. CLICK_SY_LX, CLICK_SY_LS and
     * CLICK_SY_RS differ from the CLICK_SS_* keys there.
     */
    public interface StatMapSearchInterface {
        /**
         * 地图搜索页面（搜索区域）——关键词输入（搜索栏）
         */
        String CLICK_SS = "PA:CLICK_SS";

        /**
         * 地图搜索页面（搜索区域）——联想词（搜索栏）
         */
        String CLICK_SY_LX = "PA:CLICK_SY_LX";

        /**
         * 地图搜索页面（搜索区域）——历史词（搜索栏）
         */
        String CLICK_SY_LS = "PA:CLICK_SY_LS";

        /**
         * 地图搜索页面（搜索区域）——热词（搜索栏）
         */
        String CLICK_SY_RS = "PA:CLICK_SY_RS";

        /**
         * 地图搜索页面（搜索区域）——清空历史搜索（搜索栏）
         */
        String CLICK_QKLSSS = "PA:CLICK_QKLSSS";
    }


    /************************************************  收藏   ************************************************/
    public interface StatCollectInterface {
        /**
         * Its one key uses the MEMBER_ prefix and is separate from
         * StatCallInterface.PUBLIC_CLICK_COLLECT and PUBLIC_CLICK_COLLECT_CANCEL.
         */
        String MEMBER_CLICK_COLLECT_DETAIL = "PA:MEMBER_CLICK_COLLECT_DETAIL";
    }


    /************************************************  声纹识别   ************************************************/
    public interface VoiceRecognizeInterface {
        /**
         * This group, StatLoginInterface, StatNewIndividualInterface, StatHwLouPanDetailInterface
         * and StatMainInterface list their constants in ascending field-name order without
         * per-field comments. Inserting a new key in that order keeps duplicates next to each
         * other.
         */
        String MEMBER_CLICK_AGREEMENT = "PA:MEMBER_CLICK_AGREEMENT";
        String MEMBER_CLICK_REGISTER = "PA:MEMBER_CLICK_REGISTER";
        String MEMBER_CLICK_RESET = "PA:MEMBER_CLICK_RESET";
        String MEMBER_CLICK_RESULT_DONE = "PA:MEMBER_CLICK_RESULT_DONE";
        String MEMBER_CLICK_RETRY_NOISETEST = "PA:MEMBER_CLICK_RETRY_NOISETEST ";
        String MEMBER_CLICK_VOICEDETECTSWITCH = "PA:MEMBER_CLICK_VOICEDETECTSWITCH";
        String MEMBER_CLICK_VOICEDETECT_ENTRANCE = "PA:MEMBER_CLICK_VOICEDETECT_ENTRANCE";
        String MEMBER_CLICK_VOICE_CLOSE_ALERT = "PA:MEMBER_CLICK_VOICE_CLOSE_ALERT";
        /**
         * The PUBLIC_ keys that close this group lead with PUBLIC_ rather than MEMBER_. The
         * PUBLIC_SYSTEM_VOICELOGIN token has a plain, a _FAILURE and a _SUCCESS key, three
         * separate strings.
         */
        String PUBLIC_CLICK_VCODELOGIN_ALERT = "PA:PUBLIC_CLICK_VCODELOGIN_ALERT";
        String PUBLIC_CLICK_VOICELOGIN = "PA:PUBLIC_CLICK_VOICELOGIN";
        String PUBLIC_SYSTEM_VOICELOGIN = "PA:PUBLIC_SYSTEM_VOICELOGIN";
        String PUBLIC_SYSTEM_VOICELOGIN_FAILURE = "PA:PUBLIC_SYSTEM_VOICELOGIN_FAILURE";
        String PUBLIC_SYSTEM_VOICELOGIN_SUCCESS = "PA:PUBLIC_SYSTEM_VOICELOGIN_SUCCESS";
    }


    /************************************************  登录   ************************************************/
    public interface StatLoginInterface {
        /**
         * Each value in this group is "PA:" plus the field name. The CLICK_ keys fall into runs by
         * their second token: CLICK_CHANGE_PASS_*, CLICK_FORGET_*, CLICK_LOGIN_BYPASS_*,
         * CLICK_LOGIN_OTP_* and CLICK_WECHAT_*. The SHOW_* keys reuse the same flow words, for
         * example SHOW_CHANGE_PASS beside CLICK_CHANGE_PASS_*.
         */
        String APP_EXIT = "PA:APP_EXIT";
        String CLICK_CHANGE_PASS_BACK = "PA:CLICK_CHANGE_PASS_BACK";
        String CLICK_CHANGE_PASS_DONE = "PA:CLICK_CHANGE_PASS_DONE";
        String CLICK_CHANGE_PASS_NEWPASS = "PA:CLICK_CHANGE_PASS_NEWPASS";
        String CLICK_CHANGE_PASS_OLDPASS = "PA:CLICK_CHANGE_PASS_OLDPASS";
        String CLICK_CHANGE_PASS_OTP_BACK = "PA:CLICK_CHANGE_PASS_OTP_BACK";
        String CLICK_CHANGE_PASS_OTP_GET_SMS = "PA:CLICK_CHANGE_PASS_OTP_GET_SMS";
        String CLICK_CHANGE_PASS_OTP_NEXT = "PA:CLICK_CHANGE_PASS_OTP_NEXT";
        String CLICK_CHANGE_PASS_OTP_SMS = "PA:CLICK_CHANGE_PASS_OTP_SMS";
        String CLICK_CHANGE_PASS_OTP_YZT_AGREEMN = "PA:CLICK_CHANGE_PASS_OTP_YZT_AGREEMN";
        String CLICK_CHANGE_PASS_OTP_YZT_AGREEMN_BACK = "PA:CLICK_CHANGE_PASS_OTP_YZT_AGREEMN_BACK";
        String CLICK_CHANGE_PASS_YZT_AGREEMN = "PA:CLICK_CHANGE_PASS_YZT_AGREEMN";
        String CLICK_CHANGE_PASS_YZT_AGREEMN_BACK = "PA:CLICK_CHANGE_PASS_YZT_AGREEMN_BACK";
        String CLICK_DXYZ = "PA:CLICK_DXYZ";
        String CLICK_FORGET_CHECK_PHONE = "PA:CLICK_FORGET_CHECK_PHONE";
        String CLICK_FORGET_CHECK_PHONE_BACK = "PA:CLICK_FORGET_CHECK_PHONE_BACK";
        String CLICK_FORGET_CHECK_PHONE_NEXT = "PA:CLICK_FORGET_CHECK_PHONE_NEXT";
        String CLICK_FORGET_CHECK_SMS = "PA:CLICK_FORGET_CHECK_SMS";
        String CLICK_FORGET_CHECK_SMS_BACK = "PA:CLICK_FORGET_CHECK_SMS_BACK";
        String CLICK_FORGET_CHECK_SMS_GET = "PA:CLICK_FORGET_CHECK_SMS_GET";
        String CLICK_FORGET_CHECK_SMS_NEXT = "PA:CLICK_FORGET_CHECK_SMS_NEXT";
        String CLICK_FORGET_IDENTITY_BACK = "PA:CLICK_FORGET_IDENTITY_BACK";
        String CLICK_FORGET_IDENTITY_GET_SMS = "PA:CLICK_FORGET_IDENTITY_GET_SMS";
        String CLICK_FORGET_IDENTITY_ID = "PA:CLICK_FORGET_IDENTITY_ID";
        String CLICK_FORGET_IDENTITY_NAME = "PA:CLICK_FORGET_IDENTITY_NAME";
        String CLICK_FORGET_IDENTITY_NEXT = "PA:CLICK_FORGET_IDENTITY_NEXT";
        String CLICK_FORGET_IDENTITY_SMS = "PA:CLICK_FORGET_IDENTITY_SMS";
        String CLICK_FORGET_OTP_OTHER = "PA:CLICK_FORGET_OTP_OTHER";
        String CLICK_FORGET_PASSWORD_BACK = "PA:CLICK_FORGET_PASSWORD_BACK";
        String CLICK_FORGET_PASSWORD_DONE = "PA:CLICK_FORGET_PASSWORD_DONE";
        String CLICK_FORGET_PASSWORD_NEW_PASS = "PA:CLICK_FORGET_PASSWORD_NEW_PASS";
        String CLICK_FORGET_PASSWORD_NEW_PASS_REPEAT = "PA:CLICK_FORGET_PASSWORD_NEW_PASS_REPEAT";
        String CLICK_LOGIN_BYPASS_ACCOUNT = "PA:CLICK_LOGIN_BYPASS_ACCOUNT";
        String CLICK_LOGIN_BYPASS_FORGET = "PA:CLICK_LOGIN_BYPASS_FORGET";
        String CLICK_LOGIN_BYPASS_LOGIN = "PA:CLICK_LOGIN_BYPASS_LOGIN";
        String CLICK_LOGIN_BYPASS_PASSWORD = "PA:CLICK_LOGIN_BYPASS_PASSWORD";
        String CLICK_LOGIN_BYPASS_YZT_AGREEMNT = "PA:CLICK_LOGIN_BYPASS_YZT_AGREEMNT";
        String CLICK_LOGIN_BYPASS_YZT_AGREEMNT_BACK = "PA:CLICK_LOGIN_BYPASS_YZT_AGREEMNT_BACK";
        String CLICK_LOGIN_OTP_GET_SMS = "PA:CLICK_LOGIN_OTP_GET_SMS";
        String CLICK_LOGIN_OTP_LOGIN = "PA:CLICK_LOGIN_OTP_LOGIN";
        String CLICK_LOGIN_OTP_PHONE = "PA:CLICK_LOGIN_OTP_PHONE";
        String CLICK_LOGIN_OTP_SMS = "PA:CLICK_LOGIN_OTP_SMS";
        String CLICK_LOGIN_OTP_YZT_AGREEMN = "PA:CLICK_LOGIN_OTP_YZT_AGREEMN";
        String CLICK_LOGIN_OTP_YZT_AGREEMNT_BACK = "PA:CLICK_LOGIN_OTP_YZT_AGREEMNT_BACK";
        String CLICK_LOGIN_WJMM = "PA:CLICK_LOGIN_WJMM";
        String CLICK_SJDL = "PA:CLICK_SJDL";
        String CLICK_TCDL = "PA:CLICK_TCDL";
        String CLICK_TCDL_QR = "PA:CLICK_TCDL_QR";
        String CLICK_USER_BINDREFEREE = "PA:CLICK_USER_BINDREFEREE";
        String CLICK_USER_CHANGEPHONE = "PA:CLICK_USER_CHANGEPHONE";
        String CLICK_WECHAT_BIND_YZT_AGREEMNT_BACK = "PA:CLICK_WECHAT_BIND_YZT_AGREEMNT_BACK";
        String CLICK_WECHAT_EXTRA_BACK = "PA:CLICK_WECHAT_EXTRA_BACK";
        String CLICK_WECHAT_EXTRA_FINISH = "PA:CLICK_WECHAT_EXTRA_FINISH";
        String CLICK_WECHAT_EXTRA_GET_SMS = "PA:CLICK_WECHAT_EXTRA_GET_SMS";
        String CLICK_WECHAT_EXTRA_PHONE = "PA:CLICK_WECHAT_EXTRA_PHONE";
        String CLICK_WECHAT_EXTRA_SMS = "PA:CLICK_WECHAT_EXTRA_SMS";
        String CLICK_WXDL = "PA:CLICK_WXDL";
        String CLICK_YZTDL = "PA:CLICK_YZTDL";
        String CLICK_ZHDL = "PA:CLICK_ZHDL";
        /**
         * The PUBLIC_CLICK_*LOGIN keys differ from the CLICK_LOGIN_* keys above because of the
         * PUBLIC_ prefix. PUBLIC_CLICK_VCODELOGIN is also distinct from
         * VoiceRecognizeInterface.PUBLIC_CLICK_VCODELOGIN_ALERT, which appends _ALERT.
         */
        String PUBLIC_CLICK_FACELOGIN = "PA:PUBLIC_CLICK_FACELOGIN";
        String PUBLIC_CLICK_MORELOGINTYPE = "PA:PUBLIC_CLICK_MORELOGINTYPE";
        String PUBLIC_CLICK_PWDLOGIN = "PA:PUBLIC_CLICK_PWDLOGIN";
        String PUBLIC_CLICK_SCANFACELOGIN = "PA:PUBLIC_CLICK_SCANFACELOGIN";
        String PUBLIC_CLICK_VCODELOGIN = "PA:PUBLIC_CLICK_VCODELOGIN";
        String SHOW_CHANGE_PASS = "PA:SHOW_CHANGE_PASS";
        String SHOW_CHANGE_PASS_OTP = "PA:SHOW_CHANGE_PASS_OTP";
        String SHOW_FORGET_CHECK_PHONE = "PA:SHOW_FORGET_CHECK_PHONE";
        String SHOW_FORGET_IDENTITY = "PA:SHOW_FORGET_IDENTITY";
        String SHOW_FORGET_PASSWORD = "PA:SHOW_FORGET_PASSWORD";
        String SHOW_LOGIN_BYPASS = "PA:SHOW_LOGIN_BYPASS";
        String SHOW_LOGIN_OTP = "PA:SHOW_LOGIN_OTP";
        String SHOW_WECHAT_EXTRA = "PA:SHOW_WECHAT_EXTRA";
        /**
         * SJDL_ERR/SJDL_SUCC and ZHDL_ERR/ZHDL_SUCC match CLICK_SJDL and CLICK_ZHDL by token, and
         * WXDL_SUCC matches CLICK_WXDL. StatH5Interface.YZTDL_SUCC shares its token with
         * CLICK_YZTDL here, though it is declared in another group.
         */
        String SJDL_ERR = "PA:SJDL_ERR";
        String SJDL_SUCC = "PA:SJDL_SUCC";
        String WXDL_SUCC = "PA:WXDL_SUCC";
        String ZHDL_ERR = "PA:ZHDL_ERR";
        String ZHDL_SUCC = "PA:ZHDL_SUCC";
    }


    /************************************************  个人中心   ************************************************/
    public interface StatNewIndividualInterface {
        /**
         * Each value here is "PA:" plus the field name. MEMBER_SYSTEM_REALPERSONAUT_FAILURE and
         * _SUCCESS carry the token of MEMBER_CLICK_REALPERSONAUT. PUBLIC_SYSTEM_FACELOGIN_FAILURE
         * and _SUCCESS carry the FACELOGIN token of StatLoginInterface.PUBLIC_CLICK_FACELOGIN.
         */
        String CLICK_GRZX_FPH = "PA:CLICK_GRZX_FPH";
        String CLICK_GRZX_SYS = "PA:CLICK_GRZX_SYS";
        String CLICK_MY_FDJSQ = "PA:CLICK_MY_FDJSQ";
        String CLICK_MY_SJJSQ = "PA:CLICK_MY_SJJSQ";
        String CLICK_SMRZ_TSDH = "PA:CLICK_SMRZ_TSDH";
        String CLICK_SMRZ_YHXY = "PA:CLICK_SMRZ_YHXY";
        String CLICK_SYDK_KSJS = "PA:CLICK_SYDK_KSJS";
        String CLICK_SYWB_KF = "PA:CLICK_SYWB_KF";
        String CLICK_USERCENTER_GHSJ = "PA:CLICK_USERCENTER_GHSJ";
        String MEMBER_CLICK_ACCOUNTMANAGE = "PA:MEMBER_CLICK_ACCOUNTMANAGE";
        String MEMBER_CLICK_COUPONDETAIL = "PA:MEMBER_CLICK_COUPONDETAIL";
        /**
         * The MEMBER_ prefix on the coupon keys keeps them apart from the ZF_ coupon keys in
         * StatBrandHouseHomeInterface.
         */
        String MEMBER_CLICK_COUPONSCOPE = "PA:MEMBER_CLICK_COUPONSCOPE";
        String MEMBER_CLICK_FACELOGINSTATUS = "PA:MEMBER_CLICK_FACELOGINSTATUS";
        String MEMBER_CLICK_FACELOGINSWITCH = "PA:MEMBER_CLICK_FACELOGINSWITCH";
        String MEMBER_CLICK_IDPHOTOAUT = "PA:MEMBER_CLICK_IDPHOTOAUT";
        String MEMBER_CLICK_MYENTRANCE = "PA:MEMBER_CLICK_MYENTRANCE";
        String MEMBER_CLICK_OCR = "PA:MEMBER_CLICK_OCR";
        String MEMBER_CLICK_OPENFACESERVICE = "PA:MEMBER_CLICK_OPENFACESERVICE";
        String MEMBER_CLICK_REALNAMEAUT_SUBMIT = "PA:MEMBER_CLICK_REALNAMEAUT_SUBMIT";
        String MEMBER_CLICK_REALPERSONAUT = "PA:MEMBER_CLICK_REALPERSONAUT";
        String MEMBER_CLICK_TAKECOUPON = "PA:MEMBER_CLICK_TAKECOUPON";
        String MEMBER_SYSTEM_REALPERSONAUT_FAILURE = "PA:MEMBER_SYSTEM_REALPERSONAUT_FAILURE";
        String MEMBER_SYSTEM_REALPERSONAUT_SUCCESS = "PA:MEMBER_SYSTEM_REALPERSONAUT_SUCCESS";
        /**
         * The face-login result keys are declared here, while PUBLIC_CLICK_FACELOGIN and
         * PUBLIC_CLICK_SCANFACELOGIN are in StatLoginInterface. Check both groups when changing
         * face-login keys.
         */
        String PUBLIC_SYSTEM_FACELOGIN_FAILURE = "PA:PUBLIC_SYSTEM_FACELOGIN_FAILURE";
        String PUBLIC_SYSTEM_FACELOGIN_SUCCESS = "PA:PUBLIC_SYSTEM_FACELOGIN_SUCCESS";
    }


    /************************************************  海外楼盘详情   ************************************************/
    public interface StatHwLouPanDetailInterface {
        /**
         * CLICK_GZ has the same name and value here as in OldHouseDetailStatInterface and
         * StatNewHouseDetailInterface, so all three copies are one key string. CLICK_FYXQ is
         * separate from RentHouseDetailStatInterface.CLICK_BOOKING_HOUSE ("PA:CLICK_FYXQ_YYKF").
         * Values match names.
         */
        String CLICK_FYXQ = "PA:CLICK_FYXQ";
        String CLICK_GZ = "PA:CLICK_GZ";
        String CLICK_HWFC_DHZX = "PA:CLICK_HWFC_DHZX";
        String CLICK_HWFC_QRBD = "PA:CLICK_HWFC_QRBD";
        String CLICK_HWXQ_SHARE = "PA:CLICK_HWXQ_SHARE";
        String OVERSEAS_CLICK_SEARCH = "PA:OVERSEAS_CLICK_SEARCH";
    }


    /************************************************  首页   ************************************************/
    public interface StatMainInterface {
        /**
         * Unlike the groups above, most names here are descriptive and differ from their values.
         * The CLICK_CHANNEL_* fields mostly resolve to CLICK_SYTB_* tokens
         * (CLICK_CHANNEL_COMMUNITY is "PA:CLICK_SYTB_XQ") or to *SYLB_DETAIL item tokens.
         * CLICK_MAIN_* fields resolve to SYWB or SYFX tokens. Look these up by value.
         */
        String CLICK_CHANNEL_COMMUNITY = "PA:CLICK_SYTB_XQ";
        String CLICK_CHANNEL_DISCOVERY = "PA:CLICK_SYTB_TJ";
        String CLICK_CHANNEL_FINANCIAL = "PA:CLICK_SYTB_JR";
        String CLICK_CHANNEL_FOREIGN_HOUSE = "PA:CLICK_SYTB_HW";
        /**
         * Differs from HouseListInterface.CLICK_FOREIGN_HOUSE_ITEM ("PA:CLICK_HWFPDLB_DETAIL") by
         * the SY/PD part of the token. The new- and old-house item keys differ from their
         * HouseListInterface counterparts in the same way.
         */
        String CLICK_CHANNEL_FOREIGN_HOUSE_ITEM = "PA:CLICK_HWFSYLB_DETAIL";
        String CLICK_CHANNEL_HOUSE_AGENT = "PA:CLICK_SYTB_JJR";
        String CLICK_CHANNEL_NEWS = "PA:CLICK_SYTB_ZX";
        String CLICK_CHANNEL_NEW_HOUSE = "PA:CLICK_SYTB_XF";
        String CLICK_CHANNEL_NEW_HOUSE_ITEM = "PA:CLICK_XFSYLB_DETAIL";
        String CLICK_CHANNEL_OLD_HOUSE = "PA:CLICK_SYTB_ESF";
        String CLICK_CHANNEL_OLD_HOUSE_ITEM = "PA:CLICK_ESFSYLB_DETAIL";
        String CLICK_CHANNEL_PLACE = "PA:CLICK_SYZWF";
        String CLICK_CHANNEL_RENT_HOUSE = "PA:CLICK_SYTB_ZF";
        /**
         * "PA:CLICK_ZFSYLB_DETAIL" is also the value of HouseListInterface.CLICK_SY_HOUSE_ITEM, so
         * these two constants are the same String and cannot be told apart by value. Changing one
         * without the other splits them into two keys.
         */
        String CLICK_CHANNEL_RENT_HOUSE_ITEM = "PA:CLICK_ZFSYLB_DETAIL";
        String CLICK_COMMONNAV_SEARCH = "PA:CLICK_COMMONNAV_SEARCH";
        /**
         * Resolves to "PA:CLICK_SYFX_BGXQ". The two CLICK_HOUSE_REQUIREMENT keys end in FPH, like
         * StatNewIndividualInterface.CLICK_GRZX_FPH.
         */
        String CLICK_HOUSE_DELETE = "PA:CLICK_SYFX_BGXQ";
        String CLICK_HOUSE_REQUIREMENT = "PA:CLICK_FXXF_FPH";
        String CLICK_HOUSE_REQUIREMENT_DETAIL = "PA:CLICK_FXGD_FPH";
        String CLICK_MAIN_DISCOVERY = "PA:CLICK_SYWB_FX";
        String CLICK_MAIN_HOUSE = "PA:CLICK_SYFX_XXL";
        /**
         * The name starts with CLICK_ but the value starts "PA:APPEAR_", the only value in this
         * class with that token. It shares SYFX_XXL with CLICK_MAIN_HOUSE above.
         */
        String CLICK_MAIN_HOUSE_ATTACH = "PA:APPEAR_SYFX_XXL";
        String CLICK_MAIN_MAP = "PA:CLICK_SYWB_ZF";
        String CLICK_MAIN_MESSAGE = "PA:CLICK_SYWB_XX";
        /**
         * "PA:CLICK_SYWB_WD" and CLICK_SYTB_WD below end in the same token but differ in the
         * middle one, so they are two keys. StatNewIndividualInterface.CLICK_SYWB_KF uses the same
         * SYWB token as the CLICK_MAIN_* values.
         */
        String CLICK_MAIN_MY = "PA:CLICK_SYWB_WD";
        String CLICK_NEWHOUSELIST_PRICE = "PA:CLICK_NEWHOUSELIST_PRICE";
        String CLICK_SHARE_CHANNEL = "PA:CLICK_SHARE_CHANNEL";
        String CLICK_SYFX_AD = "PA:CLICK_SYFX_AD";
        String CLICK_SYFX_FHDB = "PA:CLICK_SYFX_FHDB";
        String CLICK_SYTB_WD = "PA:CLICK_SYTB_WD";
        String CLICK_SYXF_AD = "PA:CLICK_SYXF_AD";
        String CLICK_XF_SXJGLX = "PA:CLICK_XF_SXJGLX";
        String ESF_CLICK_TOPIC = "PA:ESF_CLICK_TOPIC";
        /**
         * The four PUBLIC_CPGG_* keys share a token and differ only in the last word: AUTOCLOSE,
         * CLICK, CLOSE and SHOW.
         */
        String PUBLIC_CPGG_AUTOCLOSE = "PA:PUBLIC_CPGG_AUTOCLOSE";
        String PUBLIC_CPGG_CLICK = "PA:PUBLIC_CPGG_CLICK";
        String PUBLIC_CPGG_CLOSE = "PA:PUBLIC_CPGG_CLOSE";
        String PUBLIC_CPGG_SHOW = "PA:PUBLIC_CPGG_SHOW";
        /**
         * Shares the SYZWF token with CLICK_CHANNEL_PLACE ("PA:CLICK_SYZWF") under a different
         * prefix. ZF_CLICK_TOPIC and ESF_CLICK_TOPIC differ only in their first token.
         */
        String ZF_CLICK_SYZWF = "PA:ZF_CLICK_SYZWF";
        String ZF_CLICK_TOPIC = "PA:ZF_CLICK_TOPIC";
    }

}
