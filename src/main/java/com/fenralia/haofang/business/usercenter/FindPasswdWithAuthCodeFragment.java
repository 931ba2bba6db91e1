/*
 * Handles the password-reset step where the user types the received verification code and a new
 * password. After views are bound, setupViews adds icons, wires clicks, and starts a 60-second
 * countdown on a java.util.Timer. It also keeps the confirm button's background and the visibility
 * toggle in step with the password field. Each tick calls updateCountdown, which must touch views
 * on the UI thread; once the count drops below zero, the timer label becomes a resend link that
 * requests a new code, and a successful send restarts the countdown. Confirm validates both fields
 * and passes them to the host's resetPassword.
 */
package com.fenralia.haofang.business.usercenter;

import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_findpwd_by_authcode)
@NBSInstrumented
public class FindPasswdWithAuthCodeFragment extends BaseFragment implements View.OnClickListener {
    @ViewById(R.id.fpw_btn_confirm)
    Button confirmButton;
    @ViewById(R.id.fpw_timer_tv)
    TextView timerTv;
    @ViewById(R.id.fpw_edit_auth_code)
    EditText authCodeEdit;
    @ViewById(R.id.fpw_new_password)
    EditText newPasswordEdit;
    @ViewById(R.id.vercode_label_new_password)
    TextView vercodeLabel;
    @ViewById(R.id.fpw_label_new_password)
    TextView newPasswordLabel;
    @ViewById(R.id.fpw_label_password_look)
    TextView passwordLookLabel;

    /**
     * Set by a cast in setupViews, so a host of any other class fails there with
     * ClassCastException.
     */
    private FindPassWordActivity_ activity;


    /**
     * Both values are written by validateInput from trimmed field text and are used only after it
     * returns true.
     */
    private String authCode;
    private String newPassword;
    /**
     * Reset to 60 on each start and decremented before display, so the first tick shows 59.
     */
    private int countdownSeconds = 60;
    private Timer timer = null;
    private TimerTask timerTask = null;
    private int passwordInputMode = 1;// 密码输入模式 0:明文 1：密文

