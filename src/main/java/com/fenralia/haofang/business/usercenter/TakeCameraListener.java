/*
 * Handles the photo sheet's camera choice for UserInfoActivity behind a camera-permission check.
 * onClick builds an AspectJ join point and wraps this listener, the view and that join point in a
 * TakeCameraListenerClosure. It passes the closure and the cached @NeedPermission annotation to
 * PermissionAspect.aroundNeedPermission. When the aspect proceeds, the closure calls
 * onCameraClickAdvice, which starts the camera. The static initializer sets cameraEventPoint when
 * the class loads, before any click can use it.
 */
package com.fenralia.haofang.business.usercenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.widget.HFBottomSheetUtil;

import java.io.File;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TakeCameraListener implements HFBottomSheetUtil.onClickTakeFromCameraListener {
		final UserInfoActivity activity;
		TakeCameraListener(UserInfoActivity activity){
			this.activity=activity;
		}
		@Override
		@NeedPermission(permissions = Manifest.permission.CAMERA)
		public void onClick(View view){
			try {
				JoinPoint joinPoint = Factory.makeJP(cameraEventPoint, this, this, view);
				PermissionAspect aspect = PermissionAspect.aspectOf();
				Object[] state = {this, view, joinPoint};
				ProceedingJoinPoint proceedingJoinPoint = new TakeCameraListenerClosure(state).linkClosureAndJoinPoint(69648);
				// The annotation is read by reflection on the first click and kept in a static
				// field, so later clicks skip the lookup.
				Annotation annotation = cameraAnnotation;
				if (annotation == null) {
					annotation = TakeCameraListener.class.getDeclaredMethod("onClick", View.class)
							.getAnnotation(NeedPermission.class);
					cameraAnnotation = annotation;
				}
				aspect.aroundNeedPermission(proceedingJoinPoint, (NeedPermission) annotation);
			} catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		private static JoinPoint.StaticPart cameraEventPoint;
		private static Annotation cameraAnnotation;
		private static void initCameraEvent() {
			Factory factory=new Factory("UserInfoActivity.java",TakeCameraListener.class);
			cameraEventPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.fenralia.haofang.business.usercenter.UserInfoActivity$4","android.view.View","v","","void"),671);
		}
		/**
		 * Runs only once the permission aspect proceeds. The photo goes to dcimPath/temp under
		 * request code 2, the same path onActivityResult reads back; a null dcimPath means the
		 * DCIM lookup in initData threw, so a toast replaces the camera.
		 */
		static final void onCameraClickAdvice(TakeCameraListener in,View wv,JoinPoint joinPoint){
			if(null!=in.activity.dcimPath){
				Intent intent=new Intent("android.media.action.IMAGE_CAPTURE");
				File newfile=new File(in.activity.dcimPath,"temp");
				if(Build.VERSION.SDK_INT<24){
					intent.putExtra("output",Uri.fromFile(newfile));
				}else{
					Uri contentUri=FileProvider.getUriForFile(in.activity,"com.fenralia.haofang.hfFileProvider",newfile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,contentUri);
				}
				in.activity.startActivityForResult(intent,2);
			}else {
				in.activity.showToast(in.activity.getString(R.string.nbs_sdcard_nothave));
			}
		}
		// Rethrows any throwable from the woven advice without wrapping it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	    static{
	    	initCameraEvent();
	    }
	}
