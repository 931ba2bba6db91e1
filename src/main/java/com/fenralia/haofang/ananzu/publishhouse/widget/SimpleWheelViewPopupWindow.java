/*
 * Shows a single-wheel picker popup on top of WheelViewPopupWindow, sharing the title bar, cancel
 * and ok buttons and WheelConfig styling with the three-wheel variant. The constructor stores
 * config, then initViews inflates the layout, wraps the given item list as the only entry of the
 * superclass's list of lists, and binds it to the one wheel. Clicks on cancel and ok go to this
 * object as the listener, and the back key is consumed.
 */
package com.fenralia.haofang.ananzu.publishhouse.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.wheelView.WheelItem;
import com.norronia.android.library.widget.wheelView.WheelView2;
import com.norronia.android.library.widget.wheelView.WheelViewPopupWindow;
import com.norronia.android.library.widget.wheelView.depend.ArrayWheelAdapter;
import com.norronia.android.library.widget.wheelView.depend.WheelView;
import com.fenralia.haofang.R;

import java.util.ArrayList;

public class SimpleWheelViewPopupWindow extends WheelViewPopupWindow {

    private WheelConfig config;

    public SimpleWheelViewPopupWindow(Context mActivity, ArrayList<WheelItem> mList, String title, int current_item) {
        this(mActivity, mList, title, current_item, null);
    }

    public SimpleWheelViewPopupWindow(Context mActivity, ArrayList<WheelItem> mList, String title, int current_item, WheelConfig config) {
        super(mActivity);
        this.config = config;
        initViews(mActivity, mList, title, current_item);
    }

    public void initViews(Context mActivity, ArrayList<WheelItem> mList, String title, int current_item) {
        this.mActivity = mActivity;
        // The list is appended, not replaced, so each call to initViews adds another entry to
        // mList.
        if (this.mList == null)
            this.mList = new ArrayList<>();
        this.mList.add(mList);

        setBackgroundDrawable(null);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ppw_simple_wheelview_ll, null);
        setContentView(view);

        mWheelLayout = (LinearLayout) view.findViewById(R.id.wheelview_layout);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        // Unlike the three-wheel popup, there is no tips handling here, so the hideTips flag has
        // no effect.
        if (config != null) {
            view.findViewById(R.id.title_container).setBackgroundColor(config.getTitleBackgroundColor());
            view.findViewById(R.id.divide_line).setVisibility(config.isHideDivider() ? View.GONE : View.VISIBLE);
            cancel.setTextColor(config.getCancelTextColor());
            ok.setTextColor(config.getOkTextColor());
        }
        TextView center = (TextView) view.findViewById(R.id.center);
        mWheelCenterView = (TextView) view.findViewById(R.id.wheelview_center_text);
        WheelView2 wv = (WheelView2) view.findViewById(R.id.wheelview_simple);
        // The text size is 17sp converted to pixels, with the selected text coloured opaque dark
        // grey.
        wv.setTextSize((int) UIUtil.sp2px(mActivity, 17));
        wv.setCurrentTextColor(0xff333333);

        if (title != null) {
            center.setText(title);
        }

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

        // A one-slot array keeps the superclass's wheel-array handling working for a single wheel.
        mWheelViews = new WheelView[1];
        mWheelViews[0] = wv;

        wv.setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(mList)));
        // current_item is used as given, so it must be a valid index into mList.
        wv.setCurrentItem(current_item);

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Returning true for the back key keeps it from closing the popup; the two focus calls
        // above let the view receive it.
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

    }
}
