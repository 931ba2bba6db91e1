/*
 * Reports leftward swipes on a RecyclerView without stopping its normal scrolling. The start x is
 * recorded on ACTION_DOWN, whether the event is seen in intercept or touch handling. A move more
 * than 200 pixels left of that point calls the listener and resets the start point. Every event is
 * still passed on to RecyclerView.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norronia.android.library.util.DevUtil;

public class ZuFangDetailRecyclerView extends RecyclerView {

    private OnRigetScrollListener scrollListener;
    /**
     * The x position, in pixels, that leftward travel is measured from.
     */
    int lastX;

    public ZuFangDetailRecyclerView(Context context) {
        super(context);
    }

    public ZuFangDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuFangDetailRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Records the start point even when a child view handles the down event, so the later
            // moves are measured correctly.
            lastX = (int) e.getX();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                // ACTION_DOWN also reaches RecyclerView's own handling.
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                DevUtil.i("pcx", "startX - endX  " + (lastX - endX));
                //检测到向左滑动
                if (lastX - endX > 200 && scrollListener != null) {
                    //回调接口
                    scrollListener.onSwipeLeft();
                    // Resets the start point so further dragging can fire again. For example, down
                    // at 500 and a move to 250 fires, while a move to 40 then fires once more.
                    lastX = endX;
                }
                break;
            default:
                break;
        }
        // The event is passed on in every case, so scrolling and child clicks keep working after a
        // swipe is reported.
        return super.onTouchEvent(ev);
    }

    //设置接口
    public void setOnRigetScrollListener(OnRigetScrollListener onRigetScrollListener){
        this.scrollListener = onRigetScrollListener;
    }

    //定义接口
    public interface OnRigetScrollListener {
        void onSwipeLeft();
    }
}
