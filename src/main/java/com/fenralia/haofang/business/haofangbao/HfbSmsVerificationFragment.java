/*
 * Sends a verification code to the signed-in user's mobile number by SMS or by voice, then checks
 * the code the user types before opening the next step of the payment password flow. The arguments
 * set the page type, which picks the code type for each request, plus the title, whether the reset
 * hint or the protocol block shows, and which fragment comes next. A successful SMS request starts
 * a 60-second countdown that blocks new SMS requests. A voice request sets the retrying flag,
 * which stops that countdown, and runs its own 60-second countdown that disables both request
 * links. submitAuthCode checks the code against the type of the most recent request.
 */
package com.fenralia.haofang.business.haofangbao;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.CustomTextWatcher;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.widget.IconEditText;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

@Instrumented
public class HfbSmsVerificationFragment extends BaseHfbFragment implements View.OnClickListener{

    /**
     * Inflated in onCreateView; initViews looks up every widget from it, so it must be set first.
     */
    private View rootView;
    private IconEditText codeEdit;
    private TextView telTextView;
    private TextView getCodeView;
    private TextView voiceView;
    private TextView nextView;
    private TextView resetView;
    private RelativeLayout protocolLayout;
    private UserInfoModel userInfoModel;
    /**
     * Raw number used for the requests; only a masked copy is shown on screen.
     */
    private String mobile;
    /**
     * Seconds left in the SMS countdown; 0, its starting value, is the only state in which
     * onGetCodeClick sends a request.
     */
    private int countdown;
    /**
     * Set when a voice code is requested; while it is true the SMS countdown stops at its next
     * tick. updateCountdown clears it while the fragment is added, and so does the end of the
     * retry countdown.
     */
    private boolean retrying = false;
    /**
     * Read from the key_to_sms_page argument; 1 or 2 selects the code types, and any other value
     * leaves authCodeType as it was.
     */
    private int pageType;
    /**
     * Type of the most recent code request: 46 or 47 for SMS and 312 or 311 for voice, depending
     * on the page type; it stays 0 until a request sets it.
     */
    private int authCodeType;
    /**
     * A value of 1 leads to the set-pay-password fragment after verification; any other value,
     * including the default 0 when the key is absent, leads to identity verification.
     */
    private int identityPage;

