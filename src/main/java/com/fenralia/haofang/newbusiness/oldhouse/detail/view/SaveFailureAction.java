/*
 * Runs on the main thread when the save stream terminates, by completing without a file or by an
 * error: it turns off the view's drawing cache and shows the failure toast.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.view.View;

import com.fenralia.haofang.R;

import io.reactivex.functions.Action;

class SaveFailureAction implements Action {
    final AgentWeChatDialogFragment fragment;
    final View view;

    SaveFailureAction(AgentWeChatDialogFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() throws Exception {
        view.setDrawingCacheEnabled(false);
        fragment.showMessage(fragment.getString(R.string.save_failure));
    }
}
