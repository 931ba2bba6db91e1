/*
 * Concrete fragment that binds views and clicks for EsfPublishHouseFragment through the
 * annotations notifier. onCreate makes its own notifier current while it registers itself and
 * while super.onCreate runs, then puts back the previous one. onCreateView keeps the root view,
 * and onViewCreated notifies onViewChanged, which looks up the list view and two buttons, attaches
 * their clicks and then calls setupViews. onDestroyView drops the root and list references until
 * the next view is created.
 */
package com.fenralia.haofang.business.house.manage.view.esf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EsfPublishHouseFragment_ extends EsfPublishHouseFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier has to be current before registering, so this fragment registers with its
        // own notifier and not with whichever one was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null before onCreateView or after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the annotated layout when the parent returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_esf_house_manager_published, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clears the bound list view along with the root; it is bound again on the next
        // onViewChanged.
        pullRecyclerView = null;
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = (PaSwipeRefreshRecyclerView) hasViews.internalFindViewById(R.id.pullrecyleview);
        View view_contact = hasViews.internalFindViewById(R.id.tv_contact);
        View view_sell_house = hasViews.internalFindViewById(R.id.tv_sell_house);
        // A missing button just skips its click wiring.
        if (view_contact != null) {
            view_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    EsfPublishHouseFragment_.this.onContactClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_sell_house != null) {
            view_sell_house.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    EsfPublishHouseFragment_.this.onSellHouseClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, because setupViews uses pullRecyclerView, which is assigned above.
        setupViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public EsfPublishHouseFragment build() {
            EsfPublishHouseFragment_ fragment_ = new EsfPublishHouseFragment_();
            // Passes on the arguments gathered by the builder.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
