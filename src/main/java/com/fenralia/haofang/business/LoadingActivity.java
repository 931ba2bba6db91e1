/*
 * Runs the splash screen, which on each resume either shows a configured ad image with a skip
 * countdown or goes straight to the main screen. onCreate and the permission step d() each build
 * an AspectJ join point by hand and pass a closure to PermissionAspect, and proceeding that
 * closure runs performOnCreate or initAfterPermission. initAfterPermission does process-wide setup
 * once, guarded by the static firstLaunch flag, then calls initDefaults, which saves a default
 * city and reads the ad settings from shared preferences into showSplashAd. The countdown, the
 * skip button, a failed image load and a disabled ad all lead to navigateToMain. An ad click opens
 * its URL instead and clears canNavigate so that no later navigation follows.
 */
package com.fenralia.haofang.business;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.lbsapi.BMapManager;
import com.baidu.mapapi.SDKInitializer;
import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.UncaughtCrashHandle;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.map.view.PanoramaMainActivity;
import com.fenralia.haofang.newbusiness.paanydoorhelp.PABelvorixHelper;
import com.fenralia.haofang.newbusiness.service.InitService;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.statics.StaticsImpl;
import com.fenralia.haofang.widget.GifImageView;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.reactivestreams.Subscription;

/**
 * Registered with ARouter under the route path below; it listens for clicks on the ad image and on
 * the skip button.
 */
@Route(path = "/view/homeTabView")
@Instrumented
public class LoadingActivity extends BaseActivity implements View.OnClickListener, StatEventKeyConfig.StatLoadingInterface {


    /**
     * Ad image view; it only becomes a click target once the image has loaded and a jump URL is
     * set.
     */
    private ImageView adImageView;

    private FrameLayout skipLayout; // 跳过
    private TextView skipCountDownText; // 跳过倒计时
    private LinearLayout progressBarLayout; //进度条

    // LoadingActivity_ 每次 setContentView 后绑定这几个控件
    GifImageView adsGifImageView;
    ImageView loadingImg;
    LinearLayout loadingProgressBarLayout;


    /**
     * Cleared by an ad click so that a countdown tick or error arriving afterwards does not also
     * open the main screen; the skip button sets it back to true.
     */
    private boolean canNavigate = true; //判断是否可以跳转

    /**
     * Filled from shared preferences by loadSplashConfig on each resume; the URLs are nulled when
     * the ad switch is off.
     */
    private String imgSourceUrl, statisticsId, jumpUrl;
    /**
     * Kept from onSubscribe so that the countdown can be cancelled both on reaching 1 and by the
     * skip button.
     */
    private Subscription countDownSubscription;

    /**
     * Static, so the one-time setup in initAfterPermission runs once per process, not once per
     * activity instance.
     */
    private static boolean firstLaunch = true;
    /**
     * Also static; it stays false until the permission step has run, so onPause does not report a
     * page end before the statistics SDK is set up.
     */
    private static boolean statEnabled;

