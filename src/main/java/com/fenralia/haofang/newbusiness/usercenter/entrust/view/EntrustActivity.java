/*
 * Collects a contact name, a phone number and a plot text from a form, and sends them as an
 * entrust request through the app's API. A click on the confirm button runs validateInput. Only if
 * it passes does submitEntrust run, attaching the user's session token when someone is logged in.
 * The reply is shown on screen: a dialog on success, a toast on failure.
 */
package com.fenralia.haofang.newbusiness.usercenter.entrust.view;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.norronia.android.library.util.ValidateUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_usercenter_entrust)
public class EntrustActivity extends BaseActivity {
    @ViewById(R.id.entrust_edit_contact)
    EditText contactEditText;

    @ViewById(R.id.entrust_edit_phone)
    EditText phoneEditText;

    @ViewById(R.id.entrust_edit_plot)
    EditText plotEditText;

    @ViewById(R.id.entrust_btn_confirm)
    Button confirmButton;

    /**
     * Runs once the view fields are bound; the subclass calls it as the last step of
     * onViewChanged.
     */
    @AfterViews
    void setupTitleBar() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.my_delegate, null, -1);
    }

    /**
     * Checks run in order and stop at the first failure, showing a single toast. Both name checks
     * share one message and all three phone checks share another. The plot field is not checked,
     * so an empty plot is accepted.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(contactEditText.getText())) {
            showToast(getString(R.string.nbs_insert_rightinfo));
            return false;
        }
        if (!ValidateUtil.isChineseName(contactEditText.getText().toString())) {
            showToast(getString(R.string.nbs_insert_rightinfo));
            return false;
        }
        if (TextUtils.isEmpty(phoneEditText.getText())) {
            showToast(getString(R.string.nbs_telephonenum_11));
            return false;
        }
        // The length check comes before the pattern check, so a 10-digit entry such as 1380013800
        // is rejected here without reaching ValidateUtil.
        if (phoneEditText.getText().toString().length() != 11) {
            showToast(getString(R.string.nbs_telephonenum_11));
            return false;
        }
        if(!ValidateUtil.isChinesePhoneNumber(phoneEditText.getText().toString())) {
            showToast(getString(R.string.nbs_telephonenum_11));
            return false;
        }
        return true;
    }
    @Click(R.id.entrust_btn_confirm)
    void onConfirmClicked() {
        if (validateInput()) {
            submitEntrust();
        }
    }

    void submitEntrust() {
        // Stays empty when nobody is logged in; the request is still sent, only without a token.
        String sToken = "";
        if (app.isLoggedIn()) {
            sToken = app.getUserInfo().getsToken();
        }

        // The phone text is sent as a long and relies on validateInput having accepted it; text
        // that is not a number would make parseLong throw NumberFormatException.
        app.getHaofangApi().entrust(contactEditText.getText().toString(), Long.parseLong(phoneEditText.getText().toString()), 0,
                plotEditText.getText().toString(), sToken, new PaJsonResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, String url, Object bean, PaHttpResponse response) {
                        onSubmitResult(statusCode, url, (BaseBean) bean, response);
                    }

                    // Ignores all its arguments, the response bean included, and shows the success
                    // dialog, whose button only dismisses it; the form stays filled in.
                    public void onSubmitResult(int statusCode, String url, BaseBean bean, PaHttpResponse response) {
                        showWaringDialog(getString(R.string.warning_entrust_submit_is_win), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int statusCode, String error, PaHttpException e) {
                        // Every failure gets the same toast, whatever the status code or error
                        // text.
                        showToast(getString(R.string.toast_request_send_entrust_failure));
                    }
                });
    }
}
