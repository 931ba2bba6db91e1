/*
 * Subclass of ContractFragment that inflates fragment_contractsign, binds recyclerView once the
 * view exists, and moves onLoadFinished onto the main thread. onCreate swaps in this instance's
 * notifier so the registration lands on it; onViewCreated then fires it, which binds the recycler
 * view and calls initViews. onDestroyView clears the root and recycler references, so later
 * lookups return null.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContractFragment_ extends ContractFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then return null instead of
        // failing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Falls back to inflating the layout when the base onCreateView returns no view;
            // attachToRoot is false because the fragment manager adds the view itself.
            rootView_ = inflater.inflate(R.layout.fragment_contractsign, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        recyclerView = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((PaSwipeRefreshRecyclerView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.pullrecyleview));
        // initViews runs each time a view is created, so a recreated view gets a fresh presenter,
        // adapter and list.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Creates the fragment and hands it the builder's arguments bundle.
         */
        public ContractFragment buildFragment() {
            ContractFragment_ fragment_ = new ContractFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    void onLoadFinished(final boolean isLoadMore ) {
        // Always posted, so the base method never runs inline; if the view is destroyed before the
        // task runs, the base method returns after closing loading because recyclerView is null.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContractFragment_.super.onLoadFinished(isLoadMore);
            }
        }, 0L);
    }

}
