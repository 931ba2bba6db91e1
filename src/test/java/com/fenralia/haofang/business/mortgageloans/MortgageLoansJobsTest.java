package com.fenralia.haofang.business.mortgageloans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job 14, mortgage loans (business/mortgageloans): the evaluation form, the bank options it
 * offers, the application and its success page.
 */
@RunWith(RobolectricTestRunner.class)
public class MortgageLoansJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        Application app = RuntimeEnvironment.getApplication();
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

    /** Opens a choice list by clicking view id and picks the row with index row. */
    private static void choose(View root, int id, int row) throws Exception {
        root.findViewById(id).performClick();
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        until(() -> list.getChildCount() > Math.min(row, 3));
        list.performItemClick(null, row, row);
        until(() -> true);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity a) {
        return StandIn.visibleText(a.getWindow().getDecorView());
    }

    private String lastRequest(String path) {
        return server.requests.stream().filter(q -> q.contains(path)).reduce((a, b) -> b).orElse("");
    }

    @Test
    public void passedFormWithoutBankListShowsNoOptions() throws Exception {
        // A passed evaluation whose reply names no banks.
        com.fenralia.haofang.api.entity.mortgage.MortgageFromBean form = new com.fenralia.haofang.api.entity.mortgage.MortgageFromBean();
        form.setPass(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseLoanOptionsActivity_.start(host, form, 1);
        Activity options = next(host);
        assertEquals(0, ((android.support.v7.widget.RecyclerView) options.findViewById(R.id.id_choose_options_listview))
                .getAdapter().getItemCount());
    }

    @Test
    public void evaluationOptionsApplicationAndSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two banks offered: both rows are laid out.
        server.put("loan.example/ajd/mobile/api/evaluation/submit", "{\"code\":0,\"msg\":\"\",\"data\":{\"pass\":1,\"formId\":77,\"houseType\":1,\"bankList\":["
                + "{\"id\":5,\"name\":\"示例银行\",\"ico\":\"\",\"repayment\":\"5322元\",\"period\":\"240\",\"mortgageRate\":\"4.90%\",\"mortgageDiscount\":\"9.5折\",\"fundRate\":\"\"},"
                + "{\"id\":6,\"name\":\"第二银行\",\"ico\":\"\",\"repayment\":\"5180元\",\"period\":\"240\",\"mortgageRate\":\"4.90%\",\"mortgageDiscount\":\"9折\",\"fundRate\":\"\"}]}}");
        ARouter.getInstance().build("/anjiedai/applyFor").navigation(app);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity apply = start(shadowOf(app).getNextStartedActivity());
        View root = apply.getWindow().getDecorView();
        root.findViewById(R.id.id_apply_evaluate).performClick();
        assertEquals("请选择户籍", ShadowToast.getTextOfLatestToast());

        choose(root, R.id.id_click_text_hj, 1);      // 非上海
        choose(root, R.id.id_click_text_hy, 1);      // 已婚: the spouse's household is asked
        root.findViewById(R.id.id_apply_evaluate).performClick();
        assertEquals("请选择配偶户籍", ShadowToast.getTextOfLatestToast());
        choose(root, R.id.id_click_text_po, 0);
        choose(root, R.id.id_click_text_age, 13);    // 30
        choose(root, R.id.id_click_text_zf, 1);      // 1套
        choose(root, R.id.id_click_text_loan_ing, 0);
        choose(root, R.id.id_click_text_area, 1);
        choose(root, R.id.id_click_text_year, 2);    // 2016
        choose(root, R.id.id_click_text_loan, 0);    // 纯商贷
        ((TextView) apply.findViewById(R.id.id_mortgage_house_price)).setText("500");
        ((TextView) apply.findViewById(R.id.id_mortgage_floor_space)).setText("90");
        root.findViewById(R.id.id_apply_evaluate).performClick();
        assertEquals("请输入商贷金额", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.id_mortgage_loan_business)).setText("300");
        root.findViewById(R.id.id_apply_evaluate).performClick();

        // Passed: the banks offered are listed.
        Activity options = next(apply);
        String asked = lastRequest("evaluation/submit");
        for (String part : new String[]{"iHouseType=1", "iHukouType=2", "iMaritalStatus=2", "iSpouseHukouType=1", "iAge=30",
                "iPropertyStatus=2", "iAreaType=2", "iBuildDate=2016", "iHousePrice=500", "iHouseArea=90",
                "iMortgagePrice=300", "iMortgageType=1"}) {
            assertTrue(asked, asked.contains(part));
        }
        until(() -> text(options).contains("5322元"));
        assertTrue(text(options), text(options).contains("(240期)") && text(options).contains("4.90%9.5折") && text(options).contains("5180元"));
        android.support.v7.widget.RecyclerView banks = options.findViewById(R.id.id_choose_options_listview);
        banks.getChildAt(0).findViewById(R.id.id_apply_now).performClick();

        // Signed in: the mobile is taken from the account and no code is asked. The screen is made
        // from its intent alone, as when the system brings it back after the app was ended.
        until(() -> shadowOf(options).peekNextStartedActivity() != null);
        for (String kept : new String[]{"bankInfo", "evaluationId"}) {
            java.lang.reflect.Field field = CommitApplyLoanActivity.class.getDeclaredField(kept);
            field.setAccessible(true);
            field.set(null, kept.equals("bankInfo") ? null : (Object) 0);
        }
        Activity commit = next(options);
        assertTrue(text(commit), text(commit).contains("示例银行"));
        assertEquals("13800000000", ((TextView) commit.findViewById(R.id.edit_PhoneNumber)).getText().toString());
        commit.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入您的工作单位", ShadowToast.getTextOfLatestToast());
        ((TextView) commit.findViewById(R.id.edit_CompanyName)).setText("示例公司");
        choose(commit.getWindow().getDecorView(), R.id.id_click_text_shouru, 1);   // 90
        ((TextView) commit.findViewById(R.id.edit_JiatingShouru)).setText("300000");
        ((TextView) commit.findViewById(R.id.edit_Name)).setText("张三");
        commit.findViewById(R.id.btn_commit).performClick();
        Activity success = next(commit);
        String sent = lastRequest("order/createStandard");
        for (String part : new String[]{"iBankBranchID=5", "iEvaluationID=77", "sCompany=", "iIncomeRate=90",
                "iFamilyIncome=300000", "sMobile=13800000000", "sToken=tok-1001"}) {
            assertTrue(sent, sent.contains(part));
        }
        assertEquals(ApplySuccessActivity_.class.getName(), success.getClass().getName());
    }

    @Test
    public void evaluationAsksForTheUnsettledLoanHouses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/anjiedai/applyFor").navigation(app);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity apply = start(shadowOf(app).getNextStartedActivity());
        View root = apply.getWindow().getDecorView();
        choose(root, R.id.id_click_text_hj, 0);      // 上海
        choose(root, R.id.id_click_text_hy, 0);
        choose(root, R.id.id_click_text_age, 13);
        choose(root, R.id.id_click_text_zf, 1);
        // 未结清贷款住房 left at 请选择
        choose(root, R.id.id_click_text_area, 1);
        choose(root, R.id.id_click_text_year, 2);
        choose(root, R.id.id_click_text_loan, 0);
        ((TextView) apply.findViewById(R.id.id_mortgage_house_price)).setText("500");
        ((TextView) apply.findViewById(R.id.id_mortgage_floor_space)).setText("90");
        ((TextView) apply.findViewById(R.id.id_mortgage_loan_business)).setText("300");
        root.findViewById(R.id.id_apply_evaluate).performClick();
        until(() -> true);
        assertEquals("请选择未结清贷款住房", ShadowToast.getTextOfLatestToast());
        assertTrue(lastRequest("evaluation/submit").isEmpty());
    }

    @Test
    @Config(qualifiers = "h1200dp")   // both orders' rows on screen
    public void officerOrdersByStatus() throws Exception {
        // Nothing in the app opens the officer's order list; it is started as its X_ class.
        // Two orders: each row is as tall as its content, so both are laid out.
        server.put("loan.example/ajd/mobile/api/order/getAgentList", "{\"code\":0,\"msg\":\"\",\"data\":{\"count\":2,\"list\":["
                + "{\"iAutoID\":9,\"sStatus\":\"待处理\",\"sName\":\"张三\",\"sBankName\":\"示例银行\",\"iCreateTime\":\"2017-03-01\",\"iStar\":0,\"evaluation\":{\"iHouseType\":1,\"iMortgageType\":1,\"iMortgagePrice\":300}},"
                + "{\"iAutoID\":10,\"sStatus\":\"待处理\",\"sName\":\"李四\",\"sBankName\":\"示例银行\",\"iCreateTime\":\"2017-03-02\",\"iStar\":0,\"evaluation\":{\"iHouseType\":1,\"iMortgageType\":1,\"iMortgagePrice\":200}}]}}");
        Activity orders = start(new Intent(RuntimeEnvironment.getApplication(), LoanOfficerListActivity_.class));
        // Each tab asks for its own status (iFilter).
        until(() -> text(orders).contains("订单号: 9") && server.requests.stream().anyMatch(q -> q.contains("order/getAgentList") && q.contains("iFilter=1")));
        String shown = text(orders);
        assertTrue(shown, shown.contains("待处理") && shown.contains("张三") && shown.contains("住宅")
                && shown.contains("商贷金额: 300万") && shown.contains("2017-03-01") && shown.contains("订单号: 10"));
    }
}
