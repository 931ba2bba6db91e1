/*
 * Lets the user pick house types and a single space option. The data comes from either the buy
 * section or the rent section, and rent splits further into entire and shared house type lists
 * chosen by two tabs. loadHouseTypeData decides the mode and initial rent type, then builds the
 * tabs, the choice view and the space tags. The tabs call switchRentHouseType, while the host
 * calls switchSource to move between buy and rent. buyMode, houseTypeItems, spaceItems and
 * selectedRentType are shared state these methods rewrite before rebinding views. Each selection
 * change sets the activity's save state.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newstyle.dna.DNAEditActivity;
import com.fenralia.haofang.newstyle.dna.view.DNAEditChooseView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_dna_edit_renttype_space)
public class DNAEditHouseTypeSpaceFragment extends BaseFragment {
    @ViewById(R.id.house_type_view) DNAEditChooseView houseTypeChooseView;
    @ViewById(R.id.tv_mf) TextView mfTextView;

    @ViewById(R.id.ll_zf_root) LinearLayout rentRootLayout;
    @ViewById(R.id.ll_zf_zz) LinearLayout entireRentLayout;
    @ViewById(R.id.ll_zf_hz) LinearLayout sharedRentLayout;
    @ViewById(R.id.tv_zf_zz_text) TextView entireRentText;
    @ViewById(R.id.tv_zf_hz_text) TextView sharedRentText;
    @ViewById(R.id.view_zf_zz_line) View entireRentLine;
    @ViewById(R.id.view_zf_hz_line) View sharedRentLine;

    @ViewById(R.id.liear) LinearLayout spaceContainer;

    private List<DNAEditEntity.ItemEntity> houseTypeItems;
    private List<DNAEditEntity.ItemEntity> spaceItems;
    private DNAEditEntity.EditEntity editEntity;
    /**
     * True shows the mf text and hides the rent tabs; updateSectionVisibility reads it on every
     * rebind.
     */
    private boolean buyMode;
    /**
     * At most one space item, or null when no tag is selected; buildSpaceTags resets it before
     * rebuilding.
     */
    private DNAEditEntity.ItemEntity selectedSpace;
    /**
     * Either entry 0 or entry 1 of the rent type list; getSelectedRentType hands it out only when
     * at least one house type is chosen.
     */
    private DNAEditEntity.ItemEntity selectedRentType;
    /**
     * Stays true until switchSource runs; while true, buildSpaceTags preselects items whose
     * isDefault is 1.
     */
    private boolean selectDefaults = true;

    @AfterViews
    void loadHouseTypeData() {
        DNAEditActivity activity = (DNAEditActivity) getActivity();
        editEntity = activity.getEditData();

        // Same rule as the budget fragment: a default buy section or fetch mode 1 means buy.
        buyMode = (editEntity.getBuy().getIsDefault() == 1)
                || (activity.getFetchMode() == 1);

        if (buyMode) {
            houseTypeItems = editEntity.getBuy().getHouse_type();
            spaceItems = editEntity.getBuy().getSpace();
        } else {
            spaceItems = editEntity.getRent().getSpace();

            // Indexes 0 and 1 are read, so the rent type list must hold at least two entries.
            // Entry 0 goes with the entire house list and entry 1 with the shared list. If neither
            // is flagged default, entire is used.
            if (editEntity.getRent().getRent_type().get(0).getIsDefault() == 1) {
                showEntireRentStyle();
                houseTypeItems = editEntity.getRent().getEntire_house_type();
                selectedRentType = editEntity.getRent().getRent_type().get(0);
            } else if (editEntity.getRent().getRent_type().get(1).getIsDefault() == 1) {
                showSharedRentStyle();
                houseTypeItems = editEntity.getRent().getShare_house_type();
                selectedRentType = editEntity.getRent().getRent_type().get(1);
            } else {
                showEntireRentStyle();
                houseTypeItems = editEntity.getRent().getEntire_house_type();
                selectedRentType = editEntity.getRent().getRent_type().get(0);
            }
        }

        // Order matters: updateSectionVisibility inside setupClickListeners reads buyMode set
        // above, setupChooseView needs houseTypeItems, and buildSpaceTags needs spaceItems.
        setupClickListeners();
        setupChooseView();
        buildSpaceTags();
    }

    private void setupClickListeners() {
        updateSectionVisibility();

        // Measuring with UNSPECIFIED gives the shared label's natural text width, which is then
        // used for both underlines so the two tabs have equal underlines.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        sharedRentText.measure(measureSpec, measureSpec);
        int width = sharedRentText.getMeasuredWidth();
        entireRentLine.getLayoutParams().width = width;
        sharedRentLine.getLayoutParams().width = width;

        entireRentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tab clicks switch to rent mode with rentType 1 (entire) or 2 (shared). They do
                // not rebuild space tags, so the space choice survives a tab change.
                switchRentHouseType(2, 1);
                showEntireRentStyle();
                selectedRentType = editEntity.getRent().getRent_type().get(0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        sharedRentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switchRentHouseType(2, 2);
                showSharedRentStyle();
                selectedRentType = editEntity.getRent().getRent_type().get(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The active tab is bold with its underline visible, and the other tab is normal with its
     * underline hidden; showEntireRentStyle mirrors this.
     */
    private void showSharedRentStyle() {
        entireRentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        sharedRentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        entireRentLine.setVisibility(View.GONE);
        sharedRentLine.setVisibility(View.VISIBLE);
    }

    private void showEntireRentStyle() {
        entireRentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        sharedRentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        entireRentLine.setVisibility(View.VISIBLE);
        sharedRentLine.setVisibility(View.GONE);
    }

    private void updateSectionVisibility() {
        if (buyMode) {
            mfTextView.setVisibility(View.VISIBLE);
            rentRootLayout.setVisibility(View.GONE);
        } else {
            mfTextView.setVisibility(View.GONE);
            rentRootLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupChooseView() {
        // Multiple choice, so getSelectedItems can return several house types.
        houseTypeChooseView.setSingleChoice(false);
        houseTypeChooseView.setmDataList(houseTypeItems);
        houseTypeChooseView.setOnItemClickListener(new DNAEditChooseView.OnItemClickListener() {
            @Override
            public void onItemSelected(int position, DNAEditEntity.ItemEntity itemEntity) {

            }

            @Override
            public void onItemSelectedWithView(int position, DNAEditEntity.ItemEntity itemEntity, TextView textView) {
                DNAEditActivity activity = (DNAEditActivity) getActivity();
                activity.updateSaveState(true);
            }

            @Override
            public void onItemToggled(DNAEditEntity.ItemEntity itemEntity, boolean isSelected, int position) {
            }
        });
    }

    /**
     * Rebuilds every space tag from spaceItems after removing the old ones and clearing
     * selectedSpace. Each click listener captures the shared selects list, so one tap can deselect
     * the other tags.
     */
    private void buildSpaceTags() {
        selectedSpace = null;
        final List<TextView> selects = new ArrayList<>();

        spaceContainer.removeAllViews();

        // Padding of 16dp horizontally and 10dp vertically, converted to pixels for this screen.
        int paddingH = UIUtil.dip2px(getActivity(), 16);
        int paddingV = UIUtil.dip2px(getActivity(), 10);

        for (int ii = 0; ii < spaceItems.size(); ++ii) {
            TextView tagView = new TextView(getActivity());
            selects.add(tagView);
            tagView.setText(spaceItems.get(ii).getName());
            tagView.setTag(spaceItems.get(ii));
            tagView.setPadding(paddingH, paddingV, paddingH, paddingV);
            // Every item flagged default is shown selected, but selectedSpace ends up as the last
            // such item; with items 0 and 2 both flagged, both tags light up and selectedSpace is
            // item 2.
            if (selectDefaults) {
                tagView.setSelected(spaceItems.get(ii)
                        .getIsDefault() == 1);
                if (spaceItems.get(ii).getIsDefault() == 1) {
                    selectedSpace = spaceItems.get(ii);
                }
            }
            tagView.setTextColor(
                    getResources().getColorStateList(R.color.select_dna_space_text));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);

                    // Single-choice toggle. With tags A and B and A selected, tapping B clears A,
                    // selects B and sets selectedSpace to B. Tapping B again clears it and sets
                    // selectedSpace to null.
                    for (TextView select : selects) {
                        if (v == select) {
                            select.setSelected(!v.isSelected());
                            if (select.isSelected()) {
                                selectedSpace = (DNAEditEntity.ItemEntity) v.getTag();
                            } else {
                                selectedSpace = null;
                            }
                        } else {
                            select.setSelected(false);
                        }
                    }

                    DNAEditActivity activity = (DNAEditActivity) getActivity();
                    // Set on every tap, including one that only deselects.
                    activity.updateSaveState(true);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            spaceContainer.addView(tagView);
        }
    }

    /**
     * Mode 1 loads buy lists and mode 2 loads rent lists, with the entire house types. Other
     * values keep the lists but still reset below. The rent type always returns to entry 0 with
     * entire styling, even in buy mode where the tabs are hidden. With selectDefaults off, the
     * rebuilt space tags start with nothing selected.
     */
    public void switchSource(int mode) {
        switch (mode) {
            case 1:
                buyMode = true;
                houseTypeItems = editEntity.getBuy().getHouse_type();
                spaceItems = editEntity.getBuy().getSpace();
                break;
            case 2:
                buyMode = false;
                houseTypeItems = editEntity.getRent().getEntire_house_type();
                spaceItems = editEntity.getRent().getSpace();
                break;
            default:
                break;
        }

        selectDefaults = false;
        selectedRentType = editEntity.getRent().getRent_type().get(0);
        showEntireRentStyle();

        houseTypeChooseView.setApplyDefault(false);
        updateSectionVisibility();
        setupChooseView();
        buildSpaceTags();
    }

    // rentType: 1-entire, else-shared
    private void switchRentHouseType(int mode, int rentType) {
        // Unlike switchSource, only the house type list changes; spaceItems and the space tags
        // stay as they are.
        switch (mode) {
            case 1:
                buyMode = true;
                houseTypeItems = editEntity.getBuy().getHouse_type();
                break;
            case 2:
                buyMode = false;
                houseTypeItems = (rentType == 1) ? editEntity.getRent().getEntire_house_type() : editEntity.getRent().getShare_house_type();
                break;
            default:
                break;
        }

        // Defaults are disabled before rebinding, and visibility is refreshed because buyMode may
        // have changed above.
        houseTypeChooseView.setApplyDefault(false);
        updateSectionVisibility();
        setupChooseView();
    }

    /**
     * Read live from the choice view, so it reflects the list bound most recently.
     */
    public ArrayList<DNAEditEntity.ItemEntity> getSelectedItems() {
        return houseTypeChooseView.getCurrentSelectItems();
    }

    /**
     * Null when no space tag is selected, including right after switchSource.
     */
    public DNAEditEntity.ItemEntity getSelectedSpace() {
        return selectedSpace;
    }

    public DNAEditEntity.ItemEntity getSelectedRentType() {
        // The rent type is reported only when at least one house type is chosen, and otherwise
        // null. buyMode is not checked here.
        if ((houseTypeChooseView.getCurrentSelectItems() != null)
                && (houseTypeChooseView.getCurrentSelectItems().size() >= 1)) {
            return selectedRentType;
        } else {
            return null;
        }
    }
}
