/*
 * Binds a bank card to the user's account, acting as the view half of a presenter contract. The
 * fragment owns the form and sends the presenter's requests: authentication lookup, branch lookup,
 * SMS code, OCR and the final submit. The presenter reports back through the show and hide
 * callbacks, and the dialog manager's result decides how the screen closes. Fields such as
 * bankInfo, bankName, cardNumber and verificationCode live on the fragment rather than the view,
 * so they are re-applied whenever the view is rebuilt. EventBus registration spans onCreate to
 * onDestroy, so onEvent can receive bank choices made elsewhere.
 */
package com.fenralia.haofang.business.pub.bank;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.ocft.ocrlib.OcftOCRType;
import com.pingan.ocft.ocrlib.bean.OcftOCRResult;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.pub.bank.BankBean;
import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.bank.contract.BindBankCardContract;
import com.fenralia.haofang.business.pub.bank.presenter.BindBankCardPresenterImpl;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.CardEditText;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.TimerButton;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Instrumented
public class BindBankCardFragment extends BaseFragment implements View.OnClickListener, BindBankCardContract.BindBankCardView {
    /**
     * View references are rebound in onViewCreated every time the view is created; outside that
     * window they may point at a discarded layout.
     */
    private EditText nameEditText;
    private EditText idNumberEditText;
    private CardEditText bankNumberEditText;
    private IconEditText mobileEditText;
    private IconEditText verificationCodeEditText;
    private TimerButton verificationCodeButton;
    private TextView agreementText;
    private TextView bankSelectText;
    private LinearLayout bankSelectLayout;
    private TextView noReceiveText;
    private TextView nextButton;
    private IconFontView bankSelectSysIcon;

    private BaseActivity activity;
    private BindBankCardDialogManager dialogManager;
    private UserInfo userInfo;

    private BindBankCardContract.BindBankCardPresenter presenter;

    /**
     * Read from the hosting activity's intent under "key_bank_id", defaulting to -1; only a
     * positive value triggers a branch lookup and is sent as sBranchId on submit.
     */
    private int intentBankId;//传进来的支行信息

    /**
     * The currently chosen bank. It is passed to the bank picker on click, and restoreState
     * re-applies it to the view.
     */
    private PubBankInfo bankInfo;
    private String bankName;
    /**
     * Filled only by checkInput, so restoreState brings back the card number as it stood at the
     * last Next press.
     */
    private String cardNumber;
    /**
     * Sent as a string on submit; it stays 0 until a bank has been shown, but checkInput blocks
     * submission while bankName is empty.
     */
    private int bankId;
    private String verificationCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here rather than in onViewCreated so it lives as long as the
        // fragment; its callbacks touch views, which exist only after onViewCreated.
        presenter = new BindBankCardPresenterImpl(this, app);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses a view supplied by BaseFragment when there is one, and inflates the bind-card
        // layout only when it returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bind_bank_card, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameEditText = (EditText) view.findViewById(R.id.hfb_name_edit_text);
        idNumberEditText = (EditText) view.findViewById(R.id.hfb_id_number_edit_text);
        bankNumberEditText = (CardEditText) view.findViewById(R.id.hfb_bank_number_edit_text);
        mobileEditText = (IconEditText) view.findViewById(R.id.hfb_mobile_tv);
        verificationCodeEditText = (IconEditText) view.findViewById(R.id.hfb_verification_code_edit_text);
        verificationCodeButton = (TimerButton) view.findViewById(R.id.hfb_get_verification_code_btn);
        agreementText = (TextView) view.findViewById(R.id.hfb_add_back_service_agreement_tv);
        bankSelectText = (TextView) view.findViewById(R.id.bank_select);
        bankSelectLayout = (LinearLayout) view.findViewById(R.id.bank_select_ll);
        noReceiveText = (TextView) view.findViewById(R.id.hfb_no_receive);
        nextButton = (TextView) view.findViewById(R.id.hfb_next_btn);
        bankSelectSysIcon = (IconFontView) view.findViewById(R.id.bank_select_sys);

        // Every clickable control routes to this fragment's onClick, which switches on the view
        // id; ids with no case there fall through to default and do nothing.
        mobileEditText.setOnClickListener(this);
        verificationCodeEditText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        bankSelectLayout.setOnClickListener(this);
        noReceiveText.setOnClickListener(this);
        bankNumberEditText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        bankSelectSysIcon.setOnClickListener(this);

