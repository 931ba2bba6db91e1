package com.norronia.android.library.util;

import android.arch.lifecycle.Lifecycle;

import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleEndedException;

/**
 * AutoDispose 的生命周期对应关系
 */
public class RxLifecycleUtils {

    /**
     * 无论在哪个阶段订阅，都到 ON_DESTROY 时才取消；已销毁后订阅则报 LifecycleEndedException
     */
    public static final CorrespondingEventsFunction<Lifecycle.Event> CUSTOM_CORRESPONDING_EVENTS =
            new CorrespondingEventsFunction<Lifecycle.Event>() {
                @Override
                public Lifecycle.Event apply(Lifecycle.Event event) throws LifecycleEndedException {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        throw new LifecycleEndedException("Lifecycle has ended!");
                    }
                    return Lifecycle.Event.ON_DESTROY;
                }
            };
}
