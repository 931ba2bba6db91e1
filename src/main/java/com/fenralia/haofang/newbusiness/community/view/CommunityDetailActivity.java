/*
 * Shows one community's detail page and the actions on it. onCreate hands its body to
 * PermissionAspect through an AspectJ closure. onCreateBody then inflates the layout, caches
 * views, wires clicks and scrolling, and asks a CommunityDetailPresenterImpl for the detail of
 * communityId. The ICommunityDetailView methods, handed to the presenter as this, fill the
 * sections, while click handlers read presenter.getDetail() and open other screens through ARouter
 * routes. Follow state is shared by followText's tag, collectPending, lastFollowClickTime and
 * loginSynced across setFollowed, toggleCollect, onClick and onResume. Each analytics event first
 * gives MarklessDetector a join point, then calls HaofangStatisProxy.onEvent.
 */
package com.fenralia.haofang.newbusiness.community.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.community.CommunityDetailInfoBean;
import com.fenralia.haofang.api.entity.community.CommunityDetailNearByBean;
import com.fenralia.haofang.api.entity.community.CommunityDetailPriceBean;
import com.fenralia.haofang.api.entity.community.CommunityListItemEntity;
import com.fenralia.haofang.api.entity.community.HouseDetailInfoBean;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.map.MapShowItem;
import com.fenralia.haofang.api.entity.oldhouse.Agent;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.common.AlbumAdapter;
import com.fenralia.haofang.newbusiness.common.MapNearbyView;
import com.fenralia.haofang.newbusiness.community.CommunityDetailContract;
import com.fenralia.haofang.newbusiness.community.presenter.CommunityDetailPresenterImpl;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.oldhouse.detail.util.Utils;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @file CommunityDetailActivity.java
 * @brief 小区详情页
 */
@Instrumented
@Route(path = "/view/communityDetailNew")
public class CommunityDetailActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, View.OnClickListener, StatEventKeyConfig.StatCallInterface, StatEventKeyConfig.StatCommunityInterface, CommunityDetailContract.ICommunityDetailView {

    //切面连接点
    private static JoinPoint.StaticPart onCreatePart;
    /**
     * These StaticParts are set once per class by initJoinPoints. Each event-logging method pairs
     * one with Factory.makeJP, building a join point that carries the same event id and key/value
     * pairs it then sends to onEvent.
     */
    private static JoinPoint.StaticPart followCollectPart;
    private static JoinPoint.StaticPart sharePart;
    private static JoinPoint.StaticPart collectCancelPart;
    private static JoinPoint.StaticPart collectPart;
    private static JoinPoint.StaticPart onSalePart;
    private static JoinPoint.StaticPart phoneCallPart;

    static {
        // Runs when the class loads, so every StaticPart is assigned before any onCreate or click
        // handler passes it to Factory.makeJP.
        initJoinPoints();
    }

    //传入参数
    @Autowired(name = "_id")
    int communityId = 0;

    /**
     * Created in initPresenter and released in onDestroy. Handlers read presenter.getDetail() and
     * test it for null, because the detail only exists after loading finishes.
     */
    private CommunityDetailContract.ICommunityDetailPresenter presenter = null;

    //其他
    private boolean collectPending = false;//登录后是否执行收藏操作
    /**
     * Holds the millisecond time of the last follow toggle. The value 0 means no toggle yet, which
     * lets the first logged-in tap through onClick's 5000 ms throttle.
     */
    private long lastFollowClickTime = 0;//收藏的频率
    /**
     * Cleared at the end of every onResume, so only the resume that follows onCreate skips the
     * login re-sync check.
     */
    private boolean firstResume = true; //是否第一次走resume
    /**
     * Starts as the login state seen in initPresenter. Once true, onResume never calls
     * presenter.switchTab again for this activity.
     */
    private boolean loginSynced = false; //登录后是否已经同步过数据

//=============以下定义各个view------------------------------------------------------------------------

    //顶部
    ViewGroup titleVg;
    private TextView titleText;
    private IconFontView backIcon;
    private IconFontView shareIcon;
    private View titleLine;
    /**
     * Scroll offsets in pixels that bound the toolbar fade, set in initScroll. At or below
     * fadeStartPx the title is transparent; above fadeEndPx it is opaque.
     */
    private float fadeStartPx;
    private float fadeEndPx;

    //滚动
    NestedScrollView scrollView;

    //图片相册
    ViewGroup imageViewpagerRoot;
    private ViewPager imageViewPager;
    private TextView houseIdText;
    private TextView imageIndexText;

    //名称
    ViewGroup communityNameVg;
    private TextView communityNameText;

    //价格区间
    private ViewGroup priceVg;
    private AppCompatTextView averagePriceText;
    private AppCompatTextView relativeRatioTitle;
    private AppCompatTextView relativeRatioText;
    private IconFontView relativeRatioIcon;

    //地址
    private TextView addressText;

    //基本信息
    ViewGroup detailInfoVg;
    LinearLayout baseInfoLayout;

    //在售在租提示
    ViewGroup onSaleVg;
    private ViewGroup communityOnRentVg;
    private ViewGroup communityOnTradeHistoryVg;

    //小区描述
    private ViewGroup communityDescriptionVg;
    private TextView descriptionTitle;
    private TextView descriptionText;
    ViewGroup descriptionMoreVg;// 展开全部
    private TextView evaluateText;
    private IconFontView evaluateIcon;
    private View underDivider;

    //代理经纪人
    private CardView agentCard;
    private RoundImageView agentAvatar;
    private TextView agentName;
    private TextView agentSource;
    private IconFontView callIcon;

    //周边配套
    private ViewGroup nearByVg;
    private MapNearbyView nearByMap;
    private View nearByDivider;
    private SectionTitle nearbyTitle;

    //小区推荐(相似小区)
    ViewGroup recommendVg;
    private TextView recommendTitle;
    private TextView recommendMore;
    LinearLayout recommendLayout;

    //关联更多
    private LinearLayout followLayout;
    private IconFontView followIcon;
    private TextView followText;
    private LinearLayout commonLayout;
    private LinearLayout relateLayout;
    private TextView relateMore;
    private LinearLayout relateContent;
    private TextView collectNumText;

    //配套
    private IconFontView metroIcon, busIcon, bankIcon, schoolIcon, hospitalIcon, shoppingIcon, cateIcon;

    // 由 CommunityDetailActivity_ 绑定（生成子类使用的视图名）
    TextView titleTextView;
    TextView backView;
    TextView shareView;
    View titleLineView;
    ViewPager imageViewpager;
    TextView houseIdView;
    TextView houseImgIndexView;
    TextView communityNameView;
    ViewGroup addressVg;
    TextView addressIconView;
    TextView addressView;
    ViewGroup onRentVg;
    ViewGroup descriptionVg;
    TextView descriptionTitleView;
    TextView descriptionView;
    ViewGroup nearbyVg;
    MapNearbyView nearbyView;
    SectionTitle nearbyTitleView;
    TextView recommendTitleView;
    ViewGroup followBottomVg;
    TextView followIconView;
    TextView followNameView;


