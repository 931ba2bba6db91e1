package com.fenralia.haofang.business.pub.bank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DateUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 银行卡详情：银行、卡号、绑定日期；已绑定好房宝的卡不能解绑，其余的卡输入支付密码后解绑
 */
@EFragment(R.layout.fragment_bank_card_detail)
public class BankCardDetailFragment extends BaseFragment {

    @ViewById(R.id.bank_name)
    TextView bankNameView;

    @ViewById(R.id.bank_card_no)
    TextView bankCardNoView;

    @ViewById(R.id.bank_bind_date)
    TextView bankBindDateView;

    @ViewById(R.id.unbind_sumbit)
    Button unbindSubmitButton;

    @ViewById(R.id.bank_card_detail_bind_info_tip)
    TextView bindInfoTipView;

    @ViewById(R.id.bank_card_detail_bind_info_layout)
    LinearLayout bindInfoLayout;

    BankInfoEntity.DataEntity.AListEntity bankCard;

    @AfterViews
    void initViews() {
        bankCard = getArguments().getParcelable(BankCardDetailActivity.KEY_BANK_CARD);
        if (bankCard == null) {
            return;
        }
        bankNameView.setText(bankCard.getSBankName());
        bankCardNoView.setText(bankCard.getSBankcardNumber());
        // iBindTime 为秒
        bankBindDateView.setText(DateUtil.getDateString(bankCard.getIBindTime() * 1000, "yyyy-MM-dd"));

        if (bankCard.getIs_bindhfb() == 1) {
            bindInfoLayout.setVisibility(View.VISIBLE);
            bindInfoTipView.setText(R.string.bank_card_detail_bind_hfb_tip);
            unbindSubmitButton.setVisibility(View.GONE);
        } else {
            bindInfoLayout.setVisibility(View.GONE);
            unbindSubmitButton.setVisibility(View.VISIBLE);
            unbindSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayPasswordDialog();
                }
            });
        }
    }

    void showPayPasswordDialog() {
        final EditText passwordEdit = new EditText(getActivity());
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setHint(R.string.bank_card_detail_input_pay_password);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.bank_card_detail_unbind)
                .setView(passwordEdit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String password = passwordEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(password)) {
                            showToast(getString(R.string.bank_card_detail_input_pay_password));
                            return;
                        }
                        unbindBankCard(password);
                    }
                })
                .show();
    }

    void unbindBankCard(String password) {
        showLoading();
        HaofangApi.getInstance().unBindBankCard(app.getUserInfo().getiUserID(), app.getToken(),
                bankCard.getICardID(), password, new PaJsonResponseCallback<BaseBean>() {
                    @Override
                    public void onSuccess(int statusCode, String responseString, BaseBean bean, PaHttpResponse response) {
                        showToast(getString(R.string.bank_card_detail_unbind_success));
                        ((BankCardDetailActivity) getActivity()).notifyUiStatus(Activity.RESULT_OK);
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, PaHttpException e) {
                        showToast(responseString);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        closeLoading();
                    }
                });
    }
}
