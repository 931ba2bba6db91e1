/*
 * Hosts the rental house list screen: onCreate hands the real setup to PermissionAspect through a
 * closure, and that setup inflates the layout, finds views, styles the title bar and places a
 * RentHouseListFragment driven by a RentHouseListParamBuilder. The builder comes from the
 * "search_param" and "reservedParams" extras or, failing those, from the route fields such as
 * keyword, price and area, and onNewIntent reruns the same assembly so a reused instance refreshes
 * its list. Title bar clicks and an optional floating button open search, open the map or go back,
 * and back may relaunch a caller-supplied intent. Analytics events go through HaofangStatisProxy,
 * with MarklessDetector advice invoked by hand just before each.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.view;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.main.newhome.widget.FloatingButton;
import com.fenralia.haofang.newbusiness.map.view.MapActivity;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/rentingList")
@Instrumented
public class RentHouseListActivity extends BaseActivity implements View.OnClickListener, StatEventKeyConfig.HouseListInterface {

    /**
     * Static join point descriptions for onCreate execution and the two onEvent call sites;
     * Factory.makeJP reads them, so they must be set before any instance runs.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart searchEventStaticPart = null;
    private static JoinPoint.StaticPart mapEventStaticPart = null;

    @Autowired(name = "back_intent")
    Intent backIntent = null;
    @Autowired(name = "_keyWord")
    String keyWord;
    @Autowired(name = "_rentStyle")
    int rentStyle = 1;
    @Autowired(name = "_rentType")
    int rentType = -1;
    @Autowired(name = "_regionId")
    int regionId = -1;
    @Autowired(name = "_communityId")
    int communityId = -1;
    @Autowired(name = "_city")
    int cityId = -1;
    @Autowired(name = "_source")
    int source = -1;
    @Autowired(name = "_spaceMin")
    int minSpace = -1;
    @Autowired(name = "_spaceMax")
    int maxSpace = -1;
    @Autowired(name = "_minPrice")
    int minPrice = -1;
    @Autowired(name = "_maxPrice")
    int maxPrice = -1;
    @Autowired(name = "_roomNum")
    String roomNum = null;
    @Autowired(name = "_situation")
    String situation = null;
    @Autowired(name = "_checkInTime")
    String checkInTime = null;
    @Autowired(name = "_other")
    String other = null;
    @Autowired(name = "is_from_detail")
    boolean isFromDetail ;
    @Autowired(name = "_from")
    boolean isFrom ;
    @Autowired(name = "one_level_xf_esf_zf_page_jumplocation")
    String jumpLocation;

    private RentHouseListFragment listFragment;
    RentHouseListParamBuilder paramBuilder;
    private View filterContainerView;
    private TextView backView;
    private TextView mapView;
    private TextView searchIconView;
    private TextView searchNameView;

    private ViewGroup floatingButtonContainer;

    static {
        // Runs once at class load, so the three static parts are non-null before the first
        // onCreate.
        initStaticParts();
    }

    // Join point descriptions used by the woven aspects
    private static void initStaticParts() {
        Factory factory = new Factory("RentHouseListActivity.java", RentHouseListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                "com.fenralia.haofang.newbusiness.renthouse.houselist.view.RentHouseListActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 95);
        searchEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 136);
        mapEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 152);
    }

    /**
     * Holds the actual onCreate body, which the advice reaches through the closure. super.onCreate
     * must come before setContentView, and findViews before setupViews, because setupViews reads
     * the view fields.
     */
    static final void proceedOnCreate(RentHouseListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate directly, so it goes through an instance
        // helper.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_rent_house_list_layout);
        activity.findViews();
        activity.setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace start and end bracket the whole advised call; if the advice throws, the end
        // call is skipped and the throwable propagates.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The element order must match the indices that ProceedOnCreateClosure.run casts: 0
            // activity, 1 Bundle, 2 JoinPoint.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new RentHouseListActivity$ProceedOnCreateClosure(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow never returns; the preceding throw only ends this path for the compiler, and
            // the original throwable escapes unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        // Each cast assumes the layout declares that id with a TextView or ViewGroup; a mismatch
        // throws ClassCastException here.
        super.findViews();
        filterContainerView = findViewById(R.id.rent_filter_container_view);
        backView = (TextView) findViewById(R.id.rent_house_list_back);
        mapView = (TextView) findViewById(R.id.rent_house_list_map);
        searchIconView = (TextView) findViewById(R.id.rent_house_list_title_search_icon);
        searchNameView = (TextView) findViewById(R.id.rent_house_list_title_search_name);
        floatingButtonContainer = (ViewGroup) findViewById(R.id.layout_floating_buttons);
    }

    /**
     * loadListFragment writes searchNameView, and addFloatingMapButton writes
     * floatingButtonContainer, so both need findViews to have run first.
     */
    protected void setupViews() {
        setupTitle();
        bindClickListeners();
        IconFontUtil.setIconTextColorSize(this,"#333333",24,backView,R.string.string_ic_back);
        IconFontUtil.setIconTextColorSize(this,"#999999",15,searchIconView,R.string.string_icon_new_search);

        IconFontUtil.setIconTextColorSize(this,"#333333",24,mapView,R.string.string_icon_change_map);
        // The title bar map icon stays hidden; the map is reached only through the floating button
        // added below.
        mapView.setVisibility(View.GONE);
        if (getIntent().hasExtra("back_intent")) {
            backIntent = (Intent) getIntent().getParcelableExtra("back_intent");
        }
        loadListFragment();

        addFloatingMapButton();
    }


    private void setupTitle() {
        // When isFrom is set, the keyword becomes a plain title and search is removed; otherwise
        // the title view is removed and the search box stays.
        if (isFrom){
            // INVISIBLE, unlike GONE, keeps the icon's space in the title bar layout.
            findViewById(R.id.rent_house_list_map).setVisibility(View.INVISIBLE);
            findViewById(R.id.rent_house_list_title_search).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.title)).setText(keyWord);
        } else {
            findViewById(R.id.title).setVisibility(View.GONE);
        }
    }

    void openSearchPage() {
        String[] extraKVs = {"TYPE", "ZF"};
        // The join point carries the same event id and key/value array as the onEvent call below,
        // so the detector sees exactly what gets reported.
        JoinPoint joinPoint = Factory.makeJP(searchEventStaticPart, this, null, "PA:CLICK_ZF_SEARCH", extraKVs);
        MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
        HaofangStatisProxy.onEvent("PA:CLICK_ZF_SEARCH", extraKVs);
        String oneLevellocation = "";
        // Only one exact jumpLocation value maps to a search-page location; any other value,
        // including null, sends an empty string.
        if (!TextUtils.isEmpty(jumpLocation)){
            if ("one_level_home_page_to_search_page_to_two_list_page".equals(jumpLocation)){
                oneLevellocation = "one_level_home_page_to_search_page";
            }
        }
        // Opens the search route pre-filled with the text currently shown in the title bar, with
        // type 1 and a single-business flag.
        ARouter.getInstance()
                .build("/view/commonNewSearch")
                .withString("key_word", searchNameView.getText().toString())
                .withInt("type", 1)
                .withBoolean("is_single_business", true)
                .withString("one_level_search_new_page_jumplocation", oneLevellocation)
                .navigation(this);
    }

    /**
     * Sends two forms of the current filters to MapActivity: the fragment's builder as
     * "reservedParams" and its filter-key subset as "search_param".
     */
    void openMapPage() {
        String[] extraKVs = {"TYPE", "ZF"};
        JoinPoint joinPoint = Factory.makeJP(mapEventStaticPart, this, null, "PA:CLICK_LB_DTPD", extraKVs);
        MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
        HaofangStatisProxy.onEvent("PA:CLICK_LB_DTPD", extraKVs);
        Intent mapIntent = new Intent();
        mapIntent.setClass(this, MapActivity.class);
        mapIntent.putExtra("type", 1);
        // With no search parameters from the fragment, neither parameter extra is added and the
        // map opens with only "type" (plus "back_intent" if set).
        RentHouseListParamBuilder reservedParams = listFragment.getSearchParam();
        if (reservedParams != null) {
            mapIntent.putExtra("reservedParams", reservedParams);
            mapIntent.putExtra("search_param", toParamsMap(reservedParams));
        }
        if (backIntent != null && mapIntent.getExtras() != null) {
            // Gives backIntent's extras the same class loader as mapIntent's extras before
            // backIntent is nested inside mapIntent.
            backIntent.setExtrasClassLoader(mapIntent.getExtras().getClassLoader());
        }
        if ( backIntent != null )
            mapIntent.putExtra("back_intent", backIntent);

        // REORDER_TO_FRONT brings an existing MapActivity in the task forward instead of stacking
        // a new one.
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mapIntent);
    }

    /**
     * Adds a map button only for one exact jumpLocation value; for other values, including null,
     * nothing is added.
     */
    private void addFloatingMapButton(){
        if (!TextUtils.isEmpty(jumpLocation)){
            if ("one_level_home_page_to_search_page_to_two_list_page".equals(jumpLocation)){
                // attachToRoot is false so the container's layout params apply, and addView then
                // attaches the button explicitly.
                FloatingButton floatingButton = (FloatingButton) LayoutInflater.from(RentHouseListActivity.this).inflate(R.layout.layout_floating_button, floatingButtonContainer, false);
                floatingButton.setIcon(R.drawable.fab_map);
                floatingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, RentHouseListActivity.class);
                        openMapPage();
                    }
                });
                floatingButton.setTag(1);
                floatingButtonContainer.addView(floatingButton);
            }
        }
    }

    /**
     * Routes through onBackPressed, so the title back button follows the same backIntent rule as
     * the system back key.
     */
    void goBack() {
        onBackPressed();
    }

    private void bindClickListeners() {
        findViewById(R.id.rent_house_list_title_search).setOnClickListener(this);
        findViewById(R.id.rent_house_list_map).setOnClickListener(this);
        findViewById(R.id.rent_house_list_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is recorded before dispatch; unknown ids fall to default and do nothing.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rent_house_list_title_search:
                openSearchPage();
                break;
            case R.id.rent_house_list_map:
                openMapPage();
                break;
            case R.id.rent_house_list_back:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * Also called from onNewIntent, where paramBuilder and listFragment survive from earlier. If
     * the new intent lacks "search_param", the old paramBuilder is kept and the route fields are
     * not read again.
     */
    private void loadListFragment() {
        RentHouseListParamBuilder tmp = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("reservedParams"))
                tmp = (RentHouseListParamBuilder) bundle.getSerializable("reservedParams");
            if (bundle.containsKey("search_param")) {
                paramBuilder = (RentHouseListParamBuilder) bundle.getSerializable("search_param");
                if (tmp != null)
                    paramBuilder = mergeParams(paramBuilder, tmp);
                if (paramBuilder != null && !TextUtils.isEmpty(paramBuilder.getKeyword())) {
                    searchNameView.setText(paramBuilder.getKeyword());
                } else {
                    searchNameView.setText("");
                }
            }
        }
        if (paramBuilder == null) {
            // Reached when no "search_param" was supplied, or it held null; initParamBuilder then
            // builds from the route fields.
            initParamBuilder();
        }
        // Sets the title text from the chosen builder, whatever the branch above wrote.
        searchNameView.setText(paramBuilder.getKeyword());

        if (tmp != null) {
            // With only "reservedParams" supplied, the route-field builder is merged over it: for
            // example, route keyword "A" plus a reserved builder yields a builder with searchKey
            // "A" and the reserved non-filter values.
            paramBuilder = mergeParams(paramBuilder, tmp);
        }

        if (listFragment == null) {//函数调用新建一个实例，而不应当直接调用构造函数
            // On first load the fragment is created and attached; on later calls the same fragment
            // just receives the new builder.
            listFragment = RentHouseListFragment.newInstance(false, false, paramBuilder, rentStyle, "",isFromDetail);
            listFragment.setLazyLoad(false);
            getSupportFragmentManager().beginTransaction().replace(R.id.rent_house_title_content, listFragment).commit();
        } else {
            listFragment.setSearchParam(paramBuilder);
        }
    }

    /**
     * Each numeric route field uses -1 to mean "not given", so only supplied values reach the
     * builder. rentStyle, cityId and source are not applied here.
     */
    private void initParamBuilder() {
        if (paramBuilder == null) {
            paramBuilder = new RentHouseListParamBuilder();
        }
        if (!TextUtils.isEmpty(keyWord)) {
            paramBuilder.setKeyword(keyWord);
        }
        if (rentType != -1) {
            paramBuilder.setRentType(rentType);
        }
        if (regionId != -1) {
            paramBuilder.setRegion(regionId);
        }
        if (communityId != -1) {
            paramBuilder.setCommonCommunityId(communityId);
        }
        if (minSpace != -1) {
            paramBuilder.setMinArea(minSpace);
        }
        if (maxSpace != -1) {
            paramBuilder.setMaxArea(maxSpace);
        }
        if (minPrice != -1) {
            paramBuilder.setMinPrice(minPrice);
        }
        if (maxPrice != -1) {
            paramBuilder.setMaxPrice(maxPrice);
        }
        if (roomNum != null) {
            // Each comma-separated item must parse as an integer. For example, "1,3" calls
            // addLayout(1) and addLayout(3), while an empty string gives one empty item that
            // Integer.valueOf rejects with NumberFormatException.
            String[] tmps = roomNum.split(",");
            for (String txt : tmps) {
                paramBuilder.addLayout(Integer.valueOf(txt));
            }
        }
        if (situation != null) {
            String[] tmps = situation.split(",");
            for (String txt : tmps) {
                paramBuilder.addSituation(Integer.valueOf(txt));
            }
        }
        if (checkInTime != null) {
            String[] tmps = checkInTime.split(",");
            for (String txt : tmps) {
                paramBuilder.addCheckInTime(Integer.valueOf(txt));
            }
        }
        if (other != null) {
            String[] tmps = other.split(",");
            for (String txt : tmps) {
                paramBuilder.addOther(Integer.valueOf(txt));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // backIntent is followed only when it resolves to an activity in this app's package;
        // otherwise normal back handling finishes this screen.
        if (backIntent != null && resolvesToOwnActivity(backIntent)) {
            startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // On one specific Build.PRODUCT value, the same clear-top intent is started a second
            // time.
            if (Build.PRODUCT.equals("meizu_mx4")) {
                startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else
            super.onBackPressed();
    }

    private boolean resolvesToOwnActivity(Intent intent) {
        // resolveActivity returns null when nothing can handle the intent, which counts as not our
        // own.
        ComponentName component = intent.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }

    /**
     * Mutates both arguments: reserved loses its filter keys and absolute loses its keyword. For
     * keys present in both builders, absolute's value wins because its map is put last.
     */
    private RentHouseListParamBuilder mergeParams(RentHouseListParamBuilder absolute, RentHouseListParamBuilder reserved) {
        //与筛选参数数组对应
        final String[] params = Constant.filterKeys;
        for (String param : params) {
            reserved.clear(param);
        }
        Map<String, String> map = reserved.build();
        // The searchKey entry always comes from absolute, as an empty string when it has no
        // keyword, so a keyword left in reserved's map is replaced.
        if (!TextUtils.isEmpty(absolute.getKeyword())) {
            map.put("searchKey", absolute.getKeyword());
            absolute.setKeyword("");
        } else {
            map.put("searchKey", "");
        }
        if (absolute.getCommunity() != null) {
            map.put("projectId", String.valueOf(absolute.getCommunity()));
        }
        map.putAll(absolute.build());
        RentHouseListParamBuilder rs = new RentHouseListParamBuilder(map);
        return rs;
    }

    /**
     * Builds a map limited to the filter keys, plus searchKey and projectId when present. It
     * clears the community on the passed builder after copying it.
     */
    private RentHouseListParamBuilder toParamsMap(RentHouseListParamBuilder reserved) {
        Map<String, String> map = new HashMap<String, String>();
        final String[] params = Constant.filterKeys;
        for (String param : params) {
            map.putAll(reserved.build(param));
        }
        if (!TextUtils.isEmpty(reserved.getKeyword())) {
            map.put("searchKey", reserved.getKeyword());
        }
        if (reserved.getCommunity() != null) {
            map.put("projectId", String.valueOf(reserved.getCommunity()));
            reserved.setCommunity(null);
        }
        RentHouseListParamBuilder rs = new RentHouseListParamBuilder(map);
        return rs;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Zero animation ids make the new intent's arrival show no transition.
        overridePendingTransition(0, 0);
        // setIntent must precede loadListFragment, which reads its extras through getIntent.
        setIntent(intent);
        if (getIntent().hasExtra("back_intent")) {
            backIntent = (Intent) getIntent().getParcelableExtra("back_intent");
        }
        loadListFragment();
    }

    @Override
    public View getFilterContainerView() {
        return filterContainerView;
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // The route keyword takes priority; the builder's keyword is reported only when no route
        // keyword exists.
        if (!TextUtils.isEmpty(keyWord)) {
            HaofangStatisProxy.trackPaEventPairs("KEYWORD", keyWord);
            HaofangStatisProxy.trackPaEventPairs("TYPE", "ZF");
        } else if (paramBuilder != null && !TextUtils.isEmpty(paramBuilder.getKeyword())) {
            HaofangStatisProxy.trackPaEventPairs("KEYWORD", paramBuilder.getKeyword());
            HaofangStatisProxy.trackPaEventPairs("TYPE", "ZF");
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * The cast to T is unchecked and erased, so any throwable, checked ones included, is thrown as
     * is while the caller's signature stays free of checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
