/*
 * ARouter's path-replace hook, which rewrites URIs with the pahaofang scheme before they are
 * routed. String paths pass through unchanged.
 */
package com.fenralia.haofang.core.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

@Route(path = "/core/router/pathReplace")
public class RouterPathReplaceService implements PathReplaceService {
    @Override
    public Uri forUri(Uri uri) {
        if (uri.getScheme().equals("pahaofang")) {
            String url = uri.getScheme() + "://app.housing.example/" + uri.getHost() + uri.getPath();
            // The encoded query is used so values are not decoded and then parsed a second time.
            String query = uri.getEncodedQuery();
            if (!TextUtils.isEmpty(query))
                url += "?" + query;

            return Uri.parse(url);
        } else {
            return uri;
        }
    }

    @Override
    public String forString(String path) {
        return path;
    }

    @Override
    public void init(Context context) {

    }
}
