/*
 * Shows one filter group as a title over a single row of toggles, one per child item, each tagged
 * with its child. A tap passes the new checked state to the parent item's applyProcessor and then
 * sets the toggle from child.selected. When applyProcessor returns true, the row is rebuilt from
 * the parent, so siblings changed by the processor are redrawn too.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

/**
 * description: 只显示1级选项
 *
 */
@Instrumented
public class DNAOneRowContainer extends ConditionContainer implements View.OnClickListener {
    private TextView                                    titleView;
    private LinearLayout                                rowLayout;
    private ConditionItem                               conditionItem;

    public DNAOneRowContainer(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_dna_one_row, this);

        titleView = (TextView) findViewById(R.id.tv_title_condition_dna_one_row);
        rowLayout = (LinearLayout) findViewById(R.id.row_condition_dna_one_row);
    }
    @Override
    public ConditionItem getConditionItem() {
        return conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem item) {
        conditionItem = item;

        setLv0Item(conditionItem);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, DNAOneRowContainer.class);
        CompoundButton button = (CompoundButton) v;
        ConditionItem child = (ConditionItem) button.getTag();
        // The model decides what is shown: the toggle is reset from child.selected whatever the
        // processor returns.
        boolean isValid = child.parent.applyProcessor(child, button.isChecked());

        button.setChecked(child.selected);

        if (isValid) {
            setLv0Item(child.parent);
        }
    }

    /**
     * Used both for the first binding and for the refresh after a click. Every toggle is
     * reinflated each time, so toggle views never carry state across a rebuild.
     */
    private void setLv0Item(ConditionItem item) {
        titleView.setText(item.label);
        rowLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (ConditionItem child : item.children) {
            CompoundButton button = (CompoundButton) inflater.inflate(R.layout.item_condition_one_row, rowLayout, false);
            button.setTag(child);
            button.setText(child.label);
            button.setChecked(child.selected);
            button.setOnClickListener(this);

            rowLayout.addView(button);
        }
    }
}
