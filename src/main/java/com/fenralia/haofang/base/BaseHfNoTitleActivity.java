/*
 * Base for activities without a title bar, whose subclasses supply a layout id and a view setup
 * hook. Its onCreate, like the parent's, hands a closure to PermissionAspect, which runs
 * runOnCreate. runOnCreate first runs the parent's creation through superOnCreate, then applies
 * the no-title theme and window feature, sets the subclass layout and calls initViews.
 */
package com.fenralia.haofang.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.fenralia.haofang.R;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseHfNoTitleActivity extends BaseHfActivity {
    /**
     * This class's own join point descriptor, separate from the one in BaseHfActivity, so the
     * aspect sees a distinct execution for this level.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("BaseHfNoTitleActivity.java", BaseHfNoTitleActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.base.BaseHfNoTitleActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 18);
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    /**
     * onCreate的实际逻辑，由PermissionAspect环绕执行
     */
    static final void runOnCreate(BaseHfNoTitleActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Runs BaseHfActivity.onCreate, itself wrapped by the aspect, before any of this class's
        // setup.
        activity.superOnCreate(savedInstanceState);
        activity.setTheme(R.style.Hf_Theme_NoTitle);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.setContentView(activity.getLayoutId());
        // Subclasses can rely on the layout being set when initViews runs.
        activity.initViews();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Same pattern as the parent: the aspect runs runOnCreate through the closure, and any
        // Throwable is rethrown unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new BaseHfNoTitleActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
