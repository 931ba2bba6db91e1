/*
 * Shows a condition tree as two side-by-side lists: the primary list holds the children of the
 * selected first-level node, and the secondary list holds the children of the selected primary
 * row. setConditionItem starts a cascade through setLv0Item, setLv1Item and setLv2Item that
 * follows the first selected node at each level. The cascade ends by filling and expanding the
 * secondary list, or by collapsing it when there is nothing below. Row clicks hand the change to
 * the parent node's processor, rebuild the affected level and report through the inherited
 * controller. The instantLayout flag, set only around the cascade in setConditionItem, makes width
 * changes and scrolling immediate instead of using the 500 ms animation, and animating keeps
 * animations from overlapping.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.animation.Animator;
import android.animation.ValueAnimator;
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
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class CountryContainer extends ConditionContainer  implements View.OnClickListener {

    /**
     * True only while setConditionItem lays out a tree. It switches expand and collapse to direct
     * width changes and enables scrolling to the selected rows.
     */
    private boolean instantLayout = false;
    /**
     * Set from an animation's start until its end; while it is true, no new animated expand or
     * collapse starts.
     */
    private boolean animating;
    /**
     * The most recent width animator, kept so expandSecondaryList can cancel one that is still
     * running.
     */
    private ValueAnimator secondaryAnimator;

    private LinearLayout tabLayout;
    private RecyclerView primaryList;
    private RecyclerView secondaryList;
    private ConditionItemAdapter primaryAdapter;
    private ConditionItemAdapter secondaryAdapter;
    private DividerItemDecoration divider;

    private ConditionItem conditionItem;
    private View foregroundView;
    private View backgroundView;

    public CountryContainer(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the region layout into this view, hides the tab strip and the bottom bar, and wires
     * both lists. Each adapter gets its own click listener, which reads the ConditionItem stored
     * in the row's tag.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_region, this);
        backgroundView = findViewById(R.id.background_condition);
        foregroundView = findViewById(R.id.foreground_condition);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout_condition_region);
        findViewById(R.id.bottom_layout_condition_region).setVisibility(GONE);
        tabLayout.setVisibility(GONE);

        primaryList = (RecyclerView) findViewById(R.id.list_primary_layout_condition_region);
        secondaryList = (RecyclerView) findViewById(R.id.list_secondary_layout_condition_region);

        // Only the primary list gets row dividers.
        divider = new DividerItemDecoration(getContext(), R.drawable.shape_list_divider);
        primaryList.addItemDecoration(divider);

        primaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        secondaryList.setLayoutManager(new LinearLayoutManager(getContext()));

        primaryAdapter = new ConditionItemAdapter(R.layout.item_condition_2, primaryClickListener);
        secondaryAdapter = new ConditionItemAdapter(R.layout.item_condition_1, secondaryClickListener);
        primaryList.setAdapter(primaryAdapter);
        secondaryList.setAdapter(secondaryAdapter);

        findViewById(R.id.blank_condition).setOnClickListener(this);
    }

    public CountryContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public ConditionItem getConditionItem() {
        return conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem item) {
        conditionItem = item;
        if (conditionItem == null) {
            tabLayout.removeAllViews();
        } else {
            // The cascade's width changes use getWidth(), so while a layout pass is pending the
            // cascade is deferred to the next layout change. The listener removes itself so it
            // runs once, and it rechecks the field because the item may have been cleared in the
            // meantime.
            if (isLayoutRequested()) {
                addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        if (conditionItem == null) {
                            return;
                        }
                        instantLayout = true;
                        setLv0Item(conditionItem);
                        instantLayout = false;
                    }
                });
            } else {
                instantLayout = true;
                setLv0Item(conditionItem);
                instantLayout = false;
            }
        }
    }

    /**
     * By the time onClick runs, CompoundButton has already toggled its checked state, so isChecked
     * is the state after the tap.
     */
    private View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, CountryContainer.class);
            CompoundButton b = (CompoundButton)v;
            ConditionItem item = (ConditionItem) b.getTag();
            // An unchecked state means the tap hit the row that was already selected. The check is
            // restored, the tree is left alone and the current choice is confirmed.
            if (!b.isChecked()) {
                b.toggle();
                controller.onConfirm(CountryContainer.this);
                return;
            }

            // The button is checked here, so this always asks the parent's processor to select.
            // The button is then set from the model in case the processor refused.
            boolean layoutChanged = item.parent.applyProcessor(item, b.isChecked());
            b.setChecked(item.selected);
            if (layoutChanged) {
                // On a change, the other top-level branches lose their nested selections. The
                // primary level is then rebuilt from the parent, which also refreshes or collapses
                // the secondary list.
                item.clearUnselectedRoots();
                CountryContainer.this.setLv1Item(item.parent);
            }

            // Rows with code 0 confirm at once; other rows only update the lists.
            if (item.code == 0) {
                controller.onConfirm(CountryContainer.this);
            }
        }
    };

    private View.OnClickListener secondaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, CountryContainer.class);
            CompoundButton b = (CompoundButton)v;
            if (!b.isChecked()) {
                b.toggle();
                controller.onConfirm(CountryContainer.this);
                return;
            }
            ConditionItem item = (ConditionItem) b.getTag();
            // First wipes the selection of every row in this list and below it. The tapped item is
            // therefore unselected when the processor runs, so radio-style processors do not
            // refuse it as already selected.
            item.parent.clearSelection();
            boolean layoutChanged = item.parent.applyProcessor(item, b.isChecked());
            // The row is forced to checked whatever the processor returned.
            b.setChecked(true);
            if (layoutChanged) {
                item.clearUnselectedRoots();
                CountryContainer.this.setLv2Item(item.parent);
            }
            // Every secondary tap that gets past the unchecked case confirms, whether or not the
            // tree changed.
            controller.onConfirm(CountryContainer.this);
        }
    };

    /**
     * Rebuilds the hidden tab strip with one button per first-level node, with no click handling.
     * It then continues with the first selected first-level node, or collapses the secondary list
     * when none is selected.
     */
    private void setLv0Item(ConditionItem item) {
        tabLayout.removeAllViews();
        for (ConditionItem lv1item : item.children) {
            CompoundButton b = (CompoundButton) LayoutInflater.from(getContext()).inflate(R.layout.item_condition_1, tabLayout, false);
            b.setText(lv1item.label);
            b.setChecked(lv1item.selected);
            b.setTag(lv1item);
            b.setOnClickListener(null);
            tabLayout.addView(b);
        }
        for (ConditionItem lv1Item : item.children) {
            if (lv1Item.selected) {
                setLv1Item(lv1Item);
                return;
            }
        }
        setLv1Item(null);
    }

    /**
     * Feeds the node's children to the primary list and continues with the first selected child.
     * Scrolling to that child happens only during instant layout, so a tap-driven rebuild keeps
     * the scroll position. A null node, or one with no selected child, collapses the secondary
     * list.
     */
    private void setLv1Item(ConditionItem item) {
        if (item == null) {
            setLv2Item(null);
        } else {
            primaryAdapter.setItems(item.children);
            primaryAdapter.notifyDataSetChanged();
            for (int i = 0; i < item.children.size(); ++i) {
                ConditionItem lv2Item = item.children.get(i);
                if (lv2Item.selected) {
                    setLv2Item(lv2Item);
                    if (instantLayout) {
                        scrollTo(primaryList, i);
                    }
                    return;
                }
            }
            setLv2Item(null);
        }
    }

    private void setLv2Item(ConditionItem item) {
        // A null or childless node collapses the secondary list; otherwise its children fill the
        // list and it is expanded.
        if (item == null || item.isLeaf()) {
            collapseSecondaryList();
        } else {
            secondaryAdapter.setItems(item.children);
            secondaryAdapter.notifyDataSetChanged();
            // During instant layout this scrolls once for each selected row, so with several
            // selected rows the last one becomes the scroll target.
            for (int j = 0; j < item.children.size(); ++j) {
                if (item.children.get(j).selected) {
                    if (instantLayout) {
                        scrollTo(secondaryList, j);
                    }
                }
            }
            expandSecondaryList();
        }
    }

    private void collapseSecondaryList() {
        // Widths derive from this container's current width, and the secondary list's open width
        // is maxWidth / 2.
        final int maxWidth = getWidth();
        if (instantLayout) {
            ViewGroup.LayoutParams param = primaryList.getLayoutParams();
            param.width = maxWidth;
            primaryList.setLayoutParams(param);
            param = secondaryList.getLayoutParams();
            param.width = 0;
            secondaryList.setLayoutParams(param);
        } else {
            // An animated collapse runs only when no animation is active and the secondary list is
            // open; a collapse requested mid-animation is dropped.
            if (!animating && secondaryList.getWidth() != 0) {
                // Moves the split line from the middle to the right edge. For a 1080 px container
                // it goes from 540 to 1080 over 500 ms, while the secondary list keeps 540 px and
                // slides off to the right.
                ValueAnimator animator = ValueAnimator.ofInt(maxWidth / 2, maxWidth);
                secondaryAnimator = animator;
                animator.setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer left = (Integer) animation.getAnimatedValue();
                        // Each frame lays the children out directly. Layout params are written
                        // only in onAnimationEnd, so the next layout pass keeps the final widths.
                        primaryList.layout(primaryList.getLeft(), primaryList.getTop(), left, primaryList.getBottom());
                        secondaryList.layout(left, secondaryList.getTop(), left + (maxWidth / 2), secondaryList.getBottom());
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Commits the end state as layout params, so later layout passes keep the
                        // primary list at full width and the secondary list at 0.
                        ViewGroup.LayoutParams param = primaryList.getLayoutParams();
                        param.width = maxWidth;
                        primaryList.setLayoutParams(param);
                        param = secondaryList.getLayoutParams();
                        param.width = 0;
                        secondaryList.setLayoutParams(param);
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                animator.start();
            }
        }
    }

    private void expandSecondaryList() {
        final int maxWidth = getWidth();
        // A running animation is ended first so its end widths cannot hide the new children.
        boolean interrupted = animating && secondaryAnimator != null;
        if (interrupted) {
            // cancel() also runs the old animator's onAnimationEnd, which writes its end widths
            // and clears animating. The half-and-half widths below are set afterwards, so they
            // take effect.
            secondaryAnimator.cancel();
        }
        // Direct path: both lists get half the width, for example 540 px each in a 1080 px
        // container.
        if (instantLayout || interrupted) {
            ViewGroup.LayoutParams param = primaryList.getLayoutParams();
            param.width = maxWidth / 2;
            primaryList.setLayoutParams(param);
            param = secondaryList.getLayoutParams();
            param.width = maxWidth / 2;
            secondaryList.setLayoutParams(param);
        } else {
            // An animated expand starts only when idle and when the secondary list is fully
            // closed. It moves the split line from the right edge to the middle, so the secondary
            // list slides in from the right.
            if (!animating && secondaryList.getWidth() == 0) {
                ValueAnimator animator = ValueAnimator.ofInt(maxWidth, maxWidth / 2);
                secondaryAnimator = animator;
                animator.setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer left = (Integer) animation.getAnimatedValue();
                        primaryList.layout(primaryList.getLeft(), primaryList.getTop(), left, primaryList.getBottom());
                        secondaryList.layout(left, secondaryList.getTop(), left + (maxWidth / 2), secondaryList.getBottom());
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        ViewGroup.LayoutParams param = primaryList.getLayoutParams();
                        param.width = maxWidth / 2;
                        primaryList.setLayoutParams(param);
                        param = secondaryList.getLayoutParams();
                        param.width = maxWidth / 2;
                        secondaryList.setLayoutParams(param);
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                animator.start();
            }
        }
    }

    private void scrollTo(RecyclerView view, int position) {
        view.scrollToPosition(position);
    }

    /**
     * Only the blank area registered in initViews is handled; a tap on it is reported to the
     * controller.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, CountryContainer.class);
        if (v.getId() == R.id.blank_condition) {
            controller.onBlankClick(this);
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
     * Draws the given drawable as a line under every visible row, spanning the list's width inside
     * its padding.
     */
    private static class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private static final int[] ATTRS = new int[]{
                android.R.attr.listDivider
        };
        private Drawable drawable;

        public DividerItemDecoration(Context context, int drawableRes) {
            drawable = ContextCompat.getDrawable(context, drawableRes);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts just below the row's bottom margin and is as tall as the
                // drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + drawable.getIntrinsicHeight();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }
    }

    /**
     * Binds ConditionItems to CompoundButton rows of one layout. setItems keeps the passed list
     * itself, here a node's children, so callers call notifyDataSetChanged after setItems or after
     * model changes.
     */
    private static class ConditionItemAdapter extends RecyclerView.Adapter<CountryContainer.VH> {
        /**
         * Shared empty list used before any items are set and for null input, so getItemCount and
         * bindHolder always have a list.
         */
        static final List<ConditionItem> EMPTY_ITEMS = new ArrayList<>();

        private View.OnClickListener clickListener;

        private List<ConditionItem> items = EMPTY_ITEMS;
        private int layoutRes;

        @Override
        public void onBindViewHolder(CountryContainer.VH holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public CountryContainer.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onViewRecycled(CountryContainer.VH holder) {
            recycleHolder(holder);
        }

        public ConditionItemAdapter(int itemRes, OnClickListener listener) {
            this.layoutRes = itemRes;
            this.clickListener = listener;
        }

        public void setItems(List<ConditionItem> items) {
            this.items = items == null ? EMPTY_ITEMS : items;
        }

        public CountryContainer.VH createHolder(ViewGroup parent, int viewType) {
            return new CountryContainer.VH(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        }

        public void bindHolder(CountryContainer.VH holder, int position) {
            ConditionItem item = items.get(position);
            CompoundButton b = (CompoundButton) holder.itemView;
            b.setText(item.label);
            b.setChecked(item.selected);
            // The tag carries the node to the click listeners, which cast it back.
            b.setTag(item);
            b.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void recycleHolder(CountryContainer.VH holder) {
            super.onViewRecycled(holder);
            CompoundButton b = (CompoundButton) holder.itemView;
        }
    }

    private static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }
}
