package com.fenralia.haofang.widget.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.fenralia.haofang.R;

/**
 * 加载中对话框：转圈加一行提示文字。
 */
public class MyProgressDialog extends Dialog {

    private final TextView messageView;

    private MyProgressDialog(Context context) {
        super(context, R.style.basic_dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_custom_progress);
        messageView = (TextView) findViewById(R.id.tv_content);
    }

    public static MyProgressDialog createDialog(Context context) {
        return new MyProgressDialog(context);
    }

    /**
     * 提示文字，为空时只转圈
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }
}
