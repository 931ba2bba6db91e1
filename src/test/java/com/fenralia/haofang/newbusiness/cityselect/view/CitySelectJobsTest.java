package com.fenralia.haofang.newbusiness.cityselect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.LoadingActivity_;
import com.fenralia.haofang.business.LoadingJobsTest;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.server.StubServer;
import com.norronia.android.library.helper.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Job 3, city choice: CitySelectActivity opened by its route as the login screens open it, the city
 * list and the located city from the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectJobsTest {

    private static final String CITY_LIST = "api.housing.example/hf/2.0/common/city/openlist";
    private static final String PREFERENCE = "api.housing.example/hf/2.0/home/preference/get";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        LoadingJobsTest.waitForAppStartUp();
        app = RuntimeEnvironment.getApplication();
        System.setProperty("baidu.location.lat", "30.27");
        System.setProperty("baidu.location.lng", "120.15");
        System.setProperty("baidu.location.city", "杭州市");
        NewCitySelectEntity.CityEntity shanghai = new NewCitySelectEntity.CityEntity();
        shanghai.setCode_id(1);
        shanghai.setName("上海");
        SpProxy.saveCityInfo(app, shanghai);
    }

    /** Answers path with its stored document again, after a test put another answer. */
    private void answerFromFile(String path) throws Exception {
        server.put(path, new String(Files.readAllBytes(Paths.get("stubs/server/data/" + path + ".json")), "UTF-8"));
    }

    @After
    public void tearDown() throws Exception {
        answerFromFile(CITY_LIST);
        answerFromFile(PREFERENCE);
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.location.city");
        SharedPreferencesHelper.getInstance(app).remove("versionCode");
    }

    private Activity openCitySelect() throws Exception {
        ARouter.getInstance().build("/view/commonSelectCity").navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.city_list);
        StandIn.waitFor(() -> findText(list, "北京") != null);
        return activity;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void returningUserPicksCityFromList() throws Exception {
        // the version seen last equals this one: a choice just closes the screen
        SharedPreferencesHelper.getInstance(app).putInt("versionCode", 1);
        Activity activity = openCitySelect();
        RecyclerView list = activity.findViewById(R.id.city_list);
        StandIn.waitFor(() -> findText(list, "杭州市") != null);
        String text = StandIn.visibleText(list);
        assertTrue(text, text.contains("GPS定位城市") && text.contains("全部城市") && text.contains("H 杭州"));

        findText(list, "杭州").performClick();
        assertEquals(5, SpProxy.getCityCodeId(app));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // started again, the app keeps the chosen city
        Activity loading = Robolectric.buildActivity(LoadingActivity_.class).setup().get();
        StandIn.waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertEquals(5, SpProxy.getCityCodeId(app));
    }

    @Test
    public void firstRunChoiceChecksPreferenceThenOpensMainScreen() throws Exception {
        // a located city the list lacks is shown as not supported
        System.setProperty("baidu.location.city", "拉萨市");
        Activity activity = openCitySelect();
        RecyclerView list = activity.findViewById(R.id.city_list);
        StandIn.waitFor(() -> findText(list, "当前城市暂未开通") != null);

        findText(list, "北京").performClick();
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, SpProxy.getCityCodeId(app));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.housing.example/hf/2.0/home/preference/get?cityID=2")));
        assertEquals(1, SharedPreferencesHelper.getInstance(app).getInt("versionCode", -100));
    }

    @Test
    public void failedCityListShowsNetworkErrorAndRetries() throws Exception {
        server.put(CITY_LIST, "{\"code\":500,\"msg\":\"服务异常\"}");
        ARouter.getInstance().build("/view/commonSelectCity").navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        View noNetwork = activity.findViewById(R.id.no_network_view);
        StandIn.waitFor(() -> noNetwork.getVisibility() == View.VISIBLE);
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());

        answerFromFile(CITY_LIST);
        activity.findViewById(R.id.no_network_refresh).performClick();
        StandIn.waitFor(() -> noNetwork.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.city_list).getVisibility());
    }

    @Test
    public void firstRunWithoutPreferenceAsksBuyOrRent() throws Exception {
        // no preference yet, and the city offers both buying and renting
        server.put(PREFERENCE, "{\"code\":0,\"data\":{\"currentPreference\":0}}");
        Activity activity = openCitySelect();
        findText(activity.findViewById(R.id.city_list), "北京").performClick();
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.fenralia.haofang.newbusiness.guideselect.view.GuideSelectActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
