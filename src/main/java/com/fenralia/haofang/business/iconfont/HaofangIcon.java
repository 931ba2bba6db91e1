/*
 * Gives each glyph of an icon font a named constant holding its code point, and supplies the font
 * those code points are drawn from. Callers get the int from getIconUtfValue and pair it with the
 * Typeface from getTypeface, which loads haofang.ttf from the app's assets. Several constants
 * share one code point, so they draw the same glyph while staying distinct enum values.
 */
package com.fenralia.haofang.business.iconfont;

import android.content.Context;
import android.graphics.Typeface;

import com.norronia.android.library.util.icon.Icon;

/**
 * Glyphs of the haofang.ttf icon font.
 */
public enum HaofangIcon implements Icon {

    /**
     * Each constant hands its code point to the constructor; reordering constants changes their
     * ordinal() but not the code point each returns.
     */
    WEIBI(0xe609),
    WEIXIN(0xe60a),
    WEIXIN_CIRCLE(0xe60b),
    QQ(0xe60c),
    QZONE(0xe60d),
    COPY_LINK(0xe60e),
    SHARE_MESSAGR(0xe60f),
    TAB_HOMEPAGE_SELECTED(0xe610),
    TAB_HOMEPAGE(0xe611),
    TAB_HOUSE_BAO(0xe66c),
    TAB_HOUSE_BAO_SELECTED(0xe613),
    TAB_PROFILE(0xe614),
    TAB_PROFILE_SELECTED(0xe615),
    /**
     * Shares 0xe60f with SHARE_MESSAGR, so both render the same glyph, though an == check still
     * tells the two constants apart.
     */
    MESSAGE(0xe60f),
    IC_MESSAGE(0xe600),
    NEXT(0xe61f),
    IC_BACK(0xe729),
    IC_BACK_NEW(0xe7d1),
    IC_UPWARD(0xe6d8),
    IC_DOWNWARD(0xe623),
    IC_DELETE(0xe625),
    IC_LOCATION(0xe63c),
    IC_PRIVILEGE(0xe63d),
    IC_ACTION(0xe631),
    IC_SHARE(0xe633),
    IC_COLLECTED(0xe6c6),
    IC_UN_COLLECT(0xe619),
    IC_YOUHUI(0xe6f4),
    IC_HAOFANG(0xe612),
    /**
     * Same code point as TAB_HOUSE_BAO_SELECTED above, 0xe613.
     */
    IC_HAOFANG_SELECTED(0xe613),
    IC_SEARCH(0xe639),
    IC_CALL(0xe657),
    PREVIOUS(0xe61e),
    /**
     * 0xe615 matches TAB_PROFILE_SELECTED, and the next constant ICON_BAO repeats IC_PRIVILEGE's
     * 0xe63d.
     */
    DEFAULT_AVTAR(0xe615),
    ICON_BAO(0xe63d),
    SETTING(0xe637),
    HISTROY(0xe63f),
    IC_TRAFFIC(0xe644),
    IC_LOUPAN(0xe645),
    IC_LIVE(0xe646),
    IC_PUB(0xe632),
    IC_SCHROOL(0xe647),
    IC_ARROW_DOWN(0xe6d7),
    IC_ARROW_DOWN_THIN(0xe64f),
    IC_CLOUD(0xe65a),
    MAP_ROUTE_MIDDLE(0xe65f),
    MAP_ROUTE_START(0xe65d),
    MAP_ROUTE_END(0xe65e),
    MAP_BUS(0xe6ce),
    MAP_DRIVING(0xe6cd),
    MAP_WALKING(0xe6cf),
    IC_EDIT_DELETE(0xe666),
    /**
     * 0xE638 written in capitals is the same int as 0xe638; letter case never changes the value of
     * these hex literals.
     */
    IC_REFRESH(0xE638),
    IC_HAS_RENT(0xe654),
    IC_HAS_NOT_RENT(0xe655),
    IC_PEOPLE(0xe640),
    IC_GUO_QI_TUI(0xe663),
    IC_SUI_SHI_TUI(0xe664),
    IC_ADD(0xe626),
    IC_DELETE_TITLE(0xe810),
    IC_CORRECT(0xe627),
    IC_SELEDTED(0xe617),
    IC_520(0xe648),
    IC_LOVE_EMPTY(0xe61b),
    IC_LOVE_FULL(0xe61a),
    IC_TIME(0xe641),
    IC_LOCATION_ZF(0xe64a),
    IC_CRY(0xe64c),
    IC_PAY_IN_ADD(0xe67a),
    IC_PAY_IN_MINUS(0xe67b),
    IC_HELP(0xe68a),
    IC_HAOFANGBAO_A(0xe69a),
    IC_HAOFANGBAO_B(0xe69b),
    /**
     * 0xE612 equals IC_HAOFANG's 0xe612, so both names draw one glyph.
     */
    IC_NEW_HAOSE(0xE612),
    IC_RENT_HOUSE(0xe660),
    IC_CALCULATOR(0xE602),
    IC_PAY_IN_SHARE(0xE603),
    IC_XF_YOUHUI(0xE604),
    IC_XF_HFB(0xE605),
    IC_NO_NETWORK(0xe64e),
    IC_V_ICON(0xe6f2),
    IC_ERROR_SERVER(0xe656),
    IC_HAOFANGDAI_V(0xE6f3),
    IC_SHARE_GOLD(0xe665),
    IC_SHARE_GIFT(0xe65c),
    IC_KFT_BUS(0xe668),
    TAB_HOME(0xe669),
    TAB_HOME_FOCUSE(0xe66a),
    IC_HAOFANGDAI(0xe661),
    IC_YOUHUI_INFO(0xe670),
    IC_MOBILE(0xe62e),
    IC_HFT_ONLINE(0xe672),
    IC_HFT_OFFLINE(0xe671),
    IC_PHONEICON(0xE62D),
    IC_AGENT_AUTH(0xe673),
    IC_PHONE_RIGHT(0xe675),
    IC_ADD_ROUND(0xE62B),
    IC_MY_WALLET(0xe677),
    SMILE(0xe676),
    CAMERAL(0xE635),
    /**
     * Reuses MAP_ROUTE_MIDDLE's 0xe65f.
     */
    DOT(0xe65f),
    ZU(0xe686),
    WARING(0xe61c),
    MENU_ORDER(0xe682),
    ZJD_HEAD(0xe683),
    HOME(0xe685),
    SAD_SMILE(0xe684),
    IC_POINT(0xe687),
    DIAN(0xe681),
    IC_EVALUATE(0xE65B),
    IC_CANCEL(0xe628),
    ROB_HOUSE_RZ(0xe691),//认证标签
    ROB_HOUSE_LEAD(0xe694),//带看标签
    ROB_HOUSE_TRADE(0xe695),//成交标签
    ROB_HOUSE_ARROW_UP(0xe7d4),
    ROB_HOUSE_ARROW_DOWN(0xe7d2),
    ROB_HOUSE_ZAN(0xe6f1),
    ROB_HOUSE_CAI(0xe6d9),
    YIFANGQIAN(0xE69C),
    FANGSHIJILU(0xE69D),
    /**
     * 0xe62e is also IC_MOBILE's value, and RNEZHENG below repeats ROB_HOUSE_RZ's 0xe691.
     */
    IC_PHONE_LEFT(0xe62e),
    RNEZHENG(0xE691),
    UNCHECK(0xe698),
    /**
     * Same code point as IC_SELEDTED, 0xe617.
     */
    CHECK(0xe617),
    IC_AGENT_HEAD(0xe67c),
    OLD_HOUSE(0xE6c5),
    RENT_HOUSE(0xe6c1),
    NEW_HOUSE(0xe6c9),
    CALCULATER(0xe6c7),
    OVERSEA(0xE6B0),
    DIGGING(0xe6d6),
    ICON_ZUO_HUA(0xE6CB),
    ICON_DINGWEIICON01(0xe6c2),
    ICON_SETTING(0xe6b9),
    ICON_WALLET(0xe6ba),
    ICON_HAOFANGBAO(0xe6d3),
    ICON_FANGSHI(0xe6b7),
    ICON_YIFANGQIAN(0xe6d1),
    ICON_ZUJINDAI(0xE6BC),
    ICON_MESSAGE(0xE6B8),
    ICON_HAOFANGDAI(0xe6d4),
    ICON_CROWDING(0xe6f5),
    ICON_ARROW_UP(0xe622),
    ICON_HW_FEATURE(0xe79a),
    /**
     * 0xe623 is already IC_DOWNWARD's value.
     */
    ICON_ARROW_DOWN(0xe623),
    ICON_XUAN_ZHONGG_KUOZHAN(0xE6DC),
    ICON_WEI_XUAN_ZHONGG_KUOZHAN(0xE6DB),
    ICON_INTEGRAL(0xE6DD),
    ICON_SAVE(0xE6CC),
    ICON_LOAN_HOUSE(0xE6E4),
    ICON_LOAN_STORE(0xE6E5),
    SYSTEM_PUSHMSG(0xe6ef),
    LOUPANG_PUSHMSG(0xe6ee),
    HAOFANGLOAN_PUSHMSG(0xe6ec),
    ICON_LOAN(0xe6e0),
    ICON_STAR(0xe618),
    ICON_TWO_BAR(0xe6af),
    ICOM_CONTRAST_BEFORE(0xe6d0),
    ICOM_CONTRAST_AFTER(0xe6da),
    ICON_MICROPHONE(0xe6f9),
    IC_ARROW_DOWN_SOLID(0xE67F),
    IC_LINE(0xE707),
    IC_HAOFANGDAI_CAMERA(0xe702),
    IC_HAOFANGDAI_ADD(0xe703),
    ICON_PHONE(0xe6fb),
    ICON_HFD_TAB1(0xe6fe),
    ICON_HFD_TAB2(0xe6ff),
    ICON_HFD_TAB3(0xe6fc),
    ICON_HFD_TAB4(0xe6fd),
    ICON_HFD_OK(0xE704),
    ICON_INFO(0xE61D),
    ICON_OVAL(0xe6e9),
    ICON_MORE(0xe709),
    ICON_HF_PEOPLE(0xe70d),
    ICON_PASSWORD(0xe70e),
    ICON_EYE(0xe70f),
    ICON_TEL(0xe6a9),
    ICON_ACCOUNT_MANAGE(0xe716),
    ICON_ACCOUNT_HELP(0xe6fa),
    ICON_BANK(0xe71a),
    ICON_MOTRO(0xe71b),
    ICON_CATE(0xE71C),
    ICON_SHOPPING(0xe71d),
    ICON_DK_MORE(0xe715),
    ICON_DK_TEL(0xe713),
    ICON_CJ_BUYER(0xe712),
    ICON_CJ_SELLER(0xe711),
    ICON_HOME_XQF(0xe738),
    ICON_HOME_KFT(0xE739),
    ICON_HOME_HFJR(0xE73B),
    ICON_HOME_ZC(0xE73A),
    /**
     * 0xE729 equals IC_BACK's 0xe729.
     */
    ICON_PREV(0xE729),
    ICON_NEXT(0xE741),
    ICON_FN_HFD(0xe72d),
    ICON_FN_HAJ(0xe72e),
    ICON_FN_HFB(0xe72f),
    ICON_FN_FDJSQ(0xE721),
    ICON_FN_SYDJSQ(0xe74a),
    ICON_FX_MESSAGE(0xe72b),
    ICON_FX_SHARE(0xe728),
    ICON_ASSERTS_HFB(0xe73f),
    ICON_ASSERTS_CROWD(0xe740),
    ICON_ASSERTS_REDPACKET(0xe73e),
    ICON_ASSERTS_INTEGRAL(0xe72c),
    ICON_TAL(0xe720),
    ICON_SEARCH_MAP(0xE734),
    ICON_KEYBOARD(0xe828),
    ICON_EMOTIONS(0xe793),
    ICON_VOICE(0xe827),
    ICON_SEND_MORE(0xe792),
    ICON_AGENT(0xE72a),
    /**
     * Shares 0xe74a with ICON_FN_SYDJSQ.
     */
    ICON_CJ_CURRENT(0xe74a),
    ICON_CJ_DOC(0xe74b),
    ICON_CJ_DOWN(0xe74c),
    ICON_CJ_UP(0xe74d),
    ICON_ANANZU_HOUSELEVEL_PINGAN(0xe75e),
    ICON_ANANZU_HOUSELEVEL_GOLDEN(0xe75f),
    ICON_IM(0xE726),
    ICON_CAMERA(0xE723),
    ICON_GALLERY(0xe854),
    ICON_COLLECT(0xe727),
    ICON_CHECK(0xe6e1),
    ICON_LOGIN_REFERRER(0xe749),
    ICON_NEW_SEARCH(0xE736),
    ICON_TITLE_MAP(0xe73c),
    ICON_SUCCEED(0xe758),
    ICON_FAILED(0xe759),
    ICON_ANANZU_HOUSESOURCE_PERSONAL(0xe75c),
    ICON_ANANZU_HOUSESOURCE_AGENT(0xe75b),
    ICON_RESULT_OK(0xe62a),
    ON_SELECT_OK(0xe766),
    ICON_ESF_COLLECT(0xe768),
    ICON_ESF_UN_COLLECT(0xe769),
    ICON_ESF_UNFOLD(0xe76a),
    ICON_ESF_PACKUP(0xe76b),
    NO_SELEDTED(0xe616),
    ICON_LOCK_LOGIN(0xe7fd),
    ICON_REPORT(0xe756),
    ICON_SIGN(0xe750),
    IC0N_ANANZU_SORT(0xe74f),
    IC0N_ANANZU_FF(0xe755),
    ICON_MAP_RIGHT(0xe80f),
    /**
     * Duplicates ON_SELECT_OK's 0xe766.
     */
    ICON_SELECT_OK(0xe766),
    /**
     * Several constants sit on this one line; ICON_RIGHT's 0xe758 is the same as ICON_SUCCEED's.
     */
    ICON_TAKE_PHOTO(0xe796), ICON_RIGHT(0xe758), ICON_WARNNING(0xe751), ICON_ANANZU_HOUSESOURCE_APARTMENT(0xe75d), ICON_PUBLISH_CAMERA(0xe762), ICON_PUBLISH_QUESTION(0xe765),
    ICON_XIAJIA(0xe757),
    ICON_REMIND(0xe742),
    ICON_CITY_LOCATION(0xe731),
    ICON_KAIPAN_ORDER(0xe772),
    ICON_CHANGE_PRICE(0xe773),
    ICON_DNA_EDIT(0xe77A),
    ICON_VIP_EVENTS_YOUHUI(0xe77B),
    ICON_VIP_EVENTS_TUAN(0xe77C),
    ICON_LOUPAN_UN_COLLECT(0xe77d),
    ICON_LOUPAN_COLLECT(0xe770),
    ICON_HOME_INFOR(0xe771),
    ICON_CALCULATOR_HELP(0xE776),
    ICON_CAL_CONTRAST_BEFORE(0xe775),
    ICON_CAL_CONTRAST_AFTER(0xe779),
    ICON_CLOSE_EYE(0xe710),
    ICON_PULL_ARROW(0xe77e),
    ICON_LOCK_PWD_DEL(0xe783),
    ICON_INDIVIDUAL_AUTH(0xe780),
    ICON_MAP_BANK(0xe717),//银行
    ICON_MAP_CATE(0xE719),//美食
    IC_ARROW_UP_THIN(0xe650),
    ICON_ANANZU_ACCOUNT(0xe784),
    ICON_SHI_KAN(0xe787),
    ICON_DIAN_PING(0xe788),
    ICON_ZF_RSQ(0xe789),
    ICON_DIAN_ZAN(0xe692),
    ICON_SHIKAN(0xe7a3),
    ICON_YOUXUAN(0xe7a0),
    ICON_LOGIN_PHONE(0xe7a8),
    ICON_LOGIN_CODE(0xE79C),
    ICON_LOGIN_PASS(0xE799),
    ICON_CLOSE_PWD(0xe782),//关闭密码
    /**
     * 0xe749 is also ICON_LOGIN_REFERRER's code point.
     */
    ICON_PLUS(0xe749),//加号
    ICON_LOGIN_PHOTO_LOGO(0xe79b),//手机号logo
    /**
     * 0xe79c equals ICON_LOGIN_CODE's 0xE79C despite the different letter case.
     */
    ICON_LOGIN_YANZHEN_LOGO(0xe79c),//验证码logo
    ICON_LOGIN_TUIJIJAN_LOGO(0xe79d), ICON_LOGIN_TUIJIAN_DELETE(0xe79e), ICON_BANK_CARD(0xe790), ICON_FANG_REQUIRE(0xe81c), ICON_VIEW_HISTORY(0xe7c7),
    /**
     * 0xE741 is ICON_NEXT's value, and the next line's 0xe780 is ICON_INDIVIDUAL_AUTH's.
     */
    ICON_MORE_BACK(0xE741),//返回
    ICON_NAME_REGISTER(0xe780),
    /**
     * 0xe815 appears again further down as ICON_FOLLOW.
     */
    ICON_COLLECT_CENTER(0xe815),
    ICON_CALCULATOR_IC(0xE7D0),
    ICON_CALCULATOR_CENTER(0xE7CF),
    ICON_RESULT_CENTER(0xE7C9),
    ICON_PERSON_VALUE(0xe7cd), ICON_PERSON_VALUE_REST(0xe7cc),
    ICON_ACCOUNT_SCAN(0xe7ce),
    ICON_FEEDBACK(0xE7CB),
    ICON_CENTER_SETTING(0xe813),
    ICON_CENTER_MESSAGE(0xe80d),
    ICON_MINUS(0xe7a7),//减号
    ICON_YOUHUI_YOU(0xe7a9),
    ICON_PRICE_DOWN(0xE786),
    ICON_RATIO(0xE785), ICON_MAP(0xE78B), ICON_LOGIN_TUIJIAN_ADD(0xE7AC),
    ICON_NEW_SMALE(0xe752),
    ICON_NEW_CHOICED(0xe7ad), ICON_NEW_UNCHOICED(0xe7ae),
    ICON_RIGHT_ARROW(0xe7ab),
    ICON_CALL_PHONE(0xe76f),
    ICON_EXPERT(0xE7c1),
    ICON_EDIT_DNA(0xe7bd),
    /**
     * Same 0xe76f as ICON_CALL_PHONE.
     */
    ICON_PHONE_NEW(0xe76f),
    ICON_COUNT_DOWN(0xe7b8), ICON_YI_BAO_MING(0xe7b9), ICON_REGION(0xe7ba),
    ICON_KF_NUMBERS(0xe7bc),
    ICON_TEXT_TE(0xe7bf),
    /**
     * ICON_YIBAOMING and ICON_COUNTDOWN repeat the code points of ICON_YI_BAO_MING and
     * ICON_COUNT_DOWN from an earlier line.
     */
    ICON_SMILE(0xe689), ICON_YIBAOMING(0xE7b9), ICON_COUNTDOWN(0xE7b8), ICON_XIN_MING(0xE7be),
    IC_BUS(0xe718),//地图图标
    ICON_ARROW_RISE(0xe6f7),
    ICON_ARROW_FALL(0xe6f8),
    /**
     * 0xe81c is ICON_FANG_REQUIRE's value as well.
     */
    ICON_FILTER(0xe81c),
    ICON_SUBWAY(0xe7E1),
    /**
     * ICON_LOCATION's 0xE844, ICON_METRO's 0xE7e6 and ICON_SHOP's 0xE7e7 reappear below as
     * IC_COMMUTE_TARGET, ICON_NEARBY_SUBWAY and ICON_NEW_SHOPPING.
     */
    ICON_LOCATION(0xE844), ICON_CHANGE_MAP(0xE811), ICON_METRO(0xE7e6), ICON_SHOP(0xE7e7),
    ICON_SCHOOL(0xe7e9),
    ICON_REPAST(0xE7e8), ICON_HOSPITAL(0xe7e5), ICON_CALCULATOR(0xe816), ICON_FOLLOW(0xE815), ICON_FOLLOWED(0xe817), ICON_CALL(0xe814), ICON_SHARE(0xe80E), ICON_GOOD_MONTH_PAY(0xe843),
    IC_ROUTE(0xe847),
    IC_ROUTE_CIRCLE(0xE845),
    ICON_BUS(0xe7d9),
    ICON_RIDE(0xE7d8),
    ICON_WALK(0xe7da),
    ICON_CAR(0xe7d7),
    IC_MAP_POINT(0xe846),
    IC_COMMUTE_TARGET(0xe844),
    ICON_NEARBY_SUBWAY(0xE7e6),
    ICON_NEW_BUS(0xE7e3),
    ICON_NEW_BANK(0xe7e2),
    ICON_NEW_SHOPPING(0xe7e7),
    /**
     * ICON_FOOD's 0xe7e8 matches ICON_REPAST on an earlier line.
     */
    ICON_FOOD(0xe7e8), ICON_GUIDE_BUY(0xE822),
    ICON_GUIDE_RENT(0xe820),
    ICON_GUIDE_BUY_SELF(0xE81f),
    ICON_GUIDE_BUY_INVERT(0xE821),
    ICON_GUIDE_BUY_ALL(0xe81E), ICON_SELECTED(0xe7ea), ICON_UNSELECTED(0xe7eb), ICON_STREET_VIEW(0xe80c), ICON_BIANJIA(0xE842), ICON_EVALUATE_IC(0xe824), ICON_HAOANJIE(0xe830), ICON_PROHIBIT(0xE7FB),
    ICON_SURROND_SCHOOL(0xe7e0),
    ICON_SURROND_BANK(0xe7dB),
    ICON_SURROND_HOSPITAL(0xe7dc),
    ICON_SURROND_SHOPPING(0xe7df),
    ICON_SURROND_FOOD(0xe7de),
    ICON_SEARCH_HISTORY(0xe831),
    /**
     * 0xe7de is also ICON_SURROND_FOOD's code point.
     */
    ICON_BUILD(0xe7de),
    ICON_FULL_RENT(0xe85f),
    /**
     * Shares 0xe85f with ICON_FULL_RENT on the line before.
     */
    ICON_RENT_FULL_TAG(0xe85f),
    ICON_EXPAND_MORE(0xe84B);

    /**
     * Nothing in this enum assigns it, so it stays null and getTypeface always takes its loading
     * branch.
     */
    private Typeface typeface;
    /**
     * Code point of the glyph, fixed when the constant is created.
     */
    private final int utfValue;

    HaofangIcon(int utfValue) {
        this.utfValue = utfValue;
    }


    @Override
    public Typeface getTypeface(Context context) {
        // With typeface null, each call creates a new Typeface from the haofang.ttf asset through
        // the given context, so context must not be null.
        return null == typeface ? Typeface.createFromAsset(context.getAssets(), "haofang.ttf") : typeface;
    }

    @Override
    public int getIconUtfValue() {
        // Returns the int from the constant's declaration, for example 0xe609 for WEIBI.
        return utfValue;
    }
}
