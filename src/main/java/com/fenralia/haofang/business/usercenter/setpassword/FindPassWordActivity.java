/*
 * Hosts the password setting and changing flow in one container. Three fragments sit in that
 * container: the first step at index 0, the second step at index 1 and the upgrade step at index
 * 2, and hide/show transactions swap between them. onCreate runs its body through
 * PermissionAspect's around advice, and OnCreateClosure hands control back to onCreateBody, which
 * builds the views and fragments. initViews fixes mode from jumpFrom, and submitNewPassword
 * branches on it, sending the token stored by setToken only in mode 1. The switch methods and
 * onBackPressed index into the fragment list, so showInitialFragment must have run before them.
 */
package com.fenralia.haofang.business.usercenter.setpassword;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.anydoor.yztlogin.ui.YztLoginSdkManager;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.ResultInfo;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.util.HFPassEncodeUtil;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterFindPw")
@Instrumented
public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each join point created in the methods below points at one of these descriptors. They are
     * built once by the static initializer.
     */
    private static JoinPoint.StaticPart onCreatePart = null;
    private static JoinPoint.StaticPart initHideSecondPart = null;
    private static JoinPoint.StaticPart initHideUpgradePart = null;
    private static JoinPoint.StaticPart initShowFirstPart = null;
    private static JoinPoint.StaticPart secondStepHideFirstPart = null;
    private static JoinPoint.StaticPart secondStepHideUpgradePart = null;
    private static JoinPoint.StaticPart secondStepShowSecondPart = null;
    private static JoinPoint.StaticPart upgradeStepHideFirstPart = null;
    private static JoinPoint.StaticPart upgradeStepHideSecondPart = null;
    private static JoinPoint.StaticPart upgradeStepShowUpgradePart = null;
    private static JoinPoint.StaticPart otpBackEventPart = null;
    private static JoinPoint.StaticPart passBackEventPart = null;

    //jump_from 为 true 时为修改密码流程（mode 为 1），否则为设置密码流程（mode 为 0）
    @Autowired(name = "jump_from")
    boolean jumpFrom;
    /**
     * initViews sets this to 0 or 1 only. submitNewPassword takes its branch from it, and getMode
     * exposes it to other code.
     */
    private int mode;
    /**
     * The index order is fixed because every step switch and the back handler look fragments up by
     * index 0, 1 or 2.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Holds only the initial transaction. The step switches begin their own transactions.
     */
    private FragmentTransaction transaction;

    TextView pageLabelTv;
    TextView backTv;
    FrameLayout passwordContainer;

    static {
        // Runs before any instance exists, so the descriptors are non-null by the time makeJP uses
        // them.
        initStaticParts();
    }

    // Static join point descriptions for the woven onCreate execution, fragment hide/show calls and statistic events
    private static void initStaticParts() {
        Factory factory = new Factory("FindPassWordActivity.java", FindPassWordActivity.class);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.business.usercenter.setpassword.FindPassWordActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 64);
        initHideSecondPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "hide", "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 101);
        otpBackEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 230);
        passBackEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 232);
        initHideUpgradePart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "hide", "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 102);
        initShowFirstPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "show", "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 103);
        secondStepHideFirstPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "hide", "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 125);
        secondStepHideUpgradePart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "hide", "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 126);
        secondStepShowSecondPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "show", "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 127);
        upgradeStepHideFirstPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "hide", "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 133);
        upgradeStepHideSecondPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "hide", "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 134);
        upgradeStepShowUpgradePart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "show", "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 135);
    }

    /**
     * Performs the actual onCreate work once the aspect proceeds through OnCreateClosure.run.
     * super.onCreate has to run first, and the layout has to be set before initViews so that
     * findViewById can resolve the views.
     */
    static final void onCreateBody(FindPassWordActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_find_pasd);
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The state array order, activity then bundle then join point, must match the indexes
            // that OnCreateClosure.run casts.
            JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            aspect.aroundExecution(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            // Passes any throwable from the advice on unchanged, checked ones included, without
            // declaring it.
            throw rethrow(thrown);
        }
    }

    void initViews() {
        findViews();
        pageLabelTv = findViewById(R.id.fpw_page_label_tv);
        backTv = findViewById(R.id.fpw_back_tv);
        passwordContainer = findViewById(R.id.find_password_contain);
        // Puts the back icon glyph into the back TextView.
        IconFontUtil.setIconText(this, backTv, new int[]{R.string.string_ic_back});
        backTv.setOnClickListener(this);
        if (jumpFrom) {
            mode = 1;
            pageLabelTv.setText(R.string.update_modify_password);
        } else {
            mode = 0;
            pageLabelTv.setText(R.string.set_pw);
        }
        // mode and the title are set before the fragments are created and shown.
        showInitialFragment();
    }

    public int getMode() {
        return mode;
    }

    /**
     * Creates a fresh list and a fresh transaction on every call. All three fragments are added
     * and then hidden or shown in one commit, so only index 0 ends up visible even though the add
     * order is 1, 0, 2.
     */
    public void showInitialFragment() {
        fragments = new ArrayList<>();
        transaction = getSupportFragmentManager().beginTransaction();
        fragments.add(0, new SetPwFirstFragment());
        fragments.add(1, new SetPwSecondFragment());
        fragments.add(2, new UpGradeYztFragment());
        FragmentTransaction added = transaction
                .add(R.id.find_password_contain, fragments.get(1))
                .add(R.id.find_password_contain, fragments.get(0))
                .add(R.id.find_password_contain, fragments.get(2));
        // Each hide/show is reported to MarklessDetector before it runs
        Fragment secondFragment = fragments.get(1);
        // The join point carries the transaction being chained and the fragment being hidden, so
        // the detector sees the same arguments as the real call.
        JoinPoint hideSecondPoint = Factory.makeJP(initHideSecondPart, this, added, secondFragment);
        MarklessDetector.getInstance().onFragmentHide(hideSecondPoint);
        FragmentTransaction secondHidden = added.hide(secondFragment);
        Fragment upgradeFragment = fragments.get(2);
        JoinPoint hideUpgradePoint = Factory.makeJP(initHideUpgradePart, this, secondHidden, upgradeFragment);
        MarklessDetector.getInstance().onFragmentHide(hideUpgradePoint);
        FragmentTransaction upgradeHidden = secondHidden.hide(upgradeFragment);
        Fragment firstFragment = fragments.get(0);
        JoinPoint showFirstPoint = Factory.makeJP(initShowFirstPart, this, upgradeHidden, firstFragment);
        MarklessDetector.getInstance().onFragmentShow(showFirstPoint);
        // A FragmentTransaction commit is scheduled asynchronously, so the visibility change is
        // not in effect when this method returns.
        upgradeHidden.show(firstFragment).commit();
    }

    @Override
    public void onClick(View v) {
        // Records the click before any handling happens.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        if (v.getId() == R.id.fpw_back_tv) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides indexes 0 and 2 and shows index 1 in a new transaction, so exactly one step is visible
     * whichever step was showing before. The keyboard is dismissed first so it does not stay over
     * the new step.
     */
    public void switchToSecondStep() {
        hideKeyboard();
        FragmentTransaction stepTransaction = getSupportFragmentManager().beginTransaction();
        Fragment firstFragment = fragments.get(0);
        JoinPoint hideFirstPoint = Factory.makeJP(secondStepHideFirstPart, this, stepTransaction, firstFragment);
        MarklessDetector.getInstance().onFragmentHide(hideFirstPoint);
        FragmentTransaction firstHidden = stepTransaction.hide(firstFragment);
        Fragment upgradeFragment = fragments.get(2);
        JoinPoint hideUpgradePoint = Factory.makeJP(secondStepHideUpgradePart, this, firstHidden, upgradeFragment);
        MarklessDetector.getInstance().onFragmentHide(hideUpgradePoint);
        FragmentTransaction upgradeHidden = firstHidden.hide(upgradeFragment);
        Fragment secondFragment = fragments.get(1);
        JoinPoint showSecondPoint = Factory.makeJP(secondStepShowSecondPart, this, upgradeHidden, secondFragment);
        MarklessDetector.getInstance().onFragmentShow(showSecondPoint);
        upgradeHidden.show(secondFragment).commit();
    }

    /**
     * Same pattern as switchToSecondStep: indexes 0 and 1 are hidden and index 2 is shown.
     */
    public void switchToUpgradeStep() {
        hideKeyboard();
        FragmentTransaction stepTransaction = getSupportFragmentManager().beginTransaction();
        Fragment firstFragment = fragments.get(0);
        JoinPoint hideFirstPoint = Factory.makeJP(upgradeStepHideFirstPart, this, stepTransaction, firstFragment);
        MarklessDetector.getInstance().onFragmentHide(hideFirstPoint);
        FragmentTransaction firstHidden = stepTransaction.hide(firstFragment);
        Fragment secondFragment = fragments.get(1);
        JoinPoint hideSecondPoint = Factory.makeJP(upgradeStepHideSecondPart, this, firstHidden, secondFragment);
        MarklessDetector.getInstance().onFragmentHide(hideSecondPoint);
        FragmentTransaction secondHidden = firstHidden.hide(secondFragment);
        Fragment upgradeFragment = fragments.get(2);
        JoinPoint showUpgradePoint = Factory.makeJP(upgradeStepShowUpgradePart, this, secondHidden, upgradeFragment);
        MarklessDetector.getInstance().onFragmentShow(showUpgradePoint);
        secondHidden.show(upgradeFragment).commit();
    }

    private void hideKeyboard() {
        // peekDecorView returns null if the window's decor view has not been created yet; in that
        // case there is no window token and nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Holds the value last passed to setToken. It is sent only with the mode 1 request, and if
     * setToken was never called it is sent as null.
     */
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Shows the loading dialog and then submits according to mode. otpCode is used only in mode 1.
     * On success, both modes clear the stored user, open login and finish this screen. Failures
     * show the message and leave the screen open.
     */
    void submitNewPassword(String otpCode, String pwd) {
        showLoadingProgress(R.string.mdf_ing);
        final UserInfo userInfo = app.getUserInfo();
        if (mode == 0) {
            // Mode 0 sends the plain password, the SDK-encrypted password and the black box value.
            new UserInfoModel().setPassword(pwd, YztLoginSdkManager.getInstance().encryptPwd(pwd), getSpartaBlackBox())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new GeneralSubscriber<ResultInfo>() {

                        @Override
                        public void handleServerSuccess(ResultInfo entity) {
                            // Returns early when the activity is going away, so no UI work is done
                            // on a finishing screen.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            // The local user data and the app-level user are both cleared before
                            // login opens, so the next screen sees a logged-out state.
                            UserOperateUtils.clearUserInfo(FindPassWordActivity.this);
                            app.setUserInfo(null);
                            jumpToLoginActivity();
                            showToast(getString(R.string.set_pw_success_to_login));
                            onUiFinish();
                            closeLoadingProgress();
                        }

                        @Override
                        public void handleDefaultFailure(Throwable e, final String message) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }

                            showToast(message);
                            closeLoadingProgress();
                        }
                    });
        } else if (mode == 1) {
            // userInfo matters only here, as a logged-in check. Without a user, no request is made
            // and login opens directly.
            if (null != userInfo) {
                RetrofitExt.create(UserCenterApi.class)
                        .hasPersonalSetPw(
                                YztLoginSdkManager.getInstance().encryptPwd(otpCode),
                                YztLoginSdkManager.getInstance().encryptPwd(pwd),
                                HFPassEncodeUtil.passWdEncode(pwd), getSpartaBlackBox(), token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new GeneralSubscriber<GeneralEntity<String>>() {

                            @Override
                            public void handleServerSuccess(GeneralEntity<String> entity) {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }

                                // A server-success callback can still carry a failure code. Only
                                // code 0 counts as success; any other code shows entity.msg and
                                // keeps the screen open.
                                if (entity.code == 0) {

                                    UserOperateUtils.clearUserInfo(FindPassWordActivity.this);
                                    app.setUserInfo(null);
                                    jumpToLoginActivity();
                                    showToast(getString(R.string.set_pw_success_to_login));
                                    onUiFinish();
                                    closeLoadingProgress();
                                } else {
                                    showToast(entity.msg);
                                    closeLoadingProgress();
                                }
                            }

                            @Override
                            public void handleDefaultFailure(Throwable error, final String message) {
                                showToast(message);
                                closeLoadingProgress();
                            }

                        });
            } else {
                jumpToLoginActivity();
                closeLoadingProgress();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Logs a back event for the visible step before the default back handling runs. Index 0
        // visible logs the OTP back event and index 2 visible logs the pass back event. When index
        // 1 is visible, no event is logged.
        for (BaseFragment fragment : fragments) {
            if (null != fragment) {
                // Compares by identity with the list entry, so only the fragment instance stored
                // at that index matches.
                if (fragment == fragments.get(0) && fragment.isVisible()) {
                    // An empty array sends the event with no extra key-value pairs.
                    String[] extraKVs = new String[0];
                    // The target is null because HaofangStatisProxy.onEvent is called statically.
                    JoinPoint otpBackPoint = Factory.makeJP(otpBackEventPart, this, null, "PA:CLICK_CHANGE_PASS_OTP_BACK", extraKVs);
                    MarklessDetector.getInstance().onStatisEvent(otpBackPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_OTP_BACK", extraKVs);
                } else if (fragment == fragments.get(2) && fragment.isVisible()) {
                    String[] extraKVs = new String[0];
                    JoinPoint passBackPoint = Factory.makeJP(passBackEventPart, this, null, "PA:CLICK_CHANGE_PASS_BACK", extraKVs);
                    MarklessDetector.getInstance().onStatisEvent(passBackPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_BACK", extraKVs);
                }
            }
        }
        // None of the transactions here are added to the back stack, so back does not return to an
        // earlier step through the fragment manager.
        super.onBackPressed();
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody a way to reach the superclass onCreate, which a super call
     * cannot do from outside an instance method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
