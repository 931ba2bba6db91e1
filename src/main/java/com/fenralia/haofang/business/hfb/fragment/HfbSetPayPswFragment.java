/*
 * Drives a screen that sets a payment password in one of two modes, chosen in initViews by whether
 * the arguments carry a non-empty page label. With a label, the user types the password twice and
 * it goes through the payment API, opening the result fragment on success. Without one, the user
 * gives name, ID number and password (name and ID come from arguments when fromBindingCard is
 * set), which go through the account API, after which the stored user is marked and the activity
 * finishes. The finish button runs validateForm, shows a loading dialog, then submits; failures go
 * to handleSetPasswordError.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.hfb.HfbCommonEntity;
import com.fenralia.haofang.api.entity.hfb.HfbResultEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.haofangbao.HfbCommonActivity_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 设置支付密码
 *
 */
@NBSInstrumented
@EFragment(R.layout.fragment_hfb_set_pay_pw)
public class HfbSetPayPswFragment extends BaseHfbFragment implements View.OnClickListener {

    @ViewById(R.id.hfb_pay_pw_sure_edit_text)
    IconEditText sureEditText;
    @ViewById(R.id.hfb_pay_pw_confirm_edit_text)
    IconEditText confirmEditText;
    @ViewById(R.id.hfb_pay_pw_set_layout)
    LinearLayout setLayout;
    @ViewById(R.id.hfb_pay_pw_finish_btn)
    Button finishBtn;
    @ViewById(R.id.hfb_pay_pw_name_text)
    EditText nameText;
    @ViewById(R.id.hfb_pay_pw_name_delete)
    TextView nameDelete;
    @ViewById(R.id.hfb_pay_pw_card_text)
    EditText cardText;
    @ViewById(R.id.hfb_pay_pw_card_delete)
    TextView cardDelete;
    @ViewById(R.id.hfb_pay_pw_edit_text)
    EditText editText;
    @ViewById(R.id.hfb_pay_pw_edit_delete)
    TextView editDelete;
    @ViewById(R.id.hfb_pay_pw_edit_open)
    TextView editOpen;

    @ViewById(R.id.hfb_pay_pw_sure_edit_layout)
    LinearLayout sureEditLayout;
    @ViewById(R.id.hfb_pay_pw_sure_tips)
    TextView sureTips;
    @ViewById(R.id.ll_name)
    LinearLayout llName;
    @ViewById(R.id.v_name)
    View vName;
    @ViewById(R.id.ll_id)
    LinearLayout llId;
    @ViewById(R.id.v_id)
    View vId;
    @ViewById(R.id.tv_desc)
    TextView descText;
    /**
     * A non-empty value selects the two-field confirm mode; null or empty selects the name, ID and
     * password mode, and this choice steers layout, validation, submission and back handling.
     */
    private String pageLabel;
    /**
     * When true, the name and ID rows are hidden, validation checks only the password, and
     * submission sends argName and argId instead of the typed fields.
     */
    private boolean fromBindingCard;
    /**
     * Read from the "arg_name" argument; it stays null when the launching intent carried no such
     * extra.
     */
    private String argName;
    private String argId;
    /**
     * 1 while editText masks its text and 0 while it shows it; flipped by the editOpen click
     * handler.
     */
    private int inputMode=1;

    @Override
    public void onResume() {
        super.onResume();
        hfbActivity.setRightClick(null, this);
    }

    /**
     * Puts the fragment flag and the binding extras on the intent; the keys match those initViews
     * reads from getArguments(), and name and ID are what submitPassword sends for the hidden
     * rows.
     */
    public static void startWithBindingInfo(Activity activity,String name,String id){
        BaseHfbActivity.FragmentFlag fragmentFlag = BaseHfbActivity.FragmentFlag.SET_PAY_PASSWORD;
        Intent it = new Intent(activity, HfbCommonActivity_.class);
        it.putExtra("hfb_fragment_flag", fragmentFlag.toString());
        it.putExtra("isFromBindingCard",true);
        it.putExtra("arg_name",name);
        it.putExtra("arg_id",id);
        activity.startActivity(it);
    }
    /**
     * Like startWithBindingInfo but with no name or ID extras, so argName and argId stay null.
     */
    public static void startFromBindingCard(Activity activity) {
        BaseHfbActivity.FragmentFlag fragmentFlag = BaseHfbActivity.FragmentFlag.SET_PAY_PASSWORD;
        Intent it = new Intent(activity, HfbCommonActivity_.class);
        it.putExtra("hfb_fragment_flag", fragmentFlag.toString());
        it.putExtra("isFromBindingCard",true);
        activity.startActivity(it);
    }

