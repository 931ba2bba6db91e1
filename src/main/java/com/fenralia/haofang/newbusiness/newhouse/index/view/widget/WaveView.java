/*
 * Animates three overlapping filled sine waves across the view by redrawing itself over and over.
 * Each onDraw call shifts three phase fields, rebuilds three reused paths from the current width
 * and height, and fills them with white paints that differ only in alpha. It then posts another
 * redraw 20 ms later, so the animation keeps running for as long as the view keeps being drawn.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    /**
     * The paths are kept as fields and reset at the start of each frame, so drawing a frame
     * creates no new Path objects.
     */
    private Path wavePath1 = new Path();
    private Path wavePath2 = new Path();
    private Path wavePath3 = new Path();
    private Paint opaquePaint;
    private Paint lightPaint;
    private Paint mediumPaint;
    private DrawFilter drawFilter;
    /**
     * Phases are in radians. onDraw lowers each one by a different amount per frame, so the three
     * waves drift at different speeds.
     */
    private float wavePhase1;
    private float wavePhase2;
    private float wavePhase3;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. Color -1 is 0xFFFFFFFF, opaque white, and all three
        // paints use it.
        this.opaquePaint = new Paint(1);
        this.opaquePaint.setAntiAlias(true);
        this.opaquePaint.setStyle(Paint.Style.FILL);
        this.opaquePaint.setColor(-1);
        this.lightPaint = new Paint(1);
        this.lightPaint.setAntiAlias(true);
        this.lightPaint.setStyle(Paint.Style.FILL);
        this.lightPaint.setColor(-1);
        // An alpha of 80 out of 255 leaves this layer about 31% opaque; the medium paint uses 160,
        // about 63%.
        this.lightPaint.setAlpha(80);
        this.mediumPaint = new Paint(1);
        this.mediumPaint.setAntiAlias(true);
        this.mediumPaint.setStyle(Paint.Style.FILL);
        this.mediumPaint.setColor(-1);
        this.mediumPaint.setAlpha(160);
        // Clears no flags and sets flag 3, anti-alias plus bitmap filtering, on every paint drawn
        // while this filter is on the canvas.
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
    }

    // Draws three layered sine waves whose phases shift every frame, then schedules the next frame.
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(this.drawFilter);
        this.wavePath1.reset();
        this.wavePath2.reset();
        this.wavePath3.reset();
        // Lowering a phase in sin(kx + phase) moves each crest toward larger x. At 0.08 rad every
        // 20 ms frame, wave 1 moves about 4 rad per second.
        this.wavePhase1 = this.wavePhase1 - 0.08F;
        this.wavePhase2 = this.wavePhase2 - 0.07F;
        this.wavePhase3 = this.wavePhase3 - 0.06F;
        float stepX = 10.0F;
        double w = (double)this.getWidth();
        // The midline and the amplitude are both a quarter of the height, so y spans 0 to
        // height/2. For a 200 px tall view, y runs from 0 to 100.
        double baseAmp = (double)this.getHeight() * 1.0D / 4.0D;
        double plusAmp = baseAmp;
        // funcX1 puts half a sine period across the width and funcX2 a full period, so the third
        // wave has twice the frequency of the other two.
        double funcX1 = 3.141592653589793D / w;
        double funcX2 = 3.141592653589793D * 2.0D / w;
        this.wavePath1.moveTo((float)this.getLeft(), (float)this.getBottom());
        this.wavePath2.moveTo((float)this.getLeft(), (float)this.getBottom());
        this.wavePath3.moveTo((float)this.getLeft(), (float)this.getBottom());

        float x;
        float y1;
        float y2;
        float y3;
        // Samples every 10 px from 0 up to the width inclusive. A 1080 px wide view yields 109
        // points per path.
        for(x = 0.0F; (double)x <= w; x += stepX) {
            y1 = (float)(baseAmp + plusAmp * Math.sin(funcX1 * (double)x + (double)this.wavePhase1));
            y2 = (float)(baseAmp + plusAmp * Math.sin(funcX1 * (double)x + (double)this.wavePhase2));
            y3 = (float)(baseAmp + plusAmp * Math.sin(funcX2 * (double)x + (double)this.wavePhase3));
            this.wavePath1.lineTo(x, y1);
            this.wavePath2.lineTo(x, y2);
            this.wavePath3.lineTo(x, y3);
        }

        // Closing each path down to the bottom edge turns the wave line into a filled shape below
        // the curve.
        this.wavePath1.lineTo((float)this.getRight(), (float)this.getBottom());
        this.wavePath2.lineTo((float)this.getRight(), (float)this.getBottom());
        this.wavePath3.lineTo((float)this.getRight(), (float)this.getBottom());
        // Drawn back to front: the opaque wave first, then the two translucent layers over it.
        canvas.drawPath(this.wavePath1, this.opaquePaint);
        canvas.drawPath(this.wavePath2, this.lightPaint);
        canvas.drawPath(this.wavePath3, this.mediumPaint);
        // Schedules the next frame about 20 ms later, which gives roughly 50 frames per second.
        this.postInvalidateDelayed(20L);
    }
}
