/*
 * Shows a paged list of dynamic entries for the property whose id arrives as loupId, fetching five
 * at a time through NewHouseApi.getDynamicList. onCreate passes through PermissionAspect's around
 * advice, which reaches onCreateAdvised to inflate the layout, find views and call setupPage.
 * setupPage finishes the activity when no id was passed and otherwise starts the first request.
 * Pull-to-refresh resets to page one, and stopping a scroll at the last row loads the next page.
 * The shared page, loadMode and totalNum fields decide whether results replace or extend the
 * adapter's list and whether more pages remain.
 */
package com.fenralia.haofang.business.xf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.DateUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.xf.dynamic.DynamicBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @brief 楼盘动态
 */
@SuppressLint("SimpleDateFormat")
@Route(path = "/view/xfnewsList")
@Instrumented
public class DynamicListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener{
    /**
     * Join point descriptions are built once in the static initializer, and onCreate and the
     * load-page event build their join points from them.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart loadPageEventStaticPart = null;
    /**
     * Filled by the ARouter injector from the "_id" extra; -1 means no id came, and setupPage then
     * finishes the activity.
     */
    @Autowired(name = "_id")
    int loupId = -1;
    /**
     * Starts from the "_phone" extra, is replaced by the server's phone on each non-finishing
     * showList call, and is passed on to the detail page.
     */
    @Autowired(name = "_phone")
    String phone = null;
    /**
     * Sent with every request, and multiplied by page in onScrollStateChanged to decide whether
     * entries remain.
     */
    private final int pageSize = 5;
    /**
     * Is -1 before any user action, 1 after pull-to-refresh and 2 after a load-more; only 2 makes
     * showList append and lets a failed request step page back.
     */
    private int loadMode = -1;
    /**
     * The 1-based page number that the next requestDynamicList call asks for.
     */
    private int page = 1;
    /**
     * The total from the last successful response; while it is 0, page * pageSize >= totalNum
     * holds, so no load-more starts.
     */
    private int totalNum = 0;
    /**
     * One past the last visible row index, compared with the adapter count to detect the bottom.
     */
    private int lastVisiblePosition;
    FrameLayout pageErrorLayout;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private NewsListAdapter adapter;

    static {
        initStaticParts();
    }

