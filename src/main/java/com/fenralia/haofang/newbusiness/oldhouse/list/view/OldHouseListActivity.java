/*
 * Shows the second-hand house listing screen: a title bar with the search keyword, a filter area,
 * and a list fragment driven by a SecondHandHouseListParamBuilder. Route extras are injected into
 * the annotated fields, and onCreate then passes through the permission aspect's around advice
 * before onCreateBody inflates the layout, finds views and runs setupViews. refreshParams turns
 * the injected values into one search parameter object, merging in reservedParams, and then
 * creates the list fragment or hands it the new parameters; onNewIntent runs it again. The map
 * button forwards the fragment's parameters to MapActivity, and backIntent, when set, replaces
 * normal back navigation.
 */
package com.fenralia.haofang.newbusiness.oldhouse.list.view;

import android.content.Context;
import android.content.Intent;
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
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.base.BaseListingFragment;
import com.fenralia.haofang.newbusiness.main.newhome.widget.FloatingButton;
import com.fenralia.haofang.newbusiness.map.view.MapActivity;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 二手房列表
 */

@Route(path = "/view/secondHandList")
@Instrumented
public class OldHouseListActivity extends BaseActivity implements View.OnClickListener, BaseListingFragment.ListingCallback {

    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart searchEventJoinPoint = null;
    private static JoinPoint.StaticPart mapEventJoinPoint = null;

    /**
     * Filter groups that buildMapParams copies into the map request, in this order; a later group
     * overwrites an earlier one on a shared key.
     */
    public static final String[] CONDITION_KEYS;

    @Autowired(name = "_keyWord")
    String keyWord;

    @Autowired(name = "_id")
    int listId;

    /**
     * -1 means the bound was not given: the injector keeps it when the extra is missing, and
     * refreshParams only applies bounds that differ from -1.
     */
    @Autowired(name = "_minPrice")
    int minPrice = -1;

    @Autowired(name = "_maxPrice")
    int maxPrice = -1;

    @Autowired(name = "_minArea")
    int minArea = -1;

    @Autowired(name = "_maxArea")
    int maxArea = -1;

    @Autowired(name = "_layoutType")
    String layoutType;

    /**
     * When this arrives non-null, refreshParams uses it as is and ignores the separate keyword,
     * price, area and layout fields.
     */
    @Autowired(name = "search_param")
    SecondHandHouseListParamBuilder searchParam;

    /**
     * When present, refreshParams merges it under searchParam through mergeParams, which also
     * clears some of its groups in place.
     */
    @Autowired(name = "reservedParams")
    SecondHandHouseListParamBuilder reservedParams;

    /**
     * When set, back navigation starts a copy of this intent instead of finishing normally, and
     * openMap passes it on to the map screen.
     */
    @Autowired(name = "back_intent")
    Intent backIntent;
    @Autowired(name = "_selectedTag")
    int selectedTag = 1;
    @Autowired(name = "_from")
    boolean fromPage;//为 true 时标题显示关键词，隐藏搜索框和地图按钮

    @Autowired(name = "one_level_xf_esf_zf_page_jumplocation")
    String jumpLocation;

    /**
     * Created once, by the first refreshParams; later calls only swap its parameters, and
     * afterViews treats null as setup not yet done.
     */
    private OldHouseListFragment listFragment;
    private TextView searchKeyWordView;
    private View filterContainerView;
    private ViewGroup floatingContainer;

    // 由 OldHouseListActivity_ 绑定
    TextView keywordText;

    static {
        // Must run before any onCreate, which builds its join point from onCreateJoinPoint.
        initJoinPoints();
        CONDITION_KEYS = new String[]{"subway", "price", "layout", "more"};
    }

