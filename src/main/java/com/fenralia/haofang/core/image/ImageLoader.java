package com.fenralia.haofang.core.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.fenralia.haofang.App;

/**
 * 图片加载
 */
public class ImageLoader {
    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static ImageLoader instance;

    /**
     * Request manager chosen by the last with* call; null means the next display call falls back
     * to the application context.
     */
    private GlideRequests glideRequests;

    private ImageLoader() {
    }

    /**
     * Creates the instance on first use, checking again inside the class lock so two threads that
     * both pass the first null check do not each construct one.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }

        return instance;
    }

    /**
     * 绑定应用的Context。
     *
     * @param context
     * @return ImageLoader
     */
    public ImageLoader withContext(Context context) {
        // A null context leaves any earlier binding in place rather than clearing it.
        if (context != null) {
            glideRequests = GlideApp.with(context);
        }

        return this;
    }

    public ImageLoader withActivity(Activity activity) {
        // A destroyed activity is skipped, since Glide rejects loads for a destroyed activity; the
        // earlier binding, or the application-context fallback, is used instead.
        if (activity != null && !activity.isDestroyed()) {
            glideRequests = GlideApp.with(activity);
        }

        return this;
    }

    public ImageLoader withFragmentActivity(FragmentActivity activity) {
        if (activity != null && !activity.isDestroyed()) {
            glideRequests = GlideApp.with(activity);
        }

        return this;
    }

    public ImageLoader withFragment(Fragment fragment) {
        // The fragment must be attached to a live activity; otherwise the binding is left
        // unchanged.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            glideRequests = GlideApp.with(fragment);
        }

