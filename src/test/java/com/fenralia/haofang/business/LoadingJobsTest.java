package com.fenralia.haofang.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.sns.SharePlatforms;
import com.norronia.android.library.helper.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Job 1, the start: the splash advert that LoadingActivity shows when one is stored (StartTest
 * covers the start without one).
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingJobsTest {

    private static final String JUMP_URL = "http://m.housing.example/activity/spring.html";
    private StubServer server;
    private SharedPreferencesHelper sp;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        waitForAppStartUp();
        routerOnThisApp();
        sp = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("loadImgSourceUrl", "http://127.0.0.1:" + server.port() + "/static/plaque.png?t=" + System.nanoTime());
        sp.putString("loadImageJumpUrl", JUMP_URL);
        sp.putString("loadStatisticsid", "kp-1");
        sp.putInt("loadIsOnline", 1);
    }

    /**
     * ARouter keeps the application of the first test in this process as the context of a
     * navigation() without one (the advert's page opens that way); this test's is the one to use.
     */
    private static void routerOnThisApp() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * App's start-up thread registers the share channels that LoadingActivity reads as it is
     * created (a new App each test adds them again); let it finish first.
     */
    public static void waitForAppStartUp() throws Exception {
        List<?> channels = SharePlatforms.getInstance().getChannels();
        long[] last = {-1, 0};
        StandIn.waitFor(() -> {
            if (channels.size() != last[0]) {
                last[0] = channels.size();
                last[1] = System.currentTimeMillis();
            }
            return last[0] > 0 && last[0] % 6 == 0 && System.currentTimeMillis() - last[1] >= 100;
        });
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"loadImgSourceUrl", "loadImageJumpUrl", "loadStatisticsid", "loadIsOnline"}) {
            sp.remove(key);
        }
    }

    private Activity startLoadingUntilAdvertShows() throws Exception {
        int before = server.requests.size();
        Activity loading = Robolectric.buildActivity(LoadingActivity_.class).setup().get();
        View skip = loading.findViewById(R.id.start_skip);
        StandIn.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        assertTrue(server.requests.subList(before, server.requests.size()).stream()
                .anyMatch(r -> r.startsWith("GET static/plaque.png")));
        return loading;
    }

    @Test
    public void storedAdvertShowsThenSkipOpensMainScreen() throws Exception {
        Activity loading = startLoadingUntilAdvertShows();
        // the countdown runs while the advert shows, and the main screen waits for it
        StandIn.waitFor(() -> loading.findViewById(R.id.start_skip_count_down).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(loading).peekNextStartedActivity());

        loading.findViewById(R.id.start_skip).performClick();
        StandIn.waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("selectedIndex", -1));
    }

    @Test
    public void clickOnAdvertOpensItsPageInsteadOfMainScreen() throws Exception {
        Activity loading = startLoadingUntilAdvertShows();
        loading.findViewById(R.id.loading_img).performClick();
        assertTrue(loading.isFinishing());
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JUMP_URL, web.getStringExtra("_url"));
        assertEquals(6, web.getIntExtra("page_type", -1));
        // the countdown's last tick (01) no longer opens the main screen
        TextView countDown = loading.findViewById(R.id.start_skip_count_down);
        StandIn.waitFor(() -> "01".contentEquals(countDown.getText()));
        Thread.sleep(300);
        StandIn.waitFor(() -> true);
        assertNull(shadowOf(loading).peekNextStartedActivity());
    }

    @Test
    public void advertSwitchedOffGoesStraightToMainScreen() throws Exception {
        sp.putInt("loadIsOnline", 0);
        int before = server.requests.size();
        Activity loading = Robolectric.buildActivity(LoadingActivity_.class).setup().get();
        StandIn.waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.requests.subList(before, server.requests.size()).stream().anyMatch(r -> r.startsWith("GET static/plaque.png")));
    }
}
