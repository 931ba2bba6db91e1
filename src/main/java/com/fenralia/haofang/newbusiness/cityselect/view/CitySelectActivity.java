/*
 * Shows a city list in a four-column grid with a letter index bar and buttons for closing or
 * skipping. CitySelectPresenterImpl drives the screen through the CitySelectView callbacks: data,
 * letters, scroll position, network error and finish. onCreate sends all setup through
 * PermissionAspect.checkPermission, which may call onCreateBody through
 * CitySelectActivity$AjcClosure1. onCreateBody lays out the page, finds the views and wires them.
 * The firstInstall and fromLoading fields come from intent extras and choose which button shows
 * and how the page is left.
 */
package com.fenralia.haofang.newbusiness.cityselect.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.cityselect.adapter.CitySelectAdapter;
import com.fenralia.haofang.newbusiness.cityselect.presenter.CitySelectPresenter;
import com.fenralia.haofang.newbusiness.cityselect.presenter.CitySelectPresenterImpl;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.widget.IndexBar;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@NeedPermission(permissions = {Manifest.permission.ACCESS_FINE_LOCATION})
@Route(path = "/view/commonSelectCity")
@Instrumented
public class CitySelectActivity extends BaseActivity implements CitySelectView, IndexBar.OnLetterChangeListener {
    // Set once by the static initializer below and read by every onCreate call to build that
    // call's join point.
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    // When true, updateJumpVisibility shows the skip button and hides the close button; it stays
    // false when the extra is absent.
    @Autowired(name = "FIRSTINSTALL")
    boolean firstInstall;
    /** 为 true 时，选择完成后跳转到首页 */
    @Autowired(name = "fromLoading")
    boolean fromLoading;

    private LinearLayout showLayout;
    TextView closeView;// 关闭按钮
    RecyclerView cityRecyclerView;
    private CitySelectAdapter adapter;
    private GridLayoutManager layoutManager;
    // 自定义字母滑动条
    IndexBar indexBar;

