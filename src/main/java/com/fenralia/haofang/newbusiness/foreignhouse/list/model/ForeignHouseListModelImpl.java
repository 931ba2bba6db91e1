/*
 * Supplies data for the overseas listing screen from OverseasApi, created through RetrofitExt.
 * GeneralResponseFunc unwraps each response before any further mapping, so both loaders emit only
 * payloads. Filter options come back as a map of ConditionItem built by ForeignHouseCRConverter.
 * buildParams flattens the view's selected condition groups into one request parameter map.
 */
package com.fenralia.haofang.newbusiness.foreignhouse.list.model;

import android.support.v4.util.ArrayMap;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.OverseasApi;
import com.fenralia.haofang.api.entity.HouseListBaseData;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.listbuilder.ForeignHouseListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.ForeignHouseCRConverter;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.foreignhouse.list.View.ForeignHouseListFragment;
import com.fenralia.haofang.newbusiness.foreignhouse.list.contract.ForeignHouseListContract;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.TreeMap;

public class ForeignHouseListModelImpl implements ForeignHouseListContract.ForeignHouseListModel {
    private App app;
    private CRConverter converter;
    private OverseasApi api;

    public ForeignHouseListModelImpl(App app) {
        this.app = app;
        converter = new ForeignHouseCRConverter(app);
        api = RetrofitExt.create(OverseasApi.class);
    }

    @Override
    public Flowable<Map<String, ConditionItem>> loadFilters() {
        // One call requests all three filter groups. The mapping below then builds one
        // ConditionItem per key in ForeignHouseListFragment.FILTER_KEYS from the same
        // ListFilterBean.
        return api.getForeignHouseFilter("aPropType,aPriceRange,aCountry")
                .map(new GeneralResponseFunc<>())

                .map(new Function<ListFilterBean, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(ListFilterBean listFilterBean) throws Exception {
                        return toConditionMap(listFilterBean);
                    }

                    public Map<String, ConditionItem> toConditionMap(ListFilterBean listFilterBean) {
                        // Keys in the result are exactly the entries of FILTER_KEYS, each filled
                        // by the converter's fromFilterBean builder.
                        Map<String, ConditionItem> conditionItems = new ArrayMap<>();
                        for (String conditionKey : ForeignHouseListFragment.FILTER_KEYS) {
                            conditionItems.put(conditionKey, converter.fromFilterBean.buildCondition(conditionKey, listFilterBean));
                        }
                        return conditionItems;
                    }
                });
    }

    @Override
    public Flowable<HouseListBaseData<HwLouPanBean>> fetchHouseList(int cityId, Map<String, String> params, int page, int pageSize){
        return  api.getForeignHouseList(page,pageSize, params).map(new GeneralResponseFunc<>());
    }

    @Override
    public Map<String, String> buildParams(Map<String, Map<String, String>> conditions, String keyword) {
        // A TreeMap keeps the merged parameters sorted by key. On a duplicate key, the group
        // merged later wins, in the order country, city, type, priceRange.
        Map<String, String> params = new TreeMap<>();
        for (String key : asArray("country", "city", "type", "priceRange")) {
            // Each of the four keys must map to a non-null map, because putAll is called directly
            // on the lookup result.
            params.putAll(conditions.get(key));
        }
        // The keyword is added through the builder, and the builder's output is the parameter map
        // the list request sends.
        return new ForeignHouseListParamBuilder(params).setKeyword(keyword).build();
    }

    private String[] asArray(String... types) {
        return types;
    }
}