        return this;
    }

    /**
     * Shorthand overloads that delegate to withActivity and withFragment.
     */
    public ImageLoader with(Activity activity) {
        return withActivity(activity);
    }

    public ImageLoader with(Fragment fragment) {
        return withFragment(fragment);
    }

    public void load(ImageView imageView, String url) {
        display(imageView, url);
    }

    public void display(ImageView imageView, String url, int holderId) {
        displayWithPlaceholder(imageView, url, holderId);
    }

    public void display(ImageView imageView, String url) {
        // Without a prior with* call the request is tied to the application context, so it is not
        // paused or cancelled along with any activity's lifecycle.
        if (glideRequests == null) {
            glideRequests = GlideApp.with(App.getAppContext());
        }

        // toUri returns null for a null or empty url; Glide then reports a failed load to the
        // listener, and releaseUri ignores the null.
        Uri url_notrivial = toUri(url);
        glideRequests.load(url_notrivial).listener(createListener(url_notrivial)).into(imageView);

        // Clearing the binding here makes each with* call apply to this one request only; the next
        // call starts again from the application context.
        glideRequests = null;
    }

    public void displayWithPlaceholder(ImageView imageView, String url, int holderId) {
        if (glideRequests == null) {
            glideRequests = GlideApp.with(App.getAppContext());
        }

        Uri url_notrivial = toUri(url);
        glideRequests.load(url_notrivial)
                .placeholder(holderId)
                .listener(createListener(url_notrivial))
                .into(imageView);

        glideRequests = null;
    }

    public void displayWithTarget(ImageView imageView, String url, TargetCallback callback) {
        if (glideRequests == null) {
            glideRequests = GlideApp.with(App.getAppContext());
        }

        Uri url_notrivial = toUri(url);
        // The SimpleTarget receives the drawable instead of the view, so the code sets it on the
        // ImageView itself before reporting its size; with no explicit size, this target asks for
        // the image at its original size.
        glideRequests.load(url_notrivial).listener(createListener(url_notrivial)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                if (callback != null) {
                    // Intrinsic sizes are in pixels of the decoded drawable; a drawable without an
                    // intrinsic size reports -1.
                    callback.onSizeReady(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });

        glideRequests = null;
    }

    public void displayWithLoaderCallback(ImageView imageView, String url, LoaderCallback callback) {
        if (glideRequests == null) {
            glideRequests = GlideApp.with(App.getAppContext());
        }

        Uri url_notrivial = toUri(url);
        glideRequests.load(url_notrivial).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Release on both outcomes so the reference count taken in toUri is returned once
                // per finished load.
                releaseUri(url_notrivial);
                if (callback != null) {
                    callback.onFailed();
                }

                // Returning false lets Glide go on to update the target as usual, setting either
                // the drawable or the error drawable on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                releaseUri(url_notrivial);
                if (callback != null) {
                    // Success is reported with all three arguments null, so callers get neither
                    // the bitmap nor the uri from this callback.
                    callback.onSuccess(null, null, null);
                }

                return false;
            }

        }).into(imageView);

        glideRequests = null;
    }

    public void displayResized(ImageView imageView, String url, int holderId, int width, int height) {
        if (glideRequests == null) {
            glideRequests = GlideApp.with(App.getAppContext());
        }

        Uri url_notrivial = toUri(url);
        glideRequests.load(url_notrivial)
                .placeholder(holderId)
                .override(width, height)
                .listener(createListener(url_notrivial))
                .into(imageView);

        glideRequests = null;
    }

    public void displayWithTransition(ImageView imageView, String url, int holderId, int width, int height, boolean withTransition) {
        if (glideRequests == null) {
            glideRequests = GlideApp.with(App.getAppContext());
        }

        Uri url_notrivial = toUri(url);
        GlideRequest<Drawable> request = glideRequests.load(url_notrivial)
                .placeholder(holderId)
                .override(width, height)
                .listener(createListener(url_notrivial));

        // Cross-fades from the placeholder when asked; otherwise dontAnimate shows the result at
        // once.
        if (withTransition) {
            request.transition(DrawableTransitionOptions.withCrossFade());
        } else {
            request.dontAnimate();
        }

        request.into(imageView);

        glideRequests = null;
    }

    public void displayRounded(ImageView imageView, String url, int holderId, int round) {
        if (glideRequests == null) {
            glideRequests = GlideApp.with(App.getAppContext());
        }

        Uri url_notrivial = toUri(url);
        glideRequests.load(url_notrivial)
                .placeholder(holderId)
                .transform(new GlideRoundTransform(round))
                .listener(createListener(url_notrivial))
                .into(imageView);

        glideRequests = null;
    }

    public void clearImage(ImageView imageView) {
        try {
            // Cancels any pending load for the view and frees its resource; exceptions are only
            // printed.
            GlideApp.with(App.getAppContext()).clear(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停请求。
     */
    public void pauseRequests() {
        // Pauses only the requests of the application-context request manager; requests bound to
        // an activity or fragment keep running.
        GlideApp.with(App.getAppContext()).pauseRequests();
    }

    /**
     * 将字符串参数转换为Uri。
     *
     * @param url
     * @return Uri
     */
    private Uri toUri(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(Environment.getExternalStorageDirectory().getPath()) ||
                    url.startsWith(App.getAppContext().getFilesDir().getPath()) ||
                    url.startsWith(App.getAppContext().getCacheDir().getPath())) {
                url = "file://" + url;
            }

            Uri url_notrivial = Uri.parse(url);
            if (url_notrivial != null) {
                // When both the sign and t query parameters are present, the query is removed and
                // recorded; each such call raises a reference count that releaseUri lowers later.
                url_notrivial = ImageUrlQueryMap.stripQuery(url_notrivial);
                return url_notrivial;
            }
        }

        // Null for null or empty input.
        return null;
    }

    private void releaseUri(Uri uri) {
        if (uri != null) {
            ImageUrlQueryMap.releaseUrl(uri.toString());
        }
    }

    @NonNull
    private RequestListener<Drawable> createListener(final Uri uri) {
        // Both outcomes release the uri and return false, which leaves Glide's normal handling of
        // the target untouched.
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                releaseUri(uri);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                releaseUri(uri);
                return false;
            }
        };
    }

    /**
     * Completion callback for displayWithLoaderCallback; onFailed runs when Glide reports a failed
     * load.
     */
    public interface LoaderCallback {
        void onSuccess(String imageUri, String imageView, Bitmap loadedImage);

        void onFailed();
    }

    /**
     * Callback for displayWithTarget: the loaded drawable's size, or a failure.
     */
    public interface TargetCallback {
        void onSizeReady(int intrinsicWidth, int intrinsicHeight);

        void onFailed();
    }
}
