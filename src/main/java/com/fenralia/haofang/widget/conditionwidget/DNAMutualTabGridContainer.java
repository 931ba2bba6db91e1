/*
 * Shows one filter group on two levels: a row of underlined tabs for the item's children, and a
 * grid holding the children of the selected tab. A grid entry whose code is already selected under
 * another tab is shown disabled with no click listener, so this view offers each selected code in
 * one tab only. Taps on both levels go through the parent item's applyProcessor, and the toggle is
 * then set from the model. On acceptance, a tab tap rebuilds the tab row and grid, while a grid
 * tap rebuilds only the grid. Grid toggle widths follow the same quarter-width rule as the other
 * grid containers.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;

import java.util.HashSet;

/**
 * description: 具有"互相排斥的"特种的一级 tab 类型
 */
public class DNAMutualTabGridContainer extends ConditionContainer implements View.OnLayoutChangeListener {
    private LinearLayout                                tabLayout;
    private GridLayout                                  gridLayout;
    private ConditionItem                               conditionItem;

    public DNAMutualTabGridContainer(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_dna_tab_grid, this);

        tabLayout = (LinearLayout) findViewById(R.id.tab_group_condition_dna_tab_grid);
        gridLayout = (GridLayout) findViewById(R.id.grid_condition_dna_tab_grid);

        gridLayout.addOnLayoutChangeListener(this);
    }

    @Override
    public ConditionItem getConditionItem() {
        return conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem item) {
        conditionItem = item;

        setLv0(conditionItem);
    }

    /**
     * Rebuilds the tab row, then fills the grid for the selected tab. If several tabs are
     * selected, the last one in child order wins.
     */
    private void setLv0(ConditionItem item) {
        tabLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        ConditionItem selected = null;
        for (ConditionItem child : item.children) {
            CompoundButton button = (CompoundButton) inflater.inflate(R.layout.item_condition_underlined_tab, tabLayout, false);
            // With a single tab, the background of the cb_dna_underline view inside the tab is
            // removed.
            if(item.children.size() <= 1) {
                CheckBox cb = (CheckBox)button.findViewById(R.id.cb_dna_underline);
                cb.setBackgroundResource(0);
            }
            button.setTag(child);
            button.setText(child.label);
            button.setChecked(child.selected);
            button.setOnClickListener(lv0ClickListener);
            tabLayout.addView(button);

            if (child.selected) {
                selected = child;
            }
        }

        // When no tab is selected, the grid is cleared.
        if (selected != null) {
            setLv1(selected);
        } else {
            gridLayout.removeAllViews();
        }
    }

    private void setLv1(ConditionItem item) {
        // 其他tab下已选中的code,在当前tab中不可选
        HashSet<Object> set = new HashSet<>();
        for (ConditionItem child : item.parent.children) {
            if (child == item) {
                continue;
            }

            for (ConditionItem grandChild : child.children) {
                if (grandChild.selected) {
                    set.add(grandChild.code);
                }
            }
        }

        gridLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (ConditionItem child : item.children) {
            // The child's own level picks one of four toggle styles through getItemLayoutRes.
            CompoundButton button = (CompoundButton) inflater.inflate(getItemLayoutRes(child.level), gridLayout, false);
            button.setTag(child);
            button.setText(child.label);

            // Disabled entries are never set checked and get no listener, even when the child
            // itself is marked selected.
            if (set.contains(child.code)) {
                button.setEnabled(false);
            } else {
                button.setChecked(child.selected);
                button.setOnClickListener(lv1ClickListener);
            }

            addGridItem(button);
        }
    }

    private void addGridItem(View child) {

        // Width 0 means not yet laid out; onLayoutChange sets the widths later. E.g. an 800px grid
        // gives 200px per toggle.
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
     * Levels 10 to 13 map to four toggle styles; any other level uses the first style.
     */
    private static int getItemLayoutRes(int level) {
        switch (level) {
            case 10:
                return R.layout.item_condition_grid;
            case 11:
                return R.layout.item_condition_grid_style_2;
            case 12:
                return R.layout.item_condition_grid_style_3;
            case 13:
                return R.layout.item_condition_grid_style_4;
            default:
                return R.layout.item_condition_grid;
        }
    }

    private final OnClickListener lv0ClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, DNAMutualTabGridContainer.class);
            CompoundButton button = (CompoundButton) v;
            ConditionItem child = (ConditionItem) button.getTag();
            // A tab tap can change which tab is selected, so on acceptance both the tab row and
            // the grid are rebuilt from the group.
            boolean isValid = child.parent.applyProcessor(child, button.isChecked());

            button.setChecked(child.selected);

            if (isValid) {
                setLv0(child.parent);
            }
        }
    };

    private final OnClickListener lv1ClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, DNAMutualTabGridContainer.class);
            CompoundButton button = (CompoundButton) v;
            ConditionItem child = (ConditionItem) button.getTag();
            // child.parent is the tab, so only its grid is rebuilt, and the set of codes taken by
            // other tabs is recomputed along the way.
            boolean isValid = child.parent.applyProcessor(child, button.isChecked());

            button.setChecked(child.selected);

            if (isValid) {
                setLv1(child.parent);
            }
        }
    };
}
