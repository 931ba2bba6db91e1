package com.norronia.android.library.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 数字输入
 */
public class DigitalUtil {

    /**
     * 限制输入框只能输入金额：最多两位小数，不能以小数点开头
     */
    public static void format_et_2Decimals(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                if (result.isEmpty() || result.matches("\\d+(\\.\\d{0,2})?")) {
                    return null;
                }
                return "";
            }
        }});
    }
}
