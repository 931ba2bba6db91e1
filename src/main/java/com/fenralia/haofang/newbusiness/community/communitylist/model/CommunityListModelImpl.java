/*
 * Fetches community list data and filter options over Retrofit, unwrapping each response with
 * GeneralResponseFunc. loadFilters joins its own key list into one comma-separated request. It
 * converts the returned filter bean into one ConditionItem per key of
 * CommunityListFragment.filterKeys, using a CommunityCRConverter built from the App. loadList
 * passes paging and caller-built params through, substituting defaults for non-positive page
 * values.
 */
package com.fenralia.haofang.newbusiness.community.communitylist.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.CommunityApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.community.CommunityListBean;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CommunityCRConverter;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.community.communitylist.contract.CommunityListContract;
import com.fenralia.haofang.newbusiness.community.communitylist.view.CommunityListFragment;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 小区列表对应的Model层实现类
 */
public class CommunityListModelImpl implements CommunityListContract.CommunityListModel {
    private CRConverter converter;
    /**
     * Keys sent to the filter service, joined as "region,subway,averagePrice,houseAge,sort"; the
     * result map is keyed by the fragment's list instead.
     */
    private static final String[] filterKeys = {"region", "subway", "averagePrice", "houseAge", "sort"};

    public CommunityListModelImpl(App app) {
        converter = new CommunityCRConverter(app);
    }

    @Override
    public Flowable<Map<String, ConditionItem>> loadFilters(int cityCodeId) {
        StringBuilder filters = new StringBuilder();
        // Adds a comma after every key but the last, so five keys give four separators and no
        // trailing comma.
        for (int i = 0; i < filterKeys.length; i++) {
            filters.append(filterKeys[i]);
            if (i < filterKeys.length - 1) {
                filters.append(",");
            }
        }
        return RetrofitExt.create(PublicServiceApi.class)
                .getCommonListFilter(String.valueOf(cityCodeId), filters.toString(), "xq")
                .map(new GeneralResponseFunc<ListFilterBean>())
                .map(new Function<ListFilterBean, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(ListFilterBean listFilterBean) throws Exception {
                        return buildConditions(listFilterBean);
                    }

                    private Map<String, ConditionItem> buildConditions(ListFilterBean bean) {
                        Map<String, ConditionItem> items = new HashMap<>();
                        // Keys come from the fragment, so the map lines up with the categories
                        // that the fragment's category bar was built with.
                        for (String key : CommunityListFragment.filterKeys) {
                            items.put(key, converter.fromFilterBean.buildCondition(key, bean));
                        }
                        return items;
                    }
                });
    }

    @Override
    public Flowable<CommunityListBean> loadList(int cityCodeId, Map<String, String> params, int pageIndex, int pageSize) {
        return RetrofitExt.create(CommunityApi.class)
                .getCommunityListSync(cityCodeId, pageIndex <= 0 ? 1 : pageIndex, pageSize <= 0 ? 15 : pageSize, params)
                .map(new GeneralResponseFunc<CommunityListBean>());
    }
}
