/*
 * Shows the budget options from the hosting activity's edit data in a choice view and reports
 * choices back to that activity. loadBudgetData runs once the views are bound. It picks the buy or
 * rent budget list, then setupChooseView hands that list to the view and installs a listener that
 * flags unsaved edits. The host can later call switchBudgetSource to swap lists and rebind, and
 * getCurrentSelectItem to read the current choice from the view.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newstyle.dna.DNAEditActivity;
import com.fenralia.haofang.newstyle.dna.view.DNAEditChooseView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_dna_edit_budget)
public class DNAEditBudgetFragment extends BaseFragment {
    @ViewById(R.id.budget_choose_view) DNAEditChooseView budgetChooseView;

    private List<DNAEditEntity.ItemEntity> budgetItems;
    private DNAEditEntity.EditEntity editEntity;

    @AfterViews
    void loadBudgetData() {
        // The host must be DNAEditActivity; any other activity makes this cast throw
        // ClassCastException.
        DNAEditActivity activity = (DNAEditActivity) getActivity();
        editEntity = activity.getEditData();

        // The buy list wins if either the buy section is flagged default or the activity's fetch
        // mode is 1; the rent budget is used only when both checks fail.
        boolean isBuyMode = (editEntity.getBuy().getIsDefault() == 1)
                || (activity.getFetchMode() == 1);

        if (isBuyMode) {
            budgetItems = editEntity.getBuy().getBudget();
        } else {
            budgetItems = editEntity.getRent().getBudget();
        }

        setupChooseView();
    }

    /**
     * Called both on first load and on every source switch, so the list and the listener are
     * re-applied each time.
     */
    private void setupChooseView() {
        budgetChooseView.setItemMargin(10, 5, 10, 5);
        budgetChooseView.setmDataList(budgetItems);
        budgetChooseView.setOnItemClickListener(new DNAEditChooseView.OnItemClickListener() {
            @Override
            public void onItemSelected(int position, DNAEditEntity.ItemEntity itemEntity) {

            }

            @Override
            public void onItemSelectedWithView(int position, DNAEditEntity.ItemEntity itemEntity, TextView textView) {
                DNAEditActivity activity = (DNAEditActivity) getActivity();
                // Any selection marks the activity's save state, so the host knows there are edits
                // to keep.
                activity.updateSaveState(true);
            }

            @Override
            public void onItemToggled(DNAEditEntity.ItemEntity itemEntity, boolean isSelected, int position) {

            }
        });
    }

    /**
     * Mode 1 loads the buy budget and mode 2 the rent budget. Any other value keeps the current
     * list but still runs the two steps below, so the view is rebound with defaults turned off.
     */
    public void switchBudgetSource(int mode) {
        switch (mode) {
            case 1:
                budgetItems = editEntity.getBuy().getBudget();
                break;
            case 2:
                budgetItems = editEntity.getRent().getBudget();
                break;
            default:
                break;
        }

        // This is set before setupChooseView, so it is in effect when the list is handed to the
        // view again.
        budgetChooseView.setApplyDefault(false);
        setupChooseView();
    }

    /**
     * Reads straight from the view; what it returns with nothing chosen depends on
     * DNAEditChooseView.
     */
    public DNAEditEntity.ItemEntity getCurrentSelectItem() {
        return budgetChooseView.getCurrentSelectItem();
    }
}
