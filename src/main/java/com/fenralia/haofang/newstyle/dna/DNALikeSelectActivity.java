/*
 * Shows a summary of the house-search profile passed in the intent under "KEY" and lets the user
 * choose up to six preference tags for it. init fills the summary and starts the pulse animations,
 * then loadKycData reads the cached tag options on a background thread and passes them to
 * buildTagViews on the UI thread. Tag clicks keep the chosen items in standbyList, and
 * replaceUnselectedTags swaps unchosen tags with spares from standbyList1, which only exists after
 * buildTagViews has run. Both action buttons run saveSelection, which writes the choice into
 * dnaInfo, stores it and requests a house count; onHouseCountResult then warns or opens the main
 * screen.
 */
package com.fenralia.haofang.newstyle.dna;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.api.entity.dna.DNAStateEntity;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_like_select_dna)
public class DNALikeSelectActivity extends BaseActivity {

    @ViewById(R.id.title_back_tv)
    public TextView titleBackTv;
    @ViewById(R.id.right_tv)
    public TextView rightTv;
    @ViewById(R.id.rl_budget)
    public RelativeLayout budgetLayout;
    @ViewById(R.id.rl_house_type)
    public RelativeLayout houseTypeLayout;
    @ViewById(R.id.rl_space)
    public RelativeLayout spaceLayout;
    @ViewById(R.id.rl_conter)
    public RelativeLayout conterLayout;
    @ViewById(R.id.rl_region)
    public RelativeLayout regionLayout;

    @ViewById(R.id.tv_space)
    public TextView spaceText;
    @ViewById(R.id.tv_space_bg)
    public TextView spaceBgText;
    @ViewById(R.id.tv_house_type)
    public TextView houseTypeText;
    @ViewById(R.id.tv_house_type_bg)
    public TextView houseTypeBgText;
    @ViewById(R.id.tv_conter)
    public TextView conterText;
    @ViewById(R.id.tv_conter_bg)
    public TextView conterBgText;
    @ViewById(R.id.tv_budget)
    public TextView budgetText;
    @ViewById(R.id.tv_budget_bg)
    public TextView budgetBgText;
    @ViewById(R.id.tv_region)
    public TextView regionText;
    @ViewById(R.id.tv_region_bg)
    public TextView regionBgText;

    @ViewById(R.id.gv_select1)
    public LinearLayout gvSelect1;
    /**
     * Full tag list for either buying or renting, chosen by requirement type in loadKycData.
     */
    private List<DNAEditEntity.ItemEntity> datas;
    /**
     * Items currently on screen: at first the leading nine of datas, then changed by each swap.
     */
    private ArrayList<DNAEditEntity.ItemEntity> showData;
    /**
     * Spare pool of items not on screen; swaps move items between it and showData.
     */
    private ArrayList<DNAEditEntity.ItemEntity> standbyList1;
    /**
     * Items the user has selected, in click order; saveSelection turns it into house_kyc.
     */
    private ArrayList<DNAEditEntity.ItemEntity> standbyList;
    /**
     * Every tag view in creation order, used for recolouring and swapping.
     */
    private ArrayDeque<TextView> tagList;
    private DnaInfo dnaInfo;

