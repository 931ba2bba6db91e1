/*
 * Extends LoginByIdentityCodeFragment with view lookup, click wiring and thread dispatch, using
 * the AndroidAnnotations notifier API. The calls follow the fragment lifecycle. onCreate registers
 * this object on its own notifier, onCreateView stores the root view, and onViewCreated fires the
 * notifier. That makes onViewChanged bind every view field through internalFindViewById, attach
 * click listeners and finally call setUpListeners, and onDestroyView clears the same fields again.
 * Several package-private superclass methods are overridden so their bodies run on the main thread
 * or on the BackgroundExecutor, and FragmentBuilder_ creates this subclass with its argument
 * bundle.
 */
package com.fenralia.haofang.business.usercenter.fragment.login;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.IconEditText;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginByIdentityCodeFragment_
    extends LoginByIdentityCodeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the fragment's view tree, set in onCreateView and cleared in onDestroyView.
     * internalFindViewById searches only inside it, so outside that window every lookup yields
     * null.
     */
    private View rootView;
    /**
     * Per-instance notifier. onCreate swaps it in as the static current notifier so this
     * fragment's registration lands here, and onViewCreated fires only the listeners it holds.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during creation go to this fragment's own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registration has to happen between the two replaceNotifier calls. Once the previous
        // notifier is restored below, registering would add this fragment to another notifier, and
        // notifying this one would never reach onViewChanged.
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made later elsewhere from landing in
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no tree to search. Returning null
        // makes every binding in onViewChanged null, and every listener block there then skips
        // itself.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes priority, and the layout is inflated only when
        // it returns null. attachToRoot is false because the fragment manager attaches the
        // returned view to the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_login_by_identity_code_news, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The superclass teardown runs first, while the fields still point at the old views.
        // Nulling them afterwards drops the references to the destroyed view tree, and
        // onViewChanged rebinds them if the view is created again.
        super.onDestroyView();
        rootView = null;
        loginBackTv = null;
        titlePageTagTv = null;
        loginPageLabelTv = null;
        loginRegister = null;
        loginEditAccount = null;
        loginIdenfyCodeEt = null;
        hftSendIdentifyCodeBtn = null;
        pinganHfProtocolTv = null;
        tvWechatLogin = null;
        loginTvReferrer = null;
        loginByReferrerLayout = null;
        loginReferrerEt = null;
        loginLayoutAccount = null;
        loginpageLlTuijianEdt = null;
        loginpageTeleLogo = null;
        loginpageCodeLogo = null;
        loginpageTuijianLogo = null;
        loginpageTuijianHah = null;
        loginByIdentityCodeVoiceLinear = null;
        loginByIdentityCodeVoiceTxt = null;
        loginByIdentityCodeVoiceNumLinear = null;
        loginByIdentityCodeVoiceNumTxt = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so superclass code there sees the view fields still
        // unbound (null on first creation or after onDestroyView). The notifier calls
        // onViewChanged with this fragment as the HasViews source.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up under rootView by id. An id absent from the layout gives null,
        // while a view of a class other than the cast throws ClassCastException here.
        loginBackTv = ((TextView) hasViews.internalFindViewById(R.id.login_back_tv));
        titlePageTagTv = ((TextView) hasViews.internalFindViewById(R.id.title_page_tag_tv));
        loginPageLabelTv = ((TextView) hasViews.internalFindViewById(R.id.login_page_label_tv));
        loginRegister = ((TextView) hasViews.internalFindViewById(R.id.login_register));
        loginEditAccount = ((IconEditText) hasViews.internalFindViewById(R.id.login_edit_account));
        loginIdenfyCodeEt = ((IconEditText) hasViews.internalFindViewById(R.id.login_idenfy_code_et));
        hftSendIdentifyCodeBtn = ((Button) hasViews.internalFindViewById(R.id.hft_send_identifyCode));
        pinganHfProtocolTv = ((TextView) hasViews.internalFindViewById(R.id.pingan_hf_protocol_tv));
        tvWechatLogin = ((TextView) hasViews.internalFindViewById(R.id.tv_wechat_login));
        loginTvReferrer = ((TextView) hasViews.internalFindViewById(R.id.login_tv_referrer));
        loginByReferrerLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.login_by_referrer_layout));
        loginReferrerEt = ((IconEditText) hasViews.internalFindViewById(R.id.login_referrer_et));
        loginLayoutAccount = ((LinearLayout) hasViews.internalFindViewById(R.id.login_layout_account));
        loginpageLlTuijianEdt = ((LinearLayout) hasViews.internalFindViewById(R.id.loginpage_ll_tuijian_edt));
        loginpageTeleLogo = ((TextView) hasViews.internalFindViewById(R.id.loginpage_tele_logo));
        loginpageCodeLogo = ((TextView) hasViews.internalFindViewById(R.id.loginpage_code_logo));
        loginpageTuijianLogo = ((TextView) hasViews.internalFindViewById(R.id.loginpage_tuijian_logo));
        loginpageTuijianHah = ((TextView) hasViews.internalFindViewById(R.id.loginpage_tuijian_hah));
        loginByIdentityCodeVoiceLinear = ((LinearLayout) hasViews.internalFindViewById(R.id.login_by_identity_code_voice_linear));
        loginByIdentityCodeVoiceTxt = ((TextView) hasViews.internalFindViewById(R.id.login_by_identity_code_voice_txt));
        loginByIdentityCodeVoiceNumLinear = ((LinearLayout) hasViews.internalFindViewById(R.id.login_by_identity_code_voice_num_linear));
        loginByIdentityCodeVoiceNumTxt = ((TextView) hasViews.internalFindViewById(R.id.login_by_identity_code_voice_num_txt));
        // These three views only need a click listener. They are held in locals rather than
        // fields, so onDestroyView has nothing to clear for them.
        View view_pingan_hf_protocol_tv_new = hasViews.internalFindViewById(R.id.pingan_hf_protocol_tv_new);
        View view_login_btn_confirm = hasViews.internalFindViewById(R.id.login_btn_confirm);
        View view_login_one_bill_pass = hasViews.internalFindViewById(R.id.login_one_bill_pass);
        // Every listener is attached only if its view was found. Each handler call is wrapped
        // between the trace engine's enter call, which receives the clicked view and the listener,
        // and its exit call.
        if (loginBackTv != null) {
            loginBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (loginRegister!= null) {
            loginRegister.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onRegisterClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (tvWechatLogin!= null) {
            tvWechatLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onWechatLoginClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (hftSendIdentifyCodeBtn!= null) {
            hftSendIdentifyCodeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onSendCodeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Only the voice-code text view gets a click handler here; the voice layouts and the
        // number text bound above get none.
        if (loginByIdentityCodeVoiceTxt!= null) {
            loginByIdentityCodeVoiceTxt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onVoiceCodeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_pingan_hf_protocol_tv_new!= null) {
            (view_pingan_hf_protocol_tv_new).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onProtocolNewClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_login_btn_confirm!= null) {
            (view_login_btn_confirm).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onConfirmClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (loginTvReferrer!= null) {
            loginTvReferrer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onReferrerClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (loginpageTuijianHah!= null) {
            loginpageTuijianHah.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onTuijianHahClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_login_one_bill_pass!= null) {
            (view_login_one_bill_pass).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onOneBillPassClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Called last so it sees every field bound. A click listener it sets on one of these views
        // replaces the one attached above, since a View keeps a single OnClickListener.
        setUpListeners();
    }

    /**
     * Compares the calling thread with the main looper's thread. On the main thread the superclass
     * body runs at once and finishes before this returns. Otherwise it is posted through
     * UiThreadExecutor with an empty id and zero delay and runs later, so the caller does not wait
     * for it.
     */
    @Override
    void runOnMainThread(final int index) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.runOnMainThread(index);
        } else {
            UiThreadExecutor.runTask("", new Runnable(){


                @Override
                public void run() {
                    LoginByIdentityCodeFragment_.super.runOnMainThread(index);
                }

            }
            , 0L);
        }
    }

    /**
     * Same dispatch as runOnMainThread. The TargetApi annotation only marks the method for lint as
     * targeting Jelly Bean and adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    void runOnMainThreadLegacy(final int index) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.runOnMainThreadLegacy(index);
        } else {
            UiThreadExecutor.runTask("", new Runnable(){


                @Override
                public void run() {
                    LoginByIdentityCodeFragment_.super.runOnMainThreadLegacy(index);
                }

            }
            , 0L);
        }
    }

    /**
     * Follows the same main-thread check, so a refresh requested from a worker thread takes effect
     * only after the posted task runs.
     */
    @Override
    void refreshOnMainThread() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshOnMainThread();
        } else {
            UiThreadExecutor.runTask("", new Runnable(){


                @Override
                public void run() {
                    LoginByIdentityCodeFragment_.super.refreshOnMainThread();
                }

            }
            , 0L);
        }
    }

    /**
     * Always queues the superclass body on the BackgroundExecutor, even when called from a
     * background thread, so this returns at once and the work runs asynchronously.
     */
    @Override
    void runInBackground(final int index) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LoginByIdentityCodeFragment_.super.runInBackground(index);
                } catch (Throwable e) {
                    // Anything thrown is handed to the default uncaught exception handler together
                    // with the worker thread. A failure inside the task therefore reaches the same
                    // handler an uncaught exception on that thread would.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background queuing and error forwarding as runInBackground, applied to the superclass's
     * runInBackgroundAlt body.
     */
    @Override
    void runInBackgroundAlt(final int index) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LoginByIdentityCodeFragment_.super.runInBackgroundAlt(index);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builder that collects fragment arguments in the inherited args bundle.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public LoginByIdentityCodeFragment build() {
            // Instantiates this subclass rather than the superclass, so view binding and thread
            // dispatch are in place. The builder's args bundle becomes the fragment's arguments.
            LoginByIdentityCodeFragment_ fragment_ = new LoginByIdentityCodeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
