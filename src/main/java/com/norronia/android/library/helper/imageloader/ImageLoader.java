/*
 * Puts two image libraries behind one API. Most loadImage overloads pass their arguments straight
 * to the static PaImageLoader, which the constructor initialises with the context. fetchImage,
 * getRequestCreator and the RequestCreator overloads use a Picasso instance built lazily from the
 * same context. A caller can get a RequestCreator from getRequestCreator and hand it to a
 * RequestCreator overload, which adds the placeholder and starts the load.
 */
package com.norronia.android.library.helper.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.fenralia.imagelibrary.core.LoaderCallback;
import com.fenralia.imagelibrary.core.PaImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.Map;

public class ImageLoader {
    private Context mContext;
    private int mErrorResId;
    private Picasso mPicasso;

    public ImageLoader(Context context, float density) {
        // PaImageLoader.init runs here so the delegating loadImage overloads can be used as soon
        // as the object exists.
        PaImageLoader.init(context);
        this.mContext = context;
    }

    /**
     * Built on the first call and reused afterwards, so each ImageLoader holds one Picasso, and
     * one that only uses the delegating overloads never builds it.
     */
    private Picasso picasso() {
        if (this.mPicasso == null) {
            this.mPicasso = new Picasso.Builder(this.mContext).build();
        }
        return this.mPicasso;
    }

    public void setErrorResId(int errorResId) {
        this.mErrorResId = errorResId;
    }

    public void setMemCacheSize(int size) {
    }

    public Map<String, Bitmap> snapshot() {
        return null;
    }

    public Bitmap removeMemoryCache(String url) {
        return null;
    }

    /**
     * Loads into a Target rather than a view, so the caller receives the bitmap or the failure
     * itself.
     */
    public void fetchImage(String imgUrl, Target target) {
        picasso().load(imgUrl).into(target);
    }

    public void loadImage(ImageView imageView, String url) {
        PaImageLoader.load(imageView, url);
    }

    public void loadImage(final ImageView imageView, String url, int placeholderResId) {
        PaImageLoader.loadWithPlaceholder(imageView, url, placeholderResId);
    }

    public void loadImage(final ImageView imageView, String url, LoaderCallback callback) {
        PaImageLoader.loadWithCallback(imageView, url, callback);
    }

    public void loadImage(ImageView imageView, String url, int placeholderResId, LoaderCallback callback) {
        PaImageLoader.loadWithPlaceholderCallback(imageView, url, placeholderResId, callback);
    }

    public void loadImage(ImageView imageView, String url, int placeholderResId, int resize, int maxSize) {
        PaImageLoader.loadResized(imageView, url, placeholderResId, resize, maxSize);
    }

    public void loadImage(ImageView imageView, String url, int placeholderResId, int resize, int maxSize, boolean hasErrorDefault) {
        PaImageLoader.loadResizedFade(imageView, url, placeholderResId, resize, maxSize, hasErrorDefault);
    }

    public void loadImage(ImageView imageView, File imgFile) {
        PaImageLoader.loadFile(imageView, imgFile);
    }

    public void loadImage(ImageView imageView, File imgFile, int placeholderResId) {
        PaImageLoader.loadFileWithPlaceholder(imageView, imgFile, placeholderResId);
    }

    public void loadImage(ImageView imageView, File imgFile, int placeholderResId, LoaderCallback callback) {
        PaImageLoader.loadFileWithCallback(imageView, imgFile, placeholderResId, callback);
    }

    public void loadImage(ImageView imageView, int placeholderResId) {
        PaImageLoader.loadResource(imageView, placeholderResId);
    }

    public void loadImage(ImageView imageView, int placeholderResId, LoaderCallback callback) {
        PaImageLoader.loadResourceWithCallback(imageView, placeholderResId, callback);
    }

    public void loadImage(ImageView imageView, File imgFile, int placeholderResId, int resize, int maxSize, boolean hasErrorDefault, final LoaderCallback callback) {
        PaImageLoader.loadFileResizedCallback(imageView, imgFile, placeholderResId, resize, maxSize, hasErrorDefault, callback);
    }

    public void loadImage(final ImageView imageView, String url, int placeholderResId, int resize, int maxSize, boolean hasErrorDefault, LoaderCallback callback) {
        PaImageLoader.loadResizedCallback(imageView, url, placeholderResId, resize, maxSize, hasErrorDefault, callback);
    }

    /**
     * A placeholder id of 0 means none, since 0 is never a valid resource id; the callback hears
     * of success or error once the load into the view ends.
     */
    public void loadImage(ImageView imageView, RequestCreator requestCreator, int placeholderResId, Callback callback) {
        if (placeholderResId != 0) {
            requestCreator.placeholder(placeholderResId);
        }
        requestCreator.into(imageView, callback);
    }

    public void loadImage(ImageView imageView, RequestCreator requestCreator, int placeholderResId, int resize, int maxSize, boolean hasErrorDefault, Callback callback) {
        if (placeholderResId != 0) {
            requestCreator.placeholder(placeholderResId);
        }
        requestCreator.into(imageView, callback);
    }

    /**
     * Lets one string name either a local path or a remote address: if a file exists at that path
     * it is loaded through a file Uri, otherwise the string goes to Picasso unchanged, so a path
     * whose file does not exist yet is treated as a URL.
     */
    public RequestCreator getRequestCreator(String imgUrl) {
        File file = new File(imgUrl);
        return file != null && file.exists() ? picasso().load(Uri.fromFile(file)) : picasso().load(imgUrl);
    }

    /**
     * Cancels through PaImageLoader, so it reaches loads started by the delegating overloads.
     */
    public void cancelRequest(ImageView target) {
        PaImageLoader.clear(target);
    }

    public void clearMemoryCache() {
    }

    public void cancleTask() {
    }

    public int getMemCacheSize() {
        return 0;
    }
}
