/*
 * Static analytics facade over StatisProxy and TalkingData's TCAgent. Operate events split their
 * id at ':'; ids with the PA prefix become key/value maps and go to b, which hands a
 * SendPaEventClosure and its READ_PHONE_STATE annotation to PermissionAspect.checkPermission. From
 * there the closure reaches handleSendEvent, which reports only after setEnabled(true).
 * trackLaunch, trackPageStart and trackPageEnd(Activity) take the same aspect path into handle
 * methods that time pages, track the referer and read launch parameters from the intent extras.
 * Login, logout, registration and device binding send a user-info map to TCAgent. Many public
 * methods are plain aliases that forward to these few paths.
 */
package com.fenralia.haofang.statics;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.statsdk.core.PaStatInterface;
import com.fenralia.haofang.statsdk.db.helper.StaticsListener;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.tendcloud.tenddata.TCAgent;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class HaofangStatisProxy extends StatisProxy {

    /**
     * The join point descriptors are built once by initJoinPoints in the static block, and each
     * guarded method needs its descriptor set before it calls Factory.makeJP.
     */
    private static JoinPoint.StaticPart sendEventStaticPart = null;
    /**
     * Each annotation cache is filled by reflection on the first call of its method and reused
     * afterwards.
     */
    private static Annotation sendEventPermission;
    private static JoinPoint.StaticPart launchStaticPart = null;
    private static Annotation launchPermission;
    private static JoinPoint.StaticPart pageEndStaticPart = null;
    private static Annotation pageEndPermission;
    private static JoinPoint.StaticPart pageStartStaticPart = null;
    private static Annotation pageStartPermission;

    /**
     * PA事件的开关，统计sdk初始化完成后打开
     */
    private static boolean enabled = false;
    /**
     * 调用方没有context时使用
     */
    private static Context appContext;
    /**
     * 当前页面和进入当前页面之前的页面（供H5取来源页）
     */
    private static String currentPage;
    /**
     * Changed only in handlePageStart, when a new fragment differs from currentPage; it is read
     * through getReferer.
     */
    private static String referer;

    static {
        initJoinPoints();
    }

    static final void handleSendEvent(String eventId, HashMap map, JoinPoint thisJoinPoint) {

        // Events sent before setEnabled(true) are dropped, not queued.
        if (!enabled) {
            return;
        }
        PaStatInterface.reportEvent(eventId, map);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HaofangStatisProxy.java", HaofangStatisProxy.class);
        // These signatures describe b, trackLaunch, trackPageEnd(Activity) and trackPageStart, so
        // the aspect sees those methods at its join points.
        sendEventStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("a", "b", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:java.util.HashMap", "eventId:map", "", "void"), 112);
        launchStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "trackLaunch", "com.fenralia.haofang.statics.HaofangStatisProxy", "android.app.Activity", "activity", "", "void"), 196);
        pageEndStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "trackPageEnd", "com.fenralia.haofang.statics.HaofangStatisProxy", "android.app.Activity", "activity", "", "void"), 228);
        pageStartStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "trackPageStart", "com.fenralia.haofang.statics.HaofangStatisProxy", "android.app.Activity:java.lang.String", "activity:fragment", "", "void"), 233);
    }

    /**
     * 进行sdk的初始化操作
     */
    public static void initSdk(Context context, StaticsListener staticsListener, String appkey, boolean isDebug) {
        // Turns TalkingData logging off before the stat SDK is set up.
        TCAgent.LOG_ON = false;
        StatisProxy.initStatSdkDebug(context, staticsListener, appkey, isDebug);
    }

    @EventAspect
    public static void sendOperateEvent(Context context, String id, String operate) {
        try {
            // For example, "PA:click" splits into ["PA","click"]. "click" has length 1 and "a:b:c"
            // has length 3, so both go to trackPageEvent with the id unchanged.
            String[] strArr = id.split(":");
            if (strArr.length != 2) {
                trackPageEvent(context, id, operate);
                return;
            }
            id = strArr[1];
            // Any other two-part prefix, such as "TD:x", goes to trackPageEvent with only "x".
            if ("PA".equals(strArr[0])) {
                // With an empty operate, the single-element array gives zero pairs, so the PA
                // event carries an empty map. Otherwise "PA:share" with "wechat" gives the map
                // {share=wechat}.
                if (TextUtils.isEmpty(operate)) {
                    sendPaEventPairs(id, operate);
                } else {
                    sendPaEventPairs(id, id, operate);
                }
            } else {
                trackPageEvent(context, id, operate);
            }

        } catch (Exception e) {
            // Exceptions, such as a null id failing at split, are printed and do not reach the
            // caller.
            e.printStackTrace();
        }

    }

    @EventAspect
    public static void trackPaEventMap(String id, HashMap map) {
        try {
            String[] strArr = id.split(":");
            // Unlike sendOperateEvent, ids that do not split into exactly two parts, or that have
            // another prefix, are dropped without any fallback.
            if (strArr.length != 2) {
                return;
            }
            id = strArr[1];
            if ("PA".equals(strArr[0])) {
                b(id, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @EventAspect
    public static void trackPaEventPairs(String id, String... operate) {
        try {
            String[] strArr = id.split(":");
            if (strArr.length != 2) {
                return;
            }
            id = strArr[1];
            if ("PA".equals(strArr[0])) {
                sendPaEventPairs(id, operate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body reads this annotation by reflection and hands it to the aspect together with the
     * join point.
     */
    @NeedPermission(permissions = Manifest.permission.READ_PHONE_STATE)
    private static void b(String eventId, HashMap map) {
        try {
            // this and target are null because the method is static. The arguments match the
            // signature in sendEventStaticPart.
            JoinPoint joinPoint = Factory.makeJP(sendEventStaticPart, null, null, eventId, map);
            PermissionAspect instance = PermissionAspect.getInstance();
            AroundClosure aroundClosure = new HaofangStatisProxy$SendPaEventClosure(new Object[]{eventId, map, joinPoint});
            ProceedingJoinPoint proceedingJoinPoint = aroundClosure.linkClosureAndJoinPoint(65536);
            Annotation annotation = sendEventPermission;
            if (annotation == null) {
                // Lookup by exact name and parameter types. Renaming b or changing its parameters
                // makes this throw NoSuchMethodException, which rethrow passes on.
                annotation = HaofangStatisProxy.class.getDeclaredMethod("b", new Class[]{String.class, HashMap.class}).getAnnotation(NeedPermission.class);
                sendEventPermission = annotation;
            }
            // Reporting goes through SendPaEventClosure.run into handleSendEvent when the aspect
            // proceeds.
            instance.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void sendPaEventPairs(String eventId, String... operate) {

        HashMap map = new HashMap();
        // Values are taken two at a time, so with an odd count the last value has no partner and
        // is dropped: (a,1,b) gives {a=1}, and a single value gives an empty map.
        for (int i = 0; i < operate.length / 2; i++) {
            map.put(operate[i * 2], operate[i * 2 + 1]);
        }

        b(eventId, map);
    }

    private static void trackPageEvent(Context context, String eventId, String label) {
        // A label that differs from the id is sent as a key/value under the id, and an equal label
        // sends a bare event. In both cases onOperateEvent then also gets the label.
        if (!eventId.equals(label)) {
            onEventKeyValue(context, eventId, eventId, label);
        } else {
            onEvent(context, eventId);
        }

        onOperateEvent(context, eventId, label);
    }

    /**
     * 用户登录
     */
    public static void reportLogin(Context context, int userId, String mno) {

        // Unlike onEvent, this does not fall back to appContext, so a null context drops the event
        // in sendEvent.
        sendEvent(context, "用户登录", "PACommonInfo", buildUserInfo(context, userId, mno));
    }

    /**
     * 在登录，退出，绑定用户信息，等操作中可通过此方法发送用户信息
     */
    private static void sendEvent(Context context, String eventName, String event_label, Map<String, Object> attach) {
        // A null context drops the event without an error.
        if (context == null) {
            return;
        }

        TCAgent.onEvent(context, eventName, event_label, attach);
    }

    /**
     * 设备绑定用户信息
     */
    public static void reportDeviceUser(Context context, int userId, String mno) {

        sendEvent(context, "设备$用户信息", "PACommonInfo", buildUserInfo(context, userId, mno));
    }

    private static Map<String, Object> buildUserInfo(Context context, int userId, String mno) {
        Map<String, Object> attach = new HashMap<>();

        // A userId of 0 or an empty mno clears the TalkingData user id and sends empty strings.
        // Otherwise userId 42 is set and sent as "42" along with mno.
        if (userId == 0 || TextUtils.isEmpty(mno)) {
            // Besides building the map, this sets the TalkingData user id before the event is
            // sent.
            TCAgent.setUserId(context, "");
            attach.put("userid", "");
            attach.put("mno", "");
        } else {
            TCAgent.setUserId(context, String.valueOf(userId));
            attach.put("userid", String.valueOf(userId));
            attach.put("mno", mno);
        }
        return attach;
    }

    /**
     * 用户退出登录
     */
    public static void reportLogout(Context context, int userId, String mno) {

        sendEvent(context, "退出应用", "PACommonInfo", buildUserInfo(context, userId, mno));

        // The user id is cleared with null only after the logout event has been handed to TCAgent.
        TCAgent.setUserId(context, null);
    }

    @NeedPermission(permissions = Manifest.permission.READ_PHONE_STATE)
    public static void trackLaunch(Activity activity) {

        try {
            // Same aspect path as b; the closure array order must match the indexes in
            // HaofangStatisProxy$TrackLaunchClosure.
            JoinPoint joinPoint = Factory.makeJP(launchStaticPart, null, null, activity);
            PermissionAspect instance = PermissionAspect.getInstance();
            AroundClosure aroundClosure = new HaofangStatisProxy$TrackLaunchClosure(new Object[]{activity, joinPoint});
            ProceedingJoinPoint proceedingJoinPoint = aroundClosure.linkClosureAndJoinPoint(65536);
            Annotation annotation = launchPermission;
            if (annotation == null) {
                // Renaming trackLaunch or changing its parameters breaks this reflective lookup.
                annotation = HaofangStatisProxy.class.getDeclaredMethod("trackLaunch", new Class[]{Activity.class}).getAnnotation(NeedPermission.class);
                launchPermission = annotation;
            }
            instance.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable th) {
            throw rethrow(th);
        }

    }

    static final void handleLaunchIntent(Activity activity, JoinPoint thisJoinPoint) {

        // Timing starts under the activity's simple class name before any intent check, so every
        // launch is timed; handlePageEnd ends it under the same name.
        startEventDuration(activity.getClass().getSimpleName());

        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // Launch parameters arrive as a URL string in this extra, and h5_referer, hf_uuid and
        // action are read from its query.
        String paUrl = bundle.getString("NTeRQWvye18AkPd6G");
        if (TextUtils.isEmpty(paUrl)) {
            return;
        }
        Uri uri = Uri.parse(paUrl);
        String fromH5 = uri.getQueryParameter("h5_referer");
        String hf_uuid = uri.getQueryParameter("hf_uuid");
        String action = uri.getQueryParameter("action");
        if (!TextUtils.isEmpty(fromH5)) {
            trackPaEventPairs("h5_referer", fromH5);
        }
        if (!TextUtils.isEmpty(action)) {
            trackPaEventPairs("action", action);
        }
        if (!TextUtils.isEmpty(hf_uuid)) {
            // hf_uuid is written to shared preferences under the key hf_uuid.
            SharedPreferencesHelper.getInstance(activity).putString("hf_uuid", hf_uuid);
        }
    }

    @NeedPermission(permissions = Manifest.permission.READ_PHONE_STATE)
    public static void trackPageEnd(Activity activity) {

        try {
            JoinPoint joinPoint = Factory.makeJP(pageEndStaticPart, null, null, activity);
            PermissionAspect instance = PermissionAspect.getInstance();
            AroundClosure aroundClosure = new HaofangStatisProxy$TrackPageEndClosure(new Object[]{activity, joinPoint});
            ProceedingJoinPoint proceedingJoinPoint = aroundClosure.linkClosureAndJoinPoint(65536);
            Annotation annotation = pageEndPermission;
            if (annotation == null) {
                // The exact parameter list selects trackPageEnd(Activity) rather than the
                // (Activity, String) overload, which carries no annotation.
                annotation = HaofangStatisProxy.class.getDeclaredMethod("trackPageEnd", new Class[]{Activity.class}).getAnnotation(NeedPermission.class);
                pageEndPermission = annotation;
            }
            instance.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable th) {
            throw rethrow(th);
        }

    }

    static final void handlePageEnd(Activity activity, JoinPoint thisJoinPoint) {

        // Ends the duration that handleLaunchIntent started under the same simple class name.
        endEventDuration(activity.getClass().getSimpleName());
    }

    @NeedPermission(permissions = Manifest.permission.READ_PHONE_STATE)
    public static void trackPageStart(Activity activity, String fragment) {

        try {
            JoinPoint joinPoint = Factory.makeJP(pageStartStaticPart, null, null, activity, fragment);
            PermissionAspect instance = PermissionAspect.getInstance();
            AroundClosure aroundClosure = new HaofangStatisProxy$TrackPageStartClosure(new Object[]{activity, fragment, joinPoint});
            ProceedingJoinPoint proceedingJoinPoint = aroundClosure.linkClosureAndJoinPoint(65536);
            Annotation annotation = pageStartPermission;
            if (annotation == null) {
                annotation = HaofangStatisProxy.class.getDeclaredMethod("trackPageStart", new Class[]{Activity.class, String.class}).getAnnotation(NeedPermission.class);
                pageStartPermission = annotation;
            }
            instance.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable th) {
            throw rethrow(th);
        }

    }

    static final void handlePageStart(Activity activity, String fragment, JoinPoint thisJoinPoint) {

        // onPageStart runs before the referer update and is called even when the fragment has not
        // changed.
        onPageStart(activity.getClass().getSimpleName(), fragment);
        // Pages start A, then B, then B again: referer becomes A and currentPage becomes B, and
        // the repeated B leaves referer at A.
        if (!TextUtils.equals(currentPage, fragment)) {
            referer = currentPage;
            currentPage = fragment;
        }

        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The same extra key that handleLaunchIntent reads.
        String paUrl = bundle.getString("NTeRQWvye18AkPd6G");
        if (TextUtils.isEmpty(paUrl)) {
            return;
        }
        Uri uri = Uri.parse(paUrl);
        String fromH5 = uri.getQueryParameter("h5_referer");
        String hf_uuid = uri.getQueryParameter("hf_uuid");
        String action = uri.getQueryParameter("action");

        if (!TextUtils.isEmpty(fromH5)) {
            sendPaEventPairs("h5_referer", fromH5);
        }
        if (!TextUtils.isEmpty(action)) {
            sendPaEventPairs("action", action);
        }
        if (!TextUtils.isEmpty(hf_uuid)) {
            SharedPreferencesHelper.getInstance(activity).putString("hf_uuid", hf_uuid);
        }
    }

    /**
     * This overload skips the aspect and ends the page by the given name instead of the activity's
     * class name.
     */
    public static void trackPageEnd(Activity activity, String pageName) {
        onPageEnd(pageName);
    }

    public static void attachContext(Context context) {
        // Keeps the application context rather than the passed one, for onEvent calls that pass
        // null.
        appContext = context.getApplicationContext();
    }

    public static void setEnabled(boolean enable) {
        // In this class the flag is read only by handleSendEvent, so it gates PA map events and
        // not TCAgent or page events.
        enabled = enable;
    }

    public static String getReferer() {
        return referer;
    }

    public static void trackAppExit(Context context) {
        onAppExit(context);
    }

    /**
     * 用户注册
     */
    public static void reportRegister(Context context, int userId, String mno) {

        sendEvent(context, "用户注册", "PACommonInfo", buildUserInfo(context, userId, mno));
    }

    public static void onUserLogin(Context context, int userId, String mno) {
        reportLogin(context, userId, mno);
    }

    /**
     * 操作事件，id 以 "PA:" 开头时发往PA统计
     */
    public static void onEvent(Context context, String id, String operate) {
        // A null context falls back to appContext, which stays null until attachContext has run.
        sendOperateEvent(context != null ? context : appContext, id, operate);
    }

    public static void trackEvent(Context context, String id, String operate) {
        onEvent(context, id, operate);
    }

    public static void reportEvent(Context context, String id, String operate) {
        onEvent(context, id, operate);
    }

    /**
     * PA事件，参数为交替的key、value
     */
    public static void onEvent(String id, String... extraKVs) {
        // This method, trackEvent, trackPaEvent, trackEventParams and onEventWithParams all
        // forward alternating keys and values to trackPaEventPairs.
        trackPaEventPairs(id, extraKVs);
    }

    public static void trackEvent(String id, String... extraKVs) {
        trackPaEventPairs(id, extraKVs);
    }

    public static void trackPaEvent(String id, String... extraKVs) {
        trackPaEventPairs(id, extraKVs);
    }

    public static void trackEventParams(String id, String... extraKVs) {
        trackPaEventPairs(id, extraKVs);
    }

    public static void onEventWithParams(String id, String... extraKVs) {
        trackPaEventPairs(id, extraKVs);
    }

    public static void onEventMap(String id, HashMap map) {
        // Forwards the map as is; only ids with the PA prefix reach b.
        trackPaEventMap(id, map);
    }

    /**
     * 页面参数（如房源id），作为公共属性随之后的统计上报
     */
    public static void putParam(String key, String value) {
        // putParam, putPageParam, setPageParam, putCommonParam and trackPageParam all forward to
        // setStatProperty unchanged.
        setStatProperty(key, value);
    }

    public static void putPageParam(String key, String value) {
        setStatProperty(key, value);
    }

    public static void setPageParam(String key, String value) {
        setStatProperty(key, value);
    }

    public static void putCommonParam(String key, String value) {
        setStatProperty(key, value);
    }

    public static void trackPageParam(String key, String value) {
        setStatProperty(key, value);
    }

    public static void mapPageId(String pageName) {

        // Makes the same onPageEnd call as trackPageEnd(Activity, String).
        onPageEnd(pageName);
    }

    // Lets a checked throwable from the aspect pass without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