    // AspectJ join point descriptors for onCreate and the two statistics calls
    private static void initJoinPoints() {
        Factory factory = new Factory("OldHouseListActivity.java", OldHouseListActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.oldhouse.list.view.OldHouseListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 88);
        searchEventJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 150);
        mapEventJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 188);
    }

    /**
     * The params travel as "search_param", which the route injector reads back.
     */
    public static void launch(Context context, SecondHandHouseListParamBuilder params) {
        ARouter.getInstance().build("/view/secondHandList").withObject("search_param", params).navigation(context);
    }

    /**
     * Runs as onCreate's body once the aspect proceeds. The order matters: findViews needs the
     * inflated layout, and setupViews needs the found views, because refreshParams writes to
     * searchKeyWordView.
     */
    static final void onCreateBody(OldHouseListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot call super.onCreate, so the instance helper does it.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_old_house_list);
        activity.findViews();
        activity.setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // Under around advice the closure, and with it the layout setup, runs only if the
            // aspect proceeds.
            aspect.aroundActivityOnCreate(new OldHouseListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow always throws, so this statement only lets checked throwables from the
            // advice escape without a throws clause.
            throw rethrow(throwable);
        }
    }


    @Override
    protected void findViews() {
        super.findViews();
        filterContainerView = findViewById(R.id.old_filter_container_view);
        searchKeyWordView = (TextView) findViewById(R.id.searh_key_word);
        floatingContainer = (ViewGroup) findViewById(R.id.layout_floating_buttons);
    }

    /**
     * bindClicks, initTitleBar and addMapFloatingButton all rely on views from findViews;
     * refreshParams also creates the list fragment here.
     */
    protected void setupViews() {
        bindClicks();
        refreshParams();

        initTitleBar();
        addMapFloatingButton();
    }

    private void initTitleBar() {
        // INVISIBLE keeps the map button's space in the title bar while the search box is removed;
        // in the other branch both the title and the map button are removed.
        if (fromPage) {
            findViewById(R.id.old_house_list_map).setVisibility(View.INVISIBLE);
            findViewById(R.id.old_house_list_title_search).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.title)).setText(keyWord);
        } else {
            findViewById(R.id.title).setVisibility(View.GONE);
            findViewById(R.id.old_house_list_map).setVisibility(View.GONE);
        }
    }

    private void bindClicks() {
        findViewById(R.id.searh_key_word).setOnClickListener(this);
        findViewById(R.id.old_house_list_back).setOnClickListener(this);
        findViewById(R.id.old_house_list_map).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // Dispatches by view id; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.old_house_list_back:
                goBack();
                break;
            case R.id.searh_key_word:
                openSearch();
                break;
            case R.id.old_house_list_map:
                openMap();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Skips the transition animation when an existing instance is reused.
        overridePendingTransition(0, 0);
        // Fields are not injected again here, so refreshParams works with the current searchParam
        // and reservedParams; only the extras class loader comes from the new intent.
        setIntent(intent);
        refreshParams();
    }



    void openSearch() {
        String[] extraKVs = new String[0];
        JoinPoint point = Factory.makeJP(searchEventJoinPoint, this, null, "PA:ESF_CLICK_SEARCH", extraKVs);
        MarklessDetector.aspectOf().beforeOnEvent(point);
        HaofangStatisProxy.onEvent("PA:ESF_CLICK_SEARCH", extraKVs);
        // The search page gets the home-to-search jump location only when this screen was reached
        // by the home-to-search-to-list path; for any other value, including null, it gets an
        // empty string.
        ARouter.getInstance().build("/view/commonNewSearch").withString("key_word", keyWord)
                .withInt("type", 3)
                .withBoolean("is_single_business", true)
                .withString("one_level_search_new_page_jumplocation", !TextUtils.isEmpty(jumpLocation) &&
                        "one_level_home_page_to_search_page_to_two_list_page".equals(jumpLocation)
                        ? "one_level_home_page_to_search_page" : "")
                .navigation(this);
    }

    /**
     * Called by OldHouseListActivity_ after each of its setContentView calls. The first call comes
     * before setupViews and does nothing; a later one follows the generated subclass's second
     * setContentView and wires the new view tree, whose fragment container the pending list
     * fragment transaction fills.
     */
    void afterViews() {
        if (listFragment == null) {
            return;
        }
        findViews();
        bindClicks();
        initTitleBar();
        searchKeyWordView.setText(keyWord);
        addMapFloatingButton();
    }

    void onKeywordClick() {
        openSearch();
    }

    void onBackClick() {
        goBack();
    }

    protected void goBack() {
        onBackPressed();
    }

    private void addMapFloatingButton() {
        // Adds the floating map button only for the home-to-search-to-list jump location; null,
        // empty or any other value returns without adding anything.
        if (TextUtils.isEmpty(jumpLocation)
                || !"one_level_home_page_to_search_page_to_two_list_page".equals(jumpLocation))
            return;
        FloatingButton right = (FloatingButton) LayoutInflater.from(this)
                .inflate(R.layout.layout_floating_button, floatingContainer, false);
        right.setIcon(R.drawable.fab_map);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, OldHouseListActivity.class);
                openMap();
            }
        });
        right.setTag(0x01);
        floatingContainer.addView(right);
    }

    void openMap() {
        String[] extraKVs = {"TYPE", "ESF"};
        JoinPoint point = Factory.makeJP(mapEventJoinPoint, this, null, "PA:CLICK_LB_DTPD", extraKVs);
        MarklessDetector.aspectOf().beforeOnEvent(point);
        HaofangStatisProxy.onEvent("PA:CLICK_LB_DTPD", extraKVs);
        Intent i = new Intent();
        i.setClass(this, MapActivity.class);
        i.putExtra("type", 3);
        // Only when the fragment returns parameters does the map get them: a condition-only copy
        // as search_param and the full builder as reservedParams.
        SecondHandHouseListParamBuilder listParamBuilder = listFragment.tryLazyLoad();
        if (listParamBuilder != null) {
            i.putExtra("search_param", buildMapParams(listParamBuilder));
            i.putExtra("reservedParams", listParamBuilder);
        }
        if (backIntent != null) {
            // Gives backIntent's extras the outgoing intent's class loader before nesting it as a
            // parcelable extra.
            if (i.getExtras() != null) {
                backIntent.setExtrasClassLoader(i.getExtras().getClassLoader());
            }
            i.putExtra("back_intent", backIntent);
        }
        // Brings an existing MapActivity to the front instead of stacking another one.
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
    }

    /**
     * Flattens each condition group into string pairs with build(key) and adds the keyword only if
     * it is non-empty, then wraps the map in a new builder.
     */
    private SecondHandHouseListParamBuilder buildMapParams(SecondHandHouseListParamBuilder listParamBuilder) {
        Map<String, String> params = new HashMap<>();
        for (String key : CONDITION_KEYS) {
            params.putAll(listParamBuilder.build(key));
        }
        if (!TextUtils.isEmpty(listParamBuilder.getKeyword())) {
            params.put("keyword", listParamBuilder.getKeyword());
        }
        return new SecondHandHouseListParamBuilder(params);
    }

    /**
     * Mutates both arguments: origin loses its price, layout and more groups, and dest's keyword
     * is cleared after being copied. The keyword always ends up as dest's value or empty, never
     * origin's. Example: origin has a subway line and a price, and dest has keyword "X" and a
     * layout; the result keeps origin's subway line, uses "X" and dest's layout, and drops
     * origin's price. dest's pairs are applied last, so they win on shared keys.
     */
    protected SecondHandHouseListParamBuilder mergeParams(SecondHandHouseListParamBuilder dest, SecondHandHouseListParamBuilder origin) {
        String[] keys = {"price", "layout", "more"};
        for (String key : keys) {
            origin.clear(key);
        }
        Map<String, String> params = origin.build();
        if (!TextUtils.isEmpty(dest.getKeyword())) {
            params.put("keyword", dest.getKeyword());
            dest.setKeyword("");
        } else {
            params.put("keyword", "");
        }
        params.putAll(dest.build());
        return new SecondHandHouseListParamBuilder(params);
    }

    @Override
    public void onBackPressed() {
        if (backIntent != null) {
            // Copying keeps the flag off the stored backIntent; CLEAR_TOP finishes activities
            // above the target if it is already in the task.
            startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getListingKey() {
        return keyWord;
    }

    @Override
    public View getFilterContainerView() {
        return filterContainerView;
    }

    private void refreshParams() {
        // Parcelables inside backIntent's extras are read with the current intent's class loader.
        if (getIntent().getExtras() != null && backIntent != null) {
            backIntent.setExtrasClassLoader(getIntent().getExtras().getClassLoader());
        }
        // The individual fields only matter when no search_param object came in.
        if (searchParam == null) {
            searchParam = new SecondHandHouseListParamBuilder();
            if (!TextUtils.isEmpty(keyWord)) {
                searchParam.setKeyword(keyWord);
            }
            if (maxPrice != -1) {
                searchParam.setMaxPrice(maxPrice);
            }
            if (minPrice != -1) {
                searchParam.setMinPrice(minPrice);
            }
            if (maxArea != -1) {
                searchParam.setMaxArea(maxArea);
            }
            if (minArea != -1) {
                searchParam.setMinArea(minArea);
            }
            if (layoutType != null) {
                // layoutType is a comma-separated list of integers, so "1,3" adds layouts 1 and 3;
                // a non-numeric item throws NumberFormatException.
                for (String item : layoutType.split(",")) {
                    searchParam.addLayouts(Integer.valueOf(item));
                }
            }

        }
        if (reservedParams != null) {
            searchParam = mergeParams(searchParam, reservedParams);
        }
        // Resets keyWord from the merged parameters, so the search box, getListingKey and onResume
        // statistics all use that keyword.
        keyWord = searchParam.getKeyword();
        searchKeyWordView.setText(keyWord);

        // The first call commits the fragment into its container; later calls, as from
        // onNewIntent, reuse it and pass the new parameters.
        if (listFragment == null) {
            listFragment = OldHouseListFragment.newInstance(false, searchParam);
            getSupportFragmentManager().beginTransaction().replace(R.id.old_house_list_fragment, listFragment).commit();
        } else {
            listFragment.setSearchParam(searchParam);
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
        super.onResume();
        // Reports the keyword from the field, falling back to searchParam's keyword; nothing is
        // tracked when both are empty.
        if (!TextUtils.isEmpty(keyWord)) {
            HaofangStatisProxy.trackPaEventPairs("KEYWORD", keyWord);
            HaofangStatisProxy.trackPaEventPairs("TYPE", "ESF");
        } else if (searchParam != null && !TextUtils.isEmpty(searchParam.getKeyword())) {
            HaofangStatisProxy.trackPaEventPairs("KEYWORD",
                    searchParam.getKeyword());
            HaofangStatisProxy.trackPaEventPairs("TYPE", "ESF");
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the unchecked cast removes the
        // checked-exception requirement; the declared return type lets callers write throw.
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
