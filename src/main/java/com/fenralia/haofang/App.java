/*
 * Application entry point that either starts the app itself or hands start-up to the LBSdkHelper
 * layer, depending on what attachBaseContext returns. On the normal path, onCreate runs only in
 * the main process: it initialises SDKs on the calling thread, then sets up the Room database,
 * share channels and bill status on an RxJava io thread. Every lifecycle and context override
 * tests the same shouldInit || !USE_LEBIAN condition, so each either uses the framework behaviour
 * or delegates to the base context. It also holds the current user, a location cached in shared
 * preferences, lazily built storage and image helpers, and getters for the API singletons.
 */
package com.fenralia.haofang;

import android.app.ActivityManager;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.StringUtil;
import com.excelliance.lbsdk.LBSdkHelper;
import com.excelliance.open.GlobalSettings;
import com.pingan.ocft.ocrlib.OcftOCR;
import com.pingan.ocft.ocrlib.config.OcftNetworkConfig;
import com.pingan.ocft.speechrecognizer.OCFTEnvironmentType;
import com.pingan.ocft.speechrecognizer.OCFTSpeech;
import com.android.xutils.DbUtils;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.HaofangbaoApi;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.ZujindaiApi;
import com.fenralia.haofang.api.CommonApi;
import com.fenralia.haofang.api.db.AppDatabase;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivityManager;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.core.aop.PermissionCheckSDK;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.sns.SharePlatforms;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class App extends MultiDexApplication {

    public HashMap<String, String> extraParams = new HashMap<String, String>();

    /**
     * Stays true unless the LBSdkHelper attach returns false. Because every override tests
     * shouldInit || !USE_LEBIAN, a false value only matters while USE_LEBIAN is on.
     */
    private boolean shouldInit = true;// 是否正常初始化

    /**
     * Static and assigned only by initDatabase on the io thread, so getDatabase returns null until
     * that background step has run.
     */
    private static AppDatabase database;

    private DbUtils dbUtils;

    private com.norronia.android.library.helper.imageloader.ImageLoader imageLoader;

    /**
     * Set at the start of initSdks, so getAppContext and getContext return null before onCreate
     * reaches it, and stay null in non-main processes.
     */
    private static Context appContext;

    private UserInfo userInfo = null;
    /**
     * Cached result of the last checkLogin; logout clears only this flag.
     */
    private boolean loggedIn = false;

    /**
     * In-memory copies of the saved coordinates. The getters reload them from shared preferences
     * whenever they are empty or null.
     */
    private String longitude = null;
    private String latitude = null;

    public static App getInstance() {
        return instance;
    }

    /**
     * Assigned first thing in onCreate on both paths, so getInstance is null only before onCreate
     * runs.
     */
    private static App instance;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is put into mBase by reflection before anything else, so the Lebian
        // helper and getBaseContext can use it even if super.attachBaseContext is never called.
        try {
            Field baseField = ContextWrapper.class
                    .getDeclaredField("mBase");
            baseField.setAccessible(true);
            baseField.set(this, base);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlobalSettings.refreshState();
        if (GlobalSettings.USE_LEBIAN) {
            // 乐变包器返回是否正常初始化
            shouldInit = LBSdkHelper.getInstance(base).attachBaseContext(this,
                    base);
        }
        if (shouldInit || !GlobalSettings.USE_LEBIAN) {
            // 正常初始化
            try {
                // mBase is cleared again before super.attachBaseContext, because ContextWrapper
                // throws IllegalStateException when a base context is already set.
                Field baseField = ContextWrapper.class
                        .getDeclaredField("mBase");
                baseField.setAccessible(true);
                baseField.set(this, null);
                super.attachBaseContext(base);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate() {

        instance = this;

        if (shouldInit || !GlobalSettings.USE_LEBIAN) {
            super.onCreate();

            initMainProcess();
        } else {
            // On the Lebian path the framework onCreate and all app initialisation are skipped,
            // and the helper receives onCreate instead.
            LBSdkHelper.getInstance(getBaseContext()).onCreate(this);
        }


    }

    protected void initMainProcess() {
        // Secondary processes return here, so none of the SDKs, the database or the share channels
        // are set up in them.
        if (!DevUtil.isMainProcess(this, android.os.Process.myPid())) {
            return;
        }

        initSdks();  // 放在主线程
        initAsync();  // 主线程之外开启新线程
    }

    void initAsync() {
        // Flowable.just emits this App once, and subscribeOn(io) runs the consumer on a background
        // thread after onCreate has returned. If any step throws, the error consumer only prints
        // the trace, and the remaining steps of that run are skipped.
        Flowable.just(this)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<App>() {
                    public void accept(App t) {
                        onSuccess(t);
                    }

                    public void onSuccess(App t) {
                        initDatabase();

                        SnsShareUtil.loadAppKeys();
                        // Registers six share channels with ids 0 to 5, each with its own icon;
                        // they are added in this order, not in id order.
                        SharePlatforms.getInstance()
                                .addChannel(0, R.drawable.share_wechat)
                                .addChannel(1, R.drawable.share_moments)
                                .addChannel(5, R.drawable.share_qq)
                                .addChannel(2, R.drawable.share_sina)
                                .addChannel(3, R.drawable.share_message)
                                .addChannel(4, R.drawable.share_copylink);


                        initOneBillStatus();

                    }

                }, new Consumer<Throwable>(){

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    private void initSdks() {
        // Assigned before any SDK call, so code running later in start-up can use getAppContext.
        appContext = this;
        PermissionCheckSDK.init(this);

        DevUtil.setLogger(false);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        UncaughtCrashHandle.getInstance().register(this);
        OCFTSpeech.init("YOUR_ICON_KEY", "YOUR_SECURITY_KEY", "YOUR_INS_CODE", "YOUR_CLIENT_PUBLIC_KEY", "YOUR_OCFT_USER_ID", OCFTEnvironmentType.Prod);
        OcftOCR.init(this, "YOUR_ICON_KEY", "YOUR_SECURITY_KEY", "YOUR_INS_CODE", "YOUR_CLIENT_PUBLIC_KEY", "YOUR_OCFT_USER_ID", OcftNetworkConfig.getProdConfig());

        ARouter.init(this);

    }

    /**
     * 初始化一账单状态
     */
    void initOneBillStatus(){
        OneBillStatusManager.getInstance().init(this);
    }

    private void initDatabase(){
        // allowMainThreadQueries lets callers query from the UI thread.
        // fallbackToDestructiveMigration drops and recreates the cached tables when the schema
        // version changes and no migration is supplied.
        database = Room.databaseBuilder(this, AppDatabase.class,
                        "config_data_cache").allowMainThreadQueries().fallbackToDestructiveMigration().build();

    }
    /**
     * Called only from onTerminate on the normal path. It pauses image requests and calls
     * stopBelvorix on the bill status manager.
     */
    protected void releaseResources() {
        ImageLoader.getInstance().pauseRequests();
        OneBillStatusManager.getInstance().stopBelvorix();
    }


    public void saveLocation(String longitude, String latitude){
        this.longitude = longitude;
        this.latitude = latitude;
        // These key strings must match the ones read in getLongitude and getLatitude, including
        // the spelling of the latitude key.
        SharedPreferencesHelper.getInstance(getApplicationContext()).putString("key_of_longitude",longitude);
        SharedPreferencesHelper.getInstance(getApplicationContext()).putString("key_of_laititude",latitude);

    }

    public String getLongitude(){
        // An empty or null field is refilled from shared preferences, so a location saved earlier
        // survives a process restart.
        if (TextUtils.isEmpty(longitude)){
            longitude = SharedPreferencesHelper.getInstance(getApplicationContext()).getString("key_of_longitude");
        }
        return longitude;
    }

    public String getLatitude(){
        if (TextUtils.isEmpty(latitude)){
            latitude = SharedPreferencesHelper.getInstance(getApplicationContext()).getString("key_of_laititude");
        }
        return latitude;
    }

    public boolean hasLocation(){
        // True only when both coordinates, after any reload from preferences, pass
        // StringUtil.isFloatValue.
        return StringUtil.isFloatValue(getLatitude()) && StringUtil.isFloatValue(getLongitude());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Same guard as onCreate: only a normally initialised app forwards this callback and the
        // memory and terminate callbacks below to the framework.
        if (shouldInit || !GlobalSettings.USE_LEBIAN) {
            super.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        if (shouldInit || !GlobalSettings.USE_LEBIAN) {
            super.onLowMemory();
        }
    }

    @Override
    public void onTerminate() {
        if (shouldInit || !GlobalSettings.USE_LEBIAN) {
            super.onTerminate();
            // Resources are released only on the normal path, after the framework callback.
            releaseResources();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (shouldInit || !GlobalSettings.USE_LEBIAN) {
            super.onTrimMemory(level);
        }

    }

    @Override
    public String getPackageName() {
        String res;
        // On the normal path, a non-empty name from super is returned, and with Lebian off it is
        // returned even if it is empty or null. Otherwise, for example with Lebian on and super
        // returning "", the name comes from the base context.
        if (shouldInit || !GlobalSettings.USE_LEBIAN) {
            res = super.getPackageName();
            if (res != null && res.length() > 0
                    || !GlobalSettings.USE_LEBIAN) {
                return res;
            }
        }
        res = getBaseContext().getPackageName();
        return res;
    }

    @Override
    public ClassLoader getClassLoader() {
        if (shouldInit || !GlobalSettings.USE_LEBIAN) {
            // With Lebian on, a null loader from super falls back to the base context's loader.
            if (super.getClassLoader() == null && GlobalSettings.USE_LEBIAN) {
                return getBaseContext().getClassLoader();
            } else {
                return super.getClassLoader();
            }
        } else {
            return getBaseContext().getClassLoader();
        }
    }

    @Override
    public Resources getResources() {
        // Resources come from the base context when the Lebian helper took over start-up.
        if (shouldInit || !GlobalSettings.USE_LEBIAN) {
            return super.getResources();
        }
        return getBaseContext().getResources();
    }

    public UserInfo getUserInfo() {
        // Never returns null: an empty UserInfo is created on first access. After that, getToken
        // and getUserId read from it instead of returning "".
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        // A non-null user is saved through UserOperateUtils. Null clears the stored record and the
        // field, so the next getUserInfo builds a fresh empty one.
        if (userInfo != null) {
            UserOperateUtils.saveUserInfo(userInfo, this);
        } else {
            UserOperateUtils.clearUserInfo(this);
        }
        this.userInfo = userInfo;
    }

    public String getToken() {
        return userInfo == null ? "" : userInfo.getsToken();
    }

    public String getUserId() {

        // Appending "" turns the numeric id into its decimal string, e.g. 1024 gives "1024".
        return userInfo == null ? "" : userInfo.getiUserID() + "";

    }

    /**
     * Returns the flag from the last checkLogin or logout without re-checking the user.
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean checkLogin() {
        // A login counts only when the id is not -1 and the token is non-empty. On failure the
        // stored user record is cleared, but the userInfo field is left as it is.
        if (userInfo == null || userInfo.getiUserID() == -1
                || TextUtils.isEmpty(userInfo.getsToken())) {
            loggedIn = false;
            UserOperateUtils.clearUserInfo(this);
        } else {
            loggedIn = true;
        }
        return loggedIn;
    }

    public void logout() {
        // Only the flag changes; userInfo and the stored record are left untouched.
        loggedIn = false;
    }

    public BaseActivityManager getActivityManager() {
        return BaseActivityManager.getInstance();
    }


    public AppDatabase getDatabase() {
        return database;
    }

    /**
     * 本地缓存库（草稿、收藏、推送消息、贷款方案等），首次使用时创建
     */
    public synchronized DbUtils getDbUtils() {
        // The check runs under the method's lock, so concurrent first calls share one instance.
        // getDb and getComparisonKey return this same object.
        if (dbUtils == null) {
            dbUtils = DbUtils.create(this);
        }
        return dbUtils;
    }

    public DbUtils getDb() {
        return getDbUtils();
    }

    // 贷款方案对比保存在本地缓存库中
    public DbUtils getComparisonKey() {
        return getDbUtils();
    }

    public synchronized com.norronia.android.library.helper.imageloader.ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // Built once with the screen density from the current resources; the lock keeps it to
            // a single instance.
            imageLoader = new com.norronia.android.library.helper.imageloader.ImageLoader(this,
                    getResources().getDisplayMetrics().density);
        }
        return imageLoader;
    }

    public HaofangApi getApi() {
        // Every HaofangApi getter below returns the same singleton, and getLoanApi and getHfdApi
        // likewise share LoanApi's.
        return HaofangApi.getInstance();
    }

    public HaofangApi getHaofangApi() {
        return HaofangApi.getInstance();
    }

    public HaofangApi getHttpRequest() {
        return HaofangApi.getInstance();
    }

    public HaofangApi getHttpApi() {
        return HaofangApi.getInstance();
    }

    public HaofangApi getApiClient() {
        return HaofangApi.getInstance();
    }

    public HaofangApi getApiService() {
        return HaofangApi.getInstance();
    }

    public HaofangApi getUserApi() {
        return HaofangApi.getInstance();
    }

    public HaofangApi getIdentityApi() {
        return HaofangApi.getInstance();
    }

    public HaofangApi getAccountApi() {
        return HaofangApi.getInstance();
    }

    public HaofangbaoApi getHfbApi() {
        return HaofangbaoApi.getInstance();
    }

    public LoanApi getLoanApi() {
        return LoanApi.getInstance();
    }

    public LoanApi getHfdApi() {
        return LoanApi.getInstance();
    }

    public ZujindaiApi getZujindaiApi() {
        return ZujindaiApi.getInstance();
    }

    public CommonApi getCommonApi() {
        return CommonApi.getInstance();
    }

    public boolean isLogin() {
        // isLogin, hasLogin and hasLoginUser all run checkLogin, so any of them may clear the
        // stored user record. isLoggedIn reads the flag without that side effect.
        return checkLogin();
    }

    public boolean hasLogin() {
        return checkLogin();
    }

    public boolean hasLoginUser() {
        return checkLogin();
    }

    // 聊天账号已登录（在线或离线），未登录时状态为 -1
    public boolean isImLoggedIn() {
        return IMApi.getInstance().getOnlineStatus() != -1;
    }

    public String getUserToken() {
        return getToken();
    }

    public String getTicket() {
        // Goes through getUserInfo, so with no user set it reads from an empty UserInfo rather
        // than failing.
        return getUserInfo().getSsoTicket();
    }

    public void saveUserInfo(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    public String getCityId() {
        // Converts the city code id read through SpProxy into a string.
        return String.valueOf(SpProxy.getCityCodeId(this));
    }

    public void setLocation(String longitude, String latitude) {
        saveLocation(longitude, latitude);
    }

    public boolean hasUserLocation() {
        return hasLocation();
    }

    public String getUserLatitude() {
        return getLatitude();
    }

    public String getUserLongitude() {
        return getLongitude();
    }

    /**
     * 应用是否处于前台
     */
    public boolean isForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null. Both a null list and a list without this process's pid count as
        // not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                // Only IMPORTANCE_FOREGROUND counts; visible or service importance returns false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
