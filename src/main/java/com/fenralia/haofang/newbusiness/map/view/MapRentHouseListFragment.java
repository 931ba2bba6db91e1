/*
 * Shows the map bottom-sheet list for either a rental-house page list or a commute-search
 * community list, with a header (community name, house count, address or subway line) and an
 * optional traffic route row. onCreate reads the commute type, destination and names from the
 * arguments, and onViewCreated binds the views and installs a MultiTypeAdapter for commute list
 * items. bindData picks the adapter path by payload type, and the scroll listener asks for the
 * next page when the list bottoms out. The footer view marks a load in progress: it is shown when
 * a request starts and hidden again by bindData. updateCommuteInfo supplies the start location
 * that openRouteDetail later passes on.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.NetworkUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.MapCommunityListEntity;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.MapCommuteHouseListProvider;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.List;
import java.util.Locale;

public class MapRentHouseListFragment extends MapHouseListFragment {

    private final static String ARG_TYPE = "arg_type";
    private final static String ARG_TARGET = "arg_target";
    private final static String ARG_FROM_NAME = "arg_fromName";
    private final static String ARG_TO_NAME = "arg_toName";

    /**
     * Set from the optional "hide_traffic" argument in onViewCreated; the default false keeps the
     * traffic row visible.
     */
    private boolean hideTraffic = false;

    private RecyclerView houseList;
    private TextView communityName;
    private TextView communityAddress;
    private TextView houseCountText;
    private View footer;
    private IconFontView directionButton;

    private View trafficLayout;
    private IconFontView trafficIcon;
    private TextView routeText;
    private IconFontView addressIcon;
    private View addressLayout;
    private View trafficDivider;

    /**
     * Picks the traffic icon in updateCommuteInfo and is forwarded as "type" to the route detail
     * screen; it stays 0 when there are no arguments.
     */
    private int commuteType;
    /**
     * Only updateCommuteInfo assigns this, so it is null until that call and may reach the route
     * screen as null.
     */
    private Location startLocation;
    private Location endLocation;
    private String fromName;
    private String toName;

    /**
     * The values go into the arguments Bundle so they survive fragment recreation, and onCreate
     * reads them back; the start location is not included and arrives later through
     * updateCommuteInfo.
     */
    public static MapRentHouseListFragment newInstance(int type, Location endLocation, String fromName, String toName) {
        MapRentHouseListFragment fragment = new MapRentHouseListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putParcelable(ARG_TARGET, endLocation);
        args.putString(ARG_FROM_NAME, fromName);
        args.putString(ARG_TO_NAME, toName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, so the type is 0 and the destination
        // is null, which turns openRouteDetail into a no-op.
        Bundle bundle = getArguments();
        if (bundle != null) {
            commuteType = bundle.getInt(ARG_TYPE);
            endLocation = bundle.getParcelable(ARG_TARGET);
            toName = bundle.getString(ARG_TO_NAME);
            fromName = bundle.getString(ARG_FROM_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout is inflated only when the base class returns no view of its own.
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        if (ret == null) {
            ret = inflater.inflate(R.layout.fragment_map_rent_house_list, container, false);
        }
        return ret;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        houseList = (RecyclerView) view.findViewById(R.id.rv_house_list);
        communityName = (TextView) view.findViewById(R.id.tv_houselist_community_name);
        communityAddress = (TextView) view.findViewById(R.id.tv_houselist_community_address);
        directionButton = (IconFontView) view.findViewById(R.id.tv_direction_fragment_house_list);
        directionButton.setText(R.string.string_rob_house_arrow_down);
        houseCountText = (TextView) view.findViewById(R.id.tv_info_fragment_house_list);
        footer = view.findViewById(R.id.footer_fragment_house_list);
        trafficLayout = view.findViewById(R.id.layout_traffic);
        trafficIcon = (IconFontView) view.findViewById(R.id.tv_ic_traffic);
        routeText = (TextView) view.findViewById(R.id.tv_route_1);

        addressIcon = (IconFontView) view.findViewById(R.id.ic_house_list_community_address);
        addressLayout = view.findViewById(R.id.layout_house_list_community_address);
        trafficDivider = view.findViewById(R.id.divider_layout_traffic_top);

        // The base class handles header drags and footer touches, so the sheet can be moved from
        // both areas.
        setupHeaderTouch(view.findViewById(R.id.ll_header_fragment_house_list));
        setupFooterTouch(view.findViewById(R.id.map_rent_house_refresh));

        houseList.setLayoutManager(new LinearLayoutManager(getContext()));
        // scrollListener drives paging and reads the page and total values that bindData stores.
        houseList.addOnScrollListener(scrollListener);

        view.findViewById(R.id.tv_more_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRouteDetail();
            }
        });

        directionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reports a complete move (1.0f) followed by the end of the move, the same
                // sequence a finished drag produces; without a listener the tap does nothing.
                if (headMoveListener != null) {
                    headMoveListener.onMove(1.0f);
                    headMoveListener.onMoveEnd();
                }
            }
        });

        // Commute list beans are rendered by MapCommuteHouseListProvider, and bindFirstPage and
        // appendPage fill this adapter. A ListBean payload replaces it with a GeneralListAdapter.
        adapter = new MultiTypeAdapter();
        adapter.registerProviderClass(MapCommunityListEntity.DataBean.ListBean.class, new MapCommuteHouseListProvider(this));
        houseList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        houseList.setNestedScrollingEnabled(false);
        houseList.setAdapter(adapter);

        {
            Bundle bundle = getArguments();
            if (null != bundle) {
                // This key is read here but newInstance never writes it, so it is false unless the
                // caller adds it to the arguments.
                hideTraffic = bundle.getBoolean("hide_traffic", false);
            }
            setTrafficVisible(!hideTraffic);
        }
    }

    /**
     * Replaces the origin name that openRouteDetail sends as "from".
     */
    public void setFromName(String fName) {
        this.fromName = fName;
    }

    /**
     * The divider and the route row always change together. The views exist only after
     * onViewCreated, so calling this earlier throws.
     */
    public void setTrafficVisible(boolean bVisible) {
        if (bVisible) {
            trafficDivider.setVisibility(View.VISIBLE);
            trafficLayout.setVisibility(View.VISIBLE);
        } else {
            trafficDivider.setVisibility(View.GONE);
            trafficLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header for a commute community. For example, a count of 12 gives "在租12套". It also
     * stores startPos for the route screen. A commute type outside 0–3 leaves the traffic icon as
     * it was.
     */
    public void updateCommuteInfo(String name, int count, String address, Location startPos) {
        houseCountText.setText(String.format(Locale.CHINA, "在租%d套", count));
        communityName.setText(name);
        communityAddress.setText(address);

        startLocation = startPos;

        // commute type: 0 walk, 1 car, 2 subway, 3 ride
        switch (commuteType) {
            case 0:
                trafficIcon.setText(R.string.string_icon_walk);
                break;
            case 1:
                trafficIcon.setText(R.string.string_icon_car);
                break;
            case 2:
                trafficIcon.setText(R.string.string_icon_subway);
                break;
            case 3:
                trafficIcon.setText(R.string.string_icon_ride);
                break;
        }

        // A visible footer also blocks the scroll listener from starting another load until
        // bindData hides it.
        footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateHeader(String name, int count, String address, String subwayInfo) {
        houseCountText.setText(String.format(Locale.CHINA, "在租%d套", count));
        communityName.setText(name);
        if (!TextUtils.isEmpty(subwayInfo)) {
            addressLayout.setVisibility(View.VISIBLE);
            addressIcon.setVisibility(View.VISIBLE);
            addressIcon.setText(R.string.string_icon_subway);
            communityAddress.setText(subwayInfo);
        } else if (!TextUtils.isEmpty(address)) {
            addressLayout.setVisibility(View.VISIBLE);
            addressIcon.setVisibility(View.VISIBLE);
            addressIcon.setText(R.string.string_icon_location);
            communityAddress.setText(address);
        } else {
            addressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(Object data) {

        // A null payload still hides the footer, which clears the in-flight flag so scrolling can
        // request the page again.
        if (data == null) {
            footer.setVisibility(View.GONE);
            return;
        }
        if (data instanceof ListBean) {    //地图下拉列表页
            ListBean mapLists = (ListBean) data;
            // page and total are shared base-class fields that the scroll listener compares with
            // the item count.
            page = mapLists.page;
            total = mapLists.total;
            // Page 1 installs a fresh GeneralListAdapter. Later pages cast the current adapter, so
            // they require page 1 to have been bound first; otherwise the MultiTypeAdapter is
            // still in place and the cast throws.
            if (page == 1) {
                GeneralListAdapter commonAdapter = new GeneralListAdapter();
                commonAdapter.setMode(0);
                commonAdapter.getItems().addAll(mapLists.list);
                houseList.setAdapter(commonAdapter);
            } else {
                GeneralListAdapter commonAdapter = (GeneralListAdapter) houseList.getAdapter();
                commonAdapter.setMode(0);
                commonAdapter.getItems().addAll(mapLists.list);
                commonAdapter.notifyDataSetChanged();
            }
        } else if (data instanceof MapCommunityListEntity.DataBean) { //通勤找房小区页面
            MapCommunityListEntity.DataBean mapCommunityListEntity = (MapCommunityListEntity.DataBean) data;
            total = mapCommunityListEntity.getTotal();
            // A page of 0 or 1 counts as the first page and resets the list. Any higher page is
            // appended.
            if (mapCommunityListEntity.getPage() <= 1) {
                bindFirstPage(mapCommunityListEntity);
            } else {
                appendPage(mapCommunityListEntity);
            }
        }
        // Hiding the footer here ends the load started by the scroll listener and allows the next
        // page request.
        footer.setVisibility(View.GONE);
    }

    /**
     * Clears and refills the adapter, then records the page. The route text changes only when the
     * traffic bean and its route list are both non-null, so otherwise the previous text remains.
     */
    public void bindFirstPage(MapCommunityListEntity.DataBean dataBean) {
        adapter.clearItems();
        List<MapCommunityListEntity.DataBean.ListBean> list = dataBean.getList();
        adapter.addItems(list);
        page = dataBean.getPage();
        MapCommunityListEntity.DataBean.TrafficBean trafficBean = dataBean.getTraffic();
        if (null != trafficBean) {
            String txt = trafficBean.getRouteList();
            if (null != txt) {
                routeText.setText(txt);
            }
        }
    }

    /**
     * Adds to the existing items without clearing them; the next request uses the page stored here
     * plus one.
     */
    private void appendPage(MapCommunityListEntity.DataBean dataBean) {
        page = dataBean.getPage();
        adapter.addItems(dataBean.getList());
    }

    @Override
    public void showToast(String text) {
        Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        // The toast sits a quarter of the screen height below the top, for example 480 px on a
        // 1920 px tall display.
        toast.setGravity(Gravity.CENTER | Gravity.TOP, 0, getResources().getDisplayMetrics().heightPixels / 4);
        toast.show();
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // A load starts only if the list cannot scroll further down, fewer items are loaded
            // than total, a listener exists, no load is already running (the footer is hidden) and
            // the network is available. For example, with 20 items, total 45 and page 1, it
            // requests page 2 with size 20.
            if (!recyclerView.canScrollVertically(1) && recyclerView.getLayoutManager() != null &&
                    recyclerView.getLayoutManager().getItemCount() < total &&
                    loadMoreListener != null && footer.getVisibility() != View.VISIBLE
                    && NetworkUtil.isNetworkAvailable(getActivity())) {
                footer.setVisibility(View.VISIBLE);
                loadMoreListener.onLoadMore(page + 1, 20);

                // The statistics event records the number of the page being requested, here page +
                // 1.
                if (page > 0) {
                    String[] args = {"CURRENT_PAGE", (page + 1) + ""};
                    HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", args);
                }
            }
        }
    };

    /**
     * Nothing happens without a destination. The start location may still be null if
     * updateCommuteInfo has not run.
     */
    void openRouteDetail() {
        if (endLocation != null) {
            ARouter.getInstance().build("/view/commuteRouteDetail")
                    .withInt("type", commuteType)
                    .withParcelable("start", startLocation)
                    .withParcelable("end", endLocation)
                    .withString("from", fromName)
                    .withString("to", toName)
                    .navigation(getActivity());
        }
    }
}
