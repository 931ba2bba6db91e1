package com.fenralia.haofang.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * 选项列表弹窗：标题下列出各个选项，点击一项后把它的文字写入结果 TextView，
 * 回调所选位置并关闭弹窗。结果 TextView 当前的文字所对应的选项用选中色显示。
 */
public class CustomDialog extends Dialog {

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int DEFAULT_SELECTED_COLOR = Color.parseColor("#ff6600");

    private Builder builder;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private CustomDialog(Builder builder) {
        this(builder.context);
        this.builder = builder;
    }

    /**
     * 用给定的标题和选项弹出列表，选中的文字写入 resultView
     */
    public void showOptionDialog(String title, String[] items, TextView resultView) {
        builder = new Builder(getContext()).setTitle(title).setItems(items).setResultView(resultView);
        setContentView(buildContent());
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder != null) {
            setContentView(buildContent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (builder != null) {
            setContentView(buildContent());
        }
    }

    private View buildContent() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        if (!TextUtils.isEmpty(builder.title)) {
            TextView titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextColor(TEXT_COLOR);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        String current = builder.resultView == null ? null : builder.resultView.getText().toString().trim();
        for (int i = 0; i < builder.items.size(); i++) {
            final int position = i;
            final String item = builder.items.get(i);
            TextView itemView = new TextView(context);
            itemView.setText(item);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(padding, (int) (12 * density), padding, (int) (12 * density));
            itemView.setTextColor(item.equals(current) ? builder.selectedColor : TEXT_COLOR);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.resultView != null) {
                        builder.resultView.setText(item);
                    }
                    if (builder.itemSelectCallback != null) {
                        builder.itemSelectCallback.onItemSelected(position);
                    }
                    dismiss();
                }
            });
            list.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public interface ItemSelectCallback {
        void onItemSelected(int position);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private List<String> items = Arrays.asList(new String[0]);
        private TextView resultView;
        private ItemSelectCallback itemSelectCallback;
        private int selectedColor = DEFAULT_SELECTED_COLOR;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = Arrays.asList(items);
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        /**
         * 选中的文字写入这个 TextView
         */
        public Builder setResultView(TextView resultView) {
            this.resultView = resultView;
            return this;
        }

        public Builder setTargetView(TextView targetView) {
            return setResultView(targetView);
        }

        public Builder bindTextView(TextView textView) {
            return setResultView(textView);
        }

        public Builder setItemSelectCallback(ItemSelectCallback itemSelectCallback) {
            this.itemSelectCallback = itemSelectCallback;
            return this;
        }

        /**
         * 结果 TextView 当前文字对应选项的颜色，弹窗显示时读取
         */
        public Builder setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public CustomDialog create() {
            return new CustomDialog(this);
        }
    }
}
