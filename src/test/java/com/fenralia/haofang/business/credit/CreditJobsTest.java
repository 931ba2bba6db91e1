package com.fenralia.haofang.business.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.hfd.secured.CommitCreditToExamine_;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.StaticsImpl;
import com.norronia.android.library.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job 14, credit reports (business/credit): reached from the loan's "submit for review" page, the
 * linked report accounts are listed, one is deleted, and a new account is opened on the web.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditJobsTest {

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

    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()),
                intent).setup().get();
        until(() -> true);
        return activity;
    }

    private static RecyclerView recycler(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void creditAccountsListedDeletedAndAdded() throws Exception {
        StubServer server = StandIn.setUp();
        Application app = RuntimeEnvironment.getApplication();
        HaofangStatisProxy.initSdk(app, new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
        StandIn.logIn(1001, "tok-1001");
        // Two accounts: each row is as tall as its content, so both are laid out.
        server.put("loan.example/home/mobile/crdreport", "{\"code\":0,\"msg\":\"\",\"data\":{\"aList\":["
                + "{\"sUserName\":\"张三\",\"sAcountNo\":\"zhangsan01\",\"iCount\":2,\"sCountUnit\":\"份\",\"sUrlLink\":\"${host}/static/credit01.html\",\"iStatus\":1},"
                + "{\"sUserName\":\"李四\",\"sAcountNo\":\"lisi02\",\"iCount\":1,\"sCountUnit\":\"份\",\"sUrlLink\":\"${host}/static/credit01.html\",\"iStatus\":1}]}}");
        // The approval's order submission opens this page when the credit still has to be checked.
        Activity review = Robolectric.buildActivity(CommitCreditToExamine_.class,
                new Intent(app, CommitCreditToExamine_.class)).setup().get();
        review.findViewById(R.id.btn_query_or_commit_report).performClick();
        Activity credit = next(review);
        until(() -> StandIn.visibleText(credit.getWindow().getDecorView()).contains("zhangsan01"));
        String shown = StandIn.visibleText(credit.getWindow().getDecorView());
        assertTrue(shown, shown.contains("zhangsan01\t（张三）") && shown.contains("2 份") && shown.contains("lisi02\t（李四）"));
        assertTrue(server.requests.stream().anyMatch(q -> q.contains("home/mobile/crdreport") && q.contains("sToken=tok-1001")
                && q.contains("iUserID=1001")));

        // A long press offers to delete the account's reports.
        RecyclerView rows = recycler(credit.findViewById(R.id.pull_credit_list));
        rows.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> !StandIn.visibleText(credit.getWindow().getDecorView()).contains("zhangsan01"));
        assertTrue(server.requests.stream().anyMatch(q -> q.contains("home/mobile/crddel") && q.contains("sAccountNo=zhangsan01")));
        // The remaining row, bound as the second, is deleted next: the list ends empty.
        rows.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> !StandIn.visibleText(credit.getWindow().getDecorView()).contains("lisi02"));
        assertEquals(0, rows.getAdapter().getItemCount());

        // Adding an account opens the registration page with the user's token.
        credit.findViewById(R.id.btn_add_credit_account).performClick();
        Activity add = next(credit);
        add.findViewById(R.id.btn_first_credit).performClick();
        Intent web = shadowOf(add).getNextStartedActivity();
        assertTrue(web.getStringExtra("_url"), web.getStringExtra("_url").endsWith("home/mobile/credit/reg?sToken=tok-1001"));
    }
}
