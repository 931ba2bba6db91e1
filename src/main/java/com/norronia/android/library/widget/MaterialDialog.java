package com.norronia.android.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.norronia.android.library.util.DensityUtil;

/**
 * 标题、内容和“取消”“确定”按钮的提示框。mCanDismiss 为 false 时按返回键、点外部和点按钮都不关闭
 */
public class MaterialDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mMsg;
    private final TextView mCancel;
    private final TextView mConfirm;
    private boolean mCanDismiss = true;
    private View.OnClickListener confirmListener;

    public MaterialDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtil.dip2px(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);

        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        mTitle.setTextColor(0xFF333333);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(mTitle);

        mMsg = new TextView(context);
        mMsg.setTextSize(15);
        mMsg.setTextColor(0xFF666666);
        mMsg.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(mMsg);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        mCancel = createButton(context, context.getString(R.string.cancel), 0xFF666666);
        mConfirm = createButton(context, context.getString(R.string.ok), 0xFFFF6600);
        buttons.addView(mCancel);
        buttons.addView(mConfirm);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanDismiss) {
                    dismiss();
                }
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                if (mCanDismiss) {
                    dismiss();
                }
            }
        });
        setContentView(root);
    }

    private static TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        int padding = DensityUtil.dip2px(context, 12);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMessage(String message) {
        mMsg.setText(message);
    }

    public TextView getmMsg() {
        return mMsg;
    }

    public void setOnComfirmClick(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * 只留“确定”按钮
     */
    public void setCancelGone() {
        mCancel.setVisibility(View.GONE);
    }

    public void setmCanDismiss(boolean canDismiss) {
        this.mCanDismiss = canDismiss;
        setCancelable(canDismiss);
        setCanceledOnTouchOutside(canDismiss);
    }
}
