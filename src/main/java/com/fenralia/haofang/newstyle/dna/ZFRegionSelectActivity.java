/*
 * Shows one step of a multi-step rental preference ("DNA") flow where the user picks subway lines
 * and districts. It reads the earlier choices from the incoming DnaInfo extra and shows them in
 * three animated summary bubbles around a house-count bubble. The two option lists come from the
 * saved DNA settings and feed two GridSelectAdapter grids. Tapping a cell toggles the item's type
 * and adds it to, or removes it from, a selection list. On "next" the selections are written into
 * dnaInfo, the matching house count is queried, and a count of at least 1 hands dnaInfo to
 * DNALikeSelectActivity_ under the same "KEY" extra. The save and close actions persist dnaInfo
 * through DNAUtils and route to the main screen.
 */
package com.fenralia.haofang.newstyle.dna;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.api.entity.dna.DNAStateEntity;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_zfregion_select_dna)
public class ZFRegionSelectActivity extends BaseActivity {

    /**
     * Launches the generated ZFRegionSelectActivity_ subclass and passes the info under "KEY", the
     * extra that init() reads back.
     */
    public static void start(Context from, DnaInfo info) {
        Intent intent = new Intent(from, ZFRegionSelectActivity_.class);
        intent.putExtra("KEY", info);
        from.startActivity(intent);
    }

    @ViewById(R.id.title_back_tv)
    public TextView titleBackText;
    @ViewById(R.id.right_tv)
    public TextView rightText;
    @ViewById(R.id.rl_budget)
    public RelativeLayout budgetLayout;
    @ViewById(R.id.rl_house_type)
    public RelativeLayout houseTypeLayout;
    @ViewById(R.id.rl_space)
    public RelativeLayout spaceLayout;
    @ViewById(R.id.rl_conter)
    public RelativeLayout counterLayout;

    @ViewById(R.id.tv_space)
    public TextView spaceText;
    @ViewById(R.id.tv_space_bg)
    public TextView spaceBgText;

    @ViewById(R.id.tv_house_type)
    public TextView houseTypeText;
    @ViewById(R.id.tv_house_type_bg)
    public TextView houseTypeBgText;

    @ViewById(R.id.tv_conter)
    public TextView counterText;
    @ViewById(R.id.tv_conter_bg)
    public TextView counterBgText;

    @ViewById(R.id.tv_budget)
    public TextView budgetText;
    @ViewById(R.id.tv_budget_bg)
    public TextView budgetBgText;

    @ViewById(R.id.gv_select1)
    GridView subwayGrid;

    @ViewById(R.id.gv_select2)
    GridView areaGrid;

    @ViewById(R.id.tv_tab1)
    TextView metroTab;
    @ViewById(R.id.tv_tab2)
    TextView districtTab;
    @ViewById(R.id.line)
    View tabLine;
    @ViewById(R.id.tv_msg)
    TextView messageText;
    @ViewById(R.id.ll_select)
    View selectLayout;
    /**
     * Region and subway options are filled in init() from the saved DNA settings; both grids read
     * these lists live through GridSelectAdapter.
     */
    private List<DNAEditEntity.ItemEntity> regionItems;
    private List<DNAEditEntity.ItemEntity> subwayItems;
    private GridSelectAdapter subwayAdapter;
    private GridSelectAdapter areaAdapter;
    private DnaInfo dnaInfo;
    /**
     * These hold the entities the user has tapped into the selected state (type 2), in tap order;
     * onNextClick joins them into id strings and uses the first one's name.
     */
    private ArrayList<DNAEditEntity.ItemEntity> selectedSubways;
    private ArrayList<DNAEditEntity.ItemEntity> selectedAreas;
    /**
     * Every AnimatorSet from startPulseAnimation is kept here so that onDestroy can cancel them,
     * since they repeat without end.
     */
    private final List<AnimatorSet> pulseAnimators = new ArrayList<>();

