/*
 * Drives a screen where a user reviews and confirms a rental contract for one house and room. init
 * reads the house and room ids from the intent, and loadHouseDict gets the pay-type dictionary
 * from the shared model cache or from the network. Then loadContractWill fetches the contract
 * draft, and fillContractInfo builds the dictItems tree, the two wheel popups and the text views
 * from both results. Choosing a pay type rebuilds the duration wheel from that type's children.
 * Confirming copies the form into enrollData for RentContractDialog, submitEnroll posts it, and
 * the fill button encodes enrollData as JSON into the contract page URL.
 */
package com.fenralia.haofang.ananzu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.alibaba.fastjson.JSON;
import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.widget.wheelView.OnWheelSelectedListener;
import com.norronia.android.library.widget.wheelView.SingleWheelViewPopup;
import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.model.HouseDictionaryModel;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentHouseDictEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentingPayTypeItem;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentingPayTypeListValueItem;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractWillLaunchData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rent_contract)
public class RentContractActivity extends BaseActivity {
    /**
     * All three arrow icon views get the same next glyph in setIcons.
     */
    @ViewById(R.id.tv_icon1_activity_rent_contract)
    TextView icon1View;
    @ViewById(R.id.tv_icon2_activity_rent_contract)
    TextView icon2View;
    @ViewById(R.id.tv_icon3_activity_rent_contract)
    TextView icon3View;

    /**
     * onAgreeClick toggles this check icon between orange (agreed) and grey (not agreed).
     */
    @ViewById(R.id.tv_icon_acknowledge_activity_rent_contract)
    TextView acknowledgeIconView;
    @ViewById(R.id.tv_icon_info_activity_rent_contract)
    TextView infoIconView;

    // 上面部分
    @ViewById(R.id.tv_renter_activity_rent_contract) // 出租方
            TextView renterView;
    @ViewById(R.id.tv_tenant_activity_rent_contract) // 承租方
            TextView tenantView;
    @ViewById(R.id.tv_community_name_activity_rent_contract) // 小区
            TextView communityNameView;
    @ViewById(R.id.tv_community_address_activity_rent_contract) // 小区地址
            TextView communityAddressView;
    @ViewById(R.id.tv_community_building_activity_rent_contract) // 小区楼房
            TextView communityBuildingView;
    // 中间部分
    @ViewById(R.id.edit_rent_activity_rent_contract) // 租金
            EditText rentEdit;
    @ViewById(R.id.tv_pay_method_activity_rent_contract) // 付款方式
            TextView payMethodView;
    @ViewById(R.id.tv_date_activity_rent_contract) // 起租日期
            TextView dateView;
    @ViewById(R.id.tv_duration_activity_rent_contract) // 租期
            TextView durationView;

    // 字典项
    RentHouseDictEntity houseDictEntity;
    // 弹出选项
    SingleWheelViewPopup payTypePopup;
    /**
     * Replaced with a new popup each time initDurationWheel finds children for the selected pay
     * type.
     */
    SingleWheelViewPopup durationPopup;
    // 服务端数据
    ContractWillLaunchData contractData;
    // 需要提交的数据
    EnrollData enrollData;
    // 维护所有数据项
    Map<Integer, DictItem> dictItems = new TreeMap<Integer, DictItem>();

    /**
     * Key into dictItems. It is seeded from the server's pay_type, falls back to the smallest
     * dictionary key, and is then updated by the pay-type wheel.
     */
    Integer selectedPayTypeId = null;
    /**
     * Key into the children of the selected pay type. It is reset by every duration rebuild and
     * stays null when that pay type has no children.
     */
    Integer selectedDurationId = null;

    /**
     * Starts true, so the agreement check begins ticked; onConfirmClick stops with a toast while
     * it is false.
     */
    boolean agreed = true;

    /**
     * Runs once the views are injected and starts the load chain loadHouseDict → loadContractWill
     * → fillContractInfo. It expects the extras that start() puts; getInt gives 0 for a missing
     * key.
     */
    @AfterViews
    void init() {
        initPaListener();
        initPaLeftTitle(this,-1,null,-1,-1,HaofangIcon.ICON_PREV);
        initPaTitle(this,R.string.ananzu_contract_title,null,-1);
        setIcons();

        enrollData = new EnrollData();
        Bundle extras = getIntent().getExtras();
        enrollData.house_id = extras.getInt("house_id");
        enrollData.room_id = extras.getInt("room_id");
        // The loading progress shown here is closed by loadContractWill's onFinal or by the
        // dictionary error branch.
        loadHouseDict();
    }

