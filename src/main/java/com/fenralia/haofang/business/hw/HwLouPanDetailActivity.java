/*
 * Shows the detail page of an overseas property listing. onCreate hands a closure to
 * PermissionAspect, and when that closure runs, onCreateBody sets the layout, finds the views and
 * calls applyIconFonts, which starts the detail request for houseId. A successful response is
 * stored in detailBean and passed to the binders for title, price, features, detail items, text
 * sections, phone, album and feedback link. Follow state goes from requestFollowStatus into
 * setCollected. A tap on the collect row passes through initJoinPoints, which either opens a login
 * check with pendingFollow set or calls submitCollect. A scroll listener blends the toolbar colors
 * and scales a fake title.
 */
package com.fenralia.haofang.business.hw;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.ViewHolder;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.OverseasApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.house.HouseItem;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanDetailBean;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.house.BaseHouseDetailActivity;
import com.fenralia.haofang.business.pub.fragment.HotLineFragment;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.usercenter.HistoryUtils;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.FixTitleScrollView;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.SpannableStringUtil;
import com.fenralia.haofang.widget.conditionwidget.RangeSeekBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 国外楼盘
 */
@Route(path = "/view/overSeasDetail")
@Instrumented
public class HwLouPanDetailActivity extends BaseHouseDetailActivity implements View.OnClickListener, StatEventKeyConfig.StatCallInterface, StatEventKeyConfig.StatHwLouPanDetailInterface {

    //顶头
    private LinearLayout titleLayout;
    private IconFontView locationIcon;
    private TextView basicInfoText;
    //房屋详情
    private LinearLayout detailLayout;
    /**
     * Key slots 1 to 6 are filled from the detail list through keyViews. Slots 7 and 8 are set
     * directly from the first two entries of the additional list.
     */
    private TextView detailKey1;
    private TextView detailKey2;
    private TextView detailKey3;
    private TextView detailKey4;
    private TextView detailKey5;
    private TextView detailKey6;
    private TextView detailKey7;
    private TextView detailKey8;
    private TextView detailValue1;
    private TextView detailValue2;
    private TextView detailValue3;
    private TextView detailValue4;
    private TextView detailValue5;
    private TextView detailValue6;
    private TextView detailValue7;
    private TextView detailValue8;

    /**
     * Rows that hold slots 7 and 8. They are hidden while the "more" control is showing, and each
     * is also hidden when its additional entry is incomplete.
     */
    private LinearLayout additionalLayout1;
    private LinearLayout additionalLayout2;
    /**
     * Tapping this control rebinds the detail items with hasMore false, which reveals the
     * additional rows.
     */
    private ViewGroup housingInfoMoreLayout;

    //参考价格
    private LinearLayout referencePriceLayout;
    private TextView totalRmbYueText;
    private TextView totalRmbPriceText;
    private TextView totalRmbPriceUnitText;
    private IconFontView totalPriceInfoIcon;
    private TextView totalUsdPriceText;
    //特色
    private LinearLayout featuresLayout;
    private TextView featureText;
    private IconFontView imHuiIcon;
    //项目信息
    private LinearLayout projectInfoLayout;
    private TextView introductionText;
    private LinearLayout introductionLayout;
    private TextView introductionView;
    private ViewGroup descriptionMoreLayout;

    //配套
    private LinearLayout supportingLayout;
    private TextView supportingText;
    private ViewGroup supportMoreLayout;
    private LinearLayout supportingContentLayout;
    private TextView supportingView;
    //内容详解
    private LinearLayout consultingLayout;
    private TextView consultingText;
    private LinearLayout consultingContentLayout;
    private TextView callText;
    private LinearLayout collectLayout;
    private IconFontView collectIcon;
    private TextView collectText;


    /**
     * Created on the first price-info tap and reused after that. Its title and message are reset
     * each time it is shown.
     */
    private BasicDialog priceDialog;
    private IconFontView callIcon;
    private TextView feedbackText;

    private View toolbarBgView;
    private View fakeTitleView;
    TextView topTitleText;
    Toolbar toolbar;
    FixTitleScrollView scrollView;
    /**
     * toolbarOffset and fakeTitleHeight are measured lazily by updateFakeTitle. While
     * fakeTitleHeight is 0, that method treats both as not yet measured and reads them again.
     */
    private int toolbarOffset = 0;
    private int fakeTitleHeight;

    EmptyViewProxy emptyView;

    /**
     * Filled from the "_id" extra by the injector. It is used as the id for the detail request,
     * for the follow and unfollow calls and for every stat event.
     */
    @Autowired(name = "_id")
    int houseId;
    /**
     * Only used to record a history entry. When it is null, no entry is saved.
     */
    @Autowired(name = "name")
    HwLouPanBean louPanBean;

    /**
     * Built by initKeyValueLists with six entries each. Their size caps how many detail slots
     * bindDetailItems fills.
     */
    private List<TextView> keyViews;
    private List<TextView> valueViews;
    /**
     * Null until the detail response arrives. Price info, sharing, the "more" rebinding and
     * onRestart all check it before they use it.
     */
    private HwLouPanDetailBean detailBean;
    /**
     * Set when the collect row is tapped while logged out. setCollected clears it on the first
     * follow-status result that arrives while logged in.
     */
    private boolean pendingFollow = false;
    /**
     * 当前是否已关注，setCollected 写入，点击关注按钮时读取
     */
    private boolean collected;


    // 相关埋点 ====start=================
    private static JoinPoint.StaticPart onCreateJoinPoint;
    /**
     * Static parts for the call and share stat events, passed to MarklessDetector together with
     * the event arguments.
     */
    private static JoinPoint.StaticPart callStatPoint;
    private static JoinPoint.StaticPart shareStatPoint;

