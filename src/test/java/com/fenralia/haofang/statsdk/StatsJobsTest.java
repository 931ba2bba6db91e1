package com.fenralia.haofang.statsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.newbusiness.facedetect.view.FaceDetectActivity;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statsdk.core.PaStatSdk;
import com.fenralia.haofang.statsdk.core.PaUploadManager;
import com.fenralia.haofang.statsdk.db.helper.StaticsAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 34, statistics: the screens' pages and events are stored in the SDK's SQLite table and sent
 * to the event host's statistics/upload on its 3-minute round; sent rows are deleted, rows the
 * host refused wait for the next round.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsJobsTest {

    private static final String UPLOAD = "event.housing.example/statistics/upload";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // the SDK keeps the first application it is given; this test's is the one to record in
        for (Class<?> holder : new Class<?>[]{PaStatSdk.class, PaUploadManager.class}) {
            Field instance = holder.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field db = StaticsAgent.class.getDeclaredField("dbHelper");
        db.setAccessible(true);
        db.set(null, null);
        server = StandIn.setUp();
        app = RuntimeEnvironment.getApplication();
        // the launcher switches the reporting on once it has set the SDK up
        HaofangStatisProxy.attachContext(app);
        HaofangStatisProxy.setEnabled(true);
    }

    /** The rows of the SDK's table: each record with its state (0 waiting, 1 being sent). */
    private List<String> stored() {
        List<String> rows = new ArrayList<>();
        SQLiteDatabase database = SQLiteDatabase.openDatabase(app.getDatabasePath("pa_statics.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = database.rawQuery("SELECT data, state FROM t_statics ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getInt(1) + " " + cursor.getString(0));
            }
        } finally {
            database.close();
        }
        return rows;
    }

    private void clickFaceLoginSwitch() throws Exception {
        Postcard card = ARouter.getInstance().build("/view/facedetect").withInt("face_detect_page", 0).withInt("from_other_page", 7);
        LogisticsCenter.completion(card);
        FaceDetectActivity face = Robolectric.buildActivity(FaceDetectActivity.class,
                new Intent(app, FaceDetectActivity.class).putExtras(card.getExtras())).setup().get();
        StandIn.waitFor(() -> true);
        face.findViewById(R.id.face_detect_switch_static).performClick();
        StandIn.waitFor(() -> stored().stream().anyMatch(r -> r.contains("FACELOGINSWITCH")));
    }

    /** The SDK's next upload round. */
    private static void nextRound() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
    }

    @Test
    public void screenAndClickAreRecordedThenUploaded() throws Exception {
        clickFaceLoginSwitch();
        List<String> rows = stored();
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("0 ") && r.contains("\"type\":\"launch\"")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("\"type\":\"page_start\"")));
        String click = rows.stream().filter(r -> r.contains("FACELOGINSWITCH")).findFirst().get();
        JSONObject event = new JSONObject(click.substring(2));
        assertEquals("MEMBER_CLICK_FACELOGINSWITCH", event.getString("event_id"));
        assertEquals("1", event.getJSONObject("params").getString("OPEN"));

        server.put(UPLOAD, "{\"code\":0,\"msg\":\"\"}");
        nextRound();
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST " + UPLOAD)) && stored().isEmpty());
        String body = server.requests.stream().filter(r -> r.startsWith("POST " + UPLOAD)).findFirst().get();
        JSONObject sent = new JSONObject(body.substring(body.indexOf('{')));
        JSONArray events = sent.getJSONArray("events");
        assertEquals(rows.size(), events.length());
        assertTrue(sent.getJSONObject("header").length() > 0);
    }

    @Test
    public void refusedUploadKeepsTheRecordsForTheNextRound() throws Exception {
        clickFaceLoginSwitch();
        int count = stored().size();
        // no statistics host answers
        nextRound();
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST " + UPLOAD)));
        StandIn.waitFor(() -> stored().stream().allMatch(r -> r.startsWith("0 ")));
        assertEquals(count, stored().size());

        server.put(UPLOAD, "{\"code\":0,\"msg\":\"\"}");
        nextRound();
        StandIn.waitFor(() -> stored().isEmpty());
        assertEquals(2, server.requests.stream().filter(r -> r.startsWith("POST " + UPLOAD)).count());
    }
}
