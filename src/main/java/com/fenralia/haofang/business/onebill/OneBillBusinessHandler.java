/*
 * Callbacks that checkLoginStatus calls: first with the activity, then when the login-status
 * request ends.
 */
package com.fenralia.haofang.business.onebill;

import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;

public interface OneBillBusinessHandler {
    void onLoginFinished(UserInfo userInfo);

    void onLoginFinishedInActivity(BaseActivity baseActivity, UserInfo userInfo);

}
