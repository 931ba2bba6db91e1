/*
 * Binds the sold-out panel's view and lifecycle. onCreate registers this fragment with its own
 * view-change notifier, onCreateView inflates the sold-out layout when the superclass gives no
 * view, onViewCreated fires the notifier, and onViewChanged looks up the container and runs init.
 * onDestroyView clears the root and the container field.
 */
package com.fenralia.haofang.newbusiness.loupan.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LouPanSoldOutFragment_
    extends LouPanSoldOutFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the registration in init_
        // reaches only this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view is made and after it is destroyed, so lookups at those times yield
        // null.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_loupan_sold_out, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mLlContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLlContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_container);
        // init runs only after mLlContainer is assigned; with no ll_container in the layout it
        // would throw NullPointerException.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, LouPanSoldOutFragment>
    {


        @Override
        public LouPanSoldOutFragment build() {
            LouPanSoldOutFragment_ fragment_ = new LouPanSoldOutFragment_();
            // The builder's accumulated arguments are set on the fragment before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
