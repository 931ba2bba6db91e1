package com.fenralia.haofang.newbusiness.im;

import static com.fenralia.haofang.business.usercenter.AccountJobsTest.click;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.route;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.start;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.text;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.type;
import static com.fenralia.haofang.business.usercenter.UserCentreJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.im.bean.IMNewHouseInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMNewHouseInfoMoreBean;
import com.fenralia.haofang.business.message.newmsg.MessageCenterActivity;
import com.fenralia.haofang.business.usercenter.AccountJobsTest;
import com.fenralia.haofang.newbusiness.im.activity.ChatPageActivity;
import com.fenralia.haofang.newbusiness.im.activity.LibChatShowBigImageActivity;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.newstyle.im.activity.EsfFollowListActivity_;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.widget.photoview.PhotoView;
import com.gotye.api.GotyeUser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 18, chat: signed in to the chat cloud as the message centre does it; chats, the contacts list, big images, followed homes sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountJobsTest.startApp();
        StandIn.logIn(1001, "tk1001");
    }

    /** The message centre signs the user in to the chat cloud with the chat id the back end gives. */
    private Activity signInToChat() throws Exception {
        Activity centre = start(new Intent(App_.getInstance(), MessageCenterActivity.class));
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("csp/im/api/findWeChatID?iCommonID=1001"))
                && IMApi.getInstance().getLoginUser() != null && "hf_user_1001".equals(IMApi.getInstance().getLoginUser().getName()));
        return centre;
    }

    /** The chat page as a second-hand agent card opens it (route /view/imChatPage, from 2): the agent's name, a text sent and listed. */
    @Test
    public void chatWithAgent() throws Exception {
        signInToChat();
        Activity chat = start(route(ARouter.getInstance().build("/view/imChatPage")
                .withObject("user", new GotyeUser("agent_2001")).withString("name", "张经纪").withInt("from", 2)));
        StandIn.waitFor(() -> text(chat).contains("张经纪"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.housing.example/hf/2.0/common/im/agent chatID=agent_2001&type=1")));

        click(chat, R.id.tv_right_text);
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.visibleText(call.getWindow().getDecorView()).contains("确认拨打：4008001234转206"));
        call.dismiss();

        type(chat, R.id.text_msg_input, "你好，这套房还在吗？");
        click(chat, R.id.btn_send);
        StandIn.waitFor(() -> text(chat).contains("你好，这套房还在吗？"));
        assertEquals("", ((EditText) chat.findViewById(R.id.text_msg_input)).getText().toString());
        assertEquals("你好，这套房还在吗？", IMApi.getInstance().getLastMessage(new GotyeUser("agent_2001")).getText());
    }

    /** The contacts page of the message centre lists the chat just held; its row opens that chat again (route /view/imChatPage). */
    @Test
    public void contactsList() throws Exception {
        Activity centre = signInToChat();
        Activity chat = start(route(ARouter.getInstance().build("/view/imChatPage")
                .withObject("user", new GotyeUser("agent_2002")).withInt("from", 2)));
        type(chat, R.id.text_msg_input, "请问周末可以看房吗");
        click(chat, R.id.btn_send);
        StandIn.waitFor(() -> text(centre).contains("请问周末可以看房吗"));

        ListView contacts = findList(centre.getWindow().getDecorView());
        contacts.getChildAt(0).findViewById(R.id.rl_message_layout).performClick();
        Intent again = next(centre);
        assertEquals(ChatPageActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getStringExtra("user"), again.getStringExtra("user").contains("agent_2002"));
    }

    /** A gallery picture is sent and listed; a tap on it opens the big-image screen (route /view/imShowBigImage), which shows the file. */
    @Test
    public void pictureAndBigImage() throws Exception {
        signInToChat();
        Activity chat = start(route(ARouter.getInstance().build("/view/imChatPage")
                .withObject("user", new GotyeUser("agent_2003")).withInt("from", 2)));
        click(chat, R.id.more_type);
        click(chat, R.id.btn_gallery_chat_more);
        Intent pick = next(chat);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("house", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ListView messages = chat.findViewById(R.id.chat_message_list);
        StandIn.waitFor(() -> messages.getChildCount() > 0 && messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.chat_image) != null);

        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.chat_image).performClick();
        Intent big = next(chat);
        assertEquals(LibChatShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        LibChatShowBigImageActivity shown = (LibChatShowBigImageActivity) start(big);
        PhotoView photo = shown.findViewById(R.id.image);
        assertEquals(40, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    /** A new-home consultation (from 1, as the new-home detail opens it): the house card is sent, a busy adviser offers another, leaving ends the session. */
    @Test
    public void newHomeConsultation() throws Exception {
        signInToChat();
        server.put("api.housing.example/hf/2.0/xf/agent/initConversation",
                "{\"code\":0,\"msg\":\"\",\"data\":{\"type\":1,\"status\":0,\"working\":0,\"msg\":\"顾问正忙，请稍候\"}}");
        IMNewHouseInfoBean house = new IMNewHouseInfoBean();
        house.setHouseID("301");
        house.setTitle("翠湖天地");
        ArrayList<IMNewHouseInfoBean> houses = new ArrayList<>();
        houses.add(house);
        IMNewHouseInfoMoreBean card = new IMNewHouseInfoMoreBean();
        card.setMsgType(6);
        card.setList(houses);
        Activity chat = start(route(ARouter.getInstance().build("/view/imChatPage")
                .withObject("user", new GotyeUser("adviser_3001")).withString("name", "李顾问").withInt("from", 1)
                .withParcelable("house_info", card).withBoolean("is_show_house", true)));
        StandIn.waitFor(() -> text(chat).contains("顾问正忙，请稍候"));
        assertTrue(text(chat), text(chat).contains("李顾问") && text(chat).contains("翠湖天地") && text(chat).contains("咨询其他置业顾问"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.housing.example/hf/2.0/xf/agent/initConversation chatID=adviser_3001")));
        assertEquals(View.GONE, chat.findViewById(R.id.send_voice).getVisibility());

        chat.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        leave.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StandIn.waitFor(chat::isFinishing);
        String last = new String(IMApi.getInstance().getLastMessage(new GotyeUser("adviser_3001")).getUserData(), "UTF-8");
        assertTrue(last, last.contains("本次咨询已结束"));
    }

    /** The chat page closes when the user is no longer signed in to the app. */
    @Test
    public void chatClosesWhenSignedOut() throws Exception {
        signInToChat();
        App_.getInstance().setUserInfo(null);
        Activity chat = start(route(ARouter.getInstance().build("/view/imChatPage")
                .withObject("user", new GotyeUser("agent_2001")).withInt("from", 2)));
        assertTrue(chat.isFinishing());
    }

    /**
     * Followed second-hand homes sent into the chat (EsfFollowListActivity_, which nothing in the app opens; started over
     * a chat opened as the second-hand detail opens it): the user's follow list, a house checked, sent as a house card.
     */
    @Test
    public void sendFollowedHouse() throws Exception {
        signInToChat();
        Activity chat = start(route(ARouter.getInstance().build("/view/imChatPage")
                .withObject("user", new GotyeUser("agent_2004")).withInt("from", 2).withBoolean("is_show_house", true)));
        Activity follows = start(new Intent(App_.getInstance(), EsfFollowListActivity_.class));
        StandIn.waitFor(() -> text(follows).contains("地铁口精装两房"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.house.example/hf/favorite/list.html")
                && r.contains("iType=3") && r.contains("iUserID=1001") && r.contains("iPage=1")));
        RecyclerView houses = findRecycler(follows.getWindow().getDecorView());
        houses.getChildAt(0).findViewById(R.id.rl_follow_check_state).performClick();
        assertTrue(text(follows), text(follows).contains("二手房 1"));

        click(follows, R.id.esf_follow_send_tv);
        assertTrue(follows.isFinishing());
        StandIn.waitFor(() -> text(chat).contains("阳光小区南北通透三房"));
        String card = new String(IMApi.getInstance().getLastMessage(new GotyeUser("agent_2004")).getUserData(), "UTF-8");
        assertTrue(card, card.contains("\"_type\":\"2\"") && card.contains("7001"));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null && list.isShown()) {
                    return list;
                }
            }
        }
        return null;
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findRecycler(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
