/*
 * Shares a web page through the WeChat SDK. The constructor creates the IWXAPI and registers
 * Mkey.wxAppKey. shareWebpage wraps the URL in a WXWebpageObject, and sendMessage puts it in a
 * WXMediaMessage with a title, a description and an optional thumbnail scaled so its longer side
 * is at most 200 pixels, then sends it to a chat or to the timeline. The two checks report whether
 * the WeChat app is installed and whether it meets a fixed API level for timeline support.
 */
package com.fenralia.haofang.sns.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.fenralia.haofang.sns.config.Mkey;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatUtils {
    private IWXAPI api;

    public WeChatUtils(Activity activity) {

        this.api = WXAPIFactory.createWXAPI(activity, null);
        // Registration happens only here, so every sendReq from this instance follows it.
        api.registerApp(Mkey.wxAppKey);
    }

    public void shareWebpage(Bitmap bitmap, String url, String title, String desc, boolean circle) {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;

        sendMessage(bitmap, title, desc, object, circle);
    }

    private void sendMessage(Bitmap bitmap, String title, String desc, WXMediaMessage.IMediaObject object, boolean circle) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = object;
        msg.title = title;
        msg.description = desc;

        if (bitmap != null) {
            // A null bitmap leaves the message without a thumbnail, and no scaling is attempted.
            msg.setThumbImage(scaleBitmap(bitmap));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId();
        req.message = msg;
        // In the SDK, scene 1 is the timeline and scene 0 is a chat session.
        req.scene = circle ? 1 : 0;

        api.sendReq(req);
    }

    private String buildTransactionId() {

        // Adding a long to a String concatenates the two, so millis 123 with key K gives "123K".
        // Two sends in the same millisecond get the same transaction.
        return String.valueOf(System.currentTimeMillis() + Mkey.wxAppKey);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap) {

        if (bitmap == null)
            return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // side is the longer edge, and only that edge is compared against maxSize.
        double side = width > height ? width : height;
        double ratio = 1;
        int maxSize = 200;

        if ((side > maxSize)) {
            // For example, 800x400 gives ratio 4 and a size of 200x100. For 150x100, ratio stays 1
            // and the size is unchanged.
            ratio = side * 1.0 / maxSize;
        }

        // The int cast truncates, so 333x100 at ratio 1.665 gives 200x60.
        int widthSized = (int) (width / ratio);
        int heightSized = (int) (height / ratio);

        Log.v("getScaledBitmap", width + ", " + height + ", " + widthSized + ", " + heightSized);

        return Bitmap.createScaledBitmap(bitmap, widthSized, heightSized, true);
    }

    public boolean isTimelineSupported() {

        // Compares the app's supported API level against a fixed threshold.
        return api.getWXAppSupportAPI() >= 553779201;
    }

    public boolean isApiRegistered(){
        return api.isWXAppInstalled();
    }
}
