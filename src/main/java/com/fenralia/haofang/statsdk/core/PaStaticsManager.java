/*
 * Declares the operations PaStatSdk forwards to the statistics manager, from setup and polling
 * through events, pages, durations and common properties. onEvent and onPageStart each have
 * fixed-arity and varargs overloads, so argument count decides which one runs: one or three
 * strings hit the fixed methods, and two strings hit the varargs ones.
 */
package com.fenralia.haofang.statsdk.core;

import com.fenralia.haofang.statsdk.db.helper.StaticsListener;

import java.util.HashMap;

/**
 * 统计管理接口
 *
 */
public interface PaStaticsManager {


    boolean init(int pageGroups, String sceneId, StaticsListener listener);

    void startPolling();

    void stopPolling();

    void flushEvents();

    void onEvent(String events);

    void uploadNow();

    void clearCache();

    void onEvent(String... args);

    void onEvent(String eventId, String label, String value);

    void onPageStart(String... args);

    void onPageEnd(String... args);

    String getDeviceId();

    void onPageStart(String pageName);

    void onPageEnd(String pageName);

    void onEventParameter(String... args);

    void onEvent(String eventId, HashMap<String, String> args);

    void start();

    void onExit();

    void setPageId(String pageId);

    void onAction(String action, String extra);

    void onPageStart(String action, String pageId, String extra);

    void startDuration(String eventId, String extra);

    void endDuration();

    void setProperty(String key, String value);

    void removeProperty(String key, String value);

    String getSessionId();

    void reportEvent(String eventId, HashMap map);
}
