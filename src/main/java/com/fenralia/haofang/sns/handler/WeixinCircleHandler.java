/*
 * Shares a webpage to the WeChat timeline by calling the base share with isTimeline true, so the
 * timeline-support check applies.
 */
package com.fenralia.haofang.sns.handler;

import android.app.Activity;

import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.entity.SnsMedia;
import com.fenralia.haofang.sns.handler.base.BaseWeixinHandler;

public class WeixinCircleHandler extends BaseWeixinHandler {

    public WeixinCircleHandler(Activity activity, int platformType) {
        super(activity, platformType);
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        super.share(media, listener, true);
    }

}
