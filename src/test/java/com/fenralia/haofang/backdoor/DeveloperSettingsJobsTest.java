package com.fenralia.haofang.backdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.CommonApi;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.HaofangbaoApi;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.setting.SettingAboutUsActivity;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.norronia.android.library.helper.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Job 37: the developer settings screen switches the API hosts, and the environment dialog of
 * every screen switches them through ApiInit.setDeBugEnv.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperSettingsJobsTest {

    private Application app;
    private String[] hosts;

    @Before
    public void setUp() throws Exception {
        StandIn.setUp();
        app = RuntimeEnvironment.getApplication();
        hosts = new String[]{CommonApi.hostUrl, HaofangApi.hostUrl, HaofangbaoApi.hostUrl, LoanApi.hostUrl};
    }

    /**
     * The hosts are process-wide: later tests get the stand-in's back, and the API services made
     * against a switched host are dropped.
     */
    @After
    public void tearDown() throws Exception {
        CommonApi.hostUrl = hosts[0];
        HaofangApi.hostUrl = hosts[1];
        HaofangbaoApi.hostUrl = hosts[2];
        LoanApi.hostUrl = hosts[3];
        ApiInit.setDeBugEnv("release");
        Field services = RetrofitExt.class.getDeclaredField("services");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).clear();
    }

    private static FragmentActivity backDoor() throws Exception {
        Postcard card = ARouter.getInstance().build("/view/commonBackDoor");
        LogisticsCenter.completion(card);
        return Robolectric.buildActivity(AppAutoSetActivity.class, new Intent(RuntimeEnvironment.getApplication(), card.getDestination())).setup().get();
    }

    @Test
    public void developerSettingsSwitchAllApisToStageOne() throws Exception {
        FragmentActivity settings = backDoor();
        String text = StandIn.visibleText(settings.findViewById(android.R.id.content));
        assertTrue(text, text.contains("后台设置") && text.contains("版本信息") && text.contains("VerName :"));

        ((RadioButton) settings.findViewById(R.id.backdoor_stage_one)).setChecked(true);
        settings.findViewById(R.id.backdoor_all_api_confirm).performClick();
        assertEquals("http://api.stage1.example/", HaofangApi.hostUrl);
        assertEquals("http://api.stage1.example/", CommonApi.hostUrl);
        assertEquals("http://api.stage1.example/", HaofangbaoApi.hostUrl);
        assertEquals("http://gold.stage1.example/", LoanApi.hostUrl);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void ownHostIsAppliedAndOfferedNextTime() throws Exception {
        FragmentActivity settings = backDoor();
        ((EditText) settings.findViewById(R.id.backdoor_custom_host_edit)).setText(" http://api.dev7.example/ ");
        settings.findViewById(R.id.backdoor_user_define_confirm).performClick();
        assertEquals("http://api.dev7.example/", HaofangApi.hostUrl);
        assertEquals("http://gold.dev7.example/", LoanApi.hostUrl);

        FragmentActivity again = backDoor();
        RadioButton first = again.findViewById(R.id.backdoor_custom_1);
        assertEquals("http://api.dev7.example/", first.getText().toString());
        assertFalse(again.findViewById(R.id.backdoor_custom_2).isShown());
        // the single switch sets each client to production or release on its own
        ((RadioButton) again.findViewById(R.id.backdoor_haofang_production)).setChecked(true);
        again.findViewById(R.id.backdoor_single_api_confirm).performClick();
        assertEquals("https://api.company.example/", HaofangApi.hostUrl);
        assertEquals(ApiInit.RELEASE_HOST_URL, CommonApi.hostUrl);
        assertEquals(ApiInit.HFB_RELEASE_HOST_URL, HaofangbaoApi.hostUrl);
        assertEquals("http://gold.dev7.example/", LoanApi.hostUrl);
    }

    @Test
    public void htmlJumpOpensTheTypedPage() throws Exception {
        FragmentActivity settings = backDoor();
        ((EditText) settings.findViewById(R.id.backdoor_html_edittext)).setText("https://m.housing.example/test.html ");
        settings.findViewById(R.id.backdoor_html_button).performClick();
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("https://m.housing.example/test.html", web.getStringExtra("_url"));
        assertEquals("测试页面", web.getStringExtra("title"));
    }

    @Test
    public void shakingAScreenOffersTheEnvironmentsAndSwitchesHosts() throws Exception {
        BaseActivity screen = Robolectric.buildActivity(SettingAboutUsActivity.class).setup().get();
        Field field = BaseActivity.class.getDeclaredField("sensorEventListener");
        field.setAccessible(true);
        SensorEventListener shake = (SensorEventListener) field.get(screen);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shake.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{25f, 0f, 9f}).build());
        assertNull(ShadowDialog.getLatestDialog());
        shake.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0f, -22f, 9f}).build());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StandIn.visibleText(dialog.getWindow().getDecorView()).contains("当前页面：SettingAboutUsActivity"));
        ListView environments = dialog.getListView();
        assertEquals("st2", environments.getAdapter().getItem(3));
        environments.performItemClick(environments.getChildAt(3), 3, 3);
        StandIn.waitFor(() -> true);
        assertEquals("http://api.st2.staging.example/", ApiInit.ENV_API_HOST_URL);
        assertEquals("http://m.st2.staging.example/", ApiInit.ENV_M_HOST_URL);
        assertEquals("http://event.st2.staging.example/", ApiInit.ENV_EVENT_HOST_URL);
        assertEquals("http://m.st2.staging.example/search?type=wd", ApiInit.ENV_CHANNEL_QA_URL);
        assertEquals("当前环境已经切换为: st2", ShadowToast.getTextOfLatestToast());
        assertEquals("st2", SharedPreferencesHelper.getInstance(app).getString(ApiInit.LAST_URL_TIP));

        ApiInit.setDeBugEnv("an2");
        assertEquals("http://gold.an2.testhost.example/", ApiInit.ENV_GOLD_HOST_URL);
        ApiInit.setDeBugEnv("release");
        assertEquals("https://api.housing.example/", ApiInit.ENV_API_HOST_URL);
    }
}
