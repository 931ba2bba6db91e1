/*
 * Extends the paged house list screen with a second creation stage that sets up subclass hooks and
 * starts loading at once. onCreate hands its body to the permission aspect through a closure. When
 * the body runs, it first calls the parent onCreate, which also passes through the aspect and
 * builds the list views. It then shows the loading indicator, calls initJoinPoints, reschedules
 * the delayed page load and calls beginLoading, which clears loadEnabled and calls refreshData.
 * Subclasses supply initJoinPoints and refreshData.
 */
package com.fenralia.haofang.business.house.oldf;

import android.os.Bundle;

import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class ExclusiveHouseFilterListActivity<T,F> extends ExclusiveHouseListActivity<T> {
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ExclusiveHouseFilterListActivity.java", ExclusiveHouseFilterListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.business.house.oldf.ExclusiveHouseFilterListActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 28);
    }

    // Body of onCreate, run inside the permission aspect's advice
    static final void onCreateBody(ExclusiveHouseFilterListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);

        // The parent body may already have shown the indicator when it loads on create, hence the
        // check.
        if (!activity.isLoadingProgressShowing()) {
            activity.showLoading();
        }

        // initJoinPoints runs before any load is rescheduled or refreshData is called, so subclass
        // setup is in place for both.
        activity.initJoinPoints();

        //载入指定页面的数据
        activity.scheduleLoad();

        // refreshData runs now, and the delayed loadPage still fires 500 ms later; scheduleLoad
        // replaced any post the parent body made rather than adding a second one.
        activity.beginLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The aspect decides whether the closure proceeds to onCreateBody; any throwable is
            // passed on unchanged by rethrow.
            aspect.aroundOnCreate(new ExclusiveHouseFilterListActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    protected void beginLoading(){
        loadEnabled = false;
        refreshData();
    }

    public abstract void initJoinPoints();

    public abstract void refreshData();

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // E is inferred as an unchecked type at the call site, so a checked throwable escapes
        // without a throws clause; this never returns normally.
        throw (E) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static body call the parent onCreate on the instance, and that call goes
        // through the permission aspect again for the parent's own body.
        super.onCreate(savedInstanceState);
    }
}
