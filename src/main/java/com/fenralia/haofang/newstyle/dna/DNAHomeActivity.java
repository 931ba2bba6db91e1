/*
 * Drives a stepwise requirement picker. Tapping one of two tabs sets requirement type 1 or 2 on
 * dnaInfo and plays presenter animations; after 500 ms the first-step fragment is swapped into
 * fl_fragment, and showSecondStep moves on to the second-step fragment. The step field links these
 * screens to back handling, which rebuilds dnaInfo and goes back one screen at a time. Tab taps
 * act only once DNAEditEntity settings are present and isOk, either from SpProxy's cache or
 * fetched by the presenter and cached in onEditResult. The right title button saves dnaInfo
 * through DNAUtils when it holds enough data, then closes the activity.
 */
package com.fenralia.haofang.newstyle.dna;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newstyle.dna.fragment.MFFirstStepFragment;
import com.fenralia.haofang.newstyle.dna.fragment.MFFirstStepFragment_;
import com.fenralia.haofang.newstyle.dna.fragment.MFSecondStepFragment;
import com.fenralia.haofang.newstyle.dna.fragment.MFSecondStepFragment_;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EActivity(R.layout.activity_home_dna)
public class DNAHomeActivity extends BaseActivity implements View.OnClickListener {


    @ViewById(R.id.view_root)
    View rootView;

    @ViewById(R.id.tv_mf)
    TextView mfTab;

    @ViewById(R.id.tv_zf)
    TextView zfTab;

    @ViewById(R.id.tv_zf_bg)
    TextView zfBackground;

    @ViewById(R.id.tv_mf_bg)
    TextView mfBackground;

    @ViewById(R.id.tv_msg)
    TextView messageText;

    @ViewById(R.id.fl_fragment)
    FrameLayout fragmentContainer;

    @ViewById(R.id.title_back_tv)
    public TextView backText;

    @ViewById(R.id.right_tv)
    public TextView rightText;


    /**
     * Both fragments are created once in initViews. The same instances are reused by every
     * replace, so fields they hold carry over between steps.
     */
    private MFFirstStepFragment firstStepFragment;
    private MFSecondStepFragment secondStepFragment;
    private DNAHometPresenter presenter;
    private FragmentManager fragmentManager;
    /**
     * 0 is the tab choice, 1 the first-step fragment and 2 the second-step fragment. The value 3
     * is reached only through setStep. handleBack switches on this value.
     */
    private int step = 0;
    private boolean loadingEdit = false;
    private DNAEditEntity editEntity;
    private DnaInfo dnaInfo;
    /**
     * Copied into the new DnaInfo when going back from step 2, so the chosen tab survives the
     * reset.
     */
    private int requirementType;

    public DnaInfo getDnaInfo(){
        return dnaInfo;
    }

    public void setStep(int step){
        this.step = step;
    }

    public DNAEditEntity getEditEntity() {
        return editEntity;
    }

    public static void start(Context context){
        // Starts DNAHomeActivity_ rather than this class. handleBack uses this to restart the
        // screen at the tab choice.
        Intent intent = new Intent(context,DNAHomeActivity_.class);
        context.startActivity(intent);
    }

    @AfterViews
    void initViews(){
        dnaInfo = new DnaInfo();

        IconfontUtil.setIcon(this, rightText, new Icon[]{HaofangIcon.IC_DELETE});

        fragmentManager = getSupportFragmentManager();
        firstStepFragment = new MFFirstStepFragment_();
        secondStepFragment = new MFSecondStepFragment_();
        // The presenter must exist before loadEditEntity runs, because loadEditEntity calls the
        // presenter when no usable cached settings exist.
        presenter = new DNAHometPresenterImp(this);
        presenter.playIntroAnimation(mfTab, mfBackground, zfTab, zfBackground);

        mfTab.setOnClickListener(this);
        zfTab.setOnClickListener(this);

        loadEditEntity();

    }

    public void setBackIcon() {
        IconfontUtil.setIcon(this, backText, new Icon[]{HaofangIcon.IC_BACK});
    }