    /**
     * Static join point parts built once in the static initializer; onCreate, d() and the three
     * event calls combine them with runtime arguments through Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreatePart = null;
    private static JoinPoint.StaticPart activeEventPart = null;
    private static JoinPoint.StaticPart permissionPart = null;
    /**
     * Cached NeedPermission annotation of d(), looked up by reflection only on the first call.
     */
    private static Annotation permissionAnnotation;
    private static JoinPoint.StaticPart showAdEventPart = null;
    private static JoinPoint.StaticPart clickAdEventPart = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds one part for the execution of onCreate, one for the execution of d(), and three for
     * calls to HaofangStatisProxy.onEvent; the three event parts share a signature and differ only
     * in their source position.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("LoadingActivity.java", LoadingActivity.class);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.LoadingActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 97);
        activeEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 140);
        permissionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "d", "com.fenralia.haofang.business.LoadingActivity", "", "", "", "void"), 120);
        showAdEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 239);
        clickAdEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 327);
    }

    /**
     * Wraps the real creation work in a closure so that PermissionAspect.onActivityCreate decides
     * when performOnCreate runs, with ActivityInfo tracing on either side.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] os = {this, savedInstanceState, point};
            // 经 PermissionAspect 处理后执行 performOnCreate
            aspect.onActivityCreate(new LoadingActivity$PerformOnCreateClosure(os).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or the closure threw unchanged, including checked
            // throwables.
            throw rethrow(throwable);
        }
    }

    /**
     * Static because the closure calls it; views are looked up only after setContentView has
     * inflated the layout.
     */
    static final void performOnCreate(LoadingActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot call super.onCreate, so it goes through this instance helper.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_loading);
        activity.findViews();
    }

    @Override
    public void onResume() {
        // d() is called on every resume, so the permission check and initDefaults repeat each time
        // the screen comes back.
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        d();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    // 经 PermissionAspect 处理后执行 initAfterPermission
    @NeedPermission(permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION})
    private void d() {
        // Follows the same pattern as onCreate, except that the closure is handed to
        // checkPermission together with this method's NeedPermission annotation, which lists the
        // permissions to request.
        try {
            JoinPoint point = Factory.makeJP(permissionPart, this, this);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] os = {this, point};
            ProceedingJoinPoint proceedingPoint = new LoadingActivity$RequestStartupPermissionsClosure(os).linkClosureAndJoinPoint(69648);
            Annotation annotation = LoadingActivity.permissionAnnotation;
            // The lookup by name depends on the method staying named d with no parameters; a
            // rename makes getDeclaredMethod throw, which rethrow then passes on.
            if (annotation == null) {
                annotation = LoadingActivity.class.getDeclaredMethod("d").getAnnotation(NeedPermission.class);
                LoadingActivity.permissionAnnotation = annotation;
            }
            // Whether and when initAfterPermission runs is left to PermissionAspect.
            aspect.checkPermission(proceedingPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs after the permission step; the first call in a process also does app-wide setup.
     */
    static final void initAfterPermission(LoadingActivity activity, JoinPoint point) {
        // Set on every call so that later onPause calls report page ends.
        statEnabled = true;
        // Cleared before the setup runs, so a second resume in the same process skips straight to
        // initDefaults.
        if (firstLaunch) {
            firstLaunch = false;
            // 初始化 DeviceInfo
            DeviceInfo.init(activity.getApplicationContext());
            ApiInit.initialize(activity.getApplicationContext());
            // 检查本地登录信息
            activity.restoreLoginState();

            // 开始初始化服务
            activity.startService(new Intent(activity, InitService.class));

            // 初始化统计sdk
            HaofangStatisProxy.initSdk(activity.getApplicationContext(), new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
            // 绑定用户身份
            UserInfo userInfo = activity.app.getUserInfo();
            // A logged-out device is reported with user ID 0 and no mobile number.
            if (userInfo != null) {
                HaofangStatisProxy.reportDeviceUser(activity.getApplicationContext(), userInfo.getiUserID(), userInfo.getsMobile());
            } else {
                HaofangStatisProxy.reportDeviceUser(activity.getApplicationContext(), 0, null);
            }
            HaofangStatisProxy.attachContext(activity);
            HaofangStatisProxy.setEnabled(true);
            HaofangStatisProxy.trackLaunch(activity);

            // Sends the activation event only while the activation flag in preferences is empty;
            // DeviceInfo.markActivated is called straight after, so a later launch sees the flag
            // set.
            if (TextUtils.isEmpty(SharedPreferencesHelper.getInstance(activity.getApplicationContext()).getString(DeviceInfo.activeFlagKey, ""))) {
                String[] extraKVs = new String[0];
                JoinPoint eventPoint = Factory.makeJP(activeEventPart, activity, null, "PA:PUBLIC_ACTION_ACTIVE", extraKVs);
                // MarklessDetector gets a join point with the same event ID and extras before the
                // event itself is sent.
                MarklessDetector.aspectOf().beforeEventCall(eventPoint);
                HaofangStatisProxy.onEvent("PA:PUBLIC_ACTION_ACTIVE", extraKVs);
                DeviceInfo.markActivated();
            }

            // The Baidu map SDK and the panorama BMapManager are started last in the one-time
            // setup.
            SDKInitializer.initialize(activity.getApplicationContext());
            new BMapManager(activity.getApplicationContext()).init(new PanoramaMainActivity.MyGeneralListener());

        }
        // This runs on every call, including after the first launch. The default city is saved only
        // where no city is stored yet, and the splash flow restarts on each resume.
        activity.initDefaults();
    }

    /**
     * 初始化View
     */
    @Override
    protected void findViews() {
        // Looks up the views used by the splash flow; initAfterPermission reaches them only after
        // onCreate has called this.
        super.findViews();
        adImageView = (ImageView) findViewById(R.id.loading_img);
        skipLayout = (FrameLayout) findViewById(R.id.start_skip);
        skipCountDownText = (TextView) findViewById(R.id.start_skip_count_down);

        // Hidden until the ad image has loaded, so skipping is only offered while an ad is shown.
        skipLayout.setVisibility(View.GONE);

        progressBarLayout = (LinearLayout) findViewById(R.id.loading_progress_bar_ll);
    }

    /**
     * LoadingActivity_ calls this after each setContentView, so the views used by the splash flow
     * are looked up again in the layout that is now shown.
     */
    void afterViewsChanged() {
        findViews();
    }

    // 延时显示进度条 (LoadingActivity_ posts it 100 ms later)
    void showLoadingDelayed() {
        // Only makes the progress bar visible; it never hides it.
        progressBarLayout.setVisibility(View.VISIBLE);
    }

    // 稍后显示进度条 (LoadingActivity_ posts it 500 ms later)
    void showLoadingLater() {
        progressBarLayout.setVisibility(View.VISIBLE);
    }

    // LoadingActivity_ runs the next three on a background thread; this screen loads nothing there.
    void loadInBackground() {
    }

    void handleInvalidDataInBackground() {
    }

    void loadInBackgroundFor(String loadTime) {
    }

    /**
     * Restores a saved user only when it looks complete, then refreshes it from the server.
     */
    private void restoreLoginState() {
        UserInfo userInfo = UserOperateUtils.loadUserInfo(LoadingActivity.this);
        // A user counts as logged in only with an ID other than -1 and a non-empty token and
        // nickname; anything less leaves the app without a user.
        if (userInfo != null && userInfo.getiUserID() != -1 && !TextUtils.isEmpty(userInfo.getsToken()) && !TextUtils.isEmpty(userInfo.getsNickname())) {
            app.setUserInfo(userInfo);
            refreshUserInfo();// 保存用户信息
        }
    }

    void refreshUserInfo() {
        // The request runs on the io scheduler and is bound to this activity's lifecycle.
        new UserInfoModel().getUserInfo().subscribeOn(Schedulers.io()).as(this.<ResultData<UserInfo>>bindLifecycle()).subscribe(new GeneralSubscriber<ResultData<UserInfo>>() {
            @Override
            public void handleServerSuccess(ResultData<UserInfo> userInfo) {
                UserInfo info = userInfo.getResult();
                // A null result or ID -1 leaves the stored user unchanged.
                if (info != null && info.getiUserID() != -1) {
                    String ssoTicket = PABelvorixHelper.getInstance().getSsoTicket();
                    String sessionSecret = PABelvorixHelper.getInstance().getKey();
                    String sMamcId = PABelvorixHelper.getInstance().getMamcId();

                    // If any of the three values from PABelvorixHelper is empty, the login check
                    // goes to OneBillStatusManager; otherwise the values are copied onto the user
                    // and PABelvorixHelper logs in with them.
                    if (TextUtils.isEmpty(ssoTicket) || TextUtils.isEmpty(sessionSecret) || TextUtils.isEmpty(sMamcId)) {
                        OneBillStatusManager.getInstance().checkLoginStatus(LoadingActivity.this, info, null);
                    } else {
                        info.setSsoTicket(ssoTicket);
                        info.setSessionSecret(sessionSecret);
                        info.setMamcId(sMamcId);
                       PABelvorixHelper.getInstance().login(ssoTicket,sessionSecret,sMamcId,true);
                    }

                    // In both branches the refreshed user is saved locally and set on the App.
                    UserOperateUtils.saveUserInfo(info, LoadingActivity.this);
                    App.getInstance().setUserInfo(info);
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadSplashConfig() {
        // Reads the ad image URL, the jump URL and the statistics ID from shared preferences.
        imgSourceUrl = SharedPreferencesHelper.getInstance(this).getValue("loadImgSourceUrl");
        jumpUrl = SharedPreferencesHelper.getInstance(this).getValue("loadImageJumpUrl");
        statisticsId = SharedPreferencesHelper.getInstance(this).getValue("loadStatisticsid");

        // The ad switch defaults to 0 when it is not stored. With 0, both URLs are nulled, so
        // showSplashAd goes straight to the main screen.
        Integer onLime = SharedPreferencesHelper.getInstance(this).getInt("loadIsOnline", 0);
        //开关，即是否允许显示图片,默认为关闭,即0
        if (onLime == 0) {
            imgSourceUrl = null;
            jumpUrl = null;
        }

        showSplashAd();
    }

    /**
     * 设置默认城市信息
     */
    public void setDefaultCity() {
        // A stored city is kept; only where none is stored is code 1 with the default_city name saved.
        if (null != SpProxy.getCurrCity(this)) {
            return;
        }
        NewCitySelectEntity.CityEntity info = new NewCitySelectEntity.CityEntity();
        info.setCode_id(1);
        info.setName(getResources().getString(R.string.default_city));
        SpProxy.saveCityInfo(this, info);
    }


    /**
     * The default city is saved before the splash ad flow starts, which may navigate away at once.
     */
    private void initDefaults() {
        setDefaultCity();
        loadSplashConfig();
    }

    /**
     * 显示广告页
     */
    void showSplashAd() {
        // An empty image URL skips the ad entirely and navigates at once through
        // startCountdown(true).
        if (TextUtils.isEmpty(imgSourceUrl)) {
            startCountdown(true);
        } else {
            // The extras alternate key and value: IMGURL and then STATISTICSID.
            String[] extraKVs = {"IMGURL", imgSourceUrl, "STATISTICSID", statisticsId};
            JoinPoint eventPoint = Factory.makeJP(showAdEventPart, this, null, "PA:SHOW_KPGG", extraKVs);
            MarklessDetector.aspectOf().beforeEventCall(eventPoint);
            HaofangStatisProxy.onEvent("PA:SHOW_KPGG", extraKVs);
            // The progress bar stays visible until the image loads; onSuccess hides it.
            progressBarLayout.setVisibility(View.VISIBLE);
            //显示加载的启动页图片
            ImageLoader.getInstance().withActivity(this).
                    displayWithLoaderCallback(adImageView, imgSourceUrl, new ImageLoader.LoaderCallback() {
                        @Override
                        public void onSuccess(String imageUri, String path, Bitmap loadedImage) {
                            // Skip is offered only after a successful load, and the image becomes
                            // clickable only if there is somewhere to jump to.
                            progressBarLayout.setVisibility(View.GONE);
                            skipLayout.setVisibility(View.VISIBLE);
                            skipLayout.setOnClickListener(LoadingActivity.this);

                            if (!TextUtils.isEmpty(jumpUrl))
                                adImageView.setOnClickListener(LoadingActivity.this);

                            startCountdown(false);

                        }

                        @Override
                        public void onFailed() {
                            // A failed image load does not wait and goes straight to the main
                            // screen.
                            startCountdown(true);
                        }
                    });
        }
    }

    /**
     * 开启倒计时
     */
    void startCountdown(final boolean cancelCountDown) {
        // true means navigate now; false runs the ad countdown.
        if (cancelCountDown) {
            navigateToMain();
        } else {
            // Emits 0 to 4 at one-second steps, starting at once, on the computation scheduler,
            // and delivers them on the main thread.
            Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(5L)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Long, Integer>() {
                        @Override
                        public Integer apply(Long aLong) throws Exception {
                            // Counts down: ticks 0, 1, 2, 3 become 4, 3, 2, 1, so the label reads
                            // 04, 03, 02 and then 01 about three seconds in, and at that point the
                            // screen navigates.
                            return (4 - aLong.intValue());
                        }
                    })
                    .as(this.<Integer>bindLifecycle())
                    .subscribe(new FlowableSubscriber<Integer>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Kept so that onNext and the skip button can cancel it; all five
                            // values are requested at once.
                            LoadingActivity.this.countDownSubscription = s;
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(Integer aLong) {
                            skipCountDownText.setVisibility(View.VISIBLE);
                            // Prefixes a zero, so a single digit shows as two characters.
                            skipCountDownText.setText("0" + aLong);
                            //当数字变为1的时候去跳转
                            if (aLong == 1) {
                                navigateToMain();
                                //结束倒计时的订阅
                                if (countDownSubscription != null)
                                    countDownSubscription.cancel();
                            }
                        }


                        @Override
                        public void onError(Throwable t) {
                            // An error in the countdown still leads on to the main screen rather
                            // than leaving the splash stuck.
                            navigateToMain();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Only the onArrival callback closes this activity. The other callbacks leave it open.
     */
    private NavigationCallback navigationCallback = new NavigationCallback() {
        @Override
        public void onFound(Postcard postcard) {

        }

        @Override
        public void onLost(Postcard postcard) {

        }

        @Override
        public void onArrival(Postcard postcard) {
            finish();
        }

        @Override
        public void onInterrupt(Postcard postcard) {

        }

    };

    /**
     * Does nothing once an ad click has cleared canNavigate.
     */
    private void navigateToMain() {
        if (canNavigate) {
            // Crash logs are uploaded each time the screen navigates on to the main screen.
            UncaughtCrashHandle.uploadCrashLogs(app);
            // Opens the main screen with its first tab selected, in a new task with the activities
            // above it cleared; this activity finishes only when navigationCallback gets
            // onArrival.
            ARouter.getInstance()
                    .build("/view/commonMain")
                    .withInt("selectedIndex", 0)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(this, navigationCallback);
        }
    }


    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        int viewId = v.getId();
        // Either ad view counts as an ad click: the click event is sent with the jump URL and
        // statistics ID, and the URL opens.
        if (viewId == R.id.iv_ads_gif || viewId == R.id.loading_img) {
            String[] extraKVs = {"JUMPURL", jumpUrl, "STATISTICSID", statisticsId};
            JoinPoint eventPoint = Factory.makeJP(clickAdEventPart, this, null, "PA:CLICK_KPGG", extraKVs);
            MarklessDetector.aspectOf().beforeEventCall(eventPoint);
            HaofangStatisProxy.onEvent("PA:CLICK_KPGG", extraKVs);
            ActivityJumpProxy.openUrl(this, jumpUrl, 6);
            // Cleared before finishing so that a countdown tick still pending does not also open
            // the main screen.
            canNavigate = false;
            finish();
        } else if (viewId == R.id.start_skip) {
            // Skip cancels the running countdown first, so its later ticks cannot navigate a
            // second time, and then navigates at once.
            canNavigate = true;
            if (countDownSubscription != null)
                countDownSubscription.cancel();

            startCountdown(true);
        }
    }


    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        // No page end is reported until initAfterPermission has turned statistics on.
        if(statEnabled) {
            HaofangStatisProxy.trackPageEnd(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash screen with it; every other key
        // goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //屏蔽back功能
                return true;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Throws any Throwable, including a checked one, without wrapping it. The RuntimeException
     * return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static performOnCreate a way to reach BaseActivity.onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
