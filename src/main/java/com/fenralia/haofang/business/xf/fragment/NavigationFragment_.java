/*
 * Subclass of NavigationFragment that inflates fragment_navigator when the parent gives no view.
 * It binds the horizontal scroll view and the navigation parent layout by id, then calls
 * initViews. Binding is triggered from onViewCreated through a private notifier this fragment
 * registers on during onCreate. onDestroyView clears the root and both bound views.
 */
package com.fenralia.haofang.business.xf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.NavigationHorizontalScrollView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationFragment_
        extends NavigationFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Receives this fragment's registration in onCreate and is fired once per created view.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    /**
     * The previous global notifier is restored after super.onCreate, so the swap affects only
     * registrations made inside this call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookups go through the held root, so they give null before onCreateView and after
     * onDestroyView.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /**
     * The fallback inflation uses attachToRoot false, because the fragment machinery adds the
     * returned view to container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_navigator, container, false);
        }
        return rootView;
    }

    /**
     * Both bound views are nulled with the root. The next onViewChanged sets them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        horizontalScrollView = null;
        navParentLayout = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Both fields are set before initViews, which this method calls on every view creation. An id
     * missing from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        horizontalScrollView = ((NavigationHorizontalScrollView) hasViews.internalFindViewById(R.id.horizontal_scrollview));
        navParentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.nav_parent));
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {


        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * Returns the subclass with the builder's argument bundle applied.
         */
        public NavigationFragment createFragment() {
            NavigationFragment_ fragment_ = new NavigationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
