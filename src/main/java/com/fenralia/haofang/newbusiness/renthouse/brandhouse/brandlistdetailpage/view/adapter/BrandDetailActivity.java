/*
 * Shows one brand's header (name, cover, logo, description, tag icons) above a filterable list of
 * its rental houses. After AndroidAnnotations injects the views, initViews builds the presenter
 * and widgets and asks the presenter for the brand detail, the "zf" filter conditions and the
 * house list, which come back through showBrandDetail, showConditions and showHouseList.
 * CategoryBar callbacks turn each accepted filter into display text and query parameters, cache
 * them per condition name in conditionItems and conditionParams, and reload the list. An app bar
 * offset listener fades the top title bar in over a 240–260 dp collapse range.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.view.adapter;

import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.RoundImageView;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.util.ListParamBuilder;
import com.fenralia.haofang.api.util.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.condition.BrandHouseCRConverter;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.contract.BrandDetailContract;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.model.BrandDetailBean;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.model.TagBean;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.presenter.BrandDetailPresenterImpl;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;
import com.fenralia.haofang.widget.conditionwidget.ConditionContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.RegionContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @Description : 品牌房源详情
 */
@EActivity(R.layout.activity_brand_details)
@Route(path = "/apartment/detail")
public class BrandDetailActivity extends BaseActivity implements CategoryId, BrandDetailContract.BrandDetailView, CategoryBar.ControllerListener {
    @ViewById(R.id.brand_detail_img_bg)
    ImageView imageBg;
    @ViewById(R.id.brand_detail_title)
    TextView titleView;
    @ViewById(R.id.brand_detail_title_bg)
    TextView titleBgView;
    @ViewById(R.id.brand_detail_title_on_img)
    TextView titleOnImgView;
    @ViewById(R.id.brand_detail_logo)
    RoundImageView logoView;
    @ViewById(R.id.brand_detail_content)
    TextView contentView;
    @ViewById(R.id.brand_detail_back)
    TextView backView;
    @ViewById(R.id.brand_detail_collect_for_house)
    TextView collectView;
    @ViewById(R.id.brand_detail_recyclerview)
    RecyclerView recyclerView;//品牌房源列表
    @ViewById(R.id.brand_detail_rl_icon)
    RecyclerView iconRecyclerView;//图标列表
    @ViewById(R.id.brand_detail_categorybar)
    CategoryBar categoryBar;
    @ViewById(R.id.brand_detail_list_empty_tv)
    LinearLayout emptyView;
    @ViewById(R.id.title_line)
    View titleLine;
    @ViewById(R.id.brand_detail_icon_rl)
    RelativeLayout iconLayout;
    @ViewById(R.id.brand_detail_appbar)
    AppBarLayout appBar;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private BrandDetailListAdapter listAdapter;
    private BrandDetailIconAdapter iconAdapter;
    private BrandDetailContract.BrandDetailPresenter presenter;
    private BrandDetailBean brandDetail;            // 品牌信息详情
    /**
     * Query parameters per condition name; loadHouseList merges the maps for every key in
     * Constant.CONDITION_KEYS into one request.
     */
    private final Map<String, Map<String, String>> conditionParams = new HashMap<>();//条件筛选实际作用到列表的查询条件
    /**
     * Last accepted ConditionItem per condition name, filled wholesale by showConditions and per
     * name by onConditionChanged; used to restore a container when it opens and its title on
     * reset.
     */
    private final Map<String, ConditionItem> conditionItems = new HashMap<>();//筛选条件结果的缓存
    private CRConverter converter;

    /**
     * Order matters: initData creates the presenter and converter used by every later step, and
     * initConditions seeds conditionParams before loadHouseList reads conditionParams.get for each
     * key, where a missing map would make putAll throw.
     */
    @AfterViews
    void initViews() {
        initData();
        initConditions();
        initListView();
        loadBrandDetail();
        loadRentHouseType();
        loadHouseList();
        initCategoryBar();
        initAppBarListener();
    }

    @Click(R.id.brand_detail_back)
    void onBackClick() {
        finish();
    }

