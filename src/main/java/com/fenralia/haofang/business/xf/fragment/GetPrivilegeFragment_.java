/*
 * Extends the privilege form fragment to inflate its layout, bind its views and wire the
 * verify-code button. onCreate registers this object with its own notifier. Once the view exists,
 * onViewCreated fires the notifier, and onViewChanged looks up the name, phone and verify-code
 * views, attaches the click handler and calls initData. onDestroyView drops every view reference,
 * and refreshPrivilege is always posted to the UI thread. The nested builder creates this subclass
 * with the builder's arguments.
 */
package com.fenralia.haofang.business.xf.fragment;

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

public final class GetPrivilegeFragment_
    extends GetPrivilegeFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent takes precedence, and fragment_get_privilege is inflated
        // only as a fallback. attachToRoot is false because the fragment manager adds the view to
        // the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_get_privilege, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields lets the destroyed view hierarchy be garbage collected while the
        // fragment instance survives. onViewChanged assigns them again when a new view is created.
        rootView = null;
        lpNameAndYouhuiText = null;
        nameEdit = null;
        nameLabelText = null;
        phoneEdit = null;
        phoneLabelText = null;
        getPrivilegeButton = null;
        getVerifyButton = null;
        verifyCodeEdit = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after onCreateView, because the lookups need rootView to be set.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lpNameAndYouhuiText = ((TextView) hasViews.internalFindViewById(R.id.privilege_lp_name_and_youhui));
        nameEdit = ((TextView) hasViews.internalFindViewById(R.id.privilege_name_et));
        nameLabelText = ((TextView) hasViews.internalFindViewById(R.id.privilege_name_label_tv));
        phoneEdit = ((TextView) hasViews.internalFindViewById(R.id.fpw_edit_phone));
        phoneLabelText = ((TextView) hasViews.internalFindViewById(R.id.fpw_edit_phone_lable_tv));
        getPrivilegeButton = ((Button) hasViews.internalFindViewById(R.id.get_privilege_btn));
        getVerifyButton = ((Button) hasViews.internalFindViewById(R.id.btn_get_verify));
        verifyCodeEdit = ((EditText) hasViews.internalFindViewById(R.id.edt_varify_code));
        // If the layout lacks this id, the listener is skipped and requestVerifyCode has no
        // trigger.
        if (getVerifyButton!= null) {
            getVerifyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The tracing engine's enter and exit calls wrap the handler on each click.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    GetPrivilegeFragment_.this.requestVerifyCode();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // initData runs only after the views are bound and the listener is attached.
        initData();
    }

    @Override
    void refreshPrivilege() {
        // Posted without any main-thread check, so even a call made on the UI thread is deferred
        // until the current main-thread work finishes.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    GetPrivilegeFragment_.super.refreshPrivilege();
                }

            },
            0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public GetPrivilegeFragment build() {
            // Instantiates the subclass so the fragment gets the view binding above. args is the
            // bundle the builder has collected.
            GetPrivilegeFragment_ fragment_ = new GetPrivilegeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
