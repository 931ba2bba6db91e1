/*
 * Hosts the agent contact and favourite bar on a house detail page, subclassing EsfAgenFragment to
 * add view binding, click wiring and thread switching. During onCreate it registers itself with
 * its own view-change notifier. Once the view exists, onViewCreated fires that notifier, and
 * onViewChanged then looks up the views, attaches click handlers and finally calls initViews. The
 * overrides for UI work run their superclass bodies on the main thread. The favourite-check,
 * favourite-toggle and countdown work runs on BackgroundExecutor tasks, and any exception from
 * those tasks goes to the default uncaught-exception handler.
 */
package com.fenralia.haofang.business.house;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class EsfAgenFragment_ extends EsfAgenFragment implements HasViews, OnViewChangedListener {

    /**
     * Root of this fragment's inflated view; it is kept so internalFindViewById can search it and
     * is cleared in onDestroyView.
     */
    private View rootView;
    /**
     * Notifier owned by this instance; onViewCreated uses it to deliver the onViewChanged callback
     * to this fragment only.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so the registration in the next
        // call goes into it; the old notifier is saved to be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so registrations made later elsewhere do not land on
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so onViewChanged would bind
        // null fields and its null checks would skip every listener.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply a view; the layout below is inflated only
        // when it returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_esf_agen, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the destroyed hierarchy be released, and any
        // lookup made before the next onCreateView returns null.
        rootView = null;
        onlineConsultView = null;
        agentPhoneView = null;
        phoneView = null;
        phoneNewView = null;
        defaultLayout = null;
        defaultImLayout = null;
        collectLayout = null;
        collectLayoutNew = null;
        collectIcon = null;
        collectIconNew = null;
        collectText = null;
        collectTextNew = null;

    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated has returned, so the superclass sees the view
        // before the fields are bound.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id, and the cast matches the
        // superclass field's declared type.
        onlineConsultView = ((TextView) hasViews.internalFindViewById(R.id.esf_house_llayout_online_consult));
        agentPhoneView = ((TextView) hasViews.internalFindViewById(R.id.esf_house_tv_agenphone));
        phoneView = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_house_phone));
        phoneNewView = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_house_phone_new));
        defaultLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_default));
        defaultImLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_default_im));
        collectLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_esfdetail_collect));
        collectLayoutNew = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_esfdetail_collect_new));
        collectIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_collect_esf));
        collectIconNew = ((ImageView) hasViews.internalFindViewById(R.id.iv_collect_esf_new));
        collectText = ((TextView) hasViews.internalFindViewById(R.id.tv_toolbar_collect_text));
        collectTextNew = ((TextView) hasViews.internalFindViewById(R.id.tv_toolbar_collect_text_new));
        // These three views are kept only as locals because they are needed just to attach click
        // handlers.
        final View onlineConsultNewView = hasViews.internalFindViewById(R.id.esf_house_llayout_online_consult_new);
        final View phoneConsultNewView = hasViews.internalFindViewById(R.id.esf_house_llayout_phone_consult_new);
        final View phoneConsultView = hasViews.internalFindViewById(R.id.esf_house_llayout_phone_consult);

        if (collectLayout != null) {
            collectLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Each handler is wrapped in enter/exit trace calls so the trace engine
                    // records the click around the superclass callback.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    EsfAgenFragment_.this.onCollectClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        if (collectLayoutNew != null) {
            collectLayoutNew.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    EsfAgenFragment_.this.onCollectNewClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        if (onlineConsultNewView != null) {
            onlineConsultNewView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    EsfAgenFragment_.this.onOnlineConsultClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        if (phoneConsultNewView != null) {
            phoneConsultNewView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The new and old phone consult views both route to onCallHotlineClick.
                    EsfAgenFragment_.this.onCallHotlineClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        if (phoneConsultView != null) {
            phoneConsultView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    EsfAgenFragment_.this.onCallHotlineClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        // Runs last so initViews sees every field assigned and every listener attached.
        initViews();
    }

    @Override
    public void updateCollectState(final boolean collectState) {
        // On the main thread the superclass runs at once; from any other thread it is posted, so
        // the UI change happens asynchronously.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateCollectState(collectState);
        } else {
            // Posted with an empty id and zero delay, so it runs as soon as the main looper
            // reaches it.
            UiThreadExecutor.runTask("",new Runnable() {
                public void run() {
                    EsfAgenFragment_.super.updateCollectState(collectState);
                }
            }, 0);
        }
    }

    @Override
    void enableCollectButtons() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.enableCollectButtons();
        } else {
            UiThreadExecutor.runTask("",new Runnable() {
                public void run() {
                    EsfAgenFragment_.super.enableCollectButtons();
                }
            }, 0);
        }
    }

    @Override
    void openChatPage(final String chatId, final String uid, final String agentId) {
        // Always posted, even from the main thread, so the superclass body runs after the current
        // main-thread message finishes.
        UiThreadExecutor.runTask("",new Runnable() {
            public void run() {
                EsfAgenFragment_.super.openChatPage(chatId, uid, agentId);
            }
        }, 0);
    }

    @Override
    void onCountdownTick(final int sec) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread each tick is applied at once; ticks from other threads are queued
            // in the order they arrive.
            super.onCountdownTick(sec);
        } else {
            UiThreadExecutor.runTask("",new Runnable() {
                public void run() {
                    EsfAgenFragment_.super.onCountdownTick(sec);
                }
            }, 0);
        }
    }

    @Override
    protected void checkCollected(final int houseId, final int agentId) {
        // The task is queued with zero delay and an empty serial key, so the caller returns
        // immediately and the superclass check runs off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("bg_check_collected", 0, "") {
            public void execute() {
                try {
                    EsfAgenFragment_.super.checkCollected(houseId, agentId);
                } catch (Throwable e) {
                    // Throwables are passed to the default uncaught-exception handler rather than
                    // being lost inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void collectHouse(final int houseId, final int houseType, final int houseState) {
        // Same background pattern as checkCollected: the superclass favourite request runs off the
        // main thread under this task id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("zf_collect", 0, "") {
            public void execute() {
                try {
                    EsfAgenFragment_.super.collectHouse(houseId, houseType, houseState);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void cancelCollectHouse(final int houseId, final int houseType, final int houseState) {
        // Runs the superclass unfavourite request in the background with the same error
        // forwarding.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("zf_cancel_collect", 0, "") {
            public void execute() {
                try {
                    EsfAgenFragment_.super.cancelCollectHouse(houseId, houseType, houseState);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void countdownRemind(final int second) {
        // Runs the superclass countdown reminder in the background; its UI follow-ups are expected
        // to go through the main-thread overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("im_remind_dialog", 0, "") {
            public void execute() {
                try {
                    EsfAgenFragment_.super.countdownRemind(second);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        /**
         * Creates this subclass, not the base class, so the binding and threading above apply;
         * args is the bundle collected by FragmentBuilder.
         */
        public EsfAgenFragment build() {
            EsfAgenFragment_ fragment_ = new EsfAgenFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
