/*
 * Shows the About screen: the app version name plus four rows that open an intro web page, an
 * update check, a guide page and a disclaimer page. onCreate builds a join point from the static
 * part made at class load and hands the real setup to PermissionAspect's around advice through
 * SettingAboutUsActivity$AjcClosure1, whose run calls onCreateAdvice. That setup goes in a fixed
 * order: base onCreate, layout, findViews, then initContent, which needs the found views. The
 * update check sends a network request off the main thread and, back on the main thread, compares
 * the returned package hash with the stored one to cancel stale downloads before opening the
 * upgrade page.
 */
package com.fenralia.haofang.business.setting;

import android.app.DownloadManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.CommonsUploadApi;
import com.fenralia.haofang.api.entity.UpdateBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.update.ApkDownloadManager;
import com.fenralia.haofang.update.ApkUpdateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterSettingAbout")
@Instrumented
public class SettingAboutUsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static part of the onCreate execution join point; it stays null until initJoinPoints runs in
     * the static initializer at class load, before any instance's onCreate can pass it to makeJP.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    private TextView versionText;

    /**
     * Arrow views for the four rows; initContent gives each the same next glyph.
     */
    private TextView selfIntroduceIcon, disclaimerIcon, newModuleIcon, newVersionIcon;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SettingAboutUsActivity.java", SettingAboutUsActivity.class);
        // Describes onCreate's signature (declaring class, one Bundle parameter named
        // savedInstanceState, void return), so each join point built in onCreate reports that
        // method.
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.setting.SettingAboutUsActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 49);
    }

    // Body of onCreate, run by PermissionAspect through the around closure.
    static final void onCreateAdvice(SettingAboutUsActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Order matters: the base onCreate runs first, the layout must be set before findViews can
        // find the rows, and initContent uses the fields that findViews fills.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_setting_aboutus);
        activity.findViews();
        activity.initContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The trace starts before the advice runs; if the advice throws, endTraceActivity is
            // skipped and the throwable is rethrown unchanged by sneakyThrow.
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The closure reads this array by index (activity at 0, bundle at 1, join point at 2),
            // so the order must match SettingAboutUsActivity$AjcClosure1.run.
            Object[] state = {this, savedInstanceState, joinPoint};
            // The around advice receives the closure; the body in onCreateAdvice runs only when
            // the advice proceeds through it.
            aspect.aroundJoinPoint(new SettingAboutUsActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Anything caught, checked or not, is rethrown as is; the throw keyword only lets
            // Java's flow checks see the method end here, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        // The base class does its own lookups first; these fields must be set before initContent
        // uses them.
        super.findViews();
        versionText = (TextView) findViewById(R.id.tv_version);
        selfIntroduceIcon = (TextView) findViewById(R.id.tv_self_introduce_icon);
        newModuleIcon = (TextView) findViewById(R.id.tv_new_module_icon);
        newVersionIcon = (TextView) findViewById(R.id.tv_new_version_icon);
        disclaimerIcon = (TextView) findViewById(R.id.tv_disclaimer_icon);
    }

    void initContent() {
        setClickListeners();
        initPaLeftTitle(-1, null, -1.0F, -1, R.string.string_ic_back);
        initPaTitle(R.string.setting_about_us, null, -1);

        // setIconText puts the string_next glyph into each arrow view.
        IconFontUtil.setIconText(this, selfIntroduceIcon, new int[]{R.string.string_next});
        IconFontUtil.setIconText(this, newModuleIcon, new int[]{R.string.string_next});
        IconFontUtil.setIconText(this, newVersionIcon, new int[]{R.string.string_next});
        IconFontUtil.setIconText(this, disclaimerIcon, new int[]{R.string.string_next});

        // Shows the same version name that checkUpdate sends to the update service.
        versionText.setText(DevUtil.getAppVersionName(this));
    }

    private void setClickListeners() {
        // All four rows share this activity as listener; onClick tells them apart by view id.
        findViewById(R.id.rl_self_introduce).setOnClickListener(this);
        findViewById(R.id.rl_setting_new_version).setOnClickListener(this);
        findViewById(R.id.rl_new_module_introduce).setOnClickListener(this);
        findViewById(R.id.rl_disclaimer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the crash trail before dispatch; an id not listed below falls
        // through and does nothing.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_self_introduce:
                ARouter.getInstance().build("/view/is_webview_info")
                        .withString("key_from_which_activity", "from_about").navigation();
                break;
            case R.id.rl_setting_new_version:
                checkUpdate();
                break;
            case R.id.rl_new_module_introduce:
                openCommonGuide();
                break;
            case R.id.rl_disclaimer:
                openDisclaimer();
                break;
        }
    }

    void checkUpdate() {
        // The indicator shown here is closed in handleUpdate on success or in handleDefaultFailure
        // on error.
        showLoadingProgress();
        // The request runs on the io scheduler, GeneralResponseFunc unwraps the response, results
        // arrive on the main thread, and bindLifecycle ties the subscription to this activity's
        // lifecycle.
        RetrofitExt.create(CommonsUploadApi.class)
                .update(ApiInit.getUpdateUrl(), DevUtil.getAppVersionName(this), 1, "2")
                .map(new GeneralResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        // The unwrapped data is cast to UpdateBean; handleUpdate treats a null or
                        // empty bean as no update.
                        handleUpdate((UpdateBean) data);
                    }

                    public void handleUpdate(UpdateBean mUpdateBean) {
                        SettingAboutUsActivity.this.closeLoadingProgress();
                        SettingAboutUsActivity activity = SettingAboutUsActivity.this;
                        // No update: any download recorded under downloadId is removed from the
                        // system DownloadManager and the key dropped; the default -1 marks no
                        // recorded download.
                        if (mUpdateBean == null || mUpdateBean.isEmpty()) {
                            SettingAboutUsActivity.this.showToast(SettingAboutUsActivity.this.getString(R.string.toast_now_is_latest_version));
                            long downloadId = SharedPreferencesHelper.getInstance(activity)
                                    .getLong("downloadId", -1L);
                            if (-1 != downloadId) {
                                DownloadManager manager = ApkDownloadManager.getInstance
                                        (activity).getDownloadManager();
                                manager.remove(downloadId);
                                SharedPreferencesHelper.getInstance(activity).remove("downloadId");
                            }
                        } else {
                            String oldMd5 = SharedPreferencesHelper.getInstance(activity).getString("key_apk_md5");
                            // A stale download is cancelled only when a hash was stored before and
                            // differs: stored hash a1, server hash b2 and downloadId 42 means
                            // download 42 is removed and its key dropped, while an empty stored
                            // hash removes nothing.
                            if (!TextUtils.isEmpty(oldMd5) && !mUpdateBean.getsMd5().equals
                                    (oldMd5)) {
                                long downloadId = SharedPreferencesHelper.getInstance(activity)
                                        .getLong("downloadId", -1L);
                                if (-1 != downloadId) {
                                    DownloadManager manager = ApkDownloadManager.getInstance
                                            (activity).getDownloadManager();
                                    manager.remove(downloadId);
                                    SharedPreferencesHelper.getInstance(activity).remove("downloadId");
                                }
                            }
                            // The new hash is stored on every update response, so the next check
                            // compares against it.
                            SharedPreferencesHelper.getInstance(activity).putString("key_apk_md5", mUpdateBean
                                    .getsMd5());
                            // Update state 5: ask the user to wait instead of opening the upgrade page
                            int state = ApkUpdateUtils.getUpdateState(activity);
                            if (state == 5) {
                                SettingAboutUsActivity.this.showToast(SettingAboutUsActivity.this.getString(R.string.newstyle_please_wait));
                            } else {
                                // In any other state the upgrade page receives the whole bean as
                                // the serializable extra data.
                                ARouter.getInstance().build("/view/upgrade")
                                        .withSerializable("data", mUpdateBean).navigation();
                            }
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String error_msg) {
                        // After the base failure handling, the indicator is closed and the error
                        // message is shown as a toast.
                        super.handleDefaultFailure(throwable, error_msg);
                        SettingAboutUsActivity.this.closeLoadingProgress();
                        SettingAboutUsActivity.this.showToast(error_msg);
                    }

                });
    }

    void openCommonGuide() {
        // The guide page receives id 2 as an int extra; navigation(this) uses this activity as the
        // context for starting it.
        ARouter.getInstance()
                .build("/view/commonGuide")
                .withInt("id", 2)
                .navigation(this);
    }

    void openDisclaimer() {
        // Opens the in-app web view with the disclaimer title and a fixed page address built from
        // concatenated literals.
        ARouter.getInstance()
                .build("/view/webview")
                .withString("title", getString(R.string.setting_disclaimer))
                .withString("_url", "https://www" +
                        "" +
                        ".property.example/sh/mobile/apphtml/mzsm.id" +
                        ".48.html")
                .navigation();
    }

    /**
     * Casting to the type parameter T, which the caller leaves to be inferred as an unchecked
     * exception, lets any Throwable leave a method that declares none; after erasure no cast
     * happens at run time.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAdvice reach BaseActivity's onCreate, which only an instance method
     * of this class can call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
