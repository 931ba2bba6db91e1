/*
 * Activity at route /view/newHousePlayVr that takes a video name, URL and id, sets its layout, and
 * closes itself when the URL is empty. onCreate brackets its work with activity trace calls and
 * builds an AspectJ join point. It then passes a closure over that join point to
 * PermissionAspect.checkPermission, and runOnCreateBody runs when the aspect proceeds through the
 * closure. The static part used for the join point is built in the static initializer, so it
 * exists before any onCreate call.
 */
package com.fenralia.haofang.business.xf;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/newHousePlayVr")
@Instrumented
public class PlayActivity extends BaseActivity {
    /**
     * Describes the onCreate execution once and is shared by every join point made in onCreate.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Filled by the Autowired injector from intent extras of the same name, and null when an extra
     * is missing.
     */
    @Autowired(name = "vodUrl")
    String vodUrl;
    @Autowired(name = "vodName")
    String vodName;
    @Autowired(name = "vodId")
    String vodId;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PlayActivity.java", PlayActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.xf.PlayActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 23);
    }

    // Original onCreate body, run through the permission aspect's closure
    static final void runOnCreateBody(PlayActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so super.onCreate is reached through this
        // instance helper.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(com.fenralia.haofang.R.layout.activity_play);

        // A null or empty URL leaves nothing to play, so the screen closes right after its layout
        // is set.
        if (TextUtils.isEmpty(activity.vodUrl)) {
            activity.finish();
            return ;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.checkPermission(new PlayActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or the body, checked ones included, is rethrown
            // unchanged, and endTraceActivity is then skipped.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable pass a method with no throws clause. The
     * return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
