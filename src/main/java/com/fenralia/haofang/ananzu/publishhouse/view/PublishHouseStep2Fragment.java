/*
 * Runs the second step of a house-publishing form. For a whole-unit rental it takes one rent
 * price; for a room rental it takes a list of rooms, each with area, price and a description. It
 * also takes the payment type, the move-in time, and equipment and situation tags. After views are
 * injected, it reads the shared EditHouseInfoDataEntity from the hosting PublishHouseActivity,
 * builds the form and fills it from that entity. Picker popups write their choices into payType,
 * joinTime and rooms, and syncRoomInputs copies typed room values into rooms. On a valid next-step
 * click, saveToEntity writes everything back into the activity's entity and a "PUBLISH_NEXT_STEP"
 * event is posted on EventBus.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.ObstrctEventFrameLayout;
import com.norronia.android.library.widget.wheelView.OnWheelSelectedListener;
import com.norronia.android.library.widget.wheelView.WheelItem;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.pingan.im.imlibrary.util.ShowMoreViewAnimUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RoomBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.CustomGridView;
import com.fenralia.haofang.ananzu.model.HouseDictionaryModel;
import com.fenralia.haofang.ananzu.publishhouse.PublishUtils;
import com.fenralia.haofang.ananzu.publishhouse.adapter.RentHouseAdapter;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.GeneralItem;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.HouseWheelItem;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentingPayTypeItem;
import com.fenralia.haofang.ananzu.publishhouse.widget.RoomWheelViewPopupWindow;
import com.fenralia.haofang.ananzu.publishhouse.widget.SimpleWheelViewPopupWindow;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.NestedFixScrollView;
import com.fenralia.haofang.widget.ToastCommom;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_publish_house_step2)
public class PublishHouseStep2Fragment extends BasePublishHouseFragment {
    @ViewById(R.id.sv_publish_container)
    NestedFixScrollView scrollContainer;
    @ViewById(R.id.publish_house_stem2_content_ll)
    LinearLayout contentLayout;
    /**
     * Switched between its open and closed modes by updateObstructState, depending on whether this
     * page may be edited.
     */
    @ViewById(R.id.page_obstct_layout1)
    ObstrctEventFrameLayout obstructLayout;
    /**
     * Shown only for whole-unit rentals; holds the single rent price field.
     */
    @ViewById(R.id.community_floor_money_rl)
    RelativeLayout priceLayout;
    @ViewById(R.id.community_floor_money_et)
    EditText priceEdit;
    /**
     * Shown only for room rentals; wraps the per-room rows and the add-room button.
     */
    @ViewById(R.id.community_floor_all_room_ll)
    LinearLayout allRoomLayout;
    /**
     * Holds one inflated row per entry in rooms, in the same order; several methods read
     * rooms.get(i) for child i, so rows and list must be added and removed together.
     */
    @ViewById(R.id.community_floor_single_room_list)
    LinearLayout singleRoomList;
    @ViewById(R.id.community_floor_add_room_ll)
    RelativeLayout addRoomLayout;
    @ViewById(R.id.community_floor_add_rom_icon)
    TextView addRoomIcon;
    @ViewById(R.id.room_floor_pay_style_tv)
    TextView payStyleText;
    @ViewById(R.id.room_floor_join_time_option_text)
    TextView joinTimeText;
    @ViewById(R.id.room_floor_join_time_option_tip)
    TextView joinTimeTip;
    @ViewById(R.id.room_floor_join_time_anytime_icon)
    TextView anytimeIcon;
    @ViewById(R.id.room_floor_join_time_option_ll_icon)
    TextView joinTimeOptionIcon;
    @ViewById(R.id.house_mating)
    CustomGridView matingGrid;
    @ViewById(R.id.house_requirement)
    CustomGridView requirementGrid;

    /**
     * Three wheel columns (year, month, day) for the move-in picker, built on the first open and
     * then reused.
     */
    ArrayList<ArrayList<WheelItem>> timeWheelData;
    /**
     * Three wheel columns (room type, direction, bathroom) for the room description picker, built
     * lazily from the house dictionary.
     */
    ArrayList<ArrayList<WheelItem>> roomDescData;

    private RentHouseAdapter equipmentAdapter;
    private RentHouseAdapter situationAdapter;

    private SimpleWheelViewPopupWindow payStylePopup;
    private RoomWheelViewPopupWindow timePopup;
    private RoomWheelViewPopupWindow roomPopup;

    /**
     * -1 means nothing chosen yet and fails validation, 0 means move in at any time, and a
     * positive value is a date in seconds since the epoch, the same unit stored as rz_time.
     */
    private long joinTime = -1;
    /**
     * Payment type dictionary code; findPayStyleIndex treats values of 0 or below as no choice.
     */
    private int payType = 0;

    /**
     * False when the entity's rental_type is 1, true for any other type; decides between the
     * single price field and the room list.
     */
    private boolean isRoomRent;
    private ArrayList<RoomBean> rooms;
    private ArrayList<WheelItem> payStyleItems;

    private EditHouseInfoDataEntity houseInfo;

    public static int stepTwoCode = 2;
    public static int stepOneCode = 1;
    /**
     * When false, goNextStep posts the next-step event without syncing, validating or saving.
     */
    boolean goNextEnabled = true;

    /**
     * The order matters: loadHouseInfo sets isRoomRent and rooms, which setupViews reads, and
     * setupViews creates the two tag adapters that fillFromHouseInfo then fills with saved
     * selections.
     */
    @AfterViews
    void getDcimPath() {
        loadHouseInfo();
        setupViews();
        fillFromHouseInfo();
    }

    /**
     * Picks which price section is visible, builds the room rows, attaches the equipment and
     * situation adapters from the house dictionary, and draws the initial unchosen icons for both
     * move-in options.
     */
    private void setupViews() {
        if (!isRoomRent) {
            priceLayout.setVisibility(View.VISIBLE);
            allRoomLayout.setVisibility(View.GONE);
        } else {
            priceLayout.setVisibility(View.GONE);
            allRoomLayout.setVisibility(View.VISIBLE);
            // A room rental always starts with at least one row, so an empty or absent saved room
            // list gets one blank RoomBean.
            if (rooms == null || rooms.size() == 0) {
                rooms = new ArrayList<>();
                RoomBean bean = new RoomBean();
                rooms.add(bean);
            }
            // Existing rows are cleared first because addRoomViews uses the current child count as
            // the index into rooms; stale rows would shift every new row onto the wrong bean.
            singleRoomList.removeAllViews();
            addRoomViews(rooms.size());
        }
        equipmentAdapter = new RentHouseAdapter(getActivity(), HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_equipment());
        matingGrid.setAdapter(equipmentAdapter);
        situationAdapter = new RentHouseAdapter(getActivity(), (List) HouseDictionaryModel.getInstance().getHouseDictEntity().getHouse_situations());
        // Situation tags allow at most three picks; the string resource is passed along to the
        // adapter together with that limit.
        situationAdapter.setMaxSelection(3, getResources().getString(R.string.newstyle_rent_house_tag));
        requirementGrid.setAdapter(situationAdapter);
        IconfontUtil.setIcon(getActivity(), anytimeIcon, "#666666", 15, new Icon[]{HaofangIcon.ICON_NEW_UNCHOICED});
        IconfontUtil.setIcon(getActivity(), joinTimeOptionIcon, "#666666", 15, new Icon[]{HaofangIcon.ICON_NEW_UNCHOICED});
        IconfontUtil.setIcon(getActivity(), addRoomIcon, "#FF8447", 15, new Icon[]{HaofangIcon.IC_ADD});

        // The tip beside the move-in option stays hidden until a specific date is chosen or
        // loaded.
        joinTimeTip.setVisibility(View.INVISIBLE);
        ((PublishHouseActivity) getActivity()).bindInputStyle(priceEdit);

    }

    /**
     * Reads the activity's entity. When it is null, isRoomRent keeps its default false and rooms
     * stays null; otherwise rooms is rebuilt from extend_infos.
     */
    private void loadHouseInfo() {
        houseInfo = ((PublishHouseActivity) getActivity()).getHouseInfo();
        if (houseInfo != null) {
            if (houseInfo.getRental_type() == 1) {
                isRoomRent = false;
            } else {
                isRoomRent = true;
            }
            // Any earlier room list is replaced, so reloading never appends duplicates of saved
            // rooms.
            rooms = new ArrayList<>();

            // extend_infos holds entries separated by ";", each made of comma-separated key:value
            // fields; for example "roomid:0,space:15,price:1200;roomid:1,space:12,price:900" gives
            // two RoomBeans. An entry without a comma is skipped.
            String extend_infos = houseInfo.getExtend_infos();
            if (!TextUtils.isEmpty(extend_infos)) {
                String[] roomStrArray = extend_infos.split(";");
                for (String roomStr : roomStrArray) {
                    if (roomStr.contains(",")) {
                        addRoomFromExtend(roomStr);
                    }
                }
            }
        }
    }

    /**
     * Appends up to count rows. Each new row binds to rooms.get(childCount), so it takes the first
     * bean that has no row yet. The method returns as soon as rooms has no bean for the next row.
     */
    private void addRoomViews(int count) {
        for (int i = 0; i < count; i++) {
            // Taken fresh on every pass because each pass adds a child, so the second pass binds
            // to the next bean.
            final int childCount = singleRoomList.getChildCount();
            if (rooms != null && rooms.size() > childCount) {
                final RoomBean roomBean = rooms.get(childCount);
                final LinearLayout roomView = (LinearLayout) View.inflate(getActivity(), R.layout.activity_rent_house_single_room_item, null);
                final TextView numberText = roomView.findViewById(R.id.rent_house_single_room_number_text);
                final TextView deleteIcon = roomView.findViewById(R.id.rent_house_single_room_delete_icon);
                final EditText areaEdit = roomView.findViewById(R.id.singler_room_area_et);
                final EditText priceInput = roomView.findViewById(R.id.community_floor_money_et);
                final TextView decorationText = roomView.findViewById(R.id.room_decoration_tv);
                final View lineView = roomView.findViewById(R.id.single_room_line_content);

                if (singleRoomList != null) {
                    ((PublishHouseActivity) getActivity()).bindInputStyle(areaEdit);
                    ((PublishHouseActivity) getActivity()).bindInputStyle(priceInput);
                    // Row numbers shown to the user start at 1, while the bean index starts at 0.
                    numberText.setText(String.valueOf(childCount + 1));
                    // Only rows after the first get a divider and a delete icon, so the first row
                    // can never be deleted from its own row.
                    if (singleRoomList.getChildCount() > 0) {
                        lineView.setVisibility(View.VISIBLE);
                        deleteIcon.setVisibility(View.VISIBLE);
                        IconfontUtil.setIcon(getActivity(), deleteIcon, "#666666", 20, new Icon[]{HaofangIcon.IC_DELETE_TITLE});
                    } else {
                        lineView.setVisibility(View.GONE);
                        deleteIcon.setVisibility(View.GONE);
                    }
                    // Deleting removes both the row and the same RoomBean object, which keeps rows
                    // and list aligned. It then renumbers the remaining rows and re-checks whether
                    // the add button may show again.
                    deleteIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowMoreViewAnimUtil.hideWithAnimation(roomView);
                            singleRoomList.removeView(roomView);
                            rooms.remove(roomBean);
                            refreshRoomNumbers();
                            updateAddRoomVisibility();
                        }
                    });
                    // The picker writes the chosen codes into rooms at the index passed here; the
                    // position is read at click time, so it stays right after earlier rows are
                    // deleted.
                    decorationText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is the row's current position in the list.
                            showRoomDescPicker(decorationText, singleRoomList.indexOfChild(roomView));
                        }
                    });
                    // Saved area and price are copied into the new row's fields; empty values
                    // leave the fields blank.
                    if (!TextUtils.isEmpty(roomBean.getSpace())) {
                        areaEdit.setText(roomBean.getSpace());
                    }
                    if (!TextUtils.isEmpty(roomBean.getPrice())) {
                        priceInput.setText(roomBean.getPrice());
                    }
                    // desc holds dictionary codes and is shown as names; with no desc the
                    // description text keeps its layout default.
                    if (!TextUtils.isEmpty(roomBean.getDesc())) {
                        // The three dictionary lists are pooled into one, so a code is found by
                        // value no matter which column it came from; a missing list just
                        // contributes nothing.
                        ArrayList<GeneralItem> generalItems = new ArrayList<>();
                        if (HouseDictionaryModel.getInstance() != null && HouseDictionaryModel.getInstance().getHouseDictEntity() != null && HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description() != null && HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getRoomtype() != null) {
                            generalItems.addAll(HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getRoomtype());
                        }
                        if (HouseDictionaryModel.getInstance() != null && HouseDictionaryModel.getInstance().getHouseDictEntity() != null && HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description() != null && HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getDirection() != null) {
                            generalItems.addAll(HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getDirection());
                        }
                        if (HouseDictionaryModel.getInstance() != null && HouseDictionaryModel.getInstance().getHouseDictEntity() != null && HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description() != null && HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getBathroom() != null) {
                            generalItems.addAll(HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getBathroom());
                        }
                        // desc holds the selected codes separated by "|"
                        if (roomBean.getDesc().contains("|")) {
                            // The escaped pipe is needed because split takes a regular expression.
                            // For example, "3|5|7" becomes the three names joined with "、", and
                            // the trailing separator is cut off.
                            String[] desArr = roomBean.getDesc().split("\\|");
                            StringBuilder sb = new StringBuilder();
                            for (int i2 = 0; i2 < desArr.length; i2++) {
                                // Codes that match no dictionary name are left out of the text.
                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // part.
                                if (!TextUtils.isEmpty(PublishUtils.findNameByCode(Integer.parseInt(desArr[i2]), generalItems))) {
                                    sb.append(PublishUtils.findNameByCode(Integer.parseInt(desArr[i2]), generalItems) + "、");
                                }
                            }
                            if (sb.length() > 0) {
                                decorationText.setText(sb.substring(0, sb.length() - 1));
                                ((PublishHouseActivity) getActivity()).applyBoldStyle(decorationText);
                            }
                        } else {
                            // A desc without a pipe is read as a single code.
                            decorationText.setText(PublishUtils.findNameByCode(Integer.parseInt(roomBean.getDesc()), generalItems));
                            ((PublishHouseActivity) getActivity()).applyBoldStyle(decorationText);
                        }
                    }
                    // The row is added only after it is fully bound, which raises the child count
                    // that the next pass uses as its index.
                    singleRoomList.addView(roomView);
                    ShowMoreViewAnimUtil.showWithAnimation(roomView);
                }
            } else {
                return;
            }
        }

        // Runs once after all rows are added, so the add button reflects the final row count.
        updateAddRoomVisibility();
    }

    /**
     * After a deletion, rows are renumbered 1..n and each bean's roomid gets the same number. This
     * relies on rooms being index-aligned with the rows.
     */
    private void refreshRoomNumbers() {
        if (singleRoomList != null) {
            for (int i = 0; i < singleRoomList.getChildCount(); i++) {
                TextView numberText = singleRoomList.getChildAt(i).findViewById(R.id.rent_house_single_room_number_text);
                numberText.setText("" + (i + 1));
                rooms.get(i).setRoomid("" + (i + 1));
            }
        }
    }

    /**
     * The bean must be appended before addRoomViews(1), because that method looks up rooms at the
     * new row's index and adds nothing if no bean is there.
     */
    @Click(R.id.community_floor_add_room_ll)
    void onAddRoomClick() {
        RoomBean bean = new RoomBean();
        rooms.add(bean);
        addRoomViews(1);
    }

    @Click(R.id.rent_house_next_bottom_button)
    void onNextClick() {
        goNextStep();
    }

    /**
     * Hides the add button once the rows reach the entity's room_num; for example, with room_num 3
     * and three rows it is hidden, and with two rows it shows. It is also hidden when there is no
     * entity.
     */
    private void updateAddRoomVisibility() {
        if (houseInfo == null || singleRoomList.getChildCount() >= houseInfo.getRoom_num()) {
            addRoomLayout.setVisibility(View.GONE);
        } else {
            addRoomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the description picker for one room row. The wheel data is built once, the popup is
     * created once, and the listeners are re-attached on every call so that they target the row
     * just clicked.
     */
    private void showRoomDescPicker(final TextView textView, final int index) {
        // Data stays null if the dictionary's room_description is missing; the null checks below
        // then skip creating and showing the popup.
        if (roomDescData == null || roomDescData.size() == 0) {
            if (HouseDictionaryModel.getInstance() != null && HouseDictionaryModel.getInstance().getHouseDictEntity() != null && HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description() != null) {
                roomDescData = new ArrayList<>();
                ArrayList<WheelItem> mainType = PublishUtils.toWheelItems(HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getRoomtype());
                ArrayList<WheelItem> direction = PublishUtils.toWheelItems(HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getDirection());
                ArrayList<WheelItem> bathroom = PublishUtils.toWheelItems(HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getBathroom());
                roomDescData.add(mainType);
                roomDescData.add(direction);
                roomDescData.add(bathroom);
            }
        }
        // The initial wheel positions come from the desc of the row that first opens the popup.
        // Later opens reuse the same popup without recomputing them.
        if (roomPopup == null && roomDescData != null) {
            String[] unitStr = {getResources().getString(R.string.newstyle_rent_house_single_room_main_tip), getResources().getString(R.string.newstyle_rent_house_single_room_direction_tip), getResources().getString(R.string.newstyle_rent_house_single_room_bathroom_tip)};
            roomPopup = new RoomWheelViewPopupWindow(getActivity(), roomDescData, getResources().getString(R.string.newstyle_rent_house_single_room_desc_tip), null, false, null, unitStr, computeRoomDescSelection(rooms.get(index).getDesc()));
        }
        if (roomPopup != null) {
            // Undoes the upward shift that shiftContentForKeyboard applied when the popup opened.
            roomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    contentLayout.setTranslationY(0);
                }
            });
            // Replaced on every open so that the selection lands in textView and rooms.get(index)
            // of the row that was clicked.
            roomPopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {

                @Override
                public void onSelect(WheelItem... items) {
                    // sb collects display names and sb2 collects codes. For example, keys 3, 5 and
                    // 7 with names A, B and C give the text "A、B、C" and the desc "3|5|7", each
                    // with its trailing separator removed.
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sb2 = new StringBuilder();
                    for (WheelItem item : items) {
                        sb.append(item.getWheelValue() + "、");
                        sb2.append(item.getWheelKey() + "|");
                    }
                    if (sb.toString().trim().length() > 0) {
                        textView.setText(sb.toString().trim().substring(0, sb.toString().trim().length() - 1));
                        ((PublishHouseActivity) getActivity()).applyBoldStyle(textView);
                    }
                    if (sb2.toString().trim().length() > 0) {
                        rooms.get(index).setDesc(sb2.toString().trim().substring(0, sb2.toString().trim().length() - 1));
                    }
                }
            });
        }

        // Showing only when not already visible avoids opening the popup twice and shifting the
        // content a second time.
        if (roomPopup != null && !roomPopup.isShowing()) {
            roomPopup.show();
            shiftContentForKeyboard(textView);
        }
    }

    /**
     * For a room rental, typed values are copied into rooms first. validateInput then checks all
     * fields and, on success, saves them to the entity before the next-step event is posted.
     */
    void goNextStep() {
        if(goNextEnabled) {
            if (isRoomRent) {
                // validateInput copies the room inputs again on its own; this earlier call keeps
                // rooms current even before validation starts.
                syncRoomInputs();
            }
            if (!validateInput()) {
                return;
            }
            EventBus.getDefault().post(new IMEventActionBean("PUBLISH_NEXT_STEP"));
        }else{
            EventBus.getDefault().post(new IMEventActionBean("PUBLISH_NEXT_STEP"));
        }
    }

    /**
     * The pay-type items are built once from the dictionary. The popup is also built once, and its
     * starting position is taken from payType at that moment.
     */
    @Click(R.id.publish_pay_style_rl)
    void onPayStyleClick() {
        if (payStyleItems == null) {
            payStyleItems = buildPayStyleItems();
        }
        if (payStylePopup == null) {
            payStylePopup = new SimpleWheelViewPopupWindow(getActivity(), payStyleItems, getResources().getString(R.string.newstyle_rent_pay_style), findPayStyleIndex());
            // Pan mode moves the window instead of resizing it while the popup is up.
            payStylePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            payStylePopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {

                @Override
                public void onSelect(WheelItem... items) {
                    // The wheel has one column, so items normally holds a single entry; its code,
                    // as a numeric string, becomes payType.
                    for (WheelItem item : items) {
                        payStyleText.setText(item.getWheelValue());
                        payType = Integer.parseInt(item.getWheelKey());
                        ((PublishHouseActivity) getActivity()).applyBoldStyle(payStyleText);
                    }
                }
            });
            payStylePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    contentLayout.setTranslationY(0);
                }
            });
        }
        if (!payStylePopup.isShowing()) {
            payStylePopup.show();
            shiftContentForKeyboard(payStyleText);
        }
    }

    /**
     * Choosing "anytime" sets joinTime to 0. This passes the joinTime < 0 check and is saved as
     * rz_time 0, which fillFromHouseInfo reads back as the anytime state.
     */
    @Click(R.id.room_floor_join_time_anytime_ll)
    void onAnytimeClick() {
        IconfontUtil.setIcon(getActivity(), anytimeIcon, "#FF8447", 15, new Icon[]{HaofangIcon.ICON_NEW_CHOICED});
        IconfontUtil.setIcon(getActivity(), joinTimeOptionIcon, "#666666", 15, new Icon[]{HaofangIcon.ICON_NEW_UNCHOICED});
        joinTimeTip.setVisibility(View.INVISIBLE);
        joinTimeText.setText(getResources().getString(R.string.newstyle_rent_join_option_time));
        joinTime = 0L;
    }

    /**
     * Builds the year, month and day columns on the first open. Every bound is computed from
     * today's date: years start at this year, months at this month, and days at today, with the
     * day count taken from the current month.
     */
    @Click(R.id.room_floor_join_time_option_ll)
    void onJoinTimeOptionClick() {
        if (timeWheelData == null || timeWheelData.size() == 0) {
            timeWheelData = new ArrayList<>();
            ArrayList<WheelItem> yearData = PublishUtils.createNumberItems(DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.YEAR), DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.YEAR) + 20);
            ArrayList<WheelItem> monthData = PublishUtils.createNumberItems(DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.MONTH) + 1, 13);
            int dayNum = PublishUtils.getDaysInMonth(DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.YEAR), DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.MONTH) + 1);
            ArrayList<WheelItem> dayData = PublishUtils.createNumberItems(DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.DATE), dayNum + 1);
            timeWheelData.add(yearData);
            timeWheelData.add(monthData);
            timeWheelData.add(dayData);
        }
        if (timePopup == null && timeWheelData != null) {
            String[] unitStr = {getResources().getString(R.string.hfb_jg_unit), getResources().getString(R.string.newstyle_rent_house_time_month_text), getResources().getString(R.string.newstyle_rent_house_time_day_text)};
            int[] unitSize = {getResources().getDimensionPixelSize(R.dimen.dp30), getResources().getDimensionPixelSize(R.dimen.dp15), getResources().getDimensionPixelSize(R.dimen.dp15)};
            // Created once, with unit labels and widths for the three columns; the starting
            // positions come from computeJoinTimeSelection at the first open.
            timePopup = new RoomWheelViewPopupWindow(getActivity(), timeWheelData, getResources().getString(R.string.newstyle_rent_join_time), unitStr, true, unitSize, null, computeJoinTimeSelection());
            timePopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {

                @Override
                public void onSelect(WheelItem... items) {
                    // Builds a "yyyy-MM-dd" string with zero-padded month and day; for example,
                    // month "2" and day "7" become "02" and "07".
                    String y = items[0].getWheelValue() + "-";
                    String m = items[1].getWheelValue();
                    String d = items[2].getWheelValue();
                    String time;
                    if (m.length() == 1) {
                        time = y + "0" + m + "-";
                    } else {
                        time = y + m + "-";
                    }
                    if (d.length() == 1) {
                        time = time + "0" + d;
                    } else {
                        time = time + d;
                    }
                    joinTimeText.setText(time);
                    // Stored in seconds (milliseconds divided by 1000), the same unit as rz_time;
                    // fillFromHouseInfo multiplies by 1000 to format it back.
                    joinTime = DateUtil.getDate(time, "yyyy-MM-dd").getTime() / 1000;
                    joinTimeTip.setVisibility(View.VISIBLE);
                    IconfontUtil.setIcon(getActivity(), joinTimeOptionIcon, "#FF8447", 15, new Icon[]{HaofangIcon.ICON_NEW_CHOICED});
                    IconfontUtil.setIcon(getActivity(), anytimeIcon, "#666666", 15, new Icon[]{HaofangIcon.ICON_NEW_UNCHOICED});
                }
            });
            timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    contentLayout.setTranslationY(0);
                }
            });
        }
        if (!timePopup.isShowing()) {
            timePopup.show();
            shiftContentForKeyboard(joinTimeText);
        }
    }

    /**
     * Required by the base class; it does nothing in this step.
     */
    @Override
    protected void refreshPhotoViews(int layoutID) {

    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns false. Whole
     * rentals need a price within isPriceInRange; room rentals go through validateRoomList. Both
     * kinds then need a pay-style text and a chosen move-in time, and only then is the form saved.
     */
    private boolean validateInput() {
        if (!isRoomRent) {
            if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                ToastCommom.getInstance().showToast(getActivity(), getActivity().getString(R.string.hfstd_text_rent_price_empty));
                return false;
            }
            // toIntOrZero turns blank text into 0, and Integer.parseInt throws on text that is not
            // a whole number.
            if (!isPriceInRange(toIntOrZero(priceEdit.getText().toString()))) {
                ToastCommom.getInstance().showToast(getActivity(), getString(R.string.hfstd_text_rent_price_error));
                return false;
            }
        } else {
            syncRoomInputs();
            if (!validateRoomList()) {
                return false;
            }
        }
        // This check reads the visible pay-style text, not payType.
        if (TextUtils.isEmpty(payStyleText.getText().toString().trim())) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.newstyle_rent_house_pay_style_toast));
            return false;
        }
        // joinTime stays -1 until "anytime" or a date is picked, or a saved rz_time of 0 or more
        // is loaded.
        if (joinTime < 0) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.newstyle_rent_house_live_time));
            return false;
        }
        // The entity is written only when every check has passed.
        saveToEntity();
        return true;

    }

    // Builds "roomid:..,space:..,price:..[,roomtag:..]" entries joined by ";"
    private String buildExtendInfos() {
        // Only rooms that have both a space and a price are written. The roomid written is the
        // list index starting at 0, and a room's desc is appended as a roomtag field. For example,
        // two rooms where the second has no price give
        // "roomid:0,space:15,price:1200,roomtag:3|5|7".
        StringBuilder sb = new StringBuilder();
        if (rooms != null) {
            for (int i = 0; i < rooms.size(); i++) {
                if (!TextUtils.isEmpty(rooms.get(i).getSpace()) && !TextUtils.isEmpty(rooms.get(i).getPrice())) {
                    sb.append("roomid:").append(emptyIfNull("" + i)).append(",").append("space:").append(emptyIfNull(rooms.get(i).getSpace())).append(",").append("price:").append(emptyIfNull(rooms.get(i).getPrice()));
                    if (!TextUtils.isEmpty(rooms.get(i).getDesc())) {
                        sb.append(prefixRoomTag(rooms.get(i).getDesc()));
                    }
                    sb.append(";");
                }
            }
        }
        // Cuts off the trailing ";"; the result is "" when no room qualifies.
        return sb.toString().substring(0, sb.length() > 0 ? sb.length() - 1 : sb.length());
    }

    /**
     * Adds ",roomtag:" in front of desc. If desc already contains "roomtag", it is returned
     * unchanged, with no leading comma.
     */
    private String prefixRoomTag(String desc) {
        String result = desc;
        if(!result.contains("roomtag")){
            result = ",roomtag:" + desc;
        }
        return result;
    }

    /**
     * Maps both null and "" to "", so appended values never print "null".
     */
    protected String emptyIfNull(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

    /**
     * Returns 0 for null, "" or the literal text "null"; any other text goes to Integer.parseInt,
     * which throws on non-numeric or overflowing input.
     */
    private int toIntOrZero(String s) {
        if (TextUtils.isEmpty(s) || "null".equals(s)) {
            return 0;
        }
        return Integer.parseInt(s);
    }

    /**
     * Joins the adapter's selected codes with commas; for example, [2, 5, 9] gives "2,5,9", and
     * null or empty gives "".
     */
    private String joinAdapterIds(RentHouseAdapter adapter) {
        List<Integer> codes = adapter.getSelectedCodes();
        if(codes == null || codes.isEmpty()){
            return "";
        }
        StringBuilder equipmentBuilder = new StringBuilder();
        for(Integer code : codes) {
            equipmentBuilder.append(code.intValue()).append(',');
        }
        return equipmentBuilder.substring(0, equipmentBuilder.length() - 1);
    }
    /**
     * Lists each non-empty room price in room order, comma-joined, for example "1200,900". Unlike
     * buildExtendInfos, it also includes rooms that have no space. rooms must be non-null here.
     */
    public String buildPriceList() {
        StringBuilder sb = new StringBuilder();
        for (RoomBean bean : rooms) {
            if (!TextUtils.isEmpty(bean.getPrice())) {
                sb.append(emptyIfNull(bean.getPrice())).append(",");
            }
        }
        return sb.toString().substring(0, sb.length() > 0 ? sb.length() - 1 : sb.length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies the saved entity into the form, after setting whether the page is editable. It needs
     * the adapters created by setupViews.
     */
    private void fillFromHouseInfo() {
        updateObstructState();
        if (houseInfo != null) {
            // A price of 0 or less shows an empty field instead of "0".
            priceEdit.setText(houseInfo.getPrice() > 0 ? String.valueOf(houseInfo.getPrice()) : "");
            payType = houseInfo.getPay_type();
            // The text is first set from PublishUtils; a positive pay type then replaces it with
            // the dictionary name for that code.
            payStyleText.setText(PublishUtils.findRentPayTypeName(payType));
            if (houseInfo.getPay_type() > 0) {
                payStyleText.setText(HouseDictionaryModel.getInstance().getRentingPayTypeKeyByCode(String.valueOf(houseInfo.getPay_type())));
                ((PublishHouseActivity) getActivity()).applyBoldStyle(payStyleText);
            }
            // A positive rz_time (seconds) shows as a date and selects the date option, 0 selects
            // "anytime", and a negative value leaves joinTime at -1 with the default icons.
            if (houseInfo.getRz_time() > 0) {
                joinTimeText.setText(DateUtil.getDateString(houseInfo.getRz_time() * 1000, "yyyy-MM-dd"));
                joinTime = houseInfo.getRz_time();
                IconfontUtil.setIcon(getActivity(), joinTimeOptionIcon, "#FF8447", 15, new Icon[]{HaofangIcon.ICON_NEW_CHOICED});
                IconfontUtil.setIcon(getActivity(), anytimeIcon, "#666666", 15, new Icon[]{HaofangIcon.ICON_NEW_UNCHOICED});
                joinTimeTip.setVisibility(View.VISIBLE);
            } else if (houseInfo.getRz_time() == 0) {
                joinTime = 0L;
                IconfontUtil.setIcon(getActivity(), anytimeIcon, "#FF8447", 15, new Icon[]{HaofangIcon.ICON_NEW_CHOICED});
                IconfontUtil.setIcon(getActivity(), joinTimeOptionIcon, "#666666", 15, new Icon[]{HaofangIcon.ICON_NEW_UNCHOICED});
                joinTimeTip.setVisibility(View.INVISIBLE);
                joinTimeText.setText(getResources().getString(R.string.newstyle_rent_join_option_time));
            }

            // Codes are read from a comma list, with zeros and non-numeric parts dropped; for
            // example, "3,0,x,7" selects codes 3 and 7.
            if(!TextUtils.isEmpty(houseInfo.getEquipment())){
                ArrayList<Integer> codes = new ArrayList<>();
                for(String code : houseInfo.getEquipment().split(",")){
                    try{
                        int value = Integer.parseInt(code);
                        if(value != 0){
                            codes.add(Integer.valueOf(value));
                        }
                    }catch (NumberFormatException e){
                    }
                }
                equipmentAdapter.setSelectedCodes(codes);
            }

            // Same parsing as equipment, applied to the situation tags.
            if(!TextUtils.isEmpty(houseInfo.getSituations())){
                ArrayList<Integer> codes = new ArrayList<>();
                for(String code : houseInfo.getSituations().split(",")){
                    try{
                        int value = Integer.parseInt(code);
                        if(value != 0){
                            codes.add(Integer.valueOf(value));
                        }
                    }catch (NumberFormatException e){
                    }
                }
                situationAdapter.setSelectedCodes(codes);
            }
        }
    }

    /**
     * Saves the current inputs without validating, so a draft can hold incomplete values.
     */
    public void saveDraft(){
        if (isRoomRent) {
            syncRoomInputs();
        }
        saveToEntity();
    }

    /**
     * Writes into the activity's own entity. Room rentals set extend_infos and extend_prices,
     * while whole rentals set price; the other kind's fields keep whatever values they had.
     */
    public void saveToEntity(){
        EditHouseInfoDataEntity entity = ((PublishHouseActivity) getActivity()).getHouseInfo();
        if(entity != null) {
            if (isRoomRent) {
                entity.setExtend_infos(buildExtendInfos());
                entity.setExtend_prices(buildPriceList());
            } else {
                entity.setPrice(toIntOrZero(priceEdit.getText().toString()));
            }
            entity.setPay_type(payType);
            entity.setRz_time(joinTime);
            entity.setEquipment(joinAdapterIds(equipmentAdapter));
            entity.setSituations(joinAdapterIds(situationAdapter));
            ((PublishHouseActivity) getActivity()).setHouseInfo(entity);
        }
    }

    // Parses one "roomid:..,space:..,price:..,roomtag:.." entry
    private void addRoomFromExtend(String roomStr) {
        // The substring offsets 7, 6, 6 and 8 are the lengths of "roomid:", "space:", "price:" and
        // "roomtag:"; for example, "space:15" gives "15". Each field is matched with contains, not
        // by its prefix.
        RoomBean bean = new RoomBean();
        for (String str : roomStr.split(",")) {
            if (str.contains("roomid")) {
                bean.setRoomid(str.substring(7, str.length()));
            }
            if (str.contains("space")) {
                bean.setSpace(str.substring(6, str.length()));
            }
            if (str.contains("price")) {
                bean.setPrice(str.substring(6, str.length()));
            }
            if (str.contains("roomtag")) {
                bean.setDesc(str.substring(8, str.length()));
            }

        }
        rooms.add(bean);
    }

    /**
     * Checks each room in order: price present, price within isPriceInRange, space present, then
     * area within isAreaInRange. The first failure shows a toast and returns false. A null list
     * passes, and non-numeric space text makes Integer.parseInt throw.
     */
    private boolean validateRoomList() {
        if (rooms != null) {
            int index = 0;
            for (RoomBean bean : rooms) {
                ++index;
                if (TextUtils.isEmpty(bean.getPrice())) {
                    ToastCommom.getInstance().showToast(getActivity(), getActivity().getString(R.string.hfstd_text_rent_price_empty));
                    return false;
                }
                if (!isPriceInRange(toIntOrZero(bean.getPrice().toString()))) {
                    ToastCommom.getInstance().showToast(getActivity(), getActivity().getString(R.string.hfstd_text_rent_price_error));
                    return false;
                }
                if (TextUtils.isEmpty(bean.getSpace())) {
                    ToastCommom.getInstance().showToast(getActivity(), getActivity().getString(R.string.ananzu_area_single_house_tip));
                    return false;
                }
                if (!isAreaInRange(Integer.parseInt(bean.getSpace().toString()))) {
                    ToastCommom.getInstance().showToast(getActivity(), getActivity().getString(R.string.newstyle_rent_house_area_num));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Makes one wheel item per dictionary pay type, with its name and code, in dictionary order so
     * that findPayStyleIndex positions match. The list is empty when the dictionary is missing.
     */
    private ArrayList<WheelItem> buildPayStyleItems() {
        ArrayList<WheelItem> temp = new ArrayList<>();
        if (HouseDictionaryModel.getInstance() != null && HouseDictionaryModel.getInstance().getHouseDictEntity() != null && HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_pay_type() != null) {
            ArrayList<RentingPayTypeItem> items = HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_pay_type();
            for (int i = 0; i < items.size(); i++) {
                HouseWheelItem item = new HouseWheelItem();
                item.setName(items.get(i).getsName());
                item.setValue(items.get(i).getiCodeID());
                item.setSubList(new ArrayList<WheelItem>());
                temp.add(item);
            }
        }
        return temp;
    }

    // Moves the content up so the view stays visible above the popup
    private void shiftContentForKeyboard(View targetView) {
        // A fixed 240dp stands in for the popup height. The overlap is that height minus the
        // distance from the view's top to the window bottom; for example, a 1920px window, a view
        // at y 1500 and 240dp at 720px give 720 - 420 = 300, so the content moves up 300px. A view
        // at y 1000 gives a negative overlap and no shift.
        int[] loc = new int[2];
        targetView.getLocationInWindow(loc);
        int keyboardHeight = UIUtil.dip2px(getActivity(), 240);
        int screenHeight = UIUtil.getWindowHeight(getActivity());
        int overlap = keyboardHeight - (screenHeight - loc[1]);
        if (overlap > 0) {
            contentLayout.setTranslationY(-overlap);
        }
    }

    /**
     * Copies trimmed area and price text from row i into rooms.get(i). An empty field leaves the
     * bean's earlier value in place.
     */
    private void syncRoomInputs() {
        if (singleRoomList != null && singleRoomList.getChildCount() > 0) {
            for (int i = 0; i < singleRoomList.getChildCount(); i++) {
                TextView areaText = singleRoomList.getChildAt(i).findViewById(R.id.singler_room_area_et);
                TextView priceText = singleRoomList.getChildAt(i).findViewById(R.id.community_floor_money_et);
                if (!TextUtils.isEmpty(areaText.getText().toString())) {
                    rooms.get(i).setSpace(areaText.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(priceText.getText().toString())) {
                    rooms.get(i).setPrice(priceText.getText().toString().trim());
                }
            }
        }
    }

    /**
     * Finds the position of payType in the dictionary's pay-type list for the wheel's starting
     * row. It returns 0 when payType is 0 or less, the dictionary is missing, or the code is not
     * found.
     */
    private int findPayStyleIndex() {
        if (payType > 0 && HouseDictionaryModel.getInstance() != null && HouseDictionaryModel.getInstance().getHouseDictEntity() != null && HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_pay_type() != null) {
            int index = -1;
            for (RentingPayTypeItem item : HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_pay_type()) {
                index++;
                if (item.getiCodeID() == payType) {
                    return index;
                }
            }
        }
        return 0;
    }

    /**
     * Turns the shown "yyyy-MM-dd" text into wheel offsets measured from each column's start. A
     * past year gives all zeros. A later year gives the year difference, month - 1 and day - 1.
     * The current year gives the month minus this month and the day minus today; for example, this
     * month 4 and today 10 with a date in month 5, day 20 give 1 and 10. Anytime, empty text or a
     * parse failure gives zeros.
     */
    private int[] computeJoinTimeSelection() {
        int[] selection = new int[3];
        boolean valid = false;
        if (joinTime > 0 && !TextUtils.isEmpty(joinTimeText.getText().toString().trim())) {
            String datetime = joinTimeText.getText().toString();
            valid = true;
            String[] elements = datetime.split("-");
            if (elements != null && elements.length == 3) {
                try {
                    if (Integer.parseInt(elements[0]) < DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.YEAR)) {
                        selection[0] = 0;
                        selection[1] = 0;
                        selection[2] = 0;
                    } else if (Integer.parseInt(elements[0]) > DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.YEAR)) {
                        selection[0] = Integer.parseInt(elements[0]) - DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.YEAR);
                        selection[1] = Integer.parseInt(elements[1]) - 1;
                        selection[2] = Integer.parseInt(elements[2]) - 1;
                    } else if (Integer.parseInt(elements[0]) == DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.YEAR)) {
                        selection[0] = 0;
                        selection[1] = Integer.parseInt(elements[1]) - (DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.MONTH) + 1);
                        selection[2] = Integer.parseInt(elements[2]) - DateUtil.getDate2Calendar(System.currentTimeMillis()).get(Calendar.DATE);
                    }
                } catch (Exception e) {
                    valid = false;
                }
            }
        }

        if (!valid) {
            selection[0] = 0;
            selection[1] = 0;
            selection[2] = 0;
        }

        return selection;
    }

    // The selection counts only when the room type code is found
    private int[] computeRoomDescSelection(String descValue) {
        // desc must split into exactly three non-empty codes. Each code is looked up in its own
        // dictionary list, and the match position becomes that column's start. The result counts
        // only when the room type code is found; an unmatched direction or bathroom stays at 0.
        // For example, "3|5|7" against room type codes [1, 3] gives position 1 in the first
        // column.
        int[] selection = new int[3];
        boolean valid = false;
        if (!TextUtils.isEmpty(descValue)) {
            String[] items = descValue.split("\\|");
            if (items != null && items.length == 3 && HouseDictionaryModel.getInstance() != null && HouseDictionaryModel.getInstance().getHouseDictEntity() != null && !TextUtils.isEmpty(items[0]) && !TextUtils.isEmpty(items[1]) && !TextUtils.isEmpty(items[2])) {
                if (HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getRoomtype() != null) {
                    int index = -1;
                    for (GeneralItem item : HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getRoomtype()) {
                        index++;
                        if (item.getiCodeID() == Integer.parseInt(items[0])) {
                            selection[0] = index;
                            valid = true;
                            break;
                        }
                    }
                }

                if (HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getDirection() != null) {
                    int index = -1;
                    for (GeneralItem item : HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getDirection()) {
                        index++;
                        if (item.getiCodeID() == Integer.parseInt(items[1])) {
                            selection[1] = index;
                            break;
                        }
                    }
                }

                if (HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getBathroom() != null) {
                    int index = -1;
                    for (GeneralItem item : HouseDictionaryModel.getInstance().getHouseDictEntity().getRoom_description().getBathroom()) {
                        index++;
                        if (item.getiCodeID() == Integer.parseInt(items[2])) {
                            selection[2] = index;
                            break;
                        }
                    }
                }
            }
        }
        if (!valid) {
            selection[0] = 0;
            selection[1] = 0;
            selection[2] = 0;
        }
        return selection;
    }

    /**
     * Each time the fragment becomes visible again, the form scrolls back to the top and the
     * scroll container is made focusable.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            scrollContainer.scrollTo(0, 0);
            scrollContainer.setFocusable(true);
            scrollContainer.setFocusableInTouchMode(true);
        }
    }

    /**
     * For a saved house (house_id > 0), calls closeObstrctModel only when edit_power allows the
     * rental info page (value 1) and openObstrctModel otherwise. A new house always gets
     * closeObstrctModel, and a missing entity gets openObstrctModel.
     */
    private void updateObstructState() {
        if (houseInfo != null) {
            if (houseInfo.getHouse_id() > 0) {
                if (houseInfo.getEdit_power() != null && houseInfo.getEdit_power().getRental_info_page() == 1) {
                    obstructLayout.closeObstrctModel();
                } else {
                    obstructLayout.openObstrctModel();
                }
            } else {
                obstructLayout.closeObstrctModel();
            }
        } else {
            obstructLayout.openObstrctModel();
        }
    }

    /**
     * Removes rows and beans from the end while there are more than room_num, which keeps both
     * index-aligned; for example, room_num 2 with four rows removes index 3 and then index 2. It
     * then updates the add button.
     */
    public void trimRoomViews(){
        if(houseInfo != null){
            int house_room_num = houseInfo.getRoom_num();
            int singlerRoomSize = singleRoomList.getChildCount();
            if(singlerRoomSize > house_room_num){
                int i = singlerRoomSize - 1;
                while(i >= house_room_num){
                    singleRoomList.removeViewAt(i);
                    rooms.remove(i);
                    --i;
                }
            }
            updateAddRoomVisibility();
        }
    }
}
