/*
 * Shows a paged list of rental houses in one of two modes: a normal list when the "type" argument
 * is 1, a commute list for any other value. The factory methods pack the arguments, and onAttach
 * reads them to pick the presenter's model and restore the search and commute settings. Filter
 * picks are kept per filter key in conditionParams; tryLazyLoad and getConditionParams merge them
 * into the request parameters for the presenter. View callbacks such as showPagedItems, showEmpty
 * and showError rebuild the adapter, re-inserting the stored channel header as its first item each
 * time. Paging is driven by pageIndex and pageSize2.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.RentHouseCRConverter;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.newbusiness.base.BaseListingFragment;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.CommuteParamsBuilder;
import com.fenralia.haofang.newbusiness.commutehouse.util.CommuteUtil;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.newbusiness.renthouse.houselist.contract.RentHouseListContract;
import com.fenralia.haofang.newbusiness.renthouse.houselist.model.CommuteHouseListModelImpl;
import com.fenralia.haofang.newbusiness.renthouse.houselist.model.RentHouseListModelImpl;
import com.fenralia.haofang.newbusiness.renthouse.houselist.presenter.RentHouseListPresenterImp;
import com.fenralia.haofang.newbusiness.renthouse.houselist.view.item.RentHouseCommuteItemProvider;
import com.fenralia.haofang.newbusiness.renthouse.houselist.view.item.RentHouseItemProvider;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;
import com.fenralia.haofang.widget.MultiTypeAdapter;
import com.fenralia.haofang.widget.conditionwidget.ConditionContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.RangeSorterContainer;
import com.fenralia.haofang.widget.conditionwidget.RegionSubwayContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class RentHouseListFragment extends BaseListingFragment<RentHouseItemBean>
        implements RentHouseListContract.IRentHouseListView, MultiTypeAdapter.OnViewEventListener {

    /**
     * * 列表展示类型；1为普通列表
     */
    private int listType = 1;
    /**
     * Copied from the search parameter and written back by tryLazyLoad into every parameter set it
     * builds; setSearchParam resets it to null when given null.
     */
    private Integer communityId;//小区，目前与关键字处理方式相同

    /**
     * Gates presenter.loadChannel in onLazyLoad and onRefresh; it is true until setLazyLoad
     * changes it.
     */
    private boolean lazyLoad2 = true;//是否加载频道
    /**
     * When true, getConditionParams sends the project id under the name xqId instead of projectId.
     */
    private boolean fromDetail;

    /**
     * While non-null, tryLazyLoad returns this builder instead of building one from the filter
     * picks; requestData sets it to null so later loads follow the filter bar.
     */
    private RentHouseListParamBuilder searchParam;
    /**
     * Page size passed with every loadHouseList call.
     */
    private int pageSize2 = 20;

    private CommuteParamsBuilder commuteParams;//通勤参数
    /**
     * Destination of the commute search; onViewEvent uses these two values as the end point of the
     * route page.
     */
    private Double commuteLat;
    private Double commuteLng;
    private int commuteMaxTime;
    private int commuteType;
    private String address;
    private String keyword = "";
    /**
     * Kept so every rebuild of the adapter can put the channel header back as the first item.
     */
    private ChannelNavigationBean channelNavigation;//频道
    private RentHouseListContract.IRentHouseListPresenter presenter;

    /**
     * search_param is stored only for a non-null builder, so onAttach's containsKey check skips it
     * otherwise; no commute_param is stored, so the commute fields stay unset.
     */
    public static RentHouseListFragment newInstance(boolean lazyLoad, boolean showMap,
                                                    RentHouseListParamBuilder builder, int listType, String address,
                                                    boolean fromDetail) {
        Bundle args = new Bundle();
        args.putBoolean("LAZY_LOAD", lazyLoad);
        args.putBoolean("SHOW_MAP", showMap);
        args.putString("address", address);
        if (builder != null) {
            args.putSerializable("search_param", builder);
        }
        args.putInt("type", listType);
        args.putBoolean("is_from_detail", fromDetail);
        RentHouseListFragment fragment = new RentHouseListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * No is_from_detail flag is stored, so onAttach leaves fromDetail false for commute lists.
     */
    public static RentHouseListFragment newCommuteInstance(boolean lazyLoad, boolean showMap,
                                                           RentHouseListParamBuilder builder, CommuteParamsBuilder commuteBuilder, int listType, String address) {
        Bundle args = new Bundle();
        args.putBoolean("LAZY_LOAD", lazyLoad);
        args.putBoolean("SHOW_MAP", showMap);
        args.putString("address", address);
        if (builder != null) {
            args.putSerializable("search_param", builder);
        }
        if (commuteBuilder != null) {
            args.putSerializable("commute_param", commuteBuilder);
        }
        args.putInt("type", listType);
        RentHouseListFragment fragment = new RentHouseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setLazyLoad(boolean lazyLoad) {
        lazyLoad2 = lazyLoad;
    }

    @Override
    public void onAttach(Activity activity) {
        // Expects the arguments from one of the factory methods; everything the fragment needs
        // before its first load is read here.
        super.onAttach(activity);
        converter = new RentHouseCRConverter(app);
        // Bundle.getInt returns 0 when "type" is absent, which picks the commute model below.
        listType = getArguments().getInt("type");
        fromDetail = getArguments().getBoolean("is_from_detail", false);
        // Only listType 1 selects the plain model; initViews branches on the same test, while
        // getConditionParams adds commute parameters only for listType 2.
        if (listType == 1) {
            presenter = new RentHouseListPresenterImp(this, new RentHouseListModelImpl(app, getConverter()), app);
        } else {
            presenter = new RentHouseListPresenterImp(this, new CommuteHouseListModelImpl(app, getConverter()), app);
        }
        if (getArguments().containsKey("search_param")) {
            searchParam = (RentHouseListParamBuilder) getArguments().getSerializable("search_param");
            // The keyword is taken only when non-empty, so it otherwise stays "".
            communityId = searchParam.getCommunity();
            if (!TextUtils.isEmpty(searchParam.getKeyword())) {
                keyword = searchParam.getKeyword();
            }
        }
        if (getArguments().containsKey("commute_param")) {
            commuteParams = (CommuteParamsBuilder) getArguments().getSerializable("commute_param");

            // Copied out of the builder so the route page can be opened from onViewEvent.
            commuteLat = commuteParams.getDestinationLat();
            commuteLng = commuteParams.getDestinationLng();
            commuteMaxTime = commuteParams.getTrafficTime();
            commuteType = commuteParams.getTrafficType();
        }
        if (getArguments().containsKey("address")) {
            address = getArguments().getString("address");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initViews() {
        // Both providers register under the "rent" key, so list items keep one type key whichever
        // mode is active.
        if (listType == 1) {
            adapter.registerProvider("rent", new RentHouseItemProvider(this));
        } else {
            adapter.registerProvider("rent", new RentHouseCommuteItemProvider((BaseActivity) getActivity(), this));
        }
    }

    @Override
    protected void initHeader() {
        // Puts one empty map per filter key; clearConditions and showConditions call
        // conditionParams.get(key) without a null check and rely on these entries.
        for (String str : Constant.filterKeys) {
            conditionParams.put(str, new HashMap<String, String>());
        }
        // The host activity must be a BaseActivity, because it supplies the container the filter
        // panels open in.
        categoryBar.setContainerView(((BaseActivity) getActivity()).getFilterContainerView());//设置筛选容器view
        categoryBar.addCategory(Constant.filterKeys[0], "", Constant.menuTitles[0], 5, new RegionSubwayContainer(getActivity()));
        categoryBar.addCategory(Constant.filterKeys[1], "", Constant.menuTitles[1], 5, new
                RangeSorterContainer(getActivity(), "最低租金", "最高租金", "元"));
        categoryBar.addCategory(Constant.filterKeys[2], "", Constant.menuTitles[2], 5, new SorterContainer(getActivity()));
        categoryBar.addCategory(Constant.filterKeys[3], "", Constant.menuTitles[3], 5, new FilterContainer(getActivity()));
        // This sorter category is not in Constant.filterKeys, so showConditions and
        // clearConditions never touch it.
        categoryBar.addCategory("sorter", "", 0xe74f, 3, new SorterContainer(context));
    }

    @Override
    public void onCategorySelected(String category, ConditionContainer container) {
        super.onCategorySelected(category, container);
        // Flattens the current parameters into alternating key and value strings for the event;
        // for example {a:"1", b:""} gives ["a","1"]. Pairs with an empty key or value are dropped,
        // and no event is sent when nothing remains.
        Map<String, String> map = tryLazyLoad().build();
        List<String> params = new ArrayList<>();
        for (String key : map.keySet()) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(map.get(key))) {
                params.add(key);
                params.add(map.get(key));
            }
        }
        if (params.size() > 0) {
            HaofangStatisProxy.onEvent("PA:ZF_CLICK_FILTER", params.toArray(new String[params.size()]));
        }
    }

    @Override
    public void showConditions(Map<String, ConditionItem> conditionItems) {
        // The previous condition items are dropped even when the new map is null or empty.
        this.conditionItems.clear();
        if (conditionItems != null && conditionItems.size() > 0) {
            this.conditionItems.putAll(conditionItems);
        }
        // With a search parameter present, each filter key's stored params, condition item, bar
        // text and selected state are seeded from it; a null root value leaves that category
        // unselected.
        if (searchParam != null) {
            for (String key : Constant.filterKeys) {
                //获取混合传参集合格式
                Map<String, String> params = conditionParams.get(key);
                params.clear();
                params.putAll(searchParam.build(key));
                //然后将已选择条件转化为ConditionItem对象方便处理
                converter.fromParam.applyParam(key, searchParam, this.conditionItems.get(key));
                //设置categoryBar选中文字
                ConditionItem item = this.conditionItems.get(key);
                String result = converter.fromRoot.getRootValue(key, item);
                categoryBar.setCategoryText(key, result);
                //设置已选择样式
                categoryBar.setCategorySelected(key, result != null);
            }
        }
    }

    @Override
    public Map<String, String> getConditionParams() {
        Map<String, String> params = tryLazyLoad().build();
        // Commute parameters are added only when listType is exactly 2 and a commute builder was
        // passed.
        if (listType == 2 && commuteParams != null) {
            params.putAll(commuteParams.toParams());
        }
        //处理fromDetail（是否从详情页打开）
        if (fromDetail && params.containsKey("projectId")) {
            params.put("xqId", params.get("projectId"));
            params.remove("projectId");
        }
        return params;
    }

    /**
     * 尝试惰性加载（获取筛选项下的参数）
     *
     * @return 参数
     */
    public RentHouseListParamBuilder tryLazyLoad() {
        if (searchParam != null) {
            return searchParam
                    .setKeyword(keyword)
                    .setCommunity(communityId);
        }
        Map<String, String> map = new TreeMap<>();
        for (String key : Constant.filterKeys) {
            if (conditionParams.containsKey(key) && conditionParams.get(key) != null) {
                map.putAll(conditionParams.get(key));
            }
        }
        return new RentHouseListParamBuilder(map)
                .setKeyword(keyword)
                .setCommunity(communityId);
    }


    @Override
    public void showPagedItems(List<RentHouseItemBean> items, boolean empty, boolean hasNext) {
        // Refresh and load-more indicators are finished before the empty check, so an empty page
        // still stops the spinners and sets the footer from hasNext.
        refreshLayout.finishRefresh();     //刷新完毕
        refreshLayout.finishLoadMore();    //加载更多完毕
        refreshLayout.setFooterEnabled(hasNext);

        if (items == null || items.size() == 0) {
            return;
        }
        //第一页数据需要全部更新，并重置FooterView状态，之后的数据只做添加
        if (empty) {
            adapter.clearItems();
            adapter.addOrReplaceFirst(channelNavigation);//栏目头部
            adapter.addItems(items);
            recyclerView.scrollToPosition(0);
            if(!TextUtils.isEmpty(SharedPreferencesHelper.getInstance(context)
                    .getString("X-Request-ID"))){
                HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_FIRST_PAGE",
                        "REQUESTID",SharedPreferencesHelper.getInstance(context)
                                .getString("X-Request-ID"));
            }
        } else {
            adapter.addItems(items);
        }
    }


    @Override
    public void showItems(List<RentHouseItemBean> items) {
        refreshLayout.finishRefresh();     //刷新完毕
        refreshLayout.finishLoadMore();    //加载更多完毕
        refreshLayout.setFooterEnabled(false);
        adapter.clearItems();
        adapter.addOrReplaceFirst(channelNavigation);//栏目头部
        adapter.addItem(new Empty(getResources().getString(R.string.opencity_notice)));
    }

    @Override
    public void onViewEvent(View view, short viewType, Object... args) {
        switch (viewType) {
            case  3 : //点击查看详情
                RentHouseItemBean item = (RentHouseItemBean) args[0];
                ARouter.getInstance().build("/view/rentDetail")
                        .withInt("_id", item.getId())
                        .withInt("_type", item.getSource())
                        .navigation(getActivity());
                // Joins coupon ids with commas and skips null coupons; ids 5, null, 7 give "5,7".
                // The string is empty when there are no coupons.
                StringBuilder builder = new StringBuilder("");
                if(item.getCouponList()!=null && item.getCouponList().size()>0){
                    boolean isFirst = true;
                    for(CouponBean couponBean:item.getCouponList()){
                        if(couponBean == null){
                            continue;
                        }
                        if(isFirst){
                            isFirst = false;
                        }else{
                            builder.append(",");
                        }
                        builder.append(couponBean.couponId);
                    }
                }
                HaofangStatisProxy.onEvent("PA:CLICK_ZFPDLB_DETAIL",
                        "FYID",String.valueOf(item.getId()),
                        "TYPE",String.valueOf(item.getSource()),
                        "REQUESTID",SharedPreferencesHelper.getInstance(context).getString("X-Request-ID")
                        ,"COUPONID",builder.toString());
                break;
            case  8 : //点击查看通勤路线
                Location fromLocation = (Location) args[0];
                RentHouseItemBean model = (RentHouseItemBean) args[1];
                // The route ends at the commute destination read in onAttach and starts at the
                // location passed from the item.
                Location toLocation = new Location(commuteLat, commuteLng);
                //打开通勤路线详情页面
                ARouter.getInstance().build("/view/commuteRouteDetail")
                        .withInt("type", CommuteUtil.getModeIndex(commuteType))
                        .withParcelable("start", fromLocation)
                        .withParcelable("end", toLocation)
                        .withString("from", model.getAddress())
                        .withString("to", address)
                        .navigation(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 开始常规请求
     */
    @Override
    protected void onLazyLoad() {
        // Resets to page 1 and clears all filter picks before loading the filters and the first
        // page, so a lazy load always starts unfiltered.
        pageIndex = 1;
        clearConditions();
        presenter.loadFilter();
        presenter.loadHouseList(pageIndex, pageSize2);
        if (lazyLoad2) {
            presenter.loadChannel();
        }

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refreshLayout.finishLoadMore();    //加载更多完毕
        presenter.loadHouseList(pageIndex, pageSize2);
        //加载频道
        if (lazyLoad2) {
            presenter.loadChannel();
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request; showError with isClear false lowers it
        // again when the request fails.
        pageIndex++;
        presenter.loadHouseList(pageIndex, pageSize2);
        //统计加载更多
        HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", "CURRENT_PAGE",""+pageIndex);
    }

    @Override
    protected void requestData() {
        // Clearing the search parameter makes tryLazyLoad build the request from the filter bar
        // picks.
        searchParam = null;
        pageIndex = 1;
        presenter.loadHouseList(pageIndex, pageSize2);
    }

    @Override
    protected ListParamBuilder buildParams() {
        return new RentHouseListParamBuilder();
    }

    @Override
    public void showChannel(ChannelNavigationBean channelNavigation) {
        this.channelNavigation = channelNavigation;

        adapter.addOrReplaceFirst(channelNavigation);//栏目头部
        updateNavigationHeader();//更新栏目头部
        recyclerView.scrollToPosition(0);


    }

    @Override
    public void showError(int code, String msg, final boolean isClear) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        // The adapter changes wait for the next global layout, and the listener removes itself so
        // they run once. isClear shows the header with an empty placeholder and turns off
        // load-more. Otherwise pageIndex is rolled back so the next load-more asks for the same
        // page again: a failed page 3 leaves pageIndex at 2, and the retry requests 3.
        refreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (isClear) {
                    adapter.clearItems();
                    adapter.addOrReplaceFirst(channelNavigation);//栏目头部
                    adapter.addItem(new Empty());
                    refreshLayout.finishRefresh();
                    refreshLayout.setFooterEnabled(false);
                } else {
                    pageIndex--;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void showTotal(int entry_total) {
        showToast(String.format(Locale.getDefault(), "共找到%1$d套房源", entry_total));
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached before the adapter is dropped, because its callbacks use the
        // adapter.
        presenter.detachView();
        if (adapter != null) {
            adapter.clearItems();
            adapter = null;
        }
    }

    private void updateNavigationHeader() {
        // The "mHeaders" provider type is listed only when the channel has at least one navigation
        // entry.
        providerTypes.clear();
        if (channelNavigation != null && channelNavigation.navigation != null && channelNavigation.navigation.size() > 0) {
            providerTypes.add(new MultiTypeAdapter.ProviderType() {
                @NonNull
                @Override
                public Object getItemType() {
                    return "mHeaders";
                }
            });
        }
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();     //刷新完毕
        refreshLayout.finishLoadMore();    //加载更多完毕
        refreshLayout.setFooterEnabled(false);
        adapter.clearItems();
        adapter.addOrReplaceFirst(channelNavigation);//栏目头部
        adapter.addItem(new Empty());
    }

    //清除已选择条件
    private void clearConditions() {
        // Each filter key's condition item, if present, goes back to its default selection and its
        // bar category to no text and unselected; the key's stored params are always emptied.
        for (String key : Constant.filterKeys) {
            if (conditionItems.get(key) != null) {
                conditionItems.get(key).clearSelection();
                conditionItems.get(key).ensureSelection();
                categoryBar.setCategoryText(key, null);
                categoryBar.setCategorySelected(key, false);
            }
            conditionParams.get(key).clear();
        }
    }

    /**
     * The keyword and community are kept in step with the new parameter, and both are reset when
     * it is null. It ends with onLazyLoad, which clears the filter picks and reloads page 1.
     */
    public void setSearchParam(RentHouseListParamBuilder searchParam) {
        this.searchParam = searchParam;
        if (searchParam != null && !TextUtils.isEmpty(searchParam.getKeyword())) {
            this.keyword = searchParam.getKeyword();
        } else {
            this.keyword = "";
        }
        if (searchParam != null) {
            communityId = searchParam.getCommunity();
        } else {
            communityId = null;
        }
        onLazyLoad();
    }

    public CRConverter getConverter() {
        return converter;
    }

    public RentHouseListParamBuilder getSearchParam() {
        return searchParam;
    }
}
