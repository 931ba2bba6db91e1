/*
 * Wires OldfOwnerInfoFragment's annotated views and click handlers around the fragment lifecycle.
 * In onCreate it registers itself with its own notifier. onCreateView keeps the root view, and
 * onViewCreated fires the notifier, which calls onViewChanged. onViewChanged looks up each view
 * and attaches click handlers wrapped in NBSEventTraceEngine enter and exit calls, then runs
 * setupViews. onDestroyView drops the root and every bound view.
 */
package com.fenralia.haofang.business.house.oldf.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OldfOwnerInfoFragment_ extends OldfOwnerInfoFragment
        implements HasViews, OnViewChangedListener {
    /**
     * This is a per-instance notifier: the listener registered in onCreate lands here, and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so the static registration goes to it. The
        // previous notifier is then restored, so other instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent returns no view, the layout is inflated directly. Passing attachToRoot
        // as false leaves adding the view to the container to the fragment manager.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_owner_info, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and all bound views releases the old hierarchy; a new one is bound at
        // the next onViewCreated.
        rootView = null;
        backButton = null;
        titleText = null;
        nameEdit = null;
        phoneEdit = null;
        codeEdit = null;
        genderGroup = null;
        sendCodeButton = null;
        nextButton = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super and leads to onViewChanged, which binds the fields.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backButton = (TextView) hasViews.internalFindViewById(R.id.title_back_tv);
        titleText = (TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv);
        nameEdit = (EditText) hasViews.internalFindViewById(R.id.owner_info_name_edit);
        phoneEdit = (EditText) hasViews.internalFindViewById(R.id.owner_info_phone_edit);
        codeEdit = (EditText) hasViews.internalFindViewById(R.id.owner_info_code_edit);
        genderGroup = (RadioGroup) hasViews.internalFindViewById(R.id.owner_info_sex_radio_group);
        sendCodeButton = (Button) hasViews.internalFindViewById(R.id.owner_info_send_identifyCode);
        nextButton = (Button) hasViews.internalFindViewById(R.id.owner_info_next_btn);
        // The protocol view is needed only for its click handler, so it is kept as a local.
        View btn_protocol = hasViews.internalFindViewById(R.id.owner_info_protocol_tv);
        // Each listener is attached only if its view exists in the layout, and the tracing calls
        // bracket each handler.
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldfOwnerInfoFragment_.this.onNextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (btn_protocol != null) {
            btn_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldfOwnerInfoFragment_.this.onAgreementClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldfOwnerInfoFragment_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (sendCodeButton != null) {
            sendCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldfOwnerInfoFragment_.this.onSendCodeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // setupViews runs last because it reads every field assigned above.
        setupViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder {

        @Override
        public Object build() {
            return createFragment();
        }

        public OldfOwnerInfoFragment createFragment() {
            OldfOwnerInfoFragment_ fragment_ = new OldfOwnerInfoFragment_();
            // The builder's accumulated arguments become the new fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
