/*
 * Supplies the layout, binds the view fields and connects click handlers for
 * HfbResetPpwGetAuthcodeFragment. onCreate registers the fragment with its own notifier.
 * onViewCreated fires that notifier, whose onViewChanged binds the tip text, the timer button and
 * the code field. It also routes the confirm, back and tip clicks to their handlers, then runs
 * setupViews. showAuthError is overridden so the superclass version runs on the main thread when
 * it is called from network callbacks. FragmentBuilder_ creates instances with an argument Bundle,
 * which setupViews reads for the "current_user_hfb" entry.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.haofangbao.TimerButton;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HfbResetPpwGetAuthcodeFragment_ extends HfbResetPpwGetAuthcodeFragment implements HasViews,
        OnViewChangedListener {
    /**
     * Becomes current only during onCreate, so that registerOnViewChangedListener attaches this
     * fragment to it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    public HfbResetPpwGetAuthcodeFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The outer notifier is saved and then restored after super.onCreate, so registrations
        // made elsewhere later do not go to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        this.registerOnViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView or after onDestroyView. A null result leaves that field unset
        // and skips that listener.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is kept. Otherwise the getauthcode layout is inflated
        // unattached, because the fragment manager adds it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_hfb_resetppw_getauthcode, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The three view fields are cleared so the destroyed hierarchy is not held. A later view
        // is bound again through onViewChanged.
        this.rootView = null;
        this.sendCaptchaTip = null;
        this.getCodeButton = null;
        this.authCodeEdit = null;
    }

    private void registerOnViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after onCreateView has set rootView, so every lookup in onViewChanged can succeed.
        this.viewNotifier.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        this.sendCaptchaTip = (TextView) hasViews.internalFindViewById(R.id.hfb_send_captcha_tip);
        this.getCodeButton = (TimerButton) hasViews.internalFindViewById(R.id.hfb_get_verification_code_btn);
        this.authCodeEdit = (EditText) hasViews.internalFindViewById(R.id.fpw_edit_auth_code);
        View view = hasViews.internalFindViewById(R.id.hfb_btn_confirm);
        View titleBackView = hasViews.internalFindViewById(R.id.title_back_tv);
        // Like the confirm and back views, this one gets only a listener and no field.
        View rlTip = hasViews.internalFindViewById(R.id.view_check_code);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfbResetPpwGetAuthcodeFragment_.this.onConfirmClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        if (titleBackView != null) {
            titleBackView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfbResetPpwGetAuthcodeFragment_.this.onBackClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        if (rlTip != null) {
            rlTip.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfbResetPpwGetAuthcodeFragment_.this.onTipClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // setupViews runs after binding, because it immediately writes to sendCaptchaTip,
        // getCodeButton and authCodeEdit.
        this.setupViews();
    }

    void showAuthError(String message) {
        // On the main thread the superclass method is called directly, within the same call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAuthError(message);
        } else {
            // From other threads the call is posted with an empty id and zero delay. message is
            // captured by the Runnable, so the posted call shows the same text.
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    HfbResetPpwGetAuthcodeFragment_.super.showAuthError(message);
                }
            }, 0L);
        }

    }

    public static class FragmentBuilder_ extends FragmentBuilder<HfbResetPpwGetAuthcodeFragment_.FragmentBuilder_,
            HfbResetPpwGetAuthcodeFragment> {
        public FragmentBuilder_() {
        }

        public HfbResetPpwGetAuthcodeFragment build() {
            // The builder always produces the subclass, so the binding above takes effect. Its
            // collected arguments become the fragment's arguments.
            HfbResetPpwGetAuthcodeFragment_ fragment_ = new HfbResetPpwGetAuthcodeFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
