/*
 * Form where the user claims a new-house discount. It shows the property and discount name from
 * the privilege_data argument, collects name, phone and SMS code, and posts them with the
 * logged-in user's id and token. requestVerifyCode asks for a code and starts a 60-second
 * countdown on the code button, while validateAndSubmit checks the fields before
 * requestGetDiscount sends the claim. On success it reports events chosen by the pre_activity
 * argument, writes tip texts into the arguments bundle and may open the success fragment. initData
 * runs after the views are bound in onViewCreated and creates the API and timer that both requests
 * need.
 */
package com.fenralia.haofang.business.xf.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.hfb.YouhuiResultEntity;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.xf.PrivilegeBean;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.pub.util.ViewUtils;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @功能：获取优惠Fragment
 */
public class GetPrivilegeFragment extends BaseHfbFragment {
    /**
     * The three static parts describe the HaofangStatisProxy.onEvent calls made in
     * reportStatistics. They are built once in the static block and reused for each event.
     */
    private static JoinPoint.StaticPart discountPageEventPart = null;
    private static JoinPoint.StaticPart discountPagePaEventPart = null;
    private static JoinPoint.StaticPart houseDetailEventPart = null;
    private NewHouseApi newHouseApi;
    TextView lpNameAndYouhuiText;
    TextView nameEdit;
    TextView nameLabelText;
    TextView phoneEdit;
    TextView phoneLabelText;
    Button getPrivilegeButton;
    EditText verifyCodeEdit;
    Button getVerifyButton;
    private CountDownTimer countDownTimer;
    /**
     * Replaced by the pre_activity argument, which may be null. reportStatistics compares it with
     * literal.equals, so null simply matches no branch.
     */
    private String preActivity = "";
    /**
     * Set from arguments in refreshPrivilege. requestGetDiscount reads its ids and
     * onDiscountResult reads its sBao field.
     */
    private PrivilegeBean privilege;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("GetPrivilegeFragment.java", GetPrivilegeFragment.class);
        discountPageEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                292);
        discountPagePaEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                293);
        houseDetailEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                295);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it returns one, and otherwise inflates the form layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_get_privilege, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lpNameAndYouhuiText = (TextView) view.findViewById(R.id.privilege_lp_name_and_youhui);
        nameEdit = (TextView)view.findViewById(R.id.privilege_name_et);
        nameLabelText = (TextView)view.findViewById(R.id.privilege_name_label_tv);
        phoneEdit = (TextView)view.findViewById(R.id.fpw_edit_phone);
        phoneLabelText = (TextView)view.findViewById(R.id.fpw_edit_phone_lable_tv);
        getPrivilegeButton = (Button)view.findViewById(R.id.get_privilege_btn);
        getVerifyButton = (Button) view.findViewById(R.id.btn_get_verify);
        verifyCodeEdit = (EditText)view.findViewById(R.id.edt_varify_code);
        // This is the same view as getVerifyButton.
        view.findViewById(R.id.btn_get_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, GetPrivilegeFragment.class);
                requestVerifyCode();
            }
        });
        initData();
    }

    void initData() {
        DevUtil.v("Eva", "get privilege fragment");
        // The name label is measured at wrap-content size and its width copied to the phone label,
        // so both input fields start at the same x position.
        ViewUtils.measureViewWrapContent(nameLabelText);
        int width = nameLabelText.getMeasuredWidth();
        phoneLabelText.setWidth(width);
        newHouseApi = RetrofitExt.create(NewHouseApi.class);
        refreshPrivilege();
        getPrivilegeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, GetPrivilegeFragment.class);
                validateAndSubmit();
            }
        });
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's send action submits. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    validateAndSubmit();
                    return true;
                }
                return false;
            }
        });
        // Counts down 60 seconds, one tick per second. A tick with 42500 ms left shows 42, and the
        // button stays disabled until onFinish enables it and restores its label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int timeRemain = (int) (millisUntilFinished / 1000);
                getVerifyButton.setText(getResources().getString(R.string.timer_tempalte, timeRemain));
                getVerifyButton.setEnabled(false);
            }
            @Override
            public void onFinish() {
                getVerifyButton.setEnabled(true);
                getVerifyButton.setText(getString(R.string.verification_code_get));
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the shared title bar is set back to this screen's title whenever
        // the fragment returns to the front.
        commonTitleListener.setTitle2(getString(R.string.get_privilege));
        commonTitleListener.setRightClickListener(null, this);
    }

    void requestVerifyCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.phone_number_not_empty));
            }
            return;
        }
        // A non-empty phone that ValidateUtil.isChinesePhoneNumber rejects gets a format toast,
        // and no code is requested.
        if (!ValidateUtil.isChinesePhoneNumber(phone)) {
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.kft_right_telnum));
            }
            return;
        }
        if (isActivityEffective()) {
            mContext.showLoadingProgress();
        }
        UserCenterApi getApi = RetrofitExt.create(UserCenterApi.class);
        // The request runs on an io thread, and its callbacks run on the main thread, where views
        // and toasts can be touched.
        getApi.userGetcaptcha(phone, "201")
                .map(new GeneralResponseFunc<AuthCode>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object o) {
                        onCaptchaSuccess((AuthCode) o);
                    }

                    // The countdown starts only after a successful send. It runs on while the
                    // fragment is stopped, so the button comes back when it ends.
                    public void onCaptchaSuccess(AuthCode authCode) {
                        // If the fragment is no longer attached, neither the countdown starts nor
                        // the loading progress closes.
                        if (getActivity() != null) {
                            if (countDownTimer != null) {
                                countDownTimer.start();
                            }
                            mContext.closeLoadingProgress();
                        }
                    }
                    @Override
                    public void handleDefaultFailure(Throwable e, String errMsg) {
                        // The server's error message is shown and the progress closed only while
                        // isActivityEffective holds.
                        super.handleDefaultFailure(e, errMsg);
                        if (isActivityEffective()) {
                            mContext.showToast(errMsg);
                            mContext.closeLoadingProgress();
                        }
                    }
                });
    }

    void refreshPrivilege() {
        // With no arguments, the header and privilege stay unset, and only the phone prefill below
        // happens.
        Bundle args = getArguments();
        if (args != null) {
            preActivity = args.getString("pre_activity");
            privilege = args.getParcelable("privilege_data");
            // Without privilege_data, the screen warns and finishes the activity instead of
            // showing an empty form.
            if (privilege == null) {
                activity.showToast(getString(R.string.warning_error_data));
                activity.finish();
                return;
            }
            lpNameAndYouhuiText.getPaint().setFakeBoldText(true);
            // The property name and the discount name are joined with no separator.
            lpNameAndYouhuiText.setText(privilege.getsLouPanName() + privilege.getsName());
        }
        // A logged-in user's mobile is prefilled but can still be edited before submitting.
        if(app.isLogin()) {
            phoneEdit.setText(app.getUserInfo().getsMobile());
        }
    }

    private void validateAndSubmit() {
        // Checks run in the order name, phone present, phone format, code. The first failure shows
        // its message and stops, so at most one message appears per tap.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.name_not_empty));
            }
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.phone_number_not_empty));
            }
            return;
        }
        // checkPhoneNumber also marks the phone field with a red error and moves focus to it.
        if (!checkPhoneNumber(phone)) {
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.kft_right_telnum));
            }
            return;
        }
        String verifyCode = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.verification_code_not_empty));
            }
            return;
        }
        if (!checkPhoneNumber(phone)) {
            return;
        }
        activity.showLoadingProgress(R.string.warning_getting_privilege);
        requestGetDiscount(name, phone, verifyCode);
        activity.toggleSoftInput(phoneEdit);
    }

    void requestGetDiscount(final String name, final String phone, String code) {
        UserInfo userInfo = app.getUserInfo();
        // Id and token stay empty strings unless invadiateUserInfo accepts the user info, so the
        // claim is still sent without a logged-in user.
        String accessToken = "";
        String userId = "";
        if (activity.invadiateUserInfo(userInfo)) {
            userId = userInfo.getiUserID() + "";
            accessToken = userInfo.getsToken();
        }
        newHouseApi.getDiscount(privilege.getId(), privilege.getiLouPanId(), phone,
                name, userId, accessToken, code)
                .map(new GeneralResponseFunc<YouhuiResultEntity.YouHuiResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object o) {
                        onDiscountResult((YouhuiResultEntity.YouHuiResult) o);
                    }

                    public void onDiscountResult(YouhuiResultEntity.YouHuiResult response) {
                        // Events are reported on every server success, before the message is
                        // examined.
                        reportStatistics();
                        Bundle bundle = getArguments();
                        String split = buildResultText(response.getMsg(), phone);
                        // split with limit -1 keeps trailing empty parts. For example, the message
                        // "Sent to 13800000000, we will call" gives tips1 "Sent to 13800000000"
                        // and tips2 ", we will call". When the phone appears twice, tips2 is only
                        // the text between the two occurrences.
                        if (null != response.getMsg() && response.getMsg().contains(phone)) {
                            //tips1
                            String spiltPre = response.getMsg().split(phone, -1)[0];
                            String tips1 = spiltPre + phone;
                            String tips2 = response.getMsg().split(phone, -1)[1];
                            // These values are written into the fragment's own arguments Bundle,
                            // which is then handed to openFragment.
                            bundle.putString("hfb_result_data", split);
                            bundle.putString("phone", phone);
                            bundle.putString("tips1", tips1);
                            bundle.putString("tips2", tips2);
                            // The follow-up fragment opens only when the privilege has no sBao
                            // value. Otherwise the form stays in place with the progress closed.
                            if (TextUtils.isEmpty(privilege.getsBao())) {
                                activity.openFragment(bundle, "no_hfb_get_privilege_success");
                            }
                        }
                        activity.closeLoadingProgress();
                    }
                    @Override
                    public void handleDefaultFailure(Throwable e, String errMsg) {
                        // The dialog and progress are handled before the base class's own failure
                        // handling.
                        activity.showWaringDialog(getString(R.string.get_privilege_fail), null);
                        activity.closeLoadingProgress();
                        super.handleDefaultFailure(e, errMsg);
                    }
                });
    }

    void reportStatistics() {
        // From xf_loupan_detail, two events are sent, a plain one and a PA: prefixed one, both
        // with Xf_discount_page. From xf_layout_detail, one event is sent with
        // Xf_discount_housedetail. Any other value sends nothing. Each event first builds a join
        // point for MarklessDetector.trackEvent and then calls onEvent itself.
        if ("xf_loupan_detail".equals(preActivity)) {
            FragmentActivity fragmentActivity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(discountPageEventPart, this, null,
                    new Object[]{fragmentActivity, "Xf_discount", "Xf_discount_page"});
            MarklessDetector.getInstance().trackEvent(joinPoint);
            HaofangStatisProxy.onEvent(fragmentActivity, "Xf_discount", "Xf_discount_page");
            FragmentActivity paActivity = getActivity();
            JoinPoint paJoinPoint = Factory.makeJP(discountPagePaEventPart, this, null,
                    new Object[]{paActivity, "PA:Xf_discount", "Xf_discount_page"});
            MarklessDetector.getInstance().trackEvent(paJoinPoint);
            HaofangStatisProxy.onEvent(paActivity, "PA:Xf_discount", "Xf_discount_page");
        } else if ("xf_layout_detail".equals(preActivity)) {
            FragmentActivity fragmentActivity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(houseDetailEventPart, this, null,
                    new Object[]{fragmentActivity, "Xf_discount", "Xf_discount_housedetail"});
            MarklessDetector.getInstance().trackEvent(joinPoint);
            HaofangStatisProxy.onEvent(fragmentActivity, "Xf_discount", "Xf_discount_housedetail");
        }
    }

    /**
     * For "A 138 B" split on "138", the parts "A " and " B" give "A 138\n B". If the phone does
     * not split the message into exactly two parts, the result is empty. This happens when it
     * appears twice, is absent, or ends the message, since split without a limit drops trailing
     * empty parts. A null or empty message returns null.
     */
    private String buildResultText(String msg, String subStrinig) {
        if (!TextUtils.isEmpty(msg)) {
            String[] split = msg.split(subStrinig);
            StringBuffer buffer = new StringBuffer();
            if (split.length == 2) {
                buffer.append(split[0]);
                buffer.append(subStrinig);
                buffer.append("\n");
                buffer.append(split[1]);
            }
            return buffer.toString();
        }
        return null;
    }

    private boolean checkPhoneNumber(String phone) {
        // The error text is wrapped in a red HTML font tag and shown on the phone field, which
        // also takes focus.
        if (!ValidateUtil.isPhoneNumber(phone)) {
            phoneEdit.setError(Html.fromHtml(
                    "<font color=#ff0000>" + getString(R.string.login_account_format_erro) + "</font>"));
            phoneEdit.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops ticks from touching the button once the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
