/*
 * Runs on the IntentService worker thread, reads the userId and token extras from each start
 * intent, and passes them to the subclass's initIM only when both are present.
 */
package com.fenralia.haofang.newbusiness.im.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 登录成功后，开启IM服务
 */

public abstract class AbsInitIMAfterUserLoginService extends IntentService {

    public AbsInitIMAfterUserLoginService() {
        super("InitIMAfterUserLoginService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int userId = intent.getIntExtra("userId", 0);
        String token = intent.getStringExtra("token");
        // Missing extras arrive as 0 or null, so an intent without them is dropped here.
        if (userId == 0 || TextUtils.isEmpty(token)) {
            return;
        }

        initIM(userId, token);
    }

    /**
     * 初始化IM
     * @param userId
     * @param token
     */
    public abstract void initIM(int userId, String token);
}
