/*
 * Hosts the main screen, where three bottom tabs switch among fragments tagged "home", "message"
 * and "personal". onCreate passes its body to PermissionAspect through
 * MainActivity$OnCreateClosure; onCreateBody sets the layout, finds the views and runs initAll,
 * which starts hot-fix and update checks, location reporting, tab set-up, Intent handling, the
 * plaque advert and the PA SDKs. Intents choose a tab in selectTabFromIntent, and onCheckedChanged
 * creates, shows and hides fragments in one transaction and writes the index back into the Intent.
 * Back goes to the current child fragment first, then needs a second press within three seconds to
 * exit.
 */
package com.fenralia.haofang.newbusiness.main.main.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.excelliance.lbsdk.IQueryUpdateCallback;
import com.excelliance.lbsdk.LebianSdk;
import com.pingan.anydoor.anydoormain.PABelvorix;
import com.pingan.anydoor.anydoorui.nativeui.CreateBelvorixViewCallbackAdapter;
import com.pingan.anydoor.sdk.AnyDoorViewConfig;
import com.pingan.anydoor.sdk.PAAnydoorLocationManager;
import com.pingan.anydoor.yztlogin.sdk.model.YztLoginSdkBean;
import com.pingan.anydoor.yztlogin.ui.YztLoginSdkManager;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.CommonsUploadApi;
import com.fenralia.haofang.api.HomeApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.UpdateBean;
import com.fenralia.haofang.api.entity.usercenter.TablePlaqueAdvBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.message.HfPushMessageReceiver;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.newbusiness.main.cityhome.CityHomeFragment;
import com.fenralia.haofang.newbusiness.main.main.widget.BottomTab;
import com.fenralia.haofang.newbusiness.main.util.PABelvorixUtil;
import com.fenralia.haofang.newbusiness.main.widget.CustomTab;
import com.fenralia.haofang.newbusiness.map.model.LocationSource;
import com.fenralia.haofang.newbusiness.paanydoorhelp.PABelvorixHelper;
import com.fenralia.haofang.newbusiness.usercenter.main.view.NewIndividualFragment;
import com.fenralia.haofang.newbusiness.webviewFragment.view.HomePage_NewWebViewFragment;
import com.fenralia.haofang.nps.NpsManager;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.update.ApkDownloadManager;
import com.fenralia.haofang.update.ApkUpdateUtils;
import com.fenralia.haofang.widget.IconFontView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/commonMain")
@Instrumented
public class MainActivity extends BaseActivity implements StatEventKeyConfig.StatMainInterface, CustomTab.OnCheckedChangeListener {

    private BottomTab homeTab;
    private BottomTab messageTab;
    private View filterContainerView;
    private BottomTab personalTab;
    ViewGroup tabsContainer;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Time in ms of the last back press that showed the exit hint; because it starts at 0, the
     * first press always shows the hint.
     */
    private long lastBackPressTime;
    /**
     * Taken from the latest handled Intent's "child_intent" extra; handed once to the next
     * IMainChild fragment shown by onCheckedChanged and then cleared.
     */
    private Intent childIntent = null;
    /**
     * Set by ARouter injection and by selectTabFromIntent, which turns an external 2 or 3 into tab
     * position 1 or 2.
     */
    @Autowired(name = "selectedIndex")
    int selectedIndex;
    /**
     * Set just before exitApp on the back press that confirms exit.
     */
    public boolean exitRequested = false;

    /**
     * Plaque advert dialog, assigned by MainActivity$PlaqueCallback.onSizeReady; null when none
     * has been built and after dismissPlaqueDialog.
     */
    Dialog dialog;

    // MainActivity_ binds these to tab_1_nb … tab_4_nb each time it sets the content view
    BottomTab tab1, tab2, tab3, tab4;

    /**
     * Implemented by tab fragments that want Intent forwarding and the first say on back presses.
     * handleChildIntent can receive null, because childIntent is cleared after its first delivery
     * or may be absent from the Intent.
     */
    public static interface IMainChild {
        // 处理子页面跳转的Intent
        public void handleChildIntent(Intent intent);

