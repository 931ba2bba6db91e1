package com.fenralia.haofang.business.zujindai.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.business.zujindai.PayResultActivity_;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Job 21, paying a rent loan order (zujindai Pay and PayCallback): the pay page comes from the back
 * end, and the page's callback address carries the result, which PayCallback hands back to Pay.
 * The stand-in's page is not fetched (web views don't), so the test follows its callback address.
 */
@RunWith(RobolectricTestRunner.class)
public class ZjdPayJobsTest {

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

    private Activity pay() throws Exception {
        OrderInfo order = new OrderInfo();
        order.setiAutoID(501);
        // As the order confirmation starts it.
        Activity pay = open(a -> PayActivity.start(a, order));
        WebView web = pay.findViewById(R.id.pay_webview);
        await(pay, () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:" + server.port() + "/static/zjdpay.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("service/zjd/order/pay.html") && r.contains("id=501")));
        return pay;
    }

    /** The page leads to the app's callback address; PayCallback reads it and tells Pay. */
    private void callBack(Activity pay, String status) throws Exception {
        WebView web = pay.findViewById(R.id.pay_webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pahaofang://service/payCallback?status=" + status);
        Intent callback = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayCallbackActivity_.class.getName(), callback.getComponent().getClassName());
        Activity back = Robolectric.buildActivity(PayCallbackActivity_.class, callback).setup().get();
        assertTrue(back.isFinishing());
        await(pay, pay::isFinishing);
    }

    @Test
    public void aPaidOrderGoesToTheResultPageAwaitingAudit() throws Exception {
        Activity pay = pay();
        callBack(pay, "0");
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity_.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("name", false));
        assertEquals(2, ((OrderInfo) result.getParcelableExtra("data")).getiState());
    }

    @Test
    public void aCancelledOrFailedPaymentIsToldApart() throws Exception {
        Activity cancelled = pay();
        callBack(cancelled, "2");
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(cancelled).getNextStartedActivity());

        Activity failed = pay();
        callBack(failed, "1");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(failed).getNextStartedActivity();
        assertFalse(result.getBooleanExtra("name", true));
    }

    /** The page's callback address is the app's own: the pay view does not try to load it. */
    @Test
    public void theCallbackAddressIsNotLoadedInThePayView() throws Exception {
        Activity pay = pay();
        WebView web = pay.findViewById(R.id.pay_webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pahaofang://service/payCallback?status=0"));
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
