/*
 * Handles the photo sheet's gallery choice for UserInfoActivity behind a storage-read permission
 * check. onClick wraps this listener, the view and a fresh join point in a
 * TakePictureListenerClosure and passes it, with the cached @NeedPermission annotation, to
 * PermissionAspect.aroundNeedPermission. Once the aspect proceeds, the closure calls
 * onPickClickAdvice, which opens the image picker. The static initializer must set pickEventPoint
 * before the first click.
 */
package com.fenralia.haofang.business.usercenter;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.widget.HFBottomSheetUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TakePictureListener implements HFBottomSheetUtil.onClickTakeFromPictureListener {
		final UserInfoActivity activity;
		TakePictureListener(UserInfoActivity activity){
			this.activity=activity;
		}
		@Override
		@NeedPermission(permissions = Manifest.permission.READ_EXTERNAL_STORAGE)
		public void onClick(View view){
			try {
				JoinPoint joinPoint = Factory.makeJP(pickEventPoint, this, this, view);
				PermissionAspect aspect = PermissionAspect.aspectOf();
				Object[] state = {this, view, joinPoint};
				ProceedingJoinPoint proceedingJoinPoint = new TakePictureListenerClosure(state).linkClosureAndJoinPoint(69648);
				// Reflection runs only on the first click; the annotation then stays in a static
				// field for later clicks.
				Annotation annotation = pickAnnotation;
				if (annotation == null) {
					annotation = TakePictureListener.class.getDeclaredMethod("onClick", View.class)
							.getAnnotation(NeedPermission.class);
					pickAnnotation = annotation;
				}
				aspect.aroundNeedPermission(proceedingJoinPoint, (NeedPermission) annotation);
			} catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
		private static JoinPoint.StaticPart pickEventPoint;
		private static Annotation pickAnnotation;
		private static void initPickEvent() {
			Factory factory=new Factory("UserInfoActivity.java",TakePictureListener.class);
			pickEventPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.fenralia.haofang.business.usercenter.UserInfoActivity$5","android.view.View","v","","void"),692);
		}
		/**
		 * Asks for any image from external media storage under request code 1, which
		 * onActivityResult turns into a file path through getImageFileFromIntent.
		 */
		static final void onPickClickAdvice(TakePictureListener in,View wv, JoinPoint joinPoint){
			Intent intent=new Intent("android.intent.action.PICK",null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
			in.activity.startActivityForResult(intent,1);
		}
		// Rethrows any throwable from the woven advice without wrapping it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	    static{
		    initPickEvent();
	    }
	}
