/*
 * Click handler that asks the fragment to apply its user-defined hosts and then finishes the
 * hosting activity, so the hosts are set before the screen closes.
 */
package com.fenralia.haofang.backdoor;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserDefineSwitchFragment$1 implements View.OnClickListener
{
    final UserDefineSwitchFragment this$0;

    UserDefineSwitchFragment$1(UserDefineSwitchFragment fragment)
    {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Must run before finish so the new hosts are in place when the previous screen resumes.
        this.this$0.applyHosts();
        this.this$0.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
