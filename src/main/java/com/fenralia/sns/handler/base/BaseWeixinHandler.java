/*
 * Base for WeChat share handlers. share reports 101 with a message when WeChat is missing, or when
 * a timeline share is asked for and the app lacks timeline support. Otherwise it sends a webpage
 * message through WeChatUtils. The listener sits in a static field shared by every instance, so
 * the most recent share call replaces it. onActivityResult does nothing.
 */
package com.fenralia.sns.handler.base;

import android.app.Activity;
import android.content.Intent;

import com.fenralia.haofang.snslibrary.R;
import com.fenralia.sns.SnsShareUtil;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.util.WeChatUtils;

/**
 * 微信操作
 */
public abstract class BaseWeixinHandler extends BaseSnsHandler {

    public WeChatUtils weChatUtils;
    /**
     * Static, so one listener is shared across instances and each share call overwrites it.
     */
    public static SnsShareUtil.SnsShareListener shareListener;

    public BaseWeixinHandler(Activity activity, SnsPlatform switchPlatform) {
        super(activity, switchPlatform);
        weChatUtils = new WeChatUtils(activity);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * friends true sends to the timeline, false to a chat session. This three-argument overload is
     * not the SnsHandler method.
     */
    public void share(SnsMedia mediaObject, SnsShareUtil.SnsShareListener listener, boolean friends) {
        listener.onStart();
        // Stored even when a check below fails and returns early.
        shareListener = listener;

        if (!weChatUtils.isWeChatInstalled()) {
            listener.onResult(101,
                    activity.getString(R.string.share_err_wexin_not_install));
            return;
        }

        if (friends && !weChatUtils.supportsTimeline()) {
            listener.onResult(101,
                    activity.getString(R.string.share_err_wexin_circle_not_support));
            return;
        }

        // Nothing calls onResult on this path; the send result is not reported here.
        weChatUtils.shareWebpage(mediaObject.getThumbBitmap(),
                mediaObject.webpageUrl, mediaObject.title, mediaObject.content, friends);

    }
}
