/*
 * Declares three Retrofit calls, each taking a full URL through @Url, so no base URL applies to
 * them: a form post of the error log, a multipart file upload sent with a Referer header, and a
 * version check whose ver, package and os go in the query string.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.UpLoadInfoEntity;
import com.fenralia.haofang.api.entity.UpdateBean;
import com.fenralia.haofang.api.entity.UploadResult;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 上传文件api
 */
public interface CommonsUploadApi {

    /**
     * uploadCrashLogs sends type, appid and content through this call as form fields.
     */
    @FormUrlEncoded
    @POST
    Flowable<GeneralEntity<BaseEntity>> reportErrorLog(@Url String url, @FieldMap Map<String, String> options);

    @Multipart
    @POST
    Flowable<UpLoadInfoEntity<UploadResult>> UploadFileToServer(@Header("Referer") String refer, @Url String url, @Part MultipartBody.Part file);

    @GET
    Flowable<GeneralEntity<UpdateBean>> update(@Url String url,
                                               @Query("ver") String ver,
                                               @Query("package") int packageName,
                                               @Query("os") String os);

}