    void loadEditEntity(){
        loadingEdit = true;
        // Cached settings are used as they are when present and isOk. A request is made only
        // otherwise.
        editEntity = SpProxy.getDnaSetting(this);
        if(editEntity==null || !editEntity.isOk()){
            // The request is asynchronous, and its result arrives through onEditResult. onFailure
            // does nothing, so editEntity keeps its old value and later tab taps keep showing the
            // network toast and retrying.
            presenter.loadDnaSetting(new PaJsonResponseCallback<DNAEditEntity.EditEntity>() {
                @Override
                public void onSuccess(int statusCode, String responseString, DNAEditEntity.EditEntity o, PaHttpResponse response) {
                    onEditResult(statusCode, responseString, o, response);
                }

                @Override
                public void onFailure(int statusCode, String responseString, PaHttpException exception) {

                }
            });
        }
        loadingEdit = false;
    }

    public void onEditResult(int statusCode, String responseString, DNAEditEntity.EditEntity o, PaHttpResponse response){
        // Skips the write once the activity is finishing.
        if(DNAHomeActivity.this==null ||DNAHomeActivity.this.isFinishing()){
            return;
        }
        // The response is written into the cached entity, or a new one when none is cached, and
        // saved back.
        if(null != o) {
            if (this.editEntity == null) this.editEntity = new DNAEditEntity();
            this.editEntity.setData(o);
            this.editEntity.setCode(statusCode);
            this.editEntity.setMsg(responseString);
            SpProxy.saveDnaSetting(DNAHomeActivity.this, this.editEntity);
        }
    }

    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The NBSEventTraceEngine enter and exit calls bracket the dispatch. Taps on any other
        // view pass through with no action.
        if (v == mfTab) {
            onMfSelected(v);
        } else if (v == zfTab) {
            onZfSelected(zfTab);
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    private void onMfSelected(View view){
        if (null!=editEntity && editEntity.isOk()) {
            // Both tabs are disabled together, so a second tap cannot start the other tab's
            // animation while this one runs.
            zfTab.setEnabled(false);
            mfTab.setEnabled(false);
            requirementType = 1;
            dnaInfo.setRequirement_type(1);
            view.setEnabled(false);
            rootView.setBackgroundResource(R.drawable.dna_bg2);
            messageText.setVisibility(View.INVISIBLE);
            mfBackground.setText(getString(R.string.newstyle_buyhouse));
            mfBackground.setTextSize(28f);
            mfBackground.clearAnimation();
            mfTab.clearAnimation();
            presenter.moveToCenter(mfBackground);
            presenter.moveToCenter(mfTab);
            presenter.fadeOutView(zfTab);
            presenter.fadeOutView(zfBackground);
            // The 500 ms delay leaves time for the move and fade animations before the fragment
            // swap. The tap handler itself returns at once.
            mfBackground.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.startPulseAnimation(1500, mfTab);
                    zfTab.setVisibility(View.INVISIBLE);
                    zfBackground.setVisibility(View.INVISIBLE);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.fragment_slide_in_from_top,R.anim.fragment_slide_out_to_bottom);
                    transaction.replace(R.id.fl_fragment, firstStepFragment);
                    // commitAllowingStateLoss lets the commit go through even if state was saved
                    // during the delay, where commit() would throw.
                    transaction.commitAllowingStateLoss();
                    setBackIcon();
                    // step is set only after the delay, so a back press during those 500 ms still
                    // sees step 0 and does nothing.
                    step = 1;
                }
            }, 500);
        } else {
            // Without settings the tap only warns and retries the load, and the tabs stay enabled.
            showToast(getString(R.string.newstyle_lookat_net));
            if(!loadingEdit){
                loadEditEntity();
            }
        }
    }

    private void onZfSelected(View view){

        // Same flow as onMfSelected, with type 2 and the roles of the two tabs swapped.
        if (null!=editEntity && editEntity.isOk()) {
            zfTab.setEnabled(false);
            mfTab.setEnabled(false);
            requirementType = 2;
            dnaInfo.setRequirement_type(2);
            view.setEnabled(false);
            rootView.setBackgroundResource(R.drawable.dna_bg2);
            messageText.setVisibility(View.INVISIBLE);
            zfBackground.setText(getString(R.string.rent_house));
            zfBackground.setTextSize(28f);
            zfBackground.clearAnimation();
            zfTab.clearAnimation();
            presenter.moveToCenter(zfBackground);
            presenter.moveToCenter(zfTab);
            presenter.fadeOutView(mfTab);
            presenter.fadeOutView(mfBackground);
            mfBackground.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.startPulseAnimation(1500, zfTab);
                    mfTab.setVisibility(View.INVISIBLE);
                    mfBackground.setVisibility(View.INVISIBLE);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.fragment_slide_in_from_top,R.anim.fragment_slide_out_to_bottom);
                    transaction.replace(R.id.fl_fragment, firstStepFragment);
                    transaction.commitAllowingStateLoss();
                    setBackIcon();
                    step = 1;
                }
            }, 500);
        }else{
            showToast(getString(R.string.newstyle_lookat_net));
            if(!loadingEdit){
                loadEditEntity();
            }
        }
    }

    public void setMfTitle(String title){
        mfBackground.setTextSize(24f);
        // An empty or null title keeps the current text, but the size and padding still change.
        if (!TextUtils.isEmpty(title)) {
            mfBackground.setText(title);
        }
        mfBackground.setPadding(20, 0, 0, 0);
    }

    public void setZfTitle(String title){
        zfBackground.setTextSize(24f);
        if(!TextUtils.isEmpty(title)){
            zfBackground.setText(title);
        }
        zfBackground.setPadding(20, 0, 0, 0);
    }

    public void showSecondStep(){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_from_top,R.anim.fragment_slide_out_to_bottom);
        transaction.replace(R.id.fl_fragment,secondStepFragment).commitAllowingStateLoss();
        // Step 2 makes the next back press return to the first-step fragment.
        step = 2;
    }

    @Override
    public void onBackPressed() {
        // Back is fully handled by handleBack. super is not called, so a back press at step 0 has
        // no effect.
        handleBack();
    }

    @Click(R.id.title_back_tv)
    void onBackButtonClick(){
        handleBack();
    }

    private void handleBack(){
        // Step 1 returns to the tab choice by launching a new instance and finishing this one. The
        // new instance replays the intro animation and reloads the settings.
        if(step==1){
            dnaInfo = new DnaInfo();
            start(this);
            finish();
            step = 0;
        }else if(step==2){
            // The budget is checked on the old dnaInfo before it is replaced. In both branches the
            // new DnaInfo keeps only requirementType. applyBudgetSelection is called on the
            // first-step fragment only when a budget had been chosen, that is, when the id is not
            // -1.
            if(dnaInfo==null || dnaInfo.getBudget_id()==-1){
                dnaInfo = new DnaInfo();
                dnaInfo.setRequirement_type(requirementType);
            }else{
                dnaInfo = new DnaInfo();
                dnaInfo.setRequirement_type(requirementType);
                firstStepFragment.applyBudgetSelection();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_in_from_top,R.anim.fragment_slide_out_to_bottom);
            transaction.replace(R.id.fl_fragment,firstStepFragment).commitAllowingStateLoss();
            step = 1;
        }else if(step==3){
            // Step 3 stays on the same screen; only the second-step fragment's space selection is
            // reset.
            secondStepFragment.resetSpaceSelection();
        }
    }

    @Click(R.id.right_tv)
    void onNextClick(){
        if(getDnaInfo()==null){
            return;
        }
        // From step 2 on, updateHouseTypeIds runs first so that any change it makes is in place
        // before the checks below.
        if(step>1 && secondStepFragment != null){
            secondStepFragment.updateHouseTypeIds();
        }
        // Requirement type -1 saves nothing. Type 1 saves only when isRequirementEmpty is false,
        // and any other type always saves. Example: type 1 with budget -1, house type "-1", space
        // -1 and an empty area counts as empty, so nothing is saved, but the activity still
        // finishes.
        if (getDnaInfo().getRequirement_type() != -1) {
            if (getDnaInfo().getRequirement_type() == 1) {
                if (!isRequirementEmpty()) {
                    startDnaSearch();
                }
            } else {
                startDnaSearch();
            }
        }
        DevUtil.i("DNAHome",getDnaInfo().toString()+"------");
        // Runs whether or not anything was saved; only a null dnaInfo returns early.
        finish();
    }

    void startDnaSearch(){
        DNAUtils.saveDnaInfo(app,getDnaInfo(),null);
    }

    /**
     * 判断是否只选借需求为买房，并且其他条件都未选择
     */
    private boolean isRequirementEmpty() {
        // Numeric ids treat -1 as unset. String fields count as unset when null, empty or "-1".
        // The method returns true only when every field is unset.
        return getDnaInfo().getBudget_id() == -1 &&
                (TextUtils.isEmpty(getDnaInfo().getHouse_type_id()) || getDnaInfo().getHouse_type_id().equals("-1")) &&
                getDnaInfo().getSpace_id() == -1 &&
                (TextUtils.isEmpty(getDnaInfo().getPosition_area()) || getDnaInfo().getPosition_area().equals("-1"));
    }

}
