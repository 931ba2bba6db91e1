/*
 * Shows a drop-down single-column list of toggle rows, one per child of the bound item, and
 * forwards confirm, reset and blank-area clicks to the container's controller. A RecyclerView
 * adapter binds each row from its item and tags the row with that item. A row click passes the
 * toggle to the parent item's processor and resets the row to the item's resulting state. If the
 * processor reports a change, the whole list is redrawn. A decoration draws a divider under each
 * visible row, and one constructor also sets the height of the blank area in dp.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ListContainer extends ConditionContainer implements View.OnClickListener {
    private View backgroundView;
    private View foregroundView;
    private View blankView;

    private ConditionItem conditionItem;

    private ItemAdapter adapter;

    /**
     * One listener is shared by every row. The item comes from the tag set in bindHolder, so a
     * recycled row always acts on the item it currently shows.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, ListContainer.class);
            CompoundButton compoundButton = (CompoundButton)v;
            ConditionItem item = (ConditionItem)compoundButton.getTag();
            boolean processed = item.parent.applyProcessor(item, compoundButton.isChecked());
            // Restores the button from item.selected so it matches whatever the processor decided.
            compoundButton.setChecked(item.selected);
            if (processed) {
                ListContainer.this.refresh();
            }
        }
    };

    public ListContainer(Context context) {
        super(context);
        init();
    }

    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * blankHeight is in dp and dip2px turns it into pixels. init must run first because it looks
     * up blankView.
     */
    public ListContainer(Context context, float blankHeight) {
        super(context);
        init();
        ViewGroup.LayoutParams blankViewLayoutParams = blankView.getLayoutParams();
        blankViewLayoutParams.height = DensityUtil.dip2px(context, blankHeight);
        blankView.setLayoutParams(blankViewLayoutParams);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_list, this);

        backgroundView = findViewById(R.id.condition_list_bg_condition);
        foregroundView = findViewById(R.id.condition_list_fg_condition);
        blankView = findViewById(R.id.condition_list_blank_condition);

        // 填充list
        RecyclerView sorterList = (RecyclerView) findViewById(R.id.condition_list_list);
        sorterList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows inflate condition_range_sorter_list_item, whose root must be a CompoundButton,
        // since bindHolder and the click listener cast it to one.
        adapter = new ItemAdapter(R.layout.condition_range_sorter_list_item, itemClickListener);
        sorterList.setAdapter(adapter);
        sorterList.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.shape_list_divider));

        TextView confirmTextView = (TextView) findViewById(R.id.tv_confirm_condition);
        TextView resetTextView = (TextView) findViewById(R.id.tv_reset_condition);
        confirmTextView.setOnClickListener(this);
        resetTextView.setOnClickListener(this);

        blankView.setOnClickListener(this);
    }

    @Override
    public ConditionItem getConditionItem() {
        return conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem conditionItem) {
        // The adapter keeps the children list itself rather than a copy, so later changes by the
        // processor show after a notify. The item must be non-null; a null children list shows no
        // rows.
        this.conditionItem = conditionItem;

        adapter.setItems(this.conditionItem.children);
        adapter.notifyDataSetChanged();
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ListContainer.class);
        switch (v.getId()) {
            case R.id.tv_confirm_condition:
                this.controller.onConfirm(this);
                break;
            // Reset clears the selection, calls ensureSelection and rebinds the same root, then
            // refreshes and notifies the controller. With no item bound, only the refresh of the
            // current rows and the controller call take place.
            case R.id.tv_reset_condition:
                if (conditionItem != null) {
                    conditionItem.clearSelection();
                    conditionItem.ensureSelection();
                    setConditionItem(conditionItem);
                }

                refresh();

                this.controller.onReset(this);
                break;
            case R.id.condition_list_blank_condition:
                this.controller.onBlankClick(this);
                break;

        }
    }

    @Override
    public View getBackgroundView() {
        return backgroundView;
    }

    @Override
    public View getForegroundView() {
        return foregroundView;
    }


    private static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }

    private static class ItemAdapter extends RecyclerView.Adapter {
        /**
         * This shared empty list is used while nothing is bound or a null list was given, so
         * getItemCount returns 0 instead of failing.
         */
        static final List<ConditionItem> EMPTY_ITEMS = new ArrayList<>();

        private List<ConditionItem> items = EMPTY_ITEMS;
        private int layoutId;
        private View.OnClickListener clickListener;


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((VH)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        ItemAdapter(int layoutId, View.OnClickListener clickListener) {
            this.layoutId = layoutId;
            this.clickListener = clickListener;
        }

        public void setItems(List<ConditionItem> items) {
            if (items == null) {
                this.items = EMPTY_ITEMS;
            } else {
                this.items = items;
            }
        }

        public VH createHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new VH(root);
        }

        /**
         * The tag and the listener are set on every bind, so a reused row always points at the
         * item now at this position.
         */
        public void bindHolder(VH holder, int position) {
            ConditionItem item = items.get(position);
            CompoundButton compoundButton = (CompoundButton) holder.itemView;
            compoundButton.setText(item.label);
            compoundButton.setChecked(item.selected);
            compoundButton.setTag(item);
            compoundButton.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable divider;

        DividerItemDecoration(Context context, int dividerId) {
            divider = ContextCompat.getDrawable(context, dividerId);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Dividers span the list's width inside its horizontal padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Each divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height. For example, a child ending at 120 with an 8px
                // margin and a 2px drawable gets a divider from 128 to 130.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
