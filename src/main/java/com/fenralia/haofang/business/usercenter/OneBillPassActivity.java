package com.fenralia.haofang.business.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.OneBillBindEntity;
import com.fenralia.haofang.api.entity.usercenter.OneBillBindInfo;
import com.fenralia.haofang.api.entity.usercenter.OneBillPassBind;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 一账通绑定：一账通网页登录后 BindAccountRequestService 发出 OneBillPassBind，本页用手机号和短信验证码
 * 绑定好房账号，绑定成功即以返回的用户登录。视图由 OneBillPassActivity_ 绑定。
 */
@Instrumented
public class OneBillPassActivity extends BaseActivity implements View.OnClickListener {

    TextView pageLabelTv;
    TextView backTv;
    EditText phoneEdit;
    EditText verificationCodeEdit;
    TextView timerTv;
    Button bindBtn;

    private OneBillPassBind passBind;
    private int countdownSeconds;

    void initViews() {
        pageLabelTv.setText(R.string.one_bill_login);
        IconFontUtil.setIconText(this, backTv, R.string.string_ic_back);
        backTv.setOnClickListener(this);
        timerTv.setOnClickListener(this);
        bindBtn.setOnClickListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    /**
     * 一账通登录返回的绑定信息
     */
    public void onEvent(OneBillPassBind oneBillPassBind) {
        EventBus.getDefault().removeStickyEvent(oneBillPassBind);
        passBind = oneBillPassBind;
        onBindPageShow();
    }

    /**
     * 一账通已有手机号时带出手机号
     */
    void onBindPageShow() {
        if (passBind != null && passBind.isbOutMobileBundle() && !TextUtils.isEmpty(passBind.getsOutMobile())) {
            phoneEdit.setText(passBind.getsOutMobile());
        }
        bindBtn.setEnabled(passBind != null);
    }

    /**
     * 绑定成功，关闭本页
     */
    void onBindPageHide() {
        closeLoadingProgress();
        showToast(getString(R.string.login_success));
        onUiFinish();
    }

    /**
     * 倒计时结束，可以重新获取验证码
     */
    void onBindPageReset() {
        countdownSeconds = 0;
        timerTv.setEnabled(true);
        timerTv.setText(R.string.verification_code_get);
    }

    /**
     * 倒计时中，显示剩余秒数
     */
    void onBindPageRefresh() {
        timerTv.setEnabled(false);
        timerTv.setText(getString(R.string.timer_delay, countdownSeconds));
    }

    @Override
    public void onClick(View v) {
        if (v == backTv) {
            finish();
        } else if (v == timerTv) {
            requestCode();
        } else if (v == bindBtn) {
            bind();
        }
    }

    private void requestCode() {
        final String mobile = phoneEdit.getText().toString().replaceAll(" ", "");
        if (!ValidateUtil.isChinesePhoneNumber(mobile)) {
            showToast(getString(R.string.login_account_format_erro));
            return;
        }
        if (countdownSeconds > 0) {
            return;
        }
        showLoadingProgress();
        RetrofitExt.create(UserCenterApi.class).getAuthCodeNew(mobile, 201)
                .map(new GeneralResponseFunc<AuthCode>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<AuthCode>bindLifecycle())
                .subscribe(new GeneralSubscriber<AuthCode>() {
                    @Override
                    public void handleServerSuccess(AuthCode authCode) {
                        closeLoadingProgress();
                        countdownSeconds = 60;
                        onBindDataLoad();
                        verificationCodeEdit.requestFocus();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        closeLoadingProgress();
                        showToast(message);
                    }
                });
    }

    /**
     * 验证码已发出：后台每秒刷新一次倒计时，结束后恢复获取验证码
     */
    protected void onBindDataLoad() {
        try {
            while (countdownSeconds > 0) {
                onBindPageRefresh();
                Thread.sleep(1000L);
                countdownSeconds--;
            }
        } catch (InterruptedException e) {
            countdownSeconds = 0;
        }
        onBindPageReset();
    }

    private void bind() {
        String mobile = phoneEdit.getText().toString().replaceAll(" ", "");
        String code = verificationCodeEdit.getText().toString().trim();
        if (!ValidateUtil.isChinesePhoneNumber(mobile)) {
            showToast(getString(R.string.login_account_format_erro));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.login_indentify_code_format_null));
            return;
        }
        if (passBind == null) {
            return;
        }
        showLoadingProgress(R.string.login_logining);
        bindHfAccount();
    }

    /**
     * 后台提交绑定，成功后以返回的用户登录
     */
    void bindHfAccount() {
        OneBillBindEntity entity = HaofangApi.getInstance().oneBillBind(
                phoneEdit.getText().toString().replaceAll(" ", ""),
                verificationCodeEdit.getText().toString().trim(),
                passBind.getsOutUserID(), passBind.getsOutMobile(), passBind.getiType(),
                passBind.getsCustomData(), passBind.getSign());
        if (entity != null && entity.isOk() && entity.getData() != null) {
            OneBillBindInfo info = entity.getData();
            UserInfo userInfo = new UserInfo();
            userInfo.setiUserID(info.get_iUserID());
            userInfo.setsToken(info.get_sToken());
            userInfo.setsNickname(info.get_sNickname());
            userInfo.setsMobile(info.get_sMobile());
            userInfo.setsHeadImgURL(info.get_sHeadImgURL());
            userInfo.setSsoTicket(passBind.getSsoTicket());
            userInfo.setSessionSecret(passBind.getSessionSecret());
            userInfo.setMamcId(passBind.getMamcId());
            onUserInfoLoaded(userInfo);
        } else {
            closeLoadingProgress();
            showToast(entity == null ? getString(R.string.serve_suck) : entity.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 保存绑定得到的用户并关闭本页
     */
    void onUserInfoLoaded(UserInfo userInfo) {
        UserOperateUtils.saveUserInfo(userInfo, this);
        app.setUserInfo(userInfo);
        setResult(RESULT_OK);
        onBindPageHide();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
