/*
 * Shows and edits the signed-in user's account: avatar, nickname, masked phone, passwords, safety
 * question and email, real-name status, referee, WeChat, face and voice login. Startup passes
 * through PermissionAspect.aroundOnCreate, whose closure runs onCreateAdvice: layout, findViews,
 * then initData. onStart and onResume ask the presenter to reload, and its callbacks store state
 * in fields and redraw rows. Row taps route through ARouter, most tracked taps first handing a
 * JoinPoint to MarklessDetector. A new avatar goes camera or gallery, EXIF rotation, crop, upload,
 * then setHeadImage; logout ends in the static signOut teardown.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.ImageHelper;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.FileUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.CommonsUploadApi;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.UpLoadInfoEntity;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.usercenter.account.AccountData;
import com.fenralia.haofang.api.entity.usercenter.account.ThirdAccountBean;
import com.fenralia.haofang.api.entity.usercenter.authen.AuthenticationResultBean;
import com.fenralia.haofang.api.entity.usercenter.authen.YztAccountCheckBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.message.HfPushMessageReceiver;
import com.fenralia.haofang.business.onebill.OneBillBusinessHandler;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.usercenter.userInfoConstract.UserInfoConstract;
import com.fenralia.haofang.business.usercenter.userInfoPresenter.UserInfoPresenterImpl;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.crop.Crop;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.im.util.JobServiceUtil;
import com.fenralia.haofang.newbusiness.paanydoorhelp.PABelvorixHelper;
import com.fenralia.haofang.newbusiness.wechat.presenter.WeChatLoginPresenterImpl;
import com.fenralia.haofang.newbusiness.wechat.view.WeChatLoginView;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.HFBottomSheetUtil;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.RoundImageView;
import com.fenralia.http.request.ProgressRequestBody;
import com.fenralia.http.response.callback.IPaProgressCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 更改用户信息界面
 */
