/*
 * Keeps one process-wide PaHttp client and the context it was created with. getInstance records
 * the context and builds the client on first use; getAppContext then returns that context.
 */
package com.fenralia.http;

import android.content.Context;

import com.fenralia.http.impl.PaHttpImpl;
import com.fenralia.http.utils.NetWorkUtil;

/**
 * pa http manager
 */
public class PaHttpManager {
    private static PaHttp instance;
    private static Context appContext;

    private PaHttpManager() {

    }

    /**
     * 获取http实例 该方法必须在Application中初始化
     *
     * @param context                  context
     * @return http client对象
     */
    public static PaHttp getInstance(Context context, PaHttpConfiguration configuration) {
        // The context and the NetWorkUtil setup are refreshed on every call, but the client is
        // built only on the first call. Configurations passed in later calls are ignored.
        appContext = context;
        NetWorkUtil.getInstance().init(context);
        if (instance == null) {
            instance = new PaHttpImpl(context, configuration);
        }
        return instance;
    }


    public static Context getAppContext() {
        if (appContext == null) {
            // Throws until getInstance has been called at least once.
            throw new IllegalStateException("PaHttpManager.init() not be invoked in Application");
        }
        return appContext;
    }
}
