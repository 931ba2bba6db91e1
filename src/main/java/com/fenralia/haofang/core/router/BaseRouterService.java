/*
 * Base class for ARouter provider services that act on a URL string. ARouter calls init with a
 * Context, which is kept for subclasses, and each subclass implements execute. getUrlParams is the
 * shared helper for turning the URL's query string into a map.
 */
package com.fenralia.haofang.core.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Set;

public abstract class BaseRouterService implements IProvider {

    protected Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }


    public abstract void execute(String url);

    /**
     * Returns an empty map if the URL cannot be URL-decoded as UTF-8. Otherwise each query name
     * maps to its decoded value, and for a repeated name only the first value is kept.
     */
    protected HashMap<String, String> getUrlParams(String url) {
        HashMap<String, String> urlParams = new HashMap<>();
        try {
            URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            return urlParams;
        }
        Uri uri = Uri.parse(url);
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            urlParams.put(name, uri.getQueryParameter(name));
        }
        return urlParams;
    }
}
