/*
 * Fragment that shows a slide-up list of houses for one community on a map, with a header for the
 * community and an optional commute-route row. newInstance packs route type, target and names into
 * arguments, onCreate reads them back, and initViews wires the slider, the RecyclerView, a scroll
 * listener for paging and a MultiTypeAdapter. The host fills the header with
 * showCommunityWithTraffic or showCommunityWithAddress, which show the footer, then delivers each
 * page through onDataLoaded, which replaces or appends items and hides the footer again. The
 * shared page and total fields decide when scrolling to the bottom asks the OnLoadMoreListener for
 * the next page. Slider settle events swap the arrow icon and are passed on to settledListener.
 */
package com.fenralia.haofang.business.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.model.LatLng;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.NetworkUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.UrlJumpProxy;
import com.fenralia.haofang.common.widget.MultiTypeAdapter;
import com.fenralia.haofang.newbusiness.commutehouse.map.RouteType;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.MapCommunityListEntity;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.MapCommuteHouseListProvider;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_house_list_2)
public class HouseListFragment
        extends BaseFragment
        implements MapHouseListSlider.OnSettledListener, MultiTypeAdapter.OnViewEventListener {
    /**
     * When null, reaching the bottom of the list never requests another page.
     */
    private OnLoadMoreListener loadMoreListener;
    private MapHouseListSlider.OnSettledListener settledListener;

    @App
    com.fenralia.haofang.App app;

    @ViewById(R.id.slider_fragment_house_list)
    MapHouseListSlider houseListSlider;
    @ViewById(R.id.rv_house_list)
    RecyclerView houseList;
    @ViewById(R.id.tv_houselist_community_name)
    TextView communityName;
    @ViewById(R.id.tv_houselist_community_address)
    TextView communityAddress;
    @ViewById(R.id.tv_direction_fragment_house_list)
    IconFontView directionIcon;
    @ViewById(R.id.tv_info_fragment_house_list)
    TextView infoText;
    @ViewById(R.id.footer_fragment_house_list)
    View footer;
    @ViewById(R.id.layout_traffic)
    View trafficLayout;
    @ViewById(R.id.tv_ic_traffic)
    TextView trafficIcon;
    @ViewById(R.id.tv_route_1)
    TextView routeText;
    @ViewById(R.id.ic_house_list_community_address)
    IconFontView addressIcon;
    @ViewById(R.id.layout_house_list_community_address)
    View addressLayout;
    @ViewById(R.id.divider_layout_traffic_top)
    View dividerTop;

    /**
     * Read from the "hide_traffic" argument; newInstance does not put that key, so fragments built
     * through it keep the traffic row visible.
     */
    @FragmentArg("hide_traffic")
    boolean hideTraffic;
    /**
     * Updated from each loaded result; the scroll listener asks for page + 1.
     */
    private int page = 1;
    /**
     * Starts at 0, so no load-more request can fire until some data has reported a total.
     */
    private int total = 0;
    private MultiTypeAdapter adapter;
    private RouteType routeType;
    private LatLng routeEnd;
    private LatLng routeStart;
    private String toName, fromName;
    /**
     * Works only for a LinearLayoutManager-style list that reports its item count.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Fires when the list cannot scroll further down, fewer items are held than total, a
            // listener exists, no request is pending and the network is up; e.g. total 45 with 20
            // items after page 1 requests onLoadMore(2, 20).
            if (!recyclerView.canScrollVertically(1) && recyclerView.getLayoutManager() != null &&
                    recyclerView.getLayoutManager().getItemCount() < total && loadMoreListener != null
                    && footer.getVisibility() != View.VISIBLE && NetworkUtil.isNetworkAvailable(getActivity())) {
                // The visible footer acts as the pending-request flag: while it is shown no second
                // request fires, and onDataLoaded hides it.
                footer.setVisibility(View.VISIBLE);
                loadMoreListener.onLoadMore(page + 1, 20);
            }
        }
    };

    /**
     * Argument keys here must match the ones read in onCreate; fromName can later be replaced
     * through setFromName.
     */
    public static HouseListFragment newInstance(RouteType routeType, LatLng target, String fromName, String toName) {
        HouseListFragment_ fragment = new HouseListFragment_();

        Bundle args = new Bundle();
        args.putSerializable("arg_type", routeType);
        args.putParcelable("arg_target", target);
        args.putString("arg_fromName",fromName);
        args.putString("arg_toName",toName);
        fragment.setArguments(args);

        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments the route fields stay null, so openRouteDetail does nothing, and
        // showCommunityWithTraffic, which switches on routeType, must not be called.
        if (bundle != null) {
            routeType = (RouteType) bundle.getSerializable("arg_type");
            routeEnd = bundle.getParcelable("arg_target");
            toName = bundle.getString("arg_toName");
            fromName = bundle.getString("arg_fromName");
        }
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    @Click(R.id.layout_house_list_header)
    public void onExpandClick() {
        expandSlider();
    }

    @Override
    public void onSettled(int state) {
        // State 1 shows the down arrow; any other state shows the up arrow. The state is then
        // forwarded unchanged.
        if (state == 1) {
            showArrowDown(total);
        } else {
            showArrowUp(total);
        }
        if (settledListener != null) {
            settledListener.onSettled(state);
        }
    }

    @AfterViews
    void initViews() {
        houseListSlider.setList(houseList);
        houseList.setLayoutManager(new LinearLayoutManager(getContext()));
        houseList.addOnScrollListener(scrollListener);
        houseListSlider.setOnSettledListener(this);

        adapter = new MultiTypeAdapter();
        // Passing this as the provider's listener routes item events to onViewEvent.
        adapter.register(MapCommunityListEntity.DataBean.ListBean.class, new MapCommuteHouseListProvider(this));
        houseList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        houseList.setNestedScrollingEnabled(false);
        houseList.setAdapter(adapter);

        // The argument decides the initial state; setTrafficVisible can change it later.
        setTrafficVisible(!hideTraffic);
    }

    public void setTrafficVisible(boolean visible) {
        if (visible) {
            // The divider above the traffic row is shown and hidden together with the row.
            dividerTop.setVisibility(View.VISIBLE);
            trafficLayout.setVisibility(View.VISIBLE);
        } else {
            dividerTop.setVisibility(View.GONE);
            trafficLayout.setVisibility(View.GONE);
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setSettledListener(MapHouseListSlider.OnSettledListener settledListener) {
        this.settledListener = settledListener;
    }

    public boolean isSliderExpanded() {
        return houseListSlider.expand();
    }

    public boolean isSliderCollapsed() {
        return houseListSlider.collapse();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void expandSlider() {
        // REUSE runs the settle directly when already on the UI thread and posts it otherwise.
        houseListSlider.settleTo(2);
    }

    public void showCommunityWithTraffic(String name, int count, String address, LatLng start) {
        // count is formatted with Locale.CHINA into the rental count label.
        infoText.setText(String.format(Locale.CHINA, "在租%d套", count));
        communityName.setText(name);
        communityAddress.setText(address);
        this.routeStart = start;

        // Only the four listed route types set an icon; any other value leaves the previous icon
        // in place.
        switch (routeType) {
            case DRIVE:
                IconfontUtil.setIcon(getActivity(), trafficIcon, new Icon[]{HaofangIcon.ICON_CAR});
                break;
            case WALK:
                IconfontUtil.setIcon(getActivity(), trafficIcon, new Icon[]{HaofangIcon.ICON_WALK});
                break;
            case BIKE:
                IconfontUtil.setIcon(getActivity(), trafficIcon, new Icon[]{HaofangIcon.ICON_RIDE});
                break;
            case TRANSIT:
                IconfontUtil.setIcon(getActivity(), trafficIcon, new Icon[]{HaofangIcon.ICON_BUS});
                break;
        }
        // Shows the footer as the loading indicator until onDataLoaded hides it, which also blocks
        // scroll-triggered loads meanwhile.
        footer.setVisibility(View.VISIBLE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDataLoaded(Object dataList, int page) {
        // A null result only hides the footer; items, page and total stay as they were, so a later
        // scroll can retry.
        if (dataList == null) {
            footer.setVisibility(View.GONE);
            return;
        }
        if (dataList instanceof ListBean) {
            ListBean newData = (ListBean) dataList;
            // page and total come from the data, not the page parameter, which this method does
            // not read.
            this.page = newData.page;
            total = newData.total;
            // Page 1 installs a fresh GeneralListAdapter in place of the adapter set in initViews;
            // a later page casts the current adapter, so a page 1 ListBean must arrive before any
            // later page of that kind.
            if (this.page == 1) {
                GeneralListAdapter adapter = new GeneralListAdapter();
                adapter.setListMode(0);
                adapter.getItems().addAll(newData.list);
                houseList.setAdapter(adapter);
            } else {
                GeneralListAdapter adapter = (GeneralListAdapter) houseList.getAdapter();
                adapter.setListMode(0);
                adapter.getItems().addAll(newData.list);
                adapter.notifyDataSetChanged();
            }
        } else if (dataList instanceof MapCommunityListEntity.DataBean) {
            MapCommunityListEntity.DataBean resultList = (MapCommunityListEntity.DataBean) dataList;
            total = resultList.getTotal();
            // A page of 1 or less, including 0, replaces the list; anything higher appends.
            if (resultList.getPage() <= 1) {
                replaceList(resultList);
            } else {
                appendList(resultList);
            }
        }

        // Reached for both data kinds, and for an unrecognised type, clearing the pending-request
        // flag.
        footer.setVisibility(View.GONE);
    }

    public void showCommunityWithAddress(String name, int count, String subwayAddr, String address) {
        infoText.setText(String.format(Locale.CHINA, "在租%d套", count));
        communityName.setText(name);

        // The subway address wins over the plain address; with both empty the whole address row is
        // hidden.
        if (!TextUtils.isEmpty(subwayAddr)) {
            addressLayout.setVisibility(View.VISIBLE);
            addressIcon.setVisibility(View.VISIBLE);
            addressIcon.setIcon(HaofangIcon.ICON_SUBWAY);
            communityAddress.setText(subwayAddr);
        } else if (!TextUtils.isEmpty(address)) {
            addressLayout.setVisibility(View.VISIBLE);
            addressIcon.setVisibility(View.VISIBLE);
            addressIcon.setIcon(HaofangIcon.ICON_LOCATION);
            communityAddress.setText(address);
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        // Same loading indicator as in showCommunityWithTraffic.
        footer.setVisibility(View.VISIBLE);
    }

    /**
     * Adapter for ListBean pages: each item's type selects, through ItemViewMapping, both the
     * holder class and its layout, and listMode is passed to every bind.
     */
    private class GeneralListAdapter extends RecyclerView.Adapter {
        private final List<BaseItemBean> items;
        /**
         * onDataLoaded always sets this to 0 before adding items.
         */
        private int listMode;

        public GeneralListAdapter() {
            items = new ArrayList<>();
        }

        public void setListMode(int listMode) {
            this.listMode = listMode;
        }

        public List<BaseItemBean> getItems() {
            return items;
        }

        public GeneralViewHolder createHolder(ViewGroup parent, int type) {
            return GeneralViewHolder.create(parent,
                    ItemViewMapping.viewHolderClasses.get(type),
                    ItemViewMapping.layoutIds.get(type));
        }

        public void bindHolder(GeneralViewHolder holder, int position) {
            holder.bind(items.get(position), position, listMode);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((GeneralViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Holder lifecycle callbacks run the RecyclerView default and then notify the holder, so
         * it can release or resume work as it is recycled, attached or detached.
         */
        public void recycleHolder(GeneralViewHolder holder) {
            super.onViewRecycled(holder);
            holder.recycle();
        }

        public void attachHolder(GeneralViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            holder.onAttachWindow();
        }

        public void detachHolder(GeneralViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.onDetachWindow();
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            attachHolder((GeneralViewHolder) holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            detachHolder((GeneralViewHolder) holder);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            recycleHolder((GeneralViewHolder) holder);
        }
    }

    private void replaceList(MapCommunityListEntity.DataBean resultList) {
        // Clears before adding so a fresh first page does not stack on old rows.
        adapter.clearItems();
        List<MapCommunityListEntity.DataBean.ListBean> list = resultList.getList();
        adapter.addItems(list);
        page = resultList.getPage();

        // The route text changes only when the result has traffic with a non-null route list;
        // otherwise the earlier text stays.
        MapCommunityListEntity.DataBean.TrafficBean traffic = resultList.getTraffic();
        if (traffic != null) {
            String routeList = traffic.getRouteList();
            if (routeList != null) {
                routeText.setText(routeList);
            }
        }
    }

    /**
     * Appending leaves the route text untouched; only the first page sets it.
     */
    private void appendList(MapCommunityListEntity.DataBean resultList) {
        this.page = resultList.getPage();
        List<MapCommunityListEntity.DataBean.ListBean> list = resultList.getList();
        adapter.addItems(list);
    }

    private void showArrowUp(int total) {
        // Returns without touching the icon once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        directionIcon.setIcon(HaofangIcon.ROB_HOUSE_ARROW_UP);
    }

    private void showArrowDown(int total) {
        if (getActivity() == null) {
            return;
        }
        directionIcon.setIcon(HaofangIcon.ROB_HOUSE_ARROW_DOWN);
    }

    @Override
    @UiThread
    public void showToast(String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        // Centred horizontally near the top, offset a quarter of the screen height; a
        // 1920-pixel-tall display puts it 480 pixels down.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, getResources().getDisplayMetrics().heightPixels / 4);
        toast.show();
    }

    @Override
    public void onViewEvent(View view, short eventType, Object... objects) {
        // Expects a String URL as the first extra argument; null or empty URLs are ignored, others
        // go to UrlJumpProxy.
        String url = (String) objects[0];
        if (!TextUtils.isEmpty(url)) {
            UrlJumpProxy.getInstance(mContext).handleUrl(url, mContext, null);
        }
    }

    @Click(R.id.layout_traffic)
    void openRouteDetail() {
        // Needs the route type and target from the arguments; routeStart comes from
        // showCommunityWithTraffic and is sent as it stands, even if that was never called.
        if (routeType == null || routeEnd == null) {
            return;
        }
        ARouter.getInstance().build("/commute/routeDetail")
                .withSerializable("type", routeType)
                .withParcelable("map_route_start", routeStart)
                .withParcelable("map_route_end", routeEnd)
                .withString("from", fromName)
                .withString("to", toName)
                .navigation(getActivity());
    }


    public interface OnLoadMoreListener {
        /**
         * toPage is the next page after the current one and pageSize is 20 from the scroll
         * listener; the implementer must end by calling onDataLoaded, even with null, or the
         * footer stays visible and no further pages are requested.
         */
        void onLoadMore(int toPage, int pageSize);
    }
}
