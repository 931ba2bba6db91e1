/*
 * Subclass that runs IMMessageListFragment's @UiThread methods on the main thread and resolves
 * view lookups against the fragment's root view. onCreate installs its own view-change notifier
 * around the parent onCreate and restores the previous one afterwards. onViewCreated notifies
 * registered listeners once the view exists. showRefreshing and hideRefreshing hand the parent
 * body to UiThreadExecutor instead of calling it directly. FragmentBuilder_ builds this subclass
 * and attaches the builder's arguments.
 */
package com.fenralia.haofang.newstyle.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IMMessageListFragment_
        extends IMMessageListFragment
        implements HasViews {

    private View rootView;

    private final OnViewChangedNotifier changedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(changedNotifier);
        initExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // rootView is held only between onCreateView and onDestroyView, so lookups outside that
        // window return null.
        if (rootView == null) {
            return (T) null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void initExtras(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changedNotifier.notifyViewChanged(this);
    }

    @Override
    void showRefreshing() {
        // The parent body is handed to the main thread with zero delay, so the refresh indicator
        // is switched on only there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                IMMessageListFragment_.super.showRefreshing();
            }
        }, 0L);
    }

    @Override
    void hideRefreshing() {
        // Same hand-off as showRefreshing, but it switches the indicator off.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                IMMessageListFragment_.super.hideRefreshing();
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public IMMessageListFragment build() {
            IMMessageListFragment_ fragment_ = new IMMessageListFragment_();
            // args holds whatever was put into the builder and is attached before the fragment is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
