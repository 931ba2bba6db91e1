/*
 * Shows a two-column wheel picker in a popup and reports the item under each wheel when OK is
 * tapped. Both constructors fill mList with the lists for the left and right wheels and then call
 * initView. initView inflates the layout, applies the optional WheelConfig styling, fills both
 * wheels from mList, positions them from indexs and wires the buttons. The OK handler maps each
 * wheel's current index back into mList, so mList must keep matching the adapters after initView.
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import java.util.ArrayList;

public class FloorWheelViewPopupWindow extends WheelViewPopupWindow {
    /**
     * item1 comes from the left wheel's list and item2 from the right wheel's, each at that
     * wheel's current index.
     */
    public interface OnOkClickListener {//确定键监听器
        void onOkClick(WheelItem item1, WheelItem item2);
    }
    
    private OnOkClickListener okClickListener;
    private WheelConfig wheelConfig;

    /**
     * The same list is added twice, so both wheels offer identical items and share one list
     * object; content becomes the centre title.
     */
    public FloorWheelViewPopupWindow(Context mActivity, ArrayList<WheelItem> list, String content, int[] indexs) {
        super(mActivity);
        mList = new ArrayList<>();
        mList.add(list);
        mList.add(list);
        initView(mActivity, content, indexs);
    }

    public FloorWheelViewPopupWindow(Context mActivity, ArrayList<ArrayList<WheelItem>> list, int[] indexs, WheelConfig wheelConfig){
        super(mActivity);

        // Must be set before initView, which reads it for styling; this constructor passes an
        // empty string, so the centre title is set to empty text.
        this.wheelConfig = wheelConfig;
        // Needs at least two entries: initView reads indices 0 and 1, and further entries are
        // ignored.
        mList = list;
        initView(mActivity, "", indexs);
    }



    public void setOnOkClickListener(OnOkClickListener okListener){
        this.okClickListener = okListener;
    }


    public void initView(Context mActivity, String content, int[] indexs) {
        this.mActivity = mActivity;
        setBackgroundDrawable(null);
        View layout = LayoutInflater.from(this.mActivity).inflate(R.layout.ppw_wheelview_ll, null);
        setContentView(layout);

        mWheelLayout = (LinearLayout) layout.findViewById(R.id.wheelview_layout);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        TextView centerTextView = (TextView) layout.findViewById(R.id.center);

        // Without a WheelConfig the title bar, divider, button colours and tips keep the layout's
        // defaults.
        if(wheelConfig != null){
            layout.findViewById(R.id.title_container).setBackgroundColor(wheelConfig.getTitleBackgroundColor());
            layout.findViewById(R.id.divide_line).setVisibility(wheelConfig.isHideDivider() ? View.GONE : View.VISIBLE);
            cancel.setTextColor(wheelConfig.getCancelTextColor());
            ok.setTextColor(wheelConfig.getOkTextColor());
            layout.findViewById(R.id.tips).setVisibility(wheelConfig.isHideTips() ? View.GONE : View.VISIBLE);
        }

        mWheelCenterView = (TextView) layout.findViewById(R.id.wheelview_center_text);
        final WheelView view1 = (WheelView2) layout.findViewById(R.id.wheelview_left);
        final WheelView view2 = (WheelView2) layout.findViewById(R.id.wheelview_right);
        mWheelViews = new WheelView[]{view1,view2};

        // The 17 sp size is cast to int, dropping any fraction; 0xff333333 is an opaque dark grey.
        view1.setTextSize((int) UIUtil.sp2px(mActivity,17));
        view1.setCurrentTextColor(0xff333333);
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(WheelItemsToStrs(mList.get(0)));
        view1.setAdapter(arrayWheelAdapter);

        view2.setTextSize((int) UIUtil.sp2px(mActivity,17));
        view2.setCurrentTextColor(0xff333333);
        ArrayWheelAdapter arrayWheelAdapter2 = new ArrayWheelAdapter(WheelItemsToStrs(mList.get(1)));
        view2.setAdapter(arrayWheelAdapter2);

        // Starting positions apply only when exactly two indices are given, otherwise both wheels
        // keep their default item; indices are not checked against the list sizes.
        if (indexs != null && indexs.length == 2) {
            view1.setCurrentItem(indexs[0]);
            view2.setCurrentItem(indexs[1]);
        }

        // Cancel goes to this popup's own OnClickListener implementation inherited from
        // WheelViewPopupWindow.
        cancel.setOnClickListener(this);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With no listener set, tapping OK does nothing here; this handler never dismisses
                // the popup.
                if(okClickListener != null){
                    okClickListener.onOkClick(mList.get(0).get(view1.getCurrentItem()),mList.get(1).get(view2.getCurrentItem()));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        if (content != null) {
            centerTextView.setText(content);
        }
		// The layout must be focusable in touch mode to receive key events; the listener consumes
		// BACK by returning true, so back presses while it has focus are swallowed, and passes
		// every other key on.
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		layout.setOnKeyListener(new View.OnKeyListener() {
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
