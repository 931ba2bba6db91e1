/*
 * Shows a list of sort options inside a condition panel. setConditionItem inflates one checkable
 * row for each child of the given item, puts dividers between the rows, and tags each row with its
 * child. A click on a row asks the child's parent, through applyProcessor, to apply the new
 * checked state. The button is then set back to the model's state, and if anything changed the
 * rows are rebuilt and the inherited controller is asked to confirm. A click on the blank area
 * hands this container to controller.onBlankClick.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

@Instrumented
public class SorterContainer extends ConditionContainer implements View.OnClickListener {
    private View backgroundView;
    private View foregroundView;
    private LinearLayout listView;
    private ConditionItem conditionItem;

    public SorterContainer(Context context) {
        super(context);
        initViews();
    }

    public SorterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_sorter, this);

        backgroundView = findViewById(R.id.background_condition);
        foregroundView = findViewById(R.id.foreground_condition);
        listView = (LinearLayout) findViewById(R.id.list_condition_sorter);

        // The blank area reports through its own listener, while the option rows use this class's
        // onClick, so the two kinds of click stay apart.
        findViewById(R.id.blank_condition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SorterContainer.class);
                controller.onBlankClick(SorterContainer.this);
            }
        });
    }

    @Override
    public ConditionItem getConditionItem() {
        return conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem conditionItem) {
        this.conditionItem = conditionItem;
        // Clearing first makes repeated calls replace the rows instead of adding to them; onClick
        // depends on this when it rebuilds.
        listView.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // A null item or a null children list throws NullPointerException here.
        for (ConditionItem child : this.conditionItem.children) {
            CompoundButton view = (CompoundButton) inflater.inflate(R.layout.item_condition_1, listView, false);
            view.setTag(child);
            view.setText(child.label);
            view.setChecked(child.selected);
            view.setOnClickListener(this);
            listView.addView(view);

            // The child is compared by reference with the last child, so a divider follows every
            // row except the final one; three children give row, divider, row, divider, row.
            if (child != this.conditionItem.children.get(this.conditionItem.children.size() - 1)) {
                inflater.inflate(R.layout.layout_condition_divider, listView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, SorterContainer.class);
        final CompoundButton button = (CompoundButton) v;
        ConditionItem item = (ConditionItem) button.getTag();

        // The parent decides what the click means and reports whether any selection changed.
        boolean change = item.parent.applyProcessor(item, button.isChecked());
        // CompoundButton toggles itself before onClick runs, so this sets the row back to whatever
        // the model now holds and undoes a toggle the processor refused.
        button.setChecked(item.selected);

        if (change) {
            // The whole list is rebuilt because the parent may have changed the selected flags of
            // sibling rows too.
            setConditionItem(conditionItem);

            // The confirm is posted to run 20 ms later on the view's message queue, not inside
            // this click handler.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    controller.onConfirm(SorterContainer.this);
                }
            }, 20);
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
}
