// Stand-in for the any-door SDK's ShareItem: one share channel the host offers, its label and icon (no real SDK here).
package com.pingan.anydoor.sdk.extramodule.share.shareDB;

import android.graphics.drawable.Drawable;

public class ShareItem {
    public String title;
    public Drawable drawable;

    public ShareItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }
}
