/*
 * Lets a user book a viewing of a rental house or room passed in through the intent, choose a
 * viewing time from a wheel popup and submit the booking through BookingRoomPresentImp. Logged-in
 * users submit with the mobile number shown on the page and can replace it through a dialog that
 * needs a verification code. Logged-out users type a phone number and code instead, and one
 * presenter call logs them in and books. The presenter answers through the BookingRoomView
 * callbacks in this class, which share isAgree, isCountingFlag, dialogsBtn and the time value kept
 * as the tag of datetip. The presenter is created in initViews and detached in onDestroy, so every
 * callback and click works only between those two points.
 */
package com.fenralia.haofang.ananzu.bookingroom.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.ImageHelper;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.ValidateUtil;
import com.norronia.android.library.widget.wheelView.WheelItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pingan.im.imlibrary.util.IMUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.bookingroom.presenter.BookingRoomPresentImp;
import com.fenralia.haofang.ananzu.publishhouse.widget.WheelConfig;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.message.HfPushMessageReceiver;
import com.fenralia.haofang.business.onebill.OneBillBusinessHandler;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.uc.UserOperateUtils;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RentHouseDetailBean;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RoomInfoBean;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.widget.DateWheelViewPopupWindow;
import com.fenralia.haofang.newstyle.dna.DNAUtils;
import com.fenralia.haofang.newstyle.im.service.InitIMAfterUserLoginService;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.ToastCommom;

import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 预约看房
 */
@EActivity(R.layout.activity_booking_room)
public class BookingRoomActivity extends BaseActivity implements BookingRoomView {

    public static void start(Context context, RentHouseDetailBean rentHouseDetail, int roomId) {
        Intent intent = new Intent();
        intent.setClass(context, BookingRoomActivity_.class);
        intent.putExtra("ZFBEAN", rentHouseDetail);
        intent.putExtra("ROOMID", roomId);
        context.startActivity(intent);
    }

    /**
     * Injected from the intent before initViews runs, then handed to the presenter together with
     * roomId.
     */
    @Extra("ZFBEAN")
    RentHouseDetailBean rentHouseDetail;

    @Extra("ROOMID")
    int roomId;

    @ViewById(R.id.tv_toolbar_back)
    TextView back;
    @ViewById(R.id.tv_booking_room_mobile)
    TextView zyline;
    @ViewById(R.id.rent_house_item_img_ll)
    PuzzleView rentHouseItemImgLl;
    @ViewById(R.id.rent_house_item_title)
    TextView rentHouseItemTitle;
    @ViewById(R.id.rent_house_item_location)
    TextView rentHouseItemLocation;
    @ViewById(R.id.rent_house_item_price)
    TextView rentHouseItemPrice;
    @ViewById(R.id.rent_house_item_style)
    TextView rentHouseItemStyle;
    @ViewById(R.id.tv_booking_room_protocol_label)
    TextView protocol;
    @ViewById(R.id.tv_booking_room_commit)
    TextView commit;
    @ViewById(R.id.tv_booking_room_date_tip)
    TextView datetip;

    @ViewById(R.id.tv_booking_room_not_login)
    LinearLayout notLogin;
    @ViewById(R.id.tv_booking_room_login)
    LinearLayout login;

    @ViewById(R.id.tv_booking_room_mobile_input)
    IconEditText mobilet;
    @ViewById(R.id.tv_booking_room_code_input)
    IconEditText identifyCodet;
    @ViewById(R.id.tv_booking_room_mobile_send_code)
    TextView sendCode;

    /**
     * Send-code button of the change-mobile dialog. It is set only while that dialog exists and is
     * nulled on dismiss, so the code-sent and countdown callbacks check it for null before
     * touching it.
     */
    Button dialogsBtn;

    private WheelConfig wheelConfig;
    private BookingRoomPresentImp mPresenter = null;
    private DateWheelViewPopupWindow mDateWheelViewPopupWindow;
    /**
     * Tracks the agreement toggle. Every rule that enables the commit button requires it to be
     * true.
     */
    private boolean isAgree = true;
    /**
     * True while a verification countdown runs. Both text watchers then leave the send-code
     * buttons alone, so typing a valid number cannot re-enable them before showNotLoginPanel
     * resets the flag.
     */
    private boolean isCountingFlag = false;

