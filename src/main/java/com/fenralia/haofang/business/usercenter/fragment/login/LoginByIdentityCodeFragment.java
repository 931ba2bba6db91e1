/*
 * Runs the SMS-code login screen. The user enters a mobile number, asks for a one-time code by
 * text (request type 201) or by voice (type 301), and then submits the number and code to the
 * login API. A successful login goes to OneBillStatusManager together with oneBillHandler, whose
 * callback stores the user, reports analytics, and then either opens the set-password step or
 * finishes the activity. The field mobile is set only by validatePhoneInput, and both code
 * requests send that field, so validation must run right before each request. Two one-second
 * countdowns drive the send button and the voice link: countdownSeconds blocks repeat SMS
 * requests, and voiceCodePending lets a voice request stop the SMS countdown. A "more login types"
 * sheet offers face, voice and WeChat login after checking which ones the number supports.
 */
package com.fenralia.haofang.business.usercenter.fragment.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.CustomTextWatcher;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.voicedetect.VoiceRecognizeBean;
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
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.HFBottomSheetUtil;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.IconFontView;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

/**
 * The host must be a LoginActivity, which is also a BaseActivity, because many methods cast
 * getActivity() to those types without checking.
 */
@Instrumented
public class LoginByIdentityCodeFragment extends BaseFragment implements View.OnClickListener {

    private final int initialMode = 0;

