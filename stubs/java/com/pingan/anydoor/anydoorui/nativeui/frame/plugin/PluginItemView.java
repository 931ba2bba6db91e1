// Stand-in for the any-door SDK's PluginItemView: one plugin cell, an icon in a frame (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.frame.plugin;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PluginItemView extends FrameLayout {
    private final ImageView imageView;

    public PluginItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
