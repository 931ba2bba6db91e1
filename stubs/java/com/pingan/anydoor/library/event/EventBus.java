// Stand-in for the any-door SDK's EventBus: hands on to greenrobot EventBus 2.4 (onEvent/onEventMainThread subscribers) (no real SDK here).
package com.pingan.anydoor.library.event;

public class EventBus {
    private static volatile EventBus defaultInstance;

    private final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.builder()
            .logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false)
            .throwSubscriberException(false)
            .build();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    /**
     * Drops the default bus with all its subscribers; the next getDefault() starts an empty one.
     */
    public void releaseEventBus() {
        synchronized (EventBus.class) {
            if (defaultInstance == this) {
                defaultInstance = null;
            }
        }
    }
}
