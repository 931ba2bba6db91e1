/*
 * A pass-through activity that turns an incoming intent's data URI into an ARouter navigation and
 * then closes itself. onCreate does not run its body directly: it builds a JoinPoint and passes a
 * closure to PermissionAspect.checkPermission, and that closure runs routeOnCreate. The other
 * lifecycle methods bracket the framework calls with ActivityInfo tracing calls.
 */
package com.fenralia.haofang.core.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class RouterBridgeActivity extends Activity {

    /**
     * Built once in the static initializer, because every onCreate call needs it to build its
     * JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("RouterBridgeActivity.java", RouterBridgeActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.core.router.RouterBridgeActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 24);
    }

    // Body of onCreate, run by the around advice of PermissionAspect.
    static final void routeOnCreate(final RouterBridgeActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        // Before ApiInit is ready, the incoming URI is ignored and the user is sent to the home
        // tab.
        if (ApiInit.HAS_INIT) {
            Uri data = activity.getIntent().getData();
            if (data != null) {
                // The activity finishes whether the route is found or lost, so it never stays on
                // screen.
                ARouter.getInstance().build(data).navigation(activity, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        activity.finish();
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        activity.finish();
                    }
                });
            } else {
                // With no data URI there is nothing to route, so the activity just closes.
                activity.finish();
            }
        } else {
            // Only onArrival is overridden here, so the activity finishes only when the home tab
            // is reached.
            ARouter.getInstance().build("/view/homeTabView").navigation(activity, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    activity.finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The JoinPoint records this activity as both this and target, with savedInstanceState
            // as the only argument.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // The closure carries the state array, so checkPermission decides whether
            // routeOnCreate runs.
            aspect.checkPermission(new RouterBridgeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // checkPermission can throw any Throwable, and sneakyThrow lets it pass out of
            // onCreate unchanged, even though onCreate declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The finish is recorded only after the framework has finished the activity.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume trace begins before super.onResume and ends after it, so it covers the
        // framework's resume work.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static routeOnCreate reach Activity.onCreate, which it cannot call through super
     * itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
