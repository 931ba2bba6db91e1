// Stand-in for the any-door SDK's RymThreadPoolUtil: one shared cached thread pool (no real SDK here).
package com.pingan.anydoor.library;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RymThreadPoolUtil {
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    public static ExecutorService getThreadPool() {
        return threadPool;
    }
}
