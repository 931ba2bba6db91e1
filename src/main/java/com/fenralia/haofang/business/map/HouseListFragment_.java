/*
 * Subclasses HouseListFragment to wire up its views, arguments and main-thread handling. onCreate
 * installs this fragment's own view-change notifier, registers as its listener, reads the
 * "hide_traffic" argument and the app instance, then restores the previous notifier. onCreateView
 * keeps the root view, inflating a default layout if the parent returns none, and onViewCreated
 * fires the notifier. onViewChanged then looks up each view field by id, attaches click handlers
 * and calls initViews. A few callbacks are moved onto the main thread, and FragmentBuilder_
 * creates instances carrying a prepared argument bundle.
 */
package com.fenralia.haofang.business.map;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.IconFontView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseListFragment_
    extends HouseListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root used for id lookups; it is null before onCreateView and after onDestroyView, so lookups
     * in those windows yield null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap initialize so registerOnViewChangedListener attaches this fragment to
        // its own notifier; restoring the previous notifier afterwards leaves other components'
        // registrations on theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when called before the view exists or after it was
        // destroyed.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_house_list_2 without attaching it to container, because the fragment
        // manager attaches the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_house_list_2, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view references after super lets the old hierarchy be released while the
        // fragment instance lives on; onViewChanged reassigns them when a new view is created.
        super.onDestroyView();
        rootView = null;
        houseListSlider = null;
        houseList = null;
        communityName = null;
        communityAddress = null;
        directionIcon = null;
        infoText = null;
        footer = null;
        trafficLayout = null;
        trafficIcon = null;
        routeText = null;
        addressIcon = null;
        addressLayout = null;
        dividerTop = null;
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readHideTrafficArg();
        app = App_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so onViewChanged binds fields to the hierarchy returned
        // by onCreateView.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id; only the two click targets below
        // are null-checked.
        houseListSlider = ((MapHouseListSlider) hasViews.internalFindViewById(R.id.slider_fragment_house_list));
        houseList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_house_list));
        communityName = ((TextView) hasViews.internalFindViewById(R.id.tv_houselist_community_name));
        communityAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_houselist_community_address));
        directionIcon = ((IconFontView) hasViews.internalFindViewById(R.id.tv_direction_fragment_house_list));
        infoText = ((TextView) hasViews.internalFindViewById(R.id.tv_info_fragment_house_list));
        footer = ((View) hasViews.internalFindViewById(R.id.footer_fragment_house_list));
        trafficLayout = hasViews.internalFindViewById(R.id.layout_traffic);
        trafficIcon = ((TextView) hasViews.internalFindViewById(R.id.tv_ic_traffic));
        routeText = ((TextView) hasViews.internalFindViewById(R.id.tv_route_1));
        addressIcon = ((IconFontView) hasViews.internalFindViewById(R.id.ic_house_list_community_address));
        addressLayout = hasViews.internalFindViewById(R.id.layout_house_list_community_address);
        dividerTop = hasViews.internalFindViewById(R.id.divider_layout_traffic_top);
        // tv_more_route is not kept in a field; it only receives a listener that calls
        // openRouteDetail.
        View view_more_route = hasViews.internalFindViewById(R.id.tv_more_route);
        if (view_more_route!= null) {
            view_more_route.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit trace calls bracket the handler so the click is recorded
                    // as one event.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseListFragment_.this.openRouteDetail();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (directionIcon!= null) {
            directionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseListFragment_.this.onExpandClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // initViews runs last, once every field above has been assigned.
        initViews();
    }

    private void readHideTrafficArg() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // The containsKey check keeps hideTraffic's existing value when the argument is
            // absent, where getBoolean alone would reset it to false.
            if (args_.containsKey("hide_traffic")) {
                hideTraffic = args_.getBoolean("hide_traffic");
            }
        }
    }

    @Override
    public void expandSlider() {
        // On the main thread the parent runs at once; otherwise it is posted to the main thread
        // with zero delay and the caller returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.expandSlider();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseListFragment_.super.expandSlider();
                }
            }
            , 0);
        }
    }

    @Override
    public void onDataLoaded(final Object _result, final int _flag) {
        // Same dispatch as expandSlider; the parameters are final so the posted Runnable can
        // capture _result and _flag.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDataLoaded(_result, _flag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseListFragment_.super.onDataLoaded(_result, _flag);
                }
            }
            , 0);
        }
    }

    @Override
    public void showToast(final String message) {
        // Unlike the two methods above, there is no thread check: the call is always handed to
        // UiThreadExecutor, even from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HouseListFragment_.super.showToast(message);
            }
        }
        , 0);
    }

    /**
     * Builds HouseListFragment_ instances that carry the inherited args bundle, such as the
     * hide_traffic flag read in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        /**
         * Arguments are set before the fragment is returned, so they are in place when onCreate
         * reads them.
         */
        public HouseListFragment buildFragment() {
            HouseListFragment_ fragment_ = new HouseListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return buildFragment();
        }

    }

}
