/*
 * Draws a circular lock control in one of eleven ViewEnum states: each public state method sets
 * viewState, starts or ends the two angle animators and invalidates, and onDraw picks the routine
 * for that state. The bitmaps, two GIF movies, stroke width and offset come from styled attributes
 * read in the constructor, before initView builds the paint and animators. An ObjectAnimator
 * drives currentAngle through angleProperty, and each change redraws the arc sweep or the rotating
 * loading bitmap. GIF states keep invalidating from onDraw, so the movie plays until another state
 * is set.
 */
package com.fenralia.haofang.newstyle.doorlock.pafanglock;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.io.IOException;
import java.io.InputStream;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;

@NBSInstrumented
public class LockGifView extends View implements LockManagerImpl.LockViewInterface {

    /**
     * Arc colors: COLOR_OPEN is set when the open cycle starts and COLOR_CLOSE when the close
     * cycle starts.
     */
    public static final int COLOR_OPEN = Color.parseColor("#dae9ff");
    public static final int COLOR_CLOSE = Color.parseColor("#ffe4d0");

    /**
     * Decoded in readAttributes from attribute indexes 0 to 7 in this order; the two movies use
     * indexes 8 and 9. drawCenteredBitmap and drawBitmapOffset skip a null bitmap.
     */
    protected Bitmap restInvalidBitmap = null;
    protected Bitmap restLockBitmap = null;
    protected Bitmap restUnlockBitmap = null;
    protected Bitmap openSuccessBitmap = null;
    protected Bitmap dialBitmap = null;
    protected Bitmap closeCycleBitmap = null;
    protected Bitmap loadingBitmap = null;
    protected Bitmap closeSuccessBitmap = null;
    protected Movie openGifMovie = null;
    protected Movie closeGifMovie = null;

    /**
     * Selects the routine in onDraw; it stays invalid until a state method is called.
     */
    protected ViewEnum viewState = ViewEnum.REST_INVALID;
    protected int viewWidth, viewHeight, viewSize;
    protected Paint bitmapPaint = new Paint();
    protected Paint arcPaint = new Paint();
    /**
     * readAttributes replaces this with the attribute value (default 15 px) before initView
     * applies it to arcPaint.
     */
    protected int strokeWidth = 5;
    protected RectF arcRect;
    protected Matrix matrix = new Matrix();
    protected long openDuration = 0;
    protected long closeDuration = 0;
    /**
     * A value of 0 makes the next GIF frame set the start time, so resetting it to 0 restarts the
     * movie.
     */
    protected long gifStartTime = 0;
    /**
     * Playback position in ms within the current movie; updateMovieTime computes it and drawMovie
     * applies it.
     */
    protected int gifTime = 0;
    protected ObjectAnimator cycleAnimator, loadingAnimator;
    /**
     * Number of pixels by which the dial and close-cycle bitmaps are raised above center.
     */
    protected int bitmapOffset = 0;
    private float currentAngle;
    /**
     * Lets both animators write currentAngle through setCurrentAngle, which also invalidates, so
     * every animation frame triggers a redraw.
     */
    private Property<LockGifView, Float> angleProperty = new Property(Float.class, "angle") {

        @Override
        public Object get(Object obj){
            return readAngle((LockGifView) obj);
        }

        @Override
        public void set(Object obj, Object value){
            writeAngle((LockGifView) obj, (Float) value);
        }

        public Float readAngle(LockGifView object) {
            return object.getCurrentAngle();
        }

        public void writeAngle(LockGifView object, Float value) {
            object.setCurrentAngle(value);
        }
    };

    public float getCurrentAngle() {
        return currentAngle;
    }