    /**
     * Returns whatever the shared HouseDictionaryModel holds, which may be null before the
     * dictionary is first loaded.
     */
    RentHouseDictEntity getHouseDictEntity2() {
        return HouseDictionaryModel.getInstance().getHouseDictEntity();
    }

    /**
     * Flattens the dictionary into a two-level tree: each pay-type code maps to a DictItem whose
     * children map payTimelist values to DictItems. TreeMap keeps the keys ascending, so wheels
     * list them in numeric order. A repeated key overwrites the earlier entry, so calling this
     * again on a reload does not duplicate items. With REUSE it runs inline when already on the UI
     * thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void buildDictItems() {
        for (RentingPayTypeItem entry : houseDictEntity.getRenting_pay_type()) {
            DictItem item = new DictItem();
            item.id = entry.getiCodeID();
            item.name = entry.getsName();
            for (RentingPayTypeListValueItem subEntry : entry.getPayTimelist()) {
                DictItem subItem = new DictItem();
                subItem.id = subEntry.getValue();
                subItem.name = subEntry.getsName();
                item.children.put(subEntry.getValue(), subItem);
            }
            dictItems.put(entry.getiCodeID(), item);
        }
    }

    /**
     * Builds the pay-type wheel from dictItems in key order; an empty dictionary leaves
     * payTypePopup unset.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void initPayTypeWheel() {
        if (dictItems.size() == 0) {
            return;
        }
        ArrayList<WheelItem> alWheelItems = new ArrayList<WheelItem>();
        for (Integer key : dictItems.keySet()) {
            // With no server value, the first key in ascending order becomes the default. For
            // example, keys 2 and 5 select 2.
            if (selectedPayTypeId == null) {
                selectedPayTypeId = key;
            }
            alWheelItems.add(new DictWheelItem(dictItems.get(key)));
        }

        // A server pay type missing from the dictionary fails this check, so no popup is built and
        // onPayTypeClick does nothing.
        if (selectedPayTypeId != null && dictItems.containsKey(selectedPayTypeId)) {
            payTypePopup = new SingleWheelViewPopup(this, alWheelItems, dictItems.get(selectedPayTypeId).id.toString());
            payTypePopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
                @Override
                public void onSelect(WheelItem... wheelItems) {
                    for (WheelItem wheelItem : wheelItems) {
                        payMethodView.setText(wheelItem.getWheelValue());
                        // Wheel keys are String.valueOf(id) from DictWheelItem, so parsing them
                        // gives back the dictItems key.
                        selectedPayTypeId = Integer.parseInt(wheelItem.getWheelKey());
                        // Rebuilding here keeps the duration list tied to the pay type just picked
                        // and resets the duration to that type's first child.
                        initDurationWheel(); // 联动刷新租期列表
                    }
                }
            });
            payMethodView.setText(dictItems.get(selectedPayTypeId).name); // 显示默认值
        }
    }

    /**
     * Builds the duration wheel from the children of the selected pay type. It returns early while
     * no valid pay type is selected.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void initDurationWheel() {
        if (selectedPayTypeId == null || !dictItems.containsKey(selectedPayTypeId)) {
            return;
        }
        Map<Integer, DictItem> children = dictItems.get(selectedPayTypeId).children;
        ArrayList<WheelItem> alWheelItems = new ArrayList<WheelItem>();
        // Clearing the selection first leaves it null for a childless pay type. That null blocks
        // onDurationClick, stops onConfirmClick before the dialog, and makes onContractFillClick
        // do nothing.
        selectedDurationId = null; // 清空选择。避免空列表的情况
        for (Integer key : children.keySet()) {
            if (selectedDurationId == null) {
                selectedDurationId = key;
            }
            alWheelItems.add(new DictWheelItem(children.get(key)));
        }
        // With an empty child map the earlier popup and text are left untouched.
        if (selectedDurationId != null) // 避免空列表的情况
        {
            durationPopup = new SingleWheelViewPopup(this, alWheelItems, selectedDurationId.toString());
            durationPopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
                @Override
                public void onSelect(WheelItem... wheelItems) {
                    for (WheelItem wheelItem : wheelItems) {
                        durationView.setText(wheelItem.getWheelValue());
                        selectedDurationId = Integer.parseInt(wheelItem.getWheelKey());
                    }
                }
            });
            durationView.setText(children.get(selectedDurationId).name);
        }
    }

    /**
     * The check icon starts orange (#ff4400) to match agreed being true.
     */
    void setIcons() {
        IconfontUtil.setIcon(this, icon1View, HaofangIcon.ICON_NEXT);
        IconfontUtil.setIcon(this, icon2View, HaofangIcon.ICON_NEXT);
        IconfontUtil.setIcon(this, icon3View, HaofangIcon.ICON_NEXT);
        IconfontUtil.setIcon(this, acknowledgeIconView, "#ff4400", 18, HaofangIcon.ICON_SUCCEED);
        IconfontUtil.setIcon(this, infoIconView, 20, HaofangIcon.ICON_REMIND);
    }

