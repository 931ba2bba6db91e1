/*
 * Shows short, vertically centered toasts with a custom layout, through one lazily created shared
 * instance that reuses a single Toast.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenralia.haofang.R;

public class ToastCommom {

    private Toast toast;

    private ToastCommom() {
    }

    private static ToastCommom instance;

    public static ToastCommom getInstance() {
        if (instance == null) {
            instance = new ToastCommom();
        }

        return instance;
    }

    public void showToast(Context ctx, String text) {
        show(ctx, text);
    }

    public void show(Context ctx, String text) {
        // A fresh custom_toast view with no parent is inflated on every call, and its text view
        // receives the message.
        View layout = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null);
        ((TextView) layout.findViewById(R.id.custom_toast_text)).setText(text);

        // The Toast is built with the Context of the first call and kept. Later calls only swap in
        // the newly inflated view and show it again.
        if (toast == null) {
            toast = new Toast(ctx);
        }
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
