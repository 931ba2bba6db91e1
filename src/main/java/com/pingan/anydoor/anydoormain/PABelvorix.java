/*
 * Acts as the single entry point a host app drives for the floating "any door" SDK.
 * initBelvorixInfo must run first: it stores the application context in PAAnydoorInternal, and
 * most public methods check that context and return early (or return 0 or null) when it is absent.
 * Initialisation does some setup synchronously (native library, statistics, the Bonree monitoring
 * agent, the network API) and hands module routing, crash handling, a connectivity receiver and
 * the toggle-dependent database, UI, shake and login setup to a background thread pool.
 * createBelvorixView and several view methods also require the AnyDoorToggle switch to be on,
 * while the Activity lifecycle methods post foreground events, open or close shake and release
 * resources.
 */
package com.pingan.anydoor.anydoormain;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ScrollView;

import com.bonree.rym.agent.android.Bonree;
import com.pingan.anydoor.anydoorui.UIModule;
import com.pingan.anydoor.anydoorui.module.configure.AnyDoorToggle;
import com.pingan.anydoor.anydoorui.module.moninotice.ADMonitorNoticeTime;
import com.pingan.anydoor.anydoorui.nativeui.BelvorixView;
import com.pingan.anydoor.anydoorui.nativeui.ICreateBelvorixViewCallback;
import com.pingan.anydoor.anydoorui.nativeui.UIManager;
import com.pingan.anydoor.anydoorui.nativeui.frame.plugin.secondmenu.SecondMenu;
import com.pingan.anydoor.anydoorui.nativeui.utils.AppStatisticUtil;
import com.pingan.anydoor.anydoorui.nativeui.utils.PluginFitUtils;
import com.pingan.anydoor.dynamic.manager.ADBelvorixRoute;
import com.pingan.anydoor.dynamic.manager.ModuleInstaller;
import com.pingan.anydoor.hybird.H5ContainerModule;
import com.pingan.anydoor.hybird.bridge.ADH5IfManager;
import com.pingan.anydoor.library.RymThreadPoolUtil;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.hfutils.ToastUtils;
import com.pingan.anydoor.library.http.NetAPI;
import com.pingan.anydoor.library.module.JarUtils;
import com.pingan.anydoor.route.IModuleCallback;
import com.pingan.yztlogin.library.hflog.YLog;
import com.pingan.belvorix.yztlogin.sdk.login.bean.CommonAuthResult;
import com.pingan.anydoor.yztlogin.sdk.model.YztLoginSdkBean;
import com.pingan.anydoor.yztlogin.ui.YztLoginSdkManager;
import com.pingan.anydoor.sdk.AnyDoorViewConfig;
import com.pingan.anydoor.sdk.AnydoorInfo;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.PAAnydoorLocationManager;
import com.pingan.anydoor.sdk.PAAnydoorLogin;
import com.pingan.anydoor.sdk.PluginManagerModule;
import com.pingan.anydoor.sdk.common.db.DBManager;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.common.talkingdata.TDManager;
import com.pingan.anydoor.sdk.common.utils.CrashHandler;
import com.pingan.anydoor.sdk.common.utils.ImageFetcherUtil;
import com.pingan.anydoor.sdk.common.utils.Tools;
import com.pingan.anydoor.sdk.extramodule.shake.ADShakeManager;
import com.pingan.anydoor.sdk.extramodule.share.PAAnydoorShare;
import com.pingan.anydoor.sdk.module.login.ADGetLoginInfoManager;
import com.pingan.anydoor.sdk.module.login.ADLoginManager;
import com.pingan.anydoor.sdk.module.login.IBelvorixLoginListener;
import com.pingan.anydoor.sdk.module.login.model.LoginInfo;
import com.pingan.anydoor.sdk.module.plugin.ADPluginUpdateManager;
import com.pingan.anydoor.sdk.module.plugin.PluginBusEvent;
import com.pingan.anydoor.sdk.module.plugin.ViewConfig;
import com.pingan.oneplug.anydoor.util.Constants;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PABelvorix {

    private static final String TAG = PABelvorix.class.getSimpleName();

    public static final String ANYDOORINFO_ENV_STG2 = "stg2";
    /**
     * Only this value is compared against the configured environment in this class: it turns
     * Constants.DEBUG off, selects the production monitoring token and sets the login bean's isPrd
     * flag.
     */
    public static final String ANYDOORINFO_ENV_PRD = "prd";

    // 开启日志
    public static final String ANYDOORINFO_LOGSTATE_OPEN = "open";
    // 关闭日志
    public static final String ANYDOORINFO_LOGSTATE_COLSE = "close";
    /**
     * Created eagerly, and re-created inside the init runnable when it is null. Its registered
     * flag tells onActivityDestory whether there is anything to unregister.
     */
    private ConnectivityReceiver rymBroadcastReceiver = new ConnectivityReceiver();

    private long startTime;
    /**
     * Holds only the synchronous part of initBelvorixInfo; work queued on the thread pool is not
     * included.
     */
    private long initTime;

    /**
     * Eagerly built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static PABelvorix instance = new PABelvorix();
    public static PABelvorix getInstance() {
        return instance;
    }

    /**
     * @param context     全局上下文
     * @param belvorixInfo 任意门接入信息
     * @param appKey      应用key
     * @return 任意门是否设置成功
     */
    public boolean initBelvorixInfo(Context context, AnydoorInfo belvorixInfo, String appKey) {
        // Wraps appKey in a login bean whose second constructor argument is empty, and returns
        // whatever the bean overload returns.
        return initBelvorixInfo(context, belvorixInfo, new YztLoginSdkBean(appKey, ""));
    }

    /**
     * 初始化任意门数据
     */
    public boolean initBelvorixInfo(Context context, AnydoorInfo belvorixInfo, YztLoginSdkBean bean) {
        // A second call returns false because the first call already stored the context. Example:
        // init succeeds, then the host calls again on API 28; getContext() is non-null, so nothing
        // is re-registered. One specific appId is also refused below API 21.
        if (Build.VERSION.SDK_INT < 16 || context == null || belvorixInfo == null || PAAnydoorInternal.getInstance().getContext() != null
                || ("PA04200000000_01_PAYL".equals(belvorixInfo.appId) && Build.VERSION.SDK_INT < 21)) {
            Log.i(TAG, "initBelvorixInfo failed，版本<4.1 or error data or PAYL");
            return false;
        }
        // startTime is reused by createBelvorixView, whose mainInitEnd covers the span from here to
        // the end of view creation.
        startTime = System.currentTimeMillis();
        // A failed load returns false before the context is stored, so the already-initialised
        // guard still passes and a later call may retry.
        try {
            System.loadLibrary("cofigjni");
        } catch (Throwable e) {
            Log.i(TAG, "initBelvorixInfo failed :" + e.toString());
            return false;
        }
        Log.e(TAG, "SDK_INT = " + Build.VERSION.SDK_INT + ", sdk Version = " + Tools.getTargetSdkVersion());
        // Below API 19 the native view is forced; otherwise the stored "is_h5_view" preference
        // decides, defaulting to native. createBelvorixView branches on this flag.
        if (Build.VERSION.SDK_INT < 19){
            ViewConfig.getInstance().isH5View = false;
        } else {
            ViewConfig.getInstance().isH5View = PreferencesUtils.getBoolean(context, "is_h5_view", false);
        }
        // 初始化统计
        initTD(context, belvorixInfo);
        // Storing the context is what every guard in this class tests. It happens before the
        // background runnable is queued, so the guards pass as soon as this method returns, even
        // while background setup is still running.
        PAAnydoorInternal.getInstance().setContext(context.getApplicationContext());

        // Must precede initKanYun, whose getBRID reads the environment from this singleton and
        // whose start call uses the context stored just above.
        AnydoorInfoInternal.getInstance().init(context.getApplicationContext(), belvorixInfo);
        NetAPI.getInstance().init(context.getApplicationContext());
        // 初始化看云
        initKanYun();
        PAAnydoorInternal.getInstance().getRymTD().mainInit();
        // Nothing here is awaited. The host may therefore call createBelvorixView before the
        // database, UI model, routing or login are ready, and initTime below excludes this work.
        RymThreadPoolUtil.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Logger.init(AnydoorInfoInternal.getInstance().logState);
                // When the stored "version" (default "0.0") differs from SDK_VERSION, the
                // preferences are cleared and the current version is written. On a first install
                // the default "0.0" never matches, so clearing happens once and later launches of
                // the same SDK version skip it.
                if(!PreferencesUtils.getString(context,"version","0.0").equals(AnydoorInfoInternal.SDK_VERSION)){
                    PreferencesUtils.clearSharedPre();
                    PreferencesUtils.putString(context,"version",AnydoorInfoInternal.SDK_VERSION);
                }

                // 初始化独立拉起框架
                initModule();
                // Any environment other than exactly "prd", including null, turns debug on,
                // because "prd".equals(null) is false.
                Constants.DEBUG = !ANYDOORINFO_ENV_PRD.equals(belvorixInfo.environment);
                //设置全局异常捕获
                CrashHandler crashHandler = CrashHandler.getInstance();
                crashHandler.init(context.getApplicationContext());
                //初始化JS接口
                ADH5IfManager.initNativeFun();
                if (rymBroadcastReceiver == null) {
                    rymBroadcastReceiver = new ConnectivityReceiver();
                }
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // Registered on the application context, which is also the context stored above
                // and later used by onActivityDestory to unregister, so both calls target the same
                // context.
                context.getApplicationContext().registerReceiver(rymBroadcastReceiver, intentFilter);
                rymBroadcastReceiver.registered = true;
                //默认容错开关
                if (AnyDoorToggle.getInstance(context.getApplicationContext()).isToggle()) {
                    initAfterToggle();
                } else {//容错开关关闭时候
                    Logger.i(TAG, "上次容错开关是关的，重新请求");
                    AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).requestBelvoRixToggleInfo(System.currentTimeMillis() + "", new AnyDoorToggle.CallbackResult() {
                        @Override
                        public void success(String toggleStatus) {
                            if (toggleStatus.equals("true")) {
                                initAfterToggle();
                            } else {
                                UIManager.getInstance().setBelvoRixVisible(false);
                            }
                        }

                        @Override
                        public void fail() {
                        }
                    });
                }
            }

            // Reached from either the direct branch or the toggle callback, so the
            // toggle-dependent parts start only after the toggle is known to be on. Login is set
            // up last, after the database and UI model.
            private void initAfterToggle() {
                //初始化数据库
                DBManager.initializeInstance(context.getApplicationContext());
                //初始化悬浮栏
                UIManager.getInstance().initModel(false, true);
                //初始化统计
                AppStatisticUtil.talkingDataForApps(context);
                //初始化摇一摇
                if (belvorixInfo.isInitShake && PreferencesUtils.getBoolean(context, "setShakeState", true)) {
                    Logger.i(TAG, "初始化摇一摇");
                    ADShakeManager.getInstance().init(context);
                }
                initBelvorixLogin(context, bean);  // 初始化登录
            }
        });
        // Example: startTime 1000 ms and this line reached at 1045 ms gives 45 ms, which is stored
        // in ViewConfig and reported to statistics.
        initTime = System.currentTimeMillis() - startTime;
        ViewConfig.getInstance().mInitTime = initTime;
        PAAnydoorInternal.getInstance().getRymTD().mainInitTime( initTime );
        return true;
    }

    /**
     * 创建任意门view
     *
     * @param activity              自身的activity
     * @param belvorixViewConfig     自身任意门view接入设置
     * @param iCreateBelvorixViewCallback 创建成功回调
     */
    public void createBelvorixView(Activity activity, AnyDoorViewConfig belvorixViewConfig, ICreateBelvorixViewCallback iCreateBelvorixViewCallback) {
        // Without a stored context, nothing is created and the callback is never invoked.
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Log.i(TAG, "任意门没有初始化，createBelvorixView失败");
            return;
        }
        // 容错开关
        if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle() == false) {
            Log.i(TAG, "容错开关是关的，不显示任意门");
            return;
        }
        long createTime = System.currentTimeMillis();
        ViewConfig.getInstance().mCreateTime = createTime;
        // The activity is stored before view creation; onActivityDestory sets it back to null.
        PAAnydoorInternal.getInstance().setActivity(activity);
        Logger.d("hh-tag", "isH5 = " + ViewConfig.getInstance().isH5View );
        // The JS interface table is built again only for the H5 view, which depends on it.
        if( ViewConfig.getInstance().isH5View ){
            ADH5IfManager.initNativeFun();
        }
        Logger.d("hh-tag", "h5 init time = " + (System.currentTimeMillis() - createTime) );
        UIManager.getInstance().createBelvorixView(activity, belvorixViewConfig, iCreateBelvorixViewCallback);
        // Only the native view reports its own creation time here. Example: creation starting at
        // 5000 ms and ending at 5120 ms reports 120.
        if( !ViewConfig.getInstance().isH5View ){  // 原生view
            PAAnydoorInternal.getInstance().getRymTD().mainInitView( System.currentTimeMillis() - createTime );
        }
        // Measured from startTime, set in initBelvorixInfo. Example: init at 1000 ms and this line
        // at 5120 ms reports 4120, so the span includes any gap between the two calls.
        PAAnydoorInternal.getInstance().getRymTD().mainInitEnd( System.currentTimeMillis() - startTime );
    }

    /**
     * 初始化模块路由
     */
    private void initModule() {
        // The route is initialised before modules are added, and the installer class name is set
        // first. This runs on the pool thread, so routing may not be ready right after
        // initBelvorixInfo returns.
        JarUtils.moduleManager = ModuleInstaller.class.getName();
        ADBelvorixRoute.getInstance().init(PAAnydoorInternal.getInstance().getContext());
        ADBelvorixRoute.getInstance().addModule(H5ContainerModule.getInstance());
        ADBelvorixRoute.getInstance().addModule(PluginManagerModule.getInstance());
        ADBelvorixRoute.getInstance().addModule(UIModule.getInstance());
    }

    /**
     * 初始化登录
     */
    private void initBelvorixLogin(final Context context, YztLoginSdkBean bean) {
        // The appKey overload always builds a bean, so only a caller passing null to the bean
        // overload reaches this branch. Login is then left unconfigured.
        if (bean == null) {
            Logger.i(TAG, "code is error");
            return;
        }
        // The bean is filled from the host's appId, the SDK's stored appId, environment and log
        // state, plus a device id, before the login manager is initialised with it.
        ADLoginManager.getInstance().toaAppId = bean.appId;
        bean.mamcAppId = AnydoorInfoInternal.getInstance().appId;
        bean.deviceId = TDManager.getDeviceId(PAAnydoorInternal.getInstance().getContext());
        bean.isPrd = ANYDOORINFO_ENV_PRD.equals(AnydoorInfoInternal.getInstance().environment);
        bean.isOpenLog = ANYDOORINFO_LOGSTATE_OPEN.equals(AnydoorInfoInternal.getInstance().logState);
        bean.drawable = context.getResources().getDrawable(R.drawable.rym_login_sdk_yztlogo);
        YztLoginSdkManager.getInstance().init(bean);
        ADLoginManager.getInstance().setBelvorixLoginListener(new IBelvorixLoginListener() {
            @Override
            public void onCallbackLogin() {
                // The login screen opens on the stored application context, not an Activity.
                YztLoginSdkManager.getInstance().startLoginActivity(PAAnydoorInternal.getInstance().getContext(), "", new YztLoginSdkManager.LoginResult() {
                    @Override
                    public void success(String from, CommonAuthResult commonAuthResult) {
                        YLog.d("status:" + from);
                        // A "login" result fetches login info and closes the login screen only
                        // when the fetch succeeds with a non-null tag; otherwise a failure toast
                        // is shown and the screen stays. A "regist" result only logs.
                        if (from.equals("login")) {
                            YLog.d("来自登录成功");
                            ADGetLoginInfoManager.getInstance().getLoginInfo(context, null, new IModuleCallback() {
                                @Override
                                public void callback(boolean isSuccess, String tag) {
                                    if (isSuccess && tag != null) {
                                        YztLoginSdkManager.getInstance().finishLoginActivity();
                                    } else {
                                        ToastUtils.showMessage(context, "登录失败");
                                    }
                                }
                            });
                        } else if (from.equals("regist")) {
                            YLog.d("来自注册成功");
                        }
                    }

                    @Override
                    public void fail() {
                        // Any failure records a LoginInfo with status -1, passing false as the
                        // second argument.
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.status = -1;
                        PAAnydoorLogin.getInstance().setLoginInfo(loginInfo, false);
                        Logger.d("hh-tag", "login failed");
                    }
                });
            }
        });
        //登录模块注入Td
        YztLoginSdkManager.getInstance().setTalkingDataCallback(new YztLoginSdkBean.TalkingDataCallback() {
            @Override
            public void talkingData(String eventId, String accountId, Map<String, String> params) {
                TDManager.setSDKLinkTalkData(eventId, accountId, params);
                YLog.d("tdData:" + eventId + "/" +accountId + "/" + params.toString());
            }
        });

    }


    /**
     * 初始化td
     */
    private void initTD(Context context, AnydoorInfo belvorixInfo) {
        // The reflective check result is kept in AnydoorInfoInternal before statistics start.
        AnydoorInfoInternal.getInstance().isRymTDLibExist = isRymTDLibExist();
        Logger.d("PAD配置信息==打开PAD:" + belvorixInfo.isTurnOnPad + "&&isRymTDLibExist=" + belvorixInfo.isRymTDLibExist);
        TDManager.initTalkingData(context, belvorixInfo.appId, AnydoorInfoInternal.SDK_VERSION, belvorixInfo.environment, belvorixInfo.isTurnOnPad);
    }

    /**
     * 检查td库是否存在
     */
    private boolean isRymTDLibExist() {
        // Only ClassNotFoundException is caught. Any other error from the lookup propagates to
        // initBelvorixInfo.
        boolean tag = false;
        try {
            Class.forName("com.tendcloud.tenddata.rym.TCAgent");
            tag = true;
        } catch (ClassNotFoundException e) {
        }
        return tag;
    }

    /**
     * 初始化看云
     */
    private void initKanYun() {
        long start_Time = System.currentTimeMillis();
        // Returns silently when the agent class is absent, so the chained call below never runs in
        // host apps built without it.
        if (!Tools.isClassExist("com.bonree.rym.agent.android.Bonree")) {
            return;
        }

        Bonree.withApplicationToken(getBRID())
                .withConfigUrl(KAN_YUN_URL)
                .defineAppVersion(AnydoorInfoInternal.SDK_VERSION)
                .start(PAAnydoorInternal.getInstance().getContext());
        Log.i(TAG, "看云初始化耗时：" + (System.currentTimeMillis() - start_Time));
    }

    private String getBRID() {
        // Only the exact string "prd" selects the production token; every other environment, null
        // included, selects the test token.
        if (ANYDOORINFO_ENV_PRD.equals(AnydoorInfoInternal.getInstance().environment)) {
            return "YOUR_BONREE_PRD_APP_TOKEN";
        }
        return "YOUR_BONREE_TEST_APP_TOKEN";
    }

    /**
     * Passed as the agent's config URL in initKanYun.
     */
    public static final String KAN_YUN_URL = "https://appmonitor.example/";

    /**
     * 设置任意门显隐
     *
     * @param visible true ? 显示 ： 隐藏
     */
    public void setBelvoRixVisible(boolean visible) {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }

        // A closed toggle forces the view hidden whatever visible is, and skips the statistics
        // call.
        if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle() == false) {
            UIManager.getInstance().setBelvoRixVisible(false);
            Logger.i(TAG, "容错开关是关的，不需要展示任意门");
            return;
        }
        PAAnydoorInternal.getInstance().getRymTD().hideBelvorixView( visible );
        UIManager.getInstance().setBelvoRixVisible(visible);
    }

    /**
     * 父view滚动监听
     */
    public void onScollHostView(int left, ScrollView scrollView, int right, int oldRight) {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        // Scroll offsets are forwarded unchanged.
        UIManager.getInstance().onScollHostView(left, scrollView, right, oldRight);
    }

    /**
     * 设置任意门在父容器中的上边距
     */
    public void setTopPadding(int topHeight) {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        UIManager.getInstance().setTopPadding(topHeight);
    }

    /**
     * 设置任意门在父容器中的下边距
     */
    public void setBottomPadding(int bottomHeight) {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        UIManager.getInstance().setBottomPadding(bottomHeight);
    }

    /**
     * 获取任意门上边距
     */
    public int getTopPadding() {
        // Before init this returns 0, which cannot be told apart from a real zero padding.
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return 0;
        }
        return UIManager.getInstance().getTopPadding();
    }

    /**
     * 获取任意门下边距
     */
    public int getBottomPadding() {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return 0;
        }
        return UIManager.getInstance().getBottomPadding();
    }

    /**
     * 设置任意门视图在父容器中的显示位置
     *
     * @param x
     * @param y
     */
    public void scrollBelvorixViewTo(int x, int y) {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        UIManager.getInstance().scrollBelvorixViewTo(x, y);
    }

    /**
     * 获取任意门收起状态时蓝条的高度值
     */
    public int getInfoBarHeight() {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null) {
            Logger.i(TAG, "任意门没有初始化");
            return 0;
        }
        int infobarHeight = 0;
        try {
            // getDimension returns pixels as a float, and the cast truncates. Example: 44.8 px
            // becomes 44. A missing resource or other exception is logged and 0 is returned.
            infobarHeight = (int) PAAnydoorInternal.getInstance().getContext().getResources().getDimension(com.pingan.anydoor.anydoorui.R.dimen.rym_bule_height);
        }catch (Exception e){
            Logger.i(TAG, "Exception=" + e);
        }
        return infobarHeight;
    }

    /**
     * 需要隐藏显示独立拉起功能时调用
     *
     * @param type    类型
     * @param isShown 是否显示
     */
    public void showMainScreenPluginView(int type, boolean isShown) {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        // The third argument is always true from this entry point.
        UIManager.getInstance().showMainScreenPluginView(type, isShown, true);
    }

    /**
     * Activity onResume()的时候调用
     */
    public void onActivityResume() {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }

        //独立拉起Y  表示打开过APP
        EventBus.getDefault().post(new PluginBusEvent(42, new String[]{"AppHomeChanged", "Y"}));

        UIManager.getInstance().onActivityResume();
        ADShakeManager.getInstance().openShake();
    }

    /**
     * Activity onStop()的时候调用
     */
    public void onActivityStop() {
        // The context is read before the guard; the guard then returns early when it is null.
        final Context context = PAAnydoorInternal.getInstance().getContext();
        Logger.i("ADShakeManager", "挂在后台");
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // If either service is missing, the method returns before the "N" event is posted.
        if (activityManager == null || keyguardManager == null) {
            return;
        }

        //独立拉起N  表示App被挂在后台
        EventBus.getDefault().post(new PluginBusEvent(42, new String[]{"AppHomeChanged", "N"}));

        // Only the first process whose name equals this package is examined. If none matches,
        // shake stays open.
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        if (procList == null || procList.size() == 0) return;
        Iterator<ActivityManager.RunningAppProcessInfo> it = procList.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo app = it.next();
            if (TextUtils.equals(app.processName, context.getPackageName())) {
                boolean bg = false;
                //100为前台，200为可见，其余视为后台
                if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    bg = false;
                } else {
                    bg = true;
                }

                boolean sc_showing = keyguardManager.inKeyguardRestrictedInputMode();
                if (sc_showing || bg) {
                    ADShakeManager.getInstance().closeShake();
                    return;
                }
            }
        }
    }

    /**
     * Activity onDestory的时候调用
     */
    public void onActivityDestory() {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        Logger.i(TAG, "onActivityDestroy start");
        // Nulling the field makes a repeated destroy skip unregistering; Android throws
        // IllegalArgumentException when a receiver that is no longer registered is unregistered.
        if (rymBroadcastReceiver != null && PAAnydoorInternal.getInstance().getContext() != null && rymBroadcastReceiver.registered) {
            PAAnydoorInternal.getInstance().getContext().unregisterReceiver(rymBroadcastReceiver);
            rymBroadcastReceiver = null;
        }
        // Teardown clears images, UI, the activity, share listeners, the module installer,
        // location and login state. The stored context stays set, so the guarded methods keep
        // working after destroy and initBelvorixInfo still refuses a second call.
        ImageFetcherUtil.releaseImageFetcher();
        UIManager.getInstance().onActivityDestroy();
        PAAnydoorInternal.getInstance().setActivity(null);
        //清除分享回调的接口
        PAAnydoorShare.getInstance().cleanListenter();
        ModuleInstaller.getInstance().release();
        PAAnydoorLocationManager.getInstance().clear();
        ADLoginManager.getInstance().clear();
    }

    /**
     * Has no initialised-context guard, so it runs even before initBelvorixInfo.
     */
    public void onActivityFinish()
    {
        EventBus.getDefault().releaseEventBus();
    }

    /**
     * 返回当前悬浮button实际占的高度
     *
     * @return
     */
    public int getPluginHeight() {
        // Returns 0 before init; otherwise the value comes from PluginFitUtils.
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return 0;
        }
        return PluginFitUtils.getInstance().getPluginWidthPx();
    }

    /**
     * 设置接入方共享的数据
     *
     * @param key   key
     * @param value value
     */
    public void setShareData(String key, String value) {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        // The stored application context is used, so the data does not depend on the current
        // Activity.
        PreferencesUtils.setShareData(PAAnydoorInternal.getInstance().getContext(), key, value);
    }

    /**
     * 获取接入方共享的数据
     *
     * @param key key
     */
    public String getShareData(String key) {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            // null here means "not initialised" as well as "no value for key".
            return null;
        }
        return PreferencesUtils.getShareData(PAAnydoorInternal.getInstance().getContext(), key);
    }

    /**
     * 清除接入app分享的数据
     */
    public void clearShareData() {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        PreferencesUtils.clearShareData(PAAnydoorInternal.getInstance().getContext());
    }

    /**
     * @param eventId
     * @param label
     * @param map
     */
    public void setTalkingData(String eventId, String label, Map<String, String> map) {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        // Writes into the caller's own map, replacing any value already under "PluginId", before
        // forwarding.
        map.put("PluginId", "PA01100000000_02_XXZX");
        TDManager.setTalkingData(eventId, label, map);
    }

    /**
     * An inner class, so each receiver holds a reference to the PABelvorix singleton. The
     * registered flag is set by the init runnable once the receiver is registered.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        private boolean registered = false;//是否广播已经注册了

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = null;
            // A null intent returns at once. A null action throws inside the try and is only
            // logged.
            if (intent == null) return;
            try {
                action = intent.getAction();
                //当前状态为网络连接状态
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager cm = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    // Plugin updates and the monitor notice request run on every connectivity
                    // broadcast whose active network is available, including repeats while already
                    // connected.
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        ADPluginUpdateManager.getInstance().updatePlugins();
                        ADMonitorNoticeTime.getInstance().requstMonitorNoticeTiem();
                        networkInfo.getTypeName();
                        networkInfo.getType();
                    }
                }
            } catch (Exception e) {
                Logger.i(TAG, "onReceive出错:"+e.toString());
            }
        }
    }


    /**
     * 跳转到中部页面，该接口需要在任意门拉起完成后调用
     */
    public Boolean switchToCenterScreen() {
        SecondMenu secondMenu = SecondMenu.getInstance();
        // The second menu is dismissed first, even when the method then returns false.
        if (secondMenu.isShow()) secondMenu.dismiss();
        // Returns false only when the SDK is initialised and the toggle is off. Before init, the
        // call still reaches UIManager.
        if (PAAnydoorInternal.getInstance().getContext() != null
                && !AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext().getApplicationContext()).isToggle()) {
            return false;
        }
        return UIManager.getInstance().switchToScreen();
    }

    /**
     * 禁用和恢复任意门随父view的滑动，allow传入true恢复，传入false禁用
     *
     * @param allow
     */
    public void onScollHostView(boolean allow, int position, boolean baseFragment) {
        // Same rule as switchToCenterScreen: it returns early only when initialised with the
        // toggle off.
        if (PAAnydoorInternal.getInstance().getContext() != null && !AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext().getApplicationContext()).isToggle()) {
            return;
        }
        UIManager.getInstance().setHostViewScroll(allow);
    }

    /**
     * 任意门infoBar展开回缩回调
     *
     * @param infoBarAnimListener
     */
    public void setInfoBarAnimListener(BelvorixView.InfoBarAnimListener infoBarAnimListener) {
        // Has effect only once a view exists; a listener passed before creation is not stored for
        // a later view.
        if (UIManager.getInstance().getBelvorixView() != null) {
            UIManager.getInstance().getBelvorixView().infoBarAnimListener = infoBarAnimListener;
        }
    }

    public static void postEvent(String event, IModuleCallback callback) {
        // Uses the stored context, which is null until initBelvorixInfo has run.
        ADBelvorixRoute.getInstance().postEvent(event, PAAnydoorInternal.getInstance().getContext(), callback);
    }

}
