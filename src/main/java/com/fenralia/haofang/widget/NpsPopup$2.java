/*
 * Handles the close button: clears the joined flag before dismissing, so the dismiss listener
 * sends the close report rather than the notify report.
 */
package com.fenralia.haofang.widget;

import android.view.View;

import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;

@Instrumented
class NpsPopup$2 implements View.OnClickListener {
    NpsPopup popup;

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, NpsPopup.class);
        popup.joinedSurvey = false;
        DevUtil.i("NpsPopup", "跳转到调研h5");
        popup.dismiss();
    }
}
