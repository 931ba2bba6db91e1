/*
 * Handles the confirm click of a lock selection dialog: a chosen index is forwarded to the
 * builder's listener together with the dialog, otherwise a toast asks the user to pick a lock.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class ConfirmClickListener implements View.OnClickListener {

    LockAuthSelectDialog dialog;
    LockAuthSelectDialog.Builder builder;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only index 0 or 1 reaches the listener; any other value, such as 2 or -1, shows the
        // toast and leaves the dialog untouched. Both dialog and builder must be assigned before
        // the first click.
        if(builder.selectedIndex == 0 || builder.selectedIndex == 1) {
            builder.listener.onClick(dialog, builder.selectedIndex);
        } else {
            Toast.makeText(builder.context, "请选择相应的门锁", Toast.LENGTH_SHORT).show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
