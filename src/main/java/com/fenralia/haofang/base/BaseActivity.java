/*
 * Serves as the shared base for the app's screens, wiring each activity into global page tracking,
 * broadcasts, dialogs and statistics. onCreate registers the page with the App activity manager
 * and the shared page-record list, registers the exit receiver and injects ARouter parameters.
 * onResume and onPause register and unregister the receivers for token expiry, login,
 * return-to-main and finish-current, start and stop page statistics, and toggle the shake
 * listener. The title-bar helpers work on the PaTitleView found by findViews, so a subclass must
 * call findViews after setContentView before using them. Dialog and loading helpers keep one
 * instance per kind in fields, and each show call dismisses the previous one first.
 */
package com.fenralia.haofang.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.JsonUtil;
import com.norronia.android.library.util.NetworkUtil;
import com.norronia.android.library.util.RxLifecycleUtils;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.spartasdk.SpartaHandler;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.cons.HFActionKeys;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.SpartaLoginBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.pub.fragment.PageDataErrorFragment;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.feedback.FeedBackManager;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.im.util.JobServiceUtil;
import com.fenralia.haofang.newbusiness.paanydoorhelp.PABelvorixHelper;
import com.fenralia.haofang.nps.NPSConfig;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.entity.SnsPlatform;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.HouseLoadingDialog;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.haofang.widget.progressdialog.MyProgressDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base every screen extends; it implements IBaseView so presenters can show loading,
 * toasts and lifecycle-bound streams through it. The ActivityInfo calls around the lifecycle
 * methods bracket each step for tracing.
 */
@Instrumented
public abstract class BaseActivity extends AppCompatActivity implements IBaseView,StatEventKeyConfig.StatMainInterface {
    /**
     * Sentinel meaning "no data"; the title helpers below use the same -1 value to mean "leave
     * this property unchanged".
     */
    public static final int NONE_DATA = -1;
    /**
     * Selector values for setPaViewVisOrEnable: 1 picks the left text, 2 the title text and 3 the
     * right text; any other value makes that method do nothing.
     */
    public static final int LEFT_VIEW = 1;
    public static final int TITLE_VIEW = 2;
    public static final int RIGHT_VIEW = 3;
    /**
     * Holds the simple class name, set in the constructor and used as the tag by track.
     */
    public String log_tag;

    protected PaTitleView mPaTitleView;
    /**
     * Static, so one switch covers every BaseActivity in the process; onResume and onPause read it
     * to decide whether to register the accelerometer listener.
     */
    public static boolean shakeit = false;
    public App app;
    protected Context mContext;
    MyProgressDialog mLoadingProgress;
    HouseLoadingDialog mHouseLoadingProgress;

    private AlertDialog alertDialog, warnAlertDialog;
    private AlertDialog networkDialog, urlManageDialog;
    private Toast toast;

    /**
     * Counts accelerometer readings over the shake threshold; it is only reset when it reaches 2,
     * so two strong readings trigger the dialog even if they are far apart in time.
     */
    int mShakeCount = 0;
    /**
     * Labels offered by the shake-triggered environment dialog; the chosen label is passed as is
     * to ApiInit.setDeBugEnv.
     */
    private String[] addressArray = new String[]{"ci", "st", "st1", "st2", "st3", "st4", "st5", "st6", "st7", "st8","st9","st10","an2", "release"};

    // 退出应用
    private IntentFilter filterExitAction = new IntentFilter(
            HFActionKeys.EXIT_ACTION);
    /**
     * Matches the broadcast sent by jumpToLoginActivity, which LoginReceiver turns into a login
     * navigation.
     */
    private IntentFilter filterLoginAction = new IntentFilter(
            HFActionKeys.LOGIN_ACTION);

    // 账户过期,重新登陆
    private IntentFilter filterTokenAction = new IntentFilter(
            HFActionKeys.TOKEN_ACTION);

    // 返回首页
    private IntentFilter filterToMainAction = new IntentFilter(
            HFActionKeys.MAIN_ACTION);

    // 当前页面
    private IntentFilter filterFinishCurrAction = new IntentFilter(
            HFActionKeys.FINISH_CURRENT_ACTION);

    /**
     * The exit receiver lives from onCreate to onDestroy, so every created BaseActivity finishes
     * when EXIT_ACTION is broadcast, even those in the background.
     */
    private ExitActionReceiver receiverExitAction = new ExitActionReceiver();
    /**
     * These four receivers are registered only between onResume and onPause, so only the resumed
     * page reacts to token, login, main and finish-current broadcasts and stacked pages do not all
     * open a login dialog at once.
     */
    private TokenInvalidReceiver receiverTokenInvalidExitAction = new TokenInvalidReceiver();
    private LoginReceiver receiverLoginAction = new LoginReceiver();
    private ToMainActivityReceiver receiverToMainActivityAction = new ToMainActivityReceiver();
    private FinishCurrentPageReceiver receiverFinishCurrentPageAction = new FinishCurrentPageReceiver();
    /**
     * Obtained in onCreate; it stays null if the system has no sensor service, which is why the
     * shake registration checks it.
     */
    private SensorManager sensorManager;

    /**
     * Runs for every subclass, so getClass() yields the concrete screen name, e.g. "MainActivity",
     * not "BaseActivity".
     */
    public BaseActivity() {
        log_tag = this.getClass().getSimpleName();
    }

