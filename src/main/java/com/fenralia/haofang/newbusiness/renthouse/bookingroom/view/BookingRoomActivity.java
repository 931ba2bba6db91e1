/*
 * Screen for booking a viewing of a rental house. onCreate passes its body through
 * PermissionAspect's around advice, and that body inflates the layout, binds views and then builds
 * the presenter from the route-injected house detail and room id. The presenter calls back into
 * the view methods to fill the house card, show the time wheel, drive the send-code button and
 * report the booking result. Clicks reach onClick and go to handlers; onCommitClick picks one of
 * three presenter calls from login state and isChanged. The chosen time lives as the tag of
 * mTvDateTip between the wheel dialog and commit.
 */
package com.fenralia.haofang.newbusiness.renthouse.bookingroom.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.CustomTextWatcher;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.message.HfPushMessageReceiver;
import com.fenralia.haofang.business.onebill.OneBillBusinessHandler;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.newbusiness.renthouse.bookingroom.presenter.BookingRoomPresentImp;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.ToastCommom;
import com.fenralia.haofang.widget.WheelViewDialog;
import com.fenralia.haofang.widget.wheelView.depend.WheelView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 预约看房页
 */
@Route(path = "/view/rentHouseBookingRoom")
@Instrumented
public class BookingRoomActivity extends BaseActivity implements BookingRoomView,View.OnClickListener,StatEventKeyConfig.StatBookingRoomInterface{

    /**
     * Static join point descriptions built once in the static initializer; each is paired with
     * runtime values by Factory.makeJP at the call site before being handed to the stat tracker or
     * the aspect.
     */
    private static JoinPoint.StaticPart COMMIT_STAT_JOIN_POINT;
    private static JoinPoint.StaticPart BOOKING_SUCCESS_STAT_JOIN_POINT;
    private static JoinPoint.StaticPart ON_CREATE_JOIN_POINT;
    private static JoinPoint.StaticPart CHANGE_MOBILE_STAT_JOIN_POINT;
    private static JoinPoint.StaticPart CHANGE_TIME_STAT_JOIN_POINT;

    /**
     * Created in initData and detached in onDestroy, so both callbacks depend on initData having
     * run.
     */
    private BookingRoomPresentImp presenter= null;
    private TextView mTvToolbarBack,mTvMobileText,mTvTitle,mTvLocation,mTvPrice;
    private TextView mTvStyle,mTvCommit,mTvDateTip;
    private IconFontView mTvLabel;
    private IconEditText mTvMobileInput,mTvCodeInput,mNickName;
    private PuzzleView mTvImagePuzzle;
    private TextView mTvCodeBtn;
    private LinearLayout mTvLoginLayout,mTvNotLoginLayout;
    /**
     * Marked for ARouter injection from the extra named "data"; handed to the presenter, and read
     * directly by onChangeTimeClick for the house id and source.
     */
    @Autowired(name = "data")
    RentHouseDetailBean houseDetail;
    @Autowired(name = "id")
    int roomId;
    /**
     * Service agreement checkbox state, flipped by toggleProtocol; onCommitClick refuses to submit
     * while it is false, and initData sets it to true.
     */
    private boolean agree = true;
    private boolean sendCodeBtnEnable = false;
    /**
     * Set when a logged-in user taps change mobile; onCommitClick then verifies a typed phone and
     * code through checkCodeAndBook instead of submitting the displayed mobile.
     */
    private boolean isChanged = false;

    static {
        // Runs once at class load, so every join point description exists before onCreate or any
        // click handler builds a join point from it.
        initJoinPoints();
    }

