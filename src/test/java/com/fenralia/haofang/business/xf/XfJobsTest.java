package com.fenralia.haofang.business.xf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5, new homes: the project pages the detail opens (layouts, project info, dynamics) and the other business/xf screens. */
@RunWith(RobolectricTestRunner.class)
public class XfJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        // The statistics the start sets up, which these screens report to.
        HaofangStatisProxy.initSdk(RuntimeEnvironment.getApplication(), new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
    }

    @Test
    @Config(qualifiers = "h780dp")
    public void detailOpensLayoutsThenLayoutDetail() throws Exception {
        // The discount request is answered with the number the discount was sent to.
        server.put("api.housing.example/hf/2.0/xf/youhui/applyYh", "{\"code\":0,\"msg\":\"\",\"data\":{\"msg\":\"优惠已发送至13800000000，请查收\"}}");
        Activity detail = openDetail();
        detail.findViewById(R.id.st_layout).findViewById(R.id.sectionMore).performClick();
        Activity layouts = started(detail);
        StandIn.waitFor(() -> text(layouts).contains("【A1户型】"));
        // Tabs under the title, the pager takes the height left: on a phone's screen more than one row shows.
        assertTrue(text(layouts), text(layouts).contains("【B2户型】"));
        String text = text(layouts);
        assertTrue(text, text.contains("全部") && text.contains("3室户") && text.contains("2室户") && text.contains("380万"));
        assertTrue(text, text.contains(layouts.getString(R.string.all_layout)));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("xf/lp/layoutList?id=101")));

        clickRow(layouts, "【A1户型】");
        Activity layout = started(layouts);
        StandIn.waitFor(() -> text(layout).contains("南北"));
        assertTrue(text(layout), text(layout).contains("3米") && text(layout).contains("120户"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("xf/lp/layoutDetails?id=71")));

        // 优惠 opens the discount form, which sends and shows its success page.
        layout.findViewById(R.id.layout_youhui).performClick();
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity form = build(shadowOf(app).getNextStartedActivity());
        ((TextView) form.findViewById(R.id.privilege_name_et)).setText("张三");
        ((TextView) form.findViewById(R.id.fpw_edit_phone)).setText("13800000000");
        ((TextView) form.findViewById(R.id.edt_varify_code)).setText("8642");
        form.findViewById(R.id.get_privilege_btn).performClick();
        StandIn.waitFor(() -> text(form).contains("优惠已发送至13800000000"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("xf/youhui/applyYh") && r.contains("iLoupanID=101")
                && r.contains("tel=13800000000") && r.contains("captcha=8642")));

        // The title bar's back closes the layout page.
        layout.findViewById(R.id.tv_left_text).performClick();
        StandIn.waitFor(layout::isFinishing);
    }

    @Test
    public void detailOpensProjectInfoWithHelpDialog() throws Exception {
        Activity detail = openDetail();
        detail.findViewById(R.id.tv_all_loupan_info).findViewById(R.id.sectionMore).performClick();
        Activity info = started(detail);
        StandIn.waitFor(() -> text(info).contains("产权年限"));
        assertTrue(text(info), text(info).contains("滨江置业") && text(info).contains("70年"));
        assertTrue(text(info), text(info).contains(info.getString(R.string.loupan_info)));
        // Only a row with detail info has the help icon, which explains the row.
        ((View) find(info.getWindow().getDecorView(), "产权年限").getParent()).findViewById(R.id.ifv_help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.visibleText(help.getWindow().getDecorView()).contains("住宅用地70年产权"));
    }

    /** Project info whose group list holds an empty (null) group shows the other groups. */
    @Test
    public void projectInfoWithAnEmptyGroup() throws Exception {
        Activity info = build(new Intent(RuntimeEnvironment.getApplication(), LouPanInfoActivity.class)
                .putExtra("buildingInfo", "{\"list\":[null,[{\"key\":\"产权年限\",\"value\":\"70年\"}]]}"));
        StandIn.waitFor(() -> text(info).contains("产权年限"));
        assertTrue(text(info), text(info).contains("70年"));
    }

    @Test
    public void detailAlbumOpensAlbumList() throws Exception {
        Activity detail = openDetail();
        StandIn.waitFor(() -> text(detail).contains("1 / 2"));
        ((ViewGroup) detail.findViewById(R.id.albumPager)).getChildAt(0).performClick();
        StandIn.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent album = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.fenralia.haofang.newbusiness.album.AlbumListActivity", album.getComponent().getClassName());
        assertEquals(101, album.getIntExtra("extra_loupan_id", 0));
        assertEquals(1, album.getIntExtra("extra_type", -1));
    }

    @Test
    public void dynamicsListOpensNewsPage() throws Exception {
        Activity list = open(ARouter.getInstance().build("/view/xfnewsList").withInt("_id", 101).withString("_phone", "4008001234"));
        StandIn.waitFor(() -> text(list).contains("样板间开放"));
        assertTrue(text(list), text(list).contains("二期开盘") && text(list).contains("2018.05.20"));
        assertTrue(text(list), text(list).contains(list.getString(R.string.xf_dynamic_list_title)));
        // A news item without pictures opens too.
        click(list.getWindow().getDecorView(), "样板间开放");
        Activity news = started(list);
        WebView web = news.findViewById(R.id.web_content);
        assertEquals("http://m.housing.example/xf/news/2.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dynamicsListWithoutProjectCloses() throws Exception {
        Activity list = open(ARouter.getInstance().build("/view/xfnewsList"));
        assertTrue(list.isFinishing());
        assertEquals(list.getString(R.string.loupid_null), ShadowToast.getTextOfLatestToast());
    }

    /** Nothing in the app opens the panorama layout list; started as its generated class with its extras. */
    @Test
    public void panoLayoutsOpenVr() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanoLayoutListActivity_.class)
                .putExtra("loupan_id", 101).putExtra("hot_line_num", "4008001234");
        Activity pano = build(intent);
        StandIn.waitFor(() -> text(pano).contains("【A1户型】"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.house.example/xf/3.0/layout/vr_list.html?") && r.contains("id=101")));
        clickRow(pano, "【A1户型】");
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent vr = shadowOf(app).getNextStartedActivity();
        assertEquals("com.fenralia.haofang.newbusiness.vr.VRActivity", vr.getComponent().getClassName());
        assertEquals("http://vr.housing.example/layout/71", vr.getStringExtra("url"));
    }

    /** Nothing in the app opens the discount list; started as its generated class. */
    @Test
    public void discountListOpensProject() throws Exception {
        Activity discounts = build(new Intent(RuntimeEnvironment.getApplication(),
                com.fenralia.haofang.business.house.xf.LouPanDiscountActivity_.class));
        StandIn.waitFor(() -> text(discounts).contains("滨江花园"));
        assertTrue(text(discounts), text(discounts).contains("楼盘优惠") && text(discounts).contains("32000元/平"));
        clickRow(discounts, "滨江花园");
        Activity detail = started(discounts);
        assertEquals("com.fenralia.haofang.newbusiness.newhouse.detail.view.NewHouseDetailActivity", detail.getClass().getName());
    }

    @Test
    public void playClosesWithoutVideo() throws Exception {
        Activity play = open(ARouter.getInstance().build("/view/newHousePlayVr").withString("vodName", "样板间")
                .withString("vodId", "9").withString("vodUrl", "http://vod.housing.example/9.mp4"));
        assertTrue(!play.isFinishing());
        Activity empty = open(ARouter.getInstance().build("/view/newHousePlayVr").withString("vodName", "样板间"));
        assertTrue(empty.isFinishing());
    }

    private Activity openDetail() throws Exception {
        Activity detail = open(ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", 101));
        StandIn.waitFor(() -> text(detail).contains("滨江花园"));
        return detail;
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
        StandIn.waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        StandIn.waitFor(() -> true);
    }

    /** Taps the list row of activity that shows text. */
    private static void clickRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView rows = (ListView) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), rows.getItemIdAtPosition(rows.getPositionForView(row)));
    }

    /** The first view under view that shows text. */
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
