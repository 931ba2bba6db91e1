/*
 * Activity that receives a share result and hands it off at once. onCreate builds a join point and
 * gives PermissionAspect.onActivityCreate a closure; when the aspect proceeds, the closure calls
 * handleCreate, which runs Activity.onCreate, passes the launching intent to
 * SnsShareUtil.onNewIntent and finishes. onNewIntent does the same for an instance that is already
 * running. The lifecycle overrides bracket each super call with Bonree ActivityInfo reports. The
 * static part for onCreate is set in the static initializer, so it exists before any instance is
 * created.
 */
package com.fenralia.haofang.sns.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.sns.SnsShareUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class Share2WeiboDelegateActivity extends Activity {

    /**
     * Descriptor of the onCreate execution join point. It is filled once by initJoinPoints and
     * read by Factory.makeJP on each onCreate.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initJoinPoints();
    }

    static final void handleCreate(Share2WeiboDelegateActivity share2WeiboDelegateActivity, Bundle savedInstanceState, JoinPoint thisJoinPoint) {

        // Activity.onCreate is reached only through this call, because the override never calls
        // super directly; if it were skipped, the platform would throw SuperNotCalledException.
        share2WeiboDelegateActivity.superOnCreate(savedInstanceState);


        SnsShareUtil.onNewIntent(share2WeiboDelegateActivity.getIntent());
        // Finishing right after the hand-off keeps the activity from staying on screen.
        share2WeiboDelegateActivity.finish();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("Share2WeiboDelegateActivity.java", Share2WeiboDelegateActivity.class);
        // The signature describes onCreate(Bundle savedInstanceState) returning void, so an aspect
        // that inspects the join point sees onCreate rather than handleCreate.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.sns.ui.Share2WeiboDelegateActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 18);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // An already running instance gets the new intent here instead of through onCreate, and it
        // is handed off and finished the same way.
        super.onNewIntent(intent);
        SnsShareUtil.onNewIntent(intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Reported after super.finish, under the full class name.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // The resume trace starts before super.onResume and ends after it, so it covers the
        // framework call.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
           // The trace brackets the whole aspect call, including any call the aspect makes into
           // the closure and handleCreate.
           com.bonree.agent.android.harvest.ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            // The array order (this, bundle, join point) must match the indexes read in
            // Share2WeiboDelegateActivity$OnCreateClosure.run.
            PermissionAspect.getInstance().onActivityCreate(new Share2WeiboDelegateActivity$OnCreateClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
           com.bonree.agent.android.harvest.ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable th) {
            // Any throwable, checked or not, passes on unchanged through rethrow. In that case
            // endTraceActivity is not reached.
            throw rethrow(th);
        }
    }

    // Lets a checked throwable from the aspect pass without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Gives the static around body access to Activity.onCreate.
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
