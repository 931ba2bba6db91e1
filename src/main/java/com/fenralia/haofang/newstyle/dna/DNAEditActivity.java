/*
 * Lets the user edit a buy-or-rent housing preference profile, built from five child fragments
 * that the activity creates and later reads: budget, house type and space, buy region, rent
 * region, and liked tags. initViews picks one of two entry modes from the FETCH_DNA extra. Mode 0
 * edits the DNAEditEntity passed by start. Mode 1 fetches settings over the network and merges
 * them with the locally stored DnaInfo. Submitting runs submitSelections, which copies the
 * fragments' choices into fields and asks the server for a matching house count through
 * checkHouseCountThenSave; only a positive count lets saveDnaInfo store the profile and finish.
 * Switching between buy and rent resets the fragments and clears the stored profile.
 */
package com.fenralia.haofang.newstyle.dna;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity.EditEntity;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity.ItemEntity;
import com.fenralia.haofang.api.entity.dna.DNAStateEntity.StateEntity;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newstyle.dna.fragment.DNAEditBudgetFragment;
import com.fenralia.haofang.newstyle.dna.fragment.DNAEditBudgetFragment_;
import com.fenralia.haofang.newstyle.dna.fragment.DNAEditHouseTypeSpaceFragment;
import com.fenralia.haofang.newstyle.dna.fragment.DNAEditHouseTypeSpaceFragment_;
import com.fenralia.haofang.newstyle.dna.fragment.DNAEditMfRegionSelectFragment;
import com.fenralia.haofang.newstyle.dna.fragment.DNAEditMfRegionSelectFragment_;
import com.fenralia.haofang.newstyle.dna.fragment.DNAEditSelectLikeFragment;
import com.fenralia.haofang.newstyle.dna.fragment.DNAEditSelectLikeFragment_;
import com.fenralia.haofang.newstyle.dna.fragment.DNAEditZfRegionSelectFragment;
import com.fenralia.haofang.newstyle.dna.fragment.DNAEditZfRegionSelectFragment_;
import com.fenralia.haofang.newstyle.dna.view.DNAEditChooseView;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * DNA编辑
 */
