package com.norronia.android.library.widget.wheelView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.norronia.android.library.widget.wheelView.depend.WheelView;

import java.util.ArrayList;

/**
 * 底部弹出的滚轮选择框。子类填充布局：mList 为每个滚轮的数据，mWheelViews 为对应的滚轮，
 * 取消、确定按钮以本类为点击监听（id 为 cancel、ok）。确定时把各滚轮选中的项交给
 * OnWheelSelectedListener，然后关闭
 */
public class WheelViewPopupWindow extends PopupWindow implements View.OnClickListener {

    protected Context mActivity;
    protected ArrayList<ArrayList<WheelItem>> mList;
    protected LinearLayout mWheelLayout;
    protected TextView mWheelCenterView;
    protected WheelView[] mWheelViews;
    private OnWheelSelectedListener mOnWheelSelectedListener;

    public WheelViewPopupWindow(Context context) {
        super(context);
        this.mActivity = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    public void setmOnWheelSelectedListener(OnWheelSelectedListener listener) {
        this.mOnWheelSelectedListener = listener;
    }

    /**
     * 各项的显示文字
     */
    protected String[] WheelItemsToStrs(ArrayList<WheelItem> items) {
        String[] strs = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < strs.length; i++) {
            strs[i] = items.get(i).getWheelValue();
        }
        return strs;
    }

    /**
     * 各滚轮当前选中的项；某个滚轮没有数据时对应为 null
     */
    protected WheelItem[] getSelectedItems() {
        WheelItem[] results = new WheelItem[mWheelViews == null ? 0 : mWheelViews.length];
        for (int i = 0; i < results.length; i++) {
            ArrayList<WheelItem> items = mList != null && i < mList.size() ? mList.get(i) : null;
            int index = mWheelViews[i] == null ? -1 : mWheelViews[i].getCurrentItem();
            results[i] = items != null && index >= 0 && index < items.size() ? items.get(index) : null;
        }
        return results;
    }

    /**
     * 在所在 Activity 的底部弹出
     */
    public void show() {
        View parent = mActivity instanceof Activity
                ? ((Activity) mActivity).getWindow().getDecorView()
                : getContentView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok && mOnWheelSelectedListener != null) {
            mOnWheelSelectedListener.onSelect(getSelectedItems());
        }
        dismiss();
    }
}
