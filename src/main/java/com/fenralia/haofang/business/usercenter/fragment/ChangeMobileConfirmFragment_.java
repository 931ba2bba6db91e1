/*
 * Concrete subclass that carries out the AndroidAnnotations annotations of
 * ChangeMobileConfirmFragment. It keeps the root view, looks up the three bound views and the two
 * clickable views once the view exists, binds clicks to onConfirmClick and onNoCodeClick, and then
 * calls initViews. The order matters: onCreate registers this object on its own notifier,
 * onCreateView stores the root, and onViewCreated notifies, which leads to onViewChanged.
 * onMobileChanged and showAuthCodeError run their base bodies on the main thread, whatever thread
 * calls them. FragmentBuilder_ creates instances and attaches the builder's arguments.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.haofangbao.TimerButton;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeMobileConfirmFragment_
    extends ChangeMobileConfirmFragment
    implements HasViews, OnViewChangedListener
{

    private View view;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerListener runs while viewChangedNotifier_ is the current notifier, so this
        // fragment is registered on its own notifier. Restoring previousNotifier afterwards leaves
        // the shared one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then give null
        // fields.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class is used if there is one. Only when it is null is the layout
        // inflated, with attachToRoot false as a fragment root requires.
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_change_mobile_confirm, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing view and the bound fields after super.onDestroyView lets late callbacks such as
        // showAuthCodeError detect the destroyed view by a null check.
        super.onDestroyView();
        view = null;
        verifyCodeButton = null;
        phoneEdit = null;
        authCodeEdit = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so internalFindViewById can reach it.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields and click listeners are all set before initViews runs, since initViews uses
        // verifyCodeButton and phoneEdit at once.
        verifyCodeButton = ((TimerButton) hasViews.internalFindViewById(R.id.hfb_get_verification_code_btn));
        phoneEdit = ((EditText) hasViews.internalFindViewById(R.id.fpw_edit_phone));
        authCodeEdit = ((EditText) hasViews.internalFindViewById(R.id.fpw_edit_auth_code));
        View view_btn_confirm = hasViews.internalFindViewById(R.id.hfb_btn_confirm);
        View view_check_code;
        view_check_code = hasViews.internalFindViewById(R.id.view_check_code);
        // Each listener is attached only if its view is in the layout. The click wraps the
        // fragment method in tracing enter and exit calls.
        if (view_btn_confirm!= null) {
            view_btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ChangeMobileConfirmFragment_.this.onConfirmClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_check_code!= null) {
            view_check_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ChangeMobileConfirmFragment_.this.onNoCodeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        initViews();
    }

    @Override
    void onMobileChanged(final String mobile) {
        // On the main thread the base body runs at once; otherwise it is posted to the main thread
        // with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onMobileChanged(mobile);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ChangeMobileConfirmFragment_.super.onMobileChanged(mobile);
                }
            }, 0L);
        }
    }

    @Override
    void showAuthCodeError(final String msg) {
        // Uses the same thread switch as onMobileChanged, so a failure callback on any thread can
        // set the field error.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAuthCodeError(msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ChangeMobileConfirmFragment_.super.showAuthCodeError(msg);
                }
            }, 0L);
        }
    }

    /**
     * build and create return a new ChangeMobileConfirmFragment_ carrying the builder's args,
     * which is where initViews later finds accessToken.
     */
    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public ChangeMobileConfirmFragment create() {
            ChangeMobileConfirmFragment_ fragment_ = new ChangeMobileConfirmFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