    @AfterViews
    void initViews() {
        isAgree = true;
        datetip.setText(mContext.getResources().getString(R.string.any_time_looking));
        IconfontUtil.setIcon(mContext, back, HaofangIcon.IC_BACK);
        IconfontUtil.setIcon(this, protocol, "#ff4400", 20, HaofangIcon.ICON_SELECTED);
        // Must exist before the showRoomDetail call below and before any click handler runs,
        // because all of them call into it.
        mPresenter = new BookingRoomPresentImp(this, rentHouseDetail, roomId);
        wheelConfig = new WheelConfig()
                .setCancelTextColor(0xff909090)
                .setOkTextColor(0xff4f93e3)
                .setTitleBackgroundColor(0xffffffff)
                .setHideDivider(false)
                .setHideTips(true);

        // Passes the stored mobile so the presenter can hand it back through showMobileNumber.
        // With no user info it gets null.
        if (app.getUserInfo() != null) {
            mPresenter.showRoomDetail(app.getUserInfo().getsMobile());
        } else {
            mPresenter.showRoomDetail(null);
        }
        // One watcher serves both inputs, so a change in either field re-evaluates the commit and
        // send-code buttons against both fields.
        mobilet.setTextWatcher(wathcer);
        identifyCodet.setTextWatcher(wathcer);
        // Watchers fire only on edits, so the button states are computed once here for the
        // starting values.
        updateSubmitState();
        updateLoginView();
    }

