/*
 * Draws three wave lines whose height follows current volume relative to max volume. Callers set
 * maxVolume, then push currentVolume values, and each push invalidates the view. onDraw rebuilds
 * the single shared Path three times and draws it after each build with a different stroke width.
 * The wave offset fields carry each wave's horizontal shift from one frame to the next.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

public class VolumeRecordView extends View {
    private Path wavePath;
    private Paint wavePaint;
    private double maxVolume;
    private double currentVolume;
    /**
     * A colour int of 0 is fully transparent, so nothing visible is drawn until setColor supplies
     * a colour.
     */
    @ColorInt
    private int waveColor = 0;
    private int wave1Offset;
    private int wave2Offset;
    private int wave3Offset;

    public VolumeRecordView(Context context) {
        this(context, null);
    }

    public VolumeRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        // 此处可获取xml中设置的属性
        // if you want to get custom attrs
    }

    /**
     * Before the first draw the paint does not exist yet, so only waveColor is stored. initPaint
     * uses it later.
     */
    public void setColor(@ColorInt int color) {
        waveColor = color;
        if (wavePaint != null) {
            wavePaint.setColor(color);
        }
        invalidate();
    }

    /**
     * Does not invalidate. The new maximum takes effect on the next draw.
     */
    public void setMaxVolume(double max) {
        maxVolume = max;
    }

    public void setCurrentVolume(double volume) {
        currentVolume = volume;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paint and path are created lazily on the first draw.
        if (wavePaint == null) {
            initPaint();
        }

        int width = getWidth();
        int height = getHeight();

        // Uses integer division. Example: a width of 400 gives strokes of 5, 4 and 1 px for the
        // three waves.
        wavePaint.setStrokeWidth(width / 80);
        wave1Offset = drawWave(wavePath, currentVolume, 5, 0, wave1Offset, width, height);
        canvas.drawPath(wavePath, wavePaint);
        wavePaint.setStrokeWidth(width / 100);
        // The volume is squared in getVolumeRatio, so a negative value here still gives a positive
        // ratio.
        wave2Offset = drawWave(wavePath, currentVolume - maxVolume / 9, 8, 0, wave2Offset, width, height);
        canvas.drawPath(wavePath, wavePaint);
        wavePaint.setStrokeWidth(width / 300);
        wave3Offset = drawWave(wavePath, currentVolume * 2 / 3, 10, 0, wave3Offset, width, height);
        canvas.drawPath(wavePath, wavePaint);
    }

    private void initPaint() {
        wavePaint = new Paint();
        wavePaint.setColor(waveColor);
        wavePaint.setAntiAlias(true);
        wavePaint.setStrokeWidth(5);
        wavePaint.setStyle(Paint.Style.STROKE);

        wavePath = new Path();
    }

    /**
     * Squares the ratio of current to max volume. Example: 50 of 100 gives 0.25, which flattens
     * quiet input.
     */
    private double getVolumeRatio(final double curVol) {
        return curVol*curVol / (maxVolume*maxVolume);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private int drawWave(Path path, double volume, int count, int leftStart, int offset, int width, int height) {

        int offSetRight = 0;
        if (offset >= 0) {
            offSetRight = -(width / count);
        } else {
            offSetRight = offset;
        }

        double volumePercent = getVolumeRatio(volume);
        // The 0.1 floor keeps a small wave visible during silence.
        if (volumePercent < 0.1) {
            volumePercent = 0.1;
        }
        // Example: height 200 and ratio 0.1 give controlY = 100 - 15 = 85 and controlY2 = 115. A
        // ratio of 1 gives -50, which puts the control point above the view.
        int controlY = (int) (height / 2 - (height * 1.5 * volumePercent / 2));
        int controlY2 = height - controlY;
        int waveWidth = width / count;

        path.reset();
        path.moveTo(offSetRight, height / 2);
        // Draws count + 1 periods, so a start up to one waveWidth left of 0 still reaches the
        // right edge.
        for (int index = 0; index < count + 1; index++) {
            path.quadTo(offSetRight + (index * waveWidth) + (waveWidth / 4), controlY, offSetRight + (index * waveWidth) + (waveWidth / 2), (height / 2));
            path.quadTo(offSetRight + (index * waveWidth) + (waveWidth * 3 / 4), controlY2, offSetRight + (index * waveWidth) + waveWidth, (height / 2));
        }

        if (count > 6) {
            return offSetRight + waveWidth / 10;
        } else {
            return offSetRight + waveWidth / 30;
        }
    }
}