    static {
        // Runs once when the class loads, so the static join-point parts exist before any instance
        // calls onCreate.
        initStatPoints();
    }

    /**
     * Builds AspectJ static join-point parts: one for the execution of onCreate and two for calls
     * to HaofangStatisProxy.onEvent.
     */
    private static void initStatPoints() {
        Factory factory = new Factory("HwLouPanDetailActivity.java", HwLouPanDetailActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.hw.HwLouPanDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 153);
        callStatPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 577);
        shareStatPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 973);
    }

    /**
     * The actual creation work, called from the closure's run. Activity.onCreate must run before
     * setContentView, and findViews must finish before applyIconFonts, which reads the views it
     * found.
     */
    static final void onCreateBody(HwLouPanDetailActivity hwLouPanDetailActivity, Bundle bundle, JoinPoint joinPoint) {
        hwLouPanDetailActivity.callSuperOnCreate(bundle);
        hwLouPanDetailActivity.setContentView(R.layout.activity_hwloupan_detail_new);
        hwLouPanDetailActivity.findViews();
        hwLouPanDetailActivity.applyIconFonts();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            PermissionAspect aspectOf = PermissionAspect.getInstance();
            // The order here must match the casts in the closure's run: activity, then bundle,
            // then join point.
            Object[] state = {this, bundle, makeJP};
            aspectOf.onActivityCreate(new HwLouPanDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            // Skipped when the aspect throws, because control jumps to the catch block.
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow never returns. Writing throw here only tells the compiler that this branch
            // ends.
            throw rethrow(throwable);
        }
    }
    // 相关埋点 ====end=================

    @Override
    protected void findViews() {
        // Lookups in the base class run first, before this class finds its own views.
        super.findViews();
        //顶头
        titleLayout = findViewById(R.id.ll_hw_house_title);
        locationIcon = findViewById(R.id.hw_house_item_location_label);
        basicInfoText = findViewById(R.id.hwlp_details_basic_info);
        //房屋详情
        detailLayout = findViewById(R.id.ll_hw_house_detail);
        detailKey1 = findViewById(R.id.hw_house_detail_item_key1);
        detailKey2 = findViewById(R.id.hw_house_detail_item_key2);
        detailKey3 = findViewById(R.id.hw_house_detail_item_key3);
        detailKey4 = findViewById(R.id.hw_house_detail_item_key4);
        detailKey5 = findViewById(R.id.hw_house_detail_item_key5);
        detailKey6 = findViewById(R.id.hw_house_detail_item_key6);
        detailKey7 = findViewById(R.id.hw_house_detail_item_key7);
        detailKey8 = findViewById(R.id.hw_house_detail_item_key8);
        detailValue1 = findViewById(R.id.hw_house_detail_item_value1);
        detailValue2 = findViewById(R.id.hw_house_detail_item_value2);
        detailValue3 = findViewById(R.id.hw_house_detail_item_value3);
        detailValue4 = findViewById(R.id.hw_house_detail_item_value4);
        detailValue5 = findViewById(R.id.hw_house_detail_item_value5);
        detailValue6 = findViewById(R.id.hw_house_detail_item_value6);
        detailValue7 = findViewById(R.id.hw_house_detail_item_value7);
        detailValue8 = findViewById(R.id.hw_house_detail_item_value8);

        additionalLayout1 = findViewById(R.id.ll_hw_house_detail_addLL1);
        additionalLayout2 = findViewById(R.id.ll_hw_house_detail_addLL2);
        housingInfoMoreLayout = findViewById(R.id.hw_house_housing_info_more_ll);
        //参考价格
        referencePriceLayout = findViewById(R.id.ll_hw_house_reference_price);
        totalRmbYueText = findViewById(R.id.hw_total_rmb_yue);
        totalRmbPriceText = findViewById(R.id.hw_total_rmb_price);
        totalRmbPriceUnitText = findViewById(R.id.hw_total_rmb_price_unit);
        totalPriceInfoIcon = findViewById(R.id.hw_total_price_info);
        totalUsdPriceText = findViewById(R.id.hw_total_usd_price);
        //特色
        featuresLayout = findViewById(R.id.ll_hw_house_features);
        featureText = findViewById(R.id.tv_hw_feature);
        imHuiIcon = findViewById(R.id.hw_im_hui);
        //项目信息
        projectInfoLayout = findViewById(R.id.ll_hw_house_project_info);
        introductionText = findViewById(R.id.hwlp_project_introduction_textview);
        introductionLayout = findViewById(R.id.hwlp_project_introduction_ll);
        introductionView = findViewById(R.id.hwlp_project_introduction_view);
        descriptionMoreLayout = findViewById(R.id.hw_house_detail_description_more_ll);
        //配套
        supportingLayout = findViewById(R.id.ll_hw_house_project_supporting);
        supportingText = findViewById(R.id.hwlp_project_supporting_textview);
        supportMoreLayout = findViewById(R.id.hw_house_project_support_more_ll);
        supportingContentLayout = findViewById(R.id.hwlp_project_supporting_ll);
        supportingView = findViewById(R.id.hwlp_project_supporting_view);
        //内容详解
        consultingLayout = findViewById(R.id.ll_hw_house_project_consulting);
        consultingText = findViewById(R.id.hwlp_project_consulting_textview);
        consultingContentLayout = findViewById(R.id.hwlp_project_consulting_ll);
        //底部
        callText = findViewById(R.id.call_tv);
        collectLayout = findViewById(R.id.ll_toolbar_collect);
        collectIcon = findViewById(R.id.iv_collect);
        collectText = findViewById(R.id.tv_toolbar_collect_text);
        callIcon = findViewById(R.id.tv_call_icon);
        feedbackText = findViewById(R.id.tv_hw_feedback);

        toolbarBgView = findViewById(R.id.hwlp_toolbar_bg);
        fakeTitleView = findViewById(R.id.fake_hwlp_msg_title);
        // The toolbar, scroll view and empty view are package-private, unlike most other view
        // fields.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        scrollView = (FixTitleScrollView) findViewById(R.id.hwlp_scroll_view);
        emptyView = findViewById(R.id.empt_fl);
    }

    /**
     * Does more than refresh icon fonts: it wires the scroll and click listeners, shows the
     * loading indicator, starts the detail request, saves history and sets the page parameter.
     */
    void applyIconFonts() {
        refreshIconFonts();

        bindScrollListener();
        // Must run after findViews, because it searches inside fakeTitleView.
        findTopTitleView();
        showLoadingProgress();
        // The response is delivered on the main thread after this method returns, so keyViews from
        // the initKeyValueLists call below exists before bindDetailItems reads it.
        fetchDetail(houseId);
        if (louPanBean != null) {
            // The id is turned into a string by concatenating it with an empty string.
            saveHistory(louPanBean, "" + houseId, "key_hyf_history", "key_hyf_history_id");
        }
        bindClickListeners();
        HaofangStatisProxy.setPageParam("FYID", String.valueOf(houseId));

        initKeyValueLists();
    }

    /**
     * Lists only slots 1 to 6. Slots 7 and 8 are written directly in bindDetailItems.
     */
    private void initKeyValueLists() {
        keyViews = new ArrayList<>();
        valueViews = new ArrayList<>();

        keyViews.add(detailKey1);
        keyViews.add(detailKey2);
        keyViews.add(detailKey3);
        keyViews.add(detailKey4);
        keyViews.add(detailKey5);
        keyViews.add(detailKey6);

        valueViews.add(detailValue1);
        valueViews.add(detailValue2);
        valueViews.add(detailValue3);
        valueViews.add(detailValue4);
        valueViews.add(detailValue5);
        valueViews.add(detailValue6);
    }

    /**
     * The user id and token are sent only when both are non-empty. Otherwise the request goes out
     * with an empty parameter map.
     */
    private void fetchDetail(int houseId) {
        String uid = app.getUserId();
        String token = app.getToken();

        Map<String, String> params = new HashMap();

        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            params.put("iUserID", uid);
            params.put("sToken", token);
        }

        // Results are unwrapped by GeneralResponseFunc, requested on the io scheduler and
        // delivered on the main thread. The subscription is bound to the activity lifecycle.
        RetrofitExt.create(OverseasApi.class).getHwLouPanDetail(String.valueOf(houseId), params)
                .map(new GeneralResponseFunc<HwLouPanDetailBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<HwLouPanDetailBean>() {
                    public void handleServerSuccess(HwLouPanDetailBean hwLouPanDetailBean) {
                        onDetailLoaded(hwLouPanDetailBean);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String s) {
                        // The loading indicator is closed before the toast on every failure.
                        closeLoadingProgress();
                        // Chooses the toast by looking for "UnknownHostException" in the message
                        // text, not by the exception type. A null or empty message gets the
                        // generic data-error toast.
                        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())
                                && throwable.getMessage().contains("UnknownHostException")) {
                            showToast(getString(R.string.net_error_check_net));
                        } else {
                            showToast(getString(R.string.warning_error_data));
                        }
                    }

                    // A null bean leaves the content unbound, but the loading indicator is still
                    // closed.
                    public void onDetailLoaded(HwLouPanDetailBean hwLouPanDetailBean) {
                        if (null != hwLouPanDetailBean) {
                            detailBean = hwLouPanDetailBean;
                            showDetail(detailBean);
                            // houseId is passed as the standardType argument of showHouseImages.
                            showHouseImages(houseId);
                            bindFeedbackLink(detailBean.getFeedbackUrl());
                        }
                        closeLoadingProgress();
                    }
                });
    }

    private void bindFeedbackLink(final String url) {
        // A null or empty URL returns before the feedback view is touched, so its visibility stays
        // as it was.
        if (TextUtils.isEmpty(url))
            return;
        feedbackText.setVisibility(View.VISIBLE);
        SpannableStringUtil.setFeedbackLink(context, feedbackText, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HwLouPanDetailActivity.class);
                // Opens the in-app web view route with the feedback URL under the "_url" key.
                ARouter.getInstance().build("/view/webview")
                    .withString("_url", url)
                    .navigation();
            }
        });
    }

    /**
     * Flowable.just together with observeOn(io) moves HistoryUtils.addRecord off the main thread.
     * Any error goes to the second consumer, which ignores it, so a failed write does not reach
     * the UI.
     */
    void saveHistory(final Object object, final String id, final String name, final String searchsName) {
        Flowable
                .just(context)
                .observeOn(Schedulers.io())
                .subscribe((Consumer<Context>) context -> HistoryUtils.addRecord(context, object, id, name, searchsName), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // failures while saving history are ignored
                    }
                });
    }

    /**
     * Returns without showing anything until detailBean is loaded. Otherwise it passes the album
     * images and the tag type and content to showAlbum.
     */
    void showHouseImages(int standardType) {
        if (detailBean == null) {
            return;
        }

        showAlbum(detailBean.getaImgs(),
                null, standardType, 5,
                detailBean.getiTagType(), detailBean.getsTagContent());
    }

    private void bindPhone(HwLouPanDetailBean detailBean) {
        // showCallDialog later reads this text back, so the number shown here is also the number
        // that gets dialed.
        callText.setText(HotLineFragment.formatPhone(detailBean.getsTel(), 1));
    }

    private void refreshContent() {
        setTitle3(detailBean.getsTitle());
        bindDetail(detailBean);
        // The follow check uses the id from the response, while the follow and unfollow calls use
        // the houseId field.
        requestFollowStatus(detailBean.getiHouseID(), 5);
    }

    void requestFollowStatus(int houseId, int cityId) {
        // When logged out, no request is made, so the collect icon and pendingFollow stay
        // unchanged.
        if (!app.isLogin()) {
            return;
        }
        RetrofitExt.create(PublicServiceApi.class).checkFollow(String.valueOf(houseId), String.valueOf(cityId) , String.valueOf(5))
                .map(new GeneralResponseFunc<FollowResult>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<FollowResult>() {

                    public void handleServerSuccess(FollowResult followResult) {
                        handleFollowStatus(followResult);
                    }

                    public void handleFollowStatus(FollowResult followResult) {
                        // A result of 1 means followed. Any other value is treated as not
                        // followed.
                        setCollected(followResult.getResult() == 1);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable err, String message) {
                        super.handleDefaultFailure(err, message);
                        // A failed check counts as not followed. With pendingFollow set, this
                        // still leads to a follow request.
                        setCollected(false);
                    }
                });
    }

    /**
     * Updates the field, the icon and the label together, and then settles a pending follow.
     */
    void setCollected(boolean collected) {
        this.collected = collected;
        if (collected) {
            collectIcon.setText(R.string.string_icon_followed);
            collectIcon.setTextColor(0xFFFF4400);
        } else {
            collectIcon.setText(R.string.string_icon_follow);
            collectIcon.setTextColor(0xFF666666);
        }
        collectText.setText(getString(collected ? R.string.nbs_already_care : R.string.nbs_care));

        // Once logged in, a pending follow is cleared. It only sends a follow request when the
        // house is not already followed, so returning from login never unfollows by accident.
        if (pendingFollow && app.isLogin()) {
            pendingFollow = false;
            if (!collected) {
                submitCollect();
            }
        }
    }

    /**
     * Handles a tap on the collect row. When logged out, it marks the follow as pending and opens
     * the login check. The follow finishes later through onRestart, requestFollowStatus and
     * setCollected. When logged in, it toggles the follow right away.
     */
    void initJoinPoints() {
        if (!app.isLogin()) {
            pendingFollow = true;
            ARouter.getInstance().build("/service/checkLogin").navigation(this);
            return;
        }
        submitCollect();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // Some views registered in bindClickListeners, such as the toolbar and the section
        // headings, have no case here and fall through to default.
        switch (v.getId()) {
            case R.id.tv_toolbar_share:
                shareHouse();
                break;
            case R.id.ll_hw_call:
                // MarklessDetector receives a join point with the same event id and arguments just
                // before the matching onEvent call on the next line.
                MarklessDetector.getInstance().beforeHandleEvent(Factory.makeJP(callStatPoint, this, null,
                        "PA:CLICK_HWFC_DHZX", new String[]{"FYID", houseId + ""} ));

                HaofangStatisProxy.onEvent("PA:CLICK_HWFC_DHZX", "FYID", houseId + "");
                showCallDialog();
                break;
            case R.id.ll_toolbar_collect:
                initJoinPoints();
                break;
            case R.id.tv_toolbar_back:
                finish();
                break;
            case R.id.hw_house_detail_description_more_ll:
                // A large line limit lifts the five-line cap that bindIntroduction set, and the
                // "more" control goes away.
                introductionView.setMaxLines(999);
                descriptionMoreLayout.setVisibility(View.GONE);
                break;
            case R.id.hw_house_housing_info_more_ll:
                // Rebinding with hasMore false hides the "more" control and shows the additional
                // rows. A null detailBean hides the whole detail block instead.
                bindDetailItems(false, detailBean);
                break;
            case R.id.hw_house_project_support_more_ll:
                supportingView.setMaxLines(999);
                supportMoreLayout.setVisibility(View.GONE);
                break;
            case R.id.hw_total_price_info:
                showPriceInfo();
                break;
            default:
                break;
        }
    }

    /**
     * The button stays disabled until a follow or unfollow result arrives, so repeated taps cannot
     * send overlapping requests. It is re-enabled in the success and failure handlers of
     * cancelCollect and collectHouse.
     */
    private void submitCollect() {
        // The value of collected at the time of the tap decides the direction: unfollow if already
        // followed, follow otherwise.
        collectLayout.setEnabled(false);
        if (collected) {
            cancelCollect(5);
        } else {
            collectHouse(5);
        }
    }

    private void showPriceInfo() {

        // The dialog only opens when a price statement exists. This is the same condition that
        // makes the info icon visible in bindDetail.
        if (detailBean != null && !TextUtils.isEmpty(detailBean.getPriceStatement())) {
            if (priceDialog == null) {
                priceDialog = new BasicDialog(this, 8);
            }
            priceDialog.setTitle(getResources().getString(R.string.hw_house_total_price_info));
            priceDialog.setMessage(detailBean.getPriceStatement());
            if (priceDialog != null && !priceDialog.isShowing()) {
                priceDialog.show();

            }
        }


    }


    void cancelCollect(int cityId) {
        // 5 is passed as the last argument of cancelFollow, the same constant that follow and
        // checkFollow receive.
        RetrofitExt.create(PublicServiceApi.class).cancelFollow(String.valueOf(houseId), String.valueOf(cityId), String.valueOf(5))
                .map(new GeneralResponseFunc<FollowResult>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<FollowResult>() {
                    // Each subscriber builds its own static part for the unfollow stat event when
                    // it is created.
                    private final JoinPoint.StaticPart cancelStatPoint = initStatPoint();

                    private JoinPoint.StaticPart initStatPoint() {
                        Factory factory = new Factory("HwLouPanDetailActivity.java", getClass());
                        return factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 647);
                    }

                    public void handleServerSuccess(FollowResult fanglianHouseResult) {
                        handleCancelResult(fanglianHouseResult);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable err, String message) {
                        super.handleDefaultFailure(err, message);
                        collectLayout.setEnabled(true);
                    }

                    // Any successful response counts as an unfollow. The body is not inspected.
                    // setCollected(false) then refreshes the icon, and because the user is logged
                    // in it also clears any pending follow.
                    public void handleCancelResult(FollowResult cancelResult) {
                        collectLayout.setEnabled(true);
                        collected = false;
                        showToast(getString(R.string.toast_cancel_collect_success));
                        setCollected(false);

                        MarklessDetector.getInstance().beforeHandleEvent(Factory.makeJP(cancelStatPoint, this, null,
                                "PA:PUBLIC_CLICK_COLLECT_CANCEL", new String[]{"FYID", houseId + ""} ));
                        HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT_CANCEL", "FYID", houseId + "");

                    }
                });
    }

    void collectHouse(int cityId) {
        // Mirrors cancelCollect, but calls follow and sets the state to followed on success.
        RetrofitExt.create(PublicServiceApi.class).follow(String.valueOf(houseId), String.valueOf(cityId), String.valueOf(5))
                .map(new GeneralResponseFunc<FollowResult>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<FollowResult>() {
                    private final JoinPoint.StaticPart collectStatPoint = initStatPoint();

                    private JoinPoint.StaticPart initStatPoint() {
                        Factory factory = new Factory("HwLouPanDetailActivity.java", getClass());
                        return factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 671);
                    }

                    public void handleServerSuccess(FollowResult fanglianHouseResult) {
                        handleFollowResult(fanglianHouseResult);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable err, String message) {
                        super.handleDefaultFailure(err, message);
                        collectLayout.setEnabled(true);
                    }

                    // Any successful response counts as a follow, and the body is not inspected.
                    // pendingFollow was already cleared when this request was started, so
                    // setCollected(true) does not send another one.
                    public void handleFollowResult(FollowResult followResult) {
                        collectLayout.setEnabled(true);
                        collected = true;
                        showToast(getString(R.string.toast_collect_success));
                        setCollected(true);

                        MarklessDetector.getInstance().beforeHandleEvent(Factory.makeJP(collectStatPoint, this, null,
                                "PA:PUBLIC_CLICK_COLLECT", new String[]{"FYID", houseId + ""} ));
                        HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT", "FYID", houseId + "");

                    }
                });
    }

    void showDetail(HwLouPanDetailBean hwLouPanDetailBean) {
        // Runs the binders only for a non-null bean while the activity is not finishing. The share
        // button is shown only when there is content to share.
        if (hwLouPanDetailBean == null || isFinishing()) {
            shareView.setVisibility(View.GONE);
            return;
        }
        shareView.setVisibility(View.VISIBLE);
        refreshContent();
        bindSections(hwLouPanDetailBean);
        bindPhone(hwLouPanDetailBean);
        // The scroll view becomes visible only after all sections are bound.
        scrollView.setVisibility(View.VISIBLE);

    }

    /**
     * Binds the header, the price block, the feature block and then the detail items with the
     * "more" control enabled.
     */
    private void bindDetail(HwLouPanDetailBean hwLouPanDetailBean) {
        //标题
        updateTitle();
        topTitleText.setText(hwLouPanDetailBean.getsHouseName());

        referencePriceLayout.setVisibility(View.VISIBLE);
        // An empty total, or the literal "0", shows the to-be-confirmed text and hides the month
        // label, the unit and the USD line. For example "0" shows only that placeholder, and "350"
        // shows the price with its unit and the USD line.
        if (TextUtils.isEmpty(hwLouPanDetailBean.getsRMBTotalPrice()) || hwLouPanDetailBean.getsRMBTotalPrice().equals("0")) {
            totalRmbPriceText.setText(getText(R.string.hw_price_wait_for_sure));
            totalRmbPriceText.setVisibility(View.VISIBLE);
            totalRmbYueText.setVisibility(View.GONE);
            totalRmbPriceUnitText.setVisibility(View.GONE);
            totalUsdPriceText.setVisibility(View.GONE);
        } else {
            totalRmbYueText.setVisibility(View.VISIBLE);
            totalRmbPriceText.setVisibility(View.VISIBLE);
            totalRmbPriceUnitText.setVisibility(View.VISIBLE);
            totalRmbPriceText.setText(hwLouPanDetailBean.getsRMBTotalPrice());
            totalRmbPriceUnitText.setText(hwLouPanDetailBean.getsRMBTotalPriceUnit());
            totalUsdPriceText.setVisibility(View.VISIBLE);
            // The USD line comes from a format resource filled with the USD price and its unit.
            totalUsdPriceText.setText(String.format(getResources().getString(R.string.hw_house_total_usd_price),
                    hwLouPanDetailBean.getsUSDTotalPrice(), hwLouPanDetailBean.getsUSDTotalPriceUnit()));
        }

        if (TextUtils.isEmpty(hwLouPanDetailBean.getPriceStatement())) {
            totalPriceInfoIcon.setVisibility(View.GONE);
        } else {
            totalPriceInfoIcon.setVisibility(View.VISIBLE);
        }
        //特色
        if (hwLouPanDetailBean.getSupplementList() == null ||
                TextUtils.isEmpty(hwLouPanDetailBean.getSupplementList().getDesc())) {
            featuresLayout.setVisibility(View.GONE);
        } else {
            featuresLayout.setVisibility(View.VISIBLE);
            featureText.setText(hwLouPanDetailBean.getSupplementList().getDesc());
            imHuiIcon.setText(R.string.string_icon_hw_feature);
            imHuiIcon.setTextColor(getResources().getColor(R.color.hw_house_recommend));
        }
        bindDetailItems(true, hwLouPanDetailBean);
    }

    private void updateTitle() {
        // The title block depends on sTitle. When sTitle is empty, the basic info and the title
        // view are not updated.
        if (detailBean == null || TextUtils.isEmpty(detailBean.getsTitle())) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer("");
            // The address is added only after a non-empty primary info, separated by one space.
            // When the primary info is empty, basicInfoText is left unchanged.
            if (!TextUtils.isEmpty(detailBean.getHouse_primary_info())) {
                stringBuffer.append(detailBean.getHouse_primary_info());
                if (!TextUtils.isEmpty(detailBean.getsAddress())) {
                    stringBuffer.append(" ");
                    stringBuffer.append(detailBean.getsAddress());
                }
                basicInfoText.setText(stringBuffer.toString());
            }
            // Without an alias, the title view shows sHouseName. With an alias, it shows sTitle
            // followed by the formatted alias, each part in its own text style.
            if (TextUtils.isEmpty(detailBean.getAlias())) {
                houseTitleView.setText(detailBean.getsHouseName());
            } else {
               String name =  detailBean.getsTitle();
               String other =  String.format(getResources().getString(R.string.hw_house_alias), detailBean.getAlias());
               // The spans split at the end of the title. For example a 4-character title and a
               // 6-character alias string give spans [0,4) and [4,10).
               int nameIndex = detailBean.getsTitle().length();
                int otherIndex = name.length() + other.length();
                SpannableString spannableString = new SpannableString(name + other);
                spannableString.setSpan(new TextAppearanceSpan(this, R.style.hw_house_title), 0, nameIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(this, R.style.hw_house_title_alias), nameIndex, otherIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                houseTitleView.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * When hasMore is true and both lists have complete entries, the additional rows are folded
     * behind the "more" control. A complete entry has both a key and a value.
     */
    private void bindDetailItems(boolean hasMore, HwLouPanDetailBean hwLouPanDetailBean) {
        if (hwLouPanDetailBean == null || hwLouPanDetailBean.getDetail() == null) {
            detailLayout.setVisibility(View.GONE);
            return;
        }

        detailLayout.setVisibility(View.VISIBLE);
        List<HouseItem> keys = hwLouPanDetailBean.getDetail();
        List<HouseItem> addtional = hwLouPanDetailBean.getAdditionalDetail();
        HouseItem key7 = null;
        HouseItem key8 = null;
        int realItemCount = 0;
        int realAddtionalItemCount = 0;
        for (HouseItem item : keys) {
            if (!TextUtils.isEmpty(item.getKey()) && !TextUtils.isEmpty(item.getValue())) {
                realItemCount++;
            }
        }
        if (addtional != null) {
            for (HouseItem item : addtional) {
                if (!TextUtils.isEmpty(item.getKey()) && !TextUtils.isEmpty(item.getValue())) {
                    realAddtionalItemCount++;
                }
            }
        }
        // When there is no "more" control, the additional rows start out visible and are hidden
        // one by one below when their entry is incomplete.
        if (realItemCount > 0 && realAddtionalItemCount > 0 && hasMore) {
            housingInfoMoreLayout.setVisibility(View.VISIBLE);
            additionalLayout2.setVisibility(View.GONE);
            additionalLayout1.setVisibility(View.GONE);

        } else {
            housingInfoMoreLayout.setVisibility(View.GONE);
            additionalLayout1.setVisibility(View.VISIBLE);
            additionalLayout2.setVisibility(View.VISIBLE);

        }

        // Complete entries fill the slots in order, up to N, where N is the count of complete
        // entries capped at six. Example: entries A, blank, B give N = 2, so A fills slot 1 and
        // B fills slot 2.
        int itemMaxCount = Math.min(realItemCount, keyViews.size());
        HouseItem item;

        int slot = 0;
        // The slot index moves forward only on complete entries. Slots at or past the limit are
        // not written here.
        for (int i = 0; i < keys.size() && slot < itemMaxCount; i++) {
            item = keys.get(i);
            if (item == null || TextUtils.isEmpty(item.getKey()) || TextUtils.isEmpty(item.getValue())) {
                continue;
            }
            keyViews.get(slot).setText(item.getKey());
            valueViews.get(slot).setText(item.getValue());
            slot++;
        }


        // Only the first two additional entries are considered. An incomplete first entry hides
        // row 7 and is not replaced by a later entry.
        if (addtional != null && addtional.size() > 0) {
            key7 = addtional.get(0);
            if (addtional.size() > 1) {
                key8 = addtional.get(1);
            }

        }
        if (key7 == null || TextUtils.isEmpty(key7.getKey()) || TextUtils.isEmpty(key7.getValue())) {
            additionalLayout1.setVisibility(View.GONE);
        } else {
            detailKey7.setText(key7.getKey());
            detailValue7.setText(key7.getValue());
        }
        if (key8 == null || TextUtils.isEmpty(key8.getKey()) || TextUtils.isEmpty(key8.getValue())) {
            additionalLayout2.setVisibility(View.GONE);
        } else {
            detailKey8.setText(key8.getKey());
            detailValue8.setText(key8.getValue());
        }
    }


    void bindIntroduction(String description) {
        if (isFinishing()) {
            return;
        }
        introductionView.setText(description);
        // post defers the check until the text has been laid out, so getLineCount reflects the
        // real wrapping. Text longer than five lines is capped with an ellipsis and gets a "more"
        // control.
        introductionView.post(new Runnable() {
            public void run() {
                if (introductionView.getLineCount() > 5) {
                    descriptionMoreLayout.setVisibility(View.VISIBLE);
                    introductionView.setMaxLines(5);
                    introductionView.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    descriptionMoreLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same five-line measure and cap as bindIntroduction, applied to the supporting text with its
     * own "more" control.
     */
    void bindSupporting(String supporting) {
        if (isFinishing()) {
            return;
        }
        supportingView.setText(supporting);
        supportingView.post(new Runnable() {
            public void run() {
                if (supportingView.getLineCount() > 5) {
                    supportMoreLayout.setVisibility(View.VISIBLE);
                    supportingView.setMaxLines(5);
                    supportingView.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    supportMoreLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    void bindConsultingItems(String consultingMessage) {

        if (isFinishing()) {
            return;
        }

        // Reads the entries from detailBean rather than from the argument. At most the first five
        // entries are considered.
        List<HwLouPanDetailBean.Info> consulting = detailBean.getInfoList();
        int itemCount = Math.min(consulting.size(), 5);

        // Clearing first means a second bind does not duplicate the rows.
        consultingContentLayout.removeAllViews();

        for (int i = 0; i < itemCount; i++) {
            HwLouPanDetailBean.Info item = consulting.get(i);
            // An untitled entry is skipped but still counts toward the five. For example, with
            // seven entries where the second has no title, rows 1, 3, 4 and 5 are shown.
            if (item == null || TextUtils.isEmpty(item.getTitle())) {
                continue;
            }
            View view = createConsultingItem(this, item.getTitle(), item.getUrl());
            if (view != null) {
                consultingContentLayout.addView(view);
            }
        }

    }

    private View createConsultingItem(final BaseActivity activity, String title, final String url) {
        if (activity == null) {
            return null;
        }
        // The row is inflated without a parent and added to the consulting layout by the caller.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_hwhouseing_consulting_list, null);
        TextView titleText = ViewHolder.get(view, R.id.tv_hw_houseing_consult);
        titleText.setText(title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HwLouPanDetailActivity.class);
                // Each row opens its own URL through ActivityJumpProxy.
                ActivityJumpProxy.openUrl(activity, url, 1);
            }
        });
        return view;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the follow state when the activity comes back, for example after the login
        // check. This is the path that completes a pending follow.
        if (detailBean != null) {
            requestFollowStatus(detailBean.getiHouseID(), 5);
        }
    }

    private void bindScrollListener() {
        scrollView.setOnScrollListener(new FixTitleScrollView.OnScrollListener() {
            @Override
            public void onScroll(int top, int oldTop) {
                // A positive top hides the fake title and the toolbar background and sets the
                // icons to white. Zero or less shows them again and scales the fake title.
                if (top > 0) {
                    backView.setTextColor(Color.parseColor("#ffffff"));
                    shareView.setTextColor(Color.parseColor("#ffffff"));
                    fakeTitleView.setVisibility(View.GONE);
                    toolbarBgView.setVisibility(View.GONE);
                } else {
                    fakeTitleView.setVisibility(View.VISIBLE);
                    toolbarBgView.setVisibility(View.VISIBLE);
                    updateFakeTitle(top);
                    backView.setTextColor(Color.parseColor("#333333"));
                    shareView.setTextColor(Color.parseColor("#333333"));
                }
                // The toolbar stays transparent until the scroll passes its height minus its top,
                // and gets the gradient background after that.
                if (top <= toolbar.getHeight() - toolbar.getTop()) {
                    toolbar.setBackgroundResource(R.color.transparent);
                } else {
                    toolbar.setBackgroundResource(R.drawable.shape_gardien_gray_bg);
                }

                // The offset is clamped to [0, height minus top]. updateToolbarColor runs last, so
                // its blended color replaces the text colors set on the back and share views
                // above.
                int offset = Math.max(0,
                        Math.min(top, toolbar.getHeight() - toolbar.getTop()));
                updateToolbarColor(offset);
            }
        });
    }

    private void findTopTitleView() {
        // topTitleText is searched for inside fakeTitleView, not in the whole layout.
        topTitleText = fakeTitleView.findViewById(R.id.hw_house_title_tv_top);
    }

    private void updateFakeTitle(int top) {
        // Measures once. If the view has not been laid out, its height is still 0, and the
        // measurement is tried again on the next call.
        if (fakeTitleHeight == 0) {
            fakeTitleHeight = fakeTitleView.getHeight();
            toolbarOffset = toolbar.getHeight() - toolbar.getTop();
        }
        // Clamps top to a floor of toolbarOffset minus fakeTitleHeight. For example, with a height
        // of 100 and an offset of 80 the floor is -20, so a top of -50 becomes -20.
        top = Math.max(top, toolbarOffset - fakeTitleHeight);

        // The first child of the toolbar background is visible only when top sits on the floor.
        if (top > toolbarOffset - fakeTitleHeight) {
           ((RelativeLayout)toolbarBgView).getChildAt(0).setVisibility(View.INVISIBLE);
        } else {
            ((RelativeLayout)toolbarBgView).getChildAt(0).setVisibility(View.VISIBLE);
        }
        // Integer division halves top, so -10 gives a shift of -5, minus 1 dp.
        fakeTitleView.setTranslationY(top / 2 -
                RangeSeekBar.PixelUtil.dpToPx(this, 1));
        // Scale is max(toolbarOffset, top + height) / height. With a height of 100 and an offset
        // of 80, a top of 0 gives 1.0, -10 gives 0.9 and the floor -20 gives 0.8.
        float scale = (Math.max(toolbarOffset, top + fakeTitleHeight)) * 1f / fakeTitleHeight;
        fakeTitleView.setScaleY(scale);
        fakeTitleView.setScaleX(scale);
    }

    private void updateToolbarColor(int offset) {

        // The fraction is the offset divided by the toolbar height minus its top, so it runs from
        // 0 to 1 for the clamped offsets passed in from the scroll listener.
        float fraction = (float) (offset * 1.0 /
                (toolbar.getHeight() - toolbar.getTop()));

        int color = getResources().getColor(R.color.grey_66);
        int b = color & 0x0000ff;
        int g = (color & 0x00ff00) >> 8;
        int r = (color & 0xff0000) >> 16;

        int targetR = 255;
        int targetG = 255;
        int targetB = 255;

        // Each channel moves linearly from the grey_66 color toward 255. For a channel of 102 at
        // fraction 0.5: 102 - (int)(-76.5) = 102 + 76 = 178. The alpha of the source color is
        // dropped by Color.rgb.
        int cr = r - (int) ((r - targetR) * fraction);
        int cg = g - (int) ((g - targetG) * fraction);
        int cb = b - (int) ((b - targetB) * fraction);

        int integer = Color.rgb(cr, cg, cb);

        // The blended color is applied to the share, back and collect views.
        shareView.setTextColor(integer);
        backView.setTextColor(integer);
        collectView.setTextColor(integer);
    }

    public void setTargetView(View targetView) {
        emptyView.setTargetView(targetView);
    }

    private void bindClickListeners() {
        // All of these listeners route to onClick, where the view id picks the action.
        collectLayout.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        findViewById(R.id.ll_hw_call).setOnClickListener(this);
        findViewById(R.id.hwlp_project_introduction_textview).setOnClickListener(this);
        findViewById(R.id.hwlp_project_supporting_textview).setOnClickListener(this);
        findViewById(R.id.hwlp_project_consulting_textview).setOnClickListener(this);
        findViewById(R.id.tv_toolbar_back).setOnClickListener(this);
        findViewById(R.id.tv_toolbar_share).setOnClickListener(this);
        findViewById(R.id.hw_house_detail_description_more_ll).setOnClickListener(this);
        findViewById(R.id.hw_house_housing_info_more_ll).setOnClickListener(this);
        supportMoreLayout.setOnClickListener(this);
        totalPriceInfoIcon.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    private void showCallDialog() {
        final BasicDialog dialog = new BasicDialog(this, 2);
        // The number is read from callText and formatted again. The dialog message uses the
        // comma-replaced form, and the stat event records the formatted form.
        final String phone = HotLineFragment.formatPhone(callText.getText().toString(), 1);
        String message = String.format(getString(R.string.nbs_maketelephone_sure), HotLineFragment.replaceComma(phone));
        dialog.setMessage(message);
        dialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {

            // Each confirm listener builds its own static part for the confirm stat event.
            private final JoinPoint.StaticPart confirmStatPoint = initStatPoint();

            private JoinPoint.StaticPart initStatPoint() {
                Factory factory = new Factory("HwLouPanDetailActivity.java", getClass());
                return factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 926);
            }

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HwLouPanDetailActivity.class);

                MarklessDetector.getInstance().beforeHandleEvent(Factory.makeJP(confirmStatPoint, this, null,
                        "PA:CLICK_HWFC_QRBD", new String[]{"FYID", houseId + "", "PHONE", phone} ));

                HaofangStatisProxy.onEvent("PA:CLICK_HWFC_QRBD",
                        "FYID", houseId + "", "PHONE", phone);

                dialog.dismiss();
                // Dials the raw callText text, not the reformatted number logged above.
                tel(callText.getText().toString());
            }

        });
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HwLouPanDetailActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void bindSections(HwLouPanDetailBean hwLouPanDetailBean) {
        // Each section is made visible only when it has content. A section without content is not
        // hidden here and keeps its layout visibility.
        String introduction = hwLouPanDetailBean.getsDescription();
        if (!TextUtils.isEmpty(introduction)) {
            projectInfoLayout.setVisibility(View.VISIBLE);
            bindIntroduction(introduction);
        }

        String supporting = hwLouPanDetailBean.getsSupporting();
        if (!TextUtils.isEmpty(supporting)) {
            supportingLayout.setVisibility(View.VISIBLE);
            bindSupporting(supporting);
        }
        if (hwLouPanDetailBean.getInfoList() != null && hwLouPanDetailBean.getInfoList().size() > 0) {
            consultingLayout.setVisibility(View.VISIBLE);
            // The consulting rows come from the info list. The project-consulting string is passed
            // in as the argument.
            bindConsultingItems(hwLouPanDetailBean.getsProjectConsulting());
        }
    }

    private void shareHouse() {
        // Returns when there is no loaded bean, no share data or no web link, so sharing always
        // needs a link.
        if (detailBean == null || detailBean.getShare() == null ||
                TextUtils.isEmpty(detailBean.getShare().getWebPageLink())) {
            return;
        }

        HwLouPanDetailBean.Share share = detailBean.getShare();
        if (share == null) {
            return;
        }

        // Null content and a null image URL fall back to the empty string resource.
        String shareContent = (share.getContent() != null ? share.getContent() : getString(R.string.empty));
        String shareImageUrl = share.getImageURL() != null ? share.getImageURL() : getString(R.string.empty);
        String shareHouseUrl = share.getWebPageLink() != null ? share.getWebPageLink() : getString(R.string.empty);

        /* 分享标题内容 */
        String shareHouseTitle = getResources().getString(R.string.hw_house_share_title);

        // The share event is logged with the link before the share sheet opens.
        MarklessDetector.getInstance().beforeHandleEvent(Factory.makeJP(shareStatPoint, this, null,
                "PA:CLICK_HWXQ_SHARE", new String[]{"FYID", houseId + "", "URL", shareHouseUrl} ));
        HaofangStatisProxy.onEvent("PA:CLICK_HWXQ_SHARE",
                "FYID", houseId + "", "URL", shareHouseUrl);

        // The title is a fixed resource, not the house name. Content, link and image come from the
        // share data.
        ShareDelegate.getInstance(this)
                .setTitle(shareHouseTitle)
                .setContent(shareContent)
                .setUrl(shareHouseUrl)
                .setImageUrl(shareImageUrl)
                .share();

    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type only lets callers write throw
        // rethrow(x) and end the branch.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach Activity's onCreate through super, which a static method
     * cannot call directly.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
