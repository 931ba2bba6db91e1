/*
 * Crash handler that turns an uncaught throwable into a text report, logs it, and shows it in a
 * long toast posted through its Handler. It then passes the crash on to the previously installed
 * default handler.
 */
package com.fenralia.haofang;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.norronia.android.library.util.DevUtil;

/**
 * 未捕获的异常处理器
 */
public class DevUncaughtCrashHandle implements Thread.UncaughtExceptionHandler {

    private Context context;
    private Handler handler;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    private DevUncaughtCrashHandle() {

    }

    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        if (ex != null) {

            StackTraceElement[] stackTraceElements = ex.getStackTrace();
            StringBuilder builder = new StringBuilder();
            // Wrapping in new Exception(ex) makes getMessage return ex.toString(), that is, the
            // throwable's class name followed by its message.
            Exception e = new Exception(ex);
            builder.append(e.getMessage());
            builder.append("\n");
            if (stackTraceElements != null && stackTraceElements.length != 0) {
                for (StackTraceElement element : stackTraceElements) {
                    builder.append(element.toString());
                    builder.append("\n");
                }
            }

            final String message = builder.toString();


            DevUtil.e("uncaughtException", message);

            // Posted through the handler because a Toast must be shown from a thread with a
            // Looper, which the crashing thread may lack.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(context, String.format(context.getString(R.string.app_erro_check_log), message),
                            Toast.LENGTH_LONG).show();
                }
            });

        }
        // Chaining to the saved default handler keeps the normal crash handling after the report.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
