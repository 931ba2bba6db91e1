package com.fenralia.imagelibrary.core;

import android.content.Context;
import android.widget.ImageView;

import com.fenralia.imagelibrary.cache.ImageCacheManager;

import java.io.File;

/**
 * @description 加载图片的api
 */
public class PaImageLoader {

    /**
     * Set only by initWithCacheSize and passed to every later presenter lookup; it stays null
     * until one of the init methods runs.
     */
    private static Context appContext;

    private PaImageLoader() {
    }

    /**
     * 初始化 ImageLoader
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Uses 0.1 as the ratio, so the cache takes a tenth of total system memory as described
        // for initWithRatio.
        initWithRatio(context, 0.1f);
    }

    /**
     * 初始化 ImageLoader
     *
     * @param context 上下文
     * @param ratio cache占有的系统内存总大小的比例
     */
    public static void initWithRatio(Context context, float ratio) {
        // Falls back to ImageCacheManager.DEFAULT_CACHE_SIZE as the fixed cache size.
        initWithCacheSize(context, ratio, ImageCacheManager.DEFAULT_CACHE_SIZE);
    }

    /**
     * 初始化 ImageLoader
     *
     * @param context   上下文
     * @param ratio     cache占有的系统内存总大小的比例
     * @param cacheSize cache的固定大小
     */
    public static void initWithCacheSize(Context context, float ratio, long cacheSize) {
        // The context is held in a static field for the life of the class, so whatever is passed
        // here stays reachable.
        appContext = context;
        // The presenter is built on its first getInstance call and keeps that context afterwards;
        // if any load ran before init, it was built with a null context and this context only
        // reaches setup.
        PaImagePresenter.getInstance(context).setup(context, ratio, cacheSize);
    }

    /**
     * 获取 Context
     */
    public static Context getContext() {
        return appContext;
    }

    /*-- URL --*/

    /**
     * 加载存放于网络的图片，并有默认的渐变效果
     *
     * @param v   ImageView
     * @param url 图片地址
     */
    public static void load(ImageView v, String url) {
        // Fade is on by default for URL loads.
        loadWithFade(v, url, true);
    }


    /**
     * 加载存放于网络的图片
     *
     * @param v    ImageView
     * @param url  图片地址
     * @param fade 是否开启渐变效果
     */
    public static void loadWithFade(ImageView v, String url, boolean fade) {
        // A localId of 0 is not a valid resource ID, so no placeholder is requested.
        loadWithPlaceholderFade(v, url, 0, fade);
    }

    /**
     * 加载存放于网络的图片，并有默认的渐变效果
     *
     * @param v       ImageView
     * @param url     图片地址
     * @param localId 一张势力图的资源ID，当网络图片未找到时显示
     */
    public static void loadWithPlaceholder(ImageView v, String url, int localId) {
        loadWithPlaceholderFade(v, url, localId, true);
    }

    /**
     * 加载存放于网络的图片
     *
     * @param v       ImageView
     * @param url     图片地址
     * @param localId 一张势力图的资源ID，当网络图片未找到时显示
     * @param fade    是否开启渐变效果
     */
    public static void loadWithPlaceholderFade(ImageView v, String url, int localId, boolean fade) {
        // No callback is attached on this path.
        loadWithPlaceholderCallbackFade(v, url, localId, null, fade);
    }

    /**
     * 加载存放于网络的图片，并有默认的渐变效果
     *
     * @param v        ImageView
     * @param url      图片地址
     * @param callback 回调监听
     */
    public static void loadWithCallback(ImageView v, String url, LoaderCallback callback) {
        loadWithFadeCallback(v, url, true, callback);
    }

    /**
     * 加载存放于网络的图片
     *
     * @param v        ImageView
     * @param url      图片地址
     * @param fade     是否开启渐变效果
     * @param callback 回调监听
     */
    public static void loadWithFadeCallback(ImageView v, String url, boolean fade, LoaderCallback
            callback) {
        loadWithPlaceholderCallbackFade(v, url, 0, callback, fade);
    }

    /**
     * 加载存放于网络的图片，并有默认的渐变效果
     *
     * @param v        ImageView
     * @param url      图片地址
     * @param localId  一张势力图的资源ID，当网络图片未找到时显示
     * @param callback 回调监听
     */
    public static void loadWithPlaceholderCallback(ImageView v, String url, int localId,
            LoaderCallback callback) {
        loadWithPlaceholderCallbackFade(v, url, localId, callback, true);
    }

    /**
     * 加载存放于网络的图片
     *
     * @param v        ImageView
     * @param url      图片地址
     * @param localId  一张势力图的资源ID，当网络图片未找到时显示
     * @param callback 回调监听
     * @param fade     是否开启渐变效果
     */
    public static void loadWithPlaceholderCallbackFade(ImageView v, String url, int localId,
            LoaderCallback callback, boolean fade) {
        // Every plain URL overload ends here; callback may be null and localId may be 0.
        PaImagePresenter.getInstance(appContext).loadUrl(v, url, localId, callback, fade);
    }

    /**
     * 加载存放于网络的图片，并有缓存
     *
     * @param v        ImageView
     * @param url      图片地址
     * @param localId  一张势力图的资源ID，当网络图片未找到时显示
     * @param width    目标图片的宽
     * @param height   目标图片的高
     */
    public static void loadResized(ImageView v, String url, int localId, int width, int height) {
        // Unlike the other URL overloads, the plain resized load has fade off; the caching flag
        // stays true.
        loadResizedFadeFlag(v, url, localId, width, height, false, true);
    }

