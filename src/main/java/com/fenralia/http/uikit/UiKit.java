/*
 * Runs a Runnable on the main thread and blocks the caller until it has finished. On other threads
 * the task is wrapped in a UiKitSyncPost, queued on a main-looper poster with a 16 ms time slice,
 * and then awaited.
 */
package com.fenralia.http.uikit;

import android.os.Looper;

/**
 * 用于在子线程需要执行UI线程操作时，使用此Kit进行操作
 */
public class UiKit {

    private static UiKitHandlerPoster handlerPoster;

    private static UiKitHandlerPoster getHandlerPoster() {
        if (handlerPoster == null) {
            synchronized (UiKit.class) {
                if (handlerPoster == null) {
                    handlerPoster = new UiKitHandlerPoster(Looper.getMainLooper(), 16);
                }
            }
        }
        return handlerPoster;
    }


    public static void runOnMainThread(Runnable runnable) {

        // On the main thread the task runs inline, because waiting there for main-thread work
        // would never end.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiKitSyncPost syncPost = new UiKitSyncPost(runnable);
            // 入队
            getHandlerPoster().enqueue(syncPost);
            syncPost.await();
        }
    }


}
