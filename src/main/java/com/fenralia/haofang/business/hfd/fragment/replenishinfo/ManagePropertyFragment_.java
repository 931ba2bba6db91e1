/*
 * Concrete ManagePropertyFragment used at runtime: it inflates fragment_manage_property when the
 * base returns no view, binds the three view fields once the view exists, and then calls
 * initViews. onCreate installs this fragment's own notifier while super.onCreate runs, so the
 * listener registration lands on it. onViewCreated then fires that notifier, which leads to
 * onViewChanged. bindListeners is redirected to be queued on the main thread. onDestroyView drops
 * the view references.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManagePropertyFragment_
    extends ManagePropertyFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier during creation, then restores the previous one, so
        // views of other components are not bound here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        setupViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_manage_property, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clears the view fields so the destroyed view hierarchy is not kept; initViews binds them
        // again for the next view.
        listView = null;
        titleView = null;
        addButton = null;
    }

    private void setupViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the annotated fields first, because initViews uses them directly.
        listView = ((ListView) hasViews.internalFindViewById(R.id.lv_product));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_product_tittle));
        addButton = ((TextView) hasViews.internalFindViewById(R.id.bt_add__more));
        initViews();
    }

    @Override
    void bindListeners() {
        // Posts the base bindListeners to the main thread with no delay instead of running it
        // inline, so when called from onEventMainThread it runs after the current event is
        // handled.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    ManagePropertyFragment_.super.bindListeners();
                }
            },
            0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {



        /**
         * Creates the concrete subclass and attaches the builder's arguments.
         */
        public ManagePropertyFragment build() {
            ManagePropertyFragment_ fragment_ = new ManagePropertyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
