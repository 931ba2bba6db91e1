/*
 * Shows the detail page of a brand apartment building. onCreate passes through a PermissionAspect
 * around advice, and that closure calls onCreateBody, which inflates the layout, finds the views
 * and starts loading. initPage creates the presenter and asks it for the building by city code and
 * houseId. The contract callbacks showDetail and onDetailShown store the result in entity and fill
 * the header, price hints, layout rows, image pager, description, service tags and nearby map. The
 * share, map and facility actions read entity and do nothing while it is null, and a scroll
 * listener fades the toolbar title in as the page moves down.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ViewHolder;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.map.MapShowItem;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.CompositeDetailsEntity;
import com.fenralia.haofang.api.entity.zf.FreeCommissionBean;
import com.fenralia.haofang.api.entity.zf.GoodMonthPayBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.common.MapNearbyView;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.contract.CompositeDetailContract;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.presenter.CompositeDetailPresenterImpl;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.view.adapter.HouseFacilityAdapter;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.NestedFixScrollView;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 品牌公寓详情页
 */

@Route(path = "/view/aazBrandMansionDetail")
@Instrumented
public class CompositeDetailActivity extends BaseActivity implements View.OnClickListener, CompositeDetailContract.CompositeDetailView {

    /**
     * Static join point descriptions built once by initJoinPoints. onCreate and shareHouse each
     * build a per-call join point from one of them before calling their aspect.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart onEventStaticPart;

    /**
     * The autowired injector fills this from the "_id" extra. When no id is passed, -1 stays, and
     * initPage warns about it but still sends the request.
     */
    @Autowired(name = "_id")
    int houseId = -1;

    private CompositeDetailContract.CompositeDetailPresenter presenter;

    private TextView banTitle;
    private TextView banMsg;
    private TextView banSubway;

    private TextView basicMsg;

    private TextView descIcon;
    private TextView descUnfoldText;
    private TextView descriptionText;
    private LinearLayout descUnfoldLayout;

    private LinearLayout layoutList;
    private TextView noListTips;

    private LinearLayout facilityLayout;
    private CustomGridView facilityGrid;

    private ViewGroup goodMonthPayLayout;
    private ViewGroup freeCommissionLayout;
    private TextView goodMonthPayText;
    private TextView freeCommissionText;

    private RelativeLayout toolbar;
    private IconFontView toolbarBackIcon;
    private IconFontView toolbarShareIcon;
    private TextView toolbarTitle;
    private View toolbarDivider;

    private LinearLayout nearbyContainer;
    private MapNearbyView nearbyView;
    private SectionTitle nearbyTitle;

    private IconFontView metroIcon, busIcon, bankIcon, schoolIcon, hospitalIcon, shoppingIcon, cateIcon;

    /**
     * Line count measured in the first layout pass after the description is set; toggleDescription
     * uses it as the max lines when it expands the text.
     */
    private int lineCount;
    /**
     * True while the description shows all its lines. The layout listener sets it to false when
     * the fold control appears, and each toggle flips it.
     */
    private boolean expanded;

    private CompositeDetailsEntity entity;

    private EmptyViewProxy emptyView;

    private NestedFixScrollView scrollView;


