/*
 * Shows a 306 dp wide popup with two linked wheels, filled from the first and second lists of
 * mList. The left wheel controls the right one: when the left selection lands on index 0 the right
 * wheel is emptied, and any other left index restores the full right list. Pressing OK passes the
 * listener the WheelItem at each wheel's current index, looked up in mList. The back key is
 * consumed while the content view has focus.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.wheelView.WheelItem;
import com.norronia.android.library.widget.wheelView.WheelView2;
import com.norronia.android.library.widget.wheelView.WheelViewPopupWindow;
import com.norronia.android.library.widget.wheelView.depend.ArrayWheelAdapter;
import com.norronia.android.library.widget.wheelView.depend.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.widget.WheelConfig;

import java.util.ArrayList;

public class DateWheelViewPopupWindow extends WheelViewPopupWindow {

    private WheelConfig wheelConfig;

    public interface OnOkClickListener {
        void onOkClick(WheelItem startItem, WheelItem endItem);
    }

    private OnOkClickListener onOkClickListener;

    private View contentView;

    /**
     * mList must hold at least two lists, because setupViews reads indexes 0 and 1. wheelConfig
     * may be null, in which case the layout's own button colors are kept. indexs may also be null.
     */
    public DateWheelViewPopupWindow(Context activity, ArrayList<ArrayList<WheelItem>> mList, int[] indexs, WheelConfig wheelConfig) {
        super(activity);
        this.wheelConfig = wheelConfig;
        this.mList = mList;
        setupViews(activity, indexs);
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * Sets the inherited fields mActivity, mWheelLayout, mWheelCenterView and mWheelViews. show()
     * anchors on mWheelLayout, so this method must run before the popup is shown.
     */
    public void setupViews(Context activity, int[] indexs) {
        this.mActivity = activity;
        this.setBackgroundDrawable(null);
        this.setWidth(UIUtil.dip2px(activity, 306f));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.date_wheelview_ll, null);
        this.setContentView(contentView);
        mWheelLayout = (LinearLayout) contentView.findViewById(R.id.wheelview_layout);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView ok = (TextView) contentView.findViewById(R.id.ok);
        // Both buttons take the config's OK text color.
        if (null != wheelConfig) {
            cancel.setTextColor(wheelConfig.getOkTextColor());
            ok.setTextColor(wheelConfig.getOkTextColor());
        }
        mWheelCenterView = (TextView) contentView.findViewById(R.id.wheelview_center_text);
        final WheelView2 wheelLeft = (WheelView2) contentView.findViewById(R.id.wheelview_left);
        wheelLeft.setItemHeight(UIUtil.dip2px(mActivity, 30));
        wheelLeft.setVisibleItems(3);
        final WheelView2 wheelRight = (WheelView2) contentView.findViewById(R.id.wheelview_right);
        wheelRight.setItemHeight(UIUtil.dip2px(mActivity, 30));
        wheelRight.setVisibleItems(3);
        mWheelViews = new WheelView[]{wheelLeft, wheelRight};
        wheelLeft.setTextSize((int) UIUtil.sp2px(mActivity, 18));
        wheelLeft.setCurrentTextColor(0xff333333);
        wheelLeft.setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(mList.get(0))));
        wheelRight.setTextSize((int) UIUtil.sp2px(mActivity, 18));
        wheelRight.setCurrentTextColor(0xff333333);
        wheelRight.setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(mList.get(1))));
        // The initial selection is applied only for a two-element array. For {0, 3}, the right
        // wheel is emptied before its index is set to 3, which matches what the finish listener
        // does when the user later scrolls the left wheel to 0.
        if (indexs != null && indexs.length == 2) {
            if (indexs[0] == 0) {
                wheelRight.setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(new ArrayList<WheelItem>())));
            }
            wheelLeft.setCurrentItem(indexs[0]);
            wheelRight.setCurrentItem(indexs[1]);
        }
        // Runs when the left wheel settles. A new right adapter is built each time, so the right
        // wheel always reflects the current left choice.
        wheelLeft.setOnFinishListener(new WheelView.onFinishListener() {
            @Override
            public void onFinish(int currentIndex) {
                if (currentIndex == 0) {
                    wheelRight.setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(new ArrayList<WheelItem>())));
                } else {
                    wheelRight.setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(mList.get(1))));
                }
            }
        });
        // Cancel uses this popup as its click listener, which is inherited from the base class
        // because this class declares no click interface itself.
        cancel.setOnClickListener(this);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Indexes are read from the wheels at click time and mapped back into mList. The
                // listener therefore gets the original WheelItem objects, not the strings shown on
                // the wheels.
                if (null != onOkClickListener) {
                    onOkClickListener.onOkClick(mList.get(0).get(wheelLeft.getCurrentItem())
                            , mList.get(1).get(wheelRight.getCurrentItem()));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The content must be focusable in touch mode for its key listener to receive key events.
        // The listener returns true for back, marking it consumed, and false for every other key.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Centers the popup, using mWheelLayout as the anchor view. That field stays null until
     * setupViews has run.
     */
    @Override
    public void show() {
        showAtLocation(mWheelLayout, Gravity.CENTER, 0, 0);
    }
}
