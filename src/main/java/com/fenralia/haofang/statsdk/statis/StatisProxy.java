/*
 * Fans app analytics calls out to MobclickAgent, TCAgent, PADataAgent and PaStatInterface after a
 * one-time setup through initStatSdk2 or initStatSdkDebug. The listener stored at setup supplies
 * the app id and maps page and event ids through mapPageId. Before that, ids pass through
 * unchanged. Two static maps record which mapped duration and page ids are open, so end calls
 * reach PaStatInterface only for ids that were started, and a repeated start of an open page is
 * dropped.
 */
package com.fenralia.haofang.statsdk.statis;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.pingan.core.data.PADataAgent;
import com.fenralia.haofang.statsdk.constants.StaticsConfig;
import com.fenralia.haofang.statsdk.core.PaStatInterface;
import com.fenralia.haofang.statsdk.db.helper.StaticsListener;
import com.fenralia.haofang.statsdk.util.StatLog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class StatisProxy {
    private static StaticsListener listener;
    /**
     * Holds true for a mapped duration id while its duration is open; on end the entry is set to
     * false, not removed.
     */
    private static Map durationEvents = new HashMap();
    /**
     * Holds true for a mapped page id between onPageStart and onPageEnd; entries stay as false
     * after the end.
     */
    private static Map pageStates = new HashMap();

    public static void preInit(Context context) {

    }

    /**
     * A null context returns before the flag is set, so both the debug flag and setup are skipped.
     */
    public static void initStatSdkDebug(Context context, StaticsListener staticsListener, String channel, boolean debug) {
        if (context == null) {
            return;
        }
        StaticsConfig.debugLog = debug;
        initStatSdk2(context.getApplicationContext(), channel, staticsListener);
    }

    public static void initStatSdk2(Context context, String channel, StaticsListener staticsListener) {
        if (context == null) {
            return;
        }
      // The device query runs before any SDK setup and reads only the app id from the argument,
      // not the stored listener.
      initDeviceQuery(context.getApplicationContext(),channel,staticsListener);
        TCAgent.init(context);
        UMConfigure.init(context,   1, null);
        // Automatic activity duration tracking is turned off; page timing comes from onPageStart
        // and onPageEnd instead.
        MobclickAgent.openActivityDurationTrack(false);
        PADataAgent.init(context.getApplicationContext());
        // With a null listener this returns early, so listener stays null and ids are never
        // mapped.
        initPaStat(context.getApplicationContext(), channel, staticsListener);
    }

    private static void initPaStat(Context context, String channel, StaticsListener staticsListener) {
        if (staticsListener == null) {
            return;
        }
        // The exception is only constructed, never thrown
        if (TextUtils.isEmpty(channel) && staticsListener.getAppId() == 1) {
            new RuntimeException("channel === null, plese call :initStatSdk(Context context, String channel, StaticsListener staticsListener) ");
        }
        listener = staticsListener;
        // listener was just set from a non-null argument, so the fallback of 1 is not taken here.
        PaStatInterface.init(context, listener != null ? listener.getAppId() : 1, channel, staticsListener);
        PaStatInterface.setUploadPolicy(PaStatInterface.UploadPolicy.UPLOAD_POLICY_INTERVA, 3);
        PaStatInterface.start();
    }

    public static void initDeviceQuery(final Context context, final String channel, StaticsListener staticsListener) {
        // The app id defaults to 1 without a listener, and the query runs only for app id 1.
        int appId = 1;
        if (staticsListener != null) {
            appId = staticsListener.getAppId();
        }
        if (1 == appId) {
            try {
                // A non-empty deviceId from an earlier call skips the query entirely.
                if (StaticsConfig.deviceId.isEmpty()) {
                    Main.init(context, "YOUR_SHUZILM_APP_KEY");
                    // getQueryID runs on a separate thread, so this method returns without waiting
                    // for it.
                    new Thread(new Runnable() {
                        public void run() {
                            Main.getQueryID(context, channel, null);
                        }
                    }).start();
                    // This read does not wait for the query thread, so it may get the empty
                    // default. Later calls then run the query again.
                    StaticsConfig.deviceId = context.getSharedPreferences(context.getPackageName() + "_dna", Context.MODE_PRIVATE).getString("device_id", "");
                }
            } catch (Exception e) {
                // Any exception from setup or the preference read is logged and swallowed, and
                // initStatSdk2 carries on.
                StatLog.error("--->initSzLm", "initSzLm error");
            }
        }
    }

    public static void onEvent(Context context, String eventId) {
        if (context != null) {
            // The raw id goes to MobclickAgent and, through onOperateEvent, to TCAgent; neither
            // path maps it through mapPageId.
            MobclickAgent.onEvent(context, eventId);
            onOperateEvent(context, eventId, null);
        }
    }

    public static void countEvent(String eventId) {
        // The id is mapped through the listener, and no context is needed.
        PaStatInterface.onEvent(mapPageId(eventId));
    }

    public static void onEventKeyValue(Context context, String eventId, String key, String value) {
        if (context != null) {
            // Builds a one-entry map; key-value events go only to MobclickAgent.
            HashMap map = new HashMap();
            map.put(key, value);
            sendEventMap(context, eventId, map);
        }
    }

    private static void sendEventMap(Context context, String eventId, HashMap<String, String> map) {
        if (context != null) {
            MobclickAgent.onEvent(context, eventId, map);
        }
    }

    public static void onEventPa(String extra) {
        // The single argument becomes the page id, with a null action and extra.
        onPaEvent(extra, null, null);
    }

    public static void onPaEvent(String pageId, String action, String extra) {
        PaStatInterface.setPageId(pageId);
        PaStatInterface.onAction(action, extra);
    }

    public static void reportError(Context context, Throwable error) {
        // Errors are sent to MobclickAgent and TCAgent only when StatLog is not in debug mode.
        if (context != null && !StatLog.isDebug()) {
            MobclickAgent.reportError(context, error);
            TCAgent.onError(context, error);
        }
    }

    // The argument is ignored; uncaught exceptions are reported unless debug logging is on
    public static void setCrashReporting(boolean enabled) {
        MobclickAgent.setCatchUncaughtExceptions(!StaticsConfig.debugLog);
        TCAgent.setReportUncaughtExceptions(!StaticsConfig.debugLog);
    }

    public static void onAppExit(final Context context) {
        if (context != null) {
            // onKillProcess runs on its own thread, while PaStatInterface.onExit runs on the
            // caller's thread even when context is null.
            new Thread(new Runnable() {
                public void run() {
                    MobclickAgent.onKillProcess(context);
                }
            }).start();
        }
        PaStatInterface.onExit();
    }

    public static void onActivityResume(Context context, String eventId) {
        if (context != null) {
            MobclickAgent.onResume(context);
            // The context must be an Activity, since it is cast for TCAgent.
            TCAgent.onResume((Activity) context);
        }
        // The duration starts even when context is null, keyed by the mapped eventId.
        startEventDuration(eventId);
    }

    public static void onActivityPause(Context context, String eventId) {
        if (context != null) {
            MobclickAgent.onPause(context);
            TCAgent.onPause((Activity) context);
        }
        endEventDuration(eventId);
    }

    public static void startEventDuration(String... eventId) {
        // Only the first two arguments are read: the id, then an optional extra, and both are
        // mapped.
        if (eventId.length == 0 || TextUtils.isEmpty(eventId[0])) {
            return;
        }
        String pageId = mapPageId(eventId[0]);
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        String extra = null;
        // Marked open before the start is sent; a second start of the same id is sent again
        // without checking the map.
        durationEvents.put(pageId, true);
        if (eventId.length >= 2) {
            extra = mapPageId(eventId[1]);
        }
        PaStatInterface.startDuration(pageId, extra);
    }

    public static void endEventDuration(String eventId) {
        eventId = mapPageId(eventId);
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Ends only a duration marked open. For example, resume then pause of "home" ends it once,
        // and a second pause finds false and does nothing. endDuration is called without the id.
        if (durationEvents.size() > 0 && durationEvents.containsKey(eventId)) {
            if (((Boolean) durationEvents.get(eventId)).booleanValue()) {
                durationEvents.put(eventId, false);
                PaStatInterface.endDuration();
            }
        }
    }

    public static void onPageStart(String... params) {
        // params[0] is the action, params[1] the page id and params[2] an optional extra; with
        // fewer than two the call is ignored.
        if (params == null || params.length < 2) {
            return;
        }
        String pageId = mapPageId(params[1]);
        String action = mapPageId(params[0]);
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(pageId)) {
            return;
        }
        String extra = null;
        if (params.length >= 3) {
            extra = mapPageId(params[2]);
        }
        // A page that is already open is not started again, so duplicate starts send nothing to
        // either SDK.
        if (pageStates.containsKey(pageId) && ((Boolean) pageStates.get(pageId)).booleanValue()) {
            return;
        }
        pageStates.put(pageId, true);
        PaStatInterface.onPageStart(action, pageId, extra);
        MobclickAgent.onPageStart(pageId);
    }

    public static void onPageEnd(String pageId) {
        pageId = mapPageId(pageId);
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        // PaStatInterface gets the end only for an open page, but MobclickAgent.onPageEnd is sent
        // every time, even without a matching start.
        if (pageStates.containsKey(pageId) && ((Boolean) pageStates.get(pageId)).booleanValue()) {
            pageStates.put(pageId, false);
            PaStatInterface.onPageEnd(pageId);
        }
        MobclickAgent.onPageEnd(pageId);
    }

    public static void setStatProperty(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Only the key is checked; the value may be null or empty.
        PaStatInterface.setProperty(key, value);
    }

    public static void unsetStatProperty(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PaStatInterface.removeProperty(key, value);
    }

    public static String getSessionId() {
        return PaStatInterface.getSessionId();
    }

    private static String mapPageId(String pageId) {
        // The listener may return an empty id, and callers treat that as a signal to skip the
        // call.
        return listener != null ? listener.getPageId(pageId) : pageId;
    }

    public static void onOperateEvent(Context context, String operateId, String extra) {
        String id;
        // A null or empty id falls back to a fixed name, so TCAgent always gets an event id.
        if (TextUtils.isEmpty(operateId)) {
            id = "undefined_operate";
        } else {
            id = operateId;
        }
        sendOperateEvent(context, id, extra);
    }

    private static void sendOperateEvent(Context context, String operateId, String extra) {
        if (context != null) {
            // An empty extra selects the id-only call rather than passing an empty label.
            if (TextUtils.isEmpty(extra)) {
                TCAgent.onEvent(context, operateId);
            } else {
                TCAgent.onEvent(context, operateId, extra);
            }
        }
    }
}
