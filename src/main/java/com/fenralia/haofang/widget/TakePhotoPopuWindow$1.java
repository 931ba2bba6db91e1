/*
 * Click listener that closes the popup held by its TakePhotoPopuWindow, wrapped in the monitoring
 * agent's click trace.
 */
package com.fenralia.haofang.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TakePhotoPopuWindow$1 implements View.OnClickListener {
	TakePhotoPopuWindow takePhotoPopuWindow;

    @Override
    public void onClick(View v) {
    	NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both the takePhotoPopuWindow reference and its popupWindow must be set before a click
        // arrives.
        takePhotoPopuWindow.popupWindow.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
