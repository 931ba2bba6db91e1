/*
 * Binds the set-target fragment's views on top of SetTargetFragment. onCreateView inflates
 * fragment_set_target only when the parent returns no view. onCreate makes this instance's
 * notifier current so that init_ registers the fragment as its listener. onViewCreated then
 * notifies, and onViewChanged finds the views, hooks up the back click and calls initViews.
 * onDestroyView clears the root and every bound view. FragmentBuilder_ creates the fragment with
 * the builder's arguments.
 */
package com.fenralia.haofang.newbusiness.commutehouse.settarget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.conditionwidget.RangeSeekBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetTargetFragment_
        extends SetTargetFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView, lookups return null instead of throwing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the parent takes precedence. The layout is inflated with attachToRoot
        // false because the framework adds the returned view to the container itself.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_set_target, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after super.onDestroyView lets the old hierarchy be released while the
        // fragment instance lives on. They are bound again on the next onViewCreated.
        rootView_ = null;
        this.tvTime = null;
        this.tvTarget = null;
        this.tvPrice = null;
        this.seekBar = null;
        this.rangeSeekBar = null;
        this.tvBack = null;
        this.btnFind = null;
        this.llTrafficGroup = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvTime = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        this.tvTarget = ((TextView) hasViews.internalFindViewById(R.id.tv_target));
        this.tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        this.seekBar = ((SeekBar) hasViews.internalFindViewById(R.id.seek_bar));
        this.rangeSeekBar = ((RangeSeekBar) hasViews.internalFindViewById(R.id.range_seek_bar));
        this.tvBack = ((TextView) hasViews.internalFindViewById(R.id.tv_back));
        this.btnFind = ((Button) hasViews.internalFindViewById(R.id.btn_find));
        this.llTrafficGroup = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_traffic_group));
        // The click handler is attached only when tv_back exists. Trace enter and exit calls wrap
        // onBackClick.
        if (tvBack!= null) {
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SetTargetFragment_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // initViews runs only after every field above is assigned, though any of them may be null
        // if its id is absent.
        initViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder {


        @Override
        public SetTargetFragment build() {
            SetTargetFragment_ fragment_ = new SetTargetFragment_();
            // The arguments collected by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
