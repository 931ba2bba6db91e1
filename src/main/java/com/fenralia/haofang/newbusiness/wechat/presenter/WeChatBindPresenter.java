/*
 * Contract for a screen that binds a phone number to a WeChat openId: request a verification code,
 * submit the binding, handle back presses, and lifecycle hooks.
 */
package com.fenralia.haofang.newbusiness.wechat.presenter;

import com.fenralia.haofang.base.IBasePresenter;

public interface WeChatBindPresenter extends IBasePresenter {

    /**
     * 发送验证码
     */
    void sendVerifyCode(String cellNumber);

    /**
     * 手机号绑定 openId
     */
    void bindPhone(String cellNumber, String verifyCode, String openId);

    /**
     * 处理返回事件
     */
    boolean handleBack();

    void onDestroy();

    void onStop();
}
