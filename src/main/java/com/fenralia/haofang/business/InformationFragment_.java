/*
 * Subclass of the information fragment that binds its views and routes its setup methods to the
 * main thread. onCreate registers this fragment with its own notifier; after the view is created,
 * onViewCreated fires that notifier, and onViewChanged looks up the tab strip and pager and calls
 * onViewsReady, which starts the tab load. onDestroyView clears the root and both view fields,
 * which is the state the null checks in the base setup methods guard against. The nested builder
 * makes instances that carry its argument bundle.
 */
package com.fenralia.haofang.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norronia.android.library.widget.CustomViewPager;
import com.norronia.android.library.widget.PagerSlidingTabStrip;
import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InformationFragment_ extends InformationFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier while the listener is registered and the base onCreate
        // runs, then restore the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, so lookups at those times leave
        // the view fields null.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback when the base class returns no view: inflate the layout without attaching
            // it, since the fragment manager adds it to the container itself.
            rootView = inflater.inflate(R.layout.fragment_information_home, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        tabStrip = null;
        viewPager = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the base onViewCreated, so the root view is set when onViewChanged looks up
        // the ids.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabStrip = (PagerSlidingTabStrip) hasViews.internalFindViewById(R.id.info_tab_sliding_information);
        viewPager = (CustomViewPager) hasViews.internalFindViewById(R.id.info_view_pager_information);
        onViewsReady();
    }

    @Override
    void setupTabStrip() {
        // Always posted, even from the main thread, so the base setupTabStrip runs only after the
        // current call returns; tasks run in posting order, so the adapter set by an earlier
        // setupViewPager post is already in place.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InformationFragment_.super.setupTabStrip();
            }
        }, 0L);
    }

    @Override
    void setupViewPager() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InformationFragment_.super.setupViewPager();
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        @Override
        public Object build() {
            return buildFragment();
        }

        public InformationFragment buildFragment() {
            InformationFragment_ fragment_ = new InformationFragment_();
            // args is the builder's bundle, set here before the fragment is attached anywhere.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
