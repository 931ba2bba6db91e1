package com.fenralia.haofang.statsdk.core;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofang.statsdk.db.helper.StaticsAgent;
import com.fenralia.haofang.statsdk.db.helper.StaticsListener;
import com.fenralia.haofang.statsdk.util.NetworkUtil;
import com.fenralia.haofang.statsdk.util.StatDateUtil;
import com.fenralia.haofang.statsdk.util.StatLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计管理实现：每条记录（事件、页面、操作、时长）带上会话、页面和公共属性后落库，
 * 按上传策略（定时轮询、实时、仅WIFI等）连同上报头一起发送。
 */
public class PaStaticsManagerImpl implements PaStaticsManager {
    private static final String TAG = "PaStaticsManagerImpl";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Context context;
    private final PaStatiPollMgr pollMgr;
    /**
     * 落库和上报都在这一个后台线程上顺序执行
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(
            new PriorityThreadFactory("pa-statics", Process.THREAD_PRIORITY_BACKGROUND));

    private int pageGroups;
    private String sceneId;

    private String sessionId;
    private String currentPageId;
    private final Map<String, String> properties = new HashMap<>();
    private final Map<String, Long> pageStartTimes = new HashMap<>();

    private String durationId;
    private String durationExtra;
    private long durationStart;

    public PaStaticsManagerImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.pollMgr = new PaStatiPollMgr(this);
        StaticsAgent.init(this.context);
    }

    @Override
    public boolean init(int pageGroups, String sceneId, StaticsListener listener) {
        this.pageGroups = pageGroups;
        this.sceneId = sceneId;
        newSession();
        return HeadrHandle.init(context, pageGroups, sceneId);
    }

    private synchronized void newSession() {
        sessionId = UUID.randomUUID().toString();
    }

    @Override
    public synchronized String getSessionId() {
        if (sessionId == null) {
            newSession();
        }
        return sessionId;
    }

    @Override
    public void start() {
        if (sessionId == null) {
            newSession();
        }
        record(newRecord("launch"));
        startPolling();
        if (PaStatInterface.uploadPolicy == PaStatInterface.UploadPolicy.UPLOAD_POLICY_WHILE_INITIALIZE) {
            uploadNow();
        }
    }

    @Override
    public void onExit() {
        endDuration();
        record(newRecord("exit"));
        uploadNow();
        synchronized (this) {
            // 下次 start 开启新的会话
            sessionId = null;
        }
    }

    @Override
    public void startPolling() {
        pollMgr.start(PaStatInterface.getUploadInterval() * 60 * 1000L);
    }

    @Override
    public void stopPolling() {
        pollMgr.stop();
    }

    @Override
    public void flushEvents() {
        uploadNow();
    }

    @Override
    public void uploadNow() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doUpload();
            }
        });
    }

    /**
     * 轮询到期时调用
     */
    public void uploadData() {
        uploadNow();
    }

