/*
 * Shows a condition tree as up to three side-by-side lists: the root's children in topList, the
 * first selected child's children in primaryList, and the children of that child's first selected
 * child in secondaryList. setConditionItem stores the root and walks down through setLv0Item,
 * setLv1Item and setLv2Item. Each level fills its adapter and goes down into the first selected
 * child. A row tap goes through that level's listener to the parent's applyProcessor, then redraws
 * from that level down. Reset, confirm and blank-area taps go to controller, and column widths are
 * split in half or by ratio depending on how deep the selection reaches.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class RegionSubwayContainer extends ConditionContainer implements View.OnClickListener {
    /**
     * Root of the displayed tree; when null, setConditionItem stores it and returns without
     * touching any list.
     */
    private ConditionItem conditionItem;

    private View backgroundView;
    private View foregroundView;

    private RecyclerView topList;

    private RecyclerView primaryList;

    private RecyclerView secondaryList;

    private TextView resetText;
    private TextView confirmText;
    /**
     * True only while setConditionItem walks the tree, so selected rows are scrolled into view
     * then but not when a row tap triggers a redraw.
     */
    private boolean scrolling = false;

    public RegionSubwayContainer(Context context) {
        super(context);
        initViews();
    }

    public RegionSubwayContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from both constructors; the three adapters must exist before any setLv call, since
     * those methods use them directly.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_region_ext, this);
        backgroundView = findViewById(R.id.ext_background_condition);
        foregroundView = findViewById(R.id.ext_foreground_condition);
        topList = (RecyclerView) findViewById(R.id.list_top_layout_condition_region);
        primaryList = (RecyclerView) findViewById(R.id.ext_list_primary_layout_condition_region);
        secondaryList = (RecyclerView) findViewById(R.id.ext_list_secondary_layout_condition_region);
        topList.setLayoutManager(new LinearLayoutManager(getContext()));
        primaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        secondaryList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each level has its own row layout and click listener, and the listener decides which
        // level is redrawn after a tap.
        topAdapter = new ConditionItemAdapter(R.layout.ext_item_condition_1, topClickListener);
        primaryAdapter = new ConditionItemAdapter(R.layout.ext_item_condition_2, primaryClickListener);
        secondaryAdapter = new ConditionItemAdapter(R.layout.ext_item_condition_3, secondaryClickListener);
        topList.setAdapter(topAdapter);
        primaryList.setAdapter(primaryAdapter);
        secondaryList.setAdapter(secondaryAdapter);

        resetText = (TextView) findViewById(R.id.tv_reset_condition);
        confirmText = (TextView) findViewById(R.id.tv_confirm_condition);
        resetText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        // Taps on the blank area outside the lists also reach onClick, where they are passed to
        // the controller.
        findViewById(R.id.ext_blank_condition).setOnClickListener(this);
    }

    @Override
    public ConditionItem getConditionItem() {
        return conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem conditionItem) {
        this.conditionItem = conditionItem;
        if (conditionItem == null) return;
        // While a layout is pending, getWidth may be stale or zero, so the walk waits for the next
        // layout pass. The listener removes itself to run once and reads the field, so it uses
        // whichever item was set last.
        boolean isNeedWait = isLayoutRequested();
        if (isNeedWait) {
            addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    scrolling = true;
                    setLv0Item(RegionSubwayContainer.this.conditionItem);
                    scrolling = false;
                }
            });
        } else {
            scrolling = true;
            setLv0Item(RegionSubwayContainer.this.conditionItem);
            scrolling = false;
        }
    }

    private ConditionItemAdapter topAdapter;
    private ConditionItemAdapter primaryAdapter;
    private ConditionItemAdapter secondaryAdapter;

    /**
     * A null root hides topList and passes null down, which hides primaryList too; lv0.children
     * must be non-null here, since its size is read.
     */
    private void setLv0Item(ConditionItem lv0) {
        if (lv0 == null) {
            topList.setVisibility(GONE);
            setLv1Item(null);
            return;
        }
        if (topList.getVisibility() != VISIBLE) {
            topList.setVisibility(VISIBLE);
        }
        topAdapter.setItems(lv0.children);
        topAdapter.notifyDataSetChanged();
        // Only the first selected child is followed. Example: children [A, B(selected), C] gives
        // setLv1Item(B) and, while scrolling, a scroll of topList to 1; the early return leaves
        // the width choice to the lower levels.
        for (int i = 0, count = lv0.children.size(); i < count; i++) {
            final ConditionItem lv1 = lv0.children.get(i);
            if (lv1.selected) {
                setLv1Item(lv1);
                if (scrolling) scrollTo(topList, i);
                return;
            }
        }
        // Reached only when no top-level child is selected, so just two columns are laid out.
        layoutHalfWidth();
    }

    /**
     * Same pattern one level down; a null item hides primaryList, and setLv2Item(null) then
     * returns at once.
     */
    private void setLv1Item(ConditionItem lv1) {
        if (lv1 == null) {
            primaryList.setVisibility(GONE);
            setLv2Item(null);
            return;
        }
        if (primaryList.getVisibility() != VISIBLE) {
            primaryList.setVisibility(VISIBLE);
        }
        primaryAdapter.setItems(lv1.children);
        primaryAdapter.notifyDataSetChanged();
        for (int i = 0, count = lv1.children.size(); i < count; i++) {
            final ConditionItem lv2 = lv1.children.get(i);
            if (lv2.selected) {
                setLv2Item(lv2);
                if (scrolling) scrollTo(primaryList, i);
                return;
            }
        }
        layoutHalfWidth();
    }

    /**
     * The tag set in bindItem carries the row's item. applyProcessor gets the new checked state
     * and returns whether to redraw, and the button is reset to item.selected so it shows the
     * model's result rather than the raw toggle.
     */
    private View.OnClickListener topClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, RegionSubwayContainer.class);
            final CompoundButton cb = (CompoundButton) v;
            final ConditionItem lv1 = (ConditionItem) cb.getTag();
            boolean toScroll = lv1.parent.applyProcessor(lv1, cb.isChecked());
            cb.setChecked(lv1.selected);
            if (toScroll) {
                setLv0Item(lv1.parent);
            }
        }
    };
    /**
     * Calls clearUnselectedRoots on the tapped item, then redraws from its top-level parent down;
     * topList itself is not refilled.
     */
    private View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, RegionSubwayContainer.class);
            final CompoundButton cb = (CompoundButton) v;
            final ConditionItem lv2 = (ConditionItem) cb.getTag();
            boolean toScroll = lv2.parent.applyProcessor(lv2, cb.isChecked());
            cb.setChecked(lv2.selected);
            if (toScroll) {
                lv2.clearUnselectedRoots();
                setLv1Item(lv2.parent);
            }
        }
    };
    /**
     * Same as the primary listener but one level deeper, redrawing from the second-level parent.
     */
    private View.OnClickListener secondaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, RegionSubwayContainer.class);
            final CompoundButton cb = (CompoundButton) v;
            final ConditionItem lv3 = (ConditionItem) cb.getTag();
            boolean toScroll = lv3.parent.applyProcessor(lv3, cb.isChecked());
            cb.setChecked(lv3.selected);
            if (toScroll) {
                lv3.clearUnselectedRoots();
                setLv2Item(lv3.parent);
            }
        }
    };

    /**
     * A null item changes nothing, and an item with no children falls back to two columns. There
     * is no early return in the loop, so each selected child is scrolled to in turn and the last
     * one decides the final position.
     */
    private void setLv2Item(ConditionItem lv2) {
        if (lv2 == null) {
            return;
        }
        if (lv2.children == null || lv2.children.size() == 0) {
            layoutHalfWidth();
            return;
        }
        secondaryAdapter.setItems(lv2.children);
        secondaryAdapter.notifyDataSetChanged();
        for (int i = 0, count = lv2.children.size(); i < count; i++) {
            final ConditionItem lv3 = lv2.children.get(i);
            if (lv3.selected) {
                if(scrolling) scrollTo(secondaryList, i);
            }
        }
        // Reached only when the second-level item has children, so all three columns get widths.
        layoutRatioWidths();
    }

    /**
     * Example: width 720 gives 360 each to topList and primaryList, and secondaryList keeps its
     * previous width. Before the first layout getWidth is 0, which is why setConditionItem may
     * wait.
     */
    private void layoutHalfWidth() {
        int containerWidth = getWidth();
        ViewGroup.LayoutParams params = topList.getLayoutParams();
        params.width = containerWidth / 2;
        topList.setLayoutParams(params);
        params = primaryList.getLayoutParams();
        params.width = containerWidth / 2;
        primaryList.setLayoutParams(params);
    }

    /**
     * 比例是96:120:159
     */
    private void layoutRatioWidths() {
        // The three parts add up to 375. Example: width 750 gives 192, 240 and 318. Integer
        // division rounds down, so at width 376 the results are 96, 120 and 159, one pixel short
        // of the whole.
        int containerWidth = getWidth();
        ViewGroup.LayoutParams params = topList.getLayoutParams();
        params.width = containerWidth * 96 / 375;
        topList.setLayoutParams(params);
        params = primaryList.getLayoutParams();
        params.width = containerWidth * 120 / 375;
        primaryList.setLayoutParams(params);
        params = secondaryList.getLayoutParams();
        params.width = containerWidth * 159 / 375;
        secondaryList.setLayoutParams(params);
    }

    /**
     * RecyclerView.scrollToPosition jumps to the row without animation.
     */
    private void scrollTo(RecyclerView rv, int index) {
        rv.scrollToPosition(index);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, RegionSubwayContainer.class);
        switch (v.getId()) {
            case R.id.tv_reset_condition:
                // Reset clears the selection and restores the default through ensureSelection,
                // then setConditionItem redraws and scrolls. controller.onReset still runs when no
                // item is set.
                if (conditionItem != null) {
                    conditionItem.clearSelection();
                    conditionItem.ensureSelection();
                    setConditionItem(conditionItem);
                }
                controller.onReset(this);
                break;
            case R.id.tv_confirm_condition:
                controller.onConfirm(this);
                break;
            case R.id.ext_blank_condition:
                controller.onBlankClick(this);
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

    /**
     * Holds only a reference to the given list, so callers must call notifyDataSetChanged after
     * setItems, as the setLv methods do.
     */
    private static class ConditionItemAdapter extends RecyclerView.Adapter {
        /**
         * One empty list shared by all adapters; it stands in for null so getItemCount never has
         * to check.
         */
        static final List<ConditionItem> emptyItems = new ArrayList<>();

        private List<ConditionItem> items = emptyItems;
        private int layoutResId;
        private View.OnClickListener itemClickListener;

        public ConditionItemAdapter(@LayoutRes int layoutResId, View.OnClickListener itemClickListener) {
            this.layoutResId = layoutResId;
            this.itemClickListener = itemClickListener;
        }

        public void setItems(List<ConditionItem> items) {
            this.items = items == null ? emptyItems : items;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((VH) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            recycleHolder((VH) holder);
        }

        public VH inflateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            return new VH(view);
        }

        /**
         * The row's root view must be a CompoundButton, given the cast. The item is stored as the
         * tag so the listeners can get the model from the tapped view, and text, state and
         * listener are set on each bind because holders are reused for other positions.
         */
        public void bindItem(VH holder, int position) {
            final ConditionItem item = items.get(position);
            final CompoundButton cb = (CompoundButton) holder.itemView;
            cb.setText(item.label);
            cb.setChecked(item.selected);
            cb.setTag(item);
            cb.setOnClickListener(itemClickListener);
        }

        /**
         * Only delegates to the base adapter; no per-holder state is released.
         */
        public void recycleHolder(VH holder) {
            super.onViewRecycled(holder);
        }
    }

    private static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }
}
