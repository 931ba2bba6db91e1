/*
 * Gallery option of the pick-photo sheet. onClick hands a closure and the NeedPermission
 * annotation naming READ_EXTERNAL_STORAGE to PermissionAspect.checkPermission. Only when that
 * closure runs does proceedOnClick open MultipleAlbumActivity, passing the selection limit and
 * this listener's request code. The chosen paths come back through the activity's
 * onActivityResult.
 */
package com.fenralia.haofang.newbusiness.comment;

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

class PickPicActivity$2 implements HFBottomSheetUtil.onClickTakeFromPictureListener {
    final PickPicActivity activity;

    final int maxSelectedNum;

    final int requestCode;

    PickPicActivity$2(PickPicActivity activity, int maxSelectedNum, int requestCode) {
        this.activity = activity;
        this.maxSelectedNum = maxSelectedNum;
        this.requestCode = requestCode;
    }

    @Override
    @NeedPermission(
            permissions = "android.permission.READ_EXTERNAL_STORAGE"
    )
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PickPicActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                // Read by reflection on the first click only, then reused by all instances.
                annotation = PickPicActivity$2.class.getDeclaredMethod("onClick", View.class).getAnnotation(NeedPermission.class);
                cachedAnnotation = annotation;
            }
            aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static Annotation cachedAnnotation;

    static final void proceedOnClick(PickPicActivity$2 o, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(o.activity,
                MultipleAlbumActivity.class);
        // The album screen reads the selection limit under this key.
        intent.putExtra("max_selected_num_key", o.maxSelectedNum);
        o.activity.startActivityForResult(intent, o.requestCode);
    }

    /**
     * Prepares the join point describing onClick; it runs from the static block at class load.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("PickPicActivity.java", PickPicActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.fenralia.haofang.newbusiness.comment.PickPicActivity$2",
                        "android.view.View", "v", "", "void"), 95);
    }

    static  {
        initStaticParts();
    }

    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Throws any throwable unchanged, so checked exceptions from the aspect escape onClick
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
