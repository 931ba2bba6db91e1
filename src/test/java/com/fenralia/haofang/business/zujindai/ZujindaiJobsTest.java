package com.fenralia.haofang.business.zujindai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.zujindai.pay.PayActivity_;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job 14, the rent loan (business/zujindai): the orders by status, a new order from a past one,
 * its payment page and result, an order's detail and status history.
 */
@RunWith(RobolectricTestRunner.class)
public class ZujindaiJobsTest {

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

    private static String text(Activity a) {
        return StandIn.visibleText(a.getWindow().getDecorView());
    }

    private String lastRequest(String path) {
        return server.requests.stream().filter(q -> q.contains(path)).reduce((a, b) -> b).orElse("");
    }

    @Test
    @Config(qualifiers = "h1200dp")   // both orders' rows on screen
    public void newOrderFromHistoryPaidAndOrderDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two orders: each row is as tall as its content, so both are laid out.
        server.put("api.rental.example/service/zjd/aggregate/listall.html", "{\"code\":0,\"msg\":\"\",\"data\":{\"iPage\":1,\"iTotal\":2,\"orderlist\":["
                + "{\"iAutoID\":301,\"sOrderNum\":\"ZJD301\",\"sStateDesc\":\"待缴房东租金\",\"iState\":1,\"sAddress\":\"示例路8号\",\"iRentAmount\":500000,\"iCreateTime\":1488326400,\"sLandlordName\":\"王房东\",\"sLandlordMobile\":\"13900000003\"},"
                + "{\"iAutoID\":303,\"sOrderNum\":\"ZJD303\",\"sStateDesc\":\"待缴房东租金\",\"iState\":1,\"sAddress\":\"示例路9号\",\"iRentAmount\":300000,\"iCreateTime\":1488326400,\"sLandlordName\":\"李房东\",\"sLandlordMobile\":\"13900000004\"}]}}");
        ARouter.getInstance().build("/zujindai/main").navigation(app);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity main = start(shadowOf(app).getNextStartedActivity());
        until(() -> text(main).contains("示例路8号"));
        assertTrue(text(main), text(main).contains("待缴房东租金") && text(main).contains("5,000.00") && text(main).contains("示例路9号"));
        assertTrue(lastRequest("aggregate/listall"), lastRequest("aggregate/listall").contains("sToken=tok-1001"));

        // A new order: the renter's form offers to copy a past order.
        main.findViewById(R.id.zjd_pay_rent_button).performClick();
        Activity renter = next(main);
        until(() -> renter.findViewById(R.id.copy_history_layout).getVisibility() == View.VISIBLE);
        assertEquals("13800000000", ((TextView) renter.findViewById(R.id.renter_phone)).getText().toString());
        ((TextView) renter.findViewById(R.id.renter_idcard)).setText("12345");
        ((TextView) renter.findViewById(R.id.renter_name)).setText("张三");
        renter.findViewById(R.id.renter_msg_next).performClick();
        assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
        renter.findViewById(R.id.copy_history_layout).performClick();
        Activity history = next(renter);
        until(() -> text(history).contains("示例路8号"));
        android.widget.ListView rows = history.findViewById(R.id.list_view);
        rows.performItemClick(rows.getChildAt(rows.getHeaderViewsCount()), rows.getHeaderViewsCount(), 0);
        Activity confirm = next(history);
        String shown = text(confirm);
        assertTrue(shown, shown.contains("示例路8号") && shown.contains("5,000.00") && shown.contains("王房东")
                && shown.contains("示例银行(尾号3333)"));

