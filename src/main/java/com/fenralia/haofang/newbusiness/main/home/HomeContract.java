/*
 * Deprecated contract pairing the home screen view with its presenter: the view exposes its
 * Activity, the city id it last applied, and a method taking the channel-config Observable and
 * returning a Subscription, while the presenter runs city-change, location-city and channel-config
 * checks against it.
 */
package com.fenralia.haofang.newbusiness.main.home;

import android.app.Activity;

import com.fenralia.haofang.base.IBasePresenter;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.api.entity.cms.ChannelConfigBean;

import rx.Observable;
import rx.Subscription;

@Deprecated
public interface HomeContract {

    interface IHomeView extends IBaseView {
        Activity getActivity3();

        int getCityId();

        void setCityId(int id);

        Subscription subscribeChannelConfig(Observable<ChannelConfigBean> observable);
    }

    interface IHomePresenter extends IBasePresenter {
        void checkCityChange();

        void checkLocationCity();

        void loadChannelConfig();
    }
}
