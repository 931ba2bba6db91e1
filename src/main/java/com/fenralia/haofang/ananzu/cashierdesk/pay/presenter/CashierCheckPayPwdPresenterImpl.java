/*
 * Checks the payment password the user enters on the cashier desk. A local format check runs
 * first, and only a password that passes is encoded with ApiUtil.passWdEncode and sent with the
 * user token to fetch a verify token. A non-empty token is stored on the shared
 * CashierPayPresenterImpl singleton, where submitPayBill later sends it, and the pay state moves
 * to PAYBACKGROUND. Any other outcome clears the stored token and shows the wrong-password dialog.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.presenter;

import android.text.TextUtils;

import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PAYSTATE;
import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PayContext;
import com.fenralia.haofang.ananzu.cashierdesk.pay.view.CashierPayActivity;
import com.fenralia.haofang.ananzu.cashierdesk.pay.view.CheckPayPasswordFragment;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.rent.VerifyTokenEntity;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.base.BaseOldPresenterImpl;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierCheckPayPwdPresenterImpl extends BaseOldPresenterImpl {
    final CashierPayActivity payActivity;
    final CheckPayPasswordFragment checkPwdFragment;

    public CashierCheckPayPwdPresenterImpl(CashierPayActivity activity, CheckPayPasswordFragment view) {
        this.payActivity = activity;
        this.checkPwdFragment = view;
    }

    // 6 to 20 letters and digits, neither all digits nor all letters
    private boolean isValidPassword(String password) {
        // For example "abc123" passes, "123456" fails the first lookahead, "abcdef" fails the
        // second, "abc12" is too short, and "abc_123" has a character outside the allowed class.
        Pattern p = Pattern.compile("^(?!\\d+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
        Matcher matcher = p.matcher(password);
        return matcher.matches();
    }
    public void verifyPayPassword(String password) {
        // A malformed password never reaches the server: no loading is shown and the commit button
        // keeps its state.
        if (!isValidPassword(password)) {
            checkPwdFragment.showInvalidPasswordDialog();
            return;
        }
        payActivity.showLoading();
        // Commit stays disabled while the request runs. Every answer re-enables it.
        checkPwdFragment.disableCommit();

        HaofangApi.getInstance().getVerifyToken(payActivity.app.getUserToken(), ApiUtil.passWdEncode(password), new PaJsonResponseCallback<VerifyTokenEntity.DataEntity>() {
            @Override
            public void onSuccess(int statusCode, String responseString, VerifyTokenEntity.DataEntity resultData, PaHttpResponse response) {
                if (resultData != null && !TextUtils.isEmpty(resultData.getVerify_token())) {
                    CashierPayPresenterImpl.getInstance().setVerifyToken(resultData.getVerify_token());
                    setPayBackgroundState();
                    checkPwdFragment.enableCommit();
                } else {
                    // A response that carries no token also clears the stored one, so
                    // submitPayBill cannot send a token left over from an earlier check.
                    CashierPayPresenterImpl.getInstance().setVerifyToken((String)null);
                    onVerifyFailed();
                }
            }

            @Override
            public void onFailure(int errno, String msg, PaHttpException e) {
                CashierPayPresenterImpl.getInstance().setVerifyToken((String)null);
                onVerifyFailed();
            }

            @Override
            public void onFinal() {
                // Loading is hidden here for success and failure alike, not in each branch.
                super.onFinal();
                payActivity.hideLoading();
            }
        });
    }

    void setPayBackgroundState() {
        PayContext.getInstance().transitTo(PAYSTATE.PAYBACKGROUND);
    }

    void onVerifyFailed() {
        // The dialog and the re-enabling are posted with runOnUiThread, so this method can be
        // called from the response callbacks.
        payActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkPwdFragment.showWrongPasswordDialog();
                checkPwdFragment.enableCommit();
            }
        });
    }
}
