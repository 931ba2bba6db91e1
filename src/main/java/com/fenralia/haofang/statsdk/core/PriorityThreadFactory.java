/*
 * Creates threads named prefix-0, prefix-1 and so on from one counter, and each thread sets its
 * own Android thread priority when it starts.
 */
package com.fenralia.haofang.statsdk.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 调用线程优先级工厂
 *
 */
public class PriorityThreadFactory implements ThreadFactory {
    /**
     * 线程名称前缀
     */
    private final String namePrefix;

    private final AtomicInteger threadNumber = new AtomicInteger();
    /**
     * 线程优先级
     */
    private final int priority;

    public PriorityThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(runnable, namePrefix + "-"
                + threadNumber.getAndIncrement()) {
            @Override
            public void run() {
                // Set inside run because the one-argument setThreadPriority applies to the calling
                // thread, which here is the new thread.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        };
    }

}
