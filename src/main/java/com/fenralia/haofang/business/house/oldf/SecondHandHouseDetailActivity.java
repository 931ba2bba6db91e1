package com.fenralia.haofang.business.house.oldf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.StringUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.pingan.im.imlibrary.util.IMSpUtil;
import com.fenralia.haofang.DataRegister.DataRegisterManager;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.community.CommunityBean;
import com.fenralia.haofang.api.entity.community.CommunityHistoryEntity;
import com.fenralia.haofang.api.entity.community.EstateTraffice;
import com.fenralia.haofang.api.entity.house.Esf.EsfDetailVolumeData;
import com.fenralia.haofang.api.entity.house.Esf.EsfDtailRecomData;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListItemData;
import com.fenralia.haofang.api.entity.house.Esf.EsfRecomBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.api.entity.house.HouseItem;
import com.fenralia.haofang.api.entity.house.TagObject;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgNumBean;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;
import com.fenralia.haofang.api.entity.usercenter.CommonData;
import com.fenralia.haofang.api.entity.usercenter.UserCenterEntity;
import com.fenralia.haofang.api.util.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.business.house.EsfAgenFragment;
import com.fenralia.haofang.business.house.EsfAgenFragment_;
import com.fenralia.haofang.business.house.EsfBaseHouseDetailActivity;
import com.fenralia.haofang.business.house.community.HouseDetailActivity_;
import com.fenralia.haofang.business.house.community.HouseTrafficeActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.message.newmsg.MessageCenterActivity_;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.SingleAlbumActivity;
import com.fenralia.haofang.business.pub.fragment.NoScrollMoreItemsFragment;
import com.fenralia.haofang.business.pub.util.CommonUtil;
import com.fenralia.haofang.business.pub.util.ConfigDataCacheProxy;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.HistoryUtils;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.newbusiness.loupan.view.LouPanSoldOutFragment_;
import com.fenralia.haofang.nps.NPSConfig;
import com.fenralia.haofang.nps.ViewPresenter.NpsPresenter;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.FixTitleScrollView;
import com.fenralia.haofang.widget.InScrollListView;
import com.fenralia.haofang.widget.PayingChartView;
import com.fenralia.haofang.widget.PriceTrendView;
import com.fenralia.haofang.widget.UnLineTextView;
import com.fenralia.haofang.widget.conditionwidget.RangeSeekBar;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;
import com.fenralia.haofang.sns.ShareDelegate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelOffsetRes;
import org.androidannotations.api.BackgroundExecutor;

@NBSInstrumented
@EActivity(R.layout.activity_secondhand_house)
public class SecondHandHouseDetailActivity extends EsfBaseHouseDetailActivity implements View.OnClickListener {

    @ViewById(R.id.esf_recommend_ll)
    LinearLayout recommendLayout;

    @ViewById(R.id.rv_recommend_esf)
    RecyclerView recommendRecycler;

    @ViewById(R.id.ll_esf_mortgage_payment)
    LinearLayout mortgagePaymentLayout;

    @ViewById(R.id.tv_esf_mortgage_icon)
    TextView mortgageIconText;

    @ViewById(R.id.tv_esf_house_basic_info)
    RelativeLayout houseBasicInfoLayout;

    @ViewById(R.id.tv_liner_price)
    TextView linerPriceText;

    @ViewById(R.id.llayout_esf_publish_time)
    LinearLayout publishTimeLayout;

    @ViewById(R.id.tv_esf_publish_time)
    TextView publishTimeText;

    @ViewById(R.id.tv_esf_average_price)
    TextView averagePriceText;

    @ViewById(R.id.tv_esf_map_image_text)
    TextView mapImageText;

    @ViewById(R.id.tv_esf_map_image_text2)
    TextView mapImageText2;

    @ViewById(R.id.tv_esf_map_image_text3)
    TextView mapImageText3;

    @ViewById(R.id.esf_details_fdjsq)
    TextView fdjsqIconText;

    @ViewById(R.id.esf_details_total_price)
    TextView totalPriceText;

    @ViewById(R.id.esf_details_tv_shi)
    TextView roomCountText;

    @ViewById(R.id.esf_details_tv_ting)
    TextView hallCountText;

    @ViewById(R.id.esf_details_space)
    TextView spaceText;

    @ViewById(R.id.esf_details_plan_money)
    TextView planMoneyText;

    @ViewById(R.id.esf_details_plan_unit)
    TextView planUnitText;

    @ViewById(R.id.esf_details_houses)
    TextView housesText;

    @ViewById(R.id.esf_details_houses_number)
    TextView housesNumberText;

    @ViewById(R.id.esf_details_history_number)
    TextView historyNumberText;

    @ViewById(R.id.ll_esf_details_volume)
    LinearLayout volumeLayout;

    @ViewById(R.id.zf_house_nearby_block)
    LinearLayout currentNearbyBlock;

    @ViewById(R.id.house_price_trend_block)
    LinearLayout priceTrendBlockLayout;

    @ViewById(R.id.brief_info_root)
    LinearLayout briefInfoLayout;

    @ViewById(R.id.id_tv_info)
    UnLineTextView infoTab;

    @ViewById(R.id.id_tv_location)
    UnLineTextView locationTab;

    @ViewById(R.id.id_layout_esf_desc)
    View descLayout;

    @ViewById(R.id.id_layout_esf_info)
    View infoLayout;

    @ViewById(R.id.id_esf_layout_image)
    View imageLayout;

    @ViewById(R.id.esf_details_release_time)
    TextView releaseTimeText;

    @ViewById(R.id.esf_details_info_fitment)
    TextView fitmentText;

    @ViewById(R.id.esf_details_info_equities)
    TextView equitiesText;

    @ViewById(R.id.esf_details_layout_img)
    ImageView houseImage;

    @ViewById(R.id.esf_time_completion)
    TextView completionTimeText;

    @ViewById(R.id.esf_building_number)
    TextView buildingNumberText;

    @ViewById(R.id.esf_green_rate)
    TextView greenRateText;

    @ViewById(R.id.esf_park_space)
    TextView parkSpaceText;

    @ViewById(R.id.esf_plot_house_number)
    TextView plotHouseNumberText;

    @ViewById(R.id.xiaoqu_avg_price)
    TextView communityAvgPriceText;

    @ViewById(R.id.esf_relative_ratio_content)
    TextView relativeRatioText;

    @ViewById(R.id.esf_relative_ratio_right)
    TextView relativeRatioIcon;

    @ViewById(R.id.xiaoqu_avg_price_unit)
    TextView communityAvgPriceUnitText;

    @ViewById(R.id.tv_icon_new)
    TextView descIconText;

    @ViewById(R.id.tv_unfold_new)
    TextView unfoldText;

    @ViewById(R.id.fl_desc)
    FrameLayout descFrame;

    @ViewById(R.id.tv_desc_short)
    TextView descShortText;

    @ViewById(R.id.tv_desc_long)
    TextView descLongText;

    @ViewById(R.id.bt_recommend_more)
    Button recommendMoreButton;

    @ViewById(R.id.fake_esf_msg_title)
    View fakeTitleView;

    @ViewById(R.id.esf_toolbar_bg)
    View toolbarBgView;

