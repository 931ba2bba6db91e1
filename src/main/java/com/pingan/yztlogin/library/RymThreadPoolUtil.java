package com.pingan.yztlogin.library;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RymThreadPoolUtil {
    /**
     * One cached pool shared app-wide: threads are created on demand and idle ones are reused.
     */
    private static Executor executor = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return executor;
    }
}
