/*
 * Base for the cashier fragments. Each time one becomes visible, either through onResume or by
 * being unhidden, it pushes getLayoutId() to the host's title and sets the pay view's enabled flag
 * from shouldRefreshOnShow(). It also reports create, start and pause to the NBS tracing classes.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.norronia.android.library.util.DevUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public abstract class CashierBaseFragment extends Fragment {

    /**
     * Set in onAttach. The cast requires the host to be a CashierPayActivity, otherwise a
     * ClassCastException is thrown.
     */
    CashierPayActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (CashierPayActivity)  activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DevUtil.i("CashierDeskLog", "onHiddenChanged:" + hidden);
        if (!hidden) {
            activity.showTitleRes(getLayoutId());
            activity.setPayViewEnabled(shouldRefreshOnShow());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 此处 onHiddenChanged 未执行，所以需要重复一遍
        DevUtil.i("CashierDeskLog", "CashierBaseFragment onResume");
        activity.showTitleRes(getLayoutId());
        activity.setPayViewEnabled(shouldRefreshOnShow());
    }

    /**
     * Subclasses return false to have the pay view disabled while they are shown.
     */
    public boolean shouldRefreshOnShow() {
        return true;
    }

    public abstract int getLayoutId();

    /**
     * 应用性能监控——启动跟踪Fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    /**
     * 应用性能监控——结束跟踪Fragment
     */
    @Override
    public void onPause() {
        // The stop is reported before super.onPause and passes whether the fragment is still
        // visible.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    /**
     * 应用性能监控——开启跟踪Fragment
     */
    @Override
    public void onStart() {
        // The session start is reported before super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }

}