    /**
     * Builds one StaticPart per logged event. onCreatePart is a method-execution part for
     * onCreate(Bundle). Every other part is a method-call part on
     * HaofangStatisProxy.onEvent(String, String[]).
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CommunityDetailActivity.java", CommunityDetailActivity.class);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.community.view.CommunityDetailActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 160);
        followCollectPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 827);
        sharePart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 834);
        collectCancelPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 853);
        collectPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 856);
        onSalePart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 880);
        phoneCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1036);
    }

    /**
     * Static so that CommunityDetailActivity$AjcClosure1.run can call it with the instance taken
     * from its state array. The order matters: super.onCreate, then the layout, then findViews.
     * That way bindClickListeners, initScroll and the presenter's first callbacks all find their
     * view fields already set.
     */
    static final void onCreateBody(CommunityDetailActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_community_detail_root);
        activity.findViews();
        activity.initPresenter();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            // The order activity, Bundle, join point must match the casts in
            // CommunityDetailActivity$AjcClosure1.run; reordering this array breaks those casts.
            Object[] state = {this, savedInstanceState, point};
            // linkClosureAndJoinPoint returns a proceeding join point whose proceed() calls the
            // closure's run. So the layout and presenter are set up only if
            // PermissionAspect.onActivityCreate proceeds.
            aspect.onActivityCreate(new CommunityDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            // Any Throwable from the traced block, checked or not, leaves through rethrow
            // unchanged, and endTraceActivity is then skipped. The throw keyword only gives the
            // method a visible exit, since rethrow itself always throws.
            throw rethrow(thrown);
        }
    }


    /**
     * Caches the views of the current content view into fields, so it must run after
     * setContentView. loadData calls it again, and each call simply overwrites the earlier
     * references.
     */
    @Override
    protected void findViews() {
        super.findViews();
        titleVg = (ViewGroup) findViewById(R.id.community_detail_title_vg);
        titleText = (TextView) findViewById(R.id.rent_house_detail_title);
        backIcon = (IconFontView) findViewById(R.id.rent_house_detail_back);
        shareIcon = (IconFontView) findViewById(R.id.rent_house_detail_share);
        //这个分割线,toolbar还没展示就不显示
        titleLine = findViewById(R.id.rent_house_detail_title_line);
        scrollView = (NestedScrollView) findViewById(R.id.community_scroll_view);

        //图片相册
        imageViewpagerRoot = (ViewGroup) findViewById(R.id.image_viewpager_root);
        imageViewPager = (ViewPager) findViewById(R.id.image_viewpager);
        houseIdText = (TextView) findViewById(R.id.house_id);
        imageIndexText = (TextView) findViewById(R.id.house_img_current_index);

        //名称
        communityNameVg = (ViewGroup) findViewById(R.id.community_name_vg);
        communityNameText = (TextView) findViewById(R.id.community_name_tv);

        //价格区间
        priceVg = (ViewGroup) findViewById(R.id.community_price);
        averagePriceText = (AppCompatTextView) findViewById(R.id.community_averagePrice);
        relativeRatioTitle = (AppCompatTextView) findViewById(R.id.community_relativeRatio_title);
        relativeRatioText = (AppCompatTextView) findViewById(R.id.community_relativeRatio);
        relativeRatioIcon = (IconFontView) findViewById(R.id.community_relativeRatio_icon);

        //地址
        addressText = (TextView) findViewById(R.id.community_address_tv);

        //基本信息
        detailInfoVg = (ViewGroup) findViewById(R.id.community_detail_info_vg);
        baseInfoLayout = (LinearLayout) findViewById(R.id.community_base_info_vg);

        //在售在租提示
        onSaleVg = (ViewGroup) findViewById(R.id.community_on_sale_vg);
        communityOnRentVg = (ViewGroup) findViewById(R.id.community_on_rent_vg);
        communityOnTradeHistoryVg = (ViewGroup) findViewById(R.id.community_on_trade_histroy_vg);

        //小区描述
        communityDescriptionVg = (ViewGroup) findViewById(R.id.community_description_vg);
        descriptionTitle = (TextView) findViewById(R.id.house_detail_description_title);
        descriptionText = (TextView) findViewById(R.id.rent_house_detail_description_rv);
        descriptionMoreVg = (ViewGroup) findViewById(R.id.rent_house_detail_description_more_ll);
        evaluateText = (TextView) findViewById(R.id.tv_house_detail_evaluate);
        evaluateIcon = (IconFontView) findViewById(R.id.ifv_house_detail_evaluate);
        underDivider = findViewById(R.id.v_detail_under_divider);

        //代理经纪人
        agentCard = (CardView) findViewById(R.id.cv_house_agent_view);
        agentAvatar = (RoundImageView) findViewById(R.id.riv_detail_avatar);
        agentName = (TextView) findViewById(R.id.tv_detail_name);
        agentSource = (TextView) findViewById(R.id.tv_detail_source);
        callIcon = (IconFontView) findViewById(R.id.ifv_detail_call);

        //周边配套
        nearByVg = (ViewGroup) findViewById(R.id.community_near_by_vg);
        nearByMap = (MapNearbyView) findViewById(R.id.rent_house_nearbyView);
        nearByDivider = findViewById(R.id.nearby_divider);
        nearbyTitle = (SectionTitle) findViewById(R.id.nearbyTitle);

        //小区推荐(相似小区)
        recommendVg = (ViewGroup) findViewById(R.id.community_recommend_vg);
        recommendTitle = (TextView) findViewById(R.id.house_recommend_title_tv);
        recommendMore = (TextView) findViewById(R.id.rent_house_recommend_more);
        recommendLayout = (LinearLayout) findViewById(R.id.rent_house_detail_recommend_ll);

        //关联更多
        followLayout = (LinearLayout) findViewById(R.id.house_detail_follow_ll);
        followIcon = (IconFontView) findViewById(R.id.house_detail_follow_icon);
        followText = (TextView) findViewById(R.id.house_detail_follow_text);
        commonLayout = (LinearLayout) findViewById(R.id.house_detail_common_ll);
        relateLayout = (LinearLayout) findViewById(R.id.community_recommend_relate);
        relateMore = (TextView) findViewById(R.id.community_recommend_relate_more);
        relateContent = (LinearLayout) findViewById(R.id.community_recommend_relate_content);
        collectNumText = (TextView) findViewById(R.id.collect_num_tv);

        // The facility icons are only looked up here. They receive their glyphs and labels later,
        // when showNearby calls setFacilityTexts.
        bindFacilityIcons();
    }

    /**
     * Clicks and scrolling are wired before the presenter exists. The detail request goes out at
     * once for communityId, which stays 0 when no _id extra was injected.
     */
    void initPresenter() {
        bindClickListeners();//初始化点击事件
        initScroll();//初始化滚动联动
        presenter = new CommunityDetailPresenterImpl(this);
        presenter.loadDetail(communityId);//加载详情
        // Recorded after the request, so onResume re-syncs only if the user becomes logged in
        // later. A user who is already logged in here never triggers switchTab.
        loginSynced = app.isLoggedIn();
    }

    /**
     * Example: with display density 3, fadeEndPx is 768 and fadeStartPx is 460.8. The title starts
     * to appear after about 461 px of scroll and is fully opaque past 768 px.
     */
    void initScroll() {
        fadeEndPx = getResources().getDisplayMetrics().density * 256;
        fadeStartPx = fadeEndPx * 0.6f;
        titleVg.setVisibility(View.VISIBLE);
        scrollView.setOnScrollChangeListener(this);
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Set on every resume. When a recommended community opens another instance of this same
        // route and the user comes back, the XQID parameter carries this page's id again.
        HaofangStatisProxy.putPageParam("XQID", String.valueOf(communityId));
        // Example: the page is opened logged out, so loginSynced is false, and the user taps
        // follow and logs in. On the next resume firstResume is false and the user is logged in,
        // so switchTab runs once and loginSynced blocks any repeat. The first resume is skipped
        // because initPresenter has already requested the detail.
        if (app.isLoggedIn() && !firstResume && !loginSynced) {
            presenter.switchTab(communityId);
            loginSynced = true;
        }
        firstResume = false;
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 详情加载完成
     */
    @Override
    public void onLoadComplete() {
        // The share icon is revealed only once loading reports completion; until then it keeps the
        // visibility set in the layout.
        shareIcon.setVisibility(View.VISIBLE);
    }


    /**
     * 图片相册
     *
     * @param imageUrls
     */
    @Override
    public void showTags(final ArrayList<String> imageUrls) {
        // Builds the album pager from imageUrls and keeps imageIndexText in "current/total" form.
        imageViewpagerRoot.setVisibility(View.VISIBLE);
        final AlbumAdapter adapter = new AlbumAdapter(CommunityDetailActivity.this, imageUrls);
        imageViewPager.setAdapter(adapter);
        // A null or empty list still gets an adapter, but no index text and no tap-to-preview
        // handler.
        if (imageUrls != null && imageUrls.size() > 0) {
            imageIndexText.setText(String.format("1/%d", imageUrls.size()));
            // A tap opens the album list at the tapped position. It passes a fresh ArrayList copy
            // of the URLs.
            adapter.setClickListener(new AlbumAdapter.OnAlbumItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //图片预览
                    ARouter.getInstance()
                            .build("/view/newHouseAlbumList")
                            .withInt("extra_type", 2)
                            .withInt("extra_image_position", position)
                            .withStringArrayList("extra_all_single_list", new ArrayList<>(imageUrls))
                            .navigation(CommunityDetailActivity.this);
                }
            });
        }

        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, CommunityDetailActivity.class);
                // Uses the pager's current item wrapped by the list size. With 4 images, item 2
                // shows "3/4", and an item 5 would show "2/4".
                imageIndexText.setText(String.format("%d/%d", imageViewPager.getCurrentItem() % imageUrls.size() + 1, imageUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 标题
     *
     * @param title
     */
    @Override
    public void showTitle(String title) {
        // The same name fills both the in-page heading and the toolbar title, whose alpha
        // onScrollChange controls.
        communityNameVg.setVisibility(View.VISIBLE);
        communityNameText.setText(title);//小区名称
        titleText.setText(title);//顶部工具条
    }
    /**
     * 关注人数
     *
     * @param count
     */
    @Override
    public void showFollowStatus(int count) {
        // Shows the follower count inside the fixed text, so a count of 12 renders as 共12关注.
        collectNumText.setVisibility(View.VISIBLE);
        collectNumText.setText("共" + count + "关注");
    }

    /**
     * 价格
     *
     * @param price
     */
    @Override
    public void showPrice(CommunityDetailPriceBean price) {
        //平均价格
        if (price == null || TextUtils.isEmpty(price.getPriceUnit()) || TextUtils.isEmpty(price.getAveragePrice())) {
            //无均价
            averagePriceText.setText(getString(R.string.no_average_price));
        } else {
            //展示均价
            averagePriceText.setText(String.format(getString(R.string.community_average_price), price.getAveragePrice(), price.getPriceUnit()));
        }

        //相比下区
        if (price == null || TextUtils.isEmpty(price.getRelativeRatio())) {
            // With no ratio, the three comparison views keep the visibility the layout gives them.
            // The average-price text above has already been set either way.
            return;
        }
        // The ratio arrives as a string. An unparseable value returns here as well, before any
        // comparison view is made visible.
        float relativeRatio = 0;
        try {
            relativeRatio = Float.parseFloat(price.getRelativeRatio());
        } catch (NumberFormatException e) {
            return;
        }

        relativeRatioTitle.setVisibility(View.VISIBLE);
        relativeRatioText.setVisibility(View.VISIBLE);
        relativeRatioIcon.setVisibility(View.VISIBLE);

        DecimalFormat df = new DecimalFormat("0.00");
        int relativeColor;

        // The sign chooses colour and icon, while the text shows the absolute value with two
        // decimals. "-3.456" gives green, the down icon and "3.46%"; "12" gives red, up and
        // "12.00%"; "0" gives grey, the equal icon and "0.00%".
        if (relativeRatio > 0) {//小区均价大于下区均价(红色)
            relativeColor = Color.parseColor("#FFFF4400");
            IconFontUtil.setIconTextColor(this, "#FFFF4400", relativeRatioIcon, R.string.string_icon_pa_index_up);

        } else if (relativeRatio < 0) {//小区均价小于下区均价(绿色)
            relativeColor = Color.parseColor("#FF4CAF50");
            IconFontUtil.setIconTextColor(this, "#FF4CAF50", relativeRatioIcon, R.string.string_icon_pa_index_down);
        } else {//没有差异(灰色)
            relativeColor = Color.parseColor("#FF999999");
            IconFontUtil.setIconTextColor(this, "#FF999999", relativeRatioIcon, R.string.string_icon_pa_index_equels);
        }

        // The text colour is parsed from the same hex string handed to the icon in the chosen
        // branch, so the figure and the icon match.
        relativeRatioText.setTextColor(relativeColor);
        relativeRatioText.setText(df.format(Math.abs(relativeRatio)) + "%");

    }

    /**
     * 实际地址
     *
     * @param sub
     */
    @Override
    public void showAddress(String sub) {
        addressText.setText(sub);
    }

    /**
     * 基本信息
     *
     * @param data
     */
    @Override
    public void showInfo(CommunityDetailInfoBean data, boolean showDefault) {
        detailInfoVg.setVisibility(View.VISIBLE);
        // Clears earlier rows, so calling showInfo again replaces the block instead of appending
        // to it.
        baseInfoLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Two-column rows come first. Single-line rows are added only if the two-column pass did
        // not hit the four-row cap. When it does hit the cap, it adds the expand button and
        // returns false, which skips the second pass.
        showDefault = addInfoRows(data.getColumnsInfo(), showDefault, true, inflater);
        if (showDefault) {
            addInfoRows(data.getSingleLineInfo(), showDefault, false, inflater);
        }
    }
    /**
     * 房源信息各个条目列表
     */
    private boolean addInfoRows(ArrayList<HouseDetailInfoBean> list, boolean showDefault, boolean isDouble, LayoutInflater inflater) {

        // Returns showDefault, which turns false once the cap adds the expand button. A null or
        // empty list returns it unchanged.
        if (list != null && list.size() > 0) {
            // Counts only entries with a key. Keyless entries are skipped in the loop below and
            // must not shift which cell counts as the last one.
            int listSize = 0;
            for (HouseDetailInfoBean item : list) {
                if (!TextUtils.isEmpty(item.getKey())) {
                    listSize++;
                }
            }
            LinearLayout linearLayout = null;


            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //将线性均分
            int valueWidth = isDouble ? (ScreenUtils.getScreenWidth(this) - DensityUtil.dip2px(this, 144)) / 2 : ViewGroup.LayoutParams.MATCH_PARENT;
            // position indexes keyed entries only, starting at 0. It decides both where rows break
            // and whether the current cell is the last.
            int position = -1;
            for (HouseDetailInfoBean info : list) {
                if (!TextUtils.isEmpty(info.getKey())) {
                    position++;
                    // In collapsed mode the block is capped at four child rows. With ten keyed
                    // two-column entries, rows complete at positions 1, 3, 5 and 7. At position 8
                    // the count is 4, so the button is added and the loop stops with eight entries
                    // shown. Rows only complete at odd positions, so the check never drops a
                    // half-filled row.
                    if (baseInfoLayout.getChildCount() >= 4 && showDefault) {
                        addMoreInfoButton(inflater);
                        showDefault = false;
                        break;
                    }

                    // A new horizontal row starts at every even position in two-column mode, and
                    // at every entry in single-line mode.
                    if ((position % 2 == 0 && isDouble) || (!isDouble)) { //判断是否需要换行
                        linearLayout = new LinearLayout(this);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        //控制每行的布局
                        linearLayout.setLayoutParams(linearLayoutParams);
                        linearLayout.setPadding(0, DensityUtil.dip2px(this, 8), 0, 0);
                    }
                    // valueWidth splits the space left after 144 dp between two values. If
                    // dip2px(this, 144) returns 432 on a 1080 px screen, each value is (1080 −
                    // 432) / 2 = 324 px wide. Single-line values use MATCH_PARENT.
                    addInfoRow(info, linearLayout, inflater, valueWidth);

                    // A two-column row is added to the layout only after its second cell, or after
                    // the last keyed cell.
                    if (position % 2 == 0 && position != listSize - 1 && isDouble) { //判断是否需要换行
                        continue;
                    }
                    // In single-line mode this runs for every entry, one row each. With five keyed
                    // two-column entries, rows are added at positions 1, 3 and 4, and the last row
                    // holds a single cell.
                    baseInfoLayout.addView(linearLayout);
                }
            }
        }
        return showDefault;
    }

    /**
     * 基本信息中各个条目key、value
     */
    private void addInfoRow(HouseDetailInfoBean bean, LinearLayout linearLayout, LayoutInflater inflater, int valueWidth) {
        // Inflated against the row but not attached, then added at the end. The cast of the value
        // view's params requires that view to sit directly inside a LinearLayout in this item
        // layout.
        View baseInfoLayout = inflater.inflate(R.layout.layout_community_detail_base_info, linearLayout, false);
        TextView infoKeyTv = (TextView) baseInfoLayout.findViewById(R.id.community_detail_info_key);
        TextView infoValueTv = (TextView) baseInfoLayout.findViewById(R.id.community_detail_info_value);
        infoKeyTv.setText(bean.getKey());
        // A null or empty value becomes an empty string, so the key is still shown with a blank
        // value.
        infoValueTv.setText(!TextUtils.isEmpty(bean.getValue()) ? bean.getValue() : "");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) infoValueTv.getLayoutParams();
        layoutParams.width = valueWidth;
        infoValueTv.setLayoutParams(layoutParams);
        linearLayout.addView(baseInfoLayout);

    }

    /**
     * 基本信息展开按钮
     */
    private void addMoreInfoButton(LayoutInflater inflater) {
        ViewGroup moreInfoLl = (ViewGroup) inflater.inflate(R.layout.layout_house_detaill_more, baseInfoLayout, false);
        TextView moreInfoIcon = (TextView) moreInfoLl.findViewById(R.id.house_detail_more_icon);
        IconFontUtil.setIconTextColorSize(this, "#999999", 16, moreInfoIcon, R.string.string_icon_cj_down);
        moreInfoLl.setPadding(0, DensityUtil.dip2px(this, 8), 0, DensityUtil.dip2px(this, 8));
        baseInfoLayout.addView(moreInfoLl);
        moreInfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommunityDetailActivity.class);
                // Expanding rebuilds the block from presenter.getDetail().getBaseInfo(), not from
                // the data given to showInfo. Both passes use showDefault false, so there is no
                // cap and no new button. This requires the presenter's detail to be loaded when
                // the button is tapped.
                baseInfoLayout.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(CommunityDetailActivity.this);
                addInfoRows(presenter.getDetail().getBaseInfo().getColumnsInfo(), false, true, inflater);
                addInfoRows(presenter.getDetail().getBaseInfo().getSingleLineInfo(), false, false, inflater);
            }
        });
    }


    /**
     * 待售小区套数
     *
     * @param count
     */
    @Override
    public void setFollowCount(int count) {
        // Writes the on-sale count into the on-sale block with the 套 suffix; 8 shows as "8套".
        TextView saleCount = (TextView) onSaleVg.findViewById(R.id.community_on_sale_num);
        saleCount.setText(count + "套");
    }

    /**
     * 待租小区套数
     *
     * @param count
     */
    @Override
    public void showPhotoCount(int count) {
        // Writes the for-rent count into the rent block in the same N套 form.
        TextView rentCount = (TextView) communityOnRentVg.findViewById(R.id.community_on_rent_num);
        rentCount.setText(count + "套");
    }

    /**
     * 交易历史
     *
     * @param count
     */
    @Override
    public void showPriceTrend(int count) {
        // Writes the trade-history count into the history block in the same N套 form.
        TextView historyCount = (TextView) communityOnTradeHistoryVg.findViewById(R.id.community_trade_history_num);
        historyCount.setText(count + "套");
    }

    /**
     * 经纪人和小区描述
     *
     * @param description
     * @param evaluateUrl
     * @param agent
     */
    @Override
    public void showAgent(String description, String evaluateUrl, Agent agent) {

        communityDescriptionVg.setVisibility(View.VISIBLE);
        descriptionTitle.setText(getString(R.string.residential_description));//小区描述
        descriptionText.setText(description);
        TextView moreInfoIcon = (TextView) communityDescriptionVg.findViewById(R.id.house_detail_more_icon);
        IconFontUtil.setIconTextColorSize(this, "#999999", 16, moreInfoIcon, R.string.string_icon_cj_down);

        // Posted so that the line count is read after layout; before layout
        // TextView.getLineCount() returns 0, which would always hide the expander. Text over five
        // lines is cut to five with an end ellipsis and the expander is shown. collapseDescription
        // later lifts the limit.
        descriptionText.post(new Runnable() {
            @Override
            public void run() {
                if (descriptionText.getLineCount() > 5) {
                    descriptionMoreVg.setVisibility(View.VISIBLE);
                    descriptionText.setMaxLines(5);
                    descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    descriptionMoreVg.setVisibility(View.GONE);
                }
            }
        });

        // The evaluate link appears only with a URL. openEvaluation reads the URL again from the
        // presenter's detail rather than using this argument.
        if (!TextUtils.isEmpty(evaluateUrl)) {
            evaluateText.setVisibility(View.VISIBLE);
            evaluateIcon.setVisibility(View.VISIBLE);
        } else {
            evaluateText.setVisibility(View.GONE);
            evaluateIcon.setVisibility(View.GONE);
        }

        //经纪人
        if (agent == null || TextUtils.isEmpty(agent.getPhone())) {
            agentCard.setVisibility(View.GONE);
        } else {
            agentCard.setVisibility(View.VISIBLE);
            // The call icon gets its listener only when the card is shown. onClick sends this id
            // to callAgentPhone.
            callIcon.setOnClickListener(this);

            //经纪人头像
            if (!TextUtils.isEmpty(agent.getAvatar())) {
                // A URL loads with account_head as the placeholder; with no URL the same drawable
                // is set directly.
                ImageLoader.getInstance().withActivity(this).displayWithPlaceholder(agentAvatar, agent.getAvatar(), R.drawable.account_head);
            } else {
                agentAvatar.setImageResource(R.drawable.account_head);
            }

            //经纪人名称
            if (!TextUtils.isEmpty(agent.getName())) {
                agentName.setText(agent.getName());
            } else {
                agentName.setVisibility(View.GONE);
            }

            //经纪人经纪公司
            if (!TextUtils.isEmpty(agent.getSource())) {
                agentSource.setText(String.format(getString(R.string.esf_from), agent.getSource()));
            } else {
                agentSource.setVisibility(View.GONE);
            }
            // The divider is hidden only when the agent card is shown; when there is no agent it
            // keeps its current visibility.
            underDivider.setVisibility(View.GONE);
        }
    }


    /**
     * 周边
     *
     * @param nearBy
     */
    @Override
    public void showNearby(CommunityDetailNearByBean nearBy) {

        nearByVg.setVisibility(View.VISIBLE);
        nearByMap.setAddress(nearBy.getAddress());
        // Coordinates arrive as strings and are parsed at each use, longitude first. A non-numeric
        // value throws NumberFormatException out of this method.
        nearByMap.searchMetroNearby(Double.parseDouble(nearBy.getLng()), Double.parseDouble(nearBy.getLat()), true);
        // Uses the presenter's title, or an empty string when it has none.
        nearByMap.setTitle(!TextUtils.isEmpty(presenter.getTitle()) ? presenter.getTitle() : "");
        nearByMap.setMapCoordinates(Double.parseDouble(nearBy.getLng()), Double.parseDouble(nearBy.getLat()));

        nearByVg.setOnClickListener(new View.OnClickListener() {
            private JoinPoint.StaticPart mapClickPart;

            {
                // Built in an instance initializer because this anonymous listener holds the
                // StaticPart as an instance field, so each listener created here builds its own.
                Factory factory = new Factory("CommunityDetailActivity.java", getClass());
                mapClickPart = factory.makeSJP("method-call",
                        factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 570);
            }

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommunityDetailActivity.class);
                String[] pairs = {"XQID", String.valueOf(communityId)};
                // The join point carries the listener as this, no target, and the same event id
                // and pairs as the onEvent call that follows.
                JoinPoint point = Factory.makeJP(mapClickPart, this, null, "PA:CLICK_XQXQ_MAP", pairs);
                MarklessDetector.getInstance().beforeEventCall(point);
                HaofangStatisProxy.onEvent("PA:CLICK_XQXQ_MAP", pairs);
                // The event is logged before openMap, even when openMap returns early for lack of
                // nearby data.
                openMap();
            }
        });

        //配套图标
        setFacilityTexts();
        nearByDivider.setVisibility(View.GONE);
    }

    /**
     * Called from findViews, so the icon fields exist before showNearby reaches setFacilityTexts.
     */
    private void bindFacilityIcons() {
        //地铁
        metroIcon = (IconFontView) findViewById(R.id.activity_detail_location_metro);
        //公交
        busIcon = (IconFontView) findViewById(R.id.activity_detail_location_bus);
        //银行
        bankIcon = (IconFontView) findViewById(R.id.activity_detail_location_bank);
        //学校
        schoolIcon = (IconFontView) findViewById(R.id.activity_detail_location_school);
        //医院
        hospitalIcon = (IconFontView) findViewById(R.id.activity_detail_location_hospital);
        //购物
        shoppingIcon = (IconFontView) findViewById(R.id.activity_detail_location_shopping);
        //美食
        cateIcon = (IconFontView) findViewById(R.id.activity_detail_location_cate);

    }

    /**
     * Each icon first gets its glyph through setText, which replaces earlier content, then a
     * newline and a label appended at textSize. The label therefore sits under the glyph, and a
     * repeated call does not stack labels.
     */
    private void setFacilityTexts() {
        final int textSize = getResources().getDimensionPixelOffset(R.dimen.text_size_locatoin_facilities_dimen);
        //地铁
        metroIcon.setText(getResources().getString(R.string.string_icon_metro));
        IconFontUtil.appendSizedText("\n" + getString(R.string.metro), metroIcon, textSize);

        //公交
        busIcon.setText(getResources().getString(R.string.string_icon_new_bus));
        IconFontUtil.appendSizedText("\n" + getString(R.string.busline), busIcon, textSize);

        //银行
        bankIcon.setText(getResources().getString(R.string.string_icon_new_bank));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_bank), bankIcon, textSize);

        //学校
        schoolIcon.setText(getResources().getString(R.string.string_icon_school));
        IconFontUtil.appendSizedText("\n" + getString(R.string.school), schoolIcon, textSize);

        //医院
        hospitalIcon.setText(getResources().getString(R.string.string_icon_hospital));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_hospital), hospitalIcon, textSize);

        //购物
        shoppingIcon.setText(getResources().getString(R.string.string_icon_new_shopping));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_shopping), shoppingIcon, textSize);

        //美食
        cateIcon.setText(getResources().getString(R.string.string_icon_repast));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_delicious_food), cateIcon, textSize);

    }

    /**
     * 相关小区列表
     *
     * @param communities
     */
    @Override
    public void showSimilarList(final ArrayList<CommunityListItemEntity> communities) {
        recommendVg.setVisibility(View.VISIBLE);
        recommendTitle.setText(getString(R.string.community_recommend));
        // TextView.setTextSize(float) takes sp units, so the title is 24 sp.
        recommendTitle.setTextSize(24);
        recommendMore.setText(getString(R.string.see_more));
        recommendLayout.removeAllViews();
        // More than three entries shows the see-more link, which passes the whole list to the
        // related page. With five communities, three rows appear here and all five go to the
        // related page. With three or fewer, the link keeps its layout visibility.
        if (communities.size() > 3) {
            recommendMore.setVisibility(View.VISIBLE);
            recommendMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CommunityDetailActivity.class);
                    ARouter.getInstance()
                            .build("/view/communityRelated")
                            .withString("name", CommunityDetailActivity.this.presenter.getTitle())
                            .withParcelableArrayList("communityData", communities)
                            .navigation(CommunityDetailActivity.this);
                }
            });
        }

        LayoutInflater inflater = LayoutInflater.from(this);

        // Shows at most the first three entries; any rest is reached through the see-more link.
        for (int i = 0; i < communities.size(); i++) {
            if (i == 3) {
                break;
            }
            final CommunityListItemEntity entity = communities.get(i);
            View communityLayout = inflater.inflate(R.layout.item_community, recommendLayout, false);
            // Every recommended item is bound with its divider visible.
            bindCommunityItem(communityLayout, entity, true);
            communityLayout.setOnClickListener(new View.OnClickListener() {
                private JoinPoint.StaticPart recommendClickPart;

                {
                    Factory factory = new Factory("CommunityDetailActivity.java", getClass());
                    recommendClickPart = factory.makeSJP("method-call",
                            factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                            "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 656);
                }

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CommunityDetailActivity.class);
                    String[] pairs = {"XQID", String.valueOf(CommunityDetailActivity.this.communityId)};
                    JoinPoint point = Factory.makeJP(recommendClickPart, this, null, "PA:CLICK_XQXQ_RECOMMEND", pairs);
                    MarklessDetector.getInstance().beforeEventCall(point);
                    HaofangStatisProxy.onEvent("PA:CLICK_XQXQ_RECOMMEND", pairs);
                    // Opens the same route as this page with the recommended id. The new activity
                    // receives it through the "_id" injection, and the current page stays
                    // underneath.
                    ARouter.getInstance()
                            .build("/view/communityDetailNew")
                            .withInt("_id", entity.getId())
                            .navigation(CommunityDetailActivity.this);
                }
            });
            recommendLayout.addView(communityLayout);

        }
    }


    /**
     * 关联更多列表
     *
     * @param houses
     */
    @Override
    public void showImages(final ArrayList<OldHouseSmallImageItemBean> houses) {

        relateLayout.setVisibility(View.VISIBLE);
        // Same rule as showSimilarList: more than three houses shows a more link that passes the
        // whole list, and at most three rows are built here.
        if (houses.size() > 3) {
            relateMore.setVisibility(View.VISIBLE);
            relateMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CommunityDetailActivity.class);
                    ARouter.getInstance()
                            .build("/view/communityRelated")
                            .withString("name", CommunityDetailActivity.this.presenter.getTitle())
                            .withParcelableArrayList("oldHouseData", houses)
                            .navigation(CommunityDetailActivity.this);
                }
            });
        }

        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < houses.size(); i++) {
            if (i == 3) {
                break;
            }
            final OldHouseSmallImageItemBean house = houses.get(i);
            View oldLayout = inflater.inflate(R.layout.item_old_house, relateContent, false);
            bindOldHouseItem(oldLayout, house, true);
            oldLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CommunityDetailActivity.class);
                    // Opens the second-hand house detail with the house id and house type.
                    ARouter.getInstance()
                            .build("/view/secondHandDetail")
                            .withInt("_id", house.id)
                            .withInt("_type", house.houseType)
                            .navigation(CommunityDetailActivity.this);
                }
            });
            relateContent.addView(oldLayout);

        }

    }

    private void bindOldHouseItem(View itemView, OldHouseSmallImageItemBean house, boolean isShowDivider) {
        PuzzleView houseCover = (PuzzleView) itemView.findViewById(R.id.oldHouseCover);
        TextView title = (TextView) itemView.findViewById(R.id.oldHouseTitle);
        TextView houseInfo = (TextView) itemView.findViewById(R.id.oldHouseInfoText);
        TextView price = (TextView) itemView.findViewById(R.id.oldHousePriceText);
        TextView commonPrice = (TextView) itemView.findViewById(R.id.oldHouseCommonText);
        LinearLayout housePriceChangeBtn = (LinearLayout) itemView.findViewById(R.id.btn_corner_nb);
        IconFontView housePriceChangeIcon = (IconFontView) itemView.findViewById(R.id.icon_corner_nb);
        TextView priceChangeText = (TextView) itemView.findViewById(R.id.tv_label);
        TextView address = (TextView) itemView.findViewById(R.id.oldHouseInfoAddressText);
        // 推荐理由
        TextView tvRecommendReason = (TextView) itemView.findViewById(R.id.tv_recommend_reason);

        houseCover.setImages(house.picUrls);

        title.setText(house.title);

        // Layout and area are joined with " · " only when both exist. "2BR" and "80m²" give "2BR ·
        // 80m²"; an area alone gives just "80m²".
        StringBuilder houseSb = new StringBuilder();
        if (!TextUtils.isEmpty(house.layout)) {
            houseSb.append(house.layout);
        }
        if (!TextUtils.isEmpty(house.area)) {
            if (!TextUtils.isEmpty(houseSb.toString())) { //如果上面有了户型
                houseSb.append(" · ");
            }
            houseSb.append(house.area);
        }
        houseInfo.setText(houseSb.toString());
        price.setText(house.price);

        // These items never show the price-change icon or label.
        housePriceChangeIcon.setVisibility(View.GONE);
        priceChangeText.setVisibility(View.GONE);

        address.setText(!TextUtils.isEmpty(house.location) ? house.location : "");
        commonPrice.setText(!TextUtils.isEmpty(house.unitPrice) ? house.unitPrice : "");

        // The null check lets this binder work with item layouts that lack the reason view. When
        // the view is present, it is hidden for an empty reason.
        if (null != tvRecommendReason) {
            if (TextUtils.isEmpty(house.recommendReason)) {
                tvRecommendReason.setVisibility(View.GONE);
            } else {
                tvRecommendReason.setVisibility(View.VISIBLE);
                tvRecommendReason.setText(house.recommendReason);
            }
        }


    }


    /**
     * 底部关注更多
     *
     * @param followed
     */
    @Override
    public void showDescription(String followed) {
        // Shows the bottom common layout, whose taps onClick routes to callAgentPhone. It also
        // restyles the follow area with the theme background and the major text colour.
        commonLayout.setVisibility(View.VISIBLE);
        followLayout.setBackgroundResource(R.color.hfstd_color_theme_background);
        followText.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
    }

    private void bindCommunityItem(View itemView, CommunityListItemEntity entity, boolean isShowDivider) {

        PuzzleView houseCover = (PuzzleView) itemView.findViewById(R.id.xqHouseCover);
        TextView xqName = (TextView) itemView.findViewById(R.id.xqName);
        TextView xqLocation = (TextView) itemView.findViewById(R.id.xqLocation);
        TextView xqDec = (TextView) itemView.findViewById(R.id.xqDec);
        TextView xqPrice = (TextView) itemView.findViewById(R.id.xqPrice);
        View divider = itemView.findViewById(R.id.xqDivider);

        houseCover.setImages(entity.getPicUrls());
        xqName.setText(!TextUtils.isEmpty(entity.getTitle()) ? entity.getTitle() : "");
        xqLocation.setText(presenter.joinNames("-", " ", entity.getRegion(), entity.getSection()));
        xqDec.setText(!TextUtils.isEmpty(entity.getDesc()) ? entity.getDesc() : "");
        // Price and unit are concatenated only when a price exists. Price "52000" with unit "/m²"
        // shows "52000/m²"; an empty price shows nothing.
        xqPrice.setText(!TextUtils.isEmpty(entity.getPrice()) ? entity.getPrice() + entity.getUnit() : "");
        divider.setVisibility(isShowDivider ? View.VISIBLE : View.GONE);

    }


    /**
     * 滑动具体响应
     *
     * @param v
     * @param scrollX
     * @param scrollY
     * @param oldScrollX
     * @param oldScrollY
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // There are three bands. Past fadeEndPx, the title and line are opaque and the icons grey.
        // Between the bounds, alpha rises linearly. At or below fadeStartPx, both are transparent
        // and the icons white. In the middle band the icon colours keep whatever the last band
        // set.
        if (scrollY > fadeEndPx) {
            titleText.setAlpha(1);
            titleLine.setAlpha(1);
            backIcon.setTextColor(0xff666666);
            shareIcon.setTextColor(0xff666666);
        } else if (scrollY > fadeStartPx) {
            // With density 3 the bounds are 460.8 and 768. A scrollY of 614 gives (614 − 460.8) /
            // 307.2 ≈ 0.5.
            float alpha = (scrollY - fadeStartPx) * 1.0F / (fadeEndPx - fadeStartPx);
            titleText.setAlpha(alpha);
            titleLine.setAlpha(alpha);
        } else {
            titleText.setAlpha(0);
            titleLine.setAlpha(0);
            backIcon.setTextColor(Color.WHITE);
            shareIcon.setTextColor(Color.WHITE);
        }
    }

    /**
     * 关注设置
     *
     * @param followed
     */
    @Override
    public void setFollowed(boolean followed) {
        if (followed) {
            followIcon.setText(R.string.string_icon_followed);
            followText.setText(getString(R.string.nbs_already_care));
        } else {
            followText.setText(getString(R.string.nbs_care));
            followIcon.setText(R.string.string_icon_follow);
        }

        // The icon colour changes only when the loaded detail has an agent with a phone. Otherwise
        // only the glyph switches and the colour stays as it was.
        if (presenter != null && presenter.getDetail() != null && presenter.getDetail().getAgent() != null && !TextUtils.isEmpty(presenter.getDetail().getAgent().getPhone())) {
            if (followed) {
                followIcon.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
            } else {
                followIcon.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
            }
        }
        // The tag is the follow state that toggleCollect reads. Until this method runs the tag is
        // null, and a logged-in follow tap does nothing.
        followText.setTag(followed);

        // Completes a follow begun while logged out. toggleCollect set collectPending before
        // routing to login, so when the user is logged in and not yet following, the follow
        // request is sent and logged here. lastFollowClickTime is stamped, so an immediate tap is
        // throttled.
        if (collectPending && app.isLoggedIn() && !followed) {
            lastFollowClickTime = System.currentTimeMillis();
            toggleCollect();
            String[] pairs = {"XQID", String.valueOf(communityId)};
            JoinPoint point = Factory.makeJP(followCollectPart, this, null, "PA:PUBLIC_CLICK_COLLECT", pairs);
            MarklessDetector.getInstance().beforeEventCall(point);
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT", pairs);
        }

        // Cleared on every call, so a pending follow is tried at most once, even if the user
        // already followed or still is not logged in.
        collectPending = false;
    }

    /**
     * 分享
     *
     * @param title
     * @param content
     * @param url
     * @param imageUrl
     */
    @Override
    public void share(String title, String content, String url, String imageUrl) {
        // Logs the share event with this community's id under the FYID key, then hands title,
        // content, link and image to ShareDelegate.
        String[] pairs = {"FYID", String.valueOf(communityId)};
        JoinPoint point = Factory.makeJP(sharePart, this, null, "PA:PUBLIC_CLICK_SHARE", pairs);
        MarklessDetector.getInstance().beforeEventCall(point);
        HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SHARE", pairs);
        ShareDelegate.getInstance(this)
                .setTitle(title)
                .setContent(content)
                .setUrl(url)
                .setImageUrl(imageUrl)
                .share();
    }


    //其他事件响应

    /**
     * 点击展开全部
     */
    void collapseDescription() {
        // Lifts the five-line cap that showAgent's posted check sets. At 999 lines the whole
        // description fits, and the expander is hidden.
        descriptionText.setMaxLines(999);
        descriptionMoreVg.setVisibility(View.GONE);
    }

    /**
     * 收藏
     */
    void toggleCollect() {
        if (app.isLoggedIn()) {
            // A logged-in tap does nothing until setFollowed has stored a Boolean tag.
            if (followText.getTag() != null) {
                // True means the community is followed, so the tap unfollows; false means it
                // follows. Both requests carry the user id and token from app, and each logs its
                // own event.
                if ((boolean) followText.getTag()) {
                    presenter.requestUnfollow(communityId, app.getUserId(), app.getToken());
                    String[] pairs = {"XQID", String.valueOf(communityId)};
                    JoinPoint point = Factory.makeJP(collectCancelPart, this, null, "PA:PUBLIC_CLICK_COLLECT_CANCEL", pairs);
                    MarklessDetector.getInstance().beforeEventCall(point);
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT_CANCEL", pairs);
                } else {
                    presenter.requestFollow(communityId, app.getUserId(), app.getToken());
                    String[] pairs = {"XQID", String.valueOf(communityId)};
                    JoinPoint point = Factory.makeJP(collectPart, this, null, "PA:PUBLIC_CLICK_COLLECT", pairs);
                    MarklessDetector.getInstance().beforeEventCall(point);
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT", pairs);
                }

            }
        } else {
            // When logged out, the follow intent is remembered and the login check route opens.
            // The follow is only sent later, by setFollowed once a login is seen.
            collectPending = true;
            ARouter.getInstance()
                    .build("/service/checkLogin")
                    .navigation(this);
        }
    }

    /**
     * 分享
     */
    void openShareMenu() {
        // Only asks the presenter to reload. The share sheet is opened by share(...), which
        // nothing in this class calls directly.
        presenter.reload();
    }

    /**
     * 待售
     */
    void openOnSaleList() {
        // Each list opener returns until the detail has loaded, since it passes
        // presenter.getTitle() on.
        if (presenter.getDetail() == null) {
            return;
        }
        String[] pairs = {"XQID", String.valueOf(communityId)};
        JoinPoint point = Factory.makeJP(onSalePart, this, null, "PA:CLICK_XQXQ_ONSALE", pairs);
        MarklessDetector.getInstance().beforeEventCall(point);
        HaofangStatisProxy.onEvent("PA:CLICK_XQXQ_ONSALE", pairs);
        SecondHandHouseListParamBuilder param = new SecondHandHouseListParamBuilder();
        param.setKeyword(presenter.getTitle());
        // The community filter is set only when the presenter reports a positive community id, but
        // the value set is this activity's communityId. The keyword is always the title.
        if (presenter.getCommunityId() >0){
            param.setCommunity(communityId);
        }

        ARouter.getInstance()
                .build("/view/secondHandList")
                .withInt("_id", communityId)
                .withString("_keyWord", presenter.getTitle())
                .withBoolean("_from", true)
                .withObject("search_param", param)
                .navigation(CommunityDetailActivity.this);
    }

    /**
     * 待租
     */
    void openOnRentList() {
        if (presenter.getDetail() == null) {
            return;
        }
        RentHouseListParamBuilder param = new RentHouseListParamBuilder();
        param.setCommunity(communityId);
        ARouter.getInstance()
                .build("/view/rentingList")
                .withSerializable("search_param", param)
                .withInt("_rentStyle", 1)
                .withBoolean("is_from_detail", true)
                .withBoolean("_from", true)
                .withString("_keyWord", presenter.getTitle())
                .navigation(CommunityDetailActivity.this);

    }
    /**
     * 历史成交
     */
    void openTradeHistory() {
        if (presenter.getDetail() == null) {
            return;
        }

        // Unlike the other routes in this class, this one navigates without the activity as
        // context.
        ARouter.getInstance()
                .build("/view/communityDetailHistory")
                .withInt("_id", communityId)
                .withString("_keyWord", presenter.getTitle())
                .navigation();
    }

    /**
     * 关闭Activity
     */
    void closeActivity() {
        finish();
    }


    /**
     * 周边点击地图
     *
     * 标题、坐标、配套设施
     */
    private void openMap() {

        MapShowItem mapShowItem = null;
        Bundle bundle = null;
        // Needs both the loaded detail and its nearby block; without either, the map is not
        // opened.
        if (presenter.getDetail()==null || presenter.getDetail().getNearBy() == null) {
            return;
        } else {
            // The map centre carries this community's id, its name from the detail and the nearby
            // coordinates as strings, with longitude before latitude as in showNearby.
            mapShowItem = new MapShowItem(communityId, presenter.getDetail().getCommunityName(), new GeoBean(presenter.getDetail().getNearBy().getLng(), presenter.getDetail().getNearBy().getLat()));
        }
        bundle = new Bundle();
        bundle.putParcelable("center_item", mapShowItem);
        bundle.putInt("type", 4);
        bundle.putBoolean("is_show_navigation_bar", true);
        bundle.putInt("condition", 0);

        ARouter.getInstance()
                .build("/view/mapDetail")
                .with(bundle)
                .navigation(CommunityDetailActivity.this);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //在这里只处理分享的返回结果
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showEmpty() {
        // An empty detail closes the page instead of showing an empty state.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because initPresenter runs only if the aspect proceeded into onCreateBody.
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Called by CommunityDetailActivity_ each time its setContentView has bound the views. The
     * detail is already requested in initPresenter; this only points the fields at the current
     * view tree and wires it again, so results that arrive later land in the views on screen.
     */
    void loadData() {
        findViews();
        bindClickListeners();
        initScroll();
    }

    void onBackClick() {
        closeActivity();
    }

    void onShareClick() {
        openShareMenu();
    }

    void onDescriptionMoreClick() {
        collapseDescription();
    }

    void onOnSaleClick() {
        openOnSaleList();
    }

    void onOnRentClick() {
        openOnRentList();
    }

    void onFollowClick() {
        // Goes through onClick with followLayout, whose id selects the follow case, so the login
        // check and the 5000 ms throttle apply.
        onClick(followLayout);
    }

    /**
     * Finds views by id each time instead of using the cached fields, so after loadData the
     * listeners land on the current view tree. The agent call icon is wired separately, in
     * showAgent.
     */
    private void bindClickListeners() {
        findViewById(R.id.rent_house_detail_description_more_ll).setOnClickListener(this);
        findViewById(R.id.house_detail_follow_ll).setOnClickListener(this);
        findViewById(R.id.house_detail_common_ll).setOnClickListener(this);
        findViewById(R.id.rent_house_detail_share).setOnClickListener(this);
        findViewById(R.id.community_on_sale_vg).setOnClickListener(this);
        findViewById(R.id.community_on_rent_vg).setOnClickListener(this);
        findViewById(R.id.community_on_trade_histroy_vg).setOnClickListener(this);
        findViewById(R.id.rent_house_detail_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rent_house_detail_back:
                closeActivity();
                return;
            case R.id.rent_house_detail_share:
                openShareMenu();
                return;
            case R.id.ifv_house_detail_evaluate:
            case R.id.tv_house_detail_evaluate:
                openEvaluation();
                return;
            case R.id.house_detail_common_ll:
            case R.id.ifv_detail_call:
                callAgentPhone();
                return;
            case R.id.house_detail_follow_ll:
                // When logged out, toggleCollect only stores the pending follow and opens login,
                // so no throttle applies. When logged in, the first tap toggles, and later taps
                // within 5000 ms of the last toggle only show a toast.
                if (!app.isLoggedIn()) {
                    toggleCollect();
                } else {
                    // Example: taps at 0 s, 3 s and 6 s toggle, warn, then toggle. A warned tap
                    // leaves lastFollowClickTime unchanged.
                    if (lastFollowClickTime == 0) {
                        toggleCollect();
                        lastFollowClickTime = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - lastFollowClickTime < 5000) {
                            showToast(getString(R.string.esf_frequent_operation));
                        } else {
                            toggleCollect();
                            lastFollowClickTime = System.currentTimeMillis();
                        }
                    }
                }
                return;
            case R.id.rent_house_detail_description_more_ll:
                collapseDescription();
                return;
            case R.id.community_on_sale_vg:
                openOnSaleList();
                return;
            case R.id.community_on_rent_vg:
                openOnRentList();
                return;
            case R.id.community_on_trade_histroy_vg:
                openTradeHistory();
                return;
            default:
        }

    }

    /**
     * 拨打电话
     */
    private void callAgentPhone() {
            // Dialing needs the presenter, its detail, an agent and a non-empty phone, the same
            // condition showAgent uses to show the card.
            if (presenter == null || presenter.getDetail() == null || presenter.getDetail().getAgent() == null || TextUtils.isEmpty(presenter.getDetail().getAgent().getPhone())) {
                return;
            }

            final String phone = presenter.getDetail().getAgent().getPhone();
            // Logs the detail's own id rather than communityId, before the user has confirmed.
            String[] pairs = {"FYID", String.valueOf(presenter.getDetail().getId())};
            JoinPoint point = Factory.makeJP(phoneCallPart, this, null, "PA:CLICK_XQ_PHONE", pairs);
            MarklessDetector.getInstance().beforeEventCall(point);
            HaofangStatisProxy.onEvent("PA:CLICK_XQ_PHONE", pairs);
            // Commas in the number are shown as 转 in the confirmation text, but the raw number is
            // what gets dialed.
            createWarningDialog("", String.format(getString(R.string.nbs_maketelephone_sure), phone.replace(",", "转")),
                    getString(R.string.maketelephone_sure), getString(R.string.cancel), true, new DialogInterface.OnClickListener() {
                        private JoinPoint.StaticPart dialCallPart;

                        {
                            Factory factory = new Factory("CommunityDetailActivity.java", getClass());
                            dialCallPart = factory.makeSJP("method-call",
                                    factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                    "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1045);
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Logged only after the user confirms, with the phone added to the
                            // pairs. presenter.getDetail() is read again when the button is
                            // tapped.
                            String[] dialPairs = {"FYID", String.valueOf(presenter.getDetail().getId()), "PHONE", phone};
                            JoinPoint dialPoint = Factory.makeJP(dialCallPart, this, null, "PA:CLICK_XQ_BDDH", dialPairs);
                            MarklessDetector.getInstance().beforeEventCall(dialPoint);
                            HaofangStatisProxy.onEvent("PA:CLICK_XQ_BDDH", dialPairs);
                            // Utils.callPhone receives the number as stored, with commas kept.
                            Utils.callPhone(CommunityDetailActivity.this, phone);
                        }
                    }, null);

    }

    /**
     * 打开居住指数
     */
    private void openEvaluation() {
        // The route opens only when the loaded detail has an evaluation URL.
        if (presenter == null || presenter.getDetail() == null || TextUtils.isEmpty(presenter.getDetail().getCommunityEvaluationUrl())) {
            return;
        }
        ARouter.getInstance()
                .build("/view/webview")
                .withString("title", getString(R.string.community_evaluate))
                .withString("_url", presenter.getDetail().getCommunityEvaluationUrl())
                .navigation(CommunityDetailActivity.this);
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable is thrown
        // as is, not wrapped, and callers need no throws clause. The RuntimeException return type
        // is never produced.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach Activity.onCreate through an instance, since a static
     * method cannot call super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