    /**
     * Uses the cached dictionary when it already has pay types; otherwise it fetches the
     * dictionary for the stored city id.
     */
    void loadHouseDict() {
        showLoadingProgress();
        houseDictEntity = getHouseDictEntity2();
        if (houseDictEntity == null || houseDictEntity.getRenting_pay_type() == null) {
            HaofangApi.getInstance().getRentHouseDict(SpProxy.getCityId(this), new PaJsonResponseCallback<RentHouseDictEntity>() {
                @Override
                public void onSuccess(int statusCode, String responseString, RentHouseDictEntity entity, PaHttpResponse paHttpResponse) {
                    handleDictResponse(statusCode, responseString, entity, paHttpResponse);
                }

                // A non-null entity is stored in the shared model, and the field is re-read from
                // that model so it holds what the model keeps. The contract is then loaded, which
                // continues the chain.
                public void handleDictResponse(int statusCode, String responseString, RentHouseDictEntity entity, PaHttpResponse paHttpResponse) {

                    if (entity != null) {
                        HouseDictionaryModel.getInstance().initCache(RentContractActivity.this);
                        HouseDictionaryModel.getInstance().setHouseDict(entity);
                        houseDictEntity = HouseDictionaryModel.getInstance().getHouseDictEntity();
                        loadContractWill();
                    } else {
                        closeLoadingProgress();
                        showToast(getString(R.string.ananzu_false_catch));
                        finishPage();
                    }
                }

                // A failed dictionary request shows a toast and closes the screen, because the
                // form cannot offer pay types without it.
                @Override
                public void onFailure(int statusCode, String responseString, PaHttpException paBaseException) {
                    showToast(getString(R.string.ananzu_false_catch));
                    finishPage();
                }
            });
        } else {
            loadContractWill();
        }
    }

