/*
 * Shows the city's brand apartment list with a filter bar, pull-to-refresh and load-more. onCreate
 * hands its body to PermissionAspect as a closure; that body inflates the layout, binds the views
 * and, in initComponents, creates the presenter, reads the search keyword, builds the filter bar
 * and list, then requests filter data. showFilters receives the filter items, seeds the tab
 * conditions from the buildType extra or the keyword, and starts loadList; list results arrive
 * through showHouseList. Each filter tab keeps its query parameters in conditionValues, and page
 * and loadMode decide whether a result replaces or extends the list. Analytics events go to both
 * MarklessDetector and HaofangStatisProxy.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.search.SearchResultData;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.RentHouseCRConverter;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.adpter.BrandDetailListAdapter;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.contract.BrandHouseMainContract;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.presenter.BrandHouseMainPresenterImpl;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;
import com.fenralia.haofang.widget.PullToRefresh;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;
import com.fenralia.haofang.widget.conditionwidget.ConditionContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.RangeSorterContainer;
import com.fenralia.haofang.widget.conditionwidget.RegionSubwayContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 品牌公寓列表
 */

@Route(path = "/view/aazBrandMansionList")
@Instrumented
public class BrandHouseMainActivity extends BaseActivity implements View
        .OnClickListener, CategoryId,StatEventKeyConfig.StatBrandHouseMainInterface
        ,BrandHouseMainContract.MainPageView,PullToRefresh.OnRefreshListener
        ,CategoryBar.ControllerListener{

    //切面织入使用的连接点
    private static JoinPoint.StaticPart onCreatePoint;
    /**
     * Each event static part pairs with one analytics call site: the firing method builds a
     * JoinPoint from it, hands that to MarklessDetector, then calls HaofangStatisProxy.onEvent
     * with the same id and key-value pairs.
     */
    private static JoinPoint.StaticPart searchEventPoint;
    private static JoinPoint.StaticPart loadFirstPageEventPoint;
    private static JoinPoint.StaticPart loadPageEventPoint;
    private static JoinPoint.StaticPart detailClickEventPoint;

    static {
        // Runs once when the class loads, so every static part exists before onCreate or any event
        // method builds a JoinPoint from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // onCreatePoint describes the execution of onCreate(Bundle); the four event parts all
        // describe calls to HaofangStatisProxy.onEvent(String, String[]) and differ only in their
        // last argument.
        Factory factory = new Factory("BrandHouseMainActivity.java", BrandHouseMainActivity.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                "com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view.BrandHouseMainActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 99);
        searchEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 241);
        loadFirstPageEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 314);
        loadPageEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 427);
        detailClickEventPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 156);
    }

    /**
     * Null unless the injector has copied the "_buildType" intent extra; showFilters reads it as a
     * comma-separated list of integers.
     */
    @Autowired(name = "_buildType")
    String buildType;

    /**
     * Looks up every view field the rest of the activity uses, so it must run after
     * setContentView, which onCreateBody ensures; filterContainerView stays a plain View because
     * it is only handed to the category bar.
     */
    @Override
    protected void findViews() {
        super.findViews();
        filterContainerView = findViewById(R.id.brand_main_filter_container_view);
        titleBackView = (TextView) findViewById(R.id.brandhouse_title_back_tv);
        recyclerView = (RecyclerView) findViewById(R.id.brand_house_list_content);
        pageLabelView = (TextView) findViewById(R.id.title_pagelabel_tv);
        categoryBar = (CategoryBar) findViewById(R.id.category_bar_brand_house_list);
        appBarLayout = (AppBarLayout) findViewById(R.id.brand_list_appbar);
        refreshLayout = (PullToRefresh) findViewById(R.id.pull_to_refresh);
        emptyView = (LinearLayout) findViewById(R.id.brand_detail_list_empty_tv);
    }

    /**
     * Pull-down restarts at page 1 in refresh mode, so the result replaces the adapter items and
     * the request includes every stored filter value.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadMode = 1;
        loadList(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before logging, so CURRENT_PAGE names the page being requested:
        // from page 1 the event carries "2", and if page 2 comes back empty showHouseList steps
        // page back to 1.
        loadMode = 2;
        page++;

        String[] kvs = {"CURRENT_PAGE", page + ""};
        JoinPoint point = Factory.makeJP(loadPageEventPoint, this, null, "PA:PUBLIC_LOAD_PAGE", kvs);
        MarklessDetector.aspectOf().trackEvent(point);
        HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", kvs);
        loadList(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Adds the given spacing, in pixels, only above the item at layout position 0, giving the list
     * a top gap; other items get no offset from this decoration.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spacing;
            }
        }
    }

    private LinearLayout emptyView;//数据为空时显示的view
    private PullToRefresh refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BrandDetailListAdapter adapter;
    private TextView titleBackView;
    private TextView pageLabelView;//标题栏文字
    private BrandHouseMainContract.MainPagePresenter presenter;

    private ArrayList<BrandHouseBeanPage> brandHouseList;
    /**
     * Page number sent to the presenter, starting at 1; onLoadMore raises it and an empty
     * load-more result lowers it again.
     */
    protected int page = 1;
    /**
     * Items requested per page.
     */
    private int pageSize = 20;
    private CategoryBar categoryBar;//筛选栏
    private View filterContainerView;
    private AppBarLayout appBarLayout;//列表上部标签栏&筛选栏外层容器
    /**
     * Converts between condition items, tab label text and query parameters; it is created in
     * initCategoryBar, so every callback that uses it needs that call first.
     */
    private CRConverter converter;
    /**
     * Starts at -1, so the first result after onCreate takes the non-load-more paths and replaces
     * the list.
     */
    protected int loadMode = -1;//刷新加载的模式(1:刷新，2:加载更多)

    /**
     * Keys are the tab names registered in initCategoryBar; each value holds the request
     * parameters for that tab's current selection, and loadList merges them.
     */
    private final Map<String, Map<String, String>> conditionValues = new HashMap<>();//用于条件选择后的查询
    /**
     * Committed selection per tab; containers only receive deep copies of these, so edits in an
     * open panel reach this map only through onCategorySelected.
     */
    private final Map<String, ConditionItem> conditionItems = new HashMap<>();//各筛选项当前的条件
    /**
     * Stays empty unless the intent's SearchResultData has a non-empty keyword; it selects keyword
     * mode in showFilters and is set on every list request.
     */
    private String keyword = "";//搜索关键字

    /**
     * Commits a tab panel's selection. A null item resets the tab's label and highlight without
     * reloading; otherwise the label comes from the converter and is highlighted only when it has
     * text.
     */
    @Override
    public void onCategorySelected(String tab, ConditionContainer container) {
        ConditionItem conditionItem = container.getConditionItem();
        if (conditionItem == null) {
            categoryBar.setItemHighlight(tab, false);
            categoryBar.setItemText(tab, null);
            return;
        }

        String text = converter.fromRoot.getRootValue(tab, conditionItem);
        categoryBar.setItemText(tab, text);
        categoryBar.setItemHighlight(tab, text != null);

        // A fresh builder holds only this tab's parameters, so the tab's stored map is replaced
        // rather than merged with the previous selection.
        ListParamBuilder builder = createParamBuilder();
        converter.fromRoot.applyRoot(tab, conditionItem, builder);
        conditionItems.put(tab, conditionItem);
        conditionValues.get(tab).clear();
        conditionValues.get(tab).putAll(builder.build());


        // Any new filter restarts at page 1 in refresh mode, so results replace the current list.
        loadMode =1;
        page = 1;
        loadList(true);
    }

    @Override
    public void onCategoryShown(String tab, ConditionContainer container) {
        // Collapses the app bar at once, without animation, and highlights the tab while its panel
        // is open.
        appBarLayout.setExpanded(false,false);
        categoryBar.setItemHighlight(tab, true);
        // The container gets a copy only when both it and a committed item exist; otherwise
        // setConditionItem is not called.
        if (categoryBar.getContainer(tab) != null && conditionItems.get(tab) != null) {
            // 传递一份deep copy, 确保container内部数据, 不会被篡改
            categoryBar.getContainer(tab).setConditionItem(conditionItems.get(tab).deepCopy());
        }
    }

    @Override
    public void onCategoryHidden(String tab, ConditionContainer container) {
        // Label and highlight come from the committed item, not the container, so a panel closed
        // without a selection shows the previous choice again.
        ConditionItem item = conditionItems.get(tab);
        if (item == null) {
            categoryBar.setItemHighlight(tab, false);
            categoryBar.setItemText(tab, null);
            return;
        }

        String text = converter.fromRoot.getRootValue(tab, item);
        categoryBar.setItemText(tab, text);
        categoryBar.setItemHighlight(tab, text != null);

        // The input method is hidden only when the tab has a committed item; the null path returns
        // first.
        hideInputMethod();
    }

    @Override
    public void onSwitchChanged(String tab, boolean status, CategoryBar.SwitchChangedResponse response) {

    }

    /**
     * Registers five tabs, the four named by Constant.filterKeys[0] to [3], each with its own
     * container type, plus an icon-only "sorter" tab, and creates the converter and the empty
     * per-tab value maps that later callbacks and showFilters read.
     */
    private void initCategoryBar() {
        converter = new RentHouseCRConverter(app);

        categoryBar.setContainerView(filterContainerView);
        categoryBar.addButton(Constant.filterKeys[0], "", Constant.menuTitles[0], 5, new
                RegionSubwayContainer(this));
        categoryBar.addButton(Constant.filterKeys[1], "", Constant.menuTitles[1], 5, new
                RangeSorterContainer(this, "最低租金", "最高租金", "元"));
        categoryBar.addButton(Constant.filterKeys[2], "", Constant.menuTitles[2], 5, new
                SorterContainer(this));
        categoryBar.addButton(Constant.filterKeys[3], "", Constant.menuTitles[3], 5, new FilterContainer(this,
                        0));

        categoryBar.addIconButton("sorter", "", 0xe74f, 3, new SorterContainer(this));


        // This key list must match the literal list in loadList and must cover every tab key used
        // in callbacks and in Constant.filterKeys. Otherwise get() returns null.
        final String[] keys = asArray("region", "price", "rent", "more", "sorter");
        for (String key : keys) {
            conditionValues.put(key, new HashMap<String, String>());
        }
        // The listener is set last, after a value map exists for every key.
        categoryBar.setOnControllerListener(this);

    }

    /**创建筛选内容
     * **/
    private ListParamBuilder createParamBuilder() {
        // Each call returns a new builder, so parameters from earlier selections never carry over.
        return new RentHouseListParamBuilder();
    }


    /***
     * show filter
     *
     * @param filters Map<String,ConditionItem>
     */
    @Override
    public void showFilters(Map<String, ConditionItem> filters) {
        // Ignores null data and a finishing activity; otherwise replaces every committed item with
        // the received ones before choosing a mode.
        if (filters == null) return;
        if (isFinishing()) return;
        conditionItems.clear();
        conditionItems.putAll(filters);
        //若上个页面传入了buildType参数
        if (buildType != null) {
            // buildType takes precedence over the keyword; a keyword, if set, still reaches the
            // request because loadList adds it.
            final TreeMap<String, String> params = new TreeMap<>();

            final RentHouseListParamBuilder builder =  new RentHouseListParamBuilder(params);
            //buildType为逗号分隔的字符串，逐个转为数值
            for (String s : buildType.split(",")) {
                // Empty pieces from doubled or trailing commas are skipped: "1,,3" adds situations
                // 1 and 3.
                if (!TextUtils.isEmpty(s)) {
                    builder.addSituation(Integer.valueOf(s));
                }
            }

            //处理cbar选项和params参数
            for (String b : Constant.filterKeys) {
                // For each filter tab the stored parameters become the builder's values for that
                // tab, the committed item is updated to match, and the label is refreshed from
                // that item.
                final Map<String, String> valueMap = conditionValues.get(b);
                valueMap.clear();
                valueMap.putAll(builder.build(b));

                converter.fromParam.applyParam(b, builder, conditionItems.get(b));

                final String text = converter.fromRoot.getRootValue(b, conditionItems.get(b));
                categoryBar.setItemText(b, text);
                categoryBar.setItemHighlight(b, text != null);

            }
        } else if (!TextUtils.isEmpty(keyword)) {
            // Keyword mode: the title shows the keyword and the list loads with the keyword alone,
            // since loadList(false) ignores stored values; then each tab's selection, label and
            // values are cleared and the method returns without a second load.
            pageLabelView.setText(keyword);
            //若搜索参数不为空
            loadList(false);
            //清空选项栏
            for (String b : Constant.filterKeys) {

                // Tabs with no received item or no value map are skipped.
                if (conditionItems.get(b) != null) {
                    conditionItems.get(b).clearSelection();
                    conditionItems.get(b).ensureSelection();

                    categoryBar.setItemText(b, null);
                    categoryBar.setItemHighlight(b, false);
                }

                if (conditionValues.get(b) != null) {
                    conditionValues.get(b).clear();
                }

            }
            return;
        }

        // Reached after buildType seeding, or when neither buildType nor a keyword is set; loads
        // with the stored tab values.
        loadList(true);
    }

    @Override
    public void showEmptyState() {
        // An empty or failed load-more keeps the list shown and only closes the footer.
        if (loadMode == 2) {
            refreshLayout.dismissFooter();
            return;
        }
        // A failed or empty first load or refresh shows the empty view, keeps pull-down enabled
        // and disables load-more.
        refreshLayout.setHeaderEnabled(true);
        refreshLayout.setFooterEnabled(false);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setLoadMoreState(boolean show, boolean hasMore) {
        // show true closes the refresh header, false closes the load-more footer; hasMore alone
        // decides whether load-more stays enabled.
        if (show)
            refreshLayout.dismissHeader();
        else
            refreshLayout.dismissFooter();

        if (!hasMore) {
            refreshLayout.setFooterEnabled(false);
        } else {
            refreshLayout.setFooterEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        // The resume trace wraps super.onResume and the keyword parameters; in keyword mode
        // KEYWORD and TYPE are set on the stats proxy on each resume.
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        if (!TextUtils.isEmpty(keyword)) {
            HaofangStatisProxy.putParam("KEYWORD", keyword);
            HaofangStatisProxy.putParam("TYPE", "ZF_BRAND");
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**展示租房品牌列表
     * **/
    void showBrandHouses(List<BrandHouseBeanPage> list) {
        // A null or empty list changes nothing here; showHouseList handles that case before
        // calling this.
        if (list == null || list.size() == 0) {

            return;

        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Load-more appends; a refresh or the initial load (loadMode -1) replaces the items and
        // scrolls to the top, and only those log the first-page event, and only when a non-empty
        // X-Request-ID is stored.
        if (loadMode == 2)
            adapter.appendItems(list);
        else {
            adapter.setItems(list);
            recyclerView.scrollToPosition(0);
            if(!TextUtils.isEmpty(SharedPreferencesHelper.getInstance(BrandHouseMainActivity.this).getString("X-Request-ID"))) {
                String[] kvs = {"REQUESTID", SharedPreferencesHelper.getInstance(BrandHouseMainActivity.this).getString("X-Request-ID")};
                JoinPoint point = Factory.makeJP(loadFirstPageEventPoint, this, null, "PA:PUBLIC_LOAD_FIRST_PAGE", kvs);
                MarklessDetector.aspectOf().trackEvent(point);
                HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_FIRST_PAGE", kvs);
            }
        }
        // Refreshed after each update because the item click listener indexes this list by adapter
        // position.
        brandHouseList = adapter.getItems();
    }
    /**
     * 展示品牌房列表
     */
    @Override
    public void showHouseList(int totalCount, List<BrandHouseBeanPage> list) {

        // The progress is closed before the finishing check, so it is dismissed even when the
        // result is dropped.
        closeLoadingProgress();
        // An empty result shows a toast. An empty load-more keeps the items and steps the page
        // back; any other empty result clears the adapter. showEmptyState is not called here.
        if (isFinishing()) return;
        if(list == null || list.size() <= 0){
            // Example: page 3 coming back empty sets page to 2, so the next load-more asks for
            // page 3 again.
            if (loadMode == 2)
                page--;
            else
                adapter.clearItems(list);
            showToast(getString(R.string.ananzu_brandhouse_error_datadriver));
        }else
            showBrandHouses(list);
    }

    void goBack() {
        finish();
    }

    /**
     * 打开搜索页
     */
    void openSearch() {
        // The search-from-list event carries no extra pairs; the search page receives the current
        // keyword, empty when none was passed in.
        String[] kvs = new String[0];
        JoinPoint point = Factory.makeJP(searchEventPoint, this, null, "PA:Zf_search_fromlist", kvs);
        MarklessDetector.aspectOf().trackEvent(point);
        HaofangStatisProxy.onEvent("PA:Zf_search_fromlist", kvs);
        ARouter.getInstance().build("/view/commonNewSearch")
                .withString("key_word", keyword)
                .withInt("type", 6)
                .withBoolean("is_single_business", true)
                .navigation(BrandHouseMainActivity.this);
    }

    /**
     * 读取传入的搜索关键字
     */
    private void readSearchKeyword() {
        // A missing parcel or an empty keyword leaves keyword as "", so showFilters does not take
        // the keyword path.
        SearchResultData data = getIntent().getParcelableExtra(
                "data");
        if (data != null && !TextUtils.isEmpty(data.getKeyword())) {
            keyword = data.getKeyword();
        }
    }

    /**
     * 加载页面数据
     */
    private void loadMainPage() {
        // Requests filter data for the current city and the "zf" business; list loading starts
        // later from showFilters.
        presenter.loadFilters(SpProxy.getCityCodeId(this), "zf");
    }

    /**
     * 加载分页数据
     */
    private void loadList(boolean loadFilterBar) {

        // With loadFilterBar every tab's stored values are merged in a fixed order, so a parameter
        // key set by two tabs keeps the later tab's value, "sorter" being last; without it the
        // request carries only the keyword. Either way the current page and pageSize go to the
        // presenter.
        showLoading();
        Map<String, String> params = new TreeMap<>();

        if (loadFilterBar) {
            for (String key : asArray("region", "price", "rent", "more", "sorter")) {
                params.putAll(conditionValues.get(key));
            }
            RentHouseListParamBuilder builder = new RentHouseListParamBuilder(params);
            builder.setKeyword(keyword);
            params = builder.build();
        } else {
            RentHouseListParamBuilder builder = new RentHouseListParamBuilder(params);
            builder.setKeyword(keyword);
            params = builder.build();
        }
        presenter.loadHouseList(SpProxy.getCityCodeId(this), page, pageSize, params);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to CrashTrail before dispatch; only the back and search views are
        // bound here, and other ids fall through.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.brandhouse_title_back_tv:
                goBack();
                break;
            case R.id.bh_title_search_ll:
                openSearch();
                break;
        }
    }

    /**
     * onCreate的实际内容，由权限切面包装后执行
     */
    static final void onCreateBody(BrandHouseMainActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Runs the real onCreate steps in order: super.onCreate through superOnCreate, since a
        // static method cannot call super, then the layout, then findViews, which needs it, then
        // initComponents, which needs the found views.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_zf_brand_house_mainpage_layout_no);
        activity.findViews();
        activity.initComponents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The join point records this activity and the Bundle; the closure carries the same
            // values to onCreateBody when PermissionAspect's around advice runs it.
            JoinPoint point = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            aspect.aroundOnCreate(new BrandHouseMainActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged without
            // onCreate declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The order matters: the presenter, keyword, converter, tab value maps and adapter must all
     * exist before loadMainPage, since showFilters and the list callbacks read them.
     */
    void initComponents() {
        bindClickListeners();//设置点击监听
        refreshLayout.setOnRefreshListener(this);//设置列表刷新监听
        presenter = new BrandHouseMainPresenterImpl(this, this,app);//实例presenter
        readSearchKeyword();//读取搜索关键字
        setBackIcon();//设置返回键
        initCategoryBar();//顶部选项栏样式设置
        initRecyclerView();//设置列表样式
        loadMainPage();//加载主页
    }

    /**
     * 设置返回键样式
     */
    private void setBackIcon() {
        titleBackView.setText(R.string.string_icon_prev);
    }

    private void bindClickListeners() {
        findViewById(R.id.brandhouse_title_back_tv).setOnClickListener(this);
        findViewById(R.id.bh_title_search_ll).setOnClickListener(this);
    }

    /**
     * 设置recyclerview样式
     */
    void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        adapter=new BrandDetailListAdapter(this, BrandDetailListAdapter.TYPE_COLLECT);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The 30-pixel spacing goes above the first item only.
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));

        // Item clicks log the detail event with the mansion id, source type and stored
        // X-Request-ID, then route by source: type 1 opens the brand apartment detail, any other
        // value opens the rent detail with _type 2, and both pass the mansion id as _id. Nothing
        // happens while brandHouseList is null or empty.
        adapter.setOnClickListener(new BrandDetailListAdapter.OnClickLisener() {
            @Override
            public void onItemClick(int pos) {
                if (null != brandHouseList && brandHouseList.size() != 0) {
                    int type = brandHouseList.get(pos).getSource();
                    String[] kvs = {"FYID", String.valueOf(brandHouseList.get(pos).getMansionId()),
                            "TYPE", String.valueOf(type), "REQUESTID",
                            SharedPreferencesHelper.getInstance(BrandHouseMainActivity.this).getString("X-Request-ID")};
                    JoinPoint point = Factory.makeJP(detailClickEventPoint, this, null, "PA:CLICK_LDLB_DETAIL", kvs);
                    MarklessDetector.aspectOf().trackEvent(point);
                    HaofangStatisProxy.onEvent("PA:CLICK_LDLB_DETAIL", kvs);
                    if(type == 1) {
                        //品牌公寓列表跳向品牌公寓详情
                        ARouter.getInstance().build("/view/aazBrandMansionDetail")
                                .withInt("_id",brandHouseList.get(pos).getMansionId())
                                .navigation(BrandHouseMainActivity.this);
                    }else {
                        //品牌公寓列表跳向租房详情
                        ARouter.getInstance().build("/view/rentDetail")
                                .withInt("_id", brandHouseList.get(pos).getMansionId())
                                .withInt("_type", 2)
                                .navigation(BrandHouseMainActivity.this);

                    }
                }
            }
        });

    }

    /**
     * Returns the varargs array itself; each call builds a new array.
     */
    public String[] asArray(String... values) {
        return values;
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody a way to reach BaseActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
