/*
 * Shows a commute route on a Baidu MapView, opened through ARouter at "/view/commuteRouteDetail"
 * with the route type, start and end locations and addresses injected into the @Autowired fields.
 * onCreate does not run its body directly. It builds a join point and hands a
 * RouteDetailActivity$AjcClosure1 to PermissionAspect's around advice, which calls onCreateBody.
 * That body inflates the layout, finds the map and calls initFragment, which connects a
 * RouteDetailFragment to a RouteDetailPresenter and starts the search. The remaining lifecycle
 * methods pass their calls on to the MapView and the presenter.
 */
package com.fenralia.haofang.newbusiness.commutehouse.routedetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.MapView;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.map.bean.Location;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/commuteRouteDetail")
@Instrumented
public class RouteDetailActivity extends BaseActivity {

    private static JoinPoint.StaticPart onCreateStaticPart = null;

    private MapView mapView;

    private RouteDetailPresenter presenter;

    @Autowired(name = "type")
    int routeType;

    @Autowired(name = "start")
    Location startLocation;

    @Autowired(name = "end")
    Location endLocation;

    @Autowired(name = "from")
    String fromAddress;

    @Autowired(name = "to")
    String toAddress;

    static {
        // Built once when the class loads, so the static part exists before any onCreate makes a
        // join point from it.
        initStaticParts();
    }

    // Join point of onCreate, which runs through PermissionAspect
    private static void initStaticParts() {
        Factory factory = new Factory("RouteDetailActivity.java", RouteDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.commutehouse.routedetail.RouteDetailActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 39);
    }

    /**
     * Static so the closure can call it with the activity as an argument. It reaches
     * super.onCreate through superOnCreate, which must run before setContentView.
     */
    static final void onCreateBody(RouteDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_map_communite);
        activity.mapView = (MapView) activity.findViewById(R.id.baidu_map_view);
        activity.initFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The order of this array must match the indexes the closure reads back.
            aspect.around(new RouteDetailActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Rethrows any throwable from the advice unchanged, checked ones included, since
            // onCreate cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    void initFragment() {
        mapView.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager may already hold the fragment under "routeDetail",
        // so a new one is created and committed only when none is found.
        RouteDetailFragment detailFragment = (RouteDetailFragment) fm.findFragmentByTag("routeDetail");
        if (detailFragment == null) {
            detailFragment = RouteDetailFragment.newInstance(routeType, startLocation, endLocation, fromAddress, toAddress);
            fm.beginTransaction().replace(R.id.fl_content, detailFragment, "routeDetail").commit();
        }
        // A new presenter is made on every call and given to the fragment, old or new, together
        // with the map before initSearch runs.
        presenter = new RouteDetailPresenter(detailFragment);
        detailFragment.setMapView(mapView);
        detailFragment.setPresenter(presenter);
        presenter.initSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView must receive the activity's destroy, pause and resume calls; here both the
        // map and the presenter are released.
        mapView.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        mapView.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
