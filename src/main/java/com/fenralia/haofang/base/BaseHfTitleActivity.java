/*
 * Base for activities with a custom title bar holding a back button, a label and an optional
 * right-hand action. Its onCreate passes a closure to PermissionAspect, and runOnCreate then runs
 * the parent creation, requests the custom title feature, sets the page layout and inflates the
 * title layout. It then binds the three title views, attaching BaseHfTitleActivity$1 and $2 as the
 * back and right click listeners. Subclasses fill in the layout, title text and view setup, and
 * can override onAfterCreate, onBackClicked and onRightClicked.
 */
package com.fenralia.haofang.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseHfTitleActivity extends BaseHfActivity {
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    protected TextView titleLabelView;
    protected TextView rightTextView, backTextView;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("BaseHfTitleActivity.java", BaseHfTitleActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.base.BaseHfTitleActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 69);
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    /**
     * Override to use another title layout; runOnCreate null-checks each title view, so a layout
     * that lacks some of them still works.
     */
    protected int getTitleLayoutId() {
        return R.layout.layout_title_normal;
    }

    protected abstract String getTitleText();

    /**
     * Hook that runs after the title bar is bound and before initViews.
     */
    protected void onAfterCreate() {
    }

    /**
     * onCreate的实际逻辑，由PermissionAspect环绕执行
     */
    static final void runOnCreate(BaseHfTitleActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setTheme(R.style.Hf_Theme_Title);
        // The custom title feature must be requested before setContentView, and setFeatureInt must
        // come after it to inflate the title layout.
        activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        activity.setContentView(activity.getLayoutId());
        activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, activity.getTitleLayoutId());
        // These lookups return null if the chosen title layout lacks the id, which is why each use
        // below is guarded.
        activity.titleLabelView = (TextView) activity.findViewById(R.id.title_pagelabel_tv);
        activity.rightTextView = (TextView) activity.findViewById(R.id.right_tv);
        activity.backTextView = (TextView) activity.findViewById(R.id.title_back_tv);
        if (activity.titleLabelView != null) {
            activity.titleLabelView.setText(activity.getTitleText());
        }
        if (activity.backTextView != null) {
            IconFontUtil.setIconText(activity, activity.backTextView, new int[]{R.string.string_ic_back});
            activity.backTextView.setOnClickListener(new BaseHfTitleActivity$1(activity));
        }
        if (activity.rightTextView != null) {
            // The right view starts hidden; a subclass has to make it visible to use
            // onRightClicked.
            activity.rightTextView.setVisibility(View.GONE);
            activity.rightTextView.setOnClickListener(new BaseHfTitleActivity$2(activity));
        }

        // onAfterCreate runs before initViews, so changes made there to the title views are
        // already in place when initViews runs.
        activity.onAfterCreate();

        activity.initViews();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new BaseHfTitleActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Default back action closes the page.
     */
    protected void onBackClicked() {
        finish();
    }

    protected void onRightClicked() {
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
