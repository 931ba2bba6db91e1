/*
 * Login screen that hosts five interchangeable login pages in one container and finishes once a
 * login completes or the user backs out. onCreate routes through PermissionAspect, whose closure
 * reaches onCreateAdvice, which builds the LoginModel and fragments; onResume then refreshes the
 * safety settings into shared preferences. The show* methods and handleBackPress depend on the
 * fixed fragment indices, with fragmentSelected recording which page is current. WeChat results
 * arrive through the WeChatLoginView callbacks and are handed to OneBillStatusManager together
 * with oneBillHandler, which stores the user, reports statistics and navigates. Face and voice
 * login open other screens with request code 110, and a 111 result closes this screen.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.ocft.speechrecognizer.OCFTSpeech;
import com.pingan.ocft.speechrecognizer.data.ResultCallback;
import com.pingan.ocft.speechrecognizer.data.UserStatusResult;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.usercenter.SafetyStatusEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.voicedetect.VoiceRecognizeBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.message.HfPushMessageReceiver;
import com.fenralia.haofang.business.onebill.OneBillBusinessHandler;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.fragment.login.LoginByFaceDetectionFragment;
import com.fenralia.haofang.business.usercenter.fragment.login.LoginByIdentityCodeFragment;
import com.fenralia.haofang.business.usercenter.fragment.login.LoginByPasswordFragment_;
import com.fenralia.haofang.business.usercenter.fragment.login.LoginByVoiceRecognizeFragment;
import com.fenralia.haofang.business.usercenter.fragment.login.LoginModel;
import com.fenralia.haofang.business.usercenter.fragment.login.SetPasswordFragment;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.wechat.presenter.WeChatLoginPresenterImpl;
import com.fenralia.haofang.newbusiness.wechat.view.WeChatLoginView;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.BasicDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 登录
 */
@Route(path = "/service/checkLogin")
@Instrumented
public class LoginActivity extends BaseActivity implements WeChatLoginView {

    /**
     * Read from the USEXBACK intent extra; when true, leaving this screen first opens city
     * selection or the main page.
     */
    protected boolean useXBack = false;// 是否返回首页
    /**
     * Set to true only by a successful checkUserStatus callback and never reset here;
     * startVoiceRecognize forwards whatever value it holds at call time.
     */
    public boolean voiceRegisterStatus;

    /**
     * Indexed pages: 0 identity code, 1 password, 2 set password, 3 face detection, 4 voice. The
     * show* methods and handleBackPress use these positions directly.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Parallel to fragments; after selectFragment exactly one entry equals selectValue, marking
     * the page on screen.
     */
    private boolean[] fragmentSelected;
    /**
     * Written by setIdentityVerified and read by isIdentityVerified; nothing else in this class
     * changes it.
     */
    public boolean identityVerified;
    private FragmentManager fragmentManager;
    /**
     * Created in onCreateAdvice; it must exist before onResume calls loadSafetyStatus and before
     * the request* methods are used.
     */
    private LoginModel loginModel;

    private WeChatLoginPresenterImpl weChatPresenter;
    private ProgressDialog progressDialog;

    private boolean setPasswordMode = false;
    /**
     * Created on first use in showDialog and reused for every later message.
     */
    private BasicDialog basicDialog;

    // 是否正选
    private boolean selectValue = true;

    /**
     * Describes the onCreate execution for the aspect; assigned in the static block at the bottom,
     * so it is ready before any instance is created.
     */
    private static final JoinPoint.StaticPart onCreateStaticPart;

    /**
     * Starts the activity trace, wraps the real setup in a closure and passes it to
     * PermissionAspect.aroundExecution. The setup runs only if the aspect proceeds. Any Throwable,
     * checked ones included, is rethrown unchanged through sneakyThrow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            aspect.aroundExecution(new LoginActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Actual onCreate body, reached through the closure. It is static, so it calls super.onCreate
     * through superOnCreate. loginModel must be built before initData and the first onResume.
     */
    static final void onCreateAdvice(LoginActivity self, Bundle savedInstanceState, JoinPoint jp) {
        self.superOnCreate(savedInstanceState);
        self.overridePendingTransition(R.anim.login_bottom_to_top, R.anim.login_no_remove);
        self.setContentView(R.layout.activity_new_login);
        self.loginModel = new LoginModel(self.app);
        self.findViews();
        self.initData();
    }

    void initData() {
        // Clears the stored user so the app is treated as logged out while this screen is open.
        app.setUserInfo(null);
        weChatPresenter = WeChatLoginPresenterImpl.getInstance(this);
        initProgressDialog();
        useXBack = getIntent().getBooleanExtra("USEXBACK", false);
        // Stored from the SET_PASSWORD extra; nothing else in this class reads it.
        setPasswordMode = getIntent().getBooleanExtra("SET_PASSWORD", false);
        // 解决不必要的重复创建
        if(fragmentManager == null || fragments == null || fragments.size() < 4) {
            initFragments();
        }
    }

