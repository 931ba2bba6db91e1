/*
 * Runnable that dismisses the dialog held in its field when run.
 */
package com.fenralia.haofang.widget;

class HFBlurDialogFragment$3 implements Runnable {
    HFBlurDialogFragment dialog;

    @Override
    public void run() {
        dialog.dismiss();
    }
}
