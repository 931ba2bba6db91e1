package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 筛选面板中的范围输入：标题下两个数字输入框（最低、最高），输入写回 ExtRangeConditionItem 的
 * lowerValue / upperValue（空为 -1），有任一输入时该条件为选中。
 */
public class RangeContainer extends ConditionContainer {

    private ConditionItem conditionItem;
    private final TextView titleView;
    private final EditText lowerEdit;
    private final EditText upperEdit;
    private boolean binding;

    public RangeContainer(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(titleView);

        LinearLayout inputs = new LinearLayout(context);
        inputs.setOrientation(LinearLayout.HORIZONTAL);
        inputs.setGravity(Gravity.CENTER_VERTICAL);
        lowerEdit = createInput(context, "最低");
        upperEdit = createInput(context, "最高");
        TextView dash = new TextView(context);
        dash.setText("-");
        dash.setPadding(padding / 2, 0, padding / 2, 0);
        inputs.addView(lowerEdit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputs.addView(dash);
        inputs.addView(upperEdit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        root.addView(inputs);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!binding) {
                    writeBack();
                }
            }
        };
        lowerEdit.addTextChangedListener(watcher);
        upperEdit.addTextChangedListener(watcher);
    }

    private static EditText createInput(Context context, String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.CENTER);
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return editText;
    }

    @Override
    public ConditionItem getConditionItem() {
        return conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem conditionItem) {
        this.conditionItem = conditionItem;
        binding = true;
        titleView.setText(conditionItem == null ? null : conditionItem.getLabel());
        if (conditionItem instanceof ExtRangeConditionItem) {
            ExtRangeConditionItem range = (ExtRangeConditionItem) conditionItem;
            lowerEdit.setText(range.lowerValue >= 0 ? String.valueOf(range.lowerValue) : "");
            upperEdit.setText(range.upperValue >= 0 ? String.valueOf(range.upperValue) : "");
        } else {
            lowerEdit.setText("");
            upperEdit.setText("");
        }
        binding = false;
    }

    private void writeBack() {
        if (!(conditionItem instanceof ExtRangeConditionItem)) {
            return;
        }
        ExtRangeConditionItem range = (ExtRangeConditionItem) conditionItem;
        range.lowerValue = parse(lowerEdit.getText().toString());
        range.upperValue = parse(upperEdit.getText().toString());
        range.selected = range.lowerValue >= 0 || range.upperValue >= 0;
    }

    private static int parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
