package com.fenralia.haofang.business.zujindai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.LoadingJobsTest;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.ZujindaiApi;
import com.fenralia.haofang.server.StubServer;
import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.business.eventbus.EventBusZjdCity;
import com.fenralia.haofang.business.zujindai.view.FilterDatalistView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

/**
 * Job 3, city choice for the rent loan's landlord account: ZjdSelectCityActivity_ started as
 * LandlordAccountFragment starts it, the choice handed back as an EventBusZjdCity.
 */
@RunWith(RobolectricTestRunner.class)
public class ZjdSelectCityJobsTest {

    public static class Receiver {
        EventBusZjdCity city;

        public void onEvent(EventBusZjdCity city) {
            this.city = city;
        }
    }

    /**
     * The start (LoadingActivity) sets up DeviceInfo, and the screens' API clients exist before the
     * hosts are pointed at the stand-in; StandIn does not point ZujindaiApi's host.
     */
    private static void startAsTheAppDoes() throws Exception {
        DeviceInfo.init(RuntimeEnvironment.getApplication());
        HaofangApi.getInstance();
        ZujindaiApi.getInstance();
        StubServer server = StandIn.setUp();
        LoadingJobsTest.waitForAppStartUp();
        if (!ZujindaiApi.hostUrl.contains("127.0.0.1")) {
            ZujindaiApi.hostUrl = server.pointAt(ZujindaiApi.hostUrl);
        }
    }

    @Test
    public void landlordCityIsPickedFromProvinceAndCity() throws Exception {
        startAsTheAppDoes();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjdSelectCityActivity_.class)
                .putExtra("key_city_name", "杭州");
        ZjdSelectCityActivity activity = Robolectric.buildActivity(ZjdSelectCityActivity_.class, intent).setup().get();
        FilterDatalistView filter = activity.findViewById(R.id.filter_cfv);
        ListView cities = filter.getChildList();
        StandIn.waitFor(() -> cities.getAdapter().getCount() > 0 && cities.getChildCount() > 0);
        // the stored city's province is open, with its cities beside it
        String text = StandIn.visibleText(filter);
        assertTrue(text, text.contains("浙江") && text.contains("江苏") && text.contains("宁波"));

        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            cities.performItemClick(cities.getChildAt(1), 1, cities.getAdapter().getItemId(1));
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        assertEquals("宁波", receiver.city.getFirstItem().getName());
        assertEquals("浙江", receiver.city.getSecondItem().getName());
        assertTrue(activity.isFinishing());
    }
}
