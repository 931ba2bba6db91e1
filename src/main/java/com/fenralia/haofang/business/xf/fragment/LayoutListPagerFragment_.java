/*
 * Subclass of LayoutListPagerFragment that keeps the parent's root view for id lookups. After the
 * view is created, it notifies any listeners on its own OnViewChangedNotifier. It binds no views
 * itself and has no fallback layout, so the root is whatever the parent's onCreateView returns.
 */
package com.fenralia.haofang.business.xf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LayoutListPagerFragment_
        extends LayoutListPagerFragment
        implements HasViews {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any listener registered while super.onCreate runs lands on this fragment's notifier,
        // which onViewCreated then fires. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null while no root view is held, including when the parent's onCreateView returned
     * null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Drops the root reference so lookups after the view is gone return null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void injectArguments(Bundle args) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {


        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * Builds the subclass and attaches the builder's arguments with setArguments.
         */
        public LayoutListPagerFragment createFragment() {
            LayoutListPagerFragment_ fragment_ = new LayoutListPagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
