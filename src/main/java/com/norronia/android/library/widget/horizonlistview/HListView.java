package com.norronia.android.library.widget.horizonlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：按 Adapter 从左到右排列全部列表项，项之间留 dividerWidth 间隔，可横向滚动。
 * 单选模式下点击的项处于选中状态
 */
public class HListView extends AdapterView<ListAdapter> {

    private final LinearLayout container;
    private ListAdapter adapter;
    private int dividerWidth;
    private int choiceMode = AbsListView.CHOICE_MODE_NONE;
    private int checkedPosition = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        checkedPosition = -1;
        populate();
    }

    /**
     * AbsListView.CHOICE_MODE_NONE / CHOICE_MODE_SINGLE
     */
    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        updateChecked();
    }

    /**
     * 列表项之间的间隔（像素）
     */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        populate();
    }

    /**
     * 滚动到第 position 项
     */
    public void setSelection(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                View child = container.getChildAt(position);
                if (child != null) {
                    smoothScrollTo(child.getLeft(), 0);
                }
            }
        });
    }

    private void populate() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, container);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = i == 0 ? 0 : dividerWidth;
            container.addView(item, params);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
                        checkedPosition = position;
                        updateChecked();
                    }
                    performItemClick(item, position, adapter.getItemId(position));
                }
            });
        }
        updateChecked();
    }

    private void updateChecked() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            boolean checked = choiceMode == AbsListView.CHOICE_MODE_SINGLE && i == checkedPosition;
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else {
                child.setActivated(checked);
            }
        }
    }
}
