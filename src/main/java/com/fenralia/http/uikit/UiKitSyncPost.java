/*
 * Hands one task from a waiting thread to the thread that runs it: execute runs the Runnable,
 * marks it done and wakes waiters, and await blocks until done is set. Both check done under the
 * object's monitor, so a late waiter returns at once.
 */
package com.fenralia.http.uikit;

public class UiKitSyncPost {

    private Runnable runnable;
    private boolean done = false;

    UiKitSyncPost(Runnable runnable) {
        this.runnable = runnable;
    }

    public void execute() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    runnable.run();
                    // Set only after run returns, so await cannot return before the task finishes;
                    // if run throws, done stays false.
                    done = true;
                    try {
                        notifyAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void await() {
        if (!done) {
            synchronized (this) {
                while (!done) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Restores the interrupt status and returns, so the caller may continue
                        // before the task has run.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }
}