    @AfterViews
    void setupViews() {

        // The toggle starts with ICON_CHECK, the same icon onClick sets when returning to masked
        // mode, so it agrees with passwordInputMode = 1.
        IconfontUtil.addIcon(getActivity(), passwordLookLabel, "#bfbfbf", 22, new Icon[]{HaofangIcon.ICON_CHECK});
        IconfontUtil.addIcon(getActivity(), vercodeLabel, 23, new Icon[]{HaofangIcon.ICON_LOGIN_CODE});
        IconfontUtil.addIcon(getActivity(), newPasswordLabel, 23, new Icon[]{HaofangIcon.ICON_LOCK_LOGIN});

        // The host cast happens before startCountdown and before any click can reach code that
        // uses activity.
        activity = (FindPassWordActivity_) getActivity();
        confirmButton.setOnClickListener(this);
        // startCountdown clears this listener straight away, so the label becomes clickable only
        // when the countdown finishes.
        timerTv.setOnClickListener(this);
        passwordLookLabel.setOnClickListener(this);
        authCodeEdit.requestFocus();
        startCountdown();
        // Starts with the _n background; afterTextChanged switches to _p whenever the password
        // field has text. The button stays clickable either way, and validateInput does the real
        // gating.
        confirmButton.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_n);
        newPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text, spaces included, shows the toggle and the _p background; an empty
                // field hides the toggle and restores _n.
                String s = newPasswordEdit.getText().toString();
                if (s != null && !s.isEmpty()) {
                    passwordLookLabel.setVisibility(View.VISIBLE);
                    confirmButton.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_p);
                } else {
                    passwordLookLabel.setVisibility(View.GONE);
                    confirmButton.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_n);
                }
            }
        });
    }

    private void startCountdown() {
        timer = new Timer();

        countdownSeconds = 60;
        // Grey text and no click listener during the wait, so no resend request can be made until
        // the count runs out.
        timerTv.setTextColor(getResources().getColor(R.color.sliver_grey));
        timerTv.setOnClickListener(null);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                updateCountdown();
            }
        };
        // The first run is immediate and later runs follow every 1000 ms on the Timer's own
        // thread, so updateCountdown must not touch views directly; the subclass override posts it
        // to the UI thread.
        timer.schedule(timerTask, 0, 1000);
    }

    @UiThread
    void updateCountdown() {
        // Ticks can still arrive while the host is finishing or detached; returning here also
        // skips the decrement.
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }

        // Starting at 60, ticks show 59 down to 0 over about a minute; the 61st tick makes it -1
        // and takes the resend branch, which stops the timer.
        countdownSeconds--;
        if (countdownSeconds >= 0) {
            // Needed because view fields are cleared when the view is destroyed, while the timer
            // runs until onDestroy.
            if (timerTv != null) {
                timerTv.setText(countdownSeconds + getString(R.string.find_passwd_timer_tip_suffix));
                timerTv.setTextColor(getResources().getColor(R.color.shallow_gray));
            }
        } else {
            if (timerTv != null) {
                timerTv.setText(R.string.find_passwd_resend_auth_code);
                timerTv.setOnClickListener(this);
                timerTv.setTextColor(getResources().getColor(R.color.yfq_text_content));
            }
            stopCountdown();
        }
    }

    private void stopCountdown() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so both references are cleared and
            // startCountdown builds a new Timer each time.
            timer.cancel();
        }
        timerTask = null;
        timer = null;
    }

    @Override
    public void onDestroy() {
        // Stops the timer before the parent teardown so no further ticks are queued.
        stopCountdown();
        super.onDestroy();
    }

    /**
     * code and msg are not read; the only effect is restarting the countdown, skipped when the
     * view or host is already gone.
     */
    @UiThread
    public void onAuthCodeSent(int code, String msg) {
        if (timerTv == null || getActivity() == null) {
            return;
        }
        startCountdown();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.fpw_timer_tv:
                // Requests a new code using the host's getAuthCode and getStep; success restarts
                // the countdown and failure shows the server message.
                app.getHaofangApi().userGetcaptcha(activity.getAuthCode(), activity.getStep(), new PaJsonResponseCallback<AuthCode>() {
                    @Override
                    public void onSuccess(int code, String msg, AuthCode authCode2,
                                          PaHttpResponse response) {
                        handleAuthCodeSuccess(code, msg, authCode2, response);
                    }

                    public void handleAuthCodeSuccess(int code, String msg, AuthCode authCode2,
                                                      PaHttpResponse response) {
                        onAuthCodeSent(code, msg);
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // No countdown restart on failure, so the label stays a clickable resend
                        // link for another try.
                        activity.showToast(msg);
                    }
                });
                break;
            case R.id.fpw_label_password_look:
                // Toggles between masked (1) and plain (0) input and swaps the icon to match.
                if (passwordInputMode == 1) {
                    DevUtil.i("will", "明文显示");
                    passwordInputMode = 0;
                    newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    IconfontUtil.setIcon(getActivity(), passwordLookLabel, "#bfbfbf", 22, new Icon[]{HaofangIcon.ICON_CLOSE_PWD});
                } else {
                    DevUtil.i("will", "秘闻显示");
                    passwordInputMode = 1;
                    newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    IconfontUtil.setIcon(getActivity(), passwordLookLabel, "#bfbfbf", 22, new Icon[]{HaofangIcon.ICON_CHECK});
                }
                // Puts the caret after the last character once the input type changes, so further
                // typing appends to the end.
                newPasswordEdit.setSelection(newPasswordEdit.getText().length());
                break;
            case R.id.fpw_btn_confirm:
                boolean valid = validateInput();
                if (valid) {
                    // Receives the values validateInput stored, already trimmed.
                    activity.resetPassword(authCode, newPassword);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Checks run in order and only the first failure is reported. Example: code "12345" (5
     * characters) marks the code field even if the password is also bad; "123456" with "abc123"
     * passes.
     */
    private boolean validateInput() {
        boolean passed = true;
        authCode = authCodeEdit.getText().toString().trim();
        newPassword = newPasswordEdit.getText().toString().trim();
        // Only a minimum length of 6 is checked here; the characters and the maximum length are
        // not.
        if (TextUtils.isEmpty(authCode) || authCode.length() < 6) {
            passed = false;
            authCodeEdit.setError(Html.fromHtml("<font color=#ff0000>" + getString(R.string.auth_code_rule) + "</font>"));
            authCodeEdit.requestFocus();
        } else if (!isValidPassword(newPassword)) {
            passed = false;
            newPasswordEdit.setError(Html.fromHtml("<font color=#ff0000>请输入6-20字母加数字组合</font>"));
            newPasswordEdit.requestFocus();
        }
        return passed;
    }

    @Click(R.id.view_check_code)
    void onCheckCodeClick() {

    }

    // 6-20 characters containing at least one letter and one digit
    private boolean isValidPassword(String pwd) {
        // Examples: "abc123" (6 characters, letter and digit) returns true; "abcdef" has no digit
        // and returns false; any 21-character string returns false.
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            return false;
        }

        // find() searches anywhere in the string, so this passes if at least one ASCII letter
        // appears at any position; the trailing .* does not anchor it.
        if (!Pattern.compile("[a-zA-Z].*").matcher(pwd).find()) {
            return false;
        }
        if (!Pattern.compile("[0-9].*").matcher(pwd).find()) {
            return false;
        }
        return true;
    }

}
