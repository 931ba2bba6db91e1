package com.fenralia.haofang.business.pub.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.http.uikit.UiKit;
import com.fenralia.imagelibrary.core.PaImagePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Job 21, bank cards: binding a card (BindBankCard, its bank picked on SelectBank) and setting the
 * payment password (SetBankPayPsw), which also pays a card bill when the cashier sent the user
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {

    private StubServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        releaseWaitingCallbacks();
        server = StandIn.setUp();
        StandIn.logIn(1001, "tok-1001");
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

    @Test
    public void bindingACardPicksItsBankAndSendsTheForm() throws Exception {
        // As the account screens start it for a new card.
        Activity bind = open(a -> BindBankCardActivity.start(a, -1, -1));
        EditText name = bind.findViewById(R.id.hfb_name_edit_text);
        await(bind, () -> "李**".equals(name.getText().toString()));

        // Without a bank: refused.
        bind.findViewById(R.id.hfb_next_btn).performClick();
        assertEquals("请选择银行", dialogMessage());

        bind.findViewById(R.id.bank_select_ll).performClick();
        await(bind, () -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent select = shadowOf(bind).getNextStartedActivity();
        assertEquals(SelectBankActivity.class.getName(), select.getComponent().getClassName());
        Activity banks = Robolectric.buildActivity(SelectBankActivity.class, select).setup().get();
        ListView list = banks.findViewById(R.id.hfb_select_list_view);
        await(banks, () -> text(banks).contains("工商银行"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(banks.isFinishing());
        await(bind, () -> text(bind).contains("工商银行"));

        ((EditText) bind.findViewById(R.id.hfb_bank_number_edit_text)).setText("6222020012348888");
        ((IconEditText) bind.findViewById(R.id.hfb_verification_code_edit_text)).setText("246810");
        bind.findViewById(R.id.hfb_next_btn).performClick();
        await(bind, () -> server.requests.stream().anyMatch(r -> r.contains("member/3.0/bankcard/autobind")));
        String sent = server.requests.stream().filter(r -> r.contains("member/3.0/bankcard/autobind")).findFirst().get();
        assertTrue(sent, sent.contains("sNumber=6222020012348888") && sent.contains("sCaptcha=246810")
                && sent.contains("iCardBank=5") && sent.contains("sReservePhone=13800000000"));
    }

    @Test
    public void settingThePaymentPasswordPaysTheCardBill() throws Exception {
        // As the card payment starts it when the user has no payment password yet.
        ArrayList<Integer> coupons = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetBankPayPswActivity_.class)
                .putExtra("price", 4200)
                .putExtra("coupon.select", coupons)
                .putExtra("trade.no", "T9002")
                .putExtra("preferential.select", -1)
                .putExtra("currentCard", 31);
        Activity set = Robolectric.buildActivity(SetBankPayPswActivity_.class, intent).setup().get();
        assertTrue(text(set), text(set).contains("完成支付：￥4200"));
        ((EditText) set.findViewById(R.id.hfb_pay_pw_name_text)).setText("李四");
        ((EditText) set.findViewById(R.id.hfb_pay_pw_card_text)).setText("11010519491231002X");
        ((EditText) set.findViewById(R.id.hfb_pay_pw_edit_text)).setText("abc123");
        set.findViewById(R.id.hfb_pay_pw_finish_btn).performClick();
        await(set, set::isFinishing);
        assertEquals(115, shadowOf(set).getResultCode());
        assertEquals("success", shadowOf(set).getResultIntent().getStringExtra("type"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/2.0/user/paypwd/set") && r.contains("sUserName=")));
        String paid = server.requests.stream().filter(r -> r.contains("v3/pay/order/trypay")).reduce((a, b) -> b).get();
        assertTrue(paid, paid.contains("bank_id=31") && paid.contains("trade_no=T9002") && paid.contains("verify_token=vt-77"));
    }

    @Test
    public void aPaymentPasswordNeedsAValidIdNumber() throws Exception {
        Activity set = Robolectric.buildActivity(SetBankPayPswActivity_.class).setup().get();
        ((EditText) set.findViewById(R.id.hfb_pay_pw_name_text)).setText("李四");
        ((EditText) set.findViewById(R.id.hfb_pay_pw_card_text)).setText("1101051949");
        ((EditText) set.findViewById(R.id.hfb_pay_pw_edit_text)).setText("abc123");
        int asked = server.requests.size();
        set.findViewById(R.id.hfb_pay_pw_finish_btn).performClick();
        assertEquals("请输入18位有效身份证号码", dialogMessage());
        assertTrue(server.requests.subList(asked, server.requests.size()).isEmpty());
    }

    /** The message of the warning the screen shows (BaseActivity's support AlertDialog). */
    private static String dialogMessage() {
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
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
