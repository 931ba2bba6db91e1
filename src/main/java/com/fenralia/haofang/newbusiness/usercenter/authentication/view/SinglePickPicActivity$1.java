/*
 * Camera option of the photo pick sheet. A click enters PermissionAspect's around advice along
 * with the CAMERA permission declared on onClick. If the advice proceeds,
 * SinglePickPicActivity$1$AjcClosure1 runs onClickBody. onClickBody creates a timestamp-named JPEG
 * file under the activity's dcimPath and stores it in the activity's cameraFile. It then starts a
 * capture intent that writes to that file under this listener's request code. The join point
 * static part is built once in the static initializer; the annotation is looked up on the first
 * click and then cached.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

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

class  SinglePickPicActivity$1 implements HFBottomSheetUtil.onClickTakeFromCameraListener {
    /**
     * Activity whose dcimPath and cameraFile this listener reads and writes, and which receives
     * the result.
     */
    final SinglePickPicActivity activity;
    /**
     * The cameraRequestCode passed to showPickOptions; it comes back to onActivityResult with the
     * photo.
     */
    final int requestCode;
    SinglePickPicActivity$1(SinglePickPicActivity activity, int requestCode){
        this.activity = activity;
        this.requestCode = requestCode;
    }

    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Filled lazily on the first click and shared by all instances.
     */
    private static Annotation needPermissionAnnotation;


    private static void initStaticPart() {
        Factory factory = new Factory("SinglePickPicActivity.java", SinglePickPicActivity$1.class);


        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenralia.haofang.newbusiness.usercenter.authentication.view.SinglePickPicActivity$1", "android.view.View", "v", "", "void"), 79);
    }


    /**
     * Runs when the closure's run is called, i.e. after the aspect proceeds. A null dcimPath means
     * getDcimPath could not resolve the DCIM directory, so a no-storage toast is shown instead.
     */
    static final void onClickBody(final SinglePickPicActivity$1 listener, View v, JoinPoint joinPoint) {
        if (null != listener.activity.dcimPath) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // nanoTime gives each click its own name, such as 123456789.jpg. The File is kept on
            // the activity so compressCapturedPhoto can read it after the camera returns.
            listener.activity.cameraFile = new File(listener.activity.dcimPath, System.nanoTime() + ".jpg");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(listener.activity.cameraFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(listener.activity, "com.fenralia.haofang.hfFileProvider",
                                listener.activity.cameraFile));
            }
            listener.activity.startActivityForResult(intent, listener.requestCode);
        } else {
            listener.activity.showToast(listener.activity.getString(R.string.nbs_sdcard_nothave));
        }
    }

    @Override
    @NeedPermission(permissions = {Manifest.permission.CAMERA})
    public void onClick(View v) {
        try {
            // clickStaticPart is set in the static initializer, so it is already non-null by the
            // time any instance can be clicked.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            PermissionAspect aspectOf = PermissionAspect.getInstance();
            ProceedingJoinPoint proceedingJoinPoint = new SinglePickPicActivity$1$AjcClosure1(new java.lang.Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = needPermissionAnnotation;
            if (annotation == null) {
                // cache the @NeedPermission of this method for the aspect
                annotation = SinglePickPicActivity$1.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            // onClickBody runs only if the aspect proceeds the closure's join point; the
            // annotation tells it which permissions the click needs.
            aspectOf.aroundNeedPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Rethrows whatever the advice or the reflection throws, unchanged and unwrapped, even
            // though onClick declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initStaticPart();
    }
}
