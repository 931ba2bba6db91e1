/*
 * Links a BookingRoomView to the booking model. Each request method checks that its fields are
 * still set, starts a model request, and in most callbacks updates the view only while that view,
 * cast to BaseActivity, is not finishing. loginAndChangeMobile logs in with an auth code and then
 * calls submitBooking with the returned user id and token; a separate pair of methods sends and
 * verifies a phone-change code. Both code sends start one shared 60-second CountDownTimer.
 * detachView clears the view, detail and model, so late callbacks change nothing on screen and the
 * request methods return early.
 */
package com.fenralia.haofang.ananzu.bookingroom.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.bookingroom.model.BookingRoomModel;
import com.fenralia.haofang.ananzu.bookingroom.model.BookingRoomModelImp;
import com.fenralia.haofang.ananzu.bookingroom.view.BookingRoomView;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RentHouseDetailBean;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

public class BookingRoomPresentImp implements BookingRoomPresent {

    /**
     * Supplies the house id, source, pick lists and room info; detachView sets it to null.
     */
    private RentHouseDetailBean rentHouseDetail;
    private BookingRoomView view;
    /**
     * Sent as singleId when booking and used to find the room in showRoomDetail.
     */
    private int roomId;
    private BookingRoomModel model;
    /**
     * Created on the first countdown and reused afterwards; detachView leaves it set, so
     * cancelCountdown still reaches it.
     */
    private CountDownTimer countDownTimer = null;

    /**
     * Creates its own BookingRoomModelImp; view must be a BaseActivity because the callbacks cast
     * it.
     */
    public BookingRoomPresentImp(BookingRoomView view, RentHouseDetailBean rentHouseDetail, int roomId) {
        this.rentHouseDetail = rentHouseDetail;
        this.roomId = roomId;
        this.view = view;
        model = new BookingRoomModelImp();
    }

