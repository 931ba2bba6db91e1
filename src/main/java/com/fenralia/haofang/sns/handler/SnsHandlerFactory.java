/*
 * Maps an integer platform type to a share handler: 0 WeChat friend, 1 WeChat timeline, 2 Weibo, 4
 * copy link, 5 QQ. Each handler keeps that same type, and BaseSnsHandler uses it as the key for
 * stored accounts.
 */
package com.fenralia.haofang.sns.handler;

import android.app.Activity;

import com.fenralia.haofang.sns.handler.base.BaseSnsHandler;
import com.fenralia.haofang.sns.handler.base.SnsHandler;

public class SnsHandlerFactory {

    public static SnsHandler create(Activity activity, int platformType) {
        BaseSnsHandler snsHandler = null;
        switch (platformType) {
            case 0:
                snsHandler = new WeixinHandler(activity, platformType);
                break;
            case 1:
                snsHandler = new WeixinCircleHandler(activity, platformType);
                break;
            case 4:
                snsHandler = new CopyHandler(activity, platformType);
                break;
            case 5:
                snsHandler = new QQHandler(activity, platformType);
                break;
            case 2:
                snsHandler = new WeiboHandler(activity, platformType);
                break;
            // Any other value, 3 included, leaves the result null for the caller.
            default:
                break;
        }
        return snsHandler;
    }

}
