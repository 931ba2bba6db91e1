package com.fenralia.haofang.newbusiness.facedetect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.newbusiness.voiceSpeech.view.VoiceRecognizeCheckingFragment;
import com.fenralia.haofang.server.StubServer;
import com.galsarel.plugin.BaseActivity;
import com.galsarel.plugin.FJSCallModuleInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import exocr.exocrengine.EXIDCardResult;
import exocr.idcard.CaptureActivity;

/**
 * Job 31: face detection (its engine refuses the licence), ID card recognition through the loan
 * plug-in, and voice recognition, each on its engine's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecognitionJobsTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /** Starts a route's screen as the system would, with the extras its caller gives. */
    private static FragmentActivity start(Postcard card) throws Exception {
        LogisticsCenter.completion(card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), card.getDestination()).putExtras(card.getExtras());
        @SuppressWarnings("unchecked")
        Class<FragmentActivity> screen = (Class<FragmentActivity>) card.getDestination();
        FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.waitFor(() -> true);
        return activity;
    }

    private static String text(Activity activity) {
        return StandIn.visibleText(activity.findViewById(android.R.id.content));
    }

    @Test
    public void faceDetectionShowsItsPagesUpToTheEngineRefusingItsLicence() throws Exception {
        // as the authentication result page opens it: the real-person page, from page 6
        FragmentActivity face = start(ARouter.getInstance().build("/view/facedetect")
                .withInt("face_detect_page", 2).withInt("from_other_page", 6));
        assertTrue(text(face), text(face).contains(face.getString(R.string.uc_face_open)));
        // from the authentication result the tip is hidden
        assertFalse(face.findViewById(R.id.textView3).isShown());

        face.findViewById(R.id.face_detect_go_on).performClick();
        StandIn.waitFor(() -> face.getSupportFragmentManager().findFragmentByTag("3") != null);
        assertTrue(text(face).contains(face.getString(R.string.uc_face_detect_alive)));
        // the engine's licence is refused at init, and the detection it starts 100 ms later fails
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            throw new AssertionError("detection started without a licence");
        } catch (RuntimeException refused) {
            assertEquals("init error,please check it", refused.getMessage());
        }
    }

    @Test
    public void faceLoginSwitchLeadsToIdentityOrInfoPageByStatus() throws Exception {
        // as the user centre opens it: face login off, identity not verified (from page 7)
        FragmentActivity first = start(ARouter.getInstance().build("/view/facedetect")
                .withInt("face_detect_page", 0).withInt("from_other_page", 7).withBoolean("face_detect_iditity", false));
        first.findViewById(R.id.face_detect_switch_static).performClick();
        StandIn.waitFor(() -> true);
        assertTrue(first.getSupportFragmentManager().findFragmentByTag("1") instanceof FaceDetectIdentityFragment);

        // a real-person record already there (from page 8) skips the identity form
        FragmentActivity again = start(ARouter.getInstance().build("/view/facedetect")
                .withInt("face_detect_page", 0).withInt("from_other_page", 8));
        again.findViewById(R.id.face_detect_switch_static).performClick();
        StandIn.waitFor(() -> true);
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("2") instanceof FaceDetectInfoFragment);
        assertTrue(again.findViewById(R.id.textView3).isShown());
    }

    @Test
    public void identityFormChecksNameThenIdThenAgreement() throws Exception {
        FragmentActivity face = start(ARouter.getInstance().build("/view/facedetect")
                .withInt("face_detect_page", 1).withInt("from_other_page", 7));
        FaceDetectIdentityFragment form = (FaceDetectIdentityFragment) face.getSupportFragmentManager().findFragmentByTag("1");
        assertFalse(form.validateInput("Li", "110101199003077777", true));
        assertEquals(face.getString(R.string.name_right), ShadowToast.getTextOfLatestToast());
        assertFalse(form.validateInput("张三", "", true));
        assertEquals(face.getString(R.string.nbs_shenfenzheng_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(form.validateInput("张三", "12345", true));
        assertEquals(face.getString(R.string.nbs_shenfenzheng_false), ShadowToast.getTextOfLatestToast());
        assertFalse(form.validateInput("张三", "11010119900307651X", false));
        assertEquals(face.getString(R.string.sure_to_select), ShadowToast.getTextOfLatestToast());
        assertTrue(form.validateInput("欧阳·娜娜", "11010119900307651X", true));
    }

    /** The loan plug-in's host calls its module entry with the H5 page's request. */
    private Activity scanIdCard(List<String> answers) throws Exception {
        new FJSCallModuleInterface().call(app,
                "{\"class\":\"FjsAdaptor\",\"method\":\"fjsSDKHandler\",\"param\":\"{\\\"class\\\":\\\"FjsExocrIDCard\\\",\\\"method\\\":\\\"idCardScanning\\\"}\"}",
                answers::add);
        Intent host = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), host.getComponent().getClassName());
        Activity plugin = Robolectric.buildActivity(BaseActivity.class, host).setup().get();
        Intent scan = shadowOf(plugin).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        return plugin;
    }

    @Test
    public void idCardScanOnTheStandInEndsWithoutACard() throws Exception {
        List<String> answers = new ArrayList<>();
        Activity plugin = scanIdCard(answers);
        Activity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        shadowOf(plugin).receiveResult(new Intent(plugin, CaptureActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(answers.isEmpty());
        assertTrue(plugin.isFinishing());
    }

    @Test
    public void recognisedCardIsHandedToThePageAsJson() throws Exception {
        List<String> answers = new ArrayList<>();
        Activity plugin = scanIdCard(answers);
        EXIDCardResult card = new EXIDCardResult();
        card.name = "张三";
        card.cardnum = "11010119900307651X";
        card.sex = "男";
        card.nation = "汉";
        card.address = "北京市东城区";
        card.office = "北京市公安局东城分局";
        card.validdate = "2010.01.01-2030.01.01";
        CaptureActivity.result = card;
        shadowOf(plugin).receiveResult(new Intent(plugin, CaptureActivity.class), 0, new Intent());
        assertNull(CaptureActivity.result);
        assertEquals(1, answers.size());
        JSONObject json = new JSONObject(answers.get(0));
        assertEquals("张三", json.getString("userName"));
        assertEquals("11010119900307651X", json.getString("idCardNuber"));
        assertEquals("北京市公安局东城分局", json.getString("issue"));
        assertEquals("2010.01.01-2030.01.01", json.getString("valid"));
        assertFalse(json.has("imgBytes"));
    }

    @Test
    public void aPageAskingForAnUnknownPlugInGetsNothingAndTheHostGoesOn() throws Exception {
        List<String> answers = new ArrayList<>();
        new FJSCallModuleInterface().call(app,
                "{\"class\":\"FjsAdaptor\",\"method\":\"fjsSDKHandler\",\"param\":\"{\\\"class\\\":\\\"FjsFaceDetect\\\",\\\"method\\\":\\\"faceScanning\\\"}\"}",
                answers::add);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(answers.isEmpty());
    }

    /** The microphone: each read takes the time 8 kHz audio takes and gives samples of this level. */
    private static void microphone(short level) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(Math.max(1, size / 16));
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = (byte) level;
                    data[i + 1] = (byte) (level >> 8);
                }
                return size;
            }
        });
    }

    private FragmentActivity openNoiseCheck() throws Exception {
        FragmentActivity voice = enterNoiseCheck();
        // the noise check listens for 4 s
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return voice;
    }

    private FragmentActivity enterNoiseCheck() throws Exception {
        StandIn.logIn(7, "t7");
        server.put("api.housing.example/hf/2.0/member/voice/openStatus",
                "{\"code\":0,\"msg\":\"\",\"data\":{\"iStatus\":1}}");
        // as the user centre opens it
        FragmentActivity voice = start(ARouter.getInstance().build("/view/recognize").withInt("to_page", 1));
        StandIn.waitFor(() -> voice.findViewById(R.id.voice_recognize_reset).isShown());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.housing.example/hf/2.0/member/voice/openStatus")
                && r.contains("phoneNumber=13800000000")));

        voice.findViewById(R.id.voice_recognize_switch_rl).performClick();
        StandIn.waitFor(() -> voice.findViewById(R.id.tv_voice_checking_commit) != null);
        voice.findViewById(R.id.tv_voice_checking_commit).performClick();
        assertEquals("请勾选同意协议", ShadowToast.getTextOfLatestToast());
        voice.findViewById(R.id.tv_voice_recognize_protocol).performClick();
        voice.findViewById(R.id.tv_voice_checking_commit).performClick();
        StandIn.waitFor(() -> voice.getSupportFragmentManager().findFragmentByTag("3") != null);
        return voice;
    }

    @Test
    public void voiceRegistrationGoesOnToRecordingInAQuietRoom() throws Exception {
        microphone((short) 20);
        FragmentActivity voice = openNoiseCheck();
        StandIn.waitFor(() -> voice.getSupportFragmentManager().findFragmentByTag("4") instanceof VoiceRecognizeCheckingFragment);
        StandIn.waitFor(() -> voice.findViewById(R.id.voice_record_info_view) != null);
        assertTrue(voice.findViewById(R.id.voice_record_info_view).isShown());
        assertFalse(voice.findViewById(R.id.voice_record_progress_info_view).isShown());
        // the numbers to read come from the speech service, which has no stand-in here
        assertEquals("", ((TextView) voice.findViewById(R.id.voice_checking_random_num)).getText().toString());
    }

    @Test
    public void noisyRoomOffersToTryAgain() throws Exception {
        microphone((short) 2000);
        FragmentActivity voice = openNoiseCheck();
        TextView keepTry = voice.findViewById(R.id.voice_checking_keep_try);
        StandIn.waitFor(keepTry::isShown);
        assertEquals(voice.getString(R.string.voice_login_not_fit),
                ((TextView) voice.findViewById(R.id.voice_checking_tv_above)).getText().toString());
        assertEquals(voice.getString(R.string.try_after),
                ((TextView) voice.findViewById(R.id.voice_checking_tv_bottom)).getText().toString());
        assertNull(voice.getSupportFragmentManager().findFragmentByTag("4"));
    }

    /** Back from the noise check and on again while the microphone still listens: the page offers to try again. */
    @Test
    public void noiseCheckOpenedAgainWhileStillListeningOffersToTryAgain() throws Exception {
        microphone((short) 20);
        FragmentActivity voice = enterNoiseCheck();
        voice.onBackPressed();
        StandIn.waitFor(() -> voice.findViewById(R.id.tv_voice_checking_commit) != null);
        voice.findViewById(R.id.tv_voice_checking_commit).performClick();
        StandIn.waitFor(() -> voice.findViewById(R.id.voice_checking_keep_try) != null);
        assertTrue(voice.findViewById(R.id.voice_checking_keep_try).isShown());
        assertEquals(voice.getString(R.string.try_after),
                ((TextView) voice.findViewById(R.id.voice_checking_tv_bottom)).getText().toString());
        // the first check ends after its 4 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }
}
