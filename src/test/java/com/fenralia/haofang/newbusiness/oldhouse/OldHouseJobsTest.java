package com.fenralia.haofang.newbusiness.oldhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.api.entity.oldhouse.Agent;
import com.fenralia.haofang.newbusiness.oldhouse.detail.view.OldHouseAgentActivity;
import com.fenralia.haofang.newbusiness.oldhouse.detail.view.OldHouseAgentActivity_;
import com.fenralia.haofang.newbusiness.oldhouse.detail.view.OldHouseDetailActivity;
import com.fenralia.haofang.server.StubServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Second-hand homes (job 6): list with filters, detail (agents and owners), agents screen; the older screens are in business.house.SecondHandJobsTest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OldHouseJobsTest {

    /** The second-hand filters (common/filter is shared by all lists, so it is put here, not stored). */
    private static final String FILTER = "{\"code\":0,\"data\":{"
            + "\"housePrice\":{\"sName\":\"售价\",\"unit\":\"万\",\"list\":[{\"sName\":\"200-300万\",\"iCodeID\":3,\"minValue\":200,\"maxValue\":300}]},"
            + "\"layout\":{\"sName\":\"户型\",\"list\":[{\"sName\":\"不限\",\"iCodeID\":0},{\"sName\":\"二室\",\"iCodeID\":2}]}}}";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        server.put("api.housing.example/hf/2.0/common/filter", FILTER);
    }

    /** Navigates card as the app's callers do and builds the screen the router started. */
    public static Activity open(Postcard card) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        card.navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return build(shadowOf(app).getNextStartedActivity());
    }

    public static Activity build(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    public static String text(Activity activity) {
        return StandIn.visibleText(activity.getWindow().getDecorView());
    }

    /** Clicks the first visible view whose text is label (or its nearest clickable parent). */
    public static void click(Activity activity, String label) throws Exception {
        View root = activity.getWindow().getDecorView();
        StandIn.waitFor(() -> find(root, label) != null);
        View view = find(root, label);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        StandIn.waitFor(() -> true);
    }

    public static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listShowsHousesOfSearchAndOpensDetail() throws Exception {
        SecondHandHouseListParamBuilder params = new SecondHandHouseListParamBuilder();
        params.setKeyword("花园");
        params.setMinPrice(200);
        params.setMaxPrice(300);
        Activity list = open(ARouter.getInstance().build("/view/secondHandList").withObject("search_param", params));
        StandIn.waitFor(() -> text(list).contains("阳光花园 精装两居"));
        String request = server.requests.stream().filter(r -> r.contains("esf/list?")).findFirst().get();
        assertTrue(request, request.contains("keyword=%E8%8A%B1%E5%9B%AD") && request.contains("minPrice=200")
                && request.contains("maxPrice=300"));
        String shown = text(list);
        // the preset price is the filter bar's choice; each row shows its layout, area, price and place
        assertTrue(shown, shown.contains("200-300万") && shown.contains("2室1厅 · 86㎡") && shown.contains("260万")
                && shown.contains("闵行 莘庄"));
        assertEquals("共找到2套房源", ShadowToast.getTextOfLatestToast());

        click(list, "阳光花园 精装两居");
        StandIn.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OldHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(202, detail.getIntExtra("_id", 0));
        assertEquals(2, detail.getIntExtra("_type", 0));
    }

    @Test
    public void detailShowsAgentsListingAndFollowsIt() throws Exception {
        StandIn.logIn(7, "token7");
        Activity detail = open(ARouter.getInstance().build("/view/secondHandDetail").withInt("_id", 202).withInt("_type", 2));
        StandIn.waitFor(() -> text(detail).contains("王经纪") && text(detail).contains("附近相似房源")
                && text(detail).contains("仅供参考"));
        String shown = text(detail);
        assertTrue(shown, shown.contains("阳光花园 精装两居") && shown.contains("260万") && shown.contains("30232元/㎡")
                && shown.contains("[安居地产]") && shown.contains("朝向 南北") && shown.contains("业主诚心出售")
                && shown.contains("莘庄新村 两居"));

        // follow, then cancel: each asks the back end for its own action
        click(detail, "关注");
        StandIn.waitFor(() -> text(detail).contains("已关注"));
        assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/follow/follow?houseId=202")));
        // a second tap within 5 s is refused; after that it cancels
        click(detail, "已关注");
        assertEquals(detail.getString(R.string.esf_frequent_operation), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("member/follow/cancel")));
        Thread.sleep(5000); // the screen reads the wall clock
        click(detail, "已关注");
        StandIn.waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/follow/cancel?houseId=202")));
        assertTrue(text(detail), find(detail.getWindow().getDecorView(), "关注") != null);
    }

    @Test
    public void ownersListingShowsItsDescriptionAndHotlineInsteadOfAgents() throws Exception {
        Activity detail = open(ARouter.getInstance().build("/view/secondHandDetail").withInt("_id", 201).withInt("_type", 1));
        StandIn.waitFor(() -> text(detail).contains("房东自住"));
        String shown = text(detail);
        // type 1: the house's own description, a phone button (it has a number, no chat), no agents
        assertTrue(shown, shown.contains("花园小区 南北通透三居") && shown.contains("350万") && shown.contains("电话咨询"));
        assertTrue(shown, !shown.contains("在线咨询") && !shown.contains("房源信息维护人"));
    }

    @Test
    public void feedbackLinkOfADetailThatFailedToLoadKeepsTheScreen() throws Exception {
        server.put("api.housing.example/hf/2.0/esf/detail/202", "{\"code\":500,\"msg\":\"服务异常\"}");
        Activity detail = open(ARouter.getInstance().build("/view/secondHandDetail").withInt("_id", 202).withInt("_type", 2));
        TextView disclaimer = (TextView) detail.findViewById(R.id.disclaimerText);
        StandIn.waitFor(() -> disclaimer.getText().toString().contains("仅供参考"));
        // the detail's feedback link (no stored feedback URL) is tapped while the detail is missing
        ((Spanned) disclaimer.getText()).getSpans(0, disclaimer.length(), ClickableSpan.class)[0].onClick(disclaimer);
        StandIn.waitFor(() -> true);
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void agentsScreenListsAgentsAndConfirmsACall() throws Exception {
        Agent agent = new Agent();
        agent.setName("王经纪");
        agent.setSource("安居地产");
        agent.setTransferringCalls("4008000000,123");
        agent.setCount(3);
        agent.setHouseInfos(Arrays.asList(info("2室1厅 86㎡", "260万"), info("3室2厅 120㎡", "350万")));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OldHouseAgentActivity.start(caller, Collections.singletonList(agent));
        ActivityController<OldHouseAgentActivity_> screen = Robolectric.buildActivity(OldHouseAgentActivity_.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        Activity agents = screen.get();
        StandIn.waitFor(() -> text(agents).contains("王经纪"));
        String shown = text(agents);
        // the hidden count comes from the agent's total, not from the rows it sent
        assertTrue(shown, shown.contains("来自 安居地产") && shown.contains("展开其余 2 套") && shown.contains("260万"));

        agents.findViewById(R.id.oldHouseAgentPhone).performClick();
        StandIn.waitFor(() -> ((FragmentActivity) agents).getSupportFragmentManager().findFragmentByTag("TipsDialog") != null);
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) agents).getSupportFragmentManager().findFragmentByTag("TipsDialog");
        String asked = StandIn.visibleText(confirm.getDialog().getWindow().getDecorView());
        assertTrue(asked, asked.contains("确认拨打电话 4008000000,123 吗?"));

        // the screen made again (a rotation) still lists the agents; the confirmation, whose call it can't place, is closed
        screen.recreate();
        StandIn.waitFor(() -> text(screen.get()).contains("王经纪"));
        StandIn.waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("TipsDialog") == null);
    }

    private static Agent.Info info(String text, String price) {
        Agent.Info info = new Agent.Info();
        info.setInfo(text);
        info.setPrice(price);
        return info;
    }
}
