/*
 * Subclass of RegisterFragment that binds its views, wires its clicks and routes timer ticks to
 * the main thread. onCreate swaps in this instance's notifier only while initState registers the
 * fragment as its listener. onCreateView keeps the root view, and onViewCreated fires the
 * notifier, whose onViewChanged fills the view fields, sets click listeners and calls initViews.
 * onDestroyView clears the root and every view field. FragmentBuilder_ creates the instance and
 * attaches the builder's arguments.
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

public final class RegisterFragment_
        extends RegisterFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Held from onCreateView until onDestroyView; view lookups return null outside that window.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initState goes to whichever notifier is current, so it must happen
        // between this swap and the restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        // Lookups search only this fragment's own view tree.
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container.
            rootView = inflater.inflate(R.layout.fragment_register, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets old views be released; onTimerTick checks timerTextView for null, so
        // a late tick after this is skipped.
        rootView = null;
        confirmButton = null;
        timerTextView = null;
        authCodeEdit = null;
        newPasswordEdit = null;
        proxyTipView = null;
        verCodeLabel = null;
        newPasswordLabel = null;
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after the parent's onViewCreated means onViewChanged and initViews run once
        // rootView can resolve ids.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.register_btn_confirm));
        timerTextView = ((TextView) hasViews.internalFindViewById(R.id.register_timer_tv));
        authCodeEdit = ((EditText) hasViews.internalFindViewById(R.id.register_edit_auth_code));
        newPasswordEdit = ((EditText) hasViews.internalFindViewById(R.id.regiter_new_password));
        proxyTipView = ((TextView) hasViews.internalFindViewById(R.id.register_proxy_tip));
        verCodeLabel = ((TextView) hasViews.internalFindViewById(R.id.ver_code_tv_label));
        newPasswordLabel = ((TextView) hasViews.internalFindViewById(R.id.fpw_label_new_password));
        // This view is only needed for its click listener, so it is kept as a local instead of a
        // field.
        View view_view_check_code = hasViews.internalFindViewById(R.id.view_check_code);
        // The null checks keep a layout without these ids from crashing; the click is simply not
        // wired.
        if (proxyTipView != null) {
            proxyTipView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view,this);
                    RegisterFragment_.this.onDisclaimerClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_view_check_code != null) {
            view_view_check_code.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view,this);
                    RegisterFragment_.this.onResendClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // initViews comes last, after fields and listeners are set, because it uses the views and
        // starts the countdown.
        initViews();
    }

    @Override
    void onTimerTick() {
        // The Timer calls this from its own thread, so the tick is always posted to the main
        // thread before it touches views.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RegisterFragment_.super.onTimerTick();
            }
        }, 0);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder {

        @Override
        public Object build() {
            return buildRegisterFragment();
        }

        public RegisterFragment buildRegisterFragment() {
            RegisterFragment_ registerFragment_ = new RegisterFragment_();
            // The builder's args bundle becomes the fragment's arguments.
            registerFragment_.setArguments(args);
            return registerFragment_;
        }

    }

}
