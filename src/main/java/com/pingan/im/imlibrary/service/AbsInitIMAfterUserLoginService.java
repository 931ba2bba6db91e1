/*
 * Worker service that reads a userId and a token from each start intent and calls the subclass's
 * initIM only when userId is nonzero and the token is non-empty; otherwise it drops the intent.
 */
package com.pingan.im.imlibrary.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

public abstract class AbsInitIMAfterUserLoginService extends IntentService {


    public AbsInitIMAfterUserLoginService() {
        super("InitIMAfterUserLoginService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // 0 is the default for a missing extra, so an intent without userId skips initialization.
        int userId = intent.getIntExtra("userId", 0);
        String token = intent.getStringExtra("token");
        if(userId!=0 && !TextUtils.isEmpty(token)){
            initIM(userId,token);
        }
    }

    public abstract void initIM(int userId, String token);
}