        /**
         *
         * @return true--自己处理了back 事件
         */
        public boolean onBackPressed();
    }

    @Override
    protected void findViews() {
        super.findViews();
        filterContainerView = findViewById(R.id.filter_container_view);
        tabsContainer = (ViewGroup) findViewById(R.id.tabs_activity_main_nb);
        // Only three tabs get fields here: tab_1_nb, tab_3_nb and tab_4_nb; tab_2_nb is not looked
        // up.
        homeTab = (BottomTab) findViewById(R.id.tab_1_nb);
        messageTab = (BottomTab) findViewById(R.id.tab_3_nb);
        personalTab = (BottomTab) findViewById(R.id.tab_4_nb);
    }

    /**
     * MainActivity_ calls this after each setContentView it makes. The first call comes before
     * onCreateBody has looked the views up, so there is nothing to do yet. A later call follows a
     * new layout: the tabs are looked up again, the tab that was checked is checked again before
     * the listeners are set (so no fragment is switched twice), and the tabs are set up again.
     */
    void initViews() {
        if (homeTab == null) {
            return;
        }
        BottomTab[] oldTabs = asArray(homeTab, messageTab, personalTab);
        findViews();
        BottomTab[] newTabs = asArray(homeTab, messageTab, personalTab);
        for (int i = 0; i < oldTabs.length; i++) {
            // Compares by identity, so only a tab whose view was replaced copies the old checked
            // state; a tab that is still the same view is left alone.
            if (oldTabs[i] != newTabs[i] && oldTabs[i].isChecked()) {
                newTabs[i].setChecked(true);
            }
        }
        setupTabs();
    }

    // 更新 App 中的当前用户 (MainActivity_ 在主线程调用)
    void applyUserInfo(UserInfo userInfo) {
        app.setUserInfo(userInfo);
    }

    // 一账通登录 (MainActivity_ 在后台线程调用)
    public void oneBillLogin(UserInfo userInfo) {
        OneBillStatusManager.getInstance().checkLoginStatus(this, userInfo, null);
    }

    // 退出一账通 (MainActivity_ 在后台线程调用)
    void unOneBillLogin() {
        PABelvorixHelper.getInstance().clearLoginInfo();
    }

    void initAll() {
        HfPushMessageReceiver.pushServerDeal(app, true);
        queryHotFix();
        checkAppUpdate();
        NpsManager.getInstance().loadConfig();
        reportLocation();
        // setupTabs needs the views found by findViews, and it must run before handleIntent so the
        // listeners are attached when selectTabFromIntent checks a tab.
        setupTabs();
        handleIntent(getIntent());
        showPlaqueAdv();

        initYztLogin();
        initBelvorix();
    }

    /**
     * 初始化一账通登录SDK
     */
    public static void initYztLogin() {
        // DeviceInfo.deviceId is read when this runs and handed to the SDK as it stands at that
        // moment.
        YztLoginSdkBean param = new YztLoginSdkBean();
        param.appId = "YOUR_YZT_APP_ID";
        param.deviceId = DeviceInfo.deviceId;
        param.isOpenLog = false;
        param.isPrd = true;
        param.mamcAppId = "YOUR_MAMC_APP_ID";
        YztLoginSdkManager.getInstance().init(param);
    }

