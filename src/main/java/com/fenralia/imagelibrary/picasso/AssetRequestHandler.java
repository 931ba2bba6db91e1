/*
 * Serves requests whose URI points into the app's asset folder by opening the asset as a stream.
 * The result is reported as loaded from disk.
 */
package com.fenralia.imagelibrary.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

class AssetRequestHandler extends RequestHandler {

    private static final int prefixLength = "file:///android_asset/".length();

    private final Context context;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // Matches only file URIs whose first path segment is android_asset.
        return "file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    private AssetManager assets;
    private final Object lock = new Object();

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy)
            throws IOException {
        // Gets the AssetManager on the first load, not in the constructor; the check inside the
        // lock stops concurrent first loads from fetching it twice.
        if (assets == null) {
            synchronized (lock) {
                if (assets == null) {
                    assets = context.getAssets();
                }
            }
        }
        // The open stream is passed to the Result unread and is not closed here.
        InputStream is = assets.open(getAssetPath(request));
        return new RequestHandler.Result(is, Picasso.LoadedFrom.DISK);
    }

    static String getAssetPath(Request request) {
        return request.uri.toString().substring(prefixLength);
    }
}
