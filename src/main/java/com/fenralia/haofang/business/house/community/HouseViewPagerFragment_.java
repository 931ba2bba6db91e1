/*
 * Extends HouseViewPagerFragment and binds its image pager views each time the fragment's view is
 * created. In onCreate, the instance registers with its own notifier, which is current only while
 * the parent's onCreate runs. onCreateView keeps the parent's view or inflates the image pager
 * layout, and onViewCreated fires the notifier, so onViewChanged binds the pager, indicator, flow
 * layout, count text and button and then calls initViews. onDestroyView clears those references,
 * and FragmentBuilder_ creates instances that carry the builder's arguments.
 */
package com.fenralia.haofang.business.house.community;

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

public final class HouseViewPagerFragment_ extends HouseViewPagerFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Holds the fragment's root view between onCreateView and onDestroyView; lookups made outside
     * that span return null.
     */
    private View contentView_;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; only a null result leads to inflating the image
        // pager layout, which is not attached to the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_house_image_viewpager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the pager and the other views are no longer held by the fragment, and a new
        // view creation binds fresh ones.
        contentView_ = null;

        viewPager = null;
        circleIndicator = null;
        flowLayout = null;
        imgCountTextView = null;
        authIconButton = null;
    }

    private void initListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the parent's onViewCreated means the view fields are still unbound while
        // that method runs on first creation.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (EndlessViewPager) hasViews.internalFindViewById(R.id.image_viewpager);
        circleIndicator = (EndlessCircleIndicator) hasViews.internalFindViewById(R.id.fixed_indicator);
        flowLayout = (FlowLayout) hasViews.internalFindViewById(R.id.flow);
        imgCountTextView = (TextView) hasViews.internalFindViewById(R.id.lpd_img_count_tv);
        authIconButton = (Button) hasViews.internalFindViewById(R.id.auth_icon);
        // initViews runs after all five lookups, and again on every later view creation; an id
        // missing from the layout leaves its field null.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Returning the subclass keeps the notifier wiring; arguments are set before the fragment
         * is added anywhere.
         */
        public HouseViewPagerFragment buildFragment() {
            HouseViewPagerFragment_ fragment_ = new HouseViewPagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