    @ViewById(R.id.esf_details_basic_spacial_tag_ll)
    LinearLayout specialTagLayout;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.scroll_view)
    FixTitleScrollView scrollView;

    @ViewById(R.id.empt_fl)
    EmptyViewProxy emptyView;

    @DimensionPixelOffsetRes(R.dimen.interval_tiny_little_dimen)
    int tinySpacing;

    @ViewById(R.id.ll_history_info)
    LinearLayout historyLayout;

    @ViewById(R.id.tv_info_total_price)
    TextView infoTotalPriceText;

    @ViewById(R.id.tv_info_unit_price)
    TextView infoUnitPriceText;

    @ViewById(R.id.tv_info_area)
    TextView infoAreaText;

    @ViewById(R.id.tv_info_time)
    TextView infoTimeText;

    @ViewById(R.id.llayout_esf_house_traffic)
    LinearLayout trafficLayout;

    @ViewById(R.id.tv_esf_house_traffice_key)
    TextView trafficKeyText;

    @ViewById(R.id.tv_esf_house_traffice_wirt)
    TextView trafficWirtText;

    @ViewById(R.id.tv_esf_house_traffice_value)
    TextView trafficValueText;

    @ViewById(R.id.tv_esf_house_traffice_key_bus)
    TextView busKeyText;

    @ViewById(R.id.tv_esf_house_traffice_value_bus)
    TextView busValueText;

    @ViewById(R.id.tv_esf_house_traffice_value_addres)
    TextView addressValueText;

    @ViewById(R.id.ll_esf_details_haj)
    LinearLayout hajLayout;

    @ViewById(R.id.esf_details_price_new)
    TextView priceNewText;

    @ViewById(R.id.esf_details_price_down)
    TextView priceDownText;

    @ViewById(R.id.esf_details_price_down_price)
    TextView priceDownValueText;

    @ViewById(R.id.esf_details_price_avg_price_new)
    TextView priceAvgText;

    @ViewById(R.id.esf_details_basic_info)
    TextView basicInfoText;

    @ViewById(R.id.esf_details_basic_info2)
    TextView basicInfo2Text;

    @ViewById(R.id.esf_details_basic_info3)
    TextView basicInfo3Text;

    @ViewById(R.id.id_tv_comment)
    UnLineTextView commentTab;

    /**
     * 0 means not measured yet. updateFakeTitle fills it in once layout has given the view a
     * height.
     */
    private int fakeTitleHeight;

    @ViewById(R.id.tv_tradesort_place)
    TextView tradeSortPlaceText;

    @ViewById(R.id.tittle_tradesort_more_info)
    LinearLayout tradeSortMoreLayout;

    @ViewById(R.id.lv_tradesort)
    InScrollListView tradeSortList;

    @ViewById(R.id.ll_tradesort_info)
    LinearLayout tradeSortLayout;

    @ViewById(R.id.price_trend_second_hand_house_body)
    PriceTrendView priceTrendView;

    @ViewById(R.id.paying_chart_second_hand_house_detail)
    PayingChartView payingChartView;

    @Bean
    NpsPresenter npsPresenter;

    /**
     * Set by bindTopPriceViews. They are null before it runs.
     */
    TextView topTitleText;
    TextView topPriceNewText;
    TextView topPriceDownText;
    TextView topPriceDownValueText;
    TextView topPriceAvgText;

    private EsfListItemData houseData;
    private EsfDetailVolumeData volumeData;
    private EsfDtailRecomData recomData;
    private CommunityBean communityData;
    private EsfRecomhouseAdapter recommendAdapter;
    /**
     * Stays 0 for a deep link without a valid "_id", and is -1 when the "id" extra is absent.
     */
    private int houseId;
    private EsfListBean argBean;

    @ViewById(R.id.esf_house_share_message)
    protected ImageView shareMessageIcon;

    @ViewById(R.id.esf_totalprice)
    TextView topTotalPriceText;

    @ViewById(R.id.esf_avaer)
    TextView avgPriceText;

    @ViewById(R.id.zf_house_provide)
    TextView provideText;

    RefreshMsgReceiver refreshReceiver = new RefreshMsgReceiver();

    private boolean hasLookService = false;

    private int unreadMsgCount = 0;

    /**
     * -1 means no list bean was passed, so the album falls back to the detail's certificate value.
     */
    private int argIdentify = -1;

    private boolean unusedFlagA = false;

    private boolean unusedFlagB = false;

    private boolean isDescExpanded = true;

    private List<NPSConfig> npsConfigs = new ArrayList<>();
    /**
     * Cached together with fakeTitleHeight on the first measured updateFakeTitle call.
     */
    private int toolbarScrollRange = 0;
    /**
     * Ensures the NPS prompt starts at most once per activity instance. It is reset in onDestroy.
     */
    private boolean npsShown = false;

    /**
     * Besides "id", passes the list bean as "name". It is needed to save browsing history and
     * supplies the identify value used for the album.
     */
    public static void start(Context context, int id, EsfListBean object) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, SecondHandHouseDetailActivity_.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("name", object);
        context.startActivity(mIntent);
    }

    /**
     * Without the "name" extra no history is saved and argIdentify stays -1.
     */
    public static void startById(Context context, int id) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, SecondHandHouseDetailActivity_.class);
        mIntent.putExtra("id", id);
        context.startActivity(mIntent);
    }

    public void setTargetView(View view){
        emptyView.setTargetView(view);
    }

    /**
     * 初始化界面一些工具
     */
    private void initScrollAndIcons() {
        scrollView.setOnScrollListener(new FixTitleScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int oldScrollY) {
                // scrollY <= 0 covers both the resting top and overscroll. Only this branch shows
                // the large fake title and hides the compact price row, and only this branch
                // updates the title's scale.
                if (scrollY <= 0) {
                    fakeTitleView.setVisibility(View.VISIBLE);
                    toolbarBgView.setVisibility(View.VISIBLE);
                    priceNewText.setVisibility(View.INVISIBLE);
                    priceDownText.setVisibility(View.INVISIBLE);
                    priceAvgText.setVisibility(View.INVISIBLE);
                    priceDownValueText.setVisibility(View.INVISIBLE);
                    updateFakeTitle(scrollY);
                } else {
                    fakeTitleView.setVisibility(View.INVISIBLE);
                    toolbarBgView.setVisibility(View.INVISIBLE);
                    priceNewText.setVisibility(View.VISIBLE);
                    priceDownText.setVisibility(View.VISIBLE);
                    priceAvgText.setVisibility(View.VISIBLE);
                    priceDownValueText.setVisibility(View.VISIBLE);
                }

                // Past this threshold (toolbar height minus its top) the toolbar gets a solid
                // background and the message icon appears. Below it the toolbar is transparent.
                if (scrollY <= toolbar.getHeight() - toolbar.getTop()) {
                    shareMessageIcon.setVisibility(View.GONE);
                    toolbar.setBackgroundResource(R.color.transparent);
                } else {
                    shareMessageIcon.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundResource(R.drawable.shape_gardien_gray_bg);
                }
                // Clamped to [0, toolbar height - top] so the colour interpolation never goes past
                // white or back past the start colour.
                updateToolbarTextColor(Math.max(0,Math.min(scrollY,
                        toolbar.getHeight() - toolbar.getTop())));
            }
        });

        IconfontUtil.addIcon(this, backView, new Icon[]{HaofangIcon.IC_BACK});
        IconfontUtil.addIcon(this, shareView, new Icon[]{HaofangIcon.ICON_FX_SHARE});
        IconfontUtil.addIcon(this, collectView, new Icon[]{HaofangIcon.ICON_ESF_COLLECT});
        IconfontUtil.addIcon(this, mortgageIconText, "#ff4400", 22, new Icon[]{HaofangIcon.ICON_FN_FDJSQ});
        IconfontUtil.addIcon(this, fdjsqIconText, "#ff4400", 24, new Icon[]{HaofangIcon.ICON_FN_FDJSQ});

    }

    /**
     * Runs only while scrollY <= 0, when the page is at or pulled past the top. fakeTitleHeight of
     * 0 means "not measured yet", so the two heights are read again on each call until the fake
     * title has been laid out.
     */
    private void updateFakeTitle(int scrollY) {
        if (fakeTitleHeight == 0) {
            fakeTitleHeight = fakeTitleView.getHeight();
            toolbarScrollRange = toolbar.getHeight() - toolbar.getTop();
        }
        // Floor for the pulled offset. For example, with toolbarScrollRange 120 and
        // fakeTitleHeight 200, scrollY never goes below -80, which caps how far the title shrinks.
        scrollY = Math.max(scrollY, toolbarScrollRange - fakeTitleHeight);
        // Child 0 of the toolbar background is hidden while the page sits between the floor and
        // the top, and shows again once the floor is reached.
        if (scrollY > toolbarScrollRange - fakeTitleHeight) {
            ((RelativeLayout) toolbarBgView).getChildAt(0).setVisibility(View.INVISIBLE);
        } else {
            ((RelativeLayout) toolbarBgView).getChildAt(0).setVisibility(View.VISIBLE);
        }
        // The title moves by half the offset, then 1dp up. Integer division truncates toward zero,
        // so -41 / 2 gives -20.
        fakeTitleView.setTranslationY(scrollY/ 2 - RangeSeekBar.PixelUtil.dpToPx(this, 1));
        // The scale drops linearly from 1.0 at scrollY 0 to range / height at the floor. With
        // range 120 and height 200, scrollY -80 gives max(120, 120) / 200 = 0.6.
        float zoom = 1.0f * Math.max(toolbarScrollRange, scrollY + fakeTitleHeight) / fakeTitleHeight;
        fakeTitleView.setScaleY(zoom);
        fakeTitleView.setScaleX(zoom);
    }

    private void updateToolbarTextColor(int scrollDiff) {
        // The caller clamps scrollDiff to [0, range], so percent stays in 0..1. Each channel moves
        // linearly from sliver_grey toward white.
        float percent = (float) (scrollDiff * 1.0 / (toolbar.getHeight() - toolbar.getTop()));
        // 顶部字的颜色随滑动从起始颜色渐变为白色
        int toolbarTextTitleStartColor = getResources().getColor(R.color.sliver_grey);

        int startB = toolbarTextTitleStartColor & 0x000000ff;
        int startG = (toolbarTextTitleStartColor & 0x0000ff00) >> 8;
        int startR = (toolbarTextTitleStartColor & 0x00ff0000) >> 16;

        int endB = 255;
        int endG = 255;
        int endR = 255;

        // Worked example for one channel: start 153 at percent 0.5 gives 153 - (int)(0.5 * (153 -
        // 255)) = 153 + 51 = 204. The alpha of the start colour is dropped, and Color.rgb always
        // yields an opaque colour.
        startB = startB - (int) (percent * (startB - endB));
        startG = startG - (int) (percent * (startG - endG));
        startR = startR - (int) (percent * (startR - endR));

        int currentColor = Color.rgb(startR, startG, startB);

        shareView.setTextColor(currentColor);
        backView.setTextColor(currentColor);
        collectView.setTextColor(currentColor);
    }


    @AfterViews
    void updateTrafficVisibility() {

        //注册eventBus
        EventBus.getDefault().register(this);

        Intent mIntent = getIntent();

        // A deep-link URI takes precedence over the "id" extra. A missing or non-digit "_id"
        // leaves houseId at 0. A digit string beyond int range still reaches parseInt, which
        // throws NumberFormatException.
        Uri uri = mIntent.getData();
        if (uri == null) {
            houseId = mIntent.getIntExtra("id", -1);
        } else {
            String idStr = uri.getQueryParameter("_id");
            if (!TextUtils.isEmpty(idStr) && TextUtils.isDigitsOnly(idStr)) {
                houseId = Integer.parseInt(idStr);
            }
        }
        showHouseLoadingProgress("secondHouse_detail");
        loadDetail(houseId);
        loadMsgCount();
        initScrollAndIcons();
        // Must run before any detail rendering, because showHouseAttributes and showHeaderPrice
        // write into these views.
        bindTopPriceViews();
        initRecommendList();
        initTabs();

        DataRegisterManager.getInstance().saveCount(4);

        // Read after loadDetail is issued. The detail callback uses argBean for history, and
        // loadHousePictures uses argIdentify.
        argBean = (EsfListBean) mIntent.getParcelableExtra("name");
        if (argBean != null) {
            argIdentify = argBean.getIdentify();
        }
    }

    /**
     * These views live inside the fake title, not in the activity layout, so they are looked up by
     * hand and stay null until this runs.
     */
    private void bindTopPriceViews() {
        topTitleText = (TextView) fakeTitleView
                .findViewById(R.id.zf_house_title_tv_top);

        topPriceNewText = (TextView) fakeTitleView
                .findViewById(R.id.esf_details_price_new_top);


        topPriceDownText = (TextView) fakeTitleView
                .findViewById(R.id.esf_details_price_down_top);

        topPriceDownValueText = (TextView) fakeTitleView
                .findViewById(R.id.esf_details_price_down_price_top);

        topPriceAvgText = (TextView) fakeTitleView
                .findViewById(R.id.esf_details_price_avg_price_new_top);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPageView();
    }

    private void trackPageView() {
        HaofangStatisProxy.putPageParam("FYID", String.valueOf(houseId));
    }

    //============================================================================================================
    // <editor-fold desc="获取小区详情，显示小区价格趋势信息">

    void loadCommunityDetail(int communityId) {
        showLoadingProgress("house_detail_data");
        // houseData must already be set here because the request reads the community id from it.
        app.getApi().getCommunityDetail(houseData.getCommunity_id(), new PaJsonResponseCallback<CommunityBean>() {
            public void handleCommunityDetail(int i, String s, CommunityBean communityBean, PaHttpResponse response) {
                // A null body skips rendering. The price trend block keeps whatever visibility the
                // layout gave it.
                if(communityBean!=null){
                    communityData = communityBean;
                    showCommunity(communityData);
                }
            }

            @Override
            public void onSuccess(int i, String s, CommunityBean communityBean, PaHttpResponse paHttpResponse) {
                this.handleCommunityDetail(i, s, communityBean, paHttpResponse);
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                showToast(s);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }


    /**
     * REUSE runs the body inline when already on the UI thread and posts it otherwise. The same
     * applies to every method below with this annotation.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showCommunity(CommunityBean communityBean) {
        // 页面退出时，不执行
        if (isFinishing()) {
            track("showCommunity", "二手房详情页面已关闭");
            return;
        }

        if (communityBean == null) {
            priceTrendBlockLayout.setVisibility(View.GONE);
            track("showCommunity", "communityBean is null");
            return;
        }

        // 小区均价
        if (TextUtils.isEmpty(communityBean.getiPrice())) {
            communityAvgPriceText.setText("暂无");
            communityAvgPriceText.setTextColor(getResources().
                    getColor(R.color.default_text_focus_color));
            communityAvgPriceUnitText.setVisibility(View.GONE);
        } else {
            communityAvgPriceUnitText.setVisibility(View.VISIBLE);
            communityAvgPriceText.setText(communityBean.getiPrice());
        }

        // 环比号、value
        String ratio = communityBean.getLink_relative_ratio_isup();
        // "0" and "1" both show a red icon with different glyphs and the month-over-month value.
        // "2" means flat. Anything else, including null, shows "暂无".
        if ("0".equals(ratio)) {
            IconfontUtil.addIcon(SecondHandHouseDetailActivity.this, relativeRatioIcon, "#fa4c4c",
                    new Icon[]{HaofangIcon.ICON_RATIO});
            relativeRatioIcon.setVisibility(View.VISIBLE);
            relativeRatioText.setText(communityBean.getHf_increase_last_month());
        } else if ("1".equals(ratio)) {
            IconfontUtil.addIcon(SecondHandHouseDetailActivity.this, relativeRatioIcon, "#fa4c4c",
                    new Icon[]{HaofangIcon.ICON_PRICE_DOWN});
            relativeRatioIcon.setVisibility(View.VISIBLE);
            relativeRatioText.setText(communityBean.getHf_increase_last_month());
        } else if ("2".equals(ratio)) {
            relativeRatioIcon.setVisibility(View.GONE);
            relativeRatioText.setText("持平");
            relativeRatioText.setTextColor(getResources().
                    getColor(R.color.default_text_focus_color));
        } else {
            relativeRatioText.setText("暂无");
            relativeRatioText.setTextColor(getResources().
                    getColor(R.color.default_text_focus_color));
            relativeRatioIcon.setVisibility(View.GONE);
        }

        // 小区均价曲线
        if (communityBean.price_trend_line != null && communityBean.price_trend_line.size() != 0) {
            List<Integer> houseXList = new ArrayList<>();
            List<Integer> houseYList = new ArrayList<>();
            List<Integer> areaYList = new ArrayList<>();
            for (CommunityBean.PriceTrend item : communityBean.price_trend_line) {
                houseXList.add(parseMonthKey(item.name));
                houseYList.add(item.community_price);
                areaYList.add(item.board_price);
            }

            priceTrendView.setPriceData("小区均价", communityBean.getsBoard() + "均价", houseXList, houseYList, areaYList);
            priceTrendBlockLayout.setVisibility(View.VISIBLE);
            // 均价趋势区域高度为手机等比缩放转换而来，因此修改layout的高度
            int heightPriceTrend = (int) (UIUtil.getWindowWidth(context) * 78 / 77d);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) priceTrendBlockLayout.getLayoutParams();
            param.height = heightPriceTrend;
            priceTrendBlockLayout.setLayoutParams(param);
            // When the trend chart is shown the nearby block loses its padding. showVolume and
            // showSaleHistory add bottom padding there when the volume block is hidden.
            currentNearbyBlock.setPadding(0, 0, 0, 0);

        } else {
            track("showCommunity", "communityBean.price_trend_line is null || " +
                    "communityBean.price_trend_line.size() is 0");
            priceTrendBlockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts only 6-character strings. "123456" gives 123456, while null, "12345" or "12a456"
     * give 0. A non-numeric 6-char string is logged and also yields 0.
     */
    private Integer parseMonthKey( String s ) {
        Integer res = 0;
        if (s == null) {
            return res;
        }
        if (s.length() != 6) {
            return res;
        }
        try {
            res = Integer.parseInt(s);
        } catch ( NumberFormatException e ) {
            e.printStackTrace();
        }
        return res;
    }

    //</editor-fold>

    //============================================================================================================
    private void initTabs() {
        toolbar.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        infoTab.setOnClickListener(this);
        locationTab.setOnClickListener(this);
        unfoldText.setOnClickListener(this);
        commentTab.setSelected(true);
        infoTab.setSelected(false);
        locationTab.setSelected(false);
        infoLayout.setVisibility(View.VISIBLE);
        descLayout.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Every click must reach onClickEventExit, so no case returns early.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Tapping the toolbar scrolls to the top and immediately applies the compact look. The
            // scroll listener then recomputes the state as the scroll animates.
            case R.id.toolbar:
                scrollView.smoothScrollTo(0, 0);
                toolbar.setBackgroundResource(R.drawable.shape_gardien_gray_bg);
                fakeTitleView.setVisibility(View.INVISIBLE);
                toolbarBgView.setVisibility(View.INVISIBLE);
                priceNewText.setVisibility(View.VISIBLE);
                priceDownText.setVisibility(View.VISIBLE);
                priceAvgText.setVisibility(View.VISIBLE);
                priceDownValueText.setVisibility(View.VISIBLE);
                shareView.setTextColor(Color.WHITE);
                backView.setTextColor(Color.WHITE);
                collectView.setTextColor(Color.WHITE);
                break;
            case R.id.tv_unfold_new:
                // A true value means this tap expands to the long text. The flag flips after each
                // tap and starts as true, matching the folded state that applyDescFold sets up.
                if (isDescExpanded) {
                    descShortText.setVisibility(View.GONE);
                    descLongText.setVisibility(View.VISIBLE);
                    unfoldText.setText(getResources().getText(R.string.esf_shrink));
                    IconfontUtil.setIcon(context, descIconText, new Icon[]{HaofangIcon.ICON_ESF_PACKUP});
                } else {
                    descShortText.setVisibility(View.VISIBLE);
                    descLongText.setVisibility(View.GONE);
                    unfoldText.setText(getResources().getText(R.string.esf_unfold));
                    IconfontUtil.setIcon(context, descIconText, new Icon[]{HaofangIcon.ICON_ESF_UNFOLD});
                }
                isDescExpanded = !isDescExpanded;
                break;
            case R.id.id_tv_comment:
                commentTab.setSelected(true);
                infoTab.setSelected(false);
                locationTab.setSelected(false);
                infoLayout.setVisibility(View.VISIBLE);
                descLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                break;
            case R.id.id_tv_info:
                commentTab.setSelected(false);
                infoTab.setSelected(true);
                locationTab.setSelected(false);
                infoLayout.setVisibility(View.GONE);
                descLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                break;
            case R.id.id_tv_location:
                commentTab.setSelected(false);
                infoTab.setSelected(false);
                locationTab.setSelected(true);
                infoLayout.setVisibility(View.GONE);
                descLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showHeaderPrice(EsfListItemData item) {

        titleView.setText(item.getTitle());
        topTitleText.setText(item.getTitle());
        // The unit price is wrapped in square brackets and parsed as HTML, so any markup in the
        // price unit is rendered.
        avgPriceText.setText(Html.fromHtml("[" + item.getUnit_price() + item.getPriceunit() + "]"));
        String up = String.valueOf(item.getTotalprice());
        // count is the digit length of the total price, so only the unit suffix gets the fixed
        // text size.
        setTotalPriceText(item.getTotalprice() + item.getTotalunit(), up.length());
        linerPriceText.setText(houseData.getTotalprice() + houseData.getTotalunit());

        // publish_time is in seconds. Multiplying by 1000L keeps the product a long, because a
        // value such as 1,500,000,000 times 1000 would overflow int.
        if (houseData.getPublish_time() > 0) {
            publishTimeLayout.setVisibility(View.VISIBLE);
            publishTimeText.setText(DateUtil
                    .getDateString(houseData.getPublish_time() * 1000L, "yyyy.MM.dd"));
        } else {
            publishTimeLayout.setVisibility(View.GONE);
        }

        averagePriceText.setText(houseData.getUnit_price() + houseData.getPriceunit());
        houseBasicInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Album data is only shown when the detail has an image list. A list-bean identify of 0 or
     * more takes precedence over the detail's certificate value.
     */
    void loadHousePictures(final int housingId) {
        app.getApi().imgList(3, housingId, new PaJsonResponseCallback<ListBaseBean<HousePicItemBean>>() {
            public void handlePicList(int i, String s, ListBaseBean<HousePicItemBean> houseImgsListBaseBean, PaHttpResponse response) {
                if (null == houseData) {
                    track("getPicList", "mHouse is null");
                } else if (houseData.getImgs() == null) {
                    track("getPicList", "mHouse.getImgs() is null");
                } else if (houseData.getImgs().getList() == null) {
                    track("getPicList", "mHouse.getList() is null");
                } else {
                    showAlbum(houseImgsListBaseBean, houseData.getImgs().getList(),
                            houseData.getaTag(), housingId, 3, argIdentify < 0 ? houseData.getiCert() : argIdentify);
                }
            }

            @Override
            public void onSuccess(int i, String s, ListBaseBean<HousePicItemBean> houseImgsListBaseBean, PaHttpResponse response) {
                this.handlePicList(i, s, houseImgsListBaseBean, response);
            }

            // Picture failures stay silent. onFinal still closes the progress.
            @Override
            public void onFailure(int i, String s, PaHttpException e) {
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    private void showHeader() {
        setLabelText(houseData.getsEstate());
        showHeaderPrice(houseData);
    }

    /**
     * The span starts at count and runs to the end, so count must not exceed sb.length() or
     * setSpan throws. For example, "350万" with count 3 renders "万" at 50px, and the whole string
     * is orange.
     */
    void setTotalPriceText(String sb, int count) {
        SpannableString layout = new SpannableString(sb);
        AbsoluteSizeSpan sp2 = new AbsoluteSizeSpan(50);
        layout.setSpan(sp2, count, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.default_orange_color));
        layout.setSpan(span, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topTotalPriceText.setText(layout);
    }

    /**
     * Renders the detail. It is called with houseData already set to the same object, so helpers
     * that read houseData and helpers that read the argument see the same data. showHeader must
     * run before showHouseAttributes because both fill the title and top price views.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showHouse(EsfListItemData house) {
        // 页面退出时，不继续执行
        if (isFinishing()) {
            track("showHouse", "页面close");
            return;
        }

        if (house == null) {
            track("showHouse", "house is null");
            return;
        }

        // 无户型图时隐藏对应标签和图片区域
        if (TextUtils.isEmpty(houseData.getHouse_image_type())) {
            locationTab.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        }

        showHeader();

        // 房源基础属性
        showHouseAttributes(houseData);

        // 付款信息
        showPaymentInfo(houseData);

        //显示特殊标签
        showSpecialTags(houseData.getBenefit_infos());

        //总价，户型 面积等数据
        showRoomAttributes(houseData);

        // 获取详情中的面积
        showAreaFromAttributes(houseData);

        //显示特性款
        showTags2(houseData.getaTag());

        // 房源详情上的交通详情
        showSubwayInfo(houseData.traffice);

        // 显示交通信息
        showTraffic(houseData, houseData.traffice);

        // 显示基础信息
        showDetailFields(houseData);

        // 显示房源户型图
        showHouseImage(houseData);

        //显示位置信息
        showLocation(houseData);

        // 判断是否显示看房信息
        if (house.getIs_revocated() == 1) {
            showSoldOutFragment();
        } else {
            checkLookService(houseData);
        }

        // 加载好安揭状态
        loadHajStatus();

        // 房源详情内容显示
        scrollView.setVisibility(View.VISIBLE);
        mortgagePaymentLayout.setVisibility(View.GONE);

        CommunityHistoryEntity.CommunitySalesBean mData = houseData.getCommunity_sales();

        if (mData != null && !TextUtils.isEmpty(mData.getSold_num())) {
            historyLayout.setVisibility(View.VISIBLE);

            infoAreaText.setText(TextUtils.isEmpty(mData.getArea()) ? "--" : mData.getArea());
            infoTimeText.setText(TextUtils.isEmpty(mData.getDate()) ? "--" : mData.getDate());
            infoTotalPriceText.setText(TextUtils.isEmpty(mData.getTotal_price()) ? "--" : mData.getTotal_price());
            infoUnitPriceText.setText(TextUtils.isEmpty(mData.getUnit_price()) ? "--" : mData.getUnit_price());
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    //售完物业查看
    void showSoldOutFragment() {
        // commitAllowingStateLoss lets the transaction run even after onSaveInstanceState, where
        // commit() would throw IllegalStateException.
        if (!isFinishing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.esf_house_hotline_fl, new LouPanSoldOutFragment_());
            ft.commitAllowingStateLoss();
        }
    }

    // 如果地铁信息有数据，显示数据，如果地铁信息无数据，显示公交线路
    private void showSubwayInfo(EsfListItemData.Traffice traffice) {
        if (null == traffice) {
            track("showEsfTrafficInfo", "traffice is null");
        } else if (traffice.subway.size() > 0) {
            trafficKeyText.setText(getResources().getString(R.string.metro));
            String str = traffice.subway.get(0);
            int count = traffice.subway.size() > 3 ? 3 : traffice.subway.size();
            for (int i = 1; i < count; i++) {
                str += "\n" + traffice.subway.get(i);
            }
            trafficValueText.setText(str);
        } else if (houseData.getTransport() != null && !TextUtils.isEmpty(houseData.getTransport().getBus())) {
            trafficKeyText.setText(getResources().getString(R.string.busline));
            trafficValueText.setText(houseData.getTransport().getBus());
        } else {
            trafficLayout.setVisibility(View.GONE);
        }
    }

    // 如果地铁信息有数据，显示数据，如果地铁信息无数据，显示公交线路
    private void showTraffic(EsfListItemData house, EsfListItemData.Traffice traffice) {

        if (traffice != null && traffice.subway.size() > 0) {
            trafficKeyText.setText(getResources().getString(R.string.metro));
            String str = traffice.subway.get(0);
            int count = traffice.subway.size() > 3 ? 3 : traffice.subway.size();
            for (int i = 1; i < count; i++) {
                str += "\n" + traffice.subway.get(i);
            }
            trafficValueText.setText(str);
        } else {
            trafficValueText.setVisibility(View.GONE);
            trafficWirtText.setVisibility(View.GONE);
        }

        if (house.getTransport() != null && !TextUtils.isEmpty(house.getTransport().getBus())) {
            busKeyText.setVisibility(View.VISIBLE);
            busValueText.setVisibility(View.VISIBLE);
            busValueText.setText(house.getTransport().getBus());
            // The view's width is only known after layout, so wrapping runs from a global layout
            // callback instead of right after setText.
            ViewTreeObserver vto = busValueText.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    busValueText.setText(wrapTextToWidth(busValueText));
                }
            });
        } else {
            busKeyText.setVisibility(View.GONE);
            busValueText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(house.getAddress())) {
            addressValueText.setText("暂无");
        } else {
            addressValueText.setText(house.getAddress());
        }
        mapImageText.setText(house.getsEstate());
        loadMapSnapsWithZoom(house.getGeo(), 18);
    }

    /**
     * Wraps text by hand to the view's content width. Each source line that fits is copied whole.
     * Longer lines are measured one char at a time, and on overflow a newline is inserted and the
     * same char is tried again (the --i). Example: width 100 and four chars 40px wide each give
     * "AB\nCD".
     */
    private String wrapTextToWidth(TextView textView) {
        CharSequence sourceCharSequence = textView.getText();
        String sourceString = sourceCharSequence.toString();
        Paint textPaint = textView.getPaint();

        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Carriage returns are stripped first so "\r\n" input splits cleanly on "\n".
        sourceString = sourceString.replaceAll("\r", "");

        float textLineWidth = 0;
        float charWidth = 0;
        StringBuilder resultStringBuilder = new StringBuilder();

        for (String line : sourceString.split("\n")) {
            if (textPaint.measureText(line) <= width) {
                resultStringBuilder.append(line);
            } else {
                textLineWidth = 0;
                String tempString = line;
                for (int i = 0; i != tempString.length(); ++i) {
                    char text = tempString.charAt(i);
                    charWidth = textPaint.measureText(String.valueOf(text));
                    textLineWidth += charWidth;
                    if (textLineWidth <= width || textLineWidth == charWidth) {
                        resultStringBuilder.append(text);
                    } else {
                        resultStringBuilder.append("\n");
                        textLineWidth = 0;
                        --i;
                    }
                }
            }
            // Every output line gets a trailing newline. The last one is removed below unless the
            // source itself ended with a newline. split() drops trailing empty strings, so "a\n"
            // becomes ["a"] and then "a\n". An empty source becomes [""] and then "".
            resultStringBuilder.append("\n");
        }

        // Remove the last newline.
        if (!sourceCharSequence.toString().endsWith("\n")) {
            resultStringBuilder.deleteCharAt((resultStringBuilder.length() - 1));
        }
        return resultStringBuilder.toString();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showDetailFields(EsfListItemData house) {
        // 发布日期
        if (house.getPublish_time() != 0) {
            String dateString = DateUtil.getDateString("yyyy-MM-dd", house.getPublish_time() * 1000L);
            releaseTimeText.setText(dateString);
        } else {
            releaseTimeText.setText("暂无");
        }
        // 装修
        if (TextUtils.isEmpty(house.getDecoration_type())) {
            fitmentText.setText("暂无");
        } else {
            fitmentText.setText(house.getDecoration_type());
        }
        // 产证年限
        if (TextUtils.isEmpty(house.getProperty_right())) {
            equitiesText.setText("暂无");
        } else if (house.getProperty_right().equals("0")) {
            equitiesText.setText("暂无");
        } else {
            equitiesText.setText(house.getProperty_right() + "年");
        }
        // 二手房描述
        descShortText.setText(house.getsDescription());
        descLongText.setText(house.getsDescription());
        //在描述文字展开区域，检测内容是否溢出范围，从而确定箭头是否显示
        checkDescOverflow();
        // 地图
        mapImageText2.setText(house.getsEstate());
        loadMapSnapsWithZoom(house.getGeo(), 18);
    }

    /**
     * If a layout is still pending, the measured heights are stale. The check then waits for one
     * layout change, removes its own listener so it fires once, and posts the comparison so both
     * text views are measured by then.
     */
    private void checkDescOverflow() {
        if (descFrame.isLayoutRequested()) {
            descFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4,
                                           int i5, int i6, int i7) {
                    view.removeOnLayoutChangeListener(this);
                    descFrame.post(new Runnable() {
                        @Override
                        public void run() {
                            applyDescFold(descShortText, descLongText);
                        }
                    });
                }
            });
        } else {
            applyDescFold(descShortText, descLongText);
        }
    }

    /**
     * Folds when the long text measures taller than the short one: the short view shows, the long
     * view is gone and the label reads "unfold". Otherwise only the long text shows, and the
     * toggle stays INVISIBLE so it keeps its space. Returns true when folded.
     */
    private boolean applyDescFold(TextView smallTextView, TextView bigTextView) {
        final int smHeight = smallTextView.getMeasuredHeight();
        final int bigHeight = bigTextView.getMeasuredHeight();
        //长文本比短文本高时将其折叠
        if (bigHeight > smHeight) {
            descIconText.setVisibility(View.VISIBLE);
            unfoldText.setVisibility(View.VISIBLE);
            smallTextView.setVisibility(View.VISIBLE);
            bigTextView.setVisibility(View.GONE);
            unfoldText.setText(getResources().getText(R.string.esf_unfold));
            IconfontUtil.setIcon(context, descIconText, new Icon[]{HaofangIcon.ICON_ESF_UNFOLD});
            return true;
        } else {
            descIconText.setVisibility(View.INVISIBLE);
            unfoldText.setVisibility(View.INVISIBLE);
            smallTextView.setVisibility(View.GONE);
            bigTextView.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Tapping the floor plan opens a one-image album, and only once the community detail has
     * loaded.
     */
    private void showHouseImage(final EsfListItemData house) {
        app.getImageLoader().loadImage(houseImage, house.getHouse_image_type(), R.drawable.lib_default_img_big);
        mapImageText3.setText(house.getsEstate());
        loadMapSnapsWithZoom(house.getGeo(), 18);
        // 获取图片链接列表
        final ArrayList<String> aList = new ArrayList<String>();
        aList.clear();
        aList.add(house.getHouse_image_type());

        houseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                HaofangStatisProxy.onEventWithParams("PA:CLICK_ESF_HX", new String[]{"FYID", house.getHousing_id() + ""});
                if (null != communityData)
                    SingleAlbumActivity.start(SecondHandHouseDetailActivity.this, 3, communityData.getiCommunityID(), aList.size(), aList, aList.size());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Fewer than 6 recommendations hide the "more" button. With 6 or more the button keeps its
     * layout visibility.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showRecommend(ArrayList<EsfRecomBean> recommends) {
        if (isFinishing()) {
            return;
        }
        if (recommends == null || recommends.size() == 0) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            if (recommends.size() < 6) {
                recommendLayout.setVisibility(View.VISIBLE);
                recommendMoreButton.setVisibility(View.GONE);
                recommendAdapter.addHouses(recommends);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);
                recommendAdapter.addHouses(recommends);
            }
        }
    }

    private void initRecommendList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendAdapter = new EsfRecomhouseAdapter();
        recommendRecycler.setLayoutManager(manager);
        recommendRecycler.setAdapter(recommendAdapter);
    }

    /**
     * A null volume hides the block and gives the nearby block bottom padding of
     * contractlist_title_height.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showVolume(EsfDetailVolumeData detail) {
        if (isFinishing()) {
            return;
        }
        if (detail == null) {
            volumeLayout.setVisibility(View.GONE);
            currentNearbyBlock.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.contractlist_title_height));
            track("showHouseHistoryVolume", "detail is null");
        } else {
            showSaleHistory(detail);
        }
    }

    /**
     * Reads houseData, not detail; both are the same object when called from showHouse. The
     * price-drop views are only made visible when the drop is non-zero. Otherwise they keep their
     * current visibility.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showHouseAttributes(EsfListItemData detail) {
        //售价
        totalPriceText.setText("" + houseData.getTotalprice()); //房源总价
        //房间数
        roomCountText.setText("" + houseData.getRoomCount());
        //厅室数
        hallCountText.setText("" + houseData.getHallCount());
        priceNewText.setText(houseData.getTotalprice() + houseData.getTotalunit());
        topPriceNewText.setText(houseData.getTotalprice() + houseData.getTotalunit());
        if (houseData.getHouse_price_donw() != 0) {
            priceDownText.setVisibility(View.VISIBLE);
            topPriceDownText.setVisibility(View.VISIBLE);
            priceDownValueText.setVisibility(View.VISIBLE);
            topPriceDownValueText.setVisibility(View.VISIBLE);
            IconfontUtil.addIcon(this, priceDownText, "#66bd2b", new Icon[]{HaofangIcon.ICON_PRICE_DOWN});
            IconfontUtil.addIcon(this, topPriceDownText, "#66bd2b", new Icon[]{HaofangIcon.ICON_PRICE_DOWN});
            priceDownValueText.setText(houseData.getHouse_price_donw_price());
            topPriceDownValueText.setText(houseData.getHouse_price_donw_price());
        }

        priceAvgText.setText(houseData.getUnit_price() + "元/㎡");
        topPriceAvgText.setText(houseData.getUnit_price() + "元/㎡");

        basicInfoText.setText(houseData.getHouse_basic_info());

        // Four cases: type with completion year, type alone, year alone, or the line hidden when
        // both are empty.
        if (!TextUtils.isEmpty(houseData.getHouse_type())) {
            if (TextUtils.isEmpty(houseData.getComplete_time())) {
                basicInfo2Text.setText(houseData.getHouse_type());
            } else {
                basicInfo2Text.setText(houseData.getHouse_type() + " | 竣工时间" + houseData.getComplete_time() + "年");
            }
        } else {
            if (!TextUtils.isEmpty(houseData.getComplete_time())) {
                basicInfo2Text.setText("竣工时间" + houseData.getComplete_time() + "年");
            } else {
                basicInfo2Text.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(houseData.getNearest_subway())) {
            basicInfo3Text.setVisibility(View.GONE);
        } else {
            basicInfo3Text.setVisibility(View.VISIBLE);
            basicInfo3Text.setText(houseData.getNearest_subway());
        }


        // 小区详情 开发年代
        if (!TextUtils.isEmpty(houseData.getComplete_time())) {
            completionTimeText.setText(houseData.getComplete_time() + "年");
        } else {
            completionTimeText.setText("暂无");
        }
        if (TextUtils.isEmpty(houseData.getBuilding_number())) {
            buildingNumberText.setText("暂无");
        } else if (houseData.getBuilding_number().equals("0")) {
            buildingNumberText.setText("暂无");
        } else {
            buildingNumberText.setText(houseData.getBuilding_number() + "栋");
        }
        if (houseData.getGreen_rate() != 0) {
            greenRateText.setText(houseData.getGreen_rate() + "%");
        } else {
            greenRateText.setText("暂无");
        }
        if (TextUtils.isEmpty(houseData.getPark_space())) {
            parkSpaceText.setText("暂无");
        } else if (houseData.getPark_space().equals("0")) {
            parkSpaceText.setText("无车位");
        } else {
            parkSpaceText.setText(houseData.getPark_space() + "个");
        }
        // Example output: other_count 12, 3 rooms, 2 toilets and house_type_count 5 give "12套(3室2卫
        // 5套)".
        plotHouseNumberText.setText(houseData.getOther_count() + "套(" + houseData.getRoomCount()
                + "室" + houseData.getToiletCount() + "卫" + "  " + houseData.getHouse_type_count() +"套)");

    }


    /**
     * Removes the tag views added by a previous call before rebuilding, so repeated calls do not
     * stack tags. Color.parseColor throws IllegalArgumentException on a malformed colour. The
     * shape_esf_label_bg background must be a GradientDrawable for the stroke cast.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTags2(ArrayList<TagObject> aTags) {
        int tagPadding = getResources().getDimensionPixelSize(R.dimen.interval_tiny_dimen);
        GradientDrawable gDrawable = null;
        if (null != tagViews && tagViews.size() > 0 && null != featureLayout) {
            for (int i = 0, size = tagViews.size(); i < size; i++) {
                featureLayout.removeView(tagViews.get(i));
            }
            tagViews.clear();
        }
        int left = 20;
        int right = 0;
        int top = 0;
        int bottom = 0;
        int count = aTags == null ? 0 : aTags.size();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(context);
            if (aTags.get(i).getBg_color() != null) {
                textView.setBackgroundColor(Color.parseColor(aTags.get(i).getBg_color()));
                textView.setBackgroundResource(R.drawable.shape_esf_label_bg);
                textView.setTextColor(Color.parseColor(aTags.get(i).getBg_color()));
                gDrawable = ((GradientDrawable) textView.getBackground().mutate());
                gDrawable.setStroke(1, CommonUtil.parseColor(aTags.get(i).getBg_color()));
                // Tags after the first get a 20px left margin, but only when they carry a
                // background colour.
                if (i != 0) {
                    layoutParams.setMargins(left, top, right, bottom);
                }
            }
            textView.setText(aTags.get(i).getName());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setPadding(tagPadding, 0, tagPadding, 0);
            tagViews.add(textView);
            featureLayout.addView(textView, layoutParams);
        }
    }

    /**
     * Stops early when there is no price attribute, leaving the deposit text and the chart as laid
     * out.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showPaymentInfo(EsfListItemData detail) {
        if (detail == null) {
            track("showHouseDetail", "detail is null");
            return;
        }
        if (detail.getPrice_attribute() == null) {
            track("showHouseDetail", "detail.getPrice_attribute() is null");
            return;
        }
        //预计存款
        planMoneyText.setText(houseData.getPrepared_money());
        planUnitText.setText(houseData.getPrepared_money_unit());
        payingChartView.setData(detail.first_pay, detail.first_pay_unit,
                detail.loan, detail.loan_unit, detail.interest, detail.interest_unit,
                detail.taxation, detail.taxation_unit, detail.m_money, detail.m_money_unit,
                detail.total_pay, detail.total_pay_unit);
    }

    /**
     * Attributes alternate between two columns: even indices go left and odd go right. For
     * example, 5 items give left {0, 2, 4} and right {1, 3}. Every key must be non-null because
     * equals is called on it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showRoomAttributes(EsfListItemData detail) {
        if (detail == null) {
            track("showHouseDetailInfo", "detail is null");
            return;
        }
        if (detail.getRoom_attribute() == null) {
            track("showHouseDetailInfo", "detail.getRoom_attribute() is null");
            return;
        }
        ArrayList<HouseItem> leftList = new ArrayList<HouseItem>();
        ArrayList<HouseItem> rightList = new ArrayList<HouseItem>();
        int length = detail.getRoom_attribute().size();
        for (int i = 0; i < length; i++) {
            if (i % 2 == 0) {
                leftList.add(detail.getRoom_attribute().get(i));
            } else {
                rightList.add(detail.getRoom_attribute().get(i));
            }
            // An attribute keyed "面积" writes its full value to spaceText. showAreaFromAttributes
            // runs after this in showHouse and may overwrite it with the number alone.
            if (detail.getRoom_attribute().get(i).getKey().equals("面积")) {
                spaceText.setText(detail.getRoom_attribute().get(i).getValue());
            }
        }
        showLeftInfo(leftList);
        showRightInfo(rightList);

    }

    // 获取面积
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showAreaFromAttributes(EsfListItemData detail) {
        if (null == detail || detail.getAttribute() == null) {
            track("showHouseDetailSpace", "detail is null || detail.getAttribute() is null");
            return;
        }
        int length = detail.getAttribute().size();
        String strleft;
        for (int i = 0; i < length; i++) {
            if (detail.getAttribute().get(i).getKey().equals("面积")) {
                try {
                    if (detail.getAttribute().get(i).getValue() != null && !detail.getAttribute().get(i).getValue().trim().isEmpty()) {
                        int index = detail.getAttribute().get(i).getValue().indexOf("平");
                        if (index >= 0) {
                            strleft = detail.getAttribute().get(i).getValue().substring(0, index);
                            if (strleft != null)
                                spaceText.setText(strleft);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same even/odd column split as showRoomAttributes. getSale_history() must be non-null. An
     * empty history hides the volume block and adds bottom padding to the nearby block instead.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showSaleHistory(EsfDetailVolumeData detail) {
        if (detail == null) {
            track("showHouseHistory", "detail is null");
            return;
        }
        ArrayList<HouseItem> leftList = new ArrayList<HouseItem>();
        ArrayList<HouseItem> rightList = new ArrayList<HouseItem>();
        int length = detail.getSale_history().size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (i % 2 == 0) {
                    leftList.add(detail.getSale_history().get(i));
                } else {
                    rightList.add(detail.getSale_history().get(i));
                }
            }
            showHistoryLeft(leftList);
            showHistoryRight(rightList);
            historyNumberText.setText(detail.getHistory_count() + "套");
        } else {
            volumeLayout.setVisibility(View.GONE);
            currentNearbyBlock.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.contractlist_title_height));
        }
    }

    //+++++++++++++++++++++++++++++++++++++++++事件处理++++++++++++++++++++++++++++++++++++++++++++++

    @Click(R.id.esf_volume_similar_ll)
    void onSimilarListClick() {
        SecondHandHouseListParamBuilder builder = new SecondHandHouseListParamBuilder();

        if (recomData != null) {
            builder.setRegion(recomData.getRegion_id());
            builder.addSection(recomData.getPlate_id());

            ARouter.getInstance().build("/view/secondHandList")
                    .withParcelable("back_intent", getIntent())
                    .withObject("search_param", builder)
                    .navigation(SecondHandHouseDetailActivity.this);
        }
    }

    @Click(R.id.esf_taxes_ll)
    void onTaxClick() {
        Intent mIntent = new Intent(SecondHandHouseDetailActivity.this,
                SecondHandHousingTaxesActivity_.class);
        mIntent.putExtra("house_id", houseId);
        startActivity(mIntent);
    }

    @Click(R.id.esf_details_fdjsq)
    void onCalculatorClick() {
        InnerBrowserActivity.start(
                SecondHandHouseDetailActivity.this,
                getResources().getString(R.string.page_loan_calculate).toString(),
                ApiInit.CALCULATOR_RELEASE_URL,
                1);
    }

    @Click(R.id.tv_esf_map_image_text)
    void onLouPanClick() {
        LouPanUtils.openFinancialPage(this);
    }

    //查看小区在售房源列表
    @Click(R.id.zf_house_title_tv)
    void onCommunityClick() {
        if (null != houseData) {
            SecondHandHouseListParamBuilder param = new SecondHandHouseListParamBuilder();
            param.setCommunity(houseData.getCommunity_id());
            ARouter.getInstance().build("/view/secondHandList")
                    .withParcelable("back_intent", getIntent())
                    .withInt("_id", houseData.getCommunity_id())
                    .withString("_keyWord", houseData.getsEstate())
                    .withBoolean("_from", true)
                    .withObject("search_param", param)
                    .navigation(context);
        }
    }

    /**
     * houseData and houseData.traffice must be loaded before this click. The bus text is null when
     * there is no transport info.
     */
    @Click(R.id.llayout_esf_house_traffic)
    void onTrafficClick() {
        EstateTraffice trafficInfo = new EstateTraffice();
        trafficInfo.setSubway(houseData.traffice.subway);
        trafficInfo.setBus(houseData.getTransport() == null ? null : houseData.getTransport().getBus());
        HouseTrafficeActivity.start(SecondHandHouseDetailActivity.this, trafficInfo);
    }

    /**
     * Address, listing count and map snapshot are only updated when both coordinates parse as
     * floats. The address reads "area-board address".
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showLocation(EsfListItemData detail) {
        if (TextUtils.isEmpty(detail.getsEstate())) {
            houseView.setVisibility(View.GONE);
        } else {
            houseView.setText(Html.fromHtml("<font color='#666666'>" + detail.getsEstate() + "</font>"));
            mapImageText.setText(detail.getsEstate());
        }
        if (detail.getGeo() == null || !StringUtil.isFloatValue(detail.getGeo().getLat())
                || !StringUtil.isFloatValue(detail.getGeo().getLng())) {
            track("showHouseHistory", "house.getGeo() is null || !StringUtil.isFloatValue(house.getGeo().getLat())\n" +
                    "                || !StringUtil.isFloatValue(house.getGeo().getLng())");
        } else {
            if (TextUtils.isEmpty(detail.getAddress())) {
                addressView.setVisibility(View.GONE);
            } else {
                addressView.setText(Html.fromHtml("<font color='#666666'>" + detail.getsArea() + "-" + detail.getsBoard() + " " + detail.getAddress() + "</font>"));
            }
            housesText.setText(detail.getsEstate() + "在售房源");
            housesNumberText.setText(detail.getOther_count() + "套");
            loadMapSnapsWithZoom(detail.getGeo(), 18);
        }
    }

    /**
     * The server response is ignored.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void postCustomerZan(int housingId, int regionId, int roomCount, int communityId,
                         String totalPrice, String industry_distribution) {

        app.getApi().postHftHfykCustomerZan(housingId, regionId, roomCount, communityId,
                totalPrice, industry_distribution, new PaJsonResponseCallback<BaseBean<Object>>() {
                    public void handleZanResult(int i, String s, BaseBean<Object> objectBaseBean, PaHttpResponse response) {
                    }

                    @Override
                    public void onSuccess(int i, String s, BaseBean<Object> objectBaseBean, PaHttpResponse paHttpResponse) {
                        this.handleZanResult(i, s, objectBaseBean, paHttpResponse);
                    }

                    @Override
                    public void onFailure(int i, String s, PaHttpException e) {
                    }
                });
    }


    /**
     * 显示推荐二手房信息
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showRecommendFragment(ArrayList<EsfListBean> recommends) {

        // 页面退出，则不执行
        if (this.isFinishing()) {
            return;
        }

        if (recommends == null || recommends.size() == 0) {
            recommendBlock.setVisibility(View.GONE);
        } else {
            recommendBlock.setVisibility(View.VISIBLE);
            FragmentTransaction ft = fragmentManager.beginTransaction();

            NoScrollMoreItemsFragment<EsfListBean> noScrollFragment = new NoScrollMoreItemsFragment<EsfListBean>();
            noScrollFragment.setItems(7, recommends);
            noScrollFragment.setOnItemClickListener(new NoScrollMoreItemsFragment.OnFragmentItemClickListener<EsfListBean>() {
                @Override
                public void onItemClick(int position, EsfListBean item) {
                    HaofangStatisProxy.onEvent(context, "ESf_prop_trans", "ESf_prop_tjwtj");
                    Intent i = new Intent(context, SecondHandHouseDetailActivity_.class);
                    i.putExtra("id", item.getAuto_id());
                    startActivity(i);
                }
            });
            ft.replace(R.id.zf_house_recommend_fl, noScrollFragment);

            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Can be reached from the background checkLookService. REUSE then posts the body to the UI
     * thread. A missing agent passes null for both user id and mobile.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showAgentFragment(EsfListItemData detail) {

        // 页面退出，则不执行
        if (this.isFinishing()) {
            return;
        }

        int housing_id = detail.getHousing_id();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        EsfAgenFragment lookingFragment = new EsfAgenFragment_();
        // 经纪人电话等信息
        lookingFragment.setHouseParams(houseData.getAgent() == null ? null : String.valueOf(houseData.getAgent().getUser_id()),
                houseData.getConsult_tel(),
                houseData.getAgent() == null ? null : houseData.getAgent().getMobile(),
                housing_id, houseData.getIm_remind(), houseData.getUser_storeid(), houseData.getIm_remind_time());

        lookingFragment.setListItemData(detail);

        ft.replace(R.id.esf_house_hotline_fl, lookingFragment);

        ft.commitAllowingStateLoss();
    }

    /**
     * An active network that is connected or connecting counts as available. This needs the
     * network-state permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = mgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Entry point for everything that depends on the listing. A null body or housing_id 0 shows a
     * toast and closes the page. The community, volume, picture and recommendation requests are
     * only started from here because they need fields of the detail.
     */
    void loadDetail(final int houseId) {
        app.getApi().getSecondHandDetail(houseId, app.getLatitude(), app.getLongitude(), new PaJsonResponseCallback<EsfListItemData>() {

            public void handleDetail(int i, String s, EsfListItemData house, PaHttpResponse response) {

                if (house == null || house.getHousing_id() == 0) {
                    showToast("房源不存在或被删除");
                    finish();
                } else {

                    // Must be assigned before showHouse and the follow-up requests, which read the
                    // field rather than their arguments.
                    houseData = house;

                    showHouse(houseData);
                    loadVolume(houseData.getCommunity_id());
                    loadHousePictures(houseId);

                    //获取小区均价、环比、价格趋势
                    loadCommunityDetail(houseData.getCommunity_id());

                    loadRecommend(houseData.getHousing_id(), houseData.getRegion_relation(), houseData.getRoomCount(),
                            houseData.getCommunity_id(), houseData.getTotalprice());

                    if (null != argBean) {
                        // The list bean saved to history takes the current revoked state from the
                        // detail. Without a "name" extra, as with startById or a deep link, no
                        // history is written.
                        argBean.setIs_revocated(house.getIs_revocated());
                        saveHistory(argBean, houseId + "", "key_esf_history", "key_esf_history_id");

                    } else {
                        track("getDetail", "mArgBean is null不保存记录");
                    }
                }
            }

            @Override
            public void onSuccess(int i, String s, EsfListItemData esfListItemData, PaHttpResponse response) {
                this.handleDetail(i, s, esfListItemData, response);
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                // Failure keeps the page open. The toast tells an offline device apart from a
                // server or data error.
                if (!isNetworkAvailable()) {
                    showToast("网络异常，请检查网络");
                } else {
                    showToast(getString(R.string.warning_error_data));
                }
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    void loadVolume(int id) {
        app.getApi().getSecondHandHistoryVolume(houseData.getCommunity_id(), new PaJsonResponseCallback<EsfDetailVolumeData>() {

            public void handleVolume(int i, String s, EsfDetailVolumeData detail, PaHttpResponse response) {
                volumeData = detail;
                showVolume(volumeData);
            }

            @Override
            public void onSuccess(int i, String s, EsfDetailVolumeData esfDetailVolumeData, PaHttpResponse response) {
                this.handleVolume(i, s, esfDetailVolumeData, response);
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                // Clearing the stored volume makes showVolume take its null branch: the block is
                // hidden and the nearby section gets padding.
                volumeData = null;
                showVolume(volumeData);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    void loadRecommend(final int houseId, String regionId, int pageIndex, int pageSize, int sortType) {
        app.getApi().getSecondHandRecommend(houseId, regionId, pageIndex, pageSize, sortType, new PaJsonResponseCallback<EsfDtailRecomData>() {

            public void handleRecommend(int i, String s, EsfDtailRecomData recommend, PaHttpResponse response) {
                if (recommend != null) {
                    recomData = recommend;

                    showRecommend(recomData.getHouse_type_house_list());
                } else {
                    track("getDetailRecommend", "data is null");
                }
            }

            @Override
            public void onSuccess(int i, String s, EsfDtailRecomData esfDtailRecomData, PaHttpResponse response) {
                this.handleRecommend(i, s, esfDtailRecomData, response);
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                // A failed recommendation request hides the section. recomData stays null, so the
                // similar-list click does nothing.
                recommendLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }


    /**
     * The unread count is the server's count plus 1 when the IM "new message" flag is set. For
     * example, 4 from the server with the flag set gives 5.
     */
    void loadMsgCount() {
        app.getApi().getIndividualMsgNum(app.getUserInfo().getiUserID(),
                app.getUserInfo().getsToken(),
                new PaJsonResponseCallback<HouseMsgNumBean>() {

                    public void handleMsgNum(int i, String s, HouseMsgNumBean data, PaHttpResponse response) {
                        if (data != null) {
                            unreadMsgCount = data.getNotRead() + isNewImComing();
                            updateMsgIcon(data.getNotRead() + isNewImComing());
                        } else {
                            track("getMsgInfo", "data is null");
                        }
                    }

                    @Override
                    public void onSuccess(int i, String s, HouseMsgNumBean houseMsgNumBean, PaHttpResponse response) {
                        this.handleMsgNum(i, s, houseMsgNumBean, response);
                    }

                    @Override
                    public void onFailure(int i, String s, PaHttpException e) {
                        // ignore
                    }
                });
    }

    /**
     * Returns 1 when the IM preference flag is set and 0 otherwise, so it can be added straight to
     * a count.
     */
    private int isNewImComing() {
        return IMSpUtil.getBoolean("NEW_IM_MSG_COMING", false) ? 1 : 0;
    }


    /**
     * The icon variant follows the back icon's current text colour. White gives the white set and
     * dark_gray gives the gray set. Any other colour, such as the tints produced mid-scroll by
     * updateToolbarTextColor, leaves the icon unchanged.
     */
    @UiThread
    void updateMsgIcon(int unreadMsg) {
        if (unreadMsg > 0) {
            if (backView.getCurrentTextColor()
                    == Color.WHITE) {
                shareMessageIcon.setImageResource(R.drawable.esf_new_meg_white);
            } else if (backView.getCurrentTextColor() == getResources().getColor(R.color.dark_gray)) {
                shareMessageIcon.setImageResource(R.drawable.esf_new_meg_gray);
            }
        } else {
            if (backView
                    .getCurrentTextColor() == Color.WHITE) {
                shareMessageIcon.setImageResource(R.drawable.esf_meg_white);
            } else if (backView.getCurrentTextColor() == getResources().getColor(R.color.dark_gray)) {
                shareMessageIcon.setImageResource(R.drawable.esf_meg_gray);
            }
        }
    }

    @Background
    void saveHistory(Object houseObj, String houseId, String key, String exKey) {
        HistoryUtils.addRecord(context,
                houseObj, houseId, key, exKey);
    }

    /**
     * Runs on a background thread and reads the cached "hfCommon" config. hasLookService is only
     * updated when the full config chain is present. The agent fragment is requested on every
     * path.
     */
    @Background
    void checkLookService(EsfListItemData detail) {
        UserCenterEntity entity = ConfigDataCacheProxy.getCache(app, "hfCommon", UserCenterEntity.class);
        if (entity != null && entity.isOk()) {
            if (entity.getData() != null) {
                if (entity.getData().getHfCommon() != null) {
                    hasLookService = entity.getData().getHfCommon().getKfBusiness() == 1;
                    showAgentFragment(detail);
                    return;
                } else {
                    track("showLookService", "获取看房业务服务 entity.entity.getData().getHfCommon() is null");
                }
            } else {
                track("showLookService", "获取看房业务服务entity.getData() is null");
            }
        } else {
            track("showLookService", "获取看房业务服务entity is null");
        }
        showAgentFragment(detail);
    }

    /**
     * A city open flag of 1 shows the block and any other value hides it. A null body or null
     * hfCommon leaves the block as it is, and a failed request hides it.
     */
    void loadHajStatus() {
        int cityId = SpProxy.getCityId(this);
        app.getApi().getCommonHAJ("hfCommon", cityId, new PaJsonResponseCallback<CommonData>() {

            public void handleHaj(int i, String s, CommonData data, PaHttpResponse response) {
                if (data != null) {
                    if (data.getHfCommon() != null) {
                        if (data.getHfCommon().getHaoanjie_open()
                                == 1) {
                            hajLayout.setVisibility(View.VISIBLE);
                        } else {
                            hajLayout.setVisibility(View.GONE);
                            track("showHAJ", "获取当前城市是否开通好安揭状态data.getHfCommon().getHaoanjie_open() != HAVE_HAOANJIE");
                        }
                    } else {
                        track("showHAJ", "获取当前城市是否开通好安揭状态data.getHfCommon() is null");
                    }
                } else {
                    track("showHAJ", "获取当前城市是否开通好安揭状态data is null");
                }
            }

            @Override
            public void onSuccess(int i, String s, CommonData commonData, PaHttpResponse response) {
                this.handleHaj(i, s, commonData, response);
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                hajLayout.setVisibility(View.GONE);
            }

        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showLeftInfo(ArrayList<HouseItem> items) {
        addColoredTableFragment(R.id.esf_house_detail_info_left_fl, items, 0, 0, getResources().getColor(R.color.page_header_backgroud_color));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showRightInfo(ArrayList<HouseItem> items) {
        addColoredTableFragment(R.id.esf_house_detail_info_right_fl, items, 0, 0, getResources().getColor(R.color.page_header_backgroud_color));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showHistoryLeft(ArrayList<HouseItem> items) {
        addColoredTableFragment(R.id.esf_house_detail_history_left_fl, items, 0, 0, getResources().getColor(R.color.page_header_backgroud_color));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showHistoryRight(ArrayList<HouseItem> items) {
        addColoredTableFragment(R.id.esf_house_detail_history_right_fl, items, 0, 0, getResources().getColor(R.color.page_header_backgroud_color));
    }

    /**
     * Shares the first picture URL, or an empty string when there is none. getsEstate() must be
     * non-null because it is trimmed.
     */
    @Click(R.id.esf_house_share_im)
    void onShareClick() {
        HaofangStatisProxy.onEvent(context, "ESf_prop_trans", "ESf_prop_fx");
        if (houseData != null) {
            HaofangStatisProxy.onEventWithParams("PA:CLICK_FX", new String[]{"FYID", houseData.getHousing_id() + ""});
            String img = "";
            if (houseData.getImgs() == null
                    || houseData.getImgs().getList() == null
                    || houseData.getImgs().getList().size() <= 0) {
                track("shareHouse",
                        "mHouse.getImgs() is null || mHouse.getImgs()" +
                                ".getaList() is null || mHouse.getImgs().getaList().size() > 0");
            } else {
                img = houseData.getImgs().getList().get(0);
            }

            String content = getString(R.string.shareEsf,
                    houseData.getsArea() + " - " + houseData.getsBoard() + " - " + houseData
                            .getsEstate().trim(), getHouseTypeValue(), houseData.getHouse_type(),
                    houseData.getUnit_price() + houseData.getPriceunit());
            ShareDelegate.getInstance(this)
                    .setTitle(houseData.getTitle())
                    .setContent(content)
                    .setUrl(houseData.getLink())
                    .setImageUrl(img)
                    .share();
        } else {
            track("share", "mHouse is null");
        }
    }

    /**
     * Returns the value of the first "户型" attribute, or "" when there is none. getAttribute() must
     * be non-null.
     */
    private String getHouseTypeValue() {
        for (HouseItem item : houseData.getAttribute()) {
            if (item.getKey().equals("户型")) {
                return item.getValue();
            }
        }
        return "";
    }


    @Click(R.id.esf_house_share_message_i)
    void onMessageClick() {
        if (!app.isLogin()) {
            ARouter.getInstance().build("/userCenter/login").navigation(this);
        } else {
            startActivity(new Intent(context, MessageCenterActivity_.class));
        }
    }

    /**
     * All the map entry clicks need houseData to be loaded. They open the same map detail.
     */
    @Click(R.id.tv_esf_map_image_go)
    void onMapEntryClick() {
        openMapDetail(houseData.getHousing_id(), houseData.getsEstate(),
                3, houseData.getGeo());
    }

    @Click(R.id.esf_details_layout_map)
    void onMapBannerClick() {
        openMapDetail(houseData.getHousing_id(), houseData.getsEstate(),
                3, houseData.getGeo());
    }

    @Click(R.id.tv_esf_map_image_icon)
    void onMapPhotoClick() {
        openMapDetail(houseData.getHousing_id(), houseData.getsEstate(),
                3, houseData.getGeo());
    }

    @Click(R.id.tv_esf_map_image_icon2)
    void onMapPlaceClick() {
        openMapDetail(houseData.getHousing_id(), houseData.getsEstate(),
                3, houseData.getGeo());
    }

    @Click(R.id.tv_esf_map_image_icon3)
    void onMapListClick() {
        openMapDetail(houseData.getHousing_id(), houseData.getsEstate(),
                3, houseData.getGeo());
    }

    @Click(R.id.tv_esf_map_image_go2)
    void onMapViewClick() {
        HaofangStatisProxy.onEvent(this, "ESf_prop_trans", "ESf_prop_map");
        openMapDetail(houseData.getHousing_id(), houseData.getsEstate(),
                3, houseData.getGeo());
    }

    @Click(R.id.tv_tradesort_place)
    public void onSzClick() {
        HaofangStatisProxy.onEvent(context, "ESf_prop_trans", "ESf_prop_sz");
    }

    @Click(R.id.location_title_ll)
    void onCommunityDetailClick() {
        Intent mIntent = new Intent(context, HouseDetailActivity_.class);
        mIntent.putExtra("id", houseData.getCommunity_id());
        mIntent.putExtra("name", houseData.getsEstate());
        mIntent.putExtra("key.from", 0);
        startActivity(mIntent);
    }

    @Click(R.id.esf_house_provide_source_rl)
    void onCommunityEntryClick() {
        Intent mIntent = new Intent(context, HouseDetailActivity_.class);
        mIntent.putExtra("id", houseData.getCommunity_id());
        mIntent.putExtra("name", houseData.getsEstate());
        mIntent.putExtra("key.from", 0);
        startActivity(mIntent);
    }

    @Click(R.id.new_esf_detail_back_iv)
    void onBackClick() {
        finish();
    }

    @Click(R.id.esf_lc_calculate_again_tv)
    void onLoanCalcAltClick() {
        InnerBrowserActivity.start(
                SecondHandHouseDetailActivity.this,
                getResources().getString(R.string.page_loan_calculate).toString(),
                ApiInit.CALCULATOR_RELEASE_URL,
                1);
        HaofangStatisProxy.onEvent(context, "ESf_prop_trans", "ESf_prop_calculatorA");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Delivered on the main thread by EventBus through the onEventMainThread naming convention. It
     * needs the register call in updateTrafficVisibility. An intValule of 17 adds one unread
     * message and 18 removes one. The count never goes below 0.
     */
    public void onEventMainThread(IMEventActionBean eventActionBean) {
        if (eventActionBean == null) {
            track("onEventMainThread", "eventActionBean is null");
            return;
        }
        if ("ACTION_NEW_MESSAGE".equals(eventActionBean.getAction())) {
            if (eventActionBean.intValule == 17) {
                unreadMsgCount++;
            } else if (eventActionBean.intValule == 18) {
                if (unreadMsgCount >= 1) {
                    unreadMsgCount--;
                }
            }
            updateMsgIcon(unreadMsgCount);
        } else {
            track("onEventMainThread", "eventActionBean.intValule != IMConstants.MESSAGE_NEW_DEFAULT");
        }
    }


    /**
     * Configs are queued here. Only the most recent one is shown, at the next onStart, and at most
     * once until onDestroy resets npsShown.
     */
    @Override
    protected void onPrepareNPS(NPSConfig config) {
        if (config != null) {
            npsConfigs.add(config);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The receiver is registered in onStart and unregistered in onStop. Keep the two paired,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        registerRefreshReceiver();
        if (npsConfigs != null && npsConfigs.size() > 0) {
            NPSConfig config = npsConfigs.get(npsConfigs.size() - 1);
            if (!npsShown) {
                npsPresenter.start(config);
                npsShown = true;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        unregisterRefreshReceiver();
    }

    /**
     * Undoes the EventBus registration made in updateTrafficVisibility and cancels background
     * tasks under these two ids before the base teardown runs.
     */
    @Override
    protected void onDestroy() {

        //注销eventBus
        EventBus.getDefault().unregister(this);

        BackgroundExecutor.cancelAll("secondHouse_detail", true);
        BackgroundExecutor.cancelAll("addCtrLoupan", true);
        npsPresenter.stop();
        npsShown = false;
        npsConfigs.clear();

        super.onDestroy();

    }

    void registerRefreshReceiver() {
        IntentFilter refreshIntent = new IntentFilter("com.fenralia.haofang.action.refresh.MESSAGE");
        context.registerReceiver(refreshReceiver, refreshIntent);
    }

    void unregisterRefreshReceiver() {
        if (null != context)
            context.unregisterReceiver(refreshReceiver);
        else
            track("unRegisterRefreshMsg", "mContext is null");
    }

    /**
     * Rebuilds the benefit rows from scratch. A null or empty list leaves the rows already shown.
     * Each row's tip background must be a GradientDrawable. A missing or empty bg_color falls back
     * to black, and the mark text is always white.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showSpecialTags(ArrayList<EsfSpecialtyTag> specialty_tags) {
        if (specialty_tags != null && specialty_tags.size() > 0) {
            specialTagLayout.removeAllViews();
            for (final EsfSpecialtyTag tag : specialty_tags) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_spacialty_tag_layout, null);
                LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.rl_title_tip_more);
                TextView tvTitleText = (TextView) itemView.findViewById(R.id.tv_title_text);
                TextView tvTitleTextTip = (TextView) itemView.findViewById(R.id.tv_title_text_tip);
                TextView tvTitleTipMore = (TextView) itemView.findViewById(R.id.tv_title_tip_more);

                if (tag.getTitle() != null) {
                    tvTitleText.setText(tag.getTitle());
                }

                if (tag.getDesc() != null) {
                    tvTitleTipMore.setText(tag.getDesc());
                } else {
                    tvTitleTipMore.setText("");
                }

                if (tag.getMark() != null) {
                    tvTitleTextTip.setVisibility(View.VISIBLE);
                    String bgcolor = "#000000";
                    if (tag.getBg_color() != null && !tag.getBg_color().isEmpty()) {
                        bgcolor = tag.getBg_color();
                    }
                    GradientDrawable myGrad = (GradientDrawable) tvTitleTextTip.getBackground().mutate();
                    myGrad.setStroke(1, CommonUtil.parseColor(bgcolor));
                    myGrad.setColor(CommonUtil.parseColor(bgcolor));
                    tvTitleTextTip.setText(tag.getMark());
                    tvTitleTextTip.setTextColor(CommonUtil.parseColor("#ffffff"));
                } else {
                    tvTitleTextTip.setVisibility(View.GONE);
                }

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Rows without a URL are not clickable targets. The tap is still traced.
                        if (tag.getUrl() != null && !tag.getUrl().isEmpty())
                            InnerBrowserActivity.start(SecondHandHouseDetailActivity.this, "", tag
                                    .getUrl(), 1);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                specialTagLayout.addView(itemView);
            }
        } else {
            track("addSpecialTag", "添加活动入口specialty_tags is null || specialty_tags.size() > 0");
        }
    }

    /**
     * Reloads the unread count when the message-refresh broadcast arrives. It is live only between
     * onStart and onStop.
     */
    class RefreshMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.fenralia.haofang.action.refresh.MESSAGE")) {
                loadMsgCount();
            } else {
                track("onReceive", "intent.getAction().is not equals(Config.ACTION_REFRESH_MESSAGE)");
            }
        }
    }

}
