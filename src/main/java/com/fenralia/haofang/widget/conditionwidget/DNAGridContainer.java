/*
 * Shows one filter group as a titled four-column grid of toggles, one per child item, each tagged
 * with its child. A tap asks the parent item's applyProcessor to apply the new state. The toggle
 * is then set from the model, and when applyProcessor returns true the whole grid is rebuilt, so
 * changes the processor made to sibling items become visible. Toggle widths are a quarter of the
 * grid width, set on add when the width is known and again whenever it changes.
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

/**
 * description: 网格checkbox类,网格布局
 */
@Instrumented
public class DNAGridContainer extends ConditionContainer implements View.OnClickListener, View.OnLayoutChangeListener {
    private TextView                                    titleView;
    private GridLayout                                  gridLayout;
    private ConditionItem                               conditionItem;

    public DNAGridContainer(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_dna_grid, this);
        titleView = (TextView) findViewById(R.id.tv_title_condition_dna_grid);
        gridLayout = (GridLayout) findViewById(R.id.grid_condition_dna_grid);

        gridLayout.addOnLayoutChangeListener(this);
    }
    @Override
    public ConditionItem getConditionItem() {
        return conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem item) {
        // Each call discards and reinflates every toggle, so the same method serves as the refresh
        // after an accepted click.
        conditionItem = item;

        // reset the view
        titleView.setText(item.label);
        gridLayout.removeAllViews();
        for (ConditionItem child : conditionItem.children) {
            CompoundButton button = (CompoundButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_condition_grid, gridLayout, false);
            button.setTag(child);
            button.setText(child.label);
            button.setChecked(child.selected);
            button.setOnClickListener(this);

            addGridItem(button);
        }
    }

    private void addGridItem(View child) {

        // Width 0 means the grid has not been laid out yet; onLayoutChange sizes the toggles
        // later. E.g. a 1000px grid gives 250px each.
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

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, DNAGridContainer.class);
        CompoundButton button = (CompoundButton) v;
        ConditionItem child = (ConditionItem) button.getTag();
        // The model, not the tap, decides what is shown: the toggle is reset from child.selected
        // right after the processor runs, whatever it returned.
        boolean valid = child.parent.applyProcessor(child, button.isChecked());
        button.setChecked(child.selected);
        if (valid) {
            // 重新加载view
            setConditionItem(conditionItem);
        }
    }
}
