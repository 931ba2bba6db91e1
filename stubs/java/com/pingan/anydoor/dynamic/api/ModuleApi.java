// Stand-in for the any-door SDK's ModuleApi: the module list request of the SDK back end (no real SDK here).
package com.pingan.anydoor.dynamic.api;

import com.pingan.anydoor.dynamic.model.BaseModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ModuleApi {
    @POST
    Call<BaseModel> requestModules(@Url String url, @QueryMap Map<String, String> params);
}
