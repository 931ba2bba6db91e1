/*
 * Wraps the WeChat SDK. The constructor creates an IWXAPI and registers the app key. shareWebpage
 * builds a webpage message with title, description and an optional thumbnail scaled to at most 200
 * px per side, then sends it to the timeline or to a chat. It also offers checks for installation
 * and timeline support.
 */
package com.fenralia.sns.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.fenralia.sns.config.Mkey;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享工具类
 */

public class WeChatUtils {
    private IWXAPI api;

    public WeChatUtils(Activity context) {
        // Created with a null app id; registerApp on the next line supplies the key.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Mkey.weixinAppKey);
    }

    public void shareWebpage(Bitmap thumb, String url, String title,
                              String content, boolean toFriends) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        sendMessage(thumb, title, content, webpage, toFriends);
    }

    private void sendMessage(Bitmap bitmap, String title, String description, WXMediaMessage.IMediaObject mediaObject,
                             boolean toFriends) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;

        msg.title = title;
        msg.description = description;
        // With a null bitmap the message goes out without a thumbnail.
        if (bitmap != null) {
            Bitmap thumbBmp = scaleBitmap(bitmap);
            msg.setThumbImage(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction();
        req.message = msg;
        // toFriends picks the timeline; otherwise the message goes to a chat session.
        req.scene = toFriends ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private String createTransaction() {
        // The millisecond count and the key are joined as strings, for example millis 12345 gives
        // "12345" followed by the key.
        return String.valueOf(System.currentTimeMillis() + Mkey.weixinAppKey);
    }

    /**
     * Scales so the longer side is at most 200 and keeps the aspect ratio; null returns null. For
     * example, 800x400 gives scale 4.0 and a 200x100 result. 150x100 keeps scale 1.0 but is still
     * copied through createScaledBitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int imageWidth = width > height ? width : height;
        int thumbSize = 200;
        final double scale = imageWidth > thumbSize ? ((double) imageWidth) / thumbSize : 1.0;
        Log.v("getScaledBitmap", width + ", " + height + ", " + (int) (width / scale) + ", " + (int) (height / scale));
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / scale), (int) (height / scale), true);
        return bitmap;
    }

    public boolean supportsTimeline() {
        // True when the installed app reports a supported API level at or above this fixed
        // threshold.
        return api.getWXAppSupportAPI() >= 0x21020001;
    }

    public boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }
}
