package com.fenralia.haofang.newbusiness.foreignhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.listbuilder.ForeignHouseListParamBuilder;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.StaticsImpl;
import com.norronia.android.library.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10, overseas homes: the list the search opens (/oversea/list) and the detail (/view/overSeasDetail). */
@RunWith(RobolectricTestRunner.class)
public class OverseasJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        // The statistics the start sets up, which these screens report to.
        HaofangStatisProxy.initSdk(RuntimeEnvironment.getApplication(), new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
    }

    @Test
    public void searchOpensListThenDetail() throws Exception {
        // Signed in, with the house followed: viewing it asks whether it is followed and keeps it so.
        StandIn.logIn(1001, "tok-1001");
        server.put("api.housing.example/hf/2.0/member/follow/isFollow", "{\"code\":0,\"data\":{\"result\":1}}");
        ForeignHouseListParamBuilder search = new ForeignHouseListParamBuilder();
        search.setKeyword("墨尔本");
        Activity list = open(ARouter.getInstance().build("/oversea/list").withSerializable("search_param", search));
        StandIn.waitFor(() -> text(list).contains("墨尔本南岸公寓"));
        assertTrue(text(list), text(list).contains("澳大利亚") && text(list).contains("420"));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("overseas/house/list?")
                && r.contains("kw=%E5%A2%A8%E5%B0%94%E6%9C%AC")));

        click(list.getWindow().getDecorView(), "墨尔本南岸公寓");
        Activity detail = started(list);
        StandIn.waitFor(() -> text(detail).contains("南岸公寓"));
        String text = text(detail);
        assertTrue(text, text.contains("万元") && text.contains("永久") && text.contains("2室 | 85平 墨尔本南岸"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("overseas/house/details?id=501")));
        StandIn.waitFor(() -> text(detail).contains("已关注"));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("member/follow/isFollow?houseId=501")));
        assertFalse(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("member/follow/cancel")));
    }

    @Test
    public void detailWithoutPriceSaysPending() throws Exception {
        server.put("api.housing.example/hf/2.0/overseas/house/details", "{\"code\":0,\"data\":{\"iHouseID\":502,"
                + "\"sTitle\":\"悉尼别墅\",\"sHouseName\":\"悉尼别墅\",\"sRMBTotalPrice\":\"0\",\"sRMBTotalPriceUnit\":\"万元\"}}");
        Activity detail = open(ARouter.getInstance().build("/view/overSeasDetail").withInt("_id", 502));
        StandIn.waitFor(() -> text(detail).contains("悉尼别墅"));
        TextView price = detail.findViewById(R.id.hw_total_rmb_price);
        assertEquals(detail.getString(R.string.hw_price_wait_for_sure), price.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.hw_total_rmb_price_unit).getVisibility());
    }

    /** Navigates card as the app's callers do and starts the activity it leads to. */
    private static Activity open(Postcard card) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        card.navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return build(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the activity that from started last, as the system would. */
    private static Activity started(Activity from) throws Exception {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return build(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static String text(Activity activity) {
        return StandIn.visibleText(activity.getWindow().getDecorView());
    }

    /** Clicks the view under root that shows text (or its nearest clickable parent). */
    private static void click(View root, String text) throws InterruptedException {
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
