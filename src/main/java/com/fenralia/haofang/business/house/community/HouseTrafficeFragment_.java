/*
 * Extends HouseTrafficeFragment and binds its traffic views whenever its view is created. In
 * onCreate, the instance registers with its own notifier, which is current only while the parent's
 * onCreate runs. onCreateView keeps the parent's view or inflates the traffic layout, and
 * onViewCreated then fires the notifier, so onViewChanged binds five views and calls initViews.
 * onDestroyView drops these references, and FragmentBuilder_ makes instances that carry the
 * builder's arguments.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseTrafficeFragment_ extends HouseTrafficeFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window internalFindViewById
     * returns null.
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
        // A non-null view from the parent takes precedence; otherwise the layout is inflated with
        // attachToRoot false and the fragment framework adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_traffice_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views releases them with the destroyed view; the next
        // onCreateView and onViewCreated bind them again.
        contentView_ = null;

        metroLayout = null;
        busLineLayout = null;
        metroTextView = null;
        busLineTextView = null;
        lineTextView = null;
    }

    private void initListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are bound only after the parent's onViewCreated returns, so that method cannot
        // rely on them the first time a view is created.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        metroLayout = (LinearLayout) hasViews.internalFindViewById(R.id.llayout_traffice_metro);
        busLineLayout = (LinearLayout) hasViews.internalFindViewById(R.id.llayout_traffice_busline);
        metroTextView = (TextView) hasViews.internalFindViewById(R.id.tv_traffice_metro);
        busLineTextView = (TextView) hasViews.internalFindViewById(R.id.tv_traffice_busline);
        lineTextView = (TextView) hasViews.internalFindViewById(R.id.tv_traffice_line);
        // Runs once per view creation, so initViews runs again when the view is rebuilt, for
        // example after a return from the back stack.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * The builder returns this subclass, not the plain parent, so view binding happens; args
         * is whatever was put on the builder.
         */
        public HouseTrafficeFragment buildFragment() {
            HouseTrafficeFragment_ fragment_ = new HouseTrafficeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
