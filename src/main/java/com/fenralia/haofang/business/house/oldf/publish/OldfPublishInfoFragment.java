/*
 * Collects the basic listing details for a second-hand house (city, estate, building, unit and
 * room numbers, total price, area, floor, layout, orientation, decoration and house type) into the
 * EsfPublishEntity returned by EsfPublishEntity.publish(). Text fields write into the entity
 * through PublishTextWatcher. Wheel popups and two result-returning activities (request code 1 for
 * city, 2 for estate) write into it through their callbacks. After each change,
 * updatePublishButton asks the entity's canPublish whether Next may be enabled. The estate picker
 * only opens once a city id is set, and Next saves a draft through the host activity before moving
 * to the following step.
 */
package com.fenralia.haofang.business.house.oldf.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.android.library.widget.wheelView.OnWheelSelectedListener;
import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.widget.FloorWheelViewPopupWindow;
import com.fenralia.haofang.ananzu.publishhouse.widget.RoomWheelViewPopupWindow;
import com.fenralia.haofang.ananzu.publishhouse.widget.SimpleWheelViewPopupWindow;
import com.fenralia.haofang.ananzu.publishhouse.widget.WheelConfig;
import com.fenralia.haofang.api.entity.house.Esf.EsfCityData;
import com.fenralia.haofang.api.entity.house.Esf.EsfDictEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.house.oldf.publish.city.OldfCitySelectActivity;
import com.fenralia.haofang.business.house.oldf.publish.presenter.InfoPresenter;
import com.fenralia.haofang.business.house.oldf.publish.presenter.InfoPresenterImpl;
import com.fenralia.haofang.business.house.oldf.publish.search.OldfXqSearchActivity;
import com.fenralia.haofang.business.house.oldf.publish.view.InfoView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 二手房发布：信息采集.
 *
 * @see InfoView
 * @see InfoPresenter
 */
@EFragment(R.layout.fragment_oldf_publish_info)
public class OldfPublishInfoFragment extends BaseFragment implements InfoView {

    /** 选择城市文本 **/
    @ViewById(R.id.esf_publish_city_text)
    protected TextView cityText;

    /** 选择小区文本 **/
    @ViewById(R.id.esf_publish_xq_name_text)
    protected TextView xqNameText;

    /** 楼栋号输入框 **/
    @ViewById(R.id.esf_publish_loudong_edit)
    protected EditText loudongEdit;

    /** 单元号输入框 **/
    @ViewById(R.id.esf_publish_danyuan_edit)
    protected EditText danyuanEdit;

    /** 房号输入框 **/
    @ViewById(R.id.esf_publish_room_edit)
    protected EditText roomEdit;

    /** 均价布局 **/
    @ViewById(R.id.esf_publish_avg_price_layout)
    protected View avgPriceLayout;

    /** 总价输入框 **/
    @ViewById(R.id.esf_publish_price_edit)
    protected EditText priceEdit;

    /** 所选小区文本，用于标识均价所属小区 **/
    @ViewById(R.id.esf_publish_xq_text)
    protected TextView xqText;

    /** 均价显示 **/
    @ViewById(R.id.esf_publish_avg_price_text)
    protected TextView avgPriceText;

    /** 面积输入框 **/
    @ViewById(R.id.esf_publish_area_edit)
    protected EditText areaEdit;

    /** 楼层选择文本 **/
    @ViewById(R.id.esf_publish_floor_edit)
    protected TextView floorText;

    /** 户型选择文本 **/
    @ViewById(R.id.esf_publish_huxing_edit)
    protected TextView huxingText;

    /** 朝向选择文本 **/
    @ViewById(R.id.esf_publish_direct_edit)
    protected TextView directText;

    /** 装修类型选择文本 **/
    @ViewById(R.id.esf_publish_zhuangxiu_edit)
    protected TextView decorationText;

    /** 房屋类型选择文本 **/
    @ViewById(R.id.esf_publish_type_edit)
    protected TextView typeText;

    /** 下一步 **/
    @ViewById(R.id.esf_publish_next)
    protected Button nextButton;

