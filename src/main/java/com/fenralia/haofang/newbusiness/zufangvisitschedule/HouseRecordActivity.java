/*
 * Hosts the rented-house visit record screen. onCreate hands PermissionAspect a closure; when the
 * aspect runs that closure, runOnCreate sets the layout, puts a ZufangVisitScheduleFragment into
 * the container and hooks up the back button. ActivityInfo tracing brackets the aspect call.
 * onClick closes the activity when the back view is tapped. The join point's static part is built
 * in the static initializer, so it is ready before any onCreate can use it.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能介绍：看房记录Activity
 */
@Route(path = "/view/rentHouseHouseRecord")
@Instrumented
public class HouseRecordActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The screen's content is built only when PermissionAspect runs this closure, because
            // runOnCreate is called only from the closure's run method.
            PermissionAspect.getInstance().onActivityCreate(new HouseRecordActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Lets checked throwables from the aspect leave onCreate unwrapped, even though
            // onCreate declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static initializers run in textual order, so this null is assigned before the static block
     * below calls initJoinPoints. Moving that block above this field would reset the value to
     * null.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * super.onCreate must run first. The layout must be set before the fragment transaction and
     * findViewById, or fl_container and the back view would not be found.
     */
    static final void runOnCreate(HouseRecordActivity proxy, Bundle savedInstanceState, JoinPoint joinPoint) {
        proxy.superOnCreate(savedInstanceState);
        proxy.setContentView(R.layout.activity_visit_schedule_tab);
        // replace swaps out any fragment already in fl_container rather than stacking a second
        // one.
        proxy.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, ZufangVisitScheduleFragment.newInstance()).commit();

        proxy.findViewById(R.id.ifv_visit_schedule_back).setOnClickListener(proxy);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to CrashTrail before handling it.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.ifv_visit_schedule_back) {
            finish();
        }
    }

    // Rethrows any throwable unchecked, so the around advice may propagate it unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static runOnCreate reach BaseActivity.onCreate directly. Calling proxy.onCreate
     * there would enter the aspect path again.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HouseRecordActivity.java", HouseRecordActivity.class);
        // Describes the execution of onCreate(Bundle), which onCreate passes to Factory.makeJP on
        // each call.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.zufangvisitschedule.HouseRecordActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 24);
    }
}
