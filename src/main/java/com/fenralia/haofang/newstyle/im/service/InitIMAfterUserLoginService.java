/*
 * After the user logs in to the app, asks the app server for the user's chat ID using the token
 * and the mBroke value. On success it stores the ID and starts IMService with a login action so
 * the chat session can begin. A reply without an ID leaves everything unchanged.
 */
package com.fenralia.haofang.newstyle.im.service;

import android.content.Intent;

import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.pingan.im.imlibrary.service.AbsInitIMAfterUserLoginService;
import com.pingan.im.imlibrary.util.IMSpUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

public class InitIMAfterUserLoginService extends AbsInitIMAfterUserLoginService {
    @Override
    public void initIM(final int mBroke, String mToken) {
        ((App) getApplication()).getHttpRequest().getUserChatID(mToken, mBroke, String.valueOf(mBroke), "hf", new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int code, String rawJson, Object jsonElement, PaHttpResponse response) {
                // Assumes the parsed reply is an IMChatIDBean. Any other type throws
                // ClassCastException here.
                onChatIdReceived(code,rawJson, (IMChatIDBean)jsonElement,response);
            }

            @Override
            public void onFailure(int errorCode, String brokeName, PaHttpException e) {

            }

            public void onChatIdReceived(int code, String rawJson, IMChatIDBean jsonElement, PaHttpResponse response){
                // A null bean or a null ID skips both saving the ID and starting the service.
                if (jsonElement != null && jsonElement.getId() != null) {
                    IMSpUtil.saveChatId(jsonElement.getId());
                    Intent i = new Intent(InitIMAfterUserLoginService.this, IMService.class);
                    // IMService gets the chat ID in the "name" extra together with this action.
                    i.setAction("gotyeim.login");
                    i.putExtra("name", jsonElement.getId());
                    startService(i);
                }
            }
        });
    }
}
