/*
 * Shows a pending rental contract fetched by id and lets the user accept or refuse signing it.
 * setupViews reads the "contract_id" extra, requests the contract, and bindContractData fills the
 * views; onResume requests it again each time the screen returns. The accept and refuse handlers
 * check the agreement toggle, set signAction to 1 or 2 and open one shared popup, whose button
 * calls submitSignContract to send that value and close the screen on success. A cached switch
 * with id 6, refreshed when older than 15 minutes, decides whether the accept button is hidden,
 * enabled or disabled, and can block acceptance with its message.
 */
package com.fenralia.haofang.ananzu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.widget.LayerMaskPopupWindow;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlEntity;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractWillShowData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rent_contract_confirm)

public class RentContractConfirmActivity extends BaseActivity {

    /**
     * Agreement check icon; onAgreeToggleClick recolors it to match isAgreed.
     */
    @ViewById(R.id.tv_icon_acknowledge_activity_rent_contract_confirm)
    TextView iconAcknowledge;

    @ViewById(R.id.tv_icon_info_activity_rent_contract_confirm)
    TextView iconInfo;

    // contract view
    @ViewById(R.id.tv_renter_activity_rent_contract_confirm)
    TextView ownerText;
    @ViewById(R.id.tv_tenant_activity_rent_contract_confirm)
    TextView tenantText;
    @ViewById(R.id.tv_mediator_activity_rent_contract_confirm)
    TextView mediatorText;
    @ViewById(R.id.tv_community_name_activity_rent_contract_confirm)
    TextView communityNameText;
    @ViewById(R.id.tv_community_address_activity_rent_contract_confirm)
    TextView communityAddressText;
    @ViewById(R.id.tv_community_building_activity_rent_contract_confirm)
    TextView communityBuildingText;
    @ViewById(R.id.tv_rent_activity_rent_contract_confirm)
    TextView rentText;
    @ViewById(R.id.tv_pay_method_activity_rent_contract_confirm)
    TextView payMethodText;
    @ViewById(R.id.tv_date_activity_rent_contract_confirm)
    TextView dateText;
    @ViewById(R.id.tv_duration_activity_rent_contract_confirm)
    TextView durationText;

    /**
     * Only made visible by bindContractData, when the contract is still open and unsigned; no code
     * in this class hides it again.
     */
    @ViewById(R.id.layout_buttons_activity_rent_contract_confirm)
    View buttonsLayout;

    @ViewById(R.id.layout_mediator_activity_rent_contract_confirm)
    View mediatorLayout;
    @ViewById(R.id.btn_accept_activity_rent_contract_confirm)
    LinearLayout acceptButton;

    /**
     * Both contract page views are shown only when the contract has an intelligent_url.
     */
    @ViewById(R.id.tv_contract_page_activity_rent_contract_ji)
    TextView contractPageView;
    @ViewById(R.id.tv_contract_page_activity_rent_contract_confirm_lock)
    TextView contractPageLockView;

    /**
     * Created lazily by initPopup and reused by both the accept and refuse flows;
     * showPopupMessage, showPopup and dismissPopup all assume it already exists.
     */
    LayerMaskPopupWindow popupWindow;

    /**
     * Stays null until a load succeeds with a non-null body; the click handlers request a reload
     * instead of acting while it is null.
     */
    ContractWillShowData contractData;    // 待签约合同内容
    /**
     * Read from the intent in setupViews and sent with both the load and the sign request.
     */
    Integer contractId = null;    // 合同单id
    /**
     * 1 is set by the accept flow and 2 by the refuse flow just before the popup opens; the value
     * held at confirm time is what gets submitted and which toast is shown.
     */
    int signAction = 2;		// 签约标记
    /**
     * Starts true; while false, both the accept and refuse handlers stop with a toast.
     */
    boolean isAgreed = true;

    @AfterViews void setupViews() {
        // setup left title
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.ICON_PREV);
        // setup title
        initPaTitle(this, R.string.ananzu_contract_title, null, -1);
        // setup icons
        setupIcons();
        // get raw data
        contractId = getIntent().getExtras().getInt("contract_id");