    @Override

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The order matters: the views must be found before initData fills them and before
        // initListeners attaches to them.
        rootView = inflater.inflate(R.layout.fragment_get_auth_code, container, false);
        initViews();
        initData();
        initListeners();
        return rootView;
    }

    private void initViews() {
        userInfoModel = new UserInfoModel();
        telTextView = (TextView) rootView.findViewById(R.id.set_pw_code_tel);
        getCodeView = (TextView) rootView.findViewById(R.id.set_pw_code_get_tv);
        nextView = (TextView) rootView.findViewById(R.id.set_pw_commit_next);
        voiceView = (TextView) rootView.findViewById(R.id.set_pw_voice_txt);
        resetView = (TextView) rootView
                .findViewById(R.id.show_in_zf_reset_view);
        codeEdit = (IconEditText) rootView.findViewById(R.id.set_pw_edit_code);
        protocolLayout = (RelativeLayout) rootView
                .findViewById(R.id.pingan_hf_protocol_rl);
    }

    private void initData() {

        // Both the number used for requests and the masked text shown come from the app's cached
        // user info.
        mobile = app.getUserInfo().getsMobile();
        telTextView.setText(maskMobile(app.getUserInfo().getsMobile()));

        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, and 0 matches neither page type.
        pageType = bundle.getInt("key_to_sms_page");
        if (bundle.containsKey("key_page_label")) {
            commonTitleListener.setTitle2(bundle.getString("key_page_label"));
        } else {
            commonTitleListener.setTitle2(getString(R.string.hfb_change_pay_pw));
        }

        // Only the presence of the key decides which block is shown; its value is never read.
        if (bundle.containsKey("key_page_info")) {
            resetView.setVisibility(View.VISIBLE);
            protocolLayout.setVisibility(View.GONE);
        } else {
            resetView.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.VISIBLE);
        }
        if (bundle.containsKey("key_to_identity_page")) {
            identityPage = bundle.getInt("key_to_identity_page");
        }

    }

    private void initListeners() {
        codeEdit.setTextWatcher(new CustomTextWatcher(codeEdit.getEditext()));
        getCodeView.setOnClickListener(this);
        voiceView.setOnClickListener(this);
        nextView.setOnClickListener(this);
    }

    /**
     * Returns whichever code type the last SMS or voice request set, so the check in
     * submitAuthCode matches the channel that was actually used.
     */
    private int getAuthType() {
        return authCodeType;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, HfbSmsVerificationFragment.class);
        switch (v.getId()) {
            case R.id.set_pw_code_get_tv:
                onGetCodeClick();
                break;
            case R.id.set_pw_commit_next:
                submitAuthCode();
                break;
            case R.id.set_pw_voice_txt:
                showVoiceDialog();
                break;
            default: break;
        }
    }

    void onGetCodeClick() {
        // While the SMS countdown is running, a tap does nothing and shows no message.
        if (countdown == 0) {
            ((BaseActivity) getActivity())
                    .showLoadingProgress();
            requestAuthCode();
        }
    }

    void requestAuthCode() {
        // Page type 1 maps to 46 and page type 2 maps to 47; the voice dialog uses 312 and 311 for
        // the same page types.
        if (pageType == 1) {
            authCodeType = 46;
        } else if (pageType == 2) {
            authCodeType = 47;
        }
        userInfoModel.getAuthCodeNew(mobile,
                authCodeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mContext.<AuthCode>bindLifecycle())
                .subscribe(new GeneralSubscriber<AuthCode>() {
                    @Override
                    public void handleServerSuccess(AuthCode authCode) {
                        onAuthCodeSent(authCode);
                    }

                    public void onAuthCodeSent(AuthCode authCode) {
                        // The countdown starts only if the host activity is still alive, but the
                        // loading progress is closed in either case.
                        if (getActivity() != null
                                && !getActivity().isFinishing()) {
                            // updateCountdown(60) draws the first state and shows the wait toast
                            // at once, because the timer's first tick arrives one second later.
                            updateCountdown(60);
                            startCountdown(60);
                        }
                        mContext.closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String msg) {
                        // countdown was 0 when the request was made and stays 0 after a failure,
                        // so the link can be tapped again right away.
                        super.handleDefaultFailure(throwable, msg);
                        showToast(msg);
                        mContext.closeLoadingProgress();
                    }
                });

    }

    @TargetApi(16)
    void updateCountdown(int seconds) {
        // Stored before the isAdded check, so onGetCodeClick keeps gating requests even while the
        // view cannot be updated.
        // The wait-for-SMS toast shows only for the first value, 60, that onAuthCodeSent passes
        // in.
        if (seconds == 60 && countdown != 60) {
            showToast(getString(R.string.wait_for_sms_send));
        }
        countdown = seconds;

        if (!isAdded()) {
            return;
        }
        // Above zero the link shows the remaining time in grey with the plain frame; at zero it
        // shows the retry text in orange with the other frame.
        if (seconds > 0) {
            String r = getResources().getString(R.string.timer_delay, seconds);
            getCodeView.setText(r);
            getCodeView.setTextColor(Color.parseColor("#bfbfbf"));
            getCodeView
                    .setBackground(getResources().getDrawable(
                            R.drawable.shape_round_button_frame_nomal));
        } else {
            getCodeView.setText(getResources().getString(R.string.retry));
            getCodeView.setTextColor(Color.parseColor("#ff4400"));
            getCodeView.setBackground(getResources().getDrawable(
                    R.drawable.shape_round_button_frame));
        }

        // Every update, including the final 0, clears retrying and resets the voice link's text
        // and colour.
        retrying = false;
        voiceView.setVisibility(View.VISIBLE);
        voiceView.setText(getString(R.string.sms_send_noway));
        voiceView.setTextColor(Color.parseColor("#0077ff"));

    }

    // Ticks once a second; stops early when the fragment is detached or a voice code was requested.
    void startCountdown(final int seconds) {
        // interval emits 0, 1, 2 and so on, and take(seconds + 1) keeps 61 values when seconds is
        // 60, so seconds minus the value runs from 60 down to 0; onComplete then repeats the
        // update for 0.
        Flowable.interval(1L, TimeUnit.SECONDS)
                .take((long) (seconds + 1))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Long>() {
                    private Subscription subscription;

                    @Override
                    public void onNext(Long integer) {
                        onTick(integer);
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        this.subscription = subscription;
                        // Requests every item up front, because a Flowable subscriber receives
                        // nothing until it requests.
                        subscription.request(Long.MAX_VALUE);
                    }

                    public void onTick(Long value) {
                        // For example, a tick value of 15 with seconds at 60 shows 45.
                        if (isAdded() && !retrying) {
                            int t = (int) (seconds - value);
                            updateCountdown(t);
                        } else {
                            // Stopping early also redraws the link as ready and sets countdown to
                            // 0 before cancelling, so a new SMS request is allowed at once.
                            updateCountdown(0);
                            subscription.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateCountdown(0);
                    }

                    @Override
                    public void onComplete() {
                        updateCountdown(0);
                    }

                });
    }

    /**
     * Asks for confirmation first; only the positive button sends the voice request, and
     * cancelling changes nothing.
     */
    void showVoiceDialog() {
        String message = getString(R.string.sms_for_sound_type_to_send);
        ((BaseActivity) getActivity()).createWarningDialog(
                getString(R.string.get_sound_sms), message,
                getString(R.string.receive), getString(R.string.cancel), true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (pageType == 1) {
                            authCodeType = 312;
                        } else if (pageType == 2) {
                            authCodeType = 311;
                        }
                        ((BaseActivity) getActivity()).showLoadingProgress();
                        // This is set before the request completes, so the SMS countdown ends at
                        // its next tick whether or not the voice request succeeds.
                        retrying = true;
                        userInfoModel.getAuthCodeNew(
                                mobile,
                                authCodeType)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(mContext.<AuthCode>bindLifecycle())
                                .subscribe(new GeneralSubscriber<AuthCode>() {
                                    @Override
                                    public void handleServerSuccess(AuthCode authCode) {
                                        onAuthCodeSent(authCode);
                                    }

                                    public void onAuthCodeSent(AuthCode authCode) {
                                        // On success the retry countdown takes over the link
                                        // states; on failure they stay as the stopped SMS
                                        // countdown left them.
                                        if (getActivity() != null
                                                && !getActivity().isFinishing()) {
                                            startRetryCountdown(60);
                                        }
                                        mContext.closeLoadingProgress();
                                    }

                                    @Override
                                    public void handleDefaultFailure(Throwable throwable, String msg) {
                                        super.handleDefaultFailure(throwable, msg);
                                        if (getActivity() != null
                                                && !getActivity().isFinishing()) {
                                            mContext.closeLoadingProgress();
                                            showToast(msg);
                                        }
                                    }
                                });
                    }
                }, null);
    }

    /**
     * Uses the same tick arithmetic as startCountdown, 60 down to 0, but it ignores retrying and
     * stops early only when the fragment is detached.
     */
    void startRetryCountdown(final int seconds) {
        Flowable.interval(1L, TimeUnit.SECONDS)
                .take((long) (seconds + 1))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Long>() {
                    private Subscription subscription;

                    @Override
                    public void onNext(Long integer) {
                        onTick(integer);
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        this.subscription = subscription;
                        subscription.request(Long.MAX_VALUE);
                    }

                    public void onTick(Long value) {
                        if (!isAdded()) {
                            updateRetryCountdown(0);
                            subscription.cancel();
                        } else {
                            int t = (int) (seconds - value);
                            updateRetryCountdown(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateRetryCountdown(0);
                    }

                    @Override
                    public void onComplete() {
                        updateRetryCountdown(0);
                    }
                });
    }

    /**
     * While seconds remain, both links are unclickable and the voice link shows the wait time; at
     * zero both become clickable again and retrying is cleared.
     */
    void updateRetryCountdown(int seconds) {
        if (!isAdded()) {
            return;
        }
        if (seconds > 0) {
            String r = getResources().getString(R.string.timer_delay_retry,
                    seconds);
            voiceView.setText(r);
            voiceView.setClickable(false);
            voiceView.setTextColor(Color.parseColor("#999999"));
            getCodeView.setText(getString(R.string.retry));
            getCodeView.setTextColor(Color.parseColor("#bfbfbf"));
            getCodeView
                    .setBackground(getResources().getDrawable(
                            R.drawable.shape_round_button_frame_nomal));
            getCodeView.setClickable(false);
        } else {
            voiceView.setText(getString(R.string.retry_to_get_sms_sound));
            voiceView.setClickable(true);
            voiceView.setTextColor(Color.parseColor("#0077ff"));
            getCodeView.setClickable(true);
            getCodeView.setText(getString(R.string.retry));
            getCodeView.setTextColor(Color.parseColor("#ff4400"));
            getCodeView.setBackground(getResources().getDrawable(
                    R.drawable.shape_round_button_frame));
            retrying = false;
        }
    }

    /**
     * Shows loading progress, switching to the login message when the activity is still effective,
     * then checks the trimmed code against the mobile number and the last request's code type. An
     * empty or space-only entry only shows a toast and closes the progress.
     */
    void submitAuthCode() {
        ((BaseActivity) getActivity())
                .showLoadingProgress();
        if (isActivityEffective()) {
            ((BaseActivity) getActivity())
                    .showLoadingProgress(R.string.login_logining);
        }
        if (TextUtils.isEmpty(codeEdit.getText().trim())) {
            showToast(getResources().getString(
                    R.string.login_indentify_code_format_null));
            ((BaseActivity) getActivity()).closeLoadingProgress();
        } else {
            userInfoModel.checkAuthCodeNew(mobile,
                    getAuthType(),
                    codeEdit.getText().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new GeneralSubscriber<GeneralEntity>() {
                        @Override
                        public void handleServerSuccess(GeneralEntity generalEntity) {
                            // The progress is closed before the response code is examined, so both
                            // outcomes below leave it closed.
                            mContext.closeLoadingProgress();
                            onResult(generalEntity);
                        }

                        public void onResult(GeneralEntity<BaseBean> o) {
                            // Only code 0 counts as verified; any other code shows the server's
                            // message and keeps the user on this screen.
                            if (o.code == 0) {
                                hideKeyboard();
                                if (identityPage == 1) {

                                    // The label is written into this fragment's own arguments
                                    // bundle, which is then passed on, so the next fragment also
                                    // receives the keys this one was given.
                                    Bundle args = getArguments();
                                    args.putString("key_page_label",
                                            getString(R.string.hfb_change_pay_pw));
                                    activity.openFragment(
                                            args, "set_pay_password");
                                } else {
                                    Bundle args = getArguments();
                                    args.putString("key_page_label",
                                            getString(R.string.uif_finding));
                                    activity.openFragment(args,
                                            "identity_verfication");
                                }
                            } else {
                                showToast(o.msg);
                            }
                        }

                        @Override
                        public void handleDefaultFailure(Throwable throwable, String msg) {
                            super.handleDefaultFailure(throwable, msg);
                            mContext.closeLoadingProgress();
                            showToast(msg);
                        }
                    });
        }
    }

    private void hideKeyboard() {
        // peekDecorView returns null while the window has no decor view yet; in that case there is
        // no window token and nothing is hidden.
        View view = mContext.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Replaces the characters at positions 3 to 6 with '*'.
    String maskMobile(String mobile){
        // For example, "12345678901" becomes "123****8901", and a five-character input "12345"
        // becomes "123**", because only the positions that exist are replaced.
        String maskMobile = "";
        for (int i = 0;i<mobile.length();i++){
            if(i>=3&&i<=6){
                char element = mobile.charAt(i);
                maskMobile +="*";
            }else {
                maskMobile +=mobile.charAt(i);
            }
        }
        return maskMobile;
    }
}
