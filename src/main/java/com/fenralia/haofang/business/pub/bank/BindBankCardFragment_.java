/*
 * Binds the bank-card fragment's views and clicks, and moves some of its superclass's work onto
 * the UI thread or a background executor. onCreate registers this fragment with its own
 * view-changed notifier. onCreateView keeps the root view, and onViewCreated fires the notifier,
 * so onViewChanged looks up each widget, attaches click listeners that call the superclass
 * handlers, and then runs initViews. onDestroyView drops every view reference, so the next view
 * creation binds afresh. showBankInfo, refreshView and onRequestFailed are always posted to the
 * main thread, while loadInBackground and refreshInBackground run on the background executor.
 */
package com.fenralia.haofang.business.pub.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.widget.CardEditText;
import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;
import com.fenralia.haofang.business.haofangbao.TimerButton;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindBankCardFragment_ extends BindBankCardFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout; it is set in onCreateView and cleared in onDestroyView, and
     * every view lookup goes through it.
     */
    private View rootView;
    /**
     * Per-fragment notifier; only this fragment registers on it, so notifying it binds only this
     * fragment's views.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in only around registration and super.onCreate.
        // This puts the listener in viewChangedNotifier_, and the caller's notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView; each lookup in onViewChanged is
        // then null and the listener setup is skipped.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins. The layout is inflated only when the superclass
        // returns null, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bind_bank_card, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields lets the old view tree be released while the fragment lives on, for
        // example on the back stack. Any call that touches them before the next onViewChanged sees
        // null.
        super.onDestroyView();
        rootView = null;
        nameEditText = null;
        idNumberEditText = null;
        bankLogoImg = null;
        bankTextView = null;
        bankNumberEditText = null;
        mobileEditText = null;
        verificationCodeEditText = null;
        getVerificationCodeButton = null;
        addBackServiceAgreementTextView = null;
        iconRightTextView = null;
        bankCityTextView = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set rootView, so the lookups in onViewChanged find the
        // inflated widgets.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks the id, and a cast fails with
        // ClassCastException if the id belongs to another widget type.
        nameEditText = (IconEditText) hasViews.internalFindViewById(R.id.hfb_name_edit_text);
        idNumberEditText = (IconEditText) hasViews.internalFindViewById(R.id.hfb_id_number_edit_text);
        bankLogoImg = (ImageView) hasViews.internalFindViewById(R.id.hfb_bank_logo_img);
        bankTextView = (TextView) hasViews.internalFindViewById(R.id.hfb_bank_tv);
        bankNumberEditText = (CardEditText) hasViews.internalFindViewById(R.id.hfb_bank_number_edit_text);
        mobileEditText = (IconEditText) hasViews.internalFindViewById(R.id.hfb_mobile_tv);
        verificationCodeEditText = (IconEditText) hasViews.internalFindViewById(R.id.hfb_verification_code_edit_text);
        getVerificationCodeButton = (TimerButton) hasViews.internalFindViewById(R.id.hfb_get_verification_code_btn);
        addBackServiceAgreementTextView = (TextView) hasViews.internalFindViewById(R.id.hfb_add_back_service_agreement_tv);
        iconRightTextView = (TextView) hasViews.internalFindViewById(R.id.icon_right);
        bankCityTextView = (TextView) hasViews.internalFindViewById(R.id.hfb_bank_city);
        // These three views are needed only to attach listeners, so they are not kept as fields.
        View view_title_back_tv = hasViews.internalFindViewById(R.id.title_back_tv);
        View view_next_btn = hasViews.internalFindViewById(R.id.hfb_next_btn);
        View view_view_check_code = hasViews.internalFindViewById(R.id.view_check_code);
        if (view_title_back_tv != null) {
            view_title_back_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler runs between the trace engine's enter and exit calls, so the
                    // click is recorded around the superclass method.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    BindBankCardFragment_.this.onTitleBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_next_btn != null) {
            view_next_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    BindBankCardFragment_.this.onNextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (bankTextView != null) {
            bankTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    BindBankCardFragment_.this.onBankClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (addBackServiceAgreementTextView != null) {
            addBackServiceAgreementTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    BindBankCardFragment_.this.onServiceAgreementClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_view_check_code != null) {
            view_view_check_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    BindBankCardFragment_.this.onCheckCodeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, after every field above is assigned, so initViews can use them.
        initViews();
    }

    @Override
    void showBankInfo(final PubBankInfo bankInfo) {
        // Posted with zero delay even from the main thread, so the superclass body runs on a later
        // turn of the main loop, never inside this call. This lets the background tasks below call
        // it directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BindBankCardFragment_.super.showBankInfo(bankInfo);
            }
        }, 0L);
    }

    @Override
    void refreshView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BindBankCardFragment_.super.refreshView();
            }
        }, 0L);
    }

    @Override
    void onRequestFailed() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BindBankCardFragment_.super.onRequestFailed();
            }
        }, 0L);
    }

    @Override
    void loadInBackground() {
        // Zero delay, so the task is handed to the executor at once and this method returns
        // without waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BindBankCardFragment_.super.loadInBackground();
                } catch (Throwable e) {
                    // Any throwable from the superclass body goes to the default
                    // uncaught-exception handler rather than being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void refreshInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BindBankCardFragment_.super.refreshInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds instances of this subclass, not the plain superclass, so the bindings and thread
     * routing above take effect; args is the bundle filled through the FragmentBuilder setters.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BindBankCardFragment> {

        @Override
        @SuppressWarnings("unchecked")
        public BindBankCardFragment build() {
            return buildFragment();
        }

        public BindBankCardFragment buildFragment() {
            BindBankCardFragment_ fragment_ = new BindBankCardFragment_();
            // Arguments must be set before the fragment is added, which holds here since the
            // fragment was just created.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
