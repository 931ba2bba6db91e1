/*
 * Hosts the whole set of filter groups for one top-level ConditionItem. It inflates a panel with
 * reset and confirm buttons, then turns each child of the item into a sub-container picked by the
 * child's level, stacked in a vertical list with dividers between them. Each sub-container is
 * tagged with its own child item, so a later call with the same item can find and refresh those
 * views instead of rebuilding them. Reset clears and re-seeds the selection on the shared item
 * tree and then takes that refresh path. Confirm and taps on the blank area are passed to the
 * inherited controller.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

/**
 * description: DNA筛选条件控件,包括一个标签系统
 *
 */
@Instrumented
public class DNAContainer extends ConditionContainer implements View.OnClickListener {
    private TextView resetButton;
    private TextView confirmButton;
    private View backgroundView;
    private View foregroundView;
    private LinearLayout listLayout;

    /**
     * Root item whose children become the sub-containers; setConditionItem compares against it by
     * identity to choose between rebuilding the list and refreshing it in place.
     */
    private ConditionItem conditionItem;

    public DNAContainer(Context context) {
        super(context);
        initView();
    }

    public DNAContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Shared by both constructors. The blank area is wired to the same click handler as the two
     * buttons, and onClick tells the three apart by view id.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_dna, this);
        backgroundView = findViewById(R.id.background_condition);
        foregroundView = findViewById(R.id.foreground_condition);
        listLayout = (LinearLayout) findViewById(R.id.list_condition_dna);
        resetButton = (TextView) findViewById(R.id.tv_reset_condition);
        confirmButton = (TextView) findViewById(R.id.tv_confirm_condition);

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.blank_condition).setOnClickListener(this);
    }

    @Override
    public ConditionItem getConditionItem() {
        return conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem item) {
        // A different object, including a switch to or from null, rebuilds the whole list. The
        // same object only pushes the item back into the existing sub-containers, which is how
        // reset redraws without reinflating anything.
        if (conditionItem != item) {
            conditionItem = item;

            //这里需要重新加载布局
            listLayout.removeAllViews();

            // With null the list is left empty, without even the trailing blank view.
            if (conditionItem == null) {
                return;
            }

            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (ConditionItem child : conditionItem.children) {
                // Children flagged selectable get no sub-container in this list.
                if (child.selectable) {
                    continue;
                }

                // Levels 10 to 13 all use the plain grid. Any other level falls to default, whose
                // continue skips the divider as well as the container.
                switch (child.level) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        addContainer(new DNAGridContainer(getContext()), child);
                        break;
                    case 20:
                        addContainer(new DNATabGridContainer(getContext()), child);
                        break;
                    case 21:
                        addContainer(new DNAMutualTabGridContainer(getContext()), child);
                        break;
                    case 22:
                        addContainer(new DNAOneRowContainer(getContext()), child);
                        break;
                    case 23:
                        addContainer(new DNAFavorGridContainer(getContext()), child);
                        break;
                    default:
                        continue;
                }

                // 加入分割线
                if (child != conditionItem.children.get(conditionItem.children.size() - 1)) {
                    inflater.inflate(R.layout.layout_condition_divider, listLayout);
                }
            }

            // 加入空白view用于填满
            View view = new View(getContext());
            // A blank view, 30 passed through DensityUtil.dip2px high and full width, ends the
            // list after the last container.
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(getContext(), 30.0F)));
            listLayout.addView(view);

        } else if (conditionItem != null) {
            for (int index = 0; index < conditionItem.children.size(); index++) {
                ConditionItem child = conditionItem.children.get(index);
                // findViewWithTag matches the tag set in addContainer, so each child maps back to
                // its own sub-container; children that never got one return null and are skipped.
                ConditionContainer container = (ConditionContainer) listLayout.findViewWithTag(child);
                if (container != null) {
                    container.setConditionItem(child);
                }
            }
        }
    }

    /**
     * The tag is set before binding so the refresh branch of setConditionItem can find this view
     * later. The container is attached to the list before setConditionItem fills it.
     */
    private void addContainer(ConditionContainer container, ConditionItem item) {
        // init layout params
        //noinspection ConstantConditions
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setTag(item);

        listLayout.addView(container);

        // 设置条件数据
        container.setConditionItem(item);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, DNAContainer.class);
        int viewId = v.getId();
        if (viewId == R.id.tv_reset_condition) {
            if (conditionItem != null) {
                // clearSelection then ensureSelection re-seed the selection on the shared tree.
                // Passing the same object back to setConditionItem then takes its refresh branch,
                // so every sub-container redraws from the reset model.
                conditionItem.clearSelection();
                conditionItem.ensureSelection();
                setConditionItem(conditionItem);
            }
        } else if (viewId == R.id.tv_confirm_condition) {
            controller.onConfirm(this);
        } else if (viewId == R.id.blank_condition) {
            controller.onDismiss(this);
        }
    }

    @Override
    public View getForegroundView() {
        return foregroundView;
    }

    @Override
    public View getBackgroundView() {
        return backgroundView;
    }
}