    private IconEditText accountEdit;
    private IconEditText codeEdit;
    private TextView backView;
    private TextView sendCodeView;
    private IconFontView accountClearIcon, codeClearIcon;
    /**
     * Holds the last server failure message from either code request; showErrorToast reads it, so
     * it must be set just before that call.
     */
    private String errorMessage;
    /**
     * Holds the number last accepted by validatePhoneInput, with spaces removed; the SMS and voice
     * code requests send this value, not the current field text.
     */
    private String mobile;
    /**
     * Seconds left on the SMS resend countdown, written only by updateSendCodeState;
     * requestSmsCode sends a new code only when this is 0.
     */
    private int countdownSeconds;
    /**
     * Copied from LoginActivity in setupInputViews; after a login that needs no new password, it
     * decides whether to open city selection or the main screen.
     */
    private boolean cityRequired;
    private boolean prefillMobile;
    /**
     * Set to true when a voice code is requested; a running SMS countdown sees it on its next tick
     * and stops. updateSendCodeState and updateVoiceCodeState(0) clear it.
     */
    private boolean voiceCodePending = false;
    private TextView voiceCodeView;
    /**
     * Callback passed to OneBillStatusManager.checkLoginStatus after a successful login; only
     * onLoginFinished does any work in this fragment.
     */
    OneBillBusinessHandler oneBillHandler =new OneBillBusinessHandler(){

        @Override
        public void onLoginFinishedInActivity(BaseActivity context, UserInfo result) {

        }

        @Override
        public void onLoginFinished(UserInfo result) {
            // Returns early when there is no result, no activity, or an activity that is no longer
            // effective, so none of the steps below touch a host that is gone.
            if (result == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            BaseActivity ctx = (BaseActivity) getActivity();
            if (ctx == null || !ctx.isActivityEffective()) return;

            // 保存用户信息
            UserOperateUtils.saveUserInfo(result, getActivity());
            //人脸识别
            UserOperateUtils.saveFaceDetectionInfo(result, getActivity());
            // 通知更新用户信息
            app.setUserInfo(result);

            // Tells the caller that started LoginActivity for a result that login succeeded.
            ctx.setResult(Activity.RESULT_OK);
            HfPushMessageReceiver.pushServerDeal(app, true);

            // 埋点
            HaofangStatisProxy.onEvent(ctx, "Personal_sign_success", "Personal_sign_success");
            HaofangStatisProxy.onEvent(ctx, "PA:Personal_sign_success", "Personal_sign_success");
            HaofangStatisProxy.reportLogin(ctx, result.getiUserID(), result.getsMobile());

            ctx.showToast(getString(R.string.login_success));
            // Closes the loading dialog that loginToServer2 opened.
            ctx.closeLoadingProgress();

            // A value of 0 opens the set-password fragment and leaves the activity open; only the
            // other branch navigates and calls onUiFinish.
            if (result.getiIsSetLoginPassword() == 0) {
                ((LoginActivity) ctx).showSetPasswordFragment();
            } else {
                if (cityRequired) {
                    // Only when cityRequired is true: a stored city code id equal to -1000 opens
                    // the city picker, and any other value opens the main screen.
                    if (-1000 == SpProxy.getCityCodeId(getActivity())) {
                        ARouter.getInstance().build("/view/commonSelectCity").navigation(getActivity());
                    } else {
                        ARouter.getInstance().build("/view/commonMain").navigation(getActivity());
                    }
                }
                // Ends the login UI after any navigation above, including when cityRequired is
                // false and nothing was opened.
                ctx.onUiFinish();
            }
        }
    };

    public LoginByIdentityCodeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the view from BaseFragment when it provides one; otherwise inflates this screen's
        // layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_login_by_identity_code_news, container, false);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backView = (TextView) view.findViewById(R.id.login_back_tv);
        accountEdit = (IconEditText) view.findViewById(R.id.login_edit_account);//存储用户手机号
        codeEdit = (IconEditText) view.findViewById(R.id.login_idenfy_code_et);//存储验证码
        sendCodeView = (TextView) view.findViewById(R.id.hft_send_identifyCode);
        voiceCodeView = (TextView) view.findViewById(R.id.login_by_identity_code_voice_txt);//语音方式接收
        accountClearIcon = (IconFontView) view.findViewById(R.id.icon_delete);
        codeClearIcon = (IconFontView) view.findViewById(R.id.icon_delete_code);
        // All of these ids send their clicks to this fragment's onClick.
        view.findViewById(R.id.login_by_identity_code_voice_txt).setOnClickListener(this);
        view.findViewById(R.id.pingan_hf_protocol_tv_new).setOnClickListener(this);

        view.findViewById(R.id.pingan_yzt_protocol_tv_new).setOnClickListener(this);

        view.findViewById(R.id.login_back_tv).setOnClickListener(this);
        view.findViewById(R.id.login_btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.icon_delete).setOnClickListener(this);
        view.findViewById(R.id.icon_delete_code).setOnClickListener(this);
        view.findViewById(R.id.hft_send_identifyCode).setOnClickListener(this);
        view.findViewById(R.id.login_by_code_more_type).setOnClickListener(this);//更多登陆方式
        view.findViewById(R.id.pw_login_txet).setOnClickListener(this);

        // The focus listeners are attached before setupInputViews moves focus to the account
        // field.
        bindFocusListeners();
        setupInputViews();
    }

    void setupInputViews() {
        // Both flags are read from the host each time the view is created.
        cityRequired = ((LoginActivity) getActivity()).isUseXBack();//返回没选城市时，跳转到选择城市界面
        prefillMobile = ((LoginActivity) getActivity()).isIdentityVerified();
        IconFontUtil.setIconTextColorSize(getActivity(), "#828282", 24, backView, R.string.string_ic_delete);
        // Each field gets a watcher linked to the shared send button and to that field's own clear
        // icon; the boolean argument differs between the account field and the code field.
        accountEdit.setTextWatcher(new CustomTextWatcher(accountEdit.getEditext(), true, sendCodeView, accountClearIcon));
        codeEdit.setTextWatcher(new CustomTextWatcher(codeEdit.getEditext(), false, sendCodeView, codeClearIcon));
        accountEdit.getEditext().requestFocus();
        // When the host reports identity verified, the field is filled with the number stored
        // under face_detection_mobile; otherwise it is cleared.
        accountEdit.setText(prefillMobile ? SharedPreferencesHelper.getInstance(mContext).getString("face_detection_mobile") : "");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**埋点*/
        HaofangStatisProxy.onEvent(getActivity(), "Personal_sign", "Personal_sign");
        // Both show events fire each time the fragment is created, before super.onCreate runs.
        HaofangStatisProxy.onEvent("PA:SHOW_LOGIN_OTP");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The host is notified after the base resume work is done.
        super.onResume();
        ((LoginActivity) getActivity()).onFragmentResumed();
    }

