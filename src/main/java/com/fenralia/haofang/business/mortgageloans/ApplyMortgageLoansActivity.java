/*
 * Runs the mortgage application screen: two radio buttons switch a shared frame between a house
 * form and a store form, and the evaluate button submits whichever form is selected. The store tab
 * fetches the shop list first and shows its form only after that request answers, handing the list
 * over. A submission either passes and opens the loan-options screen with the result and the
 * mortgage type, or fails the check. On a failed check the returned form id is kept and a popup
 * collects a name and mobile number to create a non-standard order from that id. The fields
 * isStoreSelected, mortgageBean, mortgageType, formId and shopList carry state between these
 * steps.
 */
package com.fenralia.haofang.business.mortgageloans;

import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.mortgage.MortgaeShopEntity;
import com.fenralia.haofang.api.entity.mortgage.MortgageBean;
import com.fenralia.haofang.api.entity.mortgage.MortgageFromBean;
import com.fenralia.haofang.api.entity.mortgage.MortgageShopBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.mortgageloans.fragment.ApplyHouseFromFragment_;
import com.fenralia.haofang.business.mortgageloans.fragment.ApplyStoreFromFragment_;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_apply_mortgageloans)
public class ApplyMortgageLoansActivity extends BaseActivity {

    @ViewById(R.id.id_apply_evaluate) Button btnEvaluate;
    @ViewById(R.id.id_apply_house) RadioButton houseRadio;
    @ViewById(R.id.id_apply_store) RadioButton storeRadio;
    @ViewById(R.id.haj_text_info) LinearLayout infoLayout;

    /**
     * Reassigned on each tab switch, because a transaction can be committed only once.
     */
    private FragmentTransaction transaction;
    private ApplyHouseFromFragment_ houseFragment;
    private ApplyStoreFromFragment_ storeFragment;
    /**
     * Decides which fragment onSubmitClick reads; it turns true only once the store form is
     * actually shown, and it is false for the default house form.
     */
    private boolean isStoreSelected = false;
    private PopupWindowDialog popupDialog;
    /**
     * Set from a non-passing submission result and read by createOrder; it stays 0 until such a
     * result arrives.
     */
    private int formId = 0;
    private MortgageBean mortgageBean;
    private int mortgageType;
    private ArrayList<MortgageShopBean> shopList;

