/*
 * Puts text into a TextView with a colored, clickable stretch near its end that forwards taps to a
 * given listener. Each method adds a string resource after the optional data text and marks a
 * fixed character range as the link. It then installs LinkMovementMethod so the TextView passes
 * taps on to the span.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;

/**
 * SpannableString
 */
public class SpannableStringUtil {
    public static void setFeedbackLink(final Context context, TextView tv, String data,
                                       final View.OnClickListener listener) {
        SpannableString spanString;
        String string = context.getString(R.string.house_detail_page_feedback);
        // When data is null or empty only the resource string is used; otherwise data is prepended
        // with no separator. The link always covers the last four characters, so the result must
        // be at least four characters long or setSpan throws. For a 10-character result the link
        // spans characters 6 to 10.
        if (TextUtils.isEmpty(data)) {
            spanString = new SpannableString(string);
        } else {
            spanString = new SpannableString(data +
                    string);
        }
        // 设置可点击文字（无下划线）
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The underline is switched off here, and the link's color comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, spanString.length() - 4, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文字的前景色
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                        .old_house_community_name)),
                spanString.length() - 4, spanString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 开始响应点击事件
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is what routes taps on the ClickableSpan to listener; without it the
        // span does not react.
        tv.setText(spanString);
    }


    public static void setDownloadLink(final Context context, TextView tv, String data,
                                       final View.OnClickListener listener) {
        SpannableString spanString;
        String string = context.getString(R.string.new_house_index_for_download);
        // Here data is joined to the resource with a comma. The link spans the four characters
        // ending fourteen before the end, so the result needs at least eighteen characters. For a
        // 30-character result the link covers characters 12 to 16.
        if (TextUtils.isEmpty(data)) {
            spanString = new SpannableString(string);
        } else {
            spanString = new SpannableString(data + "," + string);
        }
        // 设置下划线文字
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Unlike the feedback link, this one is underlined.
                ds.setUnderlineText(true);
            }
        }, spanString.length() - 18, spanString.length() - 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文字的前景色
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                        .old_house_community_name)),
                spanString.length() - 18, spanString.length() - 14, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        // 开始响应点击事件
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spanString);
    }
}
