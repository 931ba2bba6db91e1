/*
 * Loads data for the regular rent-house list. Page loads call the rent list endpoint and, as each
 * response is unwrapped, send a statistics event with the request id stored in shared preferences.
 * Filter loads request twelve condition types with no variant argument and convert only the keys
 * in Constant.filterKeys through the injected converter. Channel navigation is fetched with the
 * device info for the "rentHouse" channel. As in the commute model, every method returns an
 * unsubscribed Flowable and leaves the threading to the caller.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.model;

import android.support.v4.util.ArrayMap;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.core.network.ServerException;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.newbusiness.renthouse.houselist.contract.RentHouseListContract;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Map;

public class RentHouseListModelImpl implements StatEventKeyConfig.HouseListInterface,
        RentHouseListContract.IRentHouseListModel {
    private App app;
    private RentHouseApi api;
    private CRConverter converter;

    public RentHouseListModelImpl(App app, CRConverter converter) {
        this.app = app;
        this.converter = converter;
        this.api = RetrofitExt.create(RentHouseApi.class);
    }

    @Override
    public Flowable<RentHouseListBean<RentHouseItemBean>> loadHouseList(int cityId, Map<String, String> params, int pageNo, int pageSize) {
        // Subclasses GeneralResponseFunc anonymously to hook extractData, which runs once per
        // response before the data reaches the presenter.
        return api.getRentHouseList(cityId, pageNo, pageSize, params)
                .map(new GeneralResponseFunc<RentHouseListBean<RentHouseItemBean>>() {
                    @Override
                    public RentHouseListBean<RentHouseItemBean> extractData(GeneralEntity<RentHouseListBean<RentHouseItemBean>> result) throws Exception {
                        // Reports the request id of each loaded house list page
                        HaofangStatisProxy.onEvent("PA:ZF_LOADDATA_REQUESTID",
                                new String[]{"REQUESTID", SharedPreferencesHelper.getInstance(app).getString("X-Request-ID")});
                        // The event is sent before super.extractData runs, so it is recorded
                        // whatever that call then does with the envelope. The id is whatever value
                        // sits under "X-Request-ID" in shared preferences at that moment.
                        return super.extractData(result);
                    }
                });
    }

    @Override
    public Flowable<Map<String, ConditionItem>> loadFilter(int cityId) {
        String[] filterTypes = {
                "region",
                "subway",
                "totalPrice",
                "layout",
                "rentalType",
                "acreage",
                "situation",
                "other",
                "sort",
                "buildingArea",
                "rentPrice",
                "checkInTime"
        };

        // Builds the same comma-separated list as the commute model, with no trailing comma, but
        // with two more names, totalPrice and acreage, for twelve in all.
        StringBuilder ft = new StringBuilder();
        for (int i = 0; i < filterTypes.length; i++) {
            ft.append(filterTypes[i]).append(i < filterTypes.length - 1 ? "," : "");
        }
        // Passing null instead of "nearby" requests the regular list's filter set rather than the
        // commute one.
        return api.getRentHouseListFilter(cityId, ft.toString(), "zf", null)
                .map(new Function<GeneralEntity<ListFilterBean>, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(GeneralEntity<ListFilterBean> res) throws Exception {
                        // A non-zero code ends the stream with a ServerException holding the
                        // server's code and message, instead of producing a map.
                        if (res.code == 0) {
                            if (converter != null && res.data != null) {
                                Map<String, ConditionItem> map = new ArrayMap<>();
                                // Only keys listed in Constant.filterKeys end up in the map,
                                // whatever filterTypes requested.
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
        // Sends the device info from DevUtil and the fixed "rentHouse" channel name with the city
        // id, then unwraps the envelope with GeneralResponseFunc.
        return api.queryChannelById(cityId, DevUtil.getDeviceInfo(app), "rentHouse")
                .map(new GeneralResponseFunc<ChannelNavigationBean>());
    }
}
