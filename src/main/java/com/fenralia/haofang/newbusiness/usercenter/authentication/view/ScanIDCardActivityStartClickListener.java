/*
 * Handles taps on the ID-card scan screen's start control by asking the held activity's presenter
 * to start a scan, gated by the activity's actionEnabled flag.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScanIDCardActivityStartClickListener
    implements View.OnClickListener
{

    final ScanIDCardActivity activity;

    ScanIDCardActivityStartClickListener(ScanIDCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only act once until the flag is enabled again
        if (activity.actionEnabled) {
            // Clearing the flag before calling startScan makes any tap that arrives while the scan
            // is starting a no-op; the stop listener reads the same flag.
            activity.actionEnabled = false;
            activity.presenter.startScan(100);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