    /**
     * Builds the page list and shows one start page. A face detection status of 1 takes
     * precedence, then voice_switch_status == 1 in shared preferences, otherwise the identity-code
     * page. Example: face status 0 and voice switch 1 show index 4.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        fragments = null;
        fragments = new ArrayList<>();
        fragments.add(0, new LoginByIdentityCodeFragment());
        fragments.add(1, new LoginByPasswordFragment_());
        fragments.add(2, new SetPasswordFragment());
        fragments.add(3, new LoginByFaceDetectionFragment());
        fragments.add(4, new LoginByVoiceRecognizeFragment());
        // Sized from the list, giving five slots that all start false until selectFragment marks
        // one.
        fragmentSelected = new boolean[fragments.size()];

        if (getFaceDetectionStatus() == 1) {
            // commitAllowingStateLoss lets the swap run even after the activity state is saved,
            // but that change is lost if the activity is restored.
            fragmentManager.beginTransaction().replace(R.id.login_fragment_content, fragments.get(3)).commitAllowingStateLoss();
            selectFragment(3);
        } else if (SharedPreferencesHelper.getInstance(this).getInt("voice_switch_status", 0) == 1) {
            fragmentManager.beginTransaction().replace(R.id.login_fragment_content, fragments.get(4)).commitAllowingStateLoss();
            selectFragment(4);

        } else {
            fragmentManager.beginTransaction().replace(R.id.login_fragment_content, fragments.get(0)).commitAllowingStateLoss();
            selectFragment(0);

        }
    }

    /**
     * 重新设置布局后重新绑定标题栏
     */
    void initViews() {
        findViews();
    }

