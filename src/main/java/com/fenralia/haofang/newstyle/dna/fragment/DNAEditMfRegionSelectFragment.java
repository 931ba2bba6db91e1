/*
 * Shows the buy section's regions in a grid and lets the user toggle each one. Each region's
 * isDefault doubles as its selected flag and is changed in place on the activity's edit data.
 * loadRegionData gathers the regions flagged 1 into selectedRegions and sets up the grid, and
 * clicks flip the flag and update that list together. clearSelection resets every flag to 0, and
 * the host reads the result through getSelectedRegions.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

@EFragment(R.layout.fragment_dna_edit_mf_region)
public class DNAEditMfRegionSelectFragment extends BaseFragment {
    @ViewById(R.id.gv_select2) MyGridView regionGrid;

    private DNAEditEntity.EditEntity editEntity;
    private List<DNAEditEntity.ItemEntity> regionItems;
    private GridSelectAdapter gridAdapter;
    private DNAEditActivity activity;
    /**
     * Meant to mirror the regions whose isDefault is 1; the click handler and clearSelection
     * update it alongside the flags.
     */
    private ArrayList<DNAEditEntity.ItemEntity> selectedRegions = new ArrayList<>();
    private ArrayList<DNAEditEntity.ItemEntity> regionBuffer = new ArrayList<>();
    /**
     * Read only inside loadRegionData, so setKeepSelection(false) takes effect only if called
     * before the view is created.
     */
    private boolean keepSelection = true;

    @AfterViews
    void loadRegionData() {
        activity = (DNAEditActivity) getActivity();
        editEntity = activity.getEditData();
        // Always the buy section's regions, whatever the fetch mode.
        regionItems = editEntity.getBuy().getRegion();

        for (DNAEditEntity.ItemEntity region : regionItems) {
            if (region.getIsDefault() == 1) {
                selectedRegions.add(region);
            }
        }

        setupGrid();

        if (!keepSelection) {
            clearSelection();
        }
    }

    private void setupGrid() {
        gridAdapter = new GridSelectAdapter();
        regionGrid.setAdapter(gridAdapter);
        regionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // getView stores each region as its view's tag, so the clicked item comes back
                // from there.
                DNAEditEntity.ItemEntity region = (DNAEditEntity.ItemEntity) view.getTag();
                // an isDefault of 2 leaves the region untouched
                if (region.getIsDefault() != 2) {
                    // For example, a region at 0 is added to selectedRegions, set to 1 and
                    // recolored. One at 1 is removed and set to 0. Any other value besides 2
                    // counts as unselected and becomes 1.
                    if (region.getIsDefault() == 1) {
                        selectedRegions.remove(region);
                    } else {
                        selectedRegions.add(region);
                    }

                    region.setIsDefault(
                            region.getIsDefault() == 1
                                    ? 0
                                    : 1
                    );
                    view.setTag(region);

                    ((TextView) view).setTextColor(region.getIsDefault() == 1
                            ? Color.parseColor("#ff4400")
                            : Color.parseColor("#777777"));
                    // Every effective toggle marks unsaved edits; clicks on a region at 2 do not.
                    activity.updateSaveState(true);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    public void setKeepSelection(boolean keepSelection) {
        this.keepSelection = keepSelection;
    }

    /**
     * Writes 0 to every region, including any at 2, and redraws the grid. gridAdapter is created
     * in setupGrid, so this needs loadRegionData to have run first.
     */
    public void clearSelection() {
        for (DNAEditEntity.ItemEntity region : regionItems) {
            region.setIsDefault(0);
        }
        selectedRegions.clear();
        gridAdapter.notifyDataSetChanged();
    }

    public ArrayList<DNAEditEntity.ItemEntity> getRegionBuffer() {
        return regionBuffer;
    }

    public ArrayList<DNAEditEntity.ItemEntity> getSelectedRegions() {
        return selectedRegions;
    }

    /**
     * Count and items come from regionItems each time, so changes to the flags show on the next
     * redraw.
     */
    class GridSelectAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return this.getItemAt(position);
        }

        @Override
        public int getCount() {
            return regionItems.size();
        }

        public DNAEditEntity.ItemEntity getItemAt(int position) {
            return regionItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // A fresh view is inflated on every call; the layout's root must be a TextView for
            // this cast.
            TextView textView = (TextView) View.inflate(mContext,
                    R.layout.dna_item_region_textview, null);

            DNAEditEntity.ItemEntity region = this.getItemAt(position);

            textView.setText(region.getName());
            // The text color follows the current flag, so notifyDataSetChanged repaints all items
            // from the data after clearSelection.
            textView.setTextColor(region.getIsDefault() == 1
                    ? 0xffff8447
                    : 0xff666666);
            textView.setTag(region);

            return textView;
        }
    }
}
