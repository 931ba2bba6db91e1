/*
 * Fetches channel configuration and the navigation for one channel through the Retrofit-created
 * PublicServiceApi. Both requests send the device type and the stored city code id as a string,
 * and GeneralResponseFunc maps each response to its bean type. The city code id is read when the
 * method is called, so a Flowable built before the city changes keeps the old id.
 */
package com.fenralia.haofang.newbusiness.cms.model;

import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.cms.ChannelConfigBean;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;

public class CMSModel {
    /**
     * Each CMSModel instance creates its own API proxy when it is constructed.
     */
    PublicServiceApi publicServiceApi = RetrofitExt.create(PublicServiceApi.class);

    public Flowable<ChannelConfigBean> getChannels() {
        return publicServiceApi.queryChannels(DeviceInfo.DEVICE_TYPE, String.valueOf(SpProxy.getCityCodeId(App.getInstance())))
                .map(new GeneralResponseFunc<ChannelConfigBean>());
    }

    public Flowable<ChannelNavigationBean> getChannelNavigation(String contentId){
        // contentId is passed straight through with the same device type and city id as
        // getChannels.
        return publicServiceApi.getChannelNavById(DeviceInfo.DEVICE_TYPE, String.valueOf(SpProxy.getCityCodeId(App.getInstance())), contentId)
                .map(new GeneralResponseFunc<ChannelNavigationBean>());
    }

}
