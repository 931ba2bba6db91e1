/*
 * Shows one rental brand's detail page: a header with cover, logo, description and call
 * statistics, a coupon list, tag icons, and a filterable list of the brand's houses. onCreate
 * hands the real setup to PermissionAspect through an AspectJ closure. That setup finds views,
 * creates the presenter and converter, and asks the presenter for the detail, coupons, filter data
 * and house list. The presenter reports back through the BrandDetailView callbacks, which fill the
 * views. Filter choices flow from CategoryBar callbacks into conditionItems and conditionParams,
 * whose merged values form each new house-list request, and several click handlers build a
 * JoinPoint and call MarklessDetector before each HaofangStatisProxy.onEvent.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.brand.BrandDetailBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.condition.BrandHouseCRConverter;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.adpter.BrandDetailIconAdapter;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.adpter.BrandDetailListAdapter;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.contract.BrandDetailContract;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.presenter.BrandDetailPresenterImpl;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsListAdapter;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.RoundImageView;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;
import com.fenralia.haofang.widget.conditionwidget.ConditionContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.RangeSorterContainer;
import com.fenralia.haofang.widget.conditionwidget.RegionSubwayContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * description:品牌房详情主页
 */

@Route(path = "/view/aazBrandDetail")
@Instrumented
public class BrandDetailActivity extends BaseActivity implements CategoryId, StatEventKeyConfig.StatBrandHouseDetailInterface, BrandDetailContract.BrandDetailView, CategoryBar.ControllerListener{
    // Join point for the permission aspect that wraps onCreate
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    /**
     * Turns a selected ConditionItem into the bar label and into list request params. It is
     * created in initPresenterAndConverter, so it exists only after onCreate has run.
     */
    private CRConverter converter;
    /**
     * Filled by ARouter's Autowired injection from the "_id" route parameter, and holds Java's
     * default of 0 until injected. Every presenter load and the FYID statistics pair use it.
     */
    @Autowired(name = "_id")
    int brandId;
    private BrandDetailContract.BrandDetailPresenter presenter;
    private LinearLayoutManager listLayoutManager;
    private GridLayoutManager iconLayoutManager;
    private BrandDetailListAdapter listAdapter;
    private BrandDetailIconAdapter iconAdapter;
    /**
     * Set only in showDetail, just before bindBrandDetail and bindIconList read it; both
     * dereference it without a null check.
     */
    private BrandDetailBean brandDetail;
    private AppBarLayout appBarLayout;
    private TextView backView,titleView,titleBgView,contentView;
    private RoundImageView logoView;
    private TextView titleOnImgView;
    private ImageView bgImage;
    private RecyclerView recyclerView;
    private RecyclerView iconRecyclerView;
    private LinearLayout emptyView;
    private View titleLine;
    private RelativeLayout iconLayout;
    private CategoryBar categoryBar;
    private View filterContainerView;
    /**
     * Last applied ConditionItem per category key. showFilters replaces the whole map,
     * onCategorySelected updates one key, and onCategoryShown copies an entry into a container
     * when its panel opens.
     */
    private final Map<String, ConditionItem> conditionItems = new HashMap<>();
    /**
     * Request params per category, merged in loadConditionParams. Every Constant.filterKeys key must map to
     * a non-null map before that merge runs.
     */
    private final Map<String, Map<String, String>> conditionParams = new HashMap<>();
    /**
     * Passed to CouponsListAdapter.setBottomOnly and true while the coupon "more" row is shown. It
     * is set false for a single coupon or a tap on the row, and nothing in this class sets it back
     * to true.
     */
    private boolean couponMoreVisible=true;

    private ViewGroup statisticsLayout;
    private AppCompatTextView telephoneCountView;
    private AppCompatTextView qualityDropCountView;
    private AppCompatTextView pickRateView;
    private IconFontView pickRateHelpIcon;
    private ViewGroup contentLayout;
    private ViewGroup contentMoreLayout;

    static {
        // Builds the static join-point description once, when the class loads, before any onCreate
        // can use it.
        initOnCreateStaticPart();
    }

    private static void initOnCreateStaticPart() {
        Factory factory = new Factory("BrandDetailActivity.java", BrandDetailActivity.class);
        // The signature records onCreate's declaring class, its one Bundle parameter and its void
        // return, so the join point describes this method's execution.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.view.BrandDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 116);
    }

