/*
 * Applies the environment chosen in the fragment's radio group by overwriting the static hostUrl
 * fields of CommonApi, HaofangApi, HaofangbaoApi and LoanApi, then finishes the hosting activity.
 * The radios are tested in a fixed order (production, release, stage one, stage two, custom 1 to
 * 8), and the first checked one decides every host. Because the fields are static, the new hosts
 * hold for the whole process, for every later reader. If no radio is checked, no host changes but
 * the activity still finishes.
 */
package com.fenralia.haofang.backdoor;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.CommonApi;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.HaofangbaoApi;
import com.fenralia.haofang.api.LoanApi;

@NBSInstrumented
class AllApiSwitchFragment$1 implements View.OnClickListener
{
    /**
     * Owning fragment; its radio buttons and customHost fields are read only at click time, so
     * edits made before the click take effect.
     */
    final AllApiSwitchFragment this$0;

    AllApiSwitchFragment$1(AllApiSwitchFragment fragment)
    {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Opens the tracing bracket of the instrumentation library; the matching onClickEventExit
        // at the end is only reached if no branch throws.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The else-if chain makes order the priority: if two radios were somehow both checked, the
        // earlier branch wins and the later one is ignored.
        if (this.this$0.productionRadio.isChecked())
        {
            CommonApi.hostUrl = "https://api.company.example/";
            HaofangApi.hostUrl = "https://api.company.example/";
            HaofangbaoApi.hostUrl = "https://fund.company.example/";
            LoanApi.hostUrl = "https://gold.company.example/";
        }
        else if (this.this$0.releaseRadio.isChecked())
        {
            CommonApi.hostUrl = ApiInit.RELEASE_HOST_URL;
            HaofangApi.hostUrl = ApiInit.RELEASE_HOST_URL;
            HaofangbaoApi.hostUrl = ApiInit.HFB_RELEASE_HOST_URL;
            // String.replace swaps every occurrence of "api", not only the host prefix, so a host
            // containing "api" elsewhere in its path would change there too.
            LoanApi.hostUrl = ApiInit.RELEASE_HOST_URL.replace("api", "gold");
        }
        else if (this.this$0.stageOneRadio.isChecked())
        {
            CommonApi.hostUrl = "http://api.stage1.example/";
            HaofangApi.hostUrl = "http://api.stage1.example/";
            // In the staging branches the fund API shares the main host, unlike production and
            // release, which give it a separate host.
            HaofangbaoApi.hostUrl = "http://api.stage1.example/";
            LoanApi.hostUrl = "http://api.stage1.example/".replace("api", "gold");
        }
        else if (this.this$0.stageTwoRadio.isChecked())
        {
            CommonApi.hostUrl = "http://api.stage2.example/";
            HaofangApi.hostUrl = "http://api.stage2.example/";
            HaofangbaoApi.hostUrl = "http://api.stage2.example/";
            LoanApi.hostUrl = "http://api.stage2.example/".replace("api", "gold");
        }
        else if (this.this$0.customRadio1.isChecked())
        {
            // The custom hosts are used as they stand; if customHost1 is null, the replace below
            // throws a NullPointerException after the first three fields were already assigned,
            // and the activity is not finished.
            CommonApi.hostUrl = this.this$0.customHost1;
            HaofangApi.hostUrl = this.this$0.customHost1;
            HaofangbaoApi.hostUrl = this.this$0.customHost1;
            LoanApi.hostUrl = this.this$0.customHost1.replace("api", "gold");
        }
        else if (this.this$0.customRadio2.isChecked())
        {
            CommonApi.hostUrl = this.this$0.customHost2;
            HaofangApi.hostUrl = this.this$0.customHost2;
            HaofangbaoApi.hostUrl = this.this$0.customHost2;
            LoanApi.hostUrl = this.this$0.customHost2.replace("api", "gold");
        }
        else if (this.this$0.customRadio3.isChecked())
        {
            CommonApi.hostUrl = this.this$0.customHost3;
            HaofangApi.hostUrl = this.this$0.customHost3;
            HaofangbaoApi.hostUrl = this.this$0.customHost3;
            LoanApi.hostUrl = this.this$0.customHost3.replace("api", "gold");
        }
        else if (this.this$0.customRadio4.isChecked())
        {
            CommonApi.hostUrl = this.this$0.customHost4;
            HaofangApi.hostUrl = this.this$0.customHost4;
            HaofangbaoApi.hostUrl = this.this$0.customHost4;
            LoanApi.hostUrl = this.this$0.customHost4.replace("api", "gold");
        }
        else if (this.this$0.customRadio5.isChecked())
        {
            CommonApi.hostUrl = this.this$0.customHost5;
            HaofangApi.hostUrl = this.this$0.customHost5;
            HaofangbaoApi.hostUrl = this.this$0.customHost5;
            LoanApi.hostUrl = this.this$0.customHost5.replace("api", "gold");
        }
        else if (this.this$0.customRadio6.isChecked())
        {
            CommonApi.hostUrl = this.this$0.customHost6;
            HaofangApi.hostUrl = this.this$0.customHost6;
            HaofangbaoApi.hostUrl = this.this$0.customHost6;
            LoanApi.hostUrl = this.this$0.customHost6.replace("api", "gold");
        }
        else if (this.this$0.customRadio7.isChecked())
        {
            CommonApi.hostUrl = this.this$0.customHost7;
            HaofangApi.hostUrl = this.this$0.customHost7;
            HaofangbaoApi.hostUrl = this.this$0.customHost7;
            LoanApi.hostUrl = this.this$0.customHost7.replace("api", "gold");
        }
        else if (this.this$0.customRadio8.isChecked())
        {
            CommonApi.hostUrl = this.this$0.customHost8;
            HaofangApi.hostUrl = this.this$0.customHost8;
            HaofangbaoApi.hostUrl = this.this$0.customHost8;
            LoanApi.hostUrl = this.this$0.customHost8.replace("api", "gold");
        }
        // Runs after any branch or none, closing the switcher.
        this.this$0.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
