/*
 * Shows the budget options of the first step and writes the chosen budget into the DnaInfo held by
 * the host DNAHomeActivity. Views are bound before initBudgetList runs. It reads the requirement
 * type from that DnaInfo and fills the chooser with the buy or the rent budget list. It also
 * re-highlights an earlier pick and wires taps so each one stores the id and name, sets the buy or
 * rent title and moves the activity to the second step. The skip handler and applyBudgetSelection
 * write to the same DnaInfo, with skip storing -1 as the budget id.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newstyle.dna.DNAHomeActivity;
import com.fenralia.haofang.newstyle.dna.view.DNAChooseView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_dna_mf_step1)
public class MFFirstStepFragment extends BaseFragment {

    @ViewById(R.id.choose_view)
    DNAChooseView chooseView;
    @ViewById(R.id.tv_text)
    TextView tvText;
    @ViewById(R.id.root_view)
    View rootView;
    private DNAHomeActivity homeActivity;
    private DNAEditEntity mEntity;
    /**
     * Requirement type copied from DnaInfo, 1 for buy and 2 for rent. It stays 0 if initBudgetList
     * returns before reading it, and the skip click then does nothing.
     */
    private int type;

    @AfterViews
    void initBudgetList() {
        // The host must be a DNAHomeActivity, otherwise the cast throws ClassCastException.
        homeActivity = (DNAHomeActivity) getActivity();
        if (homeActivity.getEditEntity() == null || homeActivity.getDnaInfo() == null) {
            return;
        }
        mEntity = homeActivity.getEditEntity();
        type = homeActivity.getDnaInfo().getRequirement_type();
        if (type == 1) {  //买房
            if (mEntity.getData() == null || mEntity.getData().getBuy() == null) {
                return;
            }
            chooseView.setmDataList(mEntity.getData().getBuy().getBudget());
            // -1 is the id the skip button writes, so only a real earlier budget is
            // re-highlighted; returning with id 3 selects the item whose code is 3.
            if (homeActivity.getDnaInfo().getBudget_id() != -1) {
                chooseView.setSelectByCode(homeActivity.getDnaInfo().getBudget_id());
            }

            chooseView.setOnItemClickListener(new DNAChooseView.OnItemClickListener() {
                @Override
                public void onItemSelected(int position, DNAEditEntity.ItemEntity item) {
                    // The title puts the item name between a buy prefix and a second line. The id
                    // and name go into DnaInfo, which the second step later sends with the count
                    // request.
                    homeActivity.showSecondStep();
                    homeActivity.setMfTitle("买" + item.getName() + "\n以内");
                    homeActivity.getDnaInfo().setBudget_id(item.getId());
                    homeActivity.getDnaInfo().setBudget(item.getName());
                }

                @Override
                public void onMaxChooseExceeded(int maxChoices, DNAEditEntity.ItemEntity item) {

                }

                @Override
                public void onItemToggled(DNAEditEntity.ItemEntity item, boolean isSelected, int selectedCount) {

                }
            });

        } else if (type == 2) {  //租房

            if (mEntity.getData() == null || mEntity.getData().getRent() == null) {
                return;
            }
            chooseView.setmDataList(mEntity.getData().getRent().getBudget());

            if (homeActivity.getDnaInfo().getBudget_id() != -1) {
                chooseView.setSelectByCode(homeActivity.getDnaInfo().getBudget_id());
            }

            chooseView.setOnItemClickListener(new DNAChooseView.OnItemClickListener() {
                @Override
                public void onItemSelected(int position, DNAEditEntity.ItemEntity item) {
                    homeActivity.showSecondStep();
                    homeActivity.setZfTitle("租" + item.getName() + "\n以内");
                    homeActivity.getDnaInfo().setBudget_id(item.getId());
                    homeActivity.getDnaInfo().setBudget(item.getName());
                }

                @Override
                public void onMaxChooseExceeded(int maxChoices, DNAEditEntity.ItemEntity item) {

                }

                @Override
                public void onItemToggled(DNAEditEntity.ItemEntity item, boolean isSelected, int selectedCount) {

                }
            });

        }
    }

    @Click(R.id.tv_skip)
    void clearBudget() {
        if (type == 1) {
            // setSelect(-1) clears the chooser's highlight. Budget id -1 marks no budget limit,
            // and the stored budget name is left as it was.
            chooseView.setSelect(-1);
            homeActivity.showSecondStep();
            homeActivity.setMfTitle("买价格\n不限");
            homeActivity.getDnaInfo().setBudget_id(-1);
        } else if (type == 2) {
            chooseView.setSelect(-1);
            homeActivity.showSecondStep();
            homeActivity.setZfTitle("租价格\n不限");
            homeActivity.getDnaInfo().setBudget_id(-1);
        }
    }

    /**
     * Copies the chooser's current item into DnaInfo, the same two fields a tap sets, without
     * changing the step or the title.
     */
    public void applyBudgetSelection() {
        DNAEditEntity.ItemEntity curItemEntity = chooseView.getCurrentSelectItem();
        homeActivity.getDnaInfo().setBudget_id(curItemEntity.getId());
        homeActivity.getDnaInfo().setBudget(curItemEntity.getName());
    }
}
