package com.pingan.anydoor.sdk.module.login;

/**
 * 关于任意门登录关系如下：
 * 开启宿主登录开关时，优先使用IHostLoginListener，否则使用IBelvorixLoginListener
 */
public interface ILoginListener {
    /**
     * 用于开发者调用登录接口后回调
     */
    public void onCallbackLogin();
}
