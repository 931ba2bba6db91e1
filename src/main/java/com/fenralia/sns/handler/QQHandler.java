/*
 * Shares a webpage to a QQ friend through the Tencent instance inherited from BaseQQHandler, with
 * this handler passed as the SDK's callback. The base share runs first. If QQ is not installed,
 * the listener gets 101 with an error string and nothing is sent.
 */
package com.fenralia.sns.handler;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenralia.haofang.snslibrary.R;
import com.fenralia.sns.SnsShareUtil;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.handler.base.BaseQQHandler;

/**
 * QQ好友
 *
 *
 */
public class QQHandler extends BaseQQHandler {

    public QQHandler(Activity activity, SnsPlatform snsPlatform) {
        super(activity, snsPlatform);
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        super.share(media, listener);
        if (isQQInstalled()) {
            tencent.shareToQQ(activity, buildParams(media), this);
        } else {
            listener.onResult(101, activity.getString(R.string.share_err_qq_not_installed));
        }
    }

    private Bundle buildParams(SnsMedia media) {
        Bundle params = new Bundle();
        String title = media.title;
        // A title of 30 or more characters keeps its first 30, and a summary of 40 or more keeps
        // its first 40; for example, a 45-character summary is sent as its first 40.
        if (!TextUtils.isEmpty(title) && title.length() >= 30) {
            title = media.title.substring(0, 30);
        }

        String summary = media.content;
        if (!TextUtils.isEmpty(summary) && summary.length() >= 40) {
            summary = media.content.substring(0, 40);
        }

        // Only webpage media fill in the title, link and summary; any other type sends only
        // req_type and the optional image.
        switch (media.type) {
            case TYPE_WEBPAGE:
                params.putString("title", title);
                params.putString("targetUrl", media.webpageUrl);
                params.putString("summary", summary);
                break;
            default:
                break;
        }

        // The local image path comes from the base class and is added as imageUrl only when it is
        // non-empty.
        params.putInt("req_type", 1);
        String imagePath = getLocalImagePath(media);
        if (!TextUtils.isEmpty(imagePath)) {
            params.putString("imageUrl", imagePath);
        }
        return params;
    }
}
