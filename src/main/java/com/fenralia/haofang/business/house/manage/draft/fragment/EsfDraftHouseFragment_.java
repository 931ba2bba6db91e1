/*
 * Subclass of EsfDraftHouseFragment that carries out the view setup its @EFragment and @ViewById
 * annotations describe: it inflates fragment_ananzuhousemanagerpublished, looks up the recycler
 * view and then calls initViews. onCreate registers this instance with its own
 * OnViewChangedNotifier, and onCreateView inflates and keeps the root view. onViewCreated then
 * fires the notifier, and onViewChanged binds the view and runs initViews.
 */
package com.fenralia.haofang.business.house.manage.draft.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EsfDraftHouseFragment_
        extends EsfDraftHouseFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that registerListener attaches to it, then restores
        // the previous notifier so other instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ananzuhousemanagerpublished, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the view references; the next onViewCreated looks them up again before initViews
        // runs.
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
    }

    private void registerListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (PaSwipeRefreshRecyclerView) hasViews.internalFindViewById(R.id.pullrecyleview);
        initViews();
    }

    /**
     * Builds a new instance with the builder's argument bundle attached.
     */
    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return newFragment();
        }

        public EsfDraftHouseFragment newFragment() {
            EsfDraftHouseFragment_ fragment = new EsfDraftHouseFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
