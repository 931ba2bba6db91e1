package com.fenralia.haofang.nps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.newbusiness.oldhouse.detail.view.OldHouseDetailActivity;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.widget.PictureButtonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 34, the NPS survey: the main screen loads its configuration from the stand-in, and a house
 * detail page invites to the survey after the configured delay (never on the first detail view).
 */
@RunWith(RobolectricTestRunner.class)
public class NpsJobsTest {

    private static final String CONFIG = "{\"code\":0,\"msg\":\"\",\"data\":{\"ok\":true,\"houseDetail\":{"
            + "\"url\":\"https://survey.housing.example/nps?src=app\",\"showing_delay\":2,\"showing_possibility\":100,"
            + "\"max_rejecting_count\":1,\"max_rejecting_days\":30,\"title\":\"邀您评价好房\",\"message\":\"花一分钟说说看房体验\","
            + "\"button_title\":\"立即参与\",\"nps_type\":1}}}";
    private StubServer server;
    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Field configData;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        app = RuntimeEnvironment.getApplication();
        server.put("api.housing.example/hf/1.0/common/common/nps", CONFIG);
        // the prompt kind is process-wide: start as a fresh process does
        NpsManager.getInstance().setNpsType(NpsTypes.NONE);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("selectedIndex", 0)).setup();
        configData = NpsManager.class.getDeclaredField("configData");
        configData.setAccessible(true);
        StandIn.waitFor(() -> {
            try {
                return configData.get(NpsManager.getInstance()) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Detail pages listen on the event bus until they are closed; the survey set-up is left as found. */
    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        configData.set(NpsManager.getInstance(), null);
        NpsManager.getInstance().setNpsType(NpsTypes.NONE);
    }

    private OldHouseDetailActivity openDetail() throws Exception {
        Postcard card = ARouter.getInstance().build("/view/secondHandDetail").withInt("_id", 202).withInt("_type", 2);
        LogisticsCenter.completion(card);
        ActivityController<OldHouseDetailActivity> controller = Robolectric.buildActivity(OldHouseDetailActivity.class,
                new Intent(app, OldHouseDetailActivity.class).putExtras(card.getExtras())).setup();
        opened.add(controller);
        StandIn.waitFor(() -> true);
        return controller.get();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The survey invitations shown so far. */
    private static List<Dialog> invitations() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PictureButtonDialog) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The survey invitation that shows once the configured 2 s have run. */
    private static Dialog invitationAfterDelay() {
        wait(1);
        assertEquals(0, invitations().size());
        wait(1);
        assertEquals(1, invitations().size());
        return invitations().get(0);
    }

    @Test
    public void secondDetailViewInvitesToTheSurvey() throws Exception {
        openDetail();
        wait(3);
        assertEquals("no invitation on the first detail view", 0, invitations().size());

        openDetail();
        Dialog invitation = invitationAfterDelay();
        String text = StandIn.visibleText(invitation.getWindow().getDecorView());
        assertTrue(text, text.contains("邀您评价好房") && text.contains("花一分钟说说看房体验") && text.contains("下次再说"));

        find(invitation.getWindow().getDecorView(), "立即参与").performClick();
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent survey = shadowOf(app).getNextStartedActivity();
        assertEquals("邀您评价好房", survey.getStringExtra("title"));
        String url = survey.getStringExtra("_url");
        assertTrue(url, url.matches("https://survey\\.housing\\.example/nps\\?src=app&TxnTime=\\d{14}&Channel=02"
                + "&ModelNo=PAHF_N0000000011&CallBackUrl=pahaofang://view/npsPageFinish"));
        // who joined is not asked again
        openDetail();
        wait(3);
        assertEquals(1, invitations().size());
    }

    @Test
    public void declinedInvitationIsNotRepeatedWithinItsDays() throws Exception {
        openDetail();
        openDetail();
        Dialog invitation = invitationAfterDelay();
        find(invitation.getWindow().getDecorView(), "下次再说").performClick();
        assertFalse(invitation.isShowing());
        // one refusal is the configured maximum
        openDetail();
        wait(3);
        assertEquals(1, invitations().size());
    }
}
