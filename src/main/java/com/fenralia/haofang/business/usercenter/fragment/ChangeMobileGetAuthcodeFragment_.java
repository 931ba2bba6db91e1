/*
 * Concrete subclass that carries out the annotations of ChangeMobileGetAuthcodeFragment. It keeps
 * the root view, binds sendCaptchaTip, getCodeButton and authCodeEdit after the view is created,
 * wires the confirm and no-code views to onNextClick and onNoCodeClick, and calls initViews last.
 * onCreate registers this fragment on a private notifier and onViewCreated notifies it, leading to
 * onViewChanged. The fields are therefore null until then, and again after onDestroyView.
 * goToNewMobileStep and showAuthCodeError run their base bodies on the main thread whichever
 * thread calls them, such as the checkOldMobile callbacks. FragmentBuilder_ builds instances with
 * its arguments.
 */
package com.fenralia.haofang.business.usercenter.fragment;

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

public final class ChangeMobileGetAuthcodeFragment_
    extends ChangeMobileGetAuthcodeFragment
    implements HasViews, OnViewChangedListener
{

    private View view;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewChangedNotifier_ around super.onCreate means registerListener attaches
        // this fragment to its own notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_change_mobile_get_authcode, unattached, only when the base class
        // returns no view.
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_change_mobile_get_authcode, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Nulling the views lets the null check in showAuthCodeError catch a response that arrives
        // after the view is gone.
        super.onDestroyView();
        view = null;
        sendCaptchaTip = null;
        getCodeButton = null;
        authCodeEdit = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the root exists, so the lookups in onViewChanged find real views.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews comes at the end because it writes into sendCaptchaTip, focuses authCodeEdit
        // and clicks getCodeButton, all of which must be bound first.
        sendCaptchaTip = ((TextView) hasViews.internalFindViewById(R.id.hfb_send_captcha_tip));
        getCodeButton = ((TimerButton) hasViews.internalFindViewById(R.id.hfb_get_verification_code_btn));
        authCodeEdit = ((EditText) hasViews.internalFindViewById(R.id.fpw_edit_auth_code));
        View view_btn_confirm = hasViews.internalFindViewById(R.id.hfb_btn_confirm);
        View view_check_code;
        view_check_code = hasViews.internalFindViewById(R.id.view_check_code);
        // Listeners are set only on views that were found. Each wraps its handler in tracing enter
        // and exit calls.
        if (view_btn_confirm!= null) {
            view_btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ChangeMobileGetAuthcodeFragment_.this.onNextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_check_code!= null) {
            view_check_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ChangeMobileGetAuthcodeFragment_.this.onNoCodeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        initViews();
    }

    @Override
    void goToNewMobileStep(final String accessToken) {
        // On the main thread it calls straight through; otherwise it posts the base call there
        // with no delay, so showFragmentWithArgs always runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.goToNewMobileStep(accessToken);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ChangeMobileGetAuthcodeFragment_.super.goToNewMobileStep(accessToken);
                }
            }, 0L);
        }
    }

    @Override
    void showAuthCodeError(final String msg) {
        // Same switch for the error path, so setError always runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAuthCodeError(msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ChangeMobileGetAuthcodeFragment_.super.showAuthCodeError(msg);
                }
            }, 0L);
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Returns a new ChangeMobileGetAuthcodeFragment_ with the builder's args attached.
         */
        public ChangeMobileGetAuthcodeFragment create() {
            ChangeMobileGetAuthcodeFragment_ fragment_ = new ChangeMobileGetAuthcodeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
