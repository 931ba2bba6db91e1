/*
 * Shows a filtered list of new houses inside a NewHouseListFragment and links it to the search
 * page and the map page. onCreate hands its real body to PermissionAspect through a closure, and
 * that body lays out the screen and calls refreshList. refreshList builds or reuses the filter
 * builder, merges any reserved parameters into it and passes it to the fragment; onNewIntent runs
 * it again. Going to the map sends two builders under the same extra names the injected fields are
 * read from. Back navigation goes to backIntent when it resolves inside this app.
 */
package com.fenralia.haofang.newbusiness.newhouse.list.view;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.main.newhome.widget.FloatingButton;
import com.fenralia.haofang.newbusiness.map.view.MapActivity;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/newHouseList")
@Instrumented
public class NewHouseListActivity extends BaseActivity implements View.OnClickListener, StatEventKeyConfig.StatNewHouseDetailInterface {

    /**
     * Created once in the static block and used to build a join point on every onCreate, search
     * click or map click.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart searchEventJoinPoint = null;
    private static JoinPoint.StaticPart mapEventJoinPoint = null;

    /**
     * Current filter state; stays null when no serialized builder was injected, until
     * initParamBuilder builds one from the simpler extras.
     */
    @Autowired(name = "search_param")
    NewHouseListParamBuilder paramBuilder;

    /**
     * When non-null, it is merged into paramBuilder by mergeParams on every refreshList call.
     */
    @Autowired(name = "reservedParams")
    NewHouseListParamBuilder reservedBuilder = null;
    @Autowired(name = "back_intent")
    Intent backIntent;
    @Autowired(name = "_keyWord")
    String keyWord;

    /**
     * -1 means the extra was not given, so initParamBuilder skips the setter; minPrice, maxPrice
     * and subwayLineId use the same sentinel.
     */
    @Autowired(name = "_regionId")
    int regionId = -1;
    @Autowired(name = "_minPrice")
    int minPrice = -1;
    @Autowired(name = "_maxPrice")
    int maxPrice = -1;
    @Autowired(name = "_houseType")
    String houseType;
    @Autowired(name = "_subwayLineId")
    int subwayLineId = -1;
    @Autowired(name = "_subwayLineStationIds")
    String subwayLineStationIds;
    @Autowired(name = "_layoutType")
    String layoutType;
    @Autowired(name = "_saleState")
    String saleState;

    //判断 Map模式是 从首页 进入列表的 ?
    @Autowired(name = "one_level_xf_esf_zf_page_jumplocation")
    String jumpLocation;

    /**
     * Created by the first refreshList call; openMapPage reads it.
     */
    private NewHouseListFragment listFragment;

    private View filterContainerView;

    private TextView searchTextView;

    private ViewGroup floatingButtonContainer;

    static {
        initJoinPoints();
    }

