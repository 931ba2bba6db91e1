/*
 * Extends ViewPagerFragment under the AndroidAnnotations view-binding contract. It inflates
 * lib_image_viewpager when the base class returns no view, binds the endless pager, the indicator
 * and the auth button by id, and then calls onViewsBound. Registration with the private notifier
 * happens in onCreate, and binding happens in onViewChanged, which runs from onViewCreated and
 * reads views through rootView. onDestroyView releases all three bound references, and the nested
 * builder creates the fragment with its arguments.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.norronia.android.library.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewPagerFragment_ extends ViewPagerFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only while init_ and super.onCreate run, and then the
        // earlier one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // This returns null when no root view is held, for example after onDestroyView.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view. lib_image_viewpager is inflated, unattached,
        // only when it does not.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.lib_image_viewpager, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are dropped here and rebound in the next onViewChanged.
        this.rootView = null;
        this.pager = null;
        this.indicator = null;
        this.authIcon = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class's onViewCreated finishes before binding, so the fields are unset during
        // that call.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        // pager and indicator are assigned without a cast, so the type check happens at assignment
        // against each field's declared type.
        this.pager = hasViews.internalFindViewById(R.id.image_viewpager);
        this.indicator = hasViews.internalFindViewById(R.id.fixed_indicator);
        this.authIcon = (Button)hasViews.internalFindViewById(R.id.auth_icon);
        // onViewsBound runs once all three fields are assigned, and it sees null for any id the
        // layout lacks.
        this.onViewsBound();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        public FragmentBuilder_() {
        }

        public Object build() {
            return this.buildFragment();
        }

        public ViewPagerFragment buildFragment() {
            ViewPagerFragment_ fragment_ = new ViewPagerFragment_();
            // The builder's arguments are attached before the fragment is handed back as a
            // ViewPagerFragment.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