        // contractId must be assigned first because the request sends it.
        loadContractData();
        // 检查开关
        checkFunctionControl();
    }

    void setupIcons() {
        IconfontUtil.setIcon(this, iconAcknowledge, 18, HaofangIcon.ICON_SUCCEED);
        IconfontUtil.setIcon(this, iconInfo, HaofangIcon.ICON_REMIND);
    }

    /**
     * Builds the popup only once; its button always calls onConfirmAction, so whether it accepts
     * or refuses depends solely on signAction at that moment.
     */
    void initPopup() {
        if(popupWindow == null){
            // inflate mask popupWindow
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_rent_contract_confirm, null);

            // The popup's confirm button; the same listener serves both flows.
            final View btnRefuse = popupView.findViewById(R.id.btn_accept_popup_rent_contract_confirm);
            btnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmAction();
                }
            });

            popupWindow = new LayerMaskPopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            popupWindow.setContentView(popupView);
        }
    }

    /**
     * Reuses the single popup's message view, so each flow overwrites the text left by the other
     * before showing it.
     */
    void showPopupMessage(String message) {
        View popupView = popupWindow.getContentView();
        TextView msgText = (TextView) popupView.findViewById(R.id.tv_msg_popup_rent_contract_confirm);
        msgText.setText(message);
    }

    void showPopup() {
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    void dismissPopup() {
        popupWindow.dismiss();
    }

    /**
     * Shows the loading indicator until onFinal, which runs after either outcome. A null contract
     * body leaves any earlier contractData and views unchanged; a failure only toasts the response
     * body.
     */
    void loadContractData() {
        showLoadingProgress();

        HaofangApi.getInstance().showContractWill(
                app.getToken(),
                contractId,
                new PaJsonResponseCallback<ContractWillShowData>() {
                    @Override
                    public void onSuccess(int statusCode, String jsonMessage, ContractWillShowData contract, PaHttpResponse response) {
                        handleContractWill(statusCode, jsonMessage, contract, response);
                    }

                    public void handleContractWill(int statusCode, String jsonMessage, ContractWillShowData contract, PaHttpResponse response) {
                        if (contract != null) {
                            contractData = contract;

                            bindContractData();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseBody, PaHttpException tr) {
                        showToast(responseBody);
                    }

                    @Override
                    public void onFinal() {
                        closeLoadingProgress();
                    }
                }
        );
    }

    /**
     * Runs on the UI thread because it is called from a network callback. agent_mode picks the
     * parties: 0 shows owner and renter, 2 also shows the mediator row, 1 shows the agent company
     * as the owner; any other value leaves those views as they were.
     */
    @UiThread void bindContractData() {
        if (null != contractData) {

            // 出租方，以及中介
            if (contractData.agent_mode == 0) {
                ownerText.setText(contractData.ownner_name);
                tenantText.setText(contractData.renter_name);

                mediatorLayout.setVisibility(View.GONE);
            } else if (contractData.agent_mode == 2) {
                ownerText.setText(contractData.ownner_name);
                tenantText.setText(contractData.renter_name);

                mediatorLayout.setVisibility(View.VISIBLE);

                // The mediator line is written only when both parts exist, e.g. name A and company
                // B give "A-B"; otherwise the row shows whatever text it held.
                if (null != contractData.agent_name && null != contractData.agent_company) {
                    mediatorText.setText(contractData.agent_name + "-" + contractData.agent_company);
                }
            } else if (contractData.agent_mode == 1) {
                ownerText.setText(contractData.agent_company);
                tenantText.setText(contractData.renter_name);

                mediatorLayout.setVisibility(View.GONE);
            }

            // 出租房屋信息
            communityNameText.setText(contractData.loupan_name);
            communityAddressText.setText(contractData.address);
            communityBuildingText.setText(contractData.address_add);

            // Plain string concatenation, so a price of 3000 shows as "3000元/月".
            rentText.setText(contractData.price + "元/月");
            payMethodText.setText(contractData.pay_type);
            dateText.setText(contractData.start_time);
            // A month value of 12 shows as "12个月".
            durationText.setText(Integer.toString(contractData.month) + "个月");

            if (contractData.contract_status == 1 &&
                    contractData.is_sign == 0) {
                buttonsLayout.setVisibility(View.VISIBLE);
            }

            // 若无智能合同，隐藏控件
            if (TextUtils.isEmpty(contractData.intelligent_url)) {
                contractPageView.setVisibility(View.GONE);
                contractPageLockView.setVisibility(View.GONE);
            }else {
                contractPageView.setVisibility(View.VISIBLE);
                contractPageLockView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Popup listener entry point, dispatched through the generated UI-thread wrapper before
     * submitting.
     */
    @UiThread void onConfirmAction() {
        submitSignContract();
    }

    /**
     * 确认或拒绝签约
     */
    void submitSignContract() {
        // Sends contractId as a string together with signAction. Success toasts by signAction and
        // closes the screen; failure toasts the response and only dismisses the popup, leaving the
        // screen open for another try.
        showLoadingProgress();
        HaofangApi.getInstance().handlerSignContract(
                app.getToken(),
                String.valueOf(contractId),
                signAction,
                new PaJsonResponseCallback<BaseBean>() {
                    @Override
                    public void onSuccess(int statusCode, String jsonMessage, BaseBean data, PaHttpResponse response) {
                        handleSignResult(statusCode, jsonMessage, data, response);
                    }

                    public void handleSignResult(int statusCode, String jsonMessage, BaseBean data, PaHttpResponse response) {
                        // signAction is read when the response arrives, not when the request was
                        // sent.
                        if (signAction == 1) {
                            showToast(getString(R.string.ananzu_pact_success));
                        }	// 签约成功
                        else if (signAction == 2) {
                            showToast(getString(R.string.ananzu_pact_false));
                        }	// 签约失败

                        onSignFinished(true);
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, PaHttpException tr) {
                        showToast(responseString);

                        onSignFinished(false);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        closeLoadingProgress();
                    }
                }
        );
    }

    /**
     * Always dismisses the popup; only a successful submission finishes the activity.
     */
    @UiThread void onSignFinished(boolean isSuccess) {
        dismissPopup();
        if (isSuccess)
            finish();
    }

    @Click(R.id.btn_accept_activity_rent_contract_confirm)
    void onAcceptButtonClick() {
        // Switch 6 is read from the local cache, not the server. When it is both off and
        // displayed, its message is shown and nothing else happens.
        FuncationControlBean bean = SpProxy.getFuncationControl(mContext).getFuncationById(6);
        if (bean.getOff() == 1 && bean.getDisplay() == 1) {
            showToast(bean.getMsg());
        } else{
            // The toast text depends on whether an intelligent contract exists, but in both cases
            // a cleared agreement toggle stops the flow.
            if (contractData == null || TextUtils.isEmpty(contractData.intelligent_url)) {
                if (!isAgreed) {
                    showToast(getString(R.string.ananzu_pact_read));
                    return;

                }
            }else {
                if (!isAgreed) {
                    showToast(getString(R.string.ananzu_pact_contiones));
                    return;
                }
            }

            // show confirmation dialog
            if (null == contractData) {
                // Without a contract the click only starts a reload; the user has to click again
                // once it arrives.
                loadContractData();
            } else {
                initPopup();

                // Set before the popup opens so that confirming submits an acceptance.
                signAction = 1;
                showPopupMessage(getString(R.string.ananzu_pact_sure));
                showPopup();
            }
        }

    }

    /**
     * Same agreement checks as accept, without the function switch, and opens the popup with
     * signAction 2.
     */
    @Click(R.id.btn_refuse_activity_rent_contract_confirm)
    void onRefuseButtonClick() {
        if (contractData == null || TextUtils.isEmpty(contractData.intelligent_url)) {
            if (!isAgreed) {
                showToast(getString(R.string.ananzu_pact_read));
                return;

            }
        }else {
            if (!isAgreed) {
                showToast(getString(R.string.ananzu_pact_contiones));
                return;
            }
        }
        // show confirmation dialog
        if (null == contractData) {
            loadContractData();
        } else {
            initPopup();
            signAction = 2;
            showPopupMessage(getString(R.string.ananzu_pact_refuse));
            showPopup();
        }
    }

    /**
     * Flips isAgreed and redraws the same icon in one of two colors, so only its color shows the
     * current state.
     */
    @Click(R.id.btn_acknowledge_activity_rent_contract_confirm)
    void onAgreeToggleClick() {

        isAgreed = !isAgreed;

        if (isAgreed) {
            // 已勾选
            iconAcknowledge.setText("");
            IconfontUtil.addIcon(this, iconAcknowledge, "#fcb95c", 18, HaofangIcon.ICON_SUCCEED);
        } else {
            iconAcknowledge.setText("");
            IconfontUtil.addIcon(this, iconAcknowledge, "#a3a3a3", 18, HaofangIcon.ICON_SUCCEED);
        }
    }

    /**
     * Opens the contract's show_url in the in-app browser, or reloads first if no contract has
     * arrived yet.
     */
    @Click(R.id.btn_show_contract_activity_rent_contract_confirm)
    void onShowContractClick() {
        if (contractData == null) {
            loadContractData();
        } else {
            String url = contractData.show_url;
            InnerBrowserActivity.start(this, getString(R.string.ananzu_fill_zl_info_contract), url, 1);
        }
    }

    /**
     * Same pattern as onShowContractClick, but opens intelligent_url.
     */
    @Click(R.id.btn_intelligent_contract_activity_ziranju)
    void onIntelligentContractClick() {
        if (contractData == null) {
            loadContractData();
        } else {
            String url = contractData.intelligent_url;
            InnerBrowserActivity.start(this, getString(R.string.ananzu_lock), url, 1);
        }
    }

    /**
     * Takes the class so callers can pass the generated subclass; the "contract_id" extra is the
     * key setupViews reads.
     */
    public static void launch(Class<? extends RentContractConfirmActivity> activityClass, Context context, int contractId) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("contract_id", contractId);
        context.startActivity(intent);
    }

    /**
     * 检查开关
     */
    private void checkFunctionControl() {
        // The stored time is in milliseconds. Saved at time T, the cache counts as stale once now
        // exceeds T + 900000, e.g. 16 minutes later. The refresh is asynchronous, so the cached
        // bean is still applied below and replaced when the refresh callback calls this method
        // again.
        FuncationControlEntity entity = SpProxy.getFuncationControl(mContext);

        // 若是本地数据距现在超过15分钟，则重新加载
        if (System.currentTimeMillis() > entity.getMinute() + 15 * 60 * 1000L) {
            loadFunctionControl();
        }
        FuncationControlBean bean = entity.getFuncationById(6);

        // display 0 hides accept and 1 shows it enabled. A missing bean or any other value shows
        // it disabled.
        if (bean != null && bean.getDisplay() == 0){
            acceptButton.setVisibility(View.GONE);
        } else if (bean != null && bean.getDisplay() == 1){
            acceptButton.setVisibility(View.VISIBLE);
            acceptButton.setEnabled(true);
        }else {
            acceptButton.setVisibility(View.VISIBLE);
            acceptButton.setEnabled(false);
        }
    }

    /**
     * 获取开关
     */
    void loadFunctionControl() {
        // Failures are ignored, so the cached switch stays in effect; the loading indicator closes
        // in onFinal either way.
        showLoadingProgress();

        HaofangApi.getInstance().getFuncationControl(
                new PaJsonResponseCallback<ArrayList<FuncationControlBean>>() {
                    @Override
                    public void onSuccess(int statusCode, String jsonMessage, ArrayList<FuncationControlBean> data, PaHttpResponse response) {
                        handleFunctionControl(statusCode, jsonMessage, data, response);
                    }

                    public void handleFunctionControl(int statusCode, String jsonMessage, ArrayList<FuncationControlBean> data, PaHttpResponse response) {
                        if (data != null) {
                            FuncationControlEntity entity = new FuncationControlEntity();
                            entity.setCode(statusCode);
                            entity.setMsg(jsonMessage);
                            entity.setData(data);
                            // Stores epoch milliseconds, the value checkFunctionControl compares
                            // with the current time.
                            entity.setMinute(System.currentTimeMillis());
                            SpProxy.saveFuncationControl(RentContractConfirmActivity.this, entity);
                            // The timestamp just saved is fresh, so this re-check applies the new
                            // switch without starting another refresh.
                            checkFunctionControl();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, PaHttpException tr) {
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        closeLoadingProgress();
                    }
                }
        );
    }

    /**
     * Requests the contract each time the screen comes to the front, e.g. after returning from the
     * in-app browser, so status changes are picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadContractData();
    }
}
