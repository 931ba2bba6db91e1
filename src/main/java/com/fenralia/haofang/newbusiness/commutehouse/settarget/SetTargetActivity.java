/*
 * Hosts the commute target screen, reached by its route path, in a single fragment container.
 * onCreate wraps its work in ActivityInfo trace calls and hands performOnCreate to the aspect as a
 * closure. performOnCreate runs the super onCreate, sets the layout, then reuses or adds the
 * tagged SetTargetFragment. A successful commute-search result is forwarded to that fragment.
 */
package com.fenralia.haofang.newbusiness.commutehouse.settarget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.RouterPath;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/commuteHouse")
@Instrumented
public class SetTargetActivity extends BaseActivity {

    /**
     * Describes the execution of onCreate. It is built once in the static initializer and passed
     * to makeJP on every onCreate call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private SetTargetFragment fragment;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SetTargetActivity.java", SetTargetActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.commutehouse.settarget.SetTargetActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 25);
    }

    static final void performOnCreate(SetTargetActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The static body reaches super.onCreate through this instance helper, because a static
        // method cannot call super directly.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_empty);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the tagged fragment, so
        // looking it up by tag avoids adding a second copy.
        activity.fragment = (SetTargetFragment) fragmentManager.findFragmentByTag("setTarget");
        if (activity.fragment == null) {
            activity.fragment = SetTargetFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.fl_container, activity.fragment, "setTarget").commit();
        }
    }

    // The body runs through PermissionAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order must match the casts in PerformOnCreateClosure.run: activity, bundle, join
            // point.
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.aroundExecution(new PerformOnCreateClosure(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Any throwable, including a checked one, leaves onCreate unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a chosen address is forwarded. By then onCreate has set the fragment.
        if (requestCode == RouterPath.REQUEST_CODE_COMMUTE_SEARCH && resultCode == RouterPath.RESULT_COMMUTE_SEARCH_SUCCESS) {
            fragment.onAddressSelected(data);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
