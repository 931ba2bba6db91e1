package com.melbetor.android.library.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import java.io.IOException;

/**
 * 下载网络图片
 */
public class ImageHelper {

    private static ImageHelper instance;

    private final com.norronia.android.library.helper.ImageHelper helper;

    public static synchronized ImageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageHelper(context);
        }
        return instance;
    }

    private ImageHelper(Context context) {
        helper = com.norronia.android.library.helper.ImageHelper.getInstance(context);
    }

    /**
     * 下载图片并缩小到不超过 width、height；cropToFit 时居中裁剪成正好 width × height
     */
    public Bitmap downloadBitmap(String url, int width, int height, boolean cropToFit) throws IOException {
        Bitmap bitmap = helper.loadImage(url, width, height);
        if (!cropToFit || width <= 0 || height <= 0) {
            return bitmap;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
