/*
 * Subclass that the app instantiates in place of HfbResultFragment, which binds its views and
 * clicks and keeps countdown ticks on the main thread. onCreate registers this fragment on its own
 * view notifier. onCreateView inflates the layout. onViewCreated then fires onViewChanged, which
 * looks up every view by id, attaches the click listeners and calls initViews last, so the
 * arguments load only when all fields are set. onDestroyView clears the root and every bound view.
 * FragmentBuilder_ builds an instance carrying the builder's arguments.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HfbResultFragment_
    extends HfbResultFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root used for every id lookup; null before onCreateView and after onDestroyView, when
     * lookups return null.
     */
    private View view;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier for the duration of init, so the registration lands on
        // it, then restores the previous one for any other fragment being created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_hfb_result, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references keeps a destroyed view tree from being held while the
        // fragment instance lives on, for example on the back stack.
        view = null;
        iconTv = null;
        resultTv = null;
        tipsTv = null;
        okButton = null;
        shareLayout = null;
        shareLabel = null;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits for this point because the views can only be found once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconTv = ((TextView) hasViews.internalFindViewById(R.id.hfb_result_icon_tv));
        resultTv = ((TextView) hasViews.internalFindViewById(R.id.hfb_result_tv));
        tipsTv = ((TextView) hasViews.internalFindViewById(R.id.hfb_result_tips_tv));
        okButton = ((Button) hasViews.internalFindViewById(R.id.hfb_result_ok_btn));
        shareLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hfb_result_share_ll));
        shareLabel = ((TextView) hasViews.internalFindViewById(R.id.hfb_result_share_label));
        {
            View view_ = hasViews.internalFindViewById(R.id.hfb_result_ok_btn);
            // Each listener is attached only when the layout contains that id.
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The tap runs between trace enter and exit calls, so the tracer records
                        // the handler's full run.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        HfbResultFragment_.this.onOkClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }

                }
                );
            }
        }
        {
            View view_ = hasViews.internalFindViewById(R.id.hfb_result_share_ll);
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        HfbResultFragment_.this.onShareClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }

                }
                );
            }
        }
        // Called after every field and listener is set, because loadArguments writes into these
        // views straight away.
        initViews();
    }

    @Override
    void tickCountdown() {
        // A call already on the main thread runs at once; calls from the Timer thread are posted
        // to the main thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.tickCountdown();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbResultFragment_.super.tickCountdown();
                }

            }, 0);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public HfbResultFragment create() {
            HfbResultFragment_ fragment_ = new HfbResultFragment_();
            // The builder's arguments must carry the "hfb_fragment_flag" string that loadArguments
            // parses.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
