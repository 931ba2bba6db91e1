/*
 * Binds the views and the click handler of MFFirstStepFragment and builds instances of it.
 * onCreate installs this object's OnViewChangedNotifier only while the parent's onCreate runs, and
 * registers the fragment with it. After onCreateView supplies the content view, onViewCreated
 * fires that notifier. onViewChanged then looks up the fields by id, hooks the skip click to
 * clearBudget and runs initBudgetList, so the budget list is set up only once views exist.
 * onDestroyView drops the view references again.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.dna.view.DNAChooseView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MFFirstStepFragment_ extends MFFirstStepFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier in force. It is put back after super.onCreate so
        // the registration lands only on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups made then yield null
        // fields.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the step-one layout when the base class supplies no view.
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dna_mf_step1, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the references lets the old view tree be released while the fragment object
        // itself is kept.
        chooseView = null;
        tvText = null;
        rootView = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chooseView = (DNAChooseView) hasViews.internalFindViewById(R.id.choose_view);
        tvText = (TextView) hasViews.internalFindViewById(R.id.tv_text);
        rootView = hasViews.internalFindViewById(R.id.root_view);
        View view_tv_skip = hasViews.internalFindViewById(R.id.tv_skip);
        // If the layout has no skip view, no click is wired. Otherwise each click is wrapped in
        // NBSEventTraceEngine enter and exit calls around clearBudget.
        if (view_tv_skip!= null) {

            view_tv_skip.setOnClickListener(new View.OnClickListener () {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    clearBudget();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Runs last so chooseView is already bound when initBudgetList uses it.
        initBudgetList();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Creates the subclass so the binding above takes place, passing along the builder's
         * arguments.
         */
        public MFFirstStepFragment buildFragment() {
            MFFirstStepFragment_ fragment_ = new MFFirstStepFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
