package com.fenralia.haofang.core.image;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder of the generated Glide API: the request options are set on the builder itself.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        getMutableOptions().placeholder(resourceId);
        return this;
    }

    public GlideRequest<TranscodeType> override(int width, int height) {
        getMutableOptions().override(width, height);
        return this;
    }

    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        getMutableOptions().transform(transformation);
        return this;
    }

    public GlideRequest<TranscodeType> dontAnimate() {
        getMutableOptions().dontAnimate();
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        super.listener(listener);
        return this;
    }
}
