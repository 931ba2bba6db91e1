/*
 * Lets the user pick preferred regions as the last step of building a housing profile (budget,
 * space, house type, match count) that arrives in the "KEY" intent extra. initViews fills the
 * profile bubbles, starts their entrance and pulse animations, and binds a grid of regions read
 * from stored settings. Grid taps toggle regions in and out of preferredItems. Each exit path
 * (save, skip, search) first calls fillSelectedAreas to copy the chosen ids into the shared
 * dnaInfo. The profile is then saved through DNAUtils or sent off to count matching houses, and a
 * positive count opens the next selection screen.
 */
package com.fenralia.haofang.newstyle.dna;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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

@EActivity(R.layout.activity_region_select_dna)
public class RegionSelectActivity extends BaseActivity {

    @ViewById(R.id.title_back_tv)
    public TextView       titleBackTv;
    @ViewById(R.id.right_tv)
    public TextView       rightTv;
    @ViewById(R.id.rl_budget)
    public RelativeLayout budgetLayout;
    @ViewById(R.id.rl_house_type)
    public RelativeLayout houseTypeLayout;
    @ViewById(R.id.rl_space)
    public RelativeLayout spaceLayout;
    @ViewById(R.id.rl_conter)
    public RelativeLayout conterLayout;
    @ViewById(R.id.tv_space)
    public TextView       spaceTv;
    @ViewById(R.id.tv_space_bg)
    public TextView       spaceBgTv;
    @ViewById(R.id.tv_house_type)
    public TextView       houseTypeTv;
    @ViewById(R.id.tv_house_type_bg)
    public TextView       houseTypeBgTv;
    @ViewById(R.id.tv_conter)
    public TextView       conterTv;
    @ViewById(R.id.tv_conter_bg)
    public TextView       conterBgTv;
    @ViewById(R.id.tv_budget)
    public TextView       budgetTv;
    @ViewById(R.id.tv_budget_bg)
    public TextView       budgetBgTv;
    @ViewById(R.id.gv_select1)
    GridView              select1Grid;
    @ViewById(R.id.gv_select2)
    GridView              select2Grid;
    @ViewById(R.id.tv_tab1)
    TextView              tab1Tv;
    @ViewById(R.id.tv_tab2)
    TextView              tab2Tv;
    @ViewById(R.id.line)
    View                  lineView;

    /**
     * initViews points both lists at the same region list from stored settings, so either adapter
     * mode reads the same item objects.
     */
    private List<DNAEditEntity.ItemEntity>  primaryRegions;
    private List<DNAEditEntity.ItemEntity>  secondaryRegions;
    private GridSelectAdapter gridAdapter;
    /**
     * Profile shared by every step. It is read in initViews, written by fillSelectedAreas and
     * onDnaNumResult, and forwarded to saving, counting and the next screen; only initViews checks
     * it for null.
     */
    private DnaInfo dnaInfo;
    /**
     * Regions toggled to type 2 in the grid, in tap order; the first one supplies the display name
     * built in fillSelectedAreas.
     */
    private ArrayList<DNAEditEntity.ItemEntity> preferredItems;
    /**
     * Read only by fillSelectedAreas; while it is empty the denied ids are written as "-1".
     */
    private ArrayList<DNAEditEntity.ItemEntity> deniedItems;

    @Click(2131755977)
    void onSaveClick() {
        // The progress opened here is closed in onCreateSuccess.
        showLoadingProgress();
        // Selections must be copied into dnaInfo before createDna sends it.
        fillSelectedAreas();
        createDna();
    }

