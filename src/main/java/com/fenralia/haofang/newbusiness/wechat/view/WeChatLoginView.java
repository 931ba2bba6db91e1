/*
 * Callbacks for the WeChat sign-in screen, covering success with user info, error text, the start
 * and cancellation of WeChat authorization, plain failure, and the case where a phone number must
 * still be bound.
 */
package com.fenralia.haofang.newbusiness.wechat.view;

import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.IBaseView;

/**
 * <p>微信登录界面</p>
 *
 */
public interface WeChatLoginView extends IBaseView {

    /**
     * 登录成功后跳转
     * @param userInfo
     */
    void onLoginSuccess(UserInfo userInfo);

    /**
     * 登录时的错误提示框
     * @param message 提示文案
     */
    void showErrorMessage(String message);

    /**
     * 微信授权登录开始（唤起微信）
     */
    void onWechatAuthStart();

    /**
     * 取消微信授权
     */
    void onWechatAuthCancel();

    /**
     * 拉取微信信息成功后，需要绑定手机号
     */
    void onNeedBindPhone();

    void onLoginFailed();
}
