/*
 * Registration step where the user enters a verification code and a new password. As soon as views
 * bind, a 60-second countdown starts on a Timer and disables the resend label; each tick reaches
 * onTimerTick on the UI thread through the subclass. Confirm validates both fields and passes them
 * to the host activity's registerUser. Tapping the timer label restarts the countdown and calls
 * the host's showNextStep. The host must be a RegisterUserActivity_, and the timer is stopped when
 * the countdown ends and in onDestroy.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.setting.LoadWebViewActivity;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EFragment(R.layout.fragment_register)
public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach by a cast, so attaching to any other activity type throws
     * ClassCastException; it stays null before attach.
     */
    private RegisterUserActivity_ registerActivity;
    @ViewById(R.id.register_btn_confirm)
    Button confirmButton;
    @ViewById(R.id.register_timer_tv)
    TextView timerTextView;
    @ViewById(R.id.register_edit_auth_code)
    EditText authCodeEdit;
    @ViewById(R.id.regiter_new_password)
    EditText newPasswordEdit;
    @ViewById(R.id.register_proxy_tip)
    TextView proxyTipView;
    @ViewById(R.id.ver_code_tv_label)
    TextView verCodeLabel;
    @ViewById(R.id.fpw_label_new_password)
    TextView newPasswordLabel;
    private String authCode;
    private String newPassword;
    /**
     * Reset to 60 on every start; the label counts down from 59 because the first tick comes at
     * once.
     */
    private int countdownSeconds = 60;
    /**
     * Non-null only while a countdown is running; stopCountdown cancels it and clears both the
     * timer and the task.
     */
    private Timer countdownTimer = null;
    private TimerTask countdownTask = null;

    /**
     * 免责声明
     */
    @Click(R.id.register_proxy_tip)
    void onDisclaimerClick() {
        Intent intent = new Intent(getActivity(), LoadWebViewActivity.class);
        // The extra tells LoadWebViewActivity which page to load.
        intent.putExtra("key_from_which_activity", "from_mian_ze_sheng_ming");
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstaceState) {
        // The statistics event is logged before the parent's onCreate.
        HaofangStatisProxy.onEvent(getActivity(), "Personal_regist_ing", "Personal_regist_ing");
        super.onCreate(savedInstaceState);
    }

    @AfterViews
    void initViews() {
        // Measuring first gives the code label a measured width before layout, so the password
        // label can be set to the same width and the two inputs line up.
        UIUtil.measureView(verCodeLabel);
        newPasswordLabel.setWidth(verCodeLabel.getMeasuredWidth());
        confirmButton.setOnClickListener(this);
        timerTextView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The tip is built as two colored font spans joined and parsed by Html.fromHtml.
        String strRegisterPrefix = "<font color=#CCCCCC>" + getResources().getString(R.string.register_prefix) + "</font>";
        String strRegisterLast = "<font color=#666666>" + getResources().getString(R.string.register_last) + "</font>";
        proxyTipView.setText(Html.fromHtml(strRegisterPrefix + strRegisterLast));
        // Starting here means the resend label is disabled from the moment the view appears.
        startCountdown();
        authCodeEdit.requestFocus();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            registerActivity = (RegisterUserActivity_) activity;
        }
    }

    /**
     * 开始验证码倒计时
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        countdownSeconds = 60;
        timerTextView.setTextColor(getResources().getColor(R.color.sliver_grey));
        timerTextView.setEnabled(false);
        countdownTask = new TimerTask() {

            @Override
            public void run() {
                onTimerTick();
            }

        };
        // A delay of 0 with a 1000 ms period makes the first tick run at once; ticks come from the
        // Timer's own thread.
        countdownTimer.schedule(countdownTask, 0, 1000L);
    }

    /**
     * 倒记时
     */
    @UiThread
    void onTimerTick() {
        // Ticks after the host starts finishing or the fragment detaches are ignored; the timer
        // keeps firing until stopCountdown or onDestroy runs.
        if (registerActivity == null || registerActivity.isFinishing() || !isAdded()) {
            return;
        }
        // Trace: the first tick makes 60 into 59, and at about 59 s it shows 0; the tick at about
        // 60 s gives -1, which enables resend and stops the timer.
        --countdownSeconds;
        if (countdownSeconds >= 0) {

            if (timerTextView != null) {
                timerTextView.setText(countdownSeconds + getString(R.string.find_passwd_timer_tip_suffix));
            }
        } else {
            if (timerTextView != null) {
                timerTextView.setEnabled(true);
                timerTextView.setText(R.string.find_passwd_resend_auth_code);
                timerTextView.setTextColor(getResources().getColor(R.color.white));
            }
            stopCountdown();
        }
    }

    /**
     * 停止验证码倒计时
     */
    private void stopCountdown() {
        // Timer.cancel ends the timer thread; clearing both fields marks that no countdown is
        // running.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTask = null;
        countdownTimer = null;
    }

    @Override
    public void onDestroy() {
        // Stopping here ends the background timer so it cannot post ticks for a destroyed
        // fragment.
        stopCountdown();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the whole switch, so each branch is traced.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.register_btn_confirm:
                // validateInput runs first, so errors are shown and authCode and newPassword are
                // filled even when no host is attached.
                if (validateInput() && registerActivity != null) {
                    registerActivity.registerUser(authCode, newPassword);
                }
                break;
            case R.id.register_timer_tv:
                // The countdown restarts before the host advances, so the resend label is disabled
                // again at once.
                startCountdown();
                if (registerActivity != null) {
                    registerActivity.showNextStep();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private boolean validateInput() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        authCode = authCodeEdit.getText().toString().trim();
        newPassword = newPasswordEdit.getText().toString().trim();
        // Only a minimum length is checked: "12345" fails and "1234567" passes.
        if (TextUtils.isEmpty(authCode) || authCode.length() < 6) {
            authCodeEdit.setError(Html.fromHtml("<font color=#ff0000>" + getString(R.string.auth_code_rule) + "</font>"));
            authCodeEdit.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordEdit.setError(Html.fromHtml("<font color=#ff0000>" + getString(R.string.login_password_format_null) + "</font>"));
            newPasswordEdit.requestFocus();
            return false;
        }
        if (!isPasswordValid(newPassword)) {
            newPasswordEdit.setError(Html.fromHtml("<font color=#ff0000>" + getString(R.string.password_rule_tips) + "</font>"));
            newPasswordEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 密码必须为6-20位数字和字母
     */
    private boolean isPasswordValid(String password) {
        // The lookahead needs a digit before a letter or a letter before a digit, and .{6,20}
        // bounds the whole length: "abc123" passes, "abcdef" fails, "a1" fails on length, and
        // "ab12!!" passes because other characters are allowed.
        String strPattern = "^(?=.*[0-9]+.*[A-Za-z]+.*|.*[A-Za-z]+.*[0-9]+.*).{6,20}$";
        Pattern pattern = Pattern.compile(strPattern);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    @Click(R.id.view_check_code)
    void onResendClick() {
    }
}
