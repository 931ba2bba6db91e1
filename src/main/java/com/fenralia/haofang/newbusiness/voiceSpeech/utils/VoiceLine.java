/*
 * Draws four overlapping sine waves in one colour. Each wave has its own stroke width, alpha,
 * amplitude and phase. Wave heights, the period and the colour come from styled attributes.
 * onSizeChanged turns the heights into amplitudes once the view has a size. onDraw rebuilds all
 * four paths across the full width and draws them. It then posts a runnable that clears the paths,
 * advances each phase and invalidates the view, so the waves appear to scroll at different speeds.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.fenralia.haofang.R;

public class VoiceLine extends View {
    private Paint wavePaint1;
    private Paint wavePaint2;
    private Paint wavePaint3;
    private Paint wavePaint4;

    private Path wavePath1;
    private Path wavePath2;
    private Path wavePath3;
    private Path wavePath4;

    private int waveColor;
    private float wavePeriod;
    /**
     * Starting phases, in radians, added to each wave's angle. The runnable raises them by π/4,
     * π/2, π and π/6 per tick, so each wave moves at its own pace.
     */
    private float phase1 = (float) (Math.PI / 4); //波峰、谷点位置
    private float phase2 = (float) (Math.PI / 4 * 3);
    private float phase3 = (float) Math.PI;
    private float phase4 = (float) (Math.PI / 2);


    /**
     * These stay 0 until onSizeChanged sets them. Until then every wave is drawn as a flat line at
     * y = 10.
     */
    private float amplitude1; //振幅
    private float amplitude2;
    private float amplitude3;
    private float amplitude4;

    private float baseHeight1;
    private float baseHeight2;
    private float baseHeight3;
    private float baseHeight4;

    private int viewWidth;
    private int viewHeight;
    /**
     * Used as the x loop counter in onDraw and reset by the runnable. It is a field, so its value
     * is shared between the two.
     */
    private int pointIndex = 0; //线条移动到的点


    public VoiceLine(Context context) {
        this(context,null);
    }

    public VoiceLine(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public VoiceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index: 0 to 3 are the base heights, 5 is the period and 6 is the
        // colour. Index 4 is not read. The getDimension defaults are used as raw pixel values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceLine);

        baseHeight1 = typedArray.getDimension(0,100);
        baseHeight2 = typedArray.getDimension(1,140);
        baseHeight3 = typedArray.getDimension(2,180);
        baseHeight4 = typedArray.getDimension(3,160);

        // Horizontal length in pixels of one full sine cycle. With the default of 270, moving from
        // x = 0 to x = 270 advances the angle by 2π.
        wavePeriod = typedArray.getFloat(5,270);
        waveColor = typedArray.getColor(6, getResources().getColor(R.color.esf_voice_color));


        wavePaint1 = new Paint();
        wavePaint1.setColor(waveColor);
        wavePaint1.setStrokeWidth(1);
        wavePaint1.setStyle(Paint.Style.STROKE);
        wavePaint1.setAntiAlias(true);

        wavePaint2 = new Paint();
        wavePaint2.setColor(waveColor);
        wavePaint2.setStrokeWidth(4);
        wavePaint2.setStyle(Paint.Style.STROKE);
        wavePaint2.setAntiAlias(true);
        // setColor also sets the alpha from the colour, so setAlpha must come after it or the
        // transparency would be lost.
        wavePaint2.setAlpha(80);

        wavePaint3 = new Paint();
        wavePaint3.setColor(waveColor);
        wavePaint3.setStrokeWidth(6);
        wavePaint3.setStyle(Paint.Style.STROKE);
        wavePaint3.setAntiAlias(true);
        wavePaint3.setAlpha(60);

        wavePaint4 = new Paint();
        wavePaint4.setColor(waveColor);
        wavePaint4.setStrokeWidth(5);
        wavePaint4.setStyle(Paint.Style.STROKE);
        wavePaint4.setAntiAlias(true);
        wavePaint4.setAlpha(95);


        wavePath1 = new Path();
        wavePath2 = new Path();
        wavePath3 = new Path();
        wavePath4 = new Path();

        // Recycled only after every attribute has been read, because values cannot be read from a
        // recycled TypedArray.
        typedArray.recycle();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Amplitudes are set only on the first size change that has a height. Example: with a
        // height of 150, base height 100 gives 100 - 20 = 80, and base height 180 is capped to 150
        // - 20 = 130.
        if (viewHeight == 0){
            viewHeight = getMeasuredHeight();
            //需要保证振幅最大时候不超过控件范围
            amplitude1 = Math.min(viewHeight,baseHeight1) - 20;
            amplitude2 = Math.min(viewHeight,baseHeight2) - 20;
            amplitude3 = Math.min(viewHeight,baseHeight3) - 20;
            amplitude4 = Math.min(viewHeight,baseHeight4) - 20;
        }
       if (viewWidth == 0){
           viewWidth = getMeasuredWidth();
       }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Steps 5 px at a time across the width and adds one point per wave at each step. Each y
        // is a/2 + a/2·sin(angle) + 10, which ranges from 10 to a + 10. Because a is at most the
        // height minus 20, the peak stays 10 px inside the view.
        for( pointIndex = 0; pointIndex < viewWidth; pointIndex+=5) {
            //画波形一，路径信息x是偏移，y上下浮动
            float startY1 = (float) (amplitude2/2 + amplitude2/2 * Math.sin((pointIndex) * (2 * Math.PI / wavePeriod) + phase1)) + 10;
            // At x = 0 moveTo starts the subpath. Every later point is joined to the previous one
            // with lineTo.
            if ( pointIndex == 0) {
                wavePath1.moveTo(0, startY1);
            } else {
                wavePath1.lineTo( pointIndex, startY1);
            }

            //画波形二
            float startY2 = (float) (amplitude1/2 + amplitude1/2 * Math.sin((  pointIndex) * (2 * Math.PI / wavePeriod) + phase2)) + 10;

            if ( pointIndex == 0) {
                wavePath2.moveTo(0, startY2);
            } else {
                wavePath2.lineTo( pointIndex, startY2);
            }
            //画波形三
            float startY3 = (float) (amplitude3/2 + amplitude3/2 * Math.sin((  pointIndex) * (2 * Math.PI / wavePeriod) + phase3)) + 10;

            if ( pointIndex == 0) {
                wavePath3.moveTo(0,   startY3);
            } else {
                wavePath3.lineTo( pointIndex,   startY3);
            }
            //画波形四
            float startY4 = (float) (amplitude4/2 + amplitude4/2 * Math.sin(( pointIndex) * (2 * Math.PI / wavePeriod) + phase4)) + 10;

            if ( pointIndex == 0) {
                wavePath4.moveTo(0, startY4);
            } else {
                wavePath4.lineTo( pointIndex, startY4);
            }

        }

        //将波形往前推进100ms
        postDelayed(new Runnable() {

            @Override
            public void run() {
                pointIndex = 0;
                wavePath1.reset();
                phase1 += (Math.PI / 4);

                wavePath2.reset();
                phase2 += (Math.PI / 2);

                wavePath3.reset();
                phase3 += (Math.PI);

                wavePath4.reset();
                phase4 += (Math.PI / 6);

                //界面刷新
                postInvalidate();
            }
        }, 100);

        //画路径
        canvas.drawPath(wavePath1, wavePaint1);
        canvas.drawPath(wavePath2, wavePaint2);
        canvas.drawPath(wavePath3, wavePaint3);
        canvas.drawPath(wavePath4, wavePaint4);

    }
}
