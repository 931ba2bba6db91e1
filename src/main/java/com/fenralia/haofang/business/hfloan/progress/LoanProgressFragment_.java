/*
 * Wires view binding for LoanProgressFragment through the androidannotations notifier. onCreate
 * briefly installs this instance's notifier so registerViewListener attaches this fragment to it,
 * then restores whichever notifier was current before. onCreateView keeps the root view, inflating
 * fragment_loan_progress when the parent returns none. onViewCreated then fires the notifier, and
 * onViewChanged looks up listView and calls initViews. onDestroyView clears both references, so
 * lookups return null until the next view is created.
 */
package com.fenralia.haofang.business.hfloan.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("rawtypes")
public final class LoanProgressFragment_ extends
		LoanProgressFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null rather than throwing.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loan_progress, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        listView = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Always creates the binding subclass, so the arguments gathered by FragmentBuilder reach
         * a fragment whose views get wired.
         */
        public LoanProgressFragment buildFragment() {
        	LoanProgressFragment fragment_ = new LoanProgressFragment_();
            fragment_.setArguments(args);
            return (fragment_);
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.listview));
        initViews();
    }

}
