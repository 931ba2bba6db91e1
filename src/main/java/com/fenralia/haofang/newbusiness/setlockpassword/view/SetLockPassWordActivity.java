/*
 * First step of setting the lock password: the user re-enters a password in an eye-toggle field
 * and taps next to have the server verify it. The user info parcelable read from the launching
 * intent is kept only to hand on to the reset-password screen. A verify that returns data opens
 * the "/apartment/setPassword2" route, which the second-step activity's generated subclass is
 * registered for. Failures show the server message as a toast. A static reference to the live
 * instance is kept from view setup until destroy.
 */
package com.fenralia.haofang.newbusiness.setlockpassword.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.rent.VerifyTokenEntity;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.business.haofangbao.HfbCommonActivity_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setlock_password1)
@NBSInstrumented
public class SetLockPassWordActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.act_lock_edit_pay_password)
    LockEyeIconEditText passwordEditText;
    @ViewById(R.id.tv_toolbar_back)
    TextView backButton;
    @ViewById(R.id.tv_toolbar_lock_tittle)
    TextView titleText;
    @ViewById(R.id.tv_toolbar_lock_next)
    TextView nextButton;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Points at the most recently set-up instance; onDestroy clears it only if it still points at
     * itself, so an older instance being torn down cannot wipe a newer one.
     */
    public static SetLockPassWordActivity instance;


    /**
     * Stays null when the launching intent has no "current_user_hfb" extra, and is then put into
     * the reset screen's bundle as null.
     */
    private HFBInfo userInfo;

    @AfterViews
    void setupViews() {
        instance = this;
        // The eye edit text sets no icon until its first tap, so the closed-eye icon matching its
        // initial masked state is set here.
        IconfontUtil.setIcon(app, passwordEditText.getRightIcon(), HaofangIcon.ICON_CLOSE_EYE);
        IconfontUtil.addIcon(mContext, backButton, HaofangIcon.IC_BACK);
        titleText.setText(R.string.nbs_setpassword_lock);
        // 25 dp is converted to pixels for the screen density before it is used as right padding,
        // so the icon inset looks the same on all densities.
        passwordEditText.setRightIconPadding(0, 0, UIUtil.dip2px(mContext, 25), 0);
        Intent intent = getIntent();
        intent.getStringExtra("hfb_fragment_flag");
        Bundle extras = intent.getExtras();
        // Without this check a launch with no extras would fail on the null bundle.
        if (extras != null && extras.containsKey("current_user_hfb")) {
            userInfo = extras.getParcelable("current_user_hfb");
        }
        bindClickListeners();

    }

    private void bindClickListeners() {
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Click(R.id.act_lock_passWord_help)
    void showHelp() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
        InnerBrowserActivity.start(this, getString(R.string.ananzu_lock_help), ApiInit.ZHINENG_LOCK_INFOMATION, 1);
    }

    @Click(R.id.act_lock_reset_pwd)
    void onResetPasswordClick() {
        startResetPayPasswordActivity();
    }

    /**
     * With REUSE propagation, a call already on the UI thread runs at once and calls from other
     * threads are posted to it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void startResetPayPasswordActivity() {
        Intent intentToResetPassword = new Intent(this, HfbCommonActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("current_user_hfb", userInfo);
        // The flag is sent as the enum's string form under the same "hfb_fragment_flag" key this
        // screen reads from its own intent.
        intentToResetPassword.putExtra("hfb_fragment_flag", BaseHfbActivity.FragmentFlag.RESET_PAY_PASSWORD_GET_AUTHDCODE.toString());
        intentToResetPassword.putExtras(bundle);
        startActivity(intentToResetPassword);
    }

    void verifyPassword() {
        showLoadingProgress();
        // The typed text is passed through ApiUtil.passWdEncode and sent with the user id; the
        // progress shown just above is closed in onFinal.
        HaofangApi.getInstance().getVerifyToken(app.getUserId(), ApiUtil.passWdEncode(passwordEditText.getText().toString()), new PaJsonResponseCallback<VerifyTokenEntity.DataEntity>() {
            @Override
            public void onSuccess(int i, String s, VerifyTokenEntity.DataEntity dataEntity, PaHttpResponse paHttpResponse) {
                // A success with null data neither advances nor shows a message, so the user stays
                // on this screen.
                if (dataEntity != null) {
                    ARouter.getInstance().build("/apartment/setPassword2").navigation(SetLockPassWordActivity.this);
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                showToast(s);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks from any other view fall through the switch and do nothing besides the trace
        // calls.
        switch (v.getId()) {
            case R.id.tv_toolbar_lock_next:
                verifyPassword();
                break;
            case R.id.tv_toolbar_back:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
