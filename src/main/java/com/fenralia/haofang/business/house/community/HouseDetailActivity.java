/*
 * Shows one residential community's detail screen, reached through the "/view/communityDetail"
 * route. onCreate sends its body through PermissionAspect's around advice by way of a closure;
 * that body inflates the layout, looks up views and calls initContent, which wires listeners and
 * starts the detail request. On success the response is stored in community, showCommunity fills
 * every section and may start a second request for album images, and initTabs swaps two fragments
 * into one container. A scroll listener drives the fake title, toolbar background and icon color.
 * community, newEstate, communityId and fragmentManager are shared by the binding code, the click
 * handlers and the request callbacks.
 */
package com.fenralia.haofang.business.house.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.CommunityApi;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.community.CommunityBean;
import com.fenralia.haofang.api.entity.community.CommunityHistoryEntity;
import com.fenralia.haofang.api.entity.community.EstateData;
import com.fenralia.haofang.api.entity.community.SameSectionBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfTradeSortBean;
import com.fenralia.haofang.api.entity.map.MapShowItem;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.house.oldf.TradeSortAdapter;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.map.utils.MapUtils;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.FixTitleScrollView;
import com.fenralia.haofang.widget.InScrollListView;
import com.fenralia.haofang.widget.PriceTrendView;
import com.fenralia.haofang.widget.TittleLayout;
import com.fenralia.haofang.widget.conditionwidget.RangeSeekBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The route path is what callers build with ARouter to open this screen. Clicks on its own views
 * go to onClick, and the profile title's more link goes to onMoreClick.
 */
