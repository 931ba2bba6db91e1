/*
 * Handles taps on the ID-card scan screen's close control by releasing the shared ScanIDCardHelper
 * instance and then finishing the activity it was built with.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.newbusiness.usercenter.authentication.presenter.ScanIDCardHelper;

@NBSInstrumented
class ScanIDCardActivityCloseClickListener
    implements View.OnClickListener
{

    final ScanIDCardActivity activity;

    ScanIDCardActivityCloseClickListener(ScanIDCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The helper singleton is released before the activity finishes.
        ScanIDCardHelper.getInstance().release();
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