    private void showPlaqueAdv() {
        if (TextUtils.equals(getIntent().getStringExtra("from"),
                "/view/commonGuideSelect")) {
            //从引导选择页跳转本页，则不请求弹窗接口
            return;
        }
        // Requests the advert for the city saved in SpProxy; the request runs on the io scheduler,
        // the result arrives on the main thread, and bindLifecycle ties the subscription to this
        // activity.
        RetrofitExt.create(HomeApi.class).getTablePlaqueAdvInfo(String.valueOf(SpProxy.getCityId(this)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<GeneralEntity<TablePlaqueAdvBean>>() {
                    @Override
                    public void accept(GeneralEntity<TablePlaqueAdvBean> entity) throws Exception {
                        onPlaqueResponse(entity);
                    }

                    public void onPlaqueResponse(GeneralEntity<TablePlaqueAdvBean> entity) {
                        // Only a success code of 0 with data and a non-empty picture URL leads
                        // anywhere; any other response is dropped without a dialog.
                        if (entity.code == 0 && entity.data != null && !TextUtils.isEmpty(entity.data.getPicUrl())) {
                            String[] extraKVs = {"STATISTICSID", entity.data.getSTATISTICSID()};
                            // The show event is reported before the image loads, so it is counted
                            // even if loading later fails and no dialog appears.
                            JoinPoint showJoinPoint = Factory.makeJP(showAdvEventPoint, this, null, "PA:PUBLIC_CPGG_SHOW", extraKVs);
                            MarklessDetector.getInstance().beforeHandleEvent(showJoinPoint);
                            HaofangStatisProxy.trackPaEventPairs("PA:PUBLIC_CPGG_SHOW", extraKVs);
                            showPlaqueDialog(entity.data);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // Request errors end here with no action, so a failed request simply shows no
                    // advert.
                    public void handleError(Throwable throwable) {

                    }
                });
    }

    /**
     * 显示弹窗
     */
    private void showPlaqueDialog(final TablePlaqueAdvBean bean) {
        LayoutInflater factory = LayoutInflater.from(this);
        // Inflated without a parent; MainActivity$PlaqueCallback later makes this view the
        // dialog's content.
        final View dialogView = factory.inflate(R.layout.dialog_single_img_with_button, null);
        final ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_single_img);
        final IconFontView closeView = (IconFontView) dialogView.findViewById(R.id.ifv_single_img_cancel);
        //图片加载完成后显示全屏弹窗
        ImageLoader.getInstance().withActivity(this).displayWithTarget(imageView, bean.getPicUrl(),
                new MainActivity$PlaqueCallback(this, imageView, bean, closeView, dialogView));
    }

    /**
     * Does nothing when no dialog exists; otherwise it closes the dialog if visible and drops the
     * reference, so the next advert builds a fresh one.
     */
    final void dismissPlaqueDialog() {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
    /**
     * Called from initAll and again from initViews after a layout change. Each pair of colour
     * arguments uses the same colour twice, so checked and unchecked tabs share text and icon
     * colour.
     */
    private void setupTabs() {
        homeTab.getTextView().setText(getString(R.string.main_tag_home));
        messageTab.getTextView().setText(getString(R.string.main_tag_message));
        personalTab.getTextView().setText(getString(R.string.main_tag_personal));

        homeTab.setIcons(R.string.string_icon_home_tab_1, R.string.string_icon_home_tab_1_selected);
        messageTab.setIcons(R.string.string_icon_home_tab_3, R.string.string_icon_home_tab_3_selected);
        personalTab.setIcons(R.string.string_icon_home_tab_4, R.string.string_icon_home_tab_4_selected);
        for (BottomTab bottomTab : asArray(homeTab, messageTab, personalTab)) {
            bottomTab.setButtonTextColor(getResources().getColor(R.color.hfstd_color_text_major), getResources()
                    .getColor(R.color.hfstd_color_text_major));
            bottomTab.setIconColor(getResources().getColor(R.color.hfstd_color_text_major), getResources().getColor(R
                    .color.hfstd_color_text_major));
            bottomTab.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PABelvorixHelper.getInstance().onDestroy();
        disposables.dispose();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
        super.onResume();
        PABelvorixHelper.getInstance().onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        // Any plaque dialog is closed and forgotten on pause, so coming back to the activity does
        // not bring the advert back.
        dismissPlaqueDialog();
    }


    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        PABelvorixHelper.getInstance().onStop();
    }

    @Override
    public void finish() {
        ActivityInfo.finishActivity(this.getClass().getName());
        super.finish();
        PABelvorixHelper.getInstance().onFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The tag order must match the tab order below, so tags[i] is the fragment of tabs[i].
            // The same tag strings are used by createFragment, onCheckedChanged and initBelvorix.
            String[] tags = {"home", "message", "personal"};
            BottomTab[] tabs = {homeTab, messageTab, personalTab};
            for (int i = 0; i < tabs.length; i++) {
                // Only the first checked tab is asked; break ends the loop whether or not its
                // fragment handled back.
                if (tabs[i].isChecked()) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[i]);
                    if (fragment != null && fragment instanceof IMainChild) {
                        if (((IMainChild) fragment).onBackPressed()) {
                            return true;
                        }
                    }
                    break;
                }
            }
            // handleBackPress always returns true, so a back key never reaches super.onKeyDown.
            return handleBackPress();
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean handleBackPress() {
        long now = System.currentTimeMillis();
        // Example: presses at 10 000 ms and 12 500 ms. The first finds 10 000 − 0 ≥ 3 000, shows
        // the hint and records 10 000. The second finds 2 500 < 3 000 and exits. A second press at
        // 13 000 would instead find exactly 3 000 and show the hint again.
        if (now - lastBackPressTime >= 3 * 1000) {
            // show exit hint
            lastBackPressTime = now;
            showToast(getString(R.string.toast_app_exit_hint));
            return true;
        }

        exitRequested = true;

        exitApp();

        return true;
    }

    /**
     * Each call makes a new instance, so callers look for an existing fragment by tag first; a
     * null or unknown tag yields null.
     */
    private Fragment createFragment(String tag) {
        if (tag == null) {
            return null;
        }
        BaseFragment fragment = null;
        switch (tag) {
            case "home":
                fragment = CityHomeFragment.newInstance();
                break;
            case "personal":
                fragment = new NewIndividualFragment();
                break;
            case "message":
                fragment = HomePage_NewWebViewFragment.newInstance("http://m.estate.example/msg", true);
                break;
        }
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Replaces the activity Intent first, so later getIntent calls in showPlaqueAdv and
        // onCheckedChanged read this one.
        setIntent(intent);
        // Overwrites any child Intent not yet delivered; null when the extra is absent.
        childIntent = intent.getParcelableExtra("child_intent");
        selectTabFromIntent(intent);

    }

    private void selectTabFromIntent(Intent intent) {
        // An Intent with no extras checks no tab at all.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("selectedIndex")) {
                // External values 0, 2 and 3 are the same ones onCheckedChanged writes back; the
                // two ifs map them to array positions. For example, 3 becomes 2 and checks
                // personalTab, 2 becomes 1 and checks messageTab, and 1 stays 1 and also checks
                // messageTab. Any value outside 0 to 3 checks nothing.
                selectedIndex = intent.getIntExtra("selectedIndex", 0);
                if (selectedIndex == 2) {
                    selectedIndex = 1;
                }
                if (selectedIndex == 3) {
                    selectedIndex = 2;
                }
                if (selectedIndex >= 0 && selectedIndex < 3) {
                    asArray(
                            homeTab,
                            messageTab,
                            personalTab)[selectedIndex].setChecked(true);
                }
            } else {
                // Extras without "selectedIndex" default to the home tab.
                homeTab.setChecked(true);
            }
            // Runs after the selectedIndex branch, so a 2 or 3 here overrides it: 2 checks
            // position 1 (messageTab) and 3 checks position 2 (personalTab); other values,
            // including the default -1, are ignored.
            int h5jumpIndex = intent.getIntExtra("key_h5_jump_home", -1);
            if (h5jumpIndex == 2 || h5jumpIndex == 3) { //2==message,3==user center
                asArray(
                        homeTab,
                        messageTab,
                        personalTab)[h5jumpIndex - 1].setChecked(true);
            }
        }
    }


