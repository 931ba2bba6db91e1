package com.galsarel.plugin.net.base;

/**
 * 网络接口
 */
public abstract class NetInterface {

    /**
     * 网络请求处理成功
     *
     * @param response
     */
    public void onSuccess(byte[] response) {
    }

    /**
     * 网络请求处理失败
     *
     * @param code
     * @param response
     */
    public void onFailure(int code, byte[] response) {
    }

}
