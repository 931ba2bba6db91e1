package com.norronia.android.library.widget.choosedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 单选列表弹窗：点选一项后关闭并回调该项的序号和文字
 */
public class ChooseDialog {

    public interface DialogCallback {
        void getId(int id, String name);
    }

    private final Context context;
    private final String title;
    private final String[] items;

    public ChooseDialog(Context context, String title, String[] items) {
        this.context = context;
        this.title = title;
        this.items = items;
    }

    public void showDialog(final DialogCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.getId(which, items[which]);
                        }
                    }
                })
                .show();
    }
}
