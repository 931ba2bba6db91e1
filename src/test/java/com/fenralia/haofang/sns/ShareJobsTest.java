package com.fenralia.haofang.sns;

import static com.fenralia.haofang.business.pub.WebPageJobsTest.choose;
import static com.fenralia.haofang.business.pub.WebPageJobsTest.installWeChat;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.route;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.start;
import static com.fenralia.haofang.business.usercenter.UserCentreJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.js.jsapi.PaHaoFangJsObject;
import com.fenralia.haofang.api.entity.zf.ShareBean;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.xf.DyDetailWebViewActivity;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.sns.ui.Share2WeiboDelegateActivity;
import com.fenralia.haofang.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 29, share: the share sheet hands the page to the chosen client (stand-ins), the clipboard or a message. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
    }

    private static void install(String packageName, int versionCode) {
        PackageInfo client = new PackageInfo();
        client.packageName = packageName;
        client.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(client);
    }

    /** A web page that asks to be shared (its bridge's tiggerNativeShare), as the route opens it. */
    private static InnerBrowserActivity sharingPage() throws Exception {
        InnerBrowserActivity page = (InnerBrowserActivity) start(route(ARouter.getInstance().build("/view/webview")
                .withString("_url", "http://m.housing.example/act/1.html")));
        WebView web = page.findViewById(R.id.browse_page_wb);
        ((PaHaoFangJsObject) shadowOf(web).getJavascriptInterface("pahaofang")).tiggerNativeShare(
                "{\"title\":\"春季购房节\",\"desc\":\"满减优惠\",\"shareUrl\":\"http://m.housing.example/act/1.html\"}");
        StandIn.waitFor(() -> true);
        return page;
    }

    private static String heard(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.browse_page_wb)).getLastLoadedUrl();
    }

    /** Moments, QQ and Weibo, each client present: the page hears each one's success (Weibo's through Share2WeiboDelegateActivity). */
    @Test
    public void sharedToEachClient() throws Exception {
        installWeChat();
        install("com.tencent.mobileqq", 1);
        install("com.sina.weibo", 10351);

        InnerBrowserActivity page = sharingPage();
        choose("朋友圈");
        Intent wechat = next(page);
        assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();
        assertEquals("javascript:onSuccess()", heard(page));

        InnerBrowserActivity qqPage = sharingPage();
        choose("QQ好友");
        StandIn.waitFor(() -> "javascript:onSuccess()".equals(heard(qqPage)));

        InnerBrowserActivity weiboPage = sharingPage();
        choose("新浪微博");
        Intent weibo = next(weiboPage);
        assertEquals("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY", weibo.getAction());
        assertEquals(Share2WeiboDelegateActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(weibo, 0).activityInfo.name);
        Activity delegate = Robolectric.buildActivity(Share2WeiboDelegateActivity.class, weibo).setup().get();
        assertTrue(delegate.isFinishing());
        assertEquals("javascript:onSuccess()", heard(weiboPage));
    }

    /** WeChat answers that sending failed (its code -3): the user is told the share did not go out. */
    @Test
    public void weChatSendFailed() throws Exception {
        installWeChat();
        InnerBrowserActivity page = sharingPage();
        choose("朋友圈");
        Intent wechat = next(page).putExtra("wxapi_resp_err_code", -3);
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, wechat).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(page.getString(R.string.share_err_unknown), ShadowToast.getTextOfLatestToast());
    }

    /** The album's share button (share_data): without the clients, each choice says what is missing; an old WeChat cannot share to moments. */
    @Test
    public void clientsMissing() throws Exception {
        ShareBean share = new ShareBean();
        share.setTitle("翠湖天地相册");
        share.setWebPageLink("http://m.housing.example/xf/101/album.html");
        Activity album = start(route(ARouter.getInstance().build("/view/newHouseAlbumList").withInt("extra_type", 1)
                .withInt("extra_loupan_id", 101).withParcelable("share_data", share)));
        String[][] cases = {{"微信好友", album.getString(R.string.share_err_wexin_not_install)},
                {"QQ好友", album.getString(R.string.share_err_qq_not_installed)},
                {"新浪微博", album.getString(R.string.share_err_weibo_not_found_or_unsupport)}};
        for (String[] each : cases) {
            album.findViewById(R.id.tv_share).performClick();
            choose(each[0]);
            StandIn.waitFor(() -> each[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        install("com.tencent.mm", 553779200);
        album.findViewById(R.id.tv_share).performClick();
        choose("朋友圈");
        StandIn.waitFor(() -> album.getString(R.string.share_err_wexin_circle_not_support).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new-home news page (as its list opens it, with the news to share): copy link and message, neither of which fetches the picture. */
    @Test
    public void copyLinkAndMessage() throws Exception {
        Bundle news = new Bundle();
        news.putString("title", "二期开盘");
        news.putString("webpage_url", "http://m.housing.example/xf/news/1.html");
        news.putString("desc", "");
        news.putString("bitmap", "http://127.0.0.1:" + server.port() + "/static/xf.png?news=1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DyDetailWebViewActivity.start3(host, "http://m.housing.example/xf/news/1.html", 101, null, news);
        Activity page = start(next(host));

        page.findViewById(R.id.tv_right_text).performClick();
        choose("复制链接");
        StandIn.waitFor(() -> page.getString(R.string.share_copy_success).equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("二期开盘：二期开盘 http://m.housing.example/xf/news/1.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        ResolveInfo messages = new ResolveInfo();
        messages.activityInfo = new ActivityInfo();
        messages.activityInfo.packageName = "com.android.mms";
        messages.activityInfo.name = "ComposeMessage";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(sms, messages);
        page.findViewById(R.id.tv_right_text).performClick();
        choose("短信");
        Intent message = next(page);
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("二期开盘：二期开盘 http://m.housing.example/xf/news/1.html", message.getStringExtra("sms_body"));
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.startsWith("GET static/xf.png?news=1")));
    }
}