    /**
     * Scroll offsets in pixels set by setupScrollListener. Past collapseThreshold the title and
     * divider are opaque, below unfoldThreshold they are transparent, and between the two they
     * fade linearly.
     */
    private float collapseThreshold;
    private float unfoldThreshold;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer, so both static parts exist before any instance can
     * call onCreate or shareHouse.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CompositeDetailActivity.java", CompositeDetailActivity.class);
        // Describes the execution of onCreate(Bundle); the join point made in onCreate carries
        // this part to PermissionAspect.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.view.CompositeDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 123);
        // Describes the call to HaofangStatisProxy.onEvent with an event id and key/value strings,
        // the same call shareHouse makes after building its join point.
        onEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 542);
    }

    /**
     * Body of onCreate, run when the closure built in onCreate is invoked. The order matters: the
     * superclass onCreate and setContentView come first, findViews needs the inflated layout, and
     * initPage needs the found views.
     */
    static final void onCreateBody(CompositeDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_composite_details);
        activity.findViews();
        activity.initPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The body goes to PermissionAspect as a closure instead of running directly. If the
        // advice does not invoke the closure, the layout, views and presenter are never set up.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            // onCreate 经 PermissionAspect 环绕通知执行
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // This order is the order the closure's run method reads back: activity, Bundle, join
            // point.
            Object[] closureState = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new CompositeDetailActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves through rethrow unchanged, and
            // endTraceActivity is then skipped.
            throw rethrow(throwable);
        }
    }

    /**
     * Caches the views the page writes to later. It runs from onCreateBody after setContentView,
     * because before that the lookups have no layout to search.
     */
    @Override
    protected void findViews() {
        super.findViews();
        toolbar = findViewById(R.id.toolbar);
        toolbarBackIcon = findViewById(R.id.tv_toolbar_back);
        toolbarShareIcon = findViewById(R.id.tv_toolbar_share);
        toolbarTitle = findViewById(R.id.tv_toolbar_tittle);
        toolbarDivider = findViewById(R.id.tv_toolbar_devider);

        basicMsg = findViewById(R.id.tv_basic_msg);
        descUnfoldLayout = findViewById(R.id.ppg_ll_show);
        descIcon = findViewById(R.id.ppg_icon_new);
        descUnfoldText = findViewById(R.id.ppg_unfold_new);
        descriptionText = findViewById(R.id.ppg_community_description);

        layoutList = findViewById(R.id.ll_list);
        banTitle = findViewById(R.id.tv_ban_title);
        banMsg = findViewById(R.id.tv_ban_msg);
        banSubway = findViewById(R.id.tv_ban_subway);
        noListTips = findViewById(R.id.ll_no_list_tips);

        facilityGrid = findViewById(R.id.act_bhdetail_gv_facility);
        facilityLayout = findViewById(R.id.brandhouse_facility_ll);

        nearbyContainer = findViewById(R.id.nearbyContainer);
        nearbyTitle = findViewById(R.id.nearbyTitle);
        nearbyView = findViewById(R.id.nearbyView);

        goodMonthPayLayout = findViewById(R.id.rent_house_detail_good_month_pay_ll);
        freeCommissionLayout = findViewById(R.id.rent_house_detail_free_commission_ll);
        goodMonthPayText = findViewById(R.id.rent_house_detail_good_month_pay_tv);
        freeCommissionText = findViewById(R.id.rent_house_detail_free_commission_tv);

        emptyView = findViewById(R.id.empt_fl);

        scrollView = findViewById(R.id.scroll_view);

        findLocationViews();
    }

    @Override
    protected void onResume() {
        // Tracks the house id on every resume, so each return to the page is reported again.
        // Without an id, the reported value is the string "-1".
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        HaofangStatisProxy.trackPaEventPairs("FYID", String.valueOf(houseId));
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    private void findLocationViews() {
        metroIcon = findViewById(R.id.activity_detail_location_metro);
        busIcon = findViewById(R.id.activity_detail_location_bus);
        bankIcon = findViewById(R.id.activity_detail_location_bank);
        schoolIcon = findViewById(R.id.activity_detail_location_school);
        hospitalIcon = findViewById(R.id.activity_detail_location_hospital);
        shoppingIcon = findViewById(R.id.activity_detail_location_shopping);
        cateIcon = findViewById(R.id.activity_detail_location_cate);
    }

    /**
     * Gives each of the seven nearby-category views its icon glyph, then appends a line break and
     * its label at the dimension text_size_locatoin_facilities_dimen, so the label sits under the
     * glyph.
     */
    private void setLocationTexts() {
        int iconFontSizeLandscape = getResources().getDimensionPixelOffset(R.dimen.text_size_locatoin_facilities_dimen);

        metroIcon.setText(getResources().getString(R.string.string_icon_metro));
        IconFontUtil.appendSizedText("\n" + getString(R.string.metro), metroIcon, iconFontSizeLandscape);

        busIcon.setText(getResources().getString(R.string.string_icon_new_bus));
        IconFontUtil.appendSizedText("\n" + getString(R.string.busline), busIcon, iconFontSizeLandscape);

        bankIcon.setText(getResources().getString(R.string.string_icon_new_bank));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_bank), bankIcon, iconFontSizeLandscape);

        schoolIcon.setText(getResources().getString(R.string.string_icon_school));
        IconFontUtil.appendSizedText("\n" + getString(R.string.school), schoolIcon, iconFontSizeLandscape);

        hospitalIcon.setText(getResources().getString(R.string.string_icon_hospital));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_hospital), hospitalIcon, iconFontSizeLandscape);

        shoppingIcon.setText(getResources().getString(R.string.string_icon_new_shopping));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_shopping), shoppingIcon, iconFontSizeLandscape);

        cateIcon.setText(getResources().getString(R.string.string_icon_repast));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_delicious_food), cateIcon, iconFontSizeLandscape);
    }

    /**
     * Called once from onCreateBody. Labels and click listeners come first, then the presenter,
     * then the scroll listener, and the load request goes last.
     */
    void initPage() {
        setLocationTexts();
        setClickListeners();
        presenter = new CompositeDetailPresenterImpl(this, this, app);
        setupScrollListener();
        // A missing id only shows a toast, and the request below still goes out with -1.
        if (houseId == -1) {
            showToast(getString(R.string.ananzu_error_data));
        }
        loadDetail();
    }

    /**
     * Shows the loading state and asks the presenter for this house in the city saved in SpProxy;
     * showDetail closes the loading state again.
     */
    void loadDetail() {
        showLoading();
        presenter.loadDetail(SpProxy.getCityCodeId(this), this.houseId);
    }

    /**
     * Sets the full text with a two-line limit, then waits for layout to learn the line count. The
     * listener removes itself after its first call, so the check runs once for each call of this
     * method.
     */
    void showDescription() {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getDetailDescription()) && entity.getDetailDescription() != null) {
                final String text = entity.getDetailDescription();
                descriptionText.setText(text);
                descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        lineCount = descriptionText.getLineCount();
                        // With more than two lines, the fold control appears with a downward icon
                        // and the text counts as collapsed. Otherwise the limit shrinks to the
                        // measured count, e.g. a one-line text gets maxLines 1.
                        if (lineCount > 2) {
                            descUnfoldText.setVisibility(View.VISIBLE);
                            descIcon.setVisibility(View.VISIBLE);
                            descUnfoldLayout.setVisibility(View.VISIBLE);
                            IconFontUtil.setIconText(CompositeDetailActivity.this, descIcon, new int[]{R.string.string_ic_downward});
                            expanded = false;
                        } else {
                            descriptionText.setMaxLines(lineCount);
                        }
                        descriptionText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                // The text starts at two lines until the listener decides whether the fold control
                // is needed.
                descriptionText.setMaxLines(2);
            } else {
                descriptionText.setVisibility(View.GONE);
            }
        } else {
            // No bound detail yet, so the only result is a warning toast.
            showToast(getString(R.string.warning_error_data));
        }
    }

    /**
     * Triggered from the fold control. Expanding opens the text to lineCount lines, switches to
     * the shrink label and icon, and then hides the whole fold control. The collapse branch puts
     * back a three-line limit with the unfold label and icon.
     */
    void toggleDescription() {
        if (expanded) {
            descriptionText.setMaxLines(3);
            descUnfoldText.setText(getResources().getText(R.string.esf_unfold));
            IconFontUtil.setIconText(this, descIcon, new int[]{R.string.string_icon_esf_unfold});
        } else {
            descriptionText.setMaxLines(lineCount);
            descUnfoldText.setText(getResources().getText(R.string.esf_shrink));
            IconFontUtil.setIconText(this, descIcon, new int[]{R.string.string_icon_esf_packup});
            descUnfoldText.setVisibility(View.GONE);
            descIcon.setVisibility(View.GONE);
            descUnfoldLayout.setVisibility(View.GONE);
        }
        expanded = !expanded;
    }

    /**
     * Stores the detail in entity, which the description, tag, share, map and nearby steps read
     * later, and fills the header and summary views. A null detail leaves the page unchanged.
     */
    private void bindDetail(CompositeDetailsEntity detail) {
        if (null == detail) return;

        // The scroll view is made visible here, once data has arrived.
        scrollView.setVisibility(View.VISIBLE);
        this.entity = detail;
        //头部标题
        toolbarTitle.setText(detail.getBuildingTitle());
        //基础信息标题
        banTitle.setText(detail.getBuildingTitle());
        //基础信息地址详细
        if (null != detail.getLocation()) {
            //基础信息交通
            if (!TextUtils.isEmpty(detail.getLocation().getDescription())) {
                banMsg.setText(detail.getLocation().getDescription());
            }
            //交通icon
            if (!TextUtils.isEmpty(detail.getLocation().getIconFont())) {
                // The icon field is read as a hexadecimal code point, e.g. "e600" parses to 58880.
                // A string that is not hexadecimal throws NumberFormatException here.
                int iconfontId = Integer.parseInt(detail.getLocation().getIconFont(), 16);
                IconFontUtil.setIconGlyph(this, banSubway, iconfontId);
            }
        }
        //好月付
        showGoodMonthPay(detail.getMonthPay());
        //有佣转无佣
        showFreeCommission(detail.getFreeCommission());
        //基础信息细节
        StringBuffer buffer = new StringBuffer();
        // Builds the summary as layout, area and facility names, e.g. facilities A and B give
        // "<layout>  |  <area>  |  A  B  " with two trailing spaces. Without facilities the
        // summary stops after the area.
        buffer.append(detail.getTotalLayout());
        buffer.append("  |  ");
        buffer.append(detail.getArea());

        List<String> facility = detail.getFacility();
        if (facility != null && facility.size() > 0) {
            buffer.append("  |  ");
            for (String f : facility) {
                buffer.append(f);
                buffer.append("  ");
            }
        }
        basicMsg.setText(buffer.toString());
        //房源列表
        if (detail.getLayoutList() != null && detail.getLayoutList().size() > 0) {
            layoutList.setVisibility(View.VISIBLE);
            addLayoutItems(detail.getLayoutList());
        } else {
            layoutList.setVisibility(View.GONE);
            this.noListTips.setVisibility(View.VISIBLE);
        }
        //banner
        showImages(detail.getBuildingImgList());

        // The share icon shows only when the share data has a non-empty web page link, the same
        // link shareHouse sends.
        if((null != detail.getShare() && !TextUtils.isEmpty( detail.getShare().getWebPageLink())))
            toolbarShareIcon.setVisibility(View.VISIBLE);
        else toolbarShareIcon.setVisibility(View.GONE);
    }

    /**
     * Replaces the contents of the pager container with a new auto-scrolling fragment for these
     * URLs. A null or empty list leaves the container as it was.
     */
    private void showImages(final List<String> images) {
        if (images == null || images.size() == 0)
            return;

        CompositeViewPagerFragment compositeViewPagerFragment = new CompositeViewPagerFragment();

        compositeViewPagerFragment.setImageUrls((ArrayList<String>) images);
        compositeViewPagerFragment.setTotalCount(images.size());
        compositeViewPagerFragment.setAutoScrollEnabled(true);

        // No transaction is started once the activity is finishing. commitAllowingStateLoss still
        // commits after state has been saved, but that change can be lost if the activity is
        // restored.
        if (!isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.lpd_view_page_fl, compositeViewPagerFragment);
            transaction.commitAllowingStateLoss();
        }



        // Tapping an image opens the album route at the tapped index, with the full URL list.
        compositeViewPagerFragment.setOnImgItemClickListener(new CompositeViewPagerFragment.OnImgItemClickListener() {
            @Override
            public void onItemClick(int index, String imgUrl) {
              //大图
              ARouter.getInstance().build("/view/newHouseAlbumList")
                      .withInt("extra_type", 5)
                      .withInt("extra_image_position", index)
                      .withStringArrayList("extra_all_single_list", (ArrayList<String>)images)
                      .navigation(CompositeDetailActivity.this);
            }
        });
    }

    /**
     * Shows the monthly-pay hint only when it has detail text. Tapping it opens the hint's URL
     * through the web view route, and an empty URL makes the tap do nothing.
     */
    private  void showGoodMonthPay(final GoodMonthPayBean payBean) {
        if (payBean == null || TextUtils.isEmpty(payBean.getDetail()))
            return;
        goodMonthPayLayout.setVisibility(View.VISIBLE);
        goodMonthPayText.setText(payBean.getDetail());

        goodMonthPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CompositeDetailActivity.class);
                if (TextUtils.isEmpty(payBean.getUrl()))
                    return;
                ARouter.getInstance().build("/view/webview").withString("_url", payBean.getUrl()).navigation();
            }
        });
    }

    /**
     * 有佣转无佣提示
     */
    private void showFreeCommission(final FreeCommissionBean bean) {
        // Same visibility rule as showGoodMonthPay, but this hint gets no click action.
        if (bean == null || TextUtils.isEmpty(bean.getDetail()))
            return;
        freeCommissionLayout.setVisibility(View.VISIBLE);
        freeCommissionText.setText(bean.getDetail());
    }

    public void setTargetView(View target) {
        emptyView.setTargetView(target);
    }

    void closeActivity() {
        finish();
    }

    /**
     * Inflates one row for each layout entry and appends it to layoutList. Rows are not cleared
     * first, so each call adds its rows after any existing ones.
     */
    private void addLayoutItems(List<CompositeDetailsEntity.LayoutListInfo> list) {
        for (CompositeDetailsEntity.LayoutListInfo info : list) {
            // With no parent given, the row root's own layout params are dropped, and addView
            // later applies the container's defaults.
            View itemView = LayoutInflater.from(this).inflate(R.layout.activity_composite_details_item_house_list, null);
            RoundedImageView coverView = (RoundedImageView) ViewHolder.get(itemView, R.id.item_house_list_iv);

            // If the image load throws, the default drawable is set as background instead.
            try {
                ImageLoader
                        .getInstance()
                        .withActivity(this)
                        .displayWithPlaceholder(coverView, info.getCoverImgUrl(), R.drawable.default_img);
            }catch (Exception e){
                coverView.setBackgroundResource(R.drawable.default_img);
            }
            //独家装修（主推房源）

            ViewHolder.get(itemView,R.id.decoration_lable).setVisibility(info.getIsUnifiedDecorationStyle()==1?View.VISIBLE:View.GONE);


            // The shadow overlay stays visible only for status 0; any other status hides it.
            TextView shadowView = (TextView) ViewHolder.get(itemView, R.id.item_house_list_shadow);
            shadowView.setVisibility(View.VISIBLE);
            if (info.getStatus() != 0) {
                shadowView.setVisibility(View.GONE);
            } else {
                shadowView.setVisibility(View.VISIBLE);
            }

            ((TextView) ViewHolder.get(itemView, R.id.item_house_list_title_tv)).setText(info.getTitle());
            ((TextView) ViewHolder.get(itemView, R.id.item_house_list_area_tv)).setText(getString(info.getRentType() == 1 ? R.string.ananzu_rent_whole_price : R.string.ananzu_rent_together_price)
                    + (TextUtils.isEmpty(info.getArea()) ? "" : " · " + info.getArea())
                    + (TextUtils.isEmpty(info.getFloor()) ? "" : " ·" + info.getFloor()));

            // An empty price hides the price view instead of showing blank text.
            TextView priceView = (TextView) ViewHolder.get(itemView, R.id.item_house_list_price_tv);
            if (TextUtils.isEmpty(info.getPrice())) {
                priceView.setVisibility(View.GONE);
            } else {
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(info.getPrice());
            }

            // The row keeps its entry as its tag; layoutItemClickListener reads the house id back
            // from it.
            itemView.setOnClickListener(layoutItemClickListener);
            itemView.setTag(info);

            // At most two coupons are shown, one per text view. Each needs a non-null entry with a
            // description, and coupons after the second are ignored.
            AppCompatTextView couponTextView1 = itemView.findViewById(R.id.item_house_coupon_tv1);
            AppCompatTextView couponTextView2 = itemView.findViewById(R.id.item_house_coupon_tv2);
            List<CouponBean> couponBeans = info.getCouponList();
            if (couponBeans != null && couponBeans.size() > 0) {
                if (couponBeans.get(0) != null && !TextUtils.isEmpty(couponBeans.get(0).getDesc())) {
                    couponTextView1.setVisibility(View.VISIBLE);
                    couponTextView1.setText("");
                    // Clears the view, adds the highlighted coupon glyph at size 14, then appends
                    // two spaces and the description.
                    IconFontUtil.appendIconTextArgb(this, getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponTextView1, new int[]{R.string.string_ic_favour});
                    couponTextView1.append("  " + couponBeans.get(0).getDesc());
                } else couponTextView1.setVisibility(View.GONE);
                if (couponBeans.size() >= 2 && couponBeans.get(1) != null && !TextUtils.isEmpty(couponBeans.get(1).getDesc())) {
                    couponTextView2.setVisibility(View.VISIBLE);
                    couponTextView2.setText("");
                    IconFontUtil.appendIconTextArgb(this, getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponTextView2, new int[]{R.string.string_ic_favour});
                    couponTextView2.append("  " + couponBeans.get(1).getDesc());
                } else couponTextView2.setVisibility(View.GONE);
            } else {
                couponTextView1.setVisibility(View.GONE);
                couponTextView2.setVisibility(View.GONE);
            }
            layoutList.addView(itemView);
        }
    }

    /**
     * One listener shared by every row. It reads the row's tag and opens the rent detail route
     * with that house id and type 1.
     */
    private View.OnClickListener layoutItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, CompositeDetailActivity.class);
            CompositeDetailsEntity.LayoutListInfo info = (CompositeDetailsEntity.LayoutListInfo) v.getTag();
            ARouter.getInstance().build("/view/rentDetail").withInt("_id", info.getHouseId()).withInt("_type", 1).navigation(CompositeDetailActivity.this);
        }
    };


    private void setupScrollListener() {

        // Turns 220 dp into pixels, e.g. at density 3 collapseThreshold is 660 px and
        // unfoldThreshold is 0.6 of that, 396 px.
        float scale = getResources().getDisplayMetrics().density;

        collapseThreshold = 220 * scale;
        unfoldThreshold = collapseThreshold * 0.6f;

        scrollView.setOnScrollChangeListener(new NestedFixScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedFixScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Past the upper threshold the title and divider are fully shown and the icons
                // switch to dark colors.
                if (scrollY > collapseThreshold) {
                    toolbarTitle.setAlpha(1.0f);
                    toolbarDivider.setAlpha(1.0f);
                    toolbarBackIcon.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                    toolbarShareIcon.setTextColor(0xff666666);
                } else if (scrollY > unfoldThreshold) {
                    // Fades linearly between the thresholds: with 396 and 660, scrollY 528 gives
                    // (528 - 396) / 264 = 0.5. Icon colors are not touched here, so in this range
                    // they keep the last color set.
                    float alpha = (scrollY - unfoldThreshold) / (collapseThreshold - unfoldThreshold) * 1.0f;
                    toolbarTitle.setAlpha(alpha);
                    toolbarDivider.setAlpha(alpha);

                } else {
                    // Near the top the title and divider are hidden and the icons turn white.
                    toolbarTitle.setAlpha(0.0f);
                    toolbarDivider.setAlpha(0.0f);
                    toolbarBackIcon.setTextColor(0xffffffff);
                    toolbarShareIcon.setTextColor(0xffffffff);
                }
            }
        });

    }

    /**
     * Opens the map route centred on the building, with longitude then latitude passed as strings.
     * Does nothing before a detail is bound.
     */
    public void openMap() {
        if (entity != null) {
            MapShowItem mapShowItem = new MapShowItem(-1, entity.getBuildingTitle(),
                    new GeoBean(String.valueOf(entity.getLng()), String.valueOf(entity.getLat())));
            final Bundle bundle = new Bundle();
            bundle.putParcelable("center_item", mapShowItem);
            bundle.putInt("type", 1);
            bundle.putBoolean("is_show_navigation_bar", true);
            bundle.putInt("condition", 0);
            ARouter.getInstance()
                    .build("/view/mapDetail")
                    .with(bundle)
                    .navigation(this);
        }
    }

    /**
     * 处理分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to SnsShareUtil only. super.onActivityResult is not called, so any
        // handling in the superclass chain is skipped.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shares with the first building image as the picture, or an empty string when there are no
     * images. Does nothing before a detail is bound.
     */
    protected void shareHouse() {
        if (entity != null) {
            String photo = "";
            if (entity.getBuildingImgList() != null && entity.getBuildingImgList().size() > 0) {
                photo = entity.getBuildingImgList().get(0);
            }

            String[] extraKVs = {"FYID", String.valueOf(houseId)};
            // Join point for the onEvent call below, with no target and the same event id and
            // key/value pairs. MarklessDetector's before advice gets it before the event is sent.
            JoinPoint joinPoint = Factory.makeJP(onEventStaticPart, this, null, "PA:PUBLIC_CLICK_SHARE", extraKVs);
            MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SHARE", extraKVs);

            ShareDelegate.getInstance(this)
                    .setTitle(entity.getShare().getTitle())
                    .setContent(entity.getShare().getContent())
                    .setImageUrl(photo)
                    .setUrl(entity.getShare().getWebPageLink())
                    .share();
        }
    }

    @Override
    public void showDetail(CompositeDetailsEntity composite) {
        // Loading closes even when the result is null. bindDetail must run before showDescription
        // and showServiceTags, because both read the entity it sets.
        closeLoadingProgress();
        if (composite == null)
            return;
        DevUtil.i("pcx", "onSuccess");
        bindDetail(composite);
        showDescription();
        showServiceTags();
    }

    @Override
    public void onDetailShown() {
        if (entity == null)
            return;
        //地图以及周边
        nearbyContainer.setVisibility(View.VISIBLE);
        String nearby = "";
        List<String> subways = entity.getTrafficInfo() == null ? null : entity.getTrafficInfo().getSubways();
        // Joins subway lines with "; " and a line break and ends with "。", e.g. L1 and L2 give
        // "L1; \nL2。". With no traffic info or no subways the text stays empty.
        for (int i = 0; subways != null && i < subways.size(); i++) {
            if (i == subways.size() - 1)
                nearby += subways.get(i) + "。";
            else
                nearby += subways.get(i) + "; \n";
        }
        nearbyView.setAddress(entity.getAnyAddress()).setTitle(entity.getBuildingTitle()).setMapCoordinates(entity.getLng(), entity.getLat());
        // Metro text is set only when at least one subway line was found.
        if (!TextUtils.isEmpty(nearby))
            nearbyView.setMetroText(nearby);
    }

    /**
     * Binds at most five tag cells to the facility grid. A null tag list shows the block without
     * binding anything, and an empty list hides it.
     */
    private void showServiceTags() {
        if (null == entity) return;

        if (null == entity.getTags()) {
            facilityLayout.setVisibility(View.VISIBLE);
            return;
        }

        final List<CompositeDetailsEntity.ServiceTags> serviceTags = entity.getTags();
        if (serviceTags == null || serviceTags.size() == 0) {
            facilityLayout.setVisibility(View.GONE);
            return;
        }
        facilityLayout.setVisibility(View.VISIBLE);
        List<CompositeDetailsEntity.ServiceTags> newTags = new ArrayList<>();
        // 超过5项时只显示前4项，第5项为"其他N项"
        if (serviceTags.size() > 5) {
            for (int i = 0; i < 4; i++) {
                newTags.add(serviceTags.get(i));
            }

            CompositeDetailsEntity.ServiceTags serviceTags5 = new CompositeDetailsEntity.ServiceTags();
            // Eight tags, for example, give the first four tags plus a fifth cell named with 8 - 4
            // = 4 remaining.
            serviceTags5.setName("其他" + (serviceTags.size() - 4) + "项");
            serviceTags5.setIcon("e84b");
            newTags.add(serviceTags5);
        } else {
            // Five or fewer tags are shown as they are, with no summary cell.
            newTags = serviceTags;
        }

        HouseFacilityAdapter facilityAdapter = new HouseFacilityAdapter(this, newTags);
        facilityGrid.setAdapter(facilityAdapter);

        facilityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, CompositeDetailActivity.class);
                // Position 4 is the summary cell only when there are more than 5 tags and the grid
                // still shows the 5 cells of the short list.
                if (position == 4 && serviceTags.size() > 5 && parent.getCount() == 5) {
                    showAllFacilities();
                }
            }
        });
    }

    /**
     * Rebinds the grid with every tag. The grid then has more than five cells, so the summary
     * check in the listener from showServiceTags stops matching, while that listener stays
     * attached.
     */
    public void showAllFacilities() {
        if (null == entity) return;

        if (null == entity.getTags()) {
            facilityLayout.setVisibility(View.VISIBLE);
            return;
        }

        List<CompositeDetailsEntity.ServiceTags> serviceTags = entity.getTags();
        if (serviceTags == null || serviceTags.size() == 0) {
            facilityLayout.setVisibility(View.GONE);
            return;
        }
        facilityLayout.setVisibility(View.VISIBLE);

        HouseFacilityAdapter facilityAdapter = new HouseFacilityAdapter(this, serviceTags);
        facilityGrid.setAdapter(facilityAdapter);
    }

    /**
     * Sets this activity as the click handler for the four views its onClick switches on.
     */
    private void setClickListeners() {
        findViewById(R.id.ppg_ll_show).setOnClickListener(this);
        findViewById(R.id.tv_toolbar_back).setOnClickListener(this);
        findViewById(R.id.nearbyContainer).setOnClickListener(this);
        findViewById(R.id.tv_toolbar_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_toolbar_back:
                closeActivity();
                break;
            case R.id.tv_toolbar_share:
                shareHouse();
                break;
            case R.id.nearbyContainer:
                openMap();
                break;
            case R.id.ppg_ll_show:
                toggleDescription();
                break;
        }
    }

    /**
     * The cast to an unchecked type parameter lets a checked Throwable leave onCreate without
     * being declared. The original object is thrown unchanged, and nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody access to the superclass onCreate, and onCreateBody calls it
     * before anything else.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
