package com.fenralia.haofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 播放本地 GIF 文件的 ImageView。
 */
public class GifImageView extends pl.droidsonroids.gif.GifImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载并播放 filePath 处的 GIF；文件读不出时不显示
     */
    public void loadGif(String filePath) {
        try {
            setImageDrawable(new GifDrawable(filePath));
        } catch (IOException e) {
            Log.w("GifImageView", "cannot load gif " + filePath, e);
            setImageDrawable(null);
        }
    }
}
