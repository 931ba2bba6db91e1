/*
 * Holds one process-wide PaStaticsManagerImpl behind a lazily created singleton and forwards each
 * call to it with the arguments unchanged. Which manager overload runs is chosen by Java overload
 * resolution against PaStaticsManager, where fixed-arity methods win over varargs ones.
 * getInstance must first receive a non-null context, because that is the only path that creates
 * the instance and its manager.
 */
package com.fenralia.haofang.statsdk.core;

import android.content.Context;

import com.fenralia.haofang.statsdk.db.helper.StaticsListener;

import java.util.HashMap;

public class PaStatSdk {
    private static PaStatSdk instance;
    private PaStaticsManager staticsManager;
    private Context context;

    /**
     * Creates the singleton on the first call with a non-null context. With a null context and no
     * instance yet, it returns null. Once the singleton exists, the context argument is ignored.
     */
    protected synchronized static PaStatSdk getInstance(Context context) {
        if (PaStatSdk.instance == null) {
            synchronized (PaStatSdk.class) {
                if ((PaStatSdk.instance == null)
                        && (context != null)) {
                    PaStaticsManager stManager = new PaStaticsManagerImpl(context);
                    PaStatSdk.instance = new PaStatSdk(context, stManager);
                }
            }
        }
        return PaStatSdk.instance;
    }

    private PaStatSdk() {
    }

    private PaStatSdk(Context context, PaStaticsManager staticsManager) {
        this.context = context;
        this.staticsManager = staticsManager;
    }

    /**
     * 初始化方法
     */
    protected void init(int pageGroups,String sceneId,StaticsListener listener) {
        // The boolean returned by the manager's init is discarded here.
        staticsManager.init(pageGroups, sceneId , listener);
    }

    protected void startPolling() {
        staticsManager.startPolling();
    }

    protected void stopPolling() {
        staticsManager.stopPolling();
    }

    protected void flushEvents() {
        staticsManager.flushEvents();
    }

    protected void onEvent(String events) {
        // One string matches the fixed onEvent(String events) rather than onEvent(String... args).
        staticsManager.onEvent(events);
    }

    protected void uploadNow() {
        staticsManager.uploadNow();
    }

    protected void clearCache() {
        staticsManager.clearCache();
    }

    protected void onEvent(String eventId, String label) {
        // No two-string overload exists, so the arguments are packed into a String[] of length 2
        // for onEvent(String... args).
        staticsManager.onEvent(eventId, label);
    }

    protected void onEvent(String eventId, String label, String value) {
        // Three strings pick the fixed three-argument method, which Java prefers to the varargs
        // form.
        staticsManager.onEvent(eventId, label, value);
    }

    protected void onPageStart(String pageName,String id) {
        // Goes to the varargs onPageStart; the three-argument onPageStart is reached only from
        // onPageStart(action, pageId, extra).
        staticsManager.onPageStart(pageName,id);
    }

  protected void onPageEnd(String pageName,String id) {
    staticsManager.onPageEnd(pageName,id);
  }

    String getDeviceId() {
        return staticsManager.getDeviceId();
    }

  protected void onPageStart(String pageName) {
    staticsManager.onPageStart(pageName);
  }

  protected void onPageEnd(String pageName) {
    staticsManager.onPageEnd(pageName);
  }

  protected void onEventParameter(String key, String value) {
    // Key and value reach the manager as a two-element varargs array.
    staticsManager.onEventParameter(key, value);
  }

  protected void onEvent(String eventId, HashMap<String, String> args){
    staticsManager.onEvent(eventId,args);
  }

    protected void start() {
        staticsManager.start();
    }

    protected void onExit() {
        staticsManager.onExit();
    }

    protected void setPageId(String pageId) {
        staticsManager.setPageId(pageId);
    }

    protected void onAction(String action, String extra) {
        staticsManager.onAction(action, extra);
    }

    protected void onPageStart(String action, String pageId, String extra) {
        staticsManager.onPageStart(action, pageId, extra);
    }

    protected void startDuration(String eventId, String extra) {
        staticsManager.startDuration(eventId, extra);
    }

    protected void endDuration() {
        staticsManager.endDuration();
    }

    protected void setProperty(String key, String value) {
        staticsManager.setProperty(key, value);
    }

    protected void removeProperty(String key, String value) {
        staticsManager.removeProperty(key, value);
    }

    protected String getSessionId() {
        return staticsManager.getSessionId();
    }

    protected void reportEvent(String eventId, HashMap map) {
        staticsManager.reportEvent(eventId, map);
    }
}
