/*
 * Supplies the layout, binds the view fields and connects click handlers for
 * HfbResetPpwFillBankInfoFragment. onCreate registers the fragment with its own notifier, and
 * onViewCreated fires it. onViewChanged then finds the ID number field and the help text view,
 * routes the confirm and back clicks to onConfirmClicked and onBackClicked, and runs setupViews.
 * showServicePhone is overridden so the superclass version runs on the main thread, even when it
 * is called from a network callback. FragmentBuilder_ creates instances with an argument Bundle.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HfbResetPpwFillBankInfoFragment_ extends HfbResetPpwFillBankInfoFragment implements HasViews,
        OnViewChangedListener {
    /**
     * Made current only while onCreate runs, so the registration in that method attaches this
     * fragment to it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    public HfbResetPpwFillBankInfoFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The outer notifier is restored after super.onCreate, so registrations made elsewhere
        // later do not reach this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        this.registerOnViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView. onViewChanged then leaves the
        // field null or skips that listener.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is kept. Otherwise the fillbank layout is inflated
        // unattached, for the fragment manager to add.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_reset_ppw_fillbank, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the destroyed hierarchy from being held. A new view is
        // bound again through onViewChanged.
        this.rootView = null;
        this.bankCertNumEdit = null;
        this.telHelpView = null;
    }

    private void registerOnViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is already set by onCreateView at this point, which the lookups in
        // onViewChanged rely on.
        this.viewNotifier.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        this.bankCertNumEdit = (IconEditText) hasViews.internalFindViewById(R.id.hfb_bank_cert_num_edit_text);
        this.telHelpView = (TextView) hasViews.internalFindViewById(R.id.problem_tel_help);
        View view = hasViews.internalFindViewById(R.id.hfb_btn_confirm);
        View titleBackView = hasViews.internalFindViewById(R.id.title_back_tv);
        // The confirm and back buttons have no fields; they are only given listeners. A missing
        // view skips its listener.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfbResetPpwFillBankInfoFragment_.this.onConfirmClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        if (titleBackView != null) {
            titleBackView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfbResetPpwFillBankInfoFragment_.this.onBackClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // setupViews runs after every field is bound, because it uses bankCertNumEdit immediately.
        this.setupViews();
    }

    void showServicePhone() {
        // On the main thread the superclass method runs at once, in the same call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showServicePhone();
        } else {
            // From any other thread the call is posted to the UI thread with an empty id and no
            // delay. The superclass check for a finishing activity then runs on that thread.
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    HfbResetPpwFillBankInfoFragment_.super.showServicePhone();
                }
            }, 0L);
        }

    }

    public static class FragmentBuilder_ extends FragmentBuilder<HfbResetPpwFillBankInfoFragment_.FragmentBuilder_,
            HfbResetPpwFillBankInfoFragment> {
        public FragmentBuilder_() {
        }

        public HfbResetPpwFillBankInfoFragment build() {
            HfbResetPpwFillBankInfoFragment_ fragment_ = new HfbResetPpwFillBankInfoFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