@Route(path = "/view/communityDetail")
@Instrumented
public class HouseDetailActivity extends BaseActivity implements
        View.OnClickListener, TittleLayout.OnMoreClickListener {

    /**
     * Join point descriptor for onCreate. The static initializer fills it once, and every onCreate
     * call reuses it to build its JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Set from the intent's "_id" extra and stays 0 if that extra is absent. showCommunity later
     * replaces it with the server's community ID whenever the response has an image list.
     */
    @Autowired(name = "_id")
    int communityId = 0;
    /**
     * Set from the "_from" extra, with 256 when that extra is missing. It is forwarded unchanged
     * to the same-section adapter and to HouseDetailSaleZfManager.
     */
    @Autowired(name = "_from")
    int sourceFrom = 256;

    /**
     * Tab the underline currently sits under, 0 or 1. onCheckedChanged animates from this tab's
     * position and then stores the new index.
     */
    int tabIndex = 0;
    private boolean loaded = false;

    // 最大滚动高度
    private int toolbarScrollRange = 0;
    // title图层的原始高度
    private int titleHeight;
    private EmptyViewProxy emptyView;
    private TextView houseNameView;
    private TextView estateNameView;
    private TextView priceView;
    private TextView priceUnitView;
    private TextView mapImageTextView;
    TittleLayout houseInfoTitle;
    private TextView floorKeyView;
    private TextView floorValueView;
    private TextView timeKeyView;
    private TextView timeValueView;
    private TextView sumKeyView;
    private TextView sumValueView;
    private TextView areaKeyView;
    private TextView areaValueView;
    private TextView plotKeyView;
    private TextView plotValueView;
    private TextView parkKeyView;
    private TextView parkValueView;
    private TextView greenKeyView;
    private TextView greenValueView;
    private TextView devKeyView;
    private TextView devValueView;
    private LinearLayout loupanRecommendLayout;
    private RecyclerView loupanRecyclerView;
    FrameLayout followLayout;
    /**
     * Assigned in initContent before the detail request is sent, so showMap finds it set when the
     * response arrives.
     */
    protected MapUtils mapUtils;

    // -------for fake title-------
    private View fakeTitleView;
    /**
     * updateTitleScale casts this view to RelativeLayout and toggles its first child, so the
     * layout must provide a RelativeLayout here.
     */
    View toolbarBgView;
    private TextView topNameView;
    private TextView topPriceView;
    private TextView topPriceUnitView;

    //--------for trade sort-----------
    private TextView tradeSortPlaceView;
    LinearLayout tradeSortMoreLayout;
    InScrollListView tradeSortListView;
    LinearLayout tradeSortInfoLayout;
    private TradeSortAdapter tradeSortAdapter;
    private TextView avgPriceView;             //均价
    private TextView ratioContentView;         //环比内容
    private TextView ratioRightView;
    private TextView avgPriceUnitView;

    //--------for price trend-----------
    PriceTrendView priceTrendView;

    // 详情title的Layout
    RadioGroup mainTabGroup;

    // 详情tab滚动的细线
    private View contentLineView;

    /**
     * Null until initContent runs. afterViews treats null as "not initialised yet", and the album
     * pager and tab fragments are committed through it.
     */
    protected FragmentManager fragmentManager;

    /**
     * Latest successful detail response, and null before it. shareCommunity and
     * onTrafficTitleClick check for null; the other click handlers read it directly.
     */
    private CommunityBean community;

    /**
     * Set only when a response carries new_estate. It is read by bindNewEstate and by the
     * property-type part of the share text.
     */
    private EstateData newEstate;

    /**
     * A new manager is built on every showCommunity call, using that call's bean and the current
     * sourceFrom.
     */
    private HouseDetailSaleZfManager saleZfManager;

    private TextView pageLabelView;

    private TextView backView;
    private TextView shareView;
    private LinearLayout mapAddressLayout;
    private TextView houseAddressView;
    private ImageView mapSnapView;
    LinearLayout priceTrendBlock;
    LinearLayout historyInfoLayout;
    private TextView soldNumView;
    private TextView moreView;
    private TextView totalPriceView;
    private TextView unitPriceView;
    private TextView areaView;
    private TextView timeView;

    Toolbar toolbar;

    FixTitleScrollView scrollView;

    // 由 HouseDetailActivity_ 绑定（生成子类使用的视图名）
    int tinyInterval;
    TextView albumPageLabelTv;
    TextView albumBackTv;
    TextView communityShareTv;
    LinearLayout addressMapLayout;
    TextView houseAddressTv;
    ImageView baiduMapSnapView;
    TextView desNewTv;
    TextView desMoreTv;
    TextView infoTotalPriceTv;
    TextView infoUnitPriceTv;
    TextView infoAreaTv;
    TextView infoTimeTv;
    EmptyViewProxy emptyViewProxy;
    TextView houseNameTv;
    TextView estateNameTv;
    TextView estatePriceTv;
    TextView estatePriceUnitTv;
    TextView mapImageTextTv;
    TextView floorKeyTv;
    TextView floorValueTv;
    TextView timeKeyTv;
    TextView timeValueTv;
    TextView sumKeyTv;
    TextView sumValueTv;
    TextView areaKeyTv;
    TextView areaValueTv;
    TextView plotKeyTv;
    TextView plotValueTv;
    TextView parkKeyTv;
    TextView parkValueTv;
    TextView greenKeyTv;
    TextView greenValueTv;
    TextView devKeyTv;
    TextView devValueTv;
    LinearLayout trafficLayout;
    TextView trafficKeyTv;
    TextView trafficValueTv;
    LinearLayout recommendLayout;
    RecyclerView recommendRecycler;
    View fakeMsgTitleView;
    TextView tradeSortPlaceTv;
    TextView communityAvgPriceTv;
    TextView relativeRatioContentTv;
    TextView relativeRatioRightTv;
    TextView communityAvgPriceUnitTv;
    View mainContentLineView;

    static {
        // Runs when the class loads, so onCreateStaticPart is ready before the first onCreate.
        initStaticParts();
    }

    /**
     * Describes onCreate of HouseDetailActivity, with its single Bundle parameter
     * savedInstanceState and void return, as a method-execution join point.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("HouseDetailActivity.java", HouseDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.house.community.HouseDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 153);
    }

    /**
     * The real onCreate body, reached only through the closure's run. The layout must be inflated
     * before findViews looks views up. initContent then needs those views (houseInfoTitle,
     * toolbar, scrollView, pageLabelView) to attach listeners before it starts the request.
     */
    static final void onCreateAdvised(HouseDetailActivity activity, Bundle bundle, JoinPoint point) {
        activity.callSuperOnCreate(bundle);
        activity.setContentView(R.layout.activity_estate);
        activity.findViews();
        activity.initContent();
    }

    /**
     * Wraps the body in ActivityInfo tracing. state holds this, the Bundle and the join point in
     * the order the closure's run unpacks them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // super.onCreate, the layout and the request all happen only if the advice invokes the
            // closure's run.
            aspect.aroundOnCreate(new HouseDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, propagates unchanged, and endTraceActivity is then
            // skipped.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Reports communityId as the FYID page parameter on every resume. After a load with images
        // this is the server's ID rather than the intent extra.
        HaofangStatisProxy.trackPageParam("FYID", String.valueOf(communityId));
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    void closeActivity() {
        finish();
    }

    /**
     * Fetches the detail on the IO scheduler and delivers it on the main thread, tied to this
     * activity's lifecycle by bindLifecycle. Delivery is posted to the main thread, so it always
     * runs after initContent has returned.
     */
    void loadCommunityDetail(int communityId) {
        // The spinner is closed on both the success path and the failure path below.
        showLoadingProgress();

        RetrofitExt.create(CommunityApi.class).getCommunityDetail(communityId, 2)
                .map(new GeneralResponseFunc<CommunityBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<CommunityBean> bindLifecycle())
                .subscribe(new GeneralSubscriber<CommunityBean>() {
                    @Override
                    public void handleServerSuccess(CommunityBean data) {
                        onCommunityLoaded(data);
                    }

                    public void onCommunityLoaded(CommunityBean communityBean) {
                        // A null body or a finished activity skips all binding, but the spinner is
                        // still closed.
                        if (null != communityBean && !HouseDetailActivity.this.isActivityFinished(HouseDetailActivity.this)) {
                            // Stored before showCommunity, because the image request that
                            // showCommunity may start reads community in onImagesLoaded. initTabs
                            // then uses the same bean for its fragments.
                            community = communityBean;
                            showCommunity(community);
                            initTabs(community);
                            // 相同板块推荐
                            if (communityBean.getRecommend() != null) {
                                showSameSection(communityBean.getRecommend(), sourceFrom);
                            }
                        }
                        closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String errorMsg) {
                        super.handleDefaultFailure(e, errorMsg);
                        closeLoadingProgress();
                    }
                });
    }

    void showCommunity(CommunityBean communityBean) {
        if (isFinishing() && null == communityBean) {
            return;
        }

        // Only a non-null image list triggers the image request. An empty list still counts.
        // communityId is switched to the server's ID first, because the request, onResume tracking
        // and the album click all read it.
        if (hasImages(communityBean)) {
            this.communityId = communityBean.getiCommunityID();
            loadCommunityImages(communityBean.getiCommunityID());
        }

        // When new_estate is absent, those rows keep their layout text and newEstate keeps its
        // previous value, which is null on the first load.
        if (null != communityBean.getNew_estate()) {
            this.newEstate = communityBean.getNew_estate();
            bindNewEstate();
        }

        setPageLabel(communityBean.getsCommunityName());
        bindCommunityInfo(communityBean);
        bindPriceTrend(communityBean);
        // Receives communityId after the possible replacement above.
        renderTab(this.communityId);
        bindSoldInfo(communityBean);
        showMap(communityBean.getGeo());
        bindTradeSort(communityBean);

        // The content becomes visible only after every section has been bound.
        scrollView.setVisibility(View.VISIBLE);

        saleZfManager = new HouseDetailSaleZfManager(this, communityBean, sourceFrom);
    }

    private void bindTradeSort(CommunityBean communityBean) {
        // The adapter is built even for a null or empty list, but it is attached only when there
        // is at least one row.
        ArrayList<EsfTradeSortBean> tradeSortList = communityBean.getSale_order();

        tradeSortAdapter = new TradeSortAdapter(tradeSortList);
        // An empty board name is written as "", so text from an earlier bind does not linger.
        if (!TextUtils.isEmpty(communityBean.getsBoard())) {
            tradeSortPlaceView.setText(communityBean.getsBoard());
        } else {
            tradeSortPlaceView.setText("");
        }
        // With no rows, the whole trade-sort block is hidden.
        if (tradeSortList == null || tradeSortList.size() == 0) {
            tradeSortInfoLayout.setVisibility(View.GONE);
        } else {
            tradeSortInfoLayout.setVisibility(View.VISIBLE);
            tradeSortListView.setAdapter(tradeSortAdapter);
        }
        // When saleorder_hasmore is 0 the more link is hidden. Any other value leaves it as it is,
        // because this method never shows it again.
        if (communityBean.getSaleorder_hasmore() == 0) {
            tradeSortMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires community to be loaded, since it reads the ID without a null check.
     */
    void openTradeSort() {
        ARouter.getInstance().build("/view/oldHouseTradeSort")
                .withInt("id", community.getiCommunityID())
                .navigation();
    }

    /**
     * 相同板块推荐
     */
    void showSameSection(SameSectionBean sameSectionbean, int ensrcid) {
        // A null bean, a null list or an empty list hides the block and returns. The null check on
        // the layout allows for the view not being found.
        if (sameSectionbean == null || sameSectionbean.getList() == null || sameSectionbean.getList().size() == 0) {
            if (loupanRecommendLayout != null) {
                loupanRecommendLayout.setVisibility(View.GONE);
            }
            return;
        }

        loupanRecommendLayout.setVisibility(View.VISIBLE);
        // Each call attaches a fresh horizontal adapter. ensrcid travels with the items to
        // SameSectionAdapter.setData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        SameSectionAdapter sameSectionAdapter = new SameSectionAdapter(this);
        loupanRecyclerView.setLayoutManager(layoutManager);
        loupanRecyclerView.setAdapter(sameSectionAdapter);
        sameSectionAdapter.setData(sameSectionbean.getList(),ensrcid);

    }

    /**
     * Started from showCommunity, with the same threading and lifecycle binding as the detail
     * request. communityId here is the value showCommunity just assigned.
     */
    void loadCommunityImages(final int communityId) {
        RetrofitExt.create(CommunityApi.class)
                .communityImgList(communityId)
                .map(new GeneralResponseFunc<ListBaseBean<HousePicItemBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<ListBaseBean<HousePicItemBean>> bindLifecycle())
                .subscribe(new GeneralSubscriber<ListBaseBean<HousePicItemBean>>() {

                    @Override
                    public void handleServerSuccess(ListBaseBean<HousePicItemBean> data) {
                        onImagesLoaded(data);
                    }

                    public void onImagesLoaded(ListBaseBean<HousePicItemBean> listBean) {
                        // community was set before showCommunity started this request, so the null
                        // check only fails if that ordering changes. Its image list is passed as
                        // the fallback list.
                        if (null != listBean && null != community) {
                            showHousePics(listBean, community.getImgs().getList(), communityId, 4, 1);
                        }
                        closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String errorMsg) {
                        super.handleDefaultFailure(e, errorMsg);
                        closeLoadingProgress();
                    }
                });
    }

    /**
     * Does nothing while finishing, or when the total is 0 or the item list is null or empty.
     */
    protected void showHousePics(ListBaseBean<HousePicItemBean> bean, ArrayList<String> deflist,
                                     final int cid, final int imgType, int defimgSize) {
        if (isFinishing()) {
            return;
        }
        if (bean != null && bean.getiTotalNum() != 0 && bean.getList() != null && bean.getList().size() != 0) {
            ArrayList<String> pics = new ArrayList<>();
            // Flattens each item's own URL list into one list in item order. For example, items
            // with 3 and 2 URLs give 5 pictures. The pager's total comes from iTotalNum instead.
            for (HousePicItemBean item : bean.getList()) {
                pics.addAll(item.getList());
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            HouseViewPagerFragment houseViewPagerFragment = new HouseViewPagerFragment();
            houseViewPagerFragment.setImageUrls(pics);
            houseViewPagerFragment.setImageTotal(bean.getiTotalNum());
            houseViewPagerFragment.setAutoScroll(false);
            // Any image opens the album list for the communityId field at click time, whatever the
            // position or URL. extra_type 7 is sent as given.
            houseViewPagerFragment.setOnImgItemClickListener(new HouseViewPagerFragment.OnImgItemClickListener() {
                @Override
                public void onImgItemClick(int position, String url) {
                    ARouter.getInstance().build("/view/newHouseAlbumList")
                            .withInt("extra_type", 7)
                            .withInt("extra_community_id", communityId)
                            .navigation();
                }
            });

            transaction.replace(R.id.estate_house_album_fl, houseViewPagerFragment);
            // Replaces whatever fragment is already in the album container. State loss is allowed
            // because the response may arrive after the activity state has been saved.
            transaction.commitAllowingStateLoss();

        }

    }

    /**
     * 分享小区
     */
    void shareCommunity() {
        // Does nothing before a successful load.
        if (null != community) {
            String img = "";
            // The share image is the first URL of the community's image list, or "" when there is
            // none.
            if (null != community.getImgs() && null != community.getImgs().getList()
                    && community.getImgs().getList().size() > 0) {
                img = community.getImgs().getList().get(0);
            }
            String price = "";
            // The price is the raw iPrice unless it is empty or equals the zero string. In that
            // case the no-data text is used and the unit argument below becomes "", so no unit
            // follows the no-data text.
            if (!TextUtils.isEmpty(community.getiPrice())
                    && !getString(R.string.zero).equals(community
                    .getiPrice())) {
                price = String.valueOf(community.getiPrice());
            }else {
                price = getResources().getString(R.string.community_no_data);
            }

            // Arguments in order: name, "area - board", property type (or no-data when newEstate
            // is null), price, unit.
            String content = getString(R.string.shareXiaoQu,community.getsCommunityName(),community.getsArea() + " - " + community.getsBoard(),textOrNoData(newEstate == null ? null : newEstate.getProp_type().getValue()),
                    price,(TextUtils.isEmpty(community.getiPrice()) || getString(R.string.zero).equals(community.getiPrice())) ? "":community.getsPriceUnit());

            ShareDelegate.getInstance(this).setTitle(community.getsCommunityName())
                    .setContent(content)
                    .setUrl(community.getLink())
                    .setImageUrl(img)
                    .share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to SnsShareUtil after the default
        // handling.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    void openMapDetail() {
        // Opens the map detail route centred on the community, with type 4, the navigation bar
        // shown and condition 0. Passing this as context starts the route from this activity.
        MapShowItem mapShowItem = new MapShowItem(community
                .getiCommunityID(), community.getsCommunityName(),
                community.getGeo());
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putParcelable("center_item", mapShowItem);
        bundle.putBoolean("is_show_navigation_bar", true);
        bundle.putInt("condition", 0);
        ARouter.getInstance().build("/view/mapDetail")
                .with(bundle).navigation(this);
    }

    void openCommunityMap() {
        // Builds the same bundle and route as openMapDetail. It is reached from the map snapshot
        // instead of the address text.
        MapShowItem mapShowItem = new MapShowItem(community.getiCommunityID(), community.getsCommunityName(), community.getGeo());
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putParcelable("center_item", mapShowItem);
        bundle.putBoolean("is_show_navigation_bar", true);
        bundle.putInt("condition", 0);
        ARouter.getInstance().build("/view/mapDetail")
                .with(bundle).navigation(this);
    }

    protected void showMap(GeoBean geo) {
        // The snapshot is as wide as the screen and half as tall. For example, a 1080px screen
        // gives a 1080x540 image.
        int screenWidth = ScreenUtils.getScreenWidth(this);

        String mapImgUrl = mapUtils.getMapImageUrl(
                screenWidth, screenWidth / 2, geo,
                14);
        ImageLoader.getInstance().with(this).load(mapSnapView, mapImgUrl);
    }

    @Override
    public void onMoreClick(TittleLayout view) {
        // Only the profile title is handled. It passes community, which is null before a load.
        switch (view.getId()) {
            case R.id.title_estate_house_info:
                CommunityProfileActivity.start(this, community);
                break;
        }
    }

    private void setPageLabel(String labelText) {
        pageLabelView.setText(labelText);
        // The label keeps the community name as its text but is drawn transparent, so it does not
        // show.
        pageLabelView.setTextColor(Color.TRANSPARENT);
    }

    /**
     * 绑定小区信息
     */
    private void bindCommunityInfo(CommunityBean communityBean) {
        // The community name goes to the estate name, the fake-title name, the house name and the
        // map caption.
        estateNameView.setText(communityBean.getsCommunityName());
        topNameView.setText(communityBean.getsCommunityName());
        houseNameView.setText(communityBean.getsCommunityName());
        bindPrice(communityBean);
        mapImageTextView.setText(communityBean.getsCommunityName());
        // Area and board are joined with "-", then a space and the street address.
        houseAddressView.setText(Html.fromHtml(communityBean.getsArea() + "-" + communityBean.getsBoard() + " " + communityBean.getsAddress() + "</font>"));
        // The average price only falls back to no-data when it is empty, and then hides the unit.
        // A zero string is shown as is here, unlike in bindPrice.
        if (TextUtils.isEmpty(communityBean.getiPrice())) {
            avgPriceView.setText(getString(R.string.community_no_data));
            avgPriceView.setTextColor(getResources().getColor(R.color.hfstd_color_text));
            avgPriceUnitView.setVisibility(View.GONE);
        } else {
            avgPriceUnitView.setVisibility(View.VISIBLE);
            avgPriceView.setText(communityBean.getiPrice());
        }
        // Codes "0" and "1" each draw an icon in #fa4c4c plus the hf_increase_last_month text. "2"
        // hides the icon and shows the flat text. Any other value, including null, shows no-data.
        // Only the last two branches reset the text color.
        String ratio = communityBean.getLink_relative_ratio_isup();
        if ("0".equals(ratio)) {
            IconFontUtil.appendIconTextColor(HouseDetailActivity.this, "#fa4c4c", ratioRightView, R.string.string_icon_ratio);
            ratioRightView.setVisibility(View.VISIBLE);
            ratioContentView.setText(communityBean.getHf_increase_last_month());
        } else if ("1".equals(ratio)) {
            IconFontUtil.appendIconTextColor(HouseDetailActivity.this, "#fa4c4c", ratioRightView, R.string.string_icon_price_down);
            ratioRightView.setVisibility(View.VISIBLE);
            ratioContentView.setText(communityBean.getHf_increase_last_month());
        } else if ("2".equals(ratio)) {
            ratioRightView.setVisibility(View.GONE);
            ratioContentView.setText(getString(R.string.qhp_chain_fair));
            ratioContentView.setTextColor(getResources().getColor(R.color.hfstd_color_text));
        } else {
            ratioContentView.setText(getString(R.string.community_no_data));
            ratioContentView.setTextColor(getResources().getColor(R.color.hfstd_color_text));
            ratioRightView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定成交信息
     */
    private void bindSoldInfo(CommunityBean communityBean) {
        // The block is shown only when sales data exists and its sold number is non-empty.
        CommunityHistoryEntity.CommunitySalesBean communitySalesBean = communityBean.getCommunity_sales();
        if (communitySalesBean == null || TextUtils.isEmpty(communitySalesBean.getSold_num())) {
            historyInfoLayout.setVisibility(View.GONE);
        } else {
            historyInfoLayout.setVisibility(View.VISIBLE);
            // Each of area, date, total price and unit price falls back to the residential_split
            // string when it is empty.
            areaView.setText(TextUtils.isEmpty(communitySalesBean.getArea()) ? getString(R.string.residential_split) : communitySalesBean.getArea());
            timeView.setText(TextUtils.isEmpty(communitySalesBean.getDate()) ? getString(R.string.residential_split) : communitySalesBean.getDate());
            totalPriceView.setText(TextUtils.isEmpty(communitySalesBean.getTotal_price()) ? getString(R.string.residential_split) : communitySalesBean.getTotal_price());
            unitPriceView.setText(TextUtils.isEmpty(communitySalesBean.getUnit_price()) ? getString(R.string.residential_split) : communitySalesBean.getUnit_price());
            soldNumView.setText(communitySalesBean.getSold_num());
            IconFontUtil.appendIconText(HouseDetailActivity.this, moreView, R.string.string_icon_next);
            // A tap on the sold number reaches onClick, which opens the history page.
            soldNumView.setOnClickListener(this);
        }
    }
    //绑定价格走势
    private void bindPriceTrend(CommunityBean bean) {
        // While finishing, the method returns without touching any view. A null bean or a null or
        // empty trend list hides the block.
        if (isFinishing()) {
            return;
        }

        if (bean == null) {
            priceTrendBlock.setVisibility(View.GONE);
            return;
        }

        if (bean.price_trend_line == null || bean.price_trend_line.size() == 0) {
            priceTrendBlock.setVisibility(View.GONE);
            return;
        }

        // Builds three parallel lists with one entry per trend point, so index i refers to the
        // same point in each list.
        List<Integer> categoy = new ArrayList<>();
        List<Integer> block = new ArrayList<>();
        List<Integer> community = new ArrayList<>();
        for (CommunityBean.PriceTrend trend : bean.price_trend_line) {
            categoy.add(parseTrendName(trend.name));
            block.add(trend.community_price);
            community.add(trend.board_price);
        }
        //第一个参数表示小区的名字 第二个参数表示小区商圈的均价
        priceTrendView.setPriceData(getString(R.string.zf_residential_quarters),
                getString(R.string.zf_plate_average_price),
                categoy, block, community);
        priceTrendBlock.setVisibility(View.VISIBLE);
        // The block height is the screen width times 78/77, truncated. For example, 1080px gives
        // 1080 * 78 / 77 = 1094.03, which becomes 1094.
        int fixH = (int) (ScreenUtils.getScreenWidth(this) * 78.0 / 77.0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) priceTrendBlock.getLayoutParams();
        lp.height = fixH;
        priceTrendBlock.setLayoutParams(lp);
    }
    /**
     * Only a six-character name is parsed. "123456" gives 123456, while "12345" (wrong length),
     * "12a456" (not a number) and null all give 0.
     */
    private Integer parseTrendName(String n) {
        if (n == null) return 0;
        if (n.length() != 6) return 0;
        try {
            return Integer.parseInt(n);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 绑定价格
     */
    private void bindPrice(CommunityBean communityBean) {
        // Both the header price and the fake-title price are kept in step. An empty or zero-string
        // price shows no-data with blank units in both. Any other price shows the raw value with
        // the per-square unit in both.
        if (TextUtils.isEmpty(communityBean.getiPrice())
                || getString(R.string.zero).equals(communityBean.getiPrice())) {
            priceView.setText(getResources().getString(
                    R.string.community_no_data));
            priceUnitView.setText("");
            topPriceView.setText(getResources().getString(
                    R.string.community_no_data));
            topPriceUnitView.setText("");

        } else {
            priceView.setText(communityBean.getiPrice());
            topPriceView.setText(communityBean.getiPrice());

            priceUnitView.setText(getString(R.string.zf_square_per_unit));
            topPriceUnitView.setText(getString(R.string.zf_square_per_unit));
        }
    }

    private boolean hasImages(CommunityBean communityBean) {
        // True when the image holder and its list exist, even if the list is empty.
        return null != communityBean.getImgs() && null != communityBean.getImgs().getList();
    }


    /**
     * 绑定楼盘信息
     */
    private void bindNewEstate() {
        // Each row shows the server's key as its label and the value passed through textOrNoData.
        // Every nested key/value object of newEstate is read without a null check.
        floorKeyView.setText(newEstate.getFloor_building_number().getKey());
        floorValueView.setText(textOrNoData(newEstate.getFloor_building_number().getValue()));
        timeKeyView.setText(newEstate.getComplete_time().getKey());
        String value = textOrNoData(newEstate.getComplete_time().getValue());
        // The year suffix is appended only to a real value, never to the no-data text.
        if (!getResources().getString(R.string.community_no_data).equals(value)) {
            value = value + "年";
        }
        timeValueView.setText(value);
        sumKeyView.setText(newEstate.getSum_house_holds().getKey());
        // textOrNoData decides emptiness first. A no-data result is normalised to exactly the
        // no-data text. Otherwise the raw value gets the household suffix, so "850" becomes
        // "850户".
        String valueSum = textOrNoData(newEstate.getSum_house_holds().getValue());
        if (valueSum.startsWith(getString(R.string.community_no_data))) {
            valueSum = getString(R.string.community_no_data);
        } else {
            valueSum = textOrNoData(newEstate.getSum_house_holds().getValue() + "户");
        }
        sumValueView.setText(valueSum);
        areaKeyView.setText(newEstate.getStructure_area().getKey());
        String value1 = newEstate.getStructure_area().getValue();
        // Values that start with the zero string, not only those equal to it, become no-data. The
        // same prefix rule applies to park and green below.
        if (value1 != null && value1.startsWith(getString(R.string.zero))) {
            value1 = getString(R.string.community_no_data);
        }
        areaValueView.setText(textOrNoData(value1));
        plotKeyView.setText(newEstate.getPlot().getKey());
        plotValueView.setText(textOrNoData(newEstate.getPlot().getValue()));
        parkKeyView.setText(newEstate.getPark().getKey() + "    ");
        String valuePark = newEstate.getPark().getValue();
        // For parking, a zero-prefixed value shows the no-parking text instead of no-data.
        if (valuePark != null && valuePark.startsWith(getString(R.string.zero))) {
            valuePark = getString(R.string.zf_no_parking);
        }

        parkValueView.setText(textOrNoData(valuePark));
        greenKeyView.setText(newEstate.getGreen().getKey());
        String valueGreen = newEstate.getGreen().getValue();
        if (valueGreen != null && valueGreen.startsWith(getString(R.string.zero))) {
            valueGreen = getString(R.string.community_no_data);
        }
        greenValueView.setText(textOrNoData(valueGreen));
        devKeyView.setText(newEstate.getSroperty_rights().getKey());
        devValueView.setText(textOrNoData(newEstate.getSroperty_rights().getValue()));
    }

    public String textOrNoData(String value) {
        // Null, empty, or equal to the zero string returns the no-data text. Any other value is
        // returned unchanged.
        if (TextUtils.isEmpty(value) || getString(R.string.zero).equals(value)) {
            return getResources().getString(R.string.community_no_data);
        }
        return value;
    }


    /**
     * 初始化详情tabs
     */
    private void initTabs(final CommunityBean bean) {
        DevUtil.i("clh", "房源介绍");
        // The first tab is checked before the listener is attached, so no swap fires, and its
        // fragment is committed directly below.
        mainTabGroup.check(mainTabGroup.getChildAt(0).getId());
        // Relies on the tabs having been measured. Before layout, getMeasuredWidth is 0 and offset
        // turns negative.
        final int width = (int) ((TextView) mainTabGroup.getChildAt(0)).getPaint().measureText(((TextView) mainTabGroup.getChildAt(0)).getText().toString());
        // The offset centres the underline under the first tab's text. For example, a 200px tab
        // with 80px text gives (200 - 80) / 2 = 60.
        final int offset = (mainTabGroup.getChildAt(0).getMeasuredWidth() - width) / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLineView.getLayoutParams();

        params.width = width;
        contentLineView.setLayoutParams(params);
        Animation mAnimation = new TranslateAnimation(0f, offset, 0f, 0f);
        // fillAfter keeps the line at the animated position, because its layout position never
        // changes.
        mAnimation.setFillAfter(true);
        mAnimation.setDuration(100);
        contentLineView.startAnimation(mAnimation);
        DevUtil.i("clh", "offset:" + offset);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HouseTrafficeFragment houseTrafficeFragment = new HouseTrafficeFragment();
        houseTrafficeFragment.setTraffic(bean.getTraffice());
        transaction.replace(R.id.nvp_main_content_new, houseTrafficeFragment);
        transaction.commitAllowingStateLoss();

        mainTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tabs are assumed equally wide. One step is the text width plus both margins: 80
                // + 2 * 60 = 200, so tab 0 sits at 60 and tab 1 at 260.
                int one = offset * 2 + width;
                int curTabIndex = 0;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                //0代表第一个tab被选中 1代表第2个tab被选中
                if (checkedId == R.id.cl_main_tab_1_new) {
                    curTabIndex = 0;
                    // The address and map block is shown only under the first tab.
                    mapAddressLayout.setVisibility(View.VISIBLE);
                    HouseTrafficeFragment houseTrafficeFragment = new HouseTrafficeFragment();
                    houseTrafficeFragment.setTraffic(bean.getTraffice());
                    transaction.replace(R.id.nvp_main_content_new, houseTrafficeFragment);
                    transaction.commitAllowingStateLoss();
                } else if (checkedId == R.id.cl_main_tab_2_new) {
                    // Each switch builds a new fragment from the bean captured when initTabs ran.
                    mapAddressLayout.setVisibility(View.GONE);
                    CommunityProfileFragment communityProfileFragment = new CommunityProfileFragment();
                    communityProfileFragment.setCommunityBean(bean);
                    transaction.replace(R.id.nvp_main_content_new, communityProfileFragment);
                    transaction.commitAllowingStateLoss();
                    curTabIndex = 1;
                }
                // The animation starts from the previous tab's position. An ID matching neither
                // tab leaves curTabIndex at 0, so the line slides back to tab 0 without any
                // fragment swap.
                float fromX = tabIndex * one + offset;
                float toX = curTabIndex * one + offset;
                Animation mAnimation = new TranslateAnimation(fromX, toX, 0, 0);
                mAnimation.setFillAfter(true);
                mAnimation.setDuration(500);
                contentLineView.startAnimation(mAnimation);
                // Stored after the animation is built, so the next switch starts from this tab.
                tabIndex = curTabIndex;
            }
        });

    }

    void renderTab(int communityId) {

    }

    @Override
    public void onClick(View v) {
        // Every click is reported to CrashTrail before being routed by view ID.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            /** 小区图片返回按钮 */
            case R.id.album_back_tv:
                this.closeActivity();
                break;
            case R.id.community_share_tv:
                this.shareCommunity();
                break;
            /** 查看小区全部地图 */
            case R.id.tv_estate_house_address:
                this.openMapDetail();
                break;
            case R.id.iv_estate_baidu_map_snap:
                this.openCommunityMap();
                break;
            case R.id.tittle_tradesort_more_info:
                this.openTradeSort();
                break;
            case R.id.toolbar:
                // The header views are set at once. The onScroll calls that smoothScrollTo
                // produces may set them again on the way to 0.
                scrollView.smoothScrollTo(0, 0);
                toolbar.setBackgroundResource(R.drawable.shape_gardien_gray_bg);
                fakeTitleView.setVisibility(View.INVISIBLE);
                toolbarBgView.setVisibility(View.INVISIBLE);
                priceView.setVisibility(View.VISIBLE);
                priceUnitView.setVisibility(View.VISIBLE);
                shareView.setTextColor(Color.WHITE);
                backView.setTextColor(Color.WHITE);
                break;
            case R.id.tv_des_new:
                // Reached by tapping the sold number, which bindSoldInfo registers only when sales
                // data is shown.
                ARouter.getInstance().build("/view/oldHouseHistory").withInt("id",community.getiCommunityID()).navigation();
                break;
        }
    }

    private void initListeners() {

        // 监听最外层scrollview的滚动,小区名称变化透明度变化

        toolbar.setOnClickListener(this);

        // When y <= 0 the fake title is shown and scaled by updateTitleScale and the header price
        // is hidden. Any positive y does the reverse.
        scrollView.setOnScrollListener(new FixTitleScrollView.OnScrollListener() {
            @Override
            public void onScroll(int y, int oldY) {
                if (y <= 0) {
                    fakeTitleView.setVisibility(View.VISIBLE);
                    toolbarBgView.setVisibility(View.VISIBLE);
                    priceView.setVisibility(View.INVISIBLE);
                    priceUnitView.setVisibility(View.INVISIBLE);
                    updateTitleScale(y);
                } else {
                    fakeTitleView.setVisibility(View.INVISIBLE);
                    toolbarBgView.setVisibility(View.INVISIBLE);
                    priceView.setVisibility(View.VISIBLE);
                    priceUnitView.setVisibility(View.VISIBLE);
                }
                // The toolbar stays transparent while y is within the range of toolbar height
                // minus toolbar top, and turns grey beyond it.
                if (y <= toolbar.getHeight() - toolbar.getTop()) {
                    toolbar.setBackgroundResource(R.color.transparent);
                } else {
                    toolbar.setBackgroundResource(R.drawable.shape_gardien_gray_bg);
                }
                // dy is y clamped to [0, range]. With a range of 150: y -20 gives 0, 90 gives 90,
                // and 400 gives 150.
                int dy = Math.max(0, Math.min(y, toolbar.getHeight() - toolbar.getTop()));
                updateTitleColor(dy);
            }
        });

        // Initial title colors, set before any scroll event arrives.
        pageLabelView.setTextColor(Color.TRANSPARENT);
        shareView.setTextColor(Color.WHITE);
        backView.setTextColor(Color.WHITE);

        IconFontUtil.appendIconText(this, backView, R.string.string_ic_back);
        IconFontUtil.appendIconText(this, shareView, R.string.string_icon_fx_share);
    }

    private void updateTitleScale(int scrollY) {

        // The title height and scroll range are cached on the first call. While the title height
        // is still 0 (not laid out), both are read again on the next call.
        if (titleHeight == 0) {
            titleHeight = fakeTitleView.getHeight();
            toolbarScrollRange = (toolbar.getHeight() - toolbar.getTop());
        }

        // dy never goes below range minus titleHeight. With range 80, title 100 and scrollY -10:
        // the floor is -20, dy is -10, the child is hidden, translation is -10 / 2 = -5 minus 1dp,
        // and scale is max(80, 90) / 100 = 0.9.
        int dy = Math.max(scrollY, toolbarScrollRange - titleHeight);

        if (dy > toolbarScrollRange - titleHeight) {
            ((RelativeLayout) toolbarBgView).getChildAt(0).setVisibility(View.INVISIBLE);
        } else {
            ((RelativeLayout) toolbarBgView).getChildAt(0).setVisibility(View.VISIBLE);
        }

        // dy / 2 is integer division, so it truncates toward zero.
        fakeTitleView.setTranslationY(dy / 2 - RangeSeekBar.PixelUtil.dpToPx(this, 1));
        float scale = 1.0f * Math.max(toolbarScrollRange, titleHeight + dy) / titleHeight;
        fakeTitleView.setScaleY(scale);
        fakeTitleView.setScaleX(scale);
    }

    private void updateTitleColor(int scrollY) {
        // Blends each channel linearly from grey_66 at 0 toward 255 at the full range, as channel
        // - (channel - 255) * percent. A channel of 102 at percent 0.5 gives 102 - (int) -76.5 =
        // 178.
        float percent = (float) ((scrollY * 1.0) / (toolbar.getHeight() - toolbar.getTop()));
        int color = getResources().getColor(R.color.grey_66);
        int r = (color & 0xff0000) >> 16;
        int g = (color & 0x00ff00) >> 8;
        int b = (color & 0x0000ff);
        int startR = 255;
        int startG = 255;
        int startB = 255;
        // Color.rgb builds an opaque color, so any alpha in grey_66 is dropped.
        int newColor = Color.rgb(r - (int) ((r - startR) * percent), g - (int) ((g - startG) * percent), b - (int) ((b - startB) * percent));
        shareView.setTextColor(newColor);
        backView.setTextColor(newColor);
    }

    private void findTopTitleViews() {
        // Must run after findViews, because it searches inside fakeTitleView. bindCommunityInfo
        // and bindPrice write to these three views.
        topNameView = (TextView) fakeTitleView.findViewById(R.id.tv_estate_name_top);
        topPriceView = (TextView) fakeTitleView.findViewById(R.id.tv_estate_price_top);
        topPriceUnitView = (TextView) fakeTitleView.findViewById(R.id.tv_estate_price_unit_top);
    }

    @Override
    protected void findViews() {
        // Every field is looked up in the current content view. Calling this again after a new
        // setContentView rebinds all fields to the new tree.
        super.findViews();
        pageLabelView = (TextView) findViewById(R.id.album_page_label_tv);
        backView = (TextView) findViewById(R.id.album_back_tv);
        shareView = (TextView) findViewById(R.id.community_share_tv);

        mapAddressLayout = (LinearLayout) findViewById(R.id.tv_address_vi_gone_map);
        houseAddressView = (TextView) findViewById(R.id.tv_estate_house_address);
        mapSnapView = (ImageView) findViewById(R.id.iv_estate_baidu_map_snap);

        priceTrendBlock = (LinearLayout) findViewById(R.id.house_price_trend_block);
        historyInfoLayout = (LinearLayout) findViewById(R.id.ll_history_info);
        soldNumView = (TextView) findViewById(R.id.tv_des_new);
        moreView = (TextView) findViewById(R.id.tv_des_more_neww);
        totalPriceView = (TextView) findViewById(R.id.tv_info_total_price);
        unitPriceView = (TextView) findViewById(R.id.tv_info_unit_price);
        areaView = (TextView) findViewById(R.id.tv_info_area);
        timeView = (TextView) findViewById(R.id.tv_info_time);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        scrollView = (FixTitleScrollView) findViewById(R.id.scroll_view);

        emptyView = (EmptyViewProxy) findViewById(R.id.empt_fl);
        houseNameView = (TextView) findViewById(R.id.tv_estate_house_name);
        estateNameView = (TextView) findViewById(R.id.tv_estate_name);
        priceView = (TextView) findViewById(R.id.tv_estate_price);
        priceUnitView = (TextView) findViewById(R.id.tv_estate_price_unit);
        mapImageTextView = (TextView) findViewById(R.id.tv_estate_map_image_text);
        houseInfoTitle = (TittleLayout) findViewById(R.id.title_estate_house_info);
        floorKeyView = (TextView) findViewById(R.id.tv_estate_floor_key);
        floorValueView = (TextView) findViewById(R.id.tv_estate_floor_value);
        timeKeyView = (TextView) findViewById(R.id.tv_estate_time_key);
        timeValueView = (TextView) findViewById(R.id.tv_estate_time_value);
        sumKeyView = (TextView) findViewById(R.id.tv_estate_sum_key);
        sumValueView = (TextView) findViewById(R.id.tv_estate_sum_value);
        areaKeyView = (TextView) findViewById(R.id.tv_estate_area_key);
        areaValueView = (TextView) findViewById(R.id.tv_estate_area_value);
        plotKeyView = (TextView) findViewById(R.id.tv_estate_plot_key);
        plotValueView = (TextView) findViewById(R.id.tv_estate_plot_value);
        parkKeyView = (TextView) findViewById(R.id.tv_estate_park_key);
        parkValueView = (TextView) findViewById(R.id.tv_estate_park_value);
        greenKeyView = (TextView) findViewById(R.id.tv_estate_green_key);
        greenValueView = (TextView) findViewById(R.id.tv_estate_green_value);
        devKeyView = (TextView) findViewById(R.id.tv_estate_dev_key);
        devValueView = (TextView) findViewById(R.id.tv_estate_dev_value);
        loupanRecommendLayout = (LinearLayout) findViewById(R.id.ll_loupan_recommend);
        loupanRecyclerView = (RecyclerView) findViewById(R.id.rv_recommend_loupan);
        followLayout = (FrameLayout) findViewById(R.id.estate_house_follow);

        // -------for fake title-------
        fakeTitleView = findViewById(R.id.fake_estate_msg_title);
        toolbarBgView = findViewById(R.id.estate_toolbar_bg);

        //--------for trade sort-----------
        tradeSortPlaceView = (TextView) findViewById(R.id.tv_tradesort_place);
        tradeSortMoreLayout = (LinearLayout) findViewById(R.id.tittle_tradesort_more_info);
        tradeSortListView = (InScrollListView) findViewById(R.id.lv_tradesort);
        tradeSortInfoLayout = (LinearLayout) findViewById(R.id.ll_tradesort_info);
        avgPriceView = (TextView) findViewById(R.id.xiaoqu_avg_price);
        ratioContentView = (TextView) findViewById(R.id.esf_relative_ratio_content);
        ratioRightView = (TextView) findViewById(R.id.esf_relative_ratio_right);
        avgPriceUnitView = (TextView) findViewById(R.id.xiaoqu_avg_price_unit);
        //--------for price trend-----------
        priceTrendView = (PriceTrendView) findViewById(R.id.price_trend_community_body);

        // 详情title的Layout
        mainTabGroup = (RadioGroup) findViewById(R.id.cl_main_tab_new);

        // 详情tab滚动的细线
        contentLineView = findViewById(R.id.nvp_main_content_line_new);
    }

    /**
     * Called by HouseDetailActivity_ after each of its setContentView calls. The first call comes
     * before findViews and does nothing; a later one follows the generated subclass's second
     * setContentView and wires the new view tree, which the detail request then fills.
     */
    void afterViews() {
        if (fragmentManager == null) {
            return;
        }
        // Repeats initContent's view wiring. fragmentManager, mapUtils and the sent request are
        // kept from the first run.
        findViews();
        bindClickListeners();
        houseInfoTitle.setOnMoreClickListener(this);
        initListeners();
        findTopTitleViews();
    }

    /**
     * These on*Click methods lead to the same actions that onClick reaches by view ID.
     */
    void onAlbumBackClick() {
        closeActivity();
    }

    void onTradeSortMoreClick() {
        openTradeSort();
    }

    void onShareClick() {
        shareCommunity();
    }

    void onAddressClick() {
        openMapDetail();
    }

    void onMapSnapClick() {
        openCommunityMap();
    }

    /**
     * Opens the traffic page of the loaded community.
     */
    void onTrafficTitleClick() {
        // Taps before a load, or on a community without traffic data, do nothing.
        if (community != null && community.getTraffice() != null) {
            HouseTrafficeActivity.start(this, community.getTraffice());
        }
    }

    public void setTargetView(View targetView) {
        // emptyView is set by findViews, so this must be called after it.
        emptyView.setTargetView(targetView);
    }

    private void bindClickListeners() {
        // Registers this for the five view IDs that onClick handles here. The toolbar and the sold
        // number are registered in initListeners and bindSoldInfo.
        findViewById(R.id.album_back_tv).setOnClickListener(this);
        findViewById(R.id.tittle_tradesort_more_info).setOnClickListener(this);
        findViewById(R.id.community_share_tv).setOnClickListener(this);
        findViewById(R.id.tv_estate_house_address).setOnClickListener(this);
        findViewById(R.id.iv_estate_baidu_map_snap).setOnClickListener(this);
    }

    /**
     * 初始化操作
     */
    void initContent() {

        // 设置点击监听
        bindClickListeners();
        houseInfoTitle.setOnMoreClickListener(this);
        // Assigned before the request, so its callbacks find the fragment manager and map helper
        // ready.
        fragmentManager = getSupportFragmentManager();
        mapUtils = MapUtils.getInstance();
        //加载小区详情数据
        loadCommunityDetail(communityId);

        // Wired after the request is sent. That is safe because the result is posted to the main
        // thread and cannot be handled before this method returns.
        initListeners();
        findTopTitleViews();
    }

    /**
     * The cast to T is unchecked, so the original Throwable is thrown as is. It never returns; the
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAdvised reach BaseActivity's onCreate, which it cannot call through
     * super itself.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
