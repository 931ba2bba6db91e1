/*
 * Holds the data for a lock selection dialog: its Builder carries the context, selected index and
 * listener that ConfirmClickListener reads.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 门锁选择dialog
 */
public class LockAuthSelectDialog extends Dialog {

    protected LockAuthSelectDialog() {
        super(null);
    }

    /**
     * Package-private fields, read directly by ConfirmClickListener.
     */
    public static class Builder {
        Context context;
        int selectedIndex;
        DialogInterface.OnClickListener listener;
    }


}
