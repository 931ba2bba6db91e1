package com.melbetor.android.library.helper.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melbetor.android.library.helper.imageloader.depend.BitmapWorkerTask;
import com.norronia.android.library.util.EncryptUtils;

import java.util.WeakHashMap;

/**
 * 图片加载的公共部分：缓存 key 和进行中的任务队列
 */
public class ImageLoaderOrigin {

    /**
     * 图片加载完成的通知，bitmap 为 null 表示加载失败
     */
    public interface ImageLoaderEvent {
        void onLoadComplete(ImageView imageView, Bitmap bitmap);
    }

    private static final WeakHashMap<BitmapWorkerTask, BitmapWorkerTask> taskQueue = new WeakHashMap<>();

    public static WeakHashMap<BitmapWorkerTask, BitmapWorkerTask> getTaskQueue() {
        return taskQueue;
    }

    /**
     * 内存缓存 key：地址、尺寸、是否裁剪，如 http://a/b.jpg_200_100_crop
     */
    public static String getMemCacheKey(String url, int width, int height, boolean cropToFit) {
        return url + "_" + width + "_" + height + (cropToFit ? "_crop" : "");
    }

    /**
     * 磁盘缓存文件名：内存缓存 key 的 MD5
     */
    public static String getDiskCacheKey(String url, int width, int height, boolean cropToFit) {
        return EncryptUtils.Md5(getMemCacheKey(url, width, height, cropToFit));
    }
}
