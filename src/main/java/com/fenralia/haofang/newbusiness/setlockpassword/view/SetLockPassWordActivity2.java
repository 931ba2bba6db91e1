/*
 * Second step of setting the lock password: the user types the new password into a grid input, may
 * toggle its visibility with an eye image, and taps next to submit it. Input shorter than six
 * characters is rejected locally with a toast; otherwise the encoded password is sent and a
 * success opens the "/apartment/setPassword" route. The passwordVisible flag, the grid's
 * visibility and the eye image change together, and a static reference to the live instance is
 * kept from view setup until destroy.
 */
package com.fenralia.haofang.newbusiness.setlockpassword.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.newbusiness.setlockpassword.view.gridpwdview.GridPasswordView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setlock_password2)
@NBSInstrumented
public class SetLockPassWordActivity2 extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.lock_paypwd_password_et)
    GridPasswordView passwordInput;
    @ViewById(R.id.Img_lock_change_pwd)
    ImageView toggleEyeIcon;
    @ViewById(R.id.act_lock_pay_help2)
    TextView helpText;
    @ViewById(R.id.tv_toolbar_back)
    TextView backButton;
    @ViewById(R.id.tv_toolbar_lock_tittle)
    TextView titleText;
    @ViewById(R.id.tv_toolbar_lock_next)
    TextView nextButton;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Mirrors the grid's visibility; setupViews forces the grid hidden and the closed image so all
     * three agree with this initial false.
     */
    private boolean passwordVisible = false;
    /**
     * Set in setupViews and cleared in onDestroy only while it still points at this instance, so a
     * newer instance is never cleared by an older one.
     */
    public static SetLockPassWordActivity2 instance;


    @AfterViews
    void setupViews() {
        instance = this;
        passwordInput.setPasswordVisibility(false);
        toggleEyeIcon.setImageResource(R.drawable.cat_close);
        passwordInput.requestFocus();
        // The inner input view returned by getInputView requests focus after the grid, so it is
        // the last to ask.
        passwordInput.getInputView().requestFocus();

        IconfontUtil.addIcon(mContext, backButton, HaofangIcon.IC_BACK);
        titleText.setText(R.string.nbs_setpassword_lock);
        bindClickListeners();
    }

    private void bindClickListeners() {
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Click(R.id.act_lock_pay_help2)
    void showHelp() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        InnerBrowserActivity.start(this, getString(R.string.ananzu_lock_help), ApiInit.ZHINENG_LOCK_INFOMATION, 1);
    }

    @Click(R.id.Img_lock_change_pwd)
    void togglePasswordVisibility() {
        // Each tap flips all three together; from the start state, a tap shows the password, sets
        // the open image and makes the flag true.
        if (!passwordVisible) {
            passwordInput.setPasswordVisibility(true);
            toggleEyeIcon.setImageResource(R.drawable.cat_open);
            passwordVisible = true;
        } else {
            passwordInput.setPasswordVisibility(false);
            toggleEyeIcon.setImageResource(R.drawable.cat_close);
            passwordVisible = false;
        }
    }

    void submitPassword() {
        // Only a lower bound is checked: five characters shows the toast, while six or more go to
        // the server.
        if (passwordInput.getPassWord().length() < 6) {
            showToast(R.string.nbs_password_lessthan6);
        } else {
            showLoadingProgress();
            // As the first step, this call sends the user id.
            HaofangApi.getInstance().setOpenLockPwd(app.getUserId(), ApiUtil.passWdEncode(passwordInput.getPassWord()), new PaJsonResponseCallback<BaseBean>() {
                @Override
                public void onSuccess(int i, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                    // Success navigates without looking at the returned bean, unlike the first
                    // step, which advances only on non-null data.
                    ARouter.getInstance().build("/apartment/setPassword").navigation(SetLockPassWordActivity2.this);

                }

                @Override
                public void onFailure(int i, String s, PaHttpException e) {
                    // The server message is shown and nothing clears the grid, so the user can
                    // edit the entry and resubmit.
                    showToast(s);
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    // Closes the progress shown before the request, whichever way the request
                    // ended.
                    closeLoadingProgress();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks from any other view fall through and only the trace calls run.
        switch (v.getId()) {
            case R.id.tv_toolbar_lock_next:
                submitPassword();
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
