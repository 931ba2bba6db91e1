/*
 * Album option of the photo pick sheet, built in parallel with the camera listener. onClick passes
 * through PermissionAspect with READ_EXTERNAL_STORAGE declared. The closure then calls
 * onClickBody, which opens MultipleAlbumActivity for a result. maxSelectedNum and requestCode are
 * fixed per instance when showPickOptions creates it.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.fenralia.haofang.business.pub.MultipleAlbumActivity;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.widget.HFBottomSheetUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class  SinglePickPicActivity$2 implements HFBottomSheetUtil.onClickTakeFromPictureListener {
    final SinglePickPicActivity activity;
    /**
     * Selection limit forwarded to the album screen in the max_selected_num_key extra.
     */
    final int maxSelectedNum;
    final int requestCode;

    SinglePickPicActivity$2(SinglePickPicActivity activity, int maxSelectedNum, int requestCode) {
        this.activity = activity;
        this.maxSelectedNum = maxSelectedNum;
        this.requestCode = requestCode;
    }

    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Read from onClick by reflection on the first click, then reused by every later click.
     */
    private static Annotation needPermissionAnnotation;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SinglePickPicActivity.java", SinglePickPicActivity$2.class);


        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenralia.haofang.newbusiness.usercenter.authentication.view.SinglePickPicActivity$2", "android.view.View", "v", "", "void"), 100);
    }


    /**
     * The view and join point are not read here; only the listener's activity, limit and request
     * code matter.
     */
    static final void onClickBody(final SinglePickPicActivity$2 listener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.activity, MultipleAlbumActivity.class);
        // 设置跳转
        intent.putExtra("max_selected_num_key", listener.maxSelectedNum);
        // The result reaches the activity's onActivityResult under the albumRequestCode given to
        // showPickOptions. There the chosen paths are read from the file_path_key extra.
        listener.activity.startActivityForResult(intent, listener.requestCode);
    }

    @Override
    @NeedPermission(permissions = {Manifest.permission.READ_EXTERNAL_STORAGE})
    public void onClick(View v) {
        try {
            // Static part comes from the static initializer, which runs before any instance
            // exists.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            PermissionAspect aspectOf = PermissionAspect.getInstance();
            ProceedingJoinPoint proceedingJoinPoint = new SinglePickPicActivity$2$AjcClosure1(new java.lang.Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = needPermissionAnnotation;
            // A concurrent first click would only repeat the lookup, because both threads store
            // the same annotation.
            if (annotation == null) {
                // cache the @NeedPermission of this method for the aspect
                annotation = SinglePickPicActivity$2.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            // onClickBody runs only if the aspect proceeds the closure; otherwise the album is not
            // opened.
            aspectOf.aroundNeedPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Rethrows checked exceptions as they are, since onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