    private CitySelectPresenter presenter;
    private TextView jumpView;
    TextView closeTextView;
    private View noNetworkView;
    // Of the four callbacks, only onArrival acts, so if the main route is lost or interrupted this
    // page stays open.
    private NavigationCallback navigationCallback = new NavigationCallback() {
        @Override
        public void onArrival(Postcard postcard) {
            finish();
        }
        @Override
        public void onFound(Postcard postcard) {

        }

        @Override
        public void onLost(Postcard postcard) {

        }

        @Override
        public void onInterrupt(Postcard postcard) {

        }
    };

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // This runs from the static block, so onCreateJoinPoint is filled before any instance's
        // onCreate can use it.
        Factory factory = new Factory("CitySelectActivity.java", CitySelectActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.cityselect.view.CitySelectActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 66);
    }

    // The real onCreate work. It runs only when PermissionAspect.checkPermission invokes the
    // closure. findViews must come before initViews, because initViews reads jumpView and
    // closeView right away.
    static final void onCreateBody(CitySelectActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so it goes through callSuperOnCreate.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_city_select_new);
        activity.findViews();
        activity.initViews();
    }

    // 由 PermissionAspect 检查定位权限后执行 onCreateBody
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The join point carries this activity as both this and target, with
            // savedInstanceState as its only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The element order must match the indexes that CitySelectActivity$AjcClosure1.run
            // casts: 0 is the activity, 1 is the bundle, 2 is the join point.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.checkPermission(new CitySelectActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // If checkPermission throws, endTraceActivity is skipped and the original throwable
            // propagates unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        showLayout = findViewById(R.id.city_select_llshow);
        closeView = findViewById(R.id.city_list_closetv);
        cityRecyclerView = findViewById(R.id.city_list);
        indexBar = findViewById(R.id.index);
        // closeView and closeTextView use the same id, so both fields hold one view.
        // updateJumpVisibility and setHeaderVisibility therefore toggle the same button.
        closeTextView = findViewById(R.id.city_list_closetv);
        jumpView = findViewById(R.id.city_select_jump);
        noNetworkView = showLayout.findViewById(R.id.no_network_view);
        }

    @SuppressLint("InflateParams")
    void initViews() {
        // The presenter must exist before the adapter, which receives it, and before loadCities.
        presenter = new CitySelectPresenterImpl(this);
        updateJumpVisibility();
        String savedCityName = SpProxy.getCityName(this);
        adapter = new CitySelectAdapter(presenter, savedCityName);


        // The grid has 4 spans per row, and the adapter's getSpanSize decides how many each item
        // takes; for example, a span size of 4 fills a whole row and 1 gives a quarter.
        layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        cityRecyclerView.setLayoutManager(layoutManager);
        cityRecyclerView.setAdapter(adapter);
        // 绑定字母滑动条
        indexBar.setOnLetterChangeListener(this);

        // Loading starts only after the adapter and layoutManager are set, so presenter callbacks
        // such as showCityData or scrollToPosition find both non-null even if they arrive at once.
        loadCities();
        // 设置关闭按钮图标
        IconFontUtil.setIconText(this, closeView, new int[]{R.string.string_ic_delete});
        // 关闭按钮点击事件
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CitySelectActivity.class);
                // When the stored city code id is -1000, the press either falls back to the
                // default city if the presenter has no current city name, or confirms the
                // presenter's current city.
                if (-1000 == (SpProxy.getCityCodeId(CitySelectActivity.this) )) {
                    if (TextUtils.isEmpty(presenter.getCurrentCityName())) {
                        // 选择默认城市
                        presenter.useDefaultCity();
                        presenter.checkPreferences();
                    } else {
                        presenter.confirmCity();
                    }
                }else if (DevUtil.getAppVersionCode(CitySelectActivity.this) != SharedPreferencesHelper.getInstance(CitySelectActivity.this).getInt("versionCode", -100)) {
                    // The default city is applied only when no current city is stored, but
                    // checkPreferences runs in both cases.
                    if(SpProxy.getCurrCity(CitySelectActivity.this) ==null){
                            presenter.useDefaultCity();

                    }
                    presenter.checkPreferences();
                }else {
                    // Unlike finishSelection, this path never calls setResult(RESULT_OK) before
                    // finishing.
                    if (fromLoading){
                        // Once navigation reports back, navigationCallback finishes this page in
                        // its onArrival method.
                        ARouter.getInstance().build("/view/commonMain").navigation(CitySelectActivity.this,navigationCallback);
                    }else {
                        finish();
                    }
                }
            }
        });
        // 跳过按钮，选择默认城市
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CitySelectActivity.class);
                // This uses the same default-city-then-checkPreferences pair as the close button's
                // path when no city is known.
                presenter.useDefaultCity();
                presenter.checkPreferences();
            }
        });
    }

    /** 加载城市数据 */
    void loadCities() {
        presenter.loadCities();
    }

    /** 更新跳过按钮，及关闭按钮的可见性 */
    void updateJumpVisibility() {
        // firstInstall makes exactly one of the two buttons visible: skip when true, close when
        // false.
        jumpView.setVisibility(firstInstall ? View.VISIBLE : View.GONE);
        closeView.setVisibility(firstInstall ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // The presenter hears about resume only after super.onResume has finished.
        presenter.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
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
    public void setHeaderVisibility(int visibility) {
        closeTextView.setVisibility(visibility);
    }

    // 展示城市列表数据
    @Override
    public void showCityData(NewCitySelectEntity.CitySelectBean bean) {
        // A null bean is dropped, so the adapter keeps whatever data it already had.
        if (bean != null) {
            renderCity(bean);
        }
    }

    @Override
    public void showLetters(List<String> letters) {
        indexBar.setLetters(letters);
    }

    /** 在城市列表中，滑动到列表的一个位置 */
    @Override
    public void scrollToPosition(int index) {
        // An offset of 0 puts the item at the top edge of the list instead of just bringing it on
        // screen.
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    public void showNetworkError() {
        // The list and the error view are swapped here, and showCityList swaps them back.
        noNetworkView.setVisibility(View.VISIBLE);
        cityRecyclerView.setVisibility(View.GONE);
        // The listeners are set again on each call, and each setOnClickListener replaces the one
        // before. The retry button only calls loadCities again and leaves the error view showing
        // until the presenter calls showCityList.
        noNetworkView.findViewById(R.id.no_network_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CitySelectActivity.class);
                loadCities();
            }
        });
        noNetworkView.findViewById(R.id.no_network_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CitySelectActivity.class);
                // Opens the system wireless settings screen so the user can turn on a connection.
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showCityList() {
        cityRecyclerView.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.GONE);
    }

    /**
     * 选择完成后，根据fromLoading跳转首页或关闭当前页面
     */
    @Override
    public void finishSelection() {
        // With fromLoading, the page closes through navigationCallback.onArrival only after the
        // main route arrives. Without it, the caller gets RESULT_OK and the page closes at once.
        if (fromLoading ) {
            ARouter.getInstance().build("/view/commonMain").navigation(this,navigationCallback);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    void renderCity(NewCitySelectEntity.CitySelectBean bean) {
        adapter.setCityData(bean);
    }

    @Override
    public void onLetterChange(int index, String selectedCity) {
        // Only the letter string is passed on; the adapter finds the position from it, and the
        // index argument is not used.
        adapter.scrollToLetter(selectedCity);
    }

    // The unchecked cast lets any Throwable, checked or not, be rethrown as is. The return type
    // only lets callers write "throw rethrow(...)".
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
