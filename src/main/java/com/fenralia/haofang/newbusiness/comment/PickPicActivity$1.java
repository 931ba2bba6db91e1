/*
 * Camera option of the pick-photo sheet. onClick doesn't open the camera itself: it wraps the real
 * work in a closure and passes it, with the NeedPermission annotation naming CAMERA, to
 * PermissionAspect.checkPermission. When the closure runs, proceedOnClick creates a target file
 * under the activity's external pictures directory. It stores that file in the activity's
 * photoFile for onActivityResult, then starts the capture intent with the given request code.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.widget.HFBottomSheetUtil;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PickPicActivity$1 implements HFBottomSheetUtil.onClickTakeFromCameraListener {
	final PickPicActivity activity;

	final int requestCode;

	PickPicActivity$1(PickPicActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	@NeedPermission(
			permissions = "android.permission.CAMERA"
	)
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
			PermissionAspect aspect = PermissionAspect.getInstance();
			Object[] state = {this, view, joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new PickPicActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648);
			// The annotation is read by reflection once and cached in a static field shared by all
			// instances.
			Annotation annotation = cachedAnnotation;
			if (annotation == null) {
				annotation = PickPicActivity$1.class.getDeclaredMethod("onClick", View.class).getAnnotation(NeedPermission.class);
				cachedAnnotation = annotation;
			}
			aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			// rethrow rethrows any throwable unchanged, checked or not; the outer throw is never
			// reached.
			throw rethrow(throwable);
		}
	}

	private static Annotation cachedAnnotation;

	static final void proceedOnClick(PickPicActivity$1 o, View view, JoinPoint joinPoint) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File appDir = o.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// 保证每次保存都是不同的文件名

		String fileName = System.nanoTime() + ".jpg";

		// This name is used only below API 24; from API 24 the file is replaced by a temporary
		// file created below.
		o.activity.photoFile = new File(appDir, fileName);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(o.activity.photoFile));
		} else {
			try {
				o.activity.photoFile = File.createTempFile("HF" + System.nanoTime(), ".jpg", appDir);
				// The authority must match a FileProvider declared for this app, or getUriForFile
				// throws.
				Uri uri = FileProvider.getUriForFile(o.activity, "com.fenralia.haofang.hfFileProvider", o.activity.photoFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			} catch (IOException e) {
				e.printStackTrace();
				// If the temporary file can't be created, the camera isn't launched. photoFile
				// keeps the name set above.
				return;
			}
		}
		o.activity.startActivityForResult(intent, o.requestCode);
	}

	/**
	 * Builds the static join point describing onClick. The static block below runs this at class
	 * load, before any onClick.
	 */
	private static void initStaticParts() {
		Factory factory = new Factory("PickPicActivity.java", PickPicActivity$1.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.fenralia.haofang.newbusiness.comment.PickPicActivity$1",
						"android.view.View", "v", "", "void"), 70);
	}

	static  {
		initStaticParts();
	}

	private static JoinPoint.StaticPart onClickStaticPart;

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
