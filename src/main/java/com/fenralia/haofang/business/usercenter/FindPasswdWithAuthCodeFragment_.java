/*
 * Extends the reset-code fragment with view binding and UI-thread dispatch for updateCountdown and
 * onAuthCodeSent. onCreate registers this fragment on its own notifier, and onCreateView keeps the
 * root view. onViewCreated then fires the notifier, which runs onViewChanged to look up all seven
 * view fields, attach the check-code click and call setupViews. onDestroyView drops the root and
 * every field, so later lookups and late timer ticks see null. FragmentBuilder_ creates instances
 * with arguments attached.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPasswdWithAuthCodeFragment_ extends FindPasswdWithAuthCodeFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Search root for internalFindViewById; it is null before onCreateView and after
     * onDestroyView, and lookups then return null.
     */
    private View rootView_;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same temporary swap as in the activity, so registration lands on this fragment's
        // notifier and the global one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view exists yet or any more.
        return (rootView_ == null ? null : rootView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one; otherwise inflates with attachToRoot false,
        // leaving the view for the fragment manager to add to container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_findpwd_by_authcode, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Fields are nulled after the parent teardown; the countdown timer may still fire, which
        // is why updateCountdown checks timerTv for null.
        super.onDestroyView();
        rootView_ = null;
        confirmButton = null;
        timerTv = null;
        authCodeEdit = null;
        newPasswordEdit = null;
        vercodeLabel = null;
        newPasswordLabel = null;
        passwordLookLabel = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the parent's onViewCreated, so binding and setupViews happen with the
        // view attached to the fragment.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        confirmButton = (Button) hasViews.internalFindViewById(R.id.fpw_btn_confirm);
        timerTv = (TextView) hasViews.internalFindViewById(R.id.fpw_timer_tv);
        authCodeEdit = (EditText) hasViews.internalFindViewById(R.id.fpw_edit_auth_code);
        newPasswordEdit = (EditText) hasViews.internalFindViewById(R.id.fpw_new_password);
        vercodeLabel = (TextView) hasViews.internalFindViewById(R.id.vercode_label_new_password);
        newPasswordLabel = (TextView) hasViews.internalFindViewById(R.id.fpw_label_new_password);
        passwordLookLabel = (TextView) hasViews.internalFindViewById(R.id.fpw_label_password_look);
        // This view is optional: the click listener is attached only when the layout contains it.
        View view_check_code = (View) hasViews.internalFindViewById(R.id.view_check_code);
        if (view_check_code != null) {
            view_check_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    FindPasswdWithAuthCodeFragment_.this.onCheckCodeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, so setupViews sees every field already bound.
        setupViews();
    }

    /**
     * This override supplies the UI-thread hop for timer ticks, which arrive on the Timer thread;
     * it always posts, even when called from the main thread.
     */
    @Override
    void updateCountdown() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FindPasswdWithAuthCodeFragment_.super.updateCountdown();
            }
        }, 0);
    }

    @Override
    public void onAuthCodeSent(final int code, final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FindPasswdWithAuthCodeFragment_.super.onAuthCodeSent(code, msg);
            }
        }, 0);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        @Override
        public Object build() {
            return newFragment();
        }

        /**
         * args comes from FragmentBuilder and is set on the fragment before it is returned for
         * attaching.
         */
        public FindPasswdWithAuthCodeFragment newFragment() {
            FindPasswdWithAuthCodeFragment_ fragment_ = new FindPasswdWithAuthCodeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
