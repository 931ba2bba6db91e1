/*
 * Shows a two-column picker. The left list holds the children of the bound root, and the right
 * list holds the children of the first selected one of those. setLv1Item finds that selected
 * child, fills the right column through setLv2Item, then fills the left column. setLv2Item splits
 * the width in half when the child has children of its own, or gives the left column the full
 * width when it has none. A processed click in the right column also reports both labels and codes
 * to the listener and confirms through the controller at once. Binding waits for any pending
 * layout so widths use real sizes.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class MapSubwayContainer extends ConditionContainer implements View.OnClickListener {
    private RecyclerView primaryList;
    private RecyclerView secondaryList;
    private ConditionItem conditionItem;
    private View backgroundView;
    private View foregroundView;
    private ConditionItemAdapter primaryAdapter;
    private ConditionItemAdapter secondaryAdapter;
    /**
     * This flag is true only while setConditionItem is binding, so the selected rows are scrolled
     * into view then but not after later clicks.
     */
    private boolean scrollOnLayout = false;

    private MapSubwayListener listener;

    private View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, MapSubwayContainer.class);
            CompoundButton compoundButton = (CompoundButton) v;
            ConditionItem item = (ConditionItem) compoundButton.getTag();
            boolean processed = item.parent.applyProcessor(item, compoundButton.isChecked());
            compoundButton.setChecked(item.selected);
            // After a processed change the left column is rebound from the parent, which also
            // refreshes the right column for the newly selected item.
            if (processed) {
                item.clearUnselectedRoots();
                setLv1Item(item.parent);
            }
        }
    };

    private View.OnClickListener secondaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, MapSubwayContainer.class);
            CompoundButton compoundButton = (CompoundButton) v;
            ConditionItem item = (ConditionItem) compoundButton.getTag();
            boolean processed = item.parent.applyProcessor(item, compoundButton.isChecked());
            compoundButton.setChecked(item.selected);
            // A processed pick both rebinds the right column and confirms through the controller,
            // so there is no separate confirm step in this panel.
            if (processed) {
                item.clearUnselectedRoots();
                setLv2Item(item.parent);
                if (listener != null) {
                    if (item.parent != null) {
                        listener.onSelected(item.parent.label, item.parent.code, item.label, item.code);
                    }
                }
                // 直接确认
                MapSubwayContainer.this.controller.onConfirm(MapSubwayContainer.this);
            }
        }
    };

    public MapSubwayContainer(Context context) {
        super(context);
        init();
    }

    public MapSubwayContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The listener is optional; when it is null, second-level picks still confirm but report
     * nothing.
     */
    public void setMapSubwayListener(MapSubwayListener listener) {
        this.listener = listener;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_map_subway, this);

        backgroundView = findViewById(R.id.ext_background_condition);
        foregroundView = findViewById(R.id.ext_foreground_condition);

        // 填充list
        primaryList = (RecyclerView) findViewById(R.id.ext_list_primary_layout_condition_region);
        secondaryList = (RecyclerView) findViewById(R.id.ext_list_secondary_layout_condition_region);

        primaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        secondaryList.setLayoutManager(new LinearLayoutManager(getContext()));

        primaryAdapter = new ConditionItemAdapter(R.layout.ext_item_condition_2, primaryClickListener);
        secondaryAdapter = new ConditionItemAdapter(R.layout.ext_item_condition_3, secondaryClickListener);

        primaryList.setAdapter(primaryAdapter);
        secondaryList.setAdapter(secondaryAdapter);

        findViewById(R.id.ext_blank_condition).setOnClickListener(this);
    }

    private void setLv1Item(ConditionItem conditionItem) {
        // A null root hides the left column and leaves the right column as it is, since setLv2Item
        // ignores null.
        if (conditionItem == null) {
            // clear
            primaryList.setVisibility(GONE);
            setLv2Item(null);
            return;
        }

        if (primaryList.getVisibility() != VISIBLE) {
            primaryList.setVisibility(VISIBLE);
        }

        // Only the first selected child drives the right column; with none selected, the right
        // column keeps its old contents and widths. For example, children [A, B*, C] bind B's
        // children and, during a binding pass, scroll the left list to position 1.
        for (int i = 0; i < conditionItem.children.size(); ++ i) {
            ConditionItem child = conditionItem.children.get(i);
            if (child.selected) {
                setLv2Item(child);

                if (scrollOnLayout) {
                    scrollTo(primaryList, i);
                }
                break;
            }
        }

        primaryAdapter.setItems(conditionItem.children);
        primaryAdapter.notifyDataSetChanged();
    }

    private void setLv2Item(ConditionItem conditionItem) {
        if (conditionItem == null) {
            return;
        }

        // A selected item without children gives the left column the full width and leaves the
        // right adapter untouched.
        if (conditionItem.children == null || conditionItem.children.size() == 0) {
            fullWidthLv1();
            return;
        }

        for (int i = 0; i < conditionItem.children.size(); ++ i) {
            ConditionItem child = conditionItem.children.get(i);
            if (child.selected) {
                if (scrollOnLayout) {
                    scrollTo(secondaryList, i);
                }
                break;
            }
        }

        // Each column gets half of this container's width, so 1080px gives 540px each. Before the
        // first layout getWidth is 0, which is why setConditionItem waits for layout.
        splitWidth();
        secondaryAdapter.setItems(conditionItem.children);
        secondaryAdapter.notifyDataSetChanged();
    }

    private void scrollTo(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
    }

    private void fullWidthLv1() {
        // Only the left column is resized; the right column's width is left as it is.
        int primaryWidth = getWidth();
        ViewGroup.LayoutParams conditionItemLayoutParams = primaryList.getLayoutParams();
        conditionItemLayoutParams.width = primaryWidth;
        primaryList.setLayoutParams(conditionItemLayoutParams);
    }

    private void splitWidth() {
        int primaryWidth = getWidth();
        ViewGroup.LayoutParams conditionItemLayoutParams = primaryList.getLayoutParams();
        conditionItemLayoutParams.width = primaryWidth / 2;
        primaryList.setLayoutParams(conditionItemLayoutParams);

        ViewGroup.LayoutParams subConditionItemLayoutParams = secondaryList.getLayoutParams();
        subConditionItemLayoutParams.width = primaryWidth / 2;
        secondaryList.setLayoutParams(subConditionItemLayoutParams);
    }

    @Override
    public ConditionItem getConditionItem() {
        return this.conditionItem;
    }

    @Override
    public void setConditionItem(ConditionItem conditionItem) {
        // The field is stored before the null check, so a null item clears what getConditionItem
        // returns while the views keep their contents.
        this.conditionItem = conditionItem;
        if (conditionItem == null) {
            return;
        }
        // While a layout is pending the width may be stale or 0, so binding runs once in a
        // listener after the next layout. The listener removes itself first so later layouts do
        // not bind again.
        if (isLayoutRequested()) {
            this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    // Scrolling is turned on only for this pass and turned off again afterwards.
                    // The primary column starts at full width; a selected line with stations then
                    // splits it.
                    scrollOnLayout = true;
                    fullWidthLv1();
                    // This reads the field when the layout happens, so the latest item set before
                    // that layout is the one bound.
                    setLv1Item(MapSubwayContainer.this.conditionItem);
                    scrollOnLayout = false;
                }
            });
        } else {
            // 已经有位置
            scrollOnLayout = true;
            setLv1Item(this.conditionItem);
            scrollOnLayout = false;
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, MapSubwayContainer.class);
        int id = v.getId();
        if (id ==  R.id.ext_blank_condition) {
            this.controller.onBlankClick(this);
        }
    }

    /**
     * Clears the selection, calls ensureSelection, rebinds through setConditionItem, and resets
     * the left column's width before telling the controller. onClick handles only the blank area,
     * so callers invoke this method directly.
     */
    public void reset() {
        if (conditionItem != null) {
            conditionItem.clearSelection();
            conditionItem.ensureSelection();
            setConditionItem(conditionItem);

            // This runs after the rebind, so the left column ends at full width even if the
            // restored selection has children. If the rebind waited for layout, its listener later
            // sets the widths again.
            fullWidthLv1();

            secondaryAdapter.notifyDataSetChanged();
            secondaryAdapter.notifyDataSetChanged();
        }

        this.controller.onReset(this);
    }

    @Override
    public View getBackgroundView() {
        return backgroundView;
    }

    @Override
    public View getForegroundView() {
        return foregroundView;
    }


    private static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * This adapter binds rows the same way as the one in the list panel; onViewRecycled only
     * defers to the base class.
     */
    private static class ConditionItemAdapter extends RecyclerView.Adapter {
        static final List<ConditionItem> EMPTY_ITEMS = new ArrayList<>();

        private List<ConditionItem> items = EMPTY_ITEMS;
        private int layoutId;
        private View.OnClickListener clickListener;


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((VH)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            recycleHolder((VH)holder);
        }

        public ConditionItemAdapter(int layoutId, View.OnClickListener clickListener) {
            this.layoutId = layoutId;
            this.clickListener = clickListener;
        }

        public void setItems(List<ConditionItem> items) {
            if (items == null) {
                this.items = EMPTY_ITEMS;
            } else {
                this.items = items;
            }
        }

        public VH createHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new VH(root);
        }

        public void bindHolder(VH holder, int position) {
            ConditionItem item = items.get(position);
            CompoundButton compoundButton = (CompoundButton) holder.itemView;
            compoundButton.setText(item.label);
            compoundButton.setChecked(item.selected);
            compoundButton.setTag(item);
            compoundButton.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void recycleHolder(VH holder) {
            super.onViewRecycled(holder);
        }
    }

    /**
     * Receives the parent's label and code as lvX and the picked item's as lvY after each
     * processed second-level click.
     */
    public interface MapSubwayListener {
        void onSelected(String lvXLabel, int lvXCode, String lvYLabel, int lvYCode);
    }
}
