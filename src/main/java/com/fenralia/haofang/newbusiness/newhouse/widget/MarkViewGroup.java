/*
 * Shows a floor-plan picture as child 0 and places one inflated mark per dimension item on top of
 * it. Each mark is laid out so its bottom centre sits on the item's picture coordinate mapped
 * through the picture's current matrix. loadBuildingDetails loads the picture and then rebuilds
 * the children. The first layout fits the picture and stores the minimum and maximum scale on
 * MarkImageView. One finger drags and two fingers pinch-zoom: each move copies the picture's
 * matrix into imageMatrix, changes it, clamps it with constrainMatrix, hands it back and requests
 * layout so the marks follow. onLayout, selectMark and setCenterView rely on child i matching
 * mensionItems entry i − 1.
 */
package com.fenralia.haofang.newbusiness.newhouse.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsItem;
import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsMensionItem;
import com.fenralia.haofang.core.image.ImageLoader;

import java.util.ArrayList;

/**
 *
 * 划格局的ViewGroup，包含一个{@code MarkImageView}和多个{@code ViewGroup}标注
 */
public class MarkViewGroup extends ViewGroup {

    /**
     * Static and not final, so every MarkViewGroup shares the current mode. It holds either
     * dragMode (1) or zoomMode (2).
     */
    private static int        touchMode = 1;
    private static int        dragMode = 1;
    private static int        zoomMode = 2;
    // 判定拖动的最小界限
    private static int        touchSlop = 20;

    private MarkImageView     markView; // 格局图片
    private OnMarkClickListener onMarkClickListener;

    // matrix
    private Matrix            imageMatrix;// 矩阵，对图片处理（位移变换）
    private float             lastX;      // 上次移动时手指的坐标x值
    private float             lastY;      // 上次移动时手指的坐标y值
    private float             startX;     // 手指按下时的坐标x值
    private float             startY;     // 手指按下时的坐标y值
    private float             pointerDownX; // 多指按下时首个手指的坐标x值
    private float             pointerDownY; // 多指按下时首个手指的坐标y值
    private float             lastSpacing; // 上次按下时两个手势间距
    private boolean           skipNextMove = false; // 是否跳过下一次执行Move操作，当从双指变到单指时，不能直接拖动定位
    private int               viewWidth;  // view宽度，用于限定图片范围
    private int               viewHeight;
    private boolean           isDragging = false; // 判断触摸时出现移动抖动的标志
    private boolean           spacingReset = false; // 三指抬起一指后，计算出的间距有跳变，需要重置lastSpacing

    /**
     * Fed with every event that reaches onTouchEvent's own handling; its listener reacts only to
     * double taps.
     */
    private GestureDetector gestureDetector;

    // mensions
    private ArrayList<BuildingDetailsMensionItem> mensionItems;
    /**
     * Eight values, an x/y radius pair for each corner: top-left, top-right, bottom-right,
     * bottom-left. init rounds only the two left corners.
     */
    private float[]           cornerRadii;

    private boolean           enableTouch = true;

    public MarkViewGroup(Context context) {
        super(context);
        init();
    }

