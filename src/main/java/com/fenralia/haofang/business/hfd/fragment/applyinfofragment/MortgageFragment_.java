/*
 * Subclass that binds the layout to MortgageFragment's fields and drives its setup. onCreate
 * registers the instance as a view listener on its own notifier, and onCreateView inflates
 * fragment_mortgage_house. onViewCreated then fires onViewChanged, which looks up the ListView and
 * button, attaches the add handler and calls initData. onDestroyView drops the view references,
 * and FragmentBuilder_ creates instances that carry the builder's arguments.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MortgageFragment_ extends MortgageFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the length of super.onCreate so the registration
        // lands on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself when the superclass supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mortgage_house, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy; the fields are looked up again on the next
        // onViewChanged.
        rootView = null;
        mortgageHouseList = null;
        addMortgageButton = null;
        mortgageListView = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view exists, which in turn runs initData.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mortgageHouseList = (ListView) hasViews.internalFindViewById(R.id.mortgage_house_list);
        addMortgageButton = (TextView) hasViews.internalFindViewById(R.id.btn_add_mortgage_house);
        if (addMortgageButton != null) {
            addMortgageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Wrapped in the trace engine's enter and exit calls, in the same way as the
                    // list's item click.
                    MortgageFragment_.this.onAddMortgageClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Both ListView fields end up pointing to the same view.
        mortgageListView = mortgageHouseList;
        // Called on every view creation, so initData rebuilds its empty entity and list whenever
        // the fragment's view is recreated.
        initData();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return newFragment();
        }

        public MortgageFragment newFragment() {
            MortgageFragment_ fragment_ = new MortgageFragment_();
            // args is the Bundle the builder has collected.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
