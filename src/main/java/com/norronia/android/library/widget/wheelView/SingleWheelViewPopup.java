package com.norronia.android.library.widget.wheelView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.widget.wheelView.depend.ArrayWheelAdapter;
import com.norronia.android.library.widget.wheelView.depend.WheelView;

import java.util.ArrayList;

/**
 * 单个滚轮的底部弹窗：顶部是取消、确定，下面是滚轮；打开时选中 key 为 selectedKey 的项
 */
public class SingleWheelViewPopup extends WheelViewPopupWindow {

    private final ArrayList<WheelItem> items;

    public SingleWheelViewPopup(Context context, ArrayList<WheelItem> items, String selectedKey) {
        super(context);
        this.items = items;
        mList = new ArrayList<>();
        mList.add(items);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.addView(createButton(context, R.id.cancel, context.getString(R.string.cancel)),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(createButton(context, R.id.ok, context.getString(R.string.ok)),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleBar);

        WheelView2 wheel = new WheelView2(context);
        wheel.setTextSize(DensityUtil.sp2px(context, 17));
        wheel.setAdapter(new ArrayWheelAdapter<>(WheelItemsToStrs(items)));
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mWheelViews = new WheelView[]{wheel};
        setContentView(root);

        initIndex(selectedKey);
    }

    private TextView createButton(Context context, int id, String text) {
        TextView button = new TextView(context);
        int padding = DensityUtil.dip2px(context, 14);
        button.setId(id);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(id == R.id.ok ? 0xFFFF6600 : 0xFF666666);
        button.setGravity(id == R.id.ok ? Gravity.RIGHT : Gravity.LEFT);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(this);
        return button;
    }

    /**
     * 选中 key 为 selectedKey 的项，没有对应项时保持不变
     */
    public void initIndex(String selectedKey) {
        if (selectedKey == null || items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (selectedKey.equals(items.get(i).getWheelKey())) {
                mWheelViews[0].setCurrentItem(i);
                return;
            }
        }
    }
}
