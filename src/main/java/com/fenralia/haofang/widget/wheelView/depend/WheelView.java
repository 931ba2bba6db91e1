package com.fenralia.haofang.widget.wheelView.depend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直方向显示 5 行，中间一行是当前选中项（两条横线之间、颜色加深）。
 * 上下拖动或快速滑动选择，停下时对齐到最近一项，选中项改变时回调 OnItemSelectedListener。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final int itemHeight;
    private final int selectedColor = Color.parseColor("#333333");
    private final int normalColor = Color.parseColor("#aaaaaa");

    private List<String> items = new ArrayList<>();
    /** Scroll offset in pixels; item i is centred at offset i * itemHeight. */
    private int offset = 0;
    private int currentItem = 0;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        linePaint.setStrokeWidth(Math.max(1, density / 2));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                setOffset(offset + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, 0, maxOffset());
                invalidate();
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        scroller.forceFinished(true);
        currentItem = Math.max(0, Math.min(currentItem, this.items.size() - 1));
        offset = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            currentItem = 0;
            offset = 0;
            return;
        }
        index = Math.max(0, Math.min(items.size() - 1, index));
        scroller.forceFinished(true);
        offset = index * itemHeight;
        updateCurrentItem();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int maxOffset() {
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private void setOffset(int newOffset) {
        offset = Math.max(0, Math.min(maxOffset(), newOffset));
        invalidate();
    }

    private void updateCurrentItem() {
        int index = items.isEmpty() ? 0 : Math.round(offset / (float) itemHeight);
        index = Math.max(0, Math.min(Math.max(0, items.size() - 1), index));
        if (index != currentItem) {
            currentItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, index);
            }
        }
    }

    private void snapToItem() {
        int target = Math.round(offset / (float) itemHeight) * itemHeight;
        scroller.startScroll(0, offset, 0, target - offset, 150);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snapToItem();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrY());
            if (scroller.isFinished() && offset % itemHeight != 0) {
                snapToItem();
            }
        } else {
            updateCurrentItem();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2F;
        float centerX = getWidth() / 2F;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2F;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean selected = Math.abs(y - centerY) < itemHeight / 2F;
            textPaint.setColor(selected ? selectedColor : normalColor);
            canvas.drawText(items.get(i), centerX, y + baseline, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2F, getWidth(), centerY - itemHeight / 2F, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2F, getWidth(), centerY + itemHeight / 2F, linePaint);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheelView, int index);
    }
}
