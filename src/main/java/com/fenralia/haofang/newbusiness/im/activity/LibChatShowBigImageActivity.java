/*
 * Shows one image full screen: the file named by the Uri in the intent's "uri" extra is read,
 * decoded and put in a zoomable PhotoView, with a drawable shown instead when there is no such
 * file, and a tap on the photo closes the screen. onCreate does no setup itself; it passes a
 * closure to PermissionAspect.checkPermission, and the closure calls onCreateBody. onNewIntent
 * reloads from the new intent, onDestroy recycles the bitmap, and the other lifecycle methods
 * report to ActivityInfo.
 */
package com.fenralia.haofang.newbusiness.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.im.util.IMChatFileUtil;
import com.fenralia.haofang.widget.photoview.PhotoView;
import com.fenralia.haofang.widget.photoview.PhotoViewAttacher;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path ="/view/imShowBigImage")
@Instrumented
public class LibChatShowBigImageActivity extends Activity {
	/**
	 * Set in onCreateBody, so loadImage must not run before that.
	 */
	private PhotoView photoView;

	Uri imageUri;

	/**
	 * The decoded image; it is recycled in onDestroy.
	 */
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			ActivityInfo.startTraceActivity(getClass().getName());
			// Uses the static part built in the static initializer, with this as both caller and
			// target and the Bundle as the only argument.
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, savedInstanceState);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			// The order must match the casts in OnCreateClosure.run: activity at 0, Bundle at 1,
			// join point at 2.
			Object[] state = {this, savedInstanceState, joinPoint};
			// the permission aspect runs onCreateBody through the closure
			aspect.checkPermission(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
			ActivityInfo.endTraceActivity(getClass().getName());
		} catch (Throwable throwable) {
			// rethrow always throws, so the outer throw is never reached; it lets a checked
			// throwable leave without a throws clause.
			throw rethrow(throwable);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The isRecycled check stops a second recycle, and nulling drops the reference.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A null intent leaves the current image in place.
		if (intent == null)
			return;

		// loadImage reads getIntent(), so without this the old Uri would be loaded again.
		setIntent(intent);
		loadImage();
	}

	private void loadImage() {

		imageUri = (Uri) getIntent().getParcelableExtra("uri");
		if (imageUri != null && (new File(imageUri.getPath()).exists())) {
			// The whole file is read into memory. decodeByteArray returns null for data it cannot
			// decode, and the view then keeps what it showed before.
			final byte[] mContent = IMChatFileUtil.readFileBytes(imageUri.getPath());
			bitmap = BitmapFactoryInstrumentation.decodeByteArray(mContent, 0, mContent.length);
			if(bitmap != null){
				photoView.setImageBitmap(bitmap);

			}
		} else {
			photoView.setImageResource(R.drawable.ic_haofang);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Tracing is reported after the platform finish.
		ActivityInfo.finishActivity(getClass().getName());
	}

	@Override
	public void onPause() {
		// Each trace call comes before or after its super call, so the reported span covers the
		// platform work.
		ActivityInfo.pauseActivity(getClass().getName());
		super.onPause();
	}

	@Override
	public void onResume() {
		ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	@Override
	public void onStart() {
		ActivityInfo.onStartTrace(getClass().getSimpleName());
		super.onStart();
		ActivityInfo.endStartTrace(getClass().getSimpleName());
	}

	@Override
	public void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}

	/**
	 * Set once by the static initializer below, before any instance can run onCreate.
	 */
	private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart = null;

	static {
		LibChatShowBigImageActivity.createJoinPoints();
	}

	private static void createJoinPoints(){
		org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory(
				"LibChatShowBigImageActivity.java", LibChatShowBigImageActivity.class);
		// Describes the execution of onCreate, which takes one Bundle and returns void.
		joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4",
				"onCreate", "com.fenralia.haofang.newbusiness.im.activity.LibChatShowBigImageActivity", "android.os.Bundle", "savedInstanceState", "",
				"void"), 35);
	}

	/**
	 * The real onCreate body. It is static so the closure can call it, and it works through the
	 * activity parameter. super.onCreate runs first, the layout is set before findViewById, and
	 * photoView is assigned before loadImage uses it.
	 */
	static final void onCreateBody(final LibChatShowBigImageActivity activity, Bundle savedInstanceState,JoinPoint joinPoint) {
		activity.superOnCreate(savedInstanceState);
		activity.setContentView(R.layout.lib_activity_show_big_image);
		activity.photoView = (PhotoView) activity.findViewById(R.id.image);
		activity.loadImage();

		// Tapping anywhere on the photo closes the activity.
		activity.photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View arg0, float arg1, float arg2) {
				activity.finish();
			}
		});
	}

	// rethrows any throwable from the advice without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Lets static onCreateBody reach Activity.onCreate, since super cannot be used from a static
	 * method.
	 */
	private void superOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


}
