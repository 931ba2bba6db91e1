/*
 * Hosts the commute map screen. onCreate does not call the framework directly: it builds a join
 * point and hands a closure to PermissionAspect.checkPermission, and that closure, when run, calls
 * onCreateBody. The body calls the real super.onCreate, reads the intent extras, inflates the
 * layout, finds the filter container and adds one CommuteMapFragment built from those extras.
 * Trace calls bracket onCreate, onPause and onResume. Back presses go to the fragment first and
 * reach the default handling only when the fragment does not consume them.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/commuteMap")
@Instrumented
public class CommuteMapActivity extends BaseActivity {

    /**
     * Built once in the static initializer and reused for every onCreate join point; it stays null
     * until initStaticParts has run.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Intent extras read in onCreateBody and handed to the fragment; null when the intent carries
     * no extras.
     */
    private Bundle extras;

    /**
     * Set in findViews and returned by getFilterContainerView, so it is null before findViews
     * runs.
     */
    private View filterContainerView;

    static {
        initStaticParts();
    }

    // Describes the onCreate execution join point handed to the permission aspect
    private static void initStaticParts() {
        Factory factory = new Factory("CommuteMapActivity.java", CommuteMapActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.commutehouse.mapresult.CommuteMapActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 26);
    }

    // Actual onCreate work, run by the permission aspect through the closure
    static final void onCreateBody(CommuteMapActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Must come first, because the framework onCreate is reached only through superOnCreate;
        // onCreate itself only routes through the aspect.
        activity.superOnCreate(savedInstanceState);
        activity.extras = activity.getIntent().getExtras();
        activity.setContentView(R.layout.activity_map);
        // Runs after setContentView so that findViewById can see the inflated layout.
        activity.findViews();
        // Comes after extras is read because the new fragment is built from extras.
        activity.loadFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The join point carries this as both the executing object and the target, with the
            // bundle as its only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order matters: the closure's run casts state[0], state[1] and state[2] to the
            // activity, the bundle and the join point.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.checkPermission(new CommuteMapActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow is declared to return a RuntimeException so the throw statement compiles,
            // but it throws the original throwable, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        filterContainerView = findViewById(R.id.map_filter_container_view);
    }

    void loadFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Looking the fragment up by tag keeps a fragment restored by the FragmentManager after
        // recreation from being added a second time.
        CommuteMapFragment fragment = (CommuteMapFragment) fm.findFragmentByTag("fragment");
        if (fragment == null) {
            fragment = CommuteMapFragment.newInstance(extras);
            fm.beginTransaction().add(R.id.fl_content, fragment, "fragment").commit();
        }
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
    public View getFilterContainerView() {
        return filterContainerView;
    }

    @Override
    public void onBackPressed() {
        final CommuteMapFragment fragment = (CommuteMapFragment) getSupportFragmentManager().findFragmentByTag("fragment");
        // The fragment gets the first chance; when it returns true it has handled the press and
        // the activity stays open.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach BaseActivity.onCreate, because super calls only work from
     * inside an instance method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
