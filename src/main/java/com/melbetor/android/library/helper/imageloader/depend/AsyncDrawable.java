package com.melbetor.android.library.helper.imageloader.depend;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

/**
 * 加载中显示的占位图，记住为该控件加载图片的任务
 */
public class AsyncDrawable extends LibBitmapDrawable {

    private final WeakReference<BitmapWorkerTask> taskRef;

    public AsyncDrawable(Resources res, Bitmap placeholder, BitmapWorkerTask task) {
        super(res, placeholder);
        this.taskRef = new WeakReference<>(task);
    }

    public BitmapWorkerTask getBitmapWorkerTask() {
        return taskRef.get();
    }
}
