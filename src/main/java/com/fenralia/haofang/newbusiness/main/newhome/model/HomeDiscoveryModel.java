/*
 * Home model for the discovery feed. loadList waits for one location fix, then builds a query from
 * the device id, stored city, coordinates and paging on an io thread, and maps the reply through
 * RawItemBean into generic items. A failed reply gives an empty ListBean instead of an error.
 * deleteItem sends a similar query without location and unwraps the reply with
 * GeneralResponseFunc.
 */
package com.fenralia.haofang.newbusiness.main.newhome.model;

import android.text.TextUtils;

import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.DiscoveryApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.RawItemBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeModel;
import com.fenralia.haofang.newbusiness.map.model.LocationSource;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomeDiscoveryModel implements IHomeModel {

    private DiscoveryApi discoveryApi = RetrofitExt.create(DiscoveryApi.class);

    @Override
    public Flowable<Map<String, ConditionItem>> loadFilters() {
        return Flowable.empty();
    }

    @Override
    public Flowable<ListBean<BaseItemBean>> loadList(ListParamBuilder params, final int page, final int pageSize) {

        // Device id and city are read when loadList is called, before the location arrives, and
        // the lambdas use these captured values.
        final String deviceId = DeviceInfo.deviceId;
        final int cityId = SpProxy.getCityCodeId(App.getContext());

        // The Flowable emits only after locateOnce yields a location; observeOn moves the
        // parameter building and the request onto the io scheduler.
        return LocationSource.getInstance(App.getContext()).locateOnce()
                .observeOn(Schedulers.io())
                .flatMap(new Function<Location, Flowable<GeneralEntity<ListBean<RawItemBean>>>>() {
                    @Override
                    public Flowable<GeneralEntity<ListBean<RawItemBean>>> apply(Location location) throws Exception {
                        Map<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(deviceId)) {
                            params.put("deviceId", deviceId);
                        }
                        // A city id of 0 is still sent here, while deleteItem sends the city only
                        // when it is above 0.
                        if (cityId >= 0) {
                            params.put("cityId", String.valueOf(cityId));
                        }
                        // String.valueOf always returns non-empty text, so lat and lng are sent
                        // whenever a location arrives.
                        if (!TextUtils.isEmpty(String.valueOf(location.latitude))) {
                            params.put("lat", String.valueOf(location.latitude));
                        }
                        if (!TextUtils.isEmpty(String.valueOf(location.longitude))) {
                            params.put("lng", String.valueOf(location.longitude));
                        }
                        // Page and size are left out when zero or negative, so the server's
                        // defaults apply.
                        if (page > 0) {
                            params.put("page", String.valueOf(page));
                        }
                        if (pageSize > 0) {
                            params.put("pageSize", String.valueOf(pageSize));
                        }

                        return discoveryApi.queryDiscoveryList(params);
                    }
                }).map(new Function<GeneralEntity<ListBean<RawItemBean>>, ListBean<RawItemBean>>() {
                    @Override
                    public ListBean<RawItemBean> apply(GeneralEntity<ListBean<RawItemBean>> listBeanGeneralEntity) throws Exception {
                        // A null reply or a non-zero code gives an empty ListBean, so the
                        // subscriber sees an empty page rather than an error.
                        if (listBeanGeneralEntity != null && listBeanGeneralEntity.code == 0) {
                            // Overwrites the server's paging with the requested values.
                            listBeanGeneralEntity.data.page = page;
                            listBeanGeneralEntity.data.pageSize = pageSize;
                            return listBeanGeneralEntity.data;
                        }
                        return new ListBean<>();
                    }
                }).map(new Function<ListBean<RawItemBean>, ListBean<BaseItemBean>>() {
                    @Override
                    public ListBean<BaseItemBean> apply(ListBean<RawItemBean> rawListBean) throws Exception {

                        ListBean<BaseItemBean> itemBeanListBean = new ListBean<>();
                        // Rows and paging are copied only when total is above zero: a reply with
                        // total 0 yields an empty list even if the server sent rows.
                        if (rawListBean.total > 0) {
                            itemBeanListBean.total = rawListBean.total;
                            itemBeanListBean.page = rawListBean.page;
                            itemBeanListBean.pageSize = rawListBean.pageSize;
                            itemBeanListBean.list = BaseItemBean.fromGeneralList(rawListBean.list);
                        }
                        // Banner ads are copied whatever the total, so an empty result can still
                        // carry adBanner entries.
                        itemBeanListBean.adBanner.addAll(rawListBean.adBanner);
                        return itemBeanListBean;
                    }
                });

    }

    @Override
    public Flowable<Object> deleteItem(int type, int id, String category) {
        final String deviceId = DeviceInfo.deviceId;
        final int cityId = SpProxy.getCityCodeId(App.getContext());

        // Each field is sent only when it is set: type from 0, id and city from 1, and device id
        // and category when not empty.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        if (cityId > 0) {
            params.put("cityId", String.valueOf(cityId));
        }
        if (type >= 0) {
            params.put("type", String.valueOf(type));
        }
        if (id > 0) {
            params.put("id", String.valueOf(id));
        }
        if (!TextUtils.isEmpty(category)) {
            params.put("category", category);
        }
        // No scheduler is set here, so the subscriber chooses where the request runs.
        return discoveryApi.deleteDiscoveryItem(params)
                .map(new GeneralResponseFunc());

    }

    @Override
    public String[] getFilterKeys() {
        return new String[0];
    }

    @Override
    public Flowable<BaseItemBean> loadHeaderItems() {
        return Flowable.empty();
    }

    @Override
    public Flowable<BaseItemBean> loadFooterItems() {
        return Flowable.empty();
    }

    @Override
    public ListParamBuilder createParamBuilder() {
        // loadList ignores its params, so returning null here does no harm to it.
        return null;
    }

    @Override
    public CRConverter getConverter() {
        return null;
    }
}
