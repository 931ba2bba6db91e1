/*
 * Fetches brand detail data, the brand's house list and the list filter conditions from
 * RentHouseApi, each as a Flowable that the presenter subscribes to. Every request reads the
 * current city id from SpProxy with the stored context. Each raw response is mapped through
 * GeneralResponseFunc into its payload type. Filters get a second map that turns the
 * ListFilterBean into ConditionItems through the BrandHouseCRConverter built in the constructor.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.model;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.zf.brand.BrandDetailBean;
import com.fenralia.haofang.api.entity.zf.brand.ZfHouseListBaseDataPage;
import com.fenralia.haofang.business.condition.BrandHouseCRConverter;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.contract.BrandDetailContract;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandDetailModelImpl implements BrandDetailContract.BrandDetailModel {

    private CRConverter converter;
    private Context context;
    private RentHouseApi api;
    private List<BrandHouseBeanPage> brandList = null;

    public BrandDetailModelImpl(Context c, App app) {
        // The converter is created once here and reused by each fetchFilters call.
        this.converter = new BrandHouseCRConverter(app);
        this.context = c;
        this.api = RetrofitExt.create(RentHouseApi.class);
    }

    @Override
    public Flowable<ZfHouseListBaseDataPage<BrandHouseBeanPage>> fetchBrandList(int brandId, Map<String, String> params) {
        // The values 1 and 100 are fixed on every call; only brandId, the city id and params vary.
        return api.getBrandListDate(brandId, SpProxy.getCityId(context), 1, 100, params).map(new GeneralResponseFunc<ZfHouseListBaseDataPage<BrandHouseBeanPage>>());
    }

    @Override
    public Flowable<BrandDetailBean> fetchDetail(int brandId) {
        return api.getPpDetailHeaderDate(SpProxy.getCityId(context), brandId).map(new GeneralResponseFunc<BrandDetailBean>());
    }

    @Override
    public Flowable<Map<String, ConditionItem>> fetchFilters(String filterType) {
        String[] filterKeys = new String[]{"region", "subway", "totalPrice", "layout", "rentalType",
                "situation", "other", "sort", "rentPrice", "checkInTime"};
        StringBuilder str = new StringBuilder(); //定义变长字符串
        // Joins the keys with commas and no trailing comma, because the separator is added only
        // before the last index: keys a, b, c give "a,b,c", and these ten give
        // "region,subway,...,checkInTime".
        for (int i = 0; i < filterKeys.length; i++) {
            str.append(filterKeys[i]);
            str.append(i < filterKeys.length - 1 ? "," : "");
        }
        // The first map converts the response into a ListFilterBean, and the second builds the
        // condition map from it.
        return api.getRentHouseListFilter(SpProxy.getCityId(context), str.toString(), filterType, "").map(new GeneralResponseFunc<ListFilterBean>())
                .map(new Function<ListFilterBean, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(ListFilterBean listFilterBean) throws Exception {
                        // Result keys come from Constant.filterKeys, not from filterKeys; each
                        // key maps to the converter's output for that key.
                        Map<String, ConditionItem> result = new HashMap<>();
                        // Without a converter the result is an empty map, not null.
                        if (converter != null) {
                            for (String key : Constant.filterKeys) {
                                result.put(key, converter.fromFilterBean.buildCondition(key, listFilterBean));
                            }
                        }
                        return result;
                    }
                });
    }
}
