/*
 * Declares a presenter's three entry points for a WeChat login attempt: cancellation, denial, or
 * receipt of an authorization code.
 */
package com.fenralia.haofang.newbusiness.wechat.presenter;

import com.fenralia.haofang.base.IBasePresenter;

public interface WeChatLoginPresenter extends IBasePresenter {
    /**
     * 取消微信授权
     */
    void onCancel();

    /**
     * 微信授权被拒绝
     */
    void onDenied();

    /**
     * 获取openId，获取用户信息
     */
    void handleLoginCode(String authCode);

}
