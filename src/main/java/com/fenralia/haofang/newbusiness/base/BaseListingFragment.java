/*
 * Base for listing screens that combines a category filter bar, a pull-to-refresh RecyclerView
 * backed by a MultiTypeAdapter, and an optional map button. Fragment arguments read in onAttach
 * decide lazy loading and map visibility. The first data load goes through onLazyLoad once the
 * loaded, visible and activityCreated flags allow it, and runs again later only when the stored
 * city id has changed. Confirming a filter stores its ConditionItem and the params it produces for
 * that category, resets to page one and calls the subclass's requestData.
 */
package com.fenralia.haofang.newbusiness.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.main.newhome.view.HomeFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.MultiTypeAdapter;
import com.fenralia.haofang.widget.NestedGridView;
import com.fenralia.haofang.widget.PullToRefresh;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;
import com.fenralia.haofang.widget.conditionwidget.ConditionContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 列表页基类，整合了顶部的分类栏、下拉刷新列表和地图入口
 *
 */
public abstract class BaseListingFragment<T> extends BaseFragment implements CategoryId, StatEventKeyConfig.HouseListInterface, IListingView<T>,
        HomeFragment.IHomeChild, PullToRefresh.OnRefreshListener, CategoryBar.ControllerListener {

    /**
     * Set in onAttach and used for resources, SpProxy lookups and navigation.
     */
    protected Context context;
    protected Handler handler;
    /**
     * Refreshed from callback on every tryLazyLoad call when a callback is set.
     */
    protected String listingKey;
    /**
     * Turns a ConditionItem into bar text and request params; no code in this class assigns it, so
     * a subclass must set it before any category is selected or hidden.
     */
    protected CRConverter converter;

    protected CategoryBar categoryBar;
    /**
     * Category to the params built from that category's selection; onCategorySelected clears the
     * existing entry, so each category must already have a map here before it is selected.
     */
    protected final Map<String, Map<String, String>> conditionParams = new ArrayMap<>();
    /**
     * Last confirmed selection per category; open containers only ever receive deep copies of it.
     */
    protected final Map<String, ConditionItem> conditionItems = new ArrayMap<>();

    protected RecyclerView recyclerView;
    protected PullToRefresh refreshLayout;
    protected MultiTypeAdapter adapter;

    protected CardView mapView;
    /**
     * One-based page number, reset to 1 whenever a filter selection is confirmed; pages hold
     * pageSize items.
     */
    protected int pageIndex = 1;
    protected int pageSize = 15;

    /**
     * Read from the LAZY_LOAD and SHOW_MAP arguments in onAttach; both default to false.
     */
    protected boolean lazyLoad;
    protected boolean showMap;
    /**
     * Optional; when set, supplies listingKey before each load attempt.
     */
    protected ListingCallback callback;

    /**
     * City id seen at activity creation or at the last city-triggered reload; a different value
     * when the fragment becomes visible triggers a reload.
     */
    private int spValue;
    private boolean visible;
    private boolean activityCreated;
    private boolean loaded;

    /**
     * Header rows placed above the list; its size is the number of leading positions that get no
     * divider and that showEmptyState re-adds before the empty row.
     */
    protected List<MultiTypeAdapter.ProviderType> providerTypes = new ArrayList<>();

    public interface ListingCallback {
        String getListingKey();
    }

    /**
     * The fragment must be created with an arguments bundle, because getArguments is dereferenced
     * directly.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        handler = new Handler();
        Bundle arguments = getArguments();
        lazyLoad = arguments.getBoolean("LAZY_LOAD", false);
        showMap = arguments.getBoolean("SHOW_MAP", false);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_listing, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        categoryBar = (CategoryBar) view.findViewById(R.id.houseCategoryBar);
        categoryBar.setOnControllerListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.houseRecyclerView);
        refreshLayout = (PullToRefresh) view.findViewById(R.id.pullToRefresh);
        refreshLayout.setOnRefreshListener(this);
        mapView = (CardView) view.findViewById(R.id.houseMapView);
        mapView.setVisibility(showMap ? View.VISIBLE : View.GONE);
        mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseListingFragment.class);
                onMapClick();
            }
        });

        recyclerView.addItemDecoration(new DivideDecoration());
        adapter = new MultiTypeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Built-in row types are registered before initViews, so subclasses can add their own
        // providers there.
        adapter.registerProviderClass(Empty.class, new EmptyProvider())
                .registerProviderClass(Navigations.class, new NavigationProvider());

        initViews();
        initHeader();

        // 通知 setUserVisibleHint()
        setUserVisibleHint(true);
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        spValue = SpProxy.getCityCodeId(context);
        activityCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visible = true;
            if (categoryBar != null) {
                categoryBar.setAnimEnabled(true);
            }
            if (loaded) {
                // 存储的值有变化时重新加载
                int current = SpProxy.getCityCodeId(context);
                if (current != spValue) {
                    spValue = current;
                    onLazyLoad();
                }
            } else {
                tryLazyLoad();
            }

        } else if (categoryBar != null) {
            categoryBar.setAnimEnabled(false);
            categoryBar.uncheckAll();
        }
    }

    /**
     * && binds tighter than ||, so loading happens when not lazy and not yet loaded, or when
     * visible, not loaded and the activity is created. Example: with lazyLoad true, the visibility
     * call from onViewCreated fails because activityCreated is still false, and onActivityCreated
     * then succeeds. loaded is set before onLazyLoad, so a repeated call cannot load twice.
     */
    private void tryLazyLoad() {
        if (callback != null) {
            listingKey = callback.getListingKey();
        }
        if (!lazyLoad && !loaded || visible && !loaded && activityCreated) {
            loaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onCategorySelected(String category, ConditionContainer containerView) {

        ConditionItem conditionItem = containerView.getConditionItem();
        if (conditionItem == null) {
            categoryBar.setItemHighlight(category, false);
            categoryBar.setItemText(category, null);
            return;
        }

        pageIndex = 1;
        String text = converter.fromRoot.getRootValue(category, conditionItem);
        categoryBar.setItemText(category, text);
        categoryBar.setItemHighlight(category, text != null);
        conditionItems.put(category, conditionItem);
        // Old params are cleared first so keys that the new selection no longer sets do not linger
        // in the request.
        conditionParams.get(category).clear();
        // applyRoot fills the builder from buildParams, and only the result of build() is stored
        // for this category.
        ListParamBuilder paramBuilder = buildParams();
        converter.fromRoot.applyRoot(category, conditionItem, paramBuilder);
        conditionParams.get(category).putAll(paramBuilder.build());
        for (String key : conditionParams.keySet()) {
            if (conditionParams.get(key).size() > 0) {
                break;
            }
        }
        requestData();
    }

    @Override
    public void onCategoryShown(String category, ConditionContainer containerView) {
        categoryBar.setItemHighlight(category, true);
        if (categoryBar.getContainer(category) != null && conditionItems.get(category) != null) {
            // 条件容器显示时，用 conditionItems 中条件的拷贝重新赋值
            categoryBar.getContainer(category).setConditionItem(conditionItems.get(category).deepCopy());
        }
    }

    @Override
    public void onCategoryHidden(String category, ConditionContainer containerView) {
        ConditionItem conditionItem = conditionItems.get(category);
        if (conditionItem == null) {
            categoryBar.setItemHighlight(category, false);
            categoryBar.setItemText(category, null);
            return;
        }
        String text = converter.fromRoot.getRootValue(category, conditionItem);

        categoryBar.setItemText(category, text);
        categoryBar.setItemHighlight(category, text != null);
        ((BaseActivity) getActivity()).hideInputMethod();
    }

    /**
     * Headers are re-added before the Empty row, so the empty row comes last, which EmptyHolder's
     * height calculation relies on.
     */
    protected void showEmptyState() {
        adapter.clearItems();
        adapter.addItems(providerTypes);
        adapter.addItem(new Empty(getString(R.string.there_is_no_eligible_source)));
    }

    @Override public void onStart() {
        super.onStart();
        if (categoryBar != null) {
            categoryBar.setAnimEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (categoryBar != null) {
            categoryBar.setAnimEnabled(false);
            categoryBar.uncheckAll();
        }
    }

    /**
     * Only hiding acts here; animation comes back through onStart or setUserVisibleHint(true).
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && categoryBar != null) {
            categoryBar.setAnimEnabled(false);
            categoryBar.uncheckAll();
        }
    }

    /**
     * No-op by default; switch-type bar items are ignored unless a subclass overrides this.
     */
    @Override
    public void onSwitchChanged(String category, boolean checked, CategoryBar.SwitchChangedResponse response) {
    }

    /**
     * No-op by default; called when the map card is tapped.
     */
    protected void onMapClick() {
    }

    /**
     * Called from onViewCreated after the adapter and built-in providers exist and before
     * initHeader.
     */
    protected abstract void initViews();

    protected abstract void initHeader();

    /**
     * Called after a filter selection has been stored and its params rebuilt, with pageIndex
     * already reset to 1.
     */
    protected abstract void requestData();

    /**
     * Called once per confirmed selection to get the builder that the converter fills for that
     * category.
     */
    protected abstract ListParamBuilder buildParams();

    @Override
    protected abstract void onLazyLoad();

    /**
     * Draws a line below each visible row whose layout position is at least providerTypes.size(),
     * from dividerPadding to the full width. With 2 headers, rows 0 and 1 get no line and row 2
     * onward do, including the empty row.
     */
    private class DivideDecoration extends RecyclerView.ItemDecoration {

        private Paint paint;
        private int dividerPadding;

        /**
         * Built during onViewCreated, when getContext returns the attached context; the line is
         * 0.5dp thick and starts 16dp from the left.
         */
        public DivideDecoration() {
            Context context = getContext();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.hfstd_color_divider));
            paint.setStrokeWidth(DensityUtil.dip2px(context, 0.5f));
            dividerPadding = DensityUtil.dip2px(context, 16);
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int invalidCount = providerTypes.size();
            int width = parent.getWidth();
            for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                if (position >= invalidCount) {
                    // The bottom margin is included so the line sits below the row's margin rather
                    // than across it.
                    float y = child.getBottom() + layoutParams.bottomMargin;
                    canvas.drawLine(dividerPadding, y, width, y, paint);
                }
            }
        }
    }

    /**
     * Empty-state row; its item type is the class name, so every Empty shares one view type and
     * one provider.
     */
    public static class Empty implements MultiTypeAdapter.ProviderType {

        private String message;

        public Empty() {
        }

        /**
         * A null or empty message makes the holder fall back to the default no-results string.
         */
        public Empty(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @NonNull
        @Override
        public Object getItemType() {
            return Empty.class.getName();
        }
    }

    protected class EmptyProvider extends MultiTypeAdapter.ItemViewProvider{

        @Override
        protected MultiTypeAdapter.ItemHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
            return createEmptyHolder(inflater, parent);
        }

        /**
         * Separate from onCreateHolder so a subclass can override it to supply another empty
         * layout.
         */
        protected EmptyHolder createEmptyHolder(LayoutInflater inflater, ViewGroup parent) {
            return new EmptyHolder(inflater.inflate(R.layout.item_list_empty, parent, false));
        }
    }

    protected class EmptyHolder extends MultiTypeAdapter.ItemHolder {

        private View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView;
        }

        @Override protected void onConvert(Object item) {
            bindEmpty((Empty) item);
        }

        /**
         * Stretches the empty row to fill the space left below the rows above it. Example: a
         * 1000px list with 3 adapter items (two headers and the empty row) whose first two
         * children measure 200 and 150 gives 650.
         */
        protected void bindEmpty(Empty empty) {
            if (!TextUtils.isEmpty(empty.getMessage())) {
                ((TextView) getView(R.id.list_item_empty_tv)).setText(empty.getMessage());
            } else {
                ((TextView)getView(R.id.list_item_empty_tv)).setText(getString(R.string.there_is_no_eligible_source));
            }

            // calculate view's height by using recyclerView
            int recyclerHeight = recyclerView.getMeasuredHeight();
            // count - 1 leaves out the empty row itself, which showEmptyState always adds last.
            int count = recyclerView.getAdapter().getItemCount();
            for (int i = 0; i < count - 1; i++) {
                View item = recyclerView.getLayoutManager().getChildAt(i);
                if (item != null) {
                    recyclerHeight -= item.getMeasuredHeight();
                }
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) emptyView.getLayoutParams();
            params.height = recyclerHeight;
            emptyView.setLayoutParams(params);
        }
    }

    /**
     * Row holding navigation entries; the holder reads the entries field directly.
     */
    public static class Navigations implements MultiTypeAdapter.ProviderType {

        List<ChannelNavigationBean.NavigationBean> items;

        public Navigations() {
        }

        public Navigations(List<ChannelNavigationBean.NavigationBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Object getItemType() {
            return Navigations.class.getName();
        }
    }

    protected class NavigationProvider extends MultiTypeAdapter.ItemViewProvider {

        @Override
        protected MultiTypeAdapter.ItemHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
            return createNavigationHolder(inflater,parent);
        }

        protected NavigationHolder createNavigationHolder(LayoutInflater inflater, ViewGroup parent){
            // The grid is created in code, so this row has no layout resource.
            return new NavigationHolder(new NestedGridView(parent.getContext()));
        }

    }

    protected class NavigationHolder extends MultiTypeAdapter.ItemHolder {

        private NestedGridView navGrid;

        public NavigationHolder(View itemView) {
            super(itemView);
            navGrid = (NestedGridView) itemView;
        }

        @Override
        protected void onConvert(Object item) {
            bindNavigations((Navigations) item);
        }

        /**
         * One column per entry puts every entry in a single row; a null or empty list leaves the
         * grid and its current adapter unchanged.
         */
        protected void bindNavigations(Navigations item){

            if (item.items != null && item.items.size() > 0) {
                navGrid.setColumnNumber(item.items.size());
                navGrid.setAdapter(new NavAdapter((BaseActivity) getActivity(), item.items));
            }
        }
    }

    private class NavAdapter extends NestedGridView.NestedGridAdapter<ChannelNavigationBean.NavigationBean> {

        public NavAdapter(BaseActivity context, List<ChannelNavigationBean.NavigationBean> mList) {
            super(context, mList);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_navigation;
        }

        @Override
        protected void bindItem(View convertView, final ChannelNavigationBean.NavigationBean navigation, final int position) {
            ImageView imageView = (ImageView) convertView.findViewById(R.id.navImg);
            TextView textView = (TextView) convertView.findViewById(R.id.navText);
            ImageLoader.getInstance().withFragment(BaseListingFragment.this).display(imageView, navigation.picUrl);
            textView.setText(navigation.name);
            convertView.findViewById(R.id.navImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, BaseListingFragment.class);
                    // The event key is suffixed with the one-based cell position, so the third
                    // cell adds 3.
                    HaofangStatisProxy.onEvent(BaseListingFragment.this.context, "PA:CLICK_SYZWF" + (position + 1), "");
                    ARouter.getInstance().build(Uri.parse(navigation.url))
                            .navigation(BaseListingFragment.this.context, new NavigationCallback() {
                                @Override
                                public void onLost(Postcard postcard) {
                                    ((BaseActivity) BaseListingFragment.this.context).showToast(BaseListingFragment.this
                                            .context.getString(R.string.guide_download_latest_version));
                                }

                                @Override
                                public void onFound(Postcard postcard) {

                                }

                                @Override
                                public void onArrival(Postcard postcard) {

                                }

                                @Override
                                public void onInterrupt(Postcard postcard) {

                                }
                            });
                }
            });
        }
    }

    private @interface NpsType {}

}
