package com.fenralia.haofang.business.usercenter.fragment.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.CustomTextWatcher;
import com.norronia.android.library.util.ValidateUtil;
import com.norronia.android.library.widget.IconEditText;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.message.HfPushMessageReceiver;
import com.fenralia.haofang.business.onebill.OneBillBusinessHandler;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.LoginActivity;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.EyeIconEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 密码登录。视图与点击由 LoginByPasswordFragment_ 绑定，宿主必须是 LoginActivity。
 */
@Instrumented
public class LoginByPasswordFragment extends BaseFragment {

    TextView loginBackTv;
    TextView titlePageTagTv;
    TextView loginPageLabelTv;
    TextView loginRegister;
    TextView loginpageTeleLogo;
    TextView loginpagePasswordLogo;
    IconEditText loginEditAccount;
    EyeIconEditText loginEditPassword;
    TextView loginForgetPasswordIcon;

    OneBillBusinessHandler oneBillHandler = new OneBillBusinessHandler() {

        @Override
        public void onLoginFinishedInActivity(BaseActivity context, UserInfo result) {

        }

        @Override
        public void onLoginFinished(UserInfo result) {
            if (result == null || getActivity() == null) {
                return;
            }
            BaseActivity ctx = (BaseActivity) getActivity();
            if (!ctx.isActivityEffective()) return;

            // 保存用户信息
            UserOperateUtils.saveUserInfo(result, ctx);
            UserOperateUtils.saveFaceDetectionInfo(result, ctx);
            // 通知更新用户信息
            app.setUserInfo(result);
            ctx.setResult(Activity.RESULT_OK);
            HfPushMessageReceiver.pushServerDeal(app, true);

            // 埋点
            HaofangStatisProxy.onEvent(ctx, "PA:Personal_sign_success", "Personal_sign_success");
            HaofangStatisProxy.reportLogin(ctx, result.getiUserID(), result.getsMobile());

            ctx.showToast(getString(R.string.login_success));
            ctx.closeLoadingProgress();

            // 返回没选城市时，跳转到选择城市界面
            if (((LoginActivity) ctx).isUseXBack()) {
                if (-1000 == SpProxy.getCityCodeId(ctx)) {
                    ARouter.getInstance().build("/view/commonSelectCity").navigation(ctx);
                } else {
                    ARouter.getInstance().build("/view/commonMain").navigation(ctx);
                }
            }
            ctx.onUiFinish();
        }
    };

    /**
     * 视图绑定后调用：返回图标、输入框格式化，身份已验证时带出手机号
     */
    void setUpListeners() {
        IconFontUtil.setIconTextColorSize(getActivity(), "#828282", 24, loginBackTv, R.string.string_ic_delete);
        loginEditAccount.setTextWatcher(new CustomTextWatcher(loginEditAccount.getEditext(), true));
        loginEditPassword.setTextWatcher(new CustomTextWatcher(loginEditPassword.getEditext(), false));
        if (((LoginActivity) getActivity()).isIdentityVerified()) {
            loginEditAccount.setText(SharedPreferencesHelper.getInstance(getActivity()).getString("face_detection_mobile"));
        }
        loginEditAccount.getEditext().requestFocus();
    }

    void onBackClick() {
        ((LoginActivity) getActivity()).handleBackPress();
    }

    void onForgetPasswordClick() {
        HaofangStatisProxy.onEvent(getActivity(), "PA:CLICK_WJMM", "");
        ARouter.getInstance().build("/view/userCenterForgetPw").navigation(getActivity());
    }

    void onRegisterClick() {
        // 验证码登录即注册
        ((LoginActivity) getActivity()).showIdentityCodeFragment();
    }

    void onWechatLoginClick() {
        HaofangStatisProxy.onEvent(getActivity(), "PA:CLICK_WXDL", "");
        ((LoginActivity) getActivity()).startWeChatBind();
    }

    /**
     * 一账通登录网页，登录后经 BindAccountRequestService 到一账通绑定页
     */
    void onOneBillPassClick() {
        ARouter.getInstance().build("/view/webview")
                .withString("title", getString(R.string.one_bill_login))
                .withString("_url", HaofangApi.getInstance().getYztLoginURL())
                .navigation();
    }

    void onConfirmClick() {
        HaofangStatisProxy.onEvent(getActivity(), "PA:CLICK_MMDL", "");
        String mobile = loginEditAccount.getText().replaceAll(" ", "");
        String password = loginEditPassword.getText().trim();
        if (validateLoginInput(mobile, password)) {
            loginToServer(mobile, password);
        }
    }

    /**
     * 手机号格式错误或密码为空时提示并拒绝登录
     */
    private boolean validateLoginInput(String mobile, String password) {
        if (!ValidateUtil.isChinesePhoneNumber(mobile)) {
            showToast(getString(R.string.login_account_format_erro));
            loginEditAccount.getEditext().requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_password_format_null));
            loginEditPassword.getEditext().requestFocus();
            return false;
        }
        return true;
    }

    void loginToServer(final String mobile, String password) {
        final BaseActivity ctx = (BaseActivity) getActivity();
        ctx.showLoadingProgress(R.string.login_logining);
        new LoginModel(app).userLogin(mobile, password, ctx.getSpartaBlackBox())
                .map(new GeneralResponseFunc<ResultData<UserInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<ResultData<UserInfo>>bindLifecycle())
                .subscribe(new GeneralSubscriber<ResultData<UserInfo>>() {
                    @Override
                    public void handleServerSuccess(ResultData<UserInfo> rst) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        UserInfo userInfo = rst == null ? null : rst.getResult();
                        if (userInfo == null) {
                            ctx.closeLoadingProgress();
                            return;
                        }
                        HaofangStatisProxy.onEvent(getActivity(), "PA:MMDL_SUCC", "");
                        /**一账通*/
                        OneBillStatusManager.getInstance().checkLoginStatus(ctx, userInfo, oneBillHandler);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        super.handleDefaultFailure(e, message);
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        ctx.closeLoadingProgress();
                        HaofangStatisProxy.reportLogin(getActivity(), 0, mobile);
                        HaofangStatisProxy.onEvent(getActivity(), "PA:MMDL_ERR", e.getMessage());
                        if (!TextUtils.isEmpty(message)) {
                            ctx.showWaringDialog(message, null);
                        }
                    }
                });
    }
}
