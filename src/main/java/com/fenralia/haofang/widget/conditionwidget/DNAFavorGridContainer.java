/*
 * Shows one filter group as a titled four-column grid of at most eight toggles in the usual case:
 * all already-selected children come first, topped up with randomly drawn unselected ones. An
 * exchange button replaces the items on the unchecked toggles with a fresh random draw of
 * unselected children. Taps write the checked state straight into child.selected and keep a
 * running selectedCount, so a new check is refused once six are selected. Each toggle carries its
 * child item as its tag. Toggle widths are a quarter of the grid width, set when that width is
 * known and redone whenever it changes.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Random;

/**
 * description: 限制一定类型内个数的grid模式
 */
@Instrumented
public class DNAFavorGridContainer extends ConditionContainer implements View.OnClickListener, View.OnLayoutChangeListener {
    private TextView titleView;
    private TextView exchangeButton;
    private GridLayout gridLayout;
    private ConditionItem conditionItem;
    /**
     * Count of selected toggles; seeded from extractChecked in setConditionItem and moved by one
     * for each accepted tap in onClick.
     */
    private int selectedCount;

    public DNAFavorGridContainer(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_dna_favor_grid, this);

        titleView = (TextView) findViewById(R.id.tv_title_condition_dna_favor_grid);
        exchangeButton = (TextView) findViewById(R.id.tv_exchange_condition_dna_favor_grid);
        gridLayout = (GridLayout) findViewById(R.id.grid_condition_dna_favor_grid);

        exchangeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DNAFavorGridContainer.class);
                exchangeItems();
            }
        });
        gridLayout.addOnLayoutChangeListener(this);
    }

    @Override
    public ConditionItem getConditionItem() {
        return conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem item) {
        conditionItem = item;

        // reset view
        titleView.setText(item.label);
        gridLayout.removeAllViews();
        selectedCount = 0;
        // Working copy of the children, because extractChecked strips the selected items out of it
        // and leaves only the unselected ones.
        List<ConditionItem> items = new ArrayList<>(item.children);

        // select the items
        List<ConditionItem> selectedItems = extractChecked(items);
        selectedCount = selectedItems.size();
        // E.g. 3 selected among 20 children gives 5 random picks, for 8 toggles in all. With 8 or
        // more selected, nothing is added and every selected child is shown.
        if (selectedItems.size() < 8) {
            // fill them with random items
            List<ConditionItem> random = pickRandom(items, 8 - selectedItems.size());
            selectedItems.addAll(random);
        }

        for (ConditionItem child : selectedItems) {
            CompoundButton button = (CompoundButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_condition_grid, gridLayout, false);
            button.setTag(child);
            button.setText(child.label);
            button.setChecked(child.selected);
            button.setOnClickListener(this);

            addGridItem(button);
        }
    }

    private void exchangeItems() {
        // 交换未选择的
        List<ConditionItem> items = pickRandom(conditionItem.getUnselectedChildren(), Math.max(0, 8 - conditionItem.getSelectedChildren().size()));
        int index = 0;
        for (int i = 0, n = gridLayout.getChildCount(); i < n; i++) {
            CompoundButton button = (CompoundButton) gridLayout.getChildAt(i);
            if (!button.isChecked()) {
                ConditionItem item = items.get(index++);
                button.setTag(item);
                button.setText(item.label);
            }
        }
    }

    /**
     * A grid that has not been laid out reports width 0, so the toggle keeps its inflated width
     * here and onLayoutChange sets it once a width exists. E.g. a 1080px grid gives 270px per
     * toggle.
     */
    private void addGridItem(View child) {
        if (gridLayout.getWidth() > 0) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = gridLayout.getWidth() / 4;
            child.setLayoutParams(params);
        }

        //noinspection ConstantConditions
        gridLayout.addView(child);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 宽度没有改变
        if (right - left == oldRight - oldLeft) {
            return;
        }

        // 更改view的宽度
        int perWidth = gridLayout.getWidth() / 4;
        for (int index = 0, n = gridLayout.getChildCount(); index < n; index++) {
            View child = gridLayout.getChildAt(index);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) child.getLayoutParams();
            params.width = perWidth;
            child.setLayoutParams(params);
        }
    }

    /**
     * Cycles the deque once through its original size: each selected item is taken out, each
     * unselected one goes back on the tail. After n steps the deque holds the unselected items in
     * their original order, and the list is refilled from it. The caller's list ends up holding
     * only unselected items, while the return value holds the selected ones in order.
     */
    private static List<ConditionItem> extractChecked(List<ConditionItem> list) {
        List<ConditionItem> checkedItems = new ArrayList<>();

        Deque<ConditionItem> deque = new ArrayDeque<>(list);

        for (int i = 0, n = deque.size(); i < n; i++) {
            ConditionItem item = deque.removeFirst();
            if (item.selected) {
                checkedItems.add(item);
            } else {
                deque.addLast(item);
            }
        }

        list.clear();
        list.addAll(deque);

        return checkedItems;
    }

    /**
     * Partial Fisher-Yates shuffle on a copy: step i swaps a random element from positions i to
     * size-1 into position i, so the first count slots form a draw without repeats. E.g. 10 items
     * and count 3 draw indices from 0..9, then 1..9, then 2..9. When count is not below the list
     * size, the whole copy comes back unshuffled. The result is a subList view of the copy.
     */
    private static List<ConditionItem> pickRandom(List<ConditionItem> list, int count) {
        Random random = new Random();
        List<ConditionItem> items = new ArrayList<>(list);
        if (list.size() <= count) {
            return items;
        }

        for (int i = 0; i < count; i++) {
            int index = random.nextInt(items.size() - i) + i;
            ConditionItem temp = items.get(index);

            items.set(index, items.get(i));
            items.set(i, temp);
        }

        return items.subList(0, count);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, DNAFavorGridContainer.class);
        CompoundButton button = (CompoundButton) v;
        ConditionItem child = (ConditionItem) button.getTag();
        // At six selected, a new check is undone on the toggle and the model is left alone.
        // Unchecks always pass, so the cap only blocks growth.
        if (selectedCount >= 6 && button.isChecked()) {
            button.setChecked(false);
            return;
        }
        // No processor is consulted here, unlike the other grid containers; the model follows the
        // toggle directly.
        child.selected = button.isChecked();
        selectedCount += button.isChecked() ? 1 : -1;
    }
}
