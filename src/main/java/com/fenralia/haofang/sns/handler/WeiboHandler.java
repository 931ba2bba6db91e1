/*
 * Shares to Weibo through the Weibo share SDK and turns the app's reply into listener callbacks.
 * The constructor creates and registers the share API. share stores the listener, calls onStart,
 * then sends a message or reports 101 when the Weibo app is missing or unsupported. The reply
 * arrives later as an Intent, which the owning screen passes to handleIntent. onActivityResult
 * forwards sign-in results to the SsoHandler when one is set, and OAuthListener turns sign-in
 * results into a saved account and oauth callbacks.
 */
package com.fenralia.haofang.sns.handler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.config.Mkey;
import com.fenralia.haofang.sns.entity.SnsAccount;
import com.fenralia.haofang.sns.entity.SnsMedia;
import com.fenralia.haofang.sns.handler.base.BaseSnsHandler;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * <p/>
 * Description: 微博 <br>
 */
public class WeiboHandler extends BaseSnsHandler implements IWeiboHandler.Response {

    private IWeiboShareAPI shareApi;
    /**
     * Static, so every WeiboHandler instance shares it; onActivityResult forwards to it only when
     * it is non-null.
     */
    private static SsoHandler ssoHandler;
    /**
     * Set in share and read by handleIntent; on an instance whose share was never called it stays
     * null, and results are dropped.
     */
    private SnsShareUtil.SnsShareListener shareListener;

    public WeiboHandler(Activity activity, int platformType) {
        super(activity, platformType);

        shareApi = WeiboShareSDK.createWeiboAPI(activity, Mkey.weiboAppKey);
        shareApi.registerApp();
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        this.shareListener = listener;
        this.shareListener.onStart();

        if (shareApi.isWeiboAppInstalled() && shareApi.isWeiboAppSupportAPI()) {
            sendShare(media);
        } else {
            this.shareListener.onComplete(101, activity.getString(R.string.share_err_weibo_not_found_or_unsupport));
        }
    }

    private void sendShare(SnsMedia media) {
        // Picks the request type by the API level the installed Weibo app reports. At 10351 or
        // above it sends a multi-message with text and an optional image; below that, a single
        // text message.
        if (shareApi.getWeiboAppSupportAPI() >= 10351) {
            sendMessage(media, true);
        } else {
            sendMessage(media, false);
        }
    }

    private void sendMessage(SnsMedia media, boolean hasText) {
        if (hasText) {
            WeiboMultiMessage message = new WeiboMultiMessage();

            TextObject textObject = new TextObject();
            // The text fills a string template with title, content and URL in that order.
            textObject.text = activity.getString(R.string.share_template_weibo, media.title, media.content, media.webpageUrl);
            message.textObject = textObject;

            Bitmap thumbBmp = media.getThumbBitmap();
            if (thumbBmp != null) {
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(thumbBmp);
                message.imageObject = imageObject;
            }

            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // The current time in milliseconds serves as the request's transaction id.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = message;

            shareApi.sendRequest(activity, request);
        } else {
            WeiboMessage message = new WeiboMessage();

            TextObject textObject = new TextObject();
            StringBuilder builder = new StringBuilder();
            // Uses the content, or the title when the content is empty, then two spaces and the
            // URL. Empty content, title "A" and URL "u" give "A  u".
            builder.append(TextUtils.isEmpty(media.content) ? media.title : media.content);
            builder.append("  ");
            builder.append(media.webpageUrl);
            textObject.text = builder.toString();
            message.mediaObject = textObject;

            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = message;

            shareApi.sendRequest(activity, request);
        }
    }

    class OAuthListener implements WeiboAuthListener {

        WeiboHandler handler;

        @Override
        public void onComplete(Bundle bundle) {
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
            // A valid session is saved under this platform's key before the oauth listener gets
            // 200 with the bundle's text.
            if (accessToken.isSessionValid()) {
                SnsAccount account = new SnsAccount(accessToken.getUid(), accessToken.getExpiresTime(), accessToken.getToken());
                handler.saveAccount(account);

                handler.oauthListener.onComplete2(200, String.valueOf(bundle));
            } else {
                String msg = handler.activity.getString(R.string.auth_failure);
                // Starts at 101 and takes the bundle's "code" value only when it parses as an
                // integer; a missing or non-numeric code keeps 101.
                int code = 101;

                try {
                    code = Integer.parseInt(bundle.getString("code"));
                } catch (Exception ignored) {
                }

                handler.oauthListener.onComplete2(code, msg);
            }
        }

        @Override
        public void onCancel() {
            handler.oauthListener.onCancel();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            handler.oauthListener.onError(e);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(i, i2, intent);
        }
    }

    public void handleIntent(Intent intent) {
        // Reads the error code itself only when the SDK reports it did not handle the Intent. A
        // missing extra counts as 2 and gives the unknown error (101); 0 gives 200 and 1 gives 102
        // (cancelled). Any other value, or a null listener, gives no callback.
        if (!shareApi.handleWeiboResponse(intent, this)) {
            switch (intent.getIntExtra("_weibo_resp_errcode", 2)) {
                case 0:
                    if (shareListener != null) {
                        shareListener.onComplete(200, "");
                    }
                    break;
                case 1:
                    if (shareListener != null) {
                        shareListener.onComplete(102, activity.getString(R.string.share_err_cancelled));
                    }
                    break;
                case 2:
                    if (shareListener != null) {
                        shareListener.onComplete(101, activity.getString(R.string.share_err_unknown));
                    }
                    break;
            }

        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
    }
}
