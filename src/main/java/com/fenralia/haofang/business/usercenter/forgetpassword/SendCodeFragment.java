/*
 * Runs the SMS-code step of the forgot-password flow. It reads the phone number and three
 * verification flags from the hosting ForgetPassWordActivity, and hands both sending the code and
 * submitting it back to that activity. The canSendCode flag is shared between the click handler
 * and the countdown, so taps on the get-code button are ignored while a countdown runs. The
 * countdown starts only through the public startCountdown; the click handler never starts it. An
 * optional link opens a web page of other verification options, with the phone number attached.
 */
package com.fenralia.haofang.business.usercenter.forgetpassword;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.CustomTextWatcher;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconEditText;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Instrumented
public class SendCodeFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView nextButton, telTextView, moreTypeView;
    private TextView getCodeButton;
    private IconEditText codeEditText;
    /**
     * Copied once from the activity in initVerifyOptions and used only to decide whether
     * moreTypeView is shown.
     */
    private boolean isForeignAccount, canSwitchVerifyType, isEmailVerify;
    private String phone;
    /**
     * Holds the running countdown so that onDestroy can cancel it; stays null until startCountdown
     * is first called.
     */
    private Disposable countdownDisposable;

    // 控制获取验证码button状态
    private boolean canSendCode = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_send_auth_code, container, false);
        // initViews must run first, because initVerifyOptions and setListeners use the views it
        // looks up and would otherwise meet null fields.
        initViews();
        initVerifyOptions();
        setListeners();
        return rootView;
    }

    private void initViews() {
        // The host must be a ForgetPassWordActivity, or this cast throws ClassCastException; every
        // getActivity() cast in this class makes the same assumption.
        phone = ((ForgetPassWordActivity) getActivity()).getPhoneNumber();
        telTextView = rootView.findViewById(R.id.send_code_tel);
        getCodeButton = rootView.findViewById(R.id.send_code_get_tv);
        nextButton = rootView.findViewById(R.id.send_code_commit_next);
        codeEditText = rootView.findViewById(R.id.send_code_edit_code);
        moreTypeView = rootView.findViewById(R.id.send_code_more_type);

        telTextView.setText(((ForgetPassWordActivity)getActivity()).maskPhone(phone));

        codeEditText.requestFocus();
    }

    private void initVerifyOptions() {
        isEmailVerify = ((ForgetPassWordActivity)getActivity()).isSmsStep();
        canSwitchVerifyType = ((ForgetPassWordActivity)getActivity()).isIdentityVerified();
        isForeignAccount = ((ForgetPassWordActivity)getActivity()).isCodeSent();

            // The link is shown only when canSwitchVerifyType is true and both isEmailVerify and
            // isForeignAccount are false; any other combination hides it without keeping its
            // space.
            moreTypeView.setVisibility(canSwitchVerifyType && !isEmailVerify
                        && !isForeignAccount ? View.VISIBLE : View.GONE);
    }

    private void setListeners() {
        codeEditText.setTextWatcher(new CustomTextWatcher(codeEditText.getEditext()));
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        moreTypeView.setOnClickListener(this);
        codeEditText.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The event is logged each time the code field gains focus, including the
                    // focus that initViews requests.
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_CHECK_SMS");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, SendCodeFragment.class);
        switch (view.getId()) {
            case R.id.send_code_get_tv:
                // While a countdown is active, canSendCode is false and the tap does nothing: no
                // event is logged and no request is made.
                if (canSendCode) {
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_CHECK_SMS_GET", "PHONE", phone);
                    ((ForgetPassWordActivity) getActivity()).submitSmsCode(phone, 3);
                }
                break;
            case R.id.send_code_commit_next:
                // Trimming makes a whitespace-only entry count as empty, so it gets the toast
                // instead of a submit. The same trimmed text is stored and then submitted.
                if (checkCodeNotEmpty(codeEditText.getText().trim())) {
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_CHECK_SMS_NEXT");
                    ((ForgetPassWordActivity) getActivity()).setVerifyCode(codeEditText.getText().trim());
                    ((ForgetPassWordActivity) getActivity()).submitIdentity(phone, codeEditText.getText().trim());
                }
                break;
            case R.id.send_code_more_type:
                HaofangStatisProxy.onEvent("PA:CLICK_FORGET_OTP_OTHER");
                // If no URL is stored under "forgetPw", or it is empty, the tap only logs the
                // event and does not navigate.
                String moreTypeUrl = SharedPreferencesHelper.getInstance(mContext).getString("forgetPw");
                if (!TextUtils.isEmpty(moreTypeUrl)) {
                    ARouter.getInstance().build("/view/webview").withString("_url", buildMoreTypeUrl(moreTypeUrl)).navigation();
                }
                break;
        }
    }

    String buildMoreTypeUrl(String baseUrl) {
        // Any query parameters already in the stored URL are kept, and "mobile" is appended after
        // them. Uri.Builder encodes the phone value.
        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
        uriBuilder.appendQueryParameter("mobile", phone);
        return uriBuilder.toString();
    }

    /**
     * 校验验证码
     */
    boolean checkCodeNotEmpty(String code) {
        // isEmpty covers both null and "", so either case shows the toast and returns false.
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.verification_code_not_empty));
            return false;
        }
        return true;
    }

    public void startCountdown() {
        // interval emits 0, 1, 2… once a second, starting at once. take(59) keeps 0..58, and the
        // map turns these into 59 down to 1. So "59" appears immediately, "1" appears after about
        // 58 seconds, and then completion re-enables the button.
        int time = 60;
        // This runs before subscribing, so canSendCode is already false when the first tick
        // arrives and a quick second tap is ignored.
        disableGetCodeButton();
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(time - 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - 1 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        enableGetCodeButton();
                    }
                }).as(bindLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showCountdown(aLong.intValue());
                    }
                });
    }

    private void disableGetCodeButton() {
        canSendCode = false;
        // The success toast appears whenever a countdown starts, because that is the only caller
        // here.
        showToast(getString(R.string.zf_booking_room_send_code_success));
        getCodeButton.setEnabled(false);
        getCodeButton.requestFocus();
    }

    public void showCountdown(int time) {
        getCodeButton.setText(getResources().getString(R.string.timer_delay, time));
        getCodeButton.setTextColor(Color.parseColor("#bfbfbf"));
        getCodeButton.setBackgroundResource(R.drawable.shape_round_button_frame_nomal);
        // Disabled again on every tick, so the button stays locked even if something re-enables it
        // mid-countdown.
        getCodeButton.setEnabled(false);
    }

    public void enableGetCodeButton() {
        // Resets the gate checked in onClick and restores the text, colour and frame that
        // showCountdown replaced.
        canSendCode = true;
        getCodeButton.setEnabled(true);
        getCodeButton.setTextColor(Color.parseColor("#ff4400"));
        getCodeButton.setBackgroundResource(R.drawable.shape_round_button_frame);
        getCodeButton.setText(getResources().getString(R.string.verification_code_get));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when no code was requested. The countdown keeps running while this
        // step is stopped (the user reads the SMS in another app, or a later step covers it), so
        // doOnComplete unlocks the button; it ends here.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