    @Override
    public void clearCache() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StaticsAgent.clear();
            }
        });
    }

    @Override
    public String getDeviceId() {
        return HeadrHandle.getHeaderInfo(context).getDevice().getDevice_id();
    }

    @Override
    public void onEvent(String events) {
        recordEvent(events, null, null, null);
    }

    @Override
    public void onEvent(String... args) {
        if (args == null || args.length == 0) {
            return;
        }
        recordEvent(args[0], args.length > 1 ? args[1] : null, args.length > 2 ? args[2] : null, null);
    }

    @Override
    public void onEvent(String eventId, String label, String value) {
        recordEvent(eventId, label, value, null);
    }

    @Override
    public void onEvent(String eventId, HashMap<String, String> args) {
        recordEvent(eventId, null, null, args);
    }

    @Override
    public void reportEvent(String eventId, HashMap map) {
        recordEvent(eventId, null, null, map);
    }

    /**
     * 事件参数：作为公共属性随之后的记录上报
     */
    @Override
    public void onEventParameter(String... args) {
        if (args == null || args.length < 2) {
            return;
        }
        setProperty(args[0], args[1]);
    }

    @Override
    public void onPageStart(String pageName) {
        onPageStart(null, pageName, null);
    }

    /**
     * 参数为页面名称和页面id
     */
    @Override
    public void onPageStart(String... args) {
        if (args == null || args.length == 0) {
            return;
        }
        onPageStart(null, args.length > 1 ? args[1] : args[0], args.length > 1 ? args[0] : null);
    }

    @Override
    public void onPageStart(String action, String pageId, String extra) {
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        synchronized (this) {
            currentPageId = pageId;
            pageStartTimes.put(pageId, System.currentTimeMillis());
        }
        JSONObject record = newRecord("page_start");
        put(record, "action", action);
        put(record, "extra", extra);
        record(record);
    }

    @Override
    public void onPageEnd(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        Long start;
        synchronized (this) {
            start = pageStartTimes.remove(pageName);
        }
        JSONObject record = newRecord("page_end");
        put(record, "page_id", pageName);
        if (start != null) {
            put(record, "duration", System.currentTimeMillis() - start);
        }
        record(record);
    }

    /**
     * 参数为页面名称和页面id
     */
    @Override
    public void onPageEnd(String... args) {
        if (args == null || args.length == 0) {
            return;
        }
        onPageEnd(args.length > 1 ? args[1] : args[0]);
    }

    @Override
    public synchronized void setPageId(String pageId) {
        currentPageId = pageId;
    }

    @Override
    public void onAction(String action, String extra) {
        JSONObject record = newRecord("action");
        put(record, "action", action);
        put(record, "extra", extra);
        record(record);
    }

    /**
     * 同一时间只计一个时长，新的开始会覆盖未结束的
     */
    @Override
    public synchronized void startDuration(String eventId, String extra) {
        durationId = eventId;
        durationExtra = extra;
        durationStart = System.currentTimeMillis();
    }

    @Override
    public void endDuration() {
        JSONObject record;
        synchronized (this) {
            if (durationId == null) {
                return;
            }
            record = newRecord("duration");
            put(record, "event_id", durationId);
            put(record, "extra", durationExtra);
            put(record, "duration", System.currentTimeMillis() - durationStart);
            durationId = null;
            durationExtra = null;
        }
        record(record);
    }

    @Override
    public synchronized void setProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * 仅当属性当前值与给定值相同（或给定值为空）时移除
     */
    @Override
    public synchronized void removeProperty(String key, String value) {
        if (value == null || TextUtils.equals(properties.get(key), value)) {
            properties.remove(key);
        }
    }

    private void recordEvent(String eventId, String label, String value, Map params) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        JSONObject record = newRecord("event");
        put(record, "event_id", eventId);
        put(record, "label", label);
        put(record, "value", value);
        if (params != null && !params.isEmpty()) {
            put(record, "params", new JSONObject(params));
        }
        record(record);
    }

    private synchronized JSONObject newRecord(String type) {
        JSONObject record = new JSONObject();
        long now = System.currentTimeMillis();
        put(record, "type", type);
        put(record, "session_id", getSessionId());
        put(record, "page_id", currentPageId);
        put(record, "time", StatDateUtil.formatDate(now, TIME_FORMAT));
        if (!properties.isEmpty()) {
            put(record, "properties", new JSONObject(new HashMap<>(properties)));
        }
        return record;
    }

    private static void put(JSONObject record, String key, Object value) {
        if (value == null) {
            return;
        }
        try {
            record.put(key, value);
        } catch (JSONException e) {
            StatLog.error(TAG, "put " + key + " error");
        }
    }

    private void record(final JSONObject record) {
        StatLog.debug(TAG, record.toString());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StaticsAgent.storeEvent(record);
            }
        });
        PaStatInterface.UploadPolicy policy = PaStatInterface.uploadPolicy;
        if (policy == PaStatInterface.UploadPolicy.UPLOAD_POLICY_REALTIME
                || policy == PaStatInterface.UploadPolicy.UPLOAD_POLICY_DEVELOPMENT) {
            uploadNow();
        }
    }

    /**
     * 在上报线程上执行：上一次上报未结束、仅WIFI策略下不在WIFI、或没有数据时不发送
     */
    private void doUpload() {
        if (!HeadrHandle.isInitialized() || StaticsAgent.hasSending()) {
            return;
        }
        if (PaStatInterface.uploadPolicy == PaStatInterface.UploadPolicy.UPLOAD_POLICY_WIFI_ONLY
                && !NetworkUtil.isWifi(context)) {
            return;
        }
        JSONArray events = StaticsAgent.takeUnsent();
        if (events == null) {
            return;
        }
        try {
            HeadrHandle.buildNetworkInfo(context);
            JSONObject payload = new JSONObject();
            payload.put("header", new JSONObject(JSON.toJSONString(HeadrHandle.getHeaderInfo(context))));
            payload.put("page_groups", pageGroups);
            payload.put("scene_id", sceneId);
            payload.put("events", events);
            PaUploadManager.getInstance(context).upload(payload.toString());
        } catch (Exception e) {
            StatLog.error(TAG, "upload error");
            StaticsAgent.rollBack();
        }
    }
}
