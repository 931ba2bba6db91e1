package com.norronia.android.library.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import com.norronia.android.library.util.icon.Icon;

/**
 * 在 TextView 中显示字体图标。每个图标以其字体单独设置，可与普通文字混排；
 * color 为 #RRGGBB 或 #AARRGGBB，为空时沿用 TextView 的颜色；size 单位 sp，0 表示沿用字号。
 * setIcon 替换原有内容，addIcon 追加在后面，addIconLeft 加在前面
 */
public class IconfontUtil {

    public static void setIcon(Context context, TextView textView, Icon... icons) {
        setIcon(context, textView, null, 0, icons);
    }

    public static void setIcon(Context context, TextView textView, int size, Icon... icons) {
        setIcon(context, textView, null, size, icons);
    }

    public static void setIcon(Context context, TextView textView, String color, Icon... icons) {
        setIcon(context, textView, color, 0, icons);
    }

    public static void setIcon(Context context, TextView textView, String color, int size, Icon... icons) {
        textView.setText(build(context, color, size, icons));
    }

    public static void addIcon(Context context, TextView textView, Icon... icons) {
        addIcon(context, textView, null, 0, icons);
    }

    public static void addIcon(Context context, TextView textView, int size, Icon... icons) {
        addIcon(context, textView, null, size, icons);
    }

    public static void addIcon(Context context, TextView textView, String color, Icon... icons) {
        addIcon(context, textView, color, 0, icons);
    }

    public static void addIcon(Context context, TextView textView, String color, int size, Icon... icons) {
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        text.append(build(context, color, size, icons));
        textView.setText(text);
    }

    public static void addIconLeft(Context context, TextView textView, String color, int size, Icon... icons) {
        SpannableStringBuilder text = build(context, color, size, icons);
        text.append(textView.getText());
        textView.setText(text);
    }

    private static SpannableStringBuilder build(Context context, String color, int size, Icon... icons) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (icons == null) {
            return builder;
        }
        for (Icon icon : icons) {
            if (icon == null) {
                continue;
            }
            int start = builder.length();
            builder.append(new String(Character.toChars(icon.getIconUtfValue())));
            int end = builder.length();
            builder.setSpan(new IconTypefaceSpan(icon.getTypeface(context)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(color)) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (size > 0) {
                builder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(context, size)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * 只作用于图标字符的字体
     */
    private static class IconTypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        IconTypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
        }
    }
}
