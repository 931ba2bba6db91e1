/*
 * Static helpers that write icon-font glyphs into a TextView, each glyph taken from a string
 * resource or a code point and optionally given a color and a size span. The set helpers for
 * resources clear the text first; they, the string-color append helpers and the prepend helper all
 * end in appendIconTextColorSize, which switches the view to the icon typeface before appending.
 * Colors given as strings go through parseColor, which keeps only the RGB part.
 */
package com.fenralia.haofang.newbusiness.iconfont;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.widget.IconFontView;

public class IconFontUtil {
    /**
     * Read by getTypeface but not assigned in this class.
     */
    private static Typeface typeface;

    public IconFontUtil() {
    }

    public static Typeface getTypeface(Context context) {
        // While the field is null, each call creates the typeface from the iconfont.ttf asset
        // through the application context.
        return typeface == null?Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf"):typeface;
    }

    public static void setIconText(Context context, TextView textView, @StringRes int... ids) {
        setIconTextColor(context, (String)null, textView, ids);
    }

    public static void setIconTextColor(Context context, String colorStr, TextView textView, @StringRes int... ids) {
        // Clearing first turns the append helpers into replacements.
        textView.setText("");
        appendIconTextColor(context, colorStr, textView, ids);
    }

    public static IconFontView setIconTextSize(Context context, int sizeSp2, TextView textView, @StringRes int... ids) {
        setIconTextColorSize(context, (String)null, sizeSp2, textView, ids);
        return null;
    }

    public static void setIconTextColorSize(Context context, String colorStr, int sizeSp2, TextView textView, @StringRes int... ids) {
        textView.setText("");
        appendIconTextColorSize(context, colorStr, sizeSp2, textView, ids);
    }

    public static void appendIconText(Context context, TextView textView, @StringRes int... ids) {
        appendIconTextColor(context, (String)null, textView, ids);
    }

    public static void appendIconTextColor(Context context, String colorStr, TextView textView, @StringRes int... ids) {
        // A size of 0 means no size span is added.
        appendIconTextColorSize(context, colorStr, 0, textView, ids);
    }

    public static void appendIconTextSize(Context context, int sizeSp2, TextView textView, @StringRes int... ids) {
        appendIconTextColorSize(context, (String)null, sizeSp2, textView, ids);
    }

    public static void setIconGlyph(Context context, TextView textView, int ids) {
        setIconGlyphColorSize(context, (String)null, 0, textView, ids);
    }

    public static void setIconGlyphColorSize(Context context, String colorStr, int sizeSp2, TextView textView, int ids) {
        // Turns a Unicode code point into its one or two UTF-16 chars, so glyphs outside the basic
        // plane work too.
        String text = new String(Character.toChars(ids));
        if(text == null) {
            return;
        }
        textView.setTypeface(getTypeface(context));
        // Unlike the resource helpers, this replaces the text with a single glyph.
        Spannable s = new SpannableString(text);
        if(!TextUtils.isEmpty(colorStr)) {
            int color = parseColor(colorStr);
            // Text later inserted at either edge is not styled.
            s.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(sizeSp2 > 0) {
            // The size is given in sp and converted by DensityUtil.sp2px to the pixel size the
            // span expects.
            int mgAbsoluteSizeSpan = DensityUtil.sp2px(context, sizeSp2);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag as on the color span.
            s.setSpan(new AbsoluteSizeSpan(mgAbsoluteSizeSpan), 0, text.length(), 33);
        }

        textView.setText(s);
    }

    public static void appendSizedText(String text, IconFontView textView, int sizeSp2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        // The true flag makes AbsoluteSizeSpan read the size as dip, so it is not converted here,
        // and no typeface is set.
        builder.setSpan(new AbsoluteSizeSpan(sizeSp2, true), 0, builder.length(), 33);
        textView.append(builder);
    }

    public static void appendIconTextColorSize(Context context, String colorStr, int sizeSp2, TextView textView, @StringRes int... ids) {
        if(ids == null) {
            return;
        }

        for(int id : ids) {
            // The typeface applies to the whole view, so text already in it also switches to the
            // icon font.
            textView.setTypeface(getTypeface(context));
            // Each id is a string resource holding the glyph; ids are appended in order, and an
            // empty array leaves the view unchanged.
            String text = context.getString(id);
            Spannable s = new SpannableString(text);
            if(!TextUtils.isEmpty(colorStr)) {
                int color = parseColor(colorStr);
                s.setSpan(new ForegroundColorSpan(color), 0, text.length(), 33);
            }

            if(sizeSp2 > 0) {
                int mgAbsoluteSizeSpan = DensityUtil.sp2px(context, sizeSp2);
                s.setSpan(new AbsoluteSizeSpan(mgAbsoluteSizeSpan), 0, text.length(), 33);
            }

            textView.append(s);
        }

    }

    public static void appendIconTextArgb(Context context, int color, int sizeSp2, TextView textView, @StringRes int... ids) {
        if(ids == null) {
            return;
        }

        for(int id : ids) {
            textView.setTypeface(getTypeface(context));
            String text = context.getString(id);
            Spannable s = new SpannableString(text);
            // The color is an ARGB int used as is, so unlike parseColor it keeps alpha.
            s.setSpan(new ForegroundColorSpan(color), 0, text.length(), 33);
            if(sizeSp2 > 0) {
                int mgAbsoluteSizeSpan = DensityUtil.sp2px(context, sizeSp2);
                s.setSpan(new AbsoluteSizeSpan(mgAbsoluteSizeSpan), 0, text.length(), 33);
            }

            textView.append(s);
        }

    }

    public static void prependIconTextColorSize(Context context, String colorStr, int sizeSp2, TextView textView, @StringRes int... ids) {
        for(int id : ids) {
            // Old text is read as a plain string, so its spans are lost; with ids {a, b} each is
            // put in front in turn, giving b, a, then the old text.
            String preText = textView.getText().toString();
            textView.setText("");
            appendIconTextColorSize(context, colorStr, sizeSp2, textView, new int[]{id});
            textView.append(preText);
        }

    }

    private static int parseColor(String colorStr) {
        String hexOnly;
        // Nine characters are read as #AARRGGBB with the first three dropped, so alpha is ignored;
        // e.g. #80FF8800 gives R 255, G 136, B 0.
        if(colorStr.length() == 9) {
            hexOnly = colorStr.substring(3, colorStr.length());
        } else {
            if(colorStr.length() != 7) {
                DevUtil.v("IconFontUtil", "输入参数有误");
                // -16777216 is opaque black (0xFF000000), returned for any length other than 7 or
                // 9.
                return -16777216;
            }

            hexOnly = colorStr.substring(1, colorStr.length());
        }

        // Non-hex digits make parseInt throw NumberFormatException.
        int R = Integer.parseInt(hexOnly.substring(0, 2), 16);
        int G = Integer.parseInt(hexOnly.substring(2, 4), 16);
        int B = Integer.parseInt(hexOnly.substring(4, 6), 16);
        // Color.rgb sets alpha to 255.
        return Color.rgb(R, G, B);
    }


}
