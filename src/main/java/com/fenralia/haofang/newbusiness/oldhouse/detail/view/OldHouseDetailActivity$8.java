/*
 * Click listener that reports the click, dismisses its dialog and then calls performClick on the
 * activity's callLayout, which bindClicks routes through onClick to onImClick.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.app.Dialog;
import android.view.View;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;

@Instrumented
class OldHouseDetailActivity$8 implements View.OnClickListener {
  Dialog dialog;
  OldHouseDetailActivity activity;

  @Override
  public void onClick(View view) {
    CrashTrail.getInstance().onClickEventEnter(view, OldHouseDetailActivity.class);
      dialog.dismiss();
      activity.callLayout.performClick();
    }
}
