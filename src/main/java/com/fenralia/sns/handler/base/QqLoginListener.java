/*
 * Login callback for QQ. On success it builds a SnsAccount from the client's token, expiry and
 * open id, saves it, and reports 200 with the response text. Errors also go through onSuccess,
 * carrying the SDK's code and message.
 */
package com.fenralia.sns.handler.base;

import com.fenralia.sns.entity.SnsAccount;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLoginListener implements IUiListener {
	/**
	 * Package-private and null until assigned; every callback dereferences it.
	 */
	BaseQQHandler	handler;

	@Override
	public void onComplete(Object response) {
		SnsAccount account = new SnsAccount(handler.tencent.getAccessToken(),
				handler.tencent.getExpiresIn(),
				handler.tencent.getOpenId());

		handler.saveAccount(account);

		handler.oauthListener.onSuccess(200, String.valueOf(response));
	}

	@Override
	public void onCancel() {
		handler.oauthListener.onCancel();
	}

	@Override
	public void onError(UiError uiError) {
		handler.oauthListener.onSuccess(uiError.errorCode, uiError.errorMessage);
	}
}
