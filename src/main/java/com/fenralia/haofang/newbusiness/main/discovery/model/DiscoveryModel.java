/*
 * Fetches discovery list pages and deletes discovery items through the shared API client, using
 * the device ID, token and city ID. A list request first waits for one location fix, then calls
 * the API on an io thread and turns raw items into display items. A delete wraps the API call in
 * an observable that only runs once it is subscribed.
 */
package com.fenralia.haofang.newbusiness.main.discovery.model;

import android.content.Context;

import com.fenralia.haofang.map.bean.Location;
import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.base.GeneralEntity;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.RawItemBean;
import com.fenralia.haofang.newbusiness.map.model.LocationSource;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DiscoveryModel {
    App app;

    /**
     * The context is cast straight to App, so passing anything else, such as an Activity, throws
     * ClassCastException.
     */
    public DiscoveryModel(Context context) {
        app = (App) context;
    }

    public Observable<ListBean<BaseItemBean>> getDiscoveryList(final int page, final int pageSize){
        // The device ID, token and city ID are read when the observable is built, not when it
        // runs, so a token change after this call is not seen by the request.
        final String deviceId = DeviceInfo.DeviceID;
        final String token = app.getToken();
        final int cityId = SpProxy.getCityId(app);
        // Observable.from on the future blocks an io thread until the location arrives, and
        // take(1) lets that future complete after the first fix.
        return Observable.from(LocationSource.getInstance(app).locateOnce().take(1).toFuture(), Schedulers.io()).observeOn(Schedulers.io()).map(new Func1<Location, ListBean<RawItemBean>>() {
            @Override
            public ListBean<RawItemBean> call(Location latLng) {
                GeneralEntity generalEntity = HaofangApi.getInstance().queryDiscoveryList(deviceId, token, cityId, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), page, pageSize);
                // A null response and a non-zero code both throw, so subscribers get onError with
                // a fixed message or the server message instead of a list.
                if (generalEntity == null) {
                    throw new RuntimeException("网络错误");
                }
                if (generalEntity.code != 0) {
                    throw new RuntimeException(generalEntity.msg);
                }
                return (ListBean)generalEntity.data;
            }
        }).observeOn(Schedulers.immediate()).map(new Func1<ListBean<RawItemBean>, ListBean<BaseItemBean>>() {
            @Override
            public ListBean<BaseItemBean> call(ListBean<RawItemBean> rawItemBeenListBean) {
                ListBean<BaseItemBean> listBean = new ListBean<>();
                // The paging fields are copied unchanged, and only the item list is converted.
                listBean.total = rawItemBeenListBean.total;
                listBean.page = rawItemBeenListBean.page;
                listBean.pageSize = rawItemBeenListBean.pageSize;
                listBean.list = BaseItemBean.fromGeneralList(rawItemBeenListBean.list);
                return listBean;
            }
        });
    }

    public Observable<Object> deleteDiscoveryItem2(final int type, final int position, final String id){
        final String deviceId = DeviceInfo.DeviceID;
        final String token = app.getToken();
        final int cityId = SpProxy.getCityId(app);
        // Starting from a single null lets the API call run on io each time the observable is
        // subscribed, with its result passed through as an Object.
        return Observable.just((Object) null).observeOn(Schedulers.io()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                return HaofangApi.getInstance().deleteDiscoveryItem(deviceId, token, cityId, type, position, id);
            }
        });
    }
}
