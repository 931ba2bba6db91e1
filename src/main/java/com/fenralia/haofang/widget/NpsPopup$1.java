/*
 * Handles the survey join button: marks the popup as joined, closes it and opens the web view
 * route with the questionnaire title and the survey's post URL. Its fields are filled in by
 * NpsPopup.show before it is attached.
 */
package com.fenralia.haofang.widget;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.nps.NpsEntity;

@Instrumented
class NpsPopup$1 implements View.OnClickListener {
    NpsPopup popup;
    Activity activity;
    NpsEntity.NpsData npsData;

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, NpsPopup.class);
        // Must be set before dismiss(), because the dismiss listener reads it to choose the notify
        // report.
        popup.joinedSurvey = true;
        DevUtil.i("NpsPopup", "跳转到调研h5");
        popup.dismiss();
        ARouter.getInstance().build("/view/webview")
                .withString("title", activity.getResources().getString(R.string.widget_question_paper))
                .withString("_url", npsData.getPost_url()).navigation();
    }
}
