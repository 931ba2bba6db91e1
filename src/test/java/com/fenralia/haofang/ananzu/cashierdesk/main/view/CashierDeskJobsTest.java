package com.fenralia.haofang.ananzu.cashierdesk.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.ananzu.cashierdesk.main.coupon.view.CouponListActivity_;
import com.fenralia.haofang.ananzu.cashierdesk.pay.view.CashierPayActivity_;
import com.fenralia.haofang.ananzu.cashierdesk.pay.view.PayPassActivity_;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.http.uikit.UiKit;
import com.fenralia.imagelibrary.core.PaImagePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Job 21, paying a rent bill: the cashier desk (CashierDeskMain) pays through the back end and opens
 * the page it returns; paying by bank card goes through CashierPay and the payment password. The
 * payment's result is only what the stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierDeskJobsTest {

    private StubServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        releaseWaitingCallbacks();
        server = StandIn.setUp();
        StandIn.logIn(1001, "tok-1001").setiIsSetPaymentPassword(1);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The http layer hands each answer to the main thread and waits there; a test's end drops the
     * message it posted (the looper is reset), which would leave later answers waiting for good.
     * Let what an earlier test left run now, as the looper would have.
     */
    private static void releaseWaitingCallbacks() throws Exception {
        Field poster = UiKit.class.getDeclaredField("handlerPoster");
        poster.setAccessible(true);
        Handler handler = (Handler) poster.get(null);
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(2));
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException leftOver) {
                // An earlier test's screen, gone now, may fail on its late answer.
            }
        }
    }

    /** Each test has its own application: singletons made for this one must not outlive it. */
    @After
    public void tearDown() throws Exception {
        Field images = PaImagePresenter.class.getDeclaredField("instance");
        images.setAccessible(true);
        images.set(null, null);
    }

    private Activity desk() throws Exception {
        Bundle pending = new Bundle();
        pending.putInt("CONTRACTID", 802);
        // As a contract's bill list starts it for an unpaid bill.
        Activity desk = open(a -> CashierDeskMainActivity.start(a, 9002, pending));
        await(desk, () -> text(desk).contains("翠湖苑 第2期租金") && text(desk).contains("银行卡支付"));
        return desk;
    }

    @Test
    public void deskPaysThroughTheBackEndAndOpensItsPage() throws Exception {
        Activity desk = desk();
        assertTrue(text(desk), text(desk).contains("￥4200.00") && text(desk).contains("支付宝"));
        row(desk, "支付宝").performClick();
        desk.findViewById(R.id.btn_pay_ok).performClick();
        await(desk, desk::isFinishing);
        String sent = sent("v3/pay/order/trypay");
        assertTrue(sent, sent.contains("pay_channel_id=1") && sent.contains("trade_no=T9002") && sent.contains("sToken=tok-1001"));
        Intent page = shadowOf(desk).getNextStartedActivity();
        assertEquals(InnerBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + server.port() + "/static/pay.html", page.getStringExtra("_url"));
        assertEquals("T9002", ((HashMap<?, ?>) page.getSerializableExtra("params")).get("trade_no"));
        assertEquals(802, page.getBundleExtra("pending_extra").getInt("CONTRACTID"));
    }

    @Test
    public void payingNeedsAPayMethodAndABillCoveredByCreditOpensNoPage() throws Exception {
        Activity desk = desk();
        int asked = server.requests.size();
        desk.findViewById(R.id.btn_pay_ok).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.subList(asked, server.requests.size()).isEmpty());

        server.put("api.house.example/v3/pay/order/trypay", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"payed_total_by_credit\":1}}");
        row(desk, "支付宝").performClick();
        desk.findViewById(R.id.btn_pay_ok).performClick();
        await(desk, () -> "账单已全额抵扣，无需再支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(desk).getNextStartedActivity());
        assertTrue(!desk.isFinishing());
    }

    @Test
    public void cardPaymentChecksThePasswordThenShowsTheBackEndsResult() throws Exception {
        Activity desk = desk();
        row(desk, "银行卡支付").performClick();
        desk.findViewById(R.id.btn_pay_ok).performClick();
        Intent payIntent = shadowOf(desk).getNextStartedActivity();
        assertEquals(CashierPayActivity_.class.getName(), payIntent.getComponent().getClassName());
        Activity pay = Robolectric.buildActivity(CashierPayActivity_.class, payIntent).setup().get();
        await(pay, () -> text(pay).contains("招商银行") && text(pay).contains("4200.00元"));

        // The agreement must be ticked first.
        pay.findViewById(R.id.btn_pay_commit).performClick();
        assertEquals("请先阅读并同意支付协议", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.tv_select_icon).performClick();
        pay.findViewById(R.id.btn_pay_commit).performClick();
        await(pay, () -> pay.findViewById(R.id.iet_checkpwd) != null && pay.findViewById(R.id.iet_checkpwd).isShown());
        ((com.fenralia.haofang.widget.IconEditText) pay.findViewById(R.id.iet_checkpwd)).setText("abc123");
        pay.findViewById(R.id.btn_checkpwd_commit).performClick();
        await(pay, () -> text(pay).contains("支付成功"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST ananzu.housing.example/v3/pay/user/checkpassword")));
        String sent = sent("v3/pay/order/trypay");
        assertTrue(sent, sent.contains("pay_channel_id=4") && sent.contains("verify_token=vt-77") && sent.contains("bank_id=31"));

        pay.findViewById(R.id.btn_pay_result_ok).performClick();
        await(pay, pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void aRefusedCardPaymentShowsTheBackEndsReason() throws Exception {
        server.put("api.house.example/v3/pay/order/trypay", "{\"code\":3001,\"msg\":\"银行卡余额不足\"}");
        Activity desk = desk();
        row(desk, "银行卡支付").performClick();
        desk.findViewById(R.id.btn_pay_ok).performClick();
        Intent payIntent = shadowOf(desk).getNextStartedActivity();
        Activity pay = Robolectric.buildActivity(CashierPayActivity_.class, payIntent).setup().get();
        await(pay, () -> text(pay).contains("招商银行"));
        pay.findViewById(R.id.tv_select_icon).performClick();
        pay.findViewById(R.id.btn_pay_commit).performClick();
        await(pay, () -> pay.findViewById(R.id.iet_checkpwd) != null && pay.findViewById(R.id.iet_checkpwd).isShown());
        ((com.fenralia.haofang.widget.IconEditText) pay.findViewById(R.id.iet_checkpwd)).setText("abc123");
        pay.findViewById(R.id.btn_checkpwd_commit).performClick();
        await(pay, () -> text(pay).contains("支付失败") && text(pay).contains("银行卡余额不足"));
    }

    @Test
    public void aChosenCouponIsPaidWithThePaymentPassword() throws Exception {
        // A coupon of 2550 fen takes 25.50 yuan off.
        String cashier = "api.house.example/v3/pay/order/cashier";
        server.put(cashier, new String(Files.readAllBytes(Paths.get("stubs/server/data/" + cashier + ".json")), "UTF-8")
                .replace("\"amount\":5000", "\"amount\":2550"));
        Activity desk = desk();
        desk.findViewById(R.id.rl_coupon).performClick();
        View coupons = popup().getContentView();
        ListView list = coupons.findViewById(R.id.ff_cashierdesk_redpacket_list);
        list.performItemClick(null, 0, 0);
        TextView running = coupons.findViewById(R.id.ll_cashierdeskmain_bottom_content_text);
        assertEquals("实付款：￥4174.50", running.getText().toString());
        coupons.findViewById(R.id.ll_cashierdeskmain_bottom_finish_text).performClick();
        await(desk, () -> text(desk).contains("￥4174.50"));
        assertTrue(text(desk), text(desk).contains("￥25.50"));
        // Opened again, the popup starts from the chosen coupon's total.
        desk.findViewById(R.id.rl_coupon).performClick();
        assertEquals("实付款：￥4174.50", ((TextView) popup().getContentView()
                .findViewById(R.id.ll_cashierdeskmain_bottom_content_text)).getText().toString());
        popup().getContentView().findViewById(R.id.ll_cashierdeskmain_bottom_finish_text).performClick();

        row(desk, "支付宝").performClick();
        desk.findViewById(R.id.btn_pay_ok).performClick();
        Intent passIntent = shadowOf(desk).getNextStartedActivity();
        assertEquals(PayPassActivity_.class.getName(), passIntent.getComponent().getClassName());
        Activity pass = Robolectric.buildActivity(PayPassActivity_.class, passIntent).setup().get();
        await(pass, () -> pass.findViewById(R.id.edit_code_fragment_rent_withdraw_step2) != null);
        ((EditText) pass.findViewById(R.id.edit_code_fragment_rent_withdraw_step2)).setText("abc123");
        pass.findViewById(R.id.btn_submit_fragment_rent_withdraw_step2).performClick();
        await(pass, pass::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pass).getResultCode());

        shadowOf(desk).receiveResult(passIntent, Activity.RESULT_OK, shadowOf(pass).getResultIntent());
        await(desk, desk::isFinishing);
        String sent = sent("v3/pay/order/trypay");
        assertTrue(sent, sent.contains("coupon_ids=11") && sent.contains("verify_token=vt-77") && sent.contains("pay_channel_id=1"));
    }

    @Test
    public void aChosenBenefitTakesItsFenOff() throws Exception {
        String cashier = "api.house.example/v3/pay/order/cashier";
        server.put(cashier, new String(Files.readAllBytes(Paths.get("stubs/server/data/" + cashier + ".json")), "UTF-8")
                .replace("\"benefit\":[]", "\"benefit\":[{\"id\":31,\"name\":\"首月特惠\",\"amount\":1234,\"status_code\":1}]"));
        Activity desk = desk();
        desk.findViewById(R.id.rl_coupon).performClick();
        View coupons = popup().getContentView();
        ((android.widget.RadioButton) coupons.findViewById(R.id.cl_cashierdeskmain_tab_2)).setChecked(true);
        ((ListView) coupons.findViewById(R.id.ff_cashierdesk_redpacket_list)).performItemClick(null, 0, 0);
        coupons.findViewById(R.id.ll_cashierdeskmain_bottom_finish_text).performClick();
        await(desk, () -> text(desk).contains("首月特惠"));
        assertTrue(text(desk), text(desk).contains("￥4187.66"));

        // A locked desk takes the benefit the server fixed, to the fen as well.
        server.put(cashier, new String(Files.readAllBytes(Paths.get("stubs/server/data/" + cashier + ".json")), "UTF-8")
                .replace("\"is_lock\":0,", "\"is_lock\":1,\"use_coupon\":{\"sBenefitIDs\":[31],\"sBenefitNames\":\"首月特惠\",\"iAllBenefit\":1234},"));
        Activity locked = desk();
        await(locked, () -> text(locked).contains("￥4187.66"));
    }

    @Test
    public void couponListKeepsToItsLimitAndReturnsTheChosenCoupons() throws Exception {
        // Nothing in the app opens this screen; it is started with the extras it reads.
        CashierDeskInfoEntity.DataEntity.CouponEntity first = new CashierDeskInfoEntity.DataEntity.CouponEntity();
        first.setCoupon_id(11);
        first.setName("租房红包");
        first.setAmount(5000);
        CashierDeskInfoEntity.DataEntity.CouponEntity second = new CashierDeskInfoEntity.DataEntity.CouponEntity();
        second.setCoupon_id(12);
        second.setName("新人红包");
        second.setAmount(2000);
        ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> entities = new ArrayList<>();
        entities.add(first);
        entities.add(second);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponListActivity_.class)
                .putParcelableArrayListExtra("coupon.entity", entities)
                .putExtra("coupon.max", 1)
                .putExtra("bill.amount", 4200.0);
        Activity coupons = Robolectric.buildActivity(CouponListActivity_.class, intent).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rcy_red_packet_list);
        await(coupons, () -> text(coupons).contains("新人红包"));
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals("最多可选择1个红包", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        coupons.onBackPressed();
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertEquals(java.util.Collections.singletonList(11),
                shadowOf(coupons).getResultIntent().getIntegerArrayListExtra("result.ids"));
    }

    /** The last request sent to this path. */
    private String sent(String path) {
        return server.requests.stream().filter(r -> r.contains(path)).reduce((a, b) -> b).get();
    }

    /** The pay method row that shows this name. */
    private static View row(Activity a, String name) {
        ViewGroup rows = a.findViewById(R.id.list_pay_methods_activity_cashierdesk_main);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View name0 = rows.getChildAt(i).findViewById(R.id.tv_pay_name);
            if (name0 != null && name.equals(((TextView) name0).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no pay method " + name);
    }

    /** Runs the app's own start method from a screen and builds the activity it started. */
    private Activity open(Consumer<Activity> start) {
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity a) {
        return StandIn.visibleText(a.getWindow().getDecorView());
    }

    /**
     * Like StandIn.waitFor, but lets the main looper's clock run too (lists are laid out on the
     * next frame, delayed posts come due); on failure it tells what the screen shows and what was
     * asked.
     */
    private void await(Activity a, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(text(a) + " / " + ShadowToast.getTextOfLatestToast() + " / " + server.requests);
            }
            Thread.sleep(20);
        }
    }
}
