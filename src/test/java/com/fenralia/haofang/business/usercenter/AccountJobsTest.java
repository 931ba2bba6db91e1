package com.fenralia.haofang.business.usercenter;

import static com.fenralia.haofang.business.pub.WebPageJobsTest.installWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.usercenter.forgetpassword.ForgetPassWordActivity;
import com.fenralia.haofang.business.usercenter.forgetpassword.IdentityFixFragment;
import com.fenralia.haofang.business.usercenter.forgetpassword.ResetPwFragment;
import com.fenralia.haofang.business.usercenter.forgetpassword.SendCodeFragment;
import com.fenralia.haofang.business.usercenter.fragment.login.LoginByPasswordFragment_;
import com.fenralia.haofang.business.usercenter.fragment.login.SetPasswordFragment;
import com.fenralia.haofang.business.usercenter.setpassword.SetPwSecondFragment;
import com.fenralia.haofang.newbusiness.setlockpassword.view.SetLockPassWordActivity2_;
import com.fenralia.haofang.newbusiness.setlockpassword.view.SetLockPassWordActivity_;
import com.fenralia.haofang.newbusiness.wechat.view.WechatBindActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 16, the account: login (code, password, WeChat), register, forgotten / changed password, mobile, lock password, accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startApp();
    }

    /** The stand-in, and the statistics the launcher screen starts before any other screen. */
    public static StubServer startApp() throws Exception {
        // Setting the image loader up again shuts down the one an earlier test made; its receiver
        // belonged to that test's application, so unregistering it here fails (once per test).
        App_.getInstance().getImageLoader();
        for (int i = 0; i < 5; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (IllegalArgumentException earlierTestsReceiver) {
                // next task
            }
        }
        StubServer server = StandIn.setUp();
        HaofangStatisProxy.initSdk(RuntimeEnvironment.getApplication(), new StaticsImpl(App_.getInstance()), DeviceInfo.channel, false);
        return server;
    }

    /** The intent a route's navigation makes: the class registered for it, with the postcard's extras. */
    public static Intent route(Postcard postcard) {
        LogisticsCenter.completion(postcard);
        return new Intent(App_.getInstance(), postcard.getDestination()).putExtras(postcard.getExtras());
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        StandIn.waitFor(() -> true);
        return activity;
    }

    /** Starts the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        EditText edit = view instanceof IconEditText ? ((IconEditText) view).getEditext() : (EditText) view;
        edit.setText(text);
    }

    public static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        StandIn.waitFor(() -> true);
    }

    boolean requested(String path) {
        return server.requests.stream().anyMatch(r -> r.contains(" " + path));
    }

    public static String text(Activity activity) {
        return StandIn.visibleText(activity.getWindow().getDecorView());
    }

    /** The visible texts of the dialogs on screen. */
    public static String dialogs() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append(StandIn.visibleText(dialog.getWindow().getDecorView())).append(" | ");
            }
        }
        return out.toString();
    }

    public static boolean shown(FragmentActivity activity, Class<?> fragment) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isVisible());
    }

    /** Login by SMS code as the callers open it (route /userCenter/login): code sent, user signed in, screen closed with OK. */
    @Test
    public void loginByIdentityCode() throws Exception {
        LoginActivity_ login = start(LoginActivity_.class, route(ARouter.getInstance().build("/userCenter/login")));
        type(login, R.id.login_edit_account, "13812345678");
        click(login, R.id.hft_send_identifyCode);
        StandIn.waitFor(() -> ((TextView) login.findViewById(R.id.hft_send_identifyCode)).getText().toString().contains("60"));
        assertTrue(requested("api.housing.example/hf/2.0/member/sms/send phoneNumber=13812345678&type=201"));
        assertEquals("验证码发送中，请稍候", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_idenfy_code_et, "4321");
        click(login, R.id.login_btn_confirm);
        StandIn.waitFor(login::isFinishing);
        assertTrue(requested("api.housing.example/member/2.0/user/qlogin sMobile=13812345678&sCaptcha=4321"));
        assertEquals(1001, App_.getInstance().getUserInfo().getiUserID());
        assertEquals(1001, UserOperateUtils.loadUserInfo(login).getiUserID());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** A wrong number or an empty code is refused before any request; the server's refusal shows its message. */
    @Test
    public void loginRefusesBadInput() throws Exception {
        LoginActivity_ login = start(LoginActivity_.class, route(ARouter.getInstance().build("/userCenter/login")));
        type(login, R.id.login_edit_account, "1381234");
        click(login, R.id.login_btn_confirm);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        click(login, R.id.hft_send_identifyCode);
        assertFalse(requested("api.housing.example/hf/2.0/member/sms/send"));

        type(login, R.id.login_edit_account, "13812345678");
        click(login, R.id.login_btn_confirm);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("api.housing.example/member/2.0/user/qlogin"));

        server.put("api.housing.example/member/2.0/user/qlogin", "{\"code\":1,\"msg\":\"验证码错误\"}");
        type(login, R.id.login_idenfy_code_et, "0000");
        click(login, R.id.login_btn_confirm);
        StandIn.waitFor(() -> dialogs().contains("验证码错误"));
        assertFalse(login.isFinishing());
        assertFalse(App_.getInstance().isLogin());
    }

    /** The voice code goes to the number now in the field, also when it was changed after the SMS code was sent. */
    @Test
    public void voiceCodeGoesToTheNumberInTheField() throws Exception {
        LoginActivity_ login = start(LoginActivity_.class, route(ARouter.getInstance().build("/userCenter/login")));
        type(login, R.id.login_edit_account, "13812345678");
        click(login, R.id.hft_send_identifyCode);
        StandIn.waitFor(() -> requested("api.housing.example/hf/2.0/member/sms/send phoneNumber=13812345678&type=201"));

        type(login, R.id.login_edit_account, "13912345678");
        click(login, R.id.login_by_identity_code_voice_txt);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> requested("api.housing.example/hf/2.0/member/sms/send phoneNumber=13912345678&type=301"));
        assertFalse(requested("api.housing.example/hf/2.0/member/sms/send phoneNumber=13812345678&type=301"));
    }

    /**
     * Password login: the form refuses a bad number or an empty password; a valid one is encoded
     * by the one-account SDK, whose native JNIConfig has no library here, so no request goes out.
     */
    @Test
    public void loginByPasswordStopsAtTheNativeEncoder() throws Exception {
        LoginActivity_ login = start(LoginActivity_.class, route(ARouter.getInstance().build("/userCenter/login")));
        click(login, R.id.pw_login_txet);
        assertTrue(shown(login, LoginByPasswordFragment_.class));
        type(login, R.id.login_edit_account, "13812345678");
        click(login, R.id.login_btn_confirm);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_edit_password, "abc12345");
        try {
            click(login, R.id.login_btn_confirm);
            fail("the one-account SDK's native encoder has no library here");
        } catch (UnsatisfiedLinkError expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("JNIConfig"));
        }
        assertFalse(requested("api.housing.example/member/2.0/user/login"));
    }

    /**
     * Register: the password page's register link leads to code login (code login registers), and a
     * new user without a login password is asked to set one instead of leaving.
     */
    @Test
    public void registerByCodeAsksForPassword() throws Exception {
        server.put("api.housing.example/member/2.0/user/qlogin", "{\"code\":0,\"data\":{\"result\":"
                + "{\"iUserID\":1003,\"sToken\":\"tk1003\",\"sMobile\":\"13812345678\",\"iIsSetLoginPassword\":0,\"isRegister\":1}}}");
        LoginActivity_ login = start(LoginActivity_.class, route(ARouter.getInstance().build("/userCenter/login")));
        click(login, R.id.pw_login_txet);
        click(login, R.id.login_register);
        type(login, R.id.login_edit_account, "13812345678");
        type(login, R.id.login_idenfy_code_et, "4321");
        click(login, R.id.login_btn_confirm);
        StandIn.waitFor(() -> shown(login, SetPasswordFragment.class));
        assertFalse(login.isFinishing());
        assertEquals(1003, App_.getInstance().getUserInfo().getiUserID());
    }

    /** WeChat login with no WeChat client on the device says so. */
    @Test
    public void wechatLoginWithoutClient() throws Exception {
        LoginActivity_ login = start(LoginActivity_.class, route(ARouter.getInstance().build("/userCenter/login")));
        click(login, R.id.pw_login_txet);
        click(login, R.id.tv_wechat_login);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.visibleText(dialog.getWindow().getDecorView()), StandIn.visibleText(dialog.getWindow().getDecorView()).contains(login.getString(R.string.nbs_webcat_notanzhuang)));
    }

    /**
     * Forgotten password (the password page's link, route /view/userCenterForgetPw): number checked,
     * code sent and verified, then the new password, whose one-account encoding is native.
     */
    @Test
    public void forgotPassword() throws Exception {
        LoginActivity_ login = start(LoginActivity_.class, route(ARouter.getInstance().build("/userCenter/login")));
        click(login, R.id.pw_login_txet);
        click(login, R.id.login_forget_password);
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPassWordActivity forget = start(ForgetPassWordActivity.class, next);
        type(forget, R.id.check_phone_edit_code, "13812345678");
        click(forget, R.id.check_phone_commit_next);
        StandIn.waitFor(() -> shown(forget, SendCodeFragment.class));
        assertTrue(requested("api.housing.example/member/2.0/user/mobile/status phoneNumber=13812345678"));
        assertTrue(text(forget), text(forget).contains("138****5678"));

        click(forget, R.id.send_code_get_tv);
        StandIn.waitFor(() -> requested("api.housing.example/hf/2.0/member/sms/send phoneNumber=13812345678&type=3"));
        type(forget, R.id.send_code_edit_code, "5678");
        click(forget, R.id.send_code_commit_next);
        StandIn.waitFor(() -> shown(forget, ResetPwFragment.class));
        assertTrue(requested("api.housing.example/hf/2.0/member/sms/check phoneNumber=13812345678&type=3&verificationCode=5678"));

        type(forget, R.id.reset_pw_edit, "abc12345");
        type(forget, R.id.reset_pw_edit_twice, "abc12346");
        click(forget, R.id.reset_pw_commit);
        assertEquals(forget.getString(R.string.not_same), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.reset_pw_edit_twice, "abc12345");
        try {
            click(forget, R.id.reset_pw_commit);
            fail("the one-account SDK's native encoder has no library here");
        } catch (UnsatisfiedLinkError expected) {
            assertFalse(requested("api.housing.example/member/2.0/user/one/pwd/resetOne"));
        }
    }

    /** Made again mid-way (turned, or restored), the forgotten-password screen keeps its step and number; back leads to the first step. */
    @Test
    public void forgotPasswordKeepsItsStepWhenRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<ForgetPassWordActivity> screen = Robolectric.buildActivity(
                ForgetPassWordActivity.class, route(ARouter.getInstance().build("/view/userCenterForgetPw"))).setup();
        ForgetPassWordActivity forget = screen.get();
        type(forget, R.id.check_phone_edit_code, "13812345678");
        click(forget, R.id.check_phone_commit_next);
        StandIn.waitFor(() -> shown(forget, SendCodeFragment.class));
        screen.recreate();
        ForgetPassWordActivity again = screen.get();
        StandIn.waitFor(() -> shown(again, SendCodeFragment.class));
        assertTrue(text(again), text(again).contains("138****5678"));
        again.onBackPressed();
        StandIn.waitFor(() -> shown(again, com.fenralia.haofang.business.usercenter.forgetpassword.PhoneCheckFragment.class));
    }

    /** An account with identity information is asked for name and ID number instead of the SMS step. */
    @Test
    public void forgotPasswordWithIdentityAsksForIt() throws Exception {
        server.put("api.housing.example/member/2.0/user/mobile/status", "{\"code\":0,\"data\":{\"hasIdentityInfo\":true}}");
        ForgetPassWordActivity forget = start(ForgetPassWordActivity.class, route(ARouter.getInstance().build("/view/userCenterForgetPw")));
        type(forget, R.id.check_phone_edit_code, "1381234567");
        click(forget, R.id.check_phone_commit_next);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.check_phone_edit_code, "13812345678");
        click(forget, R.id.check_phone_commit_next);
        StandIn.waitFor(() -> shown(forget, IdentityFixFragment.class));
    }

    /**
     * Changing the login password from the account page (route /view/userCenterFindPw, jump_from):
     * the code goes to the signed-in mobile, is verified, and the new-password step follows.
     */
    @Test
    public void findPasswordForSignedInUser() throws Exception {
        StandIn.logIn(1001, "tk1001");
        com.fenralia.haofang.business.usercenter.setpassword.FindPassWordActivity find = start(
                com.fenralia.haofang.business.usercenter.setpassword.FindPassWordActivity.class,
                route(ARouter.getInstance().build("/view/userCenterFindPw").withBoolean("jump_from", true)));
        assertTrue(text(find), text(find).contains(find.getString(R.string.update_modify_password)));
        assertTrue(text(find), text(find).contains("138****0000"));
        click(find, R.id.set_pw_code_get_tv);
        StandIn.waitFor(() -> requested("api.housing.example/hf/2.0/member/sms/send phoneNumber=13800000000&type=2"));
        type(find, R.id.set_pw_edit_code, "2468");
        click(find, R.id.set_pw_commit_next);
        StandIn.waitFor(() -> shown(find, SetPwSecondFragment.class));
        assertTrue(requested("api.housing.example/hf/2.0/member/sms/check phoneNumber=13800000000&type=2&verificationCode=2468"));
    }

    /** Change mobile (ChangeMobileActivity_, which no screen of the app opens): old number's code, then the new number. */
    @Test
    public void changeMobile() throws Exception {
        StandIn.logIn(1001, "tk1001");
        ChangeMobileActivity_ change = start(ChangeMobileActivity_.class, new Intent(App_.getInstance(), ChangeMobileActivity_.class));
        assertTrue(text(change), text(change).contains("138****0000"));
        click(change, R.id.bt_change_mobile);
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("api.house.example/member/2.0/common/smscaptcha/send")
                && r.contains("sMobile=13800000000") && r.contains("iType=8")));
        type(change, R.id.fpw_edit_auth_code, "1357");
        click(change, R.id.hfb_btn_confirm);
        StandIn.waitFor(() -> change.findViewById(R.id.fpw_edit_phone) != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/2.0/user/mobile/check") && r.contains("sCaptcha=1357")));

        type(change, R.id.fpw_edit_phone, "13700001111");
        type(change, R.id.fpw_edit_auth_code, "9753");
        click(change, R.id.hfb_btn_confirm);
        StandIn.waitFor(change::isFinishing);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/2.0/user/mobile/change")
                && r.contains("sMobile=13700001111") && r.contains("sAccessToken=at-5521") && r.contains("sCaptcha=9753")));
        assertEquals("13700001111", App_.getInstance().getUserInfo().getsMobile());
    }

    /**
     * WeChat login (更多, 微信) of a WeChat account the server doesn't know opens WechatBindActivity
     * with the sWechatId the server gives: the code is sent, the bind signs the user in and opens
     * the main screen. An account the server knows signs in at once.
     */
    @Test
    public void wechatBindMobile() throws Exception {
        // WeChatApi keeps the first screen that asks as its context (JUnit runs this test before
        // wechatLoginWithoutClient): the WeChat answers stay in this one test.
        installWeChat();
        LoginActivity_ login = start(LoginActivity_.class, route(ARouter.getInstance().build("/userCenter/login")));
        click(login, R.id.login_by_code_more_type);
        UserCentreJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.wechat_quick_login));
        start(shadowOf(login).getNextStartedActivity());
        Intent next = UserCentreJobsTest.next(login);
        assertEquals(WechatBindActivity.class.getName(), next.getComponent().getClassName());
        WechatBindActivity bind = start(WechatBindActivity.class, next);
        type(bind, R.id.et_cell_number, "13912345678");
        click(bind, R.id.bt_commit);
        assertEquals(bind.getString(R.string.verified_code_empt), ((IconEditText) bind.findViewById(R.id.et_verify_code)).getEditext().getError().toString());
        click(bind, R.id.tb_verify_code);
        StandIn.waitFor(() -> requested("api.housing.example/member/2.0/common/smscaptcha/send sMobile=13912345678&iType=33"));
        type(bind, R.id.et_verify_code, "8642");
        click(bind, R.id.bt_commit);
        // The route's interceptors run on another thread: the main screen starts after the page finishes.
        StandIn.waitFor(() -> bind.isFinishing() && shadowOf(bind).peekNextStartedActivity() != null);
        assertTrue(requested("api.housing.example/member/2.0/weixin/qlogin sWechatId=wx-union-9&sMobile=13912345678&sCaptcha=8642"));
        assertEquals(1002, App_.getInstance().getUserInfo().getiUserID());

        server.put("api.housing.example/member/2.0/weixin/login", "{\"code\":0,\"data\":{\"iStatus\":1,\"result\":{\"iUserID\":1004,\"sToken\":\"tk1004\"}}}");
        click(login, R.id.login_by_code_more_type);
        UserCentreJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.wechat_quick_login));
        start(shadowOf(login).getNextStartedActivity());
        StandIn.waitFor(login::isFinishing);
        assertTrue(requested("api.housing.example/member/2.0/weixin/login sWechatCode=code-haofang_login_test"));
        assertEquals(1004, App_.getInstance().getUserInfo().getiUserID());
    }

    /**
     * Lock password (route /apartment/setPassword): its 找回支付密码 leads to a new pay password; the pay password is
     * checked, then a new 6-digit lock password is set.
     */
    @Test
    public void setLockPassword() throws Exception {
        StandIn.logIn(1001, "tk1001");
        SetLockPassWordActivity_ first = start(SetLockPassWordActivity_.class, route(ARouter.getInstance().build("/apartment/setPassword")));
        // 找回支付密码: the code sent to the mobile, then the ID number, then the new pay password is set.
        assertEquals(first.getString(R.string.uif_find_pay_password), ((TextView) first.findViewById(R.id.back_pay_pwd)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.act_lock_reset_pwd).getVisibility());
        click(first, R.id.back_pay_pwd);
        Activity reset = start(shadowOf(first).getNextStartedActivity());
        type(reset, R.id.fpw_edit_auth_code, "123456");
        click(reset, R.id.hfb_btn_confirm);
        StandIn.waitFor(() -> reset.findViewById(R.id.hfb_bank_cert_num_edit_text) != null);
        // The ID number is the one the user's account holds.
        server.put("api.house.example/member/2.0/user/auth/check", "{\"code\":0,\"msg\":\"\",\"data\":{\"iStatus\":1}}");
        type(reset, R.id.hfb_bank_cert_num_edit_text, "310101198001011234");
        click(reset, R.id.hfb_btn_confirm);
        StandIn.waitFor(() -> reset.findViewById(R.id.hfb_pay_pw_confirm_edit_text) != null);
        assertEquals(reset.getString(R.string.hfb_pay_pw_again_hint),
                ((IconEditText) reset.findViewById(R.id.hfb_pay_pw_confirm_edit_text)).getEditext().getHint().toString());
        type(reset, R.id.hfb_pay_pw_edit_text, "new456");
        type(reset, R.id.hfb_pay_pw_confirm_edit_text, "new456");
        click(reset, R.id.hfb_pay_pw_finish_btn);
        StandIn.waitFor(() -> text(reset).contains("设置成功"));

        ((com.fenralia.haofang.widget.CustomIconEditText) first.findViewById(R.id.act_lock_edit_pay_password)).getEditext().setText("123456");
        click(first, R.id.tv_toolbar_lock_next);
        StandIn.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("ananzu.housing.example/v3/pay/user/checkpassword") && r.contains("token=1001")));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SetLockPassWordActivity2_.class.getName(), next.getComponent().getClassName());

        SetLockPassWordActivity2_ second = start(SetLockPassWordActivity2_.class, next);
        EditText input = (EditText) ((com.fenralia.haofang.newbusiness.setlockpassword.view.gridpwdview.GridPasswordView)
                second.findViewById(R.id.lock_paypwd_password_et)).getInputView();
        input.setText("135");
        click(second, R.id.tv_toolbar_lock_next);
        assertEquals(second.getString(R.string.nbs_password_lessthan6), ShadowToast.getTextOfLatestToast());
        input.setText("135790");
        click(second, R.id.tv_toolbar_lock_next);
        StandIn.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/2.0/lock/setlockpwd") && r.contains("iUserID=1001") && r.contains("sLockPwd=")));
    }

    /** Accounts manage (route /view/userCenterAccountManage): WeChat shown as linked, one-account bindable, child accounts listed. */
    @Test
    public void accountsManage() throws Exception {
        StandIn.logIn(1001, "tk1001");
        Activity manage = start(route(ARouter.getInstance().build("/view/userCenterAccountManage")));
        StandIn.waitFor(() -> ((android.widget.ListView) manage.findViewById(R.id.child_accout_list)).getAdapter() != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/2.0/account/subaccount/list sToken=tk1001&iUserID=1001")));
        assertEquals(View.GONE, manage.findViewById(R.id.relative_wechat_account_tv).getVisibility());
        assertEquals(manage.getString(R.string.the_account_has_contacted),
                ((TextView) manage.findViewById(R.id.relative_wechat_account_detail)).getText().toString());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.relative_account_tv).getVisibility());
        android.widget.ListView children = manage.findViewById(R.id.child_accout_list);
        assertEquals(1, children.getAdapter().getCount());
        assertTrue(StandIn.visibleText(children.getAdapter().getView(0, null, children)).contains("13600002222"));
    }
}
