/*
 * Shows one rental contract: the landlord, agent and tenant parties, the house, the rent terms and
 * the authorization status. setupViews runs after view injection; it sets the title, reads the
 * contract id, styles the contract button, shows progress and requests the detail. A successful
 * response with data is stored and bindContractDetail fills the views according to agent_mode and
 * is_authorization, while a failure shows a toast and progress is closed in onFinal after either
 * outcome. The contract-text button opens the stored show_url, so it does nothing until the detail
 * has loaded.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractDetailEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.util.CommonUtil;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_contractdetail)
public class ContractDetailActivity extends BaseActivity {

    @ViewById(R.id.act_contract_tv_impower_help)
    TextView impowerHelpText;
    @ViewById(R.id.landlord_name)
    TextView landlordNameText;
    @ViewById(R.id.customer_name)
    TextView customerNameText;
    @ViewById(R.id.xiaoqu_name)
    TextView xiaoquNameText;
    @ViewById(R.id.house_address)
    TextView houseAddressText;
    @ViewById(R.id.house_album_fl)
    TextView houseAlbumText;
    @ViewById(R.id.landlord_name_party)
    TextView landlordNamePartyText;
    @ViewById(R.id.phone_party)
    TextView phonePartyText;
    @ViewById(R.id.id_card_party)
    TextView idCardPartyText;
    @ViewById(R.id.customer_name_secondparty)
    TextView customerNameSecondText;
    @ViewById(R.id.phone_secondparty)
    TextView phoneSecondText;
    @ViewById(R.id.id_card_secondparty)
    TextView idCardSecondText;
    @ViewById(R.id.customer_name_middparty)
    TextView customerNameMiddText;
    @ViewById(R.id.phone_midparty)
    TextView phoneMidText;
    @ViewById(R.id.id_card_midparty)
    TextView idCardMidText;
    @ViewById(R.id.house_rent)
    TextView houseRentText;
    @ViewById(R.id.house_rent_type)
    TextView houseRentTypeText;
    @ViewById(R.id.rent_begintime)
    TextView rentBeginTimeText;
    @ViewById(R.id.rent_time)
    TextView rentTimeText;
    @ViewById(R.id.check_contract)
    TextView checkContractText;
    @ViewById(R.id.llayout_partythird_name)
    LinearLayout partyThirdNameLayout;
    @ViewById(R.id.partythird_name)
    TextView partyThirdNameText;
    @ViewById(R.id.llayout_middparty)
    LinearLayout middPartyLayout;
    @ViewById(R.id.llayout_rent)
    LinearLayout rentLayout;
    @ViewById(R.id.act_contract_ll_impower)
    LinearLayout impowerLayout;
    @ViewById(R.id.act_contract_tv_impower_status)
    TextView impowerStatusText;
    @ViewById(R.id.contrach_view_impower)
    View impowerView;
    /**
     * Null until a request succeeds with data; onPactBookClick relies on this to ignore clicks
     * before loading.
     */
    private ContractDetailEntity.ContractDetailData contractDetail;
    /**
     * Stays -1 when the intent carries no CONTRACTID extra, and that -1 is still sent in the
     * request.
     */
    private int contractId;

    /**
     * Targets ContractDetailActivity_, the subclass that performs the view injection, and stores
     * the id under the same key setupViews reads.
     */
    public static void start(Context context, int contractId) {
        Intent intent = new Intent();
        intent.setClass(context, ContractDetailActivity_.class);
        intent.putExtra("CONTRACTID", contractId);
        context.startActivity(intent);
    }

    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.zf_contract_title, null, -1);
        if (null != getIntent()) {
            contractId = getIntent().getIntExtra("CONTRACTID", -1);
        }
        IconfontUtil.setIcon(this, impowerHelpText, "#a3a3a3", 20, new Icon[]{HaofangIcon.ICON_CALCULATOR_HELP});
        checkContractText.setTextColor(Color.parseColor("#ff4400"));
        ((GradientDrawable) checkContractText.getBackground()).setStroke(1, CommonUtil.parseColor("#ff4400"));
        // Shown before the request starts and closed only in onFinal, so it is closed after both
        // success and failure.
        showLoadingProgress();
        loadContractDetail();
    }

    void loadContractDetail() {
        HaofangApi.getInstance().getContractDetail(app.getToken(), contractId, new PaJsonResponseCallback() {

            @Override
            public void onSuccess(int statusCode, String responseString, Object data, PaHttpResponse response) {
                // The response data is cast to the detail type, so data of any other type fails
                // here.
                onDetailLoaded(statusCode, responseString, (ContractDetailEntity.ContractDetailData) data, response);
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException error) {
                // Only a toast is shown; contractDetail and the views keep their previous state.
                showToast(getString(R.string.ananzu_error_datadriver));
            }

            public void onDetailLoaded(int statusCode, String responseString, ContractDetailEntity.ContractDetailData data, PaHttpResponse response) {
                // Null data leaves contractDetail unchanged and nothing is bound.
                if (data != null) {
                    contractDetail = data;
                    bindContractDetail();
                }
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    @UiThread
    void bindContractDetail() {
        // agent_mode 0 shows the owner as landlord, 1 shows the agent company with dashes for
        // phone and id card, and 2 shows the owner plus the agent as a middle party; any other
        // value leaves these fields as the layout has them.
        if (contractDetail.getAgent_mode() == 0) {
            //租客直接签合同
            landlordNameText.setText(valueOrDash(contractDetail.getOwnner_name()).toString());
            partyThirdNameLayout.setVisibility(View.GONE);
            landlordNamePartyText.setText(valueOrDash(contractDetail.getOwnner_name()).toString());
            phonePartyText.setText(valueOrDash(contractDetail.getOwnner_phone()).toString());
            idCardPartyText.setText(valueOrDash(contractDetail.getOwnner_card_id()).toString());
        } else if (contractDetail.getAgent_mode() == 1) {
            //公司照管
            landlordNameText.setText(valueOrDash(contractDetail.getAgent_company()).toString());
            partyThirdNameLayout.setVisibility(View.GONE);
            landlordNamePartyText.setText(valueOrDash(contractDetail.getAgent_company()).toString());
            phonePartyText.setText("-");
            idCardPartyText.setText("-");
        } else if (contractDetail.getAgent_mode() == 2) {
            //经纪人照管
            landlordNameText.setText(valueOrDash(contractDetail.getOwnner_name()).toString());
            // The name and company are joined with no separator, so an empty agent name and
            // company "X" give "-X".
            partyThirdNameText.setText(valueOrDash(contractDetail.getAgent_name()).toString() + valueOrDash(contractDetail.getAgent_company()).toString());
            landlordNamePartyText.setText(valueOrDash(contractDetail.getOwnner_name()).toString());
            phonePartyText.setText(valueOrDash(contractDetail.getOwnner_phone()).toString());
            idCardPartyText.setText(valueOrDash(contractDetail.getOwnner_card_id()).toString());
            middPartyLayout.setVisibility(View.VISIBLE);
            rentLayout.setBackgroundResource(R.color.page_header_backgroud_color);
            customerNameMiddText.setText(valueOrDash(contractDetail.getAgent_name()).toString());
            phoneMidText.setText(valueOrDash(contractDetail.getAgent_phone()).toString());
            // The cast holds because valueOrDash returns either the dash or the given String.
            idCardMidText.setText((String) valueOrDash(contractDetail.getAgent_card_id()));
        }
        customerNameText.setText(valueOrDash(contractDetail.getRenter_name()).toString());
        xiaoquNameText.setText(valueOrDash(contractDetail.getLoupan_name()).toString());
        houseAddressText.setText(valueOrDash(contractDetail.getAddress()).toString());
        houseAlbumText.setText(valueOrDash(contractDetail.getAddress_add()).toString());
        customerNameSecondText.setText(valueOrDash(contractDetail.getRenter_name()).toString());
        phoneSecondText.setText(valueOrDash(contractDetail.getRenter_phone()).toString());
        idCardSecondText.setText(valueOrDash(contractDetail.getRenter_card_id()).toString());
        // Price and months are formatted directly, for example 2000 gives "2000元/月" and 12 gives
        // "12个月".
        houseRentText.setText(String.valueOf(contractDetail.getPrice()) + "元/月");
        houseRentTypeText.setText(valueOrDash(contractDetail.getPay_type()).toString());
        rentBeginTimeText.setText(valueOrDash(contractDetail.getStart_time()).toString());
        rentTimeText.setText(String.valueOf(contractDetail.getMonth()) + "个月");
        // Authorization 0 and 1 show the row and divider with different text and colour; any other
        // value hides both.
        if(contractDetail.getIs_authorization() == 0) {
            impowerLayout.setVisibility(View.VISIBLE);
            impowerView.setVisibility(View.VISIBLE);
            impowerStatusText.setText(getString(R.string.ananzu_notfollow));
            impowerStatusText.setTextColor(getResources().getColor(R.color.zfd_house_detail_sign));
        }else if(contractDetail.getIs_authorization() == 1){
            impowerLayout.setVisibility(View.VISIBLE);
            impowerView.setVisibility(View.VISIBLE);
            impowerStatusText.setText(getString(R.string.ananzu_follow));
            impowerStatusText.setTextColor(getResources().getColor(R.color.authen_state_label_green));
        }else {
            impowerLayout.setVisibility(View.GONE);
            impowerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "-" for null or empty text and the text itself otherwise; the return type is Object,
     * so callers call toString() or cast.
     */
    public Object valueOrDash(String s) {
        return TextUtils.isEmpty(s) ? "-" : s;
    }

    @Click(R.id.check_contract)
    void onPactBookClick() {
        if (contractDetail == null) {
            return;
        }
        InnerBrowserActivity.start(this, getString(R.string.ananzu_pact_book), contractDetail.getShow_url(), 1);
    }

    @Click(R.id.tv_help_lock)
    void onLockHelpClick() {
        InnerBrowserActivity.start(this, getString(R.string.ananzu_lock_help), ApiInit.ZHINENG_LOCK_INFOMATION, 1);
    }
}
