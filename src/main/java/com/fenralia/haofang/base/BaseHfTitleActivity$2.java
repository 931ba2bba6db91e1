/*
 * Click listener for the title bar's right view; it logs the click with the CrashTrail tracker and
 * then calls onRightClicked, which does nothing unless a subclass overrides it.
 */
package com.fenralia.haofang.base;

import android.view.View;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;

@Instrumented
class BaseHfTitleActivity$2 implements View.OnClickListener {
    final BaseHfTitleActivity activity;

    BaseHfTitleActivity$2(BaseHfTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, BaseHfTitleActivity.class);
        activity.onRightClicked();
    }
}
