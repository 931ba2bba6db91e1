/*
 * Builds a one-button dialog that shows a title, a password, help text and a button label;
 * LockManagerImpl uses it to display a fetched temporary password. The Builder only stores values.
 * create inflates a fresh layout, copies each text into its view and wires the button.
 */
package com.fenralia.haofang.newstyle.doorlock.pafanglock;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

public class LockTempPwdDialog extends Dialog {

    public LockTempPwdDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String passwordText;
        private String helpText;
        private String buttonText;

        private DialogInterface.OnClickListener buttonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPasswordText(String password) {
            this.passwordText = password;
            return this;
        }

        public Builder setHelpText(String helpText) {
            this.helpText = helpText;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setButtonListener(DialogInterface.OnClickListener listener) {
            this.buttonListener = listener;
            return this;
        }

        /**
         * A text that was never set reaches setText as null, which TextView shows as empty. The
         * returned dialog is not shown yet.
         */
        public LockTempPwdDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LockTempPwdDialog dialog = new LockTempPwdDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.lock_tem_password_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.lock_tem_password_title_textview)).setText(title);
            ((TextView) layout.findViewById(R.id.lock_tem_password_textview)).setText(passwordText);
            ((TextView) layout.findViewById(R.id.lock_tem_password_help_textview)).setText(helpText);
            ((TextView) layout.findViewById(R.id.lock_tem_password_button)).setText(buttonText);

            // Without a listener the button does nothing. With one, the listener is called with
            // which set to 0 and must dismiss the dialog itself, as the caller in LockManagerImpl
            // does.
            if (buttonListener != null) {
                ((TextView) layout.findViewById(R.id.lock_tem_password_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        buttonListener.onClick(dialog, 0);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
