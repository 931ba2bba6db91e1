/*
 * Old-house list panel shown on the map. It shows a header with name, sale count and address, and
 * pages in more results when the list reaches its bottom. bindData receives each loaded page as a
 * ListBean: page 1 installs a new GeneralListAdapter, later pages append to it, and both hide the
 * footer loading view. The scroll listener asks for page + 1 with size 20 only while fewer than
 * total items are shown, the footer is hidden and the network is up; the visible footer marks a
 * request in flight. updateHeader may arrive before the views exist, so its values are stored and
 * applied again in onResume.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.util.NetworkUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.MapCommunityListEntity;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.MapCommuteHouseListProvider;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MapOldHouseListFragment extends MapHouseListFragment {

    private TextView nameView;
    private TextView saleInfoView;
    private TextView addressView;

    private String name;
    private String address;
    private String saleInfo;

    private RecyclerView recyclerView;
    private View footerView;
    private IconFontView directionIcon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the base class's view if it supplies one, and otherwise inflates the old-house list
        // layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_map_old_house_list, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.map_old_house_list);
        nameView = (TextView) view.findViewById(R.id.map_old_house_list_name);
        saleInfoView = (TextView) view.findViewById(R.id.map_old_house_list_sale_info);
        addressView = (TextView) view.findViewById(R.id.map_old_house_list_address);
        directionIcon = (IconFontView) view.findViewById(R.id.tv_direction_fragment_old_house_list);
        directionIcon.setText(R.string.string_rob_house_arrow_down);
        footerView = view.findViewById(R.id.footer_fragment_old_house_list);

        // Drags on the header and on the refresh area are reported through the inherited
        // headMoveListener.
        setupHeaderTouch(view.findViewById(R.id.ll_header_fragment_old_house_list));
        setupFooterTouch(view.findViewById(R.id.map_old_house_refresh));

        directionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MapOldHouseListFragment.class);
                if (headMoveListener != null) {
                    // A tap reports a 1-pixel downward move followed by move end.
                    headMoveListener.onMove(1);
                    headMoveListener.onMoveEnd();
                }
            }
        });

        RecyclerView.LayoutManager oLayoutManager =
                new LinearLayoutManager(getContext());

        // This manager is replaced by the vertical one set below before the adapter is attached.
        recyclerView.setLayoutManager(oLayoutManager);

        recyclerView.addOnScrollListener(scrollListener);

        {
            // This MultiTypeAdapter is only the initial adapter, because bindData for page 1
            // replaces it with a GeneralListAdapter. Later pages cast the current adapter, so page
            // 1 must be bound first.
            adapter = new MultiTypeAdapter();
            adapter.registerProviderClass(MapCommunityListEntity.DataBean.ListBean.class, new MapCommuteHouseListProvider(this));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the list does not pass its scrolls to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies header values that updateHeader may have stored while the views did not exist.
        updateViews();
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Static description of the statistics call below, built once when the listener is
        // created.
        private final JoinPoint.StaticPart loadPageJoinPoint;

        // Join point of the statistics call below
        {
            Factory factory = new Factory("MapOldHouseListFragment.java", getClass());
            loadPageJoinPoint = factory.makeSJP("method-call",
                    factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                            "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 99);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Acts only when the list cannot scroll further down, on each scroll-state change
            // there.
            if (!recyclerView.canScrollVertically(1)) {

                if (recyclerView.getLayoutManager() == null) {
                    return;
                }

                // Example: with total 45 and 40 items shown, a request goes out; with 45 or more
                // items nothing is requested.
                if (recyclerView.getLayoutManager().getItemCount() >= total) {
                    return;
                }

                // A visible footer marks a request in flight, so repeated state changes at the
                // bottom send no duplicate request until bindData hides it.
                if (null != loadMoreListener && footerView.getVisibility() != View.VISIBLE && NetworkUtil.isNetworkAvailable(getActivity())) {
                    footerView.setVisibility(View.VISIBLE);
                    // After page 2 is bound, the next request is page 3 with a fixed page size of
                    // 20.
                    loadMoreListener.onLoadMore(page + 1, 20);

                    // CURRENT_PAGE logs the page already loaded, not the one being requested.
                    String[] extraKVs = {"CURRENT_PAGE", "" + page};
                    // The join point goes to MarklessDetector before the event is sent with the
                    // same id and values.
                    JoinPoint joinPoint = Factory.makeJP(loadPageJoinPoint, this, null, "PA:PUBLIC_LOAD_PAGE", extraKVs);
                    MarklessDetector.aspectOf().onEventCall(joinPoint);
                    HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", extraKVs);
                }
            }
        }
    };

    @Override
    public void updateHeader(String name, int count, String address, String distance) {
        this.name = name;
        this.address = address;
        // Example: count 12 gives 在售12套, and Locale.CHINA fixes how the number is formatted.
        this.saleInfo = String.format(Locale.CHINA, "在售%d套", count);
        updateViews();
    }

    private void updateViews() {
        // Each view is null-checked because updateHeader can run before onViewCreated has found
        // them.
        if (saleInfoView != null) {
            saleInfoView.setText(saleInfo);
        }
        if (nameView != null) {
            nameView.setText(name);
        }
        if (addressView != null) {
            // A null or empty address hides the address line instead of showing it blank.
            if (!TextUtils.isEmpty(address)) {
                addressView.setText(address);
                addressView.setVisibility(View.VISIBLE);
            } else {
                addressView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindData(Object o) {
        // A null result only hides the footer, which ends the in-flight state without changing
        // page, total or the list.
        if (o == null) {
            footerView.setVisibility(View.GONE);
            return;
        }
        ListBean oHouse = (ListBean) o;
        // The scroll listener compares the shown item count with this total and requests page + 1
        // next.
        page = oHouse.page;
        total = oHouse.total;

        // Page 1 starts a fresh adapter, dropping any earlier items.
        if (page == 1) {
            GeneralListAdapter generalAdapterNew = new GeneralListAdapter();
            generalAdapterNew.setMode(0);
            generalAdapterNew.getItems().addAll(oHouse.list);
            recyclerView.setAdapter(generalAdapterNew);
        } else {
            // Requires a GeneralListAdapter already installed by an earlier page-1 bind.
            GeneralListAdapter generalAdapter = (GeneralListAdapter) recyclerView.getAdapter();
            generalAdapter.setMode(0);
            generalAdapter.getItems().addAll(oHouse.list);
            generalAdapter.notifyDataSetChanged();
        }

        footerView.setVisibility(View.GONE);
    }
}