    /**
     * Switches to the subway grid: it refreshes the adapter so cells redraw from the current item
     * types, then bolds this tab and moves the underline under it.
     */
    @Click(R.id.tv_tab1)
    void showSubwayTab() {
        subwayAdapter.notifyDataSetChanged();
        subwayGrid.setVisibility(View.VISIBLE);
        areaGrid.setVisibility(View.INVISIBLE);
        districtTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        metroTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The 50 ms delay lets the tab be laid out before its width and screen position are read.
        // leftMargin takes the tab's absolute screen x, which lines up only when the line's parent
        // starts at the screen's left edge.
        tabLine.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams pars = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
                int[] location = new int[2];
                metroTab.getLocationOnScreen(location);
                pars.width = metroTab.getWidth();
                pars.leftMargin = location[0];
                tabLine.setLayoutParams(pars);
                DevUtil.i("pcx ", " ----clcik--- "+location[0]);
            }
        }, 50);
    }

    /**
     * Mirror of showSubwayTab for the district grid, with the underline moved under the district
     * tab.
     */
    @Click(R.id.tv_tab2)
    void showAreaTab() {
        areaGrid.setVisibility(View.VISIBLE);
        subwayGrid.setVisibility(View.INVISIBLE);
        metroTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        areaAdapter.notifyDataSetChanged();
        districtTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabLine.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams pars = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
                int[] location = new int[2];
                districtTab.getLocationOnScreen(location);
                pars.width = districtTab.getWidth();
                pars.leftMargin = location[0];
                tabLine.setLayoutParams(pars);
                DevUtil.i("pcx ", " ----clcik--- "+location[0]);
            }
        }, 50);
    }

    @AfterViews
    void init() {
        selectedSubways = new ArrayList<>();
        selectedAreas = new ArrayList<>();
        metroTab.setText(getString(R.string.metro));
        districtTab.setText(getString(R.string.zf_district));
        messageText.setText(getString(R.string.newstyle_placeandditie_choose_youlike));
        metroTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Without the extra, info is null and the four summary labels keep their layout text.
        // dnaInfo is still read later on save and on next.
        DnaInfo info = getIntent().getParcelableExtra("KEY");
        dnaInfo = info;
        if(info!=null){
            // An id of -1 (or an empty or "-1" house type id) selects the "no preference" text.
            // Otherwise the chosen value is appended to a prefix, and rent type 1 picks the
            // whole-rent prefix while any other value picks the shared one.
            if (info.getBudget_id()==-1)
                budgetBgText.setText(getString(R.string.newstyle_rent_money_nocare));
            else budgetBgText.setText("租" + info.getBudget() + "以内");
            if (info.getSpace_id()==-1)
                spaceBgText.setText(getString(R.string.newstyle_area_nocare));
            else spaceBgText.setText(getString(R.string.newstyle_atleast)+info.getSpace());
            if (TextUtils.isEmpty(info.getHouse_type_id())||info.getHouse_type_id().equals("-1"))
                houseTypeBgText.setText(getString(R.string.newstyle_type_nocare));
            else
                houseTypeBgText.setText( info.getRent_type_id()==1 ? getString(R.string.newstyle_rent_whole_price)+info.getHouse_type():getString(R.string.newstyle_rent_together_price)+info.getHouse_type());
            counterBgText.setText("找到" + info.getNum() + "套房子");
        }
        IconfontUtil.setIcon(this, rightText, new Icon[]{HaofangIcon.IC_DELETE});
        IconfontUtil.setIcon(this, titleBackText, new Icon[]{HaofangIcon.IC_BACK});
        // The counter bubble starts pulsing at once. The other three start only after 600 ms, when
        // they become visible. The periods of 1800, 2000, 2500 and 2200 ms differ, so the four
        // bubbles fall out of step.
        startPulseAnimation(1800,counterText);
        // The grid options come from the DNA settings cached through SpProxy, not from the intent.
        DNAEditEntity.EditEntity editEntity = SpProxy.getDnaSetting(ZFRegionSelectActivity.this).getData();
        // The 200 ms delay gives the layout pass time to set the positions and sizes that
        // animateFromCounter reads. Measured too early, they would be zero and the fly-in offsets
        // would be wrong.
        budgetLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateFromCounter(budgetLayout);
                animateFromCounter(houseTypeLayout);
                animateFromCounter(spaceLayout);
            }
        },200);
        // The summary bubbles appear and begin pulsing 600 ms after launch, when the 500 ms fly-in
        // started at 200 ms has finished.
        budgetLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPulseAnimation(2000,budgetText);
                startPulseAnimation(2500,houseTypeText);
                startPulseAnimation(2200,spaceText);
                budgetLayout.setVisibility(View.VISIBLE);
                houseTypeLayout.setVisibility(View.VISIBLE);
                spaceLayout.setVisibility(View.VISIBLE);
            }
        }, 600);
        regionItems = editEntity.getRent().getRegion();
        subwayItems = editEntity.getRent().getSubway_line();
        // With no subway lines, the tab row is hidden, only the district grid is shown, and the
        // message switches to the place-only text. subwayAdapter and its click listener are not
        // created in this branch.
        if (subwayItems == null||subwayItems.size()<1) {
            messageText.setText(getString(R.string.newstyle_place_choose_youlike));
            subwayGrid.setVisibility(View.INVISIBLE);
            selectLayout.setVisibility(View.GONE);
            areaGrid.setVisibility(View.VISIBLE);
            districtTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabLine.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams pars = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
                    int[] location = new int[2];
                    districtTab.getLocationOnScreen(location);
                    pars.width = districtTab.getWidth();
                    pars.leftMargin = location[0];
                    tabLine.setLayoutParams(pars);
                    DevUtil.i("pcx ", " ----clcik--- "+location[0]);
                }
            }, 50);
        } else {
            // Type 1 makes the adapter read subwayItems; any other value reads regionItems.
            subwayAdapter = new GridSelectAdapter(1);
            subwayGrid.setAdapter(subwayAdapter);
            subwayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getView stores the row's ItemEntity as the view tag, so the tapped entity
                    // comes from the view rather than from position.
                    DNAEditEntity.ItemEntity tag = (DNAEditEntity.ItemEntity) view.getTag();
                    DevUtil.i("pcx", "-*-tag； " + tag + " -----------------,,,   " + position);
                    // The tap toggles the type: 2 (selected) becomes 0, and any other value
                    // becomes 2. The entity in subwayItems changes in place, so a later
                    // notifyDataSetChanged redraws it with the same color.
                    tag.setType(tag.getType()==2 ? 0:2);
                    if (tag.getType()==2)
                        selectedSubways.add(tag);
                    else selectedSubways.remove(tag);
                    view.setTag(tag);
                    ((TextView) view).setTextColor(tag.getType() != 2 ? Color.parseColor("#777777"):Color.parseColor("#ff4400"));
                }
            });
        }
        // The district grid is always set up, whether or not subway lines exist.
        areaAdapter = new GridSelectAdapter(2);
        areaGrid.setAdapter(areaAdapter);
        areaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DNAEditEntity.ItemEntity tag = (DNAEditEntity.ItemEntity) view.getTag();
                DevUtil.i("pcx", "-*-tag； " + tag + " -----------------,,,   " + position);
                // Same toggle as the subway grid, with the selection recorded in selectedAreas
                // instead.
                tag.setType(tag.getType()==2 ? 0:2);
                if (tag.getType()==2)
                    selectedAreas.add(tag);
                else
                    selectedAreas.remove(tag);
                view.setTag(tag);
                ((TextView) view).setTextColor(tag.getType() != 2 ? Color.parseColor("#777777"):Color.parseColor("#ff4400"));
            }
        });
        // Places the underline under the metro tab once laid out. In the no-subway branch, the
        // earlier post with the same delay moves it under the district tab, and this one runs
        // after it.
        tabLine.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams pars = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
                int[] location = new int[2];
                metroTab.getLocationOnScreen(location);
                pars.width = metroTab.getWidth();
                pars.leftMargin = location[0];
                tabLine.setLayoutParams(pars);
                DevUtil.i("pcx ", " ----clcik--- "+location[0]);
            }
        }, 50);
    }

    /**
     * Makes v fly out of the counter bubble: it starts shrunk to 30% scale and 30% alpha, away
     * from its own place, and settles at its laid-out spot over 500 ms.
     */
    private void animateFromCounter(View v) {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new LinearOutSlowInInterpolator());
        // TranslateAnimation offsets are relative to v's own position. With the counter at x=300,
        // width 200 and v at x=50, fromX is (300-50+100)*2 = 700. With the counter at y=400,
        // height 200 and v at y=100, fromY is (400+100-100)*2 = 800. The start point is therefore
        // twice the distance from v's corner to the counter's center.
        TranslateAnimation trAnim = new TranslateAnimation((counterLayout.getX() -v.getX() + counterLayout.getWidth() / 2)*2, 0, (counterLayout.getY() + counterLayout.getHeight() / 2-v.getY())*2, 0);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.3f, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.3f, 1, 0.3f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(trAnim);
        set.addAnimation(alphaAnim);
        set.addAnimation(scaleAnim);
        set.setDuration(500);


        v.startAnimation(set);
        DevUtil.i("PCX","rlConter.getX(): "+counterLayout.getX()+",rlBudget.getX():"+v.getX()+",rlConter.getY():"+counterLayout.getY()+",rlBudget.getY():"+v.getY());
    }

    /**
     * DNA标签选择适配
     */
    class GridSelectAdapter extends BaseAdapter {
        /**
         * Chooses the data list: 1 is subway lines, any other value is regions. It is fixed at
         * construction.
         */
        private final int gridType;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public GridSelectAdapter(int gridType) {
            this.gridType = gridType;
        }

        @Override
        public int getCount() {
            // The list is read on every call, so the count follows regionItems or subwayItems as
            // they stand when the grid asks.
            return gridType == 1 ? subwayItems.size() : regionItems.size();
        }

        public DNAEditEntity.ItemEntity getItemAt(int position) {
            return gridType == 1 ? subwayItems.get(position) : regionItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row without using convertView. The tag links the row to
            // its entity for the click listeners.
            TextView textView = (TextView) View.inflate(ZFRegionSelectActivity.this, R.layout.dna_item_region_textview, null);
            DNAEditEntity.ItemEntity itemAt = getItemAt(position);
            textView.setText(itemAt.getName());
            textView.setTag(itemAt);
            // Color encodes selection: type 2 shows orange-red, and every other type shows grey.
            // The click listeners use the same rule.
            textView.setTextColor(itemAt.getType() != 2 ? Color.parseColor("#777777"):Color.parseColor("#ff4400"));
            return textView;
        }

    }

    /**
     * Scale runs 1 to 0.9 and back, one full pulse taking twice the given duration; rotation
     * swings 0 to 180 degrees over 6000 ms each way. Infinite repeats keep them running
     * while the activity is shown.
     */
    public void startPulseAnimation(int during,View v) {

        ObjectAnimator so1 =
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.9f);
        so1.setRepeatMode(ValueAnimator.REVERSE);
        so1.setRepeatCount(ValueAnimator.INFINITE);
        so1.setDuration(during);

        ObjectAnimator so2 =
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.9f);
        so2.setRepeatMode(ValueAnimator.REVERSE);
        so2.setRepeatCount(ValueAnimator.INFINITE);
        so2.setDuration(during);

        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(v, "rotation",  0, 180f);
        mAnimator.setDuration(6000);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet appearSet = new AnimatorSet();
        appearSet.playTogether(so1,so2,mAnimator);

        // The set is recorded before start so that onDestroy can cancel it.
        pulseAnimators.add(appearSet);
        appearSet.start();
    }

    /**
     * Cancels each infinite pulse set before the activity goes away, then empties the list.
     */
    @Override
    protected void onDestroy() {
        for (AnimatorSet set : pulseAnimators) {
            set.cancel();
        }
        pulseAnimators.clear();
        super.onDestroy();
    }

    /**
     * Starts a save with no callback and navigates to the main route at once, without waiting for
     * the save result.
     */
    @Click(R.id.right_tv)
    void goToMain(){
        saveDnaSilently();
       ARouter.getInstance().build("/common/main").navigation(this);

    }

    /**
     * The progress indicator opened here is closed in onSaveFinished once the save's onFinal
     * fires.
     */
    @Click(R.id.rl_save)
    void onSaveClick(){
        showLoadingProgress();
        saveDnaLocally();
    }
    /**
     *  保存DNA请求
     */
    void saveDnaLocally(){
        // The onSuccess and onFailure bodies are empty, so both outcomes reach onFinal, and the
        // screen is left the same way in either case.
        DNAUtils.saveDnaInfo(app,dnaInfo,new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int i, String s, Object o, PaHttpResponse paHttpResponse) {

            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {

            }
            @Override
            public void onFinal() {
                super.onFinal();
                onSaveFinished(true);
            }
        });
        DevUtil.i("PCX","请求本地保存");
    }

    /**
     * REUSE runs the body directly when the caller is already on the UI thread, and posts it there
     * otherwise. It reports the click event, returns to main with CLEAR_TOP, and closes the
     * progress indicator.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onSaveFinished(boolean isLogin){
        HaofangStatisProxy.reportEvent(this, "PA:CLICK_HFZX_QKK", "");
        ARouter.getInstance().build("/common/main").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
        showToast("创建成功");
        closeLoadingProgress();
    }

    /**
     * 后台保存dna
     */
    void saveDnaSilently(){
        // A null callback means the result of this save is never observed.
        DNAUtils.saveDnaInfo(app,dnaInfo,null);
    }

    @Click(R.id.title_back_tv)
    void onBackClick() {
        finish();
    }

    /**
     * 进入下一步
     */
    @Click(R.id.rl_next)
    void onNextClick() {
        showLoadingProgress();
        // No selected subway lines stores "-1". Otherwise the ids are joined with commas, for
        // example ids 3 and 7 give "3,7". The display name starts as the prefer prefix plus the
        // first line's name.
        if (selectedSubways.size()==0)
            dnaInfo.setPosition_subway("-1");
        else {
            String result = "";
            for(int i =0;i<selectedSubways.size();i++){
                result+=selectedSubways.get(i).getId();
                if (i<selectedSubways.size()-1)
                    result+=",";
            }
            dnaInfo.setPosition_subway(result);
            dnaInfo.setPosition_area_name(getString(R.string.newstyle_prefer)+selectedSubways.get(0).getName());
        }
        if (selectedAreas.size()==0)
            dnaInfo.setPosition_area("-1");
        else {
            StringBuilder sb = new StringBuilder();
            for(int i =0;i<selectedAreas.size();i++){
                sb.append(selectedAreas.get(i).getId());
                if (i<selectedAreas.size()-1)
                    sb.append(",");
            }
            dnaInfo.setPosition_area(sb.toString());
            // The area name is the prefer prefix plus the first district's name when no subway was
            // chosen. Otherwise it is appended to the subway name with "、", for example
            // prefix+"A、B".
            if(selectedSubways.size() ==0)
            dnaInfo.setPosition_area_name(getString(R.string.newstyle_prefer)+selectedAreas.get(0).getName());
            else
            dnaInfo.setPosition_area_name(dnaInfo.getPosition_area_name()+"、"+selectedAreas.get(0).getName());
        }
        // An empty selection overwrites the name with the "no preference" text. Any selection
        // appends "…", so the example above becomes prefix+"A、B…".
        if (selectedSubways.size()==0&&selectedAreas.size()==0)
            dnaInfo.setPosition_area_name(getString(R.string.newstyle_place_nocare));
        else
            dnaInfo.setPosition_area_name(dnaInfo.getPosition_area_name()+"…");
        DevUtil.i("pcx","dna选择数据:　"+dnaInfo.toString());
        // The house count is requested with the updated dnaInfo. The progress shown at the start
        // of this method is closed in handleHouseCount.
        queryHouseCount();
    }

    /**
     *  查询符合所选条件的房源数量
     */
    void queryHouseCount() {
        // The city id is turned into a string by concatenating it with "". A null entity or a
        // failed request both reach handleHouseCount as -1.
        app.getApi().getDNANum("" + SpProxy.getCityId(ZFRegionSelectActivity.this),dnaInfo, new PaJsonResponseCallback<DNAStateEntity.StateEntity>() {
            @Override
            public void onSuccess(int i, String s, DNAStateEntity.StateEntity dnaStateEntity, PaHttpResponse paHttpResponse) {
                if (dnaStateEntity!=null) {
                    DevUtil.i("pcx", "----dnaNum----" + dnaStateEntity.getHouse_count() + "----------------");
                    handleHouseCount(dnaStateEntity.getHouse_count());
                } else {
                    handleHouseCount(-1);
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                handleHouseCount(-1);
            }

        });
    }

    /**
     * Runs on the UI thread. A count below 1, including the -1 from a failure, shows a warning and
     * keeps the user here to change the choices.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void handleHouseCount(int count){
        closeLoadingProgress();
        if (count<1) {
            showWarningDialog("", getString(R.string.newstyle_less_thanyouserch_tryother), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else {
            // The count is stored on dnaInfo before it is passed on, so the next step receives the
            // updated number along with the choices.
            dnaInfo.setNum(count);
            Intent intent = new Intent(ZFRegionSelectActivity.this, DNALikeSelectActivity_.class);
            intent.putExtra("KEY", dnaInfo);
            startActivity(intent);
        }
        DevUtil.i("pcx", "dna选择数据:　" + dnaInfo.toString());
    }

}
