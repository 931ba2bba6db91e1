/*
 * Gives LoginByPasswordFragment its view binding and click wiring through the AndroidAnnotations
 * notifier. onCreate registers this fragment on its own notifier, and onCreateView keeps the root
 * view, inflating the password layout only if the superclass returns none. onViewCreated then
 * fires the notifier, so onViewChanged looks up the account, password and label views, attaches
 * click listeners and calls setUpListeners. onDestroyView nulls the bound fields, and
 * FragmentBuilder_ builds this subclass with the argument bundle.
 */
package com.fenralia.haofang.business.usercenter.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.EyeIconEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginByPasswordFragment_
    extends LoginByPasswordFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById returns null whenever
     * it is null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during creation go to this fragment's own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Must run before the previous notifier is restored below, or this fragment's notifier
        // never calls onViewChanged.
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            rootView = inflater.inflate(R.layout.fragment_login_bypassword_new, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Superclass teardown runs while the fields still reference the old views. Clearing them
        // afterwards releases the destroyed tree until onViewChanged rebinds them.
        super.onDestroyView();
        rootView = null;
        loginBackTv = null;
        titlePageTagTv = null;
        loginPageLabelTv = null;
        loginRegister = null;
        loginpageTeleLogo = null;
        loginpagePasswordLogo = null;
        loginEditAccount = null;
        loginEditPassword = null;
        loginForgetPasswordIcon = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after super.onViewCreated returns, so the superclass sees unbound
        // fields there.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loginBackTv = ((TextView) hasViews.internalFindViewById(R.id.login_back_tv));
        titlePageTagTv = ((TextView) hasViews.internalFindViewById(R.id.title_page_tag_tv));
        loginPageLabelTv = ((TextView) hasViews.internalFindViewById(R.id.login_page_label_tv));
        loginRegister = ((TextView) hasViews.internalFindViewById(R.id.login_register));
        loginpageTeleLogo = ((TextView) hasViews.internalFindViewById(R.id.loginpage_tele_logo));
        loginpagePasswordLogo = ((TextView) hasViews.internalFindViewById(R.id.loginpage_password_logo));
        // The cast must match the widget class in the layout. This one is the basetool
        // IconEditText, not com.fenralia.haofang.widget.IconEditText.
        loginEditAccount = ((IconEditText) hasViews.internalFindViewById(R.id.login_edit_account));
        // A missing id yields null, which the null checks below turn into a skipped listener. A
        // view of a class other than the cast throws ClassCastException.
        loginEditPassword = ((EyeIconEditText) hasViews.internalFindViewById(R.id.login_edit_password));
        loginForgetPasswordIcon = ((TextView) hasViews.internalFindViewById(R.id.login_forget_password_icon));
        // The four views below only need click listeners and stay local, so onDestroyView has
        // nothing to clear for them.
        View view_login_forget_password = hasViews.internalFindViewById(R.id.login_forget_password);
        View view_login_btn_confirm = hasViews.internalFindViewById(R.id.login_btn_confirm);
        View view_tv_wechat_login = hasViews.internalFindViewById(R.id.tv_wechat_login);
        View view_login_one_bill_pass = hasViews.internalFindViewById(R.id.login_one_bill_pass);
        // Each listener is set only if its view exists, and each handler runs between the trace
        // engine's enter and exit calls.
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
        if (view_login_forget_password!= null) {
            (view_login_forget_password).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onForgetPasswordClick();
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
        if (view_tv_wechat_login!= null) {
            (view_tv_wechat_login).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onWechatLoginClick();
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
        // Runs after all fields are bound. Any click listener it sets on these views replaces the
        // one attached above.
        setUpListeners();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public LoginByPasswordFragment build() {
            // Builds this subclass, not the superclass, so view binding takes place, and hands it
            // the builder's args bundle.
            LoginByPasswordFragment_ fragment_ = new LoginByPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
