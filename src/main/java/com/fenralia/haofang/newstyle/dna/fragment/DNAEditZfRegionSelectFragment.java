/*
 * Lets the user choose subway lines and regions for renting from two grids, shown one at a time
 * under a pair of tabs, with a message in their place when there are no subway lines. loadData
 * reads the rent lists from the host DNAEditActivity, collects the items whose isDefault is 1 into
 * selectedSubways and selectedRegions, and then builds the tabs and grids. An item's isDefault
 * flag is its selection state: the click handlers flip it and update the matching list together,
 * and GridSelectAdapter colors each cell from it. Every grid click calls the activity's
 * updateSaveState(true), and clearSelections resets the flags, the lists and both grids.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newstyle.dna.DNAEditActivity;
import com.fenralia.haofang.newstyle.dna.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_dna_edit_zf_region)
public class DNAEditZfRegionSelectFragment extends BaseFragment {

    @ViewById(R.id.tv_msg)
    TextView msgText;
    @ViewById(R.id.ll_root)
    LinearLayout rootLayout;
    @ViewById(R.id.ll_subway)
    LinearLayout subwayLayout;
    @ViewById(R.id.ll_region)
    LinearLayout regionLayout;
    @ViewById(R.id.tv_subway)
    TextView subwayText;
    @ViewById(R.id.tv_region)
    TextView regionText;
    @ViewById(R.id.view_subway_line)
    View subwayLine;
    @ViewById(R.id.view_region_line)
    View regionLine;
    @ViewById(R.id.gv_select1)
    MyGridView subwayGrid;
    @ViewById(R.id.gv_select2)
    MyGridView regionGrid;

    /**
     * Rent lists read from the host's edit data; the adapters read them directly at each call.
     */
    private List<DNAEditEntity.ItemEntity> subwayList;
    private List<DNAEditEntity.ItemEntity> regionList;
    private GridSelectAdapter subwayAdapter, regionAdapter;

    /**
     * Kept in step with each item's isDefault flag; both start from the defaults collected in
     * loadData.
     */
    private ArrayList<DNAEditEntity.ItemEntity> selectedRegions = new ArrayList<>();
    private ArrayList<DNAEditEntity.ItemEntity> selectedSubways = new ArrayList<>();
    private DNAEditEntity.EditEntity editEntity;
    /**
     * Read only in loadData, so setKeepSelection affects a load only if it is called before the
     * view is created; false clears every default right after loading.
     */
    private boolean keepSelection = true;

    @AfterViews
    void loadData() {
        editEntity = ((DNAEditActivity) getActivity()).getEditData();
        regionList = editEntity.getRent().getRegion();
        subwayList = editEntity.getRent().getSubway_line();

        // Items flagged 1 start out selected.
        for (DNAEditEntity.ItemEntity entity : subwayList) {
            if (entity.getIsDefault()==1)
                selectedSubways.add(entity);
        }
        for (DNAEditEntity.ItemEntity entity : regionList) {
            if (entity.getIsDefault()==1)
                selectedRegions.add(entity);
        }

        // Tabs are set up before the grids; the tab click handlers only use the adapters later,
        // when a tab is clicked.
        setupTabs();
        setupGrids();

        if (!keepSelection) {
            clearSelections();
        }
    }

    private void setupGrids() {
        if (subwayList != null || subwayList.size() >= 1) {
            subwayAdapter = new GridSelectAdapter(1);
            subwayGrid.setAdapter(subwayAdapter);

            subwayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    NBSEventTraceEngine.onItemClickEnter(view, i, this);
                    ((DNAEditActivity) getActivity()).updateSaveState(true);
                    // The cell's tag is the ItemEntity set in getView, so the flag is flipped on
                    // that same item object.
                    DNAEditEntity.ItemEntity entity = (DNAEditEntity.ItemEntity) view.getTag();
                    // The list is updated from the old flag before it is flipped: an item at 1
                    // leaves selectedSubways and becomes 0, and an item at 0 joins it and becomes
                    // 1.
                    if (entity.getIsDefault()==1)
                        selectedSubways.remove(entity);
                    else
                        selectedSubways.add(entity);

                    entity.setIsDefault(entity.getIsDefault()==1 ? 0 : 1);
                    view.setTag(entity);
                    ((TextView) view).setTextColor(entity.getIsDefault() ==1 ? Color.parseColor("#ff4400") : Color.parseColor("#777777"));
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        }

        // The region grid is wired whether or not subway lines exist, since showMessageOnly leaves
        // it visible.
        regionAdapter = new GridSelectAdapter(2);
        regionGrid.setAdapter(regionAdapter);
        regionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, i, this);
                ((DNAEditActivity) getActivity()).updateSaveState(true);
                DNAEditEntity.ItemEntity entity = (DNAEditEntity.ItemEntity) view.getTag();
                // Same toggle as the subway grid, applied to selectedRegions.
                if (entity.getIsDefault()==1)
                    selectedRegions.remove(entity);
                else
                    selectedRegions.add(entity);

                entity.setIsDefault(entity.getIsDefault()==1 ? 0 : 1);
                view.setTag(entity);
                ((TextView) view).setTextColor(entity.getIsDefault() ==1 ? Color.parseColor("#ff4400") : Color.parseColor("#777777"));
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    private void setupTabs() {
        if (subwayList != null && subwayList.size() >= 1) {
            // UNSPECIFIED specs let each tab label measure to its natural width, and the underline
            // views copy that width so each line is as wide as its text.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            subwayText.measure(w, h);
            regionText.measure(w, h);

            int subA = subwayText.getMeasuredWidth();
            int regA = regionText.getMeasuredWidth();
            subwayLine.getLayoutParams().width = subA;
            regionLine.getLayoutParams().width = regA;

            // The subway tab is the one shown first whenever subway lines exist.
            showSubwayTab();

            subwayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    showSubwayTab();
                    // Redraws the cells from their current isDefault flags when the tab is shown
                    // again.
                    subwayAdapter.notifyDataSetChanged();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            regionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    showRegionTab();
                    regionAdapter.notifyDataSetChanged();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        } else {
            // With no subway lines no tab listeners are attached, so the tabs cannot be switched.
            showMessageOnly();
        }
    }

    /**
     * Hides the tab row and shows the message; the subway grid is hidden and the region grid left
     * visible.
     */
    private void showMessageOnly() {
        rootLayout.setVisibility(View.GONE);
        msgText.setVisibility(View.VISIBLE);
        subwayGrid.setVisibility(View.GONE);
        regionGrid.setVisibility(View.VISIBLE);
    }

    /**
     * The active tab gets bold text, its underline and its grid, and the other tab's are set back
     * or hidden.
     */
    private void showSubwayTab() {
        rootLayout.setVisibility(View.VISIBLE);
        msgText.setVisibility(View.GONE);
        regionText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        subwayText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        subwayLine.setVisibility(View.VISIBLE);
        regionLine.setVisibility(View.GONE);
        subwayGrid.setVisibility(View.VISIBLE);
        regionGrid.setVisibility(View.GONE);
    }

    /**
     * Mirror of showSubwayTab for the region side.
     */
    private void showRegionTab() {
        rootLayout.setVisibility(View.VISIBLE);
        msgText.setVisibility(View.GONE);
        regionText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        subwayText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        regionLine.setVisibility(View.VISIBLE);
        subwayLine.setVisibility(View.GONE);
        subwayGrid.setVisibility(View.GONE);
        regionGrid.setVisibility(View.VISIBLE);
    }

    // public -------------------------------------------------------------------------------------

    public void setKeepSelection(boolean keepSelection) {
        this.keepSelection = keepSelection;
    }

    /**
     * Sets the isDefault flag of every item in both lists to 0, empties both selection lists and
     * redraws both grids; it needs the adapters, so it works only after loadData has run.
     */
    public void clearSelections() {
        // reset all cells
        for (DNAEditEntity.ItemEntity entity : subwayList)
            entity.setIsDefault(0);
        for (DNAEditEntity.ItemEntity entity : regionList)
            entity.setIsDefault(0);

        // reset selections
        selectedSubways.clear();
        selectedRegions.clear();

        // reload
        subwayAdapter.notifyDataSetChanged();
        regionAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list that the click handlers update, not a copy.
     */
    public ArrayList<DNAEditEntity.ItemEntity> getSelectedSubways() {
        return selectedSubways;
    }

    public ArrayList<DNAEditEntity.ItemEntity> getSelectedRegions() {
        return selectedRegions;
    }

    // Adapter -------------------------------------------------------------------------------------

    class GridSelectAdapter extends BaseAdapter {
        /**
         * 1 selects the subway list; any other value selects the region list.
         */
        private final int mode;

        public GridSelectAdapter(int mode) {
            this.mode = mode;
        }

        @Override
        public int getCount() {
            // The count is read from the list at each call, so the grid follows list changes after
            // notifyDataSetChanged.
            return mode == 1 ? subwayList.size() : regionList.size();
        }

        @Override
        public DNAEditEntity.ItemEntity getItem(int position) {
            return getItemEntity(position);
        }

        public DNAEditEntity.ItemEntity getItemEntity(int position) {
            return mode == 1 ? subwayList.get(position) : regionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as item ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh cell, so its text, tag and color always come from the
            // item at this position.
            TextView textView = (TextView) View.inflate(mContext, R.layout.dna_item_region_textview, null);
            DNAEditEntity.ItemEntity entity = getItemEntity(position);
            textView.setText(entity.getName());
            // The tag carries the item to the click handlers, which read it back from the clicked
            // view.
            textView.setTag(entity);
            textView.setTextColor(entity.getIsDefault()==1 ? Color.parseColor("#ff4400") : Color.parseColor("#777777"));
            return textView;
        }
    }
}
