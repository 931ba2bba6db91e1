package com.fenralia.haofang.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.widget.wheelView.depend.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的多级滚轮选择框：第一个滚轮显示 items，后面每个滚轮显示前一个滚轮选中项的 children。
 * 点“确定”把所有滚轮交给 OnDialogListener.onConfirm，点“取消”回调 onCancel，随后关闭。
 */
public class WheelViewDialog extends DialogFragment {

    private String title;
    private int wheelCount = 1;
    private boolean cancelable = true;
    private int[] defaultIndexes;
    private ArrayList<WheelItemBean> items = new ArrayList<>();
    private OnDialogListener onDialogListener;
    private WheelView[] wheelViews;

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView());
        dialog.setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View createContentView() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = createBarText("取消", Color.parseColor("#999999"), padding);
        TextView titleView = createBarText(title, Color.parseColor("#333333"), padding);
        titleView.setGravity(Gravity.CENTER);
        TextView confirmView = createBarText("确定", Color.parseColor("#ff7800"), padding);
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheelViews = new WheelView[Math.max(1, wheelCount)];
        for (int i = 0; i < wheelViews.length; i++) {
            final int level = i;
            wheelViews[i] = new WheelView(getActivity());
            wheelViews[i].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelView wheelView, int index) {
                    fillWheel(level + 1);
                }
            });
            wheels.addView(wheelViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        fillWheel(0);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogListener != null) {
                    onDialogListener.onCancel();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogListener != null) {
                    onDialogListener.onConfirm(wheelViews);
                }
                dismiss();
            }
        });
        return root;
    }

    private TextView createBarText(String text, int color, int padding) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * 填充第 level 个滚轮及其后的滚轮；第一次填充时用默认位置
     */
    private void fillWheel(int level) {
        for (int i = level; i < wheelViews.length; i++) {
            List<WheelItemBean> list = itemsOfLevel(i);
            List<String> texts = new ArrayList<>();
            if (list != null) {
                for (WheelItemBean bean : list) {
                    texts.add(bean.getText());
                }
            }
            wheelViews[i].setItems(texts);
            int index = 0;
            if (defaultIndexes != null && i < defaultIndexes.length) {
                index = defaultIndexes[i];
            }
            wheelViews[i].setCurrentItem(index);
        }
        // Default positions apply to the first filling only.
        if (level == 0) {
            defaultIndexes = null;
        }
    }

    private List<WheelItemBean> itemsOfLevel(int level) {
        List<WheelItemBean> list = items;
        for (int i = 0; i < level; i++) {
            if (list == null || list.isEmpty()) {
                return null;
            }
            int index = Math.min(wheelViews[i].getCurrentItem(), list.size() - 1);
            list = list.get(index).getChildren();
        }
        return list;
    }

    public interface OnDialogListener {
        void onCancel();

        void onConfirm(WheelView... wheelViews);
    }

    /**
     * 滚轮的一项：text 是显示的文字，value 是对应的值，children 是下一级滚轮的选项
     */
    public static class WheelItemBean {
        private String text;
        private String value;
        private ArrayList<WheelItemBean> children;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public ArrayList<WheelItemBean> getChildren() {
            return children;
        }

        public void setChildList(ArrayList<WheelItemBean> children) {
            this.children = children;
        }
    }

    public static class Builder {
        private String title;
        private int wheelCount = 1;
        private boolean cancelable = true;
        private int[] defaultIndexes;
        private ArrayList<WheelItemBean> items = new ArrayList<>();
        private OnDialogListener onDialogListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setWheelCount(int wheelCount) {
            this.wheelCount = wheelCount;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 各滚轮的初始位置
         */
        public Builder setDefaultIndexes(int[] defaultIndexes) {
            this.defaultIndexes = defaultIndexes;
            return this;
        }

        public Builder setItems(ArrayList<WheelItemBean> items) {
            this.items = items;
            return this;
        }

        public Builder setOnDialogListener(OnDialogListener onDialogListener) {
            this.onDialogListener = onDialogListener;
            return this;
        }

        public WheelViewDialog build() {
            WheelViewDialog dialog = new WheelViewDialog();
            dialog.title = title;
            dialog.wheelCount = wheelCount;
            dialog.cancelable = cancelable;
            dialog.defaultIndexes = defaultIndexes;
            dialog.items = items == null ? new ArrayList<WheelItemBean>() : items;
            dialog.onDialogListener = onDialogListener;
            return dialog;
        }
    }
}
