/*
 * Drives the room-booking screen. It reads pick dates, pick times and room data from a
 * RentHouseDetailBean, asks BookingRoomModel for network calls and wheel items, and pushes results
 * to BookingRoomView. Each request runs on the io scheduler and reports back on the main thread,
 * where most callbacks check the view before touching it. A booking is submitted directly, after
 * checkCodeAndBook verifies a code, or after loginWithCode signs the user in; a successful
 * sendAuthCode starts a 60-second countdown. detach() clears the view, model and room data, after
 * which the guarded entry points do nothing.
 */
package com.fenralia.haofang.newbusiness.renthouse.bookingroom.presenter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.house.zf.PickTime;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.network.GeneralErrorConsumer;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.ServerException;
import com.fenralia.haofang.newbusiness.renthouse.bookingroom.model.BookingRoomModel;
import com.fenralia.haofang.newbusiness.renthouse.bookingroom.model.BookingRoomModelImp;
import com.fenralia.haofang.newbusiness.renthouse.bookingroom.view.BookingRoomView;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BookingRoomPresentImp implements StatEventKeyConfig.StatBookingRoomInterface,BookingRoomPresent {
    private BookingRoomModel model ;
    private BookingRoomView view ;
    private RentHouseDetailBean roomDetail;
    /**
     * Sent with every booking request and passed to findRoom to pick which room entry is
     * displayed.
     */
    private int bookingType  ;
    /**
     * Built lazily on the first successful code send and kept, so later sends restart the same
     * timer instead of creating another.
     */
    private CountDownTimer countDownTimer = null ;
    public BookingRoomPresentImp(BookingRoomView view, RentHouseDetailBean roomDetail,int bookingType){
        this.roomDetail = roomDetail;
        this.bookingType = bookingType ;
        this.view = view ;
        this.model =  new BookingRoomModelImp() ;
    }

    /**
     * Sends the booking with the room's id and source from roomDetail, and needs model, roomDetail
     * and view all present, so it is a no-op after detach(). On success the view gets
     * onBookingResult(true, msg); failures go to the error consumer.
     */
    public void submitBooking(final String customerName, String cellphone, String authCode,final String mSpecifiedTags,final String mSpecifiedWords) {
        if(model!=null && roomDetail!=null && view!=null){
            // Updates the view before the request is issued, so it changes even if the call later
            // fails.
            view.showSelectedIndex(1);
            model.commitBooking(customerName,cellphone,roomDetail.getId(),bookingType,
                    roomDetail.getSource(),authCode,mSpecifiedTags,mSpecifiedWords)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(
                    new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            checkResult((GeneralEntity<BaseBean>) o);
                        }
                        public void checkResult(GeneralEntity<BaseBean> result){
                            // Code 0 is the only success value. Throwing here makes RxJava pass
                            // the non-zero code and message to the error consumer instead of the
                            // success path.
                            if(result.code!= 0){
                                throw new ServerException(result.code,result.msg) ;
                            }else{
                                view.showLoading7();
                                view.onBookingResult(true,result.msg);
                            }
                        }
                    }
                    , new GeneralErrorConsumer() {
                        @Override
                        public void onServerError(Throwable e, int code, String msg) {
                            // The view is cast to BaseActivity, so it must be one. An empty
                            // message skips every view update, though the base handler still runs.
                            if (view != null && !TextUtils.isEmpty(msg) && !((BaseActivity)view).isFinishing()) {

                                view.showLoading7() ;
                                // Only -999 is reported through onBookingResult(false, msg). Every
                                // other code is shown through showError.
                                if (code == -999) {
                                    view.onBookingResult(false, msg);
                                } else {
                                    view.showError(msg);
                                }
                            }
                            super.onServerError(e, code, msg);
                        }

                        @Override
                        public void onDefaultError(Throwable e) {
                            if(view!=null && !((BaseActivity)view).isFinishing()){
                                view.showLoading7();
                            }
                            super.onDefaultError(e);
                        }

                    }
            ) ;
        }

    }


    public void showBookingInfo(String phoneNumber) {
       // Needs roomDetail.getInfo() to be non-null. When getRoomInfo() is null, findRoom receives
       // a null room list along with bookingType.
       if( roomDetail!=null  && view!=null && model!=null && roomDetail.getInfo()!=null ){
            view.showMessage(phoneNumber);
            view.showRoomDetail(roomDetail,roomDetail.getInfo(),
                            model.findRoom(roomDetail.getRoomInfo()==null?null:roomDetail.getRoomInfo().getRooms(),bookingType));
      }

    }

    private  void  startCountdown(){
        view.showEmptyState();
        if(countDownTimer==null){
            // Runs 60 s with 1 s ticks. Each tick shows whole seconds left, truncated; for
            // example, 59800 ms left gives 59.
            countDownTimer = new CountDownTimer(60000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(view!=null){
                        int unitTime = (int) (millisUntilFinished /1000);
                        view.showStatus(unitTime);
                    }

                }

                @Override
                public void onFinish() {
                      if(view!=null)  view.hideLoading();
                }
            } ;

        }
        countDownTimer.start();
    }



    public void loadPickTimes() {
         if(roomDetail!=null && view!=null && model!=null){
             if(roomDetail.getPickDateList()!=null && roomDetail.getPickDateList().size()>0
                     &&  roomDetail.getPickTimeList()!=null &&  roomDetail.getPickTimeList().size()>0 ){
                 //拼接看房集合
                 view.showWheelDialog(model.buildWheelItems(roomDetail.getPickDateList(),roomDetail.getPickTimeList()),
                         model.findDefaultPicks(roomDetail.getPickDateList(),roomDetail.getPickTimeList()));
             }else{
                 // Both lists must be non-empty to build the wheel; otherwise a generic retry
                 // message is shown. This cast needs the view to be an Activity.
                 view.showError(((Activity)view).getString(R.string.network_exception_try_again_later));
             }
         }
    }

    /**
     * Marks exactly one entry as default in each list. An index that is negative or past the end
     * leaves that list untouched, and the two indexes are handled independently. For example,
     * timeIndex 2 with four dates sets entry 2 true and entries 0, 1 and 3 false.
     */
    public void selectPickTime(int timeIndex, int hourIndex) {
        if(timeIndex>=0 && roomDetail!=null && roomDetail.getPickDateList()!=null
                && roomDetail.getPickDateList().size()> timeIndex ){
            int size =  roomDetail.getPickDateList().size() ;
            for(int i = 0;i<size;i++){
                PickTime  pickTime = roomDetail.getPickDateList().get(i) ;
                if(i==timeIndex){
                    pickTime.setPick_default(true);
                }else{
                    pickTime.setPick_default(false);
                }
            }
        }

        // Checked separately from the date index, so a valid hour index still applies when
        // timeIndex is out of range.
        if(hourIndex>=0 && roomDetail!=null && roomDetail.getPickTimeList()!=null && roomDetail.getPickTimeList().size()> hourIndex ){
            int size =  roomDetail. getPickTimeList().size() ;
            for(int i =0 ;i<size;i++){
                PickTime pickTime = roomDetail. getPickTimeList().get(i) ;
                if(i==hourIndex){
                    pickTime.setPick_default(true);
                }else{
                    pickTime.setPick_default(false);
                }
            }
        }

    }

    /**
     * Callbacks still in flight see the null view. Entry points that check model or roomDetail
     * return without action.
     */
    public void detach() {
        roomDetail = null ;
        view =  null ;
        model = null ;
    }

    public void sendAuthCode(final String cellphone, final int type) {
         if(model!=null && !TextUtils.isEmpty(cellphone) ) {
             // Skips the request for an empty number. The model check also prevents
             // bindLifecycle() from being called on a view cleared by detach().
             model.getAuthCode(cellphone,type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                     .subscribe(new GeneralSubscriber() {
                         @Override
                         public void handleServerSuccess(Object o) {
                             onAuthCodeSent((AuthCode)o);
                         }

                         private void onAuthCodeSent(AuthCode authCode){
                             if(view!=null && !((BaseActivity)view).isFinishing()){
                                 // The success text is shown through showError.
                                 view.showError(((BaseActivity) view).getResources().getString(R.string.zf_booking_room_send_code_success));
                                 view.dismissDialog();
                                 // The countdown starts only when the view is alive and not
                                 // finishing.
                                 startCountdown();
                             }
                         }

                         @Override
                         public void handleDefaultFailure(Throwable t, String msg) {
                             super.handleDefaultFailure(t, msg);
                             if (view!=null && !((BaseActivity) view).isFinishing()
                                     &&!TextUtils.isEmpty(t.getMessage())) {
                                 // The message is shown only when the throwable carries a
                                 // non-empty message, even though msg itself is what gets
                                 // displayed.
                                 view.showError(msg);
                             }
                         }
                     });
         }
    }

    /**
     * Logs in with the code, then chains straight into submitBooking with the returned user's id
     * and token, the mobile number and the tag values. It also records a stat event and calls
     * asySparta on the activity.
     */
    public void loginWithCode(final String mobile, String authCode, final String tagName,final String tagWord) {
        if(model!=null && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(authCode)){
            model.loginByAuthCode(mobile,authCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                    .subscribe(new GeneralSubscriber() {
                        @Override
                        public void handleServerSuccess(Object o) {
                            onLoginSuccess((ResultData<UserInfo>)o);
                        }

                        private void onLoginSuccess(ResultData<UserInfo> userInfo){
                            if(userInfo!=null && view!=null && !((BaseActivity)view).isFinishing()){
                                UserInfo user = userInfo.getResult() ;
                                if (user != null) {
                                    view.showUserInfo(user);
                                    // Runs only when getResult() is non-null. The stat event and
                                    // asySparta call below happen only in that case too.
                                    submitBooking(String.valueOf(user.getiUserID()), user.getsToken(), mobile, tagName,tagWord) ;

                                HaofangStatisProxy.onEvent((BaseActivity)view, "PA:SJDL_SUCC", "") ;
                                ((BaseActivity)view).asySparta(user.getIsRegister()==1, "" + user.getiUserID(),
                                        "0", "ok", user.getsNickname(), user.getsMobile(),"5","2") ;
                                }
                            }
                        }

                        @Override
                        public void handleDefaultFailure(Throwable t, String msg) {
                            super.handleDefaultFailure(t, msg);
                            HaofangStatisProxy.onEvent((BaseActivity) view,
                                    "PA:SJDL_ERR", t.getMessage());
                            view.showError(t.getMessage());
                            ((BaseActivity)view).asySparta(false, "", "1", t.getMessage(), "",
                                    mobile,"5","2") ;
                        }

                    }) ;
        }
    }

    /**
     * Verifies authCode against phoneCode first. Only a successful check submits the booking,
     * reusing the same authCode; a server failure shows its message. Empty authCode or phoneCode
     * sends nothing.
     */
    public void checkCodeAndBook(final String customerName, final String cellphone,
                                 final String authCode, String phoneCode,final String mSpecifiedTags
                                ,final String mSpecifiedWords) {
        if(model!=null && !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(phoneCode)){
            model.checkAuthCode(authCode,phoneCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                    .subscribe(new GeneralSubscriber() {
                        @Override
                        public void handleServerSuccess(Object o) {
                            onCodeChecked((BaseBean)o);
                        }

                        private void onCodeChecked(BaseBean result){
                            // The BaseBean returned by the check is not inspected. Reaching this
                            // success handler is enough to submit.
                            submitBooking(customerName,cellphone,authCode,mSpecifiedTags,mSpecifiedWords);
                        }

                        @Override
                        public void handleServerFailure(Throwable t, int code, String msg) {
                            super.handleServerFailure(t, code, msg);
                            view.showError(msg);
                        }

                    });
        }
    }
}
