package com.fenralia.haofang.newstyle.dna;

import static com.fenralia.haofang.business.usercenter.AccountJobsTest.click;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.dialogs;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.start;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.text;
import static com.fenralia.haofang.business.usercenter.UserCentreJobsTest.clickText;
import static com.fenralia.haofang.business.usercenter.UserCentreJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.usercenter.AccountJobsTest;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.housepreference.view.HousePreferenceActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;
import com.fenralia.haofang.server.StubServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 24, preferences: the house DNA (home, region, likes, edit), the guide's choice and the house preference. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountJobsTest.startApp();
    }

    /**
     * The DNA home (as the home page's DNA entry opens it): the settings come from the server; buy,
     * a budget, a layout and a size, and the matching house count opens the region choice.
     */
    @Test
    public void dnaHome() throws Exception {
        Activity host = start(Activity.class, new Intent(App_.getInstance(), Activity.class));
        DNAHomeActivity.start(host);
        Activity home = start(shadowOf(host).getNextStartedActivity());
        StandIn.waitFor(() -> SpProxy.getDnaSetting(App_.getInstance()) != null);
        click(home, R.id.tv_mf);
        Thread.sleep(600);
        StandIn.waitFor(() -> text(home).contains("300万"));
        clickText(home.getWindow().getDecorView(), "300万");
        StandIn.waitFor(() -> text(home).contains("两居"));
        clickText(home.getWindow().getDecorView(), "两居");
        clickText(home.getWindow().getDecorView(), "90㎡");
        Intent region = next(home);
        assertEquals(RegionSelectActivity_.class.getName(), region.getComponent().getClassName());
        DnaInfo chosen = region.getParcelableExtra("KEY");
        assertEquals(1, chosen.getRequirement_type());
        assertEquals(11, chosen.getBudget_id());
        assertEquals(31, chosen.getSpace_id());
        assertEquals(128, chosen.getNum());
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/2.0/dna/num") && r.contains("requirement_type=1")));
    }

    /** The DNA settings fetched and kept, as the DNA editor fetches them. */
    private static void fetchSetting() throws InterruptedException {
        DNAUtils.fetchDnaSetting(App_.getInstance(), new PaJsonResponseCallback<DNAEditEntity.EditEntity>() {
            @Override
            public void onSuccess(int code, String msg, DNAEditEntity.EditEntity setting, PaHttpResponse response) {
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }
        });
        StandIn.waitFor(() -> SpProxy.getDnaSetting(App_.getInstance()) != null);
    }

    /** A buyer's DNA as the second step hands it on. */
    private static DnaInfo buyerDna() {
        DnaInfo dna = new DnaInfo();
        dna.setRequirement_type(1);
        dna.setBudget_id(11);
        dna.setBudget("300万");
        dna.setNum(128);
        return dna;
    }

    /** Region choice for buying (RegionSelectActivity.start): the chosen budget and count; a region then the search opens the likes. */
    @Test
    public void regionSelect() throws Exception {
        fetchSetting();
        Activity host = start(Activity.class, new Intent(App_.getInstance(), Activity.class));
        RegionSelectActivity.start(host, buyerDna());
        Activity region = start(shadowOf(host).getNextStartedActivity());
        StandIn.waitFor(() -> text(region).contains("找到128套房子"));
        assertTrue(text(region), text(region).contains("买300万以内"));
        GridView grid = region.findViewById(R.id.gv_select2);
        StandIn.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        View pudong = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(pudong, 0, 0);
        click(region, R.id.tv_skip);
        Intent likes = next(region);
        assertEquals(DNALikeSelectActivity_.class.getName(), likes.getComponent().getClassName());
        assertEquals("41", ((DnaInfo) likes.getParcelableExtra("KEY")).getPosition_area());
    }

    /** Region choice for buying: a count answer without data closes the progress and asks for other choices. */
    @Test
    public void regionSelectCountWithoutData() throws Exception {
        server.put("api.house.example/member/2.0/dna/num", "{\"code\":0,\"msg\":\"\",\"data\":null}");
        fetchSetting();
        Activity host = start(Activity.class, new Intent(App_.getInstance(), Activity.class));
        RegionSelectActivity.start(host, buyerDna());
        Activity region = start(shadowOf(host).getNextStartedActivity());
        click(region, R.id.tv_skip);
        StandIn.waitFor(() -> dialogs().contains(region.getString(R.string.newstyle_less_thanyouserch_tryother)));
        assertTrue(dialogs(), !dialogs().contains(region.getString(R.string.warning_loading)));
    }

    /** The likes (DNALikeSelectActivity_ as the region screens open it): the DNA is saved and the count leads to the main screen. */
    @Test
    public void likeSelectSaves() throws Exception {
        StandIn.logIn(1001, "tk1001");
        fetchSetting();
        Activity likes = start(new Intent(App_.getInstance(), DNALikeSelectActivity_.class).putExtra("KEY", buyerDna()));
        assertTrue(text(likes), text(likes).contains("找到128套房子"));
        click(likes, R.id.tv_skip);
        Intent main = next(likes);
        assertEquals("com.fenralia.haofang.newbusiness.main.main.view.MainActivity_", main.getComponent().getClassName());
        // The DNA is sent in the background while the main screen opens.
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST api.house.example/member/2.0/dna/set") && r.contains("iUserID=1001")));
        assertEquals(11, SpProxy.getDnaInfo(App_.getInstance()).getBudget_id());
    }

    /** Region choice for renting (ZFRegionSelectActivity.start): subway lines and districts; a district then next opens the likes. */
    @Test
    public void zfRegionSelect() throws Exception {
        fetchSetting();
        DnaInfo renter = new DnaInfo();
        renter.setRequirement_type(2);
        renter.setBudget_id(13);
        renter.setBudget("5000元");
        renter.setNum(56);
        Activity host = start(Activity.class, new Intent(App_.getInstance(), Activity.class));
        ZFRegionSelectActivity.start(host, renter);
        Activity region = start(shadowOf(host).getNextStartedActivity());
        assertTrue(text(region), text(region).contains("租5000元以内") && text(region).contains("找到56套房子"));
        GridView subways = region.findViewById(R.id.gv_select1);
        GridView districts = region.findViewById(R.id.gv_select2);
        assertEquals("2号线", ((android.widget.TextView) subways.getAdapter().getView(0, null, subways)).getText().toString());
        districts.performItemClick(districts.getAdapter().getView(0, null, districts), 0, 0);
        click(region, R.id.tv_skip);
        Intent likes = next(region);
        assertEquals(DNALikeSelectActivity_.class.getName(), likes.getComponent().getClassName());
        DnaInfo chosen = likes.getParcelableExtra("KEY");
        assertEquals("43", chosen.getPosition_area());
        assertEquals("-1", chosen.getPosition_subway());
    }

    /**
     * Editing the DNA (as the home page's DNA entry opens the editor once a DNA is kept): another
     * budget is chosen and saved, after the count check; signed out, it is kept on the device.
     */
    @Test
    public void dnaEdit() throws Exception {
        fetchSetting();
        SpProxy.saveDnaInfo(App_.getInstance(), buyerDna(), String.valueOf(SpProxy.getCityId(App_.getInstance())));
        Activity host = start(Activity.class, new Intent(App_.getInstance(), Activity.class));
        DNAEditActivity.start(host, DNAUtils.loadDnaEntity(App_.getInstance()));
        Activity edit = start(shadowOf(host).getNextStartedActivity());
        StandIn.waitFor(() -> text(edit).contains("500万"));
        clickText(edit.getWindow().getDecorView(), "500万");
        clickText(edit.getWindow().getDecorView(), edit.getString(R.string.newstyle_save));
        StandIn.waitFor(edit::isFinishing);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/2.0/dna/num") && r.contains("budget_id=12")));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(12, SpProxy.getDnaInfo(App_.getInstance()).getBudget_id());
    }

    /** Editing a renter's DNA: the regions stay the position area and the subway lines the subway. */
    @Test
    public void dnaEditForRenting() throws Exception {
        fetchSetting();
        DnaInfo renter = new DnaInfo();
        renter.setRequirement_type(2);
        renter.setBudget_id(13);
        renter.setPosition_area("43");
        renter.setPosition_subway("91");
        SpProxy.saveDnaInfo(App_.getInstance(), renter, String.valueOf(SpProxy.getCityId(App_.getInstance())));
        Activity host = start(Activity.class, new Intent(App_.getInstance(), Activity.class));
        DNAEditActivity.start(host, DNAUtils.loadDnaEntity(App_.getInstance()));
        Activity edit = start(shadowOf(host).getNextStartedActivity());
        StandIn.waitFor(() -> text(edit).contains("5000元"));
        clickText(edit.getWindow().getDecorView(), edit.getString(R.string.newstyle_save));
        StandIn.waitFor(edit::isFinishing);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/2.0/dna/num")
                && r.contains("position_area=43") && r.contains("position_subway=91")));
        assertEquals("43", SpProxy.getDnaInfo(App_.getInstance()).getPosition_area());
        assertEquals("91", SpProxy.getDnaInfo(App_.getInstance()).getPosition_subway());
    }

    /** A signed-in user with no DNA kept gets the server's (DNAUtils.syncDna2): a buyer's region is named with 倾向. */
    @Test
    public void serverDnaIsKept() throws Exception {
        StandIn.logIn(1001, "tk1001");
        String setting = "api.house.example/member/2.0/dna/setting";
        server.put("api.house.example/member/2.0/dna/getview", new String(Files.readAllBytes(Paths.get("stubs/server/data/" + setting + ".json")), "UTF-8")
                .replace("\"buy\":{", "\"buy\":{\"isDefault\":1,").replace("\"name\":\"浦东\",", "\"name\":\"浦东\",\"isDefault\":1,"));
        DNAUtils.syncDna2(App_.getInstance());
        StandIn.waitFor(() -> SpProxy.getDnaInfo(App_.getInstance()) != null);
        assertEquals("41", SpProxy.getDnaInfo(App_.getInstance()).getPosition_area());
        assertEquals("倾向浦东", SpProxy.getDnaInfo(App_.getInstance()).getPosition_area_name());
    }

    /** Editing the DNA with nine likes and none to spare: "换一批" keeps the nine shown. */
    @Test
    public void dnaEditLikesWithoutSpares() throws Exception {
        String setting = "api.house.example/member/2.0/dna/setting";
        server.put(setting, new String(Files.readAllBytes(Paths.get("stubs/server/data/" + setting + ".json")), "UTF-8")
                .replace(",{\"id\":509,\"name\":\"带车位\"}", "").replace(",{\"id\":609,\"name\":\"免中介费\"}", ""));
        fetchSetting();
        SpProxy.saveDnaInfo(App_.getInstance(), buyerDna(), String.valueOf(SpProxy.getCityId(App_.getInstance())));
        Activity host = start(Activity.class, new Intent(App_.getInstance(), Activity.class));
        DNAEditActivity.start(host, DNAUtils.loadDnaEntity(App_.getInstance()));
        Activity edit = start(shadowOf(host).getNextStartedActivity());
        StandIn.waitFor(() -> text(edit).contains("500万"));
        click(edit, R.id.more_layout);
        edit.findViewById(R.id.fl_like).findViewById(R.id.tv_tab2).performClick();
        assertTrue(text(edit), text(edit).contains("学区房") && text(edit).contains("有电梯"));
    }

    /** The guide's choice (route /view/commonGuideSelect, after the city choice): buying is kept as the preference and the main screen opens. */
    @Test
    public void guideSelect() throws Exception {
        Activity guide = start(AccountJobsTest.route(ARouter.getInstance().build("/view/commonGuideSelect")));
        click(guide, R.id.ll_guide_select_choose01);
        Intent main = next(guide);
        assertEquals(0, main.getIntExtra("selectedIndex", -1));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.housing.example/hf/2.0/home/preference/set")
                && r.contains("currentPreference=1")));
    }

    /**
     * The house preference (HousePreferenceActivity.startForResult from the home and discovery
     * tabs): the buy options from the server; a layout chosen and saved closes it with OK.
     */
    @Test
    public void housePreference() throws Exception {
        server.put("api.housing.example/hf/2.0/home/preference/dict", "{\"code\":0,\"data\":{\"buy\":{"
                + "\"price\":{\"min\":0,\"max\":1000,\"step\":50,\"unit\":\"万\"},\"region\":[{\"key\":1,\"value\":\"浦东\"}],"
                + "\"layout\":[{\"key\":2,\"value\":\"两居\"},{\"key\":3,\"value\":\"三居\"}],\"houseType\":[{\"key\":1,\"value\":\"新房\"}]},\"rent\":{}}}");
        Activity preference = start(new Intent(App_.getInstance(), HousePreferenceActivity.class).putExtra("show_recommend_count", true));
        StandIn.waitFor(() -> text(preference).contains("两居"));
        clickText(preference.getWindow().getDecorView(), "两居");
        click(preference, R.id.btn_house_preference_save);
        StandIn.waitFor(preference::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preference).getResultCode());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.housing.example/hf/2.0/home/preference/set")
                && r.contains("currentPreference=1") && r.contains("buyLayout=2")));
    }
}