    /**
     * @说明 获取验证码
     */
    void requestSmsCode() {
        /**埋点*/
        HaofangStatisProxy.onEvent(getActivity(), "PA:CLICK_DXYZ", "");

        // Spaces are removed before checking; on success validatePhoneInput also copies the
        // stripped number into the field mobile, which requestAuthCode sends.
        String mobile = accountEdit.getText().replaceAll(" ", "");
        if (TextUtils.isEmpty(mobile) || !validatePhoneInput(mobile)) {
            return;
        }
        // The button's current text, such as the running countdown label, is shown as the toast
        // when a code is still cooling down.
        String retryText = sendCodeView.getText().toString().trim();
        // A value of 0 means no countdown is running. For example, 37 seconds after a send,
        // countdownSeconds is 22, so a tap only shows the toast.
        if (countdownSeconds == 0) {
            ((BaseActivity) getActivity()).showLoadingProgress();
            requestAuthCode();
        } else {
            Toast.makeText(getActivity(), retryText, Toast.LENGTH_SHORT).show();
        }
    }

    void requestAuthCode() {
        // Sends type 201 for the number held in mobile. The voice dialog sends 301. The request
        // runs on an io thread, results arrive on the main thread, and the subscription is bound
        // through the host's bindLifecycle.
        RetrofitExt.create(UserCenterApi.class).getAuthCodeNew(mobile, 201)
                .map(new GeneralResponseFunc<AuthCode>())//response -> 网络请求后数据处理
                .subscribeOn(Schedulers.io())//创建新线程进行请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程显示
                .as(mContext.<AuthCode>bindLifecycle())
                .subscribe(new GeneralSubscriber<AuthCode>() {
                    @Override
                    public void handleServerSuccess(AuthCode response) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        // Sets the 60 state right away, which also shows the wait toast.
                        // startCountdown(59) then counts from 59 down to 0 at one-second steps, so
                        // the label goes 60, 59, ... 0 with no gap.
                        updateSendCodeState(60);
                        startCountdown(59);
                        if (codeEdit != null) {
                            codeEdit.requestFocus();
                        }
                        mContext.closeLoadingProgress();
                    }


                    @Override
                    public void handleServerFailure(Throwable e, int code, String message) {
                        super.handleServerFailure(e, code, message);
                        // Stored so that showErrorToast can display it.
                        errorMessage = message;
                        showErrorToast();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        super.handleDefaultFailure(e, message);
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        // Closes the loading dialog only if it is still showing.
                        if (((BaseActivity) getActivity()).isLoadingProgressShowing()) {
                            mContext.closeLoadingProgress();
                        }
                    }
                });
    }

    void startCountdown(int seconds) {
        // interval emits 0 after the first second, and take(seconds + 1) lets ticks 0 through
        // seconds pass. With 59 the label reads 59, 58, ... 0, and then onComplete resets to 0
        // once more.
        Flowable.interval(1L, TimeUnit.SECONDS).take((long) (seconds + 1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlowableSubscriber<Long>() {
            private Subscription subscription;

            @Override
            public void onSubscribe(Subscription subscription) {
                this.subscription = subscription;
                // A FlowableSubscriber receives nothing until it makes a request, so this asks for
                // every tick.
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(Long tick) {
                // Stops early when the fragment is detached or a voice code was requested;
                // updateSendCodeState(0) restores the send button and clears voiceCodePending
                // before the subscription is cancelled.
                if (!isAdded() || voiceCodePending) {
                    updateSendCodeState(0);
                    subscription.cancel();
                    return;
                }
                updateSendCodeState((int) (seconds - tick));
            }

            @Override
            public void onError(Throwable t) {
                // Both end paths, error and completion, leave the send button in its ready state.
                updateSendCodeState(0);
            }

            @Override
            public void onComplete() {
                updateSendCodeState(0);
            }
        });
    }

    void startVoiceCountdown(int seconds) {
        // With 60 this takes 61 ticks and shows 60 down to 0. Unlike the SMS countdown, it ignores
        // voiceCodePending and stops early only when the fragment is detached.
        Flowable.interval(1L, TimeUnit.SECONDS).take((long) (seconds + 1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlowableSubscriber<Long>() {
            private Subscription subscription;

            @Override
            public void onSubscribe(Subscription subscription) {
                this.subscription = subscription;
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(Long tick) {
                if (!isAdded()) {
                    updateVoiceCodeState(0);
                    subscription.cancel();
                    return;
                }
                updateVoiceCodeState((int) (seconds - tick));
            }

            @Override
            public void onError(Throwable t) {
                updateVoiceCodeState(0);
            }

            @Override
            public void onComplete() {
                updateVoiceCodeState(0);
            }
        });
    }

    void updateVoiceCodeState(int seconds) {
        // Detached fragments are skipped because getResources and getString need a host.
        if (!isAdded()) return;
        // While the voice wait runs, both the voice link and the send button are grey and not
        // clickable, so no other code can be requested. countdownSeconds is not changed here.
        if (seconds > 0) {
            String voiceCodeTxt = getResources().getString(R.string.timer_delay_retry, seconds);
            voiceCodeView.setText(voiceCodeTxt);
            voiceCodeView.setClickable(false);
            voiceCodeView.setTextColor(Color.parseColor("#999999"));
            sendCodeView.setText(getString(R.string.retry));
            sendCodeView.setTextColor(Color.parseColor("#bfbfbf"));
            sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_round_button_frame_nomal));
            sendCodeView.setClickable(false);
        } else {
            // At 0 both controls become clickable again, and voiceCodePending is cleared, ending
            // the pending state that showVoiceCodeDialog set.
            voiceCodeView.setText(getString(R.string.retry_to_get_sms_sound));
            voiceCodeView.setClickable(true);
            voiceCodeView.setTextColor(Color.parseColor("#0077ff"));
            sendCodeView.setClickable(true);
            sendCodeView.setText(getString(R.string.retry));
            sendCodeView.setTextColor(Color.parseColor("#ff4400"));
            sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_round_button_frame));
            voiceCodePending = false;
        }
    }

    /**
     * TargetApi 16 covers View.setBackground. countdownSeconds is written before the isAdded
     * check, so the resend check in requestSmsCode follows the countdown even when the view update
     * is skipped.
     */
    @TargetApi(16)
    void updateSendCodeState(int seconds) {
        countdownSeconds = seconds;
        // Only the success handler in requestAuthCode passes 60, because the countdown starts at
        // 59, so the wait toast appears once per sent code.
        if (seconds == 60) {
            showToast(getString(R.string.wait_for_sms_send));

        }
        if (!isAdded()) return;
        // The button's look changes here but its clickability does not; repeated taps during the
        // countdown are held off by countdownSeconds.
        if (seconds > 0) {
            String sendCodeTxt = getResources().getString(R.string.timer_delay, seconds);
            sendCodeView.setText(sendCodeTxt);
            sendCodeView.setTextColor(Color.parseColor("#bfbfbf"));
            sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_round_button_frame_nomal));//获取验证码按钮样式(未点击)
        } else {
            sendCodeView.setText(getResources().getString(R.string.retry));
            sendCodeView.setTextColor(Color.parseColor("#ff4400"));
            sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_round_button_frame));//获取验证码按钮样式(可点击)
        }
        // Every call, including each countdown tick, clears voiceCodePending and resets the voice
        // link to visible, with its default text and blue colour.
        voiceCodePending = false;
        voiceCodeView.setVisibility(View.VISIBLE);
        voiceCodeView.setText(getString(R.string.sms_send_noway));
        voiceCodeView.setTextColor(Color.parseColor("#0077ff"));
    }

    void showVoiceCodeDialog() {
        // Shows a confirmation dialog; only its positive listener requests the voice code.
        mContext.createWarningDialog(
                getString(R.string.get_sound_sms),
                getString(R.string.sms_for_sound_type_to_send),
                getString(R.string.receive),
                getString(R.string.cancel),
                true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads and checks the field again when the user confirms, which also
                        // refreshes the field mobile that the request below sends.
                        String currentMobile = accountEdit.getText().replaceAll(" ", "");
                        if (TextUtils.isEmpty(currentMobile) || !validatePhoneInput(currentMobile)) {
                            return;
                        }
                        ((BaseActivity) getActivity()).showLoadingProgress();
                        // Set before the request, so a running SMS countdown stops on its next
                        // tick. If the request fails, the flag stays set until a later
                        // updateSendCodeState or updateVoiceCodeState(0) clears it.
                        voiceCodePending = true;
                        // Uses the mobile field, which only validatePhoneInput sets on success.
                        // The number now in the field is validated above, so this is that number.
                        RetrofitExt.create(UserCenterApi.class).getAuthCodeNew(mobile, 301)
                                .map(new GeneralResponseFunc<AuthCode>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(mContext.<AuthCode>bindLifecycle())
                                .subscribe(new GeneralSubscriber<AuthCode>() {
                                    @Override
                                    public void handleServerSuccess(AuthCode response) {
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            return;
                                        }
                                        // The 60-second voice countdown also locks the send button
                                        // until it ends.
                                        startVoiceCountdown(60);
                                        mContext.closeLoadingProgress();
                                    }


                                    @Override
                                    public void handleServerFailure(Throwable e, int code, String message) {
                                        super.handleServerFailure(e, code, message);
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            return;
                                        }
                                        // Same error path as the SMS request: store the message,
                                        // then show it.
                                        errorMessage = message;
                                        showErrorToast();
                                    }

                                    @Override
                                    public void handleDefaultFailure(Throwable e, String message) {
                                        super.handleDefaultFailure(e, message);
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            return;
                                        }
                                        if (((BaseActivity) getActivity()).isLoadingProgressShowing()) {
                                            mContext.closeLoadingProgress();
                                        }
                                    }
                                });
                    }
                },
                null);
    }

    void showErrorToast() {
        // Skips the toast when the host is missing or already finished.
        if (getActivity() == null || ((BaseActivity) getActivity()).isActivityFinished((BaseActivity) getActivity()))
            return;
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    void submitLogin() {
        // Checked with validateLoginInput, which uses isChinesePhoneNumber, rather than
        // validatePhoneInput, so the field mobile is not changed by a login attempt.
        String mobile = accountEdit.getText().replaceAll(" ", "");
        String code = codeEdit.getText();
        if (validateLoginInput(mobile, code)) {
            loginToServer2(mobile, code);
        }
    }

    void loginToServer2(final String mobile, String code) {
        // The loading dialog opens only when the host is effective. handleServerSuccess does not
        // close it; oneBillHandler.onLoginFinished or handleLoginFailure does.
        if (isActivityEffective()) {
            mContext.showLoadingProgress(R.string.login_logining);
        }
        // Sends the number, the code, an empty string and "0". Unlike the code requests, the
        // subscription is bound through this fragment's bindLifecycle, not the host's.
        RetrofitExt.create(UserCenterApi.class)
                .userLoginByIdentifyCode(mobile, code, "", "0")//接口
                .map(new GeneralResponseFunc<ResultData<UserInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<ResultData<UserInfo>>bindLifecycle())
                .subscribe(new GeneralSubscriber<ResultData<UserInfo>>() {
                    @Override
                    public void handleServerSuccess(ResultData<UserInfo> rst) {
                        // A null wrapper, a gone host or a null UserInfo ends the handler without
                        // any further step.
                        if (rst != null) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            /**网络请求数据分析--发送数据*/
                            HaofangStatisProxy.onEvent(getActivity(), "PA:SJDL_SUCC", "");

                            DevUtil.v("DevTag", "loginToServer()");

                            UserInfo userInfo = rst.getResult();
                            if (null != userInfo) {
                                // Reports the outcome: true when getIsRegister() is 1, then the
                                // user id, "0", "ok", nickname and mobile. After that the user
                                // goes to OneBillStatusManager with oneBillHandler, which
                                // completes the login.
                                mContext.asySparta(userInfo.getIsRegister() == 1,
                                        userInfo.getiUserID() + "",
                                        "0",
                                        "ok",
                                        userInfo.getsNickname(),
                                        userInfo.getsMobile(),
                                        "5",
                                        "2");
                                /**一账通*/
                                OneBillStatusManager.getInstance().checkLoginStatus((BaseActivity) getActivity(), userInfo, oneBillHandler);
                            }

                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        super.handleDefaultFailure(e, message);
                        // Nothing is reported or shown once the host is gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        // The failure report sends "1" and the error's message, with an empty user
                        // id and the number as typed, and the same last two values as the success
                        // report.
                        mContext.asySparta(
                                false,
                                "",
                                "1",
                                e.getMessage(),
                                "",
                                mobile,
                                "5",
                                "2");
                        // Closes the loading dialog, reports the login with user id 0, and shows
                        // the server message in a dialog when there is one.
                        handleLoginFailure(mobile, message);

                        /**网络请求数据分析--发送数据*/
                        HaofangStatisProxy.onEvent(getActivity(), "PA:SJDL_ERR", e.getMessage());
                    }
                });
    }


    private boolean validateLoginInput(String mobile, String code) {
        // Stops at the first problem: a bad number moves focus to the account field, otherwise an
        // empty code moves focus to the code field, so each attempt shows at most one toast.
        if (!ValidateUtil.isChinesePhoneNumber(mobile)) {
            showToast(getString(R.string.login_account_format_erro));
            accountEdit.getEditext().requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.login_password_format_null));
            codeEdit.getEditext().requestFocus();
            return false;
        }
        return true;
    }

    private boolean validatePhoneInput(String mobile) {
        // On success the stripped number is stored in the field mobile as a side effect, and both
        // code requests depend on this. On failure mobile keeps its previous value.
        if (!ValidateUtil.isValidPhoneNumber(mobile)) {
            showToast(getString(R.string.login_account_format_erro));
            accountEdit.getEditext().requestFocus();
            return false;
        }
        this.mobile = mobile;
        return true;
    }

    private void handleLoginFailure(String mobile, String message) {
        // Closes the loading dialog only when the host is still effective.
        if (isActivityEffective()) {
            mContext.closeLoadingProgress();
        }

        HaofangStatisProxy.reportLogin(getActivity(), 0, mobile);
        // An empty or null message shows no dialog.
        if (!TextUtils.isEmpty(message)) {
            ((BaseActivity) getActivity()).showWaringDialog(message, null);
        }
    }

    @Override
    public void showLoading() {
        // Does nothing when the fragment is not attached.
        if (null != getActivity()) {
            ((BaseActivity) getActivity()).showLoadingProgress();
        }
    }

    @Override
    public void closeLoading() {
        // Does nothing when the fragment is not attached.
        if (null != getActivity()) {
            ((BaseActivity) getActivity()).closeLoadingProgress();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is recorded before the switch runs.
        CrashTrail.getInstance().onClickEventEnter(v, LoginByIdentityCodeFragment.class);
        switch (v.getId()) {
            case R.id.hft_send_identifyCode:
                /**埋点*/
                HaofangStatisProxy.onEvent(getActivity(), "PA:CLICK_DXYZ", "");
                // Logs the typed text trimmed only at both ends, so inner spaces remain.
                HaofangStatisProxy.onEvent("PA:CLICK_LOGIN_OTP_GET_SMS", "PHONE", accountEdit.getText().trim());
                requestSmsCode();
                break;
            case R.id.icon_delete:
                // Clearing the number also turns the send button grey, without changing whether it
                // can be clicked.
                accountEdit.setText("");//账号
                sendCodeView.setTextColor(Color.parseColor("#bfbfbf"));
                sendCodeView.setBackground(getResources().getDrawable(R.drawable.shape_round_button_frame_nomal));
                break;

            case R.id.icon_delete_code:
                codeEdit.setText("");//验证码
                break;

            // The host decides what the back action does.
            case R.id.login_back_tv://直接返回主页面
                ((LoginActivity) getActivity()).handleBackPress();
                break;

            case R.id.login_btn_confirm:
                HaofangStatisProxy.onEvent(getActivity(), "PA:CLICK_SJDL", "");
                HaofangStatisProxy.onEvent("PA:CLICK_LOGIN_OTP_LOGIN");
                submitLogin();
                break;

            case R.id.login_by_code_more_type:
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_MORELOGINTYPE", "");
                onMoreLoginTypeClicked();
                break;

            case R.id.login_by_identity_code_voice_txt:
                showVoiceCodeDialog();
                break;

            case R.id.login_register:
                ((LoginActivity) getActivity()).showPasswordFragment();
                break;

            case R.id.pingan_hf_protocol_tv_new:
                // Both agreement links open the same route and differ only in the
                // key_from_which_activity value.
                ARouter.getInstance().build("/view/is_webview_info").withString("key_from_which_activity", "from_mian_ze_sheng_ming").navigation();
                break;

            case R.id.pingan_yzt_protocol_tv_new:
                /**埋点*/
                HaofangStatisProxy.onEvent("PA:CLICK_LOGIN_OTP_YZT_AGREEMN");
                ARouter.getInstance().build("/view/is_webview_info").withString("key_from_which_activity", "from_otp_login_page").navigation();
                break;

            case R.id.pw_login_txet:
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_PWDLOGIN", "");
                // The click event is logged before this check, so it is counted even when the host
                // is finishing.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                (((LoginActivity) getActivity())).showPasswordFragment();
                break;

            default:
                break;
        }
    }

    public void bindFocusListeners() {
        codeEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Entering the code field hides the account clear icon, and the analytics event
                // fires only when that icon was visible.
                if (hasFocus && accountClearIcon.getVisibility() == View.VISIBLE) {
                    if (accountClearIcon.getVisibility() == View.VISIBLE) {
                        accountClearIcon.setVisibility(View.GONE);
                    }
                    HaofangStatisProxy.onEvent("PA:CLICK_LOGIN_OTP_SMS");
                }
                // Runs on both gaining and losing focus: a non-empty code shows its clear icon,
                // and nothing in this listener hides it.
                if (codeEdit.getText().length() > 0) {
                    codeClearIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        accountEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Entering the account field hides the code clear icon and logs the event every
                // time.
                if (hasFocus) {
                    if (codeClearIcon.getVisibility() == View.VISIBLE) {
                        codeClearIcon.setVisibility(View.GONE);
                    }
                    HaofangStatisProxy.onEvent("PA:CLICK_LOGIN_OTP_PHONE");
                }
                // Runs on both gaining and losing focus: a non-empty number shows its clear icon.
                if (accountEdit.getText().length() > 0) {
                    accountClearIcon.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    public void onMoreLoginTypeClicked() {
        // An empty or invalid number, which also shows a format toast, opens the sheet with only
        // WeChat. A valid number is stored in mobile and checked for other login types.
        if (TextUtils.isEmpty(accountEdit.getText()) || !validatePhoneInput(accountEdit.getText().replaceAll(" ", ""))) {
            showLoginTypeSheet(false, false);
            return;
        }
        checkLoginMethods(accountEdit.getText().replaceAll(" ", ""));
    }

    /**
     * Starts the host's user-status check, then combines the face and voice lookups for the same
     * number into one result.
     */
    void checkLoginMethods(String username) {
        ((LoginActivity) getActivity()).checkUserStatus(username);
        // zip waits for both the face and voice lookups. An error from either one opens the
        // sheet with only the WeChat option.
        Flowable.zip(((LoginActivity) getActivity()).requestFaceDetection(username),
                ((LoginActivity) getActivity()).requestVoiceRecognize(username),
                new BiFunction<FaceDetectBean, VoiceRecognizeBean, SwitchStatus>() {//rxjava

                    @Override
                    public SwitchStatus apply(FaceDetectBean faceDetectBean, VoiceRecognizeBean voiceRecognizeBean) {
                        // Pairs the two lookup results so one consumer can decide both options.
                        final SwitchStatus switchStatus = new SwitchStatus();
                        switchStatus.faceDetectBean = faceDetectBean;
                        switchStatus.voiceRecognizeBean = voiceRecognizeBean;
                        return switchStatus;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SwitchStatus>() {
            @Override
            public void accept(SwitchStatus switchStatus) throws Exception {
                // Each option is offered only when its bean is present and its status is 1;
                // otherwise the sheet leaves that option out.
                boolean isSupportFace = switchStatus.faceDetectBean != null && switchStatus.faceDetectBean.getiStatus() == 1;
                boolean isSupportVoice = switchStatus.voiceRecognizeBean != null && switchStatus.voiceRecognizeBean.getiStatus() == 1;
                showLoginTypeSheet(isSupportFace, isSupportVoice);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error path skips the sheet once the fragment is detached.
                if (!isAdded()) return;
                showLoginTypeSheet(false, false);
            }
        });
    }

    private void showLoginTypeSheet(boolean isSupportFace, boolean isSupportVoice) {
        // LinkedHashMap keeps insertion order: face, then voice, then WeChat, which is always
        // added.
        LinkedHashMap<String, View.OnClickListener> map = new LinkedHashMap<>();
        if (isSupportFace) {
            map.put(getString(R.string.uc_face_login), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LoginByIdentityCodeFragment.class);
                    // Reads and checks the field again at tap time, because the number may have
                    // been edited after the sheet opened; a valid number is also stored in mobile.
                    if (getActivity() == null || getActivity().isFinishing() || TextUtils.isEmpty(accountEdit.getText()) || !validatePhoneInput(accountEdit.getText().replaceAll(" ", "")))
                        return;
                    HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_FACELOGIN", "");
                    ((LoginActivity) getActivity()).startFaceDetect(accountEdit.getText().replaceAll(" ", ""));

                }
            });
        }

        if (isSupportVoice) {
            map.put(getString(R.string.voice_recognize_switch_login), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LoginByIdentityCodeFragment.class);
                    // This event is logged before validation, unlike the face option, which logs
                    // only after the number passes.
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_VOICELOGIN", "TYPE", "1");

                    if (getActivity() == null || getActivity().isFinishing() || TextUtils.isEmpty(accountEdit.getText()) || !validatePhoneInput(accountEdit.getText().replaceAll(" ", "")))
                        return;
                    ((LoginActivity) getActivity()).startVoiceRecognize(accountEdit.getText().replaceAll(" ", ""));
                }
            });

        }
        map.put(getString(R.string.wechat_quick_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginByIdentityCodeFragment.class);
                HaofangStatisProxy.onEvent(getActivity(), "PA:CLICK_WXDL", "");

                ((LoginActivity) getActivity()).startWeChatBind();
            }
        });
        // Builds and shows the bottom sheet from the map's labels and listeners.
        HFBottomSheetUtil.createTextDialog(mContext, "", true, map).show();
    }

    /**
     * Holds one combined zip result; the enclosing fragment reads its private fields directly.
     */
    public class SwitchStatus {
        private FaceDetectBean faceDetectBean;
        private VoiceRecognizeBean voiceRecognizeBean;
    }
}
