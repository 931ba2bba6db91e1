/*
 * Writes the captured bitmap to a file for the WeChat-image save and emits that file only when it
 * is non-empty.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.graphics.Bitmap;

import com.norronia.android.library.util.FileUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.business.pub.util.SpProxy;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;

class SaveBitmapOnSubscribe implements FlowableOnSubscribe<File> {
    final Bitmap bitmap;
    final AgentWeChatDialogFragment fragment;

    SaveBitmapOnSubscribe(AgentWeChatDialogFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(FlowableEmitter<File> emitter) throws Exception {
        // The file name is the city short pinyin from SpProxy, an underscore and the current
        // millisecond time, so sh and 123456 give sh_123456.
        File file = FileUtil.saveBitmap(
                App.getAppContext(),
                Bitmap.createBitmap(bitmap),
                null,
                SpProxy.getCityShortPinyin(fragment.getActivity()) + "_" + System.currentTimeMillis());
        // Only a non-null, non-empty file is emitted. Otherwise the source completes empty, so
        // the caller's doOnTerminate runs SaveFailureAction.
        if (file != null && file.length() > 0) {
            // No onComplete follows, which keeps the caller's doOnTerminate, and with it the
            // failure message, from firing on success.
            emitter.onNext(file);
        } else {
            emitter.onComplete();
        }
    }
}
