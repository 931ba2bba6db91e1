/*
 * Handles a tap on the plaque dialog's close icon. It always reports a close event carrying the
 * advert's statistics id, then dismisses the dialog held by the activity. As in the click
 * listener, MarklessDetector gets a join point built from a static part before HaofangStatisProxy
 * records the event.
 */
package com.fenralia.haofang.newbusiness.main.main.view;

import android.view.View;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
class MainActivity$PlaqueCallback$CloseListener implements View.OnClickListener {

    /**
     * Must stay above the static block, or its null initializer would run after initClosePoint and
     * erase the value.
     */
    private static JoinPoint.StaticPart closePoint = null;

    static {
        initClosePoint();
    }

    private static void initClosePoint() {
        Factory factory = new Factory("MainActivity.java", MainActivity$PlaqueCallback$CloseListener.class);
        closePoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 198);
    }

    final MainActivity$PlaqueCallback callback;

    MainActivity$PlaqueCallback$CloseListener(MainActivity$PlaqueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, MainActivity.class);
        // There is no URL check here, unlike the click listener, so every tap both records the
        // event and closes the dialog.
        String[] extraKVs = {"STATISTICSID", callback.bean.getSTATISTICSID()};
        JoinPoint onClickJoinPoint = Factory.makeJP(closePoint, this, null, "PA:PUBLIC_CPGG_CLOSE", extraKVs);
        MarklessDetector.getInstance().beforeHandleEvent(onClickJoinPoint);
        HaofangStatisProxy.trackPaEventPairs("PA:PUBLIC_CPGG_CLOSE", extraKVs);
        callback.activity.dialog.dismiss();
    }
}
