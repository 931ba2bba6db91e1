/*
 * A FrameLayout holding one content view from the abstract createContentView, plus a small state
 * machine reported through OnStateChangedListener. currentState starts at -1, which is neither
 * STATE_LOADING nor STATE_IDLE. startLoading moves it to STATE_LOADING and fires onLoading once.
 * While it stays there, progress and finish notifications are dropped until setCurrentState sets
 * another value. The list widget calls bindContentView once after construction so the listener can
 * look up child views.
 */
package com.fenralia.haofang.widget.recyclerview.abs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可以上拉加载或下拉刷新的视图
 *
 */
public abstract class PaAbsLoadingLayout extends FrameLayout {

    /**
     * Created once in the constructor and never replaced, so getContentView and bindContentView
     * always see the same view.
     */
    private View contentView;
    /**
     * 上下文对象
     */
    protected final Context context;
    /**
     * 当前是加载状态
     */
    public final int STATE_LOADING = 0x01;

    /**
     * These are instance fields, not static, so callers reach them through an instance, as in
     * footerView.STATE_IDLE.
     */
    public final int STATE_IDLE = 0x02;
    /**
     * 当前的加载状态
     */
    private int currentState = -1;
    /**
     * 状态改变监听
     */
    private OnStateChangedListener listener;

    public PaAbsLoadingLayout(Context context, AttributeSet attrs, OnStateChangedListener listener) {
        super(context, attrs);
        this.context = context;
        this.listener = listener;
        // initView calls the subclass's createContentView while this constructor is still running,
        // so subclass fields are not yet initialized; context and listener are assigned just above
        // so the hook can use them.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        contentView = createContentView();
        addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 获取当前状态值
     */
    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int state) {
        currentState = state;
    }

    /**
     * 获取内容视图
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * 绑定内容视图
     */
    public void bindContentView() {
        // The stored listener is called directly here and in the notify methods, so it must be
        // non-null when these run.
        listener.onViewCreated(contentView);
    }

    /**
     * 创建内容视图
     */
    protected abstract View createContentView();


    public void startLoading() {
        // Repeated calls fire onLoading only once. The state stays STATE_LOADING until
        // setCurrentState changes it, as finishLoading does with STATE_IDLE.
        if (currentState == STATE_LOADING) {
            return;
        }
        currentState = STATE_LOADING;
        listener.onLoading();
    }

    /**
     * 通知当前监听状态改变
     */
    public void notifyProgress(int absY) {
        // Progress is not reported while loading, so scrolling during a load does not change the
        // footer text or animation.
        if (currentState == STATE_LOADING)
            return;
        listener.onProgress(absY);
    }

    /**
     * 通知当前完成状态改变回调
     *
     * @param end true:滚动到最后一条false：没滚动到最后一条
     */
    public void notifyFinished(boolean end) {
        // Suppressed while loading for the same reason as notifyProgress; end is passed through
        // unchanged.
        if (currentState == STATE_LOADING)
            return;
        listener.onFinished(end);
    }

    /**
     * 获取监听事件
     */
    public OnStateChangedListener getOnStateChangedListener() {
        return listener;
    }

    /**
     * 监听状态的改变,子类可根据回调来修改UI
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangedListener {

        /**
         * 绑定内容视图时回调
         *
         * @param view 界面
         */
        void onViewCreated(View view);

        /**
         * 加载中
         */
        void onLoading();

        /**
         * 滚动的过程中会回调多次，可根据absY的大小变换动画
         *
         * @param absY Y轴的偏移量
         */
        void onProgress(int absY);

        /**
         * 释放完成事件
         *
         * @param end false:没有滚动到尽头  true:滚动到尽头
         */
        void onFinished(boolean end);
    }
}
