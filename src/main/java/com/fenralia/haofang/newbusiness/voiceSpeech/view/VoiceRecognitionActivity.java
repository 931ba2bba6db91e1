/*
 * Hosts the voice-verification pages as fragments in one container. onCreate wraps the real setup
 * in a join point and passes it to PermissionAspect.checkPermission, so performOnCreate runs only
 * through the closure. Fragments call showPage, startVerify, checkVoice and queryUserStatus. The
 * presenter answers through the view methods, which update the switch fragment tagged "1", store
 * the switch state, set the result or finish the activity.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.ocft.speechrecognizer.OCFTSpeech;
import com.pingan.ocft.speechrecognizer.data.ResultCallback;
import com.pingan.ocft.speechrecognizer.data.UserStatusResult;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.message.HfPushMessageReceiver;
import com.fenralia.haofang.business.onebill.OneBillBusinessHandler;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.voiceSpeech.contract.VoiceRecognizeContract;
import com.fenralia.haofang.newbusiness.voiceSpeech.presenter.VoiceRecognizePresenterIpml;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/recognize")
@Instrumented
public class VoiceRecognitionActivity extends BaseActivity implements VoiceRecognizeContract.VoiceRecognizeView {

    /**
     * Set once in the static initializer. onCreate needs it to build the join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    private int toPage;
    private int pageFrom;
    private String loginPhone;
    private boolean registerStatus;
    private Fragment currentFragment;
    private String fallbackPhone;

    private VoiceRecognizeContract.VoiceRecognizePresenter presenter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VoiceRecognitionActivity.java", VoiceRecognitionActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.voiceSpeech.view.VoiceRecognitionActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 59);
    }

    @Override
    public void onStart() {
        // The trace calls bracket super.onStart so the tracing covers it.
        ActivityInfo.onStartTrace(this.getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getName());
    }

    // 实际的onCreate逻辑，由PermissionAspect通过闭包调用
    static final void performOnCreate(VoiceRecognitionActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The order matters: super.onCreate runs before setContentView, the views must exist
        // before use, and initPage needs toPage from initIntentData.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_voice_speech);

        activity.findViews();
        activity.initIntentData();
        activity.initPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(this.getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order of this array must match the indices that
            // VoiceRecognitionActivity$AjcClosure1 reads. Any Throwable from the aspect is
            // rethrown unchanged.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.checkPermission(new VoiceRecognitionActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(this.getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void initIntentData() {
        presenter = new VoiceRecognizePresenterIpml(this);
        Intent intent = getIntent();
        // A missing extra falls back to 1, which opens the switch page. registerStatus falls back
        // to false.
        toPage = intent.getIntExtra("to_page",1);
        pageFrom = intent.getIntExtra("page_from",1);
        loginPhone = intent.getStringExtra("voice_login_phone");
        registerStatus = intent.getBooleanExtra("voice_register_status",false);
    }

    private void initPage() {
        initPaLeftTitle(-1,null,-1.00f,-1,R.string.string_ic_back);
        showPage(toPage);
    }

    /**
     * Each index from 1 to 5 builds one page with its title. The fragment tag is the index as a
     * string, which is how tag "1" finds the switch page later. Any other index leaves
     * currentFragment unchanged.
     */
    public void showPage(int index){
        switch (index){
            case 1:
                currentFragment = new VoiceRecognizeSwitchFragment().newInstance(getString(R.string.voice_recognize_switch_login));
                break;
            case 2:
                currentFragment = new VoiceRecognizeAgreementFragment().newInstance(getString(R.string.voice_recognize_protocol_confirm));
                break;
            case 3:
                currentFragment = new VoiceRecognizeCheckAroundFragment().newInstance(getString(R.string.voice_recognize_check_page));
                break;
            case 4:
                currentFragment = new VoiceRecognizeCheckingFragment().newInstance(getString(R.string.voice_recognize_check_page));
                break;
            case 5:
                currentFragment =  new VoiceRecognizeRusultFragment().newInstance(getString(R.string.voice_recognize_check_page));
                break;

        }

        // Every page is added to the back stack, so Back returns to the previous page.
        // commitAllowingStateLoss lets the commit run after state has been saved, at the cost of
        // losing this transaction on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.voice_recognize_fl,currentFragment, index + "")
                .addToBackStack(null)
                .commitAllowingStateLoss();

    }

    /**
     * Fragments call this from onViewCreated. It also reinstalls the listener so the left title
     * button goes through onBackPressed.
     */
    public void setPageTitle(String title) {
        initPaTitle(-1,title,-1);
        initTitleListener();
    }

    private void initTitleListener() {
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }


    public int getPageFrom(){
        return pageFrom;
    }


    public String getLoginPhone(){
        return loginPhone;
    }

    public boolean isRegisterStatus() {
        return registerStatus;
    }

    @Override
    public void finishActivity() {
        if (isActivityEffective()){
            finish();
        }

    }

    @Override
    public void showSwitchResult(int switchResult) {
        // Stores the presenter's switch result under "voice_switch_status".
        SharedPreferencesHelper.getInstance(this).putInt("voice_switch_status",switchResult);
    }


    @Override
    public void navigateToHome() {
        // Sets result code 111 but does not finish the activity.
        setResult(111);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The user is stored first, then the account login check runs and reports back through
        // oneBillHandler.
        app.setUserInfo(userInfo);
        //登录一账通
        OneBillStatusManager.getInstance().checkLoginStatus(this, userInfo, oneBillHandler);
    }

    /**
     * 根据语音验证开关状态，设置switch是否打开
     * @param switchChecked
     */
    @Override
    public void setSwitchChecked(boolean switchChecked) {
        // Returns null when the switch page has never been shown; in that case nothing happens.
        if (getSupportFragmentManager().findFragmentByTag("1") !=null){
            ((VoiceRecognizeSwitchFragment) getSupportFragmentManager().findFragmentByTag("1")).setSwitchOn(switchChecked);
        }

    }

    /**
     * 检测语音验证开关状态
     */
    public void requestVoiceCheck() {
        // Requires app.getUserInfo() to be non-null.
        presenter.loadVoiceSwitch(app.getUserInfo().getsMobile());
    }


    /**
     * 开启或关闭语音验证
     */
    public void startVerify(String mobile, boolean switchChecked, int pageFrom) {
        // An empty mobile falls back to fallbackPhone, which only queryUserStatus fills in. A
        // checked switch sends 0 and an unchecked one sends 1.
        presenter.setVoiceLoginSwitch(TextUtils.isEmpty(mobile) ? fallbackPhone : mobile, switchChecked ? 0 : 1, pageFrom);
    }

    /**
     * 调用声纹语音验证接口
     * @param path  文件地址
     */
    public void checkVoice(String path) {
        // Uses the phone number from the launching intent, not the one from the user status query.
        presenter.loginByVoice(path, loginPhone);
    }

    /**
     * 查询用户声纹注册状态
     * @param mobile
     */
    public void queryUserStatus(String mobile){
        OCFTSpeech.getInstance().getUserStatus(mobile, new ResultCallback<UserStatusResult>() {
            @Override
            public void onResult(UserStatusResult userStatusResult) {
                if (userStatusResult != null){
                    // The success flag becomes registerStatus, and the message is kept as the
                    // fallback phone. Errors are ignored, so both fields keep their old values.
                    registerStatus = userStatusResult.success;
                    fallbackPhone = userStatusResult.message;

                    if (getSupportFragmentManager().findFragmentByTag("1") !=null){
                        ((VoiceRecognizeSwitchFragment) getSupportFragmentManager().findFragmentByTag("1")).setSwitchRowHidden(userStatusResult.success);
                    }
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // With 2 to 4 entries on the back stack, Back pops one page; with 1 entry, or 5 or more,
        // it finishes. Example: start on page 1, open pages 2 and 3, and the count is 3, so Back
        // returns to page 2.
        if (getSupportFragmentManager().getBackStackEntryCount()>1 && getSupportFragmentManager().getBackStackEntryCount() <5){
            super.onBackPressed();
        }else{
            finishActivity();
        }

    }

    // 将任意Throwable原样抛出，无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it checks nothing and the Throwable is thrown as is.
        throw (T) thrown;
    }

    /**
     * Gives the static performOnCreate a way to reach BaseActivity.onCreate, which it cannot call
     * through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * After the account login completes, this saves the user and face-detection data, turns on
     * push and reports the login. The in-activity callback does nothing.
     */
    OneBillBusinessHandler oneBillHandler = new OneBillBusinessHandler() {

        @Override
        public void onLoginFinished(UserInfo userInfo) {
            UserOperateUtils.saveUserInfo(userInfo, VoiceRecognitionActivity.this);
            UserOperateUtils.saveFaceDetectionInfo(userInfo, VoiceRecognitionActivity.this);
            HfPushMessageReceiver.pushServerDeal(app, true);//开启推送
            HaofangStatisProxy.reportLogin(VoiceRecognitionActivity.this, userInfo.getiUserID(), userInfo.getsMobile());
        }

        @Override
        public void onLoginFinishedInActivity(BaseActivity activity, UserInfo userInfo) {

        }
    };
}
