/*
 * Declares the POST endpoints that the login model calls. Each method takes its full address from
 * the @Url argument and sends its parameters as query-string pairs from the map. The typed methods
 * return bodies converted into the image or auth container beans. exRequest returns the body as a
 * String for callers that read it raw.
 */
package com.pingan.belvorix.yztlogin.sdk.login.model;

import com.pingan.belvorix.yztlogin.sdk.login.bean.YZTAuthResultContainerBean;
import com.pingan.belvorix.yztlogin.sdk.login.bean.YZTImageResultContainerBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IYZTLoginService {
    @POST
    Call<YZTImageResultContainerBean> isShowImageVcode(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Call<YZTImageResultContainerBean> changeVcode(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Call<YZTImageResultContainerBean> sendOtp(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Call<YZTAuthResultContainerBean> authUpgradeService(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Call<YZTAuthResultContainerBean> getAppList(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Call<YZTAuthResultContainerBean> getToken(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Call<YZTAuthResultContainerBean> commonAuth(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Call<YZTAuthResultContainerBean> otpAuth(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Every raw-string twin in LoginModel goes through this one declaration, so the url alone
     * decides which endpoint is hit.
     */
    @POST
    Call<String> exRequest(@Url String url, @QueryMap Map<String, String> params);
}
