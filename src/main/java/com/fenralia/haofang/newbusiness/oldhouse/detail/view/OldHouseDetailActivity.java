/*
 * Shows the detail page of one second-hand house and wires its actions. onCreate runs the page
 * body through PermissionAspect, which leads to onCreateBody: super.onCreate, setContentView,
 * findViews, then initPage. initPage creates the presenter with this activity as its view and
 * starts the detail, album and similar-listing loads, plus the disclaimer for houseType 2. The
 * OldHouseContract.OldHouseDetailView setters fill and show each section, and click handlers read
 * loaded data back through presenter.getDetail(). Follow state is shared by setFollowed,
 * onFollowClick and onClick through the tag on followText, pendingCollect, lastFollowClickTime and
 * bottomMode, and onResume rechecks it on every return.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.gotye.api.GotyeUser;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.community.HouseDetailInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.fenralia.haofang.api.entity.map.MapShowItem;
import com.fenralia.haofang.api.entity.oldhouse.Agent;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseAgencyPriceTrend;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetailAgency;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetailAgentsDes;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetailIntelligence;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.message.newmsg.MessageCenterActivity;
import com.fenralia.haofang.business.usercenter.HistoryUtils;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.common.AlbumAdapter;
import com.fenralia.haofang.newbusiness.common.MapNearbyView;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.newbusiness.oldhouse.detail.contract.OldHouseContract;
import com.fenralia.haofang.newbusiness.oldhouse.detail.presenter.OldHouseDetailPresenterImpl;
import com.fenralia.haofang.newbusiness.oldhouse.detail.util.Utils;
import com.fenralia.haofang.newbusiness.oldhouse.detail.view.adapter.AgentListAdapter;
import com.fenralia.haofang.newbusiness.oldhouse.detail.view.adapter.DescriptionAdapter;
import com.fenralia.haofang.newbusiness.oldhouse.detail.view.adapter.SimilarAdapter;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.TipsDialogFragment;
import com.fenralia.haofang.newbusiness.oldhouse.list.view.OldHouseListActivity;
import com.fenralia.haofang.nps.NPSUtil;
import com.fenralia.haofang.nps.NpsManager;
import com.fenralia.haofang.nps.ViewPresenter.NpsPresenter;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.CircleView;
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.LinearLayoutManager;
import com.fenralia.haofang.widget.NestedGridView;
import com.fenralia.haofang.widget.SpannableStringUtil;
import com.fenralia.haofang.widget.photoview.FullImageItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 二手房详情
 */
