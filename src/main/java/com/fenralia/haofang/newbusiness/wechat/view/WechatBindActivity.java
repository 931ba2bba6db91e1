/*
 * Screen where a user who signed in with WeChat binds a phone number with an SMS code. It builds a
 * WeChatBindPresenterImpl with itself as the view, and clicks forward the phone number, the code
 * and the injected wechatId to that presenter. The presenter answers through the WeChatBindView
 * callbacks: field errors, loading state, startCountdown once a code is sent, and onBindSuccess,
 * which finishes login and leaves for city selection or the main screen. The countdown and the
 * canSendCode flag together keep the code button locked until the countdown completes.
 */
package com.fenralia.haofang.newbusiness.wechat.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.CustomTextWatcher;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.message.HfPushMessageReceiver;
import com.fenralia.haofang.business.onebill.OneBillBusinessHandler;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.newbusiness.wechat.presenter.WeChatBindPresenter;
import com.fenralia.haofang.newbusiness.wechat.presenter.WeChatBindPresenterImpl;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.component.PaTitleView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <p>微信登录后绑定手机号码</p>
 *
 */
@Route(path = "/view/userCenterBindWechat")
@Instrumented
public class WechatBindActivity extends BaseActivity implements View.OnClickListener, WeChatBindView {

    /**
     * Set from the "sWechatId" intent extra by the matching injector class, and passed unchanged
     * to presenter.bindPhone on commit.
     */
    @Autowired(name = "sWechatId")
    String wechatId;

    private WeChatBindPresenter presenter;

    private IconEditText cellNumberEdit;
    private IconEditText verifyCodeEdit;
    private TextView getCodeButton;
    private Button commitButton;
    private TextView hfProtocolText;
    private TextView ytProtocolText;

    /**
     * Holds the running countdown so onDestroy can dispose it; each startCountdown call replaces
     * it.
     */
    private Disposable countdownDisposable;
    /**
     * Gate for the code button: it becomes false in onCodeSent and true again only in
     * resetCodeButton when the countdown completes.
     */
    private boolean canSendCode = true;

