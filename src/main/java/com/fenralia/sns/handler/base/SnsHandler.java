/*
 * Contract for platform handlers: start a share with a listener and receive forwarded activity
 * results.
 */
package com.fenralia.sns.handler.base;

import android.content.Intent;

import com.fenralia.sns.SnsShareUtil;
import com.fenralia.sns.entity.SnsMedia;

public interface SnsHandler {
    void share(SnsMedia snsMedia, SnsShareUtil.SnsShareListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
