/*
 * Builds a styled confirmation dialog with a title and up to two buttons. The nested Builder
 * collects texts and click listeners through chained setters, each returning the same builder, and
 * create() inflates the layout, fills the views and wires the buttons. Nothing is shown until the
 * caller calls show() on the returned dialog. A button click only forwards to the stored
 * DialogInterface listener, passing the dialog, so dismissing it is left to that listener.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;

/**
 * 门锁删除自定义弹框
 */
public class LockDeleteDialog extends Dialog {

    /**
     * The theme is the style resource applied to the window; create() always passes
     * R.style.Dialog.
     */
    public LockDeleteDialog(Context context, int theme){
        super(context, theme);
    }

    /**
     * Holds every setting until create() is called, so setters can be called in any order and
     * repeated calls simply overwrite the earlier value.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context){
            this.context = context;
        }

        /**
         * Set the dialog title
         */
        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        /**
         * Set the positive button text
         */
        public Builder setPositiveText(String positiveText){
            this.positiveText = positiveText;
            return this;
        }

        /**
         * Set the negative button text
         */
        public Builder setNegativeText(String negativeText){
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener){
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener){
            this.negativeListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public LockDeleteDialog create(){
            // Needs a non-null context set in the constructor; the layout is inflated without a
            // parent and then sized to full width and content height.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LockDeleteDialog dialog = new LockDeleteDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.lock_delete_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the title
            ((TextView) layout.findViewById(R.id.lock_delete_title_textview)).setText(title);
            // set the confirm button
            if (!TextUtils.isEmpty(positiveText)){
                ((TextView) layout.findViewById(R.id.lock_delete_positive_button)).setText(positiveText);
                // A listener is attached only when the button also has non-empty text; with empty
                // text the button keeps the layout's own text and gets no click handler here.
                if (positiveListener != null){
                    ((TextView) layout.findViewById(R.id.lock_delete_positive_button))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The positive button reports which = 1, not
                                    // DialogInterface.BUTTON_POSITIVE, so listeners must compare
                                    // against 1.
                                    positiveListener.onClick(dialog, 1);
                                }
                            });
                }
            }
            // set the cancel button
            if (!TextUtils.isEmpty(negativeText)){
                ((TextView) layout.findViewById(R.id.lock_delete_negative_button)).setText(negativeText);
                if (negativeListener != null){
                    ((TextView) layout.findViewById(R.id.lock_delete_negative_button))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The negative button reports which = 0, not
                                    // DialogInterface.BUTTON_NEGATIVE.
                                    negativeListener.onClick(dialog, 0);
                                }
                            });
                }
            }
            // The filled layout becomes the dialog's content; the dialog is returned unshown.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