    /**
     * These popups are created lazily on first click and then reused. Their starting wheel
     * positions are computed only at that moment.
     */
    private RoomWheelViewPopupWindow roomPopup;
    private FloorWheelViewPopupWindow floorPopup;
    private SimpleWheelViewPopupWindow directPopup;
    private SimpleWheelViewPopupWindow decorationPopup;
    private SimpleWheelViewPopupWindow typePopup;
    /**
     * Built at the end of setup and shared by all five popups. The popups are only created from
     * click handlers, so this is already set when they need it.
     */
    private WheelConfig wheelConfig;

    /** 发布主Activity **/
    private OldfPublishActivity activity;

    /** 发布房源信息实体 **/
    private EsfPublishEntity publishEntity;

    /** 字典表 **/
    private EsfDictEntity dictEntity;

    /** presenter **/
    private InfoPresenter presenter;

    @AfterViews
    protected void setup() {
        // Casting requires the host to be an OldfPublishActivity. Any other host throws
        // ClassCastException.
        activity = (OldfPublishActivity) getActivity();
        presenter = new InfoPresenterImpl(this);

        // fillViews and every handler read and write this one entity instance.
        publishEntity = EsfPublishEntity.publish();
        // Supplies the direction, decoration and house-type wheel lists used by the popups further
        // down.
        dictEntity = activity.getDictEntity();

        // 楼栋、单元、房号
        loudongEdit.addTextChangedListener(new PublishTextWatcher(loudongEdit));
        // Each watcher keeps its own EditText and afterTextChanged dispatches on it. Because they
        // are attached before fillViews, the setText calls there also fire the watchers, writing
        // the parsed values back into the entity.
        danyuanEdit.addTextChangedListener(new PublishTextWatcher(danyuanEdit));
        roomEdit.addTextChangedListener(new PublishTextWatcher(roomEdit));
        // 总价
        priceEdit.addTextChangedListener(new PublishTextWatcher(priceEdit));
        // 面积
        areaEdit.addTextChangedListener(new PublishTextWatcher(areaEdit));

        // 填充默认数据
        fillViews();

        // 滚轮配置
        wheelConfig = new WheelConfig()
                .setCancelTextColor(0xFF909090)
                .setOkTextColor(0xFF4F93E3)
                .setTitleBackgroundColor(0xFFFFFFFF)
                .setHideDivider(false)
                .setHideTips(true);
    }

    /**
     * 填充默认数据
     */
    private void fillViews() {
        // An empty city name shows the select-city prompt instead of a blank label.
        if (TextUtils.isEmpty(publishEntity.getCity_name())) {
            cityText.setText(R.string.esf_publish_select_city);
        } else {
            cityText.setText(publishEntity.getCity_name());
        }

        // The estate name is shown as stored, including an empty value when none is selected.
        xqNameText.setText(publishEntity.getXq_name());

        loudongEdit.setText(publishEntity.getLoudong_number());
        danyuanEdit.setText(publishEntity.getDanyuan_number());
        roomEdit.setText(publishEntity.getRoom_numer());

        // The watcher re-parses this string into total_price. For example, "85.5" is stored as
        // 85.5, and text that does not parse is stored as 0.
        priceEdit.setText(publishEntity.getPriceString());

        // The average-price row appears only when the entity holds a non-empty average price.
        // xqText repeats the estate name so the row says which estate the price belongs to.
        if (!TextUtils.isEmpty(publishEntity.getXq_average_price())) {
            avgPriceLayout.setVisibility(View.VISIBLE);
            xqText.setText(publishEntity.getXq_name());
            avgPriceText.setText(getString(R.string.esf_publish_avg_price, publishEntity.getXq_average_price()));
        } else {
            avgPriceLayout.setVisibility(View.GONE);
        }

        areaEdit.setText(publishEntity.getAreaString());

        // The floor format filled with two empty strings acts as the hint, visible while
        // refreshFloor leaves the text empty.
        floorText.setHint(getString(R.string.esf_publish_floor, "", ""));
        refreshFloor();
        refreshHuxing();
        directText.setText(publishEntity.getDirection());
        decorationText.setText(publishEntity.getDecoration());
        typeText.setText(publishEntity.getHouse_type());

        // Runs last so the button state reflects every field loaded above.
        updatePublishButton();
    }