    /**
     * 子页面恢复显示时，同步当前选中的页面
     */
    public void onFragmentResumed() {
        if (fragments == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).isResumed()) {
                selectFragment(i);
            }
        }
    }

    /**
     * 初始化进度提示
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.nbs_qidongshouquan));
    }

    /**
     * 开始微信登录
     */
    public void startWeChatLogin() {
        // Passes 2 to the presenter, the same argument that startWeChatBind uses.
        weChatPresenter.startWechatLogin(2);
    }

    /**
     * Identical to startWeChatLogin; both start the same presenter call.
     */
    public void startWeChatBind() {
        weChatPresenter.startWechatLogin(2);
    }

    /**
     * 是否需要返回首页
     */
    public boolean isUseXBack() {
        return useXBack;
    }

    /**
     * 标记身份验证是否完成
     */
    public void setIdentityVerified(boolean pass) {
        identityVerified = pass;
    }

    /**
     * 查询身份验证状态
     */
    public boolean isIdentityVerified() {
        return identityVerified;
    }

    /**
     * 切换到密码登录界面
     */
    public void showPasswordFragment() {
        // Each show* method replaces the container content and then updates fragmentSelected; both
        // steps are needed for handleBackPress to act on the right page.
        fragmentManager.beginTransaction().replace(R.id.login_fragment_content, fragments.get(1)).commitAllowingStateLoss();
        selectFragment(1);

    }

    /**
     * 切换到 LoginByIdentityCodeFragment
     */
    public void showIdentityCodeFragment() {
        fragmentManager.beginTransaction().replace(R.id.login_fragment_content, fragments.get(0)).commitAllowingStateLoss();
        selectFragment(0);
    }

    /**
     * 展示设置初始密码的界面
     */
    public void showSetPasswordFragment() {
        fragmentManager.beginTransaction().replace(R.id.login_fragment_content, fragments.get(2)).commitAllowingStateLoss();
        selectFragment(2);
    }

    /**
     * 切换刷脸登录界面
     */
    public void showFaceDetectFragment() {
        fragmentManager.beginTransaction().replace(R.id.login_fragment_content, fragments.get(3)).commitAllowingStateLoss();
        selectFragment(3);
    }

    /**
     * 切换声纹布局
     */
    public void showVoiceFragment() {
        fragmentManager.beginTransaction().replace(R.id.login_fragment_content, fragments.get(4)).commitAllowingStateLoss();
        selectFragment(4);
    }

    /**
     * Leaves right away from every page except set password (index 2), which first asks for
     * confirmation. It returns silently before initFragments has sized fragmentSelected.
     */
    public void handleBackPress() {
        if (fragmentSelected == null || fragmentSelected.length < 3) {
            return;
        }
        // Because exactly one slot holds selectValue, this is false only when index 2 is current
        // (or before any selection).
        if (fragmentSelected[0] == selectValue ||
                fragmentSelected[1] == selectValue ||
                fragmentSelected[3] == selectValue ||
                fragmentSelected[4] == selectValue) {
            if (this.useXBack) {
                // 判断是否有选择城市
                if (-1000 == SpProxy.getCityCodeId(this)) {
                    ARouter.getInstance().build("/view/commonSelectCity").navigation(this);
                } else {
                    ARouter.getInstance().build("/view/commonMain").navigation(this);
                }
            }
            // Runs after any navigation started above, so the new screen opens as this one closes.
            finish();

        } else {
            // Cancel only dismisses the dialog and keeps the user on the set-password page; OK
            // dismisses it and finishes the activity.
            new AlertDialog.Builder(this).setTitle(getString(R.string.warning)).setMessage(getString(R.string.temporary_no_set_password)).setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    LoginActivity.this.finish();
                }

            }).create().show();
        }
    }

    /**
     * 设置选择状态
     */
    private void selectFragment(int currentPage) {
        if (fragmentSelected != null) {
            for (int i = 0; i < fragmentSelected.length; i++) {
                fragmentSelected[i] = i == currentPage ? selectValue
                        : !selectValue;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled and consumed, so the default back handling never
        // finishes the activity. Repeat events from a held key fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            handleBackPress();
            return true;
        }
        // Other keys are passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Reports the finish to the trace agent, then finishes and replaces the exit transition
        // with the slide-down animation.
        ActivityInfo.finishActivity(getClass().getName());
        super.finish();
        overridePendingTransition(0, R.anim.login_top_to_bottom);
    }

    /**
     * Opens the face detection screen with request code 110, which onActivityResult checks.
     */
    public void startFaceDetect(String identity) {
        ARouter.getInstance().build("/view/facedetect")
                .withInt("face_detect_page", 3)
                .withInt("from_other_page", 5)
                .withString("face_detection_login_phone", identity)
                .navigation(this, 110);
    }

    public void checkUserStatus(String identity) {
        // Asynchronous lookup. Only a non-null, successful result changes voiceRegisterStatus, and
        // errors are ignored. A voice login started before the reply forwards false.
        OCFTSpeech.getInstance().getUserStatus(identity, new ResultCallback<UserStatusResult>() {
            @Override
            public void onResult(UserStatusResult userStatusResult) {
                if (userStatusResult != null && userStatusResult.success) {
                    voiceRegisterStatus = userStatusResult.success;
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    /**
     * Uses request code 110 like startFaceDetect, so either screen can close this one by returning
     * 111.
     */
    public void startVoiceRecognize(String identity) {
        ARouter.getInstance().build("/view/recognize")
                .withInt("page_from", 7)
                .withInt("to_page", 3)
                .withString("voice_login_phone", identity)
                .withBoolean("voice_register_status", voiceRegisterStatus)
                .navigation(this, 110);
    }

    /**
     * 请求刷脸接口
     */
    public Flowable<FaceDetectBean> requestFaceDetection(String identity) {
        // Returns the stream without subscribing; the caller chooses the threads and subscribes.
        return loginModel.fetchFaceStatus(identity);
    }

    /**
     * 请求声纹接口
     */
    public Flowable<VoiceRecognizeBean> requestVoiceRecognize(String identity) {
        return loginModel.fetchVoiceRecognize(identity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only for request 110 with result 111; super still receives every result.
        if (requestCode == 110 && resultCode == 111) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Refreshes the safety settings on every resume, not only the first.
        loadSafetyStatus();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 请求安全状态
     */
    void loadSafetyStatus() {
        // The request runs on the io scheduler and delivers on the main thread, bound to this
        // activity's lifecycle through bindLifecycle. Only server success is handled here;
        // failures get GeneralSubscriber's default handling.
        loginModel.fetchSafetyStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.<SafetyStatusEntity>bindLifecycle()).subscribe(new GeneralSubscriber<SafetyStatusEntity>() {
            @Override
            public void handleServerSuccess(SafetyStatusEntity mSafetyStatusEntity) {
                saveSafetyStatus(mSafetyStatusEntity);
            }

        });
    }

    /**
     * 保存安全状态
     */
    private void saveSafetyStatus(SafetyStatusEntity mSafetyStatusEntity) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this);
        helper.put("emaliOpne", mSafetyStatusEntity.getUserSafeEmail().getOpen());
        helper.put("questionOpne", mSafetyStatusEntity.getUserSafeQuestion().getOpen());
        helper.put("setSaftEmail", mSafetyStatusEntity.getUserSafeEmail().getSetUrl());
        helper.put("updateSaftyEmail", mSafetyStatusEntity.getUserSafeEmail().getUpdateUrl());
        helper.put("setSaftQuestion", mSafetyStatusEntity.getUserSafeQuestion().getSetUrl());
        helper.put("updateSaftQuestion", mSafetyStatusEntity.getUserSafeQuestion().getUpdateUrl());
        helper.put("changeTel", mSafetyStatusEntity.getChangeTelUrl());
        helper.put("forgetPw", mSafetyStatusEntity.getForgotLoginPwdUrl());
    }

    /**
     * Completes a login passed in by OneBillStatusManager: it stores the user, sets RESULT_OK,
     * optionally navigates, reports statistics and shows a toast.
     */
    OneBillBusinessHandler oneBillHandler = new OneBillBusinessHandler() {
        private final JoinPoint.StaticPart onEventStaticPart = createOnEventStaticPart();

        // 统计事件调用的切点
        private JoinPoint.StaticPart createOnEventStaticPart() {
            Factory factory = new Factory("LoginActivity.java", getClass());
            return factory.makeSJP("method-call", factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"), 456);
        }

        @Override
        public void onLoginFinished(UserInfo _userInfo) {
            if (_userInfo == null) {
                return;
            }

            // The user and face detection data are saved, then set on app, before push handling
            // and statistics read them.
            UserOperateUtils.saveUserInfo(_userInfo, LoginActivity.this);
            UserOperateUtils.saveFaceDetectionInfo(_userInfo, LoginActivity.this);

            app.setUserInfo(_userInfo);
            LoginActivity.this.setResult(RESULT_OK);
            HfPushMessageReceiver.pushServerDeal(app, true);

            if (useXBack) {
                // 判断是否有选择城市
                if (-1000 == SpProxy.getCityCodeId(LoginActivity.this)) {
                    ARouter.getInstance().build("/view/commonSelectCity").navigation(LoginActivity.this);
                } else {
                    ARouter.getInstance().build("/view/commonMain").navigation(LoginActivity.this);
                }
            }

            // Called before the toast, which is shown only if the activity is not finishing by
            // then.
            onUiFinish();

            LoginActivity activity = LoginActivity.this;
            // The join point carries the same context, event id and extra value that are passed to
            // onEvent on the next line.
            JoinPoint point = Factory.makeJP(onEventStaticPart, this, null,
                    new Object[]{activity, "PA:Personal_sign_success", "Personal_sign_success"});
            MarklessDetector.getInstance().beforeOnEvent(point);
            HaofangStatisProxy.onEvent(activity, "PA:Personal_sign_success", "Personal_sign_success");
            HaofangStatisProxy.reportLogin(LoginActivity.this, _userInfo.getiUserID(), _userInfo.getsMobile());

            if (!isFinishing()) showToast(getString(R.string.login_success));
        }

        @Override
        public void onLoginFinishedInActivity(BaseActivity mBaseActivity, UserInfo _userInfo) {
            // No-op; this screen handles completion only through onLoginFinished.
            return;
        }
    };

    /**
     * 微信登录回调
     */
    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // WeChat login callback. A null user is ignored, so no result is set and nothing is
        // reported.
        if(userInfo == null){
            return;
        }

        OneBillStatusManager.getInstance().checkLoginStatus(this, userInfo, oneBillHandler);

        // The first argument is true when getIsRegister() returns 1; the user id is passed as a
        // string.
        asySparta(userInfo.getIsRegister() == 1, userInfo.getiUserID() + "", "0", "", userInfo.getsNickname(), userInfo.getsMobile(), "2", "WeChat");
    }

    /**
     * 显示授权进度
     */
    @Override
    public void onNeedBindPhone() {
        // Skips the call while finishing and avoids showing the dialog twice.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭授权进度
     */
    @Override
    public void onLoginFailed() {
        // Dismisses only a visible dialog on an activity that is not finishing.
        if (progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onWechatAuthStart() {
    }

    @Override
    public void onWechatAuthCancel() {
    }

    /**
     * 微信登录错误信息提示
     */
    @Override
    public void showErrorMessage(String desc) {
        showDialog(desc, getString(R.string.ok), null);
    }

    /**
     * Reuses the single basicDialog and resets its content and button every time. A null listener
     * is replaced by one that records the click with CrashTrail and dismisses the dialog.
     */
    private void showDialog(String content, String buttonText, View.OnClickListener clickListener) {
        if (basicDialog == null) {
            basicDialog = new BasicDialog(this, 4);
        }
        basicDialog.setContent(content);
        basicDialog.setConfirmButton(buttonText,
                (clickListener == null) ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, LoginActivity.class);
                        basicDialog.dismiss();
                    }
                } : clickListener);
        basicDialog.show();
    }

    /*********************************************************aop********************************************************************/
    static{
        // Runs at class load, so onCreateStaticPart is set before onCreate can use it.
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.usercenter.LoginActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 94);
    }

    // 不经声明地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable leaves the method as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAdvice run the superclass onCreate, which it cannot call directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
