/*
 * Shows the details of one building out of a house's building list. onCreate hands its body to
 * PermissionAspect as a closure, and that body inflates the layout, finds the views and asks the
 * presenter for the building details of the house id taken from the intent. When
 * showBuildingDetails receives the data, the selected building's images fill the ViewPager and its
 * marks fill the MarkViewGroup, and when there are several buildings a row of radio buttons is
 * built once. Pager swipes, mark taps and radio checks each change the current page or
 * buildingIndex, which keeps the pager and the marks in step. Share sends the presenter's share
 * data and logs one statistics event.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsData;
import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsItem;
import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsShareData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.newhouse.detail.contract.NewHouseBuildingContract;
import com.fenralia.haofang.newbusiness.newhouse.detail.presenter.NewHouseBuildingPresenterImpl;
import com.fenralia.haofang.newbusiness.newhouse.widget.MarkViewGroup;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/newHouseBuildingDetail")
@Instrumented
public class NewHouseBuildingDetailsActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        NewHouseBuildingContract.NewHouseBuildingView, MarkViewGroup.OnMarkClickListener {


    /**
     * Built anew for the selected building on every showBuildingDetails call that finds data.
     */
    private BuildingImageAdapter imageAdapter;
    private NewHouseBuildingPresenterImpl presenter;

    private ViewPager viewPager;
    private MarkViewGroup markViewGroup;
    private RadioGroup layoutInfoRadioGroup;

    /**
     * Read from the "_id" extra; 0 means no id was given, and then nothing is loaded.
     */
    private int houseId;
    /**
     * Index into the details' building list; starts from the "buiding_id" extra and changes when a
     * radio button is checked.
     */
    private int buildingIndex;
    /**
     * Image URL of the selected building, or "" if it has none; share falls back to it when the
     * share data has no image.
     */
    private String picUrl;

    /**
     * Starts true so that the single onCheckedChanged call fired while the radio buttons are first
     * built, when the button at buildingIndex is checked, is ignored instead of reloading the same
     * building.
     */
    private boolean skipNextCheck = true;

    @Override
    protected void findViews() {
        super.findViews();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        markViewGroup = (MarkViewGroup) findViewById(R.id.markViewGroup);
        layoutInfoRadioGroup = (RadioGroup) findViewById(R.id.layout_info_rg);
    }

    @Override
    public void showBuildingDetails(BuildingDetailsData buildingDetails) {
        final ArrayList<BuildingDetailsItem> list = buildingDetails.getList();
        // Nothing is shown unless the list, the selected building and that building's image list
        // all exist.
        if (list != null && list.get(buildingIndex) != null
                && list.get(buildingIndex).getMensionList() != null) {

            imageAdapter = new BuildingImageAdapter(list.get(buildingIndex).getMensionList());
            viewPager.setAdapter(imageAdapter);
            picUrl = !TextUtils.isEmpty(list.get(buildingIndex).getPicUrl()) ? list.get(buildingIndex).getPicUrl() : "";
            markViewGroup.loadBuildingDetails(list.get(buildingIndex));
            markViewGroup.setOnMarkClickListener(this);

            // The radio buttons are built only on the first call; later calls, such as those from
            // onCheckedChanged, only swap the images and marks and then return here.
            if(layoutInfoRadioGroup.getChildCount() > 0) {
                return;
            }

            final int buildingSize = list.size();
            // A single building gets no selector, and the group keeps the visibility its layout
            // gives it.
            if (buildingSize > 1) {
                layoutInfoRadioGroup.setVisibility(View.VISIBLE);
                // The listener is set before the loop, so the setChecked call below already
                // reaches onCheckedChanged; skipNextCheck absorbs that call.
                layoutInfoRadioGroup.setOnCheckedChangeListener(this);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil.dip2px(this, 2), 0, DensityUtil.dip2px(this, 2), 0);
                for (int i = 0; i < buildingSize; i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setLayoutParams(params);
                    // The tag holds the list index, which onCheckedChanged reads back as
                    // buildingIndex.
                    radioButton.setTag(i);
                    radioButton.setText(list.get(i).getName());
                    radioButton.setTextColor(getResources().getColorStateList(R.color.newhouse__building_textcolor));
                    radioButton.setGravity(Gravity.CENTER);
                    radioButton.setPadding(DensityUtil.dip2px(this, 8), 0, DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 2));
                    radioButton.setButtonDrawable(null);
                    radioButton.setBackground(getResources().getDrawable(R.drawable.selector_newhouse__building_background));
                    layoutInfoRadioGroup.addView(radioButton, params);

                    // For buildingIndex 1 and three buildings, buttons 0, 1 and 2 are added and
                    // only button 1 is checked.
                    radioButton.setChecked(i == buildingIndex);
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        closeLoading();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            // The start and end trace calls bracket the aspect call that runs the creation body.
            ActivityInfo.startTraceActivity(getClass().getName());
            // The closure holds this activity, the saved state and a join point built from
            // onCreatePoint; when run, it calls onCreate_aroundBody0.
            PermissionAspect.getInstance().onActivityCreate(new NewHouseBuildingDetailsActivity$AjcClosure1(
                    new Object[]{this, savedInstanceState, Factory.makeJP(onCreatePoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave onCreate without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Static, so it takes the activity as its first argument. The order matters: setContentView
     * must come before findViews so findViewById finds the views, and findViews must come before
     * loadBuildingData, which uses viewPager.
     */
    static final void onCreate_aroundBody0(NewHouseBuildingDetailsActivity newHouseBuildingDetailsActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Goes through callSuperOnCreate because a static method cannot call super.onCreate.
        newHouseBuildingDetailsActivity.callSuperOnCreate(savedInstanceState);
        newHouseBuildingDetailsActivity.setContentView(R.layout.activity_new_house_building);
        newHouseBuildingDetailsActivity.findViews();
        newHouseBuildingDetailsActivity.loadBuildingData();
    }

    private void loadBuildingData() {
        viewPager.addOnPageChangeListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);

        houseId = getIntent().getIntExtra("_id", 0);
        buildingIndex = getIntent().getIntExtra("buiding_id", 0);
        // With no id no presenter is created, so the screen stays empty and share returns at once.
        if (houseId == 0) {
            return;
        }
        presenter = new NewHouseBuildingPresenterImpl(this);
        // The request is started before the loading indicator is shown; hideLoading closes it.
        presenter.loadBuildingDetails(houseId);
        showLoading();
    }

    @Override
    public void onMarkClick(View view) {
        // A tap is ignored while the pager has no page views yet, for example before any data has
        // arrived.
        if (viewPager.getChildCount() == 0) {
            return;
        }

        // The mark's tag is used as the page index.
        int viewPos = ((Integer) view.getTag()).intValue();
        int itemCount = viewPager.getCurrentItem();
        // The added term is always zero, so the pager smooth-scrolls to the tagged page, and only
        // when that page is not already current.
        if (viewPos != itemCount) {
            viewPager.setCurrentItem(viewPos + (itemCount - itemCount), true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        CrashTrail.getInstance().onPageSelectedEnter(position, this);
        // 取消标点,选择当前标点
        if (markViewGroup != null && markViewGroup.getMarkView() != null) {
            markViewGroup.selectMark(position);
            markViewGroup.setCenterView(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (skipNextCheck) {
            skipNextCheck = false;
            return;
        }

        // The tag set when the button was built gives the new index. The details are taken again
        // from the presenter instead of being requested anew.
        View radioButton = layoutInfoRadioGroup.findViewById(checkedId);
        this.buildingIndex = (Integer) radioButton.getTag();
        showBuildingDetails(presenter.getBuildingDetails());
    }

    void goBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // Only the back and share views register this listener, in loadBuildingData.
        switch (v.getId()) {
            case R.id.back:
                goBack();
                break;
            case R.id.share:
                share();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to SnsShareUtil; super.onActivityResult is not called.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    void share() {
        // Returns quietly until details that carry share data have loaded.
        if (presenter == null || presenter.getBuildingDetails() == null
                || presenter.getBuildingDetails().getShare() == null) {
            return;
        }
        BuildingDetailsShareData shareData = presenter.getBuildingDetails().getShare();

        // An empty title or content becomes "", and an empty share image falls back to picUrl, the
        // selected building's image.
        ShareDelegate.getInstance(this)
                .setTitle(!TextUtils.isEmpty(shareData.getTitle()) ? shareData.getTitle() : "")
                .setContent(!TextUtils.isEmpty(shareData.getContent()) ? shareData.getContent() : "")
                .setImageUrl(!TextUtils.isEmpty(shareData.getImageURL()) ? shareData.getImageURL() : picUrl)
                .setUrl(shareData.getWebPageLink())
                .share();

        // Extras are key, value pairs: FYID with houseId as text, then URL with the page link.
        String[] extraKVs = {"FYID", houseId + "", "URL", shareData.getWebPageLink()};
        // The same event is passed to the markless detector, via the static part built in
        // initJoinPoints, and to the statistics proxy.
        JoinPoint joinPoint = Factory.makeJP(shareEventPoint, this, null, "PA:PUBLIC_CLICK_SHARE", extraKVs);
        MarklessDetector.getInstance().detectEvent(joinPoint);
        HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SHARE", extraKVs);
    }

    /**
     * The cast to the type variable T is erased, so the original Throwable is thrown unchanged.
     * The RuntimeException return type only lets callers write throw rethrow(...); the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both parts are set by the static initializer before any instance exists, so onCreate and
     * share can build join points from them.
     */
    private static JoinPoint.StaticPart onCreatePoint = null;
    private static JoinPoint.StaticPart shareEventPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("NewHouseBuildingDetailsActivity.java", NewHouseBuildingDetailsActivity.class);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.newhouse.detail.view.NewHouseBuildingDetailsActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 58);
        shareEventPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 184);
    }

    static {
        initJoinPoints();
    }
}
