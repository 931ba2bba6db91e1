package com.fenralia.haofang.business.hfd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdApplyMsgResult;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.MortgageBean;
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
 * Job 14, secured and unsecured home loans (business/hfd): my loans, the approval detail and its
 * progress, the application form with its saved draft, the credit-line forecast.
 */
@RunWith(RobolectricTestRunner.class)
public class HfdJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        Application app = RuntimeEnvironment.getApplication();
        // What the start sets up before any screen: statistics.
        HaofangStatisProxy.initSdk(app, new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
        StandIn.logIn(1001, "tok-1001");
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> screens = new java.util.IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.put(screen.get(), screen);
        settle();
        return screen.get();
    }

    private static Activity next(Activity from) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Like StandIn.waitFor, with the clock moving so that layout passes (list rows) run too. */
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

    private static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        until(() -> true);
    }

    private static String text(Activity a) {
        return StandIn.visibleText(a.getWindow().getDecorView());
    }

    private String lastRequest(String path) {
        return server.requests.stream().filter(q -> q.contains(path)).reduce((a, b) -> b).orElse("");
    }

    @Test
    public void myLoansDetailAndProgress() throws Exception {
        // Nothing in the app opens the loan list; it is started as its X_ class.
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), MyHFDListActivity_.class));
        until(() -> text(list).contains("合同编号：1002"));
        String rows = text(list);
        assertTrue(rows, rows.contains("抵押贷款 合同编号：1001 2017-03-01 待补充资料 1500.0万元 12个月"));
        assertTrue(rows, rows.contains("无抵押贷款 合同编号：1002"));
        assertTrue(lastRequest("home/index"), lastRequest("home/index").contains("iUserID=1001") && lastRequest("home/index").contains("sToken=tok-1001"));

        // Type 1 opens the secured detail with the loan number.
        ListView loans = list.findViewById(R.id.lv_hfd_list);
        loans.performItemClick(loans.getChildAt(0), 0, 0);
        Activity detail = next(list);
        assertEquals("1001", detail.getIntent().getStringExtra("mortgage_no"));
        until(() -> text(detail).contains("示例花园"));
        String shown = text(detail);
        // Amounts come in hundredths of a yuan: 1500000000 is 1500.00万元, interest 4500000 is 4.50万元.
        assertTrue(shown, shown.contains("项目编号：1001") && shown.contains("1500.00万元") && shown.contains("4.50万元")
                && shown.contains("5%利息") && shown.contains("12个月") && shown.contains("填写资料"));
        String asked = lastRequest("home/detail");
        assertTrue(asked, asked.contains("sToken=tok-1001") && asked.contains("iUserID=1001") && asked.contains("sMortageNo=1001"));

        detail.findViewById(R.id.tv_progress_detail).performClick();
        Activity progress = next(detail);
        until(() -> text(progress).contains("资料审核"));
        assertTrue(text(progress).contains("提交申请 2017-03-01"));
        assertTrue(lastRequest("home/progress").contains("sToken=tok-1001"));
    }

    @Test
    public void securedApplicationFromItsDraft() throws Exception {
        // The approval detail at progress 0, phase 1 offers 填写资料, which opens the form on the
        // saved draft of that loan.
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(),
                com.fenralia.haofang.business.hfd.secured.haofangdaicenter.ApprovalDetailSecuredActivity_.class)
                .putExtra("mortgage_no", "1001"));
        until(() -> text(detail).contains("填写资料"));
        detail.findViewById(R.id.btn_action).performClick();
        Activity form = next(detail);
        until(() -> text(form).contains("等额本息"));
        // The contacts tab (hidden behind the first) holds the draft's contacts.
        assertEquals("张父", ((TextView) form.findViewById(R.id.et_qs_name)).getText().toString());
        String shown = text(form);
        assertTrue(shown, shown.contains("示例花园") && shown.contains("300") && shown.contains("150") && shown.contains("12期"));
        assertTrue(lastRequest("mortgage/getdraft"), lastRequest("mortgage/getdraft").contains("sApplicationId=1001"));

        // The applicant and mortgage tabs are not complete, so nothing is submitted.
        form.findViewById(R.id.tv_progress).performClick();
        assertEquals("请填写完整后，再提交申请！", ShadowToast.getTextOfLatestToast());
        assertEquals("", lastRequest("mortgage/save?") + lastRequest("mortgage/save "));

        // Saving (the title's right label) sends the draft back with the loan number as the order.
        TextView save = ((com.fenralia.haofang.widget.component.PaTitleView) form.findViewById(R.id.layout_pa_title)).getTvRightText();
        assertEquals("保存", save.getText().toString());
        save.performClick();
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String saved = lastRequest("mortgage/savedraft");
        for (String part : new String[]{"sLoupanID=88", "iTotalPrice=300.0", "iApplyMoney=150.0", "iLoanDuration=12",
                "iRepayMethodId=1", "sFamilyContactName=", "sUnfamilyContactMobile=13900000002", "iOrderID=1001", "iApplyPhase=1"}) {
            assertTrue(saved, saved.contains(part));
        }

        // The draft has no mortgage list; a house added on the mortgage tab is listed there.
        form.findViewById(R.id.btn_add_mortgage_house).performClick();
        MortgageBean house = new MortgageBean();
        house.setsVillage("示例小区");
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 1, new Intent().putExtra("mMortgageBean", house));
        // The stand-in layout leaves the tab no height for rows, so the row is drawn here.
        ListView houses = form.findViewById(R.id.mortgage_house_list);
        assertEquals(1, houses.getCount());
        assertTrue(StandIn.visibleText(houses.getAdapter().getView(0, null, houses)).contains("示例小区"));
    }

    @Test
    public void mortgagedHouseDraftKeepsItsAddress() throws Exception {
        server.put("loan.example/service/hfd/app/apply/mortgage/citylist", "{\"code\":0,\"msg\":\"\",\"data\":{\"provinces\":[{\"id\":31,"
                + "\"name\":\"上海\",\"cities\":[{\"id\":3101,\"name\":\"上海市\",\"counties\":[{\"id\":310115,\"name\":\"浦东新区\"}]}]}]}}");
        // As the mortgage tab's add button opens it: a new house.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), com.fenralia.haofang.business.hfd.fragment.applyinfofragment.MortgagedHouseInfoActivity_.class)
                .putExtra("actiontype", 1);
        Activity form = start(add);
        until(() -> !lastRequest("mortgage/citylist").isEmpty());
        settle();
        form.findViewById(R.id.rl_address).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        int[] inputs = {R.id.tv_mortgaged_house_nature, R.id.et_mortgaged_document_number, R.id.et_mortgaged_cell_name, R.id.et_mortgaged_completed_year,
                R.id.et_mortgaged_sum_floor, R.id.et_mortgaged_building_area, R.id.et_mortgaged_site, R.id.et_mortgaged_property_people,
                R.id.tv_mortgaged_is_property, R.id.et_total_value, R.id.tv_mortgaged_is_pledge};
        String[] values = {"住宅", "沪001", "示例小区", "2005", "18", "90", "示例路1号", "1", "是", "300", "无抵押"};
        for (int i = 0; i < inputs.length; i++) {
            ((TextView) form.findViewById(inputs[i])).setText(values[i]);
        }
        // Leaving keeps the draft; a new house opens on it and is submitted as it stands.
        form.onBackPressed();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(form.isFinishing());
        Activity again = start(add);
        again.findViewById(R.id.right_tv).performClick();
        MortgageBean house = shadowOf(again).getResultIntent().getParcelableExtra("mMortgageBean");
        assertEquals("示例小区", house.getsVillage());
        assertEquals(31, house.getiMortgageProvince());
        assertEquals(3101, house.getiMortgageCity());
        assertEquals(310115, house.getiMortgageCounty());
    }

    @Test
    public void approvalQuotaToConfirmedPayment() throws Exception {
        // The application form hands the back end's answer on as it is, marked secured (type 1).
        HfdApplyMsgResult.DataEntity answer = new HfdApplyMsgResult.DataEntity();
        answer.setsApplicationId("1001");
        answer.setiClientType(1);
        answer.setiCanLoanMoney(120);
        answer.setiTopLineMoney(150);
        answer.setiLoanType(1);
        HfdApplyMsgResult result = new HfdApplyMsgResult();
        result.setData(answer);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.fenralia.haofang.business.hfd.secured.approvalresult.ApprovalResultActivity.start(host, result);
        Activity quota = next(host);
        assertTrue(text(quota), text(quota).contains("授信额度") && text(quota).contains("120") && text(quota).contains("额度最高150万"));

        // The repayment plan comes from the back end in cents.
        quota.findViewById(R.id.tv_see_repayment_plan).performClick();
        Activity plan = next(quota);
        String rows = text(plan);
        assertTrue(rows, rows.contains("16,500.00元") && rows.contains("12.00万") && rows.contains("13.65万") && rows.contains("12期"));
        assertTrue(lastRequest("repayment/calculate"), lastRequest("repayment/calculate").contains("iHfdID=1001"));

        // Credit checked (status 1), the order is submitted and, being checked, goes to payment,
        // whose limit here is 120.5万.
        server.put("loan.example/service/hfd/app/member/home/confirmpage", "{\"code\":0,\"msg\":\"\",\"data\":{\"sLoupanName\":\"示例花园\","
                + "\"sCanItemCount\":\"120.5\",\"iItemDeaddate\":\"12\",\"aList\":[{\"sSupportRebackId\":1,\"sSupportRebackType\":\"等额本息\"}]}}");
        quota.findViewById(R.id.tv_immediate_payment).performClick();
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_click) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_click).performClick();
        Activity pay = next(quota);
        assertTrue(lastRequest("mortgage/submit "), lastRequest("mortgage/submit ").contains("sApplicationId=1001"));
        until(() -> text(pay).contains("示例花园"));
        assertTrue(text(pay), text(pay).contains("120.5万") && text(pay).contains("12期"));

        View root = pay.getWindow().getDecorView();
        root.findViewById(R.id.tv_confirmation_of_payment).performClick();
        assertEquals("请输入要款金额", ShadowToast.getTextOfLatestToast());
        ((TextView) pay.findViewById(R.id.et_amount_of_money)).setText("200");
        ((TextView) pay.findViewById(R.id.tv_bank_card)).setText("6222000011112222");
        root.findViewById(R.id.ll_select_an_account).performClick();
        Intent choose = shadowOf(pay).getNextStartedActivity();
        com.fenralia.haofang.api.entity.pub.bank.PubBankInfo bank = new com.fenralia.haofang.api.entity.pub.bank.PubBankInfo();
        bank.setsBankName("示例银行");
        shadowOf(pay).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("bank", bank));
        root.findViewById(R.id.tv_confirmation_of_payment).performClick();
        // 200 is above 120.5: refused, and the signing step does not open.
        assertEquals("要款金额不能大于可贷额度", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).peekNextStartedActivity());

        // Secured: the signing guide is shown first, the payment is asked for on coming back.
        ((TextView) pay.findViewById(R.id.et_amount_of_money)).setText("100");
        root.findViewById(R.id.tv_confirmation_of_payment).performClick();
        assertTrue(shadowOf(pay).getNextStartedActivity().getComponent().getClassName().contains("InnerBrowser"));
        screens.get(pay).pause().resume();
        until(() -> "已确认要款".equals(ShadowToast.getTextOfLatestToast()));
        String asked = lastRequest("home/confirmloan");
        assertTrue(asked, asked.contains("iAmount=100") && asked.contains("iCountNumber=6222000011112222")
                && asked.contains("sApplicationId=1001"));
    }

    @Test
    public void replenishInformationSavedBack() throws Exception {
        // At phase 2 the detail offers 完善资料, which opens the replenish form of that loan.
        String phase1 = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/server/data/loan.example/service/hfd/app/member/home/detail.json")), "UTF-8");
        server.put("loan.example/service/hfd/app/member/home/detail", "{\"code\":0,\"msg\":\"\",\"data\":{\"sLoanNo\":\"1001\","
                + "\"iLoanType\":1,\"iMaritalStatus\":2,\"sLouPanName\":\"示例花园\",\"iLoanAmount\":\"1500000000\",\"iLoanMouth\":12,"
                + "\"iLoanAbleAmount\":\"0\",\"iProgress\":0,\"iSubProgress\":1,\"sProgressState\":\"待补充资料\",\"iApplyPhase\":2}}");
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(),
                com.fenralia.haofang.business.hfd.secured.haofangdaicenter.ApprovalDetailSecuredActivity_.class)
                .putExtra("mortgage_no", "1001"));
        until(() -> text(detail).contains("完善资料"));
        detail.findViewById(R.id.btn_action).performClick();
        Activity replenish = next(detail);
        assertEquals(1001, replenish.getIntent().getIntExtra("iID", -1));
        until(() -> "示例路1号".equals(((TextView) replenish.findViewById(R.id.et_address)).getText().toString()));
        assertEquals("88", ((TextView) replenish.findViewById(R.id.et_area)).getText().toString());
        assertTrue(lastRequest("mortgage/more"), lastRequest("mortgage/more").contains("iID=1001"));
        // The certificates page shows its lists as tall as their rows.
        settle();
        View idCards = replenish.findViewById(R.id.hlv_iccard);
        assertTrue(idCards.getHeight() + "px", idCards.getHeight() >= idCards.findViewById(R.id.item_add_text).getHeight());

        ((TextView) replenish.findViewById(R.id.et_area)).setText("95");
        replenish.findViewById(R.id.tv_title_save).performClick();
        until(() -> !lastRequest("mortgage/savemore").isEmpty());
        String saved = lastRequest("mortgage/savemore");
        assertTrue(saved, saved.contains("sReservedHouseArea=95") && saved.contains("iID=1001"));
        server.put("loan.example/service/hfd/app/member/home/detail", phase1);
    }

    /** Clicks the item with the given text in the dialog last shown. */
    private static void pick(String label) throws Exception {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        settle();
    }

    @Test
    public void unsecuredForecastToApplication() throws Exception {
        // Started as HaoFangDaiJumpProxy starts it for the creditLimitEstimate view: no extras.
        Activity forecast = start(new Intent(RuntimeEnvironment.getApplication(),
                com.fenralia.haofang.business.hfd.unsecured.LineForecastActivity_.class));
        View root = forecast.getWindow().getDecorView();
        root.findViewById(R.id.btn_forecast_limit).performClick();
        assertEquals("请选择购房所在楼盘", ShadowToast.getTextOfLatestToast());

        // The property comes back from the loan property list (unsecured, type 4).
        root.findViewById(R.id.rl_forecast_loupan).performClick();
        Intent picker = shadowOf(forecast).getNextStartedActivity();
        assertEquals(4, picker.getIntExtra("iLoanType", -1));
        shadowOf(forecast).receiveResult(picker, 1, new Intent().putExtra("loupan_id", 88).putExtra("loupan", "示例花园"));
        // The loan periods come with the property's answer, which ends the loading dialog.
        until(() -> lastRequest("repayment/loupaninfo").contains("iLoanType=4")
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((TextView) forecast.findViewById(R.id.et_forecast_house_total)).setText("300");
        root.findViewById(R.id.rl_forecast_loan).performClick();
        pick("24月");
        root.findViewById(R.id.rl_forecast_job).performClick();
        pick("上市公司");
        root.findViewById(R.id.rl_forecast_marital).performClick();
        pick("已婚");
        ((TextView) forecast.findViewById(R.id.et_forecast_pretax_income)).setText("20000");
        root.findViewById(R.id.btn_forecast_limit).performClick();
        assertEquals("请输入配偶税前月收入", ShadowToast.getTextOfLatestToast());
        ((TextView) forecast.findViewById(R.id.et_forecast_spouse_pretax_income)).setText("15000");
        root.findViewById(R.id.btn_forecast_limit).performClick();

        Activity result = next(forecast);
        String asked = lastRequest("nomortgage/estimate");
        for (String part : new String[]{"sLoupanID=88", "iTotalPrice=300", "iLoanDuration=24", "sEnterpriseNature=1",
                "iMarriageState=1", "iPretaxIncome=20000", "iMatePretaxIncome=15000"}) {
            assertTrue(asked, asked.contains(part));
        }
        assertTrue(text(result), text(result).contains("85万元"));

        // Continuing carries the forecast into the unsecured application form.
        result.findViewById(R.id.btn_continue_apply).performClick();
        Activity form = next(result);
        String shown = text(form);
        assertTrue(shown, shown.contains("示例花园") && shown.contains("300"));

        // The house's city is chosen on the app's city screen (by a user who has reached the main
        // page once) and shown when it comes back.
        com.fenralia.haofang.api.entity.pub.NewCitySelectEntity.CityEntity shanghai = new com.fenralia.haofang.api.entity.pub.NewCitySelectEntity.CityEntity();
        shanghai.setCode_id(1);
        shanghai.setName("上海");
        com.fenralia.haofang.business.pub.util.SpProxy.saveCityInfo(form, shanghai);
        com.norronia.android.library.helper.SharedPreferencesHelper.getInstance(form).putInt("versionCode", 1);
        form.findViewById(R.id.rl_city_select).performClick();
        Intent askCity = shadowOf(form).getNextStartedActivity();
        Activity cities = start(askCity);
        View list = cities.findViewById(R.id.city_list);
        until(() -> StandIn.visibleText(list).contains("杭州"));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        list.findViewsWithText(found, "杭州", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertTrue(cities.isFinishing());
        shadowOf(form).receiveResult(askCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("杭州", ((TextView) form.findViewById(R.id.tv_city_select)).getText().toString());
    }

    @Test
    public void unsecuredFormFromLineForecastSavesLoupanAndContact() throws Exception {
        // As the forecast's 下一步 opens the form: the chosen loupan in the extras.
        com.fenralia.haofang.business.hfd.unsecured.FillInMainActivity form = (com.fenralia.haofang.business.hfd.unsecured.FillInMainActivity)
                start(new Intent(RuntimeEnvironment.getApplication(), com.fenralia.haofang.business.hfd.unsecured.FillInMainActivity_.class)
                        .putExtra("loupan_id", 88).putExtra("loupan", "示例花园"));
        until(() -> text(form).contains("等额本息"));
        ((TextView) form.findViewById(R.id.et_qs_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_qs_phone)).setText("13900000001");
        ((TextView) form.findViewById(R.id.et_work)).setText("示例公司");
        // The contact tab keeps its input when the user leaves it (the tab switch checks it).
        form.fragments.get(2).checkData();
        TextView save = ((com.fenralia.haofang.widget.component.PaTitleView) form.findViewById(R.id.layout_pa_title)).getTvRightText();
        assertEquals("保存", save.getText().toString());
        save.performClick();
        until(() -> !lastRequest("mortgage/savedraft").isEmpty());
        String saved = java.net.URLDecoder.decode(lastRequest("mortgage/savedraft"), "UTF-8");
        for (String part : new String[]{"sLoupanID=88", "sUrgentContactName=张三", "sUrgentEnterpriseName=示例公司",
                "sUrgentContactMobile=13900000001"}) {
            assertTrue(saved, saved.contains(part));
        }
    }
}