    // Actual body of onCreate, run by the permission aspect
    static final void onCreateBody(BrandDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Goes through callSuperOnCreate because a static method cannot call super.onCreate directly.
        activity.callSuperOnCreate(savedInstanceState);
        // The layout must be set before findViews, and findViews must run before initComponents,
        // because initComponents uses the view fields that findViews assigns.
        activity.setContentView(R.layout.activity_brand_details);
        activity.findViews();
        activity.initComponents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The start and end trace calls bracket the whole aspect call, so the traced time
            // includes the permission check and onCreateBody.
            ActivityInfo.startTraceActivity(getClass().getName());
            // The join point records this activity as both this and target, with the bundle as its
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect permissionAspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // linkClosureAndJoinPoint returns a proceeding join point built on the closure.
            // onCreateBody runs only when checkPermission proceeds on it, since the closure's run
            // method is the only path to that body.
            permissionAspect.checkPermission(new BrandDetailActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // onCreate cannot declare Throwable, so rethrow passes any throwable from the aspect
            // through unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onResume() {
        // The resume trace wraps both super.onResume and the statistics call below.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Sends the brand id under FYID on every resume, not only the first one.
        HaofangStatisProxy.trackPaEventPairs("FYID", String.valueOf(brandId));
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void findViews() {
        // The base class lookups run first. Each field below is then bound once, and later code
        // dereferences these fields without null checks.
        super.findViews();
        filterContainerView = findViewById(R.id.brand_detail_filter_container_view);
        bgImage = findViewById(R.id.brand_detail_img_bg);
        titleView = findViewById(R.id.brand_detail_title);
        titleBgView = findViewById(R.id.brand_detail_title_bg);
        titleOnImgView = findViewById(R.id.brand_detail_title_on_img);
        logoView = findViewById(R.id.brand_detail_logo);
        contentView = findViewById(R.id.brand_detail_content);
        backView = findViewById(R.id.brand_detail_back);
        recyclerView = findViewById(R.id.brand_detail_recyclerview);
        iconRecyclerView = findViewById(R.id.brand_detail_rl_icon);
        categoryBar = findViewById(R.id.brand_detail_categorybar);
        emptyView = findViewById(R.id.brand_detail_list_empty_tv);
        titleLine = findViewById(R.id.title_line);
        iconLayout = findViewById(R.id.brand_detail_icon_rl);
        appBarLayout = findViewById(R.id.brand_detail_appbar);
        statisticsLayout= (ViewGroup) findViewById(R.id.statistics_info_ly);
        telephoneCountView= (AppCompatTextView) findViewById(R.id.telephone_count_tv);
        qualityDropCountView= (AppCompatTextView) findViewById(R.id.quality_drop_count_tv);
        pickRateView= (AppCompatTextView)findViewById(R.id.telephone_pick_rate_tv);
        pickRateHelpIcon=(IconFontView)findViewById(R.id.telephone_pick_rate_help);
        contentLayout= (ViewGroup) findViewById(R.id.brand_detail_content_ll);
        contentMoreLayout= (ViewGroup) findViewById(R.id.brand_detail_content_more_ll);
    }
    /**
     * Order matters here. The presenter must exist before the three load calls use it, and
     * initConditionBars must create a param map for every filter key before loadConditionParams
     * merges them. The bar listener is bound after the first list request, so that first request
     * is sent with empty params.
     */
    void initComponents() {
        initPresenterAndConverter();
        initConditionBars();
        initRecyclerView();
        loadBrandData();
        loadZoneData();
        loadConditionParams();
        bindCategoryBarListener();
        bindAppBarOffset();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, BrandDetailActivity.class);
                finish();
            }
        });
        contentMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, BrandDetailActivity.class);
                // Tapping the "more" row expands the clamped description to its full length.
                collapseDescription();
            }
        });
    }

    void initPresenterAndConverter() {
        // The converter and the presenter both take app from BaseActivity. The presenter receives
        // this activity as both its first and its last argument.
        converter = new BrandHouseCRConverter(app);
        // The back icon starts white for the expanded header; bindAppBarOffset redraws it as the
        // bar scrolls past the fade band.
        IconFontUtil.setIconTextColorSize(this, "#ffffff", 24, backView, new int[]{R.string.string_ic_back});
        presenter = new BrandDetailPresenterImpl(this, app, this);
    }

    void bindCategoryBarListener() {
        categoryBar.setOnControllerListener(this);
    }
    void initRecyclerView() {
        // The adapter starts with no items; showBrandList supplies them later.
        listAdapter=new BrandDetailListAdapter(this, BrandDetailListAdapter.TYPE_SCATTER);
        listLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(listLayoutManager);
        // Adds 30 px of space above the first list item only; see SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        recyclerView.setAdapter(listAdapter);
    }

    void initConditionBars()
    {
        // Gives every filter key an empty param map first, because loadConditionParams and
        // onCategorySelected read these maps without null checks.
        for (String key : Constant.filterKeys) {
            conditionParams.put(key, new HashMap<String, String>());
        }
        categoryBar.setContainerView(filterContainerView);
        // The four buttons read indexes 0 to 3 of both filterKeys and menuTitles, so each array
        // needs at least four entries.
        categoryBar.addButton(Constant.filterKeys[0], "", Constant.menuTitles[0], 5, new RegionSubwayContainer(this));
        categoryBar.addButton(Constant.filterKeys[1], "", Constant.menuTitles[1], 5, new RangeSorterContainer(this, "最低租金", "最高租金", "元"));
        categoryBar.addButton(Constant.filterKeys[2], "", Constant.menuTitles[2], 5, new SorterContainer(this));
        categoryBar.addButton(Constant.filterKeys[3], "", Constant.menuTitles[3], 5, new FilterContainer(this, 1));
        // Registered under the key "sorter" with its own SorterContainer instance, separate from
        // the one at index 2.
        categoryBar.addIconButton("sorter", "",  59215, 3, new SorterContainer(this));
    }

    void loadBrandData() {
        // The null guard skips both requests if the presenter has not been created yet.
        if (presenter!=null){
            presenter.loadDetail(brandId);
            presenter.loadCoupons(brandId);
        }
    }

    /**
     * Fills the header from brandDetail; showDetail calls it right after storing that field.
     */
    void bindBrandDetail(){
        titleView.setText(brandDetail.getBrandName());
        titleOnImgView.setText(brandDetail.getBrandName());
        ImageLoader.getInstance().withActivity(this).displayWithPlaceholder(bgImage, brandDetail.getBrandCoverUrl(), R.drawable.default_house_img);
        ImageLoader.getInstance().withActivity(this).displayWithPlaceholder(logoView, brandDetail.getBrandLogoUrl(), R.drawable.brand_default);
        if (!TextUtils.isEmpty(brandDetail.getBrandDescription())){
            // Newlines are removed first, so the text reaches showDescription as a single
            // paragraph before the three-line limit is applied.
            showDescription(brandDetail.getBrandDescription().replaceAll("\n",""));
        }

        final BrandDetailBean.StatisticsInfoBean statisticsInfo = brandDetail.getStatisticsInfo();
        // statisticsLayout is made visible only here, so when statistics are absent the section
        // keeps the visibility the layout gives it.
        if(statisticsInfo!=null){

            statisticsLayout.setVisibility(View.VISIBLE);
            // Each statistic that is empty or null falls back to a fixed string resource instead
            // of showing blank text.
            telephoneCountView.setText(TextUtils.isEmpty(statisticsInfo.getTelephoneCountString())? getString(R.string.telephone_number_thirty_days) :statisticsInfo.getTelephoneCountString());
            qualityDropCountView.setText(TextUtils.isEmpty(statisticsInfo.getQualityDropCountString())? getString(R.string.lower_quality_inspection) :statisticsInfo.getQualityDropCountString());
            pickRateView.setText(TextUtils.isEmpty(statisticsInfo.getTelephonePickRate()) ? getString(R.string.acceptance_rate) : statisticsInfo.getTelephonePickRate());
            // The listener captures the final statisticsInfo, so the dialog shows the quality-drop
            // list from the detail that was bound at that time.
            pickRateHelpIcon.setOnClickListener(new View.OnClickListener() {
                          // Join point for the statistics aspect around the onEvent call
                          private static JoinPoint.StaticPart qualityDropStaticPart = null;

                          static {
                              // Fills the static join-point description once, when this anonymous
                              // class loads.
                              initQualityDropStaticPart();
                          }

                          private static void initQualityDropStaticPart() {
                              Factory factory = new Factory("BrandDetailActivity.java", BrandDetailActivity.class);
                              qualityDropStaticPart = factory.makeSJP("method-call",
                                      factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                              "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 240);
                          }

                          @Override
                          public void onClick(View v) {
                              CrashTrail.getInstance().onClickEventEnter(v, BrandDetailActivity.class);
                              // The same empty extras array goes to the join point and to onEvent,
                              // so the aspect sees the exact arguments of the call.
                              String[] extras = new String[0];
                              JoinPoint joinPoint = Factory.makeJP(qualityDropStaticPart, this, null, "PA:ZF_CLICK_QUALITYDROP", extras);
                              // MarklessDetector runs before the event is recorded, not after.
                              MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                              HaofangStatisProxy.onEvent("PA:ZF_CLICK_QUALITYDROP", extras);
                              // Opens QualityDropDialog through getFragmentManager with the
                              // quality-drop list captured when the header was bound.
                              QualityDropDialog.newInstance(v.getContext().getString(R.string.quality_drop_num),statisticsInfo.getQualityDropList())
                                      .show(getFragmentManager(),"QualityDropDialog");
                          }
             });
        }

    }

    /**
     * Shows the full text first and decides later whether to clamp it. The line count is only
     * known after the TextView has been laid out, which is why the check is posted.
     */
    void showDescription(String content){
        contentLayout.setVisibility(View.VISIBLE);
        contentView.setText(content);
        IconFontUtil.setIconTextColorSize(this, "#999999", 16, (TextView) contentLayout.findViewById(R.id.house_detail_more_icon), new int[]{R.string.string_icon_cj_down});
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount= contentView.getLineCount();
                // Example: text that wraps to six lines is cut to three with an ending ellipsis
                // and the "more" row shown; text of three lines or fewer shows in full with the
                // row hidden.
                if(lineCount>3){
                    contentMoreLayout.setVisibility(View.VISIBLE);
                    contentView.setMaxLines(3);
                    contentView.setEllipsize(TextUtils.TruncateAt.END);
                }else{
                    contentMoreLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Request code for the login route opened from a coupon click; onActivityResult matches on it.
     */
    private static final int REQUEST_COUPONS = 30030;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads coupons only if the user is now logged in. resultCode is not checked, so the
        // login state alone decides.
        if (requestCode == REQUEST_COUPONS && app.isLogin()) {
            presenter.loadCoupons(brandId);
        }
    }

    @Override
    public void showCouponResult(boolean success, String msg) {
        // One dialog layout serves both outcomes; the branches below swap the icon, its color, the
        // title and the body text.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_coupons_get_success, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Button validateBtn = (Button) view.findViewById(R.id.coupons_ok);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        IconFontView iv = (IconFontView) view.findViewById(R.id.ifv_coupon_get_icon);
        if (success) {
            iv.setText(getString(R.string.string_icon_succeed));
            iv.setTextColor(getResources().getColor(R.color.hfstd_color_misc_green));
            title.setText(getResources().getString(R.string.coupon_take_success));
            content.setText(getResources().getString(R.string.coupon_take_success_info));
        } else {
            iv.setText(getString(R.string.string_icon_book_result_fail));
            iv.setTextColor(getResources().getColor(R.color.hfstd_color_text_soft));
            title.setText(getResources().getString(R.string.coupon_take_failure));
            // A failure with an empty or null message shows the no-network text.
            if (TextUtils.isEmpty(msg)) {
                content.setText(getResources().getString(R.string.coupon_take_no_net));
            } else {
                content.setText(msg);
            }
        }
        validateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, BrandDetailActivity.class);
                dialog.dismiss();
            }
        });
        // Any dismissal, whether by the button or another way, requests the coupons again so the
        // list is fetched after each take attempt.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(presenter!=null){
                    presenter.loadCoupons(brandId);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showCoupons(ArrayList<CouponBean> coupons) {
        // A null or empty list returns without changes, so any coupons shown earlier stay on
        // screen.
        if (coupons!=null&&coupons.size()>0){
            findViewById(R.id.coupon_list_ly).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.brand_detail_coupon_list);
            final LinearLayout couponMoreLy= (LinearLayout) findViewById(R.id.house_detail_coupon_more_ly);
            // A single coupon hides the "more" row and clears couponMoreVisible, which then stays
            // false for later calls too.
            if(coupons.size()==1){
                couponMoreLy.setVisibility(View.GONE);
                couponMoreVisible=false;
            }
            // A new layout manager and a new adapter are created on every call and replace the
            // previous ones.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            final CouponsListAdapter adapter = new CouponsListAdapter();
            adapter.setClickListener(new CouponsListAdapter.OnClickButtonListener() {
                // Join points for the statistics aspect around the onEvent calls
                private static JoinPoint.StaticPart getCouponStaticPart = null;
                private static JoinPoint.StaticPart couponScopeStaticPart = null;

                static {
                    initCouponStaticParts();
                }

                private static void initCouponStaticParts() {
                    Factory factory = new Factory("BrandDetailActivity.java", BrandDetailActivity.class);
                    getCouponStaticPart = factory.makeSJP("method-call",
                            factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                    "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 344);
                    couponScopeStaticPart = factory.makeSJP("method-call",
                            factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                    "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 356);
                }

                @Override
                public void onTakeCouponClick(String couponId, int flag) {
                    String[] extras = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(getCouponStaticPart, this, null, "PA:ZF_CLICK_GETCOUPON", extras);
                    MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:ZF_CLICK_GETCOUPON", extras);
                    // Logged-in users take the coupon at once. Others go to the checkLogin route
                    // with REQUEST_COUPONS, and onActivityResult reloads coupons if they come back
                    // logged in.
                    if (app.isLogin()) {
                        presenter.receiveCoupon(couponId, flag);
                    } else {
                        ARouter.getInstance().build("/service/checkLogin").navigation(BrandDetailActivity.this, REQUEST_COUPONS);
                    }
                }

                @Override
                public void onBottomButtonClick() {

                }

                @Override
                public void onCouponDetailClick(CouponBean couponBean) {

                }

                @Override
                public void onCouponScopeClick(String couponId) {
                    String[] extras = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(couponScopeStaticPart, this, null, "PA:ZF_CLICK_COUPONSCOPE", extras);
                    MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:ZF_CLICK_COUPONSCOPE", extras);
                    // Opens the coupon scope page with the coupon id as the "couponId" string
                    // extra.
                    ARouter.getInstance().build("/view/rentHouseCouponScope").withString("couponId" ,couponId).navigation();
                }
            });
            adapter.setBottomOnly(couponMoreVisible);
            adapter.setCoupons(coupons);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);

            // Expanding works in one direction only: the row hides, the flag goes false and the
            // adapter redraws with the new setting.
            couponMoreLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, BrandDetailActivity.class);
                    couponMoreLy.setVisibility(View.GONE);
                    couponMoreVisible = false;
                    adapter.setBottomOnly(couponMoreVisible);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    void collapseDescription(){
        // 999 lines serves as no practical limit, which undoes the three-line clamp from
        // showDescription; the ellipsize setting is left as it is.
        contentView.setMaxLines(999);
        contentMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDetail(BrandDetailBean data) {
        // The field is stored first because both bind methods below read it.
        brandDetail=data;
        bindBrandDetail();
        bindIconList();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    void bindIconList(){
        // Lays out the tag icons in five columns per row.
        iconLayoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        iconRecyclerView.setLayoutManager(iconLayoutManager);
        // The adapter gets the whole detail bean. tags is read separately for the visibility check
        // and for the "more" click below.
        iconAdapter=new BrandDetailIconAdapter(this,brandDetail);
        final ArrayList tags = brandDetail.getTags();
        iconRecyclerView.setAdapter(iconAdapter);
        // With no tags the icon area is hidden, but the adapter is still attached.
        if(tags==null||tags.size()==0){
            iconLayout.setVisibility(View.GONE);
        }
        iconAdapter.setOnClickListener(new BrandDetailIconAdapter.OnClickLisener() {
            @Override
            public void onMoreClick() {
                    // A tap on "more" hands the full tag list captured above to the adapter.
                    iconAdapter.updateTags(tags);
            }
        });
    }

    /**
     * Called at startup and after every filter selection; each call requests the whole list again
     * with the merged params.
     */
    void loadConditionParams(){
        // Merges every category's params into one map sorted by key. If two categories share a
        // key, the one later in Constant.filterKeys order wins.
        Map<String,String> params=new TreeMap<>();
        for (String key : Constant.filterKeys) {
            // Example: a region map {a=1} and a price map {b=2} merge to {a=1, b=2}; if the price
            // map also held a=3, the result would hold a=3.
            params.putAll(conditionParams.get(key));
        }
        presenter.loadBrandList(brandId,params);

    }
    void loadZoneData() {
        // Requests the filter data for the "zf" type.
        presenter.loadFilters("zf");
    }
    @Override
    public void showBrandList(final List<BrandHouseBeanPage> list) {
        // The progress indicator is closed even when the activity is finishing and the result is
        // ignored.
        closeLoadingProgress();
        if (isFinishing()) {
            return;
        }
        if (list==null||list.size()==0){
            // The empty view fills the screen height minus 99dp. Example: at density 3.0, 99dp is
            // about 297 px, so on a 1920 px screen the view is about 1623 px tall.
            int emptyHeight= ScreenUtils.getScreenHeight(BrandDetailActivity.this)- DensityUtil.dip2px(BrandDetailActivity.this,99);
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,emptyHeight);
            emptyView.setLayoutParams(params);
            emptyView.setVisibility(View.VISIBLE);
            // The adapter still receives the list, as in the non-empty branch.
            listAdapter.setItems(list);
        }else {
            emptyView.setVisibility(View.GONE);
            // Scrolls back to the top so that a new filter result starts from its first item.
            recyclerView.scrollToPosition(0);
            listAdapter.setItems(list);
            // A new listener is set for each non-empty result. It captures this list, so a clicked
            // position indexes into the data currently shown.
            listAdapter.setOnClickListener(new BrandDetailListAdapter.OnClickLisener() {
                // Join point for the statistics aspect around the onEvent call
                private static JoinPoint.StaticPart detailClickStaticPart = null;

                static {
                    initDetailClickStaticPart();
                }

                private static void initDetailClickStaticPart() {
                    Factory factory = new Factory("BrandDetailActivity.java", BrandDetailActivity.class);
                    detailClickStaticPart = factory.makeSJP("method-call",
                            factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                    "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 453);
                }

                @Override
                public void onItemClick(int position) {

                    // Source 1 opens the brand mansion page; any other value opens the general
                    // rent detail page with _type 2. Both routes pass the mansion id as _id.
                    int houseCodeType=list.get(position).getSource();
                    // Extras are key-value pairs in order: the house id, the source type and the
                    // X-Request-ID read from shared preferences.
                    String[] extras = {"FYID", String.valueOf(list.get(position).getMansionId()),
                            "TYPE", String.valueOf(houseCodeType),
                            "REQUESTID", SharedPreferencesHelper.getInstance(BrandDetailActivity.this).getString("X-Request-ID")};
                    JoinPoint joinPoint = Factory.makeJP(detailClickStaticPart, this, null, "PA:CLICK_PPXXLB_DETAIL", extras);
                    MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_PPXXLB_DETAIL", extras);
                    if (houseCodeType==1){
                        ARouter.getInstance().build("/view/aazBrandMansionDetail")
                                .withInt("_id", list.get(position).getMansionId())
                                .navigation();
                    }else {
                        ARouter.getInstance().build("/view/rentDetail")
                                .withInt("_id", list.get(position).getMansionId())
                                .withInt("_type",2)
                                .navigation();
                    }
                }
            });
        }
    }
    @Override
    public void showFilters( Map<String, ConditionItem> filters) {
        closeLoadingProgress();
        // A null result or a finishing activity leaves the stored conditions unchanged.
        if (filters == null || isFinishing()) {
            return;
        }
        // Replaces every stored condition, including ones the user already chose, with the
        // presenter's set.
        conditionItems.clear();
        conditionItems.putAll(filters);
    }
    void bindAppBarOffset(){
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: 0 when fully expanded and negative as it
                // collapses. Only its size is used.
                float offset= Math.abs(i*1.0f);

                // Between 240dp and 260dp of scroll the title parts fade in. Example: at density
                // 2.0 the band runs from 480 px to 520 px, so an offset of 500 px gives an alpha
                // of (500-480)/40 = 0.5.
                int offsetHeight= DensityUtil.dip2px(BrandDetailActivity.this,240);
                int maxOffsetHeight= DensityUtil.dip2px(BrandDetailActivity.this,260);
                int deltaOffset=maxOffsetHeight-offsetHeight;
                // Inside the band the back icon keeps whatever color it had last.
                if(offset>=offsetHeight&&offset<=maxOffsetHeight){
                    setViewAlpha(titleView,(offset-offsetHeight)/(deltaOffset*1.0f));
                    setViewAlpha(titleBgView,(offset-offsetHeight)/(deltaOffset*1.0f));
                    setViewAlpha(titleLine,(offset-offsetHeight)/(deltaOffset*1.0f));
                }else if(offset<offsetHeight){
                    titleView.setAlpha(0f);
                    titleBgView.setAlpha(0f);
                    titleLine.setAlpha(0f);
                    IconFontUtil.setIconTextColorSize(BrandDetailActivity.this, "#ffffff", 24, backView,
                            new int[]{R.string.string_ic_back});

                }else if(offset>maxOffsetHeight){
                    titleView.setAlpha(1f);
                    titleBgView.setAlpha(1f);
                    titleLine.setAlpha(1f);

                    IconFontUtil.setIconTextColorSize(BrandDetailActivity.this, "#333333", 24, backView,
                            new int[]{R.string.string_ic_back});
                }

            }
        });
    }
    /**
     * Clamps the alpha to the range 0 to 1 before applying it.
     */
    void setViewAlpha(View view,float alpha){
        if(alpha>=1.0f){
            alpha=1.0f;
        }else if (alpha<=0.0f){
            alpha=0.0f;
        }
        view.setAlpha(alpha);
    }

    @Override
    public void onCategorySelected(String category, ConditionContainer container) {
        ConditionItem item = container.getConditionItem();
        if (item == null) {
            categoryBar.setItemHighlight(category, false);
            categoryBar.setItemText(category, null);
            return;
        }
        String showName = converter.fromRoot.getRootValue(category, item);
        categoryBar.setItemText(category, showName);
        categoryBar.setItemHighlight(category, showName != null);
        ListParamBuilder listParamBuilder = new RentHouseListParamBuilder();
        converter.fromRoot.applyRoot(category, item, listParamBuilder);
        conditionItems.put(category, item);
        // Clearing first drops any params from the previous choice that the new choice no longer
        // sets.
        conditionParams.get(category).clear();
        conditionParams.get(category).putAll(listParamBuilder.build());
        loadConditionParams();

    }

    @Override
    public void onCategoryShown(String category, ConditionContainer container) {
        // Collapses the app bar at once, without animation, whenever a panel opens.
        appBarLayout.setExpanded(false,false);
        categoryBar.setItemHighlight(category, true);
        if (categoryBar.getContainer(category)!=null&&conditionItems.get(category)!=null ){
            // The container receives deepCopy of the stored item rather than the stored instance
            // itself, and only onCategorySelected writes a new item back.
            categoryBar.getContainer(category).setConditionItem(conditionItems.get(category).deepCopy());
        }
    }

    @Override
    public void onCategoryHidden(String category, ConditionContainer container) {
        // Restores the label and highlight from the stored condition, not from the container. A
        // panel closed without a selection therefore shows the last applied choice again.
        ConditionItem item = conditionItems.get(category);
        if (item == null) {
            categoryBar.setItemHighlight(category, false);
            categoryBar.setItemText(category, null);
            return;
        }
        String showName = null;
        showName = converter.fromRoot.getRootValue(category, item);

        categoryBar.setItemText(category, showName);
        categoryBar.setItemHighlight(category, showName != null);
        // Hides the input method whenever a panel closes with a stored condition; the early return
        // above skips this.
        hideInputMethod();
    }

    @Override
    public void onSwitchChanged(String category, boolean isOpen, CategoryBar.SwitchChangedResponse response) {

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables get through without a throws
        // clause. The return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    /**
     * Adds topOffset pixels above the item at layout position 0 only, and other items get no extra
     * space. Example: with 30, the first card starts 30 px below the top of the list.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int topOffset;
        public SpaceItemDecoration(int topOffset) {
            this.topOffset = topOffset;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int pos= parent.getChildLayoutPosition(view);
            if (pos==0){
                outRect.top = topOffset;
            }
        }
    }

    /**
     * onCreateBody is the only caller here, and it calls this before setContentView.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
