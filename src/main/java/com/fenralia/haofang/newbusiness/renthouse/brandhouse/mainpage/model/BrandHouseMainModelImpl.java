/*
 * Fetches brand-house list pages and filter options through RentHouseApi, unwrapping each response
 * with GeneralResponseFunc. requestFilters joins the given codes into one comma-separated
 * parameter, then turns the filter response into a five-entry map of ConditionItem through the
 * CRConverter built in the constructor.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.model;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.zf.brand.ZfHouseListBaseDataPage;
import com.fenralia.haofang.business.condition.BrandHouseCRConverter;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.contract.BrandHouseMainContract;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class BrandHouseMainModelImpl implements BrandHouseMainContract.MainPageModel {
    private CRConverter converter;
    private RentHouseApi api;

    public BrandHouseMainModelImpl(Context mContext, App app) {

        this.converter = new BrandHouseCRConverter(app);
        // Each model instance creates its own API proxy once and reuses it for every request.
        api = RetrofitExt.create(RentHouseApi.class);

    }

    @Override
    public Flowable<ZfHouseListBaseDataPage<BrandHouseBeanPage>> requestHouseList(int type, int page, int pageSize, Map<String, String> filter) {
        return api.getBrandHouseListDataNew(type, page, pageSize, filter)
                .map(new GeneralResponseFunc());
    }

    @Override
    public Flowable<Map<String, ConditionItem>> requestFilters(int type, String[] filterItems, String keyWord) {
        String codeList = "";

        // Joins with commas and no trailing separator: {"region","subway"} becomes
        // "region,subway", an empty array gives "", and a null array throws.
        for (int i = 0; i < filterItems.length; i++) {
            codeList += filterItems[i];
            if (i < filterItems.length - 1) {
                codeList += ",";
            }
        }

        return api.getRentHouseListFilter(type, codeList, keyWord, "")
                .map(
                        new GeneralResponseFunc())
                .map(new Function<ListFilterBean, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(ListFilterBean listFilterBean) throws Exception {
                        return toFilterMap(listFilterBean);
                    }


                    public Map<String, ConditionItem> toFilterMap(ListFilterBean fb) {
                        Map<String, ConditionItem> result = new HashMap<>();
                        // The map always gets exactly these five keys, whatever codes the caller
                        // passed, and these names differ from the presenter's request codes.
                        for (String key : asArray("region", "price", "rent", "more", "sorter")) {
                            result.put(key, converter.fromFilterBean.buildCondition(key, fb));
                        }
                        return result;
                    }
                });

    }

    /**
     * The varargs call builds the array, and it is returned as is.
     */
    private String[] asArray(String... strings) {
        return strings;
    }

}