    public void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
        invalidate();
    }

    public LockGifView(Context context) {
        this(context, null);
    }

    public LockGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    /**
     * Attributes must be read before initView, since initView applies the strokeWidth they set.
     */
    public LockGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
        initView();
    }

    /**
     * The cycle animator gets its duration each time a cycle starts; the loading animator turns
     * once per 1000 ms and repeats Integer.MAX_VALUE times, so it runs until ended.
     */
    public void initView() {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(Color.BLACK);
        arcPaint.setAlpha(100);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcRect = new RectF();
        cycleAnimator = ObjectAnimator.ofFloat(this, angleProperty, 0, 360);
        cycleAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator = ObjectAnimator.ofFloat(this, angleProperty, 0, 360);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(1000);
        loadingAnimator.setRepeatCount(Integer.MAX_VALUE);

    }

    // 设置为初始锁定状态
    public void setRestLockView() {
        stopAnimators();
        viewState = ViewEnum.REST_LOCK;
        invalidate();
    }

    /**
     * end() jumps an animator to its final value, so currentAngle becomes 360 and one last redraw
     * follows.
     */
    private void stopAnimators() {
        if (cycleAnimator.isStarted() || cycleAnimator.isRunning()) {
            cycleAnimator.end();
        }
        if (loadingAnimator.isStarted() || loadingAnimator.isRunning()) {
            loadingAnimator.end();
        }
    }

    // 开始锁定图形动画
    public void startOpenCycle() {
        viewState = ViewEnum.OPEN_CYCLE_START;
        loadingAnimator.end();
        cycleAnimator.setDuration(openDuration);
        cycleAnimator.start();
        arcPaint.setColor(COLOR_OPEN);
        invalidate();
    }

    /**
     * Switches from the arc sweep to the spinning loading bitmap until finishOpenRequest or a
     * resting state ends it.
     */
    public void startOpenLoading() {
        viewState = ViewEnum.OPEN_LOADING_START;
        cycleAnimator.end();
        loadingAnimator.start();
        invalidate();
    }

    public void finishOpenRequest() {
        viewState = ViewEnum.OPEN_REQUEST_SUCCESS;
        stopAnimators();
        invalidate();
    }

    /**
     * Resetting gifStartTime makes the open movie play from its first frame.
     */
    public void showOpenSuccessGif() {
        viewState = ViewEnum.OPEN_SUCCESS_GIF;
        gifStartTime = 0;
        invalidate();
    }

    public void setRestUnLockView() {
        stopAnimators();
        viewState = ViewEnum.REST_UNLOCK;
        invalidate();
    }

    public void startCloseCycle() {
        viewState = ViewEnum.CLOSE_CYCLE_START;
        loadingAnimator.end();
        cycleAnimator.setDuration(closeDuration);
        cycleAnimator.start();
        arcPaint.setColor(COLOR_CLOSE);
        invalidate();
    }

    // 设置无效闭锁动画
    public void showCloseGif() {
        stopAnimators();
        viewState = ViewEnum.CLOSE_GIF;
        gifStartTime = 0;
        invalidate();
    }

    // 开始圆-叉图形动画
    public void startCloseLoading() {
        viewState = ViewEnum.CLOSE_LOADING_START;
        cycleAnimator.end();
        loadingAnimator.start();
        invalidate();
    }

    // 完成圆-叉图形动画
    public void finishCloseRequest() {
        viewState = ViewEnum.CLOSE_REQUEST_SUCCESS;
        stopAnimators();
        invalidate();
    }

    // 锁无效
    public void setInvalidView() {
        viewState = ViewEnum.REST_INVALID;
        invalidate();
    }

    /**
     * Shows the same locked resting view.
     */
    public void setCheckPwdView() {
        setRestLockView();
    }

    /**
     * Durations in ms for the open and close arc sweeps; they take effect at the next
     * startOpenCycle or startCloseCycle.
     */
    public void setDurations(long open, long close) {
        openDuration = open;
        closeDuration = close;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (viewState) {
            case REST_INVALID:
                drawInvalid(canvas);
                break;
            case REST_LOCK:
                drawLocked(canvas);
                break;
            case REST_UNLOCK:
                drawUnlocked(canvas);
                break;
            case OPEN_CYCLE_START:
                drawOpenCycle(canvas);
                break;
            case OPEN_LOADING_START:
                drawOpenLoading(canvas);
                break;
            case OPEN_REQUEST_SUCCESS:
                drawSuccess(canvas);
                break;
            case CLOSE_CYCLE_START:
                drawCloseCycle(canvas);
                break;
            case CLOSE_LOADING_START:
                drawCloseLoading(canvas);
                break;
            case CLOSE_REQUEST_SUCCESS:
                drawSuccess(canvas);
                break;
            case OPEN_SUCCESS_GIF:
                drawOpenGif(canvas);
                break;
            case CLOSE_GIF:
                drawCloseGif(canvas);
                break;
        }
    }

    // 绘制无效闭锁gif
    protected void drawCloseGif(Canvas canvas) {
        updateMovieTime(closeGifMovie);
        drawCenteredBitmap(restUnlockBitmap, canvas);
        drawMovie(canvas,closeGifMovie);
        invalidate();
    }

    // 绘制开锁成功gif
    protected void drawOpenGif(Canvas canvas) {
        updateMovieTime(openGifMovie);
        drawCenteredBitmap(restUnlockBitmap, canvas);
        drawMovie(canvas,openGifMovie);
        invalidate();
    }

    // 绘制圆-叉旋转图形
    protected void drawCloseLoading(Canvas canvas) {
        drawCenteredBitmap(restUnlockBitmap, canvas);
        // Places the loading bitmap's top-left corner at a quarter of the canvas size, then
        // rotates it about its own center; on a 400 by 400 canvas, a 200 by 200 bitmap sits at
        // (100, 100) and is centered.
        matrix.setTranslate(canvas.getWidth() / 4, canvas.getHeight() / 4);
        matrix.preRotate(currentAngle, loadingBitmap.getWidth() / 2.0f, loadingBitmap.getHeight() / 2.0f);
        canvas.drawBitmap(loadingBitmap, matrix, null);
    }

    // 绘制未锁状态的圆-叉图形
    protected void drawCloseCycle(Canvas canvas) {
        drawUnlocked(canvas);
        // Sweeps clockwise from 12 o'clock by currentAngle degrees; at 180 it draws the right half
        // of the ring.
        canvas.drawArc(arcRect, -90, currentAngle, false, arcPaint);
    }

    /**
     * Draws the close-success bitmap over the open-success bitmap, both centered.
     */
    protected void drawSuccess(Canvas canvas) {
        drawCenteredBitmap(openSuccessBitmap, canvas);
        drawCenteredBitmap(closeSuccessBitmap, canvas);
    }

    protected void drawOpenLoading(Canvas canvas) {
        drawCenteredBitmap(restLockBitmap, canvas);
        matrix.setTranslate(canvas.getWidth() / 4, canvas.getHeight() / 4);
        matrix.preRotate(currentAngle, loadingBitmap.getWidth() / 2.0f, loadingBitmap.getHeight() / 2.0f);
        canvas.drawBitmap(loadingBitmap, matrix, null);
    }

    protected void drawOpenCycle(Canvas canvas) {
        drawLocked(canvas);
        canvas.drawArc(arcRect, -90, currentAngle, false, arcPaint);
    }

    protected void drawUnlocked(Canvas canvas) {
        // With no unlocked bitmap nothing is drawn, not even the offset bitmap.
        if (restUnlockBitmap != null) {
            drawCenteredBitmap(restUnlockBitmap, canvas);
            drawBitmapOffset(closeCycleBitmap, canvas, bitmapOffset);
        }
    }

    protected void drawLocked(Canvas canvas) {
        if (restLockBitmap != null) {
            drawCenteredBitmap(restLockBitmap, canvas);
            drawBitmapOffset(dialBitmap, canvas, bitmapOffset);
        }
    }

    protected void drawInvalid(Canvas canvas) {
        drawCenteredBitmap(restInvalidBitmap, canvas);
        drawBitmapOffset(dialBitmap, canvas, bitmapOffset);
    }

    /**
     * Centers with integer math: a 200 px wide bitmap in a 300 px wide view starts at x 50, and
     * odd differences round down.
     */
    protected void drawCenteredBitmap(Bitmap bitmap, Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2,
                    (getHeight() - bitmap.getHeight()) / 2, bitmapPaint);
        }
    }

    /**
     * Centers the same way, then moves the bitmap up by offset pixels.
     */
    protected void drawBitmapOffset(Bitmap bitmap, Canvas canvas, int offset) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2,
                    (getHeight() - bitmap.getHeight()) / 2 - offset, bitmapPaint);
        }
    }

    @SuppressLint("NewApi")
    protected void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Forces software rendering for this view, which Movie drawing relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LockGifView, defStyle,
                R.style.Widget_LockGifView);
        // A missing attribute gives resource id -1.
        int id = typedArray.getResourceId(0, -1);
        restInvalidBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), id);
        id = typedArray.getResourceId(1, -1);
        restLockBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), id);
        id = typedArray.getResourceId(2, -1);
        restUnlockBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), id);
        id = typedArray.getResourceId(3, -1);
        openSuccessBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), id);
        id = typedArray.getResourceId(4, -1);
        dialBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), id);
        id = typedArray.getResourceId(5, -1);
        closeCycleBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), id);
        id = typedArray.getResourceId(6, -1);
        loadingBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), id);
        id = typedArray.getResourceId(7, -1);
        closeSuccessBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), id);

        // decodeMovie opens the raw resource directly, so both movie attributes must name a
        // resource or openRawResource throws.
        id = typedArray.getResourceId(8, -1);
        openGifMovie = decodeMovie(id);
        id = typedArray.getResourceId(9, -1);
        closeGifMovie = decodeMovie(id);
        // Defaults to 15 px when the attribute is absent.
        strokeWidth = typedArray.getDimensionPixelSize(10, 15);

        bitmapOffset = typedArray.getDimensionPixelSize(11, 0);
        // Returns the TypedArray once all values are read; it must not be used after this.
        typedArray.recycle();
    }

    /**
     * Closes the stream even when decoding fails; an error from close is ignored.
     */
    private Movie decodeMovie(int id) {
        InputStream in = getResources().openRawResource(id);
        try {
            return Movie.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Order follows the open-then-close flow; onDraw switches on these values.
     */
    static enum ViewEnum {
        REST_INVALID,
        REST_LOCK,
        OPEN_CYCLE_START,
        OPEN_LOADING_START,
        OPEN_REQUEST_SUCCESS,
        OPEN_SUCCESS_GIF,
        REST_UNLOCK,
        CLOSE_CYCLE_START,
        CLOSE_GIF,
        CLOSE_LOADING_START,
        CLOSE_REQUEST_SUCCESS
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Recomputes the arc bounds on each layout as a square of the smaller side at the top-left,
     * inset by half the stroke so the ring stays inside. For a 300 by 200 view with stroke 15,
     * viewSize is 200 and the rect is (7, 7, 193, 193).
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        viewSize = Math.min(viewWidth, viewHeight);
        arcRect.set(strokeWidth / 2, strokeWidth / 2, viewSize - strokeWidth / 2, viewSize - strokeWidth / 2);
    }

    /**
     * Loops the movie by taking elapsed time modulo its length, and a movie reporting 0 ms is
     * treated as 2000 ms. A start at 1000 with now at 3500 and a length of 1000 gives a gifTime of
     * 500.
     */
    protected void updateMovieTime(Movie movie) {
        long now = SystemClock.uptimeMillis();
        if(gifStartTime==0){
            gifStartTime=now;
        }
        int duration=movie.duration();
        if(duration==0){
            duration=2000;
        }

        gifTime = (int) ((now - gifStartTime) % duration);
    }

    /**
     * Saves the matrix before drawing the centered movie frame and restores it afterwards.
     */
    protected void drawMovie(Canvas canvas,Movie movie){
        movie.setTime(gifTime);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        movie.draw(canvas, (getWidth() - movie.width()) / 2, (getHeight() -  movie.height()) / 2);
        canvas.restore();
    }

}