    @AfterViews void setupViews() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.string_mortgage_apply, null, -1);

        // The house form is added with the tag "house" so that onHouseTabClick can look it up
        // again.
        transaction = getSupportFragmentManager().beginTransaction();
        houseFragment = new ApplyHouseFromFragment_();
        transaction.replace(R.id.id_mortgage_frame, houseFragment, "house");
        transaction.commit();

        // Built once here and reused; its submit callback hands the name and mobile number to
        // createOrder.
        popupDialog = new PopupWindowDialog(ApplyMortgageLoansActivity.this,
                new PopupWindowDialog.RequestCallback() {
                    @Override public void onSubmit(String name, String mobile) {
                        createOrder(name, mobile);
                    }
                }
        );
        popupDialog.initView();
        infoLayout.setVisibility(View.VISIBLE);
    }

    @Click(R.id.id_apply_house) void onHouseTabClick() {
        storeRadio.setChecked(false);
        isStoreSelected = false;

        transaction = getSupportFragmentManager().beginTransaction();
        houseFragment = (ApplyHouseFromFragment_) getSupportFragmentManager().findFragmentByTag("house");
        // A new fragment is put into the frame only when no fragment carries the tag; a fragment
        // that is found is just shown.
        if (houseFragment == null) {
            houseFragment = new ApplyHouseFromFragment_();
            transaction.replace(R.id.id_mortgage_frame, houseFragment, "house");
        }
        transaction.show(houseFragment);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Click(R.id.id_apply_store) void onStoreTabClick() {
        // The store form is not shown yet; showStoreForm or resetStoreRadio finishes the switch
        // once the shop request answers.
        showLoadingProgress();
        loadMortgageShops();
    }

    @UiThread void resetStoreRadio() {
        storeRadio.setChecked(false);
    }

    @UiThread void showStoreForm() {
        houseRadio.setChecked(false);
        isStoreSelected = true;

        transaction = getSupportFragmentManager().beginTransaction();
        storeFragment = (ApplyStoreFromFragment_) getSupportFragmentManager().findFragmentByTag("store");
        if (storeFragment == null) {
            storeFragment = new ApplyStoreFromFragment_();
            transaction.replace(R.id.id_mortgage_frame, storeFragment, "store");
        }
        // The fragment gets the current shopList every time the form is shown. After a failed
        // request, that is whatever was last loaded, or null.
        storeFragment.setShops(shopList);
        transaction.show(storeFragment);
        transaction.commitAllowingStateLoss();

        // Closes the progress that onStoreTabClick started.
        closeLoadingProgress();
    }

    @Click(R.id.id_apply_evaluate) void onSubmitClick() {
        // The bean is read before validation, so mortgageBean is replaced even when the input is
        // rejected and nothing is sent. If the selected fragment is null, the click does nothing.
        if (!isStoreSelected) {
            if (houseFragment != null) {
                mortgageBean = houseFragment.getMortgageBean();
                if (houseFragment.validateInput()) {
                    showLoadingProgress();
                    submitMortgageApply();
                }
            }
        } else {
            if (storeFragment != null) {
                mortgageBean = storeFragment.getMortgageBean();
                if (storeFragment.validateInput()) {
                    showLoadingProgress();
                    submitMortgageApply();
                }
            }
        }
    }

    // 提交信息: 是否符合非标
    void submitMortgageApply() {
        // The type is saved before the request so that the success callback can pass it on
        // together with the result.
        mortgageType = mortgageBean.getiMortgageType();

        app.getApi().getFromResponseData(mortgageBean, new PaJsonResponseCallback() {

            @Override public void onSuccess(int statusCode, String desc, Object data, PaHttpResponse response) {
                handleFormResponse(statusCode, desc, (MortgageFromBean) data, response);
            }

            public void handleFormResponse(int statusCode,
                                           String desc, MortgageFromBean fromBean, PaHttpResponse response) {

                if (fromBean != null) {
                    // A pass value of 1 goes straight to loan options; any other value keeps the
                    // form id and asks for contact details instead. A null result does nothing and
                    // leaves the page as it is.
                    if (fromBean.getPass() == 1) {
                        ChooseLoanOptionsActivity_.start(ApplyMortgageLoansActivity.this, fromBean, mortgageType);
                    } else {
                        formId = fromBean.getFormId();
                        showPopupDialog();
                    }
                }
            }

            @Override public void onFailure(int errno, String strMsg, PaHttpException e) {
                showToast(strMsg);
            }

            // Runs after both success and failure, so the progress shown by onSubmitClick closes
            // in either case.
            @Override public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    @UiThread void showPopupDialog() {
        popupDialog.showAtLocation(btnEvaluate, Gravity.CENTER, 0, 0);
    }

    @UiThread void dismissPopupDialog() {
        popupDialog.dismiss();
    }

    @UiThread void exitPage() {
        finish();
    }

    // 创建非标订单信息
    void createOrder(String name, String mobile) {
        // Sends the formId stored by the last non-passing submission.
        app.getApi().createNonStandardOrder(name, mobile, formId, new PaJsonResponseCallback() {
            @Override public void onSuccess(int statusCode, String responseString, Object data, PaHttpResponse response) {
                handleOrderResponse(statusCode, responseString, (BaseBean) data, response);
            }

            // Any success closes the popup and leaves the page; the dismiss is queued before the
            // finish.
            public void handleOrderResponse(int statusCode, String responseString, BaseBean errorResult, PaHttpResponse response) {
                showToast("非标订单创建成功");
                dismissPopupDialog();
                exitPage();
            }

            // On failure only the popup closes, and the page stays open so the user can submit
            // again.
            @Override public void onFailure(int errno, String strMsg, PaHttpException e) {
                showToast(strMsg);
                dismissPopupDialog();
            }
        });
    }

    /**
     * Back never leaves directly: it asks for confirmation, only the confirm button finishes the
     * activity, and the cancel listener is null.
     */
    @Override public void onBackPressed() {
        showCancelDialog();
    }

    public void showCancelDialog() {
        showWarningDialogHaj(getString(R.string.string_warning_cancel), getString(R.string.string_cancel_msg), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, null);
    }

    void loadMortgageShops() {
        app.getApi().getLoanMortgageShopMessage(new PaJsonResponseCallback() {
            @Override public void onSuccess(int statusCode, String responseString, Object data, PaHttpResponse response) {
                handleShopResponse(statusCode, responseString, (MortgaeShopEntity.MortgageShop) data, response);
            }

            public void handleShopResponse(int statusCode, String responseString, MortgaeShopEntity.MortgageShop shopMessage, PaHttpResponse response) {
                if (shopMessage != null) {
                    shopList = shopMessage.getLoupanList();
                    showStoreForm();
                } else {
                    // The house form stays, so the store tab is unchecked again.
                    resetStoreRadio();
                    closeLoadingProgress();
                }
            }

            // A failed request still shows the store form with shopList left as it was;
            // showStoreForm then closes the progress.
            @Override
            public void onFailure(int errno, String strMsg, PaHttpException e) {
                showStoreForm();
            }
        });
    }
}
