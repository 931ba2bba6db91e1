/*
 * Extends ViewPagerHouseTypeFragment under the AndroidAnnotations HasViews and
 * OnViewChangedListener contract. It inflates image_viewpager_house_type when the base class gives
 * no view. It binds the pager, indicator and auth button by the same ids that ViewPagerFragment_
 * uses, plus an indicator text field, and then calls onViewsBound. onCreate registers the fragment
 * with its private notifier, onCreateView stores rootView, and onViewCreated fires the lookup.
 * onDestroyView clears the root and all four bound fields, and the nested builder creates the
 * fragment with its arguments.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.norronia.android.library.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewPagerHouseTypeFragment_ extends ViewPagerHouseTypeFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap is scoped to init_ and super.onCreate. Afterwards the previously
        // current notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through rootView and yield null once it has been cleared in onDestroyView.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The house-type layout is used only as a fallback when the base class returns no view,
        // and it is not attached to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.image_viewpager_house_type, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // indicateTv is cleared along with the three shared fields so that no destroyed view stays
        // referenced.
        this.rootView = null;
        this.pager = null;
        this.indicator = null;
        this.authIcon = null;
        this.indicateTv = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding follows super.onViewCreated, so the base class handles that callback before the
        // fields are set.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        // The untyped assignments rely on the declared field types, so a view of another type
        // under these ids fails when it is assigned.
        this.pager = hasViews.internalFindViewById(R.id.image_viewpager);
        this.indicator = hasViews.internalFindViewById(R.id.fixed_indicator);
        this.authIcon = (Button)hasViews.internalFindViewById(R.id.auth_icon);
        // tv_indicate is the only id bound here that ViewPagerFragment_ does not bind.
        this.indicateTv = (TextView)hasViews.internalFindViewById(R.id.tv_indicate);
        // onViewsBound is called only after indicateTv is assigned as well, and any field whose id
        // is absent is null.
        this.onViewsBound();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        public FragmentBuilder_() {
        }

        public Object build() {
            return this.buildFragment();
        }

        public ViewPagerHouseTypeFragment buildFragment() {
            ViewPagerHouseTypeFragment_ fragment_ = new ViewPagerHouseTypeFragment_();
            // The arguments are attached before the fragment is returned, ready for use from
            // onCreate.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
