/*
 * An AspectJ aspect that requests runtime permissions at two kinds of join point. Methods
 * annotated with NeedPermission go through checkPermission, which builds a PermissionItem from the
 * annotation and queues it in CheckPermission. The method then runs either on grant or, when
 * runIgnorePermission is set, straight away. Activity onCreate executions go through
 * onActivityCreate, which, for each activity class with no request pending, posts a task 100 ms
 * later that requests the permissions from the class annotation or from a cached item. Both paths
 * use resolveString to prefer literal texts over resource ids.
 */
package com.fenralia.haofang.core.aop;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PermissionAspect {
    /**
     * Created by the static block; AspectJ fetches a singleton aspect through aspectOf.
     */
    public static PermissionAspect instance = null;
    /**
     * Kept so that getInstance can attach the cause of a failed creation to its
     * NoAspectBoundException.
     */
    private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable t) {
            initError = t;
        }
    }

    public static PermissionAspect getInstance() {
        if (instance == null) throw new NoAspectBoundException("com.fenralia.haofang.core.aop.PermissionAspect",
                initError);
        return instance;
    }

    public static PermissionAspect aspectOf() {
        return getInstance();
    }

    public static Map getRequestingActivities() {
        return requestingActivities;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Texts per class name for activities that carry no NeedPermission annotation.
     */
    private static Map<String, CheckPermissionItem> permissionItemCache = new HashMap<>();
    /**
     * Class names with a pending onCreate request; while a name is present, later instances of
     * that class do not schedule another request.
     */
    private static Map<String, Boolean> requestingActivities = new HashMap<>();

    /**
     * Posts to the main looper, so the delayed request runs on the UI thread after onCreate has
     * finished.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    private static void createInstance() {
        instance = new PermissionAspect();
    }


    /**
     * Binds the matched annotation to the needPermission parameter, so the advice reads its values
     * without reflection.
     */
    @Pointcut("@annotation(needPermission)")
    public void pointcutOnNeedPermissionMethod(NeedPermission needPermission){
    }

    @Around("pointcutOnNeedPermissionMethod(needPermission)")
    public void checkPermission(final ProceedingJoinPoint joinPoint, final NeedPermission needPermission) throws Throwable{
        try{
            if(needPermission == null){
                joinPoint.proceed();
                return;
            }

            // 忽略权限结果时先直接执行
            if(needPermission.runIgnorePermission()){
                // With runIgnorePermission set, the method runs now, before the request and
                // whatever its outcome; onGranted then skips it, so it does not run twice.
                joinPoint.proceed();
            }

            String[] needPermissions = needPermission.permissions();

            // An empty permissions array queues nothing, so the method does not run at all unless
            // runIgnorePermission already ran it.
            if(needPermissions.length > 0){
                // Null until PermissionCheckSDK.init runs; resolveString then returns null for
                // every text, so no custom texts are set.
                Application application = PermissionCheckSDK.application;
                PermissionItem item = new PermissionItem(needPermissions);
                String rationalMessage = resolveString(application,needPermission.rationalMessage(), needPermission.rationalMsgResId());
                String rationalButton = resolveString(application,needPermission.rationalButton(), needPermission.rationalBtnResId());
                // Texts are set in pairs: a message without its button, or a button without its
                // message, leaves both unset.
                if (!(TextUtils.isEmpty(rationalMessage) || TextUtils.isEmpty(rationalButton))) {
                    item.setRationaleMessage(rationalMessage).setRationaleButton(rationalButton);
                }

                String deniedMessage = resolveString(application,needPermission.deniedMessage(), needPermission.deniedMsgResId());
                String deniedButton = resolveString(application,needPermission.deniedButton(), needPermission.deniedBtnResId());
                if (!(TextUtils.isEmpty(deniedMessage) || TextUtils.isEmpty(deniedButton))) {
                    item.setDeniedMessage(deniedMessage).setDeniedButton(deniedButton);
                }

                String settingText = resolveString(application,needPermission.settingText(), needPermission.settingResId());
                if(!TextUtils.isEmpty(settingText)){
                    item.setSettingText(settingText);
                }

                item.setNeedGotoSetting(needPermission.needGotoSetting());

                // The request can sit in the queue behind others, so the method may run long after
                // this advice has returned.
                CheckPermission.getInstance(application).request(item, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        if(!needPermission.runIgnorePermission()){
                            // Errors from this run are printed and not passed back to the caller.
                            try {
                                joinPoint.proceed();
                            }catch (Throwable e){
                                e.printStackTrace();
                            }
                        }
                    }

                    // Denial ignores runIgnorePermission. If the target is an Activity, it is
                    // finished; if it is the Application, the process exits with status 1.
                    @Override
                    public void onDenied() {
                        if(joinPoint.getTarget() instanceof Activity){
                            ((Activity)joinPoint.getTarget()).finish();
                        }else if(joinPoint.getTarget() instanceof Application){
                            System.exit(1);
                        }
                    }
                });
            }

        }catch (NoSuchMethodException e){
            // Any NoSuchMethodException thrown inside the try leads to running the method without
            // a permission request.
            joinPoint.proceed();
        }
    }


    // The woven classes reach the method advice under these names too.
    public void aroundNeedPermission(ProceedingJoinPoint joinPoint, NeedPermission needPermission) throws Throwable {
        checkPermission(joinPoint, needPermission);
    }

    /**
     * Matches every onCreate of Activity or a subclass, annotated or not; the advice itself
     * decides whether a request is needed.
     */
    @Pointcut("target(android.app.Activity) && execution(* android.app.Activity+.onCreate(..))")
    public void pointcutOnActivityCreate(){

    }

    @Around("pointcutOnActivityCreate()")
    public void onActivityCreate(final ProceedingJoinPoint joinPoint)throws Throwable{
        final Activity activity = (Activity)joinPoint.getTarget();

        // Only the first creation of a class schedules a request; while its name is present, later
        // instances skip straight to proceed.
        if(!getRequestingActivities().containsKey(activity.getClass().getName())){
            // Delayed by 100 ms so that the request starts after onCreate, which proceeds below
            // without waiting for it.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the annotation from the runtime class, so a subclass sees it only if
                    // it declares it itself or NeedPermission is marked @Inherited.
                    NeedPermission needPermission = activity.getClass().getAnnotation(NeedPermission.class);
                    if(needPermission != null){
                        String[] needPermissions = needPermission.permissions();
                        if(needPermissions.length > 0){
                            String rationaleMessage = resolveString(activity,needPermission.rationalMessage(), needPermission.rationalMsgResId());
                            String rationaleButton = resolveString(activity,needPermission.rationalButton(), needPermission.rationalBtnResId());
                            String deniedMessage = resolveString(activity,needPermission.deniedMessage(), needPermission.deniedMsgResId());
                            String deniedButton = resolveString(activity,needPermission.deniedButton(), needPermission.deniedBtnResId());
                            String settingText = resolveString(activity,needPermission.settingText(), needPermission.settingResId());
                            boolean needGotoSetting = needPermission.needGotoSetting();
                            boolean runIgnorePermission = needPermission.runIgnorePermission();

                            requestPermissions(activity, needPermissions, rationaleMessage, rationaleButton, deniedMessage, deniedButton, settingText, needGotoSetting,runIgnorePermission);
                        }
                    }else{
                        // Without an annotation, falls back to permissionItemCache, keyed by the
                        // name of the type that declares the join point.
                        String className = joinPoint.getSignature().getDeclaringType().getName();
                        if(permissionItemCache.containsKey(className)){
                            CheckPermissionItem item = permissionItemCache.get(className);

                            requestPermissions(activity, item.permissionItem.permissions,  item.permissionItem.rationaleMessage, item.permissionItem.rationaleButton,
                                    item.permissionItem.deniedMessage, item.permissionItem.deniedButton, item.permissionItem.settingText,
                                    item.permissionItem.needGotoSetting,item.permissionItem.runIgnorePermission);
                        }
                    }
                }
            }, 100L);

            // Recorded before the delayed task runs, so a second onCreate within the 100 ms also
            // skips scheduling. If neither the annotation nor the cache applies, nothing removes
            // this name, and the class is not checked again.
            getRequestingActivities().put(activity.getClass().getName(),true);

        }
        // The original onCreate runs in every case, whether a request was scheduled or not.
        joinPoint.proceed();
    }


    // The woven onCreate of the activities reaches the creation advice under these names too.
    public void aroundOnCreate(ProceedingJoinPoint joinPoint) throws Throwable {
        onActivityCreate(joinPoint);
    }

    public void aroundExecution(ProceedingJoinPoint joinPoint) throws Throwable {
        onActivityCreate(joinPoint);
    }

    public void aroundMethodExecution(ProceedingJoinPoint joinPoint) throws Throwable {
        onActivityCreate(joinPoint);
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        onActivityCreate(joinPoint);
    }

    public void around(ProceedingJoinPoint joinPoint) throws Throwable {
        onActivityCreate(joinPoint);
    }

    public void aroundActivityCreate(ProceedingJoinPoint joinPoint) throws Throwable {
        onActivityCreate(joinPoint);
    }

    public void aroundOnActivityCreate(ProceedingJoinPoint joinPoint) throws Throwable {
        onActivityCreate(joinPoint);
    }

    public void aroundActivityOnCreate(ProceedingJoinPoint joinPoint) throws Throwable {
        onActivityCreate(joinPoint);
    }

    public void checkPermission(ProceedingJoinPoint joinPoint) throws Throwable {
        onActivityCreate(joinPoint);
    }

    /**
     * A non-empty literal wins; an empty literal falls back to the resource when the id is
     * positive. Examples: ("Allow", any id) gives "Allow", and ("", an id with no resource) gives
     * "". A null literal with an id of 0 or less gives null, and a null context gives null
     * whatever the arguments.
     */
    private static String resolveString(Context context,String string, int resId) {
        if(context == null) return null;

        if (TextUtils.isEmpty(string)){
            if(resId <= 0) return string;
            try {
                return context.getString(resId);
            }catch (Resources.NotFoundException e){
                return string;
            }
        }
        return string;
    }

    private static void requestPermissions(
            final Activity activity,
            String[] permissions,
            String rationaleMessage,
            String rationaleButton,
            String deniedMessage,
            String deniedButton,
            String settingText,
            boolean needGotoSetting,
            final boolean runIgnorePermission){

        final Activity act = activity;
        // junit's Assert throws AssertionFailedError for a null or empty array, before
        // PermissionItem would throw IllegalArgumentException for the same input.
        Assert.assertTrue(permissions != null && permissions.length > 0);
        PermissionItem item = new PermissionItem(permissions);
        if (!(TextUtils.isEmpty(rationaleMessage) || TextUtils.isEmpty(rationaleButton))) {
            item.setRationaleMessage(rationaleMessage).setRationaleButton(rationaleButton);
        }

        if (!(TextUtils.isEmpty(deniedMessage) || TextUtils.isEmpty(deniedButton))) {
            item.setDeniedMessage(deniedMessage).setDeniedButton(deniedButton);
        }

        if(!TextUtils.isEmpty(settingText)){
            item.setSettingText(settingText);
        }

        item.setNeedGotoSetting(needGotoSetting);

        // Both outcomes remove the class name from requestingActivities, so a later onCreate of
        // that class can ask again.
        CheckPermission.getInstance(activity).request(item, new PermissionListener() {
            @Override
            public void onGranted() {
                requestingActivities.remove(act.getClass().getName());
            }

            @Override
            public void onDenied() {
                requestingActivities.remove(act.getClass().getName());
                // On this path runIgnorePermission only keeps the activity open after a denial; it
                // never runs anything.
                if(!runIgnorePermission){
                    act.finish();
                }
            }
        });
    }
}