    public MarkViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarkViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        imageMatrix = new Matrix();
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        // 3 dp in pixels, for example 9 px at a density of 3.
        int radius = DensityUtil.dip2px(getContext(), 3.0f);
        cornerRadii = new float[] { radius, radius, 0, 0, 0, 0, radius, radius };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The available size without padding is kept for constrainMatrix and setCenterView. The
        // group's own measured size stays as super.onMeasure set it.
        int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        viewWidth = w;
        viewHeight = h;

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        final int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure( // EXACTLY模式时，子View改用AT_MOST测量，最大值为父布局大小
                    MeasureSpec.makeMeasureSpec(w, wMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : wMode), MeasureSpec
                            .makeMeasureSpec(h, hMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : hMode));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Child 0 is the picture and is placed at the origin at its measured size. Every later
            // child is a mark and needs mensionItems to hold an entry at i − 1.
            if (i == 0) {
                // if markView is null and the first child is a MarkImageView, use it as the markView
                if (markView == null && child instanceof MarkImageView) {
                    markView = (MarkImageView) child;
                }
                // The fit runs once per MarkImageView because the flag stays set. Each load
                // creates a new MarkImageView with the flag false, so a new picture is fitted
                // again.
                if (markView != null && !markView.isMatrixSet()) {
                    fitInitialScale();
                }
                child.layout(0, 0, childWidth, childHeight);
            } else {
                // 为了定位，标注点在bottom - center
                float[] mapPoint = markView.mapPoint(mensionItems.get(i - 1).getImgCoordinateX(), mensionItems.get(i - 1).getImgCoordinateY());
                // Bottom-centre anchoring: a mapped point of (500,300) and an 80×40 mark give left
                // 460, top 260, right 540, bottom 300.
                int pointX = (int) mapPoint[0];
                int pointY = (int) mapPoint[1];
                int leftX = pointX - childWidth / 2;
                int topY = pointY - childHeight;
                int rightX = pointX + childWidth / 2;
                int bottomY = pointY;
                child.layout(leftX, topY, rightX, bottomY);
            }
        }
    }

    /**
     * 调整图片到初始状态，长/宽与view对齐
     */
    private void fitInitialScale() {
        // Tries fitting the height first. If the picture at that scale is narrower than the view,
        // it uses the width scale instead, so the picture always covers the view. Example: a
        // 1080×600 view and a 2000×1000 picture give yScale 0.6 and a width of 1200 ≥ 1080, so the
        // scale is 0.6, the maximum is 1.5 and the picture is shifted by (1080 − 1200) / 2 = −60
        // in x.
        float yScale = markView.getMeasuredHeight() * 1.0f / markView.getInitHeight();
        float xScale = markView.getMeasuredWidth() * 1.0f / markView.getInitWidth();
        float scale = (markView.getInitWidth() * yScale) < markView.getMeasuredWidth() ? xScale : yScale;

        markView.setMinScale(scale);
        markView.setMaxScale(MarkImageView.maxScaleRatio * scale);
        Matrix tempMatrix = new Matrix();
        tempMatrix.postScale(scale, scale);
        float[] transSize = markView.measureMappedSize(tempMatrix);
        tempMatrix.postTranslate((markView.getMeasuredWidth() - transSize[0]) / 2.0f, (markView.getMeasuredHeight() - transSize[1]) / 2.0f);
        markView.setImageMatrix(tempMatrix);
        // Without this flag, every requestLayout from a drag or zoom would re-fit the picture and
        // undo the gesture.
        markView.setIsSetMatrix(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled or no picture yet, default ViewGroup handling applies and the
        // gesture detector gets nothing.
        if (!enableTouch || markView == null) {
            return super.onTouchEvent(event);
        }

        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: // 一个手指
                // startX and startY are the reference for the drag threshold; lastX and lastY are
                // the reference for per-move deltas.
                startX = lastX = event.getX();
                startY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 多根
                // A second finger switches to zoom and takes the current finger spacing as the
                // base for the next ratio.
                touchMode = zoomMode;
                lastSpacing = spacing(event);
                pointerDownX = event.getX();
                pointerDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == dragMode) {
                    handleDrag(event);
                } else {
                    handleZoom(event);
                }
                // Layout must run after each move so onLayout re-maps every mark with the new
                // matrix.
                requestLayout();
                break;
            case MotionEvent.ACTION_POINTER_UP: // 停了一个手指
                // During ACTION_POINTER_UP the count still includes the finger that is leaving. So
                // 2 means one finger remains and the mode goes back to dragging. 3 means two
                // remain, and the spacing is re-based on the next zoom move.
                int count = event.getPointerCount();
                if (count == 2) {
                    touchMode = dragMode;
                    skipNextMove = true; // 停了两个，剩一个时跳过这次修正
                    isDragging = false;
                } else if (count == 3) {
                    spacingReset = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:// 手指都没了
                // Only the scratch matrix is reset. The picture keeps its own matrix, and each
                // handler copies from it before making changes.
                imageMatrix.reset();
                touchMode = dragMode;
                skipNextMove = false;
                isDragging = false;
                startX = 0;
                startY = 0;
                spacingReset = false;
                break;
        }

        // Returning true consumes the whole gesture, so this group keeps getting the rest of the
        // events.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    // 拖动时，需要以整图移动，不能片面移动某一项边界
    private void handleDrag(MotionEvent event) {
        float tempX = event.getX();
        float tempY = event.getY();

        // The first move after going from two fingers to one only re-bases both reference points.
        // This stops a jump from the lifted finger's position. isDragging was cleared, so the
        // threshold must be passed again.
        if (skipNextMove) {
            lastX = startX = tempX;
            lastY = startY = tempY;
            skipNextMove = false;
            return;
        } else if (Math.abs(tempX - startX) >= touchSlop || Math.abs(tempY - startY) >= touchSlop) {
            isDragging = true;
        }

        if (!isDragging) {
            return;
        }

        // 本次移动的距离
        float tempRealX = tempX - lastX;
        float tempRealY = tempY - lastY;
        // 更新上次移动数据
        lastX = tempX;
        lastY = tempY;

        // 计算图片的初始位移矩阵
        imageMatrix.set(markView.getImageMatrix());
        // postTranslate applies after the current matrix, so the picture moves by screen pixels at
        // any zoom. A 30 px finger move shifts it 30 px.
        imageMatrix.postTranslate(tempRealX, tempRealY);

        // 检查位移矩阵
        constrainMatrix();

        // 设定图片的矩阵
        markView.setImageMatrix(imageMatrix);
    }

    private void handleZoom(MotionEvent event) {
        // Gestures with four or more fingers are ignored.
        if (event.getPointerCount() >= 4) {
            return;
        }
        if (spacingReset) { // 三指抬起一指后重置间距
            lastSpacing = spacing(event);
            spacingReset = false;
        }

        float[] values = new float[9]; // 9个Matrix的值
        // Despite its name, newScale holds the minimum scale from the fit, and newMaxScale holds
        // the maximum.
        float newScale = markView.getMinScale();
        float newMaxScale = markView.getMaxScale();
        // A fresh copy of the displayed matrix replaces the scratch matrix, so the zoom builds on
        // the current pan.
        imageMatrix = new Matrix(markView.getImageMatrix());

        float tempDistance = spacing(event);
        // Spacing going from 200 to 220 gives a ratio of 1.1, which enlarges by 10%. lastSpacing
        // is then re-based so the next move compares against this one.
        float ratio = tempDistance / lastSpacing; // 缩放的幅度

        lastSpacing = tempDistance;
        if (lastSpacing == 0) {
            return;
        }

        imageMatrix.getValues(values);
        // values[0] is the x scale. Clamping below sets it to exactly the minimum or maximum, so
        // these equality checks stop further shrinking at the minimum and further enlarging at the
        // maximum.
        if ((values[0] == newScale && ratio < 1) || (values[0] == newMaxScale && ratio > 1)) {
            return;
        } // 最小时不能再缩小，最大时不能再放大

        // Zooming about the mapped picture centre keeps that centre at the same screen point.
        float[] centerPoint = markView.getMappedCenter(imageMatrix);

        // 以图片映射中心为缩放中心
        imageMatrix.postScale(ratio, ratio, centerPoint[0], centerPoint[1]);
        imageMatrix.getValues(values);

        {
            // Rebuilds the matrix at exactly the limit scale: centre at the origin, scale, then
            // back to the pivot. With a minimum of 0.6 and a pivot of (540,300), the centre
            // (1000,500) goes to (0,0), then (0,0), then (540,300). The x scale therefore equals
            // the limit exactly.
            if (values[0] <= newScale) {
                imageMatrix.reset();
                imageMatrix.postTranslate(-markView.getInitWidth() / 2f, -markView.getInitHeight() / 2f);
                imageMatrix.postScale(newScale, newScale);
                imageMatrix.postTranslate(centerPoint[0], centerPoint[1]);
            } else if (values[0] >= newMaxScale) {
                imageMatrix.reset();
                imageMatrix.postTranslate(-markView.getInitWidth() / 2f, -markView.getInitHeight() / 2f);
                imageMatrix.postScale(newMaxScale, newMaxScale);
                imageMatrix.postTranslate(centerPoint[0], centerPoint[1]);
            }
        }
        // Clamping the scale can leave a gap at an edge, so the position is constrained after the
        // scale is fixed.
        constrainMatrix();

        markView.setImageMatrix(imageMatrix);
    }

    /**
     * 限定位移矩阵范围，使图片边界不进入视觉范围。
     * <p>
     * 范围以x=0, y=0， x=viewWidth, y=viewHeight 的四边形为限
     */
    private void constrainMatrix() {
        // The first two points are both the origin. Below, index 0 is the origin's x, 3 is the
        // origin's y, 4 is the top-right x and 7 is the bottom-left y.
        float[] mapPoints = new float[] { // 所有要映射的点集合
                0, 0, // mapPoint1
                0, 0, // mapPoint2
                markView.getInitWidth(), 0,   // mapPoint3
                0, markView.getInitHeight(), // mapPoint4
        };
        imageMatrix.mapPoints(mapPoints);
        // If the left edge has come in to x ≥ 0, the picture is pulled left by that amount: a left
        // edge at 30 gets −30. Every check uses the points as mapped before any shift in this
        // call.
        if (mapPoints[0] >= 0) {
            imageMatrix.postTranslate(0 - mapPoints[0], 0);
        }
        if (mapPoints[3] >= 0) {
            imageMatrix.postTranslate(0, 0 - mapPoints[3]);
        }
        // The right edge is treated the same way: at 1040 in a 1080 px view, the picture is pushed
        // 40 px right.
        if (mapPoints[4] <= viewWidth) {
            imageMatrix.postTranslate(viewWidth - mapPoints[4], 0);
        }
        if (mapPoints[7] <= viewHeight) {
            imageMatrix.postTranslate(0, viewHeight - mapPoints[7]);
        }
    }

    /**
     * 计算两点之间的距离
     */
    private float distance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        double distance = Math.sqrt(dx * dx + dy * dy);
        return (float) distance;
    }

    /**
     * 计算前两个触点之间的距离
     */
    private float spacing(@Nullable MotionEvent event) {
        // Returns 0 with fewer than two pointers. Only pointer indices 0 and 1 are used, so with
        // three fingers this is the spacing of the first two.
        if (event == null || event.getPointerCount() < 2) {
            return 0;
        }

        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        return distance(x1, y1, x2, y2);
    }

    /**
     * 更新房间标注的样式为选中
     */
    public void selectMark(int position) {
        // Finds the item currently marked as selected; if several are flagged, the last one wins.
        // Selecting that same item again does nothing. Otherwise the new mark is highlighted and
        // the old one gets back its sale-type style.
        int childCount = getChildCount();
        int selectedPosition = -1;
        for (int i = 0; i < childCount; i++) {
            if (i != 0 && mensionItems.get(i - 1).isSelect()) {
                selectedPosition = i - 1;
            }
        }
        if (position == selectedPosition) {
            return;
        }

        BuildingDetailsMensionItem item = mensionItems.get(position);
        ViewGroup child = (ViewGroup) getChildAt(position + 1);
        // Relies on the mark layout: child 0 is the title TextView, and child 2 is a
        // RelativeLayout whose first child is the TriangleView.
        highlightMark(item, (TextView) child.getChildAt(0), (TriangleView) ((RelativeLayout) child.getChildAt(2)).getChildAt(0));

        if (selectedPosition >= 0) {
            ViewGroup selectedChild = (ViewGroup) getChildAt(selectedPosition + 1);
            TextView selectedTitleView = (TextView) selectedChild.getChildAt(0);
            TriangleView selectedTriangle = (TriangleView) ((RelativeLayout) selectedChild.getChildAt(2)).getChildAt(0);
            BuildingDetailsMensionItem selectedItem = mensionItems.get(selectedPosition);
            selectedItem.setSelect(false);
            applyMarkStyle(selectedTitleView, selectedTriangle, selectedItem.getSaleType());
        }
    }

    /**
     * 抽出标注视图，使其可见
     * @param viewId 标注序号
     */
    public void setCenterView(int viewId) {
        // Turns the item index into a child index, because child 0 is the picture.
        viewId++;
        View child = getChildAt(viewId);
        if (child == null) {
            return;
        }

        // The picture only moves when the mark's current bounds are not fully inside the view;
        // otherwise just a layout runs.
        Rect thisRect = new Rect(0, 0, viewWidth, viewHeight);
        Rect childRect = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        if (!thisRect.contains(childRect)) {
            imageMatrix.set(markView.getImageMatrix()); // 获取当前Matrix

            float[] values = new float[9]; // 获取缩放级别，以这个级别来修正中心点
            imageMatrix.getValues(values); // 重新设置Matrix到中心缩放级别
            // Keeps the current x scale but rebuilds the translation so the mark lands at the view
            // centre. Example: scale 1, a 2000×1000 picture and a mark at (1500,500) map to
            // (500,0); a 1080×600 view then adds (40,300). constrainMatrix may move it off centre
            // near edges: here the right edge at 1040 is pushed 40 px.
            imageMatrix.reset();
            // 重置矩阵到中心点
            imageMatrix.postTranslate(-markView.getInitWidth() / 2f, -markView.getInitHeight() / 2f);
            // 重置矩阵到缩放级别
            imageMatrix.postScale(values[0], values[0]);
            // 获取当前标注点映射到对应视图中心位置
            float[] transPoint = markView.mapPoint(imageMatrix, mensionItems.get(viewId - 1).getImgCoordinateX(), mensionItems.get(viewId - 1)
                    .getImgCoordinateY());
            imageMatrix.postTranslate(viewWidth / 2f - transPoint[0], viewHeight / 2f - transPoint[1]);
            constrainMatrix();

            markView.setImageMatrix(imageMatrix);

        }
        // Marks need re-placing after any matrix change, and the layout is requested even when
        // nothing moved.
        requestLayout();
    }

    /**
     * 设置新图并加载相关标注
     */
    public void loadBuildingDetails(final BuildingDetailsItem buildingDetailsItem) {
        // A null item or list returns early, and the old picture and marks stay.
        if(buildingDetailsItem == null || buildingDetailsItem.getMensionList() == null) {
            return ;
        }

        if (mensionItems == null) {
            mensionItems = new ArrayList<>();
        }

        // Each load uses a new MarkImageView, so its matrix flag starts false and the first layout
        // fits it.
        final MarkImageView markImageView = new MarkImageView(getContext());
        markImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        markImageView.setScaleType(ImageView.ScaleType.MATRIX);

        // Children are swapped only once the loader reports a size, and that size becomes the
        // picture-space size for every mapping. onFailed is empty, so on failure the previous
        // picture and marks stay.
        ImageLoader.getInstance().displayWithTarget(markImageView, buildingDetailsItem.getPicUrl(), new ImageLoader.TargetCallback() {

            @Override
            public void onSizeReady(int width, int height) {
                // Cleared so that onLayout takes the newly added first child as the picture.
                markView = null;
                removeAllViews();

                // The item list is refilled before addMarks, so mark child i + 1 lines up with
                // item i.
                mensionItems.clear();
                mensionItems.addAll(buildingDetailsItem.getMensionList());

                markImageView.setInitWidth(width);
                markImageView.setInitHeight(height);

                addView(markImageView);
                addMarks(mensionItems);

                requestLayout();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 为图片添加标注
     */
    private void addMarks(ArrayList<BuildingDetailsMensionItem> items) {
        // The first item starts highlighted and selected; every other item is styled by its sale
        // type.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            BuildingDetailsMensionItem item = items.get(i);
            // Clears selection flags left over from earlier use of the same item objects.
            item.setSelect(false);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_new_house_building_details_mark, this, false);
            TextView markTitle = (TextView) view.findViewById(R.id.txv_title);
            TextView markStatus = (TextView) view.findViewById(R.id.txv_status);
            TriangleView markTriangle = (TriangleView) view.findViewById(R.id.triangleView);

            markTitle.setText(item.getTitle());
            markStatus.setText(item.getSaleStatus());

            // The tag is the item index as an Integer, so a listener can tell from the view which
            // item was tapped.
            view.setTag(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the click to the CrashTrail tracker before the listener runs.
                    CrashTrail.getInstance().onClickEventEnter(v, MarkViewGroup.class);
                    if (onMarkClickListener != null) {
                        onMarkClickListener.onMarkClick(v);
                    }
                }
            });

            if (i == 0) {
                highlightMark(item, markTitle, markTriangle);
                addView(view);
                continue;
            }

            applyMarkStyle(markTitle, markTriangle, item.getSaleType());

            addView(view);
        }
    }
    
    /**
     * Marks the item selected and gives the title a fixed two-colour left-to-right gradient with
     * the same corner shape as the other marks.
     */
    private void highlightMark(BuildingDetailsMensionItem item, TextView markTitle, TriangleView markTriangle) {
        item.setSelect(true);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setColors(new int[] { 0xFFFF8547, 0xFFFF6740 });
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        markTitle.setBackground(gradientDrawable);
        markTriangle.setFillColor(getResources().getColor(R.color.regional_shape_end));
    }

    private void applyMarkStyle(TextView markTitle, TriangleView markTriangle, int saleType) {
        // Sale types 1 and 2 get their own colour resources; any other value falls back to the
        // grey text colour.
        switch (saleType) {
            case 1:
                applyBackground(markTitle, R.color.old_house_tips_cancel);
                markTriangle.setFillColor(getResources().getColor(R.color.old_house_tips_cancel));
                break;
            case 2:
                applyBackground(markTitle, R.color.cardView_first_color);
                markTriangle.setFillColor(getResources().getColor(R.color.cardView_first_color));
                break;
            default:
                applyBackground(markTitle, R.color.hfstd_color_text_middle_grey);
                markTriangle.setFillColor(getResources().getColor(R.color.hfstd_color_text_middle_grey));
                break;
        }
    }

    private void applyBackground(TextView textView, int colorResource) {
        // The title and the triangle share one colour, so the bubble and its pointer match.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setColor(getResources().getColor(colorResource));
        textView.setBackground(gradientDrawable);
    }

    /**
     * 设置视图是否能够触摸
     */
    public void setEnableTouch(boolean can) {
        // While disabled the gesture detector gets no events, so double tap stops working as well.
        this.enableTouch = can;
    }

    public MarkImageView getMarkView() {
        return markView;
    }

    public void setOnMarkClickListener(OnMarkClickListener onMarkClickListener) {
        this.onMarkClickListener = onMarkClickListener;
    }

    public interface OnMarkClickListener {
        void onMarkClick(View mark);
    }

    /**
     * The field initializer runs before the constructor body, so init can already pass this
     * listener to the GestureDetector.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override public boolean onDoubleTap(MotionEvent e) {
            // 双击时按高度铺满并水平居中
            float yScale = markView.getMeasuredHeight() * 1.0f / markView.getInitHeight();
            // Fits the height and centres the picture horizontally with y offset 0, without
            // changing the stored min and max scale. A 1080×600 view and a 2000×1000 picture give
            // scale 0.6 and an x shift of −60. markView is non-null here because events only reach
            // the detector when it is set.
            Matrix tempMatrix = new Matrix();
            tempMatrix.postScale(yScale, yScale);
            tempMatrix.postTranslate((markView.getMeasuredWidth() - markView.measureMappedWidth(tempMatrix)) / 2.0f, 0);
            markView.setImageMatrix(tempMatrix);

            requestLayout();
            return super.onDoubleTap(e);
        }
    };
}
