/*
 * Static entry points for an analytics SDK. init resolves the app ID and channel, registers
 * activity lifecycle tracking and queues an InitTask; the page, event and error calls check the
 * initialized flag and otherwise only log a warning. Each tracking call wraps its data in a task
 * object for SdkUtils.execute, so recording happens asynchronously. Pause calls set the quit state
 * to "1" and post delayed messages to a dedicated handler thread; a resume clears those messages
 * and sets the state back to "0". onAppBackground ends the session only while the state is still
 * "1".
 */
package com.tendcloud.tenddata.skyeye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class AnalyticsFacade
{
      /**
       * Started in the static initializer; its looper backs pauseHandler, so the delayed pause
       * checks (message code 0) run off the caller's thread and can be cancelled as a group.
       */
      private static final HandlerThread pauseEventThread = new HandlerThread("SkyEyeRYMPauseEventThread");
      private static Handler pauseHandler;
      static LifecycleCallbacks lifecycleCallbacks = null;

      /**
       * Becomes true only after init has registered the listener and queued InitTask. Volatile so
       * that writes from one thread are seen by callers on other threads.
       */
      static volatile boolean initialized = false;
      static volatile boolean resumed = false;
      static volatile boolean sessionActive = false;
      static boolean activityCallbackRegistered = false;
      /**
       * Set when an activity is being recreated for an orientation change. Only onPageStart reads
       * it: that call clears the flag and drops its own event.
       */
      private static boolean skipNextPageEvent = false;

      static {
        // The thread must be started before getLooper, because HandlerThread returns a null looper
        // for a thread that is not alive.
        pauseEventThread.start();
        pauseHandler = new PauseEventHandler(pauseEventThread.getLooper());
      }


      static String getDeviceId(Context context)
      {
        if (context != null) {
          return DeviceUtils.getDeviceId(context);
        }
        Logger2.warn("调用getDeviceId(Context context)时，参数context不能为空");
        return null;
      }

      /**
       * Matches keys case-insensitively and returns the first match in key-set iteration order.
       * The value goes through String.valueOf, so a stored null becomes the text "null". A null
       * bundle or no match returns null.
       */
      private static String getBundleValue(Bundle bundle, String key)
      {
        if (bundle != null) {
          Iterator keyIterator = bundle.keySet().iterator();
          while (keyIterator.hasNext()) {
            String candidate = (String)keyIterator.next();
            if (candidate.equalsIgnoreCase(key)) {
              return String.valueOf(bundle.get(candidate));
            }
          }
        }
        return null;
      }

      static void onResume(Activity activity)
      {
        if (activity == null) {
          return;
        }
        onPageResume(activity, activity.getLocalClassName(), true);
      }

      /**
       * Initializes lazily on the first call only, then records the resume with isManual false.
       * The activity must be non-null, since getLocalClassName is called on it directly.
       */
      static void initAndOnResume(Activity activity, String appId, String channelId)
      {
        if (!initialized) {
          init(activity, appId, channelId);
        }
        onPageResume(activity, activity.getLocalClassName(), false);
      }

      /**
       * Pending pause checks are cancelled and the quit state is reset to "0" even for rotations.
       * A resume within the session timeout therefore always stops the background check, even when
       * no PageResumeTask is queued.
       */
      static void onPageResume(Activity activity, String pageName, boolean isManual) {
    if (!initialized) {
        Logger2.warn("PAD SDK 还未初始化，onResume页面埋点无效");
        return;
    }
    
    // 状态重置
    resumed = false;
    pauseHandler.removeMessages(0);
    Prefs.setAppQuitState("0");
    
    // 过滤Activity重建（如屏幕旋转）
    if (activity != null && (activity.getChangingConfigurations() & 128) == 128) {
        Logger2.info("Ignore page changing during screen switch");
        skipNextPageEvent = true;
        return;
    }
    
    // 异步记录页面恢复事件
    SdkUtils.execute(new PageResumeTask(pageName, isManual, activity));
}

      /**
       * The page name falls back to the activity class name only for Activity contexts. A
       * non-Activity context with a null name still queues an event. Type 6 marks a page start;
       * onPageEnd uses 7.
       */
      static void onPageStart(Context context, String pageName)
      {
        if (skipNextPageEvent) {
          skipNextPageEvent = false;
          return;
        }
        if ((context instanceof Activity))
        {
          Activity activity = (Activity)context;
          if ((pageName == null) || (pageName.isEmpty())) {
            pageName = activity.getLocalClassName();
          }
        }
        enqueuePageEvent(context, pageName, 6);
      }

      /**
       * The initialized check applies only to a non-null context, so a call with a null context
       * queues a PageEventTask even before init.
       */
      private static void enqueuePageEvent(Context context, String pageName, int eventType)
      {
        if (context != null)
        {
          if (!initialized)
          {
            Logger2.warn("PAD SDK 还未初始化，onPageStart或onPageEnd页面埋点无效");
            return;
          }
        }

        SdkUtils.execute(new PageEventTask(eventType, pageName));
      }

      /**
       * Config2.context is overwritten on every call, including repeat calls after a successful
       * init.
       */
      static void init(Context activity, String appId, String channelId) {
    if (activity == null) {
        Logger2.info("Init failed Context is null");
        return;
    }
    
    // 输出SDK版本信息
    Logger2.info("1.3.7");
    long startTime = System.currentTimeMillis();
    Logger2.info("Init Begin at: " + startTime);
    
    // 保存应用上下文
    Config2.context = activity.getApplicationContext();
    SdkUtils.logTag = "SkyEyeRYMLog";
    
    // 确保已保存标记值
    String currentTag = Prefs.getStoredTag();
    // Writes the constant tag to Prefs when the stored value is missing or does not contain it.
    if (currentTag == null || !currentTag.contains(">?\u0012")) {
        Prefs.setStoredTag(">?\u0012");
    }
    
    // 首次初始化
    if (!initialized) {
        // Resolving the configuration happens only while initialized is false. After a successful
        // init, repeat calls take the else branch instead and just run the three reset calls.
        try {
            // 获取应用信息
            ApplicationInfo appInfo = activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            
            Bundle metaData = appInfo.metaData;
            String finalAppId = appId;
            String finalChannelId = channelId;
            
            // 从Manifest获取AppId和渠道
            String manifestAppId = getBundleValue(metaData, Config2.appIdKey);
            String manifestChannel = getBundleValue(metaData, Config2.channelKey);
            if (!SdkUtils.isEmpty(manifestAppId)) finalAppId = manifestAppId;
            if (!SdkUtils.isEmpty(manifestChannel)) finalChannelId = manifestChannel;
            
            // 从配置文件获取渠道
            String fileChannel = SdkUtils.readConfigFile(activity, "ChannelConfig.json");
            if (!SdkUtils.isEmpty(fileChannel)) finalChannelId = fileChannel;
            
            // 默认值处理
            if (SdkUtils.isEmpty(finalChannelId)) {
                finalChannelId = "Default";
            }
            
            // 验证配置
            if (SdkUtils.isEmpty(finalAppId)) {
                // Each early return leaves initialized false, so a later initAndOnResume call
                // tries init again.
                Logger2.warn("[SDKInit] AppId is null");
                return;
            }
            
            // 检查网络权限
            if (!SdkUtils.hasPermission(activity, "android.permission.INTERNET")) {
                Logger2.warn("[SDKInit] Permission \"android.permission.INTERNET\" is needed.");
                return;
            }
            
            // 应用配置
            Config2.setAppInfo(finalAppId, finalChannelId);
            
        } catch (Throwable e) {
            Logger2.error("[SDKInit] Failed to initialize!", e);
            return;
        }
        
        try {
            // 注册生命周期监听器
            registerLifecycleListener(activity);
            
            // 提交初始化任务
            SdkUtils.execute(new InitTask());
            // The flag is set only after execute returns. If registering the listener or queuing
            // InitTask throws, the SDK stays uninitialized.
            initialized = true;
            
            // 输出初始化完成信息
            String initMessage = "Analytics SDK Initializing...\n\tSDK_VERSION is: Android+SkyEyeRYM+V1.3.7" +
                                 "\n\tApp ID is: " + Config2.appId +
                                 "\n\tApp Channel is: " + Config2.channel;
            Logger2.info(initMessage);
            
            // 写入日志文件
            FileLogger.write(Config2.context, String.format("%s %s", 
                FileLogger.formatTime(System.currentTimeMillis()), initMessage));
                
        } catch (Throwable e) {
            Logger2.error("[SDKInit] Failed to initialize!", e);
        }
    } else {
        // 重新初始化时重置各种状态
        ReportCleaner.reset();
        StateCleaner.reset();
        SessionReset.reset();
    }
    
    // 输出初始化耗时
    long endTime = System.currentTimeMillis();
    // Start and end times are logged on every path that reaches here, including repeat
    // initialization.
    Logger2.info("Init End at: " + endTime);
    Logger2.info("Init duration: " + (endTime - startTime));
}

      /**
       * Unlike onError and the page events, this checks initialization regardless of the context,
       * so a null context still needs init.
       */
      static void onEvent(Context context, String eventId, String eventLabel, Map<String, Object> params)
      {
        if (!initialized)
        {
          Logger2.warn("PAD SDK 还未初始化，onEvent事件埋点无效");
          return;
        }
        SdkUtils.execute(new EventTask(eventId, eventLabel, params, context));
      }

      /**
       * A null context bypasses the initialization check, so errors can be queued before init.
       */
      static void onError(Context context, Throwable throwable)
      {
        if ((context != null) && (!initialized))
        {
          Logger2.warn("PAD SDK 还未初始化，onError错误埋点无效");
          return;
        }
        SdkUtils.execute(new ErrorTask(throwable));
      }

      /**
       * Returns only whether the permission is already granted. The user's answer arrives later
       * through the activity's permission-result callback, so a request made here never changes
       * the return value. On API 23+ with checking enabled, the rationale path shows a dialog.
       * Otherwise the permission is requested only when PermissionStore has no record for it, and
       * "first" is then stored, so later calls without a rationale never request again. The
       * activity must be non-null.
       */
      static boolean requestPermission(final Activity activity, final String permission) {
    boolean hasPermissionAlready = hasPermission(activity, permission);
    
    if (DebugConfig.permissionCheckEnabled && Build.VERSION.SDK_INT >= 23 && !hasPermissionAlready) {
        // 检查是否需要显示权限说明
        boolean showRationale = activity.shouldShowRequestPermissionRationale(permission);
        
        if (showRationale) {
            // 显示权限说明对话框
            new AlertDialog.Builder(activity)
                .setTitle("友情提示")
                .setMessage("需要获取读写文件权限")
                .setPositiveButton("获取", new PermissionRequestListener(activity, permission))
                .setNegativeButton("取消", null)
                .show();
        } else {
            // 检查是否首次请求
            String requestStatus = PermissionStore.get(activity, "permission", permission, null);
            if (requestStatus == null) {
                // 直接请求权限
                if (Build.VERSION.SDK_INT >= 23) {
                    // 123 is the request code that the activity receives back with the result.
                    activity.requestPermissions(new String[]{permission}, 123);
                }
                // 记录已请求状态
                PermissionStore.put(activity, "permission", permission, "first");
            }
        }
    }
    
    return hasPermissionAlready;
}

      static void onPause(Activity activity) { 
    if (activity == null) { 
        return; 
    } 
    onPagePause(activity, activity.getLocalClassName(), true); 
}

      /**
       * Posts two messages with code 0: one after 1000 ms with a non-null obj, and one after
       * sessionTimeout with a null obj, which lets the handler tell them apart. removeMessages(0)
       * first drops checks from an earlier pause. With a 30000 ms timeout, checks fire at 1 s and
       * 30 s unless onPageResume cancels them.
       */
      static void onPagePause(Activity activity, String pageName, boolean isManual) {
    if (!initialized) {
        Logger2.warn("PAD SDK 还未初始化，onPause页面埋点无效");
        return;
    }
    
    // 标记应用进入后台
    Prefs.setAppQuitState("1");
    
    // 异步记录页面暂停事件
    SdkUtils.execute(new PagePauseTask(pageName, activity, isManual));
    
    // 取消之前的后台检查
    pauseHandler.removeMessages(0);
    
    // 一秒后检查一次应用状态
    Message quickCheck = pauseHandler.obtainMessage(0, new Object());
    pauseHandler.sendMessageDelayed(quickCheck, 1000L);
    
    // 延迟执行后台处理
    Message delayedCheck = pauseHandler.obtainMessage(0, null);
    pauseHandler.sendMessageDelayed(delayedCheck, Config2.sessionTimeout);
}

      /**
       * Below API 14, where Application.ActivityLifecycleCallbacks is unavailable, the hook is
       * passed to SdkUtils.installProxy with the ActivityManagerNative class, the gDefault field
       * and the IActivityManager interface name. Otherwise the callbacks are registered through
       * reflection. Config2.context must already be set, as init does before calling this.
       * Failures on the reflection path are swallowed and leave the flag false.
       */
      private static void registerLifecycleListener(Context context)
      {
        if (!SdkUtils.isSdkAtLeast(14)) {
          Object hook = new ActivityManagerHook(context);
          try {
            Class managerNativeClass = Class.forName("android.app.ActivityManagerNative");
            SdkUtils.installProxy(managerNativeClass, hook, "gDefault", "android.app.IActivityManager");
            activityCallbackRegistered = true;
            return;
          }
          catch (Throwable e) {
            Logger2.warn("registerActivityLifecycleListener " + e.getMessage());
            return;
          }
        }
        try {
          Object application = null;
          // init stores getApplicationContext(), so the Application branch is the one that usually
          // matches.
          if ((Config2.context instanceof Activity)) {
            application = ((Activity)Config2.context).getApplication();
          } else if ((Config2.context instanceof Application)) {
            application = (Application)Config2.context;
          }

          // The flag prevents a second LifecycleCallbacks instance from being registered on the
          // same application.
          if ((application != null) && (!activityCallbackRegistered)) {
            Class callbacksClass = Class.forName("android.app.Application$ActivityLifecycleCallbacks");
            Method registerMethod = application.getClass().getMethod("registerActivityLifecycleCallbacks", new Class[] { callbacksClass });
            lifecycleCallbacks = new LifecycleCallbacks();
            registerMethod.invoke(application, new Object[] { lifecycleCallbacks });

            activityCallbackRegistered = true;
          }
        } catch (Throwable ignored) {
        }
      }

      /**
       * Unlike onPageStart, this never clears the skip flag. It sets the flag on an orientation
       * change, so the recreated activity's following onPageStart is dropped and starts and ends
       * stay paired.
       */
      static void onPageEnd(Context context, String pageName)
      {
        Logger2.info("onPageEnd being called! pageName: " + pageName);
        Activity activity = null;
        if ((context instanceof Activity)) {
          activity = (Activity)context;
          if ((pageName == null) || (pageName.isEmpty())) {
            pageName = activity.getLocalClassName();
          }
        }
        if ((activity != null) && ((activity.getChangingConfigurations() & 0x80) == 128))
        {
          skipNextPageEvent = true;
          return;
        }
        enqueuePageEvent(context, pageName, 7);
      }

      static boolean hasPermission(Context context, String permission)
      {
        // The context must be non-null; it is dereferenced directly.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
      }

      /**
       * Acts only while the quit state is "1". It removes pending message 103, sends message 102
       * carrying apiType 3, the current time and sessionEnd 1, then sets the state to "2", so a
       * repeat call sends no second session end until a pause sets "1" again.
       */
      static void onAppBackground()
      {
        try {
          // sessionTimeout is in milliseconds; for example, 30000 / 1000 prints "30" seconds.
          Logger2.info(new String[] { "app is into background, session will over after being waited for " + String.valueOf(Config2.sessionTimeout / 1000L) + " sec, now isAppQuiting = " + Prefs.getAppQuitState() });
          if (Prefs.getAppQuitState().equals("1"))
          {
            MessageHub.getHandler().removeMessages(103);

            EventParams event = new EventParams();
            event.params.put("apiType", Integer.valueOf(3));
            event.params.put("occurTime", String.valueOf(System.currentTimeMillis()));
            event.params.put("sessionEnd", Integer.valueOf(1));

            Message.obtain(MessageHub.getHandler(), 102, event).sendToTarget();

            Prefs.setAppQuitState("2");
          }
        }
        catch (Exception ignored)
        {
        }
      }

      /**
       * The first call only stores the current time. Later calls set dailyResetPending once more
       * than 86,400,000 ms (24 hours) have passed since that stored time. This method never
       * refreshes the timestamp.
       */
      static void checkDailyReset()
      {
        if (Prefs.getFirstTimestamp() == 0L)
          Prefs.setFirstTimestamp(System.currentTimeMillis());
        else if (System.currentTimeMillis() - Prefs.getFirstTimestamp() > 86400000L)
          SdkUtils.dailyResetPending = true;
      }

      /**
       * Creates the lock file in the app's files directory when needed and returns its channel
       * without taking a lock. The caller owns the channel and must close it. Any failure returns
       * null, and the RandomAccessFile is closed if it was opened.
       */
      static FileChannel acquireFileLock()
      {
        RandomAccessFile lockRaf = null;
        try {
          File lockFile = new File(Config2.context.getFilesDir(), "RYMskyEye.lock");
          if ((lockFile.exists()) || (lockFile.createNewFile()))
          {
            lockRaf = new RandomAccessFile(lockFile, "rw");
            return lockRaf.getChannel();
          }

          return null;
        } catch (Throwable throwable) {
          if (lockRaf != null) {
            try {
              lockRaf.close();
            } catch (Exception closeException) {
              if (DebugConfig.debug)
                closeException.printStackTrace();
            }
          }

          if (DebugConfig.debug)
            throwable.printStackTrace();
        }
        return null;
      }

      /**
       * Only type 1 maps to a provider, the registry default; every other type yields null.
       */
      static class ProviderFactory
      {
        static Provider createProvider(int type)
        {
          switch (type)
          {
          case 1:
            return ProviderRegistry.getDefault();
          }
          return null;
        }
      }

      /**
       * A mutable map sent as a Message obj, as onAppBackground does with the session-end event.
       */
      static class EventParams
      {
        HashMap<String, Object> params = new HashMap();
      }
    }
