/*
 * Builds the network requests behind the list screen and reshapes their responses. Each method
 * returns a Flowable without subscribing, so threading and lifecycle are left to the caller.
 * Filter results are unwrapped by GeneralResponseFunc and turned into one ConditionItem per screen
 * condition key by the second-hand house converter. List pages are only unwrapped, and navigation
 * is returned still wrapped.
 */
package com.fenralia.haofang.newbusiness.oldhouse.list.model;

import android.support.v4.util.ArrayMap;

import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.OldHouseApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.oldhouse.ListWrapper;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.SecondHandHouseCRConverter;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.oldhouse.list.contract.OldHouseListContract;
import com.fenralia.haofang.newbusiness.oldhouse.list.view.OldHouseListFragment;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Map;

public class OldHouseListModelImpl implements OldHouseListContract.OldHouseListModel {
    /**
     * Keys sent to the filter service, in the order they appear in the joined request string.
     */
    private static final String[] filterKeys = {"region", "subway", "totalPrice", "layout", "acreage", "sort",
            "housePrice", "buildingArea", "decoration", "feature", "floor"};
    private OldHouseApi oldHouseApi;
    private PublicServiceApi publicServiceApi;
    private App app;
    private CRConverter crConverter;

    public OldHouseListModelImpl(App app) {
        this.app = app;
        crConverter = new SecondHandHouseCRConverter(app);
        oldHouseApi = RetrofitExt.create(OldHouseApi.class);
        publicServiceApi = RetrofitExt.create(PublicServiceApi.class);
    }

    @Override
    public Flowable<Map<String, ConditionItem>> loadListFilter(int cityId) {
        // comma-separated list of the filter keys to request
        StringBuilder listBuilder = new StringBuilder();
        // Joins the keys with commas and no trailing separator, giving
        // region,subway,totalPrice,...,floor. Adding a key here only changes what is requested,
        // not which conditions are built.
        for (int i = 0; i < filterKeys.length; ++i) {
            listBuilder.append(filterKeys[i]);
            listBuilder.append(i < filterKeys.length - 1 ? "," : "");
        }
        return publicServiceApi
                .getCommonListFilter(cityId + "", listBuilder.toString(), "esf")
                .map(new GeneralResponseFunc<ListFilterBean>())
                .map(new Function<ListFilterBean, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(ListFilterBean listFilterBean) throws Exception {
                        Map<String, ConditionItem> itemMap = new ArrayMap<>();

                        // The map is keyed by the fragment's condition keys rather than by
                        // filterKeys. A key that is requested but not listed there is dropped, and
                        // each listed key gets whatever buildCondition returns for it.
                        for (String key : OldHouseListFragment.CONDITION_KEYS) {
                            itemMap.put(key, crConverter.fromFilterBean.buildCondition(key, listFilterBean));
                        }

                        return itemMap;
                    }
                });
    }

    @Override
    public Flowable<ListWrapper> loadOldHouseList(int cityId, Map<String, String> params,
                                                  int page, int pageSize) {
        return oldHouseApi
                .getOldHouseListOld(cityId, page, pageSize, params)
                .map(new GeneralResponseFunc<ListWrapper>());

    }

    @Override
    public Flowable<GeneralEntity<ChannelNavigationBean>> loadChannelNavigation() {
        // Unlike the other two methods, this one takes the city from stored preferences instead of
        // from a caller argument.
        int cityId = SpProxy.getCityCodeId(app);
        return publicServiceApi
                .getChannelNavById(DeviceInfo.appVersion, cityId + "", "oldHouse");
    }
}
