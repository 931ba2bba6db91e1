/*
 * Collects a new payment password twice through two secure keyboard controllers, checks both
 * entries and sends the password to the server. onViewCreated finds the views and creates one
 * KeyboardController per input field before wiring the listeners, so the listeners can reach both
 * controllers. Text watchers keep each field masked and toggle its clear icon, and tapping or
 * focusing one field hides the other field's keyboard. Pressing commit runs validateInput, which
 * stores the trimmed entries in fields, and only after it passes runs submitPayPassword, which
 * encodes and sends that stored password and closes the screen when the server reports status 1.
 */
package com.fenralia.haofang.business.haofangbao;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.safekeyboardsdk.KeyboardController;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.util.HFPassEncodeUtil;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.IconFontView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Instrumented
public class HfbSetPayPswFragment extends BaseHfbFragment implements
        View.OnClickListener {
    /**
     * Wrapper widgets whose inner EditText, reached through getEditext, is what the keyboard
     * controllers, focus listeners and masking act on.
     */
    private IconEditText passwordEdit;
    private IconEditText confirmEdit;
    private Button commitButton;
    /**
     * Clear icons for the two fields; the text watcher shows each one only while its field holds
     * at least one character.
     */
    private IconFontView deleteIcon;
    private IconFontView deleteIconAgain;
    /**
     * Filled by validateInput from the keyboard controllers rather than from the EditText text;
     * submitPayPassword sends password afterwards, so validation must run before every submit.
     */
    private String password;
    private String confirmPassword;
    private UserInfo userInfo;
    /**
     * Title taken from the fragment arguments; it stays null when the bundle or the key is absent.
     */
    private String pageLabel;
    /**
     * One controller per field, created in onViewCreated and destroyed in onDestroyView;
     * validateInput reads the typed values from these controllers.
     */
    KeyboardController payKeyboard;
    KeyboardController confirmKeyboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the base class's view when it supplies one and inflates this screen's layout only
        // when that returns null.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_hfb_set_pay_pw,
                    container, false);
        }
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        passwordEdit = (IconEditText) v.findViewById(R.id.zf_set_pw);
        // Each controller is built only after its IconEditText has been found, because it is bound
        // to that widget's inner EditText.
        payKeyboard = new KeyboardController(mContext, passwordEdit.getEditext());
        confirmEdit = (IconEditText) v.findViewById(R.id.zf_set_pw_again);
        confirmKeyboard = new KeyboardController(mContext,confirmEdit.getEditext());
        commitButton = (Button) v.findViewById(R.id.zf_set_pw_commit);
        deleteIcon = (IconFontView) v.findViewById(R.id.set_zf_delete_Icon);
        deleteIconAgain = (IconFontView) v
                .findViewById(R.id.set_zf_delete_Icon_agin);
        // Runs after all views and both keyboard controllers exist, because the listeners attached
        // here refer to them.
        initTitle();
        initListeners();
    }

    /**
     * Reads the optional label from the arguments; a null bundle, a missing key or an empty label
     * all fall back to the default set-pay-password title.
     */
    private void initTitle() {
        Bundle arg = getArguments();
        if (arg != null && arg.containsKey("key_page_label")) {
            pageLabel = arg.getString("key_page_label");
        }
        if (!TextUtils.isEmpty(pageLabel)) {
            commonTitleListener.setTitle2(pageLabel);
        } else {
            commonTitleListener.setTitle2(getString(R.string.set_hfb_label_set_pay_pw));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListeners() {
        // Indexes 0 and 1 tell the shared watcher class which field, clear icon and masking to
        // update.
        passwordEdit.setTextWatcher(new ThisTextWatcher(0));
        confirmEdit.setTextWatcher(new ThisTextWatcher(1));
        commitButton.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        deleteIconAgain.setOnClickListener(this);
        bindEditTextListeners();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, HfbSetPayPswFragment.class);
        switch (v.getId()) {
            case R.id.set_zf_delete_Icon:
                // Each clear icon empties only its own field; the other field keeps its text.
                passwordEdit.setText(getString(R.string.empty));
                break;
            case R.id.set_zf_delete_Icon_agin:
                confirmEdit.setText(getString(R.string.empty));
                break;
            case R.id.zf_set_pw_commit:
                // Nothing is sent unless every check in validateInput passes, and that call also
                // fills the password field that submitPayPassword sends.
                if (validateInput()) {
                    submitPayPassword();
                }
                break;
        }
    }

    // Only one secure keyboard is shown at a time: focusing one field hides the other's keyboard.
    public void bindEditTextListeners() {
        passwordEdit.getEditext().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HfbSetPayPswFragment.class);
                confirmKeyboard.hideKeyBoard();
            }
        });
        // Focus can move without a click, so focus changes are handled as well; losing focus does
        // nothing.
        passwordEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    confirmKeyboard.hideKeyBoard();
                }
            }
        });
        confirmEdit.getEditext().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HfbSetPayPswFragment.class);
                payKeyboard.hideKeyBoard();
            }
        });
        confirmEdit.getEditext().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    payKeyboard.hideKeyBoard();
                }
            }
        });
    }

    // index 0 watches the password field, any other value the confirmation field.
    class ThisTextWatcher implements TextWatcher {
        int index;

        public ThisTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        /**
         * On every edit the field is masked again, the cursor is moved to the end, and the clear
         * icon is shown for one or more characters and hidden when the field is empty; for
         * example, deleting the last remaining character hides the icon.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (index == 0) {
                passwordEdit.getEditext().setTransformationMethod(
                        PasswordTransformationMethod.getInstance());
                passwordEdit.getEditext().setSelection(s.length());
                if (s.length() > 0) {
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                }
            } else {
                confirmEdit.getEditext().setTransformationMethod(
                        PasswordTransformationMethod.getInstance());
                confirmEdit.getEditext().setSelection(s.length());
                if (s.length() > 0) {
                    deleteIconAgain.setVisibility(View.VISIBLE);
                } else {
                    deleteIconAgain.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * Shows loading progress, then sends the request only while the host activity is still
     * effective; the success and failure handlers each close the progress.
     */
    void submitPayPassword() {
        userInfo = app.getUserInfo();
        activity.showLoadingProgress();
        if (activity != null && activity.isActivityEffective()) {
            // The password sent is the trimmed value checked in validateInput. It is passed
            // through HFPassEncodeUtil.passWdEncode before the request goes out.
            new UserInfoModel().setPayPassword(HFPassEncodeUtil.passWdEncode(password))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mContext.<CheckBaseEntity.CheckBaseResult>bindLifecycle())
                    .subscribe(new GeneralSubscriber<CheckBaseEntity.CheckBaseResult>() {
                        // observeOn puts this callback on the main thread, so it can update the
                        // views, show toasts and finish the screen directly.
                        @Override
                        public void handleServerSuccess(CheckBaseEntity.CheckBaseResult result) {
                            onCheckResult(result);
                        }

                        public void onCheckResult(CheckBaseEntity.CheckBaseResult checkBaseResult) {
                            mContext.closeLoadingProgress();
                            if (null != checkBaseResult) {
                                // Only an iStatus of 1 counts as success. It closes the screen
                                // through HfbCommonActivity.onUiFinish and marks the cached user
                                // as having a payment password. A null result or any other status
                                // only closes the loading progress.
                                if (1 == checkBaseResult.getiStatus()) {
                                    showToast(getString(R.string.hfb_set_success));
                                    ((HfbCommonActivity) getActivity())
                                            .onUiFinish();
                                    // Updates the app's cached user so that later reads of the
                                    // user info see a payment password as set.
                                    mContext.app.getUserInfo().setiIsSetPaymentPassword(1);
                                }
                            }
                        }

                        @Override
                        public void handleDefaultFailure(Throwable throwable, String error) {
                            // A server or network failure closes the progress and shows the
                            // message GeneralSubscriber passes in; the screen stays open so the
                            // user can try again.
                            mContext.closeLoadingProgress();
                            showToast(error);
                        }

                    });
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a single toast: empty
     * password, invalid password, empty confirmation, invalid confirmation, then mismatch. For
     * example, two entries that each pass ValidateUtil.isPassWord but differ in their last
     * character reach the final check and get the must-be-same toast. Because both values are
     * trimmed, an entry of only spaces counts as empty.
     */
    boolean validateInput() {
        password = payKeyboard.getInputString().trim();
        confirmPassword =confirmKeyboard.getInputString().trim();
        if (TextUtils.isEmpty(password)) {
            ((BaseActivity) getActivity())
                    .showToast(getString(R.string.warning_hfb_pw_can_not_empty));
            return false;
        } else if (!ValidateUtil.isPassWord(password)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.warning_hfb_pay_pw_is_not_valid));
            return false;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ((BaseActivity) getActivity())
                    .showToast(getString(R.string.warning_hfb_pw_confirm_can_not_empty));
            return false;
        } else if (!ValidateUtil.isPassWord(confirmPassword)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.warning_hfb_pay_pw_is_not_valid));
            return false;
        } else if (!password.equals(confirmPassword)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.warning_hfb_pw_must_be_same));
            return false;
        } else {
            return true;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view that is destroyed before onViewCreated has created the
        // controllers.
        if (mContext != null && !mContext.isFinishing()) {
            if (payKeyboard != null) {
                payKeyboard.destoryKeyBoard();
            }
            if (confirmKeyboard != null) {
                confirmKeyboard.destoryKeyBoard();
            }
        }
    }
}
