package com.fenralia.haofang.statics;

import android.text.TextUtils;

import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statsdk.util.StatLog;

import org.aspectj.lang.JoinPoint;

import java.util.Arrays;

/**
 * 无埋点检测切面：
 * <ul>
 *     <li>Fragment 通过 FragmentTransaction 显示、隐藏之前，通知 BaseFragment 开始、结束页面统计；</li>
 *     <li>每次调用统计事件之前，在调试模式下输出事件id和参数，便于核对埋点。</li>
 * </ul>
 * 织入的代码以 aspectOf()/getInstance() 取单例，并在对应调用之前传入连接点。
 */
public class MarklessDetector {
    private static final String TAG = "MarklessDetector";

    private static final MarklessDetector instance = new MarklessDetector();

    private MarklessDetector() {
    }

    public static MarklessDetector aspectOf() {
        return instance;
    }

    public static MarklessDetector getInstance() {
        return instance;
    }

    /**
     * FragmentTransaction.show(fragment) 之前
     */
    public void beforeFragmentShow(JoinPoint joinPoint) {
        BaseFragment fragment = fragmentOf(joinPoint);
        if (fragment != null) {
            fragment.onFragmentShow();
        }
    }

    /**
     * FragmentTransaction.hide(fragment) 之前
     */
    public void beforeFragmentHide(JoinPoint joinPoint) {
        BaseFragment fragment = fragmentOf(joinPoint);
        if (fragment != null) {
            fragment.onFragmentHide();
        }
    }

    private static BaseFragment fragmentOf(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args != null && args.length > 0 && args[0] instanceof BaseFragment) {
            return (BaseFragment) args[0];
        }
        return null;
    }

    /**
     * HaofangStatisProxy 统计事件调用之前：参数为 (事件id, key/value...) 或 (context, 事件id, 操作)
     */
    public void beforeEventCall(JoinPoint joinPoint) {
        if (!StatLog.isDebug()) {
            return;
        }
        Object[] args = joinPoint.getArgs();
        String eventId = null;
        StringBuilder params = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (eventId == null && arg instanceof String && !TextUtils.isEmpty((String) arg)) {
                    eventId = (String) arg;
                } else if (arg instanceof Object[]) {
                    params.append(Arrays.toString((Object[]) arg));
                } else if (eventId != null) {
                    params.append(arg);
                }
            }
        }
        StatLog.debug(TAG, "event " + eventId + " " + params + " at "
                + joinPoint.getSourceLocation());
    }

    // The woven call sites reach the fragment advice under these names too.
    public void onFragmentShow(JoinPoint joinPoint) {
        beforeFragmentShow(joinPoint);
    }

    public void onFragmentHide(JoinPoint joinPoint) {
        beforeFragmentHide(joinPoint);
    }

    // The woven call sites reach the event advice under these names too.
    public void beforeHandleEvent(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void beforeOnEvent(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void beforeOnEventCall(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void beforeStatisEvent(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void beforeStatisEventCall(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void detect(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void detectEvent(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void onEventCall(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void onStatEvent(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void onStatisEvent(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void onStatisticsCall(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void trackEvent(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void trackEventCall(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void trackMethodCall(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }

    public void trackStatCall(JoinPoint joinPoint) {
        beforeEventCall(joinPoint);
    }
}
