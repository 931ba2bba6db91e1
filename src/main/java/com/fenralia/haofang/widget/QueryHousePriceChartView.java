/*
 * Draws a month-by-month price trend: a dashed vertical guide with a top dot for each month, a
 * dashed price polyline with round points over a gradient-filled area, month labels, optional
 * volume bars, and axis labels. setData stores the series, reads the value ranges, fixes plotRect
 * and columnWidth, then either draws at once or runs a ValueAnimator whose progress (0 to 1)
 * scales every height measured up from plotRect.bottom. onMeasure records the size and calls
 * updateScales, so the layout is right whichever of the two runs first. A touch held 100 ms shows
 * a marker: a vertical line at the nearest month plus a MarkLayer card rendered to a bitmap.
 */
package com.fenralia.haofang.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.api.entity.house.price.PriceDetail;

import java.util.List;

/**
 * 功能描述:价格走势图
 */
public class QueryHousePriceChartView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, Runnable {

    /**
     * Set only by setData, which rejects null or empty input; while it is null, drawAxis draws the
     * default labels.
     */
    private PriceDetail.Chart chart; // 走势图的数据
    /**
     * The series drawn left to right, one column per entry; entry i starts at x = plotRect.left +
     * columnWidth * i.
     */
    private List<PriceDetail.ChartData> chartData;

    /**
     * When true, each column also carries a volume bar, a right-hand volume axis is drawn and the
     * marker card shows the volume.
     */
    private boolean hasVolume; // 是否包含交易量的数据

    private int priceStart; // 价格的显示的最小值
    private int maxPrice; // 价格的最大值
    /**
     * 0x1388 is 5000 and 0xc8 (volumeStep) is 200; only the default axis drawn while chart is null
     * uses these steps, labelling start + step * i for i from 0 to 4.
     */
    private int priceStep = 0x1388; // 主坐标轴的刻度间隔

    private int volumeStart; // 交易量的显示的最小值
    private int maxVolume; // 交易量的最大值
    private int volumeStep = 0xc8; // 交易量的刻度间隔

    private Path linePath;
    private Path areaPath;
    private Rect plotRect;

    private Paint textPaint; // 刻度文字, 底部文字画笔
    private Paint linePaint; // 走势线, 虚线画笔
    private Paint pointPaint; // 点划笔
    private Paint volumeBarPaint; // 成交量画笔
    private Paint areaPaint; // 覆盖区域画笔

    /**
     * Last accepted finger position; updateMarker maps touchX to a column and isTouchInside tests
     * both coordinates against plotRect.
     */
    private float touchX;
    private float touchY;
    private boolean showMarker;
    private Paint markerPaint;
    private Bitmap markerBitmap;
    /**
     * Column whose marker is shown, clamped into 0..chartData.size() - 1 by updateMarker.
     */
    private int selectedIndex;

    private float pointRadius; // 走势圆点半径
    private float dotRadius; // 顶部圆点半径
    /**
     * Pixels per price unit: plotRect height divided by (maxPrice - priceStart), at least 1, so
     * priceStart lands on plotRect.bottom and maxPrice on plotRect.top.
     */
    private float priceScale; // 价格和高度的比例
    private float volumeScale; // 交易量和高度的比例

    private float density;

    private int viewWidth;
    private int viewHeight;
    private int topInset; // 显示格子的y 上间隔
    private int leftInset;
    private int rightInset;
    /**
     * Horizontal pitch between neighbouring months; columnSpacing is the bar width, and half of it
     * offsets each point, guide line and marker line from the column's left edge.
     */
    private int columnWidth;
    private int columnSpacing;

    private int textSize;
    private int labelOffset;
    private int labelGap;

    private Context context;
    private boolean animating;
    private int animationDuration;
    private boolean animated = true;
    /**
     * Fraction 0..1 that multiplies every bar height and point height above plotRect.bottom; it is
     * 0 until the first setData, so an animated chart starts flat on the bottom edge.
     */
    private float animationProgress;

    public QueryHousePriceChartView(Context context) {
        super(context);
        animationDuration = 300;
        init(context);
    }

