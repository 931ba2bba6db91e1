/*
 * Hosts one MapFragment in the fl_content container and routes back presses, new intents and
 * activity results to it. onCreate builds a join point and passes a closure to
 * PermissionAspect.checkPermission. That closure runs onCreateBody, which calls the base onCreate,
 * inflates the layout, finds views and attaches the fragment. backIntent, read from the
 * "back_intent" extra, decides where back navigation goes when the fragment does not consume the
 * press. Lifecycle callbacks are wrapped with ActivityInfo trace calls.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.nps.NpsManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/commonMap")
@Instrumented
public class MapActivity extends BaseActivity{

    /**
     * Static description of onCreate's execution, built once in the static initializer and reused
     * for each JoinPoint made in onCreate.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    /**
     * Set by the ARouter injector for this class from the launching intent's "back_intent" extra.
     * When it is null, back press falls back to the default behaviour.
     */
    @Autowired(name = "back_intent")
    Intent backIntent;

    private View filterContainerView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MapActivity.java", MapActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.map.view.MapActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 32);
    }

    // Body of onCreate; run through PermissionAspect by MapActivity$AjcClosure1
    static final void onCreateBody(MapActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot use super, so superOnCreate bridges to the base onCreate; it must
        // run before setContentView.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_map);
        // findViews must follow setContentView so findViewById can locate the filter container.
        activity.findViews();
        activity.showMapFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // Each onCreate makes a fresh JoinPoint carrying this activity and the saved Bundle
            // for the aspect.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // Whether and when the onCreate body runs is decided by checkPermission, which
            // receives the closure linked to the join point.
            aspect.checkPermission(new MapActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow lets a checked throwable from the aspect leave onCreate, which declares
            // none, without wrapping it. The outer throw is never reached because rethrow always
            // throws.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        filterContainerView = findViewById(R.id.map_filter_container_view);
    }

    void showMapFragment() {
        NpsManager.getInstance().setNpsType(4);
        if (backIntent != null && getIntent() != null && getIntent().getExtras() != null) {
            // Gives backIntent the class loader of the launching intent's extras, so Parcelable
            // extras inside backIntent can be unmarshalled with the app's classes.
            backIntent.setExtrasClassLoader(getIntent().getExtras().getClassLoader());
        }
        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment already in the container, for example one restored after recreation,
        // so it is not added twice. Only a newly made fragment gets the intent and the mode 1
        // argument.
        MapFragment mapFragment = (MapFragment) fm.findFragmentById(R.id.fl_content);
        if (null == mapFragment) {
            mapFragment = new MapFragment();
            mapFragment.handleChildIntent(getIntent());
            Bundle arguments = new Bundle();
            arguments.putInt("mode", 1);
            mapFragment.setArguments(arguments);
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fl_content, mapFragment);
            ft.commit();
        }
        // Raises the content container above its siblings whether or not a new fragment was added.
        findViewById(R.id.fl_content).bringToFront();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Turns off the transition animation, then stores the new intent so later getIntent calls
        // see it before it is forwarded to the fragment.
        overridePendingTransition(0, 0);
        setIntent(intent);
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (mapFragment != null) {
            mapFragment.handleChildIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The fragment is asked first, and a true return consumes the press.
        if (mapFragment != null && mapFragment.onBackPressed()) {
            return;
        }

        if (null != backIntent) {
            // The copy leaves backIntent untouched. CLEAR_TOP finishes the activities above an
            // existing instance of the target in the task.
            startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // On one specific Build.PRODUCT value the same intent is started a second time.
            if (Build.PRODUCT.equals("meizu_mx4")) {
                startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Only results with resultCode 7 reach the fragment; all others stop after the base
        // handling.
        if(null != mapFragment && resultCode == 7){
            mapFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public View getFilterContainerView() {
        return filterContainerView;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach the base onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
