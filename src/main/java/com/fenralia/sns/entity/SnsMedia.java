/*
 * Mutable bundle of share content that the handlers read: title, text, link, image URL, thumbnail
 * bitmap and media type. The handlers read the public fields directly; only thumbBitmap also has a
 * getter. clone is a shallow Object.clone, so a copy shares the same Bitmap.
 */
package com.fenralia.sns.entity;

import android.graphics.Bitmap;

public class SnsMedia implements Cloneable {
    public String title;
    public String content;
    public String webpageUrl;
    public String imageUrl;
    public SnsMediaType type = SnsMediaType.TYPE_WEBPAGE;
    public Bitmap thumbBitmap;

    public SnsMedia(String title, String content, String webpageUrl, SnsMediaType type) {
        super();
        this.title = title;
        this.content = content;
        this.webpageUrl = webpageUrl;
        this.type = type;
    }

    public SnsMedia(SnsMediaType type) {
        // Uses empty strings rather than null, so the length checks and templates downstream
        // receive blank text.
        this("", "", "", type);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    @Override
    public String toString() {
        return "SnsMedia [title=" + title + ", content=" + content + ", webpageUrl=" + webpageUrl + ", imageUrl="
                + imageUrl + ", type=" + type + ", thumbBitmap=" + thumbBitmap + "]";
    }

    public enum SnsMediaType {
        TYPE_WEBPAGE, TYPE_VEDIO
    }

}
