/*
 * Connects BanViewPagerFragment to its layout. During onCreate it registers itself for view-change
 * notices, then it keeps the root view from onCreateView, and once onViewCreated fires it looks up
 * the five views and runs init. onDestroyView drops the root and every bound view, so lookups
 * return null and the auto-slide handler skips its work until a new view exists. FragmentBuilder_
 * creates instances that carry the builder's arguments.
 */
package com.fenralia.haofang.ananzu.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norronia.android.library.widget.FlowLayout;
import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.norronia.android.library.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BanViewPagerFragment_ extends BanViewPagerFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one only while registering and running the
        // parent's onCreate, then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because lookups go through the
     * stored root.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout itself when the parent returns no view. attachToRoot
        // is false because the fragment manager adds the view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.loupan_image_viewpager, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        viewPager = null;
        indicator = null;
        flowLayout = null;
        imageCountText = null;
        authButton = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here binds the views and runs init once per created view, after onCreateView
        // has stored the root.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((EndlessViewPager) hasViews.internalFindViewById(R.id.image_viewpager));
        indicator = ((EndlessCircleIndicator) hasViews.internalFindViewById(R.id.fixed_indicator));
        flowLayout = ((FlowLayout) hasViews.internalFindViewById(R.id.flow));
        imageCountText = ((TextView) hasViews.internalFindViewById(R.id.lpd_img_count_tv));
        authButton = ((Button) hasViews.internalFindViewById(R.id.auth_icon));
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Returns the subclass, so the binding above is in place. args holds whatever the builder
         * collected.
         */
        public BanViewPagerFragment buildFragment() {
            BanViewPagerFragment_ fragment = new BanViewPagerFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