    @AfterViews
    void init(){

        // Closed later by buildTagViews or by either error branch of loadKycData.
        showLoadingProgress();
        standbyList = new ArrayList<>();
        tagList = new ArrayDeque<>();
        dnaInfo = (DnaInfo) getIntent().getParcelableExtra("KEY");
        if(dnaInfo != null){

            // Type 1 is handled as buying (the budget reads "买…以内") and any other value as
            // renting; buying swaps in the animator drawables for the counter circle and the blue
            // set for the other four.
            if(dnaInfo.getRequirement_type()== 1){
                   conterText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dna_animator_img));
                conterBgText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dna_animator_bg));
            spaceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dna_blue));
                spaceBgText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dna_bule_bg));
            budgetText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dna_blue));
                budgetBgText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dna_bule_bg));
            houseTypeText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dna_blue));
                houseTypeBgText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dna_bule_bg));
                 regionText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dna_blue));
                regionBgText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dna_bule_bg));
            }

            // Runs on a background thread and returns at once, so the summary below is filled
            // while the tags load.
            loadKycData();
            // An id of -1 marks "no preference" and shows the don't-care string instead of the
            // value.
            if(dnaInfo.getBudget_id()==-1){
                if(dnaInfo.getRequirement_type()== 1){
                    budgetBgText.setText(getString(R.string.newstyle_buy_money_nocare));
                }else{
                    budgetBgText.setText(getString(R.string.newstyle_rent_money_nocare));
                }
            }else{
                if(dnaInfo.getRequirement_type()== 1){
                    budgetBgText.setText("买" + dnaInfo.getBudget() + "以内");
                }else{
                    budgetBgText.setText("租" + dnaInfo.getBudget() + "以内");
                }
            }
            if(dnaInfo.getSpace_id() == -1)
                spaceBgText.setText(getString(R.string.newstyle_area_nocare));
            else
                spaceBgText.setText(getString(R.string.newstyle_atleast) + dnaInfo.getSpace());
            // The house type id is a string, so both an empty id and "-1" count as no preference;
            // for renting, rent_type_id 1 takes the whole-rent prefix and anything else the
            // shared-rent prefix.
            if(TextUtils.isEmpty(dnaInfo.getHouse_type_id()) || dnaInfo.getHouse_type_id().equals("-1"))
                houseTypeBgText.setText(getString(R.string.newstyle_type_nocare));
            else{
                if(dnaInfo.getRequirement_type()== 1){
                    houseTypeBgText.setText(dnaInfo.getHouse_type());
                }else{
                    houseTypeBgText.setText(dnaInfo.getRent_type_id()==1?getString(R.string.newstyle_rent_whole_price)+dnaInfo.getHouse_type():getString(R.string.newstyle_rent_together_price)+dnaInfo.getHouse_type());
                }
            }
            regionBgText.setText(dnaInfo.getPosition_area_name());

            conterBgText.setText("找到" + dnaInfo.getNum()  + "套房子");
        }
        IconfontUtil.setIcon(this, rightTv, HaofangIcon.IC_DELETE);
        IconfontUtil.setIcon(this, titleBackTv, HaofangIcon.IC_BACK);
        // 为各个视图启动缩放和旋转的属性动画
        startPulseAnimation(2000,budgetText);
        startPulseAnimation(3000,conterText);
        startPulseAnimation(2500,houseTypeText);
        startPulseAnimation(2200,spaceText);
        startPulseAnimation(2300,regionText);
    }

    @Background
    void loadKycData(){
        DNAEditEntity entity = SpProxy.getDnaSetting(app);
        // If the response is not ok, has no data, or the chosen buy/rent block is missing or
        // empty, a toast is shown and the tag area stays empty.
        if(entity.isOk() && entity.getData() != null){
            if(dnaInfo.getRequirement_type()== 1){
                if(entity.getData().getBuy() != null)
                    datas = entity.getData().getBuy().getKyc();
            }else{
                if(entity.getData().getRent() != null)
                    datas = entity.getData().getRent().getKyc();
            }
            if(datas != null && datas.size() > 0)
                buildTagViews();
            else{
                showToast(getString(R.string.nbs_error_data));
                closeLoadingProgress();
            }
        }else{
            showToast(getString(R.string.nbs_error_data));
            closeLoadingProgress();
        }
    }

    /**
     * Plays shrink and rotation together forever and ties their life to the view: the set is
     * cancelled when the view leaves the window, so the infinite animators stop with the screen.
     */
    public void startPulseAnimation(int duration, View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f);
        // REVERSE makes one duration a half cycle: 2000 ms shrinks to 0.9 and 2000 ms grows back,
        // a 4 s pulse. Infinite repeats keep it running while the screen is shown.
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setDuration(duration);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setDuration(duration);

        //每隔6秒转180度
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        // With REVERSE the view turns to 180 degrees over 6 s and back over the next 6 s, a 12 s
        // swing.
        rotation.setDuration(6000);
        rotation.setRepeatMode(ValueAnimator.REVERSE);
        rotation.setRepeatCount(ValueAnimator.INFINITE);

        final AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY,rotation);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself before cancelling, so it acts once per view.
                v.removeOnAttachStateChangeListener(this);
                animSet.cancel();
            }
        });
        animSet.start();
    }

    /**
     * REUSE runs the body directly when called on the UI thread and posts it there otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void buildTagViews(){
        // The first nine items are shown and the rest become spares: 14 items give showData 0–8
        // and standbyList1 9–13; 5 items show all five and leave no spares.
        showData = new ArrayList<>(datas.subList(0,Math.min(9,datas.size())));
        standbyList1 = new ArrayList<>(datas.subList(Math.min(9,datas.size()),datas.size()));

        LinearLayout ll_temp=new LinearLayout(mContext);
        if(datas != null) {
            for (int i = 0; i < showData.size(); i++) {
                // showData is a prefix of datas, so datas.get(i) is the same item as
                // showData.get(i).
                final DNAEditEntity.ItemEntity entity = datas.get(i);
                // Items at positions 0, 3 and 6 start a new horizontal row; with nine items at
                // most, this gives up to three rows of three, each tag taking one third through
                // weight 1 of weightSum 3.
                if (datas.indexOf(entity) % 3 == 0 && gvSelect1.getChildCount() < 4) {
                    ll_temp = new LinearLayout(mContext);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_temp.setOrientation(LinearLayout.HORIZONTAL);
                    ll_temp.setLayoutParams(param);
                    ll_temp.setWeightSum(3);
                    gvSelect1.addView(ll_temp);
                }

                final TextView tagView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;

                tagView.setBackgroundResource(R.drawable.selector_orange_house_ori);
                tagView.setTextColor(getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
                tagView.setTextSize(12);
                tagView.setLayoutParams(params);
                tagView.setGravity(Gravity.CENTER);
                tagView.setSingleLine();
                tagView.setPadding(UIUtil.dip2px(mContext, 2), UIUtil.dip2px(mContext, 5), UIUtil.dip2px(mContext, 2), UIUtil.dip2px(mContext, 5));
                // The margins go on the same params object already set on the view, so they still
                // apply at layout.
                params.setMargins(UIUtil.dip2px(mContext, 10), UIUtil.dip2px(mContext, 10), UIUtil.dip2px(mContext, 10), UIUtil.dip2px(mContext, 10));
                ll_temp.addView(tagView);
                tagView.setText(entity.getName());
                tagView.setTag(entity);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on unselected tags are ignored once six are chosen, while
                        // selected tags can still be cleared. For example, with five chosen an
                        // unselected click is accepted and makes six; the next unselected click
                        // sees 6 > 5 and does nothing.
                        if (!(standbyList.size() > 5 && !tagView.isSelected())) {
                            tagView.setSelected(!tagView.isSelected());
                            tagView.setTextColor(tagView.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
                            DNAEditEntity.ItemEntity entity = (DNAEditEntity.ItemEntity) tagView.getTag();
                            if (tagView.isSelected())
                                standbyList.add(entity);
                            else
                                standbyList.remove(entity);
                            // At six choices the remaining unselected tags turn a lighter grey to
                            // show the limit; below six they go back to the darker grey.
                            if (standbyList.size() > 5) {
                                for (TextView textView : tagList) {
                                    if (!textView.isSelected())
                                        textView.setTextColor(Color.parseColor("#bfbfbf"));
                                }
                            } else {
                                for (TextView textView : tagList) {
                                    if (!textView.isSelected())
                                        textView.setTextColor(Color.parseColor("#a3a3a3"));
                                }
                            }
                        }
                    }
                });
                tagList.add(tagView);
            }
        }
        closeLoadingProgress();
    }

    @Click(R.id.tv_select_other)
    void replaceUnselectedTags() {
        // Swapping is allowed only while fewer than six tags are selected, and selected tags keep
        // their item. Each unselected tag takes a random spare, and its old item is appended to
        // the pool, so a later tag in the same pass can receive it: with spares [A] and tags
        // showing X then Y, the first gets A (pool [X]), the second gets X (pool [Y]).
        if(!(standbyList.size() > 5)) {
            for (TextView tv : tagList) {
                if (!tv.isSelected() && !standbyList1.isEmpty()) {
                    DNAEditEntity.ItemEntity entity = standbyList1.get((int) (Math.random() * standbyList1.size()));
                    standbyList1.remove(entity);
                    showData.add(entity);
                    DNAEditEntity.ItemEntity entity1 = (DNAEditEntity.ItemEntity) tv.getTag();
                    DevUtil.i("PCX", "移除标签：" + entity1.getName());
                    standbyList1.add(entity1);
                    showData.remove(entity1);
                    tv.setTag(entity);
                    tv.setText(entity.getName());
                    DevUtil.i("PCX", "显示标签：" + entity.getName());
                }
            }
        }
    }

    @Click(R.id.btn_login)
    void onConfirmClick(){
        // Both buttons take the same save path; the progress is closed in onHouseCountResult.
        showLoadingProgress();
        saveSelection();
    }

    @Click(R.id.btn_buy)
    void onNextClick(){
        showLoadingProgress();
        saveSelection();
    }

    void saveSelection(){
        // Ids and names are comma-joined in selection order, e.g. ids 3 and 7 give "3,7"; with no
        // selection both fields become "-1", the same no-preference marker the summary uses.
        if(standbyList.size() > 0){
            String id = "";
            String name = "";
            for(int i = 0;i < standbyList.size();i ++){
                id += standbyList.get(i).getId();
                name += standbyList.get(i).getName();
                if(i < standbyList.size()-1){
                    id += ",";
                    name += ",";
                }
            }
            dnaInfo.setHouse_kyc_name(name);
            dnaInfo.setHouse_kyc(id);
        }else{
            dnaInfo.setHouse_kyc_name("-1");
            dnaInfo.setHouse_kyc("-1");
        }

        // The profile is stored before the count request, so it stays saved even when the request
        // fails.
        DNAUtils.saveDnaInfo(app, dnaInfo, null);
        app.getApi().getDNANum(""+ SpProxy.getCityId(this), dnaInfo, new PaJsonResponseCallback<DNAStateEntity.StateEntity>() {
            @Override
            public void onSuccess(int statusCode, String responseString, DNAStateEntity.StateEntity result, PaHttpResponse response) {
                // Skipped once the screen is finishing; a null result is treated like a failure,
                // as -1.
                if(!isFinishing())
                    onHouseCountResult(result != null ? result.getHouse_count() : -1);
            }

            @Override
            public void onFailure(int errorCode, String rawData, PaHttpException e) {
                if(!isFinishing())
                    onHouseCountResult(-1);
            }
        });
        DevUtil.i("PCX","请求本地保存");
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onHouseCountResult(int count){
        // Any count below 1, including the -1 failure value, shows a warning and keeps the user
        // here to change tags; otherwise the main screen opens with CLEAR_TOP. The progress is
        // closed in both cases.
        if(count < 1){
            showWarningDialog("",getString(R.string.newstyle_less_thanyouserch_tryother) , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else{
            ARouter.getInstance().build("/common/main").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
            showToast("创建成功");
        }
        closeLoadingProgress();
    }

    @Click(value = R.id.title_back_tv)
    void onBackClick(){
        // Leaves without saving anything.
        finish();
    }
    @Click(value = R.id.right_tv)
    void onDoneClick(){
        // Stores dnaInfo without copying standbyList into it and skips the house-count check
        // before opening the main screen.
        DNAUtils.saveDnaInfo(app, dnaInfo, null);
        ARouter.getInstance().build("/common/main").navigation(this);
    }
}
