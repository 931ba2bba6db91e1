/*
 * Runs runtime permission requests one at a time. request() queues a wrapper and dispatches it at
 * once only when no request is current. dispatchRequest() either reports success right away, when
 * every permission is already held, or starts ShadowPermissionActivity with the item's texts and
 * listener. When that activity calls finishListener, or notifyGranted calls it directly, the next
 * queued wrapper becomes current and is dispatched; once the queue is empty, currentRequest is
 * null again. The single instance is created lazily and registers finishListener in its
 * constructor.
 */
package com.fenralia.haofang.core.aop;

import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import junit.framework.Assert;

/**
 * 处理权限请求队列
 * 互斥只能单个请求
 */
public class CheckPermission {

    /**
     * The application context rather than the caller's, so the long-lived singleton does not keep
     * an Activity alive.
     */
    private final Context appContext;
    private Queue<PermissionRequestWrapper> requestQueue =
            new ConcurrentLinkedQueue<>();

    /**
     * Returns whether another request was dispatched; after the last one it leaves currentRequest
     * null, so the next request() dispatches immediately.
     */
    private ShadowPermissionActivity.OnPermissionRequestFinishedListener finishListener = new ShadowPermissionActivity.OnPermissionRequestFinishedListener() {
        @Override
        public boolean onPermissionRequestFinished(String[] permissions) {
            // 用户已处理结束，继续处理下一个请求
            currentRequest = requestQueue.poll();
            if (currentRequest != null) {
                dispatchRequest(currentRequest);
            }
            return currentRequest != null;
        }
    };

    class PermissionRequestWrapper {
        PermissionItem item;
        PermissionListener listener;

        PermissionRequestWrapper(PermissionItem item, PermissionListener listener) {
            this.item = item;
            this.listener = listener;
        }
    }

    private PermissionRequestWrapper currentRequest;

    private static CheckPermission instance;

    private CheckPermission(Context context) {
        appContext = context.getApplicationContext();
        ShadowPermissionActivity.setOnPermissionRequestFinishedListener(finishListener);
    }

    /**
     * 单例
     */
    public static CheckPermission getInstance(Context context) {
        // Lazy creation with a double check; only the first caller's context is used, and later
        // contexts are ignored.
        if (instance == null)
            synchronized (CheckPermission.class) {
                if (instance == null) {
                    instance = new CheckPermission(context);
                }
            }
        return instance;

    }

    /**
     * request permission
     */
    public void request(PermissionItem item,
                        PermissionListener listener) {
        // A null item or listener is dropped with no callback at all.
        if (item == null || listener == null) return;
        if (!PermissionUtils.requiresRuntimePermission()) {
            // 低于 Android M 无需运行时权限
            notifyGranted(item, listener);
            return;
        }

        // The wrapper is queued before the poll, so when nothing is current the wrapper just added
        // comes straight back out.
        requestQueue.add(new PermissionRequestWrapper(item, listener));
        if (currentRequest == null) {
            // 立即处理
            currentRequest = requestQueue.poll();

            dispatchRequest(currentRequest);
        }
    }


    /**
     * 找到请求权限的activity 处理请求
     */
    private void dispatchRequest(PermissionRequestWrapper requestWrapper) {
        PermissionItem item = requestWrapper.item;
        PermissionListener listener = requestWrapper.listener;
        if (PermissionUtils.hasPermissions(appContext, item.permissions)) {
            notifyGranted(item, listener);
        } else {
            ShadowPermissionActivity.
                    start(appContext,
                            item.permissions,
                            item.rationaleMessage,
                            item.rationaleButton,
                            item.needGotoSetting,
                            item.settingText,
                            item.deniedMessage,
                            item.deniedButton,
                            listener);
        }
    }


    /**
     * Calls finishListener itself because no activity was shown to call it; without this step
     * currentRequest would stay set and every later request would wait in the queue.
     */
    private void notifyGranted(PermissionItem item, PermissionListener listener) {
        Assert.assertNotNull(item);
        if (listener != null)
            listener.onGranted();

        // 主动进入分支，处理下一请求
        finishListener.onPermissionRequestFinished(item.permissions);
    }
}
