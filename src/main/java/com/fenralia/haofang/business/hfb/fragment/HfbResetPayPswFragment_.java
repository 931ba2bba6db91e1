/*
 * Supplies the layout, binds the view fields and connects click handlers for
 * HfbResetPayPswFragment. onCreate registers the fragment with its own OnViewChangedNotifier. Once
 * the view exists, onViewCreated fires that notifier, which calls onViewChanged. onViewChanged
 * looks up the two password IconEditTexts, the finish button, the avatar and the user name,
 * attaches listeners that call onFinishClicked and onBackClicked, and then runs initViews.
 * onDestroyView drops the view references, and FragmentBuilder_ creates instances that carry an
 * argument Bundle.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HfbResetPayPswFragment_ extends HfbResetPayPswFragment implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier. It is made current only during onCreate, so the registration done
     * there lands on it and not on an outer notifier.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    public HfbResetPayPswFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is saved and this fragment is registered while viewNotifier
        // is current. The previous notifier is restored after super.onCreate, so later
        // registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        this.registerOnViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView has run or after onDestroyView. The matching field then
        // stays null and its listener is skipped in onViewChanged.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept. Otherwise the layout is inflated without
        // attaching it, because the fragment manager adds the returned view to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_hfb_reset_pay_pw, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding the destroyed view hierarchy. If a new
        // view is created later, onViewChanged binds them again.
        this.rootView = null;
        this.payPasswordEdit = null;
        this.confirmPasswordEdit = null;
        this.finishButton = null;
        this.avatarImage = null;
        this.userNameText = null;
    }

    private void registerOnViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set rootView, so the lookups in onViewChanged can find the
        // views.
        this.viewNotifier.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        this.payPasswordEdit = (IconEditText)hasViews.internalFindViewById(R.id.hfb_pay_pw_edit_text);
        this.confirmPasswordEdit = (IconEditText)hasViews.internalFindViewById(R.id.hfb_pay_pw_confirm_edit_text);
        this.finishButton = (Button)hasViews.internalFindViewById(R.id.hfb_pay_pw_finish_btn);
        this.avatarImage = (ImageView)hasViews.internalFindViewById(R.id.user_avtar);
        this.userNameText = (TextView)hasViews.internalFindViewById(R.id.user_name);
        View titleBackView = hasViews.internalFindViewById(R.id.title_back_tv);
        if(this.finishButton != null) {
            this.finishButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);HfbResetPayPswFragment_.this.onFinishClicked();
                    NBSEventTraceEngine.onClickEventExit();}
            });
        }

        if(titleBackView != null) {
            titleBackView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);HfbResetPayPswFragment_.this.onBackClicked();
                    NBSEventTraceEngine.onClickEventExit();}
            });
        }

        // initViews runs last, so it sees every bound field and attached listener.
        this.initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<HfbResetPayPswFragment_.FragmentBuilder_, HfbResetPayPswFragment> {
        public FragmentBuilder_() {
        }

        public HfbResetPayPswFragment build() {
            HfbResetPayPswFragment_ fragment_ = new HfbResetPayPswFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
