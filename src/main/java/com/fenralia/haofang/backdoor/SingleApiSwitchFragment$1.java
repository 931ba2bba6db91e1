/*
 * Sets each of three API hosts on its own: a checked production radio gives that API its
 * production host, and otherwise the release constant from ApiInit. The three assignments are
 * independent, so their order does not matter. LoanApi.hostUrl is never touched here and keeps
 * whatever value it had. The hosting activity is finished afterwards.
 */
package com.fenralia.haofang.backdoor;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.CommonApi;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.HaofangbaoApi;

@NBSInstrumented
class SingleApiSwitchFragment$1 implements View.OnClickListener
{
    final SingleApiSwitchFragment this$0;

    SingleApiSwitchFragment$1(SingleApiSwitchFragment fragment)
    {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The fund API has its own production and release hosts, while the other two share theirs.
        HaofangbaoApi.hostUrl = this.this$0.haofangbaoProductionRadio.isChecked() ? "https://fund.company.example/" : ApiInit.HFB_RELEASE_HOST_URL;
        HaofangApi.hostUrl = this.this$0.haofangProductionRadio.isChecked() ? "https://api.company.example/" : ApiInit.RELEASE_HOST_URL;
        CommonApi.hostUrl = this.this$0.commonProductionRadio.isChecked() ? "https://api.company.example/" : ApiInit.RELEASE_HOST_URL;
        this.this$0.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
