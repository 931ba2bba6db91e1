/*
 * Subclass of PublishHouseFragment that supplies its layout, binds recyclerView and runs the
 * annotated methods on the right thread. The notifier swap in onCreate registers this instance, so
 * each onViewCreated leads to onViewChanged, which binds recyclerView and runs initViews.
 * showToast2 and updateListView are handed to UiThreadExecutor, so callers on any thread get
 * main-thread execution. deleteHouse is queued on BackgroundExecutor.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerListBean;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishHouseFragment_ extends PublishHouseFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is restored after super.onCreate, so only this instance's
        // notifier holds the registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever there is no root view, that is, before onCreateView or after
        // onDestroyView.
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
        // The field is cleared along with the view and bound again in onViewChanged for the next
        // one.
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
    void showToast2(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PublishHouseFragment_.super.showToast2(msg);
            }
        }, 0L);
    }

    @Override
    void updateListView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PublishHouseFragment_.super.updateListView();
            }
        }, 0L);
    }

    @Override
    void deleteHouse(final AnanzuHouseManagerListBean item) {
        // Runs the base deleteHouse off the main thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PublishHouseFragment_.super.deleteHouse(item);
                } catch (Throwable e) {
                    // Any Throwable from the delete is passed to the default uncaught-exception
                    // handler rather than being swallowed inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }

        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public PublishHouseFragment build() {
            // Builds this subclass so that view binding and thread routing apply, and passes on
            // the builder's arguments.
            PublishHouseFragment_ fragment_ = new PublishHouseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