    /**
     * A floor above 0 counts as chosen. For example, floor 5 with floor_max 18 formats both
     * numbers into esf_publish_floor. With 0 the text is cleared and the hint shows instead.
     */
    private void refreshFloor() {
        int floor = publishEntity.getFloor();
        int floor_max = publishEntity.getFloor_max();
        if (floor > 0) {
            floorText.setText(getString(R.string.esf_publish_floor, floor, floor_max));
        } else {
            floorText.setText("");
        }
    }

    /**
     * Bedroom count above 0 is the test for a chosen layout. Living room and bathroom counts may
     * be 0. For example, 3, 2, 1 fills the three slots of esf_publish_huxing_str.
     */
    private void refreshHuxing() {
        if (publishEntity.getBedroom() > 0) {
            huxingText.setText(getString(R.string.esf_publish_huxing_str,
                    publishEntity.getBedroom(), publishEntity.getLivingroom(), publishEntity.getBashroom()));
        } else {
            huxingText.setText("");
        }
    }

    /**
     * 点击选择城市
     */
    @Click(R.id.esf_publish_city_layout)
    protected void onSelectCity() {
        // 传入已选的城市名和 id
        OldfCitySelectActivity.start(this, publishEntity.getCity_name(), publishEntity.getCity_id(), 1);
    }

    /**
     * 点击选择小区
     */
    @Click(R.id.esf_publish_xq_layout)
    protected void onSelectEstate() {
        // A city id above 0 means a city has been picked. Otherwise a toast is shown, but only
        // while isActivityEffective returns true.
        if (publishEntity.getCity_id() > 0) {
            // Request code 2 is handled by case 2 of onActivityResult.
            OldfXqSearchActivity.startForResult(this, publishEntity.getCity_id(), 2);
        } else if (isActivityEffective()) {
            mContext.showToast(getString(R.string.esf_publish_no_city_msg));
        }
    }

    /**
     * 点击选择楼层
     */
    @Click(R.id.esf_publish_floor_layout)
    protected void onSelectFloor() {
        // The floor popup takes its wheels from the static EsfDictEntity.getLoucengWheels and its
        // starting positions from the presenter.
        if (floorPopup == null) {
            floorPopup = new FloorWheelViewPopupWindow(activity,
                    EsfDictEntity.getLoucengWheels(),
                    presenter.getFloorIndexes(),
                    wheelConfig);
            floorPopup.setOnOkClickListener(new FloorWheelViewPopupWindow.OnOkClickListener() {
                @Override
                public void onOkClick(WheelItem wheelItem, WheelItem wheelItem1) {
                    // Wheel keys must be integer strings, since Integer.parseInt throws
                    // NumberFormatException otherwise.
                    int bottomKey = Integer.parseInt(wheelItem.getWheelKey());
                    int topKey = Integer.parseInt(wheelItem1.getWheelKey());

                    // A lower floor above the upper one is rejected with a toast. The popup stays
                    // open and the entity is unchanged. For example, 12 and 8 is refused, while 8
                    // and 8 is accepted.
                    if (bottomKey > topKey) {
                        if (isActivityEffective()) {
                            mContext.showToast(getString(R.string.hfstd_text_floor_error));
                        }
                    } else {
                        publishEntity.setFloor(bottomKey);
                        publishEntity.setFloor_max(topKey);
                        refreshFloor();

                        // The popup is dismissed only after a valid pair has been stored.
                        floorPopup.dismiss();

                        updatePublishButton();
                    }
                }
            });
        }

        floorPopup.show();
    }

