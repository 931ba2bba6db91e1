/*
 * Adds view binding to the on-sale detail image pager fragment. onCreate registers this object
 * with its own notifier. onCreateView falls back to inflating the image pager layout.
 * onViewCreated fires the notifier, so onViewChanged looks up the pager, the indicator and two
 * text views, then calls initViews. onDestroyView drops every stored view reference, so a
 * re-created view gets bound again. The nested builder creates instances with the builder's
 * arguments attached.
 */
package com.fenralia.haofang.business.house.manage.draft.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.house.EsfEndlessViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EsfOnsaleDetailViewPagerFragment_ extends EsfOnsaleDetailViewPagerFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own only while init runs, so the
        // registration in init lands on viewChangedNotifier_. The previous notifier is put back
        // afterwards so that other objects being set up keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so lookups return
        // null instead of throwing.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view takes precedence. Only a null result leads to inflating
        // esf_onsale_image_viewpager, with attachToRoot false because the container adds the view
        // itself.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.esf_onsale_image_viewpager, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the superclass teardown has run, so the fragment no longer holds the
        // destroyed view hierarchy.
        contentView = null;
        viewPager = null;
        indicator = null;
        countText = null;
        sourceLabel = null;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the new view, and leads to onViewChanged below
        // with this fragment as the source of views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches contentView through internalFindViewById. A missing id yields null,
        // and the cast passes it through. initViews runs last, so all four fields are assigned by
        // then.
        viewPager = ((EsfEndlessViewPager) hasViews.internalFindViewById(R.id.image_viewpager));
        indicator = ((EndlessCircleIndicator) hasViews.internalFindViewById(R.id.fixed_indicator));
        countText = ((TextView) hasViews.internalFindViewById(R.id.lpd_img_count_tv));
        sourceLabel = ((TextView) hasViews.internalFindViewById(R.id.houseresouce_list_zf_source_label));
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return newFragment();
        }

        public EsfOnsaleDetailViewPagerFragment newFragment() {
            EsfOnsaleDetailViewPagerFragment_ fragment_ = new EsfOnsaleDetailViewPagerFragment_();
            // args is the bundle gathered by the builder, attached before the fragment is returned
            // so onCreate can already read it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
