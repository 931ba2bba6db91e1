package com.fenralia.haofang.business.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.StaticsImpl;
import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.business.calculator.fragment.AccumulationFundLoanFragment;
import com.fenralia.haofang.business.calculator.fragment.CombinationFragment;
import com.fenralia.haofang.business.calculator.fragment.CommercialIoanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.time.Duration;

/**
 * Job 13, the mortgage calculators: each figure is checked against the formula the code
 * implements (amounts in 万, monthly figures in 元, rates from assets/rate.json).
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobsTest {

    private static final double COMMERCIAL_RATE = 0.049;   // 61–360 months
    private static final double FUND_RATE = 0.0325;        // 61–360 months

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = started();
    }

    /** The stand-in, and what the start (LoadingActivity) sets up before any screen: statistics. */
    static StubServer started() throws Exception {
        StubServer server = StandIn.setUp();
        Application app = RuntimeEnvironment.getApplication();
        HaofangStatisProxy.initSdk(app, new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
        return server;
    }

    /** Starts the screen a route opens, as ARouter does for the app's callers. */
    static Activity route(String path) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(path).navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(shadowOf(app).getNextStartedActivity());
    }

    /** Builds the activity an intent names. */
    @SuppressWarnings("unchecked")
    static Activity next(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper with the clock moving, so layout passes and posted work run. */
    static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StandIn.waitFor(() -> true);
    }

    /** The view of the calculator page of the given kind, after the pager shows it. */
    private static View page(Activity calc, int index, Class<? extends Fragment> kind) throws Exception {
        ((ViewPager) calc.findViewById(R.id.act_calculatortabmain_viewPager)).setCurrentItem(index, false);
        StandIn.waitFor(() -> true);
        for (Fragment f : ((FragmentActivity) calc).getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    private static void type(View page, int id, String value) throws Exception {
        EditText edit = page.findViewById(id);
        edit.setText(value);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.waitFor(() -> true);
    }

    private static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        StandIn.waitFor(() -> true);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Equal payment (等额本息) per month, P·r·(1+r)^n / ((1+r)^n − 1), in 万. */
    static double annuity(double amount, double yearRate, int months) {
        double r = yearRate / 12, f = Math.pow(1 + r, months);
        return amount * r * f / (f - 1);
    }

    static String yuan(double wan) {
        return new DecimalFormat("######0.00").format(wan * 10000);
    }

    @Test
    public void housingLoanCommercialBothPatterns() throws Exception {
        Activity calc = route("/calculator/houseingLoan");
        View commercial = page(calc, 0, CommercialIoanFragment.class);
        type(commercial, R.id.fg_totalprice_et, "100");
        // 30% down payment (30万) leaves a 70万 loan over the default 20 years.
        assertEquals("贷款70万", ((TextView) commercial.findViewById(R.id.fg_comerlionan_lioan_tv)).getText().toString());
        click(commercial, R.id.tv_start_calculation);
        assertEquals(yuan(annuity(70, COMMERCIAL_RATE, 240)), text(calc, R.id.calculate_result_detail_left_tv));

        // Equal principal: first month 70/240 + 70·r, falling by (70/240)·r each month.
        click(calc.getWindow().getDecorView(), R.id.tv_equal_principal);
        double r = COMMERCIAL_RATE / 12;
        assertEquals(yuan(70.0 / 240 + 70 * r), text(calc, R.id.calculate_result_detail_left_tv));
        assertEquals("每月递减" + (int) (70.0 / 240 * r * 10000) + "元", text(calc, R.id.calculator_result_text_view));
    }

    @Test
    public void housingLoanFundAndCombined() throws Exception {
        Activity calc = route("/calculator/houseingLoan");
        View fund = page(calc, 1, AccumulationFundLoanFragment.class);
        type(fund, R.id.fg_totalprice_et, "100");
        click(fund, R.id.tv_start_calculation);
        assertEquals(yuan(annuity(70, FUND_RATE, 180)), text(calc, R.id.calculate_result_detail_left_tv));
        click(calc.getWindow().getDecorView(), R.id.title_back_tv1);   // closes the result panel

        // Combined: 200万 less 60万 down; the fund part takes up to 120万 (15 years), the rest is
        // commercial (20 years), each at its own rate.
        View combined = page(calc, 2, CombinationFragment.class);
        type(combined, R.id.fg_totalprice_et, "200");
        assertEquals("20", ((TextView) combined.findViewById(R.id.fg_commercial_loan_value)).getText().toString());
        assertEquals("120", ((TextView) combined.findViewById(R.id.fg_accumulationfund_value)).getText().toString());
        click(combined, R.id.tv_start_calculation);
        StandIn.waitFor(() -> true);
        assertEquals(yuan(annuity(20, COMMERCIAL_RATE, 240) + annuity(120, FUND_RATE, 180)),
                text(calc, R.id.calculate_result_detail_left_tv));
    }

    @Test
    public void combinedFromListingPriceUnderFive() throws Exception {
        // A listing at 4万: 2万 down (30% rounded up), the 2万 loan all in the fund part.
        Activity calc = next(new Intent(RuntimeEnvironment.getApplication(), CalculatorTabMainActivity_.class)
                .putExtra("key_calculator_is_from_lp", true).putExtra("key_calculator_lp_price", 4)
                .putExtra("key_calculator_loan_type", com.fenralia.haofang.api.entity.calculator.LoanResult.LoanType.COMBINED));
        View combined = page(calc, 2, CombinationFragment.class);
        assertEquals("2", ((TextView) combined.findViewById(R.id.fg_accumulationfund_value)).getText().toString());
        click(combined, R.id.tv_start_calculation);
        assertEquals(yuan(annuity(2, FUND_RATE, 180)), text(calc, R.id.calculate_result_detail_left_tv));
    }

    @Test
    public void housingLoanRefusesEmptyAmountAndLoanAbovePrice() throws Exception {
        Activity calc = route("/calculator/houseingLoan");
        View commercial = page(calc, 0, CommercialIoanFragment.class);
        click(commercial, R.id.tv_start_calculation);
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(calc, R.id.calculate_result_detail_left_tv));

        type(commercial, R.id.fg_totalprice_et, "100");
        type(commercial, R.id.fg_commercial_loan_value, "120");
        assertEquals("贷款金额不能大于房屋总价", ShadowToast.getTextOfLatestToast());
        assertEquals("70", ((TextView) commercial.findViewById(R.id.fg_commercial_loan_value)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h1200dp")   // both plans' rows on screen
    public void monthPayDetailAndPlanComparison() throws Exception {
        Activity calc = route("/calculator/houseingLoan");
        View commercial = page(calc, 0, CommercialIoanFragment.class);
        type(commercial, R.id.fg_totalprice_et, "100");
        click(commercial, R.id.tv_start_calculation);
        View panel = calc.getWindow().getDecorView();
        Application app = RuntimeEnvironment.getApplication();

        // The repayment detail gets both results; it opens on equal payment.
        click(panel, R.id.bt_repayment_details);
        Activity detail = next(shadowOf(calc).getNextStartedActivity());
        double pay = annuity(70, COMMERCIAL_RATE, 240);
        assertEquals((int) (pay * 10000) + "元", text(detail, R.id.month_pay_average));
        assertEquals("240期", text(detail, R.id.month_pay_taotal_period));
        assertEquals(new DecimalFormat("######0.00").format(pay * 240 - 70) + "万", text(detail, R.id.month_pay_interest));
        String year1 = StandIn.visibleText(detail.getWindow().getDecorView());
        assertTrue(year1, year1.contains("第1年") && year1.contains(" " + yuan(pay) + "元 第2期"));
        click(detail.getWindow().getDecorView(), R.id.month_pay_debj);
        double r = COMMERCIAL_RATE / 12;
        assertEquals((int) ((70.0 / 240 + 70 * r) * 10000) + "元", text(detail, R.id.month_pay_average));
        // Equal principal interest: r·P·(n+1)/2.
        assertEquals(new DecimalFormat("######0.00").format(r * 70 * 241 / 2) + "万", text(detail, R.id.month_pay_interest));

        // Comparing needs a saved plan; both patterns are added, then both are ticked and compared.
        App.getInstance().getComparisonKey().deleteAll(com.fenralia.haofang.business.calculator.entity.LoanParamsEntity.class);
        click(panel, R.id.right_tv2);
        assertEquals("暂无方案，请先加入对比", ShadowToast.getTextOfLatestToast());
        click(panel, R.id.tv_added_contrast);
        click(panel, R.id.tv_equal_principal);
        click(panel, R.id.tv_added_contrast);
        click(panel, R.id.right_tv2);
        Activity list = next(shadowOf(calc).getNextStartedActivity());
        ListView plans = list.findViewById(R.id.loan_comparison_list);

        String rows = StandIn.visibleText(list.getWindow().getDecorView());
        assertTrue(rows, rows.contains("等额本息，每月月供" + (int) (pay * 10000) + "元"));
        assertTrue(rows, rows.contains("等额本金，首月月供" + (int) ((70.0 / 240 + 70 * r) * 10000) + "元"));
        plans.getChildAt(0).findViewById(R.id.fl_comparison_checkbox).performClick();
        plans.getChildAt(1).findViewById(R.id.fl_comparison_checkbox).performClick();
        click(list.getWindow().getDecorView(), R.id.btn_loan_comparison_start_compare);
        Activity compare = next(shadowOf(list).getNextStartedActivity());
        String both = StandIn.visibleText(compare.getWindow().getDecorView());
        assertTrue(both, both.contains(Math.round(pay * 10000) + "元"));
        assertTrue(both, both.contains(Math.round((70.0 / 240 + 70 * r) * 10000) + "元"));
    }

    @Test
    public void reopenedResultOpensItsDetailOnEqualPayment() throws Exception {
        Activity calc = route("/calculator/houseingLoan");
        View commercial = page(calc, 0, CommercialIoanFragment.class);
        type(commercial, R.id.fg_totalprice_et, "100");
        click(commercial, R.id.tv_start_calculation);
        View panel = calc.getWindow().getDecorView();
        // Equal principal picked, the panel closed, and the sum worked out again.
        click(panel, R.id.tv_equal_principal);
        click(panel, R.id.title_back_tv1);
        settle();
        click(commercial, R.id.tv_start_calculation);
        settle();

        // The panel reopens on equal payment, and so does the repayment detail.
        click(panel, R.id.bt_repayment_details);
        Activity detail = next(shadowOf(calc).getNextStartedActivity());
        assertEquals((int) (annuity(70, COMMERCIAL_RATE, 240) * 10000) + "元", text(detail, R.id.month_pay_average));
    }

    /** The popup window last shown (wheel pickers and option lists). */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void remainingLoanAfterOnePaidPeriod() throws Exception {
        Activity remain = route("/view/userCenterRemainingLoan");
        View root = remain.getWindow().getDecorView();
        // Commercial is checked at start; the first repayment and the query date are both today,
        // which counts as one paid period.
        click(root, R.id.tv_calculate);
        assertEquals("请输入商业贷款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) remain.findViewById(R.id.fg_commercial_loan_value)).setText("12.5");
        click(root, R.id.tv_calculate);
        assertEquals("输入不合法", ShadowToast.getTextOfLatestToast());

        ((EditText) remain.findViewById(R.id.fg_commercial_loan_value)).setText("100");
        click(root, R.id.tv_calculate);
        settle();
        double pay = annuity(100, COMMERCIAL_RATE, 240);
        double firstPrincipal = pay - 100 * COMMERCIAL_RATE / 12;
        DecimalFormat money = new DecimalFormat("#,##0.00");
        assertEquals(money.format(pay * 10000), text(remain, R.id.tv_each_or_first_pay));
        assertEquals("239", text(remain, R.id.tv_remaining_times));
        assertEquals(money.format((100 - firstPrincipal) * 10000), text(remain, R.id.tv_remaining_principal));
        assertEquals(money.format(firstPrincipal * 10000), text(remain, R.id.tv_payed_principal));
    }

    @Test
    public void hfCalculatorCustomRatesAndPaybackDetail() throws Exception {
        // Nothing in the app opens this older calculator; it is started as its X_ class.
        Activity calc = next(new Intent(RuntimeEnvironment.getApplication(), HfCalculatorActivity_.class)
                .putExtra("key_calculator_loan_amount", 80));
        View root = calc.getWindow().getDecorView();
        // 80万 commercial and the fund part's default 50万 (gjjloan) over 20 years; not customised,
        // each part is at its base rate, the commercial one with the chosen discount (9折).
        click(root, R.id.calculator_loan_discount_layout);
        View discounts = popup();
        com.norronia.android.library.widget.wheelView.depend.WheelView wheel = discounts.findViewById(R.id.calculator_wheel_view);
        wheel.setCurrentItem(2);
        click(discounts, R.id.calculator_ok_btn);
        assertEquals(String.format("%.2f元", (annuity(80, COMMERCIAL_RATE * 0.9f, 240) + annuity(50, FUND_RATE, 240)) * 10000),
                text(calc, R.id.calculator_result_text_view));
        assertEquals(String.format("公积金利率%.2f%%，商贷利率%.2f%%", FUND_RATE * 100, COMMERCIAL_RATE * 0.9f * 100),
                text(calc, R.id.calculator_rate_hint_text_view));

        // The last discount is the custom rate.
        click(root, R.id.calculator_loan_discount_layout);
        discounts = popup();
        ((com.norronia.android.library.widget.wheelView.depend.WheelView) discounts.findViewById(R.id.calculator_wheel_view)).setCurrentItem(5);
        click(discounts, R.id.calculator_ok_btn);
        ((EditText) calc.findViewById(R.id.calculator_loan_rate_commercial_value_text)).setText("4.9");
        ((EditText) calc.findViewById(R.id.calculator_loan_rate_funder_value_text)).setText("3.25");
        StandIn.waitFor(() -> true);
        assertEquals(String.format("%.2f元", (annuity(80, COMMERCIAL_RATE, 240) + annuity(50, FUND_RATE, 240)) * 10000),
                text(calc, R.id.calculator_result_text_view));

        // Equal principal shows the first month and opens the month-by-month list.
        click(root, R.id.calculator_loan_pattern_layout);
        View patterns = popup();
        ((com.norronia.android.library.widget.wheelView.depend.WheelView) patterns.findViewById(R.id.calculator_wheel_view)).setCurrentItem(1);
        click(patterns, R.id.calculator_ok_btn);
        double c = COMMERCIAL_RATE / 12, r = FUND_RATE / 12;
        assertEquals(String.format("%.2f元", (130.0 / 240 + 80 * c + 50 * r) * 10000), text(calc, R.id.calculator_result_text_view));
        click(root, R.id.calculator_result_detail_layout);
        Activity payback = next(shadowOf(calc).getNextStartedActivity());
        String rows = StandIn.visibleText(payback.getWindow().getDecorView());
        assertTrue(rows, rows.contains(String.format("第1期：%.2f元", (130.0 / 240 + 80 * c + 50 * r) * 10000)));
        assertTrue(rows, rows.contains(String.format("第2期：%.2f元", (130.0 / 240 + (80 - 80.0 / 240) * c + (50 - 50.0 / 240) * r) * 10000)));
    }

    @Test
    public void myValueCalculatorToSocialStatus() throws Exception {
        Activity form = route("/calculator/wealth");
        View root = form.getWindow().getDecorView();
        click(root, R.id.tv_start_calculation);
        assertEquals("信息不完整，无法计算", ShadowToast.getTextOfLatestToast());

        click(root, R.id.tv_income_one_month);
        click(popup(), R.id.ok);
        click(root, R.id.tv_expenditure_one_month);
        click(popup(), R.id.ok);
        // With the app's own debug setting (off) the request goes to the release build's host.
        click(root, R.id.tv_start_calculation);
        StandIn.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(server.requests.stream().anyMatch(q -> q.startsWith("GET gold.propertyapp.example/ajd/mobile/api/calculator/submit?")
                && q.contains("iCareerType=1") && q.contains("iIncome=2") && q.contains("iExpenses=2")));
        Activity result = next(shadowOf(form).getNextStartedActivity());
        assertEquals("260", text(result, R.id.tv_value));
        String desc = text(result, R.id.tv_des);
        assertTrue(desc, desc.equals("百万富翁") || desc.equals("身家百万，生活无忧"));
    }
}
