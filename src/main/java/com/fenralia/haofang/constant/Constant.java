/*
 * String constants used across the app: a production and a test app identifier, and the page
 * addresses for the disclaimer and the user agreement.
 */
package com.fenralia.haofang.constant;

public class Constant {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_ID_TEST = "YOUR_TEST_APP_ID";
    //免责声明
    public static final String URL_DISCLAIMER = "https://www.housing.example/sh/mobile/apphtml/mzsm.id.48.html";
    //用户使用协议
    public static final String URL_HAOFANG_ZJD_AGREEMENT="https://gold.housing.example/mobile/touchweb/info/userAgreementZJDH5.html";
}