@Route(path = "/view/secondHandDetail")
@Instrumented
public class OldHouseDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
    NestedScrollView.OnScrollChangeListener,
    View.OnClickListener,
    StatEventKeyConfig.OldHouseDetailStatInterface,
    AlbumAdapter.OnAlbumItemClickListener,
    OldHouseContract.OldHouseDetailView,
    SectionTitle.OnMoreClickListener,
    NestedGridView.OnItemClickListener {

    /**
     * Filled from the intent key "_id" by OldHouseDetailActivity$$ARouter$$Autowired.inject and
     * passed to the presenter loads, the follow calls and several statistics events.
     */
    @Autowired(name = "_id")
    int houseId;
    /**
     * When non-empty, this chat id forces the consult button on in setContactButtons and is used
     * instead of the detail's chat id in showContactDialog.
     */
    @Autowired(name = "im_chat_id")
    String imChatId;
    /**
     * Read from "_type"; code below treats 1 and 2 differently (disclaimer load, area text size,
     * call handling, message checks), and it is sent as the TYPE statistics value.
     */
    @Autowired(name = "_type")
    int houseType;

    //TitleBar
    private NestedScrollView scrollView;
    private IconFontView backButton;
    TextView titleText;
    private View titleDivider;
    private IconFontView shareButton;
    private IconFontView messageButton;
    private IconFontView messageBadge;

    //标题、图片
    ViewGroup infoRoot;
    TextView infoTitle;
    private ViewGroup locationRoot; //带图标的地址
    private FlowLayout tagFlowLayout;
    private ViewGroup imageRoot;
    private ViewPager imagePager;
    /**
     * Shows the 1-based image position over the image count; set by showAlbum and onPageSelected.
     */
    TextView imageIndexText;
    //房屋基本信息
    TextView houseIdText;
    ViewGroup houseStyleRoot;
    TextView priceText;
    TextView layoutText;
    TextView areaText;
    ViewGroup allInfoRoot;
    TextView unitPriceText;
    // 基本信息（左右列表）,
    ViewGroup baseInfoGroup;
    // 基本信息（上下列表）
    private ViewGroup togetherInfoGroup;
    //经纪人
    LinearLayout agentContainer;
    private RecyclerView agentRecycler;
    //经纪人描述
    private LinearLayout descriptionContainer;
    private NestedGridView descriptionList;
    //信息局
    private LinearLayout bureauRoot;
    private LinearLayout bureauAgencyListRoot;
    private LineChart lineChart;
    //房源描述
    ViewGroup descriptionRoot;
    TextView descriptionText;
    ViewGroup descriptionMoreLayout;
    //附近配套和房源位置
    LinearLayout nearbyContainer;
    SectionTitle nearbyTitle;
    MapNearbyView nearbyView;
    //推荐房源
    LinearLayout similarContainer;
    SectionTitle similarTitle;
    NestedGridView similarList;
    //免责声明
    TextView disclaimerText;

    //底部
    private ViewGroup bottomBar;
    ViewGroup followLayout;
    TextView followIcon;
    TextView followText;
    ViewGroup callLayout;
    TextView callIcon;
    TextView callText;
    private ViewGroup commonLayout;
    TextView commonText;

    private IconFontView metroIcon;
    private IconFontView busIcon;
    private IconFontView bankIcon;
    private IconFontView schoolIcon;
    private IconFontView hospitalIcon;
    private IconFontView shoppingIcon;
    private IconFontView cateIcon;

    // 由 OldHouseDetailActivity_ 绑定（生成子类使用的视图名）
    NpsPresenter npsPresenter;
    NestedScrollView oldHouseScroll;
    IconFontView backIcon;
    View titleDivide;
    IconFontView shareIcon;
    IconFontView messageIcon;
    IconFontView messageNumIcon;
    ViewGroup infoLocation;
    com.norronia.android.library.widget.FlowLayout infoTagLayout;
    ViewGroup imageViewPagerRoot;
    ViewPager imageViewPager;
    IconFontView priceTipIcon;
    ViewGroup timeGroup;
    TextView timeText;
    ViewGroup addressGroup;
    TextView addressText;
    SectionTitle agentTitle;
    NestedGridView agentList;
    ViewGroup bottomLayout;

    /**
     * Created with no images in each initAlbumPager call; showAlbum supplies the URLs later.
     */
    private AlbumAdapter albumAdapter;
    /**
     * Null until initPage runs, which is how initViews tells the first call from onCreateBody
     * apart from a later one.
     */
    private OldHouseContract.OldHouseDetailPresenter presenter;
    private SimilarAdapter similarAdapter;

    /**
     * Set by showAlbum; onItemClick(int) opens the album only when this list is non-empty.
     */
    private List<String> imageUrls;
    /**
     * Scroll offsets in pixels where the title bar starts fading in and where it becomes fully
     * opaque; set in initAlbumPager and read by onScrollChange.
     */
    private float fadeStartPx;
    private float heroHeightPx;

    /**
     * Running count changed by IM events in onEventMainThread; it is never decremented below 0.
     */
    int unreadMessageCount = 0;
    /**
     * Set only in the follow-only branch of setContactButtons and never cleared; while true the
     * follow icon is drawn white.
     */
    private boolean bottomMode;
    /**
     * Set when a follow is requested while logged out; the next setFollowed call performs the
     * follow if the user is then logged in and the house is not yet followed, and clears the flag
     * either way.
     */
    private boolean pendingCollect = false;

    /**
     * Reports the start and end of the activity trace around the body, which runs inside
     * PermissionAspect.onActivityCreate as an OldHouseDetailActivity$AjcClosure1 holding this
     * activity, the Bundle and the join point. If the aspect never proceeds with the closure,
     * onCreateBody and so setContentView are skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      try {
        ActivityInfo.startTraceActivity(getClass().getName());
        JoinPoint joinPoint = Factory.makeJP(onCreateExecutionPoint, this, this, savedInstanceState);
        PermissionAspect permissionAspect = PermissionAspect.getInstance();
        // Element order must match the casts in OldHouseDetailActivity$AjcClosure1.run.
        Object[] closureArgs = new Object[]{this, savedInstanceState, joinPoint};
        permissionAspect.onActivityCreate(new OldHouseDetailActivity$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        ActivityInfo.endTraceActivity(getClass().getName());
      } catch (Throwable throwable) {
        // Any Throwable, checked or not, leaves onCreate unchanged through rethrow.
        throw rethrow(throwable);
      }
    }
    /**
     * Static description of the onCreate execution join point, built once in the static block and
     * passed to Factory.makeJP on each onCreate.
     */
    private static final JoinPoint.StaticPart onCreateExecutionPoint;
    static {
      // Runs once when the class loads, so the static part exists before the first onCreate.
      Factory factory=new Factory("OldHouseDetailActivity.java",OldHouseDetailActivity.class);
      onCreateExecutionPoint=factory.makeSJP("method-execution",factory.makeMethodSig("4","onCreate","com.fenralia.haofang.newbusiness.oldhouse.detail.view.OldHouseDetailActivity","android.os.Bundle","savedInstanceState","","void"),200);
    }

    /**
     * Binds the fields to the current content view, so it must run after setContentView; initViews
     * calls it again to rebind after a later setContentView. Every id here must exist in the
     * layout, since later setters call methods on these fields without null checks.
     */
    @Override
    protected void findViews() {
        // Runs the base class's view lookup before this class's own.
        super.findViews();
        scrollView = (NestedScrollView) findViewById(R.id.oldHouseScroll);
        backButton = (IconFontView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.titleText);
        titleDivider = findViewById(R.id.titleDivide);
        shareButton = (IconFontView) findViewById(R.id.share);
        messageButton = (IconFontView) findViewById(R.id.message);
        messageBadge = (IconFontView) findViewById(R.id.message_num);
        infoRoot = (ViewGroup) findViewById(R.id.rent_house_detail_info_root);
        infoTitle = (TextView) findViewById(R.id.rent_house_detail_info_title);
        locationRoot = (ViewGroup) findViewById(R.id.rent_house_detail_info_location);
        tagFlowLayout = (FlowLayout) findViewById(R.id.rent_house_detail_info_tag);
        imageRoot = (ViewGroup) findViewById(R.id.image_viewpager_root);
        imagePager = (ViewPager) findViewById(R.id.image_viewpager);
        imageIndexText = (TextView) findViewById(R.id.house_img_current_index);
        houseIdText = (TextView) findViewById(R.id.house_id);
        houseStyleRoot = (ViewGroup) findViewById(R.id.house_style_root);
        priceText = (TextView) findViewById(R.id.priceText);
        layoutText = (TextView) findViewById(R.id.layoutText);
        areaText = (TextView) findViewById(R.id.areaText);
        allInfoRoot = (ViewGroup) findViewById(R.id.house_detail_all_info_root);
        unitPriceText = (TextView) findViewById(R.id.unitPriceText);
        baseInfoGroup = (ViewGroup) findViewById(R.id.house_detail_base_info_vg);
        togetherInfoGroup = (ViewGroup) findViewById(R.id.house_detail_together_info_vg);
        agentContainer = (LinearLayout) findViewById(R.id.agentContainer);
        agentRecycler = (RecyclerView) findViewById(R.id.agentRv);
        descriptionContainer = (LinearLayout) findViewById(R.id.descriptionContainer);
        descriptionList = (NestedGridView) findViewById(R.id.descriptionList);
        bureauRoot = (LinearLayout) findViewById(R.id.information_bureau_root);
        bureauAgencyListRoot = (LinearLayout) findViewById(R.id.information_bureau_agency_list_root);
        lineChart = (LineChart) findViewById(R.id.lineChart);
        descriptionRoot = (ViewGroup) findViewById(R.id.rent_house_detail_description_root);
        descriptionText = (TextView) findViewById(R.id.rent_house_detail_description_rv);
        descriptionMoreLayout = (ViewGroup) findViewById(R.id.rent_house_detail_description_more_ll);
        nearbyContainer = (LinearLayout) findViewById(R.id.nearbyContainer);
        nearbyTitle = (SectionTitle) findViewById(R.id.nearbyTitle);
        nearbyView = (MapNearbyView) findViewById(R.id.nearbyView);
        similarContainer = (LinearLayout) findViewById(R.id.similarContainer);
        similarTitle = (SectionTitle) findViewById(R.id.similarTitle);
        similarList = (NestedGridView) findViewById(R.id.similarList);
        disclaimerText = (TextView) findViewById(R.id.disclaimerText);
        bottomBar = (ViewGroup) findViewById(R.id.old_house_detail_bottom);
        followLayout = (ViewGroup) findViewById(R.id.house_detail_follow_ll);
        followIcon = (TextView) findViewById(R.id.house_detail_follow_icon);
        followText = (TextView) findViewById(R.id.house_detail_follow_text);
        callLayout = (ViewGroup) findViewById(R.id.house_detail_call_ll);
        callIcon = (TextView) findViewById(R.id.house_detail_call_icon);
        callText = (TextView) findViewById(R.id.house_detail_call_tv);
        commonLayout = (ViewGroup) findViewById(R.id.house_detail_common_ll);
        commonText = (TextView) findViewById(R.id.house_detail_common_tv);
        findLocationIcons();
    }
    /**
     * Page body run by the closure. super.onCreate must come before setContentView, findViews
     * needs the inflated layout, and initPage uses the fields that findViews sets.
     */
    static final void onCreateBody(OldHouseDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint){
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_old_house_detail);
        activity.findViews();
        activity.initPage();
    }

    /**
     * Lets the static onCreateBody reach BaseActivity.onCreate, which it cannot call through super
     * itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 原样抛出环绕通知中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so this cast lets a checked
        // Throwable escape without being declared. The method never returns; its RuntimeException
        // return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Order matters: the views get icons, click listeners and an empty album adapter first, and
     * the presenter must exist before loadHouseData uses it. EventBus registration here is undone
     * in onDestroy.
     */
    protected void initPage() {
        setLocationIcons();
        bindClicks();
        initAlbumPager();
        if (!TextUtils.isEmpty(imChatId)) {
            showCommunityLink = false;
        }
        presenter = new OldHouseDetailPresenterImpl(this);
        scrollView.setOnScrollChangeListener(this);
        loadHouseData();

        EventBus.getDefault().register(this);
        // The NPS type is set to 5 (house detail) only when it is currently 0, so an existing
        // non-zero value is kept.
        if (NpsManager.getInstance().getNpsType() == 0) {
            NpsManager.getInstance().setNpsType(5);
        }
        NPSUtil.addDetailView(this);
        // Paired with NpsManager.cancelCountDown in onDestroy, just as EventBus register above is paired
        // with unregister there.
        NpsManager.getInstance().checkAndShow(this, "esf");
    }

    /**
     * Called by OldHouseDetailActivity_ after each of its setContentView calls. The first call
     * comes from onCreateBody before initPage and does nothing; a later one follows the generated
     * subclass's second setContentView, so the fields are pointed at the new view tree and wired
     * again while the requests made in initPage are still under way.
     */
    void initViews() {
        if (presenter == null) {
            return;
        }
        findViews();
        setLocationIcons();
        bindClicks();
        initAlbumPager();
        scrollView.setOnScrollChangeListener(this);
    }

    /**
     * Package-private forwarders; each does exactly what the named handler does, including its
     * statistics event.
     */
    void onNearbyViewClick() {
        onMapClick();
    }

    void onCalculatorClick() {
        onLoanCalcClick();
    }

    void onCommonClick() {
        onCallClick();
    }

    void onDescriptionMoreClick() {
        expandDescription();
    }

    /**
     * Shows the price tip that comes with the detail, if any.
     */
    void onPriceTipClick() {
        // Does nothing until a detail carrying price tips has loaded.
        if (presenter == null || presenter.getDetail() == null || presenter.getDetail().getPriceTips() == null) {
            return;
        }
        new TipsDialogFragment.Builder()
            .setTitle(presenter.getDetail().getPriceTips().getTitle())
            .setContent(presenter.getDetail().getPriceTips().getContent())
            .build()
            .show2(getSupportFragmentManager());
    }

    private void findLocationIcons() {
        metroIcon = (IconFontView) findViewById(R.id.activity_detail_location_metro);
        busIcon = (IconFontView) findViewById(R.id.activity_detail_location_bus);
        bankIcon = (IconFontView) findViewById(R.id.activity_detail_location_bank);
        schoolIcon = (IconFontView) findViewById(R.id.activity_detail_location_school);
        hospitalIcon = (IconFontView) findViewById(R.id.activity_detail_location_hospital);
        shoppingIcon = (IconFontView) findViewById(R.id.activity_detail_location_shopping);
        cateIcon = (IconFontView) findViewById(R.id.activity_detail_location_cate);
    }

    /**
     * Each nearby-facility icon gets its glyph, then a line break and its label at the dimension
     * size, so the label sits under the glyph. It runs again from initViews after a rebind.
     */
    private void setLocationIcons() {
        int nearbySize = getResources().getDimensionPixelOffset(R.dimen.text_size_locatoin_facilities_dimen);
        metroIcon.setText(getResources().getString(R.string.string_icon_metro));
        IconFontUtil.appendSizedText("\n" + getString(R.string.metro), metroIcon, nearbySize);

        busIcon.setText(getResources().getString(R.string.string_icon_new_bus));
        IconFontUtil.appendSizedText("\n" + getString(R.string.busline), busIcon, nearbySize);

        bankIcon.setText(getResources().getString(R.string.string_icon_new_bank));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_bank), bankIcon, nearbySize);

        schoolIcon.setText(getResources().getString(R.string.string_icon_school));
        IconFontUtil.appendSizedText("\n" + getString(R.string.school), schoolIcon, nearbySize);

        hospitalIcon.setText(getResources().getString(R.string.string_icon_hospital));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_hospital), hospitalIcon, nearbySize);

        shoppingIcon.setText(getResources().getString(R.string.string_icon_new_shopping));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_shopping), shoppingIcon, nearbySize);

        cateIcon.setText(getResources().getString(R.string.string_icon_repast));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_delicious_food), cateIcon, nearbySize);
    }

    private void initAlbumPager() {
        // The hero image area is taken as 256 dp. At density 3 that is 768 px, and fading starts
        // at 60% of it, 460.8 px.
        heroHeightPx = 256 * getResources().getDisplayMetrics().density;
        fadeStartPx = heroHeightPx * 0.6f;

        imageRoot.setVisibility(View.VISIBLE);
        albumAdapter = new AlbumAdapter(this, null);
        albumAdapter.setClickListener(this);
        imagePager.setAdapter(albumAdapter);
    }

    private boolean showCommunityLink = true;

    /**
     * Requests the detail, album and similar listings for every house type, and the disclaimer
     * only for houseType 2.
     */
    private void loadHouseData() {
        if (app.isLogin()) {
            presenter.loadDetail(houseId, houseType);
        } else {
            presenter.loadDetail(houseId, houseType);
        }

        presenter.loadAlbum(houseId, houseType);
        presenter.loadSimilar(houseId, houseType);

        if (houseType == 2) {
            presenter.loadDisclaimer();
        }
    }

    /**
     * Puts the title in both the info block and the title bar, hides the location row and shows at
     * most four tags.
     */
    @Override
    public void setTitle4(String title, ArrayList<String> tags) {
        infoRoot.setVisibility(View.VISIBLE);
        locationRoot.setVisibility(View.GONE);

        infoTitle.setText(title);
        titleText.setText(title);

        if (tags == null || tags.size() == 0) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            //过滤四个以后的
            for(int i = tags.size() -1; i > 3; i--){
                tags.remove(i);
            }
            tagFlowLayout.setVisibility(View.VISIBLE);
            // Tags are spaced 4 dp apart and are filled in by LouPanUtils.fillFeatureLayout.
            tagFlowLayout.setHorizontalSpacing(DensityUtil.dip2px(OldHouseDetailActivity.this, 4));
            LouPanUtils.fillFeatureLayout(this, LayoutInflater.from(this),tagFlowLayout, tags);
        }

    }

    /**
     * The value goes through DensityUtil.dip2px and is used as equal left and right padding on the
     * title text, with no top or bottom padding.
     */
    @Override
    public void setTitleBarHeight(int height) {
        int horizontalPadding = DensityUtil.dip2px( this, height);
        titleText.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }

    /**
     * Missing values show as "--" through textOrDash; the area line uses 16sp for houseType 1 and
     * 14sp otherwise.
     */
    @Override
    public void setHouseInfo(String price, String layout, String area) {
        houseStyleRoot.setVisibility(View.VISIBLE);

        priceText.setText(textOrDash(price));
        layoutText.setText(textOrDash(layout));
        areaText.setText(textOrDash(area));

        if (houseType == 1) {
            areaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            areaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    @Override
    public void setUnitPrice(String unitPrice) {
        unitPriceText.setText(textOrDash(unitPrice));
    }

    /**
     * Builds two-column rows in baseInfoGroup. A null list is treated as empty. When the loaded
     * detail has a community name, a row with that name is appended last, so addInfoRows turns it
     * into the community link. Unlike setInfoList, items with empty values are kept here.
     */
    @Override
    public void setDetailInfo(ArrayList<HouseDetailInfoBean> infoList) {
        allInfoRoot.setVisibility(View.VISIBLE);
        baseInfoGroup.setVisibility(View.VISIBLE);

        if (infoList == null) {
            infoList = new ArrayList<>();
        }

        // 添加小区上连接
        if (presenter.getDetail() != null && !TextUtils.isEmpty(presenter.getDetail().getCommunityName())) {
            HouseDetailInfoBean houseDetailInfoBean = new HouseDetailInfoBean();
            houseDetailInfoBean.setKey(getString(R.string.zf_xiaoqu));
            houseDetailInfoBean.setValue(presenter.getDetail().getCommunityName());
            infoList.add(houseDetailInfoBean);
        }

        // With no rows at all the group stays visible but empty.
        if (infoList.size() > 0) {
            addInfoRows(infoList, baseInfoGroup);
        }
    }

    /**
     * Same flow as setDetailInfo, but into togetherInfoGroup, and items with empty values are
     * dropped first.
     */
    @Override
    public void setInfoList(String name, String extraInfo, ArrayList<HouseDetailInfoBean> infoList) {
        allInfoRoot.setVisibility(View.VISIBLE);
        togetherInfoGroup.setVisibility(View.VISIBLE);

        if (infoList == null) {
            infoList = new ArrayList<>();
        }

        // Removal goes through the iterator so the list can shrink while it is being walked.
        for (Iterator<HouseDetailInfoBean> iterator = infoList.iterator(); iterator.hasNext(); ) {
            if (TextUtils.isEmpty(iterator.next().getValue())) {
                iterator.remove();
            }
        }

        // 添加小区连接
        if (presenter.getDetail() != null && !TextUtils.isEmpty(presenter.getDetail().getCommunityName())) {
            HouseDetailInfoBean houseDetailInfoBean = new HouseDetailInfoBean();
            houseDetailInfoBean.setKey(getString(R.string.zf_xiaoqu));
            houseDetailInfoBean.setValue(presenter.getDetail().getCommunityName());
            infoList.add(houseDetailInfoBean);
        }

        if (infoList.size() > 0) {
            addInfoRows(infoList, togetherInfoGroup);
        }
    }

    // 每行两列地添加信息，最后一项的值可点击跳转小区
    private void addInfoRows(ArrayList<HouseDetailInfoBean> infoList, ViewGroup parent) {
        // Only items with a key count. With five keyed items, index 0 inflates a row and fills its
        // left column, and 1 adds a child to that row, after which the row is added. Items 2 and 3
        // do the same. Item 4 starts a third row that is added at once because it is last, leaving
        // its second column empty. Rows are appended to whatever the group already holds. rowIndex
        // starts at -1 so the first keyed item gets index 0.
        int rowIndex = -1;
        int count = 0;
        for (HouseDetailInfoBean item : infoList) {
            // count is the number of keyed items, so empty-key items take no column and do not
            // change which item is last.
            if (!TextUtils.isEmpty(item.getKey())) {
                count++;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout row = null;
        for (HouseDetailInfoBean item : infoList) {
            if (TextUtils.isEmpty(item.getKey())) {
                continue;
            }

            rowIndex++;
            // Even indices open a new row and fill its left column; odd indices fill the right
            // column of the pending row.
            if (rowIndex % 2 == 0) {
                //两列的第一列
                row = (LinearLayout) inflater.inflate(R.layout.layout_old_house_base_info_root, parent, false);

                TextView keyView = (TextView) row.findViewById(R.id.house_detail_info_left_key);
                keyView.setText(item.getKey());

                TextView valueView = (TextView) row.findViewById(R.id.house_detail_info_left_value);
                valueView.setText(TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());
                // The "last" test compares against the number of keyed items, so only the last of
                // them can become the community link.
                bindCommunityLink(valueView, rowIndex == (count - 1));

            } else {
                //两列的第二列
                if (rowIndex == count - 1) {
                    addInfoChild(item, row, inflater, true);
                } else {
                    addInfoChild(item, row, inflater, false);
                }
            }

            // An even index that is not last leaves the half-filled row pending for the next item.
            if (rowIndex % 2 == 0 && rowIndex != (count - 1)) {
                continue;
            }

            parent.addView(row);
        }
    }

    /**
     * Fills the second column of an existing row with a key and value child; the value becomes a
     * community link only when isLast is true.
     */
    private void addInfoChild(HouseDetailInfoBean item, LinearLayout row, LayoutInflater inflater, boolean isLast) {
        View child = inflater.inflate(R.layout.layout_old_house_base_info_child, row, false);
        TextView keyView = (TextView) child.findViewById(R.id.house_detail_info_key);
        keyView.setText(item.getKey());
        TextView valueView = (TextView) child.findViewById(R.id.house_detail_info_value);
        valueView.setText(TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());
        row.addView(child);
        bindCommunityLink(valueView, isLast);
    }

    /**
     * Only the last keyed value with non-empty text gets the link color and a click handler. The
     * click logs the event and opens the community page only when the loaded detail has a
     * community id above 0.
     */
    private void bindCommunityLink(TextView valueView, boolean isLast) {
        if (isLast && !TextUtils.isEmpty(valueView.getText().toString())) {
            valueView.setTextColor(ActivityCompat.getColor(this, R.color.old_house_community_name));
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, OldHouseDetailActivity.class);
                    HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_XQ", "TYPE", String.valueOf(houseType));
                    if (presenter.getDetail() != null && presenter.getDetail().getCommunityId() > 0) {
                        ARouter.getInstance().build("/view/communityDetailNew")
                            .withInt("_id", presenter.getDetail().getCommunityId())
                            .navigation(OldHouseDetailActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Shows the description, then collapses long text once its layout is known.
     */
    @Override
    public void setHouseDescription(String description) {
        descriptionRoot.setVisibility(View.VISIBLE);
        descriptionText.setText(description);

        // Draws the R.string.string_icon_cj_down glyph on the more row in gray at size 16.
        IconFontUtil.setIconTextColorSize(this,
            "#999999",
            16,
            (TextView) descriptionRoot.findViewById(R.id.house_detail_more_icon),
            new int[]{R.string.string_icon_cj_down});
        // Posted so the line count is read after the text has been laid out; before layout
        // TextView.getLineCount returns 0. Text of more than 3 lines is cut to 3 with an ellipsis
        // and the more row is shown. expandDescription later lifts the limit.
        descriptionText.post(new Runnable() {
            @Override
            public void run() {
                int lines = descriptionText.getLineCount();
                if (lines > 3) {
                    descriptionMoreLayout.setVisibility(View.VISIBLE);

                    descriptionText.setMaxLines(3);
                    descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    descriptionMoreLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the grid only for a non-empty list and hides the whole container otherwise.
     */
    @Override
    public void setAgentDescriptions(ArrayList<OldHouseDetailAgentsDes> descriptions) {
        if (descriptions != null && descriptions.size() > 0) {
            descriptionContainer.setVisibility(View.VISIBLE);

            DescriptionAdapter descriptionAdapter = new DescriptionAdapter(this, descriptions);
            descriptionList.setAdapter(descriptionAdapter);
        } else {
            descriptionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Normalizes a server color for Color.parseColor. An empty value gives "#ffffff", and a
     * missing hash is added, so "ff4400" becomes "#ff4400". Other malformed values still make
     * parseColor throw IllegalArgumentException.
     */
    private String toColorHex(String colorCode) {
        if (TextUtils.isEmpty(colorCode)) {
            return "#ffffff";
        }
        if (!colorCode.startsWith("#")) {
            colorCode = "#" + colorCode;
        }
        return colorCode;
    }

    /**
     * Draws the price-trend chart, or hides the section when labels or agencies are missing.
     * Prices are mapped onto label indices. With labels 200, 250, 300, 350, 400, min is 200, max
     * is 400, the divisor is 4 and step is 50, so a price of 325 is plotted at (325 − 200) / 50 =
     * 2.5, halfway between the "300" and "350" grid lines.
     */
    @Override
    public void setIntelligence(OldHouseDetailIntelligence intelligence) {
        if (intelligence == null ||
            intelligence.getyAxisLabels() == null ||
            intelligence.getyAxisLabels().size() <= 0 ||
            intelligence.getAgencyList() == null ||
            intelligence.getAgencyList().size() <= 0) {
            bureauRoot.setVisibility(View.GONE);
            return;
        }

        bureauRoot.setVisibility(View.VISIBLE);

        //准备数据
        String[] minPriceAgency = null;
        if (!TextUtils.isEmpty(intelligence.getMinPriceAgency())) {
            minPriceAgency = intelligence.getMinPriceAgency().split(",");
        }

        // Defaults apply when the first or last label is empty; non-empty labels must parse as
        // floats, or parseFloat throws NumberFormatException.
        float minValue = 0;
        float maxValue = 10;
        float step;
        List<OldHouseDetailAgency> agencyList = intelligence.getAgencyList();
        ArrayList<String> yAxisList = intelligence.getyAxisLabels();
        if (!TextUtils.isEmpty(yAxisList.get(0)))
            minValue = Float.parseFloat(yAxisList.get(0));
        if (!TextUtils.isEmpty(yAxisList.get(yAxisList.size() - 1)))
            maxValue = Float.parseFloat(yAxisList.get(yAxisList.size() - 1));

        int yAxisCount = yAxisList.size();

        // A single label would give divisor 0, so 1 is used instead.
        int yAxisMaxIndex = yAxisCount - 1 == 0 ? 1 : yAxisCount - 1;

        //y轴的单位价值
        step = (maxValue - minValue) / yAxisMaxIndex;

        List<ILineDataSet> lineList = new ArrayList<>();

        int count = agencyList.size();

        //将价格换算为相对y轴刻度的值
        buildPriceLines(agencyList, minValue, step, lineList, count);

        // Runs after buildPriceLines, which sets maxTrendSize; this method reads it for the x
        // range, and showChart reads it for the default highlight.
        setupChartAxes(intelligence, agencyList, yAxisList, yAxisCount);

        //画出曲线
        showChart(lineList);

        // 展示每条曲线上的名称
        bindAgencyCircles(agencyList, count);
    }

    /**
     * Lays out agency legends three per row: agency i goes into row i / 3, slot i % 3. With 7
     * agencies, agency 4 lands in row 1, slot 1, and agency 6 opens row 2. Existing row views are
     * reused by index and are never removed here.
     */
    private void bindAgencyCircles(List<OldHouseDetailAgency> agencyList, int count) {
        //展示每条曲线上的名称
        for (int i = 0; i < count; i++) {
            OldHouseDetailAgency agency = agencyList.get(i);

            View child = bureauAgencyListRoot.getChildAt(i / 3);

            if (child == null) {
                child = LayoutInflater.from(this).inflate(R.layout.layout_old_house_information_bureau_agency,
                    bureauAgencyListRoot,
                    false);
                bureauAgencyListRoot.addView(child);
            }

            CircleView circleView = null;
            TextView agencyNameTextView = null;
            int index = i % 3;
            if (index == 0) {
                circleView = (CircleView) child.findViewById(R.id.agent_circle_one);
                agencyNameTextView = (TextView) child.findViewById(R.id.agent_name_one);
            } else if (index == 1) {
                circleView = (CircleView) child.findViewById(R.id.agent_circle_two);
                agencyNameTextView = (TextView) child.findViewById(R.id.agent_name_two);
            } else {
                circleView = (CircleView) child.findViewById(R.id.agent_circle_three);
                agencyNameTextView = (TextView) child.findViewById(R.id.agent_name_three);
            }

            // A missing color leaves the circle's inside color unchanged.
            if (!TextUtils.isEmpty(agency.getAgencyColor())) {
                circleView.setInsideColor(Color.parseColor(toColorHex(agency.getAgencyColor())));
            }

            agencyNameTextView.setText(!TextUtils.isEmpty(agency.getAgencyName()) ?  agency.getAgencyName() : "");
        }
    }

    /**
     * Turns off dragging, scaling, border, description and legend and installs a new marker. It
     * then sets the data with a 1500 ms Y animation and highlights x = maxTrendSize − 1 in data
     * set 0.
     */
    private void showChart(List<ILineDataSet> lineList) {
        //画曲线
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawBorders(false);// 设置chart边框
        lineChart.getDescription().setEnabled(false);
        //设置图例
        lineChart.getLegend().setEnabled(false);
        lineChart.highlightValue(null); // 取消点击高亮
        lineChart.setMarker(new CustomMarkerView(this));
        lineChart.invalidate();
        lineChart.animateY(1500);
        LineData lineData = new LineData(lineList);
        lineChart.setData(lineData);
        // Data set 0 is the first agency. When it has trend points, its last entry sits at
        // maxTrendSize − 1 because entries are right-aligned.
        Highlight highlight = new Highlight(maxTrendSize - 1, 0, -1);
        lineChart.highlightValue(highlight); // 默认选中最后有价格信息的数据点
    }

    /**
     * Maps integer positions to label text for both axes. X keys use the same offset as the
     * entries. Y keys are label indices 0 to yAxisCount − 1, matching the index units that
     * buildPriceLines plots.
     */
    private void setupChartAxes(OldHouseDetailIntelligence intelligence,
                                List<OldHouseDetailAgency> agencyList,
                                ArrayList<String> yAxisList,
                                int yAxisCount) {
        //x轴数据
        SparseArray<String> customXValue = new SparseArray<>();
        // X labels come only from the first agency's trend dates, right-aligned like its entries.
        List<OldHouseAgencyPriceTrend> trendList = agencyList.get(0).getAgencyPriceTrend();
        int size = trendList.size();
        for (int i = 0; i < size; i++) {
            customXValue.append(i + maxTrendSize - size, trendList.get(i).getDate());
        }

        //y轴数据
        SparseArray<String> customYValue = new SparseArray<>();
        for (int i = 0; i < yAxisCount; i++) {
            customYValue.append(i,yAxisList.get(i));
        }

        //定义x轴属性
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);// 轴线不设置颜色
        xAxis.setDrawLabels(false);
        //设置x轴的坐标
        xAxis.setAxisMinimum(0);
        // The x range 0..maxTrendSize−1 matches the integer keys used for the entries.
        xAxis.setAxisMaximum(maxTrendSize - 1);
        //设置能够显示多少个x轴坐标刻度
        xAxis.setLabelCount(maxTrendSize - 1);
        xAxis.setValueFormatter(new CustomXValueFormatter(customXValue));
        xAxis.setDrawGridLines(false);

        //定义y轴属性
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
        leftAxis.setTextSize(12);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0);
        // With five labels the left axis spans 0 to 4, so the grid lines show 200 to 400 followed
        // by the price unit.
        leftAxis.setAxisMaximum(customYValue.size() - 1);
        //设置y轴的坐标
        leftAxis.setLabelCount(customYValue.size() - 1);
        leftAxis.setValueFormatter(new CustomYValueFormatter(customYValue, intelligence.getPriceUnit()));
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.hfstd_color_divider));
        leftAxis.enableGridDashedLine(4, 4, 0);
        //设置右边y轴不显示
        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawLabels(false);
        rightYAxis.setDrawGridLines(false);
    }

    /**
     * The first pass raises maxTrendSize to the longest trend list. The second pass right-aligns
     * each list so that all lists end at the same x: with 6 and 4 points, the second agency starts
     * at x = 2. maxTrendSize is a field and is only raised here, never reset.
     */
    private void buildPriceLines(List<OldHouseDetailAgency> agencyList, float minValue, float step, List<ILineDataSet> lineList, int count) {
        //存放点对应的数据
        SparseArray<List<OldHouseAgencyPriceTrend>> pointToDataMap = new SparseArray<>();

        //价格趋势最大个数
        for (int i = 0; i < count; i++) {
            int size = agencyList.get(i).getAgencyPriceTrend().size();
            if (size > maxTrendSize) {
                maxTrendSize = size;
            }
        }

        for (int i = 0; i < count; i++) {
            OldHouseDetailAgency agency = agencyList.get(i);
            List<OldHouseAgencyPriceTrend> trendList = agencyList.get(i).getAgencyPriceTrend();
            int size = trendList.size();
            //x轴的每个点都对应一组数据
            int offset = maxTrendSize - size;
            List<Entry> pointsList = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                int key = j + offset;

                // The list for a given x is created by the first agency with a point there and
                // shared by every later one. Each entry's data is that shared list, so the marker
                // for x = 3 sees every agency's trend at x = 3.
                if (pointToDataMap.get(key) == null) {
                    pointToDataMap.append(key, new ArrayList<OldHouseAgencyPriceTrend>());
                }

                List<OldHouseAgencyPriceTrend> mapTrendList = pointToDataMap.get(key);

                OldHouseAgencyPriceTrend trend = trendList.get(j);

                // Stamps the agency name on the trend object itself; refreshContent reads it to
                // label each marker row.
                trend.setAgencyName(agency.getAgencyName());

                mapTrendList.add(trend);
                float value = (trendList.get(j).getPrice() - minValue) / step;
                pointsList.add(new Entry(key, value, mapTrendList));
            }

            LineDataSet lineDataSet = new LineDataSet(pointsList, agency.getAgencyName());
            // An empty agency color gives a white line through toColorHex's fallback, while the
            // circle hole below keeps its default color.
            lineDataSet.setColor(Color.parseColor(toColorHex(agency.getAgencyColor())));//显示的线颜色
            lineDataSet.setLineWidth(2F);//折线的宽度
            lineDataSet.setHighLightColor(getResources().getColor(R.color.hfstd_color_text));
            lineDataSet.setDrawVerticalHighlightIndicator(true);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            //不显示具体数值
            lineDataSet.setDrawValues(false);

            // 设置圆点
            lineDataSet.setCircleRadius(6);
            lineDataSet.setCircleColor(Color.WHITE);
            lineDataSet.setCircleHoleRadius(4);
            if (!TextUtils.isEmpty(agency.getAgencyColor())) {
                lineDataSet.setCircleColorHole(Color.parseColor(toColorHex(agency.getAgencyColor())));
            }

            lineList.add(lineDataSet);
        }
    }

    /**
     * 自定义MarkerView
     */
    public class CustomMarkerView extends MarkerView {
        private Context context;
        private LinearLayout tagWithSource;
        private TextView dateTextView;

        /**
         * Inflates the marker layout and keeps the date view and the row container that
         * refreshContent rebuilds.
         */
        public CustomMarkerView(Context context) {
            super(context, R.layout.layout_information_bureau_marker_view);
            this.context = context;
            dateTextView = (TextView) findViewById(R.id.tv_date);
            tagWithSource = (LinearLayout) findViewById(R.id.house_source_container);
        }

        /**
         * 为每个数据源动态生成一行
         *
         * @param e
         * @param highlight
         */
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Rows from the previous highlight are cleared before the new ones are added.
            tagWithSource.removeAllViews();

            //获取数据
            List<OldHouseAgencyPriceTrend> trends = (List<OldHouseAgencyPriceTrend>) e.getData();
            // Entry data is the shared per-x list from buildPriceLines, which holds at least one
            // trend for any plotted entry; the first one's date stands for the whole column.
            String date = trends.get(0).getDate();
            dateTextView.setText(TextUtils.isEmpty(date) ? "" : date);
            int count = trends.size();

            //给每条数据动态的生成控件
            for (int index = 0; index < count; index++) {

                View child = LayoutInflater.from(context)
                    .inflate(R.layout.layout_information_bureau_marker_view_item, tagWithSource, false);

                TextView tagView = (TextView) child.findViewById(R.id.house_source);

                TextView priceTextView = (TextView) child.findViewById(R.id.house_price);

                priceTextView.setText(String.format(getString(R.string.esf_ten_thousand), trends.get(index).getPrice()));
                tagView.setText(trends.get(index).getAgencyName());

                tagWithSource.addView(child);

                // After the last row, the marker measures itself without limits and lays out at
                // that size, so getWidth and getHeight in getOffset reflect the new content.
                if (index == count -1) {
                    //根据内容刷新宽度
                    int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    measure(widthSpec, heightSpec);
                    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                }
            }
        }

        /**
         * Places the marker left of the point, with its right edge 8 dp short of it and its bottom
         * edge level with it.
         */
        @Override
        public MPPointF getOffset() {
            return new MPPointF((-getWidth() - DensityUtil.dip2px(context, 8)), -getHeight());
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            super.draw(canvas, posX, posY);
        }
    }
    /**
     * lineChart的X轴自定义格式
     */
    public class CustomXValueFormatter implements IAxisValueFormatter {
        /**
         * Keyed by integer x position, as built in setupChartAxes.
         */
        private SparseArray<String> customValue = new SparseArray<>();

        public CustomXValueFormatter(SparseArray<String> customValue) {
            this.customValue = customValue;
        }

        /**
         * Looks up the label for the integer part of the axis value, so 2.7 reads key 2; positions
         * without a label give an empty string.
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String result = customValue.get((int) value);
            return result == null ? "" : result;
        }
    }

    /**
     * lineChart的Y轴自定义格式
     */
    public class CustomYValueFormatter implements IAxisValueFormatter {
        private SparseArray<String> customValue = new SparseArray<>();
        private String priceUnit;

        public CustomYValueFormatter(SparseArray<String> customValue, String priceUnit) {
            this.customValue = customValue;
            this.priceUnit = priceUnit;
        }

        /**
         * Same truncating lookup as the x formatter, with priceUnit appended to each found label;
         * positions without a label stay empty.
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String result = customValue.get((int) value);
            return result == null ? "" : result + priceUnit;
        }
    }

    /**
     * Shows the nearby section and starts a metro search around the point. The title's arrow is
     * hidden only when both coordinates are exactly 0. Title clicks still reach onMoreClick, where
     * openMap returns early if the loaded detail has a zero coordinate.
     */
    @Override
    public void setLocation(final String location, String district, final double lat,
                            final double lng) {
        nearbyContainer.setVisibility(View.VISIBLE);
        nearbyTitle.setOnMoreClickListener(this);
        if (lng == 0F && lat == 0F) {
            nearbyTitle.setRightArrowVisible(false);
        }
        nearbyView.setAddress(location)
            .setTitle(district)
            .setMapCoordinates(lat, lng)
            .searchMetroNearby(lat, lng, true);

    }

    /**
     * Four bottom-bar layouts. Consult only: follow and consult share the width by weight 1 each.
     * Consult and needWeChatTip: both are fixed at 100 dp. needWeChatTip only: follow is fixed at
     * 88 dp. Neither: follow fills the bar, turns bold with the reverse highlight color, and sets
     * bottomMode.
     */
    @Override
    public void setContactButtons(boolean onWork, boolean needWeChatTip) {
        bottomBar.setVisibility(View.VISIBLE);

        // 有指定的IM会话时显示在线咨询
        if (!TextUtils.isEmpty(imChatId)) {
            // A chat id from the intent shows the consult button whatever value was passed in.
            onWork = true;
        }

        //收藏必现
        followLayout.setVisibility(View.VISIBLE);
        callLayout.setVisibility(onWork ? View.VISIBLE : View.GONE);
        commonLayout.setVisibility(needWeChatTip ? View.VISIBLE : View.GONE);
        //分配宽度
        LinearLayout.LayoutParams followLayoutParams = (LinearLayout.LayoutParams) followLayout.getLayoutParams();
        LinearLayout.LayoutParams callLayoutParams = (LinearLayout.LayoutParams) callLayout.getLayoutParams();
        if (!needWeChatTip && onWork) {
            followLayoutParams.weight = 1;
            callLayoutParams.weight = 1;
            followLayout.setLayoutParams(followLayoutParams);
            callLayout.setLayoutParams(callLayoutParams);
        } else if (needWeChatTip && onWork) {
            followLayoutParams.width = DensityUtil.dip2px(this, 100);
            callLayoutParams.width = DensityUtil.dip2px(this, 100);
            followLayout.setLayoutParams(followLayoutParams);
            callLayout.setLayoutParams(callLayoutParams);
        } else if (needWeChatTip && !onWork) {
            followLayoutParams.width = DensityUtil.dip2px(this, 88);
            followLayout.setLayoutParams(followLayoutParams);
        } else {
            //只显示收藏
            bottomMode = true;
            followText.getPaint()
                .setFakeBoldText(true);
            followText.setTextColor(ContextCompat.getColor(this, R.color.hfstd_color_text_highlight_reverse));

            followLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_house_detail_bottom_bg));
            followLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        }

        //下面设置图标和字体
        followText.setText(getString(R.string.nbs_care));
        // The follow icon is white on the follow-only background and gray otherwise; setFollowed
        // uses the same bottomMode test.
        IconFontUtil.setIconTextColorSize(this,
            bottomMode ? "#ffffff" : "#666666",
            20,
            followIcon,
            new int[]{R.string.string_icon_follow});

        callText.setText(getString(R.string.online_consulting));
        IconFontUtil.setIconTextColorSize(this,
            "#666666",
            18,
            callIcon,
            new int[]{R.string.string_icon_center_message});

        commonText.setText(getString(R.string.hotcall_zx));

        // The countdown starts only with the detail loaded, the consult button shown and a remind
        // time above 0.
        if(presenter.getDetail()!= null && onWork && presenter.getDetail().getRemindTime() > 0)
            presenter.startCountdown(presenter.getDetail().getRemindTime());
    }

    /**
     * Shows follow and the common button and hides consult, leaving layout widths as
     * setContactButtons last set them.
     */
    @Override
    public void showAgents() {
        bottomBar.setVisibility(View.VISIBLE);
        followLayout.setVisibility(View.VISIBLE);
        callLayout.setVisibility(View.GONE);
        commonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the follow icon and text and stores the state as a Boolean tag on followText;
     * onFollowClick reads that tag to choose follow or unfollow.
     */
    @Override
    public void setFollowed(boolean followed) {
        if (followed) {
            IconFontUtil.setIconTextColorSize(this,
                bottomMode ? "#ffffff" : "#ff4400",
                20,
                followIcon,
                new int[]{R.string.string_icon_followed});
            followText.setText(getString(R.string.nbs_already_care));
        } else {
            followText.setText(getString(R.string.nbs_care));
            IconFontUtil.setIconTextColorSize(this,
                bottomMode ? "#ffffff" : "#666666",
                20,
                followIcon,
                new int[]{R.string.string_icon_follow});
        }

        followText.setTag(followed);

        // Completes a follow requested while logged out. It stamps lastFollowClickTime so the
        // 5-second throttle in onClick counts from now, then follows. A request for an already
        // followed house is dropped.
        if (pendingCollect && app.isLogin() && !followed) {
            lastFollowClickTime = System.currentTimeMillis();
            onFollowClick();
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT", "FYID", String.valueOf(houseId), "TYPE", String.valueOf(houseType));
        }

        // Cleared on every call, so a pending follow is tried at most once.
        pendingCollect = false;
    }

    @Override
    public void setPhotoVisible(boolean show) {
        messageButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NpsManager.getInstance().cancelCountDown();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    /**
     * Three bands. Up to fadeStartPx the title is transparent and the buttons white; past
     * heroHeightPx it is opaque and the buttons gray. In between, alpha rises linearly: with the
     * density-3 values, scrollY 614.4 gives (614.4 − 460.8) / (768 − 460.8) = 0.5. Button colors
     * are not changed inside the band, so they keep the color of the last band crossed.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > heroHeightPx) {
            titleText.setAlpha(1);
            titleDivider.setAlpha(1);
            backButton.setTextColor(0xff666666);
            shareButton.setTextColor(0xff666666);
            messageButton.setTextColor(0xff666666);
        } else if (scrollY > fadeStartPx) {
            float fraction = (scrollY - fadeStartPx) * 1F / (heroHeightPx - fadeStartPx);
            titleText.setAlpha(fraction);
            titleDivider.setAlpha(fraction);
        } else {
            titleText.setAlpha(0);
            titleDivider.setAlpha(0);
            backButton.setTextColor(0xffffffff);
            shareButton.setTextColor(0xffffffff);
            messageButton.setTextColor(0xffffffff);
        }
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(NestedGridView parent, View view, int position) {
        // Statistics are logged for every grid click, but only the similar list navigates, and
        // only for items with a houseType above 0; it opens this same route for the chosen house.
        HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_RECOMMEND", "TYPE", String.valueOf(houseType));

        if (parent == similarList) {
            OldHouseListItem house = similarAdapter.getItem(position);

            if (house.getHouseType() > 0) {
                ARouter.getInstance()
                    .build("/view/secondHandDetail")
                    .withInt("_id", house.getId())
                    .withInt("_type", house.getHouseType())
                    .navigation(this);
            }
        }
    }

    /**
     * Time of the last follow action in milliseconds. 0 means none yet, which lets the first
     * logged-in click through without the 5-second check.
     */
    private long lastFollowClickTime = 0L;

    /**
     * Runs on every return, including after login. When logged in, the follow state is fetched
     * from the presenter. When logged out, setFollowed(false) is called, which also clears
     * pendingCollect. Unread messages are checked only for houseType 1.
     */
    @Override
    protected void onResume() {
        //所有 onResume() 的最开始几行代码（super.onreume() 之前）
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());

        super.onResume();

        HaofangStatisProxy.putCommonParam("FYID", String.valueOf(houseId));
        HaofangStatisProxy.putCommonParam("TYPE", String.valueOf(houseType));

        if (app.isLogin()) {
            presenter.checkFollow(houseId);
        } else {
            setFollowed(false);
        }

        if (houseType == 1) {
            presenter.checkMessages();
        }

        //所有 onResume() 的最末尾几行代码（super.onResume() 之后）
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Album tap. Opens the album page at the tapped position only when both the shown thumbnails
     * and the presenter's images are non-empty. The full image comes from
     * presenter.getFullImages(), which must hold at least position + 1 items.
     */
    @Override
    public void onItemClick(int position) {
        if (imageUrls == null || imageUrls.size() <= 0) {
            return;
        }
        if (presenter.getImages() == null || presenter.getImages().size() == 0) {
            return;
        }
        FullImageItem fullImageItem = presenter.getFullImages()
            .get(position);
        ARouter.getInstance()
            .build("/view/newHouseAlbumList")
            .withInt("extra_type", 3)
            .withInt("extra_image_position", position)
            .withInt("extra_loupan_id", houseId)
            .withParcelable("extra_img_item", fullImageItem)
            .withParcelable("extra_all_album_data", presenter.getAlbum())
            .navigation(this);
    }

    /**
     * "More" on the similar title opens the list searched by community name. "More" on the nearby
     * title logs the tap and opens the map.
     */
    @Override
    public void onMoreClick(SectionTitle sender) {
        if (sender == similarTitle) {
            // Needs the loaded detail for the community name.
            if (presenter.getDetail() != null) {
                // 同小区的二手房列表
                SecondHandHouseListParamBuilder paramBuilder = new SecondHandHouseListParamBuilder();
                paramBuilder.setKeyword(presenter.getDetail().getCommunityName());
                OldHouseListActivity.launch(this, paramBuilder);
            }
        } else if (sender == nearbyTitle) {
            HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_LOCATION", "TYPE", String.valueOf(houseType));
            openMap();
        }
    }

    /**
     * Null or empty gives "--"; anything else is returned as is.
     */
    private String textOrDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    @Override
    public void setShareVisible(boolean show) {

    }

    @Override
    public void setAgentVisible(boolean show) {

    }

    /**
     * A null or empty list leaves the agent container as it was. Otherwise a vertical list is
     * shown with nested scrolling off, so the outer scroll view does the scrolling.
     */
    @Override
    public void setAgents(List<Agent> agents) {
        if (agents != null && agents.size() > 0) {
            agentContainer.setVisibility(View.VISIBLE);
            agentRecycler.setLayoutManager(new LinearLayoutManager(this));
            agentRecycler.setNestedScrollingEnabled(false);

            AgentListAdapter adapter = new AgentListAdapter(agents, new AgentListAdapter.OnItemClickListener() {
                @Override
                public void onPhoneClick(final Agent agent) {
                    HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_TDHZX",
                        "ZJGS",
                        agent.getSource(),
                        "TYPE",
                        String.valueOf(houseType),
                        "FYID",
                        String.valueOf(houseId));
                    callAgent(agent);
                }

                @Override
                public void onWechatClick(Agent agent) {
                    showAgentWeChat(agent.getWechatPic());
                }
            });
            agentRecycler.setAdapter(adapter);
        }
    }


    /**
     * Shows the given picture URL in a dialog fragment with a fade transition, tagged
     * "AgentWeChatDialogFragment".
     */
    void showAgentWeChat(String url){
        //显示微信信息
        AgentWeChatDialogFragment fragment = AgentWeChatDialogFragment.newInstance(url);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragment.show(ft, "AgentWeChatDialogFragment");
    }

    /**
     * houseType 1 gets the recommended title with the more arrow, other types the nearby-similar
     * title. A new SimilarAdapter is made on each call, and onItemClick reads items from it.
     */
    @Override
    public void showSimilarHouses(List<OldHouseListItem> homes) {
        similarContainer.setVisibility(View.VISIBLE);
        if (houseType == 1) {
            similarTitle.setTitle(getString(R.string.recommended_old_house));
            similarTitle.setRightArrowVisible(true);
        } else {
            similarTitle.setTitle(getString(R.string.nearby_similar_housing));
        }
        similarTitle.setOnMoreClickListener(this);

        similarList.setOnItemClickListener(this);
        similarAdapter = new SimilarAdapter(this, homes);
        similarList.setAdapter(similarAdapter);
    }

    /**
     * Stores the URLs for onItemClick(int). A non-empty list shows "1 / N", so eight images read
     * "1 / 8"; a null or empty list hides the index.
     */
    @Override
    public void showAlbum(List<String> imageThumbUrls) {
        imagePager.addOnPageChangeListener(this);
        imageUrls = imageThumbUrls;
        if (imageThumbUrls != null && imageThumbUrls.size() > 0) {
            imageIndexText.setText("1 / " + imageThumbUrls.size());
        } else {
            imageIndexText.setVisibility(View.INVISIBLE);
        }

        albumAdapter.setImageUrls(imageThumbUrls);
    }

    /**
     * The feedback link prefers a URL saved under the preference key "DETAIL_ESF", with the house
     * id added as loupanId. Without it, the detail's feedback URL is used, and nothing opens until
     * the detail has loaded.
     */
    @Override
    public void showDisclaimer(String disclaimer) {
        SpannableStringUtil.setFeedbackLink(this,
            disclaimerText,
            disclaimer,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, OldHouseDetailActivity.class);
                    String url;
                    if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance(OldHouseDetailActivity.this)
                        .getString("DETAIL_ESF"))) {
                        String esfUrl = SharedPreferencesHelper.getInstance(OldHouseDetailActivity.this)
                            .getString("DETAIL_ESF");
                        url = buildLoupanUrl(esfUrl, String.valueOf(houseId));
                    } else {
                        if (presenter.getDetail() == null) {
                            return;
                        }
                        url = presenter.getDetail()
                            .getFeedbackUrl();
                    }

                    ARouter.getInstance()
                        .build("/view/webview")
                        .withString("_url", url)
                        .navigation();
                }
            });
    }

    /**
     * Keeps the given URL and appends loupanId as one more query parameter; for id 42 the query
     * gains loupanId=42 after any parameters already there.
     */
    String buildLoupanUrl(String url, String id) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("loupanId", id);

        return builder.build()
            .toString();
    }

    @Override
    public void hideFeedback() {
        disclaimerText.setVisibility(View.GONE);
    }

    @Override
    public void showContactDialog() {
        // && binds tighter than ||, so this returns when the detail is missing, or when both the
        // detail's chat id and imChatId are empty. The chat page then opens with imChatId when
        // present, else the detail's chat id, along with the detail's house info.
        if (presenter.getDetail() == null || TextUtils.isEmpty(presenter.getDetail().getChatID())
            && TextUtils.isEmpty(imChatId)) {
            return;
        }
        showCommunityLink = false;
        ARouter.getInstance()
            .build("/view/imChatPage")
            .withObject("user",
                new GotyeUser(TextUtils.isEmpty(imChatId) ? presenter.getDetail().getChatID() : imChatId))
            .withInt("from", 2)
            .withParcelable("house_info", presenter.getDetail().getIMHouseInfo())
            .withBoolean("is_show_house", true)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            .navigation(this);
    }

    @Override
    public void setHouseItem(OldHouseListItem house) {
        // Adds the house to browsing history under its id and the second-hand history keys.
        HistoryUtils.addRecord(this, house, house.getId() + "", "key_esf_history", "key_esf_history_id");
    }

    protected void onMapClick() {
        HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_MAP", "TYPE", String.valueOf(houseType));
        openMap();
    }

    /**
     * Needs the loaded detail with both coordinates non-zero. The map opens centered on the house,
     * and GeoBean gets the longitude first, then the latitude.
     */
    private void openMap() {
        if (presenter.getDetail() == null || presenter.getDetail().getLng() == 0
            || presenter.getDetail().getLat() == 0) {
            return;
        }
        MapShowItem centerItem = new MapShowItem(presenter.getDetail().getId()
            , presenter.getDetail().getTitle()
            , new GeoBean(String.valueOf(presenter.getDetail().getLng())
            , String.valueOf(presenter.getDetail().getLat())));

        Bundle centerBundle = new Bundle();
        centerBundle.putParcelable("center_item", centerItem);
        centerBundle.putInt("type", 3);
        centerBundle.putBoolean("is_show_navigation_bar", true);
        centerBundle.putInt("condition", 0);
        ARouter.getInstance()
            .build("/view/mapDetail")
            .with(centerBundle)
            .navigation(this);
    }

    protected void onBackClick() {
        finish();
    }

    /**
     * Logs the event and opens the loan calculator page in the web view at a fixed address.
     */
    protected void onLoanCalcClick() {
        HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_FDJSQ", "TYPE", String.valueOf(houseType));

        ARouter.getInstance()
            .build("/view/webview")
            .withString("title", getResources().getString(R.string.page_loan_calculate))
            .withString("_url", "https://m.property.example/tools/fangdai.html")
            .navigation();
    }

    //电话
    protected void onCallClick() {
        // Nothing happens before the detail loads. houseType 2 calls the first agent through
        // callAgent, or shows a no-broker toast. houseType 1 with a call number shows a confirm
        // dialog in which each comma of the number reads as the R.string.turn text, and Con dials
        // on confirm. Other types do nothing.
        if (presenter.getDetail() == null) {
            return;
        }

        if (houseType == 2) {
            //直接打给第一位经纪人
            List<Agent> agents = presenter.getDetail().getAgents();
            if (agents == null || agents.size() == 0) {
                showToast(getString(R.string.no_broker));
            } else {
                HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_TEL", "USERID", String.valueOf(app.getUserId()));
                callAgent(agents.get(0));
            }
        } else {
            if (houseType == 1 && !TextUtils.isEmpty(presenter.getDetail().getCall())
                ) {
                HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_TEL", "USERID", String.valueOf(app.getUserId()));
                createWarningDialog("",
                    String.format(getString(R.string.nbs_maketelephone_sure),
                        presenter.getDetail()
                            .getCall()
                            .replace(",", getString(R.string.turn))),
                    getString(R.string.maketelephone_sure),
                    getString(R.string.cancel),
                    true,
                    new Con(),
                    null);
            }
        }
    }

    /**
     * Confirm handler for onCallClick. It logs the displayed number and dials the raw call string,
     * commas included, through Utils.callPhone, reading the detail again at click time.
     */
    class Con implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_CALL",
                "PHONE",
                presenter.getDetail().getCall().replace(",", getString(R.string.turn)),
                "FYID",
                String.valueOf(houseId),
                "TYPE",
                String.valueOf(houseType));
            Utils.callPhone(OldHouseDetailActivity.this, presenter.getDetail().getCall());
        }
    }

    /**
     * 999 lines acts as no limit and undoes the 3-line cap from setHouseDescription; the ellipsize
     * setting is left in place.
     */
    void expandDescription() {
        descriptionText.setMaxLines(999);
        descriptionMoreLayout.setVisibility(View.GONE);
    }

    /**
     * When logged in, toggles by the Boolean tag from setFollowed, and does nothing while that tag
     * is still null before the first setFollowed. When logged out, marks the follow as pending and
     * opens the login check, and setFollowed completes it later.
     */
    void onFollowClick() {
        if (app.isLogin()) {
            if (followText.getTag() != null) {
                if ((boolean) followText.getTag()) {
                    presenter.unfollow(houseId);
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT_CANCEL",
                        "FYID",
                        String.valueOf(houseId),
                        "TYPE",
                        String.valueOf(houseType));
                } else {
                    presenter.follow(houseId);
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT",
                        "FYID",
                        String.valueOf(houseId),
                        "TYPE",
                        String.valueOf(houseType));
                }
            }
        } else {
            pendingCollect = true;
            ARouter.getInstance()
                .build("/service/checkLogin")
                .navigation(this);
        }
    }

    /**
     * The share event is logged before the checks, so it is counted even when the detail or its
     * share data is missing and nothing is shared.
     */
    void onShareClick() {
        HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_SHARE",
            "USERID",
            app.getUserId(),
            "TYPE",
            String.valueOf(houseType),
            "FYID",
            houseId + "");

        if (presenter.getDetail() == null) {
            return;
        }

        if (presenter.getDetail().getShare() == null) {
            return;
        }

        // The first picture, if any, becomes the share image; otherwise the image stays empty and
        // the miss is tracked.
        String imageUrl = "";

        if (presenter.getDetail()
            .getPicUrls() != null && presenter.getDetail()
            .getPicUrls()
            .size() > 0) {
            imageUrl = presenter.getDetail()
                .getPicUrls()
                .get(0);
        } else {
            track("shareHouse", "mHouse.getImgs() is null || mHouse.getImgs().getaList() is null || mHouse.getImgs().getaList().size() > 0");
        }

        // Server-provided content wins. Otherwise R.string.shareEsf is filled with "region -
        // section - community", the layout, an empty string and the unit price; a null community
        // name leaves the last part empty.
        String content = !TextUtils.isEmpty(presenter.getDetail()
            .getShare()
            .getContent()) ? presenter.getDetail()
            .getShare()
            .getContent() : getString(R.string.shareEsf,
            presenter.getDetail()
                .getRegion() + " - " + presenter.getDetail()
                .getSection() + " - " + (presenter.getDetail()
                .getCommunityName() == null ? "" : presenter.getDetail()
                .getCommunityName()
                .trim()),
            presenter.getDetail()
                .getLayout(),
            "",
            presenter.getDetail()
                .getUnitPrice());

        // The title falls back to empty, while the link comes straight from the share data.
        ShareDelegate.getInstance(this)
            .setTitle(!TextUtils.isEmpty(presenter.getDetail()
                .getShare()
                .getTitle()) ? presenter.getDetail()
                .getShare()
                .getTitle() : "")
            .setContent(content)
            .setUrl(presenter.getDetail()
                .getShare()
                .getWebPageLink())
            .setImageUrl(imageUrl)
            .share();
    }

    void onMessageClick() {
        HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_MESSAGE", "USERID", app.getUserId(), "TYPE", String.valueOf(houseType));
        startActivity(new Intent(this, MessageCenterActivity.class));
    }

    /**
     * When logged out, the login check starts with request code 99, and onActivityResult then
     * passes requestCode == 99 to refreshContact. When logged in, the chat opens directly.
     */
    void onImClick() {
        HaofangStatisProxy.onEvent("PA:CLICK_ESFXQ_IM", "USERID", app.getUserId(), "TYPE", String.valueOf(houseType));
        if (!app.isLogin()) {
            ARouter.getInstance()
                .build("/service/checkLogin")
                .navigation(this, 99);
        } else {
            showContactDialog();
        }
    }

    /**
     * The dialog text shows the agent's transferring-calls number, while confirming logs and dials
     * agent.getPhone() through tel.
     */
    private void callAgent(final Agent agent) {
        createWarningDialog("",
            String.format(getString(R.string.nbs_maketelephone_sure),
                agent.getTransferringCalls()),
            getString(R.string.maketelephone_sure),
            getString(R.string.cancel),
            true,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_CALL",
                        "ZJGS",
                        agent.getSource(),
                        "TYPE",
                        String.valueOf(houseType),
                        "FYID",
                        String.valueOf(houseId),
                        "PHONE",
                        agent.getPhone());
                    tel(agent.getPhone());
                }
            },
            null);
    }

    /**
     * Shows the 1-based page over the adapter's count, so the third of eight images reads "3/8".
     */
    @Override
    public void onPageSelected(int position) {
        CrashTrail.getInstance().onPageSelectedEnter(position, this);
        imageIndexText.setText(String.format("%d/%d", position + 1, imagePager.getAdapter().getCount()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the share utility first, whatever its request code.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);

        // Every OK result while logged in refreshes the contact state; only request code 99 from
        // onImClick passes true.
        if (resultCode == Activity.RESULT_OK) {
            if (app.isLogin()) {
                presenter.refreshContact(houseId, requestCode == 99);
            }
        }
    }

    @Override
    public void showUnreadBadge() {
        messageBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUnreadBadge() {
        messageBadge.setVisibility(View.GONE);
    }

    /**
     * EventBus delivers these events here on the main thread while the activity is registered,
     * from initPage until onDestroy. For "ACTION_NEW_MESSAGE", value 17 adds one unread and 18
     * removes one, never going below 0. For example, 17, 17, 18 leaves 1 and keeps the badge
     * shown.
     */
    public void onEventMainThread(IMEventActionBean event) {
        if (event == null) {
            return;
        }
        if ("ACTION_NEW_MESSAGE".equals(event.getAction())) {
            if (event.intValule == 17) {
                unreadMessageCount++;
            } else if (event.intValule == 18 && unreadMessageCount >= 1) {
                unreadMessageCount--;
            }
            if (unreadMessageCount > 0) {
                showUnreadBadge();
            } else {
                hideUnreadBadge();
            }
        }
    }

    /**
     * Longest agency trend list seen by buildPriceLines. It sets the chart's x range and default
     * highlight and is never lowered.
     */
    private int maxTrendSize = 0;

    /**
     * Every id here routes to onClick. It must run after findViews, and it runs again from
     * initViews after a rebind.
     */
    private void bindClicks() {
        findViewById(R.id.nearbyView).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.calculator).setOnClickListener(this);
        findViewById(R.id.icon_calculator).setOnClickListener(this);
        findViewById(R.id.house_detail_common_tv).setOnClickListener(this);
        findViewById(R.id.rent_house_detail_description_more_ll).setOnClickListener(this);
        findViewById(R.id.house_detail_follow_ll).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.message).setOnClickListener(this);
        findViewById(R.id.house_detail_call_ll).setOnClickListener(this);
        findViewById(R.id.nearby_facilities_contain).setOnClickListener(this);
    }

    /**
     * Dispatches by view id. The follow case throttles logged-in clicks to one per 5000 ms: a
     * click at 0 s goes through, one at 3 s only shows a toast, and one at 5 s goes through and
     * restarts the window. Logged-out clicks skip the throttle and lead to the login check.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        int id = v.getId();
        switch (id) {
            case R.id.back:
                onBackClick();
                break;

            case R.id.calculator:
            case R.id.icon_calculator:
                onLoanCalcClick();
                break;

            case R.id.house_detail_common_tv:
                onCallClick();
                break;

            case R.id.rent_house_detail_description_more_ll:
                expandDescription();
                break;

            case R.id.house_detail_follow_ll:
                if (!app.isLogin()) {
                    onFollowClick();
                } else {
                    if (lastFollowClickTime == 0) {
                        onFollowClick();
                        lastFollowClickTime = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - lastFollowClickTime >= 5000) {
                            onFollowClick();
                            lastFollowClickTime = System.currentTimeMillis();
                        } else {
                            showToast(getString(R.string.esf_frequent_operation));
                        }
                    }
                }
                break;

            case R.id.share:
                onShareClick();
                break;

            case R.id.message:
                onMessageClick();
                break;

            case R.id.house_detail_call_ll:
                onImClick();
                break;

            case R.id.nearby_facilities_contain:
            case R.id.nearbyView:
                onMapClick();
                break;
        }
    }
}
