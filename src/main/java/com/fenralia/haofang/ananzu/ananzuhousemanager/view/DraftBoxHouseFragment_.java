/*
 * Subclass of DraftBoxHouseFragment that supplies its layout, binds recyclerView and routes the
 * UiThread-annotated methods to the main thread. onCreate installs this instance's notifier while
 * registering this fragment as its listener. Each onViewCreated then leads to onViewChanged, which
 * looks up recyclerView and runs initViews. loadDrafts, deleteDraft and showDrafts are handed to
 * UiThreadExecutor with zero delay, so calls from the worker thread also run on the main thread.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DraftBoxHouseFragment_ extends DraftBoxHouseFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was in force before. It is restored after
        // super.onCreate, so the registration applies only to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no root view.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // If the base class returns no view, the layout is inflated here without being
            // attached to container.
            rootView = inflater.inflate(R.layout.fragment_ananzuhousemanagerpublished, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clearing the field drops the reference to the destroyed view; it is bound again on the
        // next onViewChanged.
        recyclerView = null;
    }

    private void initViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (PaSwipeRefreshRecyclerView) hasViews.internalFindViewById(R.id.pullrecyleview);
        // initViews uses recyclerView straight away, so the field must be bound first.
        initViews();
    }

    @Override
    void loadDrafts() {
        // Runs the base logic on the main thread with no delay; deleteDraft and showDrafts below
        // are wrapped the same way.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DraftBoxHouseFragment_.super.loadDrafts();
            }
        }, 0L);
    }

    @Override
    void deleteDraft(final EditHouseInfoDataEntity draft) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DraftBoxHouseFragment_.super.deleteDraft(draft);
            }
        }, 0L);
    }

    @Override
    void showDrafts() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DraftBoxHouseFragment_.super.showDrafts();
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public DraftBoxHouseFragment build() {
            // Builds this subclass rather than the base class, so view binding and thread routing
            // apply, and passes on the builder's arguments.
            DraftBoxHouseFragment_ fragment_ = new DraftBoxHouseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
