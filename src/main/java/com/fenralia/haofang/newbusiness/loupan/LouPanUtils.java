/*
 * Builds small bordered tag TextViews for list rows, fills a single-line FlowLayout with such
 * tags, opens a financial web page for two cities only, and blends two ARGB colors. Each tag
 * factory parses color strings with Color.parseColor, draws a 1-pixel stroke on a transparent
 * GradientDrawable and uses that drawable as the text view's background. The factories differ in
 * corner radius, text size, padding and whether the text color is parsed apart from the border
 * color. fillFeatureLayout is the only caller shown, and it clears the layout before adding tags,
 * so repeated calls replace the tags rather than append to them.
 */
package com.fenralia.haofang.newbusiness.loupan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.FlowLayout;

import java.util.List;

public class LouPanUtils {


    /**
     * The current city's name is compared with two string resources. Only on an exact match does
     * it route to "/view/webview", passing a title and a URL built from
     * ApiInit.ENV_GOLD_M_HOST_URL followed by a fixed path segment; any other city gets a toast
     * instead.
     */
    public static void openFinancialPage(BaseActivity ctx) {
        if (SpProxy.getCurrCity(ctx).getName().equals(ctx.getString(R.string.nbs_shanghai)) ||
                SpProxy.getCurrCity(ctx).getName().equals(ctx.getString(R.string.nbs_guangzhou))) {
            String titleName = ctx.getResources().getString(R.string.individual_financial_haj);
            String url =  String.format("%s%s", ApiInit.ENV_GOLD_M_HOST_URL, "ajd");
            ARouter.getInstance().build("/view/webview")
                    .withString("title", titleName)
                    .withString("_url", url)
                    .navigation();
        } else {
            ctx.showToast(R.string.nbs_waitforkaitong);
        }
    }


    @NonNull
    public static TextView createFeatureTag(Activity ctx, String text, String textColorString, ViewGroup rootView, LayoutInflater inflater) {
        // Inflating with attachToRoot false returns the tag unattached, so the caller must add it;
        // rootView only supplies layout params and may be null. The cast requires the layout's
        // root to be a TextView.
        TextView tv = (TextView) inflater.inflate(R.layout.layout_loupan_list_feature, rootView, false);
        int cornersRadius = DensityUtil.dip2px(ctx, 3);
        // If textColorString cannot be parsed, the exception is printed and the color stays 0,
        // which is fully transparent, so the border and the text both vanish instead of the call
        // failing.
        int textColor = 0;

        try {
            textColor = Color.parseColor(textColorString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ctx.getResources().getColor(R.color.transparent));
        drawable.setCornerRadius(cornersRadius);
        // The stroke width is 1 pixel, not 1 dp, so it stays a hairline on every screen density.
        drawable.setStroke(1, textColor); // border
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setBackground(drawable);

        return tv;
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     * Every tag uses #333333 for both its border and its text.
     */
    public static void fillFeatureLayout(Context context, LayoutInflater inflater, FlowLayout layout, List<String> tagList) {

        layout.setMaxLines(1);
        layout.setLastFull(false);
        // Clearing first lets the method be called again with a new list without duplicating tags;
        // an empty list leaves the layout empty, and a null list throws NullPointerException in
        // the loop.
        layout.removeAllViews();
        for (String str : tagList) {
            // A null root means each tag gets its layout params from the FlowLayout when it is
            // added.
            TextView tv = createFeatureTagWithTextColor((Activity) context, str, "#333333", "#333333", null, inflater);
            layout.addView(tv);
        }
    }

    @NonNull
    public static TextView createFeatureTagWithTextColor(Activity ctx, String text,
                                                         String textColorString, String textColor,
                                                         ViewGroup rootView, LayoutInflater inflater) {
        TextView tv = (TextView) inflater.inflate(R.layout.layout_loupan_list_feature, rootView, false);
        // The corners here are 1dp, against 3dp in createFeatureTag.
        int cornersRadius = DensityUtil.dip2px(ctx, 1);
        int textColor_color = 0;

        try {
            textColor_color = Color.parseColor(textColorString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ctx.getResources().getColor(R.color.transparent));
        drawable.setCornerRadius(cornersRadius);
        drawable.setStroke(1, textColor_color); // border

        tv.setText(text);
        // Unlike the border color, the text color is parsed without a catch, so an invalid
        // textColor string makes Color.parseColor throw IllegalArgumentException out of this
        // method.
        tv.setTextColor(Color.parseColor(textColor));
        tv.setBackground(drawable);
        return tv;
    }


    @NonNull
    public static TextView createSmallTag(Activity activity, String cn, String strokeColor, ViewGroup parent, LayoutInflater inflater) {
        // The view is created in code instead of inflated, so its look is set entirely here: 10sp
        // text, 3dp corners, and 5dp horizontal and 2dp vertical padding.
        TextView tv = new TextView(activity);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(10);
        int cornersRadius = DensityUtil.dip2px(activity, 3);

        int strokeColorInt = 0;
        try {
            strokeColorInt = Color.parseColor(strokeColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(activity.getResources().getColor(R.color.transparent));
        drawable.setCornerRadius(cornersRadius);
        drawable.setStroke(1, strokeColorInt); // boarder
        tv.setText(cn);
        // The same parsed color serves as both border and text, so a bad string, which leaves it
        // at 0, hides both.
        tv.setTextColor(strokeColorInt);
        tv.setBackground(drawable);
        tv.setPadding(DensityUtil.dip2px(activity,5), DensityUtil.dip2px(activity,2),DensityUtil.dip2px(activity,5), DensityUtil.dip2px(activity,2));
        return tv;
    }

    @NonNull
    public static TextView createSmallTagWithTextColor(Activity ctx, String text,
                                                       String strokeColor, String textColor,
                                                       ViewGroup rootView, LayoutInflater inflater) {
        TextView tv = new TextView(ctx);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(11);

        int strokeColorInt = 0;
        try {
            strokeColorInt = Color.parseColor(strokeColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ctx.getResources().getColor(R.color.transparent));
        // A radius of 0 gives square corners.
        drawable.setCornerRadius(0);
        drawable.setStroke(1, strokeColorInt); // boarder
        tv.setText(text);
        // This text color is parsed with no catch, so a bad textColor string throws
        // IllegalArgumentException.
        tv.setTextColor(Color.parseColor(textColor));
        // setBackground exists only from API 16; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            tv.setBackground(drawable);
        } else {
            tv.setBackgroundDrawable(drawable);
        }

        tv.setPadding(DensityUtil.dip2px(ctx,3), DensityUtil.dip2px(ctx,1),DensityUtil.dip2px(ctx,3), DensityUtil.dip2px(ctx,1));
        return tv;
    }

    /**
     * 按比例混合两种颜色（ARGB 各通道线性过渡），ratio 为 0 时是 from，为 1 时是 to
     */
    public static int blendColor(int from, int to, float ratio) {
        // Example: blending opaque black into opaque white at ratio 0.25 gives each color channel
        // 0 * 0.75 + 255 * 0.25 = 63.75, which the int cast truncates to 63, while alpha stays
        // 255.
        float inverse = 1 - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
