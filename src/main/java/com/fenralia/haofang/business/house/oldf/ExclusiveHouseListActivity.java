/*
 * Base screen for a paged house list with a header row showing a count, pull-to-refresh and
 * scroll-triggered paging. onCreate passes its body to the permission aspect. When that body runs,
 * it inflates the layout, binds views, wires click, refresh and scroll listeners, installs
 * MyListAdapter and, when loading on create, shows the indicator and schedules a load. Loading
 * goes through scheduleLoad, which posts delayedLoadRunnable to the activity's Handler after 500
 * ms; that runnable then calls the subclass's loadPage. Subclasses supply loadPage, getItemView
 * for each row and onFilterClick for the search bar and right title icon.
 */
package com.fenralia.haofang.business.house.oldf;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.haofang.widget.ObstrctEventFrameLayout;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public abstract class ExclusiveHouseListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener, NewPullToRefreshView.OnHeaderRefreshListener {

    private static JoinPoint.StaticPart onCreateStaticPart = null;

    protected TextView titleBackText;
    protected IconFontView titleBackIcon;
    protected TextView titleLabel;
    protected IconFontView rightIcon;
    protected LinearLayout searchLayout;
    protected FrameLayout errorLayout;
    protected NewPullToRefreshView refreshView;
    protected ListView listView;
    protected LinearLayout loadMoreLayout;
    protected ScrollView noDataScroll;
    protected FrameLayout noDataLayout;
    protected ExclusiveHouseListActivity<T> self;
    protected ObstrctEventFrameLayout obstructLayout;
    protected CategoryBar categoryBar;
    protected FrameLayout specialLayout;
    protected FrameLayout emptyLayout;
    protected View titleDna;
    protected View dnaText;
    protected View titleLayout;
    protected RadioButton esfRadio;
    protected RadioButton newHouseRadio;
    protected TextView loadingText;
    /**
     * Set to 2 while a scroll-triggered page load is pending; the scroll listener ignores further
     * scrolls in that state.
     */
    protected int loadState = -1;
    /**
     * 1-based page number, advanced by the scroll listener before each load-more.
     */
    protected int page = 1;
    /**
     * Total result count; while it is 0, 1 * 15 >= 0, so scrolling never asks for another page.
     */
    protected int totalItems = 0;
    /**
     * One past the last visible list position, kept current by onScroll and compared with the
     * adapter count.
     */
    int lastVisibleItem = 0;
    int pageSize = 15;
    /**
     * Count shown in the header row through showHouseCount.
     */
    private int houseCount = 0;

    protected ExclusiveHouseListActivity<T>.MyListAdapter adapter;
    protected boolean firstLoad = true;
    protected boolean loadEnabled = true;

    private boolean loadOnCreate = true; //是否在Create中做数据加载

    protected Handler handler;

    /**
     * Clears firstLoad before calling loadPage, so loadPage sees it as false on every run started
     * from here.
     */
    private final Runnable delayedLoadRunnable = new Runnable() {
        @Override
        public void run() {
            firstLoad = false;
            loadPage();
        }
    };

    private final Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            loadingText.setVisibility(View.GONE);
        }
    };

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ExclusiveHouseListActivity.java", ExclusiveHouseListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.house.oldf.ExclusiveHouseListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 108);
    }

    /**
     * Removing the pending runnable first means calls within 500 ms of each other collapse into a
     * single loadPage. This needs handler, which onCreateBody creates.
     */
    protected void scheduleLoad() {
        handler.removeCallbacks(delayedLoadRunnable);
        handler.postDelayed(delayedLoadRunnable, 500);
    }

    public boolean isLoadOnCreate() {
        return loadOnCreate;
    }

    // Body of onCreate, run inside the permission aspect's advice
    static final void onCreateBody(ExclusiveHouseListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);

        // Created before any scheduleLoad call below, since those calls post to it.
        activity.handler = new Handler();

        activity.setContentView(R.layout.activity_exclusive_house_list_with_filter);
        activity.self = activity;
        activity.titleBackText = (TextView) activity.findViewById(R.id.title_back_tv);
        activity.titleBackIcon = (IconFontView) activity.findViewById(R.id.title_back_tv1);

        activity.loadingText = (TextView) activity.findViewById(R.id.tv_esf_loading);

        activity.rightIcon = (IconFontView) activity.findViewById(R.id.right_tv1);
        activity.titleLabel = (TextView) activity.findViewById(R.id.title_pagelabel_tv);

        activity.searchLayout = (LinearLayout) activity.findViewById(R.id.esf_title_search_ll);

        activity.errorLayout = (FrameLayout) activity.findViewById(R.id.ablwf_page_data_error_fl);
        activity.refreshView = (NewPullToRefreshView) activity.findViewById(R.id.ablwf_layout_pull_refresh);
        activity.listView = (ListView) activity.findViewById(R.id.ablwf_layout_content_list);
        activity.loadMoreLayout = (LinearLayout) activity.findViewById(R.id.ablwf_list_get_more_loading);
        activity.noDataScroll = (ScrollView) activity.findViewById(R.id.ablwf_no_data_sv);
        activity.noDataLayout = (FrameLayout) activity.findViewById(R.id.ablwf_no_data_fl);
        activity.categoryBar = (CategoryBar) activity.findViewById(R.id.category_bar_soncond_house_list);
        activity.obstructLayout = (ObstrctEventFrameLayout) activity.findViewById(R.id.ablwf_page_obstct_layout);
        activity.specialLayout = (FrameLayout) activity.findViewById(R.id.default_special_layout_rl);
        activity.emptyLayout = (FrameLayout) activity.findViewById(R.id.lpyh_nodata);
        activity.titleDna = activity.findViewById(R.id.title_dna);
        activity.titleLayout = activity.findViewById(R.id.title_rl);
        activity.newHouseRadio = (RadioButton) activity.findViewById(R.id.rb_xf);
        activity.esfRadio = (RadioButton) activity.findViewById(R.id.rb_esf);

        // esfRadio starts checked.
        activity.esfRadio.setChecked(true);

        activity.fromDetail = activity.getIntent().getBooleanExtra("isFromDetail", false);

        activity.rightIcon.setText(R.string.string_icon_new_search);

        // clickListener is a field initialised during construction, so it already exists when it
        // is attached here.
        activity.titleBackText.setOnClickListener(activity.clickListener);
        activity.rightIcon.setOnClickListener(activity.clickListener);
        activity.searchLayout.setOnClickListener(activity.clickListener);

        activity.dnaText = activity.findViewById(R.id.dna_text);

        activity.setPageErrorView(activity.errorLayout);

        activity.refreshView.initHeaderView();
        activity.refreshView.initFooterView();
        activity.refreshView.initRefreshState();
        activity.refreshView.setOnHeaderRefreshListener(activity);

        // The adapter starts empty, so the list shows no header row until items are added.
        activity.adapter = activity.new MyListAdapter();
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setOnItemClickListener(activity);
        activity.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A load-more is already pending.
                if (activity.loadState == 2) {
                    return;
                }
                // Example: page 2, pageSize 15 and totalItems 40 give 30 < 40, so another page may
                // load; with totalItems 30 it stops here.
                if (activity.page * activity.pageSize >= activity.totalItems) {
                    return;
                }
                // Acts only when scrolling stops with the last adapter row visible. getCount
                // includes the header, so with 30 items the count is 31, and first visible 21 plus
                // 10 visible gives 31.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.lastVisibleItem == activity.adapter.getCount()) {
                    activity.page++;
                    activity.loadState = 2;
                    activity.loadMoreLayout.setVisibility(View.VISIBLE);
                    // The page is advanced before the delayed loadPage, so the subclass reads the
                    // new page number.
                    activity.scheduleLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                activity.lastVisibleItem = firstVisibleItem + visibleItemCount;
            }
        });

        if (activity.isLoadOnCreate()) {
            if (!activity.isLoadingProgressShowing()) {
                activity.showLoading();
            }

            activity.scheduleLoad();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // If the aspect does not proceed, onCreateBody never runs and no views, handler or
            // adapter are set up.
            aspect.aroundOnCreate(new ExclusiveHouseListActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is only assigned in onCreateBody; the refresh redraws the rows and header count
        // when the screen returns.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records the click before it is dispatched by view id.
            CrashTrail.getInstance().onClickEventEnter(v, ExclusiveHouseListActivity.class);
            switch (v.getId()) {
                case R.id.title_back_tv:
                    self.finish();
                    break;
                // The right icon and the search bar both open the filter.
                case R.id.right_tv1:
                    onFilterClick(v);
                    break;
                case R.id.esf_title_search_ll:
                    onFilterClick(v);
                    break;
                default:
                    break;
            }
        }
    };

    protected abstract void onFilterClick(View v);

    public abstract void loadPage();

    public void showHouseCount(final TextView tvHouseList, int totalItem) {
        // toast_house is used as a format string whose placeholder receives totalItem.
        String houseCountDesc = String.format(getString(R.string.toast_house), totalItem);
        tvHouseList.setText(houseCountDesc);
    }

    public abstract View getItemView(T house, int position, View convertView, ViewGroup parent);

    protected boolean fromDetail;
    private int offset = 0;

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * Puts a header row at position 0 whenever there are items and shifts item positions down by
     * one.
     */
    public class MyListAdapter extends BaseAdapter {
        private ArrayList<T> items = new ArrayList<>();

        @Override
        public int getCount() {
            // Example: 15 items give 16 rows; no items give 0 rows and no header.
            return 0 == items.size() ? items.size() : items.size() + 1;
        }

        @Override
        public T getItem(int arg0) {
            // With the header present, position 1 maps to items index 0.
            return 0 == items.size() ? items.get(arg0) : items.get(arg0 - 1);
        }

        @Override
        public int getViewTypeCount() {
            // BaseAdapter reports one view type by default, so a non-empty list reports two:
            // header and item.
            return 0 == items.size() ? super.getViewTypeCount() : super.getViewTypeCount() + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Type 0 is the header row at position 0; type 1 covers every item row.
            switch (getItemViewType(position)) {
                case 0:
                    LayoutInflater inflater0 = LayoutInflater.from(parent.getContext());
                    // The header is inflated fresh on each call rather than reusing convertView.
                    View v0 = inflater0.inflate(R.layout.item_house_list_header, null);
                    TextView tvHouseList = (TextView) v0.findViewById(R.id.tv_house_list_total);
                    tvHouseList.setTextColor(Color.parseColor("#949494"));
                    showHouseCount(tvHouseList, houseCount);
                    return v0;
                case 1:
                    // A recycled view that is a RelativeLayout is passed on as null instead of
                    // being handed to getItemView.
                    View v = getItemView(getItem(position), position, convertView instanceof RelativeLayout ? null : convertView, parent);
                    return v;
                default:
                    return null;
            }
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 0 == position ? 0 : 1;
        }
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Gives the static body access to the parent onCreate on this instance.
        super.onCreate(savedInstanceState);
    }
}
