/*
 * Shows a paged list of entries from getCondoTourList for the city code stored through SpProxy,
 * with pull-to-refresh, load-more on scroll, and a recommendation block when the list comes back
 * empty. onCreate hands a closure to PermissionAspect, and runOnCreateAdvice then inflates the
 * layout, binds views and calls setupPage, which starts the first loadData. loadData fetches one
 * page on an IO thread, and on the main thread showListData either replaces or appends adapter
 * rows, depending on loadState. pageIndex, loadState and totalCount are shared by the scroll
 * listener, the refresh callbacks and the network handlers; a failed load-more rolls pageIndex
 * back so the same page is requested again. Sign-up events from EventBus raise the joined count in
 * the list rows or, when the list is empty, in the recommendations.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.ViewHolder;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.kanfangtuan.KanFangTuanBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KanFangTuanListDataBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KftSimpleLoupanBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.NoScrollMoreItemsFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/watchHouseList")
@Instrumented
public class KanfangtuanListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        NewPullToRefreshView.OnHeaderRefreshListener {

    /**
     * Static join point descriptions built once in the static initializer. The onCreate one feeds
     * PermissionAspect; the statistics one feeds MarklessDetector in setupPage.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart statisEventStaticPart;

    /**
     * View references are null until findViews runs inside runOnCreateAdvice, so nothing may touch
     * them before that.
     */
    TextView backTextView;
    FrameLayout pageErrorLayout;
    NewPullToRefreshView refreshView;
    ListView contentList;
    LinearLayout loadMoreLayout;
    ScrollView noDataScrollView;
    LinearLayout recommendLayout;
    TextView noDataTextView;

    private Context context;
    private NewHouseApi api;
    private KftListAdapter adapter;

    /**
     * Recommendations from the last empty response. They are kept so that sign-up events can
     * update their counts and re-render the fragment.
     */
    private ArrayList<KftSimpleLoupanBean> recommendList;

    /**
     * Rows requested per page. The load-more check in onScrollStateChanged uses it with pageIndex
     * to tell whether more rows exist on the server.
     */
    private final int pageSize = 5;

    /**
     * Index just past the last visible row, updated on every onScroll and compared with the
     * adapter size to detect reaching the bottom.
     */
    private int scrollEnd;

    /**
     * 2 marks a load-more in flight, 1 a header refresh, and -1 idle. hideLoadMore resets only
     * from 2, so after a header refresh the value stays 1 until the next load-more.
     */
    private int loadState = -1;

    /**
     * One-based page number sent with the next request; it is reset to 1 by header refresh and by
     * retry from the error page.
     */
    private int pageIndex = 1;

    /**
     * Total row count reported by the server, zeroed when a page comes back empty so that paging
     * stops.
     */
    private int totalCount = 0;

    static {
        initJoinPoints();
    }

    // Join point descriptions used by the woven aspects
    private static void initJoinPoints() {
        Factory factory = new Factory("KanfangtuanListActivity.java", KanfangtuanListActivity.class);
        // Pairs a method-execution signature for onCreate with a method-call signature for
        // HaofangStatisProxy.onEvent. These are the join point shapes the two aspects receive.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.kanfangtuan.KanfangtuanListActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 93);
        statisEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                125);
    }

    /**
     * Real onCreate body, reached only through the closure's run. EventBus registration comes
     * first so sign-up events posted during setup are delivered. setContentView runs before
     * findViews so that the lookups find the inflated views, and setupPage comes last because it
     * needs those views.
     */
    static final void runOnCreateAdvice(KanfangtuanListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        EventBus.getDefault().register(activity);
        activity.setContentView(R.layout.activity_kanfangtuan_list);
        // super.onCreate cannot be called from a static method on another instance, so it goes
        // through the private callSuperOnCreate helper.
        activity.callSuperOnCreate(savedInstanceState);
        activity.findViews();
        activity.setupPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // Builds an execution join point with this activity as both this and target and the
            // Bundle as its only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Index order must match the casts in the closure's run: activity at 0, Bundle at 1,
            // join point at 2.
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // Page setup happens only if the permission advice invokes this closure; otherwise the
            // layout, views and first load are never set up.
            aspect.checkPermission(new KanfangtuanListActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // endTraceActivity is skipped when the body throws; the original throwable is rethrown
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in runOnCreateAdvice so the destroyed activity stops
        // receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void findViews() {
        // Lets the base class bind its own views before this page's views are looked up and their
        // click listeners attached.
        super.findViews();
        backTextView = (TextView) findViewById(R.id.kanfangtuan_list_page_back_tv);
        pageErrorLayout = (FrameLayout) findViewById(R.id.page_data_error_fl);
        refreshView = (NewPullToRefreshView) findViewById(R.id.kanfangtuan_list_pull_refresh);
        contentList = (ListView) findViewById(R.id.kanfangtuan_list_content);
        loadMoreLayout = (LinearLayout) findViewById(R.id.kanfangtuan_list_get_more_loading);
        noDataScrollView = (ScrollView) findViewById(R.id.kanfangtuan_list_no_data_sv);
        recommendLayout = (LinearLayout) findViewById(R.id.kanfangtuan_list_recommend_lp_ll);
        noDataTextView = (TextView) findViewById(R.id.kanfangtuan_list_nodata_tv);
        backTextView.setOnClickListener(this);
        findViewById(R.id.kanfangtuan_list_more_loupan_tv).setOnClickListener(this);
    }

    /**
     * Must run after findViews. It creates the API client before the first loadData, and it
     * creates the adapter that the scroll and event handlers read.
     */
    void setupPage() {
        this.api = RetrofitExt.create(NewHouseApi.class);
        this.context = this;
        // The statistics call gets its own call join point, passed to MarklessDetector before the
        // actual send, with the same context, event id and extra value.
        JoinPoint joinPoint = Factory.makeJP(statisEventStaticPart, this, null,
                new Object[]{context, "XF_kanftuan", "XF_kanftuan_visit"});
        MarklessDetector.aspectOf().detect(joinPoint);
        HaofangStatisProxy.sendOperateEvent(context, "XF_kanftuan", "XF_kanftuan_visit");
        IconFontUtil.setIconText(context, backTextView, R.string.string_ic_back);
        // Hands the error container to the base class; showPageErrorFragment,
        // closePageErrorFragment and the retry path in uiRefreshFromErrorPage rely on it.
        setPageErrorView(pageErrorLayout);
        contentList.setOnScrollListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.initHeaderView();
        refreshView.initFooterView();
        refreshView.initRefreshState();
        // The adapter exists from here on but is attached to the ListView only when the first
        // non-empty page arrives in showListData.
        adapter = new KftListAdapter();
        // The progress indicator is closed by both the success and the failure handlers of
        // loadData.
        showLoadingProgress();
        loadData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load-more already in flight blocks another one until hideLoadMore resets the state.
        if (loadState == 2) {
            return;
        }
        // Stops once every page has been requested. With totalCount 12, pageIndex 2 gives 10 < 12,
        // so page 3 loads; then 15 >= 12 stops. With totalCount 0 the check always stops.
        if (pageIndex * pageSize >= totalCount) {
            return;
        }
        // Loads only when scrolling has settled and the last row is visible. With 10 rows, first
        // visible 7 and 3 visible, scrollEnd is 10 >= 10.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                scrollEnd >= adapter.getCount()) {
            // The page is advanced before the request, so the failure handler must decrement it
            // again.
            this.pageIndex++;
            loadState = 2;
            loadMoreLayout.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index just past the last visible row, kept for the idle check in onScrollStateChanged.
        scrollEnd = firstVisibleItem + visibleItemCount;
    }

    void loadData() {
        // Requests the current pageIndex with pageSize rows. The response is unwrapped by
        // GeneralResponseFunc, fetched on an IO thread and delivered on the main thread, and the
        // subscription is scoped by the base class's lifecycle binding.
        api.getCondoTourList(
                SpProxy.getCityCodeId(context),
                pageIndex,
                pageSize)
                .map(new GeneralResponseFunc<KanFangTuanListDataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        handleListData((KanFangTuanListDataBean) data);
                    }

                    public void handleListData(KanFangTuanListDataBean data) {
                        // Drops the response if the activity is already finished, so no views are
                        // updated after the page is gone.
                        if (isActivityFinished(KanfangtuanListActivity.this)) return;
                        closePageErrorFragment();
                        showListData(data);
                        // updateRefreshTime must run before hideLoadMore, because hideLoadMore
                        // resets loadState from 2 and the footer would never be completed.
                        updateRefreshTime();
                        hideLoadMore();
                        closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);
                        showPageErrorFragment();
                        // Undoes the increment from onScrollStateChanged so the next scroll
                        // retries the page that failed.
                        if (2 == loadState) {
                            pageIndex--;
                        }
                        updateRefreshTime();
                        hideLoadMore();
                        closeLoadingProgress();
                    }
                });
    }

    /**
     * Only a load-more ends here; after a header refresh loadState stays 1.
     */
    void hideLoadMore() {
        if (2 == loadState) {
            loadMoreLayout.setVisibility(View.GONE);
            loadState = -1;
        }
    }

    void updateRefreshTime() {
        // Current time as "yyyy-MM-dd HH:mm", appended to the completion label.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
            new Date(System.currentTimeMillis()));
        // A load-more completes the footer; any other load, including the first one and retries,
        // completes the header.
        if (2 == loadState) {
            refreshView.onFooterRefreshComplete(getString(R.string.load_time) + currentTime);
        } else {
            refreshView.onHeaderRefreshComplete(getString(R.string.refresh_time) + currentTime);
        }
    }

    @Override
    public void uiRefreshFromErrorPage() {
        // The retry replaces the rows, so it starts again from the first page, as a header
        // refresh does.
        pageIndex = 1;
        showLoadingProgress();
        loadData();
    }

    /**
     * Replaces or appends rows depending on loadState. When the server reports no rows, or sends
     * an empty or null list, it switches to the no-data view and shows recommendations if any
     * exist.
     */
    void showListData(KanFangTuanListDataBean listDataBean) {
        if (isFinishing()) {
            return;
        }
        totalCount = listDataBean.getiTotal();
        ArrayList<KanFangTuanBean> dataList = listDataBean.getList();
        if (totalCount == 0 || dataList == null || dataList.size() == 0) {
            // Zeroing the count makes the load-more check in onScrollStateChanged stop, even if
            // the server reported a positive total with an empty list.
            totalCount = 0;
            refreshView.setVisibility(View.GONE);
            noDataScrollView.setVisibility(View.VISIBLE);
            recommendList = listDataBean.getRecommend();
            if (recommendList == null || recommendList.size() == 0) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);
                showRecommend();
            }
        } else {
            refreshView.setVisibility(View.VISIBLE);
            noDataScrollView.setVisibility(View.GONE);
            // A load-more appends to the existing rows. Any other load replaces them and
            // re-attaches the adapter, which also attaches it the first time.
            if (loadState == 2) {
                adapter.appendData(dataList);
            } else {
                adapter.setData(dataList);
                contentList.setAdapter(adapter);
            }
        }
    }

    /**
     * Rebuilds the recommendation fragment from recommendList each time. replace swaps out any
     * earlier instance, so repeated calls from updateSignUpNum do not stack fragments.
     */
    private void showRecommend() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        NoScrollMoreItemsFragment<KftSimpleLoupanBean> fragment = new NoScrollMoreItemsFragment<>();
        fragment.setItemData(5, recommendList);
        fragment.setOnItemClickListener(new NoScrollMoreItemsFragment.OnFragmentItemClickListener<KftSimpleLoupanBean>() {
            @Override
            public void onItemClick(int position, KftSimpleLoupanBean bean) {
                // A recommendation click opens its detail route with the loupan id as "_id".
                ARouter.getInstance().build("/view/newHouseDetail").withInt("_id",
                    bean.getiLoupanID()).navigation(KanfangtuanListActivity.this);
            }
        });
        transaction.replace(R.id.kanfangtuan_list_recommend_lp_fr, fragment);
        try {
            // Allows committing after state was saved, as can happen when an event arrives while
            // the page is in the background. Any exception is swallowed and the previous fragment
            // stays.
            transaction.commitAllowingStateLoss();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onHeaderRefresh(NewPullToRefreshView refreshV) {
        // Restarts from the first page. loadState 1 makes showListData replace the rows and
        // updateRefreshTime complete the header.
        pageIndex = 1;
        loadState = 1;
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Records the click for crash tracking before handling it.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.kanfangtuan_list_page_back_tv:
                finish();
                break;
            case R.id.kanfangtuan_list_more_loupan_tv:
                // Passes this activity's intent along as "back_intent".
                ARouter.getInstance().build("/view/newHouseList").withParcelable("back_intent",
                    getIntent()).navigation(KanfangtuanListActivity.this);
                break;
        }
    }

    /**
     * EventBus delivers SignUpNumEvent here by the onEvent method name after the registration in
     * runOnCreateAdvice.
     */
    public void onEvent(SignUpNumEvent event) {
        updateSignUpNum(event);
    }

    /**
     * When the list has rows, the joined count of matching rows is raised. Otherwise the signed
     * count of the first recommendation with the event's loupan id is raised by one and the
     * recommendation block is rendered again.
     */
    void updateSignUpNum(SignUpNumEvent event) {
        if (adapter == null || adapter.getCount() == 0 ||
                event == null) {
            if (recommendList != null) {
                // 若后台返回无数据但推荐数据有改动，则更新推荐
                boolean hasSame = false;
                // break stops at the first match, so only one recommendation is incremented even
                // if ids repeat.
                for (KftSimpleLoupanBean bean : recommendList) {
                    if (bean.getiLoupanID() == event.getLoupanId()) {
                        bean.setSigned_num(bean.getSigned_num() + 1);
                        hasSame = true;
                        break;
                    }
                }
                if (hasSame && !isFinishing()) {
                    showRecommend();
                }
            }
            return;
        }
        // Only reached when the adapter has rows, so its list is non-null.
        adapter.incrementJoinedNum(event.getLoupanId());
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked at runtime, so the original throwable
        // propagates unchanged. The caller's "throw rethrow(...)" lets onCreate compile without
        // declaring checked exceptions.
        throw (T) thrown;
    }

    /**
     * Binds each row to a recycled view. Click handlers read either the captured item or tags on
     * the view, so they always refer to the row currently bound to that view.
     */
    class KftListAdapter extends BaseAdapter {

        /**
         * Null until setData or appendData. setData keeps the caller's list itself, and later
         * appends add into that same list.
         */
        private ArrayList<KanFangTuanBean> dataList;

        /**
         * One listener shared by every report button. It reads the row's bean and position from
         * view tags set in getView, then opens the apply route with the id, title, position and
         * joined count.
         */
        private View.OnClickListener reportClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, KanfangtuanListActivity.class);
                KanFangTuanBean bean = (KanFangTuanBean) v.getTag(R.id.tag_data);
                int position = (Integer) v.getTag(R.id.tag_position);
                if (bean != null) {
                    ARouter.getInstance().build("/view/watchHouseApply").withInt("_id",
                        bean.getiId()).withString("_name", bean.getsTitle()).withBoolean("key_is_singn_up_kft", true).withInt
                        ("postion", position).withInt("join_number", bean.getiJoinedNum()).navigation();
                }
            }
        };

        public void setData(ArrayList<KanFangTuanBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Ignores a null page. If no list exists yet, it starts a new one so appending never
         * dereferences null.
         */
        public void appendData(ArrayList<KanFangTuanBean> dataList) {
            if (dataList == null) {
                return;
            }
            if (this.dataList == null) {
                this.dataList = new ArrayList<>();
            }
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public KanFangTuanBean getItemAt(int i) {
            // A non-null list still throws on an out-of-range index.
            return dataList == null ? null : dataList.get(i);
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        /**
         * Does not stop at the first match, so every row with that id is incremented and each
         * match triggers its own redraw.
         */
        public void incrementJoinedNum(int loupanId) {
            for (KanFangTuanBean bean : dataList) {
                if (bean.getiId() == loupanId) {
                    bean.setiJoinedNum(bean.getiJoinedNum() + 1);
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled view; recycled views keep old content until
            // the fields below overwrite them.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_kanfangtuan_list,
                        null);
            }
            // Positions beyond the list return the view unfilled.
            if (dataList != null && dataList.size() > position) {
                final KanFangTuanBean item = dataList.get(position);
                TextView titleTextView = ViewHolder.get(convertView, R.id.kft_item_title_tv);
                titleTextView.setText(item.getsTitle());
                LinearLayout youhuiLayout = ViewHolder.get(convertView, R.id.kft_item_youhui_ll);
                if (TextUtils.isEmpty(item.getsYouhui())) {
                    youhuiLayout.setVisibility(View.GONE);
                } else {
                    youhuiLayout.setVisibility(View.VISIBLE);
                    TextView youhuiTextView = ViewHolder.get(convertView, R.id.kft_item_youhui_tv);
                    TextView youhuiIconTextView = ViewHolder.get(convertView, R.id.kft_item_youhui_ic_tv);
                    IconFontUtil.setIconTextColor(context, "#f77171", youhuiIconTextView, R.string
                            .string_ic_xf_youhui);
                    youhuiTextView.setText(item.getsYouhui());
                }
                RoundedImageView iconImageView = ViewHolder.get(convertView, R.id.kft_item_img);
                // A new listener is set on each bind so the captured item matches the row now
                // shown, not the row the recycled view last held.
                iconImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, KanfangtuanListActivity.class);
                        ARouter.getInstance().build("/view/watchHouseDetail").withInt("_id",
                            item.getiId()).withParcelable("bean", item).navigation();
                    }
                });
                if (!TextUtils.isEmpty(item.getsImg())) {
                    ImageLoader.getInstance().withActivity( KanfangtuanListActivity.this).display(iconImageView, item.getsImg());
                }
                ImageLoader.getInstance().withActivity(KanfangtuanListActivity.this).displayWithPlaceholder(
                        iconImageView,
                        item.getsImg(),
                    R.drawable.default_img);
                LinearLayout loupanListLayout = ViewHolder.get(convertView, R.id
                        .kft_item_loupan_list_ll);
                fillLoupanList(loupanListLayout, item.getaLoupan());
                TextView applyIconTextView = ViewHolder.get(convertView, R.id.kft_item_apply_ic_tv);
                IconFontUtil.setIconText(context, applyIconTextView, R.string.string_icon_yibaoming);
                // The formatted count is then styled from index 4 up to the final character.
                String applyNum = String.format(
                        getString(R.string.already_registered_and_person),
                        item.getiJoinedNum());
                TextView applyTextView = ViewHolder.get(convertView, R.id.kft_item_apply_text_tv);
                applyBoldSizeSpan(applyNum, 4, applyNum.length() - 1, applyTextView);
                TextView endtimeIconTextView = ViewHolder.get(convertView, R.id.kft_item_endtime_ic_tv);
                IconFontUtil.setIconText(context, endtimeIconTextView, R.string.string_icon_countdown);
                // Fills the countdown text with the number and unit; styling starts at index 6 and
                // also stops before the final character.
                String countDown = String.format(
                        getString(R.string.registration_countdown),
                        item.getEndtime_numbers(),
                        item.getEndtime_unit());
                TextView endtimeTextView = ViewHolder.get(convertView, R.id.kft_item_endtime_tv);
                applyBoldSizeSpan(countDown, 6, countDown.length() - 1, endtimeTextView);
                Button reportButton = ViewHolder.get(convertView, R.id.kft_item_report_btn);
                // Tags let the shared reportClickListener find this row's bean and position.
                reportButton.setTag(R.id.tag_data, item);
                reportButton.setTag(R.id.tag_position, position);
                reportButton.setOnClickListener(reportClickListener);
                LinearLayout kanBtnLayout =
                		ViewHolder.get(convertView, R.id.kft_item_detail_btn);
                kanBtnLayout.setTag(R.id.tag_data, item);
                kanBtnLayout.setTag(R.id.tag_position, position);
                kanBtnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, KanfangtuanListActivity.class);
                        ARouter.getInstance().build("/view/watchHouseDetail").withInt("_id",
                            item.getiId()).withParcelable("bean", item).navigation();
                    }
                });
            }
            return convertView;
        }

        /**
         * Makes the range bold and 13 dp (AbsoluteSizeSpan with dip true). Requires start <= end
         * <= length: with a 10-character string and start 4, characters 4 to 8 are styled and the
         * last is left out. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
         */
        void applyBoldSizeSpan(String origin, int start, int end, TextView textView) {
            SpannableStringBuilder span = new SpannableStringBuilder(origin);
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(13, true), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(span);
        }

        /**
         * removeAllViews clears entries left by a recycled row view before the list is rebuilt.
         */
        private void fillLoupanList(LinearLayout loupanListLayout, ArrayList<KftSimpleLoupanBean> loupanList) {
            loupanListLayout.removeAllViews();
            if (loupanList == null || loupanList.size() == 0) {
                loupanListLayout.setVisibility(View.GONE);
            } else {
                loupanListLayout.setVisibility(View.VISIBLE);
                int size = loupanList.size();
                for (int i = 0; i < size; i++) {
                    KftSimpleLoupanBean loupan = loupanList.get(i);
                    // Each entry is inflated fresh, so a price unit hidden for one entry does not
                    // carry over to another.
                    View loupanView = LayoutInflater.from(context).inflate(R.layout
                            .item_simple_loupan_route, null);
                    // Area and name are joined with no separator, and empty parts are skipped; if
                    // both are empty the title is "".
                    String loupanTitle = "";
                    if (!TextUtils.isEmpty(loupan.getsBusinessArea())) {
                        loupanTitle += loupan.getsBusinessArea();
                    }
                    if (!TextUtils.isEmpty(loupan.getsName())) {
                        loupanTitle += loupan.getsName();
                    }
                    TextView nameTextView = (TextView) loupanView.findViewById(R.id
                            .item_simple_loupan_name_tv);
                    nameTextView.setText(loupanTitle);
                    TextView priceTextView = (TextView) loupanView.findViewById(R.id
                            .item_simple_loupan_price_tv);
                    TextView priceUnitTextView = (TextView) loupanView.findViewById(R.id
                            .item_simple_loupan_price_unit_tv);
                    // An empty price shows the price-pending string and hides the unit view.
                    if (TextUtils.isEmpty(loupan.getPrice_numbers())) {
                        priceTextView.setText(getString(R.string.hw_price_wait_for_sure));
                        priceUnitTextView.setVisibility(View.GONE);
                    } else {
                        priceTextView.setText(loupan.getPrice_numbers());
                        priceUnitTextView.setText(loupan.getPrice_unit());
                    }
                    TextView childShape = (TextView) loupanView.findViewById(R.id
                            .item_simple_loupan_shape);
                    // The first entry gets the green shape and its item_simple_loupan_xuxian view
                    // is hidden, the last gets pink, and those in between get gray. With three
                    // entries that is green, gray, pink; a single entry takes only the first-entry
                    // branch.
                    if (i == 0) {
                        childShape.setBackground(getResources().getDrawable(R.drawable
                                .kft_shape_green));
                        loupanView.findViewById(R.id.item_simple_loupan_xuxian).setVisibility(View
                                .INVISIBLE);
                    } else if (i == size - 1) {
                        childShape.setBackground(getResources().getDrawable(R.drawable
                                .kft_shape_pinkcolor));
                    } else {
                        childShape.setBackground(getResources().getDrawable(R.drawable
                                .kft_shape_gray));
                    }
                    loupanListLayout.addView(loupanView);
                }
            }
        }
    }

    /**
     * Lets the static runOnCreateAdvice reach the superclass onCreate for this instance.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
