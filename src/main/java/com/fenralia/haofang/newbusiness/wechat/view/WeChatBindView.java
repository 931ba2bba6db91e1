/*
 * Callbacks a presenter uses to drive the phone-binding screen after WeChat sign-in: cancel
 * prompt, success with user info, field errors and the code-resend countdown.
 */
package com.fenralia.haofang.newbusiness.wechat.view;

import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.IBaseView;

/**
 * <p>
 * 微信绑定需要绑定手机号
 * </p>
 *
 */
public interface WeChatBindView extends IBaseView {

    /**
     * 提示退出绑定手机号
     */
    void showCancelDialog();

    /**
     * 绑定成功
     */
    void onBindSuccess(UserInfo userInfo);

    void showCellError(String errorWarning);

    void startCountdown();

    void showCodeError(String errorWarning);
}
