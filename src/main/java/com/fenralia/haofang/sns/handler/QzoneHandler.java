/*
 * Shares a webpage to Qzone with the same flow as the QQ share: base setup, install check, then
 * shareToQzone with a Bundle built here and this handler as the callback. The text limits are
 * larger, and the image goes in as a one-item list. Only media.imageUrl is used, with no thumbnail
 * fallback.
 */
package com.fenralia.haofang.sns.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.entity.SnsMedia;
import com.fenralia.haofang.sns.handler.base.BaseQQHandler;

import java.util.ArrayList;

/**
 * <p/>
 * Description: 腾讯空间 <br>
 */
public class QzoneHandler extends BaseQQHandler {

    protected QzoneHandler() {
        super(null, 0);
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        super.share(media, listener);

        if (isQQInstalled()) {
            tencent.shareToQzone(activity, buildShareBundle(media), this);
        } else {
            listener.onComplete(101, activity.getString(R.string.share_err_qq_not_installed));
        }
    }

    private Bundle buildShareBundle(SnsMedia media) {
        // The title is capped at 200 characters and the summary at 600, so a 650-character summary
        // keeps its first 600.
        String title = !TextUtils.isEmpty(media.title) && media.title.length() >= 200
                ? media.title.substring(0, 200) : media.title;
        String summary = !TextUtils.isEmpty(media.content) && media.content.length() >= 600
                ? media.content.substring(0, 600) : media.content;

        Bundle params = new Bundle();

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

        if (!TextUtils.isEmpty(media.imageUrl)) {
            // Under this key the image is passed as a string list, here holding the single
            // imageUrl.
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(media.imageUrl);
            params.putStringArrayList("imageUrl", imageUrls);
        }

        return params;
    }

}
