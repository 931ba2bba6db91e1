package com.norronia.android.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.norronia.android.library.helper.ImageHelper;

import java.io.File;

/**
 * 拍照图片压缩：按尺寸缩小、转正，再压到指定大小以内
 */
public class CpImageUtils {

    /**
     * 压缩 path 指向的图片：宽高不超过 width、height，文件不超过 maxKb，结果写到图片缓存目录。
     * 图片无法解码时返回原文件
     */
    public static File compressImage(Context context, String path, int width, int height, int maxKb) {
        ImageHelper helper = ImageHelper.getInstance(context);
        Bitmap bitmap = helper.decodeSampledBitmap(path, width, height);
        if (bitmap == null) {
            return new File(path);
        }
        int degree = BitmapUtils.getBitmapDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        File file = helper.compressToFile(bitmap, maxKb);
        bitmap.recycle();
        return file;
    }
}