    /**
     * 加载存放于网络的图片，有缓存效果
     *
     * @param v        ImageView
     * @param url      图片地址
     * @param localId  一张势力图的资源ID，当网络图片未找到时显示
     * @param width    目标图片的宽
     * @param height   目标图片的高
     * @param fade     是否有渐变效果
     */
    public static void loadResizedFade(ImageView v, String url, int localId, int width, int
            height, boolean fade) {
        loadResizedFadeFlag(v, url, localId, width, height, fade, true);
    }

    /**
     * 根据flag确定是否有缓存效果
     *
     * @param v        ImageView
     * @param url      图片地址
     * @param localId  一张势力图的资源ID，当网络图片未找到时显示
     * @param width    目标图片的宽
     * @param height   目标图片的高
     * @param fade     是否有渐变效果
     * @param flag     是否有缓存
     */
    public static void loadResizedFadeFlag(ImageView v, String url, int localId, int width, int
            height, boolean fade, boolean flag) {
        // No callback is attached on this path.
        loadResizedFull(v, url, localId, width, height, fade, flag, null);
    }

    /**
     * 加载存放于网络的图片，并有缓存，并有回调接口
     *
     * @param v        ImageView
     * @param url      图片地址
     * @param localId  一张势力图的资源ID，当网络图片未找到时显示
     * @param width    目标图片的宽
     * @param height   目标图片的高
     * @param fade     是否有渐变效果
     * @param callback 回调接口
     */
    public static void loadResizedCallback(ImageView v, String url, int localId, int width, int
            height, boolean fade, LoaderCallback callback) {
        // The caching flag is always true on this path.
        loadResizedFull(v, url, localId, width, height, fade, true, callback);
    }

    /**
     * 加载存放于网络的图片，并有回调接口
     *
     * @param v        ImageView
     * @param url      图片地址
     * @param localId  一张势力图的资源ID，当网络图片未找到时显示
     * @param width    目标图片的宽
     * @param height   目标图片的高
     * @param fade     是否有渐变效果
     * @param flag     是否有缓存
     * @param callback 回调接口
     */
    public static void loadResizedFull(ImageView v, String url, int localId, int width, int height,
            boolean fade, boolean flag, LoaderCallback callback) {
        // All resized URL overloads end here.
        PaImagePresenter.getInstance(appContext).loadUrlResized(v, url, localId, width, height, fade, flag, callback);
    }


    /*-- File --*/

    /**
     * 加载本地存放的文件
     *
     * @param v        ImageView
     * @param file     文件
     */
    public static void loadFile(ImageView v, File file) {
        // 0 passes no placeholder resource.
        loadFileWithPlaceholder(v, file, 0);
    }

    /**
     * 加载本地存放的文件
     *
     * @param v        ImageView
     * @param file     文件
     * @param localId  一张势力图的资源ID，当本地图片未找到时显示
     */
    public static void loadFileWithPlaceholder(ImageView v, File file, int localId) {
        loadFileWithCallback(v, file, localId, null);
    }

    /**
     * 加载本地存放的文件，并有回调
     *
     * @param v        ImageView
     * @param file     文件
     * @param localId  一张势力图的资源ID，当本地图片未找到时显示
     * @param callback 回调接口
     */
    public static void loadFileWithCallback(ImageView v, File file, int localId,
            LoaderCallback callback) {
        // Unlike the resized file load, this path takes no fade flag.
        PaImagePresenter.getInstance(appContext).loadFile(v, file, localId, callback);
    }

    /**
     * 加载存放于本地的图片，并有回调接口和缓存
     *
     * @param v        ImageView
     * @param file     图片地址
     * @param localId  一张势力图的资源ID，当本地图片未找到时显示
     * @param width    目标图片的宽
     * @param height   目标图片的高
     * @param callback 回调接口
     */
    public static void loadFileResizedCallback(ImageView v, File file, int localId, int width,
            int height, boolean fade, LoaderCallback callback) {
        // The presenter always passes true for the caching flag here, so file loads cannot turn
        // caching off.
        PaImagePresenter.getInstance(appContext).loadFileResized(v, file, localId, width,
                height, fade, callback);
    }

    /*-- Resource --*/

    /**
     * 加载应用内部的图片资源
     *
     * @param v        ImageView
     * @param localId  获取资源的ID
     */
    public static void loadResource(ImageView v, int localId) {
        loadResourceWithCallback(v, localId, null);
    }

    /**
     * 加载应用内部的图片资源，并有回调接口
     *
     * @param v        ImageView
     * @param localId  获取资源的ID
     * @param callback 回调接口
     */
    public static void loadResourceWithCallback(ImageView v, int localId,
            LoaderCallback callback) {
        // Fade is on by default for resource loads.
        loadResourceFadeCallback(v, localId, true, callback);
    }

    /**
     * 加载应用内部的图片资源，并有回调接口和渐变效果
     *
     * @param v        ImageView
     * @param localId  获取资源的ID
     * @param fade     是否有渐变效果
     * @param callback 回调接口
     */
    public static void loadResourceFadeCallback(ImageView v, int localId, boolean fade,
            LoaderCallback callback) {
        PaImagePresenter.getInstance(appContext).loadResource(v, localId, fade, callback);
    }

    /**
     * 清楚取消的ImageView的图片获取
     *
     * @param v        ImageView
     */
    public static void clear(ImageView v) {
        // Cancels whatever request is pending for this view.
        PaImagePresenter.getInstance(appContext).cancel(v);
    }
}
