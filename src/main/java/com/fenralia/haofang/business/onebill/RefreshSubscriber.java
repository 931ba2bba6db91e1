/*
 * GeneralSubscriber for a refresh response: success logs PABelvorixHelper back in with the tickets
 * held on its userInfo field, and a default failure stops the Belvorix helper through
 * OneBillStatusManager.
 */
package com.fenralia.haofang.business.onebill;

import com.fenralia.haofang.api.entity.onebill.OneBillRefreshData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.paanydoorhelp.PABelvorixHelper;

class RefreshSubscriber extends GeneralSubscriber<OneBillRefreshData> {
    /**
     * Package-private and not set by the constructor; it must be assigned before a success
     * arrives, because handleRefreshSuccess reads it.
     */
    UserInfo userInfo;

    public RefreshSubscriber() {
    }


    @Override
    public void handleServerSuccess(OneBillRefreshData data) {
        handleRefreshSuccess(data);
    }

    private void handleRefreshSuccess(OneBillRefreshData data) {
        String ssoTicket = userInfo.getSsoTicket();
        String mamcId = userInfo.getMamcId();
        String sessionSecret = userInfo.getSessionSecret();
        // The response data itself is not read; only the tickets stored on userInfo are used.
        PABelvorixHelper.getInstance().login(ssoTicket, sessionSecret, mamcId, true);
    }

    @Override
    public void handleDefaultFailure(Throwable e, String message) {
        super.handleDefaultFailure(e, message);
        OneBillStatusManager.getInstance().stopBelvorix();
    }


}
