/*
 * Maps an HTTP status code to a Chinese message: 404, 500 and 502 get their own text, and every
 * other code gets the generic network error.
 */
package com.pingan.yztlogin.library.http.utils;

/**
 * @describe 网络错误码转化为文字提示的工具类
 */
public class NetErrStringUtils {
    public static String getErrorMessage(int callback) {
        String retStr = "网络错误";
        switch (callback) {
            case 404:
                retStr = "无法找到指定位置的资源";
                break;
            case 500:
                retStr = "内部服务器错误";
                break;
            case 502:
                retStr = "网关错误";
                break;
            default:
                break;
        }
        return retStr;
    }
}
