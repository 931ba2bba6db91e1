/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.fenralia.haofang.base;

import android.content.DialogInterface;

class BaseHfbFragment$1 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
