package com.fenralia.haofang.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带配图的提示框：顶部图片，下面标题、内容，底部一个主按钮和一个次按钮，按钮没有文字时不显示。
 */
public class PictureButtonDialog extends Dialog {

    private final ImageView pictureView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView positiveView;
    private final TextView negativeView;

    public PictureButtonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, 0, 0, padding);

        pictureView = new ImageView(context);
        pictureView.setAdjustViewBounds(true);
        pictureView.setVisibility(View.GONE);
        root.addView(pictureView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = createText(context, 17, Color.parseColor("#333333"));
        titleView.setPadding(padding, padding, padding, 0);
        root.addView(titleView);
        contentView = createText(context, 14, Color.parseColor("#666666"));
        contentView.setPadding(padding, (int) (8 * density), padding, padding);
        root.addView(contentView);

        positiveView = createText(context, 16, Color.WHITE);
        positiveView.setBackgroundColor(Color.parseColor("#ff7800"));
        positiveView.setPadding(padding, (int) (10 * density), padding, (int) (10 * density));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.leftMargin = padding;
        buttonParams.rightMargin = padding;
        root.addView(positiveView, buttonParams);
        negativeView = createText(context, 14, Color.parseColor("#999999"));
        negativeView.setPadding(padding, (int) (10 * density), padding, 0);
        root.addView(negativeView);

        positiveView.setVisibility(View.GONE);
        negativeView.setVisibility(View.GONE);
        setContentView(root);
    }

    private static TextView createText(Context context, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public PictureButtonDialog setPictureRes(int resId) {
        pictureView.setImageResource(resId);
        pictureView.setVisibility(View.VISIBLE);
        return this;
    }

    public PictureButtonDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public PictureButtonDialog setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public PictureButtonDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveView.setText(text);
        positiveView.setOnClickListener(listener);
        positiveView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public PictureButtonDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeView.setText(text);
        negativeView.setOnClickListener(listener);
        negativeView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }
}
