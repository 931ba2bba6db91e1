/*
 * Drives the face verification screen by turning view requests into model calls and model results
 * into view updates. Each public method first sets the isLoginFlow and isRealPerson flags, then
 * subscribes to a model Flowable observed on the Android main thread. All four subscriptions share
 * one errorConsumer, which reads those flags to decide which failure events to log.
 * detectRealPerson can chain into switchFaceDetect when the view's detect status is 7 or 9. The
 * view is cast to FaceDetectActivity and BaseActivity in several places, so it must be an instance
 * of both.
 */
package com.fenralia.haofang.newbusiness.facedetect.view.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.facedetect.view.FaceDetectActivity;
import com.fenralia.haofang.newbusiness.facedetect.view.contract.FaceDetectContract;
import com.fenralia.haofang.newbusiness.facedetect.view.model.FaceDetectModelImpl;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 描述: 人脸验证
 */
public class FaceDetectPresenterImpl implements FaceDetectContract.FaceDetectPresenter {

    /**
     * Created by this presenter in its constructor; the view supplies nothing to it.
     */
    private FaceDetectContract.FaceDetectModel model;
    private FaceDetectContract.FaceDetectView view;
    /**
     * Each call sets these flags for its own flow, so an error through errorConsumer logs only
     * the failure event of the call that started it.
     */
    private boolean isRealPerson;
    /**
     * Saved here because errorConsumer cannot see the arguments of the call that failed.
     */
    private boolean isLoginFlow;
    private String loginMobile;

    public FaceDetectPresenterImpl(FaceDetectContract.FaceDetectView view) {
        this.view = view;
        model = new FaceDetectModelImpl();
    }

    @Override
    public void loadUserInfo(final String faceToken, final String mobile) {
        // The flags are set before the guard below, so even a call it rejects changes what a
        // still-pending error will log.
        isLoginFlow = true;
        isRealPerson = false;
        loginMobile = mobile;
        // Nothing is requested when the view is missing or no longer active, or when the token or
        // mobile is empty.
        if (view == null || !view.isActivityEffective() || TextUtils.isEmpty(faceToken) || TextUtils.isEmpty(mobile)) {
            return;
        }
        model.fetchUserInfo(faceToken, mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // An empty UserInfo, which the model emits when the response envelope was
                        // null, still passes this check and takes the success path.
                        if (userInfo != null) {
                            view.showToast(R.string.login_success);
                            view.showUserInfo(userInfo);
                            view.navigateNext();
                            view.onDetectionSuccess();
                            ((FaceDetectActivity)view).asySparta(userInfo.getIsRegister()==1, userInfo.getiUserID()+"", "0", "ok",
                                    userInfo.getsNickname(), userInfo.getsMobile(), "5", "2");
                            // Logged with a PHONE/mobile key-value pair, matching the failure
                            // event in errorConsumer.
                            HaofangStatisProxy.onEvent("PA:PUBLIC_SYSTEM_FACELOGIN_SUCCESS", new String[]{"PHONE", mobile});
                        }
                    }
                }, errorConsumer);
    }

    @Override
    public void switchFaceDetect(final String faceToken, final int status) {
        isLoginFlow = false;
        isRealPerson = false;
        model.switchFaceDetect(faceToken, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FaceDetectBean>() {
                    @Override
                    public void accept(FaceDetectBean faceDetectBean) throws Exception {
                        // The requested status is written onto the bean and also stored through
                        // the activity, whatever the server returned.
                        faceDetectBean.setResult(status);
                        ((BaseActivity) view).putFaceDetectionStatus(status);
                        view.closeLoading();
                        // A non-empty token shows fragment 4 with a success toast; an empty token
                        // instead shows fragment 0, checks the switch and shows error code 10.
                        if (!TextUtils.isEmpty(faceToken)) {
                            view.showToast(R.string.uc_face_detect_success);
                            view.showMessage("");
                            ((FaceDetectActivity) view).showFragment(4);
                        } else {
                            ((FaceDetectActivity) view).showFragment(0);
                            view.setSwitchChecked(true);
                            view.showErrorCode(10);
                        }
                    }
                }, errorConsumer);
    }

    @Override
    public void detectRealPerson(final String userName, final String userIdCard, final String faceToken) {
        // Cleared again if this flow chains into switchFaceDetect, so a failure of the follow-up
        // request logs no real-person failure event.
        isRealPerson = true;
        isLoginFlow = false;
        model.detectRealPerson(userName, userIdCard, faceToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FaceDetectBean>() {
                    @Override
                    public void accept(FaceDetectBean faceDetectBean) throws Exception {
                        // detect statuses 7 and 9 go on to update the face switch
                        if (view.getDetectStatus() == 7) {
                            // Under status 7, a missing name or ID card skips the switch, and
                            // loading is not closed on this path.
                            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userIdCard)) {
                                switchFaceDetect(faceToken, faceDetectBean.getResult());
                            }
                        } else if (view.getDetectStatus() == 9) {
                            // Status 9 switches without checking the name or ID card.
                            switchFaceDetect(faceToken, faceDetectBean.getResult());
                        } else {
                            // For any other status the flow ends here without a switch request.
                            view.closeLoading();
                            view.onDetectionSuccess();
                        }
                        // Logged on every branch, including when status 7 skips the switch.
                        HaofangStatisProxy.onEvent((FaceDetectActivity)view, "PA:MEMBER_SYSTEM_REALPERSONAUT_SUCCESS", "");
                    }
                }, errorConsumer);
    }

    @Override
    public void loadFaceDetectInfo(final String faceToken) {
        isLoginFlow = false;
        isRealPerson = false;
        model.fetchFaceDetectInfo(faceToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FaceDetectBean>() {
                    @Override
                    public void accept(FaceDetectBean faceDetectBean) throws Exception {
                        // Only result 1 continues; any other result, or a null bean, leaves the
                        // screen unchanged.
                        if (faceDetectBean != null && faceDetectBean.getResult() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("MFACETOKEN", faceDetectBean.getsFaceToken());
                            intent.putExtra("MFACEMETHOD", view.getTitleText());
                            view.startIntent(intent);
                            view.onDetectionSuccess();
                        }
                    }
                }, errorConsumer);
    }
    /**
     * Reads the flags when the error arrives, so it reflects whichever call most recently set
     * them.
     */
    private Consumer errorConsumer = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
            // RxJava passes a Throwable here; the raw Consumer type needs this cast.
            Throwable throwable = (Throwable) o;
            // Loading is closed and the detection finished before any event is logged or toast
            // shown.
            view.closeLoading();
            view.finishDetection();
            if (isLoginFlow) {
                HaofangStatisProxy.onEvent("PA:PUBLIC_SYSTEM_FACELOGIN_FAILURE", new String[]{"PHONE", loginMobile});
            }
            if (isRealPerson) {
                HaofangStatisProxy.onEvent((FaceDetectActivity) view, "PA:MEMBER_SYSTEM_REALPERSONAUT_FAILURE", "");
            }
            // Without a message, the generic network toast is shown.
            if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                // Only the login flow reports the failure through asySparta, with "1" and the
                // error message.
                if (isLoginFlow) {
                    ((FaceDetectActivity)view).asySparta(false, "", "1", throwable.getMessage(), "",
                            loginMobile, "5", "2");
                }
                view.showToast(throwable.getMessage());
            } else {
                view.showToast(R.string.net_error_check_net);
            }
        }
    };
}
