/*
 * Runs a password reset as steps hosted in one activity. showCountdown swaps step fragments 0 to 3
 * into one container, tags each with its index and adds a back stack entry per switch. The public
 * submit and send methods forward to the presenter, and the view callbacks start countdowns on
 * tagged fragments, set three flags or close the screen. The phone number, code and flags survive
 * recreation through the saved-state bundle. onBackPressed picks a statistics event from the back
 * stack depth before popping or finishing.
 */
package com.fenralia.haofang.business.usercenter.forgetpassword;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.forgetpassword.contract.ForgetPwContract;
import com.fenralia.haofang.business.usercenter.forgetpassword.presenter.ForgetPwPresenterImpl;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @description 忘记密码
 */
@Route(path = "/view/userCenterForgetPw")
@Instrumented
public class ForgetPassWordActivity extends BaseActivity implements ForgetPwContract.ForgetPwView {

    /**
     * Static join point descriptions made once at class init; onBackPressed reuses the four event
     * ones, one for each back case.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart phoneBackJoinPoint = null;
    private static JoinPoint.StaticPart smsBackJoinPoint = null;
    private static JoinPoint.StaticPart identityBackJoinPoint = null;
    private static JoinPoint.StaticPart passwordBackJoinPoint = null;
    /**
     * Caches step fragments by index for this instance only; after recreation it starts empty, so
     * a step shown again gets a new fragment even when the manager restored one.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private String phoneNumber;
    private String verifyCode;
    private FragmentManager fragmentManager;
    /**
     * Set by setNextEnabled; at back stack depth two it picks the SMS event instead of the
     * identity one.
     */
    private boolean smsStep;
    /**
     * Set by setLoading and read through isIdentityVerified; codeSent below is set by
     * setVoiceCodeVisible. All three flags are saved and restored with the bundle.
     */
    private boolean identityVerified;
    private boolean codeSent;
    private ForgetPwContract.ForgetPwPresenter presenter;
    /**
     * Refreshed by tag in each callback; they may be null if that step was never shown.
     */
    private IdentityFixFragment identityFragment;
    private SendCodeFragment sendCodeFragment;