    /**
     * Must stay above the static block below, or its null initializer would run afterwards and
     * erase the value.
     */
    private static JoinPoint.StaticPart initJoinPoints = null;

    static {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        initJoinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.main.main.view.MainActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 109);
    }


    /**
     * Runs inside PermissionAspect through MainActivity$OnCreateClosure. The order matters: the
     * base onCreate comes first, findViews needs the layout already set, and initAll needs the
     * views already found.
     */
    static final void onCreateBody(MainActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_main_nb);
        activity.findViews();
        activity.initAll();
    }


    protected void queryHotFix() {
        // The callback only logs the returned code; nothing else acts on it.
        LebianSdk.queryUpdate(this, new IQueryUpdateCallback() {
            @Override
            public void onUpdateResult(int i) {
                DevUtil.i("lebian", "Hot Fix \u2014\u2014\u2014\u2014> result= " + i);
            }
        }, null);
    }

    /**
     * api检测更新
     */
    private void checkAppUpdate() {
        // Sends the current version name; the network call runs on io, handling runs on the main
        // thread, and the subscription is bound to this activity's lifecycle.
        RetrofitExt.create(CommonsUploadApi.class).update(ApiInit.getUpdateUrl(), DevUtil.getAppVersionName(this), 1, "2")
                .map(new GeneralResponseFunc<UpdateBean>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<UpdateBean>() {
                    @Override
                    public void handleServerSuccess(UpdateBean getUpdate) {
                        handleUpdate(getUpdate);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable t, String rawData) {
                        super.handleDefaultFailure(t, rawData);
                    }

                    public void handleUpdate(UpdateBean getUpdate) {
                        // No update available: a download whose id was saved under "downloadId" is
                        // removed through the download manager and its saved id is deleted.
                        if (null == getUpdate || getUpdate.isEmpty()) {
                            long downloadId = SharedPreferencesHelper.getInstance(MainActivity.this).getLong("downloadId", -1L);
                            if (downloadId != -1L) {
                                ApkDownloadManager.getInstance(MainActivity.this).getDownloadManager().remove(downloadId);
                                SharedPreferencesHelper.getInstance(MainActivity.this).remove("downloadId");
                            }
                            return;
                        }
                        //if changed, delete old Apk
                        String md5 = SharedPreferencesHelper.getInstance(MainActivity.this).getString("key_apk_md5");
                        // A stored md5 that differs from the new one means the saved download
                        // belongs to another build, so it is removed; an empty stored md5 skips
                        // this step.
                        if (!TextUtils.isEmpty(md5) && !getUpdate.getsMd5().equals(md5)) {
                            long downloadId = SharedPreferencesHelper.getInstance(MainActivity.this).getLong("downloadId", -1L);
                            if (downloadId != -1L) {
                                ApkDownloadManager.getInstance(MainActivity.this).getDownloadManager().remove(downloadId);
                                SharedPreferencesHelper.getInstance(MainActivity.this).remove("downloadId");
                            }
                        }
                        // Saved on every update response, so the next check compares against this
                        // update's md5.
                        SharedPreferencesHelper.getInstance(MainActivity.this).putString("key_apk_md5", getUpdate.getsMd5());
                        //current install apk is downloading...
                        if (ApkUpdateUtils.getUpdateState(MainActivity.this) == 5) {
                            showToast(getString(R.string.newstyle_please_wait));
                        } else {
                            // Otherwise the update bean goes to the "/view/upgrade" route as the
                            // "data" parcelable.
                            ARouter.getInstance().build("/view/upgrade").withParcelable("data", getUpdate).navigation();
                        }
                    }
                });
    }

    /**
     * 上报位置
     */
    private void reportLocation() {
        // Each emitted location is stored on the app as longitude then latitude strings; an error
        // shows its message as a toast.
        LocationSource.getInstance(this).locate()
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Location>() {
                    @Override
                    public void accept(Location location) throws Exception {
                        handleLocation(location);
                    }

                    public void handleLocation(Location location) {
                        app.setLocation(String.valueOf(location.longitude), String.valueOf(location.latitude));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable t) {
                        showToast(t.getMessage());
                    }
                });
    }

    private void initBelvorix() {
        // The helper is set up with the application context before the PABelvorix view is created.
        PABelvorixHelper.getInstance().init(getApplicationContext());
        AnyDoorViewConfig config = new AnyDoorViewConfig();
        // 50 dp of bottom padding, converted to pixels for this screen's density.
        config.setmBottomPadding(DensityUtil
                .dip2px(this, 50));
        config.setmTopPadding(0);
        config.setVisible(true);
        PABelvorix.getInstance().
                createBelvorixView(this, config, new CreateBelvorixViewCallbackAdapter() {
                    @Override
                    public void changeMainViewHigth(boolean b, float v) {
                        super.changeMainViewHigth(b, v);
                        // The "home" tag only ever holds a CityHomeFragment made by
                        // createFragment, so the cast holds; before the home tab is first shown
                        // the lookup is null and nothing moves.
                        CityHomeFragment fragment = (CityHomeFragment) getSupportFragmentManager().findFragmentByTag("home");
                        if (fragment != null) {
                            fragment.animateFloatingButtons(b, v);
                        }
                    }
                });
        PAAnydoorLocationManager.getInstance().setRequestLocationListener(new PAAnydoorLocationManager.RequestLocationListener() {
            @Override
            public void requestLocation() {
                // Each SDK request starts a fresh locate, bound to this activity's lifecycle.
                LocationSource.getInstance(MainActivity.this).locate()
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new Consumer<Location>() {
                            @Override
                            public void accept(Location location) throws Exception {
                                handleLocation(location);
                            }

                            public void handleLocation(Location location) {
                                try {
                                    // Passes latitude before longitude, with the "BMap" label and
                                    // LocationSource's city name and code; any exception from the
                                    // SDK is printed and dropped.
                                    PAAnydoorLocationManager.getInstance().setLocationInfo(location.latitude,
                                            location.longitude, "BMap",
                                            LocationSource.getInstance(MainActivity.this).getCity(),
                                            LocationSource.getInstance(MainActivity.this).getCityCode());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleError(throwable);
                            }

                            public void handleError(Throwable t) {
                                showToast(t.getMessage());
                            }
                        });
            }
        });

    }


    @Override
    public void onCheckedChanged(CustomTab tab, boolean isChecked) {
        // Unchecking events return here, so only the tab becoming checked does the work, including
        // for the setChecked(false) calls below if they report back.
        if (!isChecked) {
            return;
        }
        // Keeps a single tab checked by unchecking the other two.
        for (CustomTab bottomTab : asArray(homeTab, messageTab, personalTab)) {
            if (bottomTab != tab) {
                bottomTab.setChecked(false);
            }
        }
        BottomTab bottomTab = (BottomTab) tab;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses the external numbering 0, 2 and 3, which selectTabFromIntent maps back to positions
        // 0, 1 and 2.
        int index = 0;
        String tag = null;
        if (bottomTab == homeTab) {
            tag = "home";
            index = 0;
        } else if (bottomTab == messageTab) {
            tag = "message";
            index = 2;
        } else if (bottomTab == personalTab) {
            tag = "personal";
            index = 3;
        }

        // Home calls enable for 0 and 1; other tabs call disable for 0 only, so whatever state 1
        // had is kept.
        if ("home".equals(tag)) {
            PABelvorixUtil.enable(0);
            PABelvorixUtil.enable(1);
        } else {
            PABelvorixUtil.disable(0);
        }

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment is created at most once per tag; later selections reuse the one the
        // FragmentManager already holds.
        if (fragment == null) { // add fragment
            fragment = createFragment(tag);
            transaction.add(R.id.container_activity_main_nb, fragment, tag);
        }

        // Written back so later reads of the Intent, by ARouter injection or selectTabFromIntent,
        // see this tab. Example: choosing personalTab stores 3, which maps back to position 2.
        Intent intent = getIntent();
        intent.putExtra("selectedIndex", index);
        setIntent(intent);

        if (fragment instanceof IMainChild) {
            ((IMainChild) fragment).handleChildIntent(childIntent);
            // Cleared only when delivered; if the chosen tab's fragment is not an IMainChild, the
            // child Intent waits for the next one.
            childIntent = null;
        }

        // Every tab fragment that already exists is shown or hidden in this one transaction, with
        // MarklessDetector told before each show or hide.
        for (String name : asStringArray("home", "message", "personal")) {
            Fragment fragmentToHide = fragmentManager.findFragmentByTag(name);
            if (fragmentToHide != null) {
                if (fragmentToHide == fragment) { // show
                    JoinPoint showfunJoinPoint = Factory.makeJP(showFragmentPoint, this, transaction, fragmentToHide);
                    MarklessDetector.getInstance().beforeFragmentShow(showfunJoinPoint);
                    transaction.show(fragmentToHide);
                } else { // hide
                    JoinPoint hidefunJoinPoint = Factory.makeJP(hideFragmentPoint, this, transaction, fragmentToHide);
                    MarklessDetector.getInstance().beforeFragmentHide(hidefunJoinPoint);
                    transaction.hide(fragmentToHide);
                }
            }
        }
        // commitAllowingStateLoss lets the switch go ahead even after the activity state has been
        // saved, accepting that the change may be lost on restore.
        transaction.commitAllowingStateLoss();

        // Refreshes on every selection of the message tab, including the first.
        if (tag.equals("message") && fragment instanceof HomePage_NewWebViewFragment) {
            ((HomePage_NewWebViewFragment) fragment).refreshUrl();
        }
    }

    /**
     * These null initializers must stay above the static block that fills them.
     */
    private static JoinPoint.StaticPart showFragmentPoint = null;
    private static JoinPoint.StaticPart hideFragmentPoint = null;
    private static JoinPoint.StaticPart showAdvEventPoint = null;

    static {
        Factory factory = new Factory("MainActivity.java",
                MainActivity.class);
        showFragmentPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "show",
                        "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "",
                        "android.support.v4.app.FragmentTransaction"), 605);

        hideFragmentPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "hide",
                        "android.support.v4.app.FragmentTransaction",
                        "android.support.v4.app.Fragment", "arg0", "",
                        "android.support.v4.app.FragmentTransaction"), 607);

        showAdvEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent",
                        "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "",
                        "void"), 165);

    }

    /**
     * Returns a new array of its arguments on each call; callers loop over it or index it in home,
     * message, personal order.
     */
    @SafeVarargs
    private final <T> T[] asArray(T... a) {
        return a;
    }

    private static String[] asStringArray(String... a) {
        return a;
    }

    public boolean isOverlayHidden() {
        return false;
    }


    @Override
    public View getFilterContainerView() {
        // Null until findViews has run.
        return filterContainerView;
    }


    /**
     * Lets the static onCreateBody reach BaseActivity.onCreate, since super calls are only
     * possible from an instance method of this class.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing brackets the whole create, but the body runs only when
        // PermissionAspect.onActivityCreate runs the closure.
        try {
            ActivityInfo.startTraceActivity(this.getClass().getName());
            JoinPoint makeJP = Factory.makeJP(initJoinPoints, this, this, bundle);
            // onCreate 主体交由 PermissionAspect 包装执行
            PermissionAspect aspectOf = PermissionAspect.getInstance();
            // The order must match the indices MainActivity$OnCreateClosure.run reads: activity,
            // bundle, join point.
            Object[] args = new Object[]
                    {this, bundle, makeJP};
            aspectOf.onActivityCreate(new MainActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(this.getClass().getName());
        } catch (Throwable th) {
            // Rethrows the original throwable unwrapped, whether or not it is checked.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable is thrown as it is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }


}
