/*
 * Records share-sheet events for the owning BaseHfActivity, which installs an instance of this
 * class on the ShareDelegate singleton during creation. Each callback builds a flat key/value
 * array, wraps the call as an AspectJ join point and passes it to
 * MarklessDetector.beforeHandleEvent. It then calls HaofangStatisProxy.onEvent with the same event
 * id and array, so the detector sees each event before it is recorded. The two static join point
 * descriptors are built once, when the class loads.
 */
package com.fenralia.haofang.base;

import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.entity.SnsPlatform;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BaseHfActivity$2 implements ShareDelegate.SharePlatformCallBack {
    /**
     * Static descriptors for the two onEvent call sites, filled by initStaticParts in the static
     * initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart shareChannelClickStaticPart = null;
    private static JoinPoint.StaticPart shareSuccessStaticPart = null;
    final BaseHfActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("BaseHfActivity.java", BaseHfActivity$2.class);
        shareChannelClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 100);
        shareSuccessStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 106);
    }

    BaseHfActivity$2(BaseHfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlatformSelected(String url, int snsPlatform) {
        // Keys and values alternate, as in {"URL", url, "CHANNEL", name}, where the name is what
        // SnsPlatform.getName returns for the platform code.
        String[] kv = new String[]{"URL", url, "CHANNEL", SnsPlatform.getName(snsPlatform)};
        JoinPoint joinPoint = Factory.makeJP(shareChannelClickStaticPart, this, null, "PA:CLICK_SHARE_CHANNEL", kv);
        MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
        HaofangStatisProxy.onEvent("PA:CLICK_SHARE_CHANNEL", kv);
    }

    @Override
    public void onComplete(int status, String snsShareInfo, String url) {
        // Only status 200 counts as a successful share; any other status records nothing.
        if (status == 200) {
            String[] kv = new String[]{"URL", url};
            JoinPoint joinPoint = Factory.makeJP(shareSuccessStaticPart, this, null, "PA:SHARE_SUCCESS", kv);
            MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
            HaofangStatisProxy.onEvent("PA:SHARE_SUCCESS", kv);
        }
    }
}
