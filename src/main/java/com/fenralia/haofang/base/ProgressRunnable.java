/*
 * Runnable that builds the progress dialog on baseUtil if none exists, then shows it. The message
 * and cancelable values are applied only when the dialog is created, so later values take effect
 * only after dismissLoading clears it.
 */
package com.fenralia.haofang.base;

import com.fenralia.haofang.widget.progressdialog.MyProgressDialog;

class ProgressRunnable implements Runnable {
    int messageResId;
    boolean cancelable;
    BaseUtil baseUtil;

    @Override
    public void run() {
        if (baseUtil.progressDialog == null) {
            baseUtil.progressDialog = MyProgressDialog.createDialog(baseUtil.activity);
            baseUtil.progressDialog.setMessage(baseUtil.activity.getString(messageResId));
            baseUtil.progressDialog.setCanceledOnTouchOutside(false);
            baseUtil.progressDialog.setCancelable(cancelable);
        }
        baseUtil.progressDialog.show();
    }
}