        confirm.findViewById(R.id.zjd_confirm_button).performClick();
        Activity pay = next(confirm);
        String created = lastRequest("order/create.html");
        for (String part : new String[]{"sRenterName=", "sIdCard=310101198001011234", "sLandlordCard=6222000011113333",
                "sLandlordBankID=3", "iRentAmount=500000", "sContractKey=c300", "sCertificateKey=p300", "iFrom=1"}) {
            assertTrue(created, created.contains(part));
        }
        // The pay page is the back end's; it calls back through the app's scheme.
        WebView page = pay.findViewById(R.id.pay_webview);
        until(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/static/zjdpay.html"));
        assertTrue(lastRequest("order/pay.html"), lastRequest("order/pay.html").contains("id=302"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pahaofang://service/payCallback?status=0");
        Activity callback = next(pay);
        Activity result = next(pay);
        assertTrue(text(result), text(result).contains(RuntimeEnvironment.getApplication().getString(R.string.zjd_pay_success)));

        // The order's detail and its status history.
        Activity detail = start(new Intent(app, ZjdOrderDetailActivity_.class).putExtra("id", 301));
        until(() -> text(detail).contains("王房东"));
        assertTrue(text(detail), text(detail).contains("示例路8号") && text(detail).contains("示例银行"));
        assertTrue(lastRequest("order/detail.html"), lastRequest("order/detail.html").contains("id=301"));
    }

    /** Refunds asked for two orders in turn from the orders list: each request names its own order. */
    @Test
    @Config(qualifiers = "h1200dp")   // both orders' rows on screen
    public void eachRefundNamesTheOrderItWasAskedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.put("api.rental.example/service/zjd/aggregate/listall.html", "{\"code\":0,\"msg\":\"\",\"data\":{\"iPage\":1,\"iTotal\":2,\"orderlist\":["
                + "{\"iAutoID\":301,\"sOrderNum\":\"ZJD301\",\"sStateDesc\":\"审核失败\",\"iState\":3,\"sAddress\":\"示例路8号\",\"iRentAmount\":500000,\"iCreateTime\":1488326400,\"sLandlordName\":\"王房东\",\"sLandlordMobile\":\"13900000003\"},"
                + "{\"iAutoID\":303,\"sOrderNum\":\"ZJD303\",\"sStateDesc\":\"审核失败\",\"iState\":3,\"sAddress\":\"示例路9号\",\"iRentAmount\":300000,\"iCreateTime\":1488326400,\"sLandlordName\":\"李房东\",\"sLandlordMobile\":\"13900000004\"}]}}");
        server.put("api.rental.example/service/zjd/order/refund.html", "{\"code\":0,\"msg\":\"\",\"data\":null}");
        ARouter.getInstance().build("/zujindai/main").navigation(app);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity main = start(shadowOf(app).getNextStartedActivity());
        until(() -> refundButton(main.getWindow().getDecorView(), 1) != null);

        for (int row = 0; row < 2; row++) {
            refundButton(main.getWindow().getDecorView(), row).performClick();
            until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                    && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            final int sent = row + 1;
            until(() -> server.requests.stream().filter(q -> q.contains("order/refund.html")).count() == sent);
        }
        assertTrue(lastRequest("order/refund.html"), lastRequest("order/refund.html").contains("id=303"));
    }

    /** The first refund button bound to this row of an orders list. */
    private static View refundButton(View view, int row) {
        if (view.getId() == R.id.zjd_order_apply_for_refund_btn && Integer.valueOf(row).equals(view.getTag())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = refundButton(group.getChildAt(i), row);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String value) {
        View field = a.findViewById(id);
        if (field instanceof com.fenralia.haofang.widget.IconEditText) {
            ((com.fenralia.haofang.widget.IconEditText) field).getEditext().setText(value);
        } else {
            ((TextView) field).setText(value);
        }
    }

    @Test
    public void landlordAccountStatusAndQuestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new order: the renter, then the landlord's account with bank and city chosen.
        Activity renter = start(new Intent(app, RenterMsgActivity_.class).putExtra("key_status", false));
        type(renter, R.id.renter_idcard, "310101198001011234");
        type(renter, R.id.renter_name, "张三");
        renter.findViewById(R.id.renter_msg_next).performClick();
        Activity account = next(renter);
        account.findViewById(R.id.submit).performClick();
        assertEquals("请输入房东正确的姓名！", ShadowToast.getTextOfLatestToast());

        account.findViewById(R.id.bank_layout).performClick();
        Activity banks = next(account);
        android.widget.ListView bankRows = banks.findViewById(R.id.hfb_select_list_view);
        until(() -> bankRows.getChildCount() > 1);
        bankRows.performItemClick(bankRows.getChildAt(0), 0, 0);
        until(() -> "示例银行".equals(((TextView) account.findViewById(R.id.bank)).getText().toString()));
        account.findViewById(R.id.city_layout).performClick();
        Activity cities = next(account);
        android.widget.ListView cityRows = ((com.fenralia.haofang.business.zujindai.view.FilterDatalistView)
                cities.findViewById(R.id.filter_cfv)).getChildList();
        until(() -> cityRows.getChildCount() > 0);
        cityRows.performItemClick(cityRows.getChildAt(0), 0, cityRows.getAdapter().getItemId(0));
        until(() -> "杭州".equals(((TextView) account.findViewById(R.id.city)).getText().toString()));

        type(account, R.id.name, "王房东");
        type(account, R.id.card_no, "1234");
        type(account, R.id.phone, "13900000003");
        account.findViewById(R.id.submit).performClick();
        assertEquals(app.getString(R.string.hfb_add_bank_warning_card_number), ShadowToast.getTextOfLatestToast());
        type(account, R.id.card_no, "6222000011113333");
        account.findViewById(R.id.submit).performClick();
        Activity lease = next(account);
        com.fenralia.haofang.api.entity.zujindai.OrderInfo order = lease.getIntent().getParcelableExtra("key_of_order_info");
        assertEquals("张三", order.getsRenterName());
        assertEquals("王房东", order.getsLandlordName());
        assertEquals(3, order.getiLandlordBankID());
        assertEquals("浙江", order.getsLandlordProvince());
        assertEquals("6222000011113333", order.getsLandlordCard());
        // The rent must be at least 100 yuan.
        type(lease, R.id.zjd_zj_money, "50");
        type(lease, R.id.zjd_zj_addr, "示例路9号");
        lease.findViewById(R.id.zjd_zj_pay_confirm).performClick();
        assertEquals(app.getString(R.string.zjd_fill_zl_info_money_less),
                ((com.fenralia.haofang.widget.IconEditText) lease.findViewById(R.id.zjd_zj_money)).getEditext().getError().toString());

        // An order's status history comes from the detail's footer.
        Activity detail = start(new Intent(app, ZjdOrderDetailActivity_.class).putExtra("id", 301));
        until(() -> text(detail).contains("王房东"));
        View footer = detail.findViewById(R.id.zjd_detail_zu_ping_view).findViewById(R.id.view_zjd_order_detail_base_footer_ll);
        footer.performClick();
        Activity status = next(detail);
        until(() -> text(status).contains("订单已提交"));
        assertTrue(text(status).contains("等待缴纳房东租金"));
        assertTrue(lastRequest("order/listop.html"), lastRequest("order/listop.html").contains("id=301"));

        // Questions: the page address is the app's zjdInfo setting, asked for by its key.
        server.put("api.house.example/common/misc/kv.html", "{\"code\":0,\"msg\":\"\",\"data\":{\"zjdInfo\":"
                + "{\"showZjd\":true,\"zjdTel\":\"4008001234\",\"zjdQAUrl\":\"${host}/static/zjdqa.html\"}}}");
        Activity questions = start(new Intent(app, ZjdQAActivity_.class));
        WebView page = questions.findViewById(R.id.web_info);
        until(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/static/zjdqa.html"));
        assertTrue(lastRequest("misc/kv.html"), lastRequest("misc/kv.html").contains("key=zjdInfo"));
        // on its first page the title's back closes the screen
        questions.findViewById(R.id.tv_left_text).performClick();
        assertTrue(questions.isFinishing());
    }
}
