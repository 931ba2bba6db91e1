/*
 * Shares by copying the media's webpage URL to the system clipboard and reporting success straight
 * away. No other app or activity result is involved, so onActivityResult does nothing.
 */
package com.fenralia.sns.handler;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenralia.sns.SnsShareUtil;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.handler.base.BaseSnsHandler;

public class CopyHandler extends BaseSnsHandler {

    public CopyHandler(Activity activity, SnsPlatform snsPlatform) {
        super(activity, snsPlatform);
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        // Status 200 is reported even if the copy failed, because copyToClipboard catches every
        // exception.
        listener.onStart();

        copyToClipboard(media.webpageUrl);
        listener.onResult(200, "链接复制成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 复制到剪切版
     */
    private void copyToClipboard(String content) {
        try {
            // API 11 and later use android.content.ClipboardManager; older versions use
            // android.text.ClipboardManager under the same service name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager cmb = (ClipboardManager) activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content);
            } else {
                android.text.ClipboardManager cmb = (android.text.ClipboardManager) activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
