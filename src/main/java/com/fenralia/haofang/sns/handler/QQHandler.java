/*
 * Shares a webpage to QQ through the Tencent SDK. The base share stores the listener, calls
 * onStart and creates the Tencent instance. Then a parameter Bundle goes to shareToQQ with this
 * handler as the SDK callback, or code 101 is reported when QQ is not installed.
 */
package com.fenralia.haofang.sns.handler;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.entity.SnsMedia;
import com.fenralia.haofang.sns.handler.base.BaseQQHandler;

/**
 * <p/>
 * Description: QQ <br>
 */
public class QQHandler extends BaseQQHandler {

    public QQHandler(Activity activity, int platformType) {
        super(activity, platformType);
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        super.share(media, listener);

        if (isQQInstalled()) {
            tencent.shareToQQ(activity, buildShareBundle(media), this);
        } else {
            listener.onComplete(101, activity.getString(R.string.share_err_qq_not_installed));
        }
    }

    private Bundle buildShareBundle(SnsMedia media) {
        Bundle params = new Bundle();

        // A title of 30 or more characters keeps only its first 30, so a 35-character title is cut
        // to 30; a shorter or empty title passes unchanged. The summary is capped the same way at
        // 40.
        String title = !TextUtils.isEmpty(media.title) && media.title.length() >= 30
                ? media.title.substring(0, 30) : media.title;
        String summary = !TextUtils.isEmpty(media.content) && media.content.length() >= 40
                ? media.content.substring(0, 40) : media.content;

        switch (media.mediaType) {
            case TYPE_WEBPAGE:
                params.putString("title", title);
                params.putString("targetUrl", media.webpageUrl);
                params.putString("summary", summary);
                break;
            default:
                break;
        }
        params.putInt("req_type", 1);

        // Uses media.imageUrl when present; otherwise the thumbnail may be written to a cache file
        // and its path sent. With neither, no image key is added.
        String imageUrl = getImagePath(media);
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);
        }
        return params;
    }

}
