/*
 * Runs the identity step of password recovery, where the user enters an SMS code, a name and an ID
 * number for the phone number held by the host ForgetPassWordActivity. The number is read once
 * when the view is created and shown masked. The send button asks the activity for an SMS, and the
 * 59-second countdown runs only when startCountdown is called. The commit button validates the
 * three fields, stores the trimmed code on the activity and submits everything there. The
 * canSendCode flag and the button's look change together: onSmsSent and updateCountdown lock the
 * button, and resetSendButton unlocks it.
 */
package com.fenralia.haofang.business.usercenter.forgetpassword;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.util.CustomTextWatcher;
import com.norronia.android.library.util.ValidateUtil;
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

/**
 * The fragment is its own click listener, so the send and commit buttons share one onClick that
 * branches on the view id.
 */
@Instrumented
public class IdentityFixFragment extends BaseFragment implements View.OnClickListener {

    private IconEditText codeEdit, nameEdit, idNumEdit;
    private TextView commitButton, sendCodeButton;
    private TextView telView;
    private View rootView;
    /**
     * Captured in initViews and reused unchanged for both the SMS request and the identity
     * submission.
     */
    private String phoneNumber;

    /**
     * Cleared by onSmsSent and set again only by resetSendButton, so between those calls the send
     * click does nothing.
     */
    private boolean canSendCode = true;//短信验证码是否可以发送
    /**
     * Kept so that onDestroy can dispose the countdown subscription.
     */
    private Disposable countdownDisposable;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initViews must run before setupListeners, because setupListeners dereferences the views
        // that initViews looks up.
        rootView = inflater.inflate(R.layout.fragment_identity_fix,container,false);
        initViews();
        setupListeners();
        return rootView;
    }

    private void initViews(){
        // The host must be a ForgetPassWordActivity or this cast throws ClassCastException, and
        // its phone number must already be set when this view is created.
        phoneNumber = ((ForgetPassWordActivity)getActivity()).getPhoneNumber();
        codeEdit = (IconEditText) rootView.findViewById(R.id.identity_fix_code);
        nameEdit = (IconEditText) rootView.findViewById(R.id.identity_fix_authenticate_name);
        idNumEdit = (IconEditText) rootView.findViewById(R.id.identity_fix_authenticate_id_num);
        telView = (TextView) rootView.findViewById(R.id.identity_fix_show_tel);
        sendCodeButton = (TextView) rootView.findViewById(R.id.identity_fix_send_identifyCode);
        commitButton = (TextView) rootView.findViewById(R.id.identity_fix_set_pw_commit);
        telView.setText(((ForgetPassWordActivity)getActivity()).maskPhone(phoneNumber));
    }

    private void setupListeners(){
        // Logged each time the view is created, so recreating the view logs the show event again.
        HaofangStatisProxy.onEvent("PA:SHOW_FORGET_IDENTITY");
        codeEdit.setTextWatcher(new CustomTextWatcher(codeEdit.getEditext()));
        nameEdit.setTextWatcher(new CustomTextWatcher(nameEdit.getEditext()));
        idNumEdit.setTextWatcher(new CustomTextWatcher(idNumEdit.getEditext()));
        sendCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Each of the three focus listeners logs only when its field gains focus (b is true);
        // losing focus logs nothing.
        nameEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_IDENTITY_NAME");
                }
            }
        });

        codeEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_IDENTITY_SMS");
                }
            }
        });

        idNumEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_IDENTITY_ID");
                }
            }
        });
    }

    /**
     * Checks run in a fixed order: code, then name, then ID number. Only the first failure shows
     * its toast. Empty input fails the first check, so only one message appears even when all
     * three fields are blank.
     */
    boolean validateInput(){
        if(TextUtils.isEmpty(codeEdit.getText().trim())){
            showToast(getString(R.string.verification_code_not_empty));
            return false;
        }
        // The name is checked untrimmed, and onClick submits it untrimmed, while the code and ID
        // number are trimmed in both places.
        if(TextUtils.isEmpty(nameEdit.getText()) || !ValidateUtil.isName(nameEdit.getText())){
            showToast(getString(R.string.name_right));
            return false;
        }
        if(TextUtils.isEmpty(idNumEdit.getText().trim())||!ValidateUtil.isIDNo(idNumEdit.getText().trim())){
            showToast(getString(R.string.nbs_shenfenzheng_false));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, IdentityFixFragment.class);
        switch (view.getId()){
            case R.id.identity_fix_send_identifyCode:
                // This branch only asks the activity to send the SMS with the phone number and 1.
                // Nothing here starts the countdown or clears canSendCode; that happens only when
                // startCountdown runs.
                if(canSendCode) {
                    //点击事件
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_IDENTITY_GET_SMS", "PHONE", phoneNumber);
                    ((ForgetPassWordActivity)getActivity()).submitSmsCode(phoneNumber, 1);

                }

                break;
            case R.id.identity_fix_set_pw_commit:
                // The code is stored on the activity before submitIdentityInfo. ResetPwFragment
                // later reads it through getVerifyCode when its view is created.
                if(validateInput()) {
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_IDENTITY_NEXT");
                    ((ForgetPassWordActivity)getActivity()).setVerifyCode(codeEdit.getText().trim());
                    ((ForgetPassWordActivity)getActivity()).submitIdentityInfo(phoneNumber, nameEdit.getText(), idNumEdit.getText().trim(), codeEdit.getText().trim());
                }
                break;
        }
    }

    /**
     * onSmsSent locks the button before the first tick. interval(0, 1s) emits 0 at once and then
     * one value per second, and take(59) keeps values 0 through 58. The timer runs on the io
     * scheduler, and the UI updates are moved to the main thread.
     */
    public void startCountdown(){
        onSmsSent();

        //每秒倒数一次,共59次
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Example: tick 0 gives 59, tick 10 gives 49, and the last tick, 58, gives
                        // 1. The label therefore counts 59 down to 1.
                        long remaining = 59 - aLong;//转换为剩余秒数
                        return remaining;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        resetSendButton();
                    }
                })
                .as(this.<Long>bindLifecycle())//与生命周期绑定
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Unboxes the Long and narrows it to int. That is lossless because the
                        // values are only 1 to 59.
                        updateCountdown((int) (long) aLong);
                    }
                });
    }

    /**
     * Sets canSendCode to false and disables the button before any countdown value arrives. A
     * second tap in that gap is therefore ignored.
     */
    private void onSmsSent(){
        canSendCode = false;
        showToast(getString(R.string.zf_booking_room_send_code_success));
        sendCodeButton.setEnabled(false);
        sendCodeButton.requestFocus();

    }

    /**
     * Reapplies the grey colour, frame and disabled state on every tick, and fills the timer_delay
     * text with the remaining seconds.
     */
    public void updateCountdown(int current) {
        sendCodeButton.setText(getResources().getString(R.string.timer_delay, current));
        sendCodeButton.setTextColor(Color.parseColor("#bfbfbf"));
        sendCodeButton.setBackgroundResource(R.drawable.shape_round_button_frame_nomal);
        sendCodeButton.setEnabled(false);
    }

    /**
     * Undoes everything onSmsSent and updateCountdown set: it raises the flag, re-enables the
     * button, and restores the orange colour, normal frame and default label.
     */
    public void resetSendButton() {
        canSendCode = true;
        sendCodeButton.setEnabled(true);
        sendCodeButton.setTextColor(Color.parseColor("#ff4400"));
        sendCodeButton.setBackgroundResource(R.drawable.shape_round_button_frame);
        sendCodeButton.setText(getResources().getString(R.string.verification_code_get));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown keeps running while this step is stopped (the user reads the SMS in
        // another app, or a later step covers it), so doOnComplete restores the button; it ends
        // here.
        if(countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
