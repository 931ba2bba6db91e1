package com.fenralia.haofang.core.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.RequestManager;

/**
 * The request manager of the generated Glide API: loads come back as GlideRequest, so the
 * request options can be chained on them.
 */
public class GlideRequests {
    private final RequestManager requestManager;

    GlideRequests(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public GlideRequest<Drawable> load(Uri uri) {
        return new GlideRequest<>(Drawable.class, requestManager.load(uri));
    }

    public void clear(View view) {
        requestManager.clear(view);
    }

    public void pauseRequests() {
        requestManager.pauseRequests();
    }
}
