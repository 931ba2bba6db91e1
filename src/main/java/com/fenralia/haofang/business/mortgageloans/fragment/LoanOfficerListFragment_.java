/*
 * Subclass that supplies the fragment's view plumbing and threading. onCreate registers this
 * instance with its own OnViewChangedNotifier. onViewCreated fires that notifier, which looks up
 * the three views in the inflated root and then calls initViews. refreshList and updateList are
 * overridden to run their parent bodies on the main thread. The nested builder creates this
 * subclass with the caller's arguments.
 */
package com.fenralia.haofang.business.mortgageloans.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanOfficerListFragment_ extends LoanOfficerListFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that registerListener attaches to it during
        // super.onCreate, then restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView.
        return (this.rootView == null) ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_loan_officer_list when the parent class returns no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_loan_officer_list, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed views; onViewChanged sets them again when a new
        // view is created.
        this.rootView = null;
        this.orderListView = null;
        this.noDataLayout = null;
        this.msgTip = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so the views are looked up and initViews runs each time a view
        // is created.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.orderListView = ((PaSwipeRefreshRecyclerView) hasViews.internalFindViewById(R.id.zjd_order_list_view));
        this.noDataLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.zjd_no_data_layout));
        this.msgTip = ((TextView) hasViews.internalFindViewById(R.id.msg_tip));
        initViews();
    }

    /**
     * 重写方法，在主线程执行
     */
    @Override
    public void refreshList() {
        // Runs the parent body directly on the main thread; otherwise it is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshList();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LoanOfficerListFragment_.super.refreshList();
                }
            }, 0L);
        }
    }

    /**
     * 重写方法，在主线程执行
     */
    @Override
    void updateList() {
        // Always posts, even from the main thread, so the parent body runs after the current
        // message finishes.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LoanOfficerListFragment_.super.updateList();
            }
        }, 0L);
    }

    /**
     * build returns a LoanOfficerListFragment_ carrying the builder's arguments, where initViews
     * looks for key_loan_order_status_id.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<LoanOfficerListFragment_.FragmentBuilder_, LoanOfficerListFragment> {
        @Override
        public LoanOfficerListFragment build() {
            LoanOfficerListFragment_ fragment_ = new LoanOfficerListFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
