package com.pingan.cp.sdk.biz;

/**
 * Implemented by callers that want the deep link content delivered.
 */
public interface DeepLinkCallback {


    /**
     * 获取到深度连接
     * @param deepLink 深度连接内容
     */
    void onDeepLink(String deepLink);
}