    // 切面织入所需的连接点描述
    private static void initStaticParts() {
        Factory factory = new Factory("DynamicListActivity.java", DynamicListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.xf.DynamicListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 71);
        loadPageEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 168);
    }

    // onCreate 的实际内容，由 PermissionAspect 的环绕通知调用
    static final void onCreateAdvised(DynamicListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate has to run before setContentView and findViews so the base activity is
        // set up before views are looked up.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_dynamic_list);
        activity.findViews();
        // Runs after findViews because it uses listView, refreshLayout and pageErrorLayout.
        activity.setupPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls bracket the advised body, and the state array order must
        // match the casts in DynamicListActivity$AjcClosure1.run. Any throwable, checked or not,
        // leaves unchanged through rethrow.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundOnActivityCreate(new DynamicListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        pageErrorLayout = (FrameLayout) findViewById(R.id.page_data_error_fl);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.dynamic_list_pull_refresh);
        listView = (ListView) findViewById(R.id.dynamic_list_content);
    }

    /**
     * Sets up the title bar, error view and listeners. When loupId is still -1, it shows a toast
     * and finishes. Otherwise it shows the spinner and asks for the first page.
     */
    void setupPage() {
        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);
        initPaTitle(R.string.xf_dynamic_list_title, null, -1);
        setPageErrorView(pageErrorLayout);

        listView.setOnScrollListener(this);
        refreshLayout.setColorSchemeResources(R.color.default_orange_color);
        refreshLayout.setOnRefreshListener(this);

        //获取id
        if (loupId != -1) {
            // The adapter is attached to the list only in showList, once a page with items
            // arrives.
            adapter = new NewsListAdapter(this);
            refreshLayout.setRefreshing(true);
            requestDynamicList();
        } else {
            showToast(getString(R.string.loupid_null));
            finish();
        }
    }

    /**
     * 请求动态列表
     */
    void requestDynamicList() {
        NewHouseApi api = RetrofitExt.create(NewHouseApi.class);
        api.getDynamicList(loupId, page, pageSize)
                .map(new GeneralResponseFunc<ListBaseBean<DynamicBean>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object o) {
                        // The subscriber hands back a raw Object, so it is cast to the list bean
                        // it was mapped to.
                        ListBaseBean<DynamicBean> lb = (ListBaseBean) o;
                        applyListResult(lb);
                    }

                    public void applyListResult(ListBaseBean<DynamicBean> lb) {
                        closePageErrorFragment();//关闭错误页
                        showList(lb);//刷新UI
                        refreshLayout.setRefreshing(false);
                        closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);
                        // When rows are already shown, the failure only toasts. A failed load-more
                        // (loadMode 2, page > 1) also steps page back, so page 3 failing returns
                        // to 2 and the next bottom scroll asks for 3 again. With no rows, the full
                        // error page replaces the list.
                        if (adapter != null && adapter.getCount() > 0) {
                            if (loadMode == 2 && page > 1) {
                                page--;
                            }
                            showToast(getString(R.string.xf_dynamic_load_erro));
                        } else {
                            showPageErrorFragment();
                        }
                        refreshLayout.setRefreshing(false);
                        closeLoadingProgress();
                    }
                });
    }

    /**
     * 刷新列表UI
     *
     * @param lb
     */
    void showList(ListBaseBean<DynamicBean> lb) {
        // Skips all updates once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        totalNum = lb.getiTotalNum();
        phone = lb.getsTel();//电话号码
        ArrayList<DynamicBean> ll = lb.getList();
        // totalNum is stored before this check, so a total of 0 still blocks later load-more
        // attempts.
        boolean noDyanmics = totalNum == 0;
        boolean noResultsInCurrentPage = (ll == null || ll.size() <= 0);
        if (noDyanmics || noResultsInCurrentPage) {
            return;
        }
        if (loadMode == 2) {
            adapter.appendItems(ll);
        } else {
            adapter.setItems(ll);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // With rows 10 to 14 visible, 10 + 5 = 15, which equals an adapter count of 15 when the
        // last row is on screen.
        lastVisiblePosition = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With page 2 and totalNum 12, 10 < 12, so page 3 may load; at page 3, 15 >= 12 and
        // nothing more is asked.
        boolean allAvailable = page * pageSize >= totalNum;
        if (allAvailable) {
            return;
        }
        // 触发‘加载更多’的条件
        boolean noScrolling = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        boolean reachesBottom = lastVisiblePosition == adapter.getCount();
        if (noScrolling && reachesBottom) {
            // page is raised before the request so requestDynamicList asks for the next page; a
            // failure rolls it back.
            page++;
            // 翻页事件
            String[] extraKVs = new String[] {
                    "CURRENT_PAGE", page + "" };
            // Builds the join point for the onEvent call and hands it to MarklessDetector's before
            // advice, then makes the call, reporting the new page under "CURRENT_PAGE".
            JoinPoint joinPoint = Factory.makeJP(loadPageEventStaticPart, this, null, "PA:PUBLIC_LOAD_PAGE", extraKVs);
            MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
            HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", extraKVs);
            // Set before the request so showList appends and the failure path can step page back.
            loadMode = 2;
            requestDynamicList();
        }
    }

    @Override
    public void uiRefreshFromErrorPage() {
        refreshLayout.setRefreshing(true);
        requestDynamicList();

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        this.page = 1;
        loadMode = 1;
        requestDynamicList();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Backs the list rows. setItems adopts the given list, appendItems adds to it, and getView
     * draws each row with connector lines above and below.
     */
    class NewsListAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private ArrayList<DynamicBean> items;

        public NewsListAdapter(Context context) {
            super();
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Null items count as zero rows, which is the state before the first page arrives.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return getBean(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * No null check; callers pass positions below getCount.
         */
        public DynamicBean getBean(int position) {
            return items.get(position);
        }

        public void setItems(ArrayList<DynamicBean> list) {
            // Keeps the passed list itself, so a later appendItems adds into the list the response
            // returned.
            items = list;
            this.notifyDataSetChanged();
        }

        public void appendItems(ArrayList<DynamicBean> list) {
            // A null page is ignored. An empty items list is created when none exists, so
            // appending works even before setItems.
            if (list == null) {
                return;
            }
            if (items == null) {
                items = new ArrayList<DynamicBean>();
            }

            items.addAll(list);
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates the layout and caches its views in a ViewHolder tag; a recycled
            // row reuses that tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_dynamic_list, null);
                holder.indexDownView = convertView.findViewById(R.id.v_item_index_down);
                holder.indexUpView = convertView.findViewById(R.id.v_item_index_up);
                holder.wireView = convertView.findViewById(R.id.dynamic_wire);
                holder.contentView = (TextView) convertView.findViewById(R.id.dynamic_content_tv);
                holder.nameView = (TextView) convertView.findViewById(R.id.dynamic_name_tv);
                holder.timeView = (TextView) convertView.findViewById(R.id.dynamic_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final DynamicBean bean = items.get(position);
            //跳转详情
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, DynamicListActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("title", bean.getsTitle());
                    extras.putString("webpage_url",bean.getsWebUrl());
                    extras.putString("desc","");
                    // Takes the first image, or "" when aImgs has none.
                    extras.putString("bitmap",bean.getaImgs() != null && bean.getaImgs().size() > 0 ? bean.getaImgs().get(0) : "");
                    // Passes the entry's H5 link with the activity's loupId and phone as they
                    // stand at click time.
                    DyDetailWebViewActivity.start3(context, bean.getsH5Url(), loupId, phone, extras);
                }
            });
            if (bean != null) {
                holder.nameView.setText(bean.getsTitle());
                holder.contentView.setText(bean.getsContent());
                // iTime is multiplied by 1000L to milliseconds, so 1500000000 becomes
                // 1500000000000 before formatting as yyyy.MM.dd.
                holder.timeView.setText(DateUtil.getDateString(bean.getiTime() * 1000L, "yyyy.MM.dd"));
            }
            // Both branches set visibility because a recycled row keeps its old state. A
            // single-row list hides the upper line, the wire and the lower index together.
            if (position == 0) {
                //隐藏顶端的上部虚线
                holder.indexUpView.setVisibility(View.INVISIBLE);
            } else {
                holder.indexUpView.setVisibility(View.VISIBLE);
            }
            //隐藏底部虚线，遮盖底部index
            if (position == getCount() - 1) {
                holder.wireView.setVisibility(View.INVISIBLE);
                holder.indexDownView.setVisibility(View.INVISIBLE);
            } else {
                holder.wireView.setVisibility(View.VISIBLE);
                holder.indexDownView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }


        class ViewHolder {
            View indexUpView;
            View indexDownView;
            View wireView;//中间的竖着的虚线
            TextView contentView;
            TextView nameView;
            TextView timeView;
        }
    }

    /**
     * Lets the static onCreateAdvised reach BaseActivity.onCreate, which it cannot call through
     * super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
