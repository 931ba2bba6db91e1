package com.fenralia.haofang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.fenralia.haofang.api.cons.HFActionKeys;
import com.fenralia.haofang.business.LoadingActivity_;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the launcher activity, with the back end's stand-in, leads to the main screen,
 * whose visible text it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToMainScreenWithStandInData() throws Exception {
        StubServer server = StandIn.setUp();
        Activity loading = Robolectric.buildActivity(LoadingActivity_.class).setup().get();
        StandIn.waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("selectedIndex", -1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The interstitial advert comes from the stand-in and shows once its picture has loaded.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog advert = ShadowDialog.getLatestDialog();
        assertTrue(advert.isShowing());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.housing.example/hf/2.0/common/ad/Interstitial?cityId=1&")));

        String text = StandIn.visibleText(main.getWindow().getDecorView());
        System.out.println("Main screen: " + text);
        assertTrue(text, text.contains("首页") && text.contains("消息") && text.contains("我的"));
        assertTrue(text, text.contains("[web http://m.cityhome.example]"));

        // The exit broadcast (exitApp's, or an answer with code 999999) closes the screen and
        // leaves no any-door refresh running.
        long refreshing = refreshThreads();
        main.sendBroadcast(new Intent(HFActionKeys.EXIT_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(refreshThreads() <= refreshing);
    }

    private static long refreshThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("belvorix-refresh")).count();
    }
}
