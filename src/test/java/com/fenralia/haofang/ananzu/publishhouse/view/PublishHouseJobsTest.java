package com.fenralia.haofang.ananzu.publishhouse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.ananzu.model.HouseDictionaryModel;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;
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
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Job 20, publishing a rental: the rental style, step 1 with the community search (ZFSearch) and
 * its required fields, and a draft taken through the three steps to the back end.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishHouseJobsTest {

    private StubServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        releaseWaitingCallbacks();
        server = StandIn.setUp();
        StandIn.logIn(1001, "tok-1001");
        host = Robolectric.buildActivity(Activity.class).setup().get();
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
        Field dictionary = HouseDictionaryModel.class.getDeclaredField("mInstance");
        dictionary.setAccessible(true);
        dictionary.set(null, null);
    }

    @Test
    public void newPublishRefusesStepOneUntilItsRequiredFieldsAreGiven() throws Exception {
        Activity publish = open(PublishHouseActivity::start);
        await(publish, () -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.ppw_rent_style_entire_rent_ll).performClick();
        await(publish, () -> publish.findViewById(R.id.step1_next_tv) != null);

        // No community yet: refused.
        publish.findViewById(R.id.step1_next_tv).performClick();
        assertEquals(publish.getString(R.string.hft_zf_warning_noplot), toast());

        // The community comes from the search screen, picked from the back end's hot words.
        publish.findViewById(R.id.community_name_et).performClick();
        Intent searchIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(ZFSearchActivity_.class.getName(), searchIntent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(ZFSearchActivity_.class, searchIntent).setup().get();
        ListView results = search.findViewById(R.id.search_listview);
        await(search, () -> results.getCount() == 1);
        results.performItemClick(results.getChildAt(0), 0, 0);
        await(search, search::isFinishing);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("v3/housing/getloupandictlist?xq_id=301")));
        shadowOf(publish).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        await(publish, () -> text(publish).contains("阳光花园") && text(publish).contains("浦东新区阳光路1号"));

        // Still refused: neither building nor unit number.
        publish.findViewById(R.id.step1_next_tv).performClick();
        assertEquals(publish.getString(R.string.ananzu_drawlouhao_tip), toast());
    }

    @Test
    public void draftGoesThroughTheThreeStepsToTheBackEnd() throws Exception {
        EditHouseInfoDataEntity draft = new EditHouseInfoDataEntity();
        draft.setRental_type(1);
        draft.setCity_id(1);
        draft.setLoupan_id(301);
        draft.setLoupan_name("阳光花园");
        draft.setAddress("浦东新区阳光路1号");
        draft.setLouhao("3");
        draft.setRoomno("301");
        draft.setSpace(89);
        draft.setRoom_num(2);
        draft.setHall_num(1);
        draft.setToilet_num(1);
        draft.setHousing_floor(3);
        draft.setTotal_floor(18);
        draft.setPrice(4500);
        draft.setPay_type(1);
        draft.setRz_time(0);
        draft.setTitle("阳光花园南北通透两居室");
        ArrayList<PubHousePicEntity> pics = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            PubHousePicEntity pic = new PubHousePicEntity();
            pic.setImg_key("room" + i);
            pic.setImg_ext("jpg");
            pic.setUrl("/sdcard/room" + i + ".jpg");
            pics.add(pic);
        }
        draft.setIndoor_pics(pics);

        Activity publish = open(a -> PublishHouseActivity.start(a, draft));
        await(publish, () -> text(publish).contains("阳光花园")
                && HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_toward() != null);
        // Direction and decoration are picked on the wheels the back end's dictionary fills.
        publish.findViewById(R.id.room_direction_tv).performClick();
        popup().getContentView().findViewById(R.id.ok).performClick();
        publish.findViewById(R.id.room_decoration_tv).performClick();
        popup().getContentView().findViewById(R.id.ok).performClick();
        await(publish, () -> text(publish).contains("北") && text(publish).contains("毛坯"));

        publish.findViewById(R.id.step1_next_tv).performClick();
        await(publish, () -> text(publish).contains("押一付三"));
        publish.findViewById(R.id.step2_next_tv).performClick();
        await(publish, () -> text(publish).contains("阳光花园南北通透两居室"));
        publish.findViewById(R.id.step3_next_tv).performClick();
        await(publish, () -> server.requests.stream().anyMatch(r -> r.contains("v3/housing/releasehousethree")));
        String sent = server.requests.stream().filter(r -> r.contains("v3/housing/releasehousethree")).findFirst().get();
        assertTrue(sent, sent.contains("loupan_id=301") && sent.contains("price=4500") && sent.contains("pay_type=1")
                && sent.contains("toward=2") && sent.contains("decoration=1") && sent.contains("token=tok-1001"));
    }

    /** Runs the app's own start method from a screen and builds the activity it started. */
    private Activity open(Consumer<Activity> start) {
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest toast's text; ToastCommom shows its text in a view of its own. */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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