@NBSInstrumented
@EActivity(R.layout.activity_dna_edit)
public class DNAEditActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Launches the AndroidAnnotations-generated subclass with the entity under the "DNAEditEntity"
     * extra. No FETCH_DNA extra is put, so an activity started this way runs in fetch mode 0.
     */
    public static void start(Context context, DNAEditEntity dna) {
        Intent intent = new Intent(context, DNAEditActivity_.class);
        intent.putExtra("DNAEditEntity",dna);
        context.startActivity(intent);
    }

    /**
     * Holds all editing sections; in fetch mode 1 it stays hidden until loadEntity has data to
     * show.
     */
    @ViewById(R.id.dna_container)
    View dnaContainer;

    /**
     * Wraps the buy/rent selector and is hidden in fetch mode 1, so that mode can only edit a buy
     * profile.
     */
    @ViewById(R.id.requirement_layout)
    View requirementLayout;

    @ViewById(R.id.requirement_type)
    DNAEditChooseView requirementType;

    /**
     * "More" row. It is shown instead of likeLayout for buy until tapped, and the two views are
     * always toggled as a pair.
     */
    @ViewById(R.id.more_layout)
    View moreLayout;

    @ViewById(R.id.fl_like)
    View likeLayout;

    /*是否已点击更多*/
    private boolean moreExpanded;

    /**
     * Stored profile, read from SpProxy in fetch mode 1 and replaced by the new profile once a
     * logged-in save starts. finishWithResult returns it under "DNA_INFO".
     */
    private DnaInfo dnaInfo;
    //是否修改过（是否有搜索条件）
    private boolean hasChanges;
    //1：加载设置后编辑本地保存的DNA，0：编辑传入的DNA数据
    private int fetchMode;

    /**
     * Entity whose data fills the fragments, set before setupFragments runs so that getEditData
     * returns it from then on.
     */
    private EditEntity editData;

    private DNAEditBudgetFragment budgetFragment;
    private DNAEditHouseTypeSpaceFragment houseTypeSpaceFragment;
    private DNAEditMfRegionSelectFragment mfRegionFragment;
    private DNAEditZfRegionSelectFragment zfRegionFragment;
    private DNAEditSelectLikeFragment selectLikeFragment;

    /**
     * Default flags taken from the entity's rent and buy parts. A buyDefault of 1 opens the screen
     * in buy mode; anything else opens it in rent mode.
     */
    private int rentDefault;
    private int buyDefault;
    /**
     * Current requirement type: 1 for buying, 2 for renting. It decides which region fragment
     * submitSelections reads and how updateSaveState behaves.
     */
    private int dealType;

    /**
     * Snapshots of the fragment selections, filled by submitSelections and read again by
     * saveDnaInfo to build display names. saveDnaInfo therefore depends on submitSelections having
     * run first.
     */
    private ItemEntity budgetItem;
    private ItemEntity rentPriceItem;
    private ArrayList<ItemEntity> houseTypes;
    private ItemEntity spaceItem;
    private ArrayList<ItemEntity> houseKycs;

    /**
     * Buy-mode regions: excluded areas come from the region fragment's buffer, preferred ones from
     * its selection.
     */
    private ArrayList<ItemEntity> excludedAreas;
    private ArrayList<ItemEntity> preferredAreas;

    /**
     * Rent-mode location choices: selected regions first, then selected subways.
     */
    private ArrayList<ItemEntity> rentAreasFirst;
    private ArrayList<ItemEntity> rentAreasSecond;

    private ItemEntity homePropensity;//喜欢的户型
    private ItemEntity personalSituation;//同住家人年龄、宠物

    @AfterViews
    void initViews(){

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which is the mode used by start.
        fetchMode = intent.getIntExtra("FETCH_DNA",0);
        //左上
        initPaLeftTitle(this, -1, null,  -1, -1, HaofangIcon.IC_BACK);

        //中
        initPaTitle(this, R.string.newstyle_dna_myhouse, null, -1);

        //初始化完成按钮
        initPaRightTitle(R.string.finish, null, 14,  R.color.color_dna_save, R.string.string_icon_account_help);

        //title添加监听
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                // Asks to save only when something changed and the screen is editing a passed-in
                // entity. Otherwise back leaves at once with RESULT_CANCELED.
                if (hasChanges && fetchMode==0) {
                    new AlertDialog.Builder(mContext).setMessage(getString(R.string.newstyle_saveornot)).setPositiveButton(getString(R.string.newstyle_save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                // Saving does not finish the screen directly. The activity
                                // finishes only after the count check and the save succeed, so a
                                // "no house" dialog can still keep the user here.
                                submitSelections();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.newstyle_save_not), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishWithResult(false);
                        }
                    }).show();
                } else {
                    finishWithResult(false);
                }
            }
            @Override
            public void onTitleClick(View view) {
            }
            @Override
            public void onRightClick(View view) {
                // The right title action always goes through the same submit path as the save
                // prompt.
                submitSelections();
            }
        });

        moreLayout.setOnClickListener(this);
        //判断不同的进入方式
        if (fetchMode == 1) {
            // In mode 1 the left action reads as cancel and the right one as send.
            setPaLeftTitle(this,R.string.cancel,null,HaofangIcon.IC_BACK);
            if (mPaTitleView != null && mPaTitleView.getTvTitleText() != null) {
                mPaTitleView.getTvLeftText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            initPaRightTitle(R.string.send, null, -1, -1, -1);
            requirementLayout.setVisibility(View.GONE);//隐藏需求选择框
            dnaInfo = SpProxy.getDnaInfo(this);
            // Keeps the right action disabled when there is no stored profile or its buy check has
            // not passed. It is the same call updateSaveState uses to switch that action.
            if(null == dnaInfo || (null != dnaInfo && !dnaInfo.isBuyPassed())){
                setPaViewVisOrEnable(this, 3, false, false);
            }
            // Mode 1 always edits a buy profile, which matches the hidden buy/rent selector.
            buyDefault = 1;
            rentDefault = 0;
            // The container stays hidden and a progress indicator runs until the settings request
            // returns.
            dnaContainer.setVisibility(View.GONE);
            showLoadingProgress();
            // On success with a body, the fetched settings are wrapped in a DNAEditEntity and
            // overlaid with the stored profile when one exists. Without a stored profile, and on
            // any failure, the locally saved entity is loaded instead. A successful response with
            // a null body only closes the progress indicator and leaves the container hidden.
            DNAUtils.fetchDnaSetting(this,new PaJsonResponseCallback<EditEntity>() {
                @Override
                public void onSuccess(int statusCode, String rawResponse, EditEntity editEntity, PaHttpResponse response) {
                    handleEditEntityResult(statusCode, rawResponse, editEntity, response);
                }

                public void handleEditEntityResult(int statusCode, String rawResponse, EditEntity editEntity, PaHttpResponse response) {
                    closeLoadingProgress();
                    if (editEntity != null) {
                        if (dnaInfo != null) {
                            DNAEditEntity dnaEditEntity = new DNAEditEntity();
                            dnaEditEntity.setData(editEntity);
                            DNAEditEntity newEntity = DNAUtils.applyDnaInfo(dnaEditEntity, dnaInfo);
                            loadEntity(newEntity);
                        } else {
                            DNAEditEntity newEntity = DNAUtils.loadDnaEntity(DNAEditActivity.this);
                            loadEntity(newEntity);
                        }
                    }
                }
                @Override
                public void onFailure(int statusCode, String rawResponse, PaHttpException ex) {
                    closeLoadingProgress();
                    DNAEditEntity newEntity = DNAUtils.loadDnaEntity(DNAEditActivity.this);
                    loadEntity(newEntity);
                }
            });

        } else {

            // In mode 0 the right action starts disabled and relabelled as save, but only when the
            // title view and its right text exist.
            if (mPaTitleView != null && mPaTitleView.getTvRightText() != null) {
                setPaViewVisOrEnable(this, 3, false, false);
                initPaRightTitle(R.string.newstyle_save, null, -1, -1, -1);
            }
            DNAEditEntity dna = (DNAEditEntity)intent.getSerializableExtra("DNAEditEntity");
            DevUtil.i("DNAEdit","编辑dna的数据："+dna);
            // Requires an entity with data that has at least a rent or a buy part. Otherwise the
            // screen finishes as cancelled and shows a service error toast.
            if (dna == null || dna.getData() == null || (dna.getData().getRent() == null && dna.getData().getBuy() == null)) {
                finishWithResult(false);
                showToast(getString(R.string.newstyle_service_error));
                return;
            }

            editData = dna.getData();
            // Both parts are read here to get the default flags that decide the initial buy or
            // rent mode.
            rentDefault = editData.getRent().getIsDefault();
            buyDefault = editData.getBuy().getIsDefault();

            setupFragments();

        }
    }

    /**
     * Shared landing point for every mode-1 outcome. It shows the container and then builds the
     * fragments from the loaded data.
     */
    private void loadEntity(DNAEditEntity data) {
        dnaContainer.setVisibility(View.VISIBLE);
        editData = data.getData();
        setupFragments();
    }

    /**
     * Each call creates fresh fragment instances that replace whatever occupies their containers.
     * The buy or rent region fragment is chosen from buyDefault, which also sets dealType.
     */
    void setupFragments() {
        setupRequirementType();
        showBudgetFragment();
        showHouseTypeSpaceFragment();
        if (buyDefault == 1) {
            dealType = 1;
            showMfRegionFragment();
            //购房时先显示“更多”，标签选择先隐藏
            moreLayout.setVisibility(View.VISIBLE);
            likeLayout.setVisibility(View.GONE);
        } else {
            dealType= 2;
            showZfRegionFragment();
            moreLayout.setVisibility(View.GONE);
            likeLayout.setVisibility(View.VISIBLE);
        }

        showSelectLikeFragment();
    }

    /**
     * Builds the two-item selector: id 1 is buy and id 2 is rent, each with its default flag. The
     * highlighted item is changed through toggleItemView in onRequirementTypeSelected.
     */
    private void setupRequirementType() {
        requirementType.setClickCallbackOnly(true);
        List<ItemEntity> mDatas = new ArrayList<>();
        ItemEntity buy = new ItemEntity(1, buyDefault, getString(R.string.newstyle_buyhouse));
        ItemEntity rent = new ItemEntity(2, rentDefault, getString(R.string.rent_house));
        mDatas.add(buy);
        mDatas.add(rent);
        requirementType.setLineNum(2);
        requirementType.setmDataList(mDatas);
        requirementType.setOnItemClickListener(new DNAItemClickListener(requirementType));
    }

    /**
     * Handles taps on a DNAEditChooseView but only acts for the requirement selector. The other
     * two callbacks do nothing.
     */
    class DNAItemClickListener implements DNAEditChooseView.OnItemClickListener {
        private DNAEditChooseView chooseView;

        public DNAItemClickListener(DNAEditChooseView chooseView){
            this.chooseView=chooseView;
        }


        @Override
        public void onItemSelectedWithView(final int position, final ItemEntity item, final TextView view) {
            // Any id other than 1 counts as rent. Choosing the other type asks for confirmation
            // first because switching wipes the profile; cancelling leaves type and selection
            // unchanged. Tapping the current type skips the dialog but still runs the full reset
            // in onRequirementTypeSelected.
            if (this.chooseView == requirementType){
                //假如“购房/租房”形式确定时：
                int dealType = item.getId() == 1 ? 1:2;//1购房,2租房
                if (dealType != DNAEditActivity.this.dealType) {
                    new AlertDialog.Builder(mContext).setMessage(getString(R.string.newstyle_dna_cancel_yesorno)).setPositiveButton(getString(R.string.newstyle_sure2insert), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onRequirementTypeSelected(item,view);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    onRequirementTypeSelected(item, view);
                }
            }
        }

        @Override
        public void onItemSelected(int position, ItemEntity item) {
        }

        @Override
        public void onItemToggled(ItemEntity item, boolean clicked, int size) {
        }
    }


    /*当改变“租/购”的 需求类型时候：*/
    private void onRequirementTypeSelected(ItemEntity item, TextView view) {
        // Switches the whole form to the chosen type. Budget and house type sources are swapped by
        // item id, and the matching region fragment is reused with its selection dropped. The
        // "more" or like panel follows moreExpanded for buy and is always the like panel for rent.
        // The tags are then reloaded, and the save state is recomputed before the stored profile
        // is cleared locally and, when logged in, on the server.
        int dealType = item.getId() == 1 ? 1:2;
        DNAEditActivity.this.dealType = dealType;
        requirementType.toggleItemView(view);
        budgetFragment.switchBudgetSource(item.getId());//点击“租/购”的 需求类型时候，“预算”需要进行调整
        houseTypeSpaceFragment.switchSource(item.getId());//点击“租/购”的 需求类型时候，“房型&面积”需要进行调整

        if (requirementType.getCurrentSelectItem().getId() == 1){
            reuseMfRegionFragment();//“意向区”但你成选择购房后，需要进行复用（因为要被修改）
            // Once "more" was tapped, returning to buy shows the tag panel directly instead of the
            // "more" row.
            if (moreExpanded) {
                moreLayout.setVisibility(View.GONE);
                likeLayout.setVisibility(View.VISIBLE);
            } else {
                moreLayout.setVisibility(View.VISIBLE);
                likeLayout.setVisibility(View.GONE);
            }
        } else {
            reuseZfRegionFragment();//“意向区”但你成选择租房后，需要进行复用（因为要被修改）
            moreLayout.setVisibility(View.GONE);
            likeLayout.setVisibility(View.VISIBLE);
        }
        //点击“租/购”的 需求类型时候，页面需要重新调整
        selectLikeFragment.reloadForType(item.getId());
        //每次点击租/购的按钮，都需要清除所有的数据
        updateSaveState(false);
        clearDna(app.getUserInfo().getiUserID(), SpProxy.getCityId(mContext));
    }

    /**
     * commitAllowingStateLoss lets the replace run even after the activity state was saved, at the
     * cost of the change possibly not surviving a restore.
     */
    private void showBudgetFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        budgetFragment = new DNAEditBudgetFragment_();
        transaction.replace(R.id.fl_budget, budgetFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showHouseTypeSpaceFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        houseTypeSpaceFragment = new DNAEditHouseTypeSpaceFragment_();
        transaction.replace(R.id.fl_house_type_space, houseTypeSpaceFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The buy and rent region fragments share the fl_region container, so showing one replaces the
     * other.
     */
    private void showMfRegionFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mfRegionFragment = new DNAEditMfRegionSelectFragment_();
        transaction.replace(R.id.fl_region, mfRegionFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showZfRegionFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        zfRegionFragment = new DNAEditZfRegionSelectFragment_();
        transaction.replace(R.id.fl_region, zfRegionFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showSelectLikeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        selectLikeFragment = new DNAEditSelectLikeFragment_();
        transaction.replace(R.id.fl_like, selectLikeFragment);
        transaction.commitAllowingStateLoss();
    }

    /*“意向区”但你成选择购房后，需要进行复用（因为要被修改）*/
    private void reuseMfRegionFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(mfRegionFragment == null) {
            mfRegionFragment = new DNAEditMfRegionSelectFragment_();
        }
        mfRegionFragment.setKeepSelection(false);
        transaction.replace(R.id.fl_region, mfRegionFragment);
        transaction.commitAllowingStateLoss();
    }

    /*“意向区”但你成选择租房后，需要进行复用（因为要被修改）*/
    private void reuseZfRegionFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(zfRegionFragment == null) {
            zfRegionFragment = new DNAEditZfRegionSelectFragment_();
        }
        zfRegionFragment.setKeepSelection(false);
        transaction.replace(R.id.fl_region, zfRegionFragment);
        transaction.commitAllowingStateLoss();
    }

    public EditEntity getEditData() {
        return editData;
    }

    /**
     * Recomputes hasChanges and enables the title action. For buy, the action is enabled as soon
     * as any of budget, house types, space, regions, usage choice, personal choice or tags holds a
     * value, and disabled only when all are empty. For rent, hasChanges is always set true and the
     * action simply follows the selected argument.
     */
    public void updateSaveState(boolean selected){
        if(dealType == 1) {
            if (budgetFragment.getCurrentSelectItem() == null && (houseTypeSpaceFragment.getSelectedItems() == null || houseTypeSpaceFragment.getSelectedItems().isEmpty()) && houseTypeSpaceFragment.getSelectedSpace() == null && (mfRegionFragment.getSelectedRegions() == null || mfRegionFragment.getSelectedRegions().isEmpty()) && selectLikeFragment.getUseChoice() == null && selectLikeFragment.getPersonalChoice() == null && (selectLikeFragment.getSelectedItems() == null || selectLikeFragment.getSelectedItems().size() <= 0)) {
                hasChanges = false;
                setPaViewVisOrEnable(this, 3, false, false);
            } else {
                hasChanges = true;
                setPaViewVisOrEnable(this, 3, true, false);
            }
        } else {
            hasChanges=true;
            setPaViewVisOrEnable(this, 3, selected, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Click tracing must be entered and exited around the handler, so the switch has no early
        // return.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.more_layout://点击更多后，显示标签选择模块
                // The flag is never reset here, so later switches back to buy keep showing the tag
                // panel.
                moreExpanded = true;
                moreLayout.setVisibility(View.GONE);
                likeLayout.setVisibility(View.VISIBLE);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Asks the server how many houses match the criteria before saving. The user id and the two
     * buy-only choices are not part of this query and are only passed through to saveDnaInfo. A
     * positive count saves, a count of zero or less shows the no-house dialog, and a null body
     * does nothing beyond closing the progress indicator. Failures toast the raw response, and
     * onFinal closes the progress indicator in every case.
     */
    void checkHouseCountThenSave(final int userId,
                                 final int cityId,
                                 final int requirementType,
                                 final int budgetId,
                                 final int rentTypeId,
                                 final String houseTypeIds,
                                 final int spaceId,
                                 final String denyPositionArea,
                                 final String positionArea,
                                 final String positionSubway,
                                 final String houseKyc,
                                 final int homePropensity,
                                 final int personalSituation) {
        showLoadingProgress();
        HaofangApi.getInstance().getDnaEditGetHouseCount(cityId, requirementType, budgetId, rentTypeId, houseTypeIds, spaceId, denyPositionArea, positionArea, positionSubway, houseKyc, new PaJsonResponseCallback<StateEntity>(){
            @Override
            public void onSuccess(int statusCode, String rawResponse, StateEntity data, PaHttpResponse response) {
                handleStateResult(statusCode, rawResponse, data, response);
            }
            public void handleStateResult(int statusCode, String rawResponse, StateEntity statusEntity, PaHttpResponse response){
                if (statusEntity != null) {
                    if (statusEntity.getHouse_count() > 0) {
                        saveDnaInfo(userId, cityId, requirementType, budgetId, rentTypeId, houseTypeIds, spaceId, denyPositionArea, positionArea, positionSubway, houseKyc, homePropensity, personalSituation);
                    } else {
                        showNoHouseDialog();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String rawResponse, PaHttpException ex) {
                showToast(rawResponse);
            }
            @Override
            public void onFinal() {
                closeLoadingProgress();
            }
        });
    }

    /**
     * Copies the current fragment choices into fields, then sends the criteria for dealType. Every
     * empty choice becomes -1 or the string "-1": for example, house types with ids 3 and 5 send
     * "3,5", while an empty list joins to "" and sends "-1". Buy sends excluded and preferred
     * areas and no rent type or subway. Rent sends regions as positionArea, subways as
     * positionSubway, and -1 for the exclusion and both buy-only choices.
     */
    private void submitSelections() {

        budgetItem = budgetFragment.getCurrentSelectItem();
        rentPriceItem = houseTypeSpaceFragment.getSelectedRentType();
        houseTypes = houseTypeSpaceFragment.getSelectedItems();
        spaceItem = houseTypeSpaceFragment.getSelectedSpace();
        houseKycs = selectLikeFragment.getSelectedItems();
        if (this.dealType == 1){//购房
            // For buy, the excluded areas come from the fragment's region buffer and the preferred
            // ones from its selected regions.
            excludedAreas = mfRegionFragment.getRegionBuffer();
            preferredAreas = mfRegionFragment.getSelectedRegions();
            homePropensity = selectLikeFragment.getUseChoice();
            personalSituation = selectLikeFragment.getPersonalChoice();
                checkHouseCountThenSave(app.getUserInfo().getiUserID(),
                        SpProxy.getCityId(mContext),
                        this.dealType,
                        budgetItem == null ? -1 : budgetItem.getId(),
                        -1,
                        TextUtils.isEmpty(joinIds(houseTypes)) ? "-1" : joinIds(houseTypes),
                        spaceItem == null ? -1 : spaceItem.getId(),
                        TextUtils.isEmpty(joinIds(excludedAreas)) ? "-1" : joinIds(excludedAreas),
                        TextUtils.isEmpty(joinIds(preferredAreas)) ? "-1" : joinIds(preferredAreas),
                        "-1",
                        TextUtils.isEmpty(joinIds(houseKycs)) ? "-1" : joinIds(houseKycs),
                        homePropensity == null ? -1 : homePropensity.getId(),
                        personalSituation == null ? -1 : personalSituation.getId() );
        } else {//租赁
            // Only the rent branch refreshes these lists. The buy-only fields keep their last
            // values, which saveDnaInfo reads only in buy mode.
            rentAreasFirst = zfRegionFragment.getSelectedRegions();
            rentAreasSecond = zfRegionFragment.getSelectedSubways();
                checkHouseCountThenSave(app.getUserInfo().getiUserID(),
                        SpProxy.getCityId(mContext),
                        this.dealType,
                        budgetItem == null ? -1 : budgetItem.getId(),
                        rentPriceItem == null ? -1 : rentPriceItem.getId(),
                        TextUtils.isEmpty(joinIds(houseTypes)) ? "-1" : joinIds(houseTypes),
                        spaceItem == null ? -1 : spaceItem.getId(),
                        "-1",
                        TextUtils.isEmpty(joinIds(rentAreasFirst)) ? "-1" : joinIds(rentAreasFirst),
                        TextUtils.isEmpty(joinIds(rentAreasSecond)) ? "-1" : joinIds(rentAreasSecond),
                        TextUtils.isEmpty(joinIds(houseKycs)) ? "-1" : joinIds(houseKycs),
                        -1,
                        -1);
        }
    }

    /**
     * Builds a DnaInfo from the sent ids plus display names taken from the snapshot fields. It
     * stores the profile locally under the city id first. If not logged in it finishes with
     * RESULT_OK. If logged in it saves on the server and finishes only from that request's
     * callback.
     */
    void saveDnaInfo(final int userId,
            final int cityId,
            final int requirementType,
            final int budgetId,
            final int rentTypeId,
            final String houseTypeIds,
            final int spaceId,
            final String denyPositionArea,
            final String positionArea,
            final String positionSubway,
            final String houseKyc,
            final int homePropensity,
            final int personalSituation){

        DnaInfo newDnaInfo = new DnaInfo();

        newDnaInfo.setRequirement_type(requirementType);

        //预算
        newDnaInfo.setBudget_id(budgetId);
        if (budgetItem != null) {
            newDnaInfo.setBudget(budgetItem.getName());
        }

        newDnaInfo.setRent_type_id(rentTypeId);

        //房型
        newDnaInfo.setHouse_type_id(houseTypeIds);
        // House type names are comma-joined in list order, for example "A,B" for two items; an
        // empty list gives "".
        if (houseTypes != null) {
            String houseTypeName = "";
            for (int i = 0; i < houseTypes.size(); i++) {
                houseTypeName += houseTypes.get(i).getName();
                if (i < houseTypes.size() - 1) {
                    houseTypeName += ",";
                }
            }
            newDnaInfo.setHouse_type(houseTypeName);
        }

        //面积
        newDnaInfo.setSpace_id(spaceId);
        if (spaceItem != null) {
            newDnaInfo.setSpace(spaceItem.getName());
        }

        //区域
        newDnaInfo.setDeny_position_area(denyPositionArea);
        newDnaInfo.setPosition_area(positionArea);
        newDnaInfo.setPosition_subway(positionSubway);
        // The area label is built here. In buy mode a preferred area overrides an excluded one,
        // because it is set later. Each label is a prefix string plus the first item's name and
        // "…".
        if (this.dealType == 1) {
            //区域名字要自己拼
            if (excludedAreas != null && excludedAreas.size() > 0) {
                newDnaInfo.setPosition_area_name(getString(R.string.newstyle_think_nomore) + excludedAreas.get(0).getName()+"…");
            }
            if (preferredAreas != null && preferredAreas.size() > 0) {
                newDnaInfo.setPosition_area_name(getString(R.string.newstyle_prefer) + preferredAreas.get(0).getName()+"…");
            }

            newDnaInfo.setHomePropendity(homePropensity);
            if (this.homePropensity != null) {
                newDnaInfo.setHomePropendityName(this.homePropensity.getName());
            }
            newDnaInfo.setPersonalSituation(personalSituation);
            if (this.personalSituation != null) {
                newDnaInfo.setPersonalSituationName(this.personalSituation.getName());
            }

        } else {

            if (rentAreasFirst != null && rentAreasFirst.size() > 0) {
                newDnaInfo.setPosition_area_name(getString(R.string.newstyle_prefer) + rentAreasFirst.get(0).getName()+"…");
            }

            if (rentAreasSecond != null && rentAreasSecond.size() > 0) {
                newDnaInfo.setPosition_area_name(getString(R.string.newstyle_prefer) + rentAreasSecond.get(0).getName()+"…");
            }
            // When both a rent region and a subway are chosen, the label joins the first of each
            // with "、", replacing the single-item labels set just above.
            if (rentAreasSecond != null && rentAreasSecond.size() > 0 && rentAreasFirst != null && rentAreasFirst.size() > 0) {
                newDnaInfo.setPosition_area_name(getString(R.string.newstyle_prefer) + rentAreasFirst.get(0).getName()+"、" + rentAreasSecond.get(0).getName()+"…");
            }
        }

        //标签
        newDnaInfo.setHouse_kyc(houseKyc);

        if (houseKycs != null) {
            String kycName = "";
            for (int i = 0; i < houseKycs.size(); i++) {
                kycName += houseKycs.get(i).getName();
                if (i < houseKycs.size() - 1) {
                    kycName += ",";
                }
            }
            newDnaInfo.setHouse_kyc_name(kycName);
        }

        SpProxy.saveDnaInfo(mContext, newDnaInfo, String.valueOf(cityId));
        if(app.isLogin()) {
            showLoadingProgress();//已登录则需要先保存再返回
            // Whether a profile existed is captured before dnaInfo is overwritten, because the
            // choice of endpoint depends on it.
            boolean hasDna = dnaInfo != null;
            dnaInfo = newDnaInfo;
            // A mode-1 edit with no earlier profile sends the whole new DnaInfo, and success
            // finishes regardless of the body. Every other case sends the individual fields and
            // finishes only when the response body is present.
            if (fetchMode == 1 && !hasDna) {//原来没有dna时，首次生成dna并保存
                HaofangApi.getInstance().saveDNA(newDnaInfo, String.valueOf(cityId), String.valueOf(userId), app.getToken(), new PaJsonResponseCallback<BaseBean>() {

                    @Override
                    public void onSuccess(int statusCode, String rawResponse, BaseBean data, PaHttpResponse response) {
                        handleBeanResult(statusCode, rawResponse, data, response);
                    }

                    public void handleBeanResult(int statusCode, String rawResponse, BaseBean baseBean, PaHttpResponse response) {
                        finishWithResult(true);
                    }

                    @Override
                    public void onFailure(int statusCode, String rawResponse, PaHttpException ex) {
                        showToast(rawResponse);
                    }

                    @Override
                    public void onFinal() {
                        closeLoadingProgress();
                    }
                });
            } else {//否则保存编辑后的dna
                HaofangApi.getInstance().saveDnaEditInfo(userId, cityId, requirementType, budgetId, rentTypeId, houseTypeIds, spaceId, denyPositionArea, positionArea, positionSubway, houseKyc, homePropensity, personalSituation, app.getToken(), new PaJsonResponseCallback<StateEntity>() {
                    @Override
                    public void onSuccess(int statusCode, String rawResponse, StateEntity data, PaHttpResponse response) {
                        handleStateResult(statusCode, rawResponse, data, response);
                    }

                    public void handleStateResult(int statusCode, String rawResponse, StateEntity statusEntity, PaHttpResponse response) {
                        if (statusEntity != null) {
                            finishWithResult(true);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String rawResponse, PaHttpException ex) {
                        // A failure with status 700011 is treated like a zero house count and
                        // shows the no-house dialog; other failures toast the raw response.
                        if (statusCode == 700011) {
                            showNoHouseDialog();
                        } else {
                            showToast(rawResponse);
                        }
                    }

                    @Override
                    public void onFinal() {
                        closeLoadingProgress();
                    }
                });
            }
        } else {//未登录时只保存在本地后直接返回
            finishWithResult(true);
        }
    }

    /**
     * On success the result carries dnaInfo under "DNA_INFO" with RESULT_OK. Otherwise it returns
     * RESULT_CANCELED with no data. Both paths close the activity.
     */
    void finishWithResult(boolean result) {
        if (result) {
            Intent intent = new Intent();
            intent.putExtra("DNA_INFO", dnaInfo);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Informational only. Dismissing it leaves the user on the form to change criteria.
     */
    void showNoHouseDialog() {
        new AlertDialog.Builder(mContext).setMessage(getString(R.string.newstyle_less_thanyouserch_tryother)).setPositiveButton(getString(R.string.newstyle_good), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * When logged in it fires a server clear whose results are ignored apart from closing the
     * progress indicator. The local profile is cleared at once, whether logged in or not, without
     * waiting for the request.
     */
    void clearDna(int userId, int cityId) {
        if (app.isLogin()) {
            showLoadingProgress();
            HaofangApi.getInstance().clearDnaData(userId, cityId, app.getToken(), new PaJsonResponseCallback<StateEntity>() {
                @Override
                public void onSuccess(int statusCode, String rawResponse, StateEntity statusEntity, PaHttpResponse response) {
                    handleStateResult(statusCode, rawResponse, statusEntity, response);
                }

                public void handleStateResult(int statusCode, String rawResponse, StateEntity statusEntity, PaHttpResponse response) {
                }

                @Override
                public void onFailure(int statusCode, String rawResponse, PaHttpException ex) {
                }

                @Override
                public void onFinal() {
                    closeLoadingProgress();
                }
            });
        }
        SpProxy.clearDnaInfo(mContext);
    }

    /**
     * Exposes the entry mode: 1 when editing the locally saved profile, 0 when editing the
     * passed-in entity.
     */
    public int getFetchMode() {
        return fetchMode;
    }

    /**
     * Appends each id followed by a comma and then drops the last comma. For example, ids 4 and 7
     * build "4,7," and return "4,7". An empty list returns "", which callers turn into "-1".
     */
    private String joinIds(ArrayList<ItemEntity> items) {
        StringBuffer idStr = new StringBuffer();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ItemEntity item = items.get(i);
            idStr.append(item.getId()).append(',');
        }
        return idStr.length() > 0 ? idStr.substring(0, idStr.length()-1) : "";
    }

}
