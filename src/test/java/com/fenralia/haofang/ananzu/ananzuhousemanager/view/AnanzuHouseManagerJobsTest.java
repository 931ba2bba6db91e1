package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.ananzu.model.HouseDictionaryModel;
import com.fenralia.haofang.ananzu.publishhouse.view.CommitIdentifyInfoActivity_;
import com.fenralia.haofang.ananzu.publishhouse.view.PublishHouseActivity_;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.cityselect.CityUtil;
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
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Job 20, the landlord's houses (AnanzuHouseManager): the published list from the back end, editing
 * a house (the publish screen loads it), raising its level on the identity screen
 * (CommitIdentifyInfo), and the publish entry's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class AnanzuHouseManagerJobsTest {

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
    public void publishedHousesOpenTheirEditAndIdentityScreens() throws Exception {
        // The edit switch (3) comes from the back end; the first visit stores it.
        Activity first = open(AnanzuHouseManagerActivity::start);
        await(first, () -> text(first).contains("阳光花园 2室1厅") && SpProxy.getFuncationControl(first).getFuncationById(3).getId() == 3);
        first.finish();

        Activity manager = open(AnanzuHouseManagerActivity::start);
        await(manager, () -> text(manager).contains("已上架") && text(manager).contains("编辑"));
        assertTrue(text(manager), text(manager).contains("4500") && text(manager).contains("升级房源"));

        clickText(manager, "编辑");
        Intent edit = shadowOf(manager).getNextStartedActivity();
        assertEquals(PublishHouseActivity_.class.getName(), edit.getComponent().getClassName());
        assertEquals(7001, edit.getIntExtra("iHouseID", 0));
        Activity publish = Robolectric.buildActivity(PublishHouseActivity_.class, edit).setup().get();
        await(publish, () -> text(publish).contains("浦东新区阳光路1号") && text(publish).contains("3/18层"));

        clickText(manager, "升级房源");
        Intent identity = shadowOf(manager).getNextStartedActivity();
        assertEquals(CommitIdentifyInfoActivity_.class.getName(), identity.getComponent().getClassName());
        Activity commit = Robolectric.buildActivity(CommitIdentifyInfoActivity_.class, identity).setup().get();
        await(commit, () -> text(commit).contains("已认证"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("v3/housing/getedithouse") && r.contains("house_id=7001")));
        // The identity check names the user by id and token.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("user/authentication/get") && r.contains("iUserID=1001") && r.contains("sToken=tok-1001")));
    }

    @Test
    public void publishingIsRefusedWhereTheCityIsNotOpenThenAsksTheUsersRight() throws Exception {
        Activity manager = open(AnanzuHouseManagerActivity::start);
        await(manager, () -> text(manager).contains("阳光花园 2室1厅"));
        shadowOf(manager).clickMenuItem(R.id.action_agent_info);
        assertEquals(manager.getString(R.string.opencity_notice), toast());
        assertEquals(null, shadowOf(manager).getNextStartedActivity());

        // In an open city (as the city choice saves it) the user's right is asked for by id and token.
        NewCitySelectEntity.CityEntity shanghai = new NewCitySelectEntity.CityEntity();
        shanghai.setCode_id(1);
        shanghai.setName("上海");
        SpProxy.saveCityInfo(manager, shanghai);
        NewCitySelectEntity.CitySelectBeans open = new NewCitySelectEntity.CitySelectBeans();
        open.setScope_cities(Collections.singletonList(shanghai));
        CityUtil.saveCityList(manager, open);
        shadowOf(manager).clickMenuItem(R.id.action_agent_info);
        await(manager, () -> server.requests.stream().anyMatch(r -> r.contains("member/2.0/user/info/get")));
        String asked = server.requests.stream().filter(r -> r.contains("member/2.0/user/info/get")).findFirst().get();
        assertTrue(asked, asked.contains("iUserID=1001") && asked.contains("sToken=tok-1001"));

        // A user who may publish has the identity checked, then the publish screen opens.
        ((com.fenralia.haofang.App) manager.getApplication()).getUserInfo().setIs_can_publish_house(1);
        shadowOf(manager).clickMenuItem(R.id.action_agent_info);
        await(manager, () -> shadowOf(manager).peekNextStartedActivity() != null);
        assertEquals(PublishHouseActivity_.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        String checked = server.requests.stream().filter(r -> r.contains("user/authentication/get")).findFirst().get();
        assertTrue(checked, checked.contains("iUserID=1001") && checked.contains("sToken=tok-1001"));
    }

    /** Clicks the first shown view whose text is the given one. */
    private void clickText(Activity a, String label) throws Exception {
        await(a, () -> find(a.getWindow().getDecorView(), label) != null);
        find(a.getWindow().getDecorView(), label).performClick();
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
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
