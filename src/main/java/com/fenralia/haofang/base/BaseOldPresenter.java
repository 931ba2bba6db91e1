package com.fenralia.haofang.base;

/**
 * 旧版页面的presenter，跟随页面生命周期；各回调默认不做处理，按需覆盖
 */
public interface BaseOldPresenter {

    default void onCreate() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void start() {
    }

    default void stop() {
    }

    default void destroy() {
    }

    /**
     * 释放对页面的引用，之后的回调不再更新页面
     */
    default void release() {
    }
}
