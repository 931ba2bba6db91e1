/*
 * Sign-up form for a house-viewing group, reached through the "/view/watchHouseApply" route with
 * its extras injected into the annotated fields. onCreate passes through PermissionAspect's around
 * advice, whose closure calls runOnCreate: that sets the layout, finds views, then initPage binds
 * clicks, applies the mode UI and attaches text watchers. isSignUpKft selects one of two modes
 * that differ in title, visible rows, validation and the request type. Verification codes come
 * from the user-center API with a countdown on the button. A valid submit goes to doSignUp, which
 * posts a SignUpNumEvent and opens SignUpKftSuccessActivity for result; RESULT_OK from it closes
 * this screen too.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/watchHouseApply")
@Instrumented
public class SignUpKanfangtuanActivity extends BaseActivity implements View.OnClickListener {

    // Static part of the join point for the advised onCreate execution
    private static JoinPoint.StaticPart onCreateJoinPoint;

    private TextView titleBackView;
    private TextView pageLabelView;
    private TextView lpNameView;
    private EditText nameEdit, phoneEdit, verifyCodeEdit, memberCountEdit;

    Button getVerifyButton, signUpButton;
    View kftCountLayout, statementLayout, myGroupLayout;
    CheckBox readerCheckBox;
    private TextView peopleNumView;

    /**
     * -1000 marks "no building id"; doSignUp stops without a request while it is still this value.
     */
    @Autowired(name = "_id")
    int loupanId = -1000;

    @Autowired(name = "_name")
    String groupName;

    /**
     * True selects group sign-up: member-count and statement rows shown, count 1 to 10 and the
     * checkbox required, request type 1; false gives type 2 with neither check.
     */
    @Autowired(name = "key_is_singn_up_kft")
    boolean isSignUpKft = false;

    @Autowired(name = "postion")
    int position = -1;

    /**
     * Used as the number already joined; the remaining places shown are 30 minus this value.
     */
    @Autowired(name = "join_number")
    int joinNumber = -1;

    static {
        // Builds the join point's static part once, before any instance can run onCreate.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SignUpKanfangtuanActivity.java", SignUpKanfangtuanActivity.class);
        // Describes the execution of onCreate(Bundle) so the advice receives a join point naming
        // this class and method.
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.kanfangtuan.SignUpKanfangtuanActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 76);
    }

    // Original onCreate body, run through the permission aspect's closure
    static final void runOnCreate(SignUpKanfangtuanActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate has to run before setContentView. A static method cannot call super, so
        // it goes through callSuperOnCreate.
        activity.callSuperOnCreate(savedInstanceState);

        activity.setContentView(R.layout.activity_sign_up_kft);

        // findViews must come first, since initPage and applyModeUi use the view fields it fills;
        // they would be null otherwise.
        activity.findViews();
        activity.initPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The state array order must match the unpacking in
            // SignUpKanfangtuanActivity$AjcClosure1.run. The page is built only if aroundOnCreate
            // proceeds with the closure.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new SignUpKanfangtuanActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            // Reached only when the advice returns normally; a throw skips the end of the trace.
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            // Lets any Throwable from the advice escape unchanged, even though onCreate declares
            // no checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void findViews() {
        // Base views are found first, then this screen's own fields.
        super.findViews();

        titleBackView = (TextView) findViewById(R.id.title_back_tv);
        pageLabelView = (TextView) findViewById(R.id.title_pagelabel_tv);
        lpNameView = (TextView) findViewById(R.id.kft_lp_name);

        nameEdit = (EditText) findViewById(R.id.kft_name_et);
        phoneEdit = (EditText) findViewById(R.id.fpw_edit_phone);
        verifyCodeEdit = (EditText) findViewById(R.id.edt_varify_code);
        memberCountEdit = (EditText) findViewById(R.id.edt_member_counts);
        kftCountLayout = findViewById(R.id.ll_kft_count);
        statementLayout = findViewById(R.id.ll_statement);
        signUpButton = (Button) findViewById(R.id.btn_sign_up);
        readerCheckBox = (CheckBox) findViewById(R.id.ckb_reader);
        myGroupLayout = findViewById(R.id.ll_title_my_group);
        peopleNumView = (TextView) findViewById(R.id.tv_people_num);
        getVerifyButton = (Button) findViewById(R.id.btn_get_verify);
    }

    void refreshState() {
        applyModeUi();
    }

    /**
     * In group mode the name row shows groupName plus the enroll suffix, and the field keeps that
     * suffix. Otherwise, if joinNumber is under 30, the remaining count is shown: joinNumber 12
     * gives "18", and the default -1 gives "31". At 30 or more, the only-you text is shown
     * instead.
     */
    private void applyModeUi() {
        // 初始化
        if (isSignUpKft) {
            pageLabelView.setText(R.string.house_gp_dt_sign_up_title);
            lpNameView.getPaint().setFakeBoldText(true);
            if (isSignUpKft) {
                groupName = groupName +getString(R.string.enroll);
            } else {
                groupName = groupName + getString(R.string.group_enroll);
            }
            lpNameView.setText(groupName);
            lpNameView.setVisibility(View.VISIBLE);

        } else {
            pageLabelView.setText(R.string.house_gp_dt_my_group_title);
            if (joinNumber < 30) {
                myGroupLayout.setVisibility(View.VISIBLE);
                peopleNumView.setText("" + (30 - joinNumber));
            } else {
                lpNameView.getPaint().setFakeBoldText(true);
                lpNameView.setText(getString(R.string.kft_only_you));
                lpNameView.setVisibility(View.VISIBLE);
            }
        }

        // Prefills the phone for a logged-in user; watchers are attached after this, so the
        // prefill does not change the button state.
        if (app.isLoggedIn()) {
            phoneEdit.setText(app.getUserInfo().getsMobile());
        }

        // These rows match the member-count rule: only group mode shows them, and only there do
        // isFormFilled and submitSignUp require a count.
        if (isSignUpKft) {
            kftCountLayout.setVisibility(View.VISIBLE);
            statementLayout.setVisibility(View.VISIBLE);
        } else {
            kftCountLayout.setVisibility(View.GONE);
            statementLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a code request only for a phone that passes ValidateUtil; otherwise it just shows the
     * phone hint. Network work runs on the io scheduler, results arrive on the main thread, and
     * the subscription is bound to this activity's lifecycle.
     */
    void sendAuthCode() {
        final String phone = phoneEdit.getText().toString().trim();
        if (ValidateUtil.isChinesePhoneNumber(phone)) {
            RetrofitExt.create(UserCenterApi.class)
                    .getAuthCodeNew(phone, 201)
                    .map(new GeneralResponseFunc<AuthCode>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new GeneralSubscriber<AuthCode>() {
                        @Override
                        public void handleServerSuccess(AuthCode result) {
                            handleAuthCode(result);
                        }

                        public void handleAuthCode(AuthCode result) {
                            showToast("已发送验证码");
                            // The CountManager and its listener are created on the first
                            // successful send and reused; each later success only restarts the
                            // timer. A tick of 0 restores and enables the button, and any other
                            // tick shows the seconds left with the button disabled.
                            if (countManager == null) {
                                countManager = new CountManager();
                                countManager.setCounterListener(new CountManager.CounterListener() {
                                    @Override
                                    public void onTick(int timeLeft) {
                                        if (timeLeft == 0) {
                                            getVerifyButton.setText(R.string.verification_code_get);
                                            getVerifyButton.setEnabled(true);
                                        } else {
                                            getVerifyButton.setText(getString(R.string.send_after_retry, timeLeft));
                                            getVerifyButton.setEnabled(false);
                                        }
                                    }
                                });
                            }
                            countManager.startTimer();
                        }

                        @Override
                        public void handleDefaultFailure(Throwable e, String message) {
                            super.handleDefaultFailure(e, message);
                            // Shows the failure message passed in after the base handling.
                            showToast(message);
                        }
                    });
        } else {
            showToast(getString(R.string.kft_right_telnum));
        }
    }

    /**
     * Checks run in order: name, phone, code, then member count in group mode. An empty name or
     * code returns with no toast. A count of 0 or above 10 is rejected, so "12" fails and "3"
     * passes. In group mode the reader checkbox must also be ticked before the request goes out.
     */
    private void submitSignUp() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)
                || !ValidateUtil.isChinesePhoneNumber(phone)) {
            showToast(getString(R.string.kft_right_telnum));
            return;
        }

        String verifyCode = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            return;
        }

        String memberCount = memberCountEdit.getText().toString().trim();
        if (isSignUpKft) {
            if (TextUtils.isEmpty(memberCount)) {
                showToast(getString(R.string.kft_joinednum));
                return;
            }
            int count = Integer.valueOf(memberCount);
            if (count == 0 || count > 10) {
                showToast(getString(R.string.kft_joinednum));
                return;
            }
        }


        if (isSignUpKft) {
            if (readerCheckBox.isChecked()) {
                showLoadingProgress(R.string.house_gp_dt_sign_up_nowing);
                doSignUp(name, phone, verifyCode, memberCount);
                // The loading dialog is shown before doSignUp, because doSignUp's paths close it.
                toggleSoftInput(phoneEdit);
            } else {
                showToast(getString(R.string.kft_check_info));
            }
        } else {
            showLoadingProgress(R.string.house_gp_dt_sign_up_nowing);
            doSignUp(name, phone, verifyCode, memberCount);
            toggleSoftInput(phoneEdit);
        }
    }

    /**
     * Sends loupanId in both id positions, plus the city code from SpProxy and the member count as
     * typed; in personal mode that count may be an empty string.
     */
    void doSignUp(final String name, final String phone, String verifyCode, String memberCount) {
        // Closes the progress that submitSignUp opened, since no response will arrive to close it.
        if (loupanId == -1000) {
            closeLoadingProgress();
            return;
        }

        final int type = isSignUpKft ? 1 : 2;
        RetrofitExt.create(NewHouseApi.class)
                .SignUpCondoTour(loupanId, loupanId, name, phone,
                        verifyCode, memberCount, SpProxy.getCityCodeId(this), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<GeneralEntity<BaseBean>>() {
                    @Override
                    public void handleServerSuccess(GeneralEntity<BaseBean> result) {
                        handleSignUpResult(result);
                    }

                    public void handleSignUpResult(GeneralEntity<BaseBean> result) {
                        // The event carries the mode type in its count field and the building id.
                        // It is posted before the success screen opens.
                        SignUpNumEvent signUpNumEvent = new SignUpNumEvent(type);
                        signUpNumEvent.setLoupanId(loupanId);
                        EventBus.getDefault().post(signUpNumEvent);
                        Intent intent = new Intent();
                        intent.setClass(SignUpKanfangtuanActivity.this,SignUpKftSuccessActivity.class);
                        intent.putExtra("isGroup",isSignUpKft);
                        // Request code 100 is what onActivityResult checks to close this screen.
                        startActivityForResult(intent,100);
                        closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        super.handleDefaultFailure(e, message);
                        // A fixed service-error string is shown instead of the server message, and
                        // the loading dialog is closed.
                        showToast(getString(R.string.newstyle_service_error));
                        closeLoadingProgress();
                    }
                });
    }


    /**
     * Null until the first code is sent successfully.
     */
    private CountManager countManager;

    void onBackClick() {
        finish();
    }

    /**
     * Order matters: watchers come after refreshState, so the phone prefill does not run the
     * watcher.
     */
    void initPage() {
        bindClickListeners();
        refreshState();
        bindTextWatchers();
    }

    /**
     * One watcher serves all four fields. The button is enabled only when isFormFilled holds and
     * the field just edited is non-empty.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFormFilled() && s.toString().length() > 0) {
                signUpButton.setEnabled(true);
            } else {
                signUpButton.setEnabled(false);
            }
        }
    };


    private void bindTextWatchers() {
        nameEdit.addTextChangedListener(inputWatcher);
        phoneEdit.addTextChangedListener(inputWatcher);
        verifyCodeEdit.addTextChangedListener(inputWatcher);
        memberCountEdit.addTextChangedListener(inputWatcher);
    }

    /**
     * Text is not trimmed here, so spaces count as filled. submitSignUp trims and checks again.
     */
    private boolean isFormFilled() {
        if (isSignUpKft) {
            return !TextUtils.isEmpty(nameEdit.getText().toString()) &&
                    !TextUtils.isEmpty(phoneEdit.getText().toString()) &&
                    !TextUtils.isEmpty(verifyCodeEdit.getText().toString()) &&
                    !TextUtils.isEmpty(memberCountEdit.getText().toString());
        } else {
            return !TextUtils.isEmpty(nameEdit.getText().toString()) &&
                    !TextUtils.isEmpty(phoneEdit.getText().toString()) &&
                    !TextUtils.isEmpty(verifyCodeEdit.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SignUpKftSuccessActivity returns RESULT_OK from both its back title and its finish
        // button, so either way this screen closes as well.
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();
        }
    }

    void onSignUpClick() {
        submitSignUp();
    }

    private void bindClickListeners() {
        // Each id registered here needs a matching case in onClick.
        findViewById(R.id.btn_get_verify).setOnClickListener(this);
        findViewById(R.id.tv_kft_statement).setOnClickListener(this);
        findViewById(R.id.title_back_tv).setOnClickListener(this);
        findViewById(R.id.btn_sign_up).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_get_verify:
                sendAuthCode();
                break;

            case R.id.btn_sign_up:
                onSignUpClick();
                break;

            case R.id.title_back_tv:
                onBackClick();
                break;

            case R.id.tv_kft_statement:
                // Opens the disclaimer web view; the extra tells that page which screen opened it.
                ARouter.getInstance().build("/view/is_webview_info")
                        .withString("key_from_which_activity", "from_mian_ze_sheng_ming_kan_fang_tuan")
                        .navigation();

                break;
        }
    }

    // Rethrows checked throwables from the advice without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        // Lets the static runOnCreate reach BaseActivity.onCreate.
        super.onCreate(savedInstanceState);
    }

}
