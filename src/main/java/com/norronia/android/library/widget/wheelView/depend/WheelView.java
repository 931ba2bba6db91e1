package com.norronia.android.library.widget.wheelView.depend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖向显示 visibleItems 行，中间一行为当前项。上下拖动或快速滑动选择，
 * 停下时对齐到最近一项；对齐后回调 OnWheelScrollListener 和 onFinishListener
 */
public class WheelView extends View {

    /**
     * 滚动停止、对齐到某一项后回调
     */
    public interface onFinishListener {
        void onFinish(int currentIndex);
    }

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 300;
    private static final int SHADOW_COLOR = 0xFFFFFFFF;
    private static final int LINE_COLOR = 0xFFE5E5E5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int itemHeight = 0;
    private boolean cyclic = false;
    private boolean hasShadow = true;
    private Drawable centerDrawable;
    private int itemTextColor = 0xFF999999;
    private int currentTextColor = 0xFF333333;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{SHADOW_COLOR, SHADOW_COLOR & 0x00FFFFFF});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{SHADOW_COLOR, SHADOW_COLOR & 0x00FFFFFF});

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /** 当前项相对中线的偏移（像素），手指上移为正 */
    private int scrollingOffset = 0;
    private int lastScrollY = 0;
    private boolean isScrollingPerformed = false;
    private boolean justifying = false;

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private onFinishListener finishListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                invalidate();
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        scrollingOffset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 直接跳到第 index 项（循环时取模，不循环时越界忽略），不回调监听
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        scroller.forceFinished(true);
        scrollingOffset = 0;
        currentItem = index;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * 每行高度（像素）
     */
    public void setItemHeight(int height) {
        itemHeight = height;
        requestLayout();
        invalidate();
    }

    /**
     * 文字大小（像素）
     */
    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    /**
     * 当前项的文字颜色
     */
    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    /**
     * 其他项的文字颜色
     */
    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * 上下边缘是否有渐隐效果
     */
    public void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
        invalidate();
    }

    /**
     * 当前项背后的背景，不设置时画上下两条分割线
     */
    public void setCenterDrawable(Drawable drawable) {
        centerDrawable = drawable;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setOnFinishListener(onFinishListener listener) {
        finishListener = listener;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        return (int) (textPaint.getTextSize() * 2.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            float textWidth = 0;
            for (int i = 0; i < getItemsCount(); i++) {
                String text = adapter.getItem(i);
                if (text != null) {
                    textWidth = Math.max(textWidth, textPaint.measureText(text));
                }
            }
            int wanted = (int) textWidth + getPaddingLeft() + getPaddingRight() + getItemHeight();
            width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemH = getItemHeight();
        int centerY = getHeight() / 2;
        int top = centerY - itemH / 2;
        int bottom = top + itemH;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, top, getWidth(), bottom);
            centerDrawable.draw(canvas);
        } else {
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }

        int count = getItemsCount();
        if (count > 0) {
            float textCenterOffset = (textPaint.descent() + textPaint.ascent()) / 2;
            int half = getHeight() / itemH / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                String text = adapter.getItem(index);
                if (text == null) {
                    continue;
                }
                float y = centerY + i * itemH - scrollingOffset;
                boolean current = Math.abs(y - centerY) < itemH / 2f;
                textPaint.setColor(current ? currentTextColor : itemTextColor);
                canvas.drawText(text, getWidth() / 2f, y - textCenterOffset, textPaint);
            }
        }

        if (hasShadow) {
            int shadowHeight = Math.max(0, top);
            topShadow.setBounds(0, 0, getWidth(), shadowHeight);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (!cyclic && !justifying && isAtEdge()) {
                scroller.forceFinished(true);
            }
            if (scroller.isFinished()) {
                if (justifying) {
                    finishScrolling();
                } else {
                    justify();
                }
            }
            postInvalidate();
        }
    }

    private boolean isAtEdge() {
        int itemH = getItemHeight();
        return (currentItem == 0 && scrollingOffset <= -itemH / 2)
                || (currentItem == getItemsCount() - 1 && scrollingOffset >= itemH / 2);
    }

    /**
     * 滚动 delta 像素：越过半行即换到相邻项；不循环时在首尾最多越过半行
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemH = getItemHeight();
        scrollingOffset += delta;
        int steps = Math.round((float) scrollingOffset / itemH);
        int pos = currentItem + steps;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else {
            if (pos < 0) {
                steps = -currentItem;
                pos = 0;
            } else if (pos >= count) {
                steps = count - 1 - currentItem;
                pos = count - 1;
            }
        }
        scrollingOffset -= steps * itemH;
        currentItem = pos;
        if (!cyclic) {
            scrollingOffset = Math.max(-itemH / 2, Math.min(itemH / 2, scrollingOffset));
        }
        invalidate();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * 把偏移动画归零，对齐到当前项
     */
    private void justify() {
        if (scrollingOffset != 0) {
            justifying = true;
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    private void finishScrolling() {
        justifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
            if (finishListener != null) {
                finishListener.onFinish(currentItem);
            }
        }
        invalidate();
    }
}
