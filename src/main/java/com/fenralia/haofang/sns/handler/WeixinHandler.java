/*
 * Shares a webpage to a single WeChat chat by calling the base share with isTimeline false, which
 * skips the timeline-support check. Results reach the listener kept in BaseWeixinHandler's static
 * field.
 */
package com.fenralia.haofang.sns.handler;

import android.app.Activity;

import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.entity.SnsMedia;
import com.fenralia.haofang.sns.handler.base.BaseWeixinHandler;

/**
 * <p/>
 * Description: 微信好友 <br>
 */
public class WeixinHandler extends BaseWeixinHandler {

    public WeixinHandler(Activity activity, int platformType) {
        super(activity, platformType);
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        super.share(media, listener, false);
    }

}
