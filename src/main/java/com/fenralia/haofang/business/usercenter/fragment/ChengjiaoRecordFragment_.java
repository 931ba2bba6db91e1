/*
 * Subclass of ChengjiaoRecordFragment that supplies the view binding and main-thread dispatch that
 * the parent's annotations ask for. onCreate registers the fragment with its own view-changed
 * notifier, and onCreateView inflates the list layout and keeps the root. onViewCreated fires that
 * notifier, whose onViewChanged looks up houseListView and runs initViews. refreshData, showDeals
 * and finishLoading run the parent's code at once on the main thread and otherwise post it there.
 * The nested builder creates instances with arguments attached.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.fangshi.DealRecoreBean;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChengjiaoRecordFragment_
    extends ChengjiaoRecordFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only around super.onCreate and the previous one
        // is restored afterwards, so the registration below goes to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when rootView is unset.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class is used if there is one; otherwise the list layout
        // is inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chengjiao_record_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clearing houseListView lets a late finishLoading return early instead of touching a
        // destroyed view.
        houseListView = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews runs again each time a new view is created, building a fresh adapter and
        // starting a new load.
        houseListView = ((PaSwipeRefreshRecyclerView) hasViews.internalFindViewById(R.id.pull_cj_house_list));
        initViews();
    }

    @Override
    public void refreshData() {
        // On the main thread the parent's code runs directly; otherwise it is posted there with no
        // delay under an empty task id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChengjiaoRecordFragment_.super.refreshData();
                }

            }, 0L);
        }
    }

    @Override
    void showDeals(final List<DealRecoreBean> deals, final boolean refresh) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDeals(deals, refresh);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChengjiaoRecordFragment_.super.showDeals(deals, refresh);
                }

            }, 0L);
        }
    }

    @Override
    void finishLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishLoading();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChengjiaoRecordFragment_.super.finishLoading();
                }

            }, 0L);
        }
    }

    /**
     * Creates a ChengjiaoRecordFragment_ carrying the builder's argument bundle.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public ChengjiaoRecordFragment create() {
            ChengjiaoRecordFragment_ fragment_ = new ChengjiaoRecordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
