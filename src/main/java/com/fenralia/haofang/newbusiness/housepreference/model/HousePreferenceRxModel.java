/*
 * Wraps blocking HaofangApi requests as RxJava Observables: search tabs, the user's house
 * preference, preference property options, and saving the preference. Each method emits its
 * argument, moves the work to the io scheduler, makes one synchronous request, and returns the
 * response's data. A null response or a nonzero code becomes a RuntimeException, so subscribers
 * get failures through onError rather than as a value. Login state, user id and token are read
 * from the App held since construction, at the moment each request runs.
 */
package com.fenralia.haofang.newbusiness.housepreference.model;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.business.SearchTabData;
import com.fenralia.haofang.newbusiness.base.GeneralEntity;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 用户购房偏好Model
 */

public class HousePreferenceRxModel {

    private App app;

    public HousePreferenceRxModel(Context context) {
        // The cast requires the passed Context to be the App itself. Any other Context, such as an
        // Activity, throws ClassCastException here.
        this.app = (App) context;
    }

    /**
     * 获取tab列表
     */
    public Observable<SearchTabData> getSearchTabs(int cityId) {
        // observeOn(io) runs the map step, and so the blocking request, on an io thread. Getting
        // results back to the UI thread is left to the subscriber.
        return Observable.just(cityId).observeOn(Schedulers.io()).map(new Func1<Integer, SearchTabData>() {
            @Override
            public SearchTabData call(Integer cityId) {
                GeneralEntity<SearchTabData> entity = HaofangApi.getInstance().getSearchTabListSync(cityId, "all");
                // A null response is reported with a fixed message. Code 0 means success; any
                // other code passes the server's msg on as the error, so msg may be null.
                if (entity == null) {
                    throw new RuntimeException("\u7f51\u7edc\u9519\u8bef");
                } else if (entity.code != 0) {
                    throw new RuntimeException(entity.msg);
                }
                return entity.data;
            }
        });
    }

    /**
     * 获取用户购房偏好信息
     */
    public Observable<HousePreferenceBean> getHousePreference(int cityId) {
        return Observable.just(cityId).observeOn(Schedulers.io()).map(new Func1<Integer, HousePreferenceBean>() {

            @Override
            public HousePreferenceBean call(Integer cityId) {
                // When the user is logged out, the request still goes out, with user id 0 and a
                // null token.
                GeneralEntity<HousePreferenceBean> result = HaofangApi.getInstance().getHousePreferenceInfoSync(cityId,
                        app.isLogin() ? app.getUserInfo().getiUserID() : 0, app.isLogin() ? app.getToken() : null);
                if (result == null) {
                    throw new RuntimeException("\u7f51\u7edc\u9519\u8bef");
                } else if (result.code != 0) {
                    throw new RuntimeException(result.msg);
                }
                return result.data;
            }
        });
    }

    /**
     * 获取用户购房偏好属性
     */
    public Observable<HousePreferenceBean> getPropertyPreference(int cityId) {
        return Observable.just(cityId).observeOn(Schedulers.io()).map(new Func1<Integer, HousePreferenceBean>() {
            @Override
            public HousePreferenceBean call(Integer cityId) {

                // Only the city id is sent, so this request does not depend on login state.
                GeneralEntity<HousePreferenceBean> result = HaofangApi.getInstance().getHousePreferencePropertyInfoSync(cityId);
                if (result == null) {
                    throw new RuntimeException("\u7f51\u7edc\u9519\u8bef");
                } else if (result.code != 0) {
                    throw new RuntimeException(result.msg);
                }
                return result.data;
            }
        });
    }

    /**
     * 保存用户购房偏好
     */
    public Observable<Object> saveHousePreference(int cityId, Map<String, String> param) {

        // zip pairs the two single-item sources into one call on the io thread chosen by
        // subscribeOn. The param map is the caller's own object and is changed in place.
        return Observable.zip(Observable.just(cityId), Observable.just(param), new Func2<Integer, Map<String, String>, Object>() {
            @Override
            public Object call(Integer cityId, Map<String, String> param) {
                // Puts modifyType "1" into the caller's map before sending, replacing any value
                // already under that key.
                param.put("modifyType", "1");
                GeneralEntity resut = HaofangApi.getInstance().saveHousePreferenceInfoSync(cityId,
                        app.isLogin() ? app.getUserInfo().getiUserID() : 0, app.isLogin() ? app.getToken() : null, param);
                if (resut == null) {
                    throw new RuntimeException("\u7f51\u7edc\u9519\u8bef");
                } else if (resut.code != 0) {
                    throw new RuntimeException(resut.msg);
                }
                // On success this emits null. RxJava 1 allows null items, so the subscriber gets
                // onNext(null) and then onCompleted.
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }
}
