/*
 * Runnable that creates, shows and animates the loading dialog stored on baseUtil. If one already
 * exists it does nothing, so repeated runs do not stack dialogs.
 */
package com.fenralia.haofang.base;

import com.fenralia.haofang.widget.HouseLoadingDialog;

/**
 * 显示加载框
 */
class LoadingRunnable implements Runnable {
    BaseUtil baseUtil;

    @Override
    public void run() {
        if (baseUtil.loadingDialog == null) {
            baseUtil.loadingDialog = HouseLoadingDialog.createDialog(baseUtil.activity);
            baseUtil.loadingDialog.setCanceledOnTouchOutside(false);// 点击外部不可取消
            baseUtil.loadingDialog.show();
            baseUtil.loadingDialog.playLoadingAnimation();
        }
    }
}
