package com.fenralia.haofang.business.house.oldf.publish.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.LoadingJobsTest;
import com.fenralia.haofang.api.HaofangApi;
import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.api.entity.house.Esf.EsfCityData;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.cityselect.view.CitySelectActivity_;
import com.norronia.android.library.helper.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Job 3, city choice for selling a home: OldfCitySelectActivity_ started as the publish form
 * starts it (CITY, CITY_ID), the tapped city handed back as its result; its current city changed on
 * the app's city screen (/common/selectCity).
 */
@RunWith(RobolectricTestRunner.class)
public class OldfCitySelectJobsTest {

    /**
     * The start (LoadingActivity) sets up DeviceInfo, and HaofangApi exists before the hosts are
     * pointed at the stand-in.
     */
    private static void startAsTheAppDoes() throws Exception {
        DeviceInfo.init(RuntimeEnvironment.getApplication());
        HaofangApi.getInstance();
        StandIn.setUp();
        LoadingJobsTest.waitForAppStartUp();
    }

    @Test
    public void sellerPicksCityAndGetsItBack() throws Exception {
        startAsTheAppDoes();
        // A user who has reached the main page once, in 上海.
        NewCitySelectEntity.CityEntity shanghai = new NewCitySelectEntity.CityEntity();
        shanghai.setCode_id(1);
        shanghai.setName("上海");
        SpProxy.saveCityInfo(RuntimeEnvironment.getApplication(), shanghai);
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).putInt("versionCode", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldfCitySelectActivity_.class)
                .putExtra("CITY", "上海").putExtra("CITY_ID", 1);
        OldfCitySelectActivity activity = Robolectric.buildActivity(OldfCitySelectActivity_.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> list.getChildCount() > 3);
        String text = StandIn.visibleText(list);
        assertTrue(text, text.contains("上海") && text.contains("杭州"));

        // The current city is changed on the app's city screen and shown when it comes back.
        TextView current = activity.findViewById(R.id.tv_current_name);
        current.performClick();
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent askCity = shadowOf(activity).getNextStartedActivity();
        Activity cities = Robolectric.buildActivity(CitySelectActivity_.class, askCity).setup().get();
        RecyclerView cityList = cities.findViewById(R.id.city_list);
        StandIn.waitFor(() -> StandIn.visibleText(cityList).contains("杭州"));
        ArrayList<View> found = new ArrayList<>();
        cityList.findViewsWithText(found, "杭州", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertTrue(cities.isFinishing());
        shadowOf(activity).receiveResult(askCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("杭州", current.getText().toString());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.back_tv).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        EsfCityData.EsfCityBean city = shadowOf(activity).getResultIntent().getParcelableExtra("CITY");
        assertEquals("杭州", city.getsName());
    }
}