    void initData() {
        converter = new BrandHouseCRConverter(app);
        // Starts white because the header begins expanded with the title bar transparent; the app
        // bar listener switches the colour later.
        IconfontUtil.setIcon(this, backView, "#ffffff", 24, new Icon[]{HaofangIcon.IC_BACK});
        presenter = new BrandDetailPresenterImpl(this, app, mContext);
    }

    void initCategoryBar() {
        categoryBar.setOnControllerListener(this);
    }

    void initListView() {
        listAdapter = new BrandDetailListAdapter(this, BrandDetailListAdapter.TYPE_SCATTER);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds 30 pixels (not dp) above the first row only.
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        recyclerView.setAdapter(listAdapter);
    }

    void initConditions() {
        // Seeds an empty parameter map for each key so loadHouseList finds a non-null map even
        // before any filter is chosen.
        for (String s : Constant.CONDITION_KEYS) {
            conditionParams.put(s, new HashMap<>());
        }
        // 区域筛选
        categoryBar.addCondition(Constant.CONDITION_KEYS[0], "", Constant.CONDITION_ICONS[0], 5
                , new RegionContainer(this));
        categoryBar.addCondition(Constant.CONDITION_KEYS[1], "", Constant.CONDITION_ICONS[1], 5, new FilterContainer(this, 1, getResources().getString(R.string.ok),getResources().getString(R.string.house_prefer_buxian)));
        categoryBar.addCondition(Constant.CONDITION_KEYS[2], "", Constant.CONDITION_ICONS[2], 5, new SorterContainer(this));
        categoryBar.addCondition(Constant.CONDITION_KEYS[3], "", Constant.CONDITION_ICONS[3], 5, new FilterContainer(this, 1));

        // This condition is stored under "sorter"; its parameters reach the request only if
        // Constant.CONDITION_KEYS also contains "sorter", since loadHouseList merges only those
        // keys.
        categoryBar.addCondition("sorter", "", 59215, 3, new SorterContainer(mContext));
    }

    /**
     * 加载品牌详情
     */
    void loadBrandDetail() {
        // A missing "id" extra yields 0, which is passed to the presenter as is.
        presenter.loadBrandDetail(getIntent().getIntExtra("id", 0));
    }

    /**
     * Needs brandDetail to be set; it is called only from showBrandDetail right after assignment.
     */
    void bindBrandInfo() {
        titleView.setText(brandDetail.getBrandName());
        titleOnImgView.setText(brandDetail.getBrandName());
        app.getImageLoader().loadImage(imageBg, brandDetail.getBrandCoverUrl(), R.drawable.default_house_img);
        app.getImageLoader().loadImage(logoView, brandDetail.getBrandLogoUrl(), R.drawable.brand_default);
        // Newlines are stripped so the description shows as a single paragraph; a null or empty
        // description clears the text.
        if (!TextUtils.isEmpty(brandDetail.getBrandDescription()))
            contentView.setText(brandDetail.getBrandDescription().replaceAll("\n", ""));
        else contentView.setText("");

        // Both strings empty hides the view; one empty shows the other; both present joins them
        // with two spaces, e.g. "A" and "B" give "A  B". This branch never makes the view visible
        // again.
        if (TextUtils.isEmpty(brandDetail.getCentralized()) && TextUtils.isEmpty(brandDetail.getScattered())) {
            collectView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(brandDetail.getCentralized())) {
            collectView.setText(brandDetail.getScattered());
        } else if (TextUtils.isEmpty(brandDetail.getScattered())) {
            collectView.setText(brandDetail.getCentralized());
        } else
            collectView.setText(brandDetail.getCentralized() + "  " + brandDetail.getScattered());
    }

    @Override
    public void showBrandDetail(BrandDetailBean brandDetail) {
        this.brandDetail = brandDetail;
        bindBrandInfo();
        bindIconList();
    }

    @Override
    public void showLoading() {
        showLoadingHouseProgress(this);
    }

