/*
 * Exposes the statistics SDK as static methods: init stores the context and sets up the PaStatSdk
 * singleton, and every other call forwards its arguments unchanged to
 * PaStatSdk.getInstance(context). The only state kept here is that context plus the upload policy
 * and interval set by setUploadPolicy. init has to run first, because getInstance builds the
 * singleton only from a non-null context, so the forwarding calls would otherwise get null back.
 */
package com.fenralia.haofang.statsdk.core;

import android.content.Context;

import com.fenralia.haofang.statsdk.db.helper.StaticsListener;

import java.util.HashMap;

public final class PaStatInterface {
    /**
     * Default interval, replaced only by a setUploadPolicy call whose time is within 1 to 60; the
     * unit is not fixed here.
     */
    private static int uploadInterval = 3;
    protected static UploadPolicy uploadPolicy;//数据上传策略
    /**
     * Saved by init and passed on every forwarding call; once the singleton exists, a later
     * context does not replace the one it was built with.
     */
    private static Context context;

    private PaStatInterface() {
    }

    /**
     * 初始化方法
     *
     * @param context 上下文对象
     */
    public static void init(Context context, int pageGroups, String sceneId, StaticsListener listener) {
        // Stored before getInstance so the later static calls pass the same context; a second init
        // reuses the existing singleton but still reruns its init.
        PaStatInterface.context = context;
        PaStatSdk.getInstance(context).init(pageGroups,sceneId,listener);
    }
    /**
     * 数据传输策略
     */
    public enum UploadPolicy {
        UPLOAD_POLICY_REALTIME,//实时传
        UPLOAD_POLICY_WIFI_ONLY,//仅WIFI下
        UPLOAD_POLICY_BATCH,//批量发送
        UPLOAD_POLICY_INTERVA,//定期发送数据
        UPLOAD_POLICY_DEVELOPMENT,//开发者模式
        UPLOAD_POLICY_WHILE_INITIALIZE//初始化时
    }

    /**
     * 设置传输策略以及更新时间间隔，策略为空时使用定期发送
     *
     * @param policy 策略模式
     * @param time   时间间隔，仅接受1到60之间的值
     */
    public static void setUploadPolicy(UploadPolicy policy, int time) {
        // A null policy selects UPLOAD_POLICY_INTERVA and returns early, so time is ignored and
        // the interval stays as it was.
        if (null == policy) {
            uploadPolicy = UploadPolicy.UPLOAD_POLICY_INTERVA;
            return;
        }

        // Out-of-range times keep the previous interval: setUploadPolicy(UPLOAD_POLICY_BATCH, 90)
        // stores BATCH but leaves the interval at 3 by default.
        if (time > 0 && time <= 60) {
            uploadInterval = time;
        }

        uploadPolicy = policy;
    }

    public static int getUploadInterval() {
        return uploadInterval;
    }

    /**
     * 自定义事件，事件ID
     *
     * @param eventId 事件ID
     */
    public static void onEvent(String eventId, String label) {
        // Two strings reach the manager's varargs onEvent, since PaStaticsManager has no
        // two-string overload.
        PaStatSdk.getInstance(context).onEvent(eventId, label);
    }

    public static void flushEvents() {
        PaStatSdk.getInstance(context).flushEvents();
    }

    /**
     * 自定义事件，事件ID，事件LABEL
     *
     * @param eventId 事件ID
     * @param label   事件LABEL
     * @param value   事件值
     */
    public static void onEvent(String eventId, String label, String value) {
        PaStatSdk.getInstance(context).onEvent(eventId, label, value);
    }

    /**
     * 自定义事件，事件ID
     *
     * @param eventId 事件ID
     */
    public static void onEvent(String eventId) {
        PaStatSdk.getInstance(context).onEvent(eventId);
    }

    public static void uploadNow() {
        PaStatSdk.getInstance(context).uploadNow();
    }

    /**
     * 页面开始时记录
     *
     * @param pageName 页面名称
     * @param id       页面ID
     */
    public static void onPageStart(String pageName, String id) {
        PaStatSdk.getInstance(context).onPageStart(pageName, id);
    }

  /**
   * 页面结束时记录
   *
   * @param pageName 页面名称
   * @param id       页面ID
   */
  public static void onPageEnd(String pageName, String id) {
    PaStatSdk.getInstance(context).onPageEnd(pageName, id);
  }

    /**
     * Calls clearCache and then stopPolling on the singleton; both depend on init having run.
     */
    public static void clearAndStop() {
        PaStatSdk.getInstance(context).clearCache();
        PaStatSdk.getInstance(context).stopPolling();
    }

    public static String getDeviceId() {
        return PaStatSdk.getInstance(context).getDeviceId();
    }

  public static void onPageStart(String pageName) {
    // A single page name resolves to the manager's one-string onPageStart, not its varargs form.
    PaStatSdk.getInstance(context).onPageStart(pageName);
  }

  public static void onPageEnd(String pageName) {
    PaStatSdk.getInstance(context).onPageEnd(pageName);
  }

  public static void onEventParameter(String key, String value) {
    PaStatSdk.getInstance(context).onEventParameter(key, value);
  }

  /**
   * 自定义事件，事件ID，事件参数
   *
   * @param args key,value对数据
   */
  public static void onEvent(String eventId, HashMap<String, String> args) {
    PaStatSdk.getInstance(context).onEvent(eventId,args);
  }

    /**
     * 开始统计：开启会话和定时上报
     */
    public static void start() {
        PaStatSdk.getInstance(context).start();
    }

    /**
     * 退出应用：结束会话并立即上报
     */
    public static void onExit() {
        PaStatSdk.getInstance(context).onExit();
    }

    /**
     * 设置当前页面id，之后的操作记在该页面下
     */
    public static void setPageId(String pageId) {
        PaStatSdk.getInstance(context).setPageId(pageId);
    }

    /**
     * 当前页面上的一次操作
     */
    public static void onAction(String action, String extra) {
        PaStatSdk.getInstance(context).onAction(action, extra);
    }

    /**
     * 页面开始时记录
     *
     * @param action 来源动作
     * @param pageId 页面ID
     * @param extra  附加信息
     */
    public static void onPageStart(String action, String pageId, String extra) {
        PaStatSdk.getInstance(context).onPageStart(action, pageId, extra);
    }

    /**
     * 开始计时，endDuration 时记录时长
     */
    public static void startDuration(String eventId, String extra) {
        PaStatSdk.getInstance(context).startDuration(eventId, extra);
    }

    public static void endDuration() {
        PaStatSdk.getInstance(context).endDuration();
    }

    /**
     * 公共属性，随之后的每条记录上报
     */
    public static void setProperty(String key, String value) {
        PaStatSdk.getInstance(context).setProperty(key, value);
    }

    public static void removeProperty(String key, String value) {
        PaStatSdk.getInstance(context).removeProperty(key, value);
    }

    public static String getSessionId() {
        return PaStatSdk.getInstance(context).getSessionId();
    }

    /**
     * 自定义事件，事件ID，事件参数
     */
    public static void reportEvent(String eventId, HashMap map) {
        PaStatSdk.getInstance(context).reportEvent(eventId, map);
    }
}
