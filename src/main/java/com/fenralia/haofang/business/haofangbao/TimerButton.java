/*
 * Button that, on a click while starting is allowed, disables itself and counts down, showing the
 * seconds left and reporting the start and each tick to an optional listener. When the count ends,
 * or finishTimer forces the end, it re-enables and shows the setNormalDisplay resource or
 * verification_code_get.
 */
package com.fenralia.haofang.business.haofangbao;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;

/**
 * 点击后开始倒计时的按钮
 */
@NBSInstrumented
public class TimerButton extends Button implements View.OnClickListener {

    /**
     * Seconds, not milliseconds: startTimer multiplies it by 1000, and only the value at the first
     * start counts.
     */
    private int totalTime = 60;
    private int interval = 1 * 1000;
    /**
     * -1 means no custom text, so onFinish falls back to verification_code_get.
     */
    private int normalTextRes = -1;

    private boolean canStart = true;
    private OnTimerListener timerListener;
    private CountDownTimer countDownTimer;
    // 调用 stopTimer() 后不再更新按钮
    private boolean stopped = false;

    public TimerButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    public interface OnTimerListener {
        public void onStart();

        public void onTick2(int s);
    }

    public void setOnTimerListener(OnTimerListener l) {
        this.timerListener = l;
    }

    public void setTime(int time) {
        this.totalTime = time;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIsCanStart(boolean canStart) {
        this.canStart = canStart;
    }

    /**
     * 完成计时
     */
    public void finishTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // onFinish is called by hand after cancel so the button is re-enabled and its text
            // restored at once; if no timer was ever started, nothing happens.
            countDownTimer.onFinish();
        }
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        // Nothing in this class clears this flag, so after this call ticks and finishes no longer
        // touch the button or the listener.
        stopped = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (canStart) {
            // Disabled before starting so it takes no more clicks while counting; onFinish
            // re-enables it.
            setEnabled(false);
            startTimer();
            if (timerListener != null) {
                timerListener.onStart();
            }
        } else {
            finishTimer();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Built once and reused, so setTime and setInterval calls made after the first start do
        // not change it.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(this.totalTime * 1000,
                    this.interval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!stopped) {
                        // Integer division truncates: a tick with 59,400 ms left shows and reports
                        // 59.
                        int s = (int) (millisUntilFinished / 1000);
                        setText(getResources().getString(R.string.timer_tempalte, Integer.valueOf(s)));
                        if (timerListener != null) {
                            timerListener.onTick2(s);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (!stopped) {
                    setEnabled(true);
                    if (normalTextRes != -1) {
                        setText(getResources().getString(normalTextRes));
                    } else {
                        setText(getResources().getString(R.string.verification_code_get));
                    }
                    }
                }
            };
        }


        countDownTimer.start();
    }

    public void setNormalDisplay(int res) {
        normalTextRes = res;
    }
}
