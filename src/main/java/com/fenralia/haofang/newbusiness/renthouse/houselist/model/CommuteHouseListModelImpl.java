/*
 * Loads data for the commute-based house list. Page loads call the commute list endpoint. Filter
 * loads request ten condition types with the "nearby" variant and turn the response into
 * ConditionItems through the injected converter. Channel loading always fails. Each method only
 * builds a Flowable; the presenter picks the threads and subscribes.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.model;

import android.support.v4.util.ArrayMap;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.core.network.ServerException;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.newbusiness.renthouse.houselist.contract.RentHouseListContract;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Map;

public class CommuteHouseListModelImpl implements RentHouseListContract.IRentHouseListModel {
    private App app;
    private RentHouseApi api;
    private CRConverter converter;

    public CommuteHouseListModelImpl(App app, CRConverter converter) {
        this.app = app;
        this.converter = converter;
        this.api = RetrofitExt.create(RentHouseApi.class);
    }

    @Override
    public Flowable<RentHouseListBean<RentHouseItemBean>> loadHouseList(int cityId, Map<String, String> params, int pageNo, int pageSize) {
        // GeneralResponseFunc maps each GeneralEntity envelope to its data through extractData, so
        // subscribers get the bare list bean.
        return api.getCommuteList(cityId, pageNo, pageSize, params)
                .map(new GeneralResponseFunc<RentHouseListBean<RentHouseItemBean>>());
    }

    @Override
    public Flowable<Map<String, ConditionItem>> loadFilter(int cityId) {
        String[] filterTypes = {
                "region",
                "subway",
                "layout",
                "rentalType",
                "situation",
                "other",
                "sort",
                "buildingArea",
                "rentPrice",
                "checkInTime"
        };

        // Joins the names with a comma only between entries: the check i < length - 1 skips the
        // separator after the last one, giving "region,subway,...,checkInTime" with no trailing
        // comma.
        StringBuilder ft = new StringBuilder();
        for (int i = 0; i < filterTypes.length; i++) {
            ft.append(filterTypes[i]).append(i < filterTypes.length - 1 ? "," : "");
        }
        // The "zf" and "nearby" arguments select the commute filter set; the regular list model
        // passes null in the last position instead.
        return api.getRentHouseListFilter(cityId, ft.toString(), "zf", "nearby")
                .map(new Function<GeneralEntity<ListFilterBean>, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(GeneralEntity<ListFilterBean> res) throws Exception {
                        // Code 0 is the only success case. Any other code becomes a
                        // ServerException carrying the server's code and message, which ends the
                        // stream with that error.
                        if (res.code == 0) {
                            if (converter != null && res.data != null) {
                                Map<String, ConditionItem> map = new ArrayMap<>();
                                // Keys come from Constant.filterKeys, not from filterTypes. A
                                // requested type is only converted if it also appears in
                                // FILTER_KEYS.
                                for (String type : Constant.filterKeys) {
                                    map.put(type, converter.fromFilterBean.buildCondition(type, res.data));
                                }
                                return map;
                            }
                            return null;
                        } else {
                            throw new ServerException(res.code, res.msg);
                        }
                    }
                });
    }

    @Override
    public Flowable<ChannelNavigationBean> loadChannel(int cityId) {
        // Emits an error with an empty Throwable right away, so a subscriber to this channel load
        // never receives a ChannelNavigationBean.
        return Flowable.error(new Throwable());
    }
}
