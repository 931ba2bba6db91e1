package com.fenralia.haofang.business.onebill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.usercenter.OneBillPassActivity_;
import com.fenralia.haofang.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 35: binding a one-account login to a housing account. The one-account page calls back
 * through the app's routes: /view/bindPinganOne opens the binding page, /service/bindCallback logs
 * the bound user in.
 */
@RunWith(RobolectricTestRunner.class)
public class OneBillJobsTest {

    private static final String SESSION = "_ssoTicket=st-9&_sessionSecret=sk-9&_mamcId=mc-9";
    private StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /** The one-account page, open in the app's browser. */
    private Activity oneAccountPage() throws Exception {
        InnerBrowserActivity.start(app, "一账通", "https://member.accounts.example/one/login.screen", 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> browser = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(browser, intent).setup().get();
        StandIn.waitFor(() -> true);
        return page;
    }

    /** The binding page; it is closed after the test, as leaving it would (it listens for the next binding). */
    private Activity bindingPage(Intent intent) throws Exception {
        ActivityController<OneBillPassActivity_> controller = Robolectric.buildActivity(OneBillPassActivity_.class, intent).setup();
        opened.add(controller);
        StandIn.waitFor(() -> true);
        return controller.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void oneAccountLoginIsBoundToAHousingAccount() throws Exception {
        Activity page = oneAccountPage();
        ActivityJumpProxy.openUrl(page, "pahaofang://view/bindPinganOne?_sOutUserID=yzt-501&_sOutMobile=13912345678&_iType=1"
                + "&_bOutMobileBundle=1&_sCustomData=cd&_sign=sg-1&" + SESSION, 1);
        assertTrue(page.isFinishing());
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OneBillPassActivity_.class.getName(), next.getComponent().getClassName());

        Activity bind = bindingPage(next);
        assertEquals("13912345678", ((EditText) bind.findViewById(R.id.bind_phone_content)).getText().toString());
        assertTrue(bind.findViewById(R.id.bind_btn).isEnabled());

        server.put("api.house.example/hf/1.0/member/yzt/bundle", "{\"code\":0,\"msg\":\"\",\"data\":{\"_iUserID\":501,"
                + "\"_sToken\":\"tk-501\",\"_sNickname\":\"小安\",\"_sMobile\":\"13912345678\",\"_sHeadImgURL\":\"\"}}");
        ((EditText) bind.findViewById(R.id.bind_verification_code)).setText("6688");
        bind.findViewById(R.id.bind_btn).performClick();
        StandIn.waitFor(bind::isFinishing);
        String sent = server.requests.stream().filter(r -> r.startsWith("POST api.house.example/hf/1.0/member/yzt/bundle")).findFirst().get();
        assertTrue(sent, sent.contains("sCaptcha=6688") && sent.contains("sOutUserID=yzt-501") && sent.contains("sign=sg-1"));
        UserInfo user = App.getInstance().getUserInfo();
        assertEquals(501, user.getiUserID());
        assertEquals("tk-501", user.getsToken());
        assertEquals("st-9", user.getSsoTicket());
        assertEquals(bind.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingPageChecksPhoneAndCodeBeforeSending() throws Exception {
        Activity page = oneAccountPage();
        ActivityJumpProxy.openUrl(page, "pahaofang://view/bindPinganOne?_sOutUserID=yzt-502&_iType=1&" + SESSION, 1);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity bind = bindingPage(shadowOf(app).getNextStartedActivity());
        // the one-account user has no phone to bring along
        assertEquals("", ((EditText) bind.findViewById(R.id.bind_phone_content)).getText().toString());
        bind.findViewById(R.id.bind_btn).performClick();
        assertEquals(bind.getString(R.string.login_account_format_erro), ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.bind_phone_content)).setText("139 1234 5678");
        bind.findViewById(R.id.bind_btn).performClick();
        assertEquals(bind.getString(R.string.login_indentify_code_format_null), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("yzt/bundle")));
    }

    private static final String CALLBACK = "pahaofang://service/bindCallback?_sMobile=13912345678&_iUserID=503&_sToken=tk-503"
            + "&_sNickname=%E5%B0%8F%E5%AE%89&_sHeadImgURL=&" + SESSION;

    @Test
    public void bindCallbackLogsTheUserInThroughOneAccount() throws Exception {
        server.put("api.housing.example/user/belvorix/loginstatus/createYztLoginStatus.html",
                "{\"code\":0,\"msg\":\"\",\"data\":{\"accessTicket\":\"at-503\"}}");
        Activity page = oneAccountPage();
        ActivityJumpProxy.openUrl(page, CALLBACK, 1);
        StandIn.waitFor(page::isFinishing);
        String sent = server.requests.stream().filter(r -> r.contains("createYztLoginStatus")).findFirst().get();
        assertTrue(sent, sent.contains("memberId=503") && sent.contains("st-9"));
        UserInfo user = App.getInstance().getUserInfo();
        assertEquals(503, user.getiUserID());
        assertEquals("at-503", user.getAccessTicket());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedOneAccountLoginLeavesTheUserOut() throws Exception {
        server.put("api.housing.example/user/belvorix/loginstatus/createYztLoginStatus.html",
                "{\"code\":1,\"msg\":\"登录态已失效\",\"data\":null}");
        Activity page = oneAccountPage();
        ActivityJumpProxy.openUrl(page, CALLBACK, 1);
        StandIn.waitFor(() -> "登录态已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertNotEquals(503, App.getInstance().getUserInfo().getiUserID());

        // a bind-only callback logs nobody in
        Activity again = oneAccountPage();
        ActivityJumpProxy.openUrl(again, CALLBACK + "&_iOnlyBind=1", 1);
        StandIn.waitFor(() -> true);
        assertFalse(again.isFinishing());
    }
}