    void bindIconList() {
        // Tag icons are laid out five per row.
        gridLayoutManager = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        iconRecyclerView.setLayoutManager(gridLayoutManager);
        iconAdapter = new BrandDetailIconAdapter(this, brandDetail);
        final ArrayList<TagBean> tags = brandDetail.getTags();
        iconRecyclerView.setAdapter(iconAdapter);
        // The whole icon area is hidden when the brand has no tags; it is not shown again here.
        if (tags == null || tags.size() == 0) {//无图标数据
            iconLayout.setVisibility(View.GONE);
        }
        // The "more" action hands the adapter the full tag list captured at bind time.
        iconAdapter.setClickListener(new BrandDetailIconAdapter.OnClickLisener() {
            @Override
            public void onMoreClick() {
                iconAdapter.replaceTags(tags);
            }
        });
    }

    /**
     * 加载出租的房源列表
     */
    void loadHouseList() {
        // All condition maps are merged into one sorted map; if two keys produce the same
        // parameter name, the key later in CONDITION_KEYS wins.
        Map<String, String> cons = new TreeMap<>();
        for (String s : Constant.CONDITION_KEYS) {
            cons.putAll(conditionParams.get(s));
        }
        presenter.loadHouseList(getIntent().getIntExtra("id", 0), cons);
    }

    /**
     * 加载租房（zf）的筛选条件
     */
    void loadRentHouseType() {
        presenter.loadConditions("zf");
    }

