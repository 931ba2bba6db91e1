/*
 * Runs the first step of a password reset. It shows the account's mobile number masked, sends a
 * verification code by text or by voice call, and runs countdowns that lock the send buttons. It
 * then checks the typed code with the server before asking the host FindPassWordActivity to show
 * the next step. On creation it also asks the server for two Yzt account flags, which pick that
 * next step. The host's getMode value chooses the flow type sent with each request. The last flow
 * type used for sending is reused when the code is checked.
 */
package com.fenralia.haofang.business.usercenter.setpassword;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.CustomTextWatcher;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.authen.YztAccountCheckBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconEditText;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

@Instrumented
public class SetPwFirstFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private String mobile;
    /**
     * Mode read from the host activity; only 0 and 1 map to a flow type, and any other value
     * leaves flowType as it was.
     */
    private int smsType;
    private TextView telText, getCodeText, nextText, voiceText, protocolText;
    private IconEditText codeEditText;
    /**
     * Filled only by a successful checkYztAccount reply; until then both stay false, so a verified
     * code leads to the second step.
     */
    private boolean upgrade, syncPwd;
    private UserInfoModel userModel;
    /**
     * countdown holds the seconds last shown on the text-code button, and a text request is only
     * sent while it is 0. flowType is the number last sent with a code request and is reused by
     * submitCode; before any request it is 0.
     */
    private int countdown, flowType;
    /**
     * Set when a voice code is requested; the text countdown checks it on each tick and stops, and
     * updateCountdown and the end of the voice countdown clear it.
     */
    private boolean voiceRequested = false;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Views are looked up, then data is loaded, then listeners are bound; initData writes to
        // telText and codeEditText, so initViews must run first.
        rootView = inflater.inflate(R.layout.fragment_get_auth_code, container, false);
        initViews();
        initData();
        bindListeners();
        return rootView;
    }

    private void initViews() {
        userModel = new UserInfoModel();
        telText = (TextView) rootView.findViewById(R.id.set_pw_code_tel);
        getCodeText = (TextView) rootView.findViewById(R.id.set_pw_code_get_tv);
        nextText = (TextView) rootView.findViewById(R.id.set_pw_commit_next);
        voiceText = (TextView) rootView.findViewById(R.id.set_pw_voice_txt);
        codeEditText = (IconEditText) rootView.findViewById(R.id.set_pw_edit_code);
        protocolText = (TextView) rootView.findViewById(R.id.pingan_yzt_protocol_tv_new);
    }

    private void initData() {
        HaofangStatisProxy.onEvent("PA:SHOW_CHANGE_PASS_OTP");
        // The mobile number is read once here and used for every send, verify and account-check
        // request.
        mobile = app.getUserInfo().getsMobile();
        // Casts the host to FindPassWordActivity, so this fragment only works inside that
        // activity.
        smsType = ((FindPassWordActivity) getActivity()).getMode();
        telText.setText(maskPhone(app.getUserInfo().getsMobile()));
        // Logs a statistics event each time the code field gains focus.
        codeEditText.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_OTP_SMS");
                }
            }
        });
        // Runs in the background; its reply only sets upgrade and syncPwd, which submitCode reads
        // later.
        checkYztAccount(mobile);
    }

    /**
     * Returns the flow type of the last code request, not smsType, so verification uses the same
     * type as the code that was sent, text or voice.
     */
    private int getSmsType() {
        return flowType;
    }

    private void bindListeners() {
        codeEditText.setTextWatcher(new CustomTextWatcher(codeEditText.getEditext()));
        getCodeText.setOnClickListener(this);
        voiceText.setOnClickListener(this);
        nextText.setOnClickListener(this);
        protocolText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.set_pw_code_get_tv:
                requestSmsCode();
                break;
            case R.id.set_pw_commit_next:
                submitCode();
                break;
            case R.id.set_pw_voice_txt:
                showVoiceDialog();
                break;
            case R.id.pingan_yzt_protocol_tv_new:
                HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_OTP_YZT_AGREEMN");
                // Opens the agreement page through ARouter; the two string extras tell the target
                // which page it came from.
                ARouter.getInstance().build("/view/is_webview_info")
                        .withString("key_from_which_activity", "from_change_pw_page")
                        .withString("from_which", "from_change_send_code_page")
                        .navigation();
                break;

        }
    }

    void requestSmsCode() {
        // A nonzero countdown means the text timer is still running, so taps during it send
        // nothing.
        if (countdown == 0) {
            ((BaseActivity) getActivity()).showLoadingProgress();
            HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_OTP_GET_SMS", "PHONE", mobile);
            sendAuthCode();
        }
    }

    void sendAuthCode() {
        // smsType 0 sends flow type 3 and 1 sends 2; the voice path uses 313 and 314 for the same
        // modes.
        if (smsType == 0) {
            flowType = 3;
        } else if (smsType == 1) {
            flowType = 2;
        }
        // The request runs on the io scheduler and its results come back on the main thread,
        // because the handlers change views.
        userModel.getAuthCodeNew(mobile, flowType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mContext.<AuthCode>bindLifecycle())
                .subscribe(new GeneralSubscriber<AuthCode>() {
                    @Override
                    public void handleServerSuccess(AuthCode data) {
                        handleSendSuccess(data);
                    }

                    public void handleSendSuccess(AuthCode data) {
                        // The countdown only starts while the host is alive, but the loading
                        // dialog is closed either way.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // Shows 60 at once and raises the wait toast; the timer then counts on
                            // from 59.
                            updateCountdown(60);
                            startCountdown(60);
                        }
                        mContext.closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            mContext.closeLoadingProgress();
                            showToast(msg);
                        }
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void updateCountdown(int seconds) {
        // Recorded before the isAdded check, so the send gate in requestSmsCode follows the timer
        // even while the view is detached.
        countdown = seconds;
        if (seconds == 60) {
            showToast(getString(R.string.wait_for_sms_send));
        }
        // getResources and getString need the fragment attached, so every view change is skipped
        // once it is detached.
        if (isAdded()) {
            if (seconds > 0) {
                String text = getResources().getString(R.string.timer_delay, seconds);
                getCodeText.setText(text);
                getCodeText.setTextColor(Color.parseColor("#bfbfbf"));
                getCodeText.setBackground(getResources().getDrawable(R.drawable.shape_round_button_frame_nomal));
            } else {
                getCodeText.setText(getResources().getString(R.string.retry));
                getCodeText.setTextColor(Color.parseColor("#ff4400"));
                getCodeText.setBackground(getResources().getDrawable(R.drawable.shape_round_button_frame));
            }
            // Every call, tick or reset, clears voiceRequested and puts back the voice link text,
            // so a voice request stops the text timer at the next tick only.
            voiceRequested = false;
            voiceText.setVisibility(View.VISIBLE);
            voiceText.setText(getString(R.string.sms_send_noway));
            voiceText.setTextColor(Color.parseColor("#0077ff"));
        }
    }

    void startCountdown(final int seconds) {
        // take(seconds) yields ticks 0 to seconds-1, so a 60-second run emits 60 ticks ending on
        // 0, and onComplete then sets the retry state again.
        Flowable.interval(1, TimeUnit.SECONDS).take(seconds).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Long>() {
                    private Subscription subscription;

                    @Override
                    public void onNext(Long aLong) {
                        handleTick(aLong);
                    }

                    @Override
                    public void onSubscribe(final Subscription s) {
                        subscription = s;
                        // Requests unbounded demand so the interval never has ticks refused for
                        // lack of demand; the subscription is kept so handleTick can cancel.
                        s.request(Long.MAX_VALUE);
                    }

                    public void handleTick(Long current) {
                        // A detached fragment or a pending voice request ends the timer early;
                        // updateCountdown(0) sets countdown to 0, so a new text request is
                        // allowed.
                        if (!isAdded() || voiceRequested) {
                            updateCountdown(0);
                            subscription.cancel();
                            return;
                        }
                        // Seconds left is the start value minus the tick value minus one, since the
                        // start value was already shown. For example, tick 15 of a 60-second run shows 44.
                        updateCountdown((int) (seconds - current - 1));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error or a normal end both leave the button in its retry state with
                        // countdown 0.
                        updateCountdown(0);
                    }

                    @Override
                    public void onComplete() {
                        updateCountdown(0);
                    }
                });
    }

    /**
     * Asks for confirmation first; the voice request is only sent from the dialog's positive
     * button.
     */
    void showVoiceDialog() {
        ((BaseActivity) getActivity()).createWarningDialog(getString(R.string.get_sound_sms), getString(R.string.sms_for_sound_type_to_send), getString(R.string.receive), getString(R.string.cancel), true, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (smsType == 0) {
                    flowType = 313;
                } else if (smsType == 1) {
                    flowType = 314;
                }
                ((BaseActivity) getActivity()).showLoadingProgress();
                // Set before the request is sent, so a running text countdown stops at its next
                // tick whatever the reply.
                voiceRequested = true;
                userModel.getAuthCodeNew(mobile, flowType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(mContext.<AuthCode>bindLifecycle())
                        .subscribe(new GeneralSubscriber<AuthCode>() {
                            @Override
                            public void handleServerSuccess(AuthCode data) {
                                handleSendSuccess(data);
                            }

                            public void handleSendSuccess(AuthCode data) {
                                // The voice countdown only starts on success and while the host is
                                // alive; the loading dialog closes either way.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    startVoiceCountdown(60);
                                }
                                mContext.closeLoadingProgress();
                            }

                            @Override
                            public void handleDefaultFailure(Throwable e, String msg) {
                                super.handleDefaultFailure(e, msg);
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    mContext.closeLoadingProgress();
                                    showToast(msg);
                                }
                            }
                        });
            }
        }, null);
    }

    void startVoiceCountdown(final int seconds) {
        // take(seconds + 1) yields ticks 0 to seconds, so the display runs from 60 down to 0
        // inclusive: tick 0 shows 60 and tick 60 shows 0.
        Flowable.interval(1, TimeUnit.SECONDS).take(seconds + 1).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Long>() {
                    private Subscription subscription;

                    @Override
                    public void onNext(Long aLong) {
                        handleTick(aLong);
                    }

                    @Override
                    public void onSubscribe(final Subscription s) {
                        subscription = s;
                        s.request(Long.MAX_VALUE);
                    }

                    public void handleTick(Long current) {
                        // Once detached the timer is cancelled; the reset call then changes no
                        // views, since updateVoiceCountdown checks isAdded.
                        if (!isAdded()) {
                            updateVoiceCountdown(0);
                            subscription.cancel();
                            return;
                        }
                        updateVoiceCountdown((int) (seconds - current));
                    }

                    @Override
                    public void onError(Throwable t) {
                        updateVoiceCountdown(0);
                    }

                    @Override
                    public void onComplete() {
                        updateVoiceCountdown(0);
                    }
                });
    }

    /**
     * While seconds is above 0 both the voice link and the text button are made unclickable, so no
     * code of either kind can be requested; at 0 both are enabled again and voiceRequested is
     * cleared. The countdown field is not touched here.
     */
    void updateVoiceCountdown(int seconds) {
        if (isAdded()) {
            if (seconds > 0) {
                String text = getResources().getString(R.string.timer_delay_retry, seconds);
                voiceText.setText(text);
                voiceText.setClickable(false);
                voiceText.setTextColor(Color.parseColor("#999999"));

                getCodeText.setText(getString(R.string.retry));
                getCodeText.setTextColor(Color.parseColor("#bfbfbf"));
                getCodeText.setBackgroundResource(R.drawable.shape_round_button_frame_nomal);
                getCodeText.setClickable(false);
            } else {
                voiceText.setText(getString(R.string.retry_to_get_sms_sound));
                voiceText.setClickable(true);
                voiceText.setTextColor(Color.parseColor("#0077ff"));

                getCodeText.setClickable(true);
                getCodeText.setText(getString(R.string.retry));
                getCodeText.setTextColor(Color.parseColor("#ff4400"));
                getCodeText.setBackgroundResource(R.drawable.shape_round_button_frame);
                voiceRequested = false;
            }
        }
    }

    /**
     * The trimmed code is stored on the host as its token before the server check, then sent with
     * the mobile number and the last flow type. An empty code shows a toast and closes the loading
     * dialog without any request.
     */
    void submitCode() {
        HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_OTP_NEXT");
        ((BaseActivity) getActivity()).showLoadingProgress();
        if (isActivityEffective()) {
            ((BaseActivity) getActivity()).showLoadingProgress(R.string.login_logining);
        }
        if (TextUtils.isEmpty(codeEditText.getText().trim())) {
            showToast(getResources().getString(R.string.login_indentify_code_format_null));
            ((BaseActivity) getActivity()).closeLoadingProgress();
        } else {
            ((FindPassWordActivity) getActivity()).setToken(codeEditText.getText().trim());
            userModel.checkAuthCodeNew(mobile, getSmsType(), codeEditText.getText().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(this.<GeneralEntity<BaseBean>>bindLifecycle())
                    .subscribe(new GeneralSubscriber<GeneralEntity<BaseBean>>() {
                        @Override
                        public void handleServerSuccess(GeneralEntity<BaseBean> data) {
                            handleVerifySuccess(data);
                        }

                        public void handleVerifySuccess(GeneralEntity<BaseBean> data) {
                            mContext.closeLoadingProgress();
                            // A reply can arrive here with a nonzero code; its message is then
                            // shown and the step does not change.
                            if (data.code == 0) {
                                // Both Yzt flags must be true for the upgrade step; if
                                // checkYztAccount has not answered yet or failed, they are false
                                // and the second step is used.
                                if (upgrade && syncPwd) {
                                    ((FindPassWordActivity) getActivity()).switchToUpgradeStep();
                                } else {
                                    ((FindPassWordActivity) getActivity()).switchToSecondStep();
                                }
                            } else {
                                showToast(data.msg);
                            }
                        }

                        // Server errors close the loading dialog and show the server's message;
                        // other failures only close the dialog.
                        @Override
                        public void handleServerFailure(Throwable e, int errCode, String msg) {
                            super.handleServerFailure(e, errCode, msg);
                            mContext.closeLoadingProgress();
                            showToast(msg);
                        }

                        @Override
                        public void handleDefaultFailure(Throwable e, String msg) {
                            super.handleDefaultFailure(e, msg);
                            mContext.closeLoadingProgress();
                        }
                    });
        }
    }

    // Hides the characters at positions 3 to 6 with asterisks.
    String maskPhone(String phone) {
        // Builds the result one character at a time; for example 12345678901 becomes 123****8901,
        // and a five-character value 12345 becomes 123**.
        String result = "";
        for (int i = 0; i < phone.length(); ++i) {
            if (i >= 3 && i <= 6) {
                char c = phone.charAt(i);
                result += "*";
            } else {
                result += phone.charAt(i);
            }
        }
        return result;
    }

    /**
     * No failure handler is overridden here, so a failed check leaves upgrade and syncPwd as they
     * were.
     */
    void checkYztAccount(String mobile) {
        RetrofitExt.create(UserCenterApi.class).checkTogetherYzt(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new GeneralResponseFunc<YztAccountCheckBean>())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<YztAccountCheckBean>() {
                    @Override
                    public void handleServerSuccess(YztAccountCheckBean data) {
                        handleYztSuccess(data);
                    }

                    public void handleYztSuccess(YztAccountCheckBean yztAccountBean) {
                        syncPwd = yztAccountBean.isSyncPwd();
                        upgrade = yztAccountBean.isUpgrade();
                    }

                });
    }
}