    static {
        // Must follow the null initializers above, which run first in textual order.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ForgetPassWordActivity.java", ForgetPassWordActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                "com.fenralia.haofang.business.usercenter.forgetpassword.ForgetPassWordActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 55);
        phoneBackJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 215);
        smsBackJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 220);
        identityBackJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 222);
        passwordBackJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 225);
    }

    static final void onCreateBody(ForgetPassWordActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        // Null on a fresh start; the keys must match those written in onSaveInstanceState, and a
        // missing key reads as null or false.
        if (savedInstanceState != null) {
            // A restored step reads these from the activity when it makes its view again.
            activity.phoneNumber = savedInstanceState.getString("phoneNumber");
            activity.verifyCode = savedInstanceState.getString("verifyCode");
            activity.smsStep = savedInstanceState.getBoolean("smsStep");
            activity.identityVerified = savedInstanceState.getBoolean("identityVerified");
            activity.codeSent = savedInstanceState.getBoolean("codeSent");
        }
        activity.setContentView(R.layout.activity_forget_pasd);
        activity.findViews();
        activity.initContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The advice gets a closure holding this, the bundle and the join point; onCreateBody
            // runs only if the advice proceeds.
            aspect.aroundOnCreate(new ForgetPassWordActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same five keys that onCreateBody reads back.
        outState.putString("phoneNumber", phoneNumber);
        outState.putString("verifyCode", verifyCode);
        outState.putBoolean("smsStep", smsStep);
        outState.putBoolean("identityVerified", identityVerified);
        outState.putBoolean("codeSent", codeSent);
    }

    void initContent() {
        fragmentManager = this.getSupportFragmentManager();
        // The presenter gets this activity as its view.
        presenter = new ForgetPwPresenterImpl(this);
        initPaLeftTitle(-1, null, -1,-1,R.string.string_ic_back);
        initPaTitle(R.string.reset_pw, null, -1);
        // The title's back icon goes through onBackPressed, so it logs the same events and follows
        // the same depth rules as the system back key.
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                ForgetPassWordActivity.this.onBackPressed();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        // On a fresh start, shows the first step, leaving exactly one back stack entry.
        // onBackPressed relies on this. A restored back stack is kept as it is.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            showCountdown(0);
        }
    }



    @Override
    public void showCountdown(int position) {
        // Reuses a cached fragment for the index or else makes one; only indices 0 to 3 have a
        // case, so any other index reaches replace with null.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new PhoneCheckFragment();
                    break;
                case 1:
                    fragment = new IdentityFixFragment();
                    break;
                case 2:
                    fragment = new SendCodeFragment();
                    break;
                case 3:
                    fragment = new ResetPwFragment();
                    break;
            }
        }
        fragments.put(position, fragment);
        // The tag is the index as text, which showAccountLocked and showNextPage search for. Every
        // call pushes one back stack entry, so showing 0, then 2, then 3 gives depth 3 with step 3
        // on top.
        fragmentManager.beginTransaction().replace(R.id.forget_password_contain, fragment, "" + position).addToBackStack(null).commit();
    }

    /**
     * 设置手机号码
     *
     * @param phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 返回手机号码
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * 设置验证码
     *
     * @param code
     */
    public void setVerifyCode(String code) {
        this.verifyCode = code;
    }

    /**
     * 获取验证码
     */
    public String getVerifyCode() {
        return verifyCode;
    }

    //发送验证码
    public void sendVerifyCode(String phoneNumber) {
        // Only forwards the number to presenter.checkAccount.
        presenter.checkAccount(phoneNumber);
    }

    @Override
    public void showAccountLocked() {
        // Finds the step 1 fragment by its tag and starts its countdown; if that step is not in
        // the manager, nothing happens.
        identityFragment = (IdentityFixFragment) getSupportFragmentManager().findFragmentByTag("1");
        if (identityFragment != null) {
            identityFragment.startCountdown();
        }
    }

    @Override
    public void showNextPage() {
        // Same pattern with tag 2, starting the countdown on the code step.
        sendCodeFragment = (SendCodeFragment) getSupportFragmentManager().findFragmentByTag("2");
        if (sendCodeFragment != null) {
            sendCodeFragment.startCountdown();
        }
    }

    /**
     * 重新发送验证码
     *
     * @param phone
     */
    public void submitSmsCode(String phone, int way) {
        presenter.sendAuthCode(phone, way);
    }

    /**
     * 二次校验手机号
     *
     * @param phone
     * @param smsCode
     */
    public void submitIdentity(String phone, String smsCode) {
        presenter.verifyAuthCode(phone, smsCode);
    }


    public void submitIdentityInfo(String name, String id, String phone, String code) {
        presenter.checkIdentity(name, id, phone, code);
    }



    /**
     * 提交重置密码
     *
     * @param phone
     * @param psd1
     * @param psd2
     * @param code
     */
    public void submitNewPassword(String phone, String psd1, String psd2, String code) {
        presenter.resetPassword(phone, psd1, psd2, code);
    }

    /**
     * 重置密码成功
     */
    @Override
    public void showVerifyError() {
        // Closes the screen, then shows the success toast; finish only requests closing, so the
        // toast call still runs.
        finish();
        showToast(getString(R.string.set_pw_success_to_login));
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        // Stores the value in smsStep, which onBackPressed reads at depth two.
        this.smsStep = enabled;
    }

    public boolean isSmsStep() {
        return smsStep;
    }

    @Override
    public void setLoading(boolean loading) {
        this.identityVerified = loading;
    }

    @Override
    public void setVoiceCodeVisible(boolean visible) {
        this.codeSent = visible;
    }

    public boolean isCodeSent() {
        return codeSent;
    }

    public boolean isIdentityVerified() {
        return identityVerified;
    }

    /**
     * 隐藏手机号码
     *
     * @param phoneNumber
     */
    public String maskPhone(String phoneNumber) {
        String formatNumber = "";
        // Replaces the characters at indices 3 to 6 with asterisks, so 12345678901 becomes
        // 123****8901. A five-character input gives 123**, and three or fewer characters come back
        // as given. A null argument throws.
        for (int i = 0; i < phoneNumber.length(); i++) {
            if (i >= 3 && i <= 6) {
                char c = phoneNumber.charAt(i);
                formatNumber += "*";
            } else
                formatNumber += phoneNumber.charAt(i);
        }
        return formatNumber;
    }

    @Override
    public void onBackPressed() {
        // Depth one means only the first step is showing; popping it would leave the container
        // empty with the activity open, so the screen finishes instead.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            // Each event path makes the join point, runs the before advice, then calls onEvent
            // with the same empty extras array, so the advice sees the exact call arguments.
            String[] extraKVs = new String[0];
            JoinPoint joinPoint = Factory.makeJP(phoneBackJoinPoint, this, null, "PA:CLICK_FORGET_CHECK_PHONE_BACK", extraKVs);
            MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
            HaofangStatisProxy.onEvent("PA:CLICK_FORGET_CHECK_PHONE_BACK", extraKVs);

            finish();
        } else {
            if (fragmentManager.getBackStackEntryCount() == 2) {
                // At depth two, smsStep decides which second-step event is logged.
                if (smsStep) {
                    String[] extraKVs = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(smsBackJoinPoint, this, null, "PA:CLICK_FORGET_CHECK_SMS_BACK", extraKVs);
                    MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_CHECK_SMS_BACK", extraKVs);
                } else {
                    String[] extraKVs = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(identityBackJoinPoint, this, null, "PA:CLICK_FORGET_IDENTITY_BACK", extraKVs);
                    MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_FORGET_IDENTITY_BACK", extraKVs);
                }

            } else if (fragmentManager.getBackStackEntryCount() == 3) {
                String[] extraKVs = new String[0];
                JoinPoint joinPoint = Factory.makeJP(passwordBackJoinPoint, this, null, "PA:CLICK_FORGET_PASSWORD_BACK", extraKVs);
                MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                HaofangStatisProxy.onEvent("PA:CLICK_FORGET_PASSWORD_BACK", extraKVs);
            }
            // Pops the top step after any event; at depth four or more it pops without an event.
            super.onBackPressed();
        }
    }

    // Rethrows checked throwables from the around advice without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast a no-op, so any throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Gives the static onCreateBody a way to call Activity.onCreate on this instance.
        super.onCreate(savedInstanceState);
    }
}
