/*
 * Declares one Retrofit endpoint that form-posts a phone number, captcha, outside account id and
 * mobile, type, custom data and a sign value, parsing the reply as OneBillBindInfo.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.OneBillBindInfo;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OneBillApi {
    /**
     * Every field is a String that is sent as given and left out of the body when null. The sign
     * value is not computed here, so the caller supplies it.
     */
    @FormUrlEncoded
    @POST("hf/1.0/member/yzt/bundle")
    Flowable<GeneralEntity<OneBillBindInfo>> oneBillBind(@Field("sMobile") String sMobile,
                                               @Field("sCaptcha") String sCaptcha,
                                               @Field("sOutUserID") String sOutUserID,
                                               @Field("sOutMobile") String sOutMobile,
                                               @Field("iType") String iType,
                                               @Field("sCustomData") String sCustomData,
                                               @Field("sign") String sign);

}
