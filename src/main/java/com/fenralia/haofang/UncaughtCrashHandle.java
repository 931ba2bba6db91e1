/*
 * Catches uncaught exceptions across the process, writes each trace with device details to a
 * crash_*.log file in the app cache directory, and later uploads those files to the log endpoint.
 * register must run first: it stores the context that the Toast, the cache path and the device
 * info all use, and installs the single instance as the default handler while keeping the previous
 * one. On a crash, uncaughtException shows a Toast, then saveCrashLog writes the file and ends the
 * process. uploadCrashLogs, run on a later start, sends each file and deletes it once the server
 * answers ok.
 */
package com.fenralia.haofang;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.CommonsUploadApi;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

/**
 * 用途:程序失败弹出提示Toast,并保存跟踪日志到文件
 */
public class UncaughtCrashHandle implements Thread.UncaughtExceptionHandler {

    /**
     * Handler that was the default before register; uncaughtException passes a crash on to it only
     * when no log was saved.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set by register and read on the crashing thread; while it is null the Toast fails and
     * getCacheDir throws inside saveCrashLog, so no log is written, yet the process still ends.
     */
    private Context context;
    private static UncaughtCrashHandle instance;

    private UncaughtCrashHandle() {

    }

    /**
     * Lazily creates the one instance; register installs that same object as the process-wide
     * handler.
     */
    public static UncaughtCrashHandle getInstance() {
        if (instance == null) {
            instance = new UncaughtCrashHandle();
        }
        return instance;
    }

