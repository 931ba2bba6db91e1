/*
 * Subclass that connects CompositeViewPagerFragment to its layout. It inflates the layout when the
 * base returns no view, looks up the five views once the view exists, and then calls initViews.
 * onCreate registers the fragment with a private notifier, onViewCreated fires that notifier, and
 * onDestroyView drops every view reference. FragmentBuilder_ creates instances that carry the
 * builder's arguments.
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

public final class CompositeViewPagerFragment_
    extends CompositeViewPagerFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around super.onCreate, so the registration in
        // bindViewChangedListener goes to this fragment's own notifier; the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Fallback when the base supplies no view. attachToRoot is false because the fragment
            // manager adds the returned view to the container itself.
            rootView_ = inflater.inflate(R.layout.loupan_image_viewpager, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // Clearing these fields lets the old view tree be released. The timer Handler checks
        // viewPager for null, so a late tick does nothing.
        viewPager = null;
        indicator = null;
        flowLayout = null;
        imgCountView = null;
        authIconButton = null;
    }

    private void bindViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((EndlessViewPager) hasViews.internalFindViewById(R.id.image_viewpager));
        indicator = ((EndlessCircleIndicator) hasViews.internalFindViewById(R.id.fixed_indicator));
        flowLayout = ((FlowLayout) hasViews.internalFindViewById(R.id.flow));
        imgCountView = ((TextView) hasViews.internalFindViewById(R.id.lpd_img_count_tv));
        authIconButton = ((Button) hasViews.internalFindViewById(R.id.auth_icon));
        // Runs each time the view is created, so a re-created view gets a new timer;
        // initTimerHandler cancels the previous one first.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        public CompositeViewPagerFragment createFragment() {
            CompositeViewPagerFragment_ fragment = new CompositeViewPagerFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