        setupViews();
    }


    /**
     * Shared by showBankInfo, restoreState and onEvent. It overwrites the stored bank, id and name
     * together, so these three fields always describe the same bank, and it switches the label
     * from the hint colour to the normal text colour.
     */
    public void showBankInfo2(PubBankInfo info) {
        this.bankInfo = info;
        bankId = info.getiBankID();
        bankName = info.getsBankName();
        bankSelectText.setText(info.getsBankName());
        bankSelectText.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
    }

    @Override
    public void showAuthenticationResult(AuthenticationResultEntity result) {
        // The chain assumes the entity, its data and its result are all present. A non-empty name
        // is masked to its first character plus "**", so a three-character name shows as that
        // character followed by two asterisks.
        String name = result.getData().getResult().getsName();
        if (!TextUtils.isEmpty(name)) {
            nameEditText.setText(name.substring(0, 1) + "**");
        }
        idNumberEditText.setText(result.getData().getResult().getsUserIdentity());
        nameEditText.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
        idNumberEditText.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));

        // When the verify status equals 1, name and ID are locked: they are disabled, not
        // focusable and not long-clickable, so the masked name cannot be edited or copied. Any
        // other status leaves both fields editable.
        boolean isVerify = result.getData().getResult().getiIDVerifyStatus() == 1;
        nameEditText.setEnabled(!isVerify);
        idNumberEditText.setEnabled(!isVerify);
        nameEditText.setFocusable(!isVerify);
        idNumberEditText.setFocusable(!isVerify);
        nameEditText.setLongClickable(!isVerify);
        idNumberEditText.setLongClickable(!isVerify);
    }

    @Override
    public void showBankInfo(PubBankInfo info) {
        showBankInfo2(info);
        //填上默认银行卡信息
        if (!TextUtils.isEmpty(info.getsBankcardNumber())) {
            bankNumberEditText.setText(info.getsBankcardNumber());
        }
        if (!TextUtils.isEmpty(info.getsReservePhone())) {
            mobileEditText.setText(info.getsReservePhone());
        }
    }

    @Override
    public void showError(int iErrorCode, String sErrorMessage) {
        // Errors are handed to the dialog manager's loading callback, which ends the verify dialog
        // opened by submitBindCard.
        dialogManager.setupLoadingCallback(iErrorCode, sErrorMessage);
    }

    @Override
    public void showLoading3() {
        // Called once the SMS request is under way: it starts the countdown on the code button and
        // reveals the help link for users who get no code.
        verificationCodeButton.setIsCanStart(true);
        verificationCodeButton.tryStart();
        noReceiveText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        verificationCodeButton.finishImmediately();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, BindBankCardFragment.class);
        switch (v.getId()) {
            case R.id.bank_select_ll:
                // Opens the bank picker with request code 0 and the current bankInfo, which is
                // null before any bank is chosen.
                ARouter.getInstance()
                        .build("/view/userCenterBankSelect")
                        .withParcelable("bank", bankInfo)
                        .navigation(getActivity(), 0);
                break;
            case R.id.bank_select_sys:
                HaofangStatisProxy.onEvent(getActivity(), "PA:MEMBER_CLICK_OCR", "");
                // The recognised card arrives later through showOcrResult, which fills the
                // card-number field.
                presenter.recognizeBankCard(OcftOCRType.OcftOCRCameraBankCard, mContext);
                break;

            case R.id.hfb_add_back_service_agreement_tv:
                ARouter.getInstance()
                        .build("/view/webview")
                        .withString("_url", "https://www.housing.example/sh/mobile/apphtml/fwxy.id.12.html")
                        .navigation();

                break;

            case R.id.hfb_next_btn:
                // submitBindCard runs only after checkInput has passed bank, card number and code;
                // it does not check name, ID or mobile.
                if (checkInput()) {
                    submitBindCard();
                }
                break;

            case R.id.hfb_no_receive:
                ARouter.getInstance()
                        .build("/view/webview")
                        .withString("title", getString(R.string.not_ver_code))
                        .withString("_url", ApiInit.getCheckCodeURL())
                        .navigation();
                break;
            default:
        }
    }

    void setupViews() {
        // The authentication lookup is started first, so its callback can fill and lock name and
        // ID.
        presenter.loadAuthenticationResult();
        activity = (BaseActivity) getActivity();
        userInfo = app.getUserInfo();

        // Pre-fills the mobile with the logged-in user's number, or with empty text when there is
        // no user.
        mobileEditText.setText(userInfo == null ? "" : userInfo.getsMobile());
        verificationCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onButtonClick() {
                // Tapping the timer button asks for an SMS code; the countdown itself starts only
                // when the presenter calls showLoading3.
                sendVerificationCode();
            }

            @Override
            public void onTick2(int iSecond) {
                // The countdown can tick after the fragment is detached, and getResources would
                // then fail, so both timer callbacks update the button only while isAdded() is
                // true.
                if (isAdded()) {
                    verificationCodeButton.setText(getResources().getString(R.string.timer_delay, iSecond));
                    verificationCodeButton.setTextColor(getResources().getColor(R.color.hfstd_color_text_hints));
                    verificationCodeButton.setBackground(getResources().getDrawable(R.drawable.bg_cashierdesk_btn3));
                }
            }

            @Override
            public void onTimerFinish() {
                if (isAdded()) {
                    verificationCodeButton.setText(getResources().getString(R.string.retry));
                    verificationCodeButton.setTextColor(getResources().getColor(R.color.default_orange_color));
                    verificationCodeButton.setBackground(getResources().getDrawable(R.drawable.bg_cashierdesk_btn));
                }
            }
        });

        // restoreState runs after the mobile is pre-filled and before the intent branch lookup, so
        // a branch result from the presenter can still overwrite the restored bank.
        restoreState();

        Intent intent = getActivity().getIntent();
        intentBankId = intent.getIntExtra("key_bank_id", -1);
        if (intentBankId > 0) {
            presenter.loadBankUserInfo(String.valueOf(intentBankId));
        }

        idNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // Upper-cases the ID whenever its last character is lower case, for example
                // turning a trailing "x" into "X". setText fires this watcher again, but the new
                // last character is upper case, so the loop stops after one pass; setSelection
                // puts the cursor back at the end.
                if (key != null && !TextUtils.isEmpty(key) && Character.isLowerCase(key.charAt(key.length() - 1))) {
                    idNumberEditText.setText(key.toUpperCase());
                    idNumberEditText.setSelection(key.length());
                }
            }
        });

        // setupViews runs again each time the view is recreated, so any previous manager is
        // released before a new one is bound to the current activity.
        if (dialogManager != null) {
            dialogManager.release();
        }
        dialogManager = new BindBankCardDialogManager(getActivity());
        dialogManager.setOnCancelListener(new BindBankCardDialogManager.OnCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling the verify dialog clears the typed SMS code, so the user must enter
                // it again before the next submit.
                verificationCodeEditText.setText(getString(R.string.empty));
            }

            @Override
            public void onResult(boolean success) {
                // A successful bind goes on to finishBinding; a failed one closes the activity
                // without setting a result.
                if (success) {
                    finishBinding();
                } else {
                    activity.finish();
                }
            }
        });
    }

    private void restoreState() {
        if (bankInfo != null) {
            // The saved name is kept because the stored bankInfo may carry only an id, as when
            // showBankCardInfo builds it. In that case showBankInfo2 blanks bankName, and the
            // earlier name is put back.
            String savedName = bankName;
            showBankInfo2(bankInfo);
            if (TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(savedName)) {
                bankName = savedName;
                bankSelectText.setText(savedName);
            }
        }
        if (!TextUtils.isEmpty(cardNumber)) {
            bankNumberEditText.setText(cardNumber);
        }
        if (verificationCode != null) {
            verificationCodeEditText.setText(verificationCode);
        }

        // The mobile field and its right icon are usable only when the intent carries a positive
        // "iPageSize"; when the extra is missing it defaults to -1 and both stay disabled.
        int pageSize = getActivity().getIntent().getIntExtra("iPageSize", -1);
        boolean setBankNumberEnabled = pageSize > 0;
        mobileEditText.getEditext().setFocusable(setBankNumberEnabled);
        mobileEditText.getRightIcon().setEnabled(setBankNumberEnabled);
    }

    /**
     * greenrobot EventBus delivers posted EventBusBankInfo objects to this method by its onEvent
     * name. The handler only updates the bank, leaving card number and phone untouched.
     */
    public void onEvent(EventBusBankInfo eventBusBankInfo) {
        PubBankInfo info = eventBusBankInfo.getBankInfo();
        showBankInfo2(info);
    }

    public void cancelCountdown() {
        verificationCodeButton.finishImmediately();
    }

    void submitBindCard() {
        // The verify dialog is shown before the request starts, so showError or the dialog
        // manager's result always has an open dialog to resolve.
        dialogManager.showVerifyDialog();

        String trueName = nameEditText.getText().toString().trim();
        String phoneNumber = mobileEditText.getText().trim();
        // The card number is read with getOriginText, the same accessor checkInput validated, so
        // the submitted value matches the one that passed the 16–19 digit check.
        String bankNumber = bankNumberEditText.getOriginText();
        String smsCode = verificationCodeEditText.getText().trim();
        String cid = idNumberEditText.getText().toString().trim();
        // The branch id is sent as null unless a positive id came in through the intent.
        String sBranchId = intentBankId > 0 ? String.valueOf(intentBankId) : null;
        presenter.submitBindBankCard(bankNumber, smsCode, phoneNumber, trueName, cid, String.valueOf(bankId), sBranchId);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The manager is released and nulled here; setupViews creates a fresh one when the view is
        // built again.
        if (dialogManager != null) {
            dialogManager.release();
            dialogManager = null;
        }
    }

    void finishBinding() {
        UserInfo userInfo = app.getUserInfo();

        if (userInfo != null) {
            // When the payment-password flag is 0, the set-password screen opens first. The
            // activity still returns RESULT_OK and finishes in either case.
            if (userInfo.getiIsSetPaymentPassword() == 0) {
                ARouter.getInstance().build("/view/resetPayPasswd")
                        .withString("hfb_fragment_flag", "set_pay_password")
                        .withBoolean("isFromBindingCard", true)
                        .navigation();
            }
            Intent data = new Intent();
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            activity.finish();
        }
    }

    void sendVerificationCode() {
        String mobile = mobileEditText.getText().trim();
        // A number that fails the Chinese phone check is silently ignored: no request is sent and
        // no warning is shown.
        if (ValidateUtil.isChinesePhoneNumber(mobile)) {
            presenter.loadAuthCode(mobile);
        }
    }

    /**
     * Checks run in a fixed order: bank, then card number, then code. Only the first failure is
     * shown. cardNumber and verificationCode are stored even when a later check fails, so
     * restoreState can bring them back.
     */
    private boolean checkInput() {
        //check bank
        if (TextUtils.isEmpty(bankName)) {
            showWarning(getString(R.string.hfb_add_bank_warning_bank));
            return false;
        }

        //check card number
        cardNumber = bankNumberEditText.getOriginText();
        if (!isValidCardNumber(cardNumber)) {
            showWarning(getString(R.string.hfb_add_bank_warning_card_number));
            return false;
        }

        //check verificationCode
        verificationCode = verificationCodeEditText.getText();
        if (TextUtils.isEmpty(verificationCode)) {
            showWarning(getString(R.string.warning_input_verification_code));
            return false;
        }

        return true;
    }

    //16-19位纯数字的银行卡
    private boolean isValidCardNumber(String cardNum) {
        // matches() needs the whole string to fit, so only 16 to 19 ASCII digits pass. For
        // example, a 16-digit number passes, while 15 digits or a number with spaces fails.
        String regxCard = "^[0-9]{16,19}";
        Pattern patternCard = Pattern.compile(regxCard);
        Matcher matcherCard = patternCard.matcher(cardNum);
        return matcherCard.matches();

    }

    public void showWarning(String message) {
        // Relies on activity, which is set in setupViews, so warnings can be shown only after the
        // view has been set up.
        activity.showWaringDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showOcrResult(OcftOCRResult result) {
        bankNumberEditText.setText(result.bankCardResult.cardNo);
    }

    @Override
    public void showBankCardInfo(BankBean info) {
        bankId = info.getBankID();
        bankName = info.getBankName();
        // A fresh PubBankInfo is built holding only the bank id; restoreState keeps bankName so
        // the label is not lost when this object is re-applied.
        bankInfo = new PubBankInfo();
        bankInfo.setiBankID(bankId);
        bankSelectText.setText(info.getBankName());
        bankSelectText.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus to end the registration made in onCreate, so events stop
        // arriving once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
