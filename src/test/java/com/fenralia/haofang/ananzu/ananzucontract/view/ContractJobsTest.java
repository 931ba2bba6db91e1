package com.fenralia.haofang.ananzu.ananzucontract.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.ananzu.activity.RentContractActivity;
import com.fenralia.haofang.ananzu.activity.RentContractActivity_;
import com.fenralia.haofang.ananzu.activity.RentContractConfirmActivity;
import com.fenralia.haofang.ananzu.model.HouseDictionaryModel;
import com.fenralia.haofang.ananzu.activity.RentContractConfirmActivity_;
import com.fenralia.haofang.ananzu.cashierdesk.main.view.CashierDeskMainActivity_;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Job 20, contracts: the contract manager's two lists, a contract's detail, its bills (to the
 * cashier desk) and signing a contract sent to the user (RentContractConfirm).
 */
@RunWith(RobolectricTestRunner.class)
public class ContractJobsTest {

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
        Field dictionary = HouseDictionaryModel.class.getDeclaredField("mInstance");
        dictionary.setAccessible(true);
        dictionary.set(null, null);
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
     * next frame); on failure it tells what the screen shows and what was asked.
     */
    private void await(Activity a, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(text(a) + " / " + server.requests);
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void contractManagerListsContractsToSignAndContracts() throws Exception {
        Activity manager = open(ContractManagerActivity::start);
        await(manager, () -> text(manager).contains("阳光花园"));
        assertTrue(text(manager), text(manager).contains("查看合同"));

        manager.findViewById(R.id.contract_bt).performClick();
        await(manager, () -> text(manager).contains("翠湖苑") && text(manager).contains("确认入住"));

        // A contract to sign opens the signing screen with its id.
        manager.findViewById(R.id.sign_contract_bt).performClick();
        await(manager, () -> text(manager).contains("查看合同"));
        clickText(manager, "查看合同");
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(RentContractConfirmActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(801, next.getIntExtra("contract_id", 0));
    }

    @Test
    public void confirmingCheckInAsksThenSendsIt() throws Exception {
        Activity manager = open(ContractManagerActivity::start);
        manager.findViewById(R.id.contract_bt).performClick();
        await(manager, () -> text(manager).contains("确认入住"));
        clickText(manager, "确认入住");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("v3/contract/contract/checkin")
                && r.contains("contract_id=802")));
    }

    @Test
    public void contractDetailShowsBothParties() throws Exception {
        Activity detail = open(a -> ContractDetailActivity.start(a, 802));
        await(detail, () -> text(detail).contains("赵房东"));
        String shown = text(detail);
        assertTrue(shown, shown.contains("李租客") && shown.contains("翠湖苑") && shown.contains("4200元/月")
                && shown.contains("12个月"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("v3/contract/contract/getdetail")
                && r.contains("contract_id=802") && r.contains("token=tok-1001")));
    }

    @Test
    public void billPaysThroughTheCashierDesk() throws Exception {
        // The pay switch (7) comes from the back end; the first visit shows 去支付 once it is loaded.
        Activity bills = open(a -> ContractBillActivity.start(a, 802, "翠湖苑"));
        await(bills, () -> text(bills).contains("第2期账单") && text(bills).contains("去支付"));
        assertTrue(text(bills), text(bills).contains("已支付"));
        clickText(bills, "去支付");
        Intent next = shadowOf(bills).getNextStartedActivity();
        assertEquals(CashierDeskMainActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(9002, next.getIntExtra("order.id", 0));
    }

    @Test
    public void aSwitchedOffPaymentShowsTheBackEndsMessage() throws Exception {
        server.put("api.house.example/hf/2.0/zf/common/getButton",
                "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":7,\"display\":1,\"off\":1,\"msg\":\"支付维护中\"}]}");
        Activity bills = open(a -> ContractBillActivity.start(a, 802, "翠湖苑"));
        await(bills, () -> text(bills).contains("第2期账单") && text(bills).contains("去支付"));
        clickText(bills, "去支付");
        await(bills, () -> "支付维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(bills).getNextStartedActivity());
    }

    @Test
    public void signingAcceptsTheContractAndCloses() throws Exception {
        Activity sign = open(a -> RentContractConfirmActivity.launch(RentContractConfirmActivity_.class, a, 801));
        // With no switches saved yet, the ones loaded now show accept on this first opening.
        View accept = sign.findViewById(R.id.btn_accept_activity_rent_contract_confirm);
        await(sign, () -> text(sign).contains("王房东") && accept.isShown() && accept.isEnabled());
        String shown = text(sign);
        assertTrue(shown, shown.contains("李租客") && shown.contains("阳光花园") && shown.contains("3500元/月"));
        accept.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确认签署该合同？",
                ((TextView) popup.findViewById(R.id.tv_msg_popup_rent_contract_confirm)).getText().toString());
        popup.findViewById(R.id.btn_accept_popup_rent_contract_confirm).performClick();
        await(sign, sign::isFinishing);
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("v3/contract/will/handle")
                && r.contains("oprate_type=1") && r.contains("contract_id=801")));
    }

    @Test
    public void aFailedSignKeepsTheScreenOpenWithTheReason() throws Exception {
        server.put("api.house.example/v3/contract/will/handle", "{\"code\":1,\"msg\":\"合同已失效\"}");
        Activity sign = open(a -> RentContractConfirmActivity.launch(RentContractConfirmActivity_.class, a, 801));
        await(sign, () -> text(sign).contains("王房东"));
        sign.findViewById(R.id.btn_reject_activity_rent_contract_confirm).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确认拒绝该合同？",
                ((TextView) popup.findViewById(R.id.tv_msg_popup_rent_contract_confirm)).getText().toString());
        popup.findViewById(R.id.btn_accept_popup_rent_contract_confirm).performClick();
        await(sign, () -> "合同已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("v3/contract/will/handle") && r.contains("oprate_type=2")));
        assertTrue(!sign.isFinishing());
    }

    @Test
    public void launchingAContractFromAHouseSendsItsTerms() throws Exception {
        // As the rental detail starts it for a whole house (room 0).
        Activity launch = open(a -> RentContractActivity.start(RentContractActivity_.class, a, 5001, 0));
        await(launch, () -> text(launch).contains("王房东") && text(launch).contains("押一付三")
                && text(launch).contains("6个月"));
        assertTrue(text(launch), text(launch).contains("阳光花园") && text(launch).contains("3号楼"));
        launch.findViewById(R.id.btn_confirm_activity_rent_contract).performClick();
        android.app.Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof com.fenralia.haofang.ananzu.activity.RentContractDialog);
        terms.findViewById(R.id.tv_steward_confirm).performClick();
        await(launch, launch::isFinishing);
        String sent = server.requests.stream().filter(r -> r.contains("v3/contract/will/entry")).findFirst().get();
        assertTrue(sent, sent.contains("house_id=5001") && sent.contains("price=3500") && sent.contains("pay_type=1")
                && sent.contains("month=6") && sent.contains("start_time="));
    }

    @Test
    public void aPayTypeTheDictionaryLacksLeavesThePayTypeUnchosen() throws Exception {
        String launchWill = "api.house.example/v3/contract/will/launch";
        server.put(launchWill, new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/server/data/" + launchWill + ".json")), "UTF-8").replace("\"pay_type\":1", "\"pay_type\":99"));
        Activity launch = open(a -> RentContractActivity.start(RentContractActivity_.class, a, 5001, 0));
        await(launch, () -> text(launch).contains("王房东") && text(launch).contains("阳光花园"));
        assertEquals("", ((TextView) launch.findViewById(R.id.tv_pay_method_activity_rent_contract)).getText().toString());
        assertEquals("", ((TextView) launch.findViewById(R.id.tv_duration_activity_rent_contract)).getText().toString());
    }

    /** Clicks the first visible view whose text is the given one. */
    private static void clickText(Activity a, String label) throws Exception {
        StandIn.waitFor(() -> find(a.getWindow().getDecorView(), label) != null);
        find(a.getWindow().getDecorView(), label).performClick();
        StandIn.waitFor(() -> true);
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
