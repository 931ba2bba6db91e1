/*
 * Extends ZufangVisitScheduleFragment to bind its views and start loading. onCreate registers this
 * fragment with its own notifier. onCreateView keeps the root view, inflating
 * fragment_zufang_visit_schedule if the parent gives none. onViewCreated fires the notifier, and
 * onViewChanged then looks up the recycler and swipe views and calls loadData. onDestroyView
 * clears those references, so they are valid only while a view exists.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZufangVisitScheduleFragment_
    extends ZufangVisitScheduleFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration runs after the swap so that it lands on viewChangedNotifier_. Restoring the
        // previous notifier afterwards leaves the outer holder as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups at those times
        // return null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates its own layout only when the parent produced no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zufang_visit_schedule, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view tree be freed while the fragment instance itself lives
        // on.
        rootView = null;
        recyclerView = null;
        swipeRefreshLayout = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after super.onViewCreated means onViewChanged, and so loadData, runs each time a
        // view is created.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_refresh_widget));
        // loadData runs only after both fields are assigned, so it sees the views of the current
        // root.
        loadData();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        public ZufangVisitScheduleFragment createFragment() {
            ZufangVisitScheduleFragment_ fragment_ = new ZufangVisitScheduleFragment_();
            // args is the builder's Bundle, so anything put into it before build becomes the
            // fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
