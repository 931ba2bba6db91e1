/*
 * Shows the photo step of a house-publishing flow. Once views are bound, it adds camera icons to
 * two labels and turns on the options menu. When the host activity reports the house was edited,
 * it re-reads whether step 4 is enabled and closes or opens the obstruct layout to match. Taps on
 * the two add-photo areas open the inherited add-photo menu, and any menu item calls goToNextStep.
 * That method copies the inherited outdoorPics and apartmentPics lists into the activity's house
 * info only while obstructClosed is true, then posts a next-step event; every activity access
 * casts to PublishHouseActivity.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.ObstrctEventFrameLayout;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_publish_house_step4)
public class PublishHouseStep4Fragment extends BasePublishHouseFragment {

    @ViewById(R.id.page_obstct_layout1)
    ObstrctEventFrameLayout obstructLayout;

    @ViewById(R.id.icon_publish_house_indoor_pic)
    TextView indoorPicIcon;

    @ViewById(R.id.icon_publish_house_outdoor_pic)
    TextView outdoorPicIcon;

    // 户型图
    @ViewById(R.id.add_photo_house_type_first_row)
    LinearLayout houseTypeFirstRow;

    @ViewById(R.id.ll_house_type_add_pic_container)
    LinearLayout houseTypeAddPicContainer;

    //外观图
    @ViewById(R.id.add_photo_outdoor_ll)
    LinearLayout outdoorPhotoLayout;

    @ViewById(R.id.add_photo_outdoor_first_row)
    LinearLayout outdoorFirstRow;

    @ViewById(R.id.add_photo_outdoor_second_row)
    LinearLayout outdoorSecondRow;

    @ViewById(R.id.ll_outdoor_add_pic_container)
    LinearLayout outdoorAddPicContainer;

    /**
     * Starts true, so a fragment whose house was never edited still saves in goToNextStep;
     * refreshObstructModel replaces it with the activity's step-4 flag.
     */
    boolean obstructClosed = true;

    /**
     * Runs after the view fields are bound, so setupIcons can rely on the two icon TextViews being
     * set.
     */
    @AfterViews
    void getDcimPath() {
        setHasOptionsMenu(true);
        setupIcons();
        if (((PublishHouseActivity) getActivity()).isHouseEdited()) {
            // 编辑过重置视图
            resetPhotoViews();
            refreshObstructModel();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_publish_next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, not only the next entry, advances the flow, and returning true marks the
        // selection as handled.
        goToNextStep();
        return true;
    }

    @Click(R.id.ml_house_outdoor_add_pic)
    void onOutdoorPhotoClick() {
            // The third argument shrinks as outdoor photos are added: with 2 already present it
            // passes 4, and with 6 present it passes 0.
            showAddPhotoMenu(108, 104, 6 - outdoorPicCount);
    }

    @Click(R.id.ml_house_type_add_pic)
    void onIndoorPhotoClick() {
            // Only one house-type picture is asked for per tap, unlike the outdoor count.
            showAddPhotoMenu(107, 103, 1);
    }

    private void setupIcons() {
        IconfontUtil.addIcon(getActivity(), indoorPicIcon, new Icon[]{HaofangIcon.ICON_PUBLISH_CAMERA});
        IconfontUtil.addIcon(getActivity(), outdoorPicIcon, new Icon[]{HaofangIcon.ICON_PUBLISH_CAMERA});
    }

    void goToNextStep() {
        // While the obstruct layout is open the photo lists are not copied back, but the next-step
        // event below is still posted.
        if (obstructClosed) {
            saveHouseInfo();
        }
        EventBus.getDefault().post(new IMEventActionBean("PUBLISH_NEXT_STEP"));
    }

    @Override
    protected void refreshPhotoViews(int requestPage) {
    }

    private void resetPhotoViews() {

    }

    /**
     * REUSE runs the body inline when already on the main thread instead of always posting it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void refreshObstructModel() {
        obstructClosed = ((PublishHouseActivity) getActivity()).isStepEnabled(4);
        if (obstructClosed) {
            obstructLayout.closeObstrctModel();
        } else {
            obstructLayout.openObstrctModel();
        }
    }

    public void saveHouseInfo() {
        // Reads the activity's entity, changes only its two picture fields, and hands it back
        // through setHouseInfo.
        EditHouseInfoDataEntity entity = ((PublishHouseActivity) getActivity()).getHouseInfo();
        entity.setOutdoor_pics(outdoorPics);
        entity.setApartment_pics(apartmentPics);
        ((PublishHouseActivity) getActivity()).setHouseInfo(entity);
    }
}
