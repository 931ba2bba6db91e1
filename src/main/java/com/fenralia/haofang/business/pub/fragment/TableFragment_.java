/*
 * Extends TableFragment under the AndroidAnnotations HasViews and OnViewChangedListener contract.
 * It inflates fragment_table when the base class supplies no view and binds the single tableLayout
 * field once the view is created. onCreate registers the fragment with a private notifier,
 * onViewCreated triggers the lookup through rootView, and onDestroyView clears both references.
 * Unlike view-binding classes that call a setup method after binding, onViewChanged here only
 * assigns the field. The nested builder creates the instance and passes on its arguments.
 */
package com.fenralia.haofang.business.pub.fragment;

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

public final class TableFragment_ extends TableFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this fragment on its own notifier. The prior notifier is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // rootView is null outside the span from onCreateView to onDestroyView, and lookups made
        // in that gap return null.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class is kept as it is. fragment_table is inflated only when
        // that view is null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_table, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // tableLayout is cleared with rootView so that the old view hierarchy is not retained.
        this.tableLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class has already bound tableLayout and added the rows; the notifier only binds
        // the view again.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        // The field stays null if table_layout is absent from the layout in use.
        this.tableLayout = (LinearLayout)hasViews.internalFindViewById(R.id.table_layout);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        public FragmentBuilder_() {
        }

        public Object build() {
            return this.buildFragment();
        }

        public TableFragment buildFragment() {
            TableFragment_ fragment_ = new TableFragment_();
            // The arguments are attached before the fragment is returned, so they are readable
            // from onCreate onward.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
