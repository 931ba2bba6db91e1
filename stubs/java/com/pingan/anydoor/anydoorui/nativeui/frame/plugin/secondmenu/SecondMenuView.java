// Stand-in for the any-door SDK's SecondMenuView: builds the sub-plugin menu, a shadow behind a content container holding the rows (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.frame.plugin.secondmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SecondMenuView {
    private final RelativeLayout rootView;
    public final View shadowLayout;
    public final RelativeLayout contentContainer;
    public final LinearLayout contentLayout;

    public SecondMenuView(Context context) {
        rootView = new RelativeLayout(context);
        shadowLayout = new View(context);
        shadowLayout.setBackgroundColor(Color.parseColor("#33000000"));
        rootView.addView(shadowLayout, new RelativeLayout.LayoutParams(0, 0));
        contentContainer = new RelativeLayout(context);
        rootView.addView(contentContainer, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#CC0F7EC5"));
        contentContainer.addView(contentLayout, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
