/*
 * Loads one image for an ImageView in the background, trying the memory cache, then the disk
 * cache, then a download, and filling each cache that missed. After loading, the placeholder
 * drawable is rescaled to the result's size so that a fade starts from an image of the same
 * dimensions. On delivery the task shows the bitmap only if the view's AsyncDrawable still points
 * at this task. It then removes itself from the task queue shared through ImageLoaderOrigin and
 * tells the listener.
 */
package com.melbetor.android.library.helper.imageloader.depend;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.melbetor.android.library.helper.ImageHelper;
import com.melbetor.android.library.helper.imageloader.ImageLoaderOrigin;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.http.depend.HttpRequest;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.apache.http.client.ClientProtocolException;

public class BitmapWorkerTask extends LibAsyncTask<Void, Void, Bitmap> {

	protected Resources resources;
	private String url;
	private ImageMemCache memCache;
	private DiskLruCache diskCache;
	private LibBitmapDrawable drawable;
	private int width;
	private int height;
	private boolean fadeIn;
	private boolean cropToFit;
	/**
	 * Held weakly so a running task does not keep the view reachable; get() may return null by
	 * delivery time.
	 */
	private WeakReference<ImageView> imageViewRef;
	private Context context;
	private ImageLoaderOrigin.ImageLoaderEvent listener;

