/*
 * Implements the city-selection model with a Retrofit-created service for the city list, SpProxy
 * for storing the chosen city, and MapUtils for locating the device. Location results are not
 * returned to the caller but pushed to the presenter. A fix with a city name is stored as location
 * info and then reported through showLocatedCity. A null fix, an empty city name, or an exception
 * while starting the request each report the same error text through showCityName. The presenter
 * and activity given to the constructor are kept and used for every call.
 */
package com.fenralia.haofang.newbusiness.cityselect.model;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.pub.LocationCityBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.map.utils.MapUtils;
import com.fenralia.haofang.newbusiness.cityselect.presenter.CitySelectPresenter;

import io.reactivex.Flowable;

public class CitySelectModelImpl implements CitySelectModel {
    private PublicServiceApi api;
    BaseActivity activity;
    CitySelectPresenter presenter;

    public CitySelectModelImpl(CitySelectPresenter presenter, BaseActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
        api = RetrofitExt.create(PublicServiceApi.class);
    }

    @Override public Flowable<NewCitySelectEntity.CitySelectBean> loadCityList() {
        // Each response is mapped through GeneralResponseFunc to the CitySelectBean the caller
        // subscribes to, and the request is made only once the returned Flowable is subscribed.
        return api.getCityList().map(new GeneralResponseFunc<NewCitySelectEntity.CitySelectBean>());
    }

    @Override public void saveDefaultCity() {
        final NewCitySelectEntity.CityEntity city = new NewCitySelectEntity.CityEntity();
        // Code id 1 goes with the default_city name; saveCity compares against the stored code id,
        // so this id decides whether a later pick counts as a change.
        city.setCode_id(1);
        city.setName(activity.getResources().getString(R.string.default_city));
        SpProxy.saveCityInfo(activity, city);
    }

    /**
     * Only the code id is compared, so picking the same city again writes nothing, and neither
     * does a new name under an unchanged id.
     */
    @Override public void saveCity(NewCitySelectEntity.CityEntity city) {
        // 仅在城市发生变化时保存
        if (SpProxy.getCityCodeId(activity) != city.getCode_id())
            SpProxy.saveCityInfo(activity.getApplicationContext(), city);
    }

    @Override public void locateCity() {
        try {
            MapUtils.getInstance().startLocation(activity, new MapUtils.OnLocationListener() {
                @Override public void onLocationReceived(BDLocation bd) {
                    // 获取不到城市名或定位失败
                    if (bd == null || TextUtils.isEmpty(bd.getCity())) {
                        if (presenter != null && activity != null) {
                            presenter.showCityName(activity.getResources().getString(R.string.gps_location_error));
                        }
                    }
                    else {
                        if (presenter != null && activity != null) {
                            LocationCityBean locationCityBean = new LocationCityBean();
                            locationCityBean.setName(bd.getCity());
                            locationCityBean.setLat(bd.getLatitude());
                            locationCityBean.setLng(bd.getLongitude());
                            // The coordinates are stored along with the name before the presenter
                            // is told, so the saved location already exists when the header
                            // updates.
                            SpProxy.saveLocationInfo(activity, locationCityBean);
                            presenter.showLocatedCity(bd.getCity(),
                                activity.getResources().getString(R.string.gps_location_success));
                        }
                    }
                }
            });
        }
        catch (Exception e) {
            // A failure while starting the location request shows the same error text as a fix
            // without a city.
            if (presenter != null && activity != null) {
                presenter.showCityName(activity.getResources().getString(R.string.gps_location_error));
            }
        }
    }
}
