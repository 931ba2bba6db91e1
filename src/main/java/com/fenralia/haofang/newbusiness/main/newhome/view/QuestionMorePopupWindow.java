/*
 * Builds a dropdown of action rows for the in-app browser, one centred single-line TextView per
 * non-null bean. It shows the dropdown just below an anchor view, offset from the anchor's right
 * edge. Tapping a row dismisses the popup and loads the bean's link URL into the activity's
 * WebView, or runs its JS API snippet when there is no link.
 */
package com.fenralia.haofang.newbusiness.main.newhome.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.js.jsapi.JSMoreListBean;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;

import java.util.ArrayList;

public class QuestionMorePopupWindow {
    private PopupWindow popupWindow;
    public QuestionMorePopupWindow(final Context context, ArrayList<JSMoreListBean> dataList, final InnerBrowserActivity
            activity) {
        //加载布局
        View contentView = View.inflate(context, R.layout.popup_question_more, null);
        //pop窗口宽高
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        // The popup wraps its content and is created focusable. A null dataList returns here,
        // leaving the popup with no rows.
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (dataList == null) {
            return;
        }
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.root_layout);
        int size = dataList.size();
        TextView itemView = null;
        // One params object is shared by all rows: full width and 50dp high, converted to pixels
        // once.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 50));
        for (int i = 0; i < size; i++) {
            final JSMoreListBean item = dataList.get(i);
            if (item == null) {
                continue;
            }
            itemView = new TextView(context);
            itemView.setLayoutParams(layoutParams);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextColor(context.getResources().getColor(R.color.hfstd_color_text_major));
            itemView.setTextSize(14);
            // A missing title shows as an empty row that can still be tapped.
            itemView.setText(TextUtils.isEmpty(item.getActionTitle()) ? "" : item.getActionTitle());
            itemView.setMaxLines(1);
            itemView.setSingleLine(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // The link URL takes precedence. The "javascript:" prefix makes loadUrl run
                    // the snippet in the current page. A bean with neither value only dismisses
                    // the popup.
                    if (!TextUtils.isEmpty(item.getLinkUrl())) {
                        activity.getWebView().loadUrl(item.getLinkUrl());
                    } else if (!TextUtils.isEmpty(item.getJsApi())) {
                        activity.getWebView().loadUrl("javascript:" + item.getJsApi());
                    }
                }
            });
            layout.addView(itemView);
        }
    }

    /**
     * Showing again first dismisses an open popup. The x position is the anchor's width minus
     * 114dp, and y is the anchor's bottom in window coordinates. For example, with a 1080px-wide
     * anchor and 114dp equal to 342px, x is 738. With the anchor's top at 60 and a height of 150,
     * y is 210. The anchor's own left offset is not added to x.
     */
    public void show(View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, view.getWidth() - DensityUtil.dip2px(view
                .getContext(), 114), location[1] + view.getHeight());
    }
}
