/*
 * Lets the user pick preference tags from a three-column grid of at most nine, and one item in
 * each of two choice views, for either the buy or the rent data of the host DNAEditActivity. setup
 * reads the edit data from the activity, picks the item list and calls populateGrid, which splits
 * that list into grid and spare items and builds one TextView per grid item. selectedItems,
 * tagViews, gridItems and spareItems are shared by the tag click handler, shuffleUnselectedTags
 * and reloadForType, and reloadForType clears them before it rebuilds the grid. Each selection
 * change calls the activity's updateSaveState(true), and callers read the results through the
 * getters.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newstyle.dna.DNAEditActivity;
import com.fenralia.haofang.newstyle.dna.view.DNAEditChooseView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_dna_edit_select_like)
public class DNAEditSelectLikeFragment extends BaseFragment {

    @ViewById(R.id.gv_select1)
    public LinearLayout selectContainer;
    @ViewById(R.id.buy_property_container)
    View buyPropertyContainer;
    @ViewById(R.id.use_choose_view)
    DNAEditChooseView useChooseView;
    @ViewById(R.id.personal_choose_view)
    DNAEditChooseView personalChooseView;

    /**
     * Edit data read once from the activity in setup; reloadForType reuses it to switch between
     * its buy and rent lists.
     */
    private DNAEditEntity.EditEntity editEntity;
    /**
     * Current buy or rent item list; populateGrid slices it into gridItems and spareItems, and an
     * item's index in it decides where a new row starts.
     */
    private List<DNAEditEntity.ItemEntity> items;
    private ArrayList<DNAEditEntity.ItemEntity> gridItems, spareItems;    // 9宫格选项，9宫格以外备选
    private ArrayList<DNAEditEntity.ItemEntity> selectedItems;          // 被选中的选项
    /**
     * The grid's TextViews in the order they were added; populateGrid only appends, so any caller
     * that rebuilds the grid must clear it first.
     */
    private ArrayDeque<TextView> tagViews;
    private DNAEditActivity activity;
    /**
     * True only until the first reloadForType call; while it is true, items whose isDefault is 1
     * start selected when the grid is built.
     */
    private boolean useDefault = true;

    /**
     * Swaps every unselected tag for a random spare item and returns the old item to the spare
     * pool. Each swap removes one item from the pool and adds one, so spareItems keeps its size.
     * When it is empty, nothing is swapped.
     */
    @Click(R.id.tv_tab2)
    void shuffleUnselectedTags() {
        // Does nothing once six or more tags are selected, or when there are no spares.
        if (selectedItems.size() > 5 || spareItems.isEmpty()) {
            return;
        }
        for (TextView tv : tagViews) {
            if (!tv.isSelected()) {
                DNAEditEntity.ItemEntity old, spare;
                // Math.random() is in [0, 1), so the index runs from 0 to size - 1; with four
                // spares, 0.99 gives 3.96, which the cast turns into 3. Because the replaced item
                // goes back into spareItems below, a later tag in the same pass may draw it.
                spare = spareItems.get((int) (Math.random() * spareItems.size()));
                spareItems.remove(spare);
                gridItems.add(spare);

                // The tag always holds the item currently shown, so the click handler and later
                // shuffles read the swapped item rather than the one the view was built with.
                old = (DNAEditEntity.ItemEntity) tv.getTag();
                spareItems.add(old);
                gridItems.remove(old);

                tv.setTag(spare);
                tv.setText(spare.getName());
            }
        }
    }

    @AfterViews
    void setup() {
        // The cast requires the host to be a DNAEditActivity; setup needs it for the edit data and
        // the fetch mode.
        activity = (DNAEditActivity) getActivity();
        editEntity = activity.getEditData();

        selectedItems = new ArrayList<>();
        tagViews = new ArrayDeque<>();

        // Buy data is used when its isDefault flag is 1 or the activity's fetch mode is 1;
        // otherwise the rent list is shown and the buy-only container is hidden.
        if (editEntity.getBuy().getIsDefault() == 1 || activity.getFetchMode() == 1) {
            items = editEntity.getBuy().getKyc();
            buyPropertyContainer.setVisibility(View.VISIBLE);
        } else {
            // 租房
            items = editEntity.getRent().getKyc();
            buyPropertyContainer.setVisibility(View.GONE);
        }

        // Both choice views are filled from the buy data, whichever list the grid shows.
        useChooseView.setmDataList(editEntity.getBuy().getHome_propendity());
        personalChooseView.setmDataList(editEntity.getBuy().getPersonal_situation());
        useChooseView.setOnItemClickListener(new DNAItemClickListener(useChooseView));
        personalChooseView.setOnItemClickListener(new DNAItemClickListener(personalChooseView));

        // selectedItems and tagViews must exist before this call, because populateGrid adds to
        // them.
        populateGrid();
    }

    /**
     * The first nine items, or all of them when there are fewer, fill the grid and the rest
     * become spares.
     */
    private void populateGrid() {
        // reset grid
        selectContainer.removeAllViews();
        // With 12 items the grid gets indexes 0 to 8 and spareItems gets 9 to 11; with 5 items all
        // five go to the grid, spareItems is empty and shuffling does nothing.
        gridItems = new ArrayList<DNAEditEntity.ItemEntity>(items.subList(0, Math.min(9, items.size())));
        spareItems = new ArrayList<DNAEditEntity.ItemEntity>(items.subList(Math.min(9, items.size()), items.size()));

        // Placeholder row; it is replaced at the first item whose index is a multiple of 3, which
        // is index 0 for the first grid item.
        LinearLayout ll = new LinearLayout(mContext );

        if (items != null) {
            for (final DNAEditEntity.ItemEntity entity : gridItems) {

                // A new row with weight sum 3 starts at item indexes 0, 3 and 6, so nine items
                // give three rows of three; the position is the one indexOf finds in items.
                if (items.indexOf(entity) % 3 == 0 && selectContainer.getChildCount() < 4) {
                    ll = new LinearLayout(mContext );
                    LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setLayoutParams(cp);
                    ll.setWeightSum(3);
                    selectContainer.addView(ll);
                }

                final TextView tv = new TextView(mContext );
                // Zero width with weight 1 inside a row of weight sum 3 makes each tag one third
                // of the row.
                LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                cp.weight = 1;
                tv.setBackgroundResource(R.drawable.selector_orange_house_ori);
                tv.setTextColor(getResources().getColor(R.color.hfstd_color_text));

                tv.setTextSize(12);
                tv.setLayoutParams(cp);
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine();
                tv.setPadding(UIUtil.dip2px(mContext, 2), UIUtil.dip2px(mContext, 5), UIUtil.dip2px(mContext, 2), UIUtil.dip2px(mContext, 5));
                cp.setMargins(UIUtil.dip2px(mContext, 10), UIUtil.dip2px(mContext, 5), UIUtil.dip2px(mContext, 10), UIUtil.dip2px(mContext, 5));

                ll.addView(tv);
                tv.setText(entity.getName());
                tv.setTag(entity);
                // Default items are preselected only on the first build, and the six-tag click
                // limit is not checked here.
                if (entity.getIsDefault() == 1 && useDefault) {
                    selectedItems.add(entity);
                    tv.setSelected(true);
                    tv.setTextColor(tv.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.hfstd_color_text));
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // With six tags already selected, a click on an unselected tag is ignored
                        // while a selected one can still be cleared, so clicks never take the
                        // count above six.
                        if (selectedItems.size() > 5 && !tv.isSelected()) {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }

                        tv.setSelected(!tv.isSelected());
                        tv.setTextColor(tv.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.hfstd_color_text));

                        DNAEditEntity.ItemEntity entity = (DNAEditEntity.ItemEntity) tv.getTag();
                        if (tv.isSelected())
                            selectedItems.add(entity);
                        else
                            selectedItems.remove(entity);

                        // After the toggle, every unselected tag gets one text color when six are
                        // selected and another when fewer are, showing whether more can be picked.
                        if (selectedItems.size() > 5) {
                            for (TextView textView : tagViews) {
                                if (!textView.isSelected()) {
                                    textView.setTextColor(Color.parseColor("#bfbfbf"));
                                }
                            }
                        } else {
                            for (TextView textView : tagViews) {
                                if (!textView.isSelected()) {
                                    textView.setTextColor(Color.parseColor("#a3a3a3"));
                                }
                            }
                        }
                        ((DNAEditActivity) getActivity()).updateSaveState(true);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Recording the tag here lets shuffles and the color pass above reach it.
                tagViews.add(tv);
            }

        }
    }

    // public -------------------------------------------------------------------------------------

    public void reloadForType(int type) {
        // From now on defaults are not preselected, so a reloaded grid starts with nothing
        // selected.
        useDefault = false;

        // Both lists are emptied before populateGrid, which only appends to them; the two choice
        // views are reset as well.
        selectedItems.clear();
        tagViews.clear();
        useChooseView.resetSelection();
        personalChooseView.resetSelection();

        // Type 1 selects the buy list and type 2 the rent list; any other value keeps the current
        // list but still clears the selection and rebuilds the grid.
        switch (type) {
            case 1:
                items = editEntity.getBuy().getKyc();
                buyPropertyContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                items = editEntity.getRent().getKyc();
                buyPropertyContainer.setVisibility(View.GONE);
                break;
        }
        populateGrid();
    }

    /**
     * Returns the live list that the click handlers change, not a copy.
     */
    public ArrayList<DNAEditEntity.ItemEntity> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Reads the use choice view's current item at call time.
     */
    public DNAEditEntity.ItemEntity getUseChoice() {
        return useChooseView.getCurrentSelectItem();
    }

    public DNAEditEntity.ItemEntity getPersonalChoice() {
        return personalChooseView.getCurrentSelectItem();
    }

    /**
     * One class serves both choice views; each instance keeps the view it was made for so the
     * callback can tell which one fired.
     */
    private class DNAItemClickListener implements DNAEditChooseView.OnItemClickListener {

        private DNAEditChooseView chooseView;

        public DNAItemClickListener(DNAEditChooseView chooseView) {
            this.chooseView = chooseView;
        }

        @Override
        public void onItemSelectedWithView(int position, DNAEditEntity.ItemEntity itemEntity, TextView textView) {
            // A selection in either view marks the edit as changed; a listener bound to any other
            // view does nothing.
            if (chooseView == useChooseView) {
                activity.updateSaveState(true);
            } else if (chooseView == personalChooseView) {
                activity.updateSaveState(true);
            }
        }

        /**
         * Only onItemSelectedWithView reacts; this callback and onItemToggled are empty.
         */
        @Override
        public void onItemSelected(int position, DNAEditEntity.ItemEntity itemEntity) {
        }

        @Override
        public void onItemToggled(DNAEditEntity.ItemEntity entity, boolean isSelected, int position) {
        }
    }

}
