/*
 * Shows a titled grid of toggle buttons, one per child of the bound item, each sized to a quarter
 * of the grid's width. Toggling a button hands the change to the parent item's processor and then
 * shows the selection the item ends up with. When the processor reports a change, the whole grid
 * is rebuilt.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

public class GridContainer extends ConditionContainer
        implements View.OnLayoutChangeListener, CompoundButton.OnCheckedChangeListener {
    private ConditionItem conditionItem;

    private TextView titleView;
    private GridLayout gridLayout;

    public GridContainer(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_grid, this);
        titleView = (TextView) findViewById(R.id.tv_title_condition_grid);
        gridLayout = (GridLayout) findViewById(R.id.grid_condition_grid);
        gridLayout.addOnLayoutChangeListener(this);
    }

    @Override
    public ConditionItem getConditionItem() {
        return this.conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem conditionItem) {
        // Each call drops all buttons and inflates new ones, so the checked states always come
        // from the item tree. It expects a non-null item, because the label is read right away.
        this.conditionItem = conditionItem;

        titleView.setText(conditionItem.label);
        gridLayout.removeAllViews();

        for (ConditionItem item : this.conditionItem.children) {
            CompoundButton buttonItemView = (CompoundButton) LayoutInflater.from(getContext()).inflate(R.layout.item_condition_grid, gridLayout, false);
            buttonItemView.setTag(item);
            buttonItemView.setText(item.label);
            buttonItemView.setChecked(item.selected);
            buttonItemView.setOnCheckedChangeListener(this);
            addItemView(buttonItemView);
        }
    }



    /**
     * Before the grid's first layout its width is 0, so the item keeps its inflated width and
     * onLayoutChange resizes it later. For example, a 1080px grid gives each item 270px.
     */
    private void addItemView(View itemView) {
        // 需要监听Parent大小? 然后再控制item
        if (gridLayout.getWidth() > 0)  {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = gridLayout.getWidth() / 4;
            itemView.setLayoutParams(layoutParams);
        }
        gridLayout.addView(itemView);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ConditionItem item = (ConditionItem)compoundButton.getTag();
        // The button is set back from item.selected, so it shows the item's state after the
        // processor ran rather than the raw toggle.
        boolean processed = item.parent.applyProcessor(item, compoundButton.isChecked());
        compoundButton.setChecked(item.selected);
        // When processed, the grid is rebuilt from the parent so every button reflects the tree,
        // not only the one clicked.
        if (processed) {
            setConditionItem(item.parent);
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a width change matters; a layout pass that changes height alone keeps the current
        // item widths.
        if (right - left == oldRight - oldLeft) {
            // width不变
            return;
        }
        int width = gridLayout.getWidth() / 4;
        for (int j = 0; j < gridLayout.getChildCount(); ++ j) {
            View itemView = gridLayout.getChildAt(j);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams)itemView.getLayoutParams();
            params.width = width;
            itemView.setLayoutParams(params);
        }
    }
}