    public void submitBooking(String userId, String token, String contactName, final String contactPhone) {
        if (model != null && rentHouseDetail != null && view != null) {
            // Passes 1 to showPrice before sending; submitNewMobile passes 2 at the same point.
            view.showPrice(1);
            // The house id and the detail's source go out as houseId and intentionVietype, and the
            // presenter's roomId as singleId.
            model.commitBooking(userId, token, rentHouseDetail.getId(), roomId, rentHouseDetail.getSource(),
                    contactName, contactPhone, new PaJsonResponseCallback<BaseBean>() {
                        @Override
                        public void onSuccess(int code, String msg, BaseBean bean, PaHttpResponse response) {
                            if (view != null && !((BaseActivity) view).isFinishing()) {
                                view.showLoginPanel();
                                view.showLoginState(true, msg);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg, PaHttpException e) {
                            if (view != null && !TextUtils.isEmpty(msg) && !((BaseActivity) view).isFinishing()) {
                                view.showLoginPanel();
                                // A failure code of -1 is shown as a phone error and any other
                                // code as a failed login state; an empty message skips both.
                                if (code == -1) {
                                    view.showMobileError(msg);
                                } else {
                                    view.showLoginState(false, msg);
                                }
                            }
                        }

                        @Override
                        public void onFinal() {
                            // Shows the login panel with no message check, unlike onFailure, which
                            // does nothing for an empty message.
                            super.onFinal();
                            if (view != null && !((BaseActivity) view).isFinishing()) {
                                view.showLoginPanel();
                            }
                        }
                    });
        }
    }


    public void sendChangeMobileCode(String userId, String token, String mobile) {
        if (model != null && view != null) {
            // Uses type 3001, the same value submitNewMobile passes when verifying.
            model.requestChangeMobileCode(userId, token, mobile, 3001, new PaJsonResponseCallback<BaseBean>() {
                @Override
                public void onSuccess(int code, String msg, BaseBean bean, PaHttpResponse response) {
                    if (view != null && !((BaseActivity) view).isFinishing()) {
                        // The success notice goes through showMobileError, then the 60-second
                        // countdown begins.
                        view.showMobileError(((BaseActivity) view).getResources().getString(R.string.zf_booking_room_send_code_success));
                        startCountdown();
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    if (view != null && !((BaseActivity) view).isFinishing() && !TextUtils.isEmpty(msg)) {
                        view.showMobileError(msg);
                    }
                }
            });
        }
    }

    public void submitNewMobile(String userId, String token, final String mobile, String code) {
        if (model != null) {
            if (view != null) {
                view.showPrice(2);
                model.verifyChangeMobileCode(userId, token, mobile, code, 3001, new PaJsonResponseCallback<BaseBean>() {
                    @Override
                    public void onSuccess(int resultCode, String msg, BaseBean bean, PaHttpResponse response) {
                        if (view != null && !((BaseActivity) view).isFinishing()) {
                            view.showLoginPanel();
                            // Once the code is verified, the view shows the new number and a
                            // tracking event is sent.
                            view.showMobileNumber(mobile);
                            HaofangStatisProxy.trackEvent((BaseActivity) view, "PA:GHSJH_SUCC", "GHSJH_SUCC");
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String msg, PaHttpException e) {
                        if (view != null && !TextUtils.isEmpty(msg) && !((BaseActivity) view).isFinishing()) {
                            view.showLoginPanel();
                            view.showMobileError(msg);
                        }
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        if (view != null && !((BaseActivity) view).isFinishing()) {
                            view.showLoginPanel();
                        }
                    }
                });
            }
        }

    }

    public void showRoomDetail(String mobile) {
        // Requires info to be set; findSingleRoom returns null when roomId is zero or less or
        // matches nothing, so the view may receive a null room.
        if (rentHouseDetail != null && view != null && model != null
                && rentHouseDetail.getInfo() != null) {
            view.showMobileNumber(mobile);
            view.showRoomDetail(rentHouseDetail,
                    rentHouseDetail.getInfo(), model.findSingleRoom(rentHouseDetail.getRoomInfo().getRooms(), roomId));
        }
    }

    /**
     * Callers must have checked view, because showCodeSent is called without a null check. The
     * timer is built once, and each call runs start on it again.
     */
    private void startCountdown() {
        //发送验证码倒计时
        view.showCodeSent();
        if (countDownTimer == null)
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (view != null) {
                        // Integer division truncates, so 59,400 ms remaining shows 59.
                        int sec = (int) (millisUntilFinished / 1000);
                        view.showCountdown(sec);
                    }
                }

                @Override
                public void onFinish() {
                    // Calls showNotLoginPanel when time runs out; cancelCountdown also triggers
                    // this directly.
                    if (view != null)
                        view.showNotLoginPanel();
                }
            };
        countDownTimer.start();
    }


    /**
     * 获取看房时间段
     */
    public void showPickers() {
        // Runs only when both pick lists are non-empty; items and default indexes come from the
        // same lists, so each index points into its own column.
        if (rentHouseDetail != null && view != null && model != null
                && rentHouseDetail.getPickDateList() != null
                && rentHouseDetail.getPickDateList().size() > 0
                && rentHouseDetail.getPickTimeList() != null
                && rentHouseDetail.getPickTimeList().size() > 0)
            view.showDatePicker(model.buildPickWheelItems(rentHouseDetail.getPickDateList(), rentHouseDetail.getPickTimeList()),
                    model.findDefaultPickIndexes(rentHouseDetail.getPickDateList(), rentHouseDetail.getPickTimeList()));
    }

    /**
     * The timer is not cancelled here; its ticks go on but see a null view.
     */
    public void detachView() {
        rentHouseDetail = null;
        view = null;
        model = null;
    }


    public void sendAuthCode(String mobile) {
        // Skips the request for a null or empty mobile; unlike sendChangeMobileCode, success also
        // calls hideDateTip.
        if (model != null && !TextUtils.isEmpty(mobile)) {
            model.requestAuthCode(mobile, new PaJsonResponseCallback<AuthCode>() {
                @Override
                public void onSuccess(int code, String msg, AuthCode authCode, PaHttpResponse response) {
                    if (view != null && !((BaseActivity) view).isFinishing()) {
                        view.showMobileError(((BaseActivity) view).getResources().getString(R.string.zf_booking_room_send_code_success));
                        view.hideDateTip();
                        startCountdown();
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    if (view != null && !((BaseActivity) view).isFinishing() && !TextUtils.isEmpty(msg)) {
                        view.showMobileError(msg);
                    }
                }
            });
        }
    }


    public void loginAndChangeMobile(final String mobile, String authCode, final String contact) {
        if (model != null && !TextUtils.isEmpty(mobile)
                && !TextUtils.isEmpty(authCode)) {
            model.loginByIdentifyCode(mobile, authCode, new PaJsonResponseCallback<ResultData<UserInfo>>() {
                @Override
                public void onSuccess(int code, String msg, ResultData<UserInfo> data, PaHttpResponse response) {
                    if (data != null && view != null
                            && !((BaseActivity) view).isFinishing()) {
                        UserInfo userInfo = data.getResult();
                        // A missing UserInfo ends the flow silently; otherwise the view gets the
                        // user and the booking is submitted at once with its id and token.
                        if (userInfo != null) {
                            view.showUserInfo(userInfo);
                            submitBooking(String.valueOf(userInfo.getiUserID()),userInfo.getsToken(), mobile, contact);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    // Shows msg even when empty and does not check isFinishing.
                    if (view != null) {
                        view.showMobileError(msg);
                    }
                }
            });
        }
    }

    public void cancelCountdown() {
        if(countDownTimer!=null){
            // Calls onFinish directly because cancel does not run it, so showNotLoginPanel appears
            // at once; after detachView the view check makes this do nothing.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }
}
