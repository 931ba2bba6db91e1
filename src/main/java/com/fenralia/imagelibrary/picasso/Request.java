package com.fenralia.imagelibrary.picasso;

import android.net.Uri;

/**
 * 一个图片请求：图片地址和优先级
 */
public final class Request {

    public final Uri uri;
    public final Picasso.Priority priority;

    public Request(Uri uri, Picasso.Priority priority) {
        this.uri = uri;
        this.priority = priority;
    }
}
