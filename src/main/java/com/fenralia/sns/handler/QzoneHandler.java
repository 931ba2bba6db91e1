/*
 * Shares a webpage to Qzone through the inherited Tencent instance. It follows QQHandler but uses
 * longer length limits and sends the image as a list of remote URLs. If QQ is not installed, the
 * listener gets 101 and nothing is sent.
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

import java.util.ArrayList;

/**
 * QQ空间
 */
public class QzoneHandler extends BaseQQHandler {

    public QzoneHandler(Activity activity, SnsPlatform snsPlatform) {
        super(activity, snsPlatform);
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        super.share(media, listener);
        if (isQQInstalled()) {
            tencent.shareToQzone(activity, buildParams(media), this);
        } else {
            listener.onResult(101, activity.getString(R.string.share_err_qq_not_installed));
        }
    }

    private Bundle buildParams(SnsMedia media) {
        String title = media.title;
        // The limits are 200 characters for the title and 600 for the summary; for example, a
        // 250-character title is cut to its first 200.
        if (!TextUtils.isEmpty(title) && title.length() >= 200) {
            title = media.title.substring(0, 200);
        }

        String summary = media.content;
        if (!TextUtils.isEmpty(summary) && summary.length() >= 600) {
            summary = media.content.substring(0, 600);
        }

        final Bundle params = new Bundle();

        // Media of any other type add only req_type and the optional image list.
        switch (media.type) {
            case TYPE_WEBPAGE:
                params.putString("title", title);
                params.putString("targetUrl", media.webpageUrl);
                params.putString("summary", summary);
                break;
            default:
                break;
        }

        params.putInt("req_type", 1);

        // Qzone takes imageUrl as a string list, so the media's remote imageUrl goes in as a
        // single entry; when there is no URL, the key is left out.
        if (!TextUtils.isEmpty(media.imageUrl)) {
            ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.add(media.imageUrl);
            params.putStringArrayList("imageUrl", imgUrlList);
        }

        return params;
    }
}
