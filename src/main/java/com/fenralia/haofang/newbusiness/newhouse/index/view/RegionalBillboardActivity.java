/*
 * Hosts the regional ranking page, opened through its route path with an optional area_id extra.
 * onCreate wraps the real setup, onCreateBody, in a closure that it hands to
 * PermissionAspect.aroundOnCreate. The setup inflates the layout, wires the back button, hides the
 * embedded RegionalListFragment and asks a RegionalBillboardPresenter to load the ranking for the
 * stored city and areaId. The presenter answers through the view methods: showBlockRank either
 * reveals the fragment with the three stat lists or shows the empty view. Each fragment hide or
 * show call is preceded by a MarklessDetector callback that receives a join point built from the
 * static parts.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.index.BlockRank;
import com.fenralia.haofang.api.entity.xf.index.billboard.RegionalBillboardStatsBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.newhouse.index.contract.RegionalBillboardContract;
import com.fenralia.haofang.newbusiness.newhouse.index.presenter.RegionalBillboardPresenter;
import com.fenralia.haofang.newbusiness.newhouse.index.view.fragment.RegionalListFragment;
import com.fenralia.haofang.statics.MarklessDetector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * description:区域榜单页
 */
@Route(path = "/view/newHouseIndexRegionalBillBoard")
@Instrumented
public class RegionalBillboardActivity extends BaseActivity implements RegionalBillboardContract.IRegionalBillboardView {

    /**
     * Static descriptions of the hide call, the onCreate execution and the show call. They are
     * null until initJoinPoints runs in the static initializer, which happens before any
     * Factory.makeJP call below can use them.
     */
    private static JoinPoint.StaticPart hideCallPart = null;
    private static JoinPoint.StaticPart onCreateExecutionPart = null;
    private static JoinPoint.StaticPart showCallPart = null;

    /**
     * Area to rank, passed as is to loadBlockRank. It stays -1 unless the "area_id" extra is
     * injected.
     */
    @Autowired(name = "area_id")
    int areaId = -1;

    private TextView pageLabelView;
    private TextView backView;

    private RegionalListFragment listFragment;
    private RegionalBillboardPresenter presenter;

    static {
        initJoinPoints();
    }

    // Static parts of the AspectJ join points woven into onCreate and the fragment hide/show calls
    private static void initJoinPoints() {
        Factory factory = new Factory("RegionalBillboardActivity.java", RegionalBillboardActivity.class);
        hideCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "hide", "android.support.v4.app.FragmentTransaction",
                "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 49);
        onCreateExecutionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                "com.fenralia.haofang.newbusiness.newhouse.index.view.RegionalBillboardActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 34);
        showCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "show", "android.support.v4.app.FragmentTransaction",
                "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 75);
    }

    /**
     * Performs the page setup on behalf of onCreate. Because it is static and takes the activity
     * as a parameter, super.onCreate has to go through callSuperOnCreate. It must run first so the
     * content view exists before the findViewById calls.
     */
    static final void onCreateBody(final RegionalBillboardActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_regional_billboard);

        //隐藏页面右上角字体
        View rightTv = activity.findViewById(R.id.right_tv);
        rightTv.setVisibility(View.INVISIBLE);

        //初始化页面标题
        activity.pageLabelView = (TextView) activity.findViewById(R.id.title_pagelabel_tv);

        //初始化返回按钮
        activity.backView = (TextView) activity.findViewById(R.id.title_back_tv);
        // The back button is wired only when the layout provides it; a click logs the event to
        // CrashTrail and closes the page.
        if (activity.backView != null) {
            IconFontUtil.setIconText(activity, activity.backView, R.string.string_ic_back);
            activity.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RegionalBillboardActivity.class);
                    activity.finish();
                }
            });
        }

        //初始化列表fragment
        activity.listFragment = (RegionalListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.regional_list_fragment);
        // The list stays hidden until showBlockRank has data. The detector is told before the
        // hide, through a join point naming this transaction and fragment.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        RegionalListFragment fragment = activity.listFragment;
        JoinPoint hidePoint = Factory.makeJP(hideCallPart, activity, transaction, fragment);
        MarklessDetector.aspectOf().beforeFragmentHide(hidePoint);
        transaction.hide(fragment).commit();

        Bundle intent = activity.getIntent().getExtras();
        // The request pairs the city id read through SpProxy with the injected areaId.
        int curCityId = SpProxy.getCityCodeId(activity);
        activity.presenter = new RegionalBillboardPresenter(activity);
        activity.presenter.loadBlockRank(curCityId, activity.areaId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Tracing brackets the wrapped setup. If the setup throws, the end call is skipped.
            ActivityInfo.startTraceActivity(getClass().getName());
            // The setup in onCreateBody runs only when the closure built from this activity, the
            // bundle and this join point is run by aroundOnCreate.
            JoinPoint point = Factory.makeJP(onCreateExecutionPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, point};
            aspect.aroundOnCreate(new RegionalBillboardActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown unchanged, so onCreate needs no
            // throws clause.
            throw rethrow(throwable);
        }
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    @Override
    public void closeLoading() {
        closeLoadingProgress();
    }

    @Override
    public void showBlockRank(BlockRank bean) {
        // An empty title keeps whatever the page label already shows.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            pageLabelView.setText(bean.getTitle());
        }
        // With no fragment or no stats, the scroll container is hidden and the empty text is shown
        // instead.
        if (listFragment == null || bean.getRegionalBillboardStats() == null) {
            findViewById(R.id.show_sv).setVisibility(View.GONE);
            findViewById(R.id.empty_tv).setVisibility(View.VISIBLE);
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            RegionalListFragment fragment = listFragment;
            JoinPoint showPoint = Factory.makeJP(showCallPart, this, transaction, fragment);
            MarklessDetector.aspectOf().beforeFragmentShow(showPoint);
            // commitAllowingStateLoss lets the show go through even when the result arrives after
            // the activity's state was saved, a case where commit would throw.
            transaction.show(fragment).commitAllowingStateLoss();
            RegionalBillboardStatsBean regionalBillboardStatsBean = new RegionalBillboardStatsBean(
                    bean.getRegionalBillboardStats().getAveragePriceAspect(),
                    bean.getRegionalBillboardStats().getHousingUnitAspect(),
                    bean.getRegionalBillboardStats().getPriceIncreasingAspect());
            listFragment.bindStats(regionalBillboardStatsBean);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the throwable passes through
        // unchecked. The RuntimeException return type only exists so callers can write throw
        // rethrow(...).
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody a way to reach BaseActivity.onCreate, which can only be called
     * through super from an instance method.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
