package com.fenralia.haofang.business.hfloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job 14, property loans (business/hfloan): the loan property list, the application with its data
 * dictionary and calculation, the records, progress and check of an application.
 */
@RunWith(RobolectricTestRunner.class)
public class HfLoanJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        Application app = RuntimeEnvironment.getApplication();
        // What the start sets up before any screen: statistics.
        HaofangStatisProxy.initSdk(app, new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
        StandIn.logIn(1001, "tok-1001");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        until(() -> true);
        return activity;
    }

    private static Activity next(Activity from) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Runs the main looper with the clock moving until done holds. */
    private static void until(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            Thread.sleep(20);
        }
    }

    private static String text(Activity a) {
        return StandIn.visibleText(a.getWindow().getDecorView());
    }

    private String lastRequest(String path) {
        return server.requests.stream().filter(q -> q.contains(path)).reduce((a, b) -> b).orElse("");
    }

    /** Picks row index in a data-dictionary screen and hands its answer back to the caller. */
    private static void choose(Activity caller, int row) throws Exception {
        Intent asked = shadowOf(caller).getNextStartedActivity();
        Activity dictionary = start(asked);
        ListView rows = dictionary.findViewById(R.id.choose_type_listview);
        until(() -> rows.getChildCount() > row);
        rows.performItemClick(rows.getChildAt(row), row, row);
        assertTrue(dictionary.isFinishing());
        shadowOf(caller).receiveResult(asked, shadowOf(dictionary).getResultCode(), shadowOf(dictionary).getResultIntent());
        until(() -> true);
    }

    @Test
    public void propertyLoanApplicationWithCalculation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/hfd/list").navigation(app);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity list = start(shadowOf(app).getNextStartedActivity());
        until(() -> text(list).contains("示例花园"));
        ListView rows = list.findViewById(R.id.list_view);
        rows.performItemClick(rows.getChildAt(rows.getHeaderViewsCount()), rows.getHeaderViewsCount(), 0);
        Activity apply = next(list);
        // The back end's configuration preselects the first loan type, its first term and mortgage.
        until(() -> text(apply).contains("抵押贷") && text(apply).contains("12个月") && text(apply).contains("房产抵押"));
        assertTrue(text(apply).contains("示例花园"));

        // The loan type is chosen from the data dictionary (信用贷 has no mortgage type).
        apply.findViewById(R.id.loan_info_section_apply_type).performClick();
        choose(apply, 1);
        assertTrue(text(apply), text(apply).contains("信用贷(免抵押)"));
        apply.findViewById(R.id.loan_info_section_loan_time).performClick();
        choose(apply, 0);
        assertTrue(text(apply), text(apply).contains("6个月"));

        apply.findViewById(R.id.loan_info_section_calculate_details).performClick();
        assertEquals("请检查贷款金额", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.loan_amount_value)).setText("100");
        apply.findViewById(R.id.loan_info_section_calculate_details).performClick();
        Activity calc = next(apply);
        // The amount goes in yuan (万 × 10000).
        assertEquals(1000000f, calc.getIntent().getFloatExtra("hfd_amount", 0), 0);
        until(() -> text(calc).contains("100万"));
        String asked = lastRequest("apply/calculate.html");
        assertTrue(asked, asked.contains("iLpid=88") && asked.contains("iIsMortgage=2") && asked.contains("iPayTime=6")
                && asked.contains("iAmount=1000000.0"));
        assertTrue(text(calc), text(calc).contains("12个月") && text(calc).contains("3.00万元"));

        // Submitting needs the lender; then the application goes in and the result page opens.
        apply.findViewById(R.id.hfb_loan_submit).performClick();
        assertEquals("请填写借款人姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.lender_name_value)).setText("张三");
        ((TextView) apply.findViewById(R.id.lender_card_value)).setText("310101198001011234");
        apply.findViewById(R.id.hfb_loan_submit).performClick();
        until(() -> shadowOf(apply).peekNextStartedActivity() != null);
        Intent result = shadowOf(apply).getNextStartedActivity();
        assertEquals("HFD_RESULT", result.getStringExtra("hfb_fragment_flag"));
        String sent = lastRequest("apply/commit.html");
        assertTrue(sent, sent.contains("iLoupanID=88") && sent.contains("iIsMortgage=2") && sent.contains("iAmount=1000000")
                && sent.contains("iPayTime=6") && sent.contains("sMobile=13800000000") && sent.contains("sToken=tok-1001"));
        Activity done = start(result);
        assertTrue(text(done), text(done).contains("示例花园"));
    }

    @Test
    public void applyRecordProgressCheckAndCancel() throws Exception {
        // Nothing in the app opens the record list; it is started as its X_ class.
        Activity records = start(new Intent(RuntimeEnvironment.getApplication(), HfLoanApplyRecordListActivity_.class));
        until(() -> text(records).contains("示例花园"));
        assertTrue(lastRequest("member/applylist.html"), lastRequest("member/applylist.html").contains("iUserID=1001"));
        ListView rows = records.findViewById(R.id.hfloan_apply_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity progress = next(records);
        until(() -> text(progress).contains("联系电话：4008001234"));
        assertTrue(text(progress), text(progress).contains("100万") && text(progress).contains("12个月") && text(progress).contains("资料审核"));
        assertTrue(lastRequest("applyprogress.html").contains("iLoanId=501"));

        // Checking the application shows what was applied for, and calculates it again.
        progress.findViewById(R.id.loan_progress_check).performClick();
        Activity check = next(progress);
        until(() -> text(check).contains("房产抵押"));
        assertTrue(text(check), text(check).contains("张三") && text(check).contains("100万") && text(check).contains("12个月"));
        check.findViewById(R.id.loan_info_detail_section_calculate_details).performClick();
        next(check);
        until(() -> !lastRequest("apply/calculate.html").isEmpty());
        String asked = lastRequest("apply/calculate.html");
        assertTrue(asked, asked.contains("iLpid=88") && asked.contains("iIsMortgage=1") && asked.contains("iAmount=1000000.0")
                && asked.contains("iPayTime=12"));

        // Cancelling, once confirmed, marks the record as cancelled.
        progress.findViewById(R.id.title_right).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> !lastRequest("cancelapply.html").isEmpty());
        assertTrue(lastRequest("cancelapply.html").contains("iLoanId=501"));
        until(() -> text(records).contains("已取消"));
    }

    @Test
    public void applyRecordListFooterOpensNoRecord() throws Exception {
        Activity records = start(new Intent(RuntimeEnvironment.getApplication(), HfLoanApplyRecordListActivity_.class));
        until(() -> text(records).contains("示例花园"));
        ListView rows = records.findViewById(R.id.hfloan_apply_list);
        // The footer row (更多楼盘) sits after the records; a tap on it beside its text opens no record.
        int footer = rows.getCount() - 1;
        rows.performItemClick(null, footer, footer);
        until(() -> true);
        org.junit.Assert.assertNull(shadowOf(records).getNextStartedActivity());
    }
}
