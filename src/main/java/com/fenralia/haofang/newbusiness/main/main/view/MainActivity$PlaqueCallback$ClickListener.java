/*
 * Handles a tap on the plaque advert image. When the advert has a URL, it reports a click event
 * carrying the advert's statistics id, opens that URL through ActivityJumpProxy from the owning
 * activity and dismisses the dialog. The static join-point part is built once at class load and
 * describes the tracking call, so MarklessDetector receives it just before HaofangStatisProxy
 * records the event.
 */
package com.fenralia.haofang.newbusiness.main.main.view;

import android.text.TextUtils;
import android.view.View;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
class MainActivity$PlaqueCallback$ClickListener implements View.OnClickListener {

    /**
     * Must stay declared above the static block; if it were moved below, its null initializer
     * would run after initClickPoint and wipe the value.
     */
    private static JoinPoint.StaticPart clickPoint = null;

    static {
        initClickPoint();
    }

    private static void initClickPoint() {
        Factory factory = new Factory("MainActivity.java", MainActivity$PlaqueCallback$ClickListener.class);
        clickPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 190);
    }

    final MainActivity$PlaqueCallback callback;

    MainActivity$PlaqueCallback$ClickListener(MainActivity$PlaqueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, MainActivity.class);
        // With an empty URL the tap does nothing and the dialog stays open, since back and outside
        // touches cannot cancel it.
        if (!TextUtils.isEmpty(callback.bean.getUrl())) {
            String[] extraKVs = {"STATISTICSID", callback.bean.getSTATISTICSID()};
            // Built with the same event id and key/value pairs that are passed to
            // trackPaEventPairs, so the detector and the tracker see identical data.
            JoinPoint onClickJoinPoint = Factory.makeJP(clickPoint, this, null, "PA:PUBLIC_CPGG_CLICK", extraKVs);
            MarklessDetector.getInstance().beforeHandleEvent(onClickJoinPoint);
            HaofangStatisProxy.trackPaEventPairs("PA:PUBLIC_CPGG_CLICK", extraKVs);
            ActivityJumpProxy.openUrl(callback.activity, callback.bean.getUrl(), 1);
            callback.activity.dialog.dismiss();
        }
    }
}