    /**
     * Flag false keeps the name and ID rows visible, so the user must type and pass validation on
     * both.
     */
    public static void startWithoutBindingCard(Activity activity){
        BaseHfbActivity.FragmentFlag fragmentFlag = BaseHfbActivity.FragmentFlag.SET_PAY_PASSWORD;
        Intent it = new Intent(activity, HfbCommonActivity_.class);
        it.putExtra("hfb_fragment_flag", fragmentFlag.toString());
        it.putExtra("isFromBindingCard",false);
        activity.startActivity(it);
    }

    /**
     * Refetched from app at the start of every submit; its user ID and token go with each request.
     */
    private UserInfo userInfo = null;

    /**
     * Runs once the views are bound, before the user can tap anything; it reads the arguments that
     * every later method depends on.
     */
    @AfterViews
    void initViews() {
        userInfo = app.getUserInfo();

        Bundle args = getArguments();

        HaofangStatisProxy.trackEvent(app, "Personal_setpayNo.", "Personal_setpayNo.");
        if (args != null && args.containsKey("key_page_label")) {
            pageLabel = args.getString("key_page_label");
        }
        if(args!=null){
            // getBoolean yields false when the key is absent, which selects the full name and ID
            // form.
            fromBindingCard=args.getBoolean("isFromBindingCard");

            DevUtil.i("hxb","isFromBindingCard:"+fromBindingCard);
            argName=args.getString("arg_name");
            argId=args.getString("arg_id");
        }

        // Confirm mode: hide the set form, show the two password fields and restyle the finish
        // button to full width with margins and padding.
        if (!TextUtils.isEmpty(pageLabel)) {
            hfbActivity.setTitle2(pageLabel);
            setLayout.setVisibility(View.GONE);
            sureEditLayout.setVisibility(View.VISIBLE);
            sureEditText.requestFocus();
            //橙色背景
            finishBtn.setBackgroundResource(R.drawable.shape_rounded_corners_orangebtn_p);
            // The cast assumes the button's parent is a LinearLayout, since only those params take
            // the margins set below.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) finishBtn.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.interval_default_dimen),
                    getResources().getDimensionPixelSize(R.dimen.interval_huge_dimen),
                    getResources().getDimensionPixelSize(R.dimen.interval_default_dimen), 0);
            finishBtn.setLayoutParams(params);
            finishBtn.setPadding(getResources().getDimensionPixelSize(R.dimen.interval_default_dimen),
                    getResources().getDimensionPixelSize(R.dimen.interval_default_dimen),
                    getResources().getDimensionPixelSize(R.dimen.interval_default_dimen),
                    getResources().getDimensionPixelSize(R.dimen.interval_default_dimen));
            sureTips.setVisibility(View.VISIBLE);
        } else {
            hfbActivity.setTitle2(getString(R.string.hfb_label_set_pay_pw));
            setLayout.setVisibility(View.VISIBLE);
            sureEditLayout.setVisibility(View.GONE);
            //亮橙色背景
            finishBtn.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_p);
            nameText.requestFocus();
            sureTips.setVisibility(View.GONE);
        }

        finishBtn.setText("完成");

        nameDelete.setOnClickListener(this);
        cardDelete.setOnClickListener(this);
        editDelete.setOnClickListener(this);

        // The delete glyphs are drawn now but shown only by the watchers below once their field
        // has text.
        IconfontUtil.addIcon(getActivity(), nameDelete,
                "#bfbfbf", 23,
                new Icon[]{HaofangIcon.IC_EDIT_DELETE});
        IconfontUtil.addIcon(getActivity(), cardDelete,
                "#bfbfbf", 23,
                new Icon[]{HaofangIcon.IC_EDIT_DELETE});
        IconfontUtil.addIcon(getActivity(), editDelete,
                "#bfbfbf", 23,
                new Icon[]{HaofangIcon.IC_EDIT_DELETE});
        IconfontUtil.addIcon(getActivity(), editOpen,
                "#bfbfbf", 22,
                new Icon[]{HaofangIcon.ICON_CHECK});
        // All three password fields start masked, matching the initial inputMode of 1.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        sureEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        IconfontUtil.setIcon(getActivity(), sureEditText.getRightIcon(), new Icon[]{HaofangIcon.IC_EDIT_DELETE});
        IconfontUtil.setIcon(getActivity(), confirmEditText.getRightIcon(), new Icon[]{HaofangIcon.IC_EDIT_DELETE});
        // Shows the name delete icon only while the field is non-empty.
        nameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = nameText.getText().toString();
                if (s != null && !s.isEmpty()) {
                    nameDelete.setVisibility(View.VISIBLE);
                } else {
                    nameDelete.setVisibility(View.GONE);
                }
            }
        });
        cardText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = cardText.getText().toString();
                if (s != null && !s.isEmpty()) {
                    cardDelete.setVisibility(View.VISIBLE);
                    // Only the last typed character is checked; setText re-enters this watcher,
                    // but the upper-cased text no longer ends in a lowercase letter, so the loop
                    // stops after one pass.
                    if (Character.isLowerCase(s.charAt(s.length() - 1))) {
                        cardText.setText(s.toUpperCase());
                        // Puts the caret back at the end after setText, using the length before
                        // upper-casing, which is unchanged for these characters.
                        cardText.setSelection(s.length());
                    }
                } else {
                    cardDelete.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Both the delete and the show-password icons appear only while the password field has
            // text.
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editText.getText().toString();
                if (s != null && !s.isEmpty()) {
                    editDelete.setVisibility(View.VISIBLE);
                    editOpen.setVisibility(View.VISIBLE);
                } else {
                    editDelete.setVisibility(View.GONE);
                    editOpen.setVisibility(View.GONE);
                }
            }
        });
        editOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Switches between visible and masked input and swaps the icon to match the new
                // state.
                if(inputMode==1){
                    DevUtil.i("clh","明文显示");
                    inputMode=0;
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    IconfontUtil.setIcon(getActivity(), editOpen,
                            "#bfbfbf", 22,
                            new Icon[]{HaofangIcon.ICON_CLOSE_PWD});
                }else{
                    DevUtil.i("clh","秘闻显示");
                    inputMode=1;
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    IconfontUtil.setIcon(getActivity(), editOpen,
                            "#bfbfbf", 22,
                            new Icon[]{HaofangIcon.ICON_CHECK});
                }
                // Moves the caret to the end of the text after the input type change, so typing
                // continues after the last character.
                editText.setSelection(editText.getText().length());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Done after the mode setup, so hiding the rows also applies inside the set form, and
        // validateForm then checks only the password.
        if (fromBindingCard) {
            llName.setVisibility(View.GONE);
            vName.setVisibility(View.GONE);
            llId.setVisibility(View.GONE);
            vId.setVisibility(View.GONE);
            descText.setText(R.string.set_pwd_desc);
        }
    }

    /**
     * Called only after validateForm passes and the loading dialog is shown. Confirm mode closes
     * the dialog in onFinal; the other mode closes it on a non-success response or a failure, and
     * on success it finishes the activity instead.
     */
    void submitPassword() {
        userInfo = app.getUserInfo();
        // Collects status code and message so that handleSetPasswordError can pick a warning from
        // them.
        final HfbCommonEntity commonEntity = new HfbCommonEntity();
        if (!TextUtils.isEmpty(pageLabel)) {
            // Only the first field's text is sent; the confirm field matters only to
            // validatePasswordPair, which has already required the two to be equal.
            app.getHfbApi().setPayPassword(userInfo.getiUserID(),
                    userInfo.getsToken(),
                    sureEditText.getText(),
                    new PaJsonResponseCallback<HfbCommonEntity.HfbCommonBean>() {
                        @Override
                        public void onSuccess(int statusCode, String raw, HfbCommonEntity.HfbCommonBean data,
                                              PaHttpResponse res) {
                            commonEntity.setCode(statusCode);
                            commonEntity.setMsg(raw);
                            commonEntity.setData(data);
                            // Success needs both a parsed body and its own success flag; otherwise
                            // nothing more happens here beyond onFinal closing the dialog.
                            if (data != null && data.isSuccess()) {
                                Bundle bundle = new Bundle();
                                HfbResultEntity resultEntity = new HfbResultEntity();
                                // The RESULT fragment receives a result entity with code 0 and
                                // this screen's flag in its arguments.
                                resultEntity.setCode(0);
                                bundle.putString("hfb_fragment_flag",
                                        BaseHfbActivity.FragmentFlag.SET_PAY_PASSWORD.toString());
                                bundle.putParcelable("hfb_result_data", resultEntity);
                                hfbActivity.openFragmentWithArgs(bundle, BaseHfbActivity.FragmentFlag.RESULT);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String msg, PaHttpException e) {
                            commonEntity.setCode(statusCode);
                            commonEntity.setMsg(msg);
                            handleSetPasswordError(commonEntity);
                        }

                        @Override
                        public void onFinal() {
                            super.onFinal();
                            hfbActivity.closeLoadingProgress();
                        }
                    });
        } else {
            String name;
            String id;
            // With the binding flag, the hidden fields are ignored and the values passed at launch
            // are sent instead.
            if (fromBindingCard) {
                name = argName;
                id = argId;
            } else {
                name = nameText.getText().toString().trim();
                id = cardText.getText().toString().trim();
            }

            // Validation already rejected any password that is not 6 to 20 letters and digits, so
            // trimming leaves a validated password unchanged.
            String pwd = editText.getText().toString().trim();

            app.getAccountApi().setPayPassword(userInfo.getiUserID(),
                    userInfo.getsToken(),
                    name,
                    id,
                    pwd,
                    new PaJsonResponseCallback<HfbCommonEntity.HfbCommonBean>() {
                        @Override
                        public void onSuccess(int statusCode, String raw,
                                              HfbCommonEntity.HfbCommonBean data,
                                              PaHttpResponse res) {
                            commonEntity.setCode(statusCode);
                            commonEntity.setMsg(raw);
                            commonEntity.setData(data);

                            if (data != null && data.isSuccess()) {
                                // Marks the user as having a payment password and saves it, so
                                // later reads of app.getUserInfo() see the change.
                                userInfo.setiIsSetPaymentPassword(1);
                                app.saveUserInfo(userInfo);

                                hfbActivity.showToast(getString(R.string.hfb_set_success));
                                hfbActivity.finish();
                            } else {
                                hfbActivity.closeLoadingProgress();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String msg, PaHttpException e) {
                            // The callback may run when no host activity is attached, so the
                            // dialog and warning are skipped in that case.
                            if (hfbActivity != null) {
                                hfbActivity.closeLoadingProgress();
                                commonEntity.setCode(statusCode);
                                commonEntity.setMsg(msg);
                                handleSetPasswordError(commonEntity);
                            }
                        }
                    });
        }
    }

    /**
     * Maps the listed server codes to local warning strings and shows the server message for any
     * other code; it returns false in every case. For example, code 260019 shows
     * hfb_add_bank_warning_card_number, while a code of 500 shows data.getMsg().
     */
    public boolean handleSetPasswordError(BaseEntity data) {
        if (data == null) {
            hfbActivity.showToast(getString(R.string.warning_error_data));
            return false;
        }
        switch (data.getCode()) {
            case 260005:
                hfbActivity.showToast(getString(R.string.warning_hfb_input_psw_is_not_valid));
                break;
            case 260006:
                hfbActivity.showToast(getString(R.string.hfb_add_bank_warning));
                break;
            case 260013:
                hfbActivity.showToast(getString(R.string.hfb_add_bank_warning_user_is_exists));
                break;
            case 260018:
                hfbActivity.showToast(getString(R.string.hfb_add_bank_warning_id_number));
                break;
            case 260019:
                hfbActivity.showToast(getString(R.string.hfb_add_bank_warning_card_number));
                break;
            default:
                hfbActivity.showToast(data.getMsg());
                break;
        }
        return false;
    }

    /**
     * Nothing is sent and no dialog appears unless validation passes; the failing check has
     * already shown its own warning.
     */
    @Click(R.id.hfb_pay_pw_finish_btn)
    void onSubmitClicked() {
        if (validateForm()) {
            hfbActivity.showLoadingProgress(new String[]{"bg_set_pay_password"});
            submitPassword();
        }
    }

    /**
     * In confirm mode, goes back one step through the activity; otherwise it marks the activity
     * result as cancelled and closes it.
     */
    @Deprecated
    @Click(R.id.title_back_tv)
    void onBackClicked() {
        if (!TextUtils.isEmpty(pageLabel)) {
            hfbActivity.onBackPressed();
        } else {
            hfbActivity.setResultCode(Activity.RESULT_CANCELED);
            hfbActivity.finish();
        }
    }

    /**
     * Checks run in this order and stop at the first failure, so only one warning shows. For
     * example, the name "张" passes the empty check but fails isValidChineseName, which needs at
     * least two characters.
     */
    private boolean validateNameCardAndPassword() {
        String pwd = editText.getText().toString();
        int pwdLen = pwd.length();

        String name = nameText.getText().toString();
        String cardId = cardText.getText().toString();

        if(name == null || name.length()==0) {
            showWarning("请输入您的姓名");
            return false;
        } else if(!isValidChineseName(name)) {
            showWarning("请输入真实姓名");
            return false;
        } else if(cardId == null || cardId.length() == 0){
            showWarning("请输入您的身份证号码");
            return false;
        } else if(!isValidIdNumber(cardId)) {
            showWarning("请输入18位有效身份证号码");
            return false;
        } else if(pwdLen == 0) {
            showWarning("请设置您的支付密码");
            return false;
        } else if(!isValidPassword(pwd)){
            showWarning(getString(R.string.pwd_hint));
            return false;
        } else
            return true;
    }

    /**
     * Picks the checks by mode: confirm mode compares the two password fields, binding mode checks
     * only editText, and the full form checks name, ID and password.
     */
    private boolean validateForm() {
        String sureValue = sureEditText.getText();
        String confirmValue = confirmEditText.getText();

        if (!TextUtils.isEmpty(pageLabel)) {
            // 校验两次输入的密码
            if (!validatePasswordPair(sureValue, confirmValue)) {
                return false;
            }
        } else if (fromBindingCard){
            //来自绑卡
            String editValue = editText.getText().toString();
            if (TextUtils.isEmpty(editValue)) {
                showWarning(getString(R.string.pwd_not_null));
                return false;
            } else if (!isValidPassword(editValue)) {
                showWarning(getString(R.string.pwd_hint));
                return false;
            }
            // 通过验证
            return true;
        } else {
            // 校验姓名、身份证号码和支付密码
            if (!validateNameCardAndPassword()) {
                return false;
            }
        }
        // 通过验证
        return true;
    }

    /**
     * Checks run in this order: empty first field, empty confirm field, mismatch, then format. For
     * example, "abc123" with "abc124" stops at the mismatch warning, and "123456" twice reaches
     * the format warning.
     */
    private boolean validatePasswordPair(String pwd, String pwdConfirm) {
        if (pwd.length() == 0) {
            showWarning(getString(R.string.warning_hfb_pw_can_not_empty));
            return false;
        } else if (pwdConfirm.length() == 0) {
            showWarning(getString(R.string.warning_hfb_pw_confirm_can_not_empty));
            return false;
        } else if (!pwd.equals(pwdConfirm)) {
            showWarning(getString(R.string.warning_hfb_pw_must_be_same));
            return false;
        } else if (!isValidPassword(pwd) || !isValidPassword(pwdConfirm)) {
            showWarning(getString(R.string.warning_hfb_pay_pw_is_not_valid));
            return false;
        }
        // 通过验证
        return true;
    }

    /**
     * 身份证验证
     */
    private boolean isValidIdNumber(String idNumber) {
        // Accepts exactly 18 characters: 17 digits followed by a digit or by x or X. For example,
        // 17 digits plus "X" pass, and 17 digits alone fail.
        String cardRegex = "(\\d{17}x|\\d{17}X|\\d{18})";
        Pattern pattern = Pattern.compile(cardRegex);
        return pattern.matcher(idNumber).matches();
    }

    /**
     * 中文姓名验证
     */
    private boolean isValidChineseName(String name) {
        // Needs one to seven CJK unified ideographs, an optional middle dot or period, then one to
        // seven more, so names run from 2 to 15 characters and one ideograph alone fails.
        String nameRegex = "[\u4E00-\u9FA5]{1,7}[\u00B7.]{0,1}[\u4E00-\u9FA5]{1,7}";
        Pattern pattern = Pattern.compile(nameRegex);
        return pattern.matcher(name).matches();
    }

    /**
     * 密码验证规则： 字母与数字结合, 6-20位
     */
    private boolean isValidPassword(String pw) {
        // The two lookaheads reject all-digit and all-letter input, so "abc123" passes while
        // "123456", "abcdef" and the five-character "ab123" fail.
        String pwRegex = "^(?!\\d+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        Pattern pattern = Pattern.compile(pwRegex);
        return pattern.matcher(pw).matches();
    }

    private void showWarning(String msg) {
        hfbActivity.showToast(msg);
    }

    /**
     * Clearing the text also fires the field's watcher, which hides the same icons because the
     * field is now empty.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.hfb_pay_pw_name_delete:
                nameText.setText("");
                nameDelete.setVisibility(View.GONE);
                break;
            case R.id.hfb_pay_pw_card_delete:
                cardText.setText("");
                cardDelete.setVisibility(View.GONE);
                break;
            case R.id.hfb_pay_pw_edit_delete:
                editText.setText("");
                editDelete.setVisibility(View.GONE);
                editOpen.setVisibility(View.GONE);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
