/*
 * ScrollView that lets a child passed to setImageView be stretched by dragging down and eased back
 * on release. dispatchTouchEvent stores the starting geometry on down and grows the child's height
 * on move through TouchTool's damping. On up it starts a 500 ms Scroller run toward the original
 * height, and computeScroll applies each step of that run to the child.
 */
package com.fenralia.haofang.business.zujindai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 这是一个带阻尼功能的ScrollView，主要用来处理下拉查看大图时, 松手后再恢复的效果.
 */
public class DampView extends ScrollView {
    /**
     * Must be set through setImageView before any touch arrives, because dispatchTouchEvent reads
     * it without a check.
     */
    View imageView;
    float moveX, moveY;
    float downX, downY;
    TouchTool touchTool;
    /**
     * True from finger-up until the next move. It lets computeScroll resize the child only during
     * the return animation.
     */
    boolean released;
    int originBottom, originHeight, originLeft;
    int viewWidth, viewHeight;
    private Scroller scroller;

    public DampView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
    }

    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public DampView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    /*
     * 由于ScrollView只能包含一个View，所以这里把需要缩放的View传进来处理
     */
    public void setImageView(View view) {
        imageView = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        // While the return animation runs, events go to onTouchEvent and the stretch logic is
        // skipped, so a new drag cannot alter the animating child.
        if (!scroller.isFinished()) {
            return super.onTouchEvent(ev);
        }
        moveX = ev.getX();
        moveY = ev.getY();

        float deltaY;
        int currentTop = imageView.getTop();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                originLeft = imageView.getLeft();
                originBottom = imageView.getBottom();
                viewWidth = getWidth();
                viewHeight = getHeight();
                originHeight = imageView.getHeight();

                downX = moveX;
                downY = moveY;

                touchTool = new TouchTool(imageView.getLeft(), imageView.getBottom(), imageView.getLeft(),
                        imageView.getBottom() + 200);

                break;
            case MotionEvent.ACTION_MOVE:

                // 想要实现控件的拖动，scrollView里的子控件必须是可见的，类似于GONE或者View.INVISIBLE 不行
                if (!imageView.isShown() || imageView.getTop() < 0) {
                    break;
                }
                if (touchTool != null) {
                    // Example: with bottom 300 at down, a 100 px drag gives 300 + 100 / 2.5 = 340,
                    // which passes the check below. Any upward drag gives less than 300 and fails
                    // it.
                    deltaY = moveY - downY;
                    int targetBottom = touchTool.dampen(deltaY);
                    if (targetBottom >= originBottom && targetBottom <= imageView.getBottom() + 200) {
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.height = targetBottom;
                        imageView.setLayoutParams(lp);
                    }
                }
                released = false;
                break;
            case MotionEvent.ACTION_UP:
                released = true;
                // Moves from the current left and bottom by minus left and by originHeight minus
                // bottom, so the Y value ends at originHeight. From bottom 340 with originHeight
                // 300, Y runs from 340 down to 300.
                scroller.startScroll(imageView.getLeft(), imageView.getBottom(),// 起始scroll值
                        0 - imageView.getLeft(),
                        originHeight - imageView.getBottom(), 500);

                invalidate();

                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {

            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();

            // 将控件移动到动画所需要到达的位置
            imageView.layout(0, 0, currX + imageView.getWidth(), currY);
            invalidate();

            // Besides the layout call above, the height is written to the layout params while the
            // run is active and the Y step exceeds 200, so a later layout pass keeps the shrinking
            // size.
            if (!scroller.isFinished() && released && currY > 200) {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                lp.height = currY;
                imageView.setLayoutParams(lp);
            }

        }
    }

    /*
     * 线性阻尼算法：拖动的长度为手指滑动长度的1/2.5
     */
    public class TouchTool {
        private int left, bottom;

        /**
         * Only l and b are kept; r and t are accepted but not stored.
         */
        public TouchTool(int l, int b, int r, int t) {
            left = l;
            bottom = b;
        }

        /* 带阻尼的linear算法 */
        public int dampen(float delta) {
            // 假设屏幕高1000, 则下拉区间1000/2.5=400左右取值为bottom+0~400
            float dampenRate = 2.5f;

            // The cast truncates toward zero: bottom 300 with delta -1 gives 299.6, returned as
            // 299.
            return (int) (bottom + (delta / dampenRate));
        }
    }
}
