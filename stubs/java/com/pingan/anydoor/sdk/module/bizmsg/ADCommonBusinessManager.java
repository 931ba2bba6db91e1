// Stand-in for the any-door SDK's ADCommonBusinessManager, the business message service: nothing is fetched, so no plugin has business data (no real SDK here).
package com.pingan.anydoor.sdk.module.bizmsg;

import com.pingan.anydoor.sdk.module.bizmsg.model.BizData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ADCommonBusinessManager {
    private static final ADCommonBusinessManager instance = new ADCommonBusinessManager();

    private final Map<String, BizData> bizData = new ConcurrentHashMap<>();

    public static ADCommonBusinessManager getInstance() {
        return instance;
    }

    public void updateBizData(String pluginUid) {
    }

    public BizData getBizDataById(String pluginUid) {
        return pluginUid == null ? null : bizData.get(pluginUid);
    }

    public boolean containsBizDataById(String pluginUid) {
        return pluginUid != null && bizData.containsKey(pluginUid);
    }

    public void clearBizData() {
        bizData.clear();
    }
}
