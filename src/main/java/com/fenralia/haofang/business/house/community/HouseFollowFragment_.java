/*
 * Subclass of HouseFollowFragment that binds its three views, wires the follow click, and sends
 * each annotated method to the thread it requires. The fragment lifecycle uses the usual notifier
 * pattern: onCreate registers the fragment with its own notifier, onViewCreated fires it, and
 * onViewChanged looks up the views, attaches the click listener and calls initViews.
 * updateCollectView and setCollectEnabled run at once on the main thread or are posted there
 * otherwise. loadCollectState, collectHouse and cancelCollect are queued on BackgroundExecutor,
 * tagged with the shared id "secondHouse_detail". FragmentBuilder_ creates instances that carry
 * the builder's arguments.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseFollowFragment_ extends HouseFollowFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap super.onCreate so this fragment registers on its own notifier; the
        // earlier notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null outside the view's lifetime, which leaves the bound fields null rather than
        // throwing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the superclass returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_house_follow, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The view fields stay null from here until the next onViewChanged.
        collectLayout = null;
        collectIcon = null;
        collectActionText = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        collectLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_collect_layout));
        collectIcon = ((TextView) hasViews.internalFindViewById(R.id.im_collect));
        collectActionText = ((TextView) hasViews.internalFindViewById(R.id.tv_collect_action));
        // The listener is attached only if the layout has ll_collect_layout; without it, taps
        // never reach onCollectClick.
        if (collectLayout != null) {
            collectLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // These two calls bracket onCollectClick so the tracing engine records the
                    // click's entry and exit around the handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseFollowFragment_.this.onCollectClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, so initViews and its loadCollectState call see every field and the listener
        // already in place.
        initViews();
    }

    @Override
    void updateCollectView(final boolean newCollected) {
        // On the main thread the superclass runs at once; from a background task it is posted with
        // zero delay, so the calling task goes on before the view changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateCollectView(newCollected);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    HouseFollowFragment_.super.updateCollectView(newCollected);
                }
            }, 0L);
        }
    }

    @Override
    void setCollectEnabled(final boolean enabled) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setCollectEnabled(enabled);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    HouseFollowFragment_.super.setCollectEnabled(enabled);
                }
            }, 0L);
        }
    }

    @Override
    void loadCollectState() {
        // The superclass body runs on a BackgroundExecutor worker, and this call returns at once,
        // so the caller cannot read collected right after it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("secondHouse_detail", 0L, "") {

            public void execute() {
                try {
                    HouseFollowFragment_.super.loadCollectState();
                } catch (Throwable e) {
                    // Any throwable from the superclass body is handed to the default uncaught
                    // handler, so the failure is reported instead of vanishing inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void collectHouse() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("secondHouse_detail", 0L, "") {

            public void execute() {
                try {
                    HouseFollowFragment_.super.collectHouse();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void cancelCollect() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("secondHouse_detail", 0L, "") {

            public void execute() {
                try {
                    HouseFollowFragment_.super.cancelCollect();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds HouseFollowFragment_ rather than the base class, so fragments made this way have the
     * bindings and threading above.
     */
    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public HouseFollowFragment buildFragment() {
            HouseFollowFragment_ fragment = new HouseFollowFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
