/*
 * Shows the commute result list of rental houses and links to the commute map screen. onCreate
 * passes its body, through a closure, to PermissionAspect.aroundActivityCreate; that body sets the
 * layout, runs findViews and then loadResultFragment. loadResultFragment builds the commute
 * parameters (city, coordinates, type, time) and a list-parameter builder, taken from
 * extraCondition or from the price bounds, and gives both to a RentHouseListFragment. When the map
 * icon is tapped, openMap posts a statistics event, sends the same values and the fragment's
 * current filter to "/view/commuteMap", and finishes this screen once that screen arrives.
 */
package com.fenralia.haofang.newbusiness.commutehouse.listresult;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.CommuteParamsBuilder;
import com.fenralia.haofang.newbusiness.commutehouse.util.CommuteUtil;
import com.fenralia.haofang.newbusiness.renthouse.houselist.view.RentHouseListFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/commuteList")
@Instrumented
public class CommuteListActivity extends BaseActivity
        implements View.OnClickListener, StatEventKeyConfig.StatCommuteInterface {
    /**
     * Built once by initJoinPoints in the static block. onCreateJoinPoint describes running
     * onCreate, and onEventJoinPoint describes the call to HaofangStatisProxy.onEvent in openMap.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onEventJoinPoint = null;

    /**
     * These keys match the ones openMap sends to the map screen, so the list and the map screens
     * exchange the same set of values.
     */
    @Autowired(name = "address")
    String address;
    @Autowired(name = "latitude")
    double latitude = 0;
    @Autowired(name = "longitude")
    double longitude = 0;
    @Autowired(name = "type")
    int type = 0;
    @Autowired(name = "time")
    int time = 0;
    @Autowired(name = "min_price")
    int minPrice = 0;
    @Autowired(name = "max_price")
    int maxPrice = 0;
    /**
     * When not null, this map alone builds the list filter, and minPrice and maxPrice are not
     * applied to it.
     */
    @Autowired(name = "extra_condition")
    Map<String, String> extraCondition;

    private RentHouseListFragment listFragment;
    private TextView titleView;
    private View filterContainerView;

    /**
     * Set in loadResultFragment and given to the list fragment along with the list-parameter
     * builder.
     */
    private CommuteParamsBuilder paramsBuilder;

    static {
        initJoinPoints();
    }

    public CommuteListActivity() {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The create body runs only if the aspect calls the closure. Any throwable from the aspect
        // is thrown again unchecked through rethrow.
        try {
            ActivityInfo.startTraceActivity(this.getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order here (activity, bundle, join point) must match the casts in
            // CommuteListActivity$AjcClosure1.run.
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.aroundActivityCreate(new CommuteListActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(this.getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        // titleView must be found here before loadResultFragment sets its text. Both the back view
        // and the map icon send their clicks to onClick.
        super.findViews();
        filterContainerView = findViewById(R.id.commute_list_filter_container_view);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_icon_map).setOnClickListener(this);
    }

    /**
     * load List fragment
     */
    void loadResultFragment() {
        paramsBuilder = new CommuteParamsBuilder(SpProxy.getCityCodeId(this), latitude, longitude, type, time);
        RentHouseListParamBuilder listParamBuilder;
        // With no extra condition, the price bounds are applied one at a time. For example, a
        // minPrice of 0 and a maxPrice of 8000 set only the max price of 8000.
        if (extraCondition != null) {
            listParamBuilder = new RentHouseListParamBuilder(extraCondition);
        } else {
            listParamBuilder = new RentHouseListParamBuilder();
            // A maxPrice of 10500 or more is not set on the builder.
            if (maxPrice < 10500) {
                listParamBuilder.setMaxPrice(maxPrice);
            }
            // A minPrice of zero or below is not set on the builder.
            if (minPrice > 0) {
                listParamBuilder.setMinPrice(minPrice);
            }
        }
        // The title combines the mode name derived from type with the time value.
        titleView.setText(getString(R.string.commute_title, CommuteUtil.getModeName(type), time));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // If the activity is recreated, the fragment tagged "fragment" may still be attached. It
        // is reused, and the builders made above are then not passed to it, so the tag must stay
        // the same in both calls.
        listFragment = (RentHouseListFragment) fragmentManager.findFragmentByTag("fragment");
        if (listFragment == null) {
            listFragment = RentHouseListFragment.newCommuteInstance(false, false, listParamBuilder,
                    paramsBuilder, 2, address);
            fragmentManager.beginTransaction().replace(R.id.fl_container, listFragment, "fragment").commit();
        }
    }

    @Override
    public View getFilterContainerView() {
        return filterContainerView;
    }

    @Override
    public void onClick(View view) {
        // The click is recorded before it is handled.
        CrashTrail.getInstance().onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_icon_map:
                //打开地图找房界面
                openMap();
                break;
        }
    }

    private void openMap() {
        String[] extraKVs = new String[0];
        // The detector gets the join point before the event is posted, with an empty array of
        // extra values.
        JoinPoint joinPoint = Factory.makeJP(onEventJoinPoint, this, null, "PA:CLICK_TQZF_DT", extraKVs);
        MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
        HaofangStatisProxy.onEvent("PA:CLICK_TQZF_DT", extraKVs);
        TreeMap<String, String> treeMap = null;
        // The fragment supplies its current filter builder. If it returns null, extra_condition is
        // sent as null.
        RentHouseListParamBuilder builder = listFragment.tryLazyLoad();
        if (builder != null) {
            treeMap = (TreeMap<String, String>) builder.build();
        }
        // Sends the same keys the autowired fields use. onArrival finishes this activity, so only
        // the map screen stays open.
        ARouter.getInstance().build("/view/commuteMap")
                .withString("address", address)
                .withDouble("latitude", latitude)
                .withDouble("longitude", longitude)
                .withInt("type", type)
                .withInt("time", time)
                .withInt("min_price", minPrice)
                .withInt("max_price", maxPrice)
                .withSerializable("extra_condition", treeMap)
                .navigation(CommuteListActivity.this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    private static void initJoinPoints() {
        // Runs from the static initializer, so both join point parts exist before onCreate or
        // openMap can use them.
        Factory factory = new Factory("CommuteListActivity.java", CommuteListActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.commutehouse.listresult.CommuteListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 64);
        onEventJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 133);
    }

    /**
     * Original onCreate body, run through the permission aspect.
     */
    static final void onActivityCreate_aroundBody0(CommuteListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // super.onCreate must run first. findViews must run before loadResultFragment, which reads
        // titleView.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_commute_list);
        activity.findViews();
        activity.loadResultFragment();
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked, so the original throwable, checked or
        // not, leaves unchanged. Returning RuntimeException lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static create body call the superclass onCreate on a given activity instance.
        super.onCreate(savedInstanceState);
    }
}
