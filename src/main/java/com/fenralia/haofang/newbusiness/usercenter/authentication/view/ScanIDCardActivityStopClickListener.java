/*
 * Handles taps on the ID-card scan screen's stop control by asking the held activity's presenter
 * to stop scanning, gated by the same actionEnabled flag as the start listener.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScanIDCardActivityStopClickListener
    implements View.OnClickListener
{

    final ScanIDCardActivity activity;

    ScanIDCardActivityStopClickListener(ScanIDCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (activity.actionEnabled) {
            // The flag is shared with the start listener, so once either one acts, neither acts
            // again until the flag is set back to true.
            activity.presenter.stopScan();
            activity.actionEnabled = false;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
