/*
 * Contract for every platform share handler: share starts a share and reports through the
 * listener, and onActivityResult takes activity results back.
 */
package com.fenralia.haofang.sns.handler.base;

import android.content.Intent;

import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.entity.SnsMedia;

public interface SnsHandler {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void share(SnsMedia media, SnsShareUtil.SnsShareListener listener);

}
