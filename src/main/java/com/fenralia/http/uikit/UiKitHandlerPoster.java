/*
 * Main-looper Handler that drains task queues in time slices, so a burst of work does not hold the
 * looper for long. enqueue adds under the queue lock and sends a message only when no drain is
 * under way. handleMessage then runs items until the queue is empty or maxMillis has passed; in
 * the second case it re-sends its message to continue later. Message code 2 serves the
 * UiKitSyncPost queue and code 1 serves the Runnable queue.
 */
package com.fenralia.http.uikit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

public class UiKitHandlerPoster extends Handler {

    /**
     * Also the lock under which the runnable drain decides to stop.
     */
    private final Queue<Runnable> runnableQueue ;
    private final Queue<UiKitSyncPost> postQueue ;
    private final int maxMillis;
    /**
     * Each flag is true from when a drain message is sent until a drain finds its queue empty;
     * enqueue reads it so a message is sent only when no drain is under way.
     */
    private boolean handlingRunnables;
    private boolean handlingPosts;

    UiKitHandlerPoster(Looper looper, int maxMillis) {
        super(looper);
        this.maxMillis = maxMillis;
        this.runnableQueue = new LinkedList<>();
        this.postQueue = new LinkedList<>();
    }

    void enqueue(UiKitSyncPost post) {
        synchronized (postQueue) {
            postQueue.offer(post);
            if (!handlingPosts) {
                handlingPosts = true;
                // sendMessage returns false when the looper is exiting; the exception reaches the
                // enqueuing thread before UiKit makes it wait.
                if (!sendMessage(obtainMessage(2))) {
                    throw new RuntimeException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            try {
                long startTime = SystemClock.uptimeMillis();

                // 从前面一开始轮询，直到队列为空
                while (true) {
                    Runnable curRunnable = pollRunnable();
                    if (curRunnable == null) {
                        synchronized (runnableQueue) {
                            curRunnable = pollRunnable();
                            if (curRunnable == null) {
                                handlingRunnables = false;
                                return;
                            }
                        }
                    }
                    curRunnable.run();
                    // With maxMillis at 16, a drain whose tasks have run for 16 ms or more
                    // re-sends its message and returns, so other looper messages run before the
                    // rest.
                    if (SystemClock.uptimeMillis() - startTime >= maxMillis) {
                        if (!sendMessage(obtainMessage(1))) {
                            throw new RuntimeException("Could not send handler message");
                        }
                        handlingRunnables = true;
                        return;
                    }
                }
            } catch (Throwable e) {
                handlingRunnables = false;
                throw e;
            }
        } else if (msg.what == 2) {
            try {
                long startTime = SystemClock.uptimeMillis();

                // 从前面一开始轮询，直到队列为空
                while (true) {
                    UiKitSyncPost curPost = pollPost();
                    // An empty poll is repeated under the lock, so clearing the flag cannot
                    // interleave with enqueue: an item added afterwards sees the flag false and
                    // sends a new message.
                    if (curPost == null) {
                        synchronized (postQueue) {
                            curPost = pollPost();
                            if (curPost == null) {
                                handlingPosts = false;
                                return;
                            }
                        }
                    }

                    // Runs the task on the looper thread and wakes the thread blocked in await.
                    curPost.execute();
                    if (SystemClock.uptimeMillis() - startTime >= maxMillis) {
                        if (!sendMessage(obtainMessage(2))) {
                            throw new RuntimeException("Could not send handler message");
                        }
                        handlingPosts = true;
                        return;
                    }
                }
            } catch (Throwable e) {
                // Clears the flag so a later enqueue starts a new drain, then rethrows.
                handlingPosts = false;
                throw e;
            }
        } else {
            // Other message codes go to the base Handler.
            super.handleMessage(msg);
        }

    }

    private Runnable pollRunnable() {
        Runnable runnable = null;
        synchronized (runnableQueue){
            try {
                runnable = runnableQueue.poll();
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        }
        return runnable;
    }

    private UiKitSyncPost pollPost() {
        UiKitSyncPost post = null;
        synchronized (postQueue){
            try {
                post = postQueue.poll();
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        }
        return post;
    }

}
