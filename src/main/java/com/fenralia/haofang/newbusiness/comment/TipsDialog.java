package com.fenralia.haofang.newbusiness.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenralia.haofang.R;

/**
 * 点评提交成功的提示框，点击确定后交给 DialogListener
 */
public class TipsDialog extends Dialog {
    private final DialogListener listener;

    public TipsDialog(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_tips);
        setCancelable(false);
        findViewById(R.id.btn_tips_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface DialogListener {
        void onConfirm();
    }
}
