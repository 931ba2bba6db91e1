package com.fenralia.haofang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenralia.haofang.R;

import java.util.List;

/**
 * 嵌套在 ScrollView 中使用的网格：不滚动，按列数把适配器的全部条目一次性排成若干行，
 * 每格等宽，高度随内容展开。
 */
public class NestedGridView extends LinearLayout {

    private int columnNumber = 1;
    private NestedGridAdapter<?> adapter;
    private OnItemClickListener onItemClickListener;

    public NestedGridView(Context context) {
        this(context, null);
    }

    public NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NestedGridView);
        columnNumber = Math.max(1, a.getInt(R.styleable.NestedGridView_ngv_column_number, 1));
        a.recycle();
    }

    public void setColumnNumber(int columnNumber) {
        this.columnNumber = Math.max(1, columnNumber);
        refresh();
    }

    public void setAdapter(NestedGridAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.gridView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.gridView = this;
        }
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 重新生成所有格子
     */
    void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        LinearLayout row = null;
        for (int position = 0; position < count; position++) {
            if (position % columnNumber == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View cell = adapter.getView(row, position);
            final int clickPosition = position;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(NestedGridView.this, v, clickPosition);
                    }
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Empty cells keep the last row's cells as wide as the others.
        if (row != null) {
            for (int i = row.getChildCount(); i < columnNumber; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(NestedGridView parent, View view, int position);
    }

    /**
     * 网格适配器：getLayoutId 给出每格的布局，bindItem 绑定数据；getCount 是显示的格数，
     * 默认等于数据条数，子类可以改小。
     */
    public abstract static class NestedGridAdapter<T> {

        protected Context context;
        private List<T> list;
        private NestedGridView gridView;

        public NestedGridAdapter(Context context, List<T> list) {
            this.context = context;
            this.list = list;
        }

        public abstract int getLayoutId();

        protected abstract void bindItem(View view, T item, int position);

        /**
         * 数据条数
         */
        public int getDataCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * 显示的格数
         */
        public int getCount() {
            return getDataCount();
        }

        public T getItem(int position) {
            return list.get(position);
        }

        /**
         * 数据变化后重新生成网格
         */
        public void notifyDataChanged() {
            if (gridView != null) {
                gridView.refresh();
            }
        }

        View getView(LinearLayout parent, int position) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
            bindItem(view, getItem(position), position);
            return view;
        }
    }
}
