/*
 * Shares by calling the inherited three-argument share with true as the flag; WeixinHandler makes
 * the same call with false. The base class does all other work.
 */
package com.fenralia.sns.handler;

import android.app.Activity;

import com.fenralia.sns.SnsShareUtil;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.handler.base.BaseWeixinHandler;

/**
 * 微信朋友圈
 * 
 *
 */
public class WeixinCircleHandler extends BaseWeixinHandler {

    public WeixinCircleHandler(Activity activity, SnsPlatform snsPlatform) {
        super(activity, snsPlatform);
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        super.share(media, listener, true);

    }

}
