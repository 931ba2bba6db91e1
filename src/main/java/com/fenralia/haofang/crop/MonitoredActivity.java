/*
 * Base activity that reports its create, start, stop and destroy callbacks to registered listeners
 * and wraps lifecycle callbacks in ActivityInfo trace calls keyed by the concrete class name.
 * Listeners are notified after the matching platform callback has run, so they see the activity
 * already created, started, stopped or destroyed.
 */
package com.fenralia.haofang.crop;

import android.app.Activity;
import android.os.Bundle;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

@Instrumented
abstract class MonitoredActivity extends Activity {

    /**
     * Kept in registration order, and every callback walks this list in that order.
     */
    private final ArrayList<LifeCycleListener> listeners = new ArrayList<LifeCycleListener>();

    /**
     * Empty implementation, so a subclass overrides only the callbacks it needs.
     */
    public static class LifeCycleAdapter implements LifeCycleListener {

        public void onCreated(MonitoredActivity activity) {
        }

        public void onDestroyed(MonitoredActivity activity) {
        }

        public void onStarted(MonitoredActivity activity) {
        }

        public void onStopped(MonitoredActivity activity) {
        }
    }

    public interface LifeCycleListener {

        public void onCreated(MonitoredActivity activity);

        public void onDestroyed(MonitoredActivity activity);

        public void onStarted(MonitoredActivity activity);

        public void onStopped(MonitoredActivity activity);
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        // contains uses equals, so registering the same listener twice still gets it only one call
        // per event.
        if (listeners.contains(listener))
            return;
        listeners.add(listener);
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate and ends after the listener loop, so the span
        // covers both.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        for (LifeCycleListener listener : listeners) {
            listener.onCreated(this);
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifeCycleListener listener : listeners) {
            listener.onDestroyed(this);
        }
    }

    @Override
    protected void onStart() {
        // As in onCreate, the start trace brackets super.onStart and the onStarted listeners.
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        for (LifeCycleListener listener : listeners) {
            listener.onStarted(this);
        }
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        for (LifeCycleListener listener : listeners) {
            listener.onStopped(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Reported after super.finish has run.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The class name is passed for both arguments; the resume trace opens before
        // super.onResume and closes after it.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }
}
