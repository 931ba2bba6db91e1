/*
 * Shows one rental house's detail page and serves as the view that ZuFangDetailPresenterImpl fills
 * in. initData finds the house from a deep-link "_id" query parameter or a parcelable "data"
 * extra, and closes the screen when neither yields a house. It then builds the presenter, asks it
 * for recommendations and wires the views, while onResume asks it for the detail; the presenter's
 * callbacks (showHouseDetail, showPrice, setFavorite and the rest) write into the views. Clicks go
 * through onClick to presenter actions, with statistics events logged around them. A scroll
 * listener switches the header between a large floating title and a compact toolbar, and cached
 * function-control settings, a one-time guide and NPS prompts are handled in the lifecycle
 * callbacks.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.activity.NewZfHouseListActivity;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter.RecomhouseAdapter;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter.RoomHouseAdapter;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment.HouseResourceAreasFragment;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment.HouseResourceAreasFragment_;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment.HouseResourceInfoFragment;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment.HouseResourceInfoFragment_;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment.HouseResourceTrailFragment;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment.HouseResourceTrailFragment_;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment.ZuFangDetailViewPagerFragment;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment.ZuFangDetailViewPagerFragment_;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RecomDetailBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RecomHouseBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RoomBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangListBaseBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.ZuFangDeailPresenter;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.ZuFangDetailPresenterImpl;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.ZuFangDetailView;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlEntity;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.SingleAlbumActivity;
import com.fenralia.haofang.business.pub.util.CommonUtil;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.HistoryUtils;
import com.fenralia.haofang.nps.NPSConfig;
import com.fenralia.haofang.nps.ViewPresenter.NpsPresenter;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.FixTitleScrollView;
import com.fenralia.haofang.widget.GuiderLayout;
import com.fenralia.haofang.widget.conditionwidget.RangeSeekBar;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelOffsetRes;

/**
 * 房源详情 activity
 */
