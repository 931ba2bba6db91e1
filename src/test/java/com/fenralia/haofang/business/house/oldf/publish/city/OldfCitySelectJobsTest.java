package com.fenralia.haofang.business.house.oldf.publish.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.LoadingJobsTest;
import com.fenralia.haofang.api.HaofangApi;
import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.api.entity.house.Esf.EsfCityData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3, city choice for selling a home: OldfCitySelectActivity_ started as the publish form
 * starts it (CITY, CITY_ID), the tapped city handed back as its result.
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldfCitySelectActivity_.class)
                .putExtra("CITY", "上海").putExtra("CITY_ID", 1);
        OldfCitySelectActivity activity = Robolectric.buildActivity(OldfCitySelectActivity_.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> list.getChildCount() > 3);
        String text = StandIn.visibleText(list);
        assertTrue(text, text.contains("上海") && text.contains("杭州"));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.back_tv).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        EsfCityData.EsfCityBean city = shadowOf(activity).getResultIntent().getParcelableExtra("CITY");
        assertEquals("杭州", city.getsName());
    }
}
