/*
 * A button that counts down once started, showing the remaining seconds and enabling itself again
 * at the end. Clicks only notify OnTimerListener.onButtonClick. The countdown starts only through
 * tryStart, and only if setIsCanStart(true) was called since the last start. One CountDownTimer is
 * created on the first start and then reused, reporting each tick and the finish back to the
 * listener.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

/**
 * 定时器按钮
 */
@Instrumented
public class TimerButton extends Button implements View.OnClickListener {


    private OnTimerListener timerListener;// 回调
    private CountDownTimer countDownTimer;

    /**
     * In seconds; it is multiplied by 1000 when the timer is built, so 60 gives a 60000 ms
     * countdown.
     */
    private int totalTime = 60;// 定时器时间
    private int tickInterval = 1000;// 定时器tick时间
    private int finishTextResId = -1;// 结束时的文本，-1表示默认状态
    /**
     * startCountDown clears this flag, so setIsCanStart(true) is needed again before every
     * tryStart.
     */
    private boolean canStart = false;// 是否可以被启动，有的时候不应该被启动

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

    public void setOnTimerListener(OnTimerListener listener) {
        this.timerListener = listener;
    }

    /**
     * 设置定时器时长
     *
     * @param totalTime 定时器时长，单位s
     */
    public void setTime(int totalTime) {
        // This takes effect only before the first start, because the CountDownTimer is built once
        // with the values current at that moment and then reused.
        this.totalTime = totalTime;
    }

    /**
     * 定时器tick时间
     */
    public void setInterval(int interval) {
        // Milliseconds between onTick calls. Like setTime, it is read only when the timer is first
        // built.
        tickInterval = interval;
    }

    public void setIsCanStart(boolean canStart) {
        this.canStart = canStart;
    }

    /**
     * 立即完成
     */
    public void finishImmediately() {
        if (countDownTimer == null) {
            return;
        }
        // Cancelling first stops further ticks; onFinish is then called directly so the button
        // resets at once.
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, TimerButton.class);
        if (timerListener != null) {
            timerListener.onButtonClick();
        }
    }

    /**
     * 尝试开始
     */
    public void tryStart() {
        if (canStart) {
            startCountDown();
        }
    }

    /**
     * 开始计时
     */
    private void startCountDown() {
        // Disabling the button blocks clicks until onFinish enables it again.
        setEnabled(false);// 取消点击事件
        canStart = false;

        setTextColor(getResources().getColor(R.color.default_orange_color));

        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(totalTime * 1000, tickInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59999 ms left shows as 59.
                    int value = (int) (millisUntilFinished / 1000);// 秒

                    String templateText = getResources().getString(R.string.timer_tempalte, value);
                    TimerButton.this.setText(templateText);

                    if (timerListener != null) {
                        timerListener.onTick2(value);
                    }
                }

                @Override
                public void onFinish() {
                    TimerButton.this.setEnabled(true);
                    // 隐藏时间
                    if (finishTextResId != -1) {
                        TimerButton.this.setText(getResources().getString(TimerButton.this.finishTextResId));
                    } else {
                        TimerButton.this.setText(getResources().getString(R.string.verification_code_get));
                        if (timerListener != null) {
                            timerListener.onTimerFinish();
                        }
                    }
                }
            };
        }
        // start() runs the same timer again from its full duration each time.
        countDownTimer.start();
    }

    // 回调接口
    public interface OnTimerListener {
        public void onButtonClick();

        public void onTick2(int time);

        public void onTimerFinish();
    }
}
