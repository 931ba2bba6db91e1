/*
 * Supplies the new house list screen with data by wrapping Retrofit services in Flowable streams.
 * Filter conditions are requested from the public service API and converted, key by key, into
 * ConditionItem objects through a NewHouseCRConverter. House pages come from the new house API,
 * and navigation entries come from the channel navigation endpoint using the stored city. No
 * stream is subscribed here, so threading and lifecycle are left to the caller.
 */
package com.fenralia.haofang.newbusiness.newhouse.list.model;

import android.support.v4.util.ArrayMap;

import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseList;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.NewHouseCRConverter;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.newhouse.list.contract.NewHouseListContract;
import com.fenralia.haofang.newbusiness.newhouse.list.view.NewHouseListFragment;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Map;

public class NewHouseListModelImpl implements NewHouseListContract.NewHouseListModel {
    /**
     * Joined in this order into the comma-separated list sent when requesting filter conditions.
     */
    private static final String[] filterKeys = new String[] { "newSort", "region", "subway", "averagePrice", "housePrice", "layout", "houseType", "saleState", "feature", "averagePrice", "housePrice" };
    private App app;
    private CRConverter crConverter;
    private NewHouseApi newHouseApi;
    private PublicServiceApi publicServiceApi;

    public NewHouseListModelImpl(App app) {
        this.app = app;
        this.crConverter = new NewHouseCRConverter(app);
        this.newHouseApi = RetrofitExt.create(NewHouseApi.class);
        this.publicServiceApi = RetrofitExt.create(PublicServiceApi.class);
    }

    @Override
    public Flowable<Map<String, ConditionItem>> fetchConditions(int cityId) {
        StringBuilder filter = new StringBuilder();

        // Adds a comma after every key except the last, so the keys a, b and c become "a,b,c".
        for(int i = 0; i < filterKeys.length; ++i) {
            filter.append(filterKeys[i]).append(i < filterKeys.length - 1 ? "," : "");
        }

        // cityId is sent as a string. GeneralResponseFunc runs first, and the next mapping casts
        // its output to ListFilterBean.
        return this.publicServiceApi.getCommonListFilter(cityId + "", filter.toString(), "xf").map(new GeneralResponseFunc()).map(new Function() {
            public Map<String, ConditionItem> toConditionMap(ListFilterBean source) {
                Map<String, ConditionItem> result = new ArrayMap<>();
                // The result map is keyed by the fragment's filterKeys array, not by this class's
                // array, so the conditions built are those the fragment lists.
                String[] keys = NewHouseListFragment.filterKeys;
                int keyCount = keys.length;

                String filterKey;
                for(int index = 0; index < keyCount; ++index) {
                    filterKey = keys[index];
                    // ArrayMap.put replaces an earlier entry, so a repeated key keeps only its
                    // last built condition.
                    result.put(filterKey, NewHouseListModelImpl.this.crConverter.fromFilterBean.buildCondition(filterKey, source));
                }

                return result;
            }

            @Override
            public Object apply(Object o) throws Exception {
                return this.toConditionMap((ListFilterBean)o);
            }
        });
    }

    @Override
    public Flowable<NewHouseList> fetchHouseList(int cityId, Map<String, String> params, int pageIndex, int pageSize) {
        // Unlike fetchNavigation, the response goes through GeneralResponseFunc, and subscribers
        // receive a NewHouseList.
        return this.newHouseApi.newHouseList(cityId, pageIndex, pageSize, params).map(new GeneralResponseFunc());
    }

    @Override
    public Flowable<GeneralEntity<ChannelNavigationBean>> fetchNavigation() {
        // The city comes from SpProxy rather than from a parameter. The raw GeneralEntity wrapper
        // is returned, so callers must read its data field themselves.
        return this.publicServiceApi.getChannelNavById(DeviceInfo.deviceId, SpProxy.getCityCodeId(this.app) + "", "newHouse");
    }
}
