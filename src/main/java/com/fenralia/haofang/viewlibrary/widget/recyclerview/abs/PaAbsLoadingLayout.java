/*
 * FrameLayout that inflates a subclass-supplied content view and forwards loading events to an
 * OnStateChangedListener. currentState is a small state flag: startLoading moves it to
 * STATE_REFRESHING and notifies the listener once. While it stays there, scroll and visibility
 * updates are suppressed. setCurrentState, called by the owning list when loading finishes, makes
 * these callbacks flow again.
 */
package com.fenralia.haofang.viewlibrary.widget.recyclerview.abs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class PaAbsLoadingLayout extends FrameLayout {

    /**
     * Instance constants set in the constructor: 1 means refreshing and 2 means normal.
     */
    public final int STATE_REFRESHING;
    public final int STATE_NORMAL;
    /**
     * -1 matches neither constant, so the first startLoading call always fires onLoadingStart.
     */
    private int currentState = -1;
    private View contentView;
    private OnStateChangedListener listener;

    protected final Context context;


    public PaAbsLoadingLayout(Context context, AttributeSet attrs, OnStateChangedListener listener) {
        super(context, attrs);
        STATE_REFRESHING = 1;
        STATE_NORMAL     = 2;
        // context must be assigned before initView, because subclass createContentView
        // implementations read it.
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        contentView = createContentView();
        // The content view fills the width and wraps its own height.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract View createContentView();

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Hands the inflated content to the listener so it can look up child views. The owner calls
     * this once, right after construction.
     */
    public void notifyContentCreated() {
        listener.onViewCreated(contentView);
    }

    public void startLoading() {
        // Guards against repeat starts: a second call while refreshing does nothing until the
        // state is reset.
        if (currentState != STATE_REFRESHING) {
            currentState = STATE_REFRESHING;
            listener.onLoadingStart();
        }
    }

    public void updateScrollOffset(int scrollY) {
        // Progress and visibility updates are dropped while a load is running.
        if (currentState != STATE_REFRESHING) {
            listener.onProgressChanged(scrollY);
        }
    }

    public void setLoadMoreVisible(boolean visible) {
        if (currentState != STATE_REFRESHING) {
            listener.onVisibilityChanged(visible);
        }
    }

    public OnStateChangedListener getOnStateChangedListener() {
        return listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangedListener {
        void onViewCreated(View contentView);

        void onLoadingStart();

        void onVisibilityChanged(boolean visible);

        void onProgressChanged(int scrollY);
    }
}
