/*
 * Receives the saved file on the main thread, turns off the drawing cache that saveViewToGallery
 * enabled and shows the success toast; accept casts each item to File, so the stream must emit
 * only files.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.view.View;

import com.fenralia.haofang.R;

import io.reactivex.functions.Consumer;

import java.io.File;

class SaveSuccessConsumer implements Consumer {
    final AgentWeChatDialogFragment fragment;
    final View view;

    SaveSuccessConsumer(AgentWeChatDialogFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void accept(Object obj) throws Exception {
        onSaveSuccess((File) obj);
    }

    public void onSaveSuccess(File file) throws Exception {
        view.setDrawingCacheEnabled(false);
        fragment.showMessage(fragment.getString(R.string.save_success));
    }
}
