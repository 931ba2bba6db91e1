/*
 * Subclass that binds SignContractFragment's view and runs its @UiThread methods on the main
 * thread. onCreate registers this fragment with its own OnViewChangedNotifier, and onCreateView
 * keeps the root view. onViewCreated then fires the notifier, so onViewChanged finds the recycler
 * view and calls initViews with views in place. onDestroyView drops both references, so later
 * lookups and guarded callbacks see null. FragmentBuilder_ creates instances with builder
 * arguments attached.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignContractFragment_ extends SignContractFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Installs this fragment's notifier while the superclass is created,
     * then restores the previous one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while this fragment's notifier is installed. The previous
        // notifier is restored afterwards, so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.
                replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so no lookup reaches a stale
        // view.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_contractsign when the superclass supplies no view. The
        // inflated view is not attached to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_contractsign, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clearing this makes finishLoading return early and showErrorToast skip the refresh call
        // once the view is gone.
        recyclerView = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before initViews, because initViews dereferences recyclerView at once.
        recyclerView=(PaSwipeRefreshRecyclerView) hasViews.
                internalFindViewById(R.id.pullrecyleview);
        initViews();
    }

    @Override
    void finishLoading(final boolean canLoadMore) {
        // Hands the superclass body to UiThreadExecutor with an empty id and zero delay, so it
        // runs on the main thread whichever thread the presenter replied on.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SignContractFragment_. super.finishLoading(canLoadMore);
            }
        }, 0L);
    }

    @Override
    void showErrorToast(final String error) {
        // Same hand-off as finishLoading, so toasts and refresh changes touch views only on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SignContractFragment_. super.showErrorToast(error);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder {

        public FragmentBuilder_() {
        }

        @Override
        public Object build() {
            return create();
        }

        public SignContractFragment create() {
            SignContractFragment_ fragment_ = new SignContractFragment_();
            // Arguments gathered by the builder are attached before the fragment is returned.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
