package com.fenralia.haofang.newbusiness.service;

import android.app.IntentService;
import android.content.Intent;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.config.ApiConfigEntity;
import com.fenralia.haofang.business.pub.util.ConfigDataCacheProxy;
import com.fenralia.haofang.core.network.RetrofitExt;

import java.io.IOException;

/**
 * 启动时的初始化服务：取后台配置的各数据版本（kv 配置 haofangdataversion），更新本地配置缓存的服务端版本号。
 */
public class InitService extends IntentService {

    public InitService() {
        super("InitService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            ApiConfigEntity entity = RetrofitExt.create(PublicServiceApi.class)
                    .getCommonApiConfigConfig("haofangdataversion").execute().body();
            if (entity != null && entity.isOk() && entity.getData() != null
                    && entity.getData().getHaofangdataversion() != null) {
                ConfigDataCacheProxy.updateVersions(App.getInstance(), entity.getData().getHaofangdataversion().getApi());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
