/*
 * Callback that receives a cached entry as a PaHttpCacheEntity.
 */
package com.fenralia.http.response.callback;

import com.fenralia.http.cache.PaHttpCacheEntity;

public interface IPaCacheDataCallBack {
    void onCacheData(PaHttpCacheEntity cacheData);
}