@Route(path = "/view/userCenterAccount")
@Instrumented
public class UserInfoActivity extends BaseActivity implements
        View.OnClickListener, UserInfoConstract.UserInfoView, StatEventKeyConfig.StatLoginInterface, WeChatLoginView {

    protected static final String iconFontFamily = null;

    /**
     * Descriptors built once by initJoinPoints from the static initializer; each tracked click
     * pairs one with the same arguments it then passes to HaofangStatisProxy.onEvent.
     */
    private static JoinPoint.StaticPart onCreateEventPoint;
    private static JoinPoint.StaticPart nicknameEventPoint;
    private static JoinPoint.StaticPart avatarEventPoint;
    private static JoinPoint.StaticPart loginPasswordEventPoint;
    private static JoinPoint.StaticPart changePayPasswordEventPoint;
    private static JoinPoint.StaticPart findPayPasswordEventPoint;
    private static JoinPoint.StaticPart changeMobileEventPoint;
    private static JoinPoint.StaticPart changePhoneEventPoint;
    private static JoinPoint.StaticPart bindRefereeEventPoint;
    private static JoinPoint.StaticPart faceLoginEventPoint;
    private static JoinPoint.StaticPart voiceDetectEventPoint;
    private static JoinPoint.StaticPart logoutEventPoint;
    private static JoinPoint.StaticPart logoutConfirmEventPoint;

	/**
	 * Filled by findViews. Each row has a wrap view that gets the click listener and a "next"
	 * TextView that setupLayoutAndListeners fills with the right-arrow icon.
	 */
	private View avatarWrapView, accountWrapView;
	private TextView accountNameView;
	private RoundImageView avatarImageView;
	
	private TextView accountNameNextView;
	private TextView avatarNextView;
	private View phoneWrapView;
	private TextView phoneView;
	private TextView phoneNextView;
	private View setPasswordWrapView;
	private TextView setPasswordNextView;
	private View setPayPasswordWrapView;
	private TextView setPayPasswordNextView;
	private View updatePasswordWrapView;
	private TextView updatePasswordNextView;
	private View payPasswordWrapView;
	private TextView payPasswordNextView;
	private View updatePwQuestionWrapView;
	private TextView updatePwQuestionNextView;
	private View setPwQuestionWrapView;
	private TextView setPwQuestionNextView;
	/**
	 * Whole sections that loadSafeSettings hides or shows from the stored open flags.
	 */
	private LinearLayout pwSafeLayout;
	private View updateEmailSafeWrapView;
	private TextView updateEmailSafeNextView;
	private View setEmailSafeWrapView;
	private TextView setEmailSafeNextView;
	private LinearLayout emailSafeLayout;
	private View findPayPasswordWrapView;
	private TextView findPayPasswordNextView;

    private View realNameWrapView;
    private TextView realNameStateView;
    private TextView realNameNextView;

    private View friendRecommendWrapView;
    private IconFontView friendRecommendNextIcon;
    private TextView friendRecommendTelView;

    private View weixinLoginWrapView;
    private TextView weixinUsingView;
    private IconFontView weixinLoginNextIcon;
    private IconFontView subAccountInfoIcon;


    private View faceDetectionWrapView;
    private TextView faceDetectionNoticeView;
    private TextView faceDetectionSwitchView;
    private TextView faceDetectionNextView;

    private View voiceLoginEnterView;
    private TextView voiceLoginStatusView;
    private TextView voiceLoginNextView;

    /**
     * Created in initData; onStart and onResume call it, so initData must have run before them.
     */
    private UserInfoConstract.UserInfoP userInfoPresenter;
    /**
     * Read from preferences with -1 as the default; only 0 hides the matching section, so -1 and
     * any other value show it.
     */
    private int questionOpenStatus;
	private int emailOpenStatus;
	private SharedPreferencesHelper preferencesHelper;
	/**
	 * Web page addresses that loadSafeSettings reads from preferences; openWebUrl ignores null or
	 * empty ones.
	 */
	private String safeQuestion;
	private String updateSafeQuestion;
	private String setSafeEmail;
    private String updateSafeEmail;
    private String changeTelUrl;

    /**
     * 实名认证状态
     **/
    private int realPersonStatus;
    /**
     * Set by setFaceDetectionEnabled; read by showBankInfo to draw the face row and by the face
     * row click to pick the page and the OPEN value.
     */
    private boolean faceOpened;

    /**
     * Set by showLogoutStatus and sent as the OPEN value of the voice entry event.
     */
    private int voiceStatus;

	/**
	 * Public because TakeCameraListener reads it to decide whether the camera can start; stays
	 * null when the DCIM lookup in initData throws.
	 */
	public String dcimPath = null;

    private WeChatLoginPresenterImpl weChatLoginPresenter;

    /**
     * Shown by onNeedBindPhone and dismissed by onLoginFailed; both check isShowing first, so
     * repeated calls do nothing extra.
     */
    private ProgressDialog progressDialog;
    /**
     * Copied from userInfo in refreshUserView; 1 becomes a true jump_from extra on the
     * find-password route.
     */
    private int loginPasswordSet;
    /**
     * Created on the first showDialog call and reused after that, so only one such dialog exists
     * per activity.
     */
    private BasicDialog basicDialog;

    /**
     * Passed to OneBillStatusManager.checkLoginStatus in onLoginSuccess; onLoginFinished saves the
     * user, registers push with true and reports the login with the user's id and mobile.
     */
    OneBillBusinessHandler oneBillHandler = new OneBillBusinessHandler() {

        @Override
        public void onLoginFinished(UserInfo user) {
            UserOperateUtils.saveUserInfo(user, UserInfoActivity.this);
            HfPushMessageReceiver.pushServerDeal(app, true);
            HaofangStatisProxy.reportLogin(UserInfoActivity.this, user.getiUserID(), user.getsMobile());
        }

        @Override
        public void onLoginFinishedInActivity(BaseActivity activity, UserInfo user) {
        }
    };

    /**
     * Taken from app in initData and replaced in showUserInfo; refreshUserView does nothing while
     * it is null.
     */
    private UserInfo userInfo = null;

    /**
     * Updated by showAuthenticationResult. openRealNameAuth ignores taps at -3 and sends 0 and -2
     * to the authenticate screen; the face row treats 1, -1 and 2 as having an ID check.
     */
    private int idVerifyStatus = 0;     //身份证认证相关

    static {
        // Runs when the class loads, so every static part is non-null before onCreate or a click
        // builds a JoinPoint from it.
        initJoinPoints();
    }

    /**
     * Each makeSJP pairs a kind, "method-execution" for onCreate and "method-call" for onEvent,
     * with a method signature. The face and voice parts describe the onEvent overload taking a
     * String and a String array; the rest describe the overload taking a Context and two Strings,
     * matching the calls they precede.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("UserInfoActivity.java", UserInfoActivity.class);
        onCreateEventPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.usercenter.UserInfoActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 197);
        nicknameEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                465);
        voiceDetectEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 589);
        logoutEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                943);
        avatarEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                472);
        loginPasswordEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                477);
        changePayPasswordEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                502);
        findPayPasswordEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                510);
        changeMobileEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                516);
        changePhoneEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                517);
        bindRefereeEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                544);
        faceLoginEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 581);
        logoutConfirmEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                949);
    }

	/**
	 * The startup work runs inside the aspect: the join point and this activity's state go into an
	 * OnCreateClosure, and onCreateAdvice runs only when PermissionAspect.aroundOnCreate proceeds
	 * that closure.
	 */
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
		try {
			// Brackets the aspect call with the trace agent; if the aspect throws,
			// endTraceActivity is skipped and the throwable leaves through rethrow unchanged.
			ActivityInfo.startTraceActivity(this.getClass().getName());
			JoinPoint joinPoint = Factory.makeJP(onCreateEventPoint, this, this, savedInstanceState);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			Object[] state = {this, savedInstanceState, joinPoint};
			aspect.aroundOnCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
			ActivityInfo.endTraceActivity(this.getClass().getName());
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}


	/**
	 * onCreateAdvice is static and cannot write super.onCreate, so this instance helper makes the
	 * call Android requires of every activity.
	 */
	private final void superOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The order is needed: super.onCreate comes first, the layout must be set before findViews or
	 * findViewById finds nothing, and initData's setupLayoutAndListeners uses the views findViews
	 * stored.
	 */
	static final void onCreateAdvice(UserInfoActivity in, Bundle savedInstanceState, JoinPoint joinPoint) {
		UserInfoActivity userInfoActivity = in;
		userInfoActivity.superOnCreate(savedInstanceState);
		userInfoActivity.setContentView(R.layout.activity_user_information);
		userInfoActivity.findViews();
		userInfoActivity.initData();
	}

	/**
	 * Every id must exist in activity_user_information; a missing one leaves a null field that
	 * fails later when setupLayoutAndListeners or refreshUserView touches it.
	 */
	@Override
	protected void findViews() {
		super.findViews();
		avatarWrapView = findViewById(R.id.uif_mdf_avatar_wrap);
		avatarImageView = (RoundImageView) findViewById(R.id.uif_avatar);
		avatarNextView = (TextView) findViewById(R.id.uif_avatar_next);
		accountWrapView = findViewById(R.id.uif_mdf_account_wrap);
		accountNameView = (TextView) findViewById(R.id.uif_account_name);
		accountNameNextView = (TextView) findViewById(R.id.uif_account_name_next);
		phoneWrapView = findViewById(R.id.uif_mdf_phone_wrap);
		phoneView = (TextView) findViewById(R.id.uif_mdf_phone);
		phoneNextView = (TextView) findViewById(R.id.uif_mdf_phone_next);
        setPasswordWrapView = findViewById(R.id.uif_set_password_wrap);
        setPasswordNextView = (TextView) findViewById(R.id.uif_set_password_next);
		setPayPasswordWrapView = findViewById(R.id.set_pay_password_wrap);
		setPayPasswordNextView = (TextView) findViewById(R.id.set_pay_password_next);
		updatePasswordWrapView = findViewById(R.id.uif_mdf_password_wrap);
		updatePasswordNextView = (TextView) findViewById(R.id.uif_mdf_password_next);
		payPasswordWrapView = findViewById(R.id.pay_password_wrap);
		payPasswordNextView = (TextView) findViewById(R.id.pay_password_next);
		updatePwQuestionWrapView = findViewById(R.id.update_pw_question_wrap);
		updatePwQuestionNextView = (TextView) findViewById(R.id.update_pw_question_next);
		setPwQuestionWrapView = findViewById(R.id.set_pw_question_wrap);
		setPwQuestionNextView = (TextView) findViewById(R.id.set_pw_question_next);
		pwSafeLayout = (LinearLayout) findViewById(R.id.pw_safe_llshow);
		updateEmailSafeWrapView = findViewById(R.id.update_email_safe_wrap);
		updateEmailSafeNextView = (TextView) findViewById(R.id.update_email_safe_next);
		setEmailSafeWrapView = findViewById(R.id.set_email_safe_wrap);
		setEmailSafeNextView = (TextView) findViewById(R.id.set_email_safe_next);
		emailSafeLayout = (LinearLayout) findViewById(R.id.email_safe_llshow);
		findPayPasswordWrapView = findViewById(R.id.uif_find_pay_password_wrap);
		findPayPasswordNextView = (TextView) findViewById(R.id.uif_find_pay_password_next);
        realNameWrapView = findViewById(R.id.real_name_authentication_rlayout);
        realNameStateView = (TextView) findViewById(R.id.real_name_authentication_state);
        realNameNextView = (TextView) findViewById(R.id.real_name_authenticate_next);

        friendRecommendWrapView = findViewById(R.id.friend_recommend_rlayout);
        friendRecommendNextIcon = (IconFontView) findViewById(R.id.friend_recommand_next);
        friendRecommendTelView = (TextView) findViewById(R.id.friend_recommand_tel);

        weixinLoginWrapView = findViewById(R.id.weixin_login_rlayout);
        weixinUsingView = (TextView) findViewById(R.id.weixin_using);
        weixinLoginNextIcon = (IconFontView) findViewById(R.id.weixin_login_next);
        subAccountInfoIcon = (IconFontView) findViewById(R.id.sub_account_info);

        faceDetectionWrapView = findViewById(R.id.face_detection_wrap);
        faceDetectionNoticeView = (TextView) findViewById(R.id.face_detection_notice_txt);
        faceDetectionSwitchView = (TextView) findViewById(R.id.face_detection_switch_txt);
        faceDetectionNextView = (TextView) findViewById(R.id.face_detection_next);

        voiceLoginEnterView = findViewById(R.id.voice_login_enter);
        voiceLoginStatusView = (TextView) findViewById(R.id.voice_login_isopen);
        voiceLoginNextView = (TextView) findViewById(R.id.voice_login_next);
	}

    /**
     * Builds the presenters, the progress dialog and the user snapshot, then either wires the
     * screen or finishes it. onStart calls it again when the app is no longer logged in, which
     * rebuilds all of these.
     */
    void initData() {
        preferencesHelper = SharedPreferencesHelper.getInstance(this);

        userInfoPresenter = new UserInfoPresenterImpl(this, app);
        weChatLoginPresenter = WeChatLoginPresenterImpl.getInstance(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getString(R.string.nbs_qidongshouquan));

        userInfo = app.getUserInfo();

        // When invadiateUserInfo rejects the user, finish() is requested but the method keeps
        // going, so dcimPath and the logout button are still set.
        if (invadiateUserInfo(userInfo)) {
            setupLayoutAndListeners();
        } else {
            finish();
        }


        // Any exception from the public DCIM lookup leaves dcimPath null, which makes the camera
        // option show a toast instead of starting.
        try {
            dcimPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getAbsolutePath();
        } catch (Exception e) {
            dcimPath = null;
        }

        // The logout button is wired here rather than in setupLayoutAndListeners, so it gets its
        // listener even when the user check fails.
        findViewById(R.id.user_info_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UserInfoActivity.class);
                confirmLogout();
            }
        });
    }

    /**
     * Logged in: reloads the real-name result and the safety settings, which need
     * preferencesHelper and the section layouts from onCreate. Logged out: reruns initData, which
     * may finish the screen.
     */
    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());

        super.onStart();
        if (app.isLogin()) {
            userInfoPresenter.loadAuthenticationResult();
            loadSafeSettings();
        } else {
            initData();
        }

        ActivityInfo.endStartTrace(this.getClass().getName());
    }


    /**
     * Logged in: reloads the user, face status and voice status with the app user's mobile, so
     * getUserInfo must be non-null whenever isLogin is true. Bank info reloads only after a row
     * click set needRefreshOnResume; the flag is always cleared, so each click return triggers one
     * reload.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());

        super.onResume();
        if (app.isLogin()) {
            userInfoPresenter.loadUserInfo();
            userInfoPresenter.checkFaceStatus(app.getUserInfo().getsMobile());
            userInfoPresenter.checkVoiceStatus(app.getUserInfo().getsMobile());

            if (needRefreshOnResume) {
                userInfoPresenter.loadBankInfo();
            }
        }

        needRefreshOnResume = false;

        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * Sets the title, puts the arrow icon on every "next" view and makes this activity the click
     * listener of each row, then draws the rows from userInfo.
     */
    private void setupLayoutAndListeners() {
        initPaLeftTitle(-1, null, -1, -1, R.string.string_icon_prev);
        initPaTitle(R.string.uif_label_user, null, -1);


        IconFontUtil.setIconText(this, avatarNextView, R.string.string_icon_arrow_right);
		IconFontUtil.setIconText(this, accountNameNextView, R.string.string_icon_arrow_right);
		IconFontUtil.setIconText(this, phoneNextView, R.string.string_icon_arrow_right);
		IconFontUtil.setIconText(this, updatePasswordNextView, R.string.string_icon_arrow_right);
        IconFontUtil.setIconText(this, setPasswordNextView, R.string.string_icon_arrow_right);
		IconFontUtil.setIconText(this, setPayPasswordNextView, R.string.string_icon_arrow_right);
		IconFontUtil.setIconText(this, payPasswordNextView, R.string.string_icon_arrow_right);
		IconFontUtil.setIconText(this, findPayPasswordNextView, R.string.string_icon_arrow_right);
        IconFontUtil.setIconText(this, realNameNextView, R.string.string_icon_arrow_right);
		IconFontUtil.setIconText(this, updatePwQuestionNextView, R.string.string_icon_arrow_right);
		IconFontUtil.setIconText(this, setPwQuestionNextView, R.string.string_icon_arrow_right);
		IconFontUtil.setIconText(this, updateEmailSafeNextView, R.string.string_icon_arrow_right);
		IconFontUtil.setIconText(this, setEmailSafeNextView, R.string.string_icon_arrow_right);
        IconFontUtil.setIconText(this, faceDetectionNextView, R.string.string_icon_arrow_right);
        IconFontUtil.setIconText(this, voiceLoginNextView, R.string.string_icon_arrow_right);

		avatarWrapView.setOnClickListener(this);
		accountWrapView.setOnClickListener(this);
		phoneWrapView.setOnClickListener(this);
		updatePasswordWrapView.setOnClickListener(this);
        setPasswordWrapView.setOnClickListener(this);
		setPayPasswordWrapView.setOnClickListener(this);
		payPasswordWrapView.setOnClickListener(this);
		findPayPasswordWrapView.setOnClickListener(this);
        realNameWrapView.setOnClickListener(this);
        friendRecommendWrapView.setOnClickListener(this);
		updatePwQuestionWrapView.setOnClickListener(this);
		setPwQuestionWrapView.setOnClickListener(this);
		updateEmailSafeWrapView.setOnClickListener(this);
		setEmailSafeWrapView.setOnClickListener(this);
        weixinLoginWrapView.setOnClickListener(this);
        subAccountInfoIcon.setOnClickListener(this);
        faceDetectionWrapView.setOnClickListener(this);
        voiceLoginEnterView.setOnClickListener(this);

        refreshUserView();
    }

    /**
     * Each pair of rows is switched by a 0 or 1 flag; any other value leaves both rows as they
     * were. Example: getiIsSetPaymentPassword() == 1 hides "set pay password" and shows change and
     * find pay password.
     */
    private void refreshUserView() {
        if (userInfo != null) {
            // A non-empty head image URL is loaded with the default avatar as placeholder; an
            // empty or null one shows the default avatar directly.
            if (!TextUtils.isEmpty(userInfo.getsHeadImgURL())) {
                ImageLoader.getInstance().withActivity(this).displayWithPlaceholder(avatarImageView, userInfo.getsHeadImgURL(),
                        R.drawable.default_account_avatar);
            } else {
                avatarImageView.setImageDrawable(getResources().getDrawable(R.drawable.default_account_avatar));
            }

            if (userInfo.getsNickname() != null) {
                accountNameView.setText(userInfo.getsNickname());
            } else {
                // Only a null nickname gets the placeholder hint; an empty one is set as empty
                // text.
                accountNameView.setHint("还是空的，快来取个高逼格的...");
            }

            // getsMobile must be non-null, since maskPhoneNumber calls length() on it.
            phoneView.setText(maskPhoneNumber(userInfo.getsMobile()));

            if (userInfo.getiIsSetLoginPassword() == 1) {
                setPasswordWrapView.setVisibility(View.GONE);
                updatePasswordWrapView.setVisibility(View.VISIBLE);
            } else if (userInfo.getiIsSetLoginPassword() == 0) {
                setPasswordWrapView.setVisibility(View.VISIBLE);
                updatePasswordWrapView.setVisibility(View.GONE);
            }

            if (userInfo.getiIsSetPaymentPassword() == 1) {
                setPayPasswordWrapView.setVisibility(View.GONE);
                payPasswordWrapView.setVisibility(View.VISIBLE);
                findPayPasswordWrapView.setVisibility(View.VISIBLE);
            } else if (userInfo.getiIsSetPaymentPassword() == 0) {
                setPayPasswordWrapView.setVisibility(View.VISIBLE);
                payPasswordWrapView.setVisibility(View.GONE);
                findPayPasswordWrapView.setVisibility(View.GONE);
            }

            if (userInfo.getIsSetUserSafeQuestion() == 0) {
                updatePwQuestionWrapView.setVisibility(View.GONE);
                setPwQuestionWrapView.setVisibility(View.VISIBLE);
            } else if (userInfo.getIsSetUserSafeQuestion() == 1) {
                updatePwQuestionWrapView.setVisibility(View.VISIBLE);
                setPwQuestionWrapView.setVisibility(View.GONE);
            }

            if (userInfo.getIsSetUserSafeEmail() == 0) {
                updateEmailSafeWrapView.setVisibility(View.GONE);
                setEmailSafeWrapView.setVisibility(View.VISIBLE);
            } else if (userInfo.getIsSetUserSafeEmail() == 1) {
                updateEmailSafeWrapView.setVisibility(View.VISIBLE);
                setEmailSafeWrapView.setVisibility(View.GONE);
            }
            // With a referee on file the row shows the masked number, hides its arrow and is
            // disabled, so it cannot be tapped again.
            if (!TextUtils.isEmpty(userInfo.getRefereeTel())) {
                friendRecommendTelView.setText(maskPhoneNumber(userInfo.getRefereeTel()));
                friendRecommendNextIcon.setVisibility(View.GONE);
                friendRecommendWrapView.setEnabled(false);
            } else {
                friendRecommendTelView.setText(getString(R.string.bind_not));
                friendRecommendWrapView.setEnabled(true);
            }

            loginPasswordSet = userInfo.getiIsSetLoginPassword();
        }
    }

    /**
     * Draws the face login row from faceOpened only, so it shows whatever setFaceDetectionEnabled
     * last stored.
     */
    @Override
    public void showBankInfo() {
        if (faceOpened) {
            faceDetectionNoticeView.setVisibility(View.GONE);
            faceDetectionSwitchView.setText(getResources().getString(R.string.uc_face_open_already));
        } else {
            faceDetectionNoticeView.setVisibility(View.VISIBLE);
            faceDetectionSwitchView.setText(getResources().getString(R.string.uc_face_open_no));
        }
    }

    /**
     * 1 shows the "opened" label and any other value the "not opened" one; the value is kept in
     * voiceStatus and in preferences under "voice_switch_status".
     */
    @Override
    public void showLogoutStatus(int soundSwitchStatus) {
        voiceLoginStatusView.setText(getString(soundSwitchStatus == 1 ?
                R.string.uc_face_open_already : R.string.uc_face_open_no));
        voiceStatus = soundSwitchStatus;
        SharedPreferencesHelper.getInstance(this).putInt("voice_switch_status", voiceStatus);
    }

    @Override
    public void showHeadImage(String imageUrl) {
        ImageLoader.getInstance().withActivity(this).displayWithPlaceholder(avatarImageView, imageUrl,
                R.drawable.default_account_avatar);
    }

    /**
     * Replaces the characters at indexes 3 to 6 with asterisks and keeps the rest. Example:
     * "13812345678" becomes "138****5678"; a shorter "12345" becomes "123**". Input must be
     * non-null.
     */
    String maskPhoneNumber(String phoneNumber) {
        String ret = "";
        for (int i = 0; i < phoneNumber.length(); i++) {
            if (i >= 3 && i <= 6) {
                phoneNumber.charAt(i);
                ret += "*";
            } else {
                ret += phoneNumber.charAt(i);
            }
        }
        return ret;
    }

    /**
     * Dispatches on the tapped row's id. Most rows set needRefreshOnResume so onResume reloads
     * bank info on return. Tracked rows build a JoinPoint with the same arguments as the following
     * onEvent call and hand it to MarklessDetector first.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.uif_mdf_avatar_wrap: {
                needRefreshOnResume = true;
                JoinPoint joinPoint = Factory.makeJP(avatarEventPoint, this, null,
                        new Object[]{this, "PA:Personal_personalinfo", "Personal_personalinfo_image"});
                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                HaofangStatisProxy.onEvent(this, "PA:Personal_personalinfo", "Personal_personalinfo_image");
                showAvatarPicker();
                break;
            }
			case R.id.uif_mdf_account_wrap: {
				needRefreshOnResume = true;
                JoinPoint joinPoint = Factory.makeJP(nicknameEventPoint, this, null,
                        new Object[]{this, "PA:Personal_personalinfo", "Personal_personalinfo_username"});
                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                HaofangStatisProxy.onEvent(this, "PA:Personal_personalinfo", "Personal_personalinfo_username");
				ARouter.getInstance()
				.build("/view/userCenterNameChange")
				.navigation();
				break;
			}
			// Sends two events, then opens changeTelUrl from preferences in the web view.
			case R.id.uif_mdf_phone_wrap: {
				needRefreshOnResume = true;
                JoinPoint joinPoint = Factory.makeJP(changeMobileEventPoint, this, null,
                        new Object[]{this, "PA:Personal_personalinfo", "Personal_changeMobileNo."});
                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                HaofangStatisProxy.onEvent(this, "PA:Personal_personalinfo", "Personal_changeMobileNo.");
                JoinPoint changePhoneJoinPoint = Factory.makeJP(changePhoneEventPoint, this, null,
                        new Object[]{this, "PA:CLICK_USER_CHANGEPHONE", ""});
                MarklessDetector.aspectOf().beforeEventCall(changePhoneJoinPoint);
                HaofangStatisProxy.onEvent(this, "PA:CLICK_USER_CHANGEPHONE", "");
                ARouter.getInstance()
                .build("/view/webview")
                .withString("_url", changeTelUrl)
                .navigation();
                break;
			}
            // Needs a non-empty mobile; otherwise nothing happens after the event. The account
            // check runs on the IO scheduler and its result on the main thread: an account flagged
            // by isYztAccount gets a toast, any other opens the find-password screen.
            case R.id.uif_mdf_password_wrap: {
                needRefreshOnResume = true;
                JoinPoint joinPoint = Factory.makeJP(loginPasswordEventPoint, this, null,
                        new Object[]{this, "PA:Personal_changepayNo", "Personal_changepayNo."});
                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                HaofangStatisProxy.onEvent(this, "PA:Personal_changepayNo", "Personal_changepayNo.");
                String mobile = userInfo.getsMobile();
                if (TextUtils.isEmpty(mobile)) return;
                RetrofitExt.create(UserCenterApi.class).checkTogetherYzt(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .map(new GeneralResponseFunc<YztAccountCheckBean>())
                        .as(bindLifecycle())
                        .subscribe(new GeneralSubscriber<YztAccountCheckBean>() {
                            @Override
                            public void handleServerSuccess(YztAccountCheckBean data) {
                                handleYztAccountCheck(data);
                            }

                            private void handleYztAccountCheck(YztAccountCheckBean data) {
                                if (data.isYztAccount()) {
                                    showToast(R.string.modify_password_tip);
                                } else {
                                    ARouter.getInstance()
                                            .build("/view/userCenterFindPw")
                                            .withBoolean("jump_from", loginPasswordSet == 1)
                                            .navigation(UserInfoActivity.this);
                                }
                            }
                        });
                break;
            }
            // Same route as "set pay password"; only the hfb_fragment_flag differs,
            // "change_pay_passwd" here versus "identity_verfication" below.
            case R.id.pay_password_wrap: {
                needRefreshOnResume = true;
                JoinPoint joinPoint = Factory.makeJP(changePayPasswordEventPoint, this, null,
                        new Object[]{this, "PA:Personal_personalinfo", "Personal_changepayNo."});
                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                HaofangStatisProxy.onEvent(this, "PA:Personal_personalinfo", "Personal_changepayNo.");
				ARouter.getInstance()
						.build("/view/resetPayPasswd")
						.withString("hfb_fragment_flag", "change_pay_passwd")
						.navigation(UserInfoActivity.this);
				break;
            }
            case R.id.uif_find_pay_password_wrap: {
				needRefreshOnResume = true;
                JoinPoint joinPoint = Factory.makeJP(findPayPasswordEventPoint, this, null,
                        new Object[]{this, "PA:Personal_personalinfo", "Personal_findpayNo."});
                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                HaofangStatisProxy.onEvent(this, "PA:Personal_personalinfo", "Personal_findpayNo.");
				openFindPayPassword();
				break;
            }
			// Opens the same find-password screen as the change-password row but skips the account
			// check.
			case R.id.uif_set_password_wrap:
				needRefreshOnResume = true;
                ARouter.getInstance()
                .build("/view/userCenterFindPw")
                .withBoolean("jump_from", loginPasswordSet == 1)
                .navigation(UserInfoActivity.this);
				break;
            case R.id.set_pay_password_wrap:
                needRefreshOnResume = true;
				ARouter.getInstance()
						.build("/view/resetPayPasswd")
						.withString("hfb_fragment_flag", "identity_verfication")
						.navigation(UserInfoActivity.this);
				break;
			case R.id.real_name_authentication_rlayout:
                needRefreshOnResume = true;
                openRealNameAuth();
				break;
			case R.id.friend_recommend_rlayout: {
                needRefreshOnResume = true;
                JoinPoint joinPoint = Factory.makeJP(bindRefereeEventPoint, this, null,
                        new Object[]{this, "PA:CLICK_USER_BINDREFEREE", ""});
                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                HaofangStatisProxy.onEvent(UserInfoActivity.this, "PA:CLICK_USER_BINDREFEREE", "");
				ARouter.getInstance()
                .build("/view/userCenterBindReferee")
                .navigation(UserInfoActivity.this);
				break;
			}
			// The four safety rows open the URLs that loadSafeSettings stored; a missing URL makes
			// the tap do nothing.
			case R.id.update_pw_question_wrap:
				needRefreshOnResume = true;
                openWebUrl(updateSafeQuestion);
				break;
			case R.id.update_email_safe_wrap:
				needRefreshOnResume = true;
                openWebUrl(updateSafeEmail);
				break;
			case R.id.set_pw_question_wrap:
				needRefreshOnResume = true;
                openWebUrl(safeQuestion);
				break;
			case R.id.set_email_safe_wrap:
				needRefreshOnResume = true;
                openWebUrl(setSafeEmail);
				break;
            case R.id.weixin_login_rlayout:
                startWeChatLogin();
                break;
            case R.id.sub_account_info:
                showSubAccountInfo();
                break;
            // fromPage is 8 when realPersonStatus is 1, else 9 when idVerifyStatus is 1, -1 or 2,
            // else 7. Example: realPersonStatus 0 and idVerifyStatus 2 give fromPage 9, while
            // face_detect_iditity stays false because only 1 and -1 set it. An open face login
            // sends page 4, else 0.
            case R.id.face_detection_wrap: {
                int fromPage;
                int faceDetectStatus;
                if (realPersonStatus == 1) {
                    fromPage = 8;
                } else if (idVerifyStatus == 1 || idVerifyStatus == -1 || idVerifyStatus == 2) {
                    fromPage = 9;
                } else {
                    fromPage = 7;
                }
                if (faceOpened) {
                    faceDetectStatus = 1;
                } else {
                    faceDetectStatus = 0;
                }
                String[] pairs = new String[]{"OPEN", String.valueOf(faceDetectStatus)};
                JoinPoint joinPoint = Factory.makeJP(faceLoginEventPoint, this, null,
                        "PA:MEMBER_CLICK_FACELOGINSTATUS", pairs);
                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_FACELOGINSTATUS", pairs);
                ARouter.getInstance().build("/view/facedetect")
                        .withInt("face_detect_page", faceOpened ? 4 : 0)
                        .withInt("from_other_page", fromPage)
                        .withBoolean("face_detect_iditity", idVerifyStatus == 1 || idVerifyStatus == -1 ? true : false)
                        .navigation(UserInfoActivity.this);
                break;
            }
            // Reports the current voiceStatus as the OPEN value, then opens the recognize screen
            // with to_page 1.
            case R.id.voice_login_enter: {
                String[] data = new String[]{
                        "OPEN", "" + voiceStatus
                };
                JoinPoint joinPoint = Factory.makeJP(voiceDetectEventPoint, this, null,
                        "PA:MEMBER_CLICK_VOICEDETECT_ENTRANCE", data);
                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_VOICEDETECT_ENTRANCE", data);
                ARouter.getInstance()
                        .build("/view/recognize")
                        .withInt("to_page", 1)
                        .navigation(UserInfoActivity.this);
				break;
            }
            default:
                break;
        }
    }

    /**
     * -3 ignores the tap; 0 and -2 open the authenticate screen; every other status opens the
     * result screen. Before any result arrives, idVerifyStatus is still 0, so the tap opens the
     * authenticate screen.
     */
    private void openRealNameAuth() {
        if (idVerifyStatus == -3) return;
        if (idVerifyStatus == 0 || idVerifyStatus == -2) {
            ARouter.getInstance().build("/view/userCenterAuthenticate").navigation(this);
        } else {
            ARouter.getInstance().build("/view/userCenterAuthenticateResult").navigation(this);
        }
    }


    /**
     * Set by row clicks and cleared in every onResume, after it has been checked.
     */
    private boolean needRefreshOnResume = false;

    @Override
    public void showAccountList(AccountData data) {
        showThirdPartyAccounts(data);
    }

    @Override
    public void setFaceDetectionEnabled(boolean isOpen) {
        faceOpened = isOpen;
    }

    /**
     * data must be non-null. Only entries with id 1 are looked at; status 1 marks WeChat as in
     * use, hides the arrow and disables the row. A null or empty list leaves the row unchanged.
     */
    void showThirdPartyAccounts(AccountData data) {
        ArrayList<ThirdAccountBean> accountList = data.getaThirdPartyAccountsList();
        if (accountList != null && accountList.size() > 0) {
            for (ThirdAccountBean accountBean : accountList) {
                //目前只区分微信
                if (accountBean.getiThirdPMId() == 1) {
                    if (accountBean.getiStatus() == 1) {
                        weixinUsingView.setText(getString(R.string.using_already));
                        weixinLoginNextIcon.setVisibility(View.GONE);
                        weixinLoginWrapView.setEnabled(false);
                    } else {
                        weixinUsingView.setText(getString(R.string.using_not));
                    }
                }
            }
        }
    }

    /**
     * The bundle carries the page label, the info flag and key_to_sms_page 2; the fragment flag
     * "sms_verification" is added after it.
     */
    protected void openFindPayPassword() {
        Bundle bundle = new Bundle();
        bundle.putString("key_page_label",
                getString(R.string.uif_finding));
        bundle.putBoolean("key_page_info", true);
        bundle.putInt("key_to_sms_page",
                2);
        ARouter.getInstance()
                .build("/view/resetPayPasswd")
                .with(bundle)
                .withString("hfb_fragment_flag", "sms_verification")
                .navigation(UserInfoActivity.this);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    private void showAvatarPicker() {
        HFBottomSheetUtil.showPickPhotoSheet(this, new TakeCameraListener(this), new TakePictureListener(this));
    }

	/**
	 * Only RESULT_OK is handled: 1 is the gallery pick, 2 the camera shot and 6709 goes to
	 * handleCropResult. super.onActivityResult runs for every result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					if (data != null) {
						File bgImaeFile = getImageFileFromIntent(data);
						processAndUploadImage(bgImaeFile);
					}
					break;
				case 2:
					// Rebuilds the same dcimPath/temp path that TakeCameraListener passed to the
					// camera.
					File newfile = new File(dcimPath + File.separator + "temp");
					processAndUploadImage(newfile);
					break;
				case 6709:
					handleCropResult(resultCode, data);
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private File getImageFileFromIntent(Intent data){
		Uri selectedImage = data.getData();
		String srcPath = "";
		if (selectedImage != null) {
			if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
				Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
				if (null != cursor) {
					try {
						int columnIndex = cursor
										  .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						if (cursor.moveToFirst()) {
							srcPath = cursor.getString(columnIndex);
						}
					} finally {
						cursor.close();
					}
				}
			} else {
				srcPath = selectedImage.getPath();
			}
		}

		return new File(srcPath);
	}

	/**
	 * Turns the image upright before cropping when EXIF marks it as rotated. The rotated copy is
	 * saved as JPEG to a separate cache file, leaving the original file untouched.
	 */
	void processAndUploadImage(File imageFile){
		// A rotation of 0 skips the bitmap work, and the original file goes straight to cropImage.
		String filePath = imageFile.getPath();
		int rotation = readExifRotation(filePath);

		if (rotation != 0) {
			ImageHelper imageHelper = ImageHelper.getInstance(this);
			Bitmap originalBitmap = null;
			Bitmap rotatedBitmap = null;
			try {
				// The decode is bounded by the screen width on both sides to keep the bitmap
				// small.
				int imgWidth = ScreenUtils.getScreenWidth(this);
				originalBitmap = imageHelper.decodeBitmap(filePath, imgWidth, imgWidth);

				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);
				rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
						matrix, true);
				// The returned file replaces imageFile for cropping; on IOException imageFile
				// keeps the original, and the unrotated image is cropped.
				imageFile = FileUtil.saveBitmap(this, rotatedBitmap, null,
						new File(getCacheDir(), "rotated").getAbsolutePath(), Bitmap.CompressFormat.JPEG);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Both bitmaps are recycled in finally, after saveBitmap has written its file, so
				// neither is needed once this block ends.
				if (null != originalBitmap) {
					originalBitmap.recycle();
				}

				if (null != rotatedBitmap) {
					rotatedBitmap.recycle();
				}
			}
		}

		cropImage(imageFile);
	}

    /**
     * Only the three rotate orientations map to degrees; normal, flipped, transposed or missing
     * tags and any IOException give 0. Example: ORIENTATION_ROTATE_90 gives 90, which postRotate
     * applies clockwise.
     */
    private int readExifRotation(String filePath) {
        int rotationInDegrees = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationInDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationInDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationInDegrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotationInDegrees;
    }

	/**
	 * Crops to a square of at most 400 by 400 into the cache file "cropped" and starts the crop
	 * for a result on this activity.
	 */
	public void cropImage(File imageFile) {
		Uri outputFile = Uri.fromFile(new File(getCacheDir(),"cropped"));
		new Crop(Uri.fromFile(imageFile)).setOutput(outputFile).setAspectSquare().setMaxSize(400, 400).start(this);
	}

	/**
	 * The output Uri comes from Uri.fromFile in cropImage, so it has the file scheme that new
	 * File(URI) requires. A URISyntaxException is only printed, and no upload happens.
	 */
	private void handleCropResult(int resultCode, Intent result) {
		Uri resultUri = Crop.getOutput(result);
		try {
			File imageFile = new File(new URI(resultUri.toString()));
			uploadAvatar(imageFile);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null or missing file returns before the progress is shown. The file goes as an
	 * octet-stream part named "imageKey", wrapped in a progress body whose callback does nothing.
	 */
	void uploadAvatar(final File imageFile){
		if (null == imageFile || !imageFile.exists()) { return; }
		showLoadingProgress(R.string.mdf_ing);
		final RequestBody saveFile = RequestBody
				.create(MediaType.parse("application/octet-stream"), imageFile);
		RequestBody requestFile = new ProgressRequestBody(saveFile, new IPaProgressCallback() {
			@Override
			public void onProgress(int progress, long total, boolean isUpDate) {
			}
		});

		File pFile = imageFile;
		MultipartBody.Part body = MultipartBody.Part.createFormData("imageKey", pFile.getName(), requestFile);
		// subscribeOn puts the upload and the map step on the IO scheduler; observeOn delivers
		// results on the main thread. The subscription is routed through bindLifecycle().
		RetrofitExt.create(CommonsUploadApi.class).UploadFileToServer(ApiInit.getUploadHeader(), ApiInit.getDeFaultUploadUrl(), body)
				.map(new Function<UpLoadInfoEntity<UploadResult>, UploadResult>(){

					@Override
					public UploadResult apply(UpLoadInfoEntity<UploadResult> response) throws Exception {
						return convertUploadResult(response);
					}

					// getImagekey must be non-null. Code 0 marks a result with a file extension
					// and -1 one without.
					private UploadResult convertUploadResult(UpLoadInfoEntity<UploadResult> response) {
						UploadResult uploadResult = response.getImagekey();
						if (!TextUtils.isEmpty(uploadResult.getsExt())) {
							uploadResult.setCode(0);
						} else {
							uploadResult.setCode(-1);
						}

						return uploadResult;
					}
				})
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.as(bindLifecycle())
				.subscribe(new GeneralSubscriber<UploadResult>() {
					@Override
					public void handleServerSuccess(UploadResult uploadResult) {
						handleUploadResult(uploadResult);
					}

					private void handleUploadResult(UploadResult uploadResult) {
						// A missing result, extension or key shows the server error dialog;
						// otherwise the presenter gets the key, the extension and the local path
						// of the uploaded file.
						if (null == uploadResult || TextUtils.isEmpty(uploadResult.getsExt()) || TextUtils.isEmpty(uploadResult.getsKey())) {
							showWaringDialog(getString(R.string.server_error), null);
						} else {
							// 修改头像
							userInfoPresenter.setHeadImage(uploadResult.getsKey(), uploadResult.getsExt(), imageFile.getAbsolutePath());
						}
					}


					// Runs the default failure handling first, then shows its message in the
					// warning dialog.
					@Override
					public void handleDefaultFailure(Throwable e, String message) {
						super.handleDefaultFailure(e, message);
						showWaringDialog(message, null);
					}
				});
	}

	/**
	 * The progress shows either way, but the presenter's logout runs only while logged in, with
	 * the current user's id and token.
	 */
	void logoutRequest() {
		showLoadingProgress(R.string.setting_logouting);
        if (app.isLogin()) {
            userInfoPresenter.logout(app.getUserInfo().getiUserID(), app.getUserInfo().getsToken());
        }
	}

    /**
     * Blanks the stored live session id and umid so the next user starts without them.
     */
    private static void clearLiveInfo2(BaseActivity activity) {
        SharedPreferencesHelper.getInstance(activity).putString(
                "live_info_session_id", "");
        SharedPreferencesHelper.getInstance(activity).putString("live_info_umid",
                "");
    }

    /**
     * Does nothing when logged out; otherwise loads the account list with the helper's app id and
     * the current user's access ticket.
     */
    static void updateBelvorixTicket(BaseActivity activity, UserInfoConstract.UserInfoP userInfoPresenter) {
        if (!activity.app.isLogin()) {
            return;
        }

        String accessTicket = activity.app.getUserInfo().getAccessTicket();
        userInfoPresenter.loadAccountList(PABelvorixHelper.getInstance().getAppId(), accessTicket);
    }

	/**
	 * The app user must be non-null: the logout report reads its id and mobile, so it must come
	 * before clearUserInfo and setUserInfo(null), which end the session.
	 */
	static void clearUserSession(BaseActivity activity) {
        HaofangStatisProxy.reportLogout(activity, activity.app.getUserInfo().getiUserID(), activity.app.getUserInfo().getsMobile());
        HfPushMessageReceiver.pushServerDeal(activity.app, false);
        OneBillStatusManager.getInstance().startBelvorix();

        PABelvorixHelper.getInstance().logout();

        UserOperateUtils.clearUserInfo(activity);

        activity.app.setUserInfo(null);
	}
	
	/**
	 * The first event fires on every tap. With a user present a confirm dialog appears, and
	 * confirming runs logoutRequest and then a second event; without one the login screen opens.
	 */
	void confirmLogout() {
        Activity activity = asActivity();
        JoinPoint joinPoint = Factory.makeJP(logoutEventPoint, this, null,
                new Object[]{activity, "PA:CLICK_TCDL", ""});
        MarklessDetector.aspectOf().beforeEventCall(joinPoint);
        HaofangStatisProxy.onEvent(activity, "PA:CLICK_TCDL", "");

        if (app.getUserInfo() != null) {
            createWarningDialog("", getString(R.string.logout_warning),
                    getString(R.string.hft_logout), getString(R.string.cancel), true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            logoutRequest();
                            // Inside the dialog listener this is the listener, so asActivity gives
                            // the activity for the event, while the JoinPoint keeps the listener
                            // as its this.
                            Activity activity = asActivity();
                            JoinPoint joinPoint = Factory.makeJP(logoutConfirmEventPoint, this, null,
                                    new Object[]{activity, "PA:CLICK_TCDL_QR", ""});
                            MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                            HaofangStatisProxy.onEvent(activity, "PA:CLICK_TCDL_QR", "");
                        }
                    }, null);
        } else {
            jumpToLoginActivity();
        }
	}
	
	/**
	 * The preference keys must match those used where these values are written. A missing open
	 * flag reads as -1, which shows the section.
	 */
	private void loadSafeSettings(){
        questionOpenStatus = preferencesHelper.getInt("questionOpne", -1);
        emailOpenStatus = preferencesHelper.getInt("emaliOpne", -1);
        safeQuestion = preferencesHelper.getString("setSaftQuestion");
        updateSafeQuestion = preferencesHelper.getString("updateSaftQuestion");
        setSafeEmail = preferencesHelper.getString("setSaftEmail");
        changeTelUrl = preferencesHelper.getString("changeTel");
        updateSafeEmail = preferencesHelper.getString("updateSaftyEmail");

		pwSafeLayout.setVisibility(questionOpenStatus == 0 ? View.GONE : View.VISIBLE);
		emailSafeLayout.setVisibility(emailOpenStatus == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * A certificate status of 2 or realPersonStatus 1 shows "已认证" whatever idVerifyStatus is.
	 * Otherwise idVerifyStatus picks the label; an unknown status or a null result clears the
	 * text, and a null bean changes nothing. Example: idVerifyStatus 1, cross 1, advanced 0 show
	 * "账户存在风险" in auth_result_next.
	 */
	@Override
	public void showAuthenticationResult(AuthenticationResultBean authenticationResultBean) {
		String authResult = "未认证";
        String canceling = getString(R.string.real_name_canceling_authentication);
		if (null != authenticationResultBean) {
            if (authenticationResultBean.getResult() != null) {
                // Both statuses are stored before the label is chosen, because openRealNameAuth
                // and the face row read them later.
                idVerifyStatus = authenticationResultBean.getResult().getiIDVerifyStatus();
                realPersonStatus = authenticationResultBean.getResult().getRealPersonStatus();
                if (authenticationResultBean.getResult().getiIDCertificateVerifyStatus() == 2 || realPersonStatus == 1) {
                    realNameStateView.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                    authResult = "已认证";
                } else {
                    switch (idVerifyStatus) {
                        case -1: // 实名认证异常
                            authResult = "实名认证异常";
                            realNameStateView.setTextColor(getResources().getColor(R.color.auth_result_unusual));
                            break;
                        case 1: //已认证
                            if (authenticationResultBean.getResult().getCertificate_cross() == 1) {
                                if (authenticationResultBean.getResult().getCertification_advanced() == 1) {
                                    authResult = "实名认证异常";
                                    realNameStateView.setTextColor(getResources().getColor(R.color.auth_result_unusual));
                                } else {
                                    authResult = "账户存在风险";
                                    realNameStateView.setTextColor(getResources().getColor(R.color.auth_result_next));
                                }
                            } else {
                                authResult = "已认证";
                                realNameStateView.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                            }
                            break;
                        case -2:
                        case 0:
                            realNameStateView.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                            authResult = "未认证";
                            break;
                        case -3:
                            authResult = canceling;
                            realNameStateView.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                            break;
                        default:
                            authResult = null;
                            break;
                    }
                }
            } else {
                authResult = null;
            }
            realNameStateView.setText(authResult);
        }
	}

    @Override
    public void showNetworkError() {
        // Treats a network error as a reason to sign out with this screen's presenter.
        signOut(this, userInfoPresenter);
    }

    /**
     * Runs the logout teardown and closes the screen; the settings screen's logout runs it too.
     * updateBelvorixTicket goes first, while the user is still set.
     */
    public static void signOut(BaseActivity activity, UserInfoConstract.UserInfoP userInfoPresenter) {
        // The ticket update runs while the user is still set; the job is cancelled only from API
        // 21, where JobScheduler exists; then session data is cleared and the screen closes.
        updateBelvorixTicket(activity, userInfoPresenter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobServiceUtil.cancelJob(activity, JobServiceUtil.jobId);
        }
        clearLiveInfo2(activity);
        clearUserSession(activity);

        activity.closeLoadingProgress();

        activity.finish();
    }

    /**
     * Updates the field, the app and the saved copy, but redraws only when isActivityEffective
     * allows it.
     */
    @Override
    public void showUserInfo(UserInfo user) {
        userInfo = user;
        app.setUserInfo(userInfo);

        UserOperateUtils.saveUserInfo(userInfo,this);
        if (isActivityEffective()) {
            refreshUserView();
        }
    }

    /**
     * Logged in here means a user object whose id is not -1.
     */
    private boolean isLoggedIn(){
        return userInfo != null && userInfo.getiUserID() != -1;
    }

    /**
     * Null or empty URLs are ignored, so rows whose address was never stored do nothing when
     * tapped.
     */
    private void openWebUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/view/webview").withString("_url", url).navigation();
        }
    }

    private void startWeChatLogin() {
        weChatLoginPresenter.startWechatLogin(3);
    }

    /**
     * Builds a new dialog on every tap with fixed sub-account rules text.
     */
    private void showSubAccountInfo() {
        new BasicDialog(this, 8).setTitle("子账户说明").setMessage("1、账户根据实名信息进行关联绑定\n" +
                "2、同一证件号码条件下，主账户最多只能关联5个子账户\n" +
                "3、实名信息无法进行修改\n" +
                "4、若您发现关联账户下存在不是您的手机号，说明您的身份信息可能被盗用，请及时与客服联系（需上传手持身份证照）").show();
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    /**
     * Checks the field userInfo, not the parameter, then passes the parameter and oneBillHandler
     * to checkLoginStatus.
     */
    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        if (isLoggedIn()){
            OneBillStatusManager.getInstance().checkLoginStatus((BaseActivity) asActivity(), userInfo, oneBillHandler);
        }
    }

    @Override
    public void onWechatAuthStart() {
        // Redraws the rows from the current userInfo; no new data is loaded here.
        refreshUserView();
    }

    @Override
    public void onWechatAuthCancel() {
        showToast(getString(R.string.the_wecha_has_contact_haofang_account));
    }

    @Override
    public void onNeedBindPhone() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onLoginFailed() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        showDialog(msg, getString(R.string.ok), null);
    }

    @Override
    public void showHeadImageUrl(String headImageUrl) {

    }

    /**
     * The single dialog is reused and gets a new message and button on each call; a null listener
     * is replaced by one that only dismisses it.
     */
    private void showDialog(String msg, String btnStr, View.OnClickListener onClickListener) {
        if (null == basicDialog) {
            basicDialog = new BasicDialog(this, 4);
        }
        basicDialog.setMessage(msg);

        if (null == onClickListener) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, UserInfoActivity.class);
                    basicDialog.dismiss();
                }
            };
        }
        basicDialog.setOperateButton(btnStr, onClickListener);
        basicDialog.show();
    }

    /**
     * Lets anonymous inner classes reach the activity, where this would mean the inner object.
     */
    private Activity asActivity() {
        return this;
    }

    // Rethrows any throwable from the woven advice without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