    /**
     * Shows the row with the fixed mobile when logged in, otherwise the panel with phone and code
     * inputs.
     */
    public void updateLoginView() {
        if (app.hasLogin()) {
            login.setVisibility(View.VISIBLE);
            notLogin.setVisibility(View.GONE);
        } else {
            login.setVisibility(View.GONE);
            notLogin.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showMobileNumber(String mobile) {
        // An empty mobile leaves the current text in place. The submit state is re-checked either
        // way, because the logged-in rule reads this text.
        if (!TextUtils.isEmpty(mobile)) {
            zyline.setText(mobile.trim());
        }
        updateSubmitState();
    }

    @Override
    public void showRoomDetail(RentHouseDetailBean rentHouseDetail, RentHouseDetailBean.BaseInfo baseInfo, RoomInfoBean.SingleRoomBean singleRoomBean) {
        // Without base info nothing is updated at all.
        if (baseInfo == null) {
            return;
        }
        // For a single room only the price is refreshed. Images, location, title and style are
        // left as they are.
        if (singleRoomBean != null) {//区分单间树形价格
            if (!TextUtils.isEmpty(singleRoomBean.getPrice())) { //如果树形的价格非空 显示树形价格
                rentHouseItemPrice.setText(singleRoomBean.getPrice());
            }
            return;
        }
        if (rentHouseDetail.getPicUrls() != null && rentHouseDetail.getPicUrls().size() != 0) {
            // Source 3 shows every picture. Any other source gets a one-element list holding only
            // the first URL.
            if (rentHouseDetail.getSource() == 3) {//数聚数据显示全部图片
                rentHouseItemImgLl.setImages(rentHouseDetail.getPicUrls());
            } else {//其他来源只显示第一张
                ArrayList<String> list = new ArrayList<>();
                list.add(rentHouseDetail.getPicUrls().get(0));
                rentHouseItemImgLl.setImages(list);
            }
        }
        if (!TextUtils.isEmpty(baseInfo.getPrice())) {
            rentHouseItemPrice.setText(baseInfo.getPrice());
        }
        // Location wins whenever it is non-empty. Subway is used only when location is empty, and
        // the row is hidden when both are empty.
        if (!TextUtils.isEmpty(rentHouseDetail.getLocation()) && !TextUtils.isEmpty(rentHouseDetail.getSubway())) {
            rentHouseItemLocation.setText(rentHouseDetail.getLocation());
        } else if (!TextUtils.isEmpty(rentHouseDetail.getLocation()) && TextUtils.isEmpty(rentHouseDetail.getSubway())) {
            rentHouseItemLocation.setText(rentHouseDetail.getLocation());
        } else if (TextUtils.isEmpty(rentHouseDetail.getLocation()) && !TextUtils.isEmpty(rentHouseDetail.getSubway())) {
            rentHouseItemLocation.setText(rentHouseDetail.getSubway());
        } else {
            rentHouseItemLocation.setVisibility(View.GONE);
        }
        if (rentHouseDetail.toRentHouseItem() != null && !TextUtils.isEmpty(rentHouseDetail.toRentHouseItem().getTitle())) {
            rentHouseItemTitle.setText(rentHouseDetail.toRentHouseItem().getTitle());
        }

        // Builds the type line. For example, rentType 1, layout "2室1厅" and area "80㎡" give "整租 ·
        // 2室1厅 · 80㎡". rentType 0 adds no prefix, and any other non-zero value gives "合租 · ".
        StringBuilder style = new StringBuilder();
        if (baseInfo.getRentType() != 0) {
            style.append(baseInfo.getRentType() == 1 ? "整租 · " : "合租 · ");
        }
        if (baseInfo.getLayout() != null) {
            style.append(baseInfo.getLayout()).append(" · ");
        }
        if (baseInfo.getArea() != null) {
            style.append(baseInfo.getArea());
        }
        rentHouseItemStyle.setText(style);
    }

    /**
     * Builds a dialog that neither the back key nor an outside touch can close, so it closes only
     * through the close, cancel or OK buttons. It stores its send button in dialogsBtn so that
     * presenter callbacks can drive the countdown on it.
     */
    private void showChangeMobileDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_change_mobile, null);
        final Dialog mDialog = new Dialog(this, R.style.dialog_fragment_theme_remind);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(layout);
        mDialog.getWindow().setWindowAnimations(R.style.mypopwindow_anim_style);
        final EditText et_info_phone = (EditText) layout.findViewById(R.id.dialog_info_phone_edit);
        final EditText et_code = (EditText) layout.findViewById(R.id.dialog_code_edit);
        dialogsBtn = (Button) layout.findViewById(R.id.dialog_send_identifyCode);
        final TextView tv_cancel = (TextView) layout.findViewById(R.id.dialog_cancel);
        final TextView tv_ok = (TextView) layout.findViewById(R.id.dialog_ok);
        final TextView tv_close = (TextView) layout.findViewById(R.id.dialog_close);
        //关闭
        bindCloseButton(tv_close, mDialog);
        //取消
        bindCloseButton(tv_cancel, mDialog);
        // Each field gets a watcher that also reads the other field. Whichever field changes, OK
        // is enabled only when the phone is valid and the code is non-empty.
        bindInputWatcher(et_info_phone, et_code, tv_ok);
        bindInputWatcher(et_code, et_info_phone, tv_ok);
        // Both fields start empty, so OK starts disabled until the watchers see valid input.
        tv_ok.setEnabled(false);
        IconfontUtil.addIcon(mContext, tv_close, "#a3a3a3", 20, HaofangIcon.IC_DELETE);
        dialogsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String mobile = et_info_phone.getText().toString();
                // A logged-out user is sent to the login route instead. An invalid number produces
                // a toast through checkPhone and no request.
                if (app.isLogin()) {
                    if (checkPhone(mobile)) {
                        mPresenter.sendChangeMobileCode(app.getUserId(), app.getToken(), mobile);
                    }
                } else {
                    ARouter.getInstance().build("/userCenter/login").navigation(BookingRoomActivity.this);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                HaofangStatisProxy.onEvent(mContext, "PA:CLICK_GHSJH_TJ", "GHSJH_TJ");
                if (app.isLogin()) {
                    String mobile = et_info_phone.getText().toString();
                    String code = et_code.getText().toString();
                    if (checkPhone(mobile)) {
                        // An empty code only shows a toast and keeps the dialog open.
                        if (TextUtils.isEmpty(code)) {
                            showMobileError(getString(R.string.house_gp_dt_sign_up_verify_erro));
                        } else {
                            // Dismissing first runs the dismiss listener, which cancels the
                            // countdown and clears dialogsBtn before the new mobile is submitted.
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            mPresenter.submitNewMobile(app.getUserId(), app.getToken(), mobile, code);
                        }
                    }
                } else {
                    ARouter.getInstance().build("/userCenter/login").navigation(BookingRoomActivity.this);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Cancelling the countdown and nulling dialogsBtn stops later countdown callbacks from
        // writing to a button that no longer belongs to a visible dialog.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPresenter.cancelCountdown();
                dialogsBtn = null;
                closeKeyboard(BookingRoomActivity.this);
            }
        });