    @Override
    public void showHouseList(final List<BrandHouseBeanPage> list) {
        // The progress dialog is closed before the isFinishing check so it is dismissed even when
        // the result is dropped.
        closeLoadingProgress();
        if (isFinishing()) return;
        if (list == null || list.size() == 0) {
            //                显示无数据图片
            int height = getWindowManager().getDefaultDisplay().getHeight() - UIUtil.dip2px(this, 99);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height);
            emptyView.setLayoutParams(params);
            emptyView.setVisibility(View.VISIBLE);
            // 刷新列表
            listAdapter.setItems(list);
            return;
        }
        emptyView.setVisibility(View.GONE);
        listAdapter.setItems(list);
        // The listener is replaced on each load so clicks index into this call's list.
        listAdapter.setClickListener(new BrandDetailListAdapter.OnClickLisener() {
            @Override
            public void onItemClick(int position) {
                if (list != null || list.size() != 0) {
                    // Source 1 opens the building page with the mansion id; any other source opens
                    // the house detail page with the same id and type 2.
                    if (list.get(position).getSource() == 1)
                        ARouter.getInstance().build("/rentHouse/buildingDetail")//先去聚租楼栋馆
                                .withInt("id", list.get(position).getMansionId()) // 楼栋id
                                .navigation(BrandDetailActivity.this);
                    else
                        ARouter.getInstance().build("/rentHouse/detailInfo")//房源详情
                                .withInt("id", list.get(position).getMansionId())
                                .withInt("type", 2)
                                .navigation(BrandDetailActivity.this);
                }
            }
        });
    }

    @Override
    public void showConditions(Map<String, ConditionItem> condition) {
        closeLoadingProgress();
        // Null results or a finishing activity leave the cache as it was; otherwise the whole
        // cache is replaced.
        if (condition == null || isFinishing()) return;
        this.conditionItems.clear();
        this.conditionItems.putAll(condition);
    }

    void initAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when fully expanded and grows more negative as the bar
                // collapses, so its absolute value is the distance scrolled.
                int move = Math.abs(offset);//移动
                int collapse = UIUtil.dip2px(mContext, 240);//法神collapse的距离
                int expand = UIUtil.dip2px(mContext, 260);//法神扩展的距离
                // Width of the fade band. For example, if dip2px gives 480 and 520 pixels, the
                // band is 40 and a move of 500 gives alpha (500 - 480) / 40 = 0.5.
                int offsetTitleOrigin = expand - collapse;
                if (move >= collapse && move <= expand) {//逐步改变titleview的透明度
                    setViewAlpha(titleView, (float) (move - collapse) / (offsetTitleOrigin * 1.0f));
                    setViewAlpha(titleBgView, (float) (move - collapse) / (offsetTitleOrigin * 1.0f));
                    setViewAlpha(titleLine, (float) (move - collapse) / (offsetTitleOrigin * 1.0f));
                } else if (move < collapse) {
                    titleView.setAlpha(0);
                    titleBgView.setAlpha(0);
                    titleLine.setAlpha(0);
                    IconfontUtil.setIcon(mContext, backView, "#ffffff", 24, new Icon[]{HaofangIcon.IC_BACK});
                } else if (move > expand) {
                    titleView.setAlpha(1);
                    titleBgView.setAlpha(1);
                    titleLine.setAlpha(1);
                    IconfontUtil.setIcon(mContext, backView, "#333333", 24, new Icon[]{HaofangIcon.IC_BACK});
                }
            }
        });
    }

    /**
     * Clamps alpha to the range 0 to 1.
     */
    void setViewAlpha(View v, float alpha) {
        if (alpha >= 1) alpha = 1;
        else if (alpha <= 0) alpha = 0;
        v.setAlpha(alpha);
    }

    /**
     * Gives only the item at adapter position 0 a top offset, leaving every other item flush.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;// 第一项上方的间距

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // The position is NO_POSITION (-1) for a view no longer bound to the adapter, so such
            // a view gets no offset.
            int pos = parent.getChildAdapterPosition(view);//获取位置
            if (pos == 0)
                outRect.top = spacing;

        }

    }

    /**
     * Switch changes are ignored and the response is never invoked.
     */
    @Override
    public void onSwitchChanged(String modeName, boolean isSwitched, CategoryBar.SwitchChangedResponse response) {

    }

    /**
     * A null item clears the bar's title and selection but keeps the cached item and parameters,
     * so the list is not reloaded. Otherwise the item is converted to display text (selected only
     * when that text is non-null) and to query parameters, both are cached, and the list reloads.
     */
    @Override
    public void onConditionChanged(String modeName, ConditionContainer container) {
        ConditionItem conditionItem = container.getConditionItem();
        if (conditionItem == null) {
            categoryBar.setConditionSelected(modeName, false);
            categoryBar.setConditionTitle(modeName, null);
        } else {
            //调用Condition的转换数据，转换
            String filterCondition = converter.conditionConverter.toDisplayText(modeName, conditionItem);
            categoryBar.setConditionTitle(modeName, filterCondition);
            categoryBar.setConditionSelected(modeName, filterCondition != null);

            //将获得的数据传入Api物件，搜寻房源信息
            ListParamBuilder listParamBuilder = new RentHouseListParamBuilder();
            converter.conditionConverter.toParams(modeName, conditionItem, listParamBuilder);

            //传入的列表缓存
            this.conditionItems.put(modeName, conditionItem);
            // Creates a map for a condition name not seeded in initConditions, such as "sorter".
            if (!this.conditionParams.containsKey(modeName))
                this.conditionParams.put(modeName, new HashMap<>());
            this.conditionParams.get(modeName).clear();
            this.conditionParams.get(modeName).putAll(listParamBuilder.build());
            //刷新数据
            loadHouseList();
        }
    }

    @Override
    public void onConditionOpened(String modeName, ConditionContainer container) {
        // Collapses the header at once, without animation, before the condition opens.
        appBar.setExpanded(false, false);
        categoryBar.setConditionSelected(modeName, true);
        // The container gets a copy, so edits in the open container leave the cached item
        // unchanged until onConditionChanged accepts them.
        if (categoryBar.getConditionContainer(modeName) != null && this.conditionItems.get(modeName) != null)
            categoryBar.getConditionContainer(modeName).setConditionItem(this.conditionItems.get(modeName).copy());
    }

    /**
     * Reset keeps the cache and restores the title and selection from the last accepted item; with
     * nothing cached, the condition is deselected and its title cleared.
     */
    @Override
    public void onConditionReset(String modeName, ConditionContainer container) {
        ConditionItem conditionItem = this.conditionItems.get(modeName);
        if (conditionItem == null) {
            categoryBar.setConditionSelected(modeName, false);
            categoryBar.setConditionTitle(modeName, null);
        } else {
            //调用Condition的转换数据，转换
            String filterCondition = this.converter.conditionConverter.toDisplayText(modeName, conditionItem);
            categoryBar.setConditionTitle(modeName, filterCondition);
            categoryBar.setConditionSelected(modeName, filterCondition != null);
        }
    }
}
