package com.fenralia.haofang.newbusiness.paanydoorhelp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.server.StubServer;
import com.pingan.anydoor.anydoormain.PABelvorix;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.AnydoorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 36, the any-door bar: its SDK starts only once its native library (cofigjni) has loaded, and
 * that library is not here. The main screen then runs without the bar and without the SDK's store.
 */
@RunWith(RobolectricTestRunner.class)
public class AnyDoorJobsTest {

    private static boolean anyDoorView(View view) {
        if (view.getClass().getName().startsWith("com.pingan.anydoor")) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (anyDoorView(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mainScreenRunsWithoutTheBarWhenItsNativeLibraryIsMissing() throws Exception {
        StubServer server = StandIn.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selectedIndex", 0)).setup().get();
        StandIn.waitFor(() -> true);
        // the main screen set the SDK up and asked for the bar: the set-up stopped at the library
        assertNull(PAAnydoorInternal.getInstance().getContext());
        assertTrue(ShadowLog.getLogsForTag("PABelvorix").stream().anyMatch(log -> log.msg.contains("cofigjni")));
        // (a context and the app's info are there: nothing but the library stops it)
        AnydoorInfo info = new AnydoorInfo();
        info.appId = "YOUR_BELVORIX_APP_ID";
        info.environment = "prd";
        assertFalse(PABelvorix.getInstance().initBelvorixInfo(main, info, "YOUR_LOGIN_APP_ID"));
        assertFalse(anyDoorView(main.getWindow().getDecorView()));
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("maam/") || r.contains("compontUpdate")));

        // the one-account session the app hands to the SDK is not kept without it
        PABelvorixHelper.getInstance().saveShareData("st-1", "sk-1", "mc-1");
        assertNull(PABelvorixHelper.getInstance().getSsoTicket());
        assertNull(PABelvorixHelper.getInstance().getMamcId());
    }
}