    /**
     * 上传错误日志
     *
     * @param app app
     */
    public static void uploadCrashLogs(final App app) {
        if (app == null) {
            return;
        }
        // Listing, reading and building the requests all happen off the caller's thread; each
        // upload result arrives later on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File cacheDir = app.getCacheDir();
                if (cacheDir == null) {
                    return;
                }
                final File[] files = cacheDir.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }
                for (final File file : files) {
                    // Picks every cache file whose name contains crash_, the prefix saveCrashLog
                    // gives; other cache files are left alone.
                    if (file != null && file.exists() && file.getName().contains("crash_")) {
                        ByteArrayOutputStream baos = null;
                        FileInputStream fis = null;
                        try {
                            baos = new ByteArrayOutputStream();
                            fis = new FileInputStream(file);
                            if (null != fis) {
                                // Copies the file in 512-byte chunks until read returns -1; a
                                // 1,300-byte log takes three reads of 512, 512 and 276 bytes.
                                byte[] buf = new byte[512];
                                int len = 0;
                                while ((len = fis.read(buf)) != -1) {
                                    baos.write(buf, 0, len);
                                }
                            }
                            //上传前，先检测
                            final String logContent = new String(baos.toByteArray(), "utf-8");
                            // The content is passed to the statistics proxy as a Throwable message
                            // before the empty check, so this report also goes out for an empty
                            // file.
                            HaofangStatisProxy.reportError(app.getApplicationContext(), new Throwable(logContent));
                            // An empty file is not uploaded and stays in the cache.
                            if (TextUtils.isEmpty(logContent)) {
                                continue;
                            }

                            final HashMap<String, String> map = new HashMap<>();
                            map.put("type", "err");
                            map.put("appid", "YOUR_APP_ID");
                            map.put("content", logContent);

                            // Reads ENV_API_HOST_URL at this moment, so the log goes to whichever
                            // environment ApiInit has set.
                            final String url = ApiInit.ENV_API_HOST_URL + "common/misc/log.html";
                            // The request runs on the io scheduler and its result is handled on
                            // the main thread; the loop does not wait, so requests for several
                            // files can be in flight at once.
                            RetrofitExt.create(CommonsUploadApi.class)
                                    .reportErrorLog(url, map)
                                    .map(new GeneralResponseFunc())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new GeneralSubscriber<BaseEntity>() {
                                        @Override
                                        public void handleServerSuccess(BaseEntity data) {
                                            handleEntity(data);
                                        }

                                        public void handleEntity(BaseEntity entity) {

                                            // The file is deleted only on an ok reply; otherwise
                                            // it stays and is sent again the next time
                                            // uploadCrashLogs runs.
                                            if (entity != null && entity.isOk()) {
                                                //文件跟logContent内容一致,删除文件
                                                file.delete();
                                            }
                                        }

                                    });
                        } catch (Exception e) {
                        } finally {
                            // Closing in finally releases the file even when reading or decoding
                            // threw; such a failure skips to the next file and leaves this one in
                            // place.
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (IOException e) {
                                }
                            }
                            if (baos != null) {
                                try {
                                    baos.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }


    public void register(Context context) {
        this.context = context;
        //拦截所有程序的异常
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installs this instance for every thread that has no handler of its own; the handler it
        // replaces is kept in defaultHandler.
        Thread.setDefaultUncaughtExceptionHandler(this);

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // The try keeps a failing Toast, such as one made on a thread without a Looper, from
            // stopping the log from being saved.
            Toast.makeText(context, "发生异常了，>_< 请重启客户端", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            //ignore
        }
        //如果没有处理则让系统默认的异常处理器来处理,这里是将异常日志写入文件保存到本地
        if (!saveCrashLog(ex)) {
            // saveCrashLog returns false only for a null throwable; for any other it ends the
            // process before returning, so this branch runs only then.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    private boolean saveCrashLog(Throwable ex) {
        if (ex == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            String cachePath = context.getCacheDir().getAbsolutePath();//获取内部存储空间的/cache目录
            DevUtil.v("debug", "cachePath : " + cachePath);
            DevUtil.e("UncaughtCrashHandle", cachePath);

            // The pattern crash_yyyyMMdd_HH_mm_ss.log gives one name per second; the crash_ prefix
            // is what uploadCrashLogs looks for.
            File file = new File(cachePath + "/crash_" + DateUtil.getDateString(System.currentTimeMillis(), "yyyyMMdd_HH_mm_ss") + ".log");

            fos = new FileOutputStream(file);

            StackTraceElement[] elements = ex.getStackTrace();
            // Wrapping ex makes the message ex.toString(): an IllegalStateException with message
            // boom gives the first line java.lang.IllegalStateException: boom. Only ex's own
            // frames follow; its causes are not written.
            Exception jumpException = new Exception(ex);
            StringBuilder sb = new StringBuilder();
            sb.append(jumpException.getMessage());
            sb.append("\n");
            if (elements != null && elements.length != 0) {
                for (StackTraceElement element : elements) {
                    sb.append(element.toString());
                    sb.append("\n");
                }
            }

            String errMsg = getDeviceInfo(context) + "\n" + sb.toString();
            DevUtil.e("UncaughtCrashHandle", errMsg);
            // getBytes uses the platform charset, which on Android is UTF-8, the charset
            // uploadCrashLogs decodes with.
            fos.write(errMsg.getBytes());
            fos.close();
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        // Runs even when writing failed, so every non-null throwable ends the process here.
        restartApp();

        return true;
    }

    private String getDeviceInfo(Context ctx) {
        // Without a context the log starts with an empty line instead of device details.
        if (ctx == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            // "HH" is a 24-hour clock, the same as in the file name.
            sb.append("Time :").append(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"))
                    .append(", os:").append(DeviceInfo.osVersion)
                    .append(", model:").append(DeviceInfo.model)
                    .append(", deviceId:").append(DeviceInfo.deviceId)
                    .append(", verName:").append(DeviceInfo.versionName)
                    .append(", verCode:").append(DeviceInfo.versionCode)
                    .append(", channel:").append(DeviceInfo.channel);
        } catch (Exception e) {
            //ignore
        }
        return sb.toString();
    }

    /**
     * 保存日志后结束进程
     */
    private void restartApp() {
        DevUtil.v("debug", "--> reStarApp()");
        android.os.Process.killProcess(android.os.Process.myPid());
        // Reached only if killProcess has not already ended the process; nothing here starts the
        // app again.
        System.exit(1);
    }

}
