package com.pingan.yztlogin.library.http;

/**
 * 网络请求接口封装。
 */
public interface INetAPI {
}
