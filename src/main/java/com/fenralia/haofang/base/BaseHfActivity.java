/*
 * Common base for the app's activities; it routes onCreate through PermissionAspect, pairs
 * receiver registrations across the lifecycle and offers dialog and shake-to-debug helpers.
 * onCreate builds a join point and a closure and gives both to the aspect's around advice, which
 * runs the real setup in runOnCreate. That setup locks portrait mode, registers the exit receiver,
 * records the activity with the app's activity manager and installs the share callback. onResume
 * registers four more receivers and onPause unregisters them, so they are only live while the page
 * is in the foreground. Each lifecycle step also reports to the ActivityInfo tracing calls.
 */
package com.fenralia.haofang.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.CookieManager;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.cons.HFActionKeys;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 抽象基础Activity
 */
@Instrumented
public abstract class BaseHfActivity extends AppCompatActivity implements IBaseMethod, StatEventKeyConfig.StatMainInterface {
    /**
     * Set to the activity itself in runOnCreate; it stays null until then.
     */
    public Context context;
    protected App app;

    private BaseUtil baseUtil;
    /**
     * Evaluated per instance, so it holds the simple name of the concrete subclass, not of this
     * base class.
     */
    public String className = this.getClass().getSimpleName();

    /**
     * Static and shared by every page; runOnCreate resets it to false on each creation, so the
     * accelerometer listener is only registered if other code sets it to true after onCreate.
     */
    public static boolean shakeEnabled = false;

