/*
 * Second step of the flow: the user picks house types in a multi-choice grid, then a space from a
 * row of tabs in a horizontal scroller, and the choices are sent off for a house count. Every
 * choice is written into the DnaInfo held by DNAHomeActivity. initViews loads the buy lists for
 * type 1 or the rent lists for type 2, and rent adds a whole/shared toggle. Selecting types
 * reveals the space row and scrolls it. A space tap or a skip serialises the types with
 * updateHouseTypeIds and calls requestHouseCount. On a count of at least one it opens the buy or
 * rent region selector, otherwise it shows a warning dialog.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.api.entity.dna.DNAStateEntity;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newstyle.dna.DNAHomeActivity;
import com.fenralia.haofang.newstyle.dna.RegionSelectActivity;
import com.fenralia.haofang.newstyle.dna.ZFRegionSelectActivity;
import com.fenralia.haofang.newstyle.dna.view.DNAChooseView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_dna_mf_step2)
@NBSInstrumented
public class MFSecondStepFragment extends BaseFragment implements View.OnClickListener {

    @ViewById(R.id.choose_view)
    DNAChooseView chooseView;
    @ViewById(R.id.tv_text)
    TextView tvText;
    @ViewById(R.id.liear)
    LinearLayout viewTagLayout;
    @ViewById(R.id.ll_space)
    LinearLayout spaceLayout;
    @ViewById(R.id.ll_house_type)
    LinearLayout houseTypeLayout;
    @ViewById(R.id.hsv_view)
    HorizontalScrollView hsvView;
    @ViewById(R.id.tv_skip)
    TextView tvSkip;

    @ViewById(R.id.ll_zf_root)
    LinearLayout zfLayout;
    @ViewById(R.id.ll_zf_zz)
    LinearLayout zzLayout;
    @ViewById(R.id.ll_zf_hz)
    LinearLayout hzLayout;
    @ViewById(R.id.tv_zf_zz_text)
    TextView tvZfZzText;
    @ViewById(R.id.tv_zf_hz_text)
    TextView tvZhHzText;
    @ViewById(R.id.view_zf_zz_line)
    View lineZz;
    @ViewById(R.id.view_zf_hz_line)
    View lineHz;

    private DNAHomeActivity homeActivity;
    private DNAEditEntity mEntity;
    private int windowWidth;
    /**
     * Items currently shown in the grid. For rent they are swapped between the whole and shared
     * lists, and updateHouseTypeIds compares their count with the selection size.
     */
    private List<DNAEditEntity.ItemEntity> houseTypeData;
    private int type;
    /**
     * Space options used to build the tabs; null leaves the row empty.
     */
    private List<DNAEditEntity.ItemEntity> spaceData;
    private boolean hasSelect = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressWarnings("ConstantConditions")
    @AfterViews
    void initViews() {
        homeActivity = ((DNAHomeActivity) getActivity());
        mEntity = homeActivity.getEditEntity();
        type = homeActivity.getDnaInfo().getRequirement_type();
        // Rent type starts at 1 (whole house) for both types. The shared toggle later sets 2 and a
        // house-type skip sets -1.
        homeActivity.getDnaInfo().setRent_type_id(1);
        if (type == 1) {  //买房
            tvText.setVisibility(View.VISIBLE);

            zfLayout.setVisibility(View.GONE);
            houseTypeData = mEntity.getData().getBuy().getHouse_type();
            spaceData = mEntity.getData().getBuy().getSpace();

        } else if (type == 2) {  //租房
            homeActivity.getDnaInfo().setRent_type_id(1);
            tvText.setVisibility(View.GONE);
            zfLayout.setVisibility(View.VISIBLE);

            // Measures the shared label with no size limit so both underlines get its natural
            // width and match. The whole-house line shows first because that list loads by
            // default.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tvZhHzText.measure(spec, spec);
            int width = tvZhHzText.getMeasuredWidth();
            ViewGroup.LayoutParams lp_zz = lineZz.getLayoutParams();
            lp_zz.width = width;
            ViewGroup.LayoutParams lp_hz = lineHz.getLayoutParams();
            lp_hz.width = width;
            lineZz.setVisibility(View.VISIBLE);
            lineHz.setVisibility(View.GONE);

            // Each toggle swaps the grid's list, moves the underline, rebuilds the chooser and
            // records the rent type, 1 for whole and 2 for shared.
            zzLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    houseTypeData = mEntity.getData().getRent().getEntire_house_type();
                    lineZz.setVisibility(View.VISIBLE);
                    lineHz.setVisibility(View.GONE);
                    setupHouseTypeList();
                    homeActivity.getDnaInfo().setRent_type_id(1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            hzLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    houseTypeData = mEntity.getData().getRent().getShare_house_type();
                    lineZz.setVisibility(View.GONE);
                    lineHz.setVisibility(View.VISIBLE);
                    setupShareHouseTypeList();
                    homeActivity.getDnaInfo().setRent_type_id(2);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            houseTypeData = mEntity.getData().getRent().getEntire_house_type();
            spaceData = mEntity.getData().getRent().getSpace();
        }

        // Both branches fill the two lists before these calls build the grid and the tabs.
        setupHouseTypeList();
        addSpaceTabs();
    }

    /**
     * Grid for buy or whole-house types, four per row and multi-choice, with each tap handled by
     * onHouseTypeSelected. Calling it again replaces both the list and the listener.
     */
    private void setupHouseTypeList() {
        // 设置列表
        chooseView.setLineNum(4);
        chooseView.setSingleChoice(false);
        chooseView.setmDataList(houseTypeData);

        chooseView.setOnItemClickListener(new DNAChooseView.OnItemClickListener() {
            @Override
            public void onItemSelected(int position, DNAEditEntity.ItemEntity item) {
                onHouseTypeSelected(item, position);
            }

            @Override
            public void onMaxChooseExceeded(int maxChoices, DNAEditEntity.ItemEntity item) {
                DevUtil.i("PCX", "onMaxSelected");
            }

            @Override
            public void onItemToggled(DNAEditEntity.ItemEntity item, boolean isSelected, int selectedCount) {

            }
        });
    }

    /**
     * Same as setupHouseTypeList, but three per row and routed to onShareHouseTypeSelected.
     */
    private void setupShareHouseTypeList() {
        // 设置列表
        chooseView.setLineNum(3);
        chooseView.setSingleChoice(false);
        chooseView.setmDataList(houseTypeData);

        chooseView.setOnItemClickListener(new DNAChooseView.OnItemClickListener() {
            @Override
            public void onItemSelected(int position, DNAEditEntity.ItemEntity item) {
                onShareHouseTypeSelected(item, position);
            }

            @Override
            public void onMaxChooseExceeded(int maxChoices, DNAEditEntity.ItemEntity item) {
                DevUtil.i("PCX", "onMaxSelected");
            }

            @Override
            public void onItemToggled(DNAEditEntity.ItemEntity item, boolean isSelected, int selectedCount) {

            }
        });
    }


    /**
     * Builds one TextView tab per space item and tags it with the item, so onClick can read the id
     * and name back.
     */
    private void addSpaceTabs() {
        windowWidth = UIUtil.getWindowWidth(getActivity());
        if (spaceData == null) {
            return;
        }
        for (int i = 0; i < spaceData.size(); i++) {

            TextView childView = new TextView(getActivity());
            childView.setText(spaceData.get(i).getName());
            childView.setTag(spaceData.get(i));

            // A new TextView has not been laid out, so getWidth() is 0 and the outer padding is
            // half the window. With a 1080 px window the first tab gets 540 px on its left and the
            // last 540 px on its right, letting either end scroll toward the middle. A single tab
            // takes only the first branch. Vertical padding is 20 px and inner sides use
            // dip2px(16).
            if (i == 0) {
                childView.setPadding((windowWidth - childView.getWidth()) / 2, 20,
                        UIUtil.dip2px(getActivity(), 16), 20);
            } else if (i == spaceData.size() - 1) {
                childView.setPadding(UIUtil.dip2px(getActivity(), 16), 20,
                        (windowWidth - childView.getWidth()) / 2, 20);
            } else {
                childView.setPadding(UIUtil.dip2px(getActivity(), 16), 20,
                        UIUtil.dip2px(getActivity(), 16), 20);
            }


            // The colour state list changes the text colour with the selected state that onClick
            // and resetSpaceSelection toggle.
            childView.setTextColor(getResources().getColorStateList(R.color.select_dna_space_text));

            childView.setSelected(false);
            childView.setOnClickListener(this);
            viewTagLayout.addView(childView);
        }
    }

    /**
     * Called after each grid tap. An empty selection hides the space row and restores the first
     * skip text. Any selection shows the row, switches the skip text to the one onSkipClick treats
     * as skipping the space, and scrolls the row.
     */
    private void onHouseTypeSelected(DNAEditEntity.ItemEntity item, int position) {
        ArrayList<DNAEditEntity.ItemEntity> items = chooseView.getCurrentSelectItems();
        if (items == null) {
            return;
        }

        if (items.size() == 0) {
            spaceLayout.setVisibility(View.GONE);
            tvSkip.setText(getString(R.string.newstyle_wusuowei));
            hasSelect = false;
        } else {
            tvSkip.setText(getString(R.string.newstyle_no_requese));
            hasSelect = true;
            spaceLayout.setVisibility(View.VISIBLE);
            // The scroll below indexes the first items of houseTypeData, so lists shorter than
            // three skip it.
            if (houseTypeData.size() < 3) {
                return;
            }
            // Starting from 999, the loop keeps the smallest selected id; ids 4 and 2 give 2.
            int id = 999;
            for (DNAEditEntity.ItemEntity itemEntity : items) {
                DevUtil.i("pcx", "currentSelectItems: " + itemEntity.getId());
                id = id > itemEntity.getId() ? itemEntity.getId() : id;
            }
            final int minID = id;

            // Delayed 50 ms so the space row, just made visible, is given time to lay out before
            // tab widths are read.
            spaceLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int width = 0;
                    int startX = hsvView.getScrollX();
                    DevUtil.i("pcx", "scrollX---------" + startX);
                    // The scroll distance depends on which of the first four types matches minID:
                    // 32 dp plus 0, 1, 2 or 4 widths of tab 1, minus the current scroll. With 32
                    // dp = 64 px, a tab width of 100 px, scrollX 30 and minID equal to the second
                    // type, it scrolls 64 + 100 - 30 = 134 px right. If nothing matches, width
                    // stays 0.
                    if (minID == houseTypeData.get(0).getId()) {
                        width = UIUtil.dip2px(getActivity(), 32) - startX;
                    } else if (minID == houseTypeData.get(1).getId()) {
                        width = UIUtil.dip2px(getActivity(), 32) + viewTagLayout.getChildAt(1).getWidth() - startX;
                    } else if (minID == houseTypeData.get(2).getId()) {
                        width = UIUtil.dip2px(getActivity(), 32) + viewTagLayout.getChildAt(1).getWidth() * 2 - startX;
                    } else if (minID == houseTypeData.get(3).getId()) {
                        width = UIUtil.dip2px(getActivity(), 32) + viewTagLayout.getChildAt(1).getWidth() * 4 - startX;
                    }
                    hsvView.smoothScrollBy(width, 0);
                    DevUtil.i("pcx", "width: " + width + ", minID:  " + minID);
                }
            }, 50);
        }
    }

    /**
     * Shared-house variant with the same visibility and skip-text handling, but the scroll always
     * targets 32 dp plus two widths of tab 1, minus the current scroll.
     */
    private void onShareHouseTypeSelected(DNAEditEntity.ItemEntity item, int position) {
        ArrayList<DNAEditEntity.ItemEntity> items = chooseView.getCurrentSelectItems();
        if (items == null) {
            return;
        }

        if (items.size() == 0) {
            spaceLayout.setVisibility(View.GONE);
            tvSkip.setText(getString(R.string.newstyle_wusuowei));
            hasSelect = false;
        } else {
            tvSkip.setText(getString(R.string.newstyle_no_requese));
            hasSelect = true;
            spaceLayout.setVisibility(View.VISIBLE);
            if (houseTypeData.size() < 3) {
                return;
            }
            int id = 999;
            for (DNAEditEntity.ItemEntity itemEntity : items) {
                DevUtil.i("pcx", "currentSelectItems: " + itemEntity.getId());
                id = id > itemEntity.getId() ? itemEntity.getId() : id;
            }

            spaceLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int startX = hsvView.getScrollX();
                    DevUtil.i("pcx", "scrollX---------" + startX);
                    int width = UIUtil.dip2px(getActivity(), 32) + viewTagLayout.getChildAt(1).getWidth() * 2 - startX;
                    hsvView.smoothScrollBy(width, 0);
                }
            }, 50);
        }
    }

    /**
     * The skip text shows which stage is active. Without the no-request string the house-type
     * stage is skipped; with it the space stage is skipped.
     */
    @Click(R.id.tv_skip)
    void onSkipClick() {
        if (!tvSkip.getText().toString().contains(getString(R.string.newstyle_no_requese))) {
            // Skipping types sets rent type -1 and house type "-1". updateHouseTypeIds then
            // rewrites the house type from the grid's current selection.
            homeActivity.getDnaInfo().setRent_type_id(-1);
            homeActivity.getDnaInfo().setHouse_type_id("-1");
            DnaInfo temp = homeActivity.getDnaInfo();
            updateHouseTypeIds();
            // If the budget is also -1 the skip button is hidden, leaving a space tab as the way
            // on; otherwise it becomes the space-skip button.
            if (temp.getBudget_id() == -1) {
                tvSkip.setVisibility(View.INVISIBLE);
            } else {
                tvSkip.setText(getString(R.string.newstyle_no_requese));
            }
            hasSelect = true;
            // After 100 ms the row scrolls to 32 dp plus two widths of tab 1, the same target as
            // the shared-house case. The grid is hidden and step 3 is reported to the activity.
            hsvView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    int startX = hsvView.getScrollX();
                    int width = UIUtil.dip2px(getActivity(), 32) + viewTagLayout.getChildAt(1).getWidth() * 2 - startX;
                    hsvView.smoothScrollBy(width, 0);
                }
            }, 100);
            houseTypeLayout.setVisibility(View.GONE);
            spaceLayout.setVisibility(View.VISIBLE);
            homeActivity.setStep(3);
            return;
        }
        // Skipping the space sets space id -1 and serialises the house types. The count request
        // then runs with the loading indicator shown until onHouseCountResult or the null-state
        // path closes it.
        homeActivity.getDnaInfo().setSpace_id(-1);
        updateHouseTypeIds();

        homeActivity.showLoadingProgress();
        requestHouseCount();
    }


    /**
     * Returns to the house-type stage. It deselects every tab, sets space id -1 and name "-1", and
     * swaps the panels. It then re-serialises the types, reports step 2 and restores the first
     * skip text.
     */
    public void resetSpaceSelection() {

        if (viewTagLayout != null && viewTagLayout.getChildCount() > 0) {
            for (int i = 0; i < viewTagLayout.getChildCount(); i++) {
                viewTagLayout.getChildAt(i).setSelected(false);
            }
        }
        homeActivity.getDnaInfo().setSpace_id(-1);
        homeActivity.getDnaInfo().setSpace("-1");

        houseTypeLayout.setVisibility(View.VISIBLE);
        spaceLayout.setVisibility(View.GONE);

        updateHouseTypeIds();

        homeActivity.setStep(2);
        tvSkip.setVisibility(View.VISIBLE);
        tvSkip.setText(getString(R.string.newstyle_wusuowei));
        hasSelect = false;
    }

    /**
     * Click handler for the space tabs; the tag set in addSpaceTabs gives the item. Types are
     * serialised first so the count request sees the current grid.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        updateHouseTypeIds();

        DNAEditEntity.ItemEntity selectedItemEntity = (DNAEditEntity.ItemEntity) v.getTag();
        homeActivity.getDnaInfo().setSpace_id(selectedItemEntity.getId());
        homeActivity.getDnaInfo().setSpace(selectedItemEntity.getName());

        homeActivity.showLoadingProgress();
        // Deselects all tabs and then selects the tapped one, giving single choice across the row.
        if (viewTagLayout != null && viewTagLayout.getChildCount() > 0) {
            for (int i = 0; i < viewTagLayout.getChildCount(); i++) {
                viewTagLayout.getChildAt(i).setSelected(false);
            }
        }
        v.setSelected(true);

        requestHouseCount();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The city id is read from SpProxy and sent as a string together with the whole DnaInfo; the
     * result comes back on the callback.
     */
    void requestHouseCount() {
        app.getApi().getDNANum(SpProxy.getCityId(getActivity()) + "",
                homeActivity.getDnaInfo(), new PaJsonResponseCallback() {


                    @Override
                    public void onSuccess(int method, String url, Object response, PaHttpResponse rawResponse) {
                        DNAStateEntity.StateEntity state = (DNAStateEntity.StateEntity) response;
                        onDnaNumLoaded(method, url, state, rawResponse);
                    }

                    public void onDnaNumLoaded(int method, String url, DNAStateEntity.StateEntity state, PaHttpResponse rawResponse) {
                        // Results arriving after the activity is gone or finishing are ignored.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A null state closes the loading indicator without a dialog or
                        // navigation.
                        if (state == null) {
                            homeActivity.closeLoadingProgress();
                            return;
                        }
                        onHouseCountResult(state.getHouse_count());
                        DevUtil.i("pcx", "----dnaNum----" + state.getHouse_count() + "----------------");
                    }

                    @Override
                    public void onFailure(int method, String url, PaHttpException ex) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A failure is reported as count -1, which onHouseCountResult treats like
                        // zero and answers with the warning dialog.
                        onHouseCountResult(-1);
                    }
                });
    }

    void onHouseCountResult(int houseCount) {
        if (homeActivity.isFinishing()) {
            return;
        }

        homeActivity.closeLoadingProgress();

        // Counts below one, including the -1 failure value, show a warning only while the fragment
        // is added, since getString needs it attached. The dialog button just dismisses it.
        if (houseCount < 1) {
            if (isAdded()) {
                homeActivity.showWarningDialog("", getString(R.string.newstyle_less_thanyouserch_tryother)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
            return;
        }

        // The count is stored in DnaInfo and passed on. Requirement type 1 opens the buy region
        // selector, and any other value opens the rent one.
        DnaInfo tempDnaInfo = homeActivity.getDnaInfo();
        tempDnaInfo.setNum(houseCount);
        if (tempDnaInfo.getRequirement_type() == 1) {
            RegionSelectActivity.start(getActivity(), tempDnaInfo);
        } else {
            ZFRegionSelectActivity.start(getActivity(), tempDnaInfo);
        }
    }

    /**
     * Writes the grid selection into DnaInfo. If every item is selected, the id becomes "-1" and
     * the name is left untouched; if none is, the id becomes "-1" with an empty name. Otherwise
     * ids and names are comma-joined in selection order, so ids 3 and 5 named A and B give "3,5"
     * and "A,B".
     */
    public void updateHouseTypeIds() {
        ArrayList<DNAEditEntity.ItemEntity> items = chooseView.getCurrentSelectItems();
        if (items.size() == houseTypeData.size()) {
            homeActivity.getDnaInfo().setHouse_type_id("-1");
        } else {
            String id = "";
            String text="";
            if (items.size() < 1) {
                id += "-1";
            } else {

                for (int i = 0; i < items.size(); i++) {
                    id += items.get(i).getId();
                    text += items.get(i).getName();
                    if (i < items.size() - 1) {
                        id += ",";
                        text+=",";
                    }
                }

            }
            homeActivity.getDnaInfo().setHouse_type_id(id);
            homeActivity.getDnaInfo().setHouse_type(text);
        }
    }
}