    /**
     * findViews must run before initUi, because initUi attaches watchers and listeners to the
     * views it looks up.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_bind);
        findViews();
        initUi();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override protected void findViews() {
        super.findViews();
        getCodeButton = (TextView) findViewById(R.id.tb_verify_code);
        commitButton = (Button) findViewById(R.id.bt_commit);
        cellNumberEdit = (IconEditText) findViewById(R.id.et_cell_number);
        verifyCodeEdit = (IconEditText) findViewById(R.id.et_verify_code);
        hfProtocolText = (TextView) findViewById(R.id.pingan_hf_protocol_tv_new);
        ytProtocolText = (TextView) findViewById(R.id.pingan_yzt_protocol_tv_new);
    }

    public void initUi() {
        HaofangStatisProxy.onEvent("PA:SHOW_WECHAT_EXTRA");
        // The presenter is created before bindListeners runs, so every click handler has a
        // presenter to call.
        presenter = new WeChatBindPresenterImpl(this);

        cellNumberEdit.setTextWatcher(new CustomTextWatcher(cellNumberEdit.getEditext(), getCodeButton, true));
        verifyCodeEdit.setTextWatcher(new CustomTextWatcher(verifyCodeEdit.getEditext(), getCodeButton, false));

        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);
        initPaTitle(R.string.fixed_info, null, -1);
        // The title's back icon opens the cancel dialog directly, while the hardware back key goes
        // through presenter.handleBack instead.
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View paView) {
                showCancelDialog();
                HaofangStatisProxy.onEvent("PA:CLICK_WECHAT_EXTRA_BACK");
            }

            @Override
            public void onTitleClick(View paView) {
            }

            @Override
            public void onRightClick(View paView) {
            }
        });

        bindListeners();
    }

    private void bindListeners() {
        getCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        hfProtocolText.setOnClickListener(this);
        ytProtocolText.setOnClickListener(this);

        // The two focus listeners only log analytics events, and only when a field gains focus.
        cellNumberEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    HaofangStatisProxy.onEvent("PA:CLICK_WECHAT_EXTRA_PHONE");
                }
            }
        });

        verifyCodeEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    HaofangStatisProxy.onEvent("PA:CLICK_WECHAT_EXTRA_SMS");
                }
            }
        });
    }

    /**
     * The first listener stops the flow with presenter.onDestroy and closes the screen; the second
     * calls presenter.onStop and dismisses the dialog, leaving the user on this screen.
     */
    @Override public void showCancelDialog() {
        showWarningDialog(
                getString(R.string.wechat_login_cancel),
                getString(R.string.wechat_login_cancel_msg),
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        //停止掉微信登录流程
                        presenter.onDestroy();
                        WechatBindActivity.this.finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        presenter.onStop();
                        dialog.dismiss();
                    }
                });
    }

    @Override public void showCellError(String errorWarning) {
        // The field is focused before the error is set, so the message appears on the input the
        // user is taken to.
        cellNumberEdit.getEditext().requestFocus();
        cellNumberEdit.setError(errorWarning);
    }

    @Override public void showCodeError(String errorWarning) {
        verifyCodeEdit.getEditext().requestFocus();
        verifyCodeEdit.setError(errorWarning);
    }

    @Override public void onBindSuccess(UserInfo userInfo) {
        // Login is completed only through the OneBillStatusManager check; all the work happens in
        // onLoginFinished, and the in-activity callback is left empty.
        OneBillStatusManager.getInstance().checkLoginStatus(this, userInfo, new OneBillBusinessHandler() {
            @Override public void onLoginFinished(UserInfo userInfo) {
                // The user info is persisted first, then placed in the app-wide state that later
                // screens read.
                UserOperateUtils.saveUserInfo(userInfo, WechatBindActivity.this);
                app.setUserInfo(userInfo);

                //登录成功后推送服务端处理
                HfPushMessageReceiver.pushServerDeal(app, true);

                HaofangStatisProxy.onEvent(WechatBindActivity.this, "PA:Personal_sign_success", "Personal_sign_success");
                HaofangStatisProxy.reportLogin(WechatBindActivity.this, userInfo.getiUserID(), userInfo.getsMobile());
                //需要选择城市
                if (-1000 == SpProxy.getCityCodeId(WechatBindActivity.this)) {
                    ARouter.getInstance()
                            .build("/view/commonSelectCity")
                            .navigation(WechatBindActivity.this);
                    WechatBindActivity.this.finish();
                } else {
                    ARouter.getInstance()
                            .build("/view/commonMain")
                            .navigation(WechatBindActivity.this);
                    WechatBindActivity.this.finish();
                }
            }

            @Override public void onLoginFinishedInActivity(BaseActivity activity, UserInfo uInfo) {

            }
        });
    }

    @Override public void showLoading() {
        showLoadingProgress();
    }

    @Override public void closeLoading() {
        closeLoadingProgress();
    }

    @Override public void onClick(View v) {
        // Reports the click to the CrashTrail tracker before dispatching on the view id.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tb_verify_code:
                // Clicks are ignored while a countdown runs, which prevents repeat code requests.
                if (canSendCode) {
                    // Analytics receives only the trimmed text, but the presenter gets every space
                    // removed: "138 1234 5678" is sent as "13812345678".
                    HaofangStatisProxy.onEvent("PA:CLICK_WECHAT_EXTRA_GET_SMS",
                            "PHONE", cellNumberEdit.getText().trim());
                    presenter.sendVerifyCode(cellNumberEdit.getText().replaceAll(" ", ""));
                }

                break;
            case R.id.bt_commit:
                HaofangStatisProxy.onEvent("PA:CLICK_WECHAT_EXTRA_FINISH");
                // Spaces are stripped from the phone number only; the verify code is passed
                // exactly as typed.
                presenter.bindPhone(cellNumberEdit.getText().replaceAll(" ", ""), verifyCodeEdit.getText(), wechatId);
                break;
            // Both protocol links open the same web route and differ only in the
            // "key_from_which_activity" value they pass.
            case R.id.pingan_hf_protocol_tv_new:
                ARouter.getInstance()
                        .build("/view/is_webview_info")
                        .withString("key_from_which_activity", "from_mian_ze_sheng_ming")
                        .navigation();
                break;
            case R.id.pingan_yzt_protocol_tv_new:
                ARouter.getInstance()
                        .build("/view/is_webview_info")
                        .withString("key_from_which_activity", "from_wechat_bind_page")
                        .navigation();
                break;
        }
    }

    /**
     * The UI locks before the timer starts. interval(0, 1s).take(59) emits 0 through 58, and map
     * turns these into 59 down to 1. The button therefore shows 59 immediately and 1 at about 58
     * s, then completion calls resetCodeButton; 0 is never shown.
     */
    @Override public void startCountdown() {
        onCodeSent();
        // Results are observed on the main thread because both the per-tick and completion
        // callbacks change views.
        countdownDisposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(59L)
                .map(new Function<Long, Long>() {
                     @Override public Long apply(Long aLong) throws Exception {
                         return 59L - aLong;
                     }
                 })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override public void run() throws Exception {
                        resetCodeButton();
                    }
                })
                .as(this.<Long>bindLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override public void accept(Long aLong) throws Exception {
                        showCountdown(aLong.intValue());
                    }
                });
    }

    /**
     * Runs only from startCountdown, which the presenter calls once sending succeeds, so the
     * success toast is shown here instead of in the click handler.
     */
    private void onCodeSent() {
        this.canSendCode = false;
        showToast(getString(R.string.zf_booking_room_send_code_success));
        getCodeButton.setEnabled(false);
        verifyCodeEdit.requestFocus();
    }

    /**
     * Each tick re-applies the disabled grey style along with the remaining seconds, so the button
     * stays locked even if something re-enabled it between ticks.
     */
    public void showCountdown(final int second) {
        getCodeButton.setText(getResources().getString(R.string.timer_delay, second));
        getCodeButton.setTextColor(Color.parseColor("#bfbfbf"));
        getCodeButton.setBackgroundResource(R.drawable.shape_round_button_frame_nomal);

        getCodeButton.setEnabled(false);
    }

    /**
     * Restores the clickable state and orange style and reopens the canSendCode gate. It is called
     * only when the countdown completes, not when it is disposed.
     */
    public void resetCodeButton() {
        canSendCode = true;
        getCodeButton.setEnabled(true);
        getCodeButton.setTextColor(Color.parseColor("#ff4400"));
        getCodeButton.setBackgroundResource(R.drawable.shape_round_button_frame);
        getCodeButton.setText(getResources().getString(R.string.verification_code_get));
    }

    /**
     * The presenter decides whether the back key is consumed, and its boolean is returned as this
     * method's result; every other key gets the default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return presenter.handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // countdownDisposable stays null if no code was ever sent, so it is disposed only when a
        // countdown was started.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