    /**
     * onFinal calls onCreateSuccess after either onSuccess or onFailure, so the screen moves on
     * whatever the save result.
     */
    void createDna() {
        DNAUtils.saveDnaInfo(app, dnaInfo, new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int i, String s, Object o, PaHttpResponse paHttpResponse) {

            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {

            }

            @Override
            public void onFinal() {
                onCreateSuccess(true);
            }
        });
        DevUtil.i("PCX", "\u8bf7\u6c42\u672c\u5730\u4fdd\u5b58");
    }

    /**
     * With REUSE the body runs directly on the UI thread and is otherwise posted there, whichever
     * thread the callback uses. CLEAR_TOP drops activities stacked above the main route.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onCreateSuccess(boolean success) {
        HaofangStatisProxy.onEvent(this, "PA:CLICK_HFZX_QKK", "");
        showToast("\u521b\u5efa\u6210\u529f");
        ARouter.getInstance().build("/common/main").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
        closeLoadingProgress();
    }

    @AfterViews
    void initViews() {
        deniedItems = new ArrayList<>();
        preferredItems = new ArrayList<>();
        dnaInfo = getIntent().getParcelableExtra("KEY");
        if (dnaInfo != null) {
            // An id of -1 selects the "no care" label instead of the stored value; the space
            // bubble below follows the same rule.
            if (dnaInfo.getBudget_id() == -1)
                budgetBgTv.setText(getString(R.string.newstyle_buy_money_nocare));
            else
                budgetBgTv.setText("\u4e70" + dnaInfo.getBudget() + "\u4ee5\u5185");

            if (dnaInfo.getSpace_id() == -1) {
                spaceBgTv.setText(getString(R.string.newstyle_area_nocare));
            } else {
                spaceBgTv.setText(getString(R.string.newstyle_atleast) + dnaInfo.getSpace());
            }

            // House type ids are strings, so an empty id is treated the same as "-1".
            if (TextUtils.isEmpty(dnaInfo.getHouse_type_id()) || dnaInfo.getHouse_type_id().equals("-1")) {
                houseTypeBgTv.setText(getString(R.string.newstyle_type_nocare));
            } else {
                houseTypeBgTv.setText(dnaInfo.getHouse_type());
            }
            conterBgTv.setText("\u627e\u5230" + dnaInfo.getNum() + "\u5957\u623f\u5b50");
        }
        IconfontUtil.setIcon(this, rightTv, new Icon[]{HaofangIcon.IC_DELETE});
        IconfontUtil.setIcon(this, titleBackTv, new Icon[]{HaofangIcon.IC_BACK});
        startPulseAnimation(1800, conterTv);
        DNAEditEntity.EditEntity data = SpProxy.getDnaSetting(this).getData();
        // The 200 ms delay gives layout time to place the bubbles, because playEntranceAnimation
        // computes its offsets from their getX/getY positions.
        budgetLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                playEntranceAnimation(budgetLayout);
                playEntranceAnimation(houseTypeLayout);
                playEntranceAnimation(spaceLayout);
            }
        }, 200);
        // 700 ms is the 200 ms start delay plus the 500 ms entrance duration, so pulsing begins as
        // the fly-in ends. The periods differ so the bubbles pulse out of step.
        budgetLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPulseAnimation(2000, budgetTv);
                startPulseAnimation(2500, houseTypeTv);
                startPulseAnimation(2200, spaceTv);
                budgetLayout.setVisibility(View.VISIBLE);
                houseTypeLayout.setVisibility(View.VISIBLE);
                spaceLayout.setVisibility(View.VISIBLE);
            }
        }, 700);
        // Both fields share one list; the grid below uses mode 2, which reads secondaryRegions.
        primaryRegions = secondaryRegions = data.getBuy().getRegion();
        // Mode 2 colours preferred items orange and disables type 1 items; only select2Grid is
        // shown.
        gridAdapter = new GridSelectAdapter(2);
        select2Grid.setAdapter(gridAdapter);
        select2Grid.setVisibility(View.VISIBLE);
        select1Grid.setVisibility(View.GONE);
        select2Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getView tags each cell with its entity, so the click reads the item from the
                // view rather than by position.
                DNAEditEntity.ItemEntity itemEntity = (DNAEditEntity.ItemEntity) view.getTag();
                // type 1 items are disabled; otherwise toggle between 0 and 2 (preferred)
                if (itemEntity.getType() != 1) {
                    // Type 0 becomes 2 and is added to preferredItems; a second tap turns 2 back
                    // into 0 and removes it. The view's colour is updated in place without
                    // rebinding the adapter.
                    itemEntity.setType(itemEntity.getType() == 2 ? 0 : 2);
                    view.setTag(itemEntity);
                    if (itemEntity.getType() == 2) {
                        preferredItems.add(itemEntity);
                    } else {
                        preferredItems.remove(itemEntity);
                    }
                    ((TextView) view).setTextColor(itemEntity.getType() == 2 ? Color.parseColor("#ff4400") : Color.parseColor("#777777"));
                }
            }
        });
    }

    /**
     * Animates v from the counter bubble's area back to its own place while fading from 0.3 to 1
     * and growing from 0.3 to full size about its centre, all over 500 ms.
     */
    private void playEntranceAnimation(View v) {
        AnimationSet animationSet = new AnimationSet(true);
        // Start offsets are twice the distance to the counter's centre. For example, with the
        // counter at x=400 and width 200 and v at x=100, fromX = (400 - 100 + 100) * 2 = 800 px.
        // The y offset is worked out the same way.
        TranslateAnimation translateAnimation = new TranslateAnimation((conterLayout.getX() - v.getX() + conterLayout.getWidth() / 2) * 2, 0, (conterLayout.getY() + conterLayout.getHeight() / 2 - v.getY()) * 2, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(500);
        v.startAnimation(animationSet);
        DevUtil.i("PCX", "rlConter.getX(): " + conterLayout.getX() + ",rlBudget.getX():" + v.getX() + ",rlConter.getY():" + conterLayout.getY() + ",rlBudget.getY():" + v.getY());
    }

    /**
     * Targets the generated RegionSelectActivity_, since only that subclass performs the view
     * injection this class relies on.
     */
    public static void start(Context context, DnaInfo dnaInfo) {
        Intent intent = new Intent(context, RegionSelectActivity_.class);
        intent.putExtra("KEY", dnaInfo);
        context.startActivity(intent);
    }

    /**
     * The view scales between 1 and 0.9 over `time` ms each way and rotates 0→180° over a fixed
     * 6000 ms. Infinite repeats keep it running for the life of the view. Callers pass
     * different times so the views drift out of phase.
     */
    public void startPulseAnimation(int time, View v) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.9f);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(time);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.9f);
        objectAnimator2.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator2.setDuration(time);

        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(v, "rotation", 0, 180);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatMode(ValueAnimator.REVERSE);
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, objectAnimator2, rotateAnimation);
        // The animators repeat forever, so cancelling on detach stops them once the view leaves
        // its window.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                animatorSet.cancel();
            }
        });
        animatorSet.start();
    }

    /**
     * Unlike save, skip shows no progress and navigates at once without waiting for the save. It
     * also omits CLEAR_TOP.
     */
    @Click(R.id.iv_skip)
    void onSkipClick() {
        fillSelectedAreas();
        saveDna();
        ARouter.getInstance().build("/common/main").navigation(this);
    }

    /**
     * Both callbacks are empty, so the save outcome is not reported to the user.
     */
    void saveDna() {
        DNAUtils.saveDnaInfo(app, dnaInfo, new PaJsonResponseCallback(){
            @Override
            public void onSuccess(int i, String s, Object o, PaHttpResponse paHttpResponse) {

            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {

            }
        });
    }

    @Click(R.id.iv_back)
    void onBackClick() {
        finish();
    }

    /**
     * The progress shown here is closed in onDnaNumResult, which every outcome of queryDnaNum
     * reaches.
     */
    @Click(R.id.btn_search)
    void onSearchClick() {
        showLoadingProgress();
        fillSelectedAreas();
        queryDnaNum();
    }

    /**
     * Sends the stored city id as a string together with the profile. A null result and a failure
     * both report -1.
     */
    void queryDnaNum() {
        app.getHaofangApi().getDNANum(SpProxy.getCityId(this) + "", dnaInfo, new PaJsonResponseCallback() {

            @Override
            public void onSuccess(int i, String s, Object data, PaHttpResponse paHttpResponse) {
                DNAStateEntity.StateEntity stateEntity = (DNAStateEntity.StateEntity) data;
                handleStateResult(i, s, stateEntity, paHttpResponse);
            }

            // Casts nothing itself; a null entity becomes a count of -1.
            public void handleStateResult(int i, String s, DNAStateEntity.StateEntity stateEntity, PaHttpResponse paHttpResponse) {
                if (stateEntity != null) {
                    DevUtil.i("pcx", "----dnaNum----" + stateEntity.getHouse_count() + "----------------");
                    onDnaNumResult(stateEntity.getHouse_count());
                } else {
                    onDnaNumResult(-1);
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                onDnaNumResult(-1);
            }

        });
    }

    /**
     * Runs on the UI thread because it touches dialogs and starts an activity from the network
     * callback.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onDnaNumResult(int count) {
        closeLoadingProgress();
        // Any count below 1, including the -1 used for failures, shows a warning dialog and the
        // user stays on this screen.
        if (count < 1) {
            showWarningDialog("", getString(R.string.newstyle_less_thanyouserch_tryother), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            // The count is stored in the profile so the next screen receives it along with the
            // region choices.
            dnaInfo.setNum(count);
            Intent intent = new Intent(this, DNALikeSelectActivity_.class);
            intent.putExtra("KEY", dnaInfo);
            startActivity(intent);
        }
        DevUtil.i("pcx", "dna\u9009\u62e9\u6570\u636e:\u3000" + dnaInfo.toString());
    }

    /**
     * Turns both item lists into comma-separated id strings plus display names on dnaInfo; an
     * empty list is written as "-1".
     */
    private void fillSelectedAreas() {
        // This default name stays only when nothing is preferred; a non-empty preferredItems
        // overwrites it below.
        dnaInfo.setPosition_area_name(getString(R.string.newstyle_place_nocare));
        if (deniedItems.size() == 0) {
            dnaInfo.setDeny_position_area("-1");
        } else {
            // Ids are joined with commas and no trailing comma: items with ids 3 and 7 give "3,7".
            // The name is the first item's name plus an ellipsis.
            String ids = "";
            for (int i = 0; i < deniedItems.size(); i++) {
                ids += deniedItems.get(i).getId();
                if (i < deniedItems.size() - 1)
                    ids += ",";
            }
            dnaInfo.setDeny_position_area(ids);
            dnaInfo.setDeny_position_area_name(getString(R.string.newstyle_think_nomore) + deniedItems.get(0).getName() + "\u2026");
        }

        if (preferredItems.size() == 0) {
            dnaInfo.setPosition_area("-1");
        } else {
            String ids = "";
            for (int i = 0; i < preferredItems.size(); i++) {
                ids += preferredItems.get(i).getId();
                if (i < preferredItems.size() - 1)
                    ids += ",";
            }
            dnaInfo.setPosition_area(ids);
            dnaInfo.setPosition_area_name(getString(R.string.newstyle_prefer)+ preferredItems.get(0).getName() + "\u2026");
        }
    }

    /**
     * Renders regions as text cells; mode picks the source list and the colour rules.
     */
    class GridSelectAdapter extends BaseAdapter {

        // 1 shows primaryRegions, otherwise secondaryRegions
        private final int mode;

        public GridSelectAdapter(int mode) {
            this.mode = mode;
        }

        @Override
        public int getCount() {
            // Both modes index into their list without bounds checks, so positions must stay below
            // the list size.
            return mode == 1 ? primaryRegions.size() : secondaryRegions.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntity(position);
        }

        public DNAEditEntity.ItemEntity getEntity(int position) {
            return mode == 1 ? primaryRegions.get(position) : secondaryRegions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call rather than reusing convertView, so each cell's
            // paint flags and enabled state start from the layout defaults.
            View item = View.inflate(RegionSelectActivity.this, R.layout.dna_item_region_textview, null);
            DNAEditEntity.ItemEntity ent = getEntity(position);
            ((TextView) item).setText(ent.getName());
            ((TextView) item).setTextColor(Color.parseColor("#777777"));
            // In mode 1, type 1 items are struck through and greyed, while type 2 items are faded
            // and disabled.
            if (mode == 1) {
                if (ent.getType() == 1) {
                    ((TextView) item).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ((TextView) item).getPaint().setStrikeThruText(true);
                    ((TextView) item).setTextColor(Color.parseColor("#bfbfbf"));
                } else {
                    ((TextView) item).getPaint().setFlags(0);
                    ((TextView) item).getPaint().setStrikeThruText(false);
                    ((TextView) item).setTextColor(Color.parseColor("#777777"));
                }
                if (ent.getType() == 2) {
                    ((TextView) item).setTextColor(Color.parseColor("#99dfdfdf"));
                    item.setEnabled(false);
                }
            }
            // In mode 2, type 2 items are orange, and type 1 items are faded and disabled, so the
            // grid ignores their taps.
            if (mode == 2) {
                ((TextView) item).setTextColor(ent.getType() == 2 ? Color.parseColor("#ff4400") : Color.parseColor("#777777"));
                if (ent.getType() == 1) {
                    ((TextView) item).setTextColor(Color.parseColor("#99dfdfdf"));
                    item.setEnabled(false);
                }
            }
            // The tag is what the grid's click listener reads back to find and toggle the entity.
            item.setTag(ent);
            return item;
        }
    }
}
