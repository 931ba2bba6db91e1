/*
 * Shows a drop-down panel that stacks one sub-panel per child condition in a vertical list:
 * children at level 1 get a grid of toggle buttons, and children at level 2 get a range panel. The
 * constructor picks a scrolling or non-scrolling layout by mode and wires the reset, confirm and
 * blank-area clicks to the shared controller. Passing the same root item again re-binds the
 * existing sub-panels in place instead of rebuilding them. Reset relies on this to redraw
 * selections after clearing them.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

/**
 * 带过滤条件的ConditionWidget
 */
@Instrumented
public class FilterContainer extends ConditionContainer implements View.OnClickListener {

    private TextView resetView;
    private TextView confirmView;
    private View backgroundView;
    private View foregroundView;
    private LinearLayout conditionList;

    /**
     * These are optional button captions; null or empty keeps the text from the layout.
     */
    private String confirmText;
    private String resetText;

    private ConditionItem conditionItem;

    /**
     * 0 picks the scrolling layout and 1 picks the layout that shows every item without scrolling;
     * init throws for any other value.
     */
    private int mode;


    public FilterContainer(Context context) {
        this(context, 0);
    }


    public FilterContainer(Context context, int mode) {
        this(context, mode, null, null);
    }


    public FilterContainer(Context context, int mode, String confirmText, String resetText) {
        super(context);
        this.confirmText = confirmText;
        this.resetText = resetText;
        this.mode = mode;
        init();
    }


    private void init() {
        if (mode == 0) {
            // 带滚动条
            LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_filter, this);
        } else if (mode == 1) {
            // 不带滚动条，包含所有条件项全部显示
            LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_filter_noscroll, this);
        } else {
            throw new RuntimeException(String.format("Invalid Mode %d", mode));
        }

        backgroundView = findViewById(R.id.background_condition);
        foregroundView = findViewById(R.id.foreground_condition);

        conditionList = (LinearLayout) findViewById(R.id.list_condition_filter);

        resetView = (TextView) findViewById(R.id.tv_reset_condition);
        confirmView = (TextView) findViewById(R.id.tv_confirm_condition);
        resetView.setOnClickListener(this);

        confirmView.setOnClickListener(this);
        findViewById(R.id.blank_condition).setOnClickListener(this);

        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        if (!TextUtils.isEmpty(resetText)) {
            resetView.setText(resetText);
        }
    }

    @Override
    public ConditionItem getConditionItem() {
        return this.conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem conditionItem) {
        // A different root clears the list and builds it from scratch, while the same root only
        // re-binds the panels already shown, so their views are kept.
        if (this.conditionItem != conditionItem) {
            this.conditionItem = conditionItem;
            conditionList.removeAllViews();

            if (conditionItem == null) {
                return;
            }

            // Children at any level other than 1 or 2 get no view at all.
            for (ConditionItem item : conditionItem.children) {
                if (item.level == 1) {
                    ConditionContainer gridContainer = new GridContainer(getContext());
                    gridContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // The child item is the tag, so the same-root branch can find this panel again
                    // with findViewWithTag.
                    gridContainer.setTag(item);
                    conditionList.addView(gridContainer);

                    gridContainer.setConditionItem(item);
                } else if (item.level == 2) {
                    ConditionContainer rangeContainer = new RangeContainer(getContext());
                    rangeContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    rangeContainer.setTag(item);
                    conditionList.addView(rangeContainer);

                    rangeContainer.setConditionItem(item);
                }
            }

            // 添加间隔
            View space = new View(getContext());
            // A 30dp spacer ends the list; dip2px turns it into pixels for the current screen.
            space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 30)));
            conditionList.addView(space);

        } else {
            if (this.conditionItem != null) {
                // Children that got no tagged container when the list was built are skipped.
                for (int i = 0; i < this.conditionItem.children.size(); ++ i) {
                    ConditionItem item = this.conditionItem.children.get(i);
                    ConditionContainer container = (ConditionContainer)conditionList.findViewWithTag(item);
                    if (container != null) {
                        container.setConditionItem(item);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, FilterContainer.class);
        switch (v.getId()) {
            // Reset clears the tree's selection, calls ensureSelection, and passes the same root
            // back so the existing panels redraw. The controller is told even when no item is
            // bound.
            case R.id.tv_reset_condition:
                if (conditionItem != null) {
                    conditionItem.clearSelection();
                    conditionItem.ensureSelection();
                    setConditionItem(conditionItem);
                }

                this.controller.onReset(this);
                break;
            // Confirm and blank-area clicks only forward to the controller and leave the item tree
            // as it is.
            case R.id.tv_confirm_condition:
                this.controller.onConfirm(this);
                break;
            case R.id.blank_condition:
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
}