    /**
     * Descriptor for the onCreate execution join point, built once in the static initializer.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initStaticParts();
    }

    public BaseHfActivity() {
    }

    private static void initStaticParts() {
        Factory factory = new Factory("BaseHfActivity.java", BaseHfActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.base.BaseHfActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 87);
    }

    /**
     * onCreate的实际逻辑，由PermissionAspect环绕执行
     */
    static final void runOnCreate(BaseHfActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so superOnCreate forwards to
        // AppCompatActivity.onCreate; it must run before the window and receivers are used.
        activity.superOnCreate(savedInstanceState);
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The exit receiver lives from creation to onDestroy, unlike the receivers registered in
        // onResume, so an exit broadcast reaches pages in the background too.
        activity.registerReceiver(activity.exitReceiver, activity.exitFilter);

        activity.context = activity;
        // Assumes the Application object is the app's App class; otherwise the cast throws.
        activity.app = ((App) activity.getApplication());
        activity.baseUtil = new BaseUtil(activity);
        // baseUtil and app must be set here because onDestroy, the dialog helpers and pauseUtil
        // use them without null checks.
        activity.app.getActivityManager().addActivity(activity);

        // Kept for onResume and onPause, which only touch the listener when this is non-null and
        // shakeEnabled is true.
        activity.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        //分享站点回调
        ShareDelegate.getInstance(activity).setCallBack(new BaseHfActivity$2(activity));
        shakeEnabled = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(this.getClass().getName());
            // The join point records this activity as both this and target, with the bundle as its
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The aspect receives the closure and decides when runOnCreate runs through it;
            // subclasses that override onCreate reach this method through superOnCreate, so each
            // level's setup is wrapped by the aspect in turn.
            aspect.aroundOnCreate(new BaseHfActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(this.getClass().getName());
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the advice leave this method unchanged without
            // declaring it.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Registered after super.onResume and unregistered in onPause, so each resume/pause pair
        // registers and releases exactly these four receivers.
        registerReceiver(tokenInvalidReceiver, tokenFilter);
        registerReceiver(loginReceiver, loginFilter);
        registerReceiver(toMainActivityReceiver, mainFilter);
        registerReceiver(finishCurrentPageReceiver, finishCurrentFilter);
        HaofangStatisProxy.trackPageStart(this, this.getClass().getSimpleName());
        if (shakeEnabled && sensorManager != null) {
            sensorManager.registerListener(this.shakeListener,
                    sensorManager.getDefaultSensor(
                            Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        ActivityInfo.endResumeTrace(getClass().getName());

    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        // Dismisses any dialogs held by baseUtil before the page goes to the background.
        pauseUtil();
        unregisterReceiver(loginReceiver);
        unregisterReceiver(tokenInvalidReceiver);
        unregisterReceiver(toMainActivityReceiver);
        unregisterReceiver(finishCurrentPageReceiver);
        super.onPause();

        HaofangStatisProxy.trackPageEnd(this, this.getClass().getSimpleName());
        if (shakeEnabled && sensorManager != null) {
            sensorManager.unregisterListener(shakeListener);
        }
    }

    /**
     * Each filter matches one broadcast action and is paired with the receiver declared below it.
     */
    private IntentFilter exitFilter = new IntentFilter(HFActionKeys.EXIT_ACTION);
    private IntentFilter loginFilter = new IntentFilter(HFActionKeys.LOGIN_ACTION);
    private IntentFilter tokenFilter = new IntentFilter(HFActionKeys.TOKEN_ACTION);
    private IntentFilter mainFilter = new IntentFilter(HFActionKeys.MAIN_ACTION);
    private IntentFilter finishCurrentFilter = new IntentFilter(HFActionKeys.FINISH_CURRENT_ACTION);
    private ExitActionReceiver exitReceiver = new ExitActionReceiver();
    private TokenInvalidReceiver tokenInvalidReceiver = new TokenInvalidReceiver();
    private LoginReceiver loginReceiver = new LoginReceiver();
    private ToMainActivityReceiver toMainActivityReceiver = new ToMainActivityReceiver();
    private FinishCurrentPageReceiver finishCurrentPageReceiver = new FinishCurrentPageReceiver();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBaseUtil();
        app.getActivityManager().removeActivity(this);
        unregisterReceiver(exitReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // 使字体不受系统字体设置影响
    @Override
    public Resources getResources() {
        // Resets the shared Resources to a default Configuration on every call, so text size does
        // not follow the system font scale setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 清空Cookies及登录状态
     */
    protected void clearCookies() {
        // Logs the app out first, then drops the WebView session cookies.
        app.logout();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
    }

    public void releaseBaseUtil() {
        baseUtil.dismissLoading();
    }

    public void showDialog(String title, String message, String ok, String cancel, DialogInterface.OnClickListener OkClickListener, DialogInterface.OnClickListener cancelClickLitener) {
        baseUtil.showConfirmDialog(title, message, ok, cancel, OkClickListener, cancelClickLitener);
    }

    /**
     * Called from the shake listener after two readings above the threshold; opens the debug
     * environment dialog.
     */
    public void onShake() {
        baseUtil.showDebugEnvDialog();
    }

    public boolean isUtilActive() {
        return baseUtil.isDialogShowing();
    }

    public void pauseUtil() {
        baseUtil.dismissAllDialogs();
    }

    /**
     * 摇一摇实现
     */
    int shakeCount = 0;
    private SensorManager sensorManager;
    private SensorEventListener shakeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            float[] values = sensorEvent.values;
            float x = values[0];

            float y = values[1];
            float z = values[2];

            // Each axis is compared on its own against 13 (m/s², the unit of accelerometer
            // readings); for example x = -14.2 gives 14.2 > 13 and counts one reading, whatever y
            // and z are.
            float magnitudeSquared = Math.abs(x);
            float shakeThreshold = 13;
            if (magnitudeSquared > shakeThreshold || Math.abs(y) > shakeThreshold || Math.abs(z) > shakeThreshold) {
                shakeCount++;
                // The second qualifying reading fires onShake and resets the count, so each shake
                // needs two readings over the threshold.
                if (shakeCount >= 2) {
                    shakeCount = 0;
                    onShake();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown as is; the
     * RuntimeException return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static runOnCreate a way to call the superclass onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
