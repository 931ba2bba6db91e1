package com.fenralia.haofang.business.hfd.xfcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Job 13, the new-home down-payment loan calculator: the periods, repayment methods and rates come
 * from the back end, the chosen rate is sent in ten-thousandths and the answer (in cents) is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class XfCalculatorJobsTest {

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void until(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void pick(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void newHouseLoanCalculator() throws Exception {
        StubServer server = StandIn.setUp();
        Application app = RuntimeEnvironment.getApplication();
        // What the start sets up before any screen: statistics.
        HaofangStatisProxy.initSdk(app, new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
        StandIn.logIn(1001, "tok-1001");

        ARouter.getInstance().build("/calculator/newHouse").navigation(app);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity calc = Robolectric.buildActivity(XfCalculatorActivity_.class, intent).setup().get();
        until(() -> text(calc, R.id.tv_loan_period).equals("12期"));
        // The first period, its repayment method and the zero-cost rate are preselected.
        assertEquals("等额本息", text(calc, R.id.tv_repayment_method));
        assertEquals("0成本", text(calc, R.id.tv_interest_rate));
        View root = calc.getWindow().getDecorView();

        root.findViewById(R.id.tv_start_calculation).performClick();
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());

        ((TextView) calc.findViewById(R.id.et_amount_of_money)).setText("12");
        root.findViewById(R.id.ll_interest_rate).performClick();
        pick("5.5%(有抵押)");
        root.findViewById(R.id.tv_start_calculation).performClick();
        until(() -> text(calc, R.id.tv_repayment_period).equals("12期"));
        String asked = server.requests.stream().filter(q -> q.contains("repayment/calculate")).reduce((a, b) -> b).orElse("");
        for (String part : new String[]{"iApplyAmount=12.0", "iLoanTerm=12", "iRepayMethod=1", "iRate=550", "sToken=tok-1001"}) {
            assertTrue(asked, asked.contains(part));
        }
        // Cents: above 1000000 (1万元) shown in 万.
        assertEquals("12.00万", text(calc, R.id.tv_loan_amount));
        assertEquals("1.65万", text(calc, R.id.tv_total_interest));

        root.findViewById(R.id.tv_check_repayment_details).performClick();
        Intent details = shadowOf(calc).getNextStartedActivity();
        Activity plan = Robolectric.buildActivity(XfMonthPayDetailActivity_.class, details).setup().get();
        settle();
        String shown = StandIn.visibleText(plan.getWindow().getDecorView());
        assertTrue(shown, shown.contains("16,500.00元") && shown.contains("13.65万") && shown.contains("12期"));

        // Zero cost is a zero rate.
        root.findViewById(R.id.ll_interest_rate).performClick();
        pick("0成本");
        root.findViewById(R.id.tv_start_calculation).performClick();
        until(() -> server.requests.stream().anyMatch(q -> q.contains("repayment/calculate") && q.contains("iRate=0")));
    }

    @Test
    public void rateOf435IsSentAs435() throws Exception {
        StubServer server = StandIn.setUp();
        Application app = RuntimeEnvironment.getApplication();
        HaofangStatisProxy.initSdk(app, new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
        StandIn.logIn(1001, "tok-1001");
        // 4.35 × 100 is 434.99999999999994 in double arithmetic.
        server.put("loan.example/service/hfd/app/repayment/allinfo", "{\"code\":0,\"msg\":\"\",\"data\":{\"aList\":["
                + "{\"iMonth\":12,\"aLoanTerms\":[{\"iRepayMethodId\":1,\"sRepayMethodName\":\"等额本息\",\"aRates\":[{\"iLoanMethod\":1,\"iRate\":435}]}]}]}}");
        Activity calc = Robolectric.buildActivity(XfCalculatorActivity_.class,
                new Intent(app, XfCalculatorActivity_.class)).setup().get();
        until(() -> text(calc, R.id.tv_loan_period).equals("12期"));
        View root = calc.getWindow().getDecorView();
        ((TextView) calc.findViewById(R.id.et_amount_of_money)).setText("12");
        root.findViewById(R.id.ll_interest_rate).performClick();
        pick("4.35%(有抵押)");
        root.findViewById(R.id.tv_start_calculation).performClick();
        until(() -> server.requests.stream().anyMatch(q -> q.contains("repayment/calculate")));
        String asked = server.requests.stream().filter(q -> q.contains("repayment/calculate")).reduce((a, b) -> b).orElse("");
        assertTrue(asked, asked.contains("iRate=435"));
    }
}
