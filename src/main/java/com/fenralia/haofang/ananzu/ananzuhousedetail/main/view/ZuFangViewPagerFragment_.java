/*
 * Binds the views of a fragment that shows an image pager with a circle indicator, an auth button
 * and a player icon, using the AndroidAnnotations view-change protocol. onCreate registers the
 * fragment with its own notifier, and onCreateView keeps the root view. onViewCreated then fires
 * the notifier, so onViewChanged looks up the four views by id and calls initViews; those fields
 * are set only after the view exists. onDestroyView clears them again.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.norronia.android.library.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZuFangViewPagerFragment_ extends ZuFangViewPagerFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration below attach to
        // viewChangedNotifier_, and the previous notifier is put back afterwards so code outside
        // this onCreate keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then leave the
        // fields null.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating the image pager layout itself when the superclass supplies
            // no view.
            rootView = inflater.inflate(R.layout.lib_zufang_image_viewpager_item, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Dropping the view references lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
        viewPager = null;
        indicator = null;
        authButton = null;
        playerIcon = null;
    }

    private void registerViewChangeListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (EndlessViewPager) hasViews.internalFindViewById(R.id.image_viewpager);
        indicator = (EndlessCircleIndicator) hasViews.internalFindViewById(R.id.fixed_indicator);
        authButton = (Button) hasViews.internalFindViewById(R.id.auth_icon);
        playerIcon = (ImageView) hasViews.internalFindViewById(R.id.img_player_icon);
        // initViews runs only once all four fields have been assigned from the current root view.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        /**
         * The arguments collected by the builder become the new fragment's arguments.
         */
        public ZuFangViewPagerFragment newFragment() {
            ZuFangViewPagerFragment_ fragment_ = new ZuFangViewPagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return this.newFragment();
        }

    }

}
