package com.fenralia.haofang.business.zf.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.cons.HFActionKeys;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.http.uikit.UiKit;
import com.fenralia.imagelibrary.core.PaImagePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Job 20, the older landlord's house list (ZfHouseManage). Nothing in the app opens this screen, so
 * it is started directly: it lists the user's houses from the back end and marks one let.
 */
@RunWith(RobolectricTestRunner.class)
public class ZfHouseManageJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        releaseWaitingCallbacks();
        server = StandIn.setUp();
        StandIn.logIn(1001, "tok-1001");
    }

    /**
     * The http layer hands each answer to the main thread and waits there; a test's end drops the
     * message it posted (the looper is reset), which would leave later answers waiting for good.
     * Let what an earlier test left run now, as the looper would have.
     */
    private static void releaseWaitingCallbacks() throws Exception {
        Field poster = UiKit.class.getDeclaredField("handlerPoster");
        poster.setAccessible(true);
        Handler handler = (Handler) poster.get(null);
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(2));
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException leftOver) {
                // An earlier test's screen, gone now, may fail on its late answer.
            }
        }
    }

    /** Each test has its own application: singletons made for this one must not outlive it. */
    @After
    public void tearDown() throws Exception {
        Field images = PaImagePresenter.class.getDeclaredField("instance");
        images.setAccessible(true);
        images.set(null, null);
    }

    @Test
    public void listsTheLandlordsHousesAndMarksOneLet() throws Exception {
        Activity manage = Robolectric.buildActivity(ZfHouseManageActivity_.class).setup().get();
        await(manage, () -> text(manage).contains("翠湖苑 精装一室"));
        assertTrue(text(manage), text(manage).contains("3200") && text(manage).contains("王先生 2024-03-01"));
        ListView list = manage.findViewById(R.id.zf_house_manage_house_listview);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.zf_house_manager_ll).getVisibility());

        row.findViewById(R.id.zf_house_manage_list_item_rent_block).performClick();
        await(manage, () -> row.findViewById(R.id.zf_house_manager_ll).getVisibility() == View.GONE);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("user/renting/published/rented.html")
                && r.contains("6001")));

        // back from a screen it started, the list is loaded again from its first page, not appended to
        server.put("api.house.example/user/renting/published/list.html", "{\"code\":0,\"msg\":\"ok\",\"data\":"
                + "{\"iTotalNum\":1,\"list\":[{\"id\":6002,\"sTitle\":\"翠湖苑 精装二室\",\"iStatus\":1}]}}");
        ((ZfHouseManageActivity) manage).onActivityResult(1, Activity.RESULT_OK, null);
        await(manage, () -> text(manage).contains("翠湖苑 精装二室"));
        assertEquals(1, list.getAdapter().getCount());
    }

    /** A house marked let stays let when its row is drawn again (scrolled away and back). */
    @Test
    public void aLetHouseStaysLetWhenItsRowIsDrawnAgain() throws Exception {
        Activity manage = Robolectric.buildActivity(ZfHouseManageActivity_.class).setup().get();
        await(manage, () -> text(manage).contains("翠湖苑 精装一室"));
        ListView list = manage.findViewById(R.id.zf_house_manage_house_listview);
        View row = list.getChildAt(0);
        row.findViewById(R.id.zf_house_manage_list_item_rent_block).performClick();
        await(manage, () -> row.findViewById(R.id.zf_house_manager_ll).getVisibility() == View.GONE);

        View again = list.getAdapter().getView(list.getPositionForView(row), null, list);
        assertEquals(View.GONE, again.findViewById(R.id.zf_house_manager_ll).getVisibility());
    }

    @Test
    public void withoutASignedInUserItAsksForLogin() throws Exception {
        com.fenralia.haofang.App_.getInstance().setUserInfo(null);
        int asked = server.requests.size();
        Activity manage = Robolectric.buildActivity(ZfHouseManageActivity_.class).setup().get();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> HFActionKeys.LOGIN_ACTION.equals(i.getAction())));
        assertTrue(server.requests.subList(asked, server.requests.size()).stream()
                .noneMatch(r -> r.contains("user/renting/published/list.html")));
    }

    private static String text(Activity a) {
        return StandIn.visibleText(a.getWindow().getDecorView());
    }

    /**
     * Like StandIn.waitFor, but lets the main looper's clock run too (lists are laid out on the
     * next frame, delayed posts come due); on failure it tells what the screen shows and what was
     * asked.
     */
    private void await(Activity a, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(text(a) + " / " + ShadowToast.getTextOfLatestToast() + " / " + server.requests);
            }
            Thread.sleep(20);
        }
    }
}
