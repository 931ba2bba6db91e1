/*
 * Handles QQ sign-in results for a BaseQQHandler. On success it saves the Tencent open id, expiry
 * and token as an SnsAccount and reports 200. An error passes on the SDK's code and message, and a
 * cancel is forwarded. The handler field must be set before any callback.
 */
package com.fenralia.haofang.sns.handler.base;

import com.fenralia.haofang.sns.entity.SnsAccount;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * <p/>
 * Description: QQ登录回调 <br>
 */
class QqUiListener implements IUiListener {

    BaseQQHandler handler;

    @Override
    public void onComplete(Object o) {
        SnsAccount account = new SnsAccount(handler.tencent.getOpenId(), handler.tencent.getExpiresIn(), handler.tencent.getAccessToken());
        handler.saveAccount(account);

        handler.oauthListener.onComplete2(200, String.valueOf(o));
    }

    @Override
    public void onError(UiError uiError) {
        handler.oauthListener.onComplete2(uiError.errorCode, uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        handler.oauthListener.onCancel();
    }
}
