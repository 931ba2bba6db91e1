/*
 * Shows every layout of one property in tabs: it reads loupanId and a hotline number from the
 * intent, requests a LayoutListBean through NewHouseApi, and sorts its LayoutBeans into an "all"
 * tab plus one tab per category. pagerItems is the shared state: buildPagerData rebuilds it on
 * each successful load, and MyPagerFragmentAdapter reads it live to make one
 * LayoutListPagerFragment per tab and label the PagerSlidingTabStrip. onCreate does not run the
 * screen setup itself but passes a closure to PermissionAspect, and the setup then runs in a fixed
 * order: super.onCreate, setContentView, findViews, setupViewsAndData. If the response has a
 * usable ShareBean, a share button is added that logs a statistics event and opens ShareDelegate.
 */
package com.fenralia.haofang.business.xf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.LayoutListBean;
import com.fenralia.haofang.api.entity.zf.ShareBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.fragment.HotLineFragment;
import com.fenralia.haofang.business.xf.fragment.LayoutListPagerFragment;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.PagerSlidingTabStrip;
import com.fenralia.haofang.widget.component.PaTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class LayoutListActivity extends BaseActivity {
    /**
     * Built once by the static initializer; on every onCreate it is passed to Factory.makeJP to
     * describe that execution join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;
    /**
     * Describes the call to HaofangStatisProxy.onEvent made from the share click, so
     * MarklessDetector receives a join point before the event is sent.
     */
    private static JoinPoint.StaticPart shareEventStaticPart;

    /**页面参数：楼盘Id*/
    private int loupanId;

    /**
     * Passed unchanged as the arguments of every page fragment that MyPagerFragmentAdapter
     * creates.
     */
    private Bundle extras;
    private FragmentActivity hostActivity;
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;

    /**
     * One map per tab, with the label under pagerLabelKey and an ArrayList<LayoutBean> under
     * pagerDataKey; after a load, index 0 is the "全部" tab.
     */
    private ArrayList<HashMap<String, Object>> pagerItems;
    private final String pagerDataKey = "pager_data";
    private final String pagerLabelKey = "pager_label";
    private FragmentPagerAdapter pagerAdapter;
    private FrameLayout errorFrame;

    static {
        initStaticParts();
    }

    // join point metadata for the woven aspects
    private static void initStaticParts() {
        Factory factory = new Factory("LayoutListActivity.java", LayoutListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.xf.LayoutListActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 62);
        Factory shareFactory = new Factory("LayoutListActivity.java", LayoutListActivity.class);
        shareEventStaticPart = shareFactory.makeSJP("method-call",
                shareFactory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 191);
    }

    /**
     * The real onCreate body. super.onCreate must come before setContentView, and findViews must
     * come before setupViewsAndData, because setupViewsAndData uses tabStrip and errorFrame.
     */
    static final void performOnCreate(LayoutListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_layout_list);
        activity.findViews();
        activity.setupViewsAndData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace markers wrap the whole call, and the body runs only through
        // LayoutListActivity$AjcClosure1.run, which is reached from
        // PermissionAspect.onActivityCreate.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.onActivityCreate(new LayoutListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable undeclared) {
            // rethrow always throws, so its RuntimeException return value is never used; the throw
            // keyword only satisfies the method's definite-return check.
            throw rethrow(undeclared);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        viewPager = (ViewPager) findViewById(R.id.layout_list);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.layout_types_psts);
        errorFrame = (FrameLayout) findViewById(R.id.page_data_error_fl);
    }

    /**
     * addHotLineFragment has to run before requestLayoutList, because it is what sets loupanId;
     * without it the request would carry 0.
     */
    void setupViewsAndData() {
        hostActivity = this;
        extras = getIntent().getExtras();

        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);

        // set page error view
        setPageErrorView(errorFrame);

        // set tab strip content size
        tabStrip.setTextSize((int) getResources().getDimension(R.dimen.text_size_default_dimen));
        // set tab strip color resource
        tabStrip.setIndicatorColorResource(R.color.hfstd_color_theme);
        tabStrip.setUnderlineColorResource(R.color.transparent);
        // Converts 2 dp to pixels for the current screen; for example, density 3.0 gives a 6 px
        // indicator.
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()));
        tabStrip.setShouldExpand(false);

        // load hotline content
        addHotLineFragment();

        // load layout list data
        showLoadingProgress();
        requestLayoutList();
    }

    /**
     * Needs the launching intent to carry extras, since the extras are read without a null check.
     * It also sets the page title and puts a fresh HotLineFragment holding "hot_line_num" into
     * lpd_hot_line_fl, replacing whatever was there.
     */
    private void addHotLineFragment() {
        extras = getIntent().getExtras();
        initPaTitle(R.string.all_layout, null, -1);

        loupanId = extras.getInt("loupan_id");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        HotLineFragment hotLineFragment = new HotLineFragment();
        hotLineFragment.setPhoneNumber(extras.getString("hot_line_num"));
        hotLineFragment.setFromPage("xf_layout_list");
        fragmentTransaction.replace(R.id.lpd_hot_line_fl, hotLineFragment);
        fragmentTransaction.commit();
    }

    /**
     * The network call runs on an io thread and the callbacks run on the main thread, with the
     * subscription bound through bindLifecycle. uiRefreshFromErrorPage also calls this to retry.
     */
    void requestLayoutList() {
        RetrofitExt.create(NewHouseApi.class).layoutList(loupanId)
                .map(new GeneralResponseFunc<LayoutListBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object entity) {
                        onLayoutListLoaded((LayoutListBean) entity);
                    };

                    public void onLayoutListLoaded(LayoutListBean layoutListBean) {
                        buildPagerData(layoutListBean);

                        closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String failureMessage) {
                        super.handleDefaultFailure(throwable, failureMessage);
                        showPageErrorFragment();
                        closeLoadingProgress();
                    }
                });
    }

    /**
     * A null bean or list shows the error page and leaves any earlier tabs in place. Example with
     * layouts A (type 1, 2 rooms), B (type 1, 3 rooms), C (type 2, name "loft") and D (type 1, 2
     * rooms): the tabs come out as 全部[A,B,C,D], 2室户[A,D], 3室户[B], loft[C], ordered by first
     * appearance.
     */
    private void buildPagerData(LayoutListBean layoutListBean) {
        if(layoutListBean == null || layoutListBean.getList() == null) {
            // show page error fragment
            showPageErrorFragment();
            return;
        }

        ArrayList<LayoutBean> layoutBeen = layoutListBean.getList();
        Map<String, Integer> categoryMap = new HashMap<>();
        pagerItems = new ArrayList<>();

        // categoryMap maps each label to its index in pagerItems. Taking size() just before each
        // put keeps the two in step.
        categoryMap.put("全部", categoryMap.size());
        HashMap<String, Object> allItem = new HashMap<>();
        allItem.put(pagerLabelKey, "全部");
        ArrayList<LayoutBean> allLayoutBeen = new ArrayList<>();
        // The "all" tab gets its own copy, so it does not share a list with the response.
        allLayoutBeen.addAll(layoutBeen);
        allItem.put(pagerDataKey, allLayoutBeen);
        pagerItems.add(allItem);

        for (LayoutBean layoutBean : layoutBeen) {
            String category = null;
            // Type 1 layouts are grouped by room count; every other type is grouped by its
            // sTypeName, and a null name becomes one null-keyed group.
            if (1 == layoutBean.getiTypeID()) {
                category = layoutBean.getiRoomCnt()+"室户";
            } else {
                category = layoutBean.getsTypeName();
            }

            if (categoryMap.containsKey(category)) {
                ArrayList<LayoutBean> categoryData = (ArrayList<LayoutBean>) pagerItems.get(categoryMap.get(category)).get(pagerDataKey);
                categoryData.add(layoutBean);
            } else {
                categoryMap.put(category, categoryMap.size());
                ArrayList<LayoutBean> categoryData = new ArrayList<>();
                categoryData.add(layoutBean);
                HashMap<String, Object> item = new HashMap<>();
                item.put(pagerLabelKey, category);
                item.put(pagerDataKey, categoryData);
                pagerItems.add(item);
            }
        }

        // Needed for a retry that succeeds after a failure, so the error page set earlier is
        // cleared.
        closePageErrorFragment();

        setupPager();

        if(layoutListBean.getShare() != null) {
            setupShareButton(layoutListBean.getShare());
        }
    }

    /**
     * The right-hand share icon appears only when the share has both a link and a title. The
     * listener is installed either way, and the click checks the same condition again. The left
     * click closes the activity.
     */
    void setupShareButton(final ShareBean share) {
        final LayoutListActivity $this = LayoutListActivity.this;
        if(null != share
                && !TextUtils.isEmpty(share.getWebPageLink())
                && !TextUtils.isEmpty(share.getTitle())) {
            initPaRightTitle(-1, null, 24f, -1, R.string.string_icon_fx_share);
        }
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                if (null != share
                        && !TextUtils.isEmpty(share.getWebPageLink())
                        && !TextUtils.isEmpty(share.getTitle())) {
                    String title = share.getTitle();
                    String content = share.getContent();
                    // The title is used as the share content when the content is empty; for
                    // example, a share with title "T" and no content shares "T" as both.
                    if (TextUtils.isEmpty(content)) {
                        content = title;
                    }
                    // Key/value pairs that follow the onEvent signature's extraKVs: URL → page
                    // link, FYID → loupanId.
                    String[] eventArgs = {"URL", share.getWebPageLink(), "FYID", "" + loupanId};
                    JoinPoint joinPoint = Factory.makeJP(shareEventStaticPart, this, null, "PA:PUBLIC_CLICK_SHARE", eventArgs);
                    MarklessDetector.getInstance().beforeStatisEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SHARE", eventArgs);
                    // Uses the outer activity, because inside the listener this refers to the
                    // listener.
                    ShareDelegate shareDelegate = ShareDelegate.getInstance($this);
                    shareDelegate
                            .setTitle(title)
                            .setContent(content)
                            .setUrl(share.getWebPageLink())
                            .setImageUrl(share.getImageURL())
                            .share();
                }
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    public void uiRefreshFromErrorPage() {
        requestLayoutList();
    }

    /**
     * Returns early only when no load has filled pagerItems, since a successful build always adds
     * the "all" tab. Each call creates a new adapter that replaces the old one, and it overrides
     * the indicator colour set in setupViewsAndData.
     */
    void setupPager() {
        if (pagerItems == null || pagerItems.size() == 0) {
            return;
        }
        pagerAdapter = new MyPagerFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter); // set Adapter
        tabStrip.setViewPager(viewPager); // setViewPager
        tabStrip.setIndicatorColorResource(R.color.hfstd_color_text_orange);
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass through
        // onCreate unchanged without being declared.
        throw (T) thrown;
    }

    /**
     * Reads pagerItems at call time. getItem builds a new fragment for each position, with the
     * shared extras and that tab's layout list.
     */
    class MyPagerFragmentAdapter extends FragmentPagerAdapter {
        public MyPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            LayoutListPagerFragment fragment = new LayoutListPagerFragment();
            fragment.setArguments(extras);
            fragment.setLayoutList((ArrayList<LayoutBean>) pagerItems.get(i).get(pagerDataKey));
            return fragment;
        }

        @Override
        public int getCount() {
            return pagerItems == null ? 0 : pagerItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) pagerItems.get(position).get(pagerLabelKey);
        }
    }

    /**
     * Lets the static performOnCreate reach super.onCreate, which cannot be called directly from
     * static code.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
