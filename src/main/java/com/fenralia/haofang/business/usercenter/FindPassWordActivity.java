/*
 * Runs a two-step password flow for either recovering (from = 1) or changing (from = 2) a
 * password. showFragment swaps the container between a code fragment at index 0 and a new-password
 * fragment at index 1. Each is cached, so a step keeps its instance. resetPassword sends a find or
 * a modify request based on fromType. On success it sends the user to the login screen, and the
 * modify path first clears the stored user.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.uc.UserOperateUtils;
import com.fenralia.haofang.widget.ToastCommom;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * 用于找回密码  验证手机号短信验证码
 */
@NBSInstrumented
@EActivity(R.layout.activity_find_pasd)
public class FindPassWordActivity extends BaseActivity implements View.OnClickListener{

    @ViewById(R.id.fpw_back_tv)
    TextView backTv;
    @ViewById(R.id.fpw_page_label_tv)
    TextView pageLabelTv;

    /**
     * Keyed by step index. Reuse keeps fragment 0 alive, so getAuthCode and resetPassword can
     * still read its getMobile value after the view switches to step 1.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private int fromType;   //1：找回密码， 2：修改密码

    @AfterViews
    void setupViews(){
        IconfontUtil.setIcon(this, backTv, new Icon[]{HaofangIcon.IC_BACK});
        backTv.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // A value other than 1 or 2 leaves the default label, makes getStep return 0, and makes
        // resetPassword send no request.
        fromType = bundle.getInt("from");

        if (fromType == 1) {    //找回密码
            pageLabelTv.setText(R.string.find_passwd_label);
        } else if (fromType == 2) {     //修改密码
            pageLabelTv.setText(R.string.uif_modify_password);
        }

        showFragment(0);
    }

    /**
     * The first request for an index creates and caches the fragment. Later requests reuse it, so
     * going back to step 0 keeps the same instance.
     */
    public void showFragment(int index) {
        Fragment f = fragments.get(index);
        if (f == null) {
            switch (index){
                case 0:
                    f = new GetAuthCodeFragment_();
                    break;
                case 1:
                    f = new FindPasswdWithAuthCodeFragment_();
                    break;
            }
            fragments.put(index, f);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.find_password_contain, f);
        // Lets the swap commit even after state has been saved, at the cost that this change can
        // be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Example: fromType 1 gives 3 and fromType 2 gives 2. Any other value keeps the initial 0.
     */
    public int getStep() {
        int step = 0;
        if (fromType == 1) {    //找回密码
            step = 3;
        } else if (fromType == 2) {     //修改密码
            step = 2;
        }
        return step;
    }

    /**
     * Depends on the cached instance at index 0, which setupViews creates by calling
     * showFragment(0).
     */
    public String getAuthCode()  {
        return ((GetAuthCodeFragment_) fragments.get(0)).getMobile();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click handling for tracing. Exit must run after the
        // switch even when no case matches.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.fpw_back_tv:
                onBackPressed();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        // Cancels background tasks registered under the "resetpasswd" id and interrupts any that
        // are running, so none outlive the activity.
        BackgroundExecutor.cancelAll("resetpasswd", true);
        super.onDestroy();
    }

    void resetPassword(String pwd, String rePwd) {
        showLoadingProgress(R.string.mdf_ing, this.getClass().getName());
        UserInfo userInfo = app.getUserInfo();

        if (fromType == 1) {    //找回密码
            // The first argument to userFindPasswd comes from the cached step-0 fragment through
            // getMobile.
            String authCode = ((GetAuthCodeFragment_) fragments.get(0)).getMobile();
            DevUtil.v("JaneDoe", "ResetPasswd()");
            app.getUserApi().userFindPasswd(authCode, pwd, rePwd, new PaJsonResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String responseString, Object object, PaHttpResponse response) {
                    onResetResponse(statusCode, responseString, (BaseBean)object, response);
                }

                public void onResetResponse(int statusCode, String responseString, BaseBean ret, PaHttpResponse response) {
                    DevUtil.v("login", this.getClass().getName());
                    onResetSuccess();
                }

                @Override
                public void onFailure(int code, String content, PaHttpException error) {
                    showWaringDialog(content, null);
                }

                @Override
                public void onFinal() {
                    // onFinal closes the progress whether the request succeeded or failed.
                    super.onFinal();
                    closeLoadingProgress();
                }
            });
        } else if (fromType == 2) {     //修改密码
            if (userInfo != null) {
                DevUtil.v("JaneDoe", "ModifyPasswd()");
                app.getUserApi().userModifyPasswd(userInfo.getiUserID(), pwd, rePwd, userInfo.getsToken(), new PaJsonResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, String responseString, Object object, PaHttpResponse response) {
                        onModifyResponse(statusCode, responseString, (BaseBean)object, response);
                    }

                    public void onModifyResponse(int statusCode, String responseString, BaseBean ret, PaHttpResponse response) {
                        // The stored user and the in-memory userInfo are cleared before the jump
                        // to login, so the user must log in again with the new password.
                        UserOperateUtils.clearUserInfo(FindPassWordActivity.this);
                        app.setUserInfo(null);
                        jumpToLoginActivity();
                        showToast("您已成功修改密码，请重新登录");
                        onUiFinish();
                    }

                    @Override
                    public void onFailure(int code, String content, PaHttpException error) {
                        showWaringDialog(content, null);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        closeLoadingProgress();
                    }
                });
            } else {
                jumpToLoginActivity();
            }
        }
        // True exactly when no request was sent, so no onFinal will close the progress. Example:
        // fromType 2 with userInfo null jumps to login, and the progress is closed here.
        if (fromType != 1 && (fromType != 2 || userInfo == null)) {
            closeLoadingProgress();
        }
    }

    /**
     * Marked to run on the UI thread, because the success callback that calls it may not be on the
     * main thread.
     */
    @UiThread
    void onResetSuccess() {
        ToastCommom.getInstance().showToast(this, "设置密码成功，请重新登录");

        // The Handler is created on the main thread. The 1200 ms delay keeps the toast visible
        // before the screen jumps to login and finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToLoginActivity();
                onUiFinish();
            }
        }, 1200L);
    }
}
