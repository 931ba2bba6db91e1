/*
 * Shows the identity-number step of resetting the pay password. setupViews loads the user, starts
 * a request for title information and sets up the number field with a delete icon and an
 * upper-casing watcher. When the titles arrive, showServicePhone fills a help line with the
 * customer service phone and makes it dial on click. The confirm button validates the field, shows
 * a loading dialog and calls checkIdentity2. A result status of 1 opens the RESET_PAY_PASSWORD
 * page; anything else shows an error dialog.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.haofang.api.entity.hfb.HFBInfoTitle;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_reset_ppw_fillbank)
public class HfbResetPpwFillBankInfoFragment extends BaseHfbFragment {
    /**
     * Stays null until the title list request succeeds with a non-null body. showServicePhone
     * returns early while it is null.
     */
    public HFBInfoTitle titleInfo;
    @ViewById(R.id.hfb_bank_cert_num_edit_text)
    IconEditText bankCertNumEdit;
    @ViewById(R.id.problem_tel_help)
    TextView telHelpView;
    /**
     * Taken from app in setupViews. checkIdentity2 reads its token and user id, so a confirm click
     * depends on setupViews having run first.
     */
    private UserInfo userInfo;

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the activity title each time this fragment resumes, and passes null for the
        // right-hand action.
        hfbActivity.setTitle2(getString(R.string.hfb_label_resetset_pay_pw));
        hfbActivity.setRightClick(null,this);
    }

    @Click(R.id.hfb_btn_confirm)
    void onConfirmClicked() {
        String certNum = bankCertNumEdit.getText();
        // An empty number is rejected without a request. Focus returns to the inner EditText and a
        // red HTML-coloured error is shown on it.
        if (TextUtils.isEmpty(certNum)) {
            bankCertNumEdit.getEditext().requestFocus();
            bankCertNumEdit.getEditext().setError(Html.fromHtml("<font color=" + "#ff0000" + ">" + getString(R.string.hfb_add_bank_warning_id_number) + "</font>"));
            return;
        }
        // The loading dialog opened here under the tag "check_info" is closed in the callback's
        // onFinal.
        hfbActivity.showLoadingProgress(R.string.hfb_check_scaptcha, new String[]{"check_info"});
        checkIdentity2(certNum);

    }

    @Click(R.id.title_back_tv)
    void onBackClicked() {
        hfbActivity.onBackPressed();
    }

    void checkIdentity2(String idCardNum) {
        // Sends the token, the user id, the typed number and an empty string. The success body is
        // cast to CheckBaseEntity.CheckBaseResult.
        app.getIdentityApi().checkIdentity(userInfo.getsToken(),
                userInfo.getiUserID(), idCardNum, "", new PaJsonResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, String responseString, Object rspBaseEntity, PaHttpResponse response) {
                        handleCheckResult(statusCode, responseString, (CheckBaseEntity.CheckBaseResult) rspBaseEntity, response);
                    }

                    @Override
                    public void onFailure(int statusCode, String message, PaHttpException e) {
                        hfbActivity.showWaringDialog(message, null);
                    }

                    public void handleCheckResult(int statusCode, String headers, CheckBaseEntity.CheckBaseResult rspBaseEntity, PaHttpResponse response) {
                        // Only status 1 moves on to the RESET_PAY_PASSWORD page. Any other value
                        // shows a fixed error dialog and leaves the user here to retry.
                        if (rspBaseEntity.getiStatus() == 1) {
                            hfbActivity.openFragment(BaseHfbActivity.FragmentFlag.RESET_PAY_PASSWORD);
                        } else {
                            hfbActivity.showWaringDialog("身份证校验错误,请重新输入", null);
                        }
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        hfbActivity.closeLoadingProgress();
                    }
                });
    }

    @Override
    public void onPause() {
        // Calls toggleSoftInput on the number field's inner EditText before the fragment pauses.
        hfbActivity.toggleSoftInput(bankCertNumEdit.getEditext());
        super.onPause();
    }

    @AfterViews
    void setupViews() {
        userInfo = app.getUserInfo();
        // The titles request is only started here; its result arrives later in the callback and
        // fills the help line then.
        loadBankTitles();
        bankCertNumEdit.getEditext().requestFocus();
        IconfontUtil.setIcon(getActivity(), bankCertNumEdit.getRightIcon(), new Icon[]{HaofangIcon.IC_EDIT_DELETE});
        bankCertNumEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // When the last character is lowercase, the whole text is upper-cased and the
                // cursor moved to the end. For example, typing a trailing x after 17 digits turns
                // it into X. setText fires this watcher again, but the last character is then
                // uppercase, so it does not loop.
                if (str != null && !TextUtils.isEmpty(str) && Character.isLowerCase(str.charAt(str.length() - 1))) {
                    bankCertNumEdit.setText(str.toUpperCase());
                    bankCertNumEdit.getEditext().setSelection(str.length());
                }
            }
        });
    }

    void loadBankTitles() {
        app.getHfbApi().getHfbTitleLists(new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString, Object rspBaseEntity, PaHttpResponse response) {
                handleTitleInfo(statusCode, responseString, (HFBInfoTitle) rspBaseEntity, response);
            }

            // A failed request is ignored, leaving titleInfo null and the help line unchanged.
            @Override
            public void onFailure(int statusCode, String message, PaHttpException e) {

            }

            public void handleTitleInfo(int statusCode, String headers, HFBInfoTitle rspBaseEntity, PaHttpResponse response) {
                if (rspBaseEntity != null) {
                    titleInfo = rspBaseEntity;
                    showServicePhone();
                }
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showServicePhone() {
        // The response can arrive after the fragment has left its activity. In that case nothing
        // is drawn, either because there is no activity or because it is finishing.
        if (titleInfo == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final String phone = titleInfo.getsCustomerServicePhone();
        String mTipStr = "<font color=" + "#666666" + ">" + getResources().getString(R.string.hfb_reset_ppw_tel_tip) + "</font>";
        String color = "#64aee0";
        // The grey tip text and the blue phone number are joined into one HTML string rendered by
        // Html.fromHtml.
        String telRegion = mTipStr + "<font color=" + color + ">" + phone + "</font>";
        telHelpView.setText(Html.fromHtml(telRegion));
        telHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // An empty phone makes the click do nothing. Otherwise the host activity, cast to
                // BaseActivity, places the call.
                if (!TextUtils.isEmpty(phone)) {
                    BaseActivity currentActivity = (BaseActivity) getActivity();
                    currentActivity.tel(phone);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