	/**
	 * drawable is the placeholder that the view shows while loading and that the result fades in
	 * from. diskCache and listener may be null.
	 */
	public BitmapWorkerTask(Context context, ImageView imageView, String url, int width, int height,
			boolean fadeIn, boolean cropToFit, LibBitmapDrawable drawable, ImageMemCache memCache,
			DiskLruCache diskCache, ImageLoaderOrigin.ImageLoaderEvent listener) {
		this.context = context;
		this.resources = context.getResources();
		this.imageViewRef = new WeakReference<ImageView>(imageView);
		this.url = url;
		this.width = width;
		this.height = height;
		this.fadeIn = fadeIn;
		this.cropToFit = cropToFit;
		this.drawable = drawable;
		this.memCache = memCache;
		this.diskCache = diskCache;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bitmap loadBitmap(Void... params) {
		DevUtil.log("devlog", String.format("BitmapWorkerTask-(%s) doInBackground", hashCode()));

		// A cancelled task stops here, before any cache lookup or network work.
		if (isCancelled()){
			return null;
		}

		Bitmap rs = null;
		// The key is built from url, requested size and crop mode, so one url requested at two
		// sizes gives two entries.
		String key = ImageLoaderOrigin.getMemCacheKey(url, width, height, cropToFit);
		rs = memCache.get(key);

		if (rs == null){
			// cache中没有
			String fileName = ImageLoaderOrigin.getDiskCacheKey(url, width, height, cropToFit);
			if (diskCache != null){
				rs = diskCache.getBitmap(fileName);
			}
			if (rs != null){
				// A disk hit is copied into memory so the next request skips the disk.
				memCache.put(key, rs);
			}
		}

		if (rs == null){
			// cache中没有，也是disk cache中没有
			try {
				ImageHelper helper = ImageHelper.getInstance(context);
				// Each of the three caught exceptions is logged and treated as a miss, leaving rs
				// null.
				rs = helper.downloadBitmap(url, width, height, cropToFit);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				rs = null;
			} catch (IOException e) {
				e.printStackTrace();
				rs = null;
			} catch (HttpRequest.HttpRequestException e) {
				e.printStackTrace();
				rs = null;
			}
			if (rs != null){
				memCache.put(key, rs);
				String fileName = ImageLoaderOrigin.getDiskCacheKey(url, width, height, cropToFit);
				// The memory put above may evict entries and, with no listener, recycle them,
				// which could include rs; this check keeps a recycled bitmap from being written to
				// disk.
				if (!rs.isRecycled() && fileName != null && diskCache != null){
					diskCache.putBitmap(fileName, rs);
				}
			}
		}

		if (rs != null){
			DevUtil.log("devlog", String.format("BitmapWorkerTask-(%s) zoomDrawable ->width=%s - height=%s ", hashCode(), rs.getWidth(), rs.getHeight()));
			// Example: a 100x100 placeholder with a 200x150 result is scaled by 2.0 and 1.5 to
			// 200x150.
			drawable = zoomDrawable(drawable, rs.getWidth(), rs.getHeight());
			// The scaled placeholder bitmap goes into the memory cache under its hash code plus
			// the result's width and height, so the cache counts its bytes.
			String keyWait = String.format("%s_%s_%s", drawable.getBitmap().hashCode(), rs.getWidth(), rs.getHeight());
			memCache.put(keyWait, drawable.getBitmap());
		}

		return rs;
	}

	@Override
	protected void onBitmapDelivered(Bitmap bitmap) {

	}

	@Override
	protected void deliverBitmap(Bitmap value) {

		// The queue size is only logged.
		int count = ImageLoaderOrigin.getTaskQueue().size();
		DevUtil.log("devlog", String.format("BitmapWorkerTask-(%s) ImageLoader.getMTaskQueue() size = %s", hashCode(), count));

		if (isCancelled()){
			// A cancelled task still leaves the queue, but displays nothing and skips the
			// listener.
			removeFromQueue(this);
			return;
		}

		DevUtil.log("devlog", String.format("BitmapWorkerTask-(%s) onPostExecute", hashCode()));
		ImageView imageView = getAttachedImageView();
		// A null view means it was collected or is now bound to a different task, so nothing is
		// shown.
		if (value != null && imageView != null){
			setImageBitmap(imageView, value);
		}

		// 从任务队列中移除
		removeFromQueue(this);

		// The listener runs even when loading failed, receiving a null bitmap, but only while the
		// view is still bound to this task.
		if (listener != null && imageView != null){
			listener.onLoadComplete(imageView, value);
		}
	}

	/*
	 * Returns the ImageView only while it is still bound to this task
	 */
	private ImageView getAttachedImageView(){
		ImageView imageView = imageViewRef.get();
		BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		// Identity comparison: a view reused for another url holds a different task, so the stale
		// result is dropped.
		if (this == bitmapWorkerTask)
			return imageView;
		else
			return null;
	}

	/*
	 * Set the loaded bitmap on the imageView, optionally fading it in
	 */
	private void setImageBitmap(ImageView imageView, Bitmap value){
		if (fadeIn){
			// A two-layer transition from the already resized placeholder to the new bitmap, run
			// over 300 ms.
			final TransitionDrawable drawable2 = new TransitionDrawable(new Drawable[] {
					drawable,
					new LibBitmapDrawable(resources, value),
			});

			imageView.setImageDrawable(drawable2);
			drawable2.startTransition(300);
		}
		else {
			imageView.setImageDrawable(new LibBitmapDrawable(context.getResources(), value));
		}
	}

	/*
	 * create new bitmap
	 */
	private Bitmap createBitmapFromDrawable(Drawable path) {
		int width = path.getIntrinsicWidth();
		int height = path.getIntrinsicHeight();
		// 取drawable的长宽
		Bitmap.Config config = path.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;

		// Drawables that are not opaque get ARGB_8888 to keep alpha; opaque ones use RGB_565 at
		// two bytes per pixel.
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		// 建立对应bitmap

		DevUtil.log("devlog", String.format("loadingbitmap - create new bitmap: %s", bitmap));

		Canvas canvas = new Canvas(bitmap);
		// 建立对应bitmap的画布
		path.setBounds(0, 0, width, height);
		// 把drawable内容画到画布中
		path.draw(canvas);
		return bitmap;
	}

	/*
	 * scale the drawable to the given size
	 */
	private LibBitmapDrawable zoomDrawable(Drawable drawable, int w, int h) {

		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();

		Bitmap oldbmp = createBitmapFromDrawable(drawable);
		// drawable转换成bitmap
		Matrix matrix = new Matrix();
		// 创建操作图片用的Matrix对象
		float scaleWidth = ((float) w / width);
		// Ratios of target size to intrinsic size; the width and height are scaled independently,
		// so the aspect ratio can change.
		float scaleHeight = ((float) h / height);
		// 计算缩放比例
		matrix.postScale(scaleWidth, scaleHeight);

		// Filtering is on, so the scaled pixels are smoothed rather than sampled.
		Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
		// 建立新的bitmap，其内容是对原bitmap的缩放后的图
		DevUtil.log("devlog", String.format("loadingbitmap - create new bitmap: %s", newbmp));
		DevUtil.log("devlog", String.format("loadingbitmap  zoomDrawable - recycle bitmap: %s", oldbmp));
		// The intermediate full-size copy is freed because only the scaled bitmap is kept.
		oldbmp.recycle();
		return new LibBitmapDrawable(context.getResources(), newbmp);
	}

	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null){
			Drawable drawable = imageView.getDrawable();
			// Only an AsyncDrawable links a view to its task; any other drawable means no task is
			// bound.
			if (drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

	private static void removeFromQueue(BitmapWorkerTask task){
		WeakHashMap<BitmapWorkerTask, BitmapWorkerTask> queue = ImageLoaderOrigin.getTaskQueue();
		if (queue != null){
			task = queue.get(task);
			if (task != null){
				// Removal is synchronized on the queue, since other tasks modify the same map.
				synchronized (queue){
					queue.remove(task);
				}
			}
		}
	}

}