    /**
     * Default title-bar behaviour: the left control finishes the page and the title and right
     * controls do nothing. initPaTitle calls this, so it overwrites any custom listener set before
     * it.
     */
    protected void initPaListener() {
        if (mPaTitleView !=null) {
            mPaTitleView.setOnTitleClickListener(new PaTitleView.OnTitleClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }

                @Override
                public void onTitleClick(View v) {
                }

                @Override
                public void onRightClick(View v) {
                }
            });
        }
    }

    /**
     * Installs a caller-supplied listener instead of the default; call it after initPaTitle, since
     * initPaTitle reinstalls the default one.
     */
    protected void initPaListener(PaTitleView.OnTitleClickListener onTitleClickListener) {
        if (mPaTitleView != null) {
            mPaTitleView.setOnTitleClickListener(onTitleClickListener);
        }
    }

    /**
     * Configures the left title text; each argument of -1 (or an empty textStr) leaves that
     * property unchanged, and a non-empty textStr wins over textResources because it is applied
     * second.
     */
    protected void initPaLeftTitle(int textResources, String textStr, float textSize, int color, @StringRes int iconFontResources) {
        if (mPaTitleView == null)
            return;
        if (!isActivityEffective()) //如果当前页面已经销毁则不再执行操作
            return;
        if (mPaTitleView.getTvLeftText() != null) {
            if (textResources != -1)
                mPaTitleView.getTvLeftText().setText(textResources);
            if (!TextUtils.isEmpty(textStr)) {
                mPaTitleView.getTvLeftText().setText(textStr);
            }
            // The size applies to the text and, cast to int, to the icon glyph; with -1 the glyph
            // size falls back to 20, e.g. textSize 16.5f gives a glyph size of 16.
            if (textSize != -1)
                mPaTitleView.getTvLeftText().setTextSize(textSize);
            if (color != -1)
                mPaTitleView.getTvLeftText().setTextColor(color);

            // getString on a valid resource id returns a string, so the resource icon is normally
            // used; the back-arrow branch covers the other case.
            if (getString(iconFontResources) != null) {
                if (textSize != -1)
                    IconFontUtil.setIconTextSize(this, (int) textSize, mPaTitleView.getTvLeftText(), new int[]{iconFontResources});
                else
                    IconFontUtil.setIconTextSize(this, 20, mPaTitleView.getTvLeftText(), new int[]{iconFontResources});
            } else {
                if (textSize != -1)
                    IconFontUtil.setIconTextSize(this, (int) textSize, mPaTitleView.getTvLeftText(), new int[]{R.string.string_ic_back});
                else
                    IconFontUtil.setIconTextSize(this, 20, mPaTitleView.getTvLeftText(), new int[]{R.string.string_ic_back});
            }
        }
    }

    /**
     * Variant that draws the icon from a HaofangIcon glyph on the given activity; when icon is
     * null only the text size is applied, and when an icon is present the size goes to
     * setIconGlyphColorSize instead.
     */
    public void initPaLeftTitle(Activity activity, int textResources, String textStr, float textSize, int color, HaofangIcon icon) {
        if (mPaTitleView == null)
            return;
        if (!isActivityEffective()) //如果当前页面已经销毁则不再执行操作
            return;
        if (mPaTitleView.getTvLeftText() != null) {
            if (textResources != -1)
                mPaTitleView.getTvLeftText().setText(textResources);
            if (!TextUtils.isEmpty(textStr)) {
                mPaTitleView.getTvLeftText().setText(textStr);
            }
            if (color != -1)
                mPaTitleView.getTvLeftText().setTextColor(color);
            if (icon != null) {
                IconFontUtil.setIconGlyphColorSize(activity, null, textSize != -1 ? (int) textSize : 20,
                        mPaTitleView.getTvLeftText(), icon.getIconUtfValue());
            } else if (textSize != -1) {
                mPaTitleView.getTvLeftText().setTextSize(textSize);
            }
        }
    }

    /**
     * Shortcut that leaves text size and colour unchanged by passing -1 for both.
     */
    public void setPaLeftTitle(Activity activity, int textResources, String textStr, HaofangIcon icon) {
        initPaLeftTitle(activity, textResources, textStr, -1, -1, icon);
    }

    /**
     * The activity argument is accepted for call-site symmetry and ignored; the call is the same
     * as initPaTitle on this activity.
     */
    public void initPaTitle(Activity activity, int textResources, String textStr, int color) {
        initPaTitle(textResources, textStr, color);
    }

    public void setPaTitle(Activity activity, int textResources, String textStr) {
        setPaTitle(textResources, textStr);
    }

    public void setPaViewVisOrEnable(Activity activity, int viewType, boolean visibilityOrEnable, boolean isVisibility) {
        setPaViewVisOrEnable(viewType, visibilityOrEnable, isVisibility);
    }

    /**
     * Passing -1 as colour keeps the title's current colour.
     */
    public void setPaTitle(int textResources, String textStr) {
        initPaTitle(textResources, textStr, -1);
    }

    /**
     * Sets the centre title; when textResources is -1 and textStr is empty the title falls back to
     * R.string.app_name, e.g. initPaTitle(-1, "", -1) shows the app name.
     */
    protected void initPaTitle(int textResources, String textStr, int color) {
        if (mPaTitleView == null)
            return;
        // Runs before the liveness check, so the default click listener is installed even when the
        // title text itself is left alone.
        initPaListener();
        if (!isActivityEffective()) //如果当前页面已经销毁则不再执行操作
            return;
        if (mPaTitleView.getTvTitleText() != null) {
            if (textResources != -1)
                mPaTitleView.getTvTitleText().setText(textResources);
            else
                mPaTitleView.getTvTitleText().setText(R.string.app_name);
            if (!TextUtils.isEmpty(textStr)) {
                mPaTitleView.getTvTitleText().setText(textStr);
            }
            if (color != -1)
                mPaTitleView.getTvTitleText().setTextColor(color);
        }
    }

    /**
     * Same rules as the left variant, but an icon is only applied when iconFontResources is
     * positive; 0 means "no icon" and is what the HaofangIcon overload passes.
     */
    protected void initPaRightTitle(int textResources, String textStr, float textSize, int color, @StringRes int iconFontResources) {
        if (mPaTitleView == null)
            return;
        if (!isActivityEffective()) //如果当前页面已经销毁则不再执行操作
            return;
        if (mPaTitleView.getTvRightText() != null) {
            if (textResources != -1)
                mPaTitleView.getTvRightText().setText(textResources);
            if (!TextUtils.isEmpty(textStr)) {
                mPaTitleView.getTvRightText().setText(textStr);
            }
            if (textSize != -1.0f)
                mPaTitleView.getTvRightText().setTextSize(textSize);
            if (color != -1)
                mPaTitleView.getTvRightText().setTextColor(color);
            if (iconFontResources > 0 && getString(iconFontResources) != null) {
                // With no explicit size the icon uses setIconText, leaving the glyph size to
                // IconFontUtil rather than forcing 20 as the left title does.
                if (textSize != -1)
                    IconFontUtil.setIconTextSize(this, (int) textSize, mPaTitleView.getTvRightText(), new int[]{iconFontResources});
                else
                    IconFontUtil.setIconText(this, mPaTitleView.getTvRightText(), new int[]{iconFontResources});
            }
        }
    }

    /**
     * Applies text, size and colour first with icon id 0, then, if a HaofangIcon is given and the
     * page is still alive, overwrites the right text with the glyph at the given size or 20.
     */
    public void initPaRightTitle(Activity activity, int textResources, String textStr, float textSize, int color, HaofangIcon icon) {
        initPaRightTitle(textResources, textStr, textSize, color, 0);
        if (icon != null && mPaTitleView != null && mPaTitleView.getTvRightText() != null && isActivityEffective()) {
            IconFontUtil.setIconGlyphColorSize(activity, null, textSize != -1 ? (int) textSize : 20,
                    mPaTitleView.getTvRightText(), icon.getIconUtfValue());
        }
    }

    /**
     * 页面需要弹出 NPS 问卷时收到的配置，由需要 NPS 的页面覆写
     */
    protected void onPrepareNPS(NPSConfig config) {
    }

    /**
     * isVisibility chooses the property: true maps visibilityOrEnable to VISIBLE or GONE, false
     * maps it to setEnabled, e.g. (RIGHT_VIEW, false, true) hides the right text.
     */
    protected void setPaViewVisOrEnable(int viewType, boolean visibilityOrEnable, boolean isVisibility) {
        if (mPaTitleView == null)
            return;
        if (!isActivityEffective()) //如果当前页面已经销毁则不再执行操作
            return;
        if (viewType == LEFT_VIEW && mPaTitleView.getTvLeftText() != null) {
            if (isVisibility)
                mPaTitleView.getTvLeftText().setVisibility(visibilityOrEnable ? View.VISIBLE : View.GONE);
            else
                mPaTitleView.getTvLeftText().setEnabled(visibilityOrEnable);
        } else if (viewType == TITLE_VIEW && mPaTitleView.getTvTitleText() != null) {
            if (isVisibility)
                mPaTitleView.getTvTitleText().setVisibility(visibilityOrEnable ? View.VISIBLE : View.GONE);
            else
                mPaTitleView.getTvTitleText().setEnabled(visibilityOrEnable);
        } else if (viewType == RIGHT_VIEW && mPaTitleView.getTvRightText() != null) {
            if (isVisibility)
                mPaTitleView.getTvRightText().setVisibility(visibilityOrEnable ? View.VISIBLE : View.GONE);
            else
                mPaTitleView.getTvRightText().setEnabled(visibilityOrEnable);
        }
    }

    /**
     * Order matters: the page is pushed to the activity manager and recorded before receivers and
     * ARouter injection run, so the manager already knows the page if any later step finishes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        app = App.getInstance();
        mContext = this;
        // Paired with removeActivity in onDestroy; a subclass that skips super.onCreate leaves the
        // manager without this page.
        app.getActivityManager().pushActivity(this);// 在page创建时将其加入页面管理
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Every creation appends to the process-wide page history, capped at MAX_PAGE_RECORDS.
        addPageRecord();
        registerReceiver(receiverExitAction, filterExitAction);

        //ARouter参数注入
        ARouter.getInstance().inject(this);
        PABelvorixHelper.getInstance().onActivityCreate(this);

        // ShareDelegate is obtained per activity and the callback is set on each creation; it
        // reports the chosen channel and, only for result code 200, a success event with the
        // shared URL.
        ShareDelegate.getInstance(this).setCallBack(new ShareDelegate.SharePlatformCallBack() {
            @Override
            public void onPlatformSelected(String url, int channel) {
                //share_channel
                String[] paramArr = new String[]{"URL", url,"CHANNEL",SnsPlatform.getName(channel)};
                // Parameters are passed as alternating key and value entries, e.g. {"URL", url,
                // "CHANNEL", name}.
                HaofangStatisProxy.onEvent("PA:CLICK_SHARE_CHANNEL",paramArr);
            }

            @Override
            public void onComplete(int result, String msg, String url) {
                if(result == 200){
                    String[] paramArr = new String[]{"URL", url};
                    HaofangStatisProxy.onEvent("PA:SHARE_SUCCESS",paramArr);
                }
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    protected void findViews() {
        // Expects the layout to contain R.id.layout_pa_title; if it does not, mPaTitleView stays
        // null and every title helper returns without doing anything.
        mPaTitleView = (PaTitleView) findViewById(R.id.layout_pa_title);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Tags the root view with the screen's simple name under R.id.tag_activity so code that
        // only has a view can tell which page it belongs to.
        getWindow().getDecorView().getRootView().setTag(R.id.tag_activity, this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        // Dismisses both loading dialogs before the window goes away, so no dialog is left
        // attached to a destroyed activity.
        closeLoadingProgress();
        app.getActivityManager().removeActivity(this);

        super.onDestroy();
        // Balances the registration made in onCreate; the other four receivers are already
        // released in onPause.
        unregisterReceiver(receiverExitAction);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());

        super.onResume();
        // Registered here and released in onPause, so these receivers only exist while the page is
        // in front.
        registerReceiver(receiverTokenInvalidExitAction, filterTokenAction);
        registerReceiver(receiverLoginAction, filterLoginAction);
        registerReceiver(receiverToMainActivityAction, filterToMainAction);
        registerReceiver(receiverFinishCurrentPageAction,
                filterFinishCurrAction);
        // LoadingActivity is skipped by comparing simple class names, so renaming that class would
        // start tracking it.
        if (!this.getClass().getSimpleName().equals("LoadingActivity")) {
            HaofangStatisProxy.trackLaunch(this);
            HaofangStatisProxy.trackPageStart(this, this.getClass().getSimpleName());
        }

        if (shakeit && sensorManager != null) {
            // The accelerometer listener only runs while the page is resumed and shakeit is on;
            // onPause removes it under the same condition.
            sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        // Dismisses any two-button or single-button dialog before the page loses focus; for the
        // two-button dialog this may also log the user out, see hideAlertDialogOrWarnDialog.
        hideAlertDialogOrWarnDialog(true, true);
        // Unregisters exactly the four receivers registered in onResume.
        unregisterReceiver(receiverLoginAction);
        unregisterReceiver(receiverTokenInvalidExitAction);
        unregisterReceiver(receiverToMainActivityAction);
        unregisterReceiver(receiverFinishCurrentPageAction);

        super.onPause();
        if (!this.getClass().getSimpleName().equals("LoadingActivity")) {
            HaofangStatisProxy.trackPageEnd(this);
            HaofangStatisProxy.trackPageEnd(this, this.getClass().getSimpleName());
        }
        if (shakeit && sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
    }

    // 验证用户的有效性
    public boolean invadiateUserInfo(UserInfo userInfo) {
        if (null != userInfo && userInfo.getiUserID() != -1) {
            return true;
        } else {
            // 将用户置为空,用作判断
            app.setUserInfo(null);
            // 清理用户信息
            UserOperateUtils.clearUserInfo(this);
            return false;
        }
    }

    /**
     * 退出android程序
     */
    public void exitApp() {

        // Failures in termination or exit tracking are caught, so the home intent and exit
        // broadcast below are still sent.
        try {
            app.onTerminate();
            HaofangStatisProxy.trackAppExit(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 退出的时候，清空头像URL
        SharedPreferencesHelper.getInstance(this).putString("avatar_url", "");
        // Brings the launcher to the front, then the EXIT_ACTION broadcast makes every
        // BaseActivity, this one included, finish through ExitActionReceiver.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        this.sendBroadcast(new Intent(HFActionKeys.EXIT_ACTION));

    }

    // 跳转到登录页面
    public void jumpToLoginActivity() {
        // Does not navigate itself; the resumed page's LoginReceiver clears the user and opens the
        // login route.
        this.sendBroadcast(new Intent(HFActionKeys.LOGIN_ACTION));
    }

    // 显示登录页面
    protected void showLoginDialog(final Context context) {
        OneBillStatusManager.getInstance().stopBelvorix();
        app.setUserInfo(null);
        PABelvorixHelper.getInstance().logout();
        UserOperateUtils.clearUserInfo(context);
        clearLiveInfo();
        if (alertDialog != null && alertDialog.isShowing()) {
            // 处于dialog显示中，不再次响应
            return;
        }
        // Only a user the App still considers logged in gets the prompt; otherwise the method ends
        // after clearing.
        if (!app.isLoggedIn()) {
            return;
        }
        // The prompt is built only when no two-button dialog is held; it is not cancelable, so the
        // user must pick re-login (the check-login route) or later (updateUnLoginView).
        if (null == alertDialog) {
            createWarningDialog("", getString(R.string.hft_login_token_invalid),
                    getString(R.string.hft_login_again),
                    getString(R.string.hft_login_after), false,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ARouter.getInstance().build("/service/checkLogin").navigation();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BaseActivity.this.updateUnLoginView();
                        }
                    });
        }
    }

    /**
     * Blanks the two stored live-session values so a later sign-in starts without them.
     */
    private void clearLiveInfo(){
        SharedPreferencesHelper.getInstance(this).putString("live_info_session_id", "");
        SharedPreferencesHelper.getInstance(this).putString("live_info_umid", "");
    }

    private void clearImInfo() {
        // Job cancellation through JobServiceUtil is only attempted on API 21 and above, where job
        // scheduling exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobServiceUtil.cancelJob(this, JobServiceUtil.jobId);
        }
    }

    /**
     * Stops the OneBillStatusManager work and finishes this page; see exitApp for who sends the
     * broadcast.
     */
    private class ExitActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            OneBillStatusManager.getInstance().stopBelvorix();
            BaseActivity.this.finish();
        }
    }

    /**
     * 登录失效时弹出重新登录的提示
     **/
    private class TokenInvalidReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLoginDialog(context);
        }
    }

    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            login(context);
        }
    }

    /**
     * Clears the user before routing so the check-login route sees a signed-out state; navigation
     * uses this activity as its context.
     */
    private void login(Context context) {
        app.setUserInfo(null);
        UserOperateUtils.clearUserInfo(context);
        ARouter.getInstance().build("/service/checkLogin").navigation(this);
    }

    /**
     * 返回首页
     */
    private class ToMainActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the common main route with selectedIndex 0, i.e. its first tab.
            ARouter.getInstance().build("/view/commonMain").withInt("selectedIndex", 0).navigation();
        }
    }

    /**
     * 当前页面
     */
    private class FinishCurrentPageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands the manager's top BaseActivity, not necessarily this one, to
            // BaseActivityManager.removeActivity.
            BaseActivityManager.getInstance().removeActivity(
                    BaseActivityManager.getInstance().getTopBaseActivity());
        }
    }

    /**
     * Uses the default loading text R.string.warning_loading.
     */
    public void showLoadingProgress() {
        if (isFinishing()) {
            return;
        }
        showLoadingProgress(R.string.warning_loading);
    }


    public void showLoadingProgress(int msg) {
        if (isFinishing()) {
            return;
        }
        // closeLoadingProgress nulls both dialog fields, so a fresh dialog is created on each call
        // and the previous one is dismissed first.
        closeLoadingProgress();
        if (mLoadingProgress != null && mLoadingProgress.isShowing()) {
        } else {
            mLoadingProgress = MyProgressDialog.createDialog(this);
            mLoadingProgress.setMessage(BaseActivity.this.getString(msg));
            mLoadingProgress.setCanceledOnTouchOutside(false);
        }
        mLoadingProgress.show();
    }

    public void closeLoadingProgress() {
        if (mLoadingProgress != null) {
            mLoadingProgress.dismiss();
            mLoadingProgress = null;
        }
        if (mHouseLoadingProgress != null) {
            mHouseLoadingProgress.dismiss();
            mHouseLoadingProgress = null;
        }
    }

    /**
     * The args fill format placeholders in msg, e.g. a string "Loading %1$s" with "orders" becomes
     * "Loading orders".
     */
    public void showLoadingProgress(int msg, String... args) {
        showLoadingProgress(this, msg, args);
    }

    public void showLoadingProgress(String... args) {
        showLoadingProgress(this, R.string.warning_loading, args);
    }

    /**
     * 在指定页面上显示文字加载框，args 为文字中的格式化参数
     */
    public void showLoadingProgress(Activity activity, int msg, String... args) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        closeLoadingProgress();
        mLoadingProgress = MyProgressDialog.createDialog(activity);
        // The cast makes the varargs go to getString as its format arguments rather than as one
        // array argument.
        mLoadingProgress.setMessage(activity.getString(msg, (Object[]) args));
        mLoadingProgress.setCanceledOnTouchOutside(false);
        mLoadingProgress.show();
    }

    /**
     * msg and args are not used; both overloads only show the animated house dialog on this
     * activity.
     */
    public void showHouseLoadingProgress(int msg, String... args) {
        showLoadingHouseProgress(this);
    }

    public void showHouseLoadingProgress(String... args) {
        showLoadingHouseProgress(this);
    }

    /**
     * 在指定页面上显示房子动画加载框
     */
    public void showLoadingHouseProgress(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        closeLoadingProgress();
        mHouseLoadingProgress = HouseLoadingDialog.createDialog(activity);
        mHouseLoadingProgress.setCanceledOnTouchOutside(false);
        mHouseLoadingProgress.show();
        mHouseLoadingProgress.playLoadingAnimation();
    }

    /**
     * The activity argument is ignored; whatever dialogs this instance holds are closed.
     */
    public void closeLoadingProgress(Activity activity) {
        closeLoadingProgress();
    }

    public void renderViewVisble(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 判断加载对话框是否正在显示
     *
     * @return true ： 正在显示 false ： 当前未显示
     */
    public boolean isLoadingProgressShowing() {
        // && binds before ||, so this is true when either the text dialog or the house dialog is
        // currently showing.
        return mLoadingProgress != null && mLoadingProgress.isShowing()
                || mHouseLoadingProgress != null && mHouseLoadingProgress
                .isShowing();
    }

    public void showToast(int id) {
        showToast(this.getString(id));
    }

    @Override
    public void showToast(String msg) {
        // Duration 0 equals Toast.LENGTH_SHORT.
        showToast(msg, 0);
    }

    public void showToast(String msg, int duration) {
        BaseUtil baseUtil = new BaseUtil(this);
        baseUtil.showToast(msg, duration);
    }

    public void showWaringDialog(String msg,
                                    DialogInterface.OnClickListener onClickListener) {
        showWarningDialog(BaseActivity.this.getString(R.string.warning), msg,
                onClickListener);
    }

    public void showWaringDialog(BaseEntity baseEntity,
                                    DialogInterface.OnClickListener onClickListener) {
        // The message joins the entity's code and text, e.g. code 500 and msg "busy" give "500 :
        // busy".
        showWarningDialog(BaseActivity.this.getString(R.string.warning),
                baseEntity.getCode() + " : " + baseEntity.getMsg(), onClickListener);
    }

    /**
     * Single-button dialog kept in warnAlertDialog; any existing dialog of either kind is
     * dismissed first, and exceptions from building or showing are printed instead of thrown.
     */
    public void showWarningDialog(String title, String msg,
                                     DialogInterface.OnClickListener onClickListener) {
        if (isFinishing()) {
            return;
        }
        hideAlertDialogOrWarnDialog(true, true);

        try {
            warnAlertDialog = new AlertDialog.Builder(this).setTitle(title)
                    .setMessage(msg)
                    .setNegativeButton(R.string.ok, onClickListener).create();

            warnAlertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showWarningDialogHaj(String title, String msg,
                                     DialogInterface.OnClickListener okDialogInterface,
                                     DialogInterface.OnClickListener cancelDialogInterface) {
        showWarningDialog(title, msg, okDialogInterface, cancelDialogInterface);
    }

    /**
     * 选择其他环境
     */
    public void showUrlManageDialog(String title, final String[] dialogMsg) {
        if (null != urlManageDialog && urlManageDialog.isShowing()) {
            return;
        }
        if (null == urlManageDialog) {
            urlManageDialog = new AlertDialog.Builder(this).setTitle(title)
                    .setSingleChoiceItems(dialogMsg, 3, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int which) {
                            ApiInit.setDeBugEnv(dialogMsg[which]);
                            Toast.makeText(BaseActivity.this, "当前环境已经切换为: " + dialogMsg[which], Toast.LENGTH_SHORT).show();
                            urlManageDialog.dismiss();
                            FeedBackManager.getInstance().clearDailyMark(BaseActivity.this);
                            FeedBackManager.getInstance().updateOncePerDay(BaseActivity.this);
                        }
                    }).show();
        } else {
            urlManageDialog.show();
        }
    }

    /**
     * Two-button dialog kept in alertDialog, the same field the login prompt uses, so onPause
     * dismisses it and may log out when the token is empty.
     */
    public void showWarningDialog(
            String title,
            String msg,
            DialogInterface.OnClickListener okDialogInterface,
            DialogInterface.OnClickListener cancelDialogInterface) {
        if (isFinishing()) {
            return;
        }
        hideAlertDialogOrWarnDialog(true, true);

        try {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(msg)
                    .setNegativeButton(R.string.cancel, cancelDialogInterface)
                    .setPositiveButton(R.string.ok, okDialogInterface)
                    .create();
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog without dismissing a previous one; an empty title is omitted, and the
     * isCanceledOnTouchOutside flag is passed to setCancelable, which controls back-key
     * cancellation.
     */
    public void createWarningDialog(String title, String msg, String ok,
                                    String cancle, boolean isCanceledOnTouchOutside,
                                    DialogInterface.OnClickListener okDialogInterface,
                                    DialogInterface.OnClickListener cancelDialogInterface) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(title)) {
            b.setTitle(title);
        }
        b.setMessage(msg);
        b.setCancelable(isCanceledOnTouchOutside);
        b.setPositiveButton(ok, okDialogInterface);
        b.setNegativeButton(cancle, cancelDialogInterface);
        alertDialog = b.create();
        alertDialog.show();
    }

    public void closeWarningDialog() {
        if (isFinishing()) {
            return;
        }
        // Dismisses both dialog kinds; the same call runs in onPause.
        hideAlertDialogOrWarnDialog(true, true);


    }

    // 关闭软键盘
    public void toggleSoftInput(final View v) {
        // Only hides the keyboard; v supplies the window token, so v must be attached to a window
        // and non-null.
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private View pageErrorFl; // 整个fragment的根view布局
    /**
     * Id of the error container, used as the target of the fragment replace in
     * showPageErrorFragment.
     */
    private int pageErrorFlId;

    /**
     * 页面错误fl
     *
     * @param pageErrorFl
     */
    protected void setPageErrorView(View pageErrorFl) {
        // The view must be non-null and carry an id, since the id becomes the container for
        // PageDataErrorFragment.
        this.pageErrorFl = pageErrorFl;
        this.pageErrorFlId = pageErrorFl.getId();
    }

    /**
     * 显示数据异常页面（网络异常，服务器异常，未知异常）
     */
    public void showPageErrorFragment() {
        if (isFinishing()) {
            return;
        }
        // type 1 is passed to the error fragment by default and becomes 0 when the device has no
        // network.
        int type = 1;
        if (!NetworkUtil.isNetworkAvailable(this)) {//网络连接不可用
            // The no-network dialog is created once and reused until one of its buttons nulls the
            // field, so repeated calls do not stack dialogs.
            if (networkDialog == null) {
                networkDialog = new AlertDialog.Builder(this).setTitle(R.string.error_warning).setMessage(R.string.base_net_error_check).setPositiveButton(R.string.base_net_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.cancel();
                            networkDialog = null;
                        }
                        // After cancelling, the positive button opens the system wireless settings
                        // screen.
                        startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.cancel();
                            networkDialog = null;
                        }
                    }
                }).create();
                networkDialog.show();
            } else if (!networkDialog.isShowing()) {
                networkDialog.show();
            }
            type = 0;
        }

        // Without a registered error container only the network dialog can appear.
        if (pageErrorFl == null)
            return;

        pageErrorFl.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        PageDataErrorFragment pageDataErrorFragment = new PageDataErrorFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        pageDataErrorFragment.setArguments(args);
        fragmentTransaction.replace(pageErrorFlId, pageDataErrorFragment);
        // Allowing state loss lets this run after the state has been saved without throwing, at
        // the cost of the change possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Empty hook for subclasses; the base page has nothing to reload.
     */
    public void uiRefreshFromErrorPage() {
    }


    /**
     * 其他所有页面需要请求数据时，将页面错误view隐藏
     */
    public void closePageErrorFragment() {
        // Also drops the network dialog, so the next showPageErrorFragment builds a new one.
        if (pageErrorFl != null) {
            pageErrorFl.setVisibility(View.GONE);
        }
        if (networkDialog != null) {
            networkDialog.dismiss();
            networkDialog = null;
        }
    }

    @NeedPermission(permissions = Manifest.permission.CALL_PHONE)
    public void tel(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // Spaces are removed, then hyphens or 转 become commas, which dialers treat as a pause;
        // e.g. "010-1234 5678" becomes "tel:010,12345678". Only one of the two replacements runs,
        // hyphens first.
        phone = phone.replace(" ", "");

        if (phone.contains("-")) {
            phone = phone.replace("-", ",");
            phone = "tel:" + phone;
        } else if (phone.contains("转")) {
            phone = phone.replace("转", ",");
            phone = "tel:" + phone;
        } else {
            phone = "tel:" + phone;
        }

        intent.setData(Uri.parse(phone));
        // Any failure to start the call, such as no app handling ACTION_CALL, is swallowed.
        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    public boolean isActivityFinished(BaseActivity activity) {

        // isDestroyed exists only from API 17, so older devices check only isFinishing of the
        // given activity.
        if (DevUtil.hasJellyBean4_2()) {
            return activity.isDestroyed() || activity.isFinishing();
        } else {
            return activity.isFinishing();
        }
    }

    /**
     * 子类重写此函数，在此函数中关闭当前Activity
     */
    public void onUiFinish() {
        // Default closes the page; subclasses override to change how the page ends.
        BaseActivity.this.finish();
    }

    /**
     * sparta 风控上报
     */
    public void asySparta(boolean isOk,
                          String username,
                          String txResult,
                          String reason,
                          String accountUsername,
                          String accountMobile,
                          String failType,
                          String src
    ) {
        // Only non-empty arguments are copied into the bean, so blank values are left out of the
        // JSON.
        SpartaLoginBean spartaBean = new SpartaLoginBean();
        // account_login 用户名
        if (!TextUtils.isEmpty(username)) {
            spartaBean.setAccount_login(username);
        }
        // txResult 成功还是失败
        if (!TextUtils.isEmpty(txResult)) {
            spartaBean.setTxResult(txResult);
        }
        // 失败的理由
        if (!TextUtils.isEmpty(reason)) {
            spartaBean.setResult_detail(reason);
        }
        // account_username 是我们账号的姓名
        if (!TextUtils.isEmpty(accountUsername)) {
            spartaBean.setAccount_username(accountUsername);
        }
        // account_mobile 是我们账号的手机号码
        if (!TextUtils.isEmpty(accountMobile)) {
            spartaBean.setAccount_mobile(accountMobile);
        }

        // Success sends login type "01"; failure sends "02" and also stores failType as the bean's
        // login_type together with src.
        String loginType = "01";
        //请求成功
        if (isOk) {
            loginType = "01";
        } else {
            loginType = "02";
            // 如果是失败的话login_type应该是 失败的类型
            spartaBean.setLogin_type(failType);

            spartaBean.setSrc(src);
        }
        String jsonString = JsonUtil.toJSONString(spartaBean);

        // Runs on the io scheduler; the response is ignored and errors are only printed.
        RetrofitExt.create(UserCenterApi.class).asySpartaLogin("1009", loginType, getSpartaBlackBox(), jsonString)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<GeneralEntity<BaseBean>>() {
                    @Override
                    public void accept(GeneralEntity<BaseBean> bean) throws Exception {
                        handleResponse(bean);

                    }

                    private void handleResponse(GeneralEntity<BaseBean> bean) {
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取sparta的sign
     *
     * @return 获取失败时返回空字符串
     */
    public String getSpartaBlackBox() {
        // Returns the SpartaHandler response, or an empty string when reading it throws.
        String mBlackBox = null;
        SpartaHandler spartaHandler = new SpartaHandler(this.getApplicationContext());
        try {
            mBlackBox = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
            mBlackBox = "";
        }
        return mBlackBox;
    }


    /**
     * Reads from the given activity, not from this one.
     */
    public String getSparta_black_box(BaseActivity activity) {
        return activity.getSpartaBlackBox();
    }

    /**
     * 页面访问记录（最近的在最后），进程内共享，保存在本地供问卷等读取
     */
    private static final List<PaPageRecord> pageRecords = new ArrayList<PaPageRecord>();
    private static final int MAX_PAGE_RECORDS = 20;

    /**
     * Keeps the newest 20 entries: adding the 21st removes index 0, the oldest.
     */
    private void addPageRecord() {
        PaPageRecord record = new PaPageRecord();
        record.activityName = getClass().getSimpleName();
        synchronized (pageRecords) {
            pageRecords.add(record);
            if (pageRecords.size() > MAX_PAGE_RECORDS) {
                pageRecords.remove(0);
            }
        }
    }

    /**
     * Returns the live shared list, not a copy; callers iterating it should synchronize on it like
     * the methods here.
     */
    public List<PaPageRecord> getPageRecords() {
        return pageRecords;
    }

    /**
     * Serializes the list under the lock and stores the JSON under "pa_page_records".
     */
    public void storePageRecords() {
        synchronized (pageRecords) {
            SharedPreferencesHelper.getInstance(this).putString("pa_page_records", JsonUtil.toJSONString(pageRecords));
        }
    }

    // 摇一摇监听对象
    private SensorEventListener sensorEventListener = new SensorEventListener() {

        // 重力感应器感应获得变化数据
        public void onSensorChanged(SensorEvent event) {
            // 获取x,y,z方向的加速度
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];

            // Threshold in the accelerometer's units, m/s²; resting gravity is about 9.8, so a
            // reading such as x = 20 counts and two such readings open the environment dialog.
            final float riz = 19;
            // 当三个参数任意一个值大于riz时视为摇一摇
            if (Math.abs(x) > riz || Math.abs(y) > riz || Math.abs(z) > riz) {
                mShakeCount++;
                if (mShakeCount >= 2) {
                    mShakeCount = 0;
                    // The dialog title joins the page-name label with this screen's class name.
                    showUrlManageDialog(getString(R.string.base_page_name) + "：" + BaseActivity.this.getClass().getSimpleName(), addressArray);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults and applies it, so font scale stays 1.0;
        // the reset covers the whole configuration, not only the font scale.
        Resources res = super.getResources();

        // 禁止系统字体随系统字体大小设置而设置
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Logs out of the App, then removes WebView session cookies while keeping cookie acceptance
     * switched on.
     */
    protected void updateUnLoginView() {
        // 退出登录后更新view
        app.logout();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
    }

    /**
     * The first flag gates the two-button alertDialog and the second the single-button
     * warnAlertDialog; every call in this class passes true for both.
     */
    private void hideAlertDialogOrWarnDialog(boolean isFromLoginActivity, boolean isBegin) {
        if (isFromLoginActivity && alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
            // 将本地存储的用户信息置为空, once showLoginDialog has cleared them; a confirmation
            // dialog leaves the signed-in user as is.
            if (TextUtils.isEmpty(app.getToken())) {
                app.logout();
            }
        }
        if (isBegin && warnAlertDialog != null) {
            warnAlertDialog.dismiss();
            warnAlertDialog = null;
        }
    }

    public void track(String eventName, String eventValue) {
        // Tags the event with the concrete screen name held in log_tag.
        DevUtil.track(log_tag, eventName, eventValue);
    }

    /**
     * 如果一个activity在manifest文件中启动模式是singleTop或者是singleTask，则在activity已经存在的情况下，会 回调onNewIntent
     * activity本身是否已经存在与task的栈顶，直接复用并且重新回调 onResume
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent and the ARouter injection below see the new
        // extras.
        setIntent(intent);
        //onNewIntent的时候重新注入ARouter参数
        ARouter.getInstance().inject(this);
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        // Closes both dialogs first, so the null check always passes and a new animated dialog is
        // shown.
        closeLoadingProgress();
        if (mHouseLoadingProgress == null) {
            mHouseLoadingProgress = HouseLoadingDialog.createDialog(this);
            mHouseLoadingProgress.setCanceledOnTouchOutside(false);
            mHouseLoadingProgress.show();
            mHouseLoadingProgress.playLoadingAnimation();
        }
    }

    @Override
    public void closeLoading() {
        closeLoadingProgress();
    }

    @Override
    public boolean isActivityEffective() {
        // A page counts as usable only while it is neither finishing nor destroyed; the title
        // helpers check this before touching views.
        return !isFinishing() && !isDestroyed();
    }


    //关闭指定页面的软键盘
    public void closeKeyboard(Activity activity) {
        // Falls back to the decor view when nothing has focus, so a window token is always
        // available.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    //关闭软键盘
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    //保存人脸检测状态
    public void putFaceDetectionStatus(int status) {
        SharedPreferencesHelper.getInstance(this).putInt("face_detection_switch", status);
    }

    //获取人脸检测状态
    public int getFaceDetectionStatus() {
        // Returns -1 when no status has been stored yet.
        return SharedPreferencesHelper.getInstance(this).getInt("face_detection_switch", -1);
    }
    
    @Override
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // Streams converted with this are disposed at the lifecycle event that
        // RxLifecycleUtils.CUSTOM_CORRESPONDING_EVENTS pairs with the event current at
        // subscription.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, RxLifecycleUtils.CUSTOM_CORRESPONDING_EVENTS));
    }

    @Override
    public void finish() {
        super.finish();
        // Recorded after super.finish so the trace marks a finish request that has already been
        // made.
        ActivityInfo.finishActivity(getClass().getName());

    }

    /**
     * 有过滤区域的页面重写此方法返回对应的view，默认返回null
     *
     * @return 过滤区域的view
     */
    public View getFilterContainerView() {
        // Default is null, meaning the page has no filter area.
        return null;
    }

    @Override
    public void onStart() {
        // Start and end trace calls bracket super.onStart so its duration is measured.
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());

    }

    @Override
    public void onStop() {
        super.onStop();
        // Called after super.onStop, once the page is no longer visible.
        ActivityInfo.stopActivity();

    }
}
