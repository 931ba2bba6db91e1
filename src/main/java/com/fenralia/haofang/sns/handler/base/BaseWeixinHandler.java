/*
 * Shared WeChat share logic for the friend and timeline handlers. share calls onStart, then
 * reports 101 when the WeChat API is not registered. It also reports 101 when a timeline share is
 * asked for but not supported. Otherwise it passes the thumbnail, URL, title and content to
 * WeChatUtils.
 */
package com.fenralia.haofang.sns.handler.base;

import android.app.Activity;
import android.content.Intent;

import com.fenralia.haofang.R;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.entity.SnsMedia;
import com.fenralia.haofang.sns.util.WeChatUtils;

/**
 * <p/>
 * Description: 微信 <br>
 */
public abstract class BaseWeixinHandler extends BaseSnsHandler {

    /**
     * Public and static, so code outside this handler can reach the listener of the latest share;
     * each share call replaces it.
     */
    public static SnsShareUtil.SnsShareListener shareListener;

    public WeChatUtils weChatUtils;

    public BaseWeixinHandler(Activity activity, int platformType) {
        super(activity, platformType);

        weChatUtils = new WeChatUtils(activity);
    }

    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener, boolean isTimeline) {
        listener.onStart();
        shareListener = listener;

        if (!weChatUtils.isApiRegistered()) {
            listener.onComplete(101, activity.getString(R.string.share_err_wexin_not_install));
        } else if (isTimeline && !weChatUtils.isTimelineSupported()) {
            listener.onComplete(101, activity.getString(R.string.share_err_wexin_circle_not_support));
        } else {
            weChatUtils.shareWebpage(media.getThumbBitmap(), media.webpageUrl, media.title, media.content, isTimeline);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
