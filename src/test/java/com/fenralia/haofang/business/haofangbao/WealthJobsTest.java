package com.fenralia.haofang.business.haofangbao;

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
import com.fenralia.haofang.widget.IconEditText;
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
 * Job 15, wealth (business/haofangbao with the business/hfb fragments): the pay password is set,
 * and changed after the SMS code and the old password are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        Application app = RuntimeEnvironment.getApplication();
        HaofangStatisProxy.initSdk(app, new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
        StandIn.logIn(1001, "tok-1001");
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

    /** Opens the wealth screen as the app's callers do: the route with the fragment flag. */
    private static Activity route(String flag) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/view/resetPayPasswd").withString("hfb_fragment_flag", flag).navigation(app);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(HfbCommonActivity.class, intent).setup().get();
        until(() -> true);
        return activity;
    }

    private static void type(Activity a, int id, String value) {
        View field = a.findViewById(id);
        if (field instanceof IconEditText) {
            ((IconEditText) field).getEditext().setText(value);
        } else {
            ((TextView) field).setText(value);
        }
    }

    private String lastRequest(String path) {
        return server.requests.stream().filter(q -> q.contains(path)).reduce((a, b) -> b).orElse("");
    }

    @Test
    public void payPasswordSetWithNameAndIdentity() throws Exception {
        // As "my money" opens it.
        Activity wealth = route("set_pay_password");
        assertTrue(StandIn.visibleText(wealth.getWindow().getDecorView()).contains("设置支付密码"));
        wealth.findViewById(R.id.hfb_pay_pw_finish_btn).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        type(wealth, R.id.hfb_pay_pw_name_text, "张三");
        type(wealth, R.id.hfb_pay_pw_card_text, "31010119800101123");
        wealth.findViewById(R.id.hfb_pay_pw_finish_btn).performClick();
        assertEquals("请输入18位有效身份证号码", ShadowToast.getTextOfLatestToast());
        type(wealth, R.id.hfb_pay_pw_card_text, "310101198001011234");
        type(wealth, R.id.hfb_pay_pw_edit_text, "abc123");
        wealth.findViewById(R.id.hfb_pay_pw_finish_btn).performClick();
        until(wealth::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        String sent = lastRequest("member/2.0/user/paypwd/set");
        assertTrue(sent, sent.contains("sUserName=") && sent.contains("sUserIdentity=310101198001011234")
                && sent.contains("sPayPwd=") && !sent.contains("sPayPwd=abc123") && sent.contains("sToken=tok-1001"));
        assertEquals(1, App.getInstance().getUserInfo().getiIsSetPaymentPassword());
    }

    @Test
    public void payPasswordChangedAfterCodeAndOldPassword() throws Exception {
        // As the user's information page opens it.
        Activity wealth = route("change_pay_passwd");
        String shown = StandIn.visibleText(wealth.getWindow().getDecorView());
        assertTrue(shown, shown.contains("138****0000"));
        wealth.findViewById(R.id.hfb_btn_confirm).performClick();
        assertEquals(wealth.getString(R.string.warning_hfb_pw_empty_hint),
                ((IconEditText) wealth.findViewById(R.id.hfb_ppw_edit_text)).getEditext().getError().toString());
        type(wealth, R.id.hfb_ppw_edit_text, "abc123");
        type(wealth, R.id.fpw_edit_auth_code, "123456");
        wealth.findViewById(R.id.hfb_btn_confirm).performClick();
        // The code is checked, then the old password; then the new one is asked for twice.
        until(() -> wealth.findViewById(R.id.hfb_pay_pw_sure_edit_layout) != null
                && wealth.findViewById(R.id.hfb_pay_pw_sure_edit_layout).getVisibility() == View.VISIBLE);
        assertTrue(lastRequest("count/checkAuth.html"), lastRequest("count/checkAuth.html").contains("sAuthCode=123456"));
        assertTrue(lastRequest("count/checkPwd.html"), lastRequest("count/checkPwd.html").contains("sPayPwd=") && !lastRequest("count/checkPwd.html").contains("sPayPwd=abc123"));
        type(wealth, R.id.hfb_pay_pw_sure_edit_text, "new456");
        type(wealth, R.id.hfb_pay_pw_confirm_edit_text, "new789");
        wealth.findViewById(R.id.hfb_pay_pw_finish_btn).performClick();
        assertEquals(wealth.getString(R.string.warning_hfb_pw_must_be_same), ShadowToast.getTextOfLatestToast());
        type(wealth, R.id.hfb_pay_pw_confirm_edit_text, "new456");
        wealth.findViewById(R.id.hfb_pay_pw_finish_btn).performClick();
        until(() -> StandIn.visibleText(wealth.getWindow().getDecorView()).contains("设置成功"));
        assertTrue(lastRequest("count/setPwd.html"), lastRequest("count/setPwd.html").contains("sToken=tok-1001"));
    }

    @Test
    public void payPasswordFoundAgainBySmsAndIdentity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The bare link, with no flag, opens the SMS step too.
        com.fenralia.haofang.business.pub.util.ActivityJumpProxy.openUrl(app, "pahaofang://hfb/resetPayPassword", 0);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity bare = Robolectric.buildActivity(HfbCommonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> bare.findViewById(R.id.set_pw_code_tel) != null);
        // As the user's information page opens "find pay password".
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("key_page_label", app.getString(R.string.uif_finding));
        bundle.putBoolean("key_page_info", true);
        bundle.putInt("key_to_sms_page", 2);
        ARouter.getInstance().build("/view/resetPayPasswd").with(bundle)
                .withString("hfb_fragment_flag", "sms_verification").navigation(app);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity wealth = Robolectric.buildActivity(HfbCommonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> wealth.findViewById(R.id.set_pw_code_tel) != null);
        String shown = StandIn.visibleText(wealth.getWindow().getDecorView());
        assertTrue(shown, shown.contains("找回支付密码") && shown.contains("138****0000"));

        wealth.findViewById(R.id.set_pw_code_get_tv).performClick();
        until(() -> !lastRequest("member/sms/send").isEmpty());
        assertTrue(lastRequest("member/sms/send"), lastRequest("member/sms/send").contains("type=47"));
        type(wealth, R.id.set_pw_edit_code, "123456");
        wealth.findViewById(R.id.set_pw_commit_next).performClick();
        // The code checked, the identity is asked for next.
        until(() -> wealth.findViewById(R.id.zf_set_authenticate_name) != null);
        assertTrue(lastRequest("member/sms/check"), lastRequest("member/sms/check").contains("verificationCode=123456"));
        type(wealth, R.id.zf_set_authenticate_name, "张三");
        type(wealth, R.id.zf_set_authenticate_id_num, "12345");
        wealth.findViewById(R.id.zf_set_commit_authentication).performClick();
        assertEquals(app.getString(R.string.nbs_shenfenzheng_false), ShadowToast.getTextOfLatestToast());
        type(wealth, R.id.zf_set_authenticate_id_num, "310101198001011234");
        wealth.findViewById(R.id.zf_set_commit_authentication).performClick();
        until(() -> wealth.findViewById(R.id.hfb_pay_pw_sure_edit_layout) != null
                && wealth.findViewById(R.id.hfb_pay_pw_sure_edit_layout).getVisibility() == View.VISIBLE);
        assertTrue(lastRequest("checkUserIDCard"), lastRequest("checkUserIDCard").contains("310101198001011234"));
        type(wealth, R.id.hfb_pay_pw_sure_edit_text, "new456");
        type(wealth, R.id.hfb_pay_pw_confirm_edit_text, "new456");
        wealth.findViewById(R.id.hfb_pay_pw_finish_btn).performClick();
        until(() -> StandIn.visibleText(wealth.getWindow().getDecorView()).contains("设置成功"));
    }
}
