/*
 * Shares to Weibo through the Weibo SDK. share checks that the app is installed and supports the
 * API. If there is no valid stored token, it first logs in by SSO. It then sends a single or a
 * multi message depending on the app's API level. The login result comes back through
 * onActivityResult into the static SsoHandler, and the share result comes back as an intent
 * through handleIntent. Both report to listeners stored on this instance, so SnsShareUtil must
 * keep this handler until they return.
 */
package com.fenralia.sns.handler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenralia.haofang.snslibrary.R;
import com.fenralia.sns.SnsShareUtil;
import com.fenralia.sns.config.Mkey;
import com.fenralia.sns.entity.SnsAccount;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.handler.base.BaseSnsHandler;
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
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 新浪微博
 * 
 *
 */
public class WeiboHandler extends BaseSnsHandler implements IWeiboHandler.Response {

	/**
	 * Created with the key held in Mkey when this handler is built, so initAppKeys must run
	 * earlier for its key to be used.
	 */
	private IWeiboShareAPI weiboApi;
	/**
	 * Static, so every WeiboHandler instance shares it; login replaces it, and onActivityResult
	 * clears it after delivering one callback.
	 */
	private static SsoHandler ssoHandler;
	/**
	 * Kept apart from the inherited oauthListener; handleIntent and the login callbacks set up in
	 * share report through it.
	 */
	private SnsShareUtil.SnsShareListener listener;

	public WeiboHandler(Activity activity, SnsPlatform snsPlatform) {
		super(activity, snsPlatform);
		weiboApi = WeiboShareSDK.createWeiboAPI(this.activity, Mkey.weiboAppKey);
		weiboApi.registerApp();
	}

	/**
	 * Stores the listener in the inherited oauthListener field before starting SSO; OAuthListener
	 * reports to it once onActivityResult forwards the SSO result.
	 */
	public void login(SnsShareUtil.SnsOauthListener listener) {
		this.oauthListener = listener;
		this.oauthListener.onStart();

		final AuthInfo authInfo = new AuthInfo(activity, Mkey.weiboAppKey, Mkey.weiboRedirectUrl, Mkey.weiboScope);
		ssoHandler = new SsoHandler(activity, authInfo);
		ssoHandler.authorizeClientSso(new OAuthListener());

	}

	@Override
	public void share(final SnsMedia media, SnsShareUtil.SnsShareListener listener) {

		this.listener = listener;
		this.listener.onStart();

		if (weiboApi.isWeiboAppInstalled() && weiboApi.isWeiboAppSupportAPI()) {
			// A stored, unexpired token lets the share go out directly; otherwise a login runs
			// first, and the media is sent from its onSuccess.
			if (getPlatformKey()) {
				shareWithVersionCheck(media);
			} else {
				login(new SnsShareUtil.SnsOauthListener() {

					// share has already called onStart on the share listener, so the start of the
					// login is not reported a second time.
					@Override
					public void onStart() {
					}

					@Override
					public void onError(Exception e) {
						WeiboHandler.this.listener.onResult(101, activity.getString(R.string.share_err_weibo_auth));
					}

					@Override
					public void onSuccess(int httpStatus, String msg) {
						shareWithVersionCheck(media);
					}

					@Override
					public void onCancel() {
						WeiboHandler.this.listener.onResult(102, activity.getString(R.string.share_err_cancelled));
					}
				});
			}
		} else {
			this.listener.onResult(101, activity.getString(R.string.share_err_weibo_not_found_or_unsupport));
		}
	}

	private void shareWithVersionCheck(SnsMedia media) {
		if (weiboApi.getWeiboAppSupportAPI() >= 10351) // 判断微博版本，如果升级到此版本，才支持多文本
			sendMessage(media, true);
		else
			sendMessage(media, false);
	}