    /**
     * Requests the contract draft with the user token and the ids from the intent. onFinal closes
     * the progress started in loadHouseDict whatever the outcome.
     */
    void loadContractWill() {
        HaofangApi.getInstance().launchContractWill(app.getUserToken(), enrollData.house_id, enrollData.room_id, new PaJsonResponseCallback<ContractWillLaunchData>() {
            @Override
            public void onSuccess(int statusCode, String responseString, ContractWillLaunchData contractWillLaunchData, PaHttpResponse paHttpResponse) {
                handleDictResponse(statusCode, responseString, contractWillLaunchData, paHttpResponse);
            }

            public void handleDictResponse(int statusCode, String responseString, ContractWillLaunchData contractWillLaunchData, PaHttpResponse paHttpResponse) {
                if (contractWillLaunchData != null) {
                    contractData = contractWillLaunchData;
                    // Setting the server's pay type before fillContractInfo makes initPayTypeWheel
                    // preselect it instead of the smallest key.
                    selectedPayTypeId = contractData.pay_type;
                    fillContractInfo();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException paBaseException) {
                // Shows the server's response text; contractData stays null, so the buttons retry
                // loading.
                showToast(responseString);
            }

            @Override
            public void onFinal() {
                closeLoadingProgress();
            }
        });
    }

    /**
     * Posted to the UI thread because it is called from a network callback. The dictionary parts
     * run first so the pay type label and duration wheel exist before the contract fields are
     * filled.
     */
    @UiThread
    void fillContractInfo() {
        if (houseDictEntity != null && houseDictEntity.getRenting_pay_type() != null) {
            buildDictItems();
            initPayTypeWheel();
            // A server pay type that the dictionary lacks is cleared, so the pay type stays
            // unselected and the duration wheel is not built.
            if (dictItems.containsKey(selectedPayTypeId)) {
                payMethodView.setText(dictItems.get(selectedPayTypeId).name);
                initDurationWheel();
            } else {
                selectedPayTypeId = null;
            }
        }
        if (contractData != null) {
            renterView.setText(contractData.ownner_name);
            tenantView.setText(contractData.renter_name);
            communityNameView.setText(contractData.loupan_name);
            communityAddressView.setText(contractData.address);
            communityBuildingView.setText(contractData.louhao);
            rentEdit.setText(contractData.price);
            {
                // 日期
                java.util.Calendar cal = java.util.Calendar.getInstance();
                // start_time is in seconds. Multiplying by the long 1000L widens it before the
                // multiply, so 1,000,000,000 s becomes 1,000,000,000,000 ms without int overflow.
                cal.setTimeInMillis(contractData.start_time * 1000L);
                // Calendar months count from zero, so the +1 turns month 0 into "01"; the
                // yyyy-MM-dd shape is what onConfirmClick parses back.
                dateView.setText(String.format("%4d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
            }
        }
    }

    /**
     * Clearing the rent field's focus before the popup keeps its edit cursor from staying active
     * behind the wheel.
     */
    @Click(R.id.ll_pay_method_activity_rent_contract)
    void onPayTypeClick() {
        rentEdit.clearFocus();
        if (payTypePopup != null && selectedPayTypeId != null) {
            // initIndex moves the wheel to the current selection, because the popup is reused
            // between clicks.
            payTypePopup.initIndex(String.valueOf(selectedPayTypeId));
            payTypePopup.show();
        }
    }

    @Click(R.id.ll_duration_activity_rent_contract)
    void onDurationClick() {
        rentEdit.clearFocus();
        if (durationPopup != null && selectedDurationId != null) {
            durationPopup.initIndex(String.valueOf(selectedDurationId));
            durationPopup.show();
        }
    }

    /**
     * Opens a single-date picker in a dialog. The picker's content is set on the dialog window
     * after show().
     */
    @Click(R.id.ll_date_activity_rent_contract)
    void onDateClick() {
        rentEdit.clearFocus();
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        DatePicker  picker=new DatePicker(this);
        Calendar cal=DateUtil.getDate2Calendar(System.currentTimeMillis());
        // DatePicker takes a 1-based month, so Calendar's 0-based month gets +1, and the picker
        // opens on the current month.
        picker.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1);
        picker.setMode(DPMode.SINGLE);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String s) {
                // The picked string goes straight into dateView, and onConfirmClick parses it as
                // yyyy-MM-dd.
                dateView.setText(s);
                dialog.dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(picker, layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Without contract data the tap reruns the whole load instead of confirming.
     */
    @Click(R.id.btn_confirm_activity_rent_contract)
    void onConfirmClick() {
        HaofangStatisProxy.onEvent(RentContractActivity.this,"PA:CLICK_ZFHT_QRQY ","");
        if (contractData == null) {
            loadHouseDict();
        } else {
            if (!agreed) {
                showToast(getString(R.string.ananzu_pact_read));
                return;
            }
            enrollData.house_id = contractData.house_id;
            enrollData.room_id = contractData.room_id;
            // An empty rent field submits a price of 0.
            if (TextUtils.isEmpty(rentEdit.getText().toString())) {
                enrollData.price = 0;
            } else {
                enrollData.price = Integer.parseInt(rentEdit.getText().toString());
            }
            enrollData.pay_type = selectedPayTypeId;
            // Parses the shown date back to epoch seconds, the unit the server sent in start_time.
            enrollData.start_time = DateUtil.getDate(dateView.getText().toString(), "yyyy-MM-dd").getTime() / 1000;
            // Without a duration the tap returns silently and no dialog appears.
            if (selectedDurationId == null) {
                return;
            }
            enrollData.month = selectedDurationId;
            // The dialog gets the same enrollData instance that submitEnroll later sends.
            final RentContractDialog dialog = new RentContractDialog(this, contractData, enrollData, dictItems);
            dialog.show();
        }
    }

    /**
     * 提交签约信息
     */
    public void submitEnroll() {
        // Posts enrollData as it stands, so the fields must be filled by onConfirmClick first.
        // Success shows a toast and closes the screen, failure shows the server text, and onFinal
        // always closes the progress.
        showLoadingProgress();
        // pay_type is cast to Integer, the type onConfirmClick stores.
        HaofangApi.getInstance().enrollContractWill(app.getUserToken(),
                enrollData.house_id,
                enrollData.room_id,
                enrollData.price,
                (Integer) enrollData.pay_type,
                enrollData.start_time,
                enrollData.month,
                new PaJsonResponseCallback<BaseBean>() {
                    @Override
                    public void onSuccess(int statusCode, String responseString, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                        handleDictResponse(statusCode, responseString, baseBean, paHttpResponse);
                    }

                    public void handleDictResponse(int statusCode, String responseString, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                        showToast(getString(R.string.ananzu_success_fetch));
                        finishPage();
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, PaHttpException paBaseException) {
                        showToast(responseString);
                    }

                    @Override
                    public void onFinal() {
                        closeLoadingProgress();
                    }
                });
    }

    /**
     * Posted to the UI thread so network callbacks can close the screen.
     */
    @UiThread
    void finishPage() {
        finish();
    }

    /**
     * Clears the view and adds the same check glyph back, only its color changing with the agreed
     * state.
     */
    @Click(R.id.ll_acknowledge_activity_rent_contract)
    void onAgreeClick() {
        agreed = !agreed;
        if (agreed) {
            acknowledgeIconView.setText("");
            IconfontUtil.addIcon(this, acknowledgeIconView, "#ff4400", 18, HaofangIcon.ICON_SUCCEED);
        } else {
            acknowledgeIconView.setText("");
            IconfontUtil.addIcon(this, acknowledgeIconView, "#a3a3a3", 18, HaofangIcon.ICON_SUCCEED);
        }
    }

    /**
     * Opens the contract-filling web page with the current form embedded. It reloads when data is
     * missing and does nothing without a pay type and duration.
     */
    @Click(R.id.btn_contract_fill_activity_rent_contract)
    void onContractFillClick() {
        if (contractData == null || houseDictEntity == null) {
            loadHouseDict();
        } else {
            String pay_type = null;
            if (selectedPayTypeId != null && dictItems.containsKey(selectedPayTypeId) && selectedDurationId != null) {
                pay_type = dictItems.get(selectedPayTypeId).name;
                enrollData.house_id = contractData.house_id;
                enrollData.room_id = contractData.room_id;
                if (TextUtils.isEmpty(rentEdit.getText().toString())) {
                    enrollData.price = 0;
                } else {
                    enrollData.price = Integer.parseInt(rentEdit.getText().toString());
                }
                // This path stores the pay type's display name, while onConfirmClick stores its
                // id; the Object field holds either.
                enrollData.pay_type = pay_type;
                enrollData.start_time = DateUtil.getDate(dateView.getText().toString(), "yyyy-MM-dd").getTime() / 1000;

                enrollData.month = selectedDurationId;
                // fastjson names the JSON keys after EnrollData's public fields.
                String json = JSON.toJSONString(enrollData);
                String dataStr = null;
                try {
                    // The JSON is URL-encoded as UTF-8 so it can sit inside the URL; if encoding
                    // fails the page is not opened.
                    dataStr = URLEncoder.encode(new String(json.getBytes(), "UTF-8"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
                // Every literal {{contractData}} in show_url is replaced with the encoded JSON.
                String jumpUrl = contractData.show_url.replace("{{contractData}}", dataStr);
                InnerBrowserActivity.start(this, getString(R.string.ananzu_fill_zl_info_contract), jumpUrl, 1);
            }
        }
    }

    /**
     * Takes the class so a subclass can be launched; the extra keys must match those read in init.
     */
    public static void start(Class<? extends RentContractActivity> contractClazz, Context activity, int houseId, int roomId) {
        Intent intent = new Intent(activity, contractClazz);
        intent.putExtra("house_id", houseId);
        intent.putExtra("room_id", roomId);
        activity.startActivity(intent);
    }

    /**
     * Adapts a DictItem to the wheel widget. The key is the id as a string, and returning null
     * children keeps each wheel one level deep.
     */
    static class DictWheelItem implements WheelItem {
        private final DictItem item;

        public DictWheelItem(DictItem item) {
            this.item = item;
        }

        @Override
        public String getWheelKey() {
            return String.valueOf(item.id);
        }

        @Override
        public String getWheelValue() {
            return item.name;
        }

        @Override
        public ArrayList<? extends WheelItem> getWheelChildren() {
            return null;
        }
    }

    /**
     * Pay types keep their payTimelist entries in children, which is sorted by value. Duration
     * items are leaves whose children map stays empty.
     */
    public static class DictItem {
        Integer id;
        String name;
        Map<Integer, DictItem> children = new TreeMap<Integer, DictItem>();
    }

    /**
     * Serialized by fastjson in onContractFillClick and read field by field by submitEnroll.
     */
    @PaNotProgeard
    static class EnrollData {
        // 房源Id;
        public int house_id;
        // 房间Id;
        public int room_id;
        // 租金;
        public int price;
        // 付款方式
        public Object pay_type;
        // 起租日期 时间戳;
        public long start_time;
        // 租期
        public int month;
    }

}
