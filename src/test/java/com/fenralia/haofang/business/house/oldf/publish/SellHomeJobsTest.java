package com.fenralia.haofang.business.house.oldf.publish;

import static com.fenralia.haofang.newbusiness.oldhouse.OldHouseJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.newbusiness.oldhouse.OldHouseJobsTest;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.widget.IconEditTextNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Selling a home (job 22): the publish steps with city choice and community search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SellHomeJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        StandIn.logIn(7, "token7");
        // the form being filled in lives in a static until its screen is destroyed: start empty
        EsfPublishEntity.publish().clearPublisher();
    }

    private static String text(Activity activity) {
        return OldHouseJobsTest.text(activity);
    }

    /** The community search's answer (the search suggestions are shared, so they are put here). */
    private static final String ESTATES = "{\"code\":0,\"data\":{\"list\":["
            + "{\"id\":301,\"name\":\"阳光花园\",\"type\":1,\"region\":\"闵行\",\"other\":\"30232元/㎡\"},"
            + "{\"id\":302,\"name\":\"阳光新苑\",\"type\":1,\"region\":\"余杭\",\"other\":\"\"}]}}";

    @Test
    public void ownerIsCheckedThenCityAndCommunityArePickedAndKeptAsDraft() throws Exception {
        server.put("api.house.example/hf/2.0/common/search/suggest", ESTATES);
        // the caller says whether the user's city may publish; here it may not, so the form starts in 上海
        Activity publish = OldHouseJobsTest.open(ARouter.getInstance().build("/oldHouse/publish").withBoolean("CURRENT_CAN_PUBLISH", false));
        StandIn.waitFor(() -> text(publish).contains("13800000000"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.house.example/hf/1.0/esf/ddtOption?iUserID=7&sToken=token7")));

        // step 1: the owner's phone is checked with the code sent to it
        ((EditText) publish.findViewById(R.id.owner_info_name_edit)).setText("王先生");
        ((EditText) publish.findViewById(R.id.owner_info_code_edit)).setText("1234");
        publish.findViewById(R.id.owner_info_next_btn).performClick();
        StandIn.waitFor(() -> publish.findViewById(R.id.esf_publish_city_text) != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("esf/deputeSmsCode/check")
                && r.contains("phone_number=13800000000") && r.contains("sms_code=1234") && r.contains("iUserID=7&")));
        assertTrue(text(publish), text(publish).contains("上海"));

        // step 2: the city, from the cities that take listings
        publish.findViewById(R.id.esf_publish_city_layout).performClick();
        Intent askCity = shadowOf(publish).getNextStartedActivity();
        Activity cities = OldHouseJobsTest.build(askCity);
        click(cities, "杭州");
        cities.findViewById(R.id.back_tv).performClick();
        assertTrue(cities.isFinishing());
        shadowOf(publish).receiveResult(askCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        StandIn.waitFor(() -> text(publish).contains("杭州"));

        // then the community, searched in that city; its average price comes along
        publish.findViewById(R.id.esf_publish_xq_layout).performClick();
        Intent askEstate = shadowOf(publish).getNextStartedActivity();
        assertEquals(5, askEstate.getIntExtra("CITY", 0));
        Activity search = OldHouseJobsTest.build(askEstate);
        ((IconEditTextNew) search.findViewById(R.id.search_page_edittext)).getEditext().setText("阳光");
        StandIn.waitFor(() -> text(search).contains("阳光新苑"));
        ListView found = search.findViewById(R.id.search_listview_result);
        StandIn.waitFor(() -> found.getChildCount() == 2);
        found.performItemClick(found.getChildAt(0), 0, 0);
        assertTrue(search.isFinishing());
        shadowOf(publish).receiveResult(askEstate, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        StandIn.waitFor(() -> text(publish).contains("小区均价 30232元/㎡"));
        assertTrue(text(publish), text(publish).contains("杭州") && text(publish).contains("阳光花园"));

        // back to the owner step, and back once more: what was filled in is kept as a draft
        publish.onBackPressed();
        StandIn.waitFor(() -> publish.findViewById(R.id.owner_info_next_btn) != null);
        publish.onBackPressed();
        StandIn.waitFor(publish::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String draft = server.requests.stream().filter(r -> r.contains("esf/draftSave")).findFirst().get();
        assertTrue(draft, draft.contains("iUserID=7") && draft.contains("sToken=token7") && draft.contains("landlord_phone=13800000000")
                && draft.contains("city_id=5") && draft.contains("xq_id=301"));
    }
}
