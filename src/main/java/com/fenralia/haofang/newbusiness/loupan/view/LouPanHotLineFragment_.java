/*
 * Binds views and lifecycle for LouPanHotLineFragment. onCreate registers this fragment as a
 * view-change listener, onCreateView inflates the hotline layout when the superclass returns no
 * view, and onViewCreated fires the notifier so onViewChanged looks up each view, hooks the
 * collect click and then runs the base setup. onDestroyView drops the root and all view fields, so
 * later setCollectStatus calls store state without repainting. Instances come from builder(),
 * which puts the builder's arguments on a new fragment.
 */
package com.fenralia.haofang.newbusiness.loupan.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LouPanHotLineFragment_
        extends LouPanHotLineFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is swapped in only while init_ registers this fragment, so the
        // registration lands on this fragment's own notifier; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so each field bound in
        // onViewChanged is null then.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_loupan_hot_line, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        tvPhoneNum = null;
        tvPhoneIC = null;
        llHotline = null;
        imCollect = null;
        collectTiTle = null;
        llCollect = null;
        llTel = null;
        callTitle = null;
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
        // Runs once the view exists; every field is filled before initView uses it.
        tvPhoneNum = (TextView) hasViews.internalFindViewById(R.id.call_tv);
        tvPhoneIC = (TextView) hasViews.internalFindViewById(R.id.hotline_call_ic);
        llHotline = (LinearLayout) hasViews.internalFindViewById(R.id.hotline_ll);
        imCollect = (ImageView) hasViews.internalFindViewById(R.id.im_collect_icon);
        collectTiTle = (TextView) hasViews.internalFindViewById(R.id.tv_collect_tile);
        llCollect = (LinearLayout) hasViews.internalFindViewById(R.id.ll_collect);
        callTitle = (TextView) hasViews.internalFindViewById(R.id.call_title);
        if (llCollect != null) {
            llCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCollect();
                }
            });
        }
        // Makes llTel the same view as llHotline, both being hotline_ll, so the click listener
        // initView sets replaces any set earlier on that view, since a view holds one click
        // listener.
        this.llTel = (LinearLayout) this.llHotline;
        afterView();
        initView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, LouPanHotLineFragment> {


        @Override
        public LouPanHotLineFragment build() {
            LouPanHotLineFragment_ fragment_ = new LouPanHotLineFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
