/*
 * Screen where the user picks buy or rent as their house preference. A tap on either option saves
 * the choice for the city code id kept by SpProxy. On success it records the version code and a
 * flag, opens main on its first tab, and finishes on arrival. On failure it shows a no-network
 * toast and stays open, so the user can tap again. Back must be pressed twice within two seconds
 * to close the screen and end the process. onCreate runs its body through PermissionAspect using
 * GuideSelectActivity$AjcClosure1.
 */
package com.fenralia.haofang.newbusiness.guideselect.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.model.HousePreferenceModelImpl;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;
import com.uber.autodispose.FlowableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
@Route(path = "/view/commonGuideSelect")
public class GuideSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in the static block; every onCreate call turns it into a runtime join point for
     * the aspect.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private LinearLayout buyOption;
    private LinearLayout rentOption;
    private TextView buyIcon;
    private TextView rentIcon;
    /**
     * volatile because the Timer's own thread clears it while onBackPressed reads and sets it on
     * the main thread.
     */
    private volatile boolean backPressedOnce = false;
    /**
     * Assigned at the end of initViews. choosePreference relies on it being set.
     */
    HousePreferenceContract.HousePreferenceModel housePreferenceModel;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GuideSelectActivity.java", GuideSelectActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.guideselect.view.GuideSelectActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 44);
    }

    /**
     * The parent's onCreate runs first through callSuperOnCreate. The layout must be set before
     * initViews, because initViews looks up its views by id.
     */
    static final void onCreateBody(GuideSelectActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_guide_select);
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            // The order must match the casts in GuideSelectActivity$AjcClosure1.run: activity,
            // then bundle, then join point.
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.onActivityCreate(new GuideSelectActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    void initViews() {
        buyOption = (LinearLayout) findViewById(R.id.ll_guide_select_choose01);
        rentOption = (LinearLayout) findViewById(R.id.ll_guide_select_choose02);
        buyIcon = (TextView) findViewById(R.id.tv_guide_select_choose_icon_buy);
        rentIcon = (TextView) findViewById(R.id.tv_guide_select_choose_icon_rent);
        buyIcon.setText(R.string.string_icon_guide_buy);
        rentIcon.setText(R.string.string_icon_guide_rent);

        // Both options share this activity as listener. onClick maps the buy option to "1" and the
        // rent option to "2".
        buyOption.setOnClickListener(this);
        rentOption.setOnClickListener(this);

        housePreferenceModel = new HousePreferenceModelImpl();
    }

    /**
     * The preference string is saved as currentPreference with modifyType "2", keyed by the city
     * code id that SpProxy returns at call time.
     */
    public void choosePreference(String preference) {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPreference", preference);
        params.put("modifyType", "2");
        ((FlowableSubscribeProxy) housePreferenceModel.saveHousePreference(SpProxy.getCityCodeId(this), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle()))
                .subscribe(new GeneralSubscriber<GeneralEntity<BaseBean>>() {
                    @Override
                    public void handleServerSuccess(GeneralEntity<BaseBean> data) {
                        goToMain();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String message) {
                        super.handleDefaultFailure(throwable, message);
                        GuideSelectActivity.this.showToast(R.string.no_network_now);
                    }
                });
    }

    /**
     * Records the version code and the "show_recommend_count" flag before opening main on its
     * first tab. The callback's onArrival closes this screen.
     */
    public void goToMain() {
        SharedPreferencesHelper.getInstance(this).putInt2("versionCode", DevUtil.getAppVersionCode(this));
        SharedPreferencesHelper.getInstance(this).putBoolean2("show_recommend_count", true);

        ARouter.getInstance().build("/view/commonMain")
                .withInt("selectedIndex", 0)
                .withString("from", "/view/commonGuideSelect")
                .navigation(this, new NavigationCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }

                    @Override
                    public void onFound(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {

                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });
    }

    /**
     * Called by GuideSelectPresenterImpl: 1 when renting can be chosen in this city, 0 when not, so
     * the rent option is shown only for 1.
     */
    public void showState(int state) {
        rentOption.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by GuideSelectPresenterImpl once the preference is saved; goes on to main as
     * choosePreference does.
     */
    public void onPreferenceSaved() {
        goToMain();
    }

    /**
     * 两次后退键退出程序
     */
    @Override
    public void onBackPressed() {
        // The first press shows a toast and sets the flag. A new Timer clears the flag after 2000
        // ms and then cancels itself, which ends the timer's thread. A second press inside that
        // window finishes the activity and calls System.exit(0), which ends the whole process, not
        // just this screen.
        if (!backPressedOnce) {
            showToast(getString(R.string.press_twice_to_exit));
            backPressedOnce = true;

            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    backPressedOnce = false;
                    timer.cancel();
                }
            };
            timer.schedule(task, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_guide_select_choose01:
                choosePreference("1");
                break;
            case R.id.ll_guide_select_choose02:
                choosePreference("2");
                break;
        }
    }

    /**
     * The unchecked cast is erased, so the original throwable leaves unwrapped. The return type
     * lets onCreate write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exists only so the static onCreateBody can reach the parent's onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
