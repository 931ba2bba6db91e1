package com.fenralia.haofang.business.house.manage;

import static com.fenralia.haofang.newbusiness.oldhouse.OldHouseJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.widget.EditText;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.business.house.manage.view.HouseManagerActivity;
import com.fenralia.haofang.business.house.manage.view.HouseManagerActivity_;
import com.fenralia.haofang.newbusiness.oldhouse.OldHouseJobsTest;
import com.fenralia.haofang.widget.BlurDialogFragment;
import com.fenralia.haofang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Selling a home (job 22): the houses handed over for sale, their detail, and the draft box. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HouseManagerJobsTest {

    private StubServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        StandIn.logIn(7, "token7");
        EsfPublishEntity.publish().clearPublisher();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Activity activity) {
        return OldHouseJobsTest.text(activity);
    }

    private static Activity started(Activity from) throws Exception {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return OldHouseJobsTest.build(shadowOf(from).getNextStartedActivity());
    }

    private Activity manager() throws Exception {
        HouseManagerActivity.start(caller);
        Activity manager = started(caller);
        StandIn.waitFor(() -> text(manager).contains("委托中"));
        return manager;
    }

    @Test
    public void managerListsHousesForSaleAndOpensOnesDetail() throws Exception {
        Activity manager = manager();
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.house.example/hf/1.0/esf/deputeList?iUserID=7&")));
        String shown = text(manager);
        assertTrue(shown, shown.contains("阳光花园 3号 502室") && shown.contains("经纪人正在为您推荐买家") && shown.contains("朝南北")
                && shown.contains("260.0") && shown.contains("2024-05-01"));

        // the row opens what was handed over
        click(manager, "阳光花园 3号 502室");
        Activity detail = started(manager);
        assertEquals(OldfOnsaleDetailActivity_.class, detail.getClass());
        StandIn.waitFor(() -> text(detail).contains("业主自住，保养好"));
        shown = text(detail);
        assertTrue(shown, shown.contains("阳光花园") && shown.contains("南北") && shown.contains("精装") && shown.contains("普通住宅"));
    }

    @Test
    public void draftFromDraftBoxIsCompletedAndPublished() throws Exception {
        Activity manager = manager();
        click(manager, "草稿");
        Activity drafts = started(manager);
        StandIn.waitFor(() -> text(drafts).contains("2024-05-20"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.house.example/hf/1.0/esf/draft/list?iUserID=7&")));

        // editing the draft opens the publish steps filled with it
        drafts.findViewById(R.id.esf_draft_item_edit).performClick();
        Activity publish = started(drafts);
        StandIn.waitFor(() -> text(publish).contains("王先生") && text(publish).contains("13800000000"));
        ((EditText) publish.findViewById(R.id.owner_info_code_edit)).setText("1234");
        publish.findViewById(R.id.owner_info_next_btn).performClick();
        StandIn.waitFor(() -> publish.findViewById(R.id.esf_publish_next) != null);
        assertTrue(text(publish), text(publish).contains("阳光花园") && publish.findViewById(R.id.esf_publish_next).isEnabled());
        publish.findViewById(R.id.esf_publish_next).performClick();
        StandIn.waitFor(() -> publish.findViewById(R.id.esf_publish_desc_edit) != null);
        publish.findViewById(R.id.esf_publish_next).performClick();

        StandIn.waitFor(() -> publish.getFragmentManager().findFragmentByTag(BlurDialogFragment.class.getName()) != null);
        String sent = server.requests.stream().filter(r -> r.contains("esf/publishSubmit")).findFirst().get();
        assertTrue(sent, sent.contains("iUserID=7") && sent.contains("draft_id=88") && sent.contains("xq_id=301"));
        Dialog done = ((DialogFragment) publish.getFragmentManager().findFragmentByTag(BlurDialogFragment.class.getName())).getDialog();
        String said = StandIn.visibleText(done.getWindow().getDecorView());
        assertTrue(said, said.contains("发布成功") && said.contains("您的房源已提交"));
        // confirming goes back to the houses for sale
        done.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(publish.isFinishing());
        assertEquals(HouseManagerActivity_.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }
}