	/**
	 * @param useMultiMessage
	 *                使用塞入图片和文字的消息内容
	 */
	private void sendMessage(SnsMedia media, boolean useMultiMessage) {
		if (useMultiMessage) // 塞入文字和图片
		{
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

			TextObject textObject = new TextObject();
			// The template string receives the title, content and link as its three arguments.
			textObject.text = activity.getString(R.string.share_template_weibo, media.title, media.content,
					media.webpageUrl);
			weiboMessage.textObject = textObject;

			Bitmap thumbnail = media.getThumbBitmap();
			// Without a thumbnail, the multi message carries text only.
			if (thumbnail != null) {
				ImageObject imageObject = new ImageObject();
				imageObject.setImageObject(thumbnail);
				weiboMessage.imageObject = imageObject;
			}

			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// The current time in milliseconds serves as the transaction id.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;

			weiboApi.sendRequest(activity, request);

		} else {
			WeiboMessage weiboMessage = new WeiboMessage();
			TextObject textObject = new TextObject();

			// Falls back to the title when content is empty; for example, content "" with title
			// "A" and link L gives "A  L".
			String content = !TextUtils.isEmpty(media.content) ? media.content : media.title;

			textObject.text = content + "  " + media.webpageUrl;

			weiboMessage.mediaObject = textObject;

			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;

			weiboApi.sendRequest(activity, request);
		}
	}

	@Override
	public void onResponse(BaseResponse response) {

	}

	/**
	 * Checks a token rebuilt from the saved account; when no account is saved, an empty token is
	 * checked.
	 */
	public boolean getPlatformKey() {
		Oauth2AccessToken accessToken = getAccessToken();
		return accessToken.isSessionValid();
	}

	/**
	 * Copies the token, expiry and uid from the inherited loadAccount's result; a null account
	 * leaves the new token unset.
	 */
	private Oauth2AccessToken getAccessToken() {
		SnsAccount snsAccount = loadAccount();
		Oauth2AccessToken token = new Oauth2AccessToken();
		if (snsAccount != null) {
			token.setToken(snsAccount.getToken());
			token.setExpiresTime(snsAccount.getExpiresTime());
			token.setUid(snsAccount.getUid());
		}
		return token;
	}

	class OAuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			// A valid token is saved through the inherited saveAccount before success is reported,
			// so later shares pass getPlatformKey without logging in again.
			Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
			if (accessToken.isSessionValid()) {
				SnsAccount sn = new SnsAccount(accessToken.getToken(), accessToken.getExpiresTime(),
						accessToken.getUid());
				saveAccount(sn);
				// The message passed on is the string form of the returned Bundle.
				oauthListener.onSuccess(200, String.valueOf(values));
			} else {
				String info = activity.getString(R.string.auth_failure);
				int errCode = 101;
				try {
					errCode = Integer.parseInt(values.getString("code"));
				} catch (Exception e) {
				}
				// An invalid token is reported through onError, with the status parsed from
				// "code", or 101 if it is absent or not numeric.
				oauthListener.onError(new WeiboException(errCode + ": " + info));
			}
		}

		@Override
		public void onCancel() {
			oauthListener.onCancel();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			oauthListener.onError(e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Null until login runs, and again once a result has been delivered.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			ssoHandler = null;
		}
	}

	public void handleIntent(Intent intent) {
		// When the SDK does not take the intent, the result is read from an extra instead, and a
		// missing extra counts as failure.
		if (!weiboApi.handleWeiboResponse(intent, this)) {
			// 0: 成功, 1: 取消, 2: 失败
			int errorCode = intent.getIntExtra("_weibo_resp_errcode", 2);
			// Code 0 maps to 200, 1 to 102 and 2 to 101; any other code reports nothing.
			switch (errorCode) {
			case 0:
				if (listener != null)
					listener.onResult(200, "");
				break;
			case 1:
				if (listener != null)
					listener.onResult(102, activity.getString(R.string.share_err_cancelled));
				break;
			case 2:
				if (listener != null)
					listener.onResult(101, activity.getString(R.string.share_err_unknown));
				break;
			default:
				break;
			}
		}
	}
}
