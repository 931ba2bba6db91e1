/*
 * Copies the shared media's webpage URL to the system clipboard instead of opening another app.
 * share calls onStart, copies the URL, then calls onComplete with 200 and the link-copied message,
 * all in one synchronous call, so onActivityResult has nothing to handle.
 */
package com.fenralia.haofang.sns.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.fenralia.haofang.R;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.entity.SnsMedia;
import com.fenralia.haofang.sns.handler.base.BaseSnsHandler;

public class CopyHandler extends BaseSnsHandler {

    public CopyHandler(Activity activity, int platformType) {
        super(activity, platformType);
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        listener.onStart();
        // copyToClipboard catches every exception itself, so the success callback below fires even
        // when the copy did not happen.
        copyToClipboard(media.webpageUrl);
        listener.onComplete(200, activity.getString(R.string.link_replication_success));
    }

    private void copyToClipboard(String content) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                clipboardManager.setText(content);
            } else {
                android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                clipboardManager.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
