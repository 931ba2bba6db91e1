/*
 * Builds the personal-centre screen as a fragment: it supplies a fallback layout when the parent
 * class inflates none, binds the parent's view fields from that layout, and attaches click
 * handlers that forward to the parent's open and call handlers. onCreate registers this object
 * with a per-instance notifier, and onCreateView keeps the root view. onViewCreated fires the
 * notifier, so onViewChanged looks up each view through internalFindViewById, wires the listeners
 * and then calls afterViews. onDestroyView clears the root and every bound field, and the next
 * onCreateView and onViewCreated pass binds them again. FragmentBuilder_ creates instances of this
 * subclass with a prepared argument bundle.
 */
package com.fenralia.haofang.newbusiness.usercenter.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The fragment is both the view source (HasViews) and the listener for view changes, so the
 * notification sent in onViewCreated hands onViewChanged this same fragment.
 */
public final class NewIndividualFragment_ extends NewIndividualFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current static notifier during onCreate,
     * this fragment included, and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier
            = new OnViewChangedNotifier();
    /**
     * Root of the current view hierarchy, set in onCreateView; it is null before that and after
     * onDestroyView, and then every internalFindViewById lookup returns null.
     */
    private View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this instance's notifier while the superclass initialises
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registration has to happen after the swap and before the restore; otherwise this
        // fragment would join the previously current notifier, and the notification from
        // onViewCreated would never reach onViewChanged.
        registerViewChangedListener(savedInstanceState);
        // The superclass runs while this notifier is current, so any listener registered during
        // its creation is notified from onViewCreated as well.
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps the swap limited to this fragment's creation,
        // so objects created afterwards register wherever they did before.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search only the stored root; with no root every lookup yields null, so
        // onViewChanged would leave the fields null and skip their listeners.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass wins, and the fallback layout below is inflated only
        // when it returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Passing false leaves attaching to the fragment framework, which adds the returned
            // view to the container itself.
            rootView = inflater.inflate(R.layout.fragment_personal_center, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and each bound field after super.onDestroyView lets the old hierarchy
        // be released while this fragment object lives on. Any code that runs between views must
        // null-check these fields, and onViewChanged fills them again when a new view is created.
        rootView = null;
        notLoginRootLayout = null;
        scrollView = null;
        headPortraitView = null;
        registerButton = null;
        titleText = null;
        notLoginBackButton = null;
        settingNameLayout = null;
        myAssetsLayout = null;
        goldenGoodsLayout = null;
        historyLayout = null;
        historyIconView = null;
        attentionLayout = null;
        attentionIconView = null;
        houseRequireLayout = null;
        houseRequireIconView = null;
        messageView = null;
        messageNumView = null;
        settingView = null;
        houseLoanLayout = null;
        houseLoanIconView = null;
        tollageLayout = null;
        tollageIconView = null;
        personValueLayout = null;
        personValueIconView = null;
        personValueResidueLayout = null;
        personValueResidueIconView = null;
        scanLayout = null;
        scanIconView = null;
        feedbackLayout = null;
        feedbackIconView = null;
        telView = null;
        titleBackground = null;
        titleLine = null;
    }

    /**
     * Adds this fragment to whichever notifier is current; from onCreate that is
     * viewChangedNotifier.
     */
    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent hook runs before binding, so while it runs the bound fields are still null
        // (on first creation and after onDestroyView).
        super.onViewCreated(view, savedInstanceState);
        // Firing here, once rootView is set and the view exists, is what fills the fields and
        // calls afterViews; it happens each time a view is created.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches rootView; a missing id gives null, and a view of another class
        // throws ClassCastException at the cast.
        notLoginRootLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_notlogin_root);
        scrollView = (ObservableScrollView) hasViews.internalFindViewById(R.id.sv_individual_main);
        headPortraitView = (RoundImageView) hasViews.internalFindViewById(R.id.iv_has_headportrait);
        registerButton = (TextView) hasViews.internalFindViewById(R.id.btn_not_login_register);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_my_title);
        notLoginBackButton = (TextView) hasViews.internalFindViewById(R.id.btn_not_login_back);
        settingNameLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.center_setting_name);
        myAssetsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.center_my_assets);
        goldenGoodsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.center_golden_goods);
        historyLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_center_history);
        historyIconView = (TextView) hasViews.internalFindViewById(R.id.history_icon);
        attentionLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_center_attention);
        attentionIconView = (TextView) hasViews.internalFindViewById(R.id.attention_icon);
        houseRequireLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_center_house_requrie);
        houseRequireIconView = (TextView) hasViews.internalFindViewById(R.id.house_requrie_icon);
        messageView = (TextView) hasViews.internalFindViewById(R.id.iv_personal_center_message);
        messageNumView = (TextView) hasViews.internalFindViewById(R.id.iv_personal_center_message_num);
        settingView = (TextView) hasViews.internalFindViewById(R.id.iv_personal_center_setting);
        houseLoanLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_center_computer_house_loan);
        houseLoanIconView = (TextView) hasViews.internalFindViewById(R.id.computer_house_loan_icon);
        tollageLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_center_computer_tollage);
        tollageIconView = (TextView) hasViews.internalFindViewById(R.id.computer_tollage_icon);
        personValueLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_center_computer_person_value);
        personValueIconView = (TextView) hasViews.internalFindViewById(R.id.computer_person_value_icon);
        personValueResidueLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_center_computer_person_value_residue);
        personValueResidueIconView = (TextView) hasViews.internalFindViewById(R.id.computer_person_value_residue_icon);
        scanLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_center_scan);
        scanIconView = (TextView) hasViews.internalFindViewById(R.id.center_scan_icon);
        feedbackLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_feedback);
        feedbackIconView = (TextView) hasViews.internalFindViewById(R.id.feedback_icon);
        telView = (TextView) hasViews.internalFindViewById(R.id.center_tel_400);
        // No cast is written here because the generic return type takes the field's declared type,
        // so a type mismatch would still fail at this assignment.
        titleBackground = hasViews.internalFindViewById(R.id.bg_title);
        titleLine = hasViews.internalFindViewById(R.id.title_line);
        // Listeners are set only on views that were found; each one wraps the parent's handler
        // between NBSEventTraceEngine enter and exit calls, so the tap is traced around it.
        if ( settingView != null ){
            settingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openSettings();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( messageView != null ){
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openMessage();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( settingNameLayout != null ){
            settingNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openSettingName();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The head portrait and the name row both open the same name-settings handler, so tapping
        // either one does the same thing.
        if ( headPortraitView != null ){
            headPortraitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openSettingName();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( houseRequireLayout != null ){
            houseRequireLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openHouseRequire();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( attentionLayout != null ){
            attentionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openAttention();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( historyLayout != null ){
            historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openHistory();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( myAssetsLayout != null ){
            myAssetsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openMyAssets();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( goldenGoodsLayout != null ){
            goldenGoodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openGoldenGoods();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( feedbackLayout != null ){
            feedbackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openFeedback();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( houseLoanLayout != null ){
            houseLoanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openHouseLoan();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( personValueResidueLayout != null ){
            personValueResidueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openPersonValueResidue();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( personValueLayout != null ){
            personValueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openPersonValue();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( scanLayout != null ){
            scanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openScan();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( tollageLayout != null ){
            tollageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openTollage();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if ( telView != null ){
            telView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    callTel();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // afterViews runs only after every field above is assigned and every found view has its
        // listener, and it runs again each time the view is recreated.
        afterViews();
    }

    /**
     * Builder that produces this subclass, so fragments made through it get the binding above,
     * while callers receive them typed as the parent class.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, NewIndividualFragment> {
        @Override
        public NewIndividualFragment build() {
            // build and buildFragment take the same path.
            return buildFragment();
        }

        public NewIndividualFragment buildFragment() {
            NewIndividualFragment_ fragment_ = new NewIndividualFragment_();
            // args is the bundle gathered by the FragmentBuilder base; it is set on the brand-new
            // instance before it is attached anywhere, which setArguments requires.
            fragment_.setArguments(args);
            return (NewIndividualFragment) fragment_;
        }
    }
}
