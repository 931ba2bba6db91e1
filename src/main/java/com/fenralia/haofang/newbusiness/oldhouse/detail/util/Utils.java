/*
 * Places a phone call behind a permission check. callPhone packs its arguments and a join point
 * into a CallPhoneClosure and hands it to PermissionAspect.checkPermission with the method's
 * NeedPermission annotation, so dialPhone, which starts the ACTION_CALL intent, is reached only
 * through that closure. The static part of the join point is built once at class load, and the
 * annotation is read by reflection on first use and cached.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class Utils {

    // Woven entry point: the call goes through PermissionAspect before dialPhone runs.
    @NeedPermission(permissions = Manifest.permission.CALL_PHONE)
    public static void callPhone(Context context, String phone) {
        try {
            JoinPoint joinPoint = Factory.makeJP(callPhoneJoinPoint, null, null, context, phone);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order context, phone, join point is the one CallPhoneClosure.run reads back by
            // index.
            Object[] closureState = {context, phone, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CallPhoneClosure(closureState).linkClosureAndJoinPoint(65536);
            Annotation annotation = permissionAnnotation;
            if (annotation == null) {
                annotation = Utils.class.getDeclaredMethod("callPhone", Context.class, String.class)
                        .getAnnotation(NeedPermission.class);
                permissionAnnotation = annotation;
            }
            aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or the reflective lookup throws, checked exceptions
            // included, without wrapping it.
            throw rethrow(throwable);
        }
    }

    static final void dialPhone(Context context, String phone, JoinPoint joinPoint) {
        // 用intent启动拨打电话
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(uri);
        context.startActivity(intent);
    }


    private static JoinPoint.StaticPart callPhoneJoinPoint = null;
    private static Annotation permissionAnnotation;

    static {
        // Runs after the null initializer above, because static initializers execute in text
        // order; moving this block above that field would let the initializer wipe the join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("Utils.java", Utils.class);
        // These strings must match callPhone(Context, String) exactly: name, declaring class, parameter
        // types and names.
        callPhoneJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "callPhone"
                , "com.fenralia.haofang.newbusiness.oldhouse.detail.util.Utils",
                "android.content.Context:java.lang.String", "context:phone", "", "void"), 16);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
