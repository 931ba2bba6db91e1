/*
 * Drives a two-step phone registration screen. After the layout is bound, step 0 shows the
 * auth-code fragment in the container and step 1 shows the registration fragment. Each fragment is
 * built once and cached in a sparse array keyed by step number. registerUser reads the mobile
 * number back from the cached step-0 fragment and sends it, with the auth code and password,
 * through the user API. On a returned user it saves that user, puts it on the app, sets RESULT_OK
 * and calls onUiFinish. currentFragment is shared state, so each switch detaches the previous
 * fragment before the next is attached.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.uc.UserOperateUtils;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@NBSInstrumented
@EActivity(R.layout.activity_register)
public class RegisterUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound before initViews runs, which writes to both views, so neither may be used earlier.
     */
    @ViewById(R.id.rgister_page_label_tv)
    TextView pageLabel;
    @ViewById(R.id.rgister_back_tv)
    TextView backButton;

    /**
     * Set in initViews; replaceFragment depends on it, so no step can be shown before the views
     * are bound.
     */
    private FragmentManager fragmentManager;
    /**
     * Maps step number to fragment. registerUser and showNextStep both read key 0 and cast it, so
     * key 0 must hold the GetAuthCodeFragment_ instance.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    /**
     * Null until the first switch; replaceFragment uses it to choose between the first-show path
     * and the detach/attach path.
     */
    private Fragment currentFragment = null;


    @Click(R.id.rgister_login)
    void onSignClick() {

        DevUtil.v("login", this.getClass().getName());
        // The sign-in tap is recorded before leaving for the login screen.
        HaofangStatisProxy.onEvent(this, "Personal_regist_sign", "Personal_regist_sign");
        jumpToLoginActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The visit event is sent before super.onCreate, so it is recorded before the layout is
        // set.
        HaofangStatisProxy.onEvent(this, "Personal_regist", "Personal_regist_visit");
        super.onCreate(savedInstanceState);


    }

    @AfterViews
    void initViews() {

        fragmentManager = getSupportFragmentManager();

        //设置注册页面字体图标
        IconfontUtil.setIcon(this, backButton, new Icon[]{HaofangIcon.IC_BACK});
        backButton.setOnClickListener(this);
        pageLabel.setText(R.string.login_register);
        // Starts at the auth-code step. For example, showStep(0) builds a GetAuthCodeFragment_,
        // caches it at key 0 and places it in the container.
        showStep(0);
    }

    /**
     * 切换界面
     */
    public void showStep(int step) {
        // A step's fragment is built on first show and cached for reuse.
        if (fragments != null) {
            // 设置Fragment
            Fragment nextFragment = fragments.get(step);

            // Only steps 0 and 1 have a fragment type; a cache miss builds one of them.
            if (nextFragment == null) {

                switch (step) {
                    case 0:
                        nextFragment = new GetAuthCodeFragment_();
                        break;

                    case 1:
                        nextFragment = new RegisterFragment_();
                        break;

                }
                fragments.put(step, nextFragment);
            }

            showInContainer(nextFragment);
        }
    }


    private void showInContainer(Fragment fragment) {
        replaceFragment(R.id.rgister_contain, fragment);
    }

    /**
     * With a current fragment, one transaction detaches it, replaces the container contents with
     * the target and attaches the target. A cached fragment shown again, for example going back
     * from step 1 to step 0, is therefore reattached. commitAllowingStateLoss lets the switch
     * proceed after the activity state is saved, but that change is then absent from the saved
     * state.
     */
    public void replaceFragment(int containerViewId, Fragment targetFragment) {
        if (null != currentFragment) {
            // 如果有当前的fragment
            fragmentManager.beginTransaction().detach(currentFragment)
                    .replace(containerViewId, targetFragment).attach(targetFragment).commitAllowingStateLoss();
        } else {
            // 首次
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerViewId, targetFragment);
            transaction.commitAllowingStateLoss();
        }
        // Updated once the commit is queued rather than when it runs, so the next call detaches
        // this fragment.
        currentFragment = targetFragment;
    }


    /**
     * Asks the step-0 fragment to request a captcha with argument 1, creating and caching that
     * fragment if it was never shown. It does not change the step on screen.
     */
    public void showNextStep() {
        Fragment fragment = fragments.get(0);
        if (fragment == null) {
            fragment = new GetAuthCodeFragment_();
            fragments.put(0, fragment);
        }
        ((GetAuthCodeFragment_) fragment).requestCaptcha(1);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the back button is handled; other ids fall through between the trace enter and exit
        // calls.
        switch (v.getId()) {
            case R.id.rgister_back_tv:
                onBackPressed();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    @Override
    protected void onResume() {
        // Finishes the screen when invadiateUserInfo returns true for the app's current user info;
        // super.onResume still runs afterwards.
        if(invadiateUserInfo(app.getUserInfo())) {
            finish();
        }
        super.onResume();
    }

    void registerUser(final String pwd,String authCode) {
        // The loading dialog opened here is closed by onFinal, whether the request succeeds or
        // fails.
        showLoadingProgress(R.string.register_ing, getClass().getName());
        // Depends on the step-0 fragment being cached at key 0, which initViews ensures through
        // showStep(0).
        final String mobile = ((GetAuthCodeFragment_) fragments.get(0)).getMobile();
        app.getUserApi().userRegister(mobile, authCode, pwd, new PaJsonResponseCallback<ResultData<UserInfo>>() {
            @Override
            public void onSuccess(int i, String s, ResultData<UserInfo> userInfoResultData, PaHttpResponse paHttpResponse) {
                handleRegisterResult(i,s, userInfoResultData, paHttpResponse);
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                // A finishing activity gets neither the report nor a dialog. The register report
                // here carries user id 0, and an empty message shows no dialog.
                if (!isActivityFinished(RegisterUserActivity.this)) {

                    HaofangStatisProxy.reportRegister(RegisterUserActivity.this, 0, mobile);
                    if (!TextUtils.isEmpty(s)) {
                        showWaringDialog(s, null);
                    }
                }
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }


            public void handleRegisterResult(int i, String errorMsg, ResultData<UserInfo> resultData, PaHttpResponse response) {
                DevUtil.v("JaneDoe", "register()");
                // A null result or a finished activity ends handling with no feedback. A result
                // whose user is null also shows nothing.
                if (resultData == null || isActivityFinished(RegisterUserActivity.this)) {
                    return;
                }

                UserInfo userInfo = resultData.getResult();
                if (userInfo != null) {
                    // The user is saved, set on the app and RESULT_OK is set before onUiFinish is
                    // called, so the result is in place when the screen ends.
                    UserOperateUtils.saveUserInfo(userInfo, RegisterUserActivity.this);
                    app.setUserInfo(userInfo);
                    setResult(RESULT_OK);
                    HaofangStatisProxy.onEvent(RegisterUserActivity.this,
                            "Personal_regist_success",
                            "Personal_regist_success");
                    HaofangStatisProxy.reportRegister(RegisterUserActivity.this, userInfo.getiUserID(), userInfo.getsMobile());
                    onUiFinish();
                    showToast("注册成功！");
                }


            }
        });
    }


    @Override
    protected void onDestroy() {
        // 结束请求任务
        BackgroundExecutor.cancelAll("RegisterUserActivity", true);
        // Background tasks under the id "RegisterUserActivity" are cancelled before the base
        // teardown.
        super.onDestroy();
    }
}