        if (!mDialog.isShowing()) {
            mDialog.show();
            // Width and background are applied after the dialog is shown.
            adjustDialogWidth(mDialog);
        }

    }

    @Override
    public void showDatePicker(ArrayList<ArrayList<WheelItem>> items, int[] currentIndexs) {
        // The popup is built once and then reused. Items and indices from later calls are ignored,
        // because only the first call constructs it.
        if (mDateWheelViewPopupWindow == null) {
            mDateWheelViewPopupWindow = new DateWheelViewPopupWindow(this, items, currentIndexs, wheelConfig);
            mDateWheelViewPopupWindow.setOnOkClickListener(new DateWheelViewPopupWindow.OnOkClickListener() {
                @Override
                public void onOkClick(WheelItem item1, WheelItem item2) {
                    String dateStr = item1.getWheelKey();
                    String TimeStr = item2.getWheelKey();
                    String date = item1.getWheelValue();
                    String time = item2.getWheelValue();
                    // The two wheel keys joined by a space become both the label and the tag, so
                    // keys "A" and "B" give "A B". The tag is what onSubmitClick sends as the
                    // time.
                    String value = dateStr + " " + TimeStr;
                    // When the chosen date value equals the quick_plan string, the tag becomes
                    // "0". That is the same value sent when no time was picked, and the label then
                    // shows the wheel value instead of the keys.
                    if (date.equals(mContext.getResources().getString(R.string.quick_plan))) {
                        datetip.setTag("0");
                        datetip.setText(date);
                    } else {
                        datetip.setTag(value);
                        datetip.setText(value);
                    }
                    mDateWheelViewPopupWindow.dismiss();
                }
            });
        }
        if (!mDateWheelViewPopupWindow.isShowing()) {
            mDateWheelViewPopupWindow.show();
        }
    }

    /**
     * Changing the mobile needs a session. Without one the user is routed to the login page.
     */
    @Click(R.id.zhyic)
    void onContactClick() {
        HaofangStatisProxy.onEvent(mContext, "PA:CLICK_YYKF_GHSJH", "GHSJH");
        if (app.isLogin()) {
            showChangeMobileDialog();
        } else {
            ARouter.getInstance().build("/userCenter/login").navigation(this);
        }
    }

    @Click(R.id.comaone)
    void onLoadClick() {
        // The presenter builds the wheel data and answers through showDatePicker.
        mPresenter.showPickers();
    }

    @Click(R.id.tv_booking_room_commit)
    void onSubmitClick() {
        HaofangStatisProxy.onEvent(mContext, "PA:CLICK_YYKF_TJ", "YYKF_TJ");
        // The tag is only ever set to a String, in the picker listener, so the casts below hold.
        // When it is null or empty, "0" is sent as the time.
        Object timeTag = datetip.getTag();
        String showPhone = zyline.getText().toString();
        String phone = mobilet.getText();
        String identifyCode = identifyCodet.getText();
        // Logged-in users book with the mobile shown on the page. Agreement is enforced only
        // through the enabled state of the commit button, not here.
        if (app.isLogin()) {
            if (timeTag != null && !TextUtils.isEmpty((String) timeTag)) {
                mPresenter.submitBooking(app.getUserId(), app.getToken(), showPhone, (String) timeTag);
            } else {
                mPresenter.submitBooking(app.getUserId(), app.getToken(), showPhone, "0");
            }
        } else {
            // Logged-out users must pass both checks. A bad phone gives a toast, and an empty code
            // gives an error on the code field. Only then does the presenter log in and book with
            // the typed phone.
            if (checkPhone(phone) && validateCode(identifyCode)) {
                if (timeTag != null && !TextUtils.isEmpty((String) timeTag)) {
                    mPresenter.loginAndChangeMobile(phone, identifyCode, (String) timeTag);
                } else {
                    mPresenter.loginAndChangeMobile(phone, identifyCode, "0");
                }
            }
        }

    }

    @Click(R.id.tv_booking_room_protocol_label)
    void onProtocolClick() {
        // Flips the agreement and its icon colour, then re-evaluates the commit button, which
        // depends on isAgree.
        if (isAgree) {
            IconfontUtil.setIcon(this, protocol, "#a3a3a3", 20, HaofangIcon.ICON_UNSELECTED);
            isAgree = false;
        } else {
            IconfontUtil.setIcon(this, protocol, "#ff4400", 20, HaofangIcon.ICON_SELECTED);
            isAgree = true;
        }
        updateSubmitState();
    }

    private boolean checkPhone(String mobile) {
        // Reports an invalid number with a toast and returns false, so callers only need to test
        // the result.
        if (!isValidPhone(mobile)) {
            showMobileError(getString(R.string.house_gp_dt_sign_up_phone_num_erro));
            return false;
        }
        return true;
    }

    /**
     * An empty code sets a white HTML error text on the code field and focuses it. Any non-empty
     * code passes, whatever its format.
     */
    boolean validateCode(String code) {
        boolean ret = true;
        String errorText = "";

        if (TextUtils.isEmpty(code)) {
            ret = false;
            errorText = "<font color='#ffffff'>" + getString(R.string.login_indentify_code_format_null) + "</font>";
            identifyCodet.setError(Html.fromHtml(errorText));
            identifyCodet.getEditext().requestFocus();
        }
        return ret;
    }

    private boolean isValidPhone(String mobile) {
        return ValidateUtil.isChinesePhoneNumber(mobile);
    }

    /**
     * Logged-in rule: agreement, a valid displayed mobile and a non-empty time label. Logged-out
     * rule: agreement, a valid typed phone and a non-empty code. The time label starts with the
     * any_time_looking text, so it is normally non-empty.
     */
    private void updateSubmitState() {
        String phone = zyline.getText().toString();
        String datetime = datetip.getText().toString();

        String mobile = mobilet.getText();
        String identifyCode = identifyCodet.getText();
        if (app.isLogin()) {
            if (isAgree && isValidPhone(phone) && !TextUtils.isEmpty(datetime)) {
                commit.setEnabled(true);
            } else {
                commit.setEnabled(false);
            }
        } else {
            if (isAgree && isValidPhone(mobile) && !TextUtils.isEmpty(identifyCode)) {
                commit.setEnabled(true);
            } else {
                commit.setEnabled(false);
            }
        }
    }

    /**
     * Runs for every edit of either input.
     */
    TextWatcher wathcer = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-applies bold and 20dip size spans over the whole text of both inputs on each
            // change.
            highlightInput(mobilet);
            highlightInput(identifyCodet);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Applies only the logged-out rule for the commit button. The send-code button is
            // enabled exactly when the typed phone is valid, unless a countdown is running.
            if (mobilet != null && identifyCodet != null) {
                if (isAgree && isValidPhone(mobilet.getText()) && !TextUtils.isEmpty(identifyCodet.getText())) {
                    commit.setEnabled(true);
                } else {
                    commit.setEnabled(false);
                }
                if (!isCountingFlag && sendCode != null) {
                    if (isValidPhone(mobilet.getText())) {
                        sendCode.setTextColor(Color.parseColor("#333333"));
                        sendCode.setEnabled(true);
                    } else {
                        sendCode.setTextColor(Color.parseColor("#999999"));
                        sendCode.setEnabled(false);
                    }
                }

            }
        }
    };

    // 弹窗内手机号与验证码输入联动确定按钮和发送验证码按钮
    private void bindInputWatcher(final EditText input, final EditText other, final TextView okButton) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone field also controls the dialog's send-code button, unless a countdown
                // is running. For the code field, other holds the phone, so the OK test is the
                // same with the roles swapped.
                if (input.getId() == R.id.dialog_info_phone_edit) {
                    if (isValidPhone(input.getText().toString()) && !TextUtils.isEmpty(other.getText().toString())) {
                        okButton.setEnabled(true);
                    } else {
                        okButton.setEnabled(false);
                    }
                    if (!isCountingFlag && dialogsBtn != null) {
                        if (isValidPhone(input.getText().toString())) {
                            dialogsBtn.setEnabled(true);
                        } else {
                            dialogsBtn.setEnabled(false);
                        }
                    }
                } else if (!TextUtils.isEmpty(input.getText().toString())
                        && isValidPhone(other.getText().toString())) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * The spans cover 0 to the length returned by IconEditText.getText. The size span uses 20 in
     * dip units because its second argument is true.
     */
    void highlightInput(IconEditText editText) {
        Editable editable = editText.getEditext().getText();
        String inputStr = editText.getText();
        editable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, inputStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.setSpan(new AbsoluteSizeSpan(20, true), 0, inputStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void showPrice(int price) {
        // A value of 1 shows the house-loading progress. Any other value shows the general loading
        // progress.
        if (price == 1) {
            showLoadingHouseProgress(this);
        } else {
            showLoadingProgress();
        }
    }

    @Override
    public void showLoginPanel() {
        closeLoadingProgress();
    }

    /**
     * Ends a countdown on both send-code buttons. It restores the "get code" label, clears
     * isCountingFlag so the watchers control the buttons again, and restores the dark enabled
     * colour on the page button.
     */
    @Override
    public void showNotLoginPanel() {

        if (dialogsBtn != null) {
            isCountingFlag = false;
            dialogsBtn.setEnabled(true);
            dialogsBtn.setText(getResources().getString(R.string.verification_code_get));
        }
        if (sendCode != null) {
            isCountingFlag = false;
            sendCode.setEnabled(true);
            sendCode.setTextColor(Color.parseColor("#333333"));
            sendCode.setText(getResources().getString(R.string.verification_code_get));
        }
    }

    /**
     * Shows the booking result dialog. On success the OK button logs a success event and opens the
     * main screen. On failure it only closes the dialog.
     */
    @Override
    public void showLoginState(final boolean loginState, String info) {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_callback, null);
        final Dialog mDialog = new Dialog(this);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(layout);
        mDialog.getWindow().setWindowAnimations(R.style.mypopwindow_anim_style);
        final TextView tv_status = (TextView) layout.findViewById(R.id.tv_status);
        final TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        final TextView tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
        final Button btn_ok = (Button) layout.findViewById(R.id.dialog_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (loginState) {
                    navigateToMain();
                }
                if (loginState){
                    HaofangStatisProxy.onEvent(mContext, "PA:YYKF_SUCC", "YYKF_SUCC");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        if (loginState) {
            tv_title.setText(R.string.zf_booking_room_success);
            IconfontUtil.setIcon(this, tv_status, "#8CBD70", 36, HaofangIcon.ICON_SUCCEED);
        } else {
            tv_title.setText(R.string.zf_booking_room_fail);
            IconfontUtil.setIcon(this, tv_status, "#f56262", 36, HaofangIcon.ICON_FAILED);
        }
        // An empty info text hides the message line instead of showing a blank one.
        if (!TextUtils.isEmpty(info)) {
            tv_msg.setText(info);
        } else {
            tv_msg.setVisibility(View.GONE);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
            adjustDialogWidth(mDialog);

        }
    }

    @Override
    public void showMobileError(String error) {
        ToastCommom.getInstance().showToast(this, error);
    }

    /**
     * Called after a logged-out user has logged in through the booking. It copies the typed phone
     * into the mobile row, switches to the logged-in panel, stores the user and starts the
     * one-bill status check, which reports back through oneBillHandler.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        zyline.setText(mobilet.getText());
        login.setVisibility(View.VISIBLE);
        notLogin.setVisibility(View.GONE);
        app.setUserInfo(userInfo);
        OneBillStatusManager.getInstance().checkOneBillStatus(this, userInfo, oneBillHandler);
    }

    /**
     * Moves focus to the code input.
     */
    @Override
    public void hideDateTip() {
        if (identifyCodet!=null){
            identifyCodet.getEditext().requestFocus();
        }
    }

    /**
     * The single-argument onLoginSuccess saves the user, syncs data, starts IM, registers push and
     * records the login. The variant that also takes an activity does nothing.
     */
    OneBillBusinessHandler oneBillHandler = new OneBillBusinessHandler() {
        @Override
        public void onLoginSuccess(BaseActivity activity, UserInfo userinfo) {
        }

        @Override
        public void onLoginSuccess(UserInfo userinfo) {
            UserOperateUtils.saveUserInfo(userinfo, mContext);
            DNAUtils.syncDna2(app);
            startIm(userinfo);
            HfPushMessageReceiver.pushServerDeal(app, true);
            // 用户统计
            HaofangStatisProxy.onUserLogin(mContext, userinfo.getiUserID(), userinfo.getsMobile());
        }
    };

    private void startIm(UserInfo userinfo) {
        // Without a token the IM service is not started and the avatar is not uploaded.
        if (userinfo == null || userinfo.getsToken() == null) {
            return;
        }
        Intent service = new Intent(mContext, InitIMAfterUserLoginService.class);
        service.putExtra("userId", userinfo.getiUserID());
        service.putExtra("token", userinfo.getsToken());
        mContext.startService(service);

        // A failed avatar load is only printed, so the rest of the login handling is unaffected.
        try {
            IMUtil.uploadAvatar(ImageHelper.getInstance(BookingRoomActivity.this).loadImage(userinfo.getsHeadImgURL()));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initViews having created the presenter.
        mPresenter.detachView();
    }

    private void navigateToMain() {

        // Opens the main screen at position 2 and closes this booking page.
        ARouter.getInstance().build("/common/main").withInt("position", 2).navigation(this);

        finish();

    }

    /**
     * Dismissing through this button also runs any dismiss listener on the dialog, such as the
     * countdown cancel in the change-mobile dialog.
     */
    private void bindCloseButton(TextView close, final Dialog mDialog) {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void showCodeSent() {
        // Disables whichever send-code buttons exist and sets isCountingFlag, which stops the
        // watchers from re-enabling them.
        if (dialogsBtn != null) {
            dialogsBtn.setEnabled(false);
            isCountingFlag = true;
        }
        if (sendCode != null) {
            sendCode.setEnabled(false);
            isCountingFlag = true;
        }
    }

    @Override
    public void showCountdown(int countdown) {
        // The dialog button uses timer_tempalte and the page button uses timer_delay, each
        // formatted with the countdown value. On each tick the page button is also kept grey and
        // disabled.
        if (dialogsBtn != null) {
            dialogsBtn.setText(getResources().getString(R.string.timer_tempalte, countdown));
        }
        if (sendCode != null) {
            sendCode.setText(getResources().getString(R.string.timer_delay, countdown));
            sendCode.setTextColor(Color.parseColor("#999999"));
            sendCode.setEnabled(false);
        }

    }

    private void adjustDialogWidth(Dialog mDialog) {
        // Uses a transparent background and a width of the window minus 25dp on each side. For
        // example, a 1080px window at density 3 gives 1080 − 2 × 75 = 930px.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = UIUtil.getWindowWidth(this) - 2 * UIUtil.dip2px(this, 25);
        mDialog.getWindow().setAttributes(params);
    }
    @Click(R.id.tv_toolbar_back)
    void onBackClick(){
        // Closes the page without any confirmation.
        finish();
    }
    @Click(R.id.tv_booking_room_mobile_send_code)
    void onBindClick(){
        // Requests a code for the typed phone only after it passes checkPhone. The countdown
        // callbacks then update sendCode.
        String phone = mobilet.getText();
        if (checkPhone(phone)){
            mPresenter.sendAuthCode(phone);
        }

    }
}
