package com.fenralia.haofang.business.calculator;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.LayerMaskPopupWindow;

import java.util.List;

/**
 * 计算器选择弹窗：列出可选项（首付成数、利率折扣），下方可输入自定义值（单位为万或%）。
 * 点选一项回调 onSelected 并关闭；点确定把输入的自定义值交给 onCustomInput，由调用方决定是否关闭。
 */
public class CalculatorPopupWindowRevision extends LayerMaskPopupWindow {

    private Context context;
    private RadioGroup optionGroup;
    private EditText inputView;
    private OnSelectedListener selectedListener;
    private OnCustomTextChangeListener customTextChangeListener;
    /**
     * 上一次记录的输入长度；输入变化后长度不大于它时（删除或代码设置的文字）回调的 isInvoke 为 true
     */
    private int inputLength;

    public static CalculatorPopupWindowRevision newInstance(String hint, String unit, Context context) {
        return new CalculatorPopupWindowRevision(context, hint, unit);
    }

    private CalculatorPopupWindowRevision(Context context, String hint, String unit) {
        super(context);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_calculator_popup_revision, null);
        optionGroup = (RadioGroup) rootView.findViewById(R.id.calculator_popup_options);
        inputView = (EditText) rootView.findViewById(R.id.calculator_popup_input);
        TextView unitView = (TextView) rootView.findViewById(R.id.calculator_popup_unit);
        inputView.setHint(hint);
        unitView.setText(unit);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (customTextChangeListener != null) {
                    customTextChangeListener.onTextChanged(s, start, before, count, s.length() <= inputLength);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rootView.findViewById(R.id.calculator_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (selectedListener != null) {
                    selectedListener.onCancel();
                }
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        rootView.findViewById(R.id.calculator_popup_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String text = inputView.getText().toString().trim();
                // 没有输入自定义值时，确定只关闭弹窗
                if (text.length() == 0) {
                    dismiss();
                } else if (selectedListener != null) {
                    selectedListener.onCustomInput(text);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setContentView(rootView);
    }

    private final RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int index = group.indexOfChild(group.findViewById(checkedId));
            if (index < 0) {
                return;
            }
            if (selectedListener != null) {
                selectedListener.onSelected(index);
            }
            dismiss();
        }
    };

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnCustomTextChangeListener(OnCustomTextChangeListener listener) {
        this.customTextChangeListener = listener;
    }

    /**
     * 自定义值只能输入整数（如首付金额）
     */
    public void setIntegerInput() {
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 自定义值可输入小数（如利率），最多 maxLength 个字符
     */
    public void setDecimalInput(int maxLength) {
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputLength(int inputLength) {
        this.inputLength = inputLength;
    }

    public void setInputText(String text) {
        inputView.setText(text);
    }

    public EditText getInputView() {
        return inputView;
    }

    /**
     * 选中第 index 项；-1 表示不选中任何一项
     */
    public void setSelectedIndex(int index) {
        // 代码设置的选中不回调 onSelected
        optionGroup.setOnCheckedChangeListener(null);
        if (index >= 0 && index < optionGroup.getChildCount()) {
            optionGroup.check(optionGroup.getChildAt(index).getId());
        } else {
            optionGroup.clearCheck();
        }
        optionGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * 用 options 重建选项并弹出；selectedIndex 为 -1 时不选中任何一项
     */
    public void showOptions(List<String> options, int selectedIndex) {
        optionGroup.setOnCheckedChangeListener(null);
        optionGroup.removeAllViews();
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                RadioButton button = new RadioButton(context);
                button.setId(View.generateViewId());
                button.setText(options.get(i));
                optionGroup.addView(button);
            }
        }
        setSelectedIndex(selectedIndex);
        View parent = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : optionGroup;
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnSelectedListener {
        /**
         * 选中了第 position 项
         */
        void onSelected(int position);

        /**
         * 点确定时输入的自定义值（非空）
         */
        void onCustomInput(String value);

        void onCancel();
    }

    public interface OnCustomTextChangeListener {
        /**
         * isInvoke 为 true 表示这次变化是删除或代码设置的文字，不是新输入
         */
        void onTextChanged(CharSequence s, int start, int before, int count, boolean isInvoke);
    }
}
