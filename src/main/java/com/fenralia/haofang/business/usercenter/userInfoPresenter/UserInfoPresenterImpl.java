/*
 * Presenter that loads and updates user-center data for a UserInfoView. Each public method asks
 * the UserInfoModel for an RxJava stream, runs the request on the io scheduler, delivers results
 * on the main thread, and ties the subscription to the view's lifecycle through
 * as(view.bindLifecycle()). Results go to a GeneralSubscriber, whose handleServerSuccess forwards
 * to a local handler that updates the view. Failures arrive in handleDefaultFailure, which reports
 * errMsg as a toast or warning dialog and closes whichever loading indicator that request uses.
 * The only shared state is the view, the model and the App, which supplies the user id and token
 * for the calls that need them.
 */
package com.fenralia.haofang.business.usercenter.userInfoPresenter;

import android.content.Context;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.usercenter.HeadImg;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.usercenter.account.AccountData;
import com.fenralia.haofang.api.entity.voicedetect.VoiceRecognizeBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.userInfoConstract.UserInfoConstract;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.network.GeneralSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenterImpl implements UserInfoConstract.UserInfoP {

    /**
     * Receives every result and error; some handlers also cast it to BaseActivity or Context, so
     * the view passed in must be an instance of those types.
     */
    private UserInfoConstract.UserInfoView view;
    /**
     * Created in the constructor rather than passed in, so each presenter has its own
     * UserInfoModel.
     */
    private UserInfoConstract.UserInfoM model;
    /**
     * Read on every request that needs credentials, so each call uses the user id and token
     * current at that moment.
     */
    private App app;

    public UserInfoPresenterImpl(UserInfoConstract.UserInfoView view, App app) {
        this.app = app;
        this.view = view;
        model = new UserInfoModel();
    }

    @Override
    public void loadUserInfo() {
        // Requires a logged-in App, since the user id and token are read here and sent with the
        // request.
        model.getAccountList(app.getUserId(), app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<AccountData>() {
                    @Override
                    public void handleServerSuccess(AccountData accountData) {
                        handleAccountList(accountData);
                    }

                    // Shows the data and then hides the loading indicator; the failure path also
                    // closes it, so the indicator never stays up after either outcome.
                    public void handleAccountList(AccountData accountData) {
                        view.showAccountList(accountData);
                        view.closeLoading();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable ex, String errMsg) {
                        // Runs GeneralSubscriber's default failure handling first, then shows the
                        // message to the user.
                        super.handleDefaultFailure(ex, errMsg);
                        view.showToast(errMsg);
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void checkFaceStatus(String sUserId) {
        model.getFaceDetectStatus(sUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<FaceDetectBean>() {
                    @Override
                    public void handleServerSuccess(FaceDetectBean faceDetectBean) {
                        handleFaceStatus(faceDetectBean);
                    }

                    public void handleFaceStatus(FaceDetectBean faceDetectBean) {
                        // Only status 1 enables face detection, so for example 0 or 2 both disable
                        // it. The raw status is also handed to the view, and bank info is shown
                        // only on this success path.
                        view.setFaceDetectionEnabled(faceDetectBean.getiStatus() == 1);
                        view.putFaceDetectionStatus(faceDetectBean.getiStatus());
                        view.showBankInfo();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable ex, String errMsg) {
                        super.handleDefaultFailure(ex, errMsg);
                        // On failure the face detection state and the bank info are left
                        // untouched; only the toast appears.
                        view.showToast(errMsg);
                    }
                });
    }

    @Override
    public void checkVoiceStatus(String sUserId) {
        model.getVoiceDetectStatus(sUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<VoiceRecognizeBean>() {
                    @Override
                    public void handleServerSuccess(VoiceRecognizeBean voiceRecognizeBean) {
                        handleVoiceStatus(voiceRecognizeBean);
                    }

                    public void handleVoiceStatus(VoiceRecognizeBean voiceRecognizeBean) {
                        // The raw status is passed through unchanged, and the view decides what
                        // each value means.
                        view.showLogoutStatus(voiceRecognizeBean.getiStatus());
                    }

                    @Override
                    public void handleDefaultFailure(Throwable ex, String errMsg) {
                        super.handleDefaultFailure(ex, errMsg);
                        view.showToast(errMsg);
                    }
                });
    }

    @Override
    public void setHeadImage(final String headImgUrl, String sImgKey, final String imageUrl) {
        model.setHeadImage(app.getUserId(), app.getToken(), headImgUrl, sImgKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<HeadImg>() {
                    @Override
                    public void handleServerSuccess(HeadImg headImg) {
                        handleHeadImage(headImg);
                    }

                    public void handleHeadImage(HeadImg headImg) {
                        // Shows the URL returned by the server, then the caller's imageUrl, and
                        // then closes the progress indicator.
                        view.showHeadImage(headImg.getsImgURL());
                        view.showHeadImageUrl(imageUrl);
                        view.closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable ex, String errMsg) {
                        ((BaseActivity) view).showWaringDialog(errMsg, null);
                        view.closeLoadingProgress();
                    }
                });
    }

    @Override
    public void loadAuthenticationResult() {
        model.getAuthenticationResult(app.getUserId(), app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<AuthenticationResultEntity>() {
                    @Override
                    public void handleServerSuccess(AuthenticationResultEntity authenticationResultEntity) {
                        handleAuthenticationResult(authenticationResultEntity);
                    }

                    public void handleAuthenticationResult(AuthenticationResultEntity result) {
                        // Only the data part of the entity reaches the view.
                        view.showAuthenticationResult(result.getData());
                        view.closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable ex, String errMsg) {
                        // Unlike the other requests, this one skips GeneralSubscriber's default
                        // handling and shows only the toast.
                        view.showToast(errMsg);
                        view.closeLoadingProgress();
                    }
                });
    }

    @Override
    public void logout(int mobile, String uuid) {
        model.logout(mobile, uuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        handleLogout(baseBean);
                    }

                    public void handleLogout(BaseBean baseBean) {
                        // Sets the "isNeedReloadRecommendData" flag in shared preferences so that
                        // other code reading it knows to reload. The view is cast to Context to
                        // reach the preferences.
                        SharedPreferencesHelper.getInstance((Context) view).putBoolean("isNeedReloadRecommendData", true);
                        view.closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable ex, String errMsg) {
                        // Reports the failure twice, as a network error on the view and as a
                        // warning dialog, and then closes the progress indicator.
                        view.showNetworkError();
                        ((BaseActivity) view).showWaringDialog(errMsg, null);
                        view.closeLoadingProgress();
                    }
                });
    }

    @Override
    public void loadAccountList(String request, String permissionName) {
        // Sends request and permissionName to the model's logout-status query. Failures reach the
        // view as a warning dialog.
        model.getLogoutStatus(request, permissionName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        handleLogoutStatus(baseBean);
                    }

                    public void handleLogoutStatus(BaseBean baseBean) {

                    }

                    @Override
                    public void handleDefaultFailure(Throwable ex, String errMsg) {
                        super.handleDefaultFailure(ex, errMsg);
                        ((BaseActivity) view).showWaringDialog(errMsg, null);
                    }
                });
    }


    @Override
    public void loadBankInfo() {
        // Passes no user id or token from App; the model call takes no arguments.
        model.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<ResultData<UserInfo>>() {
                    @Override
                    public void handleServerSuccess(ResultData<UserInfo> userInfoResultData) {
                        handleUserInfo(userInfoResultData);
                    }

                    public void handleUserInfo(ResultData<UserInfo> userInfoResultData) {
                        // Unwraps the ResultData and shows the result. Neither path touches a
                        // loading indicator.
                        view.showUserInfo(userInfoResultData.getResult());
                    }

                    @Override
                    public void handleDefaultFailure(Throwable ex, String errMsg) {
                        super.handleDefaultFailure(ex, errMsg);
                        view.showToast(errMsg);
                    }
                });
    }
}