    public QueryHousePriceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationDuration = 300;
        init(context);
    }

    public QueryHousePriceChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animationDuration = 300;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        density = this.context.getResources().getDisplayMetrics().density;
        // All pixel sizes come from dp here, once, through the screen density; rightInset stays 0
        // until setData picks it.
        textSize = dpToPx(10.f); //刻度文字字号(单位px)
        labelOffset = dpToPx(10.f); //文本与x轴的固定间隔
        labelGap = dpToPx(3.f); //月份文字与交易量柱状图间隔
        leftInset = dpToPx(40.f); //图形区域左边距
        topInset = dpToPx(0.f); //图形区域上边距
        columnSpacing = dpToPx(10.f); //点的间隔宽度(也是成交量柱状图的宽度)
        // dpToPx rounds to whole pixels before halving: at density 2, 3 dp gives 6 px and a radius
        // of 3.0.
        dotRadius = dpToPx(3.f) / 2.f; //顶部圆点半径
        pointRadius = dpToPx(5.f) / 2.f; //走势图上点半径

        linePath = new Path();
        areaPath = new Path();
        plotRect = new Rect();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        // Dashes 10 px long with 10 px gaps; this paint draws the grid and the trend line alike,
        // so both come out dashed.
        linePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 1));
        linePaint.setStrokeWidth(dpToPx(1.f));

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        volumeBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        volumeBarPaint.setColor(0xFFFFCA70); //柱状图

        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(0xFFFF8447); //弹出视图的竖线
        markerPaint.setStrokeWidth(3);
    }

    /**
     * 入场动画时长，毫秒
     */
    public QueryHousePriceChartView setDuration(int duration) {
        this.animationDuration = duration;
        return this;
    }

    /**
     * false 时 setData 直接画出完整图形，不播放入场动画
     */
    public QueryHousePriceChartView setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public void setData(PriceDetail.Chart chart) {
        // Null or empty input returns before any field changes, keeping the previous chart on
        // screen.
        if (chart == null || chart.getData() == null || chart.getData().isEmpty()) return;

        this.chart = chart;
        chartData = this.chart.getData();

        // 分两段计算y方向像素换算倍数，计算坐标轴数值
        maxPrice = this.chart.getMaxPrice();
        priceStart = this.chart.getPriceStart();
        int priceDelta = maxPrice - priceStart;

        // 避免被除数为0
        if (priceDelta == 0) priceDelta = 1;
        // Uses plotRect as it stands before this call; updateScales below recomputes it once
        // plotRect is reset.
        priceScale = plotRect.height() * 1.f / priceDelta; //绘图区域像素高度/y方向数值范围
        // The volume range is read for both kinds; updateScales turns it into the bar scale.
        maxVolume = this.chart.getMaxVolume();
        volumeStart = this.chart.getVolumeStart();

        if (hasVolume) { //带交易量的图形，图形宽度是图形区域宽度-右侧预留宽度
            // Reserves 28 dp right of the plot for the volume axis labels, which drawAxis starts
            // at viewWidth - rightInset.
            rightInset = dpToPx(28.f);
            plotRect.set(leftInset, topInset, viewWidth - rightInset, viewHeight - topInset); //绘图区域
            // Columns fill the width evenly: 600 px over 6 months gives 100 px each, with the bar
            // in the first columnSpacing pixels.
            columnWidth = plotRect.width() / chartData.size();
        } else { //不带交易量的图形，图形宽度是图形区域宽度-右侧预留宽度-点到node节点的宽度
            int volumeDelta = maxVolume - volumeStart;
            if (volumeDelta == 0) volumeDelta = 1;
            volumeScale = plotRect.height() * 1.f / volumeDelta;
            // Without volume nothing is reserved on the right, so the plot runs to the view's
            // edge.
            rightInset = 0;
            plotRect.set(leftInset, topInset, viewWidth - rightInset, viewHeight - topInset);
            //columnWidth为平均x坐标值, 只有一个点时避免除以0
            columnWidth = (plotRect.width() - columnSpacing - labelGap - textSize * 2) / Math.max(chartData.size() - 1, 1);
        }
        // Recomputes both scales and columnWidth from the plotRect just set, so they match the
        // layout used for drawing.
        updateScales();

        // 设置图形下面的渐变
        LinearGradient gradient = new LinearGradient(plotRect.width() / 2, plotRect.bottom, plotRect.width() / 2, plotRect.top,
                0x00FF8447, 0x1AFF8447, Shader.TileMode.CLAMP);
        // The gradient runs vertically from fully transparent at plotRect.bottom to a faint orange
        // at plotRect.top; it is built only here, from plotRect as it is now.
        areaPaint.setShader(gradient);

        // With animation off, progress jumps to 1 and a single redraw shows the final heights.
        if (!animated) {
            animationProgress = 1.f;
            invalidate();
            return;
        }
        //开启动画
        ValueAnimator animator = ValueAnimator.ofFloat(0.f, 1.f);
        // A fresh animator per call; this view gets its updates, which copy the fraction into
        // animationProgress, and its start and end, which set and clear the touch-blocking
        // animating flag.
        animator.setDuration(animationDuration);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each measure pass refreshes plotRect from the current insets and the new size.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The plot bounds, columnWidth and the scales follow a resize.
        plotRect.set(leftInset, topInset, viewWidth - rightInset, viewHeight - topInset);
        updateScales();
    }

    private void updateScales() {
        if (chartData == null || chartData.isEmpty()) return;
        // The max(..., 1) guard keeps a zero range from dividing by zero; the same guard protects
        // the point count below.
        priceScale = plotRect.height() * 1.f / Math.max(maxPrice - priceStart, 1);
        volumeScale = plotRect.height() * 1.f / Math.max(maxVolume - volumeStart, 1);
        // Without volume, room for the last month's label is subtracted and the gaps between
        // points share the rest: at density 2 (spacing 20, gap 6, text 20), width 600 and 6 months
        // give (600 - 20 - 6 - 40) / 5 = 106 after integer division.
        columnWidth = hasVolume ? plotRect.width() / chartData.size()
                : (plotRect.width() - columnSpacing - labelGap - textSize * 2) / Math.max(chartData.size() - 1, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Axis labels are drawn even before data arrives; everything else needs a non-empty
        // series.
        drawAxis(canvas);
        if (chartData == null || chartData.isEmpty()) return;
        drawGrid(canvas);
        drawChart(canvas);
        // 渲染标签
        if (showMarker && markerBitmap != null) {
            // Same x as the selected point's centre.
            int x = plotRect.left + columnWidth * selectedIndex + columnSpacing / 2;
            canvas.drawLine(x, plotRect.top, x, plotRect.bottom, markerPaint);
            // The card goes right of the line in the left half and left of it in the right half,
            // so it stays within the view horizontally; its top is pinned to y = 0.
            if (x < plotRect.centerX()) { // 中间线左侧
                canvas.drawBitmap(markerBitmap, x + columnSpacing, 0.f, markerPaint);
            } else {
                canvas.drawBitmap(markerBitmap, x - columnSpacing - markerBitmap.getWidth(), 0.f, markerPaint);
            }
        }
    }

    private void drawAxis(Canvas canvas) {
        int count = 5; // 默认刻度数
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(textSize);

        if (chart == null) {
            // Default axis: five labels spread over the plot height less one text height; with
            // height 400 and textSize 20 the gap is 95 and baselines fall at 400, 305, 210, 115
            // and 20.
            int gap = (plotRect.height() - textSize) / (count - 1); //刻度文字间距
            int x_right = viewWidth - rightInset; //右侧刻度文字x坐标
            textPaint.setColor(0xFF666666);
            textPaint.setTextSize(textSize);
            for (int i = 0; i < count; i++) {
                int y = plotRect.height() - gap * i; //刻度文字y坐标
                String priceText = String.valueOf(priceStart + priceStep * i); //刻度对应的文字
                canvas.drawText(priceText, 0, y, textPaint); //将文字画到图上
                if (hasVolume) {
                    String volumeText = String.valueOf(volumeStart + volumeStep * i);
                    canvas.drawText(volumeText, x_right, y, textPaint);
                }
            }
        } else {
            // With data, labels come from the chart's own axis arrays, each price value followed
            // by the chart's price unit, with baselines lifted 6 px.
            float[] priceAxis = chart.getPriceAxis();
            if (priceAxis != null && priceAxis.length > 0) {
                int gap = (plotRect.height() - textSize) / Math.max(priceAxis.length - 1, 1);
                for (int i = 0; i < priceAxis.length; i++) {
                    int y = plotRect.height() - gap * i - 6;
                    canvas.drawText(priceAxis[i] + chart.getPriceUnit(), 0, y, textPaint);
                }
            }

            if (hasVolume) {
                int[] volumeAxis = chart.getVolumeAxis();
                int x = viewWidth - rightInset;
                if (volumeAxis != null && volumeAxis.length > 0) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    int gap = (plotRect.height() - textSize) / (volumeAxis.length - 1);
                    for (int i = 0; i < volumeAxis.length; i++) {
                        int y = plotRect.height() - gap * i - 6;
                        canvas.drawText(String.valueOf(volumeAxis[i]), x, y, textPaint);
                    }
                }
            }
        }
    }

    private void drawGrid(Canvas canvas) {
        // One dashed guide per month at the point's centre x, plus a small dot whose centre is
        // dotRadius below the view top, so it touches the top edge.
        int size = chartData.size();
        linePaint.setColor(0xFFCACACA);
        pointPaint.setColor(0xFFCACACA);
        for (int i = 0; i < size; i++) {
            int x = plotRect.left + columnWidth * i + columnSpacing / 2; //虚线x坐标(即点的x坐标)
            // linePath is reused for every guide and again for the trend line, so it is reset
            // before each use.
            linePath.reset();
            linePath.moveTo(x, plotRect.top);
            linePath.lineTo(x, plotRect.bottom);
            canvas.drawPath(linePath, linePaint); //虚线
            canvas.drawCircle(x, dotRadius, dotRadius, pointPaint); //画虚线顶部圆点
        }
    }

    private void drawChart(Canvas canvas) {
        pointPaint.setColor(0xFFF76F46); //走势图线着色(点的颜色和线的颜色一致)
        textPaint.setColor(0xFF666666); //底部文字着色
        linePaint.setColor(0xFFF76F46);
        // Cleared here because drawGrid left the last guide line in it.
        linePath.reset();

        float firstX = 0; // 面积图
        float lastX = 0; // 面积图

        int size = chartData.size();
        for (int i = 0; i < size; i++) {
            PriceDetail.ChartData data = chartData.get(i);

            // Column's left edge: the bar spans x to x + columnSpacing and the point sits at its
            // centre.
            float x = plotRect.left + columnWidth * i; //x坐标。备注：columnWidth为平均x坐标值
            // Example: price 30000, priceStart 20000, priceScale 0.04 and progress 0.5 put the
            // point 200 px above plotRect.bottom.
            float y = plotRect.bottom - (data.getPrice() - priceStart) * priceScale * animationProgress; //y坐标
            canvas.drawCircle(x + columnSpacing / 2, y, pointRadius, pointPaint);

            // The first point starts the path and each later one extends it; firstX and lastX mark
            // where the area fill drops to the bottom.
            if (i == 0) {
                firstX = x + columnSpacing / 2;
                linePath.moveTo(x + columnSpacing / 2, y);
            } else {
                lastX = x + columnSpacing / 2;
                linePath.lineTo(x + columnSpacing / 2, y);
            }

            // Month label sits right of the bar, labelGap away, with its baseline a third of
            // labelOffset above the bottom edge.
            canvas.drawText(data.getMonth() + "月", x + columnSpacing + labelGap, plotRect.bottom - labelOffset / 3, textPaint);

            if (hasVolume) {
                // Bar top follows the same formula as the point, using the volume range and scale.
                float volume = plotRect.bottom - (data.getVolume() - volumeStart) * volumeScale * animationProgress;
                LinearGradient shader = new LinearGradient(x, volume, x, plotRect.bottom,
                        0xFFFFDEA6, 0xFFFFCA70, Shader.TileMode.CLAMP);
                // Each bar gets its own gradient spanning exactly its height, so short and tall
                // bars both run the full colour range.
                volumeBarPaint.setShader(shader);
                canvas.drawRect(x, volume, x + columnSpacing, plotRect.bottom, volumeBarPaint);
            }
        }

        canvas.drawPath(linePath, linePaint);

        areaPath.reset();
        // The fill copies the trend line, then drops to the bottom at the last and first points
        // and closes along the bottom edge.
        areaPath.set(linePath);
        areaPath.lineTo(lastX, plotRect.bottom);
        areaPath.lineTo(firstX, plotRect.bottom);
        areaPath.close();
        canvas.drawPath(areaPath, areaPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the intro animation runs, or with no data, touches are consumed and the marker
        // flag is cleared.
        if (animating || chartData == null || chartData.isEmpty()) {
            showMarker = false;
            return true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // The marker appears only if the finger is still down after 100 ms; a release
                // before that removes the pending run().
                postDelayed(this, 100);
                return true;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(this);
                showMarker = false;
                // showMarker is cleared first, so the redraw that updateMarker requests leaves the
                // marker out.
                updateMarker();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX();
                float dy = event.getY();
                // Once the marker is up, the parent is asked not to take over the gesture, so
                // dragging moves the marker instead of scrolling.
                if (showMarker) getParent().requestDisallowInterceptTouchEvent(true);
                // Moves of 16 px or less are ignored, limiting how often the card bitmap is
                // rebuilt.
                if (Math.hypot(dx - touchX, dy - touchY) > 16) {
                    touchX = dx;
                    touchY = dy;
                    if (showMarker) updateMarker();
                }
                break;
        }

        // Returning true keeps the following events of the gesture coming to this view.
        return true;
    }

    @Override
    public void run() {
        // Runs on the UI thread through postDelayed once the press has lasted 100 ms.
        showMarker = true;
        updateMarker();
    }

    // 根据手指位置重新计算选中点的数据
    private void updateMarker() {
        if (isTouchInside() && chartData != null && !chartData.isEmpty()) {
            // Rounds to the nearest column edge: left 80, columnWidth 100 and touchX 260 give 1.8
            // + 0.5, truncated to column 2.
            selectedIndex = (int) ((touchX - plotRect.left) / columnWidth + 0.5f); //四舍五入到最近的点
            if (selectedIndex < 0) {
                selectedIndex = 0;
            } else if (selectedIndex >= chartData.size()) {
                selectedIndex = chartData.size() - 1;
            }
            // A new MarkLayer is built and measured on each update; onDraw draws the resulting
            // bitmap.
            markerBitmap = new MarkLayer(context).toBitmap(chartData.get(selectedIndex)); //点出弹出的视图
        } else {
            // A touch outside plotRect hides the marker.
            showMarker = false;
        }

        invalidate();
    }

    // 查看手指是否在有效区域
    private boolean isTouchInside() {
        // Bounds are inclusive on all four sides.
        return touchX >= plotRect.left && touchX <= plotRect.right
                && touchY >= plotRect.top && touchY <= plotRect.bottom;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Hides any marker so it does not sit over bars that are still growing.
        animating = true;
        showMarker = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator was built with ofFloat, so the value is a Float from 0 to 1; postInvalidate
        // schedules the redraw.
        animationProgress = (Float) animation.getAnimatedValue();
        postInvalidate();
    }

    /**
     * Inner (non-static) class, so it reads hasVolume and dpToPx of the chart that creates it; its
     * children stack vertically as month, a 1 px divider, price and an optional volume line.
     */
    class MarkLayer extends LinearLayout {

        private TextView monthText;
        private TextView priceText;
        private TextView volumeText;

        public MarkLayer(Context context) {
            super(context);
            initLayout(context);
        }

        private void initLayout(Context context) {
            setOrientation(VERTICAL);
            int padding = dpToPx(10.f);
            setPadding(padding, padding, padding, padding);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dpToPx(4.0f));
            drawable.setStroke(dpToPx(1.0f), 0xFFFFD1B9);
            drawable.setColor(0xFFFFFFFF);
            setBackgroundDrawable(drawable);

            // Children are added in this order, which fixes their vertical order in the card.
            monthText = new TextView(context);
            styleText(monthText, 0xFF666666, 0);

            View lineDiv = new View(context);
            lineDiv.setBackgroundColor(0xFFdfdfdf);

            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            lp.topMargin = lp.bottomMargin = dpToPx(8.f);
            addView(lineDiv, lp);

            priceText = new TextView(context);
            styleText(priceText, 0xFFF76F46, 0);

            volumeText = new TextView(context);
            // Starts hidden; bindData shows it only when the chart has volume.
            volumeText.setVisibility(GONE);
            styleText(volumeText, 0xFFE1A13D, dpToPx(8.f));
        }

        /**
         * Adds the view with wrap-content size and the given top margin in pixels.
         */
        private void styleText(TextView textView, int color, int top) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);
            textView.setTextColor(color);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = top;
            addView(textView, lp);
        }

        public void bindData(PriceDetail.ChartData data) {
            monthText.setText(data.getMonth() + "月");
            // The price is inserted through %s, as data.getPrice() converts to text.
            priceText.setText(String.format("参考均价：%1$s元/平米", data.getPrice()));
            if (hasVolume) {
                volumeText.setVisibility(VISIBLE);
                volumeText.setText(String.format("成交量：%1$s套", data.getVolume()));
            }
        }

        public Bitmap toBitmap(PriceDetail.ChartData data) {
            bindData(data);

            // Unspecified specs let the card take its natural wrap-content size before it is laid
            // out at the origin.
            int specMode = MeasureSpec.UNSPECIFIED;
            int widthSpec = MeasureSpec.makeMeasureSpec(0, specMode);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, specMode);

            measure(widthSpec, heightSpec);
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

            // getDrawingCache renders the laid-out card into a bitmap, which onDraw then draws
            // directly.
            setDrawingCacheEnabled(true);
            buildDrawingCache();

            return getDrawingCache();
        }

    }

    private int dpToPx(float value) {
        // Rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28 px.
        return (int) (value * density + 0.5f);
    }

}
