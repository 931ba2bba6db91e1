package com.fenralia.haofang.business.message;

import static com.fenralia.haofang.business.usercenter.AccountJobsTest.click;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.route;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.start;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.text;
import static com.fenralia.haofang.business.usercenter.UserCentreJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.message.PushMsgBean;
import com.fenralia.haofang.business.message.newmsg.MessageCenterActivity;
import com.fenralia.haofang.business.message.newmsg.MessageListActivity;
import com.fenralia.haofang.business.usercenter.AccountJobsTest;
import com.fenralia.haofang.constant.Config;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.newbusiness.pushnotification.view.PushNotificationDialogFragment;
import com.fenralia.haofang.server.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18, messages: the message centre and its lists, a message's detail, and a push message from arrival to its page. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountJobsTest.startApp();
        StandIn.logIn(1001, "tk1001");
    }

    private boolean requested(String prefix) {
        return server.requests.stream().anyMatch(r -> r.startsWith(prefix));
    }

    /** The message centre as a house detail opens it: chat sign-in, then the messages page with the stand-in's entries; a row opens its list. */
    @Test
    public void messageCentre() throws Exception {
        Activity centre = start(new Intent(App_.getInstance(), MessageCenterActivity.class));
        StandIn.waitFor(() -> IMApi.getInstance().getLoginUser() != null
                && "hf_user_1001".equals(IMApi.getInstance().getLoginUser().getName()));
        assertTrue(requested("GET api.housing.example/csp/im/api/findWeChatID?iCommonID=1001&sType=hf"));

        click(centre, R.id.ll_sys_activity_message_center);
        StandIn.waitFor(() -> text(centre).contains("翠湖天地"));
        String shown = text(centre);
        assertTrue(shown, shown.contains("公告") && shown.contains("春节期间客服热线照常服务") && shown.contains("系统消息")
                && shown.contains("三期新品加推") && !shown.contains("活动"));
        assertTrue(requested("GET api.housing.example/app/message/newlist.html?community_msg_page=0&iUserID=1001"));

        RecyclerView rows = centre.findViewById(R.id.recycler_view);
        rows.getChildAt(2).performClick();
        Intent list = next(centre);
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(4, list.getIntExtra("type", 0));
        assertEquals(8801, list.getIntExtra("community", 0));
        assertEquals("4008001234", list.getStringExtra("phone_number"));
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("app/message/batchread.html")
                && r.contains("type_id=4") && r.contains("community_id=8801")));
    }

    /** A long press on a community entry asks, then deletes it at the server and from the list; a system entry has no delete. */
    @Test
    public void deleteCentreEntry() throws Exception {
        Activity centre = start(new Intent(App_.getInstance(), MessageCenterActivity.class));
        click(centre, R.id.ll_sys_activity_message_center);
        StandIn.waitFor(() -> text(centre).contains("翠湖天地"));
        RecyclerView rows = centre.findViewById(R.id.recycler_view);
        assertFalse(rows.getChildAt(0).performLongClick());
        assertTrue(rows.getChildAt(2).performLongClick());
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> requested("GET api.housing.example/app/message/deletenews.html?msg_id=5101&iUserID=1001"));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** A community's message list (MessageListActivity.start as the centre calls it): rows from the stand-in, a row read and opened, the phone asked. */
    @Test
    public void messageList() throws Exception {
        Intent intent = new Intent(App_.getInstance(), MessageListActivity.class).putExtra("type", 4)
                .putExtra("community", 8801).putExtra("community_name", "翠湖天地").putExtra("phone_number", "4008001234");
        Activity list = start(intent);
        StandIn.waitFor(() -> text(list).contains("样板间开放"));
        assertTrue(text(list), text(list).contains("翠湖天地") && text(list).contains("三期新品加推"));
        assertTrue(requested("GET api.housing.example/app/message/newsinfo.html?msg_page=1&iUserID=1001"));

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.getChildAt(0).findViewById(R.id.ll_item_layout).performClick();
        Intent page = next(list);
        assertEquals("http://m.cityhome.example/news/5101", page.getStringExtra("_url"));
        StandIn.waitFor(() -> requested("GET api.housing.example/app/message/read.html?iMessageID=5101&iUserID=1001"));

        click(list, R.id.right_tv);
        // (a loading dialog of the read may come after it)
        AlertDialog call = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog)
                .reduce((first, second) -> second).get();
        assertEquals("确认拨打：4008001234", shadowOf(call).getMessage().toString());
    }

    /** Without a phone number the list's phone button only says so. */
    @Test
    public void messageListWithoutPhone() throws Exception {
        Activity list = start(new Intent(App_.getInstance(), MessageListActivity.class).putExtra("type", 4).putExtra("community", 8801));
        click(list, R.id.right_tv);
        assertEquals("暂无联系电话", ShadowToast.getTextOfLatestToast());
    }

    /** A push message: stored, notified, and its notification opens the message's page (category 5 pages carry the token). */
    @Test
    public void pushMessage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Config.ACTION_SYSTEM_MESSAGE_ARRIVED).putExtra("data",
                "{\"msgid\":9301,\"category\":5,\"title\":\"房贷进度\",\"description\":\"您的贷款申请已受理\","
                        + "\"url\":\"http://m.cityhome.example/loan?id=9301\",\"publishtime\":1517000000}"));
        StandIn.waitFor(() -> !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        List<com.fenralia.haofang.business.message.PushMsgBean> stored = PushMsgDbProxy.getAllPushMsg(App_.getInstance());
        assertEquals("您的贷款申请已受理", stored.get(0).getDescription());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9301);
        assertEquals("房贷进度", shadowOf(shown).getContentTitle().toString());

        shown.contentIntent.send();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://m.cityhome.example/loan?id=9301&tk1001", page.getStringExtra("_url"));
        assertEquals("房贷进度", page.getStringExtra("title"));
    }

    /** The message detail page (TxtMessageDetailActivity_, which nothing in the app opens any more): a stored message's title, time and text. */
    @Test
    public void txtMessageDetail() throws Exception {
        PushMsgBean msg = new PushMsgBean();
        msg.setTitle("房贷进度");
        msg.setDescription("您的贷款申请已受理");
        msg.setPublishtime(1517000000L);
        Activity detail = start(new Intent(App_.getInstance(), TxtMessageDetailActivity_.class).putExtra(TxtMessageDetailActivity.EXTRA_MSG_FLG, msg));
        String shown = text(detail);
        assertTrue(shown, shown.contains("消息详情") && shown.contains("房贷进度") && shown.contains("2018-01-2") && shown.contains("您的贷款申请已受理"));
    }

    /** While notifications are off the "my" tab asks to turn them on; "later" closes the prompt, which asks at most once a day. */
    @Test
    public void notificationPrompt() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = start(MainActivity.class, route(ARouter.getInstance().build("/view/commonMain").withInt("selectedIndex", 3)));
        StandIn.waitFor(() -> main.getFragmentManager().findFragmentByTag("pushdialog") != null);
        Dialog prompt = ((DialogFragment) main.getFragmentManager().findFragmentByTag("pushdialog")).getDialog();
        assertTrue(prompt.isShowing());
        String shown = StandIn.visibleText(prompt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("打开消息通知") && shown.contains("楼盘动态") && shown.contains("去开启"));
        prompt.findViewById(R.id.btn_negative).performClick();
        StandIn.waitFor(() -> !prompt.isShowing());

        PushNotificationDialogFragment.newInstance().show(main.getFragmentManager(), "pushdialog");
        StandIn.waitFor(() -> true);
        assertNull(main.getFragmentManager().findFragmentByTag("pushdialog"));
    }
}
