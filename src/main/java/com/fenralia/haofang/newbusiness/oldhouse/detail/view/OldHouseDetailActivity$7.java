/*
 * Click listener that reports the click to CrashTrail and then dismisses the Dialog in its dialog
 * field, which must be set before any click.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.app.Dialog;
import android.view.View;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;

@Instrumented
class OldHouseDetailActivity$7 implements View.OnClickListener {
  Dialog dialog;

  @Override
  public void onClick(View view) {
    CrashTrail.getInstance().onClickEventEnter(view, OldHouseDetailActivity.class);
      dialog.dismiss();
    }
}
