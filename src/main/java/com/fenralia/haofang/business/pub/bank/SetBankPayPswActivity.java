/*
 * Collects a real name, an 18-character ID number and a new payment password, checks them locally,
 * then registers the password with the server. Submitting runs onSubmitClick, validateInput,
 * submitPayPassword and then one of four follow-ups chosen from intent extras. When the extra
 * "price" is above zero, the same password is encoded and exchanged for a verify token, and
 * payWithVerifyToken pays the bill, returning the outcome to the caller through setResult.
 * Otherwise the activity shows a success toast and finishes, after opening a withdraw screen if
 * "state" or "ananzu" is true. The loading progress opened at submit is closed by whichever
 * callback ends the chain.
 */
package com.fenralia.haofang.business.pub.bank;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.cashierdesk.CashierPayResultEntity;
import com.fenralia.haofang.api.entity.hfb.HfbCommonEntity;
import com.fenralia.haofang.api.entity.rent.VerifyTokenEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.RentWithdrawActivity_;
import com.fenralia.haofang.business.usercenter.UserWidthDrawActivity_;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.ToastCommom;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_set_bank_pay_pw)
public class SetBankPayPswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each input field is paired with a clear button that its TextWatcher shows only while the
     * field has text; editOpen also appears only while the password field is non-empty.
     */
    @ViewById(R.id.hfb_pay_pw_name_text) EditText nameText;
    @ViewById(R.id.hfb_pay_pw_name_delete) TextView nameDelete;
    @ViewById(R.id.hfb_pay_pw_card_text) EditText cardText;
    @ViewById(R.id.hfb_pay_pw_card_delete) TextView cardDelete;
    @ViewById(R.id.hfb_pay_pw_edit_text) EditText editText;
    @ViewById(R.id.hfb_pay_pw_edit_delete) TextView editDelete;
    @ViewById(R.id.hfb_pay_pw_edit_open) TextView editOpen;
    @ViewById(R.id.hfb_pay_pw_finish_btn) Button finishBtn;
    //当前页面类型
    private String pageLabel;
    //是否隐藏密码
    private int passwordMasked = 1;
    /**
     * Both come from intent extras and prefill the form when present; they are not used after
     * setupViews.
     */
    private String realName;
    private String idNumber;

    @AfterViews
    void setupViews() {
        // Extras are read from this bundle only for the page label; the other extras are read
        // straight from the intent.
        Bundle bundle = getIntent().getExtras();
        IconfontUtil.addIcon(this, nameDelete, "#bfbfbf", 23, HaofangIcon.IC_EDIT_DELETE);
        IconfontUtil.addIcon(this, cardDelete, "#bfbfbf", 23, HaofangIcon.IC_EDIT_DELETE);
        IconfontUtil.addIcon(this, editDelete, "#bfbfbf", 23, HaofangIcon.IC_EDIT_DELETE);
        IconfontUtil.addIcon(this, editOpen, "#bfbfbf", 22, HaofangIcon.ICON_CHECK);
        //统计
        HaofangStatisProxy.onEvent(app, "Personal_setpayNo.", "Personal_setpayNo.");
        //实名认证过的，就直接带上
        realName = getIntent().getStringExtra("realName");
        idNumber = getIntent().getStringExtra("idNumber");
        nameText.requestFocus();
        //收银台跳转过来的要根据有没有价格来改变
        if (getIntent().hasExtra("price")) {
            finishBtn.setText("完成支付：￥" + getIntent().getIntExtra("price", 0));
        } else {
            finishBtn.setText("完成");
        }

        // A null or empty extra leaves the field as the layout defines it.
        if (null != realName && !realName.isEmpty()) {
            nameText.setText(realName);
        }
        if (null != idNumber && !idNumber.isEmpty()) {
            cardText.setText(idNumber);
        }

        nameDelete.setOnClickListener(this);
        cardDelete.setOnClickListener(this);
        editDelete.setOnClickListener(this);
        if (bundle != null && bundle.containsKey("key_page_label")) {
            pageLabel = bundle.getString("key_page_label");
        }

        // Uses the caller's label as the title text when given; otherwise it falls back to the
        // default string resource.
        if (!TextUtils.isEmpty(pageLabel)) {
            initPaTitle(this, -1, pageLabel, -1);
        } else {
            initPaTitle(this, R.string.hfb_label_set_pay_pw, null, -1);
        }

        // Sets the starting input type to a masked password, which matches the initial
        // passwordMasked value of 1.
        editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        initPaLeftTitle(this, -1, null, -1f, -1, HaofangIcon.IC_BACK);
        nameText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String textValue = nameText.getText().toString();
                // Uses the same show/hide rule as the other two watchers.
                if (textValue == null || textValue.isEmpty()) {
                    nameDelete.setVisibility(View.GONE);
                } else {
                    nameDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        cardText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String textValue = cardText.getText().toString();
                if (textValue == null || textValue.isEmpty()) {
                    cardDelete.setVisibility(View.GONE);
                } else {
                    cardDelete.setVisibility(View.VISIBLE);
                    // Only the last character is checked, so a typed "x" becomes "X" right away.
                    // For example, "11010519491231002x" is rewritten as "11010519491231002X". The
                    // setText call fires this watcher again, but the last character is now
                    // uppercase, so the rewrite does not repeat.
                    if (Character.isLowerCase(textValue.charAt(textValue.length() - 1))) {
                        cardText.setText(textValue.toUpperCase());
                        // setText moves the cursor to the start, so this puts it back after the
                        // final character.
                        cardText.setSelection(textValue.length());
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String textValue = editText.getText().toString();
                if (textValue == null || textValue.isEmpty()) {
                    editDelete.setVisibility(View.GONE);
                    editOpen.setVisibility(View.GONE);
                } else {
                    editDelete.setVisibility(View.VISIBLE);
                    editOpen.setVisibility(View.VISIBLE);
                }
            }
        });

        //点击设置密码显示
        editOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between masked (1) and visible (0), changing both the input
                // type and the eye icon together so they stay in step.
                if (passwordMasked == 1) {
                    DevUtil.i("paypwd", "明文显示");
                    passwordMasked = 0;
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    IconfontUtil.setIcon(SetBankPayPswActivity.this, editOpen, "#bfbfbf", 22, HaofangIcon.ICON_CLOSE_PWD);
                } else {
                    DevUtil.i("paypwd", "秘闻显示");
                    passwordMasked = 1;
                    editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    IconfontUtil.setIcon(SetBankPayPswActivity.this, editOpen, "#bfbfbf", 22, HaofangIcon.ICON_CHECK);
                }

                // Changing the input type can move the cursor, so it is put back at the end of the
                // typed password.
                editText.setSelection(editText.getText().length());
            }
        });
    }

    /**
     * Called only after validateInput passes. It opens the loading progress before any check so
     * that every exit path has something to close.
     */
    void submitPayPassword() {
        showLoadingProgress("bg_set_pay_password");
        final UserInfo userInfo = app.getUserInfo();
        // If the user is logged out or the stored user ID is -1, the progress is closed and the
        // login route opens instead; no request is sent.
        if (!app.isLogin() || userInfo.getiUserID() == -1) {
            closeLoadingProgress();
            ARouter.getInstance().build("/userCenter/login").navigation(this);
            return;
        }
        // Name, ID and password are all trimmed before sending, together with the user ID and
        // token from the cached UserInfo.
        app.getApi().setPayPassword(userInfo.getiUserID(),
                userInfo.getsToken(), nameText.getText().toString().trim(), cardText.getText().toString().trim(), editText.getText().toString()
                        .trim(), new PaJsonResponseCallback<HfbCommonEntity.HfbCommonBean>() {

                    @Override
                    public void onSuccess(int code, String msg,
                                          final HfbCommonEntity.HfbCommonBean data, PaHttpResponse rs) {
                        // A null body or an unsuccessful flag counts as failure. The server's
                        // description is shown when non-empty, otherwise the callback message.
                        if (data == null || !data.isSuccess()) {
                            showToast(data != null && !TextUtils.isEmpty(data.getsDescription()) ? data.getsDescription() : msg);
                            return;
                        }
                        // Updates the cached user so other screens see that a payment password now
                        // exists, even if a later payment step fails.
                        userInfo.setiIsSetPaymentPassword(1);
                        app.setUserInfo(userInfo);
                        // The branches are checked in this order: a positive price wins over
                        // "state", and "state" wins over "ananzu". Only the payment branch keeps
                        // the activity open until the payment result arrives.
                        if (getIntent().hasExtra("price") && getIntent().getIntExtra("price", 0) > 0) {
                            getVerifyToken2(editText.getText().toString());
                        } else if (getIntent().hasExtra("state") && getIntent().getBooleanExtra("state",
                                false)) {

                            ToastCommom.getInstance().showToast(SetBankPayPswActivity.this, "密码设置成功");
                            Intent intent = new Intent(SetBankPayPswActivity.this, UserWidthDrawActivity_.class);
                            startActivity(intent);
                            finish();
                        } else if (getIntent().hasExtra("ananzu") && getIntent().getBooleanExtra("ananzu",
                                false)) {

                            ToastCommom.getInstance().showToast(SetBankPayPswActivity.this, "密码设置成功");
                            openRentWithdraw();
                            finish();
                        } else {

                            ToastCommom.getInstance().showToast(SetBankPayPswActivity.this, "密码设置成功");
                            finish();
                        }
                    }

                    // Network-level failure: the progress closes and the message is shown as a
                    // toast, and the form stays filled so the user can retry.
                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        closeLoadingProgress();
                        showToast(msg);
                    }

                    @Override
                    public void onFinal() {
                        // Closes the progress again here as well as in onFailure.
                        super.onFinal();
                        closeLoadingProgress();

                    }
                });
    }

    //设置支付密码
    @Click(R.id.hfb_pay_pw_finish_btn)
    void onSubmitClick() {
        // Nothing is sent unless every field passes validation.
        if (validateInput()) {
            submitPayPassword();
        }
    }

    /**
     * Checks run in a fixed order, and only the first problem is shown in a dialog. Validation
     * stops there and returns false, so later fields are not checked.
     */
    private boolean validateInput() {
        String passWord = editText.getText().toString();
        String name = nameText.getText().toString();
        String card = cardText.getText().toString();
        int passWordLen = passWord.length();
        boolean bOk = false;
        if (name == null || name.length() == 0) {
            showWarning("请输入您的姓名");
        } else if (!isValidName(name)) {
            showWarning("请输入真实姓名");
        } else if (card == null || card.length() == 0) {
            showWarning("请输入您的身份证号码");
        } else if (!isValidIdCard(card)) {
            showWarning("请输入18位有效身份证号码");
        } else if (passWordLen == 0) {
            showWarning("请设置您的支付密码");
        } else if (!isValidPassword(passWord)) {
            showWarning("密码是由6~20位英文和数字的组合");
        } else {
            bOk = true;
        }

        return bOk;
    }

    /**
     * Needs 6 to 20 letters or digits, and rejects strings made only of digits or only of letters.
     * For example, "abc123" passes, while "123456", "abcdef" and "ab12" (too short) fail.
     */
    private boolean isValidPassword(String pwd) {
        Pattern p = Pattern.compile("(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    /**
     * Matches 1 to 7 CJK ideographs, an optional middle dot or period, then 1 to 7 more. A valid
     * name is therefore 2 to 15 characters long, and a one-character name fails.
     */
    private boolean isValidName(String name) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]{1,7}[\u00b7.]{0,1}[\u4e00-\u9fa5]{1,7}");
        Matcher m = p.matcher(name);
        return m.matches();
    }

    /**
     * Exactly 17 digits followed by a digit or x/X, so a total of 18 characters. The card watcher
     * already uppercases a trailing x.
     */
    private boolean isValidIdCard(String idCard) {
        Pattern p = Pattern.compile("(\\d{17}x|\\d{17}X|\\d{18})");
        Matcher m = p.matcher(idCard);
        return m.matches();
    }

    /**
     * Shows a modal warning whose button simply dismisses it. No state changes, so the user
     * returns to the form.
     */
    private void showWarning(String msg) {
        showWaringDialog(msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        // Clears the field for the pressed clear button and hides that button at once.
        switch (arg0.getId()) {
            case R.id.hfb_pay_pw_name_delete:
                nameText.setText("");
                nameDelete.setVisibility(View.GONE);
                break;
            case R.id.hfb_pay_pw_card_delete:
                cardText.setText("");
                cardDelete.setVisibility(View.GONE);
                break;
            case R.id.hfb_pay_pw_edit_delete:
                // Clearing the password also hides the show/hide toggle, the same as the password
                // watcher does for empty text.
                editText.setText("");
                editDelete.setVisibility(View.GONE);
                editOpen.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //获取token令牌
    @UiThread
    void getVerifyToken2(String password) {
        // Runs on the UI thread through @UiThread. The typed password is encoded with
        // ApiUtil.passWdEncode and sent with the current user ID to obtain a one-time verify token
        // for the payment step.
        HaofangApi.getInstance().getVerifyToken(app.getUserId(), ApiUtil.passWdEncode(password), new PaJsonResponseCallback<VerifyTokenEntity.DataEntity>() {

            @Override
            public void onSuccess(int i, String s, VerifyTokenEntity.DataEntity dataEntity, PaHttpResponse paHttpResponse) {
                // If the token is missing or empty, the progress closes and the chain stops with
                // no message and no result set.
                if (dataEntity == null || TextUtils.isEmpty(dataEntity.getVerify_token())) {
                    closeLoadingProgress();
                    return;
                }
                payWithVerifyToken(dataEntity.getVerify_token());
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                closeLoadingProgress();
                // Failure here is shown as a dismissible dialog rather than a toast, and the
                // activity stays open.
                showWarning(s);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    //支付账单
    @UiThread
    void payWithVerifyToken(String verifyToken) {
        // Most arguments pass straight through from the cashier's intent extras. Missing values
        // default to -1 for "preferential.select" and 0 for "currentCard"; the coupon list and
        // trade number may be null.
        HaofangApi.getInstance().payBill(
                SpProxy.getCityId(this),
                app.getUserId(),
                4,
                getIntent().getIntegerArrayListExtra("coupon.select"),
                getIntent().getIntExtra("preferential.select", -1),
                getIntent().getStringExtra("trade.no"),
                verifyToken,
                getIntent().getIntExtra("currentCard", 0),
                new PaJsonResponseCallback<CashierPayResultEntity.DataEntity>() {

                    @Override
                    public void onSuccess(int code, String msg, CashierPayResultEntity.DataEntity data, PaHttpResponse rs) {
                        closeLoadingProgress();
                        // Only the response code and message are copied into the result entity;
                        // the returned data object is not used.
                        CashierPayResultEntity payResultEntity = new CashierPayResultEntity();
                        payResultEntity.setCode(code);
                        payResultEntity.setMsg(msg);

                        Intent intent = new Intent();
                        intent.putExtra("type", "success");
                        intent.putExtra("data", payResultEntity);
                        // Success and failure both finish with result code 115, so the caller
                        // tells them apart by the "type" extra ("success" or "fail"), with the
                        // code and message in "data".
                        setResult(115, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        closeLoadingProgress();
                        CashierPayResultEntity payResultEntity = new CashierPayResultEntity();
                        payResultEntity.setCode(code);
                        payResultEntity.setMsg(msg);
                        Intent intent = new Intent();
                        intent.putExtra("type", "fail");
                        intent.putExtra("data", payResultEntity);
                        setResult(115, intent);
                        finish();
                    }
                });
    }

    //开安租提现
    void openRentWithdraw() {
        // Passes "rent_account" and "withdraw_pro" on to the withdraw screen only when present and
        // non-null. The caller then finishes this activity.
        Intent intent = new Intent(this, RentWithdrawActivity_.class);
        if (getIntent().hasExtra("rent_account") && getIntent().getStringExtra("rent_account") != null) {
            intent.putExtra("rent_account", getIntent().getStringExtra("rent_account"));
        }
        if (getIntent().hasExtra("withdraw_pro") && getIntent().getStringExtra("withdraw_pro") != null) {
            intent.putExtra("withdraw_pro", getIntent().getStringExtra("withdraw_pro"));
        }
        startActivity(intent);
    }

}