    // 织入切面所需的静态连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("NewHouseListActivity.java", NewHouseListActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.newhouse.list.view.NewHouseListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 76);
        searchEventJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 150);
        mapEventJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 170);
    }

    /**
     * super.onCreate must run before setContentView, and findViews must run before initContent,
     * because refreshList writes to searchTextView and addFloatingMapButton adds to
     * floatingButtonContainer.
     */
    static final void onCreateBody(NewHouseListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_new_house_list);
        activity.findViews();
        activity.initContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The join point carries this activity as both this and target, plus the Bundle
            // argument.
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The element order must match the indexes NewHouseListActivity$AjcClosure1.run reads.
            Object[] closureState = {this, savedInstanceState, point};
            aspect.aroundExecution(new NewHouseListActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            // aroundExecution may throw any Throwable; rethrow passes it on unchanged, checked or
            // not.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        filterContainerView = findViewById(R.id.new_filter_container_view);
        searchTextView = (TextView) findViewById(R.id.tv_search);
        floatingButtonContainer = (ViewGroup)findViewById(R.id.layout_floating_buttons);
    }

    void initContent() {
        View vMap = findViewById(R.id.tv_icon_map_new_house_list);
        // With this icon hidden, the floating button added below is the map entry the user can
        // reach.
        vMap.setVisibility(View.GONE);
        bindClickListeners();
        refreshList();
        addFloatingMapButton();
    }

    private void bindClickListeners() {
        findViewById(R.id.ll_search).setOnClickListener(this);
        findViewById(R.id.ablwf_title_left_tv).setOnClickListener(this);
        findViewById(R.id.tv_icon_map_new_house_list).setOnClickListener(this);
    }

    /**
     * 添加悬浮地图按钮
     */
    private void addFloatingMapButton() {
        //如果是首页点击进入列表页面 就需要显示更多里面的地图入口
        if (!TextUtils.isEmpty(jumpLocation) && "one_level_home_page_to_search_page_to_two_list_page".equals(jumpLocation)) {
            FloatingButton fabMap = (FloatingButton) LayoutInflater.from(this).inflate(R.layout.layout_floating_button, floatingButtonContainer, false);
            fabMap.setIcon(R.drawable.fab_map);
            fabMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseListActivity.class);
                    openMapPage();
                }
            });
            fabMap.setTag(1);
            floatingButtonContainer.addView(fabMap);
        }
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_search:
                openSearchPage();
                break;
            case R.id.ablwf_title_left_tv://返回
                onBackClicked();
                break;
            case R.id.tv_icon_map_new_house_list:
                openMapPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent first makes refreshList read the class loader from the new intent's
        // extras.
        setIntent(intent);
        refreshList();
    }

    void openSearchPage() {
        String[] extraKVs = new String[0];
        // The join point is built and passed to MarklessDetector before the statistics call it
        // describes; this event has no extra key-value pairs.
        JoinPoint point = Factory.makeJP(searchEventJoinPoint, this, null, "PA:Xf_search_fromlist", extraKVs);
        MarklessDetector.aspectOf().beforeOnEvent(point);
        HaofangStatisProxy.onEvent("PA:Xf_search_fromlist", extraKVs);
        String jumpLocationVal = "";
        // The entry-path value is passed on only for the home-page entry; otherwise the search
        // page receives an empty string.
        if(!TextUtils.isEmpty(jumpLocation) && "one_level_home_page_to_search_page_to_two_list_page".equals(jumpLocation)){
            jumpLocationVal = "one_level_home_page_to_search_page";//跳转路径 入口
        }
        Postcard postcard =ARouter.getInstance().build("/view/commonNewSearch")
                .withString("key_word", keyWord)
                .withInt("type", 2)
                .withBoolean("is_single_business", true)
                .withString("one_level_search_new_page_jumplocation", jumpLocationVal);

        postcard.navigation(this);
    }

    void onBackClicked() {
        onBackPressed();
    }

    void openMapPage() {
        String[] extraKVs = {"TYPE", "XF"};
        JoinPoint point = Factory.makeJP(mapEventJoinPoint, this, null, "PA:CLICK_LB_DTPD", extraKVs);
        MarklessDetector.aspectOf().beforeOnEvent(point);
        HaofangStatisProxy.onEvent("PA:CLICK_LB_DTPD", extraKVs);
        Intent intent = new Intent();
        intent.setClass(this, MapActivity.class);
        intent.putExtra("type", 2);
        // When the fragment returns null, the map page is started with no filter extras.
        NewHouseListParamBuilder params = listFragment.tryLazyLoad();
        if(params != null) {
            // The map page gets the main filter groups as search_param and the full builder as
            // reservedParams, the names this activity's two builder fields are injected from.
            intent.putExtra("search_param", collectParams(params));
            intent.putExtra("reservedParams", params);
        }
        // backIntent is forwarded only if it resolves to an activity in this app's package.
        if (null != backIntent && isOwnActivity(backIntent)) {
            intent.putExtra("back_intent", backIntent);
        }
        // REORDER_TO_FRONT brings an existing MapActivity in the task to the front instead of
        // starting another.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * 跳转地图时，需要将地段、价格、户型、更多 的条件从params中取出，零星筛选数据通过reservedBuilder传递
     * <p>
     * 这里需要保持keyword
     */
    protected NewHouseListParamBuilder collectParams(final NewHouseListParamBuilder params) {
        // A TreeMap keeps the keys sorted; when two groups yield the same key, the later group in
        // the loop wins.
        Map<String, String> collectedPart = new TreeMap<>();
        String[] keys = toArray("subway", "price",
                "layout", "more");
        for (String key : keys) {
            collectedPart.putAll(params.build(key));
        }

        // The keyword is added only when it is non-empty, so the map page sees the list page's
        // search text.
        if (!TextUtils.isEmpty(params.getKeyword())) {
            collectedPart.put("keyword", params.getKeyword());
        }

        return new NewHouseListParamBuilder(collectedPart);
    }

    /**
     * 接收到地图筛选数据后 需要将此筛选数据同本页其它筛选数据进行融合
     */
    protected NewHouseListParamBuilder mergeParams(final NewHouseListParamBuilder mapSelectedParam, final NewHouseListParamBuilder listSelectedParam) {
        // Subway is not cleared here, so list subway entries survive unless the map builder
        // supplies the same keys.
        String[] keys = toArray("price",
                "layout", "more");

        for (String key : keys) {
            // This clears the caller's builder in place; in refreshList that is reservedBuilder.
            listSelectedParam.clear(key);
        }

        Map<String, String> result = listSelectedParam.build();
        // The keyword comes from the map builder, whose own keyword is then set to empty; when
        // there is none, an empty keyword is stored.
        if (!TextUtils.isEmpty(mapSelectedParam.getKeyword())) {
            result.put("keyword", mapSelectedParam.getKeyword());
            mapSelectedParam.setKeyword("");
        } else {
            result.put("keyword", "");
        }

        // Map entries override list entries on equal keys. For example, list {price=a, region=r}
        // with map {price=b} first loses price, then gains price=b, and keeps region=r.
        result.putAll(mapSelectedParam.build());

        return new NewHouseListParamBuilder(result);
    }

    private String[] toArray(String... keys) {
        return keys;
    }

    /**
     * Returns false when no activity resolves, or when the resolved component belongs to another
     * package.
     */
    private boolean isOwnActivity(Intent intent) {
        ComponentName component = intent.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }

    @Override
    public void onBackPressed() {
        if (null != backIntent && isOwnActivity(backIntent)) {
            // Giving backIntent the class loader of this intent's extras lets its own extras be
            // read with the same loader.
            if (null != getIntent().getExtras()) {
                backIntent.setExtrasClassLoader(getIntent().getExtras().getClassLoader());
            }
            // A copy is started, so setFlags does not change the stored backIntent; CLEAR_TOP
            // removes activities above the target when it is already in the task.
            startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public View getFilterContainerView() {
        return filterContainerView;
    }

    private void refreshList() {
        if (null != getIntent().getExtras() && null != backIntent) {
            backIntent.setExtrasClassLoader(getIntent().getExtras().getClassLoader());
        }
        // A serialized builder from the intent takes priority; the simpler extras are used only
        // when none was injected.
        if (paramBuilder == null) {
            initParamBuilder();
        }
        if (reservedBuilder != null) {
            // The injected builder is treated as the map's selection and reservedBuilder as the
            // list's own selection.
            paramBuilder = mergeParams(paramBuilder, reservedBuilder);
        }
        // Syncing keyWord with the builder keeps the search page and onResume statistics on the
        // keyword currently shown.
        keyWord = paramBuilder.getKeyword();
        searchTextView.setText(keyWord);
        // The first call adds the fragment; later calls only pass the new builder to the existing
        // fragment.
        if (listFragment == null) {
            listFragment = NewHouseListFragment.newInstance(false, paramBuilder);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, listFragment).commit();
        } else {
            listFragment.setParamBuilder(paramBuilder);
        }


    }

    private void initParamBuilder() {
        paramBuilder = new NewHouseListParamBuilder();
        if (regionId != -1) {
            paramBuilder.setRegion(regionId);
        }

        if (minPrice != -1) {
            paramBuilder.setMinPrice(minPrice);
        }
        if (maxPrice != -1) {
            paramBuilder.setMaxPrice(maxPrice);
        }
        if (!TextUtils.isEmpty(houseType)) {
            // Values are comma-separated ids, so "1,3" adds house types 1 and 3; a piece that is
            // not an integer, such as " 3", makes Integer.valueOf throw NumberFormatException.
            String[] types = houseType.split(",");
            for (String type : types) {
                paramBuilder.addHouseType(Integer.valueOf(type));
            }
        }
        if (!TextUtils.isEmpty(keyWord)) {
            paramBuilder.setKeyword(keyWord);
        }

        // Station ids are used only together with a line; a line without station ids adds station
        // 0 instead.
        if (subwayLineId != -1) {
            paramBuilder.setSubwayLine(subwayLineId);
            if (!TextUtils.isEmpty(subwayLineStationIds)) {
                String[] stationIds = subwayLineStationIds.split(",");
                for (String stationId : stationIds) {
                    paramBuilder.addSubwayStation(Integer.valueOf(stationId));
                }
            } else {
                paramBuilder.addSubwayStation(0);
            }

        }


        // Layouts and sale states are split and parsed in the same way as house types.
        if (!TextUtils.isEmpty(layoutType)) {
            String[] layouts = layoutType.split(",");
            for (String layout : layouts) {
                paramBuilder.addLayouts(Integer.valueOf(layout));
            }
        }
        if (!TextUtils.isEmpty(saleState)) {
            String[] types = saleState.split(",");
            for (String type : types) {
                paramBuilder.addSaleState(Integer.valueOf(type));
            }

        }


    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // 搜索PV统计埋点-新房列表页
        if (!TextUtils.isEmpty(keyWord)) {
            HaofangStatisProxy.trackPaEventPairs("KEYWORD", keyWord);
            HaofangStatisProxy.trackPaEventPairs("TYPE", "XF");
        } else if (paramBuilder != null && !TextUtils.isEmpty(paramBuilder.getKeyword())) {
            HaofangStatisProxy.trackPaEventPairs("KEYWORD", paramBuilder.getKeyword());
            HaofangStatisProxy.trackPaEventPairs("TYPE", "XF");
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    // 将受检异常原样抛出，不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach BaseActivity.onCreate through this instance.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