    // AspectJ join point descriptions for onCreate and the statistics calls
    private static void initJoinPoints() {
        // Each makeSJP pairs a join point kind with a method signature whose parameter types and
        // names are colon-separated; onCreate is an execution join point, the stat calls are call
        // join points.
        Factory factory = new Factory("BookingRoomActivity.java", BookingRoomActivity.class);
        ON_CREATE_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                "com.fenralia.haofang.newbusiness.renthouse.bookingroom.view.BookingRoomActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 84);
        CHANGE_MOBILE_STAT_JOIN_POINT = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                253);
        // Unlike the other three stat descriptions, this one describes the two-argument onEvent
        // taking an event id and a String array, the form used in onChangeTimeClick.
        CHANGE_TIME_STAT_JOIN_POINT = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 268);
        COMMIT_STAT_JOIN_POINT = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                281);
        BOOKING_SUCCESS_STAT_JOIN_POINT = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                381);
    }

    @Override
    protected void findViews() {
        // Must run after setContentView, since findViewById searches the inflated layout;
        // onCreateBody keeps that order.
        super.findViews();
        mTvToolbarBack = (TextView) findViewById(R.id.tv_toolbar_back);
        mTvMobileText = (TextView) findViewById(R.id.tv_booking_room_mobile);
        mTvImagePuzzle = (PuzzleView) findViewById(R.id.rent_house_item_img_ll);
        mTvTitle = (TextView) findViewById(R.id.rent_house_item_title);
        mTvLocation = (TextView) findViewById(R.id.rent_house_item_location);
        mTvPrice = (TextView) findViewById(R.id.rent_house_item_price);
        mTvStyle = (TextView) findViewById(R.id.rent_house_item_style);
        mTvLabel = (IconFontView) findViewById(R.id.tv_booking_room_protocol_label);
        mTvCommit = (TextView) findViewById(R.id.tv_booking_room_commit);
        mTvDateTip = (TextView) findViewById(R.id.tv_booking_room_date_tip);
        mTvNotLoginLayout = (LinearLayout) findViewById(R.id.tv_booking_room_not_login);
        mTvLoginLayout = (LinearLayout) findViewById(R.id.tv_booking_room_login);
        mTvMobileInput = (IconEditText) findViewById(R.id.tv_booking_room_mobile_input);
        mTvCodeInput = (IconEditText) findViewById(R.id.tv_booking_room_code_input);
        mTvCodeBtn = (TextView) findViewById(R.id.tv_booking_room_mobile_send_code);
        mNickName = (IconEditText) findViewById(R.id.nick_name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its reference to this view; relies on initData having assigned
        // the presenter.
        presenter.detach();
    }

    // Body of onCreate, run through the PermissionAspect closure
    static final void onCreateBody(BookingRoomActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Order matters: super.onCreate, then inflating, then findViews, then initData, which
        // reads the fields findViews sets.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_booking_room);
        activity.findViews();
        activity.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Tracing brackets the whole advised onCreate, including the aspect's own work.
            ActivityInfo.startTraceActivity(getClass().getName());
            // Builds the execution join point with this as both this and target and
            // savedInstanceState as its single argument.
            JoinPoint point = Factory.makeJP(ON_CREATE_JOIN_POINT, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Element order must match the casts in the closure's run: activity, Bundle, join
            // point.
            Object[] state = {this, savedInstanceState, point};
            // The advice receives the closure; onCreateBody executes when the advice proceeds
            // through it.
            aspect.aroundOnCreate(new BookingRoomActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Passes any Throwable from the advice out unchanged, even a checked one that onCreate
            // does not declare.
            throw rethrow(throwable);
        }
    }

    void initData() {
        // Listeners are bound before the presenter exists, so a click arriving here would reach a
        // null presenter; the fields from findViews must already be set.
        bindClickListeners();
        agree = true;
        mTvDateTip.setText(getResources().getString(R.string.any_time_looking));
        mTvToolbarBack.setText(R.string.string_ic_back_new);
        presenter = new BookingRoomPresentImp(BookingRoomActivity.this,houseDetail,roomId);
        // Passes the stored user's mobile when user info is held, otherwise null.
        if (app.getUserInfo() != null) {
            presenter.showBookingInfo(app.getUserInfo().getsMobile());
        } else {
            presenter.showBookingInfo(null);
        }
        // All three watchers are given the send-code button; only the mobile input's watcher gets
        // true.
        mTvMobileInput.setTextWatcher(new CustomTextWatcher(mTvMobileInput.getEditext(),mTvCodeBtn,true));
        mTvCodeInput.setTextWatcher(new CustomTextWatcher(mTvCodeInput.getEditext(),mTvCodeBtn,false));
        mNickName.setTextWatcher(new CustomTextWatcher(mNickName.getEditext(),mTvCodeBtn,false));

        // Chosen last, after the presenter has been asked to show booking info.
        updateLoginLayout();
    }

    /**
     * Shows exactly one of the two layouts, decided by hasLoginUser; the click handlers check
     * isLogin instead.
     */
    public void updateLoginLayout(){
        if(app.hasLoginUser()){
            mTvLoginLayout.setVisibility(View.VISIBLE);
            mTvNotLoginLayout.setVisibility(View.GONE);
        } else {
            mTvLoginLayout.setVisibility(View.GONE);
            mTvNotLoginLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showMessage(String message) {
        // Null or empty messages are ignored and the current text stays; others are shown trimmed.
        if (!TextUtils.isEmpty(message)) {
            mTvMobileText.setText(message.trim());
        }
    }

    @Override
    public void showRoomDetail(RentHouseDetailBean houseDetail, RentHouseDetailBean.BaseInfo baseInfo, RoomInfoBean.SingleRoomBean singleRoomBean) {
        // Nothing is shown without baseInfo. With a single room bean only its non-empty price is
        // set; title, pictures, location and style are filled only when singleRoomBean is null.
        if (baseInfo != null) {
            if (singleRoomBean != null) {
                if (!TextUtils.isEmpty(singleRoomBean.getPrice()))
                    mTvPrice.setText(singleRoomBean.getPrice());
            } else {
                if (houseDetail.getPicUrls() != null && houseDetail.getPicUrls().size() != 0) {
                    // Source 3 passes every picture URL to the puzzle view, any other source just
                    // the first; for example four pictures give four URLs with source 3 and one
                    // otherwise.
                    if (houseDetail.getSource() == 3) {
                        ArrayList<String> urls = new ArrayList<>();
                        for (RentHouseDetailBean.PicBean b : houseDetail.getPicUrls()) {
                            urls.add(b.getPicUrl());
                        }
                        mTvImagePuzzle.setImages(urls);
                    } else {
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(houseDetail.getPicUrls().get(0).getPicUrl());
                        mTvImagePuzzle.setImages(urls);
                    }
                }

                if(!TextUtils.isEmpty(baseInfo.getPrice())) mTvPrice.setText(baseInfo.getPrice());

                // Location wins over subway; subway is shown only when location is empty, and the
                // view is hidden when both are empty.
                if (!TextUtils.isEmpty(houseDetail.getLocation()) &&
                        !TextUtils.isEmpty(houseDetail.getSubway())) {
                    mTvLocation.setText(houseDetail.getLocation());
                } else if (!TextUtils.isEmpty(houseDetail.getLocation()) &&
                        TextUtils.isEmpty(houseDetail.getSubway())) {
                    mTvLocation.setText(houseDetail.getLocation());
                } else if (TextUtils.isEmpty(houseDetail.getLocation()) &&
                        !TextUtils.isEmpty(houseDetail.getSubway())) {
                    mTvLocation.setText(houseDetail.getSubway());
                } else {
                    mTvLocation.setVisibility(View.GONE);
                }

                if(houseDetail.toRentHouseItem() != null && !TextUtils.isEmpty(houseDetail.toRentHouseItem().getTitle()) ) {
                    mTvTitle.setText(houseDetail.toRentHouseItem().getTitle());
                }

                StringBuilder sb = new StringBuilder();
                // Rent type 1 adds the whole-rent text, any other non-zero value the joint-rent
                // text, and 0 adds nothing. With layout "L" and area "A" the label ends "L · A";
                // with a null area it ends "L · ".
                if(baseInfo.getRentType() != 0 ){
                    sb.append(getString(baseInfo.getRentType() == 1 ? R.string.the_entire_rent_point : R.string.joint_rent_point ));
                }
                if(baseInfo.getLayout() != null ) sb.append(baseInfo.getLayout() + " · ");
                if(baseInfo.getArea() != null ) sb.append(baseInfo.getArea());

                mTvStyle.setText(sb);
            }
        }
    }


    @Override
    public void showWheelDialog(final ArrayList<WheelViewDialog.WheelItemBean> items,int[] defaultValue) {
        // Null or empty items show no dialog.
        if(items == null || items.size() == 0) return;
        new WheelViewDialog.Builder()
                .setTitle(getString(R.string.open_house_time))
                .setItems(items)
                .setWheelCount(2)
                .setDefaultIndexes(defaultValue)
                .setOnDialogListener(new WheelViewDialog.OnDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(WheelView... wheelViews) {
                        // The first wheel's index selects both the first-level item and the child
                        // list read for the second wheel.
                        String c1 = items.get(wheelViews[0].getCurrentItem()).getText();//第一级值
                        String k1 = items.get(wheelViews[0].getCurrentItem()).getValue();//第一级key

                        String k2 = "";
                        String c2 = "";

                        ArrayList<WheelViewDialog.WheelItemBean> mChildren = items.get(wheelViews[0].getCurrentItem()).getChildren();
                        // Stays -1 when the chosen item has no children, and then k2 and c2 stay
                        // empty, so result and content end in a space.
                        int i2 = -1;
                        if (mChildren != null && mChildren.size() > 0) {
                            int index = wheelViews[1].getCurrentItem();
                            c2 = mChildren.get(index).getText();
                            k2 = mChildren.get(index).getValue();
                            i2 = index;
                        }

                        // The presenter gets both indexes, with -1 for a missing second level,
                        // before the label is updated.
                        BookingRoomActivity.this.presenter.selectPickTime(wheelViews[0].getCurrentItem(),i2);

                        // Example: keys "K" and "V" with texts "C" and "D" give tag "K V" and
                        // label "C D". When the first-level text equals the quick_plan string the
                        // tag is "0" whatever the keys; onCommitClick sends the tag as the time.
                        String result = k1 + " " + k2;
                        String content = c1 + " " + c2;
                        if (c1.equals(getResources().getString(R.string.quick_plan))) {
                            mTvDateTip.setTag("0");
                            mTvDateTip.setText(content);
                        } else {
                            mTvDateTip.setTag(result);
                            mTvDateTip.setText(content);
                        }
                    }
                }).build().show(getSupportFragmentManager());
    }

    void onChangeMobileClick() {
        // The join point mirrors the arguments of the following onEvent call and is handed to the
        // tracker before the event is sent.
        JoinPoint point = Factory.makeJP(CHANGE_MOBILE_STAT_JOIN_POINT, this, null, new Object[]{this, "PA:CLICK_YYKF_GHSJH", ""});
        MarklessDetector.getInstance().trackStatCall(point);
        HaofangStatisProxy.onEvent(BookingRoomActivity.this,"PA:CLICK_YYKF_GHSJH","");
        // A logged-in user gets the phone and code inputs back, and isChanged makes commit verify
        // the new number; otherwise the login check route is opened.
        if(app.isLogin()) {
            mTvLoginLayout.setVisibility(View.GONE);
            mTvNotLoginLayout.setVisibility(View.VISIBLE);
            isChanged = true;
        } else {
            ARouter.getInstance().build("/service/checkLogin").navigation(this);
        }
    }

    void onChangeTimeClick() {
        // Alternating key and value pairs: FYID with the house id, TYPE with the source; requires
        // houseDetail to be set.
        String[] strings = {"FYID",""+houseDetail.getId(),"TYPE",""+houseDetail.getSource()};
        JoinPoint point = Factory.makeJP(CHANGE_TIME_STAT_JOIN_POINT, this, null, "PA:CLICK_YYKF_CHANGETIME", strings);
        MarklessDetector.getInstance().trackStatCall(point);
        HaofangStatisProxy.onEvent("PA:CLICK_YYKF_CHANGETIME",strings);
        presenter.loadPickTimes();
    }

    /**
     * The date label behaves the same as the change-time button.
     */
    void onDateClick() {
        onChangeTimeClick();
    }

    void onCommitClick() {
        JoinPoint point = Factory.makeJP(COMMIT_STAT_JOIN_POINT, this, null, new Object[]{this, "PA:CLICK_YYKF_TJ", ""});
        MarklessDetector.getInstance().trackStatCall(point);
        HaofangStatisProxy.onEvent(BookingRoomActivity.this, "PA:CLICK_YYKF_TJ", "");
        // A string set by the wheel dialog's confirm; null until a time has been confirmed, which
        // the branches below replace with the zero string resource.
        Object selectedDate = mTvDateTip.getTag();
        String bookingMobile = mTvMobileText.getText().toString();
        String inputMobile = mTvMobileInput.getText();
        String inputCode = mTvCodeInput.getText();
        String inputName = mNickName.getText();

        // The agreement check comes before any validation or presenter call.
        if(!agree) {
            showError(getString(R.string.agree_with_the_service_agreement));
            return;
        }

        // Logged in and unchanged submits the displayed mobile without checks; logged in and
        // changed verifies phone and code through checkCodeAndBook; logged out verifies them
        // through loginWithCode. Because of the &&, the code is checked, and its toast shown, only
        // after the phone passes.
        if (app.isLogin()) {  //登录状态
            if(isChanged) {
                if(checkPhoneValid(inputMobile) && isCodeValid(inputCode)) {
                    if (selectedDate != null  && !TextUtils.isEmpty((String ) selectedDate) ) {
                        presenter.checkCodeAndBook(app.getUserId(),app.getUserToken(),inputMobile,inputCode,(String ) selectedDate,inputName);
                    } else {
                        presenter.checkCodeAndBook(app.getUserId(),app.getUserToken(),inputMobile,inputCode, getString(R.string.zero),inputName);
                    }


                }

            } else {
                if (selectedDate != null  && !TextUtils.isEmpty((String ) selectedDate) ) {
                    presenter.submitBooking(app.getUserId(),app.getUserToken(),bookingMobile, (String ) selectedDate,inputName);
                } else {
                    presenter.submitBooking(app.getUserId(),app.getUserToken(),bookingMobile, getString(R.string.zero),inputName);
                }

            }

        } else { //非登录状态
            if(checkPhoneValid(inputMobile) && isCodeValid(inputCode)) {
                if (selectedDate != null  && !TextUtils.isEmpty((String ) selectedDate) ) {
                    presenter.loginWithCode(inputMobile,inputCode,(String ) selectedDate,inputName);
                } else {
                    presenter.loginWithCode(inputMobile,inputCode, getString(R.string.zero),inputName);
                }
            }
        }

    }

    /**
     * Flips agree and the icon together: grey unselected icon when turning off, orange selected
     * icon when turning on.
     */
    void toggleProtocol() {
        if(agree) {
            mTvLabel.setText(R.string.string_icon_unselected);
            mTvLabel.setTextColor(0xffA3A3A3);
            agree = false;
        } else {
            mTvLabel.setText(R.string.string_icon_selected);
            mTvLabel.setTextColor(0xFFFF4400);
            agree = true;
        }
    }

    private boolean isValidPhone(String num) {
        return ValidateUtil.isChinesePhoneNumber(num);
    }



    /**
     * Only rejects an empty code; on failure it shows a toast and moves focus to the code field.
     */
    boolean isCodeValid(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.login_indentify_code_format_null));
            mTvCodeInput.getEditext().requestFocus();
            return false;
        }
        return true;
    }


    /**
     * After a login completes, persists the user and face detection info, runs the push server
     * step and records the login in statistics.
     */
    OneBillBusinessHandler oneBillHandler = new OneBillBusinessHandler() {
        @Override
        public void onLoginFinished(UserInfo userInfo) {
            UserOperateUtils.saveUserInfo(userInfo, BookingRoomActivity.this);
            UserOperateUtils.saveFaceDetectionInfo(userInfo, BookingRoomActivity.this);

            HfPushMessageReceiver.pushServerDeal(app, true);
            HaofangStatisProxy.onUserLogin(
                    BookingRoomActivity.this, userInfo.getiUserID(), userInfo.getsMobile());

        }

        @Override
        public void onLoginFinishedInActivity(BaseActivity baseActivity, UserInfo userInfo) {
        }
    };

    @Override
    public void showStatus(int status) {
        // The status value fills the timer_delay string, and the button is greyed and disabled;
        // the null check covers calls before findViews.
        if (mTvCodeBtn != null) {

            mTvCodeBtn.setText(getResources().getString(R.string.timer_delay, status));

            mTvCodeBtn.setTextColor(Color.parseColor("#bfbfbf"));
            mTvCodeBtn.setBackgroundResource(R.drawable.shape_round_button_frame_nomal);
            mTvCodeBtn.setEnabled(false);
        }
    }

    @Override
    public void dismissDialog() {
        if(mTvCodeInput != null) {
            mTvCodeInput.getEditext().requestFocus();
        }
    }

    @Override
    public void hideLoading() {
        // Restores the send-code button to enabled, orange, with the get-code text.
        if (mTvCodeBtn != null) {
            sendCodeBtnEnable = false;
            mTvCodeBtn.setEnabled(true);

            mTvCodeBtn.setTextColor(Color.parseColor("#FF4400"));
            mTvCodeBtn.setBackgroundResource(R.drawable.shape_round_button_frame);
            mTvCodeBtn.setText(getResources().getString(R.string.verification_code_get));
        }
    }


    private void bindClickListeners() {
        // Each view bound here must have a matching case in onClick, or its taps do nothing.
        findViewById(R.id.tv_booking_room_mobile_change).setOnClickListener(this);
        findViewById(R.id.tv_booking_room_time).setOnClickListener(this);
        findViewById(R.id.tv_booking_room_date_tip).setOnClickListener(this);
        findViewById(R.id.tv_booking_room_commit).setOnClickListener(this);
        findViewById(R.id.tv_booking_room_protocol_label).setOnClickListener(this);
        findViewById(R.id.tv_toolbar_back).setOnClickListener(this);
        findViewById(R.id.tv_booking_room_mobile_send_code).setOnClickListener(this);
    }

    @Override
    public void showEmptyState() {
        // Disables the send-code button and sets sendCodeBtnEnable.
        if(mTvCodeBtn != null) {
            mTvCodeBtn.setEnabled(false);
            sendCodeBtnEnable =true;
        }

    }

    @Override
    public void showLoading7() {
        closeLoadingProgress();
    }

    @Override
    public void showSelectedIndex(int index) {
        // Index 1 uses showLoading; every other value uses showLoadingProgress.
        if( index == 1) {
            showLoading();
        } else {
            showLoadingProgress();
        }
    }

    @Override
    public void onBookingResult(boolean success,String error) {
        // The success stat is sent only on success; in both cases the result page opens with the
        // success flag and error message, and this activity finishes.
        if(success) {
            JoinPoint point = Factory.makeJP(BOOKING_SUCCESS_STAT_JOIN_POINT, this, null, new Object[]{this, "PA:YYKF_SUCC", ""});
            MarklessDetector.getInstance().trackStatCall(point);
            HaofangStatisProxy.onEvent(BookingRoomActivity.this, "PA:YYKF_SUCC", "");
        }
        ARouter.getInstance().build("/view/bookingroomResult")
                .withBoolean("is_success", success)
                .withString("error_msg",error)
                .navigation(this);
        finish();
    }

    @Override
    public void showError(String error) {
        ToastCommom.getInstance().show(this, error);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Copies the typed mobile into the displayed mobile before switching to the logged-in
        // layout, stores the user on app, then runs the one-bill login check with oneBillHandler
        // as callback.
        mTvMobileText.setText(mTvMobileInput.getText());
        mTvLoginLayout.setVisibility(View.VISIBLE);
        mTvNotLoginLayout.setVisibility(View.GONE);
        app.setUserInfo(userInfo);
        OneBillStatusManager.getInstance().checkLoginStatus(this, userInfo, oneBillHandler);
    }

    private boolean checkPhoneValid(String num) {
        // An invalid number shows the phone error message, so callers only need to stop on false.
        if(isValidPhone( num )) {
            return true;
        } else {
            showError(getString(R.string.house_gp_dt_sign_up_phone_num_erro));
            return false;
        }
    }


    @Override
    public void onClick(View v) {
        // The crash trail records the click before it is dispatched.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_toolbar_back:
                onBackClick();
                break;
            case R.id.tv_booking_room_mobile_send_code:
                onSendCodeClick();
                break;
            case R.id.tv_booking_room_mobile_change:
                onChangeMobileClick();
                break;
            case R.id.tv_booking_room_time:
                onChangeTimeClick();
                break;
            case R.id.tv_booking_room_date_tip:
                onDateClick();
                break;
            case R.id.tv_booking_room_protocol_label:
                toggleProtocol();
                break;
            case R.id.tv_booking_room_commit:
                onCommitClick();
                break;

        }
    }


    void onBackClick(){
        finish();
    }

    void onSendCodeClick() {
        String editPhone = mTvMobileInput.getText();
        // Nothing is sent unless the typed phone passes validation; the numeric code type passed
        // to the presenter depends on login state.
        if(checkPhoneValid( editPhone )) {
          if(app.isLogin()) { //登录状态下获取校验码
              presenter.sendAuthCode(editPhone,9);
          } else {
              presenter.sendAuthCode(editPhone,201);
          }
        }
    }

    /**
     * The generic cast is erased, so any throwable, checked or not, propagates unwrapped. The
     * return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * onCreateBody is static and cannot call super directly, so this instance method forwards to
     * the superclass onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
