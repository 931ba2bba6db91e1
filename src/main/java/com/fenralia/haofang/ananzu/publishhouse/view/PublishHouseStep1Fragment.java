/*
 * Collects the first page of a rental listing: the community, building, unit and room numbers,
 * area, room layout, floor, orientation and decoration. When the views are ready it either fetches
 * an existing house from the server (a positive house id from the activity) or fills the form from
 * the activity's in-progress entity. Layout, floor, orientation and decoration are picked in
 * lazily built wheel popups. Each choice is kept both in a field (roomCounts, floorValues, toward,
 * decoration) and in a label, and an empty label means nothing was chosen. saveInfo copies the
 * form into the activity's EditHouseInfoDataEntity. The next button validates, saves, then posts a
 * step event on EventBus.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.ObstrctEventFrameLayout;
import com.norronia.android.library.widget.wheelView.OnWheelSelectedListener;
import com.norronia.android.library.widget.wheelView.WheelItem;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.model.HouseDictionaryModel;
import com.fenralia.haofang.ananzu.publishhouse.PublishUtils;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.GeneralItem;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentHouseDictEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanInfoEntity;
import com.fenralia.haofang.ananzu.publishhouse.widget.FloorWheelViewPopupWindow;
import com.fenralia.haofang.ananzu.publishhouse.widget.RoomWheelViewPopupWindow;
import com.fenralia.haofang.ananzu.publishhouse.widget.SimpleWheelViewPopupWindow;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.ToastCommom;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_publish_house_step1)
public class PublishHouseStep1Fragment extends BasePublishHouseFragment {

    @ViewById(R.id.community_name_et)
    TextView communityNameText;

    @ViewById(R.id.community_addr_et)
    TextView communityAddrText;

    @ViewById(R.id.community_addr_ll)
    LinearLayout communityAddrLayout;

    /**
     * Switched between its open and closed obstruct modes by initObstructModel and
     * updateObstructModel, depending on whether the loaded house may be edited.
     */
    @ViewById(R.id.page_obstct_layout)
    ObstrctEventFrameLayout pageObstructLayout;

    @ViewById(R.id.building_num_et)
    EditText buildingNumEdit;

    @ViewById(R.id.unit_num_et)
    EditText unitNumEdit;

    @ViewById(R.id.community_unit_number_tip)
    TextView communityUnitNumberTip;

    @ViewById(R.id.room_num_et)
    EditText roomNumEdit;

    @ViewById(R.id.house_area_et)
    EditText houseAreaEdit;

    @ViewById(R.id.room_style_tv)
    TextView roomStyleText;

    @ViewById(R.id.room_direction_tv)
    TextView roomDirectionText;

    @ViewById(R.id.room_floor_number_tv)
    TextView roomFloorText;

    @ViewById(R.id.room_decoration_tv)
    TextView roomDecorationText;

    @ViewById(R.id.publish_house_step1_sv)
    ScrollView scrollView;

    @ViewById(R.id.page_content_layout)
    LinearLayout contentLayout;

    /**
     * Set only from the community search result; when non-null, saveInfo copies all its community
     * fields over the entity's, and checkInputs accepts it in place of a stored community name.
     */
    private ZFLoupanInfoEntity loupanInfo;

    /**
     * Each popup is built on first click and then reused, and its starting wheel positions are
     * computed only at construction, so reopening it starts from the wheel's own last state.
     */
    private RoomWheelViewPopupWindow roomPopup;

    private FloorWheelViewPopupWindow floorPopup;

    private SimpleWheelViewPopupWindow directionPopup;

    private SimpleWheelViewPopupWindow decorationPopup;

    /**
     * Three wheel columns in the order rooms, halls, toilets; rooms come from createNumberItems(1,
     * 11) and halls and toilets from createNumberItems(0, 11).
     */
    private ArrayList<ArrayList<WheelItem>> roomItems;

    private ArrayList<WheelItem> floorItems;

    private ArrayList<WheelItem> directionItems;

    private ArrayList<WheelItem> decorationItems;

    private BasicDialog dialog;

    /**
     * Counts in the order rooms, halls, toilets; a room count of 0 means no layout has been chosen
     * and makes getRoomValues start every wheel at 0.
     */
    private int[] roomCounts = new int[3];

    /**
     * Index 0 holds the floor the house is on and index 1 the building's total floors; 0 in index
     * 0 means unset.
     */
    private int[] floorValues = new int[2];

    /**
     * Dictionary code id of the chosen orientation, taken from the wheel item key; 0 means unset.
     */
    private int toward = 0;

    private int decoration = 0;

    /**
     * Read from the activity when the views are ready; a positive value selects the edit path that
     * loads the house from the server.
     */
    int houseId = 0;

    /**
     * When false, the next button advances without checkInputs and so without saveInfo.
     */
    boolean needValidate = true;

    @AfterViews
    void getDcimPath() {
        // Runs ensureDictionary first so the dictionary request is already under way before the
        // orientation and decoration wheels or the name lookups in fillFromEntity need it.
        initInputViews();
        // Starts with the obstruct mode closed; fillFromEntity or a failed load then decides the
        // final state.
        initObstructModel();
        houseId = ((PublishHouseActivity)getActivity()).getHouseId();
        if (houseId > 0) {
            ((PublishHouseActivity)getActivity()).setSaveVisibility(View.GONE);
            // The save control is hidden on the edit path; the form is filled later, when the
            // asynchronous request returns.
            loadEditInfo();
        } else {
            ((PublishHouseActivity)getActivity()).setSaveVisibility(View.VISIBLE);
            // For a new house the form is filled from the entity first and applyEditHouseInfo runs
            // second, the reverse of the order in the edit callback.
            fillFromEntity(((PublishHouseActivity) getActivity()).getHouseInfo());
            applyEditHouseInfo(((PublishHouseActivity) getActivity()).getHouseInfo());
        }

    }

    private void initInputViews() {
        // Only starts an asynchronous request; until it returns, the orientation and decoration
        // clicks find no dictionary and show nothing.
        ensureDictionary();
        // Attaches the help icon in grey at size 20 to the unit tip view; clicking that view opens
        // the explanation dialog.
        IconfontUtil.addIcon(getActivity(), communityUnitNumberTip, "#b2b2b2", 20, new Icon[]{HaofangIcon.IC_HELP});
        ((PublishHouseActivity)getActivity()).bindInputStyle(buildingNumEdit);
        ((PublishHouseActivity)getActivity()).bindInputStyle(unitNumEdit);
        ((PublishHouseActivity)getActivity()).bindInputStyle(roomNumEdit);
        ((PublishHouseActivity)getActivity()).bindInputStyle(houseAreaEdit);
    }

    private void ensureDictionary() {
        // Treats the dictionary as loaded once renting_decoration is present; renting_toward is
        // not checked here.
        if (HouseDictionaryModel.getInstance() == null || HouseDictionaryModel.getInstance().getHouseDictEntity() == null || HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_decoration() == null) {
            loadDictionary();
        }
    }

    /**
     * The chosen community comes back through onActivityResult under the same request code 305 and
     * is handled by handleLoupanResult.
     */
    @Click(R.id.community_name_ll)
    void onCommunityClick() {
        // 305 is the request code for the community search result
        ZFSearchActivity.launchForResult(getActivity(), 305);
    }

    @Click(R.id.room_floor_number_ll)
    void onFloorClick() {
        if (floorItems == null) {
            // The floor wheels are built from createNumberItems(1, 100) once and reused on later
            // clicks.
            floorItems = PublishUtils.createNumberItems(1, 100);
        }
        if (floorPopup == null) {
            // Both floor wheels start at the positions getFloorIndexes derives from floorValues at
            // this moment.
            floorPopup = new FloorWheelViewPopupWindow(getActivity(), floorItems,
                    getResources().getString(R.string.newstyle_rent_room_floor), getFloorIndexes());
            floorPopup.setOnOkClickListener(new FloorWheelViewPopupWindow.OnOkClickListener() {
                @Override
                public void onOkClick(WheelItem results, WheelItem results1) {
                    // The first result is the house's floor and the second the total; for example
                    // 12 of 10 shows an error and keeps the popup open, while equal values such as
                    // 10 of 10 are accepted.
                    if (Integer.parseInt(results1.getWheelValue()) < Integer.parseInt(results.getWheelValue())) {
                        ToastCommom.getInstance().showToast(getActivity(),getString(R.string.hfstd_text_floor_error));
                    } else {
                        // Label example: 5, the divider string, 18, then the floor suffix;
                        // fillFromEntity builds the same label with a plain slash.
                        roomFloorText.setText(results.getWheelValue() +
                                getResources().getString(R.string.newstyle_rent_house_floor_divider) +
                                results1.getWheelValue() + getResources().getString(R.string.newstyle_rent_room_floor_text));
                        floorValues[0] = Integer.parseInt(results.getWheelValue());
                        floorValues[1] = Integer.parseInt(results1.getWheelValue());
                        ((PublishHouseActivity)getActivity()).bindInputStyle(roomFloorText);
                        // The popup closes only on a valid choice, so floorValues and the label
                        // are never left holding an inverted pair.
                        floorPopup.dismiss();
                    }
                }
            });
            floorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the shift made by adjustForKeyboard when the popup opened; each
                    // popup's dismiss listener does the same.
                    contentLayout.setTranslationY(0);
                }
            });
        }
        if (floorPopup != null && !floorPopup.isShowing()) {
            // The content is shifted after show so the label stays above the popup.
            floorPopup.show();
            adjustForKeyboard(roomFloorText);
        }
    }

    @Click(R.id.room_style_ll)
    void onRoomStyleClick() {
        // The room columns are built only when the activity already holds a house entity; without
        // one no popup is made and the click does nothing.
        if (roomPopup == null && roomItems == null && ((PublishHouseActivity)getActivity()).getHouseInfo() != null) {
            roomItems = new ArrayList<>();
            ArrayList<WheelItem> roomList = PublishUtils.createNumberItems(1, 11);
            ArrayList<WheelItem> otherList = PublishUtils.createNumberItems(0, 11);
            roomItems.add(roomList);
            roomItems.add(otherList);
            // The hall and toilet columns share the same list object.
            roomItems.add(otherList);
        }
        if (roomPopup == null && roomItems != null) {
            roomPopup = new RoomWheelViewPopupWindow(getActivity(), roomItems,
                    getResources().getString(R.string.newstyle_rent_room_style),
                    new String[]{
                            getResources().getString(R.string.fangxing_unit),
                            getResources().getString(R.string.newstyle_rent_room_office),
                            getResources().getString(R.string.newstyle_rent_room_bashroom)},
                    false, new int[]{getResources().getDimensionPixelSize(R.dimen.dp15),
                    getResources().getDimensionPixelSize(R.dimen.dp15),
                    getResources().getDimensionPixelSize(R.dimen.dp15)}, null, getRoomValues());
            roomPopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
                @Override
                public void onSelect(WheelItem... results) {
                    // Runs on every wheel selection with no confirm step; the label and roomCounts
                    // are set together, which lets saveInfo use the label's text as proof that the
                    // counts are chosen.
                    roomStyleText.setText(results[0].getWheelValue() + getResources().getString(R.string.fangxing_unit) +
                            results[1].getWheelValue() + getResources().getString(R.string.newstyle_rent_room_office) +
                            results[2].getWheelValue() + getResources().getString(R.string.newstyle_rent_room_bashroom));
                    // Values come from the number wheels, so they parse as whole numbers: rooms
                    // from 1, halls and toilets from 0.
                    roomCounts[0] = Integer.parseInt(results[0].getWheelValue());
                    roomCounts[1] = Integer.parseInt(results[1].getWheelValue());
                    roomCounts[2] = Integer.parseInt(results[2].getWheelValue());
                    ((PublishHouseActivity)getActivity()).bindInputStyle(roomStyleText);
                }
            });
            roomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    contentLayout.setTranslationY(0);
                }
            });
        }
        if (roomPopup != null && !roomPopup.isShowing()) {
            roomPopup.show();
            adjustForKeyboard(roomStyleText);
        }
    }

    @Click(R.id.community_unit_number_tip)
    void onUnitTipClick() {
        if (dialog == null) {
            // Built once with type 4 and reused; the message and the confirm button are set again
            // on every click.
            dialog = new BasicDialog(getActivity(), 4);
        }
        dialog.setMessage(getResources().getString(R.string.ananzu_houseinfo_unit_tip));
        dialog.setConfirmButton(getResources().getString(R.string.ananzu_iknow), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button only closes the dialog.
                dialog.dismiss();
            }
        });
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Click(R.id.room_direction_ll)
    void onDirectionClick() {
        // Items are built only once the dictionary is present; while they are still null a later
        // click tries again, so the popup appears once the dictionary has arrived.
        if (directionItems == null && HouseDictionaryModel.getInstance() != null &&
                HouseDictionaryModel.getInstance().getHouseDictEntity() != null) {
            directionItems = PublishUtils.toWheelItems(HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_toward());
        }
        if (directionPopup == null && directionItems != null) {
            // The starting position comes from getDirectionIndex, which falls back to position 1
            // when no orientation is set.
            directionPopup = new SimpleWheelViewPopupWindow(getActivity(), directionItems,
                    getResources().getString(R.string.newstyle_rent_room_direction), getDirectionIndex());
            directionPopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
                @Override
                public void onSelect(WheelItem... results) {
                    roomDirectionText.setText(results[0].getWheelValue());
                    // The label shows the item's value, the display name, while toward stores its
                    // key parsed as the dictionary code id that saveInfo writes.
                    toward = Integer.parseInt(results[0].getWheelKey());
                    ((PublishHouseActivity)getActivity()).bindInputStyle(roomDirectionText);
                }
            });
            directionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    contentLayout.setTranslationY(0);
                }
            });
        }
        if (directionPopup != null && !directionPopup.isShowing()) {
            directionPopup.show();
            adjustForKeyboard(roomDirectionText);
        }
    }

    @Click(R.id.room_decoration_ll)
    void onDecorationClick() {
        if (decorationItems == null && HouseDictionaryModel.getInstance() != null &&
                HouseDictionaryModel.getInstance().getHouseDictEntity() != null) {
            // Same lazy build as orientation, but from the dictionary's renting_decoration list;
            // the popup's default position is 0.
            decorationItems = PublishUtils.toWheelItems(HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_decoration());
        }
        if (decorationPopup == null && decorationItems != null) {
            decorationPopup = new SimpleWheelViewPopupWindow(getActivity(), decorationItems,
                    getResources().getString(R.string.newstyle_rent_room_decoration_text), getDecorationIndex());
            decorationPopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
                @Override
                public void onSelect(WheelItem... results) {
                    roomDecorationText.setText(results[0].getWheelValue());
                    // The key is parsed to the decoration code id; the label keeps the display
                    // name, which fillFromEntity recovers from the id through findNameByCode.
                    decoration = Integer.parseInt(results[0].getWheelKey());
                    ((PublishHouseActivity)getActivity()).bindInputStyle(roomDecorationText);
                }
            });
            decorationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    contentLayout.setTranslationY(0);
                }
            });
        }
        if (decorationPopup != null && !decorationPopup.isShowing()) {
            decorationPopup.show();
            adjustForKeyboard(roomDecorationText);
        }
    }

    @Click(R.id.page_next)
    void onNextClick() {
        if (needValidate) {
            // checkInputs also saves the form on success, so the entity is up to date before the
            // step event goes out.
            if (checkInputs()) {
                EventBus.getDefault().post(new IMEventActionBean("PUBLISH_NEXT_STEP"));
            }
        } else {
            // Without validation nothing is saved here; the entity keeps whatever an earlier
            // saveInfo or submitStep wrote.
            EventBus.getDefault().post(new IMEventActionBean("PUBLISH_NEXT_STEP"));
        }
    }

    /**
     * Checks the fields in screen order and shows only the first failure's toast; saveInfo runs
     * only when every check passes.
     */
    private boolean checkInputs() {
        boolean pass = false;
        EditHouseInfoDataEntity houseInfo = ((PublishHouseActivity)getActivity()).getHouseInfo();
        // Without an activity entity there is nothing to validate against, so the step fails with
        // no message.
        if (houseInfo == null) {
            return pass;
        }
        // A community counts as given if one was just picked or if the entity already has a name,
        // from the edit load or from handleLoupanResult.
        if (loupanInfo == null && TextUtils.isEmpty(houseInfo.getLoupan_name())) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.hft_zf_warning_noplot));
        } else if (TextUtils.isEmpty(buildingNumEdit.getText().toString()) && TextUtils.isEmpty(unitNumEdit.getText().toString())) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.ananzu_drawlouhao_tip));
        } else if (TextUtils.isEmpty(roomNumEdit.getText().toString())) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.ananzu_drawshihao_tip));
        } else if (TextUtils.isEmpty(houseAreaEdit.getText().toString())) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.ananzu_area_house_tip));
        } else if (!isAreaInRange(Integer.parseInt(houseAreaEdit.getText().toString()))) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.newstyle_rent_house_area_num));
        } else if (TextUtils.isEmpty(roomStyleText.getText().toString())) {
            // The four picker labels are tested for text only, because each picker fills its label
            // and its backing field together.
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.newstyle_rent_house_room_style_tip));
        } else if (TextUtils.isEmpty(roomDirectionText.getText().toString())) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.ananzu_choosederiction_tip));
        } else if (TextUtils.isEmpty(roomFloorText.getText().toString())) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.newstyle_rent_house_room_floor_tip));
        } else if (TextUtils.isEmpty(roomDecorationText.getText().toString())) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.newstyle_rent_house_room_decoration_tip));
        } else {
            // The save runs before the step event is posted by onNextClick, so the next step sees
            // the current values.
            pass = true;
            saveInfo();
        }
        return pass;
    }

    @Override
    protected void refreshPhotoViews(int size) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored whatever the request code.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // Matches the request code used by onCommunityClick.
            case 305:
                handleLoupanResult(data);
                break;
        }
    }

    private void handleLoupanResult(Intent data) {
        if (data != null) {
            // The parcel is stored in loupanInfo before the name check, so saveInfo copies its
            // community fields even when the name is empty and nothing here updates the form.
            loupanInfo = data.getParcelableExtra("key_loupan_info");
            if (loupanInfo != null && !TextUtils.isEmpty(loupanInfo.getsLoupanName())) {
                communityNameText.setText(loupanInfo.getsLoupanName());
                ((PublishHouseActivity)getActivity()).bindInputStyle(communityNameText);
                ((PublishHouseActivity)getActivity()).getHouseInfo().setLoupan_name(loupanInfo.getsLoupanName());
                ((PublishHouseActivity)getActivity()).getHouseInfo().setLoupan_id(loupanInfo.getiLoupanID());
                if (!TextUtils.isEmpty(loupanInfo.getsLoupanAddress())) {
                    communityAddrLayout.setVisibility(View.VISIBLE);
                    communityAddrText.setText(loupanInfo.getsLoupanAddress());
                    ((PublishHouseActivity)getActivity()).bindInputStyle(communityAddrText);
                    ((PublishHouseActivity)getActivity()).getHouseInfo().setAddress(loupanInfo.getsLoupanAddress());
                } else {
                    // An empty address hides the row but leaves the entity's previous address
                    // unchanged.
                    communityAddrLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Fetches the house with the user token from App; the result arrives later through the
     * callback, and a finishing activity skips the request.
     */
    void loadEditInfo() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        HaofangApi haofangApi = HaofangApi.getInstance();
        App app = (App) activity.getApplicationContext();
        haofangApi.getEditHouseInfo(app.getUserToken(), houseId, new PaJsonResponseCallback<EditHouseInfoDataEntity>() {
            @Override
            public void onSuccess(int statusCode, String responseString, EditHouseInfoDataEntity data, PaHttpResponse response) {
                handleEditResponse(statusCode, responseString, data, response);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                // The callback can arrive after the page has closed, so nothing is touched in that
                // case.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A null entity opens the obstruct mode, so a failed load leaves the page in its
                // locked state; any server message is shown.
                updateObstructModel(null);
                if (!TextUtils.isEmpty(msg)) {
                    ToastCommom.getInstance().showToast(getActivity(), msg);
                }
            }

            public void handleEditResponse(int statusCode, String responseString, EditHouseInfoDataEntity data, PaHttpResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The entity is applied before the form is filled from it.
                applyEditHouseInfo(data);
                fillFromEntity(data);
            }
        });
    }

    private void fillFromEntity(EditHouseInfoDataEntity editInfo) {
        // Runs before the null check so a null entity still sets the lock state, to open.
        updateObstructModel(editInfo);
        if (editInfo != null) {
            // The address row is shown only together with a community name, and only when the
            // address is not empty.
            if (!TextUtils.isEmpty(editInfo.getLoupan_name())) {
                communityNameText.setText(editInfo.getLoupan_name());
                ((PublishHouseActivity)getActivity()).bindInputStyle(communityNameText);
                if (!TextUtils.isEmpty(editInfo.getAddress())) {
                    communityAddrLayout.setVisibility(View.VISIBLE);
                    communityAddrText.setText(editInfo.getAddress());
                    ((PublishHouseActivity)getActivity()).bindInputStyle(communityAddrText);
                }
            }
            if (!TextUtils.isEmpty(editInfo.getLouhao())) {
                buildingNumEdit.setText(editInfo.getLouhao());
            }
            if (!TextUtils.isEmpty(editInfo.getDanyuan())) {
                unitNumEdit.setText(editInfo.getDanyuan());
            }
            if (!TextUtils.isEmpty(editInfo.getRoomno())) {
                roomNumEdit.setText(editInfo.getRoomno());
            }
            // Area, room count and floor use 0 or less as unset, so such values leave their inputs
            // empty.
            if (editInfo.getSpace() > 0) {
                houseAreaEdit.setText(String.valueOf(editInfo.getSpace()));
            }
            // Only the room count gates the layout; halls and toilets are copied as they are, 0
            // included.
            if (editInfo.getRoom_num() > 0) {
                roomCounts[0] = editInfo.getRoom_num();
                roomCounts[1] = editInfo.getHall_num();
                roomCounts[2] = editInfo.getToilet_num();
                roomStyleText.setText(editInfo.getRoom_num() + getResources().getString(R.string.fangxing_unit) +
                        editInfo.getHall_num() + getResources().getString(R.string.newstyle_rent_room_office) +
                        editInfo.getToilet_num() + getResources().getString(R.string.newstyle_rent_room_bashroom));
                ((PublishHouseActivity)getActivity()).bindInputStyle(roomStyleText);
            }
            if (editInfo.getHousing_floor() > 0) {
                floorValues[0] = editInfo.getHousing_floor();
                floorValues[1] = editInfo.getTotal_floor();
                // Example label: floors 5 and 18 give "5/18" plus the floor suffix.
                roomFloorText.setText(floorValues[0] + "/" + floorValues[1] + getResources().getString(R.string.newstyle_rent_room_floor_text));
                ((PublishHouseActivity)getActivity()).bindInputStyle(roomFloorText);
            }
            if (editInfo.getToward() > 0) {
                // The code is kept even when the dictionary is missing; the label then stays
                // empty, so saveInfo skips orientation and checkInputs asks for it.
                toward = editInfo.getToward();
                if (HouseDictionaryModel.getInstance() != null && HouseDictionaryModel.getInstance().getHouseDictEntity() != null
                        && HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_toward() != null) {
                    // findNameByCode turns the stored code into the display name from the
                    // dictionary list.
                    roomDirectionText.setText(PublishUtils.findNameByCode(toward, HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_toward()));
                    ((PublishHouseActivity)getActivity()).bindInputStyle(roomDirectionText);
                }
            }
            if (editInfo.getDecoration() > 0) {
                decoration = editInfo.getDecoration();
                if (HouseDictionaryModel.getInstance() != null && HouseDictionaryModel.getInstance().getHouseDictEntity() != null
                        && HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_decoration() != null) {
                    roomDecorationText.setText(PublishUtils.findNameByCode(decoration, HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_decoration()));
                    ((PublishHouseActivity)getActivity()).bindInputStyle(roomDecorationText);
                }
            }
        }
    }

    private void initObstructModel() {
        // Called at the start of view setup, before the house data is known.
        pageObstructLayout.closeObstrctModel();
    }

    public void submitStep() {
        // Saves without validation; unlike onNextClick it posts no event.
        saveInfo();
    }

    /**
     * Copies only fields that have a value; empty inputs leave the entity's existing values in
     * place, then the entity is handed back to the activity.
     */
    public void saveInfo() {
        EditHouseInfoDataEntity houseInfo = ((PublishHouseActivity)getActivity()).getHouseInfo();
        if (houseInfo != null) {
            // A newly picked community replaces id, block name, area name, name and address
            // together.
            if (loupanInfo != null) {
                houseInfo.setLoupan_id(loupanInfo.getiLoupanID());
                houseInfo.setBlockName(loupanInfo.getBlock_name());
                houseInfo.setAreaName(loupanInfo.getArea_name());
                houseInfo.setLoupan_name(loupanInfo.getsLoupanName());
                houseInfo.setAddress(loupanInfo.getsLoupanAddress());
            }
            if (!TextUtils.isEmpty(buildingNumEdit.getText().toString())) {
                houseInfo.setLouhao(buildingNumEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(unitNumEdit.getText().toString())) {
                houseInfo.setDanyuan(unitNumEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(roomNumEdit.getText().toString())) {
                houseInfo.setRoomno(roomNumEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(houseAreaEdit.getText().toString())) {
                // Area text is parsed as an int before it is stored.
                houseInfo.setSpace(Integer.parseInt(houseAreaEdit.getText().toString()));
            }
            // Layout, floor, orientation and decoration are written only when their label has
            // text, because the backing fields alone can't tell unset from chosen.
            if (roomCounts != null && !TextUtils.isEmpty(roomStyleText.getText().toString())) {
                houseInfo.setRoom_num(roomCounts[0]);
                houseInfo.setHall_num(roomCounts[1]);
                houseInfo.setToilet_num(roomCounts[2]);
            }
            if (floorValues != null && !TextUtils.isEmpty(roomFloorText.getText().toString())) {
                houseInfo.setTotal_floor(floorValues[1]);
                houseInfo.setHousing_floor(floorValues[0]);
            }
            if (!TextUtils.isEmpty(roomDirectionText.getText().toString())) {
                houseInfo.setToward(toward);
            }
            if (!TextUtils.isEmpty(roomDecorationText.getText().toString())) {
                houseInfo.setDecoration(decoration);
            }
            ((PublishHouseActivity)getActivity()).setHouseInfo(houseInfo);
        }
    }

    /**
     * Loads the rental dictionary for the city from SpProxy; a failure is ignored, and the pickers
     * keep waiting for a later load.
     */
    void loadDictionary() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        HaofangApi haofangApi = HaofangApi.getInstance();
        int cityId = SpProxy.getCityId(getActivity());
        haofangApi.getRentHouseDict(cityId, new PaJsonResponseCallback<RentHouseDictEntity>() {
            @Override
            public void onSuccess(int statusCode, String responseString, RentHouseDictEntity data, PaHttpResponse response) {
                handleDictResponse(statusCode, responseString, data, response);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {

            }

            public void handleDictResponse(int statusCode, String responseString, RentHouseDictEntity data, PaHttpResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (null != data) {
                    // The singleton is used without a null check, unlike every other access in
                    // this file.
                    HouseDictionaryModel.getInstance().setHouseDict(data);
                }

            }
        });
    }

    // Shifts the content up so the anchor stays visible above the 240dp wheel popup
    private void adjustForKeyboard(View anchor) {
        // Example: window height 1920, anchor top at 1500, so 420 px remain below it; 240dp at
        // density 3 is 720 px, so moveY is 300 and the content moves up 300 px.
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int wheelContainerHeight = UIUtil.dip2px(getActivity(), 240);
        int bottomHeight = UIUtil.getWindowHeight(getActivity()) - location[1];
        int moveY = (wheelContainerHeight - bottomHeight);
        // When the space below the anchor already fits the wheel, moveY is 0 or less and the
        // content is left where it is.
        if (moveY > 0) {
            contentLayout.setTranslationY(-moveY);
        }
    }

    /**
     * Converts the stored counts into starting wheel positions for the room popup. Hall and toilet
     * columns start at 0, so their count is already the index. The room column starts at 1 for
     * every rental type, so the index is count minus 1 (3 rooms gives index 2). No room count yet
     * means all three wheels start at index 0.
     */
    private int[] getRoomValues() {
        int[] roomValues = new int[3];
        if (roomCounts == null || roomCounts.length != 3 || roomCounts[0] <= 0) {
            roomValues[0] = 0;
            roomValues[1] = 0;
            roomValues[2] = 0;
        } else {
            // The rental type test picks between two branches that compute the same index.
            if (((PublishHouseActivity)getActivity()).getHouseInfo() != null && ((PublishHouseActivity)getActivity()).getHouseInfo().getRental_type() == 1) {
                if (roomCounts[0] > 0) {
                    roomValues[0] = roomCounts[0] - 1;
                } else {
                    roomValues[0] = 0;
                }
            } else {
                if (roomCounts[0] > 0) {
                    roomValues[0] = roomCounts[0] - 1;
                } else {
                    roomValues[0] = 0;
                }
            }
            roomValues[1] = roomCounts[1];
            roomValues[2] = roomCounts[2];
        }
        return roomValues;
    }

    /**
     * Both floor wheels begin at 1, so each index is its value minus 1: floors 5 of 18 give 4 and
     * 17. With no floor set, both wheels start at their first item.
     */
    private int[] getFloorIndexes() {
        int[] floorIndexes = new int[2];
        if (floorValues == null || floorValues.length != 2 || floorValues[0] <= 0) {
            floorIndexes[0] = 0;
            floorIndexes[1] = 0;
        } else {
            floorIndexes[0] = floorValues[0] - 1;
            floorIndexes[1] = floorValues[1] - 1;
        }
        return floorIndexes;
    }

    /**
     * Looks up the position of the stored code in the dictionary list; when none is set, the
     * dictionary is missing or nothing matches, it returns 1, so the wheel opens on the second
     * entry.
     */
    private int getDirectionIndex() {
        if (toward <= 0 || HouseDictionaryModel.getInstance() == null || HouseDictionaryModel.getInstance().getHouseDictEntity() == null
                || HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_toward() == null) {
            return 1;
        }
        List<GeneralItem> directions = HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_toward();
        // Starts at -1 and is raised before each comparison, so the first entry is position 0.
        int position = -1;
        for (GeneralItem direction : directions) {
            position++;
            if (direction.getiCodeID() == toward) {
                return position;
            }
        }
        return 1;
    }

    /**
     * Same lookup as getDirectionIndex, but it falls back to position 0.
     */
    private int getDecorationIndex() {
        if (decoration <= 0 || HouseDictionaryModel.getInstance() == null || HouseDictionaryModel.getInstance().getHouseDictEntity() == null
                || HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_decoration() == null) {
            return 0;
        }
        List<GeneralItem> decorations = HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_decoration();
        int position = -1;
        for (GeneralItem dec : decorations) {
            position++;
            if (dec.getiCodeID() == decoration) {
                return position;
            }
        }
        return 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page is shown again, the form scrolls back to the top and the scroll view
        // becomes focusable, also in touch mode.
        if (!hidden) {
            scrollView.scrollTo(0, 0);
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
        }
    }

    // Existing houses stay locked unless the base info page is editable
    private void updateObstructModel(EditHouseInfoDataEntity houseInfo) {
        // A null entity (a failed load) opens the obstruct mode; a new house (id 0 or less) closes
        // it; an existing house closes it only when edit_power is present and base_info_page
        // equals 1.
        if (houseInfo != null) {
            if (houseInfo.getHouse_id() > 0) {
                if (houseInfo.getEdit_power() == null || houseInfo.getEdit_power().getBase_info_page() != 1) {
                    pageObstructLayout.openObstrctModel();
                } else {
                    pageObstructLayout.closeObstrctModel();
                }
            } else {
                pageObstructLayout.closeObstrctModel();
            }
        } else {
            pageObstructLayout.openObstrctModel();
        }
    }
}
