/*
 * Dialog button handler that only dismisses the dialog, submitting nothing.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.content.DialogInterface;

class SignContractFragment$ItemListener$2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