    /**
     * 点击选择户型
     */
    @Click(R.id.esf_publish_huxing_layout)
    protected void onSelectRoom() {
        // The room popup takes its wheels from the static EsfDictEntity.getRoomWheels and its
        // starting positions from presenter.getRoomIndexes.
        if (roomPopup == null) {
            roomPopup = new RoomWheelViewPopupWindow(activity,
                    EsfDictEntity.getRoomWheels(),
                    "",
                    null,
                    false,
                    null,
                    null,
                    presenter.getRoomIndexes(),
                    wheelConfig);

            roomPopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
                @Override
                public void onSelect(WheelItem... wheelItems) {
                    // The listener expects three wheels in a fixed order: index 0 bedrooms, 1
                    // living rooms, 2 bathrooms. Each key is parsed as an int.
                    publishEntity.setBedroom(Integer.parseInt(wheelItems[0].getWheelKey()));
                    publishEntity.setLivingroom(Integer.parseInt(wheelItems[1].getWheelKey()));
                    publishEntity.setBashroom(Integer.parseInt(wheelItems[2].getWheelKey()));
                    refreshHuxing();

                    updatePublishButton();
                }
            });
        }

        roomPopup.show();
    }

    /**
     * 点击选择朝向
     */
    @Click(R.id.esf_publish_direct_layout)
    protected void onSelectDirection() {
        if (directPopup == null) {
            // Unlike floors and rooms, this wheel list comes from the dictionary instance held by
            // the host activity.
            ArrayList<WheelItem> directWheels = dictEntity.getDirectWheels();
            directPopup = new SimpleWheelViewPopupWindow(activity,
                    directWheels,
                    "",
                    presenter.findDirectionIndex(directWheels),
                    wheelConfig);
            directPopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
                @Override
                public void onSelect(WheelItem... wheelItems) {
                    WheelItem wheelItem = wheelItems[0];
                    // The wheel key becomes the numeric direction id and the wheel value becomes
                    // the display text. Both are stored, and the value is also shown in
                    // directText.
                    publishEntity.setDirection_id(Integer.parseInt(wheelItem.getWheelKey()));
                    publishEntity.setDirection(wheelItem.getWheelValue());
                    directText.setText(wheelItem.getWheelValue());

                    updatePublishButton();
                }
            });
        }

        directPopup.show();
    }

    /**
     * 点击选择装修
     */
    @Click(R.id.esf_publish_zhuangxiu_layout)
    protected void onSelectDecoration() {
        if (decorationPopup == null) {
            // The decoration wheels also come from the host's dictionary instance, with the
            // starting index found in that same list.
            ArrayList<WheelItem> decorationWheels = dictEntity.getDecorationWheels();
            decorationPopup = new SimpleWheelViewPopupWindow(activity,
                    decorationWheels,
                    "",
                    presenter.findDecorationIndex(decorationWheels),
                    wheelConfig);
            decorationPopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
                @Override
                public void onSelect(WheelItem... wheelItems) {
                    WheelItem wheelItem = wheelItems[0];
                    // As with direction, the key is stored as decoration_id and the value is
                    // stored as decoration and shown on screen.
                    publishEntity.setDecoration_id(Integer.parseInt(wheelItem.getWheelKey()));
                    publishEntity.setDecoration(wheelItem.getWheelValue());
                    decorationText.setText(wheelItem.getWheelValue());

                    updatePublishButton();
                }
            });
        }

        decorationPopup.show();
    }

    /**
     * 点击选择房屋类型
     */
    @Click(R.id.esf_publish_type_layout)
    protected void onSelectType() {
        if (typePopup == null) {
            // The house-type wheels also come from the dictionary instance, with the presenter
            // finding the start index in that same list.
            ArrayList<WheelItem> typeWheels = dictEntity.getTypeWheels();
            typePopup = new SimpleWheelViewPopupWindow(activity,
                    typeWheels,
                    "",
                    presenter.findHouseTypeIndex(typeWheels),
                    wheelConfig);
            typePopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
                @Override
                public void onSelect(WheelItem... wheelItems) {
                    WheelItem wheelItem = wheelItems[0];
                    // The key is parsed into house_type_id, and the value becomes both the stored
                    // house type and the label.
                    publishEntity.setHouse_type_id(Integer.parseInt(wheelItem.getWheelKey()));
                    publishEntity.setHouse_type(wheelItem.getWheelValue());
                    typeText.setText(wheelItem.getWheelValue());

                    updatePublishButton();
                }
            });
        }

        typePopup.show();
    }

    /**
     * 返回
     */
    @Click(R.id.oldf_back)
    protected void onBackClick() {
        // Step navigation belongs to the host activity, which decides what the previous step is.
        activity.goToPreviousStep();
    }

    /**
     * 下一步
     */
    @Click(R.id.esf_publish_next)
    protected void onNextClick() {
        // The draft is saved before the host advances, so the entity's current values are
        // persisted first.
        activity.saveDraftOnly();
        activity.goToNextStep();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These request codes match the ones passed by onSelectCity (1) and onSelectEstate (2).
        switch (requestCode) {
            case 1: // 选择城市
                if (Activity.RESULT_OK == resultCode && data != null) {
                    EsfCityData.EsfCityBean cityBean = data.getParcelableExtra("CITY");
                    // Picking the same city id again changes nothing, so the chosen estate
                    // survives. Only a different city updates the city and resets the estate.
                    if (cityBean != null && cityBean.getiCityID() != publishEntity.getCity_id()) {
                        cityText.setText(cityBean.getsName());
                        publishEntity.setCity_id(cityBean.getiCityID());
                        publishEntity.setCity_name(cityBean.getsName());

                        // 选择完城市后，下面就不能选之前的小区了，切换城市后清空小区名和均价
                        xqNameText.setText("");
                        avgPriceLayout.setVisibility(View.GONE);
                        // Zero id, empty name and empty average price mark the estate as
                        // unselected. The new city id still lets onSelectEstate open the search.
                        publishEntity.setXq_id(0);
                        publishEntity.setXq_name("");
                        publishEntity.setXq_average_price("");

                        updatePublishButton();
                    }
                }
                break;
            case 2: // 选择小区
                if (Activity.RESULT_OK == resultCode && data != null) {
                    SearchEstateBean estateBean = data.getParcelableExtra("XQ");
                    // If the returned estate is missing or has an empty name, the average-price
                    // row is hidden but the entity's estate fields stay as they were.
                    if (estateBean != null && !TextUtils.isEmpty(estateBean.getName())) {
                        xqNameText.setText(estateBean.getName());
                        publishEntity.setXq_id(estateBean.getId());
                        publishEntity.setXq_name(estateBean.getName());
                        // The estate's getOther value is stored as the average price. When it is
                        // empty, the row is hidden.
                        publishEntity.setXq_average_price(estateBean.getOther());
                        if (TextUtils.isEmpty(estateBean.getOther())) {
                            avgPriceLayout.setVisibility(View.GONE);
                        } else {
                            avgPriceLayout.setVisibility(View.VISIBLE);
                            xqText.setText(estateBean.getName());
                            avgPriceText.setText(getString(R.string.esf_publish_avg_price, estateBean.getOther()));
                        }

                        updatePublishButton();
                    } else {
                        avgPriceLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * 根据所填资料设置是否允许下一步
     */
    private void updatePublishButton() {
        // The entity's canPublish alone decides whether Next is enabled. Every field change calls
        // this method.
        nextButton.setEnabled(publishEntity.canPublish());
    }

    /**
     * One watcher per EditText. Only afterTextChanged does any work, copying the current text into
     * the matching entity field.
     */
    private class PublishTextWatcher implements TextWatcher {

        private EditText editText;

        public PublishTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fields are matched by reference to the injected EditText instances, not by id.
            if (editText == loudongEdit) { // 楼栋号
                publishEntity.setLoudong_number(loudongEdit.getText().toString());
            } else if (editText == danyuanEdit) { // 单元号
                publishEntity.setDanyuan_number(danyuanEdit.getText().toString());
            } else if (editText == roomEdit) { // 房号
                publishEntity.setRoom_numer(roomEdit.getText().toString());
            } else if (editText == priceEdit) { // 总价
                String priceS = priceEdit.getText().toString();

                // Empty or unparseable text, such as "" or ".", leaves the price at 0. "120.5"
                // stores 120.5.
                double price = 0;
                try {
                    price = Double.parseDouble(priceS);
                } catch (NumberFormatException ignore) {
                }

                publishEntity.setTotal_price(price);
            } else if (editText == areaEdit) { // 房屋面积
                String areaS = areaEdit.getText().toString();

                // Area is parsed the same way: text that fails to parse stores 0.
                double area = 0;
                try {
                    area = Double.parseDouble(areaS);
                } catch (NumberFormatException ignore) {
                }

                publishEntity.setArea(area);
            }

            // Runs for every watched field, so the Next button follows each keystroke.
            updatePublishButton();
        }
    }
}
