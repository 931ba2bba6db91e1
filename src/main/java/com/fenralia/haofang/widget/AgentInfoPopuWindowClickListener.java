/*
 * Handles a click by posting an EventBus event that requests a block change, then dismisses the
 * owning popup; the NBS trace calls bracket the whole handler.
 */
package com.fenralia.haofang.widget;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pingan.im.imlibrary.bean.IMEventActionBean;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class AgentInfoPopuWindowClickListener implements View.OnClickListener {

    /**
     * Must be set before any click, since onClick reads its flag and dismisses it without a null
     * check.
     */
    AgentInfoPopuWindow agentInfoPopuWindow;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        IMEventActionBean eventActionBean = new IMEventActionBean("ACTION_SEND_IM_BLOCK_MESSAGE");
        Bundle bundle = new Bundle();
        // Asks for the opposite of the current state: a blocked popup sends "0", an unblocked one
        // sends "1".
        bundle.putString("requestBlock", (agentInfoPopuWindow.blocked ? "0" : "1"));
        eventActionBean.bundle = bundle;
        EventBus.getDefault().post(eventActionBean);
        agentInfoPopuWindow.dismissPopup();
        NBSEventTraceEngine.onClickEventExit();
    }
}