@NBSInstrumented
@EActivity(R.layout.activity_zf_house_list_detail)
public class ZuFangHouseDetailActivity extends BaseActivity implements View.OnClickListener, ZuFangDetailView {
    /**
     * Set to true on every restart; together with isGuiderReady it gates the one-time guide in
     * onRestart. Both are static, so all instances of this screen share them.
     */
    public static boolean isShowGuider = false;
    public static boolean isGuiderReady = false;
    /**
     * Index (0, 1 or 2) of the tab whose underline position is current; the tab listener animates
     * from this index to the newly checked tab and then stores the new index here.
     */
    int tabIndex = 0;


    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.tv_toolbar_back)
    TextView backText;
    @ViewById(R.id.tv_toolbar_share)
    TextView shareText;
    @ViewById(R.id.tv_toolbar_report)
    TextView reportText;

    @ViewById(R.id.ll_room_layout)
    LinearLayout roomLayout;
    @ViewById(R.id.rv_room_list)
    RecyclerView roomList;

    @ViewById(R.id.bt_room_rent)
    Button roomRentButton;

    @ViewById(R.id.act_zfdetail_gv_label)
    GridView labelGrid;
    @ViewById(R.id.house_facility_ll)
    LinearLayout facilityLayout;
    @ViewById(R.id.act_zfdetail_gv_facility)
    GridView facilityGrid;
    @ViewById(R.id.bt_facility_more)
    Button facilityMoreButton;
    @ViewById(R.id.cl_main_tab)
    RadioGroup mainTabGroup;
    @ViewById(R.id.nvp_main_content)
    FrameLayout mainContent;
    @ViewById(R.id.nvp_main_content_line)
    View mainContentLine;
    @ViewById(R.id.nvp_tab_map)
    ImageView mapTab;
    @ViewById(R.id.tv_zfdetail_map_image_text)
    TextView mapImageText;

    @ViewById(R.id.zf_recommend_ll)
    LinearLayout recommendLayout;
    @ViewById(R.id.rv_recommend_zufang)
    ZuFangDetailRecyclerView recommendRecycler;
    @ViewById(R.id.tv_title_item_zfdetail_recommend_house)
    TextView recommendTitle;
    @ViewById(R.id.bt_recommend_more)
    Button recommendMoreButton;

    @ViewById(R.id.tv_call_icon)
    TextView callIcon;
    @ViewById(R.id.ll_call_zufang)
    LinearLayout callLayout;
    @ViewById(R.id.zf_sign_icon)
    TextView signIcon;
    @ViewById(R.id.zfd_ll_sign)
    LinearLayout signLayout;

    @ViewById(R.id.guider_zf_house)
    GuiderLayout guiderLayout;
    @ViewById(R.id.guider_rel_layout)
    RelativeLayout guiderRelLayout;

    @Extra("zufang_data")
    NewHouseZfBean zufangData;
    /**
     * Optional house id extra; when it is absent, initData fills it from the resolved house. It is
     * the FYID value sent with the click statistics events.
     */
    @Extra("id")
    String houseId;

    // 经纪人信息
    @ViewById(R.id.tv_inter_title)
    TextView interTitle;
    @ViewById(R.id.tv_inter_name)
    TextView interName;
    @DimensionPixelOffsetRes(R.dimen.interval_tiny_little_dimen)
    int intervalTinyLittleDimen;
    @ViewById(R.id.tv_inter_region)
    TextView interRegion;
    @ViewById(R.id.tv_inter_region_top)
    LinearLayout interRegionTop;
    @ViewById(R.id.house_inter_ll)
    View interLayout;
    @ViewById(R.id.fake_zufang_msg_title)
    View fakeMsgTitle;
    @ViewById(R.id.zufang_toolbar_bg)
    View toolbarBg;
    @ViewById(R.id.tv_order_look_house)
    TextView orderLookHouse;
    /**
     * Twins of the title and price views inside fakeMsgTitle, looked up in initTitleViews; the
     * show* callbacks write the same text into both sets so the floating and docked headers match.
     */
    TextView titleNameTipTop;
    TextView titleNameTop;
    TextView titlePriceTop;
    TextView titlePriceTipTop;


    private RecomhouseAdapter recomAdapter;

    /**
     * Set when collect is tapped while logged out; setFavorite clears it and, if the house then
     * reports as not collected, calls collect again so the tap is not lost after logging in.
     */
    private boolean pendingCollect;

    private ZuFangDetailPresenterImpl presenter;
    /**
     * House resolved in initData; when it is null, initData finishes the screen, and refreshData
     * and onResume skip reloading.
     */
    private NewHouseZfBean houseBean;


    private Context context;

    /**
     * Height of the floating title, measured lazily on the first scroll at or above the top
     * because it is 0 before layout; 0 means not measured yet, so the measurement is retried on
     * the next scroll.
     */
    private int fakeMsgTitleHeight;

    @ViewById(R.id.iv_collect)
    ImageView collectIcon;
    @ViewById(R.id.ll_toolbar_collect)
    LinearLayout collectLayout;
    @ViewById(R.id.tv_toolbar_collect_text)
    TextView collectText;

    @ViewById(R.id.tv_toolbar_tittle)
    TextView toolbarTitle;

    @ViewById(R.id.zfd_scroll_view)
    FixTitleScrollView scrollView;

    @ViewById(R.id.empt_fl)
    EmptyViewProxy emptyView;

    @ViewById(R.id.zfdetail_ll_buttom)
    View bottomView;
    @ViewById(R.id.zf_bottom_layout)
    LinearLayout bottomLayout;
    @ViewById(R.id.zf_soldout_tv)
    TextView soldOutText;
    @ViewById(R.id.tv_title_name_tip)
    TextView titleNameTip;
    @ViewById(R.id.tv_title_name)
    TextView titleName;
    @ViewById(R.id.tv_title_price)
    TextView titlePrice;
    @ViewById(R.id.tv_title_price_tip)
    TextView titlePriceTip;
    @ViewById(R.id.tv_title_base_info)
    TextView titleBaseInfo;
    @ViewById(R.id.tv_title_join_time)
    TextView titleJoinTime;
    @ViewById(R.id.tv_title_join_year)
    TextView titleJoinYear;
    @ViewById(R.id.tv_title_join_year_tip)
    TextView titleJoinYearTip;
    @ViewById(R.id.tv_title_join_address)
    TextView titleJoinAddress;
    @ViewById(R.id.tv_title_join_more_info_layout)
    LinearLayout titleMoreInfoLayout;
    @ViewById(R.id.fl_zfd_view_page)
    FrameLayout viewPageLayout;
    /**
     * Last detail passed to showHouseDetail; initData hands the field's value at that moment to
     * the presenter.
     */
    private ZuFangDetailBean detailBean;
    private FragmentManager fragmentManager;

    /**
     * The tab fragments are created on first selection and reused afterwards; each selection gives
     * them the current detail before swapping them in.
     */
    private HouseResourceInfoFragment infoFragment = null;

    private HouseResourceAreasFragment areasFragment = null;
    private HouseResourceTrailFragment trailFragment = null;
    @Bean
    NpsPresenter npsPresenter;
    /**
     * Configs received through onPrepareNPS; onStart starts only the most recently added one.
     */
    private List<NPSConfig> npsConfigs = new ArrayList<>();
    /**
     * Toolbar height minus its top offset, cached together with fakeMsgTitleHeight; it is the
     * scroll distance over which the header changes.
     */
    private int scrollRange = 0;

    /**
     * Opens this screen for a given house by putting it under the "data" extra that initData
     * reads. houseData must be non-null because its class loader is read; a null context does
     * nothing.
     */
    public static void start(Context context, NewHouseZfBean houseData) {
        if (context != null) {
            Intent zufangIntent = new Intent(context, ZuFangHouseDetailActivity_.class);
            Bundle bundle = new Bundle();
            zufangIntent.putExtra("data", houseData);
            bundle.setClassLoader(houseData.getClass().getClassLoader());
            zufangIntent.putExtras(bundle);
            context.startActivity(zufangIntent);
        }
    }

    /**
     * Same as start, but builds a bean that carries only the house id and passes that on.
     */
    public static void startByHouseId(Context context, int houseId) {
        if (context != null) {
            NewHouseZfBean houseData = new NewHouseZfBean();
            houseData.setHouse_id(houseId);
            Intent zufangIntent = new Intent(context, ZuFangHouseDetailActivity_.class);
            Bundle bundle = new Bundle();
            zufangIntent.putExtra("data", houseData);
            bundle.setClassLoader(houseData.getClass().getClassLoader());
            zufangIntent.putExtras(bundle);
            context.startActivity(zufangIntent);
        }
    }

    /**
     * Runs once the annotated views are bound. A deep-link URI takes priority: its "_id" parameter
     * must be all digits, so "?_id=123" yields house 123, while "?_id=abc" or a missing parameter
     * leaves houseBean null. Only when there is no URI is the "data" extra used. A null house
     * shows an error toast and finishes the screen.
     */
    @AfterViews
    void initData() {
        emptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String paramsFyid = uri.getQueryParameter("_id");
            if (!TextUtils.isEmpty(paramsFyid) && TextUtils.isDigitsOnly(paramsFyid)) {
                houseBean = new NewHouseZfBean();
                houseBean.setHouse_id(Integer.parseInt(paramsFyid));
            }
        } else {
            houseBean = intent.getParcelableExtra("data");
        }
        if (houseBean == null) {
            showToast(getString(R.string.warning_error_data));
            finish();
        } else {
            // Keeps an id passed in the "id" extra; otherwise derives the string from the resolved
            // house, e.g. house_id 123 gives "123".
            if (TextUtils.isEmpty(houseId)) {
                houseId = String.valueOf(houseBean.getHouse_id());
            }
            // detailBean has not been assigned yet at this point, because only showHouseDetail
            // sets it.
            presenter = new ZuFangDetailPresenterImpl(this, detailBean, null);
            // context must be set before initScrollAndIcons, which passes it to IconfontUtil, and
            // before the image click handler and saveBrowseHistory use it.
            context = this;
            // The callbacks this triggers, such as showRecomHouse and showPrice, use recomAdapter
            // and the floating-title views that the following calls create.
            loadDetail(presenter);
            initScrollAndIcons();
            initTitleViews();
            initRecommendList();
            bindClickListeners();
            checkFunctionControl();
        }
    }

    /**
     * Looks up the four floating-title views inside fakeMsgTitle; they are not bound by
     * annotations and stay null until this runs.
     */
    private void initTitleViews() {
        titleNameTipTop = (TextView) fakeMsgTitle.findViewById(R.id.tv_title_name_tip_top);
        titleNameTop = (TextView) fakeMsgTitle.findViewById(R.id.tv_title_name_top);
        titlePriceTop = (TextView) fakeMsgTitle.findViewById(R.id.tv_title_price_top);
        titlePriceTipTop = (TextView) fakeMsgTitle.findViewById(R.id.tv_title_price_tip_top);

    }

    /***
     * 访问统计
     */
    private void trackHouseView() {
        // Prefers the resolved house's id and falls back to parsing the houseId string; the page
        // parameter is set only when one of them is available.
        Integer houseId = null;
        if (houseBean != null) {
            houseId = houseBean.getHouse_id();
        } else if (!TextUtils.isEmpty(this.houseId)) {
            houseId = Integer.parseInt(this.houseId);
        }
        if (houseId != null) {
            HaofangStatisProxy.setPageParam("FYID", String.valueOf(houseId));
        }
    }

    /**
     * Returns -1 when the guide flag was never written; saveGuiderState writes 1, so once it is
     * saved, onRestart no longer shows the guide.
     */
    private int readGuiderState() {
        return SharedPreferencesHelper.getInstance(getApplicationContext())
                .getInteger("show_guiderlayout", -1);
    }

    private void saveGuiderState() {
        SharedPreferencesHelper.getInstance(getApplicationContext())
                .putInteger("show_guiderlayout", 1);
    }

    /**
     * Shows the guide anchored on the report button, or hides the guide layout.
     */
    private void showGuiderLayout(boolean show) {
        if (show) {
            guiderLayout.setVisibility(View.VISIBLE);
            guiderLayout.showGuide(reportText,
                    "common", 2);
        } else {
            guiderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes emptyView the view it should stand in for.
     */
    public void setTargetView(View targetView) {
        emptyView.setTargetView(targetView);
    }

    /**
     * Runs on a background thread through the annotation and records the house in the rental
     * browse history, keyed by its id as a string.
     */
    @Background
    public void saveBrowseHistory(NewHouseZfBean zfBean) {
        HistoryUtils.addRecord(context, zfBean, String.valueOf(zfBean.getHouse_id()), "key_zf_history", "key_zf_history_id");
    }

    /**
     * Installs the header scroll behaviour and draws the toolbar icons from the icon font; the
     * icons start white, and the scroll listener recolours them.
     */
    private void initScrollAndIcons() {
        scrollView.setOnScrollListener(new FixTitleScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int scrolledYWhenTouch) {
                // A scrollY at or below 0 means the page is at its top or pulled past it: the
                // large floating title and its backdrop are shown, the docked price is hidden, and
                // the floating title follows the pull.
                if (scrollY <= 0) {
                    fakeMsgTitle.setVisibility(View.VISIBLE);
                    toolbarBg.setVisibility(View.VISIBLE);
                    titlePrice.setVisibility(View.INVISIBLE);
                    titlePriceTip.setVisibility(View.INVISIBLE);
                    updateFakeTitleOnScroll(scrollY);
                } else {
                    // Once the page is scrolled, the compact header is used. The toolbar stays
                    // transparent until the scroll passes its height minus its top offset, e.g. 56
                    // px for a 56 px toolbar at top 0, and then switches to the gradient
                    // background.
                    fakeMsgTitle.setVisibility(View.INVISIBLE);
                    toolbarBg.setVisibility(View.INVISIBLE);
                    titlePrice.setVisibility(View.VISIBLE);
                    titlePriceTip.setVisibility(View.VISIBLE);
                    if (scrollY <= toolbar.getHeight() - toolbar.getTop()) {
                        toolbar.setBackgroundResource(R.color.transparent);
                    } else {
                        toolbar.setBackgroundResource(R.drawable.shape_gardien_gray_bg);
                    }
                }
                // Clamps the scroll into 0..range so the colour blend factor stays between 0 and
                // 1; when scrollY is at or below 0 the clamped value is 0, which gives the plain
                // grey colour.
                updateToolbarTextColor(Math.max(0, Math.min(scrollY, toolbar.getHeight() - toolbar.getTop())));
            }
        });

        IconfontUtil.addIcon(context, shareText, new Icon[]{HaofangIcon.ICON_FX_SHARE});
        IconfontUtil.addIcon(context, reportText, new Icon[]{HaofangIcon.ICON_REPORT});
        IconfontUtil.addIcon(context, backText, new Icon[]{HaofangIcon.IC_BACK});
        IconfontUtil.addIcon(context, callIcon, "#b2b2b2", 17, new Icon[]{HaofangIcon.ICON_CALL_PHONE});
        IconfontUtil.addIcon(context, signIcon, "#FFFFFF", 19, new Icon[]{HaofangIcon.ICON_SIGN});
        reportText.setTextColor(Color.WHITE);
        shareText.setTextColor(Color.WHITE);
        backText.setTextColor(Color.WHITE);
    }

    /**
     * Only called with scrollY at or below 0. The scroll is floored at scrollRange -
     * fakeMsgTitleHeight: a range of 56 and a height of 100 give a floor of -44, so scrollY -20
     * stays -20 while -60 becomes -44.
     */
    private void updateFakeTitleOnScroll(int scrollY) {
        // Measured on first use because both heights are 0 before layout.
        if (fakeMsgTitleHeight == 0) {
            fakeMsgTitleHeight = fakeMsgTitle.getHeight();
            scrollRange = toolbar.getHeight() - toolbar.getTop();
        }
        int scrollTop = Math.max(scrollY, scrollRange - fakeMsgTitleHeight);
        // While the pull is above the floor, the first child of toolbarBg is hidden; once the pull
        // reaches the floor it is shown.
        if (scrollTop > scrollRange - fakeMsgTitleHeight) {
            ((RelativeLayout) toolbarBg).getChildAt(0).setVisibility(View.INVISIBLE);
        } else {
            ((RelativeLayout) toolbarBg).getChildAt(0).setVisibility(View.VISIBLE);
        }
        // Moves the title by half the clamped scroll, less 1 dp; with integer division, -20
        // becomes -10 before the dp is subtracted.
        fakeMsgTitle.setTranslationY(scrollTop / 2 - RangeSeekBar.PixelUtil.dpToPx(this, 1));
        // The scale is max(range, scrollTop + height) / height. With a range of 56 and a height of
        // 100, scrollY 0 gives 1.0, -20 gives 0.8 and the floor of -44 gives 0.56, so the scale
        // never drops below range / height.
        float scale = Math.max(scrollRange, scrollTop + fakeMsgTitleHeight) * 1.0f / fakeMsgTitleHeight;
        fakeMsgTitle.setScaleY(scale);
        fakeMsgTitle.setScaleX(scale);
    }

    /**
     * Blends each channel of sliver_grey toward 255 by y = scrollY / range: c - y * (c - 255)
     * equals c at y 0 and 255 at y 1, so a channel of 153 at y 0.5 becomes 153 + 51 = 204. The
     * scroll listener keeps scrollY within 0..range.
     */
    private void updateToolbarTextColor(int scrollY) {
        float y = (float) (scrollY * 1.0 / (toolbar.getHeight() - toolbar.getTop()));
        int grey = getResources().getColor(R.color.sliver_grey);
        // Splits the packed colour into blue, green and red bytes; Color.rgb rebuilds it fully
        // opaque.
        int b = grey & 0xff;
        int g = (grey & 0xff00) >> 8;
        int r = (grey & 0xff0000) >> 16;
        grey = Color.rgb(r - (int) (y * (r - 255)),
                g - (int) ((g - 255) * y),
                b - (int) ((b - 255) * y));
        reportText.setTextColor(grey);
        shareText.setTextColor(grey);
        backText.setTextColor(grey);

    }

    @Override
    public void showAddress(String flagCount) {
        titlePriceTip.setText("(" + flagCount + ")");
        titlePriceTipTop.setText("(" + flagCount + ")");
    }

    /**
     * Left empty: the floor is shown as part of the base info line built in showHouseDetail.
     */
    @Override
    public void showFloor(String s) {
    }

    /**
     * Sets up the horizontal recommendation strip with an adapter that holds the presenter; a left
     * swipe at the end of the strip only writes a log line.
     */
    private void initRecommendList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recomAdapter = new RecomhouseAdapter(presenter);
        recommendRecycler.setLayoutManager(layoutManager);
        recommendRecycler.setAdapter(recomAdapter);
        recommendRecycler.setOnRigetScrollListener(new ZuFangDetailRecyclerView.OnRigetScrollListener() {
            @Override
            public void onSwipeLeft() {
                if (isHorizontallyScrolledToEnd(recommendRecycler)) {
                    DevUtil.i("pcx", "右滑到了最后一个");
                }
            }
        });
    }

    /**
     * True when the visible extent plus the offset reaches the total range, e.g. extent 1080 +
     * offset 920 >= range 2000; a null view gives false.
     */
    protected boolean isHorizontallyScrolledToEnd(RecyclerView mRecyclerView) {
        return ((mRecyclerView != null) && ((mRecyclerView.computeHorizontalScrollExtent() + mRecyclerView.computeHorizontalScrollOffset())
                >= mRecyclerView.computeHorizontalScrollRange()));
    }

    /**
     * REUSE runs the body directly when it is already on the UI thread and posts it otherwise.
     * Each call builds a new gallery fragment and replaces whatever fl_zfd_view_page holds; a null
     * bean leaves the gallery untouched.
     */
    @UiThread(propagation= UiThread.Propagation.REUSE)
    void showImageViewer(ZuFangListBaseBean<String> bean, int dataType, ArrayList<String> labels, String info, int defaultTabIndex) {
        if (bean != null) {

            ZuFangDetailViewPagerFragment viewPagerFragment = new ZuFangDetailViewPagerFragment_();
            viewPagerFragment.setTitle(info);
            viewPagerFragment.setOutFlag(dataType);
            viewPagerFragment.setPageMode(defaultTabIndex);
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Tapping a picture opens the album with the full url list and total, starting at the
            // tapped position; houseBean is read at tap time.
            viewPagerFragment.setOnItemClickListener(new ZuFangDetailViewPagerFragment.OnImgItemClickListener() {
                @Override
                public void onItemClick4(int position, String url) {
                    SingleAlbumActivity.start(context, 1,
                            houseBean.getHouse_id(),
                            bean.getTotal_num(),
                            bean.getList(),
                            position);
                }
            });
            viewPagerFragment.setImageUrls(bean.getList());
            viewPagerFragment.setImageTotal(bean.getTotal_num());
            viewPagerFragment.setAutoPlay(false);
            // Each label becomes a feature entity with a fixed "ffffff" background; a null or
            // empty list sets no features.
            if (labels != null && labels.size() > 0) {
                List<LouPanBean.FeatureEntity> labelNames = new ArrayList<>();
                for (String label : labels) {
                    LouPanBean.FeatureEntity featureEntity = new LouPanBean.FeatureEntity();
                    featureEntity.setTitle(label);
                    featureEntity.setBgcolor("ffffff");
                    labelNames.add(featureEntity);
                }

                viewPagerFragment.setFeatures(labelNames);
            }
            // 使用replace方法替换id相同的控件里的不同Fragment
            fragmentTransaction.replace(R.id.fl_zfd_view_page, viewPagerFragment);
            // commitAllowingStateLoss lets the swap go through even after the activity state has
            // been saved, but then the swap is not part of that saved state.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Requests the recommended houses for the current city and this house; the detail itself is
     * requested by refreshData from onResume. houseBean is checked first, so the houseId string is
     * parsed only when there is no bean.
     */
    void loadDetail(ZuFangDeailPresenter presenter) {
        if (houseBean != null) {
            presenter.loadRecomHouses(app.getCityId(),houseBean.getHouse_id());
        } else if (!TextUtils.isEmpty(houseId)) {
            presenter.loadRecomHouses(app.getCityId(), Integer.parseInt(houseId));
        }
    }

    /**
     * Reloads the detail only when a house was resolved; onResume calls this each time the screen
     * returns to the front.
     */
    void refreshData(ZuFangDeailPresenter presenter) {
        if (houseBean != null) {
            presenter.loadHouseDetail();
        }
    }

    /**
     * Routes the listed views to onClick, where the statistics and presenter calls are made.
     */
    private void bindClickListeners() {
        toolbar.setOnClickListener(this);
        mapTab.setOnClickListener(this);
        facilityMoreButton.setOnClickListener(this);
        backText.setOnClickListener(this);
        reportText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);

        guiderLayout.setOnClickListener(this);
        guiderRelLayout.setOnClickListener(this);
        orderLookHouse.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Every case ends in break, so the trace exit call after the switch always pairs with this
        // enter call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.toolbar:
                // Tapping the toolbar scrolls back to the top and switches straight to the compact
                // header with white icons.
                scrollView.smoothScrollTo(0, 0);
                toolbar.setBackgroundResource(R.drawable.shape_gardien_gray_bg);
                fakeMsgTitle.setVisibility(View.INVISIBLE);
                toolbarBg.setVisibility(View.INVISIBLE);
                titlePrice.setVisibility(View.VISIBLE);
                titlePriceTip.setVisibility(View.VISIBLE);
                reportText.setTextColor(Color.WHITE);
                shareText.setTextColor(Color.WHITE);
                backText.setTextColor(Color.WHITE);
                break;
            case R.id.tv_toolbar_back:
                finish();
                break;
            case R.id.tv_toolbar_share:
                // Share, report, collect, call, order and sign each log an event with the house id
                // under "FYID".
                HaofangStatisProxy.onEvent("PA:CLICK_FX", new String[]{"FYID", houseId});
                presenter.share();
                break;
            case R.id.tv_toolbar_report:
                HaofangStatisProxy.onEvent("PA:CLICK_JB", new String[]{"FYID", houseId});
                presenter.report(houseBean);
                break;
            case R.id.guider_zf_house:
                presenter.onGuiderClick(guiderLayout, guiderRelLayout);
                break;
            case R.id.guider_rel_layout:
                presenter.onGuiderClick(guiderLayout, guiderRelLayout);
                break;
            case R.id.nvp_tab_map:
                presenter.openMap();
                break;
            case R.id.ll_toolbar_collect:
                //统计
                HaofangStatisProxy.onEvent("PA:CLICK_GZ", new String[]{"FYID", houseId});
                // A tap made while logged out is remembered so that setFavorite can repeat it once
                // the favourite state arrives; collect is still called now.
                if (!app.isLogin()) {
                    pendingCollect = true;
                }
                presenter.collect();
                break;
            case R.id.ll_call_zufang:
                presenter.callPhone();
                //统计
                HaofangStatisProxy.onEvent("PA:CLICK_ZF_PHONE", new String[]{"FYID", houseId});
                break;
            case R.id.tv_order_look_house:
                // true here, and false for the sign button and rent(), select between the
                // presenter's two order flows.
                presenter.order(true);
                //统计
                HaofangStatisProxy.onEvent("PA:CLICK_FYXQ_YYKF", new String[]{"FYID", houseId});
                break;
            case R.id.zfd_ll_sign:
                //统计
                HaofangStatisProxy.onEvent("PA:CLICK_ZF_WYZ", new String[]{"FYID", houseId});
                presenter.order(false);
                break;
            case R.id.bt_facility_more:
                presenter.showMoreFacilities();
                // The more button is hidden after one use, and nothing in this class shows it
                // again.
                facilityMoreButton.setVisibility(View.GONE);
                break;
            case R.id.rl_estate:
                presenter.openEstateDetail();
                break;
            case R.id.zfd_map_rl:
                presenter.openMap();
                break;
            case R.id.zfd_baidu_map_address:
                presenter.openMap();
                break;
            case R.id.zf_house_rank_icon:
                presenter.openRank();
                break;
            case R.id.zf_house_source_icon:
                presenter.openSource();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showHouseDetail(ZuFangDetailBean bean) {
        detailBean = bean;
        if (bean != null) {
            titleName.setText(bean.getTitle());
            titleNameTop.setText(bean.getTitle());
            // Builds two lines, type | space | floor | direction, then rental type | decoration,
            // with each field joined by "  |  ".
            titleBaseInfo.setText(
                    bean.getHouse_type() + "  |  " +
                            bean.getSpace() + "  |  " +
                            bean.getFloor() + "  |  " +
                            bean.getDirection() + "\n" +
                            bean.getRental_type() + "  |  " +
                            bean.getDecoration()
            );

            // The metro line is hidden when there is no nearest-metro text.
            if (bean.getNearest_metro() != null && !bean.getNearest_metro().isEmpty()) {
                titleJoinAddress.setVisibility(View.VISIBLE);
                titleJoinAddress.setText(bean.getNearest_metro());
            } else {
                titleJoinAddress.setVisibility(View.GONE);
            }
            showSpecialtyTags(bean.getBenefit_infos());
            showRooms((List) bean.getRooms());
            // Reinstalls the tab listener bound to this detail and checks the first tab.
            initTabs(bean);
            showLookHouseButton(bean.isShowLookHouse());
        }
    }

    @Override
    public void showContentView() {
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        scrollView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPhotoCount(int status) {
    }

    @Override
    public void showRegion(String s) {
    }

    /**
     * Writes the price into both the docked and the floating header.
     */
    @Override
    public void showPrice(String s) {
        titlePrice.setText(s);
        titlePriceTop.setText(s);
    }

    @Override
    public void showTitle(String s) {
        titleName.setText(s);
        titleNameTop.setText(s);
    }

    /**
     * Loads the image into the map tab with Picasso; an empty or null url keeps the current image.
     */
    @Override
    public void showLayout(@Nullable String url) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).into(mapTab);
        }
    }

    /**
     * The visibility constant is applied unchanged to the facility section.
     */
    @Override
    public void setRentType(int visibility) {
        facilityLayout.setVisibility(visibility);
    }

    @Override
    public void showPhone(String s) {
    }

    @Override
    public void showTag(String s) {
        //发布时间
        titleJoinTime.setText(s);
    }

    @Override
    public void showUpdateTime(String s) {
    }

    @Override
    public void showContactName(String s) {
    }

    @Override
    public void showCommute(String s) {
    }

    @Override
    public void showDescription(String s) {
    }

    @Override
    public void showFacility(String s) {
    }

    /**
     * Null or empty text hides both the year label and its value and logs a tracking note; any
     * other text shows both, with the text as the value.
     */
    @Override
    public void showDeposit(String s) {
        //竣工年份是0表示不显示
        if (TextUtils.isEmpty(s)) {
            titleJoinYearTip.setVisibility(View.GONE);
            titleJoinYear.setVisibility(View.GONE);
            track("showCompleteTime", "mDetailBean.getComplete_time() == 0 竣工年份为0 年份不显示");
        } else {
            titleJoinYearTip.setVisibility(View.VISIBLE);
            titleJoinYear.setVisibility(View.VISIBLE);
            titleJoinYear.setText(s);
        }

    }

    @Override
    public void showErrorMessage(String s) {
        showToast(s);
    }

    @Override
    public void showOrientation(String name) {
    }

    /**
     * The value is used directly as the visibility of the recommendation section.
     */
    @Override
    public void setLayoutMode(int gone) {
        recommendLayout.setVisibility(gone);
    }

    /**
     * recomHouseBean must be non-null because its list is read at once. The more button appears
     * only when recommend_total is above 6, so a total of 6 hides it and 7 shows it.
     */
    @Override
    public void showRecomHouse(RecomHouseBean recomHouseBean) {
        ArrayList<RecomDetailBean> list = recomHouseBean.getList();
        //最多只显示六条相似房源
        if (recomHouseBean.recommend_total <= 6) {
            recommendMoreButton.setVisibility(View.GONE);
        } else {
            recommendMoreButton.setVisibility(View.VISIBLE);
        }
        recomAdapter.addRecomDetails(list);
    }

    /**
     * Opens the rental list filtered like the recommendations. A value of -999 in the params marks
     * an unset filter, so only the other values are added. A community id also sets the estate
     * name as the keyword and is passed as the "id" extra. Without recommendation data, nothing
     * opens.
     */
    @Click(R.id.bt_recommend_more)
    void openHouseList() {
        int xq_id = -1;
        RecomHouseBean recomHouseBean = presenter.getRecomHouseBean();
        ZuFangDetailBean houseDetailBean = presenter.getDetailBean();
        if (recomHouseBean != null) {
            RentHouseListParamBuilder builder = new RentHouseListParamBuilder();
            RecomHouseBean.ParamsEntity paramsEntity = recomHouseBean.getParams();
            if (paramsEntity != null) {
                if (paramsEntity.getRegion_id() != -999) {
                    builder.addSection(paramsEntity.getRegion_id());
                }
                if (paramsEntity.getRoom_num() != -999) {
                    builder.addLayout(paramsEntity.getRoom_num());
                }
                if (paramsEntity.getPrice_max() != -999) {
                    builder.setMaxPrice(paramsEntity.getPrice_max());
                }
                if (paramsEntity.getPrice_min() != -999) {
                    builder.setMinPrice(paramsEntity.getPrice_min());
                }
                if (paramsEntity.getXq_id() != -999) {
                    if(houseDetailBean != null && houseDetailBean.getEstate_name() != null) {
                        builder.setKeyword(houseDetailBean.getEstate_name());
                    }
                    xq_id = paramsEntity.getXq_id();
                    builder.setCommunity(xq_id);
                }
            }
            // The detail's area id is set as the region whenever the detail is available, in
            // addition to any section filter above.
            if (houseDetailBean != null) {
                builder.setRegion(houseDetailBean.getArea_id());
            }
            Intent intent = NewZfHouseListActivity.createIntent(this, getIntent(), null, builder, false);
            //用于区分从房源详情发起的房源列表调用
            intent.putExtra("isFromMore", true);
            if (xq_id != -1) {
                intent.putExtra("id", xq_id);
            }
            startActivity(intent);
        }
    }

    /**
     * Updates the collect icon, text and colour, then consumes pendingCollect: a collect tapped
     * while logged out is repeated once, and only if the house still reports as not collected.
     */
    @Override
    @UiThread(propagation= UiThread.Propagation.REUSE)
    public void setFavorite(boolean isCollected) {
        collectIcon.setImageResource(isCollected ? R.drawable.collect_secleted : R.drawable.collect);
        collectText.setTextColor(isCollected ? getResources().getColor(R.color.zufang_orange_focus_color) : getResources().getColor(R.color.house_detail_grey));
        collectText.setText(isCollected ? "已关注" : "关注");
        if (pendingCollect) {
            pendingCollect = false;
            if (!isCollected) {
                presenter.collect();
            }
        }
    }

    @Override
    public void showHouseList(ZuFangListBaseBean<String> bean, int dataType, ArrayList<String> labels, String info, int defaultTabIndex) {
        showImageViewer(bean, dataType, labels, info, defaultTabIndex);
    }

    /**
     * true hides the action bar, shows the white sold-out text and disables the bottom view; false
     * shows the action bar. The bottom view becomes visible in both cases.
     */
    @Override
    public void setFollowed(boolean mode) {
        bottomView.setVisibility(View.VISIBLE);
        bottomView.setEnabled(!mode);
        soldOutText.setTextColor(0xffffffff);
        if (mode) {
            bottomLayout.setVisibility(View.GONE);
            soldOutText.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            soldOutText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setViewCount(int gone) {
    }

    /**
     * Mode 3 shows the "认证" badge and mode 2 the "优选" badge on both headers; any other mode hides
     * the badge.
     */
    @Override
    public void setPageIndex(int mode) {
        if (mode == 3) {
            titleNameTip.setVisibility(View.VISIBLE);
            titleNameTip.setText("认证");
            titleNameTipTop.setVisibility(View.VISIBLE);
            titleNameTipTop.setText("认证");
        } else if (mode == 2) {
            titleNameTip.setVisibility(View.VISIBLE);
            titleNameTip.setText("优选");
            titleNameTipTop.setVisibility(View.VISIBLE);
            titleNameTipTop.setText("优选");

        } else {
            titleNameTip.setVisibility(View.GONE);
            titleNameTipTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStatusColor(int color) {

    }

    @Override
    public void setCollectionCount(int color) {

    }

    @Override
    public void showArea(String s) {
        mapImageText.setText(s);
    }

    /**
     * Disables the collect button; showError re-enables it and logs an event.
     */
    @Override
    public void showEmpty() {
        collectLayout.setEnabled(false);
    }

    @Override
    @UiThread (propagation = UiThread.Propagation.REUSE)
    public void showError() {
        HaofangStatisProxy.onEvent("PA:CLICK_AAZ_GZ", new String[]{"FYID", houseId});
        collectLayout.setEnabled(true);
    }


    /**
     * Does nothing when there is no info title. Otherwise it shows the agent block, replaces each
     * empty field with "- -", and renders the company and the region label in a lighter grey than
     * the name and the block.
     */
    @Override
    public void showAgentInfo(ZuFangDetailBean.AgentInfoEntity agentInfoBean) {
        if (agentInfoBean == null || TextUtils.isEmpty(agentInfoBean.getInfo_title())) {
            return;
        }
        interLayout.setVisibility(View.VISIBLE);
        String agent_company = agentInfoBean.getAgent_company();
        agent_company = TextUtils.isEmpty(agent_company) ? "- -" : agent_company;
        String agent_name = agentInfoBean.getAgent_name();
        agent_name = TextUtils.isEmpty(agent_name) ? "- -" : agent_name;
        String block_title = agentInfoBean.getBlock_title();
        block_title = TextUtils.isEmpty(block_title) ? "- -" : block_title;
        String agent_block = agentInfoBean.getAgent_block();
        agent_block = TextUtils.isEmpty(agent_block) ? "- -" : agent_block;
        interName.setText(Html.fromHtml("<font color='#a3a3a3'>" + agent_company + "</font>" + "&nbsp;&nbsp;&nbsp;" + "<font color='#666666'>" + agent_name + "</font>"));
        interRegion.setText(Html.fromHtml("<font color='#a3a3a3'>" + block_title + "</font>" + "&nbsp;&nbsp;&nbsp;" + "<font color='#666666'>" + agent_block + "</font>"));

        // After layout, if the region text wraps past one line, the row is switched once to a
        // vertical stack; the listener stays registered, so the orientation check keeps later
        // layout passes from repeating the switch.
        interName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (interRegion.getLineCount() > 1 && interRegionTop.getOrientation() != LinearLayout.VERTICAL) {
                    interRegionTop.setOrientation(LinearLayout.VERTICAL);

                    LinearLayout.LayoutParams paramsTop = (LinearLayout.LayoutParams) interRegionTop.getLayoutParams();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) interRegion.getLayoutParams();
                    // Removing the left margin and using full width let the region text start
                    // under the name at the left edge.
                    params.leftMargin = 0;
                    paramsTop.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    interRegionTop.setLayoutParams(paramsTop);
                    interRegion.setGravity(Gravity.LEFT | Gravity.CENTER);
                    interName.setGravity(Gravity.LEFT | Gravity.CENTER);
                    interRegion.setLayoutParams(params);
                }
            }
        });


    }

    /**
     * Decides the sign button from the cached function-control list. The cache stamp is in
     * milliseconds, so a refetch starts once the current time passes it by 15 * 60 * 1000 = 900000
     * ms. The refetch runs asynchronously, so this call still uses the cached values and new ones
     * apply at the next check.
     */
    private void checkFunctionControl() {
        FuncationControlEntity funcationControl = SpProxy.getFuncationControl(this);
        if (System.currentTimeMillis() > funcationControl.getMinute() + 15 * 60 * 1000) { //本地缓存超过15分钟后重新拉取
            fetchFunctionControl();
        }

        // Function 2 with display 0 hides the sign button and display 1 shows it; any other value
        // or a missing entry shows it disabled.
        FuncationControlBean funcationById = funcationControl.getFuncationById(2);
        if (funcationById != null && funcationById.getDisplay() == 0) {
            signLayout.setVisibility(View.GONE);
        } else if (funcationById != null && funcationById.getDisplay() == 1) {
            signLayout.setVisibility(View.VISIBLE);
        } else {
            signLayout.setVisibility(View.VISIBLE);
            signLayout.setEnabled(false);
        }

    }

    /**
     * Fetches the function list behind the loading indicator. A non-null result is stored with the
     * current time as its cache stamp, a failure keeps the old cache, and onFinal closes the
     * indicator.
     */
    void fetchFunctionControl() {
        showLoadingProgress();
        HaofangApi.getInstance().getFuncationControl(new PaJsonResponseCallback<ArrayList<FuncationControlBean>>() {
            @Override
            public void onSuccess(int statusCode, String responseString, ArrayList<FuncationControlBean> funcationControlBeen, PaHttpResponse response) {
                if (funcationControlBeen != null) {
                    FuncationControlEntity entity = new FuncationControlEntity();
                    entity.setCode(statusCode);
                    entity.setMsg(responseString);
                    entity.setData(funcationControlBeen);
                    entity.setMinute(System.currentTimeMillis());
                    SpProxy.saveFuncationControl(ZuFangHouseDetailActivity.this, entity);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {

            }

            @Override
            public void onFinal() {
                super.onFinal();
                ZuFangHouseDetailActivity.this.closeLoadingProgress();
            }
        });
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    @Override
    public void closeLoading() {
        closeLoadingProgress();
    }

    @Override
    protected void onPrepareNPS(NPSConfig npsConfig) {
        // Collects NPS configs offered by the base class and ignores null ones.
        if (npsConfig != null) {
            npsConfigs.add(npsConfig);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts only the most recent config, e.g. with three collected the third is used; with
        // none collected, nothing starts.
        if (npsConfigs != null) {
            if (npsConfigs.size() > 0) {
                NPSConfig nsParm = npsConfigs.get(npsConfigs.size() - 1);
                npsPresenter.start(nsParm);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops what onStart started, each time the screen leaves the foreground.
        npsPresenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        npsConfigs.clear();
        // presenter is null when initData finished the screen early, hence the check.
        if(presenter != null) {
            presenter.destroy();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("--->", "onResume");
        // Reloads the detail every time the screen resumes and then sets the FYID page parameter
        // for statistics.
        if (houseBean != null) {

            refreshData(presenter);
        }
        trackHouseView();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The generated subclass inherits this static field, so this sets the same flag that is
        // read below.
        ZuFangHouseDetailActivity_.isShowGuider = true;
        Log.d("--->", "onRestart IS_SHOW_GUIDER " + isShowGuider);
        // For a logged-in user, the guide is shown only if it was never saved, isShowGuider is set
        // and isGuiderReady is true, and the flag is then saved so it shows once; otherwise the
        // guide is hidden. For logged-out users the guide is left as it is.
        if (app.isLogin()) {
            int sp = readGuiderState();
            if (sp == -1 && isShowGuider && isGuiderReady) {
                showGuiderLayout(true);
                saveGuiderState();
            } else {
                showGuiderLayout(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the base class and SnsShareUtil; request code 99
        // with RESULT_OK while logged in counts as a completed login.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 99 && app.isLogin()) {
            presenter.onLoginSuccess();
        }
    }

    /**
     * Sizes the underline to the first tab's text and animates it between tabs, computing every
     * tab's position from the first tab's width. A 360 px button with 80 px of text gives offsetX
     * 140 and a tab width of 360, so moving from tab 0 to tab 2 slides the line from 140 to 860.
     */
    private void initTabs(ZuFangDetailBean details) {

        final RadioButton firstChild = (RadioButton) mainTabGroup.getChildAt(0);
        //计算所占长宽
        int radioButtonWtdh = (int) firstChild.getPaint().measureText(firstChild.getText().toString());
        // offsetX centres the underline under the text inside the button.
        final int offsetX = (firstChild.getMeasuredWidth() - radioButtonWtdh) / 2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainContentLine.getLayoutParams();
        layoutParams.width = radioButtonWtdh;
        mainContentLine.setLayoutParams(layoutParams);

        final int handredWidth = offsetX * 2 + radioButtonWtdh;
        mainTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice reuses a cached fragment, gives it this detail and replaces the
                // content area, allowing state loss as the gallery swap does.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                int currentIndex = 0;
                if (checkedId == R.id.cl_main_tab_1) {
                    if (infoFragment == null) {
                        infoFragment = new HouseResourceInfoFragment_();
                    }
                    infoFragment.setDetailBean(details);
                    transaction.replace(R.id.nvp_main_content, infoFragment)
                            .commitAllowingStateLoss();
                } else if (checkedId == R.id.cl_main_tab_2) {
                    if (areasFragment == null) {
                        areasFragment = new HouseResourceAreasFragment_();
                    }
                    areasFragment.setDetailBean(details);
                    transaction.replace(R.id.nvp_main_content, areasFragment)
                            .commitAllowingStateLoss();
                    currentIndex = 1;
                } else if (checkedId == R.id.cl_main_tab_3) {
                    currentIndex = 2;
                    if (trailFragment == null) {
                        trailFragment = new HouseResourceTrailFragment_();
                    }
                    trailFragment.setDetailBean(details);
                    transaction.replace(R.id.nvp_main_content, trailFragment)
                            .commitAllowingStateLoss();
                }
                // The animation starts from the previous tab's position, which fillAfter left the
                // line showing, and ends at the checked tab.
                float offset = handredWidth * tabIndex + offsetX;
                float move2 = handredWidth * currentIndex + offsetX;
                // 下划线从上一个选中项移动到当前选中项
                Animation animation = new TranslateAnimation(offset, move2, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(500);
                mainContentLine.startAnimation(animation);
                //把当前按钮变成当前显示的选中项
                tabIndex = currentIndex;
            }
        });
        //手动选中第一栏
        firstChild.setChecked(true);
    }

    private void showRooms(List<RoomBean> room) {
        // Hides the room section for a null or empty list; otherwise it builds a fresh vertical
        // adapter each time and disables nested scrolling so the list scrolls with the page.
        if (room == null || room.size() == 0) {
            roomLayout.setVisibility(View.GONE);
        } else {
            roomLayout.setVisibility(View.VISIBLE);
            DevUtil.i("info", "room.size():" + room.size());
            RoomHouseAdapter adapter = new RoomHouseAdapter(this);
            roomList.setLayoutManager(new LinearLayoutManager(this));
            roomList.setAdapter(adapter);
            adapter.addRooms((ArrayList) room);
            roomList.setNestedScrollingEnabled(false);
            roomList.setHasFixedSize(false);
        }
    }

    /**
     * Starts the same order flow as the sign button.
     */
    public void rent() {
        presenter.order(false);

    }

    private void showSpecialtyTags(ArrayList<EsfSpecialtyTag> list) {
        // Rebuilds the tag rows only for a non-empty list; a null or empty list leaves any rows
        // already shown.
        if (list != null && list.size() > 0) {
            titleMoreInfoLayout.removeAllViews();
            for (EsfSpecialtyTag spacialty : list) {
                // Each tag row is inflated without a parent and then added to titleMoreInfoLayout.
                View view = LayoutInflater.from(ZuFangHouseDetailActivity.this).inflate(R.layout.item_spacialty_tag_layout, null);
                LinearLayout moreTitleLL = (LinearLayout) view.findViewById(R.id.rl_title_tip_more);
                TextView moreTitleTV = (TextView) view.findViewById(R.id.tv_title_text);
                TextView titleTextForMore = (TextView) view.findViewById(R.id.tv_title_text_tip);
                TextView moreTipTv = (TextView) view.findViewById(R.id.tv_title_tip_more);
                if (spacialty.getTitle() != null) {
                    moreTitleTV.setText(spacialty.getTitle());
                }
                if (spacialty.getDesc() != null) {
                    moreTipTv.setText(spacialty.getDesc());
                } else {
                    moreTipTv.setText("");
                }
                // A mark becomes a filled badge in the tag's colour, black when none is given,
                // with white text; a tag without a mark hides the badge.
                if (spacialty.getMark() != null) {

                    titleTextForMore.setVisibility(View.VISIBLE);
                    String colorStr = spacialty.getBg_color();
                    if (spacialty.getBg_color() == null || spacialty.getBg_color().isEmpty()) {
                        colorStr = "#000000";
                    }
                    // mutate gives this row its own background, so recolouring it does not change
                    // the drawable shared with other rows.
                    GradientDrawable tvBackground = (GradientDrawable) titleTextForMore.getBackground().mutate();
                    tvBackground.setStroke(1, CommonUtil.parseColor(colorStr));
                    tvBackground.setColor(CommonUtil.parseColor(colorStr));
                    titleTextForMore.setText(spacialty.getMark());
                    titleTextForMore.setTextColor(CommonUtil.parseColor("#ffffff"));
                } else {
                    titleTextForMore.setVisibility(View.GONE);
                }
                moreTitleLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Only tags with a non-empty url open the in-app browser.
                        if (spacialty.getUrl() != null && !spacialty.getUrl().isEmpty()) {
                            InnerBrowserActivity.start(ZuFangHouseDetailActivity.this, "", spacialty.getUrl(), 1);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                titleMoreInfoLayout.addView(view);
            }

        }
    }

    private void showLookHouseButton(boolean mode) {
        // false hides the viewing button and gives the sign button weight 3 and the theme colour;
        // true only shows the button and does not undo those changes.
        if (mode) {
            orderLookHouse.setVisibility(View.VISIBLE);
        } else {
            orderLookHouse.setVisibility(View.GONE);
            signLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));
            signLayout.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme));
        }
    }
}
