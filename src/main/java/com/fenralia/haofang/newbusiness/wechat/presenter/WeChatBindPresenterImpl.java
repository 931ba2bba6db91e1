/*
 * Validates phone-binding input from a WeChatBindView and runs the server calls through
 * UserInfoModel, reporting progress and results back to the view. Each request shows loading, runs
 * on the io scheduler, delivers on the main thread and is tied to the view's lifecycle through
 * bindLifecycle. Every success and failure path closes the loading state again. The hosting
 * BaseActivity, found from the view, supplies the message strings.
 */
package com.fenralia.haofang.newbusiness.wechat.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.norronia.android.library.util.ValidateUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.WechatEntity;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.wechat.view.WeChatBindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeChatBindPresenterImpl implements WeChatBindPresenter {

    UserInfoModel userInfoModel;
    BaseActivity activity;
    WeChatBindView view;

    /**
     * The activity comes from the view itself or, for a Fragment, from its host; a view that is
     * neither leaves activity null, and every later getString call goes through it.
     */
    public WeChatBindPresenterImpl(WeChatBindView view) {
        userInfoModel = new UserInfoModel();

        if(view == null){
            throw new IllegalArgumentException(activity.getString(R.string.nbs_bind_view));
        }

        if(view instanceof Activity) {
            this.activity = (BaseActivity) view;
        }else if(view instanceof Fragment) {
            this.activity = (BaseActivity) ((Fragment) view).getActivity();
        }

        this.view = view;
    }

    @Override
    public void bindPhone(String cellNumber, String verifyCode, String openId) {
        // openId is checked first, so a missing openId shows a toast and skips the phone checks.
        if(TextUtils.isEmpty(openId)){
            view.showToast(activity.getString(R.string.nbs_webcat_error));
            return;
        }

        // Requires a non-null cellNumber of exactly 11 characters that ValidateUtil also accepts;
        // the verification code is checked only after the number passes.
        if (cellNumber.length() == 11 && ValidateUtil.isPhoneNumber(cellNumber)) {
            if(TextUtils.isEmpty(verifyCode)){
                view.showCodeError(activity.getString(R.string.verified_code_empt));
                return ;
            }
            submitBind(cellNumber,verifyCode,openId);
        }else{
            view.showCellError(activity.getString(R.string.please_input_number));
        }
    }

    /**
     * On failure the subscriber closes loading and shows the server message; on success
     * handleBindResult closes it.
     */
    private void submitBind(String mobile, String mobileCode, String openId){
        view.showLoading();
        userInfoModel.bindTelWithUserInfo(openId,mobile,mobileCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.<WechatEntity.WechatInfo>bindLifecycle())
                .subscribe(new GeneralSubscriber<WechatEntity.WechatInfo>(){

                    @Override
                    public void handleServerSuccess(WechatEntity.WechatInfo o) {
                        handleBindResult(o);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String info) {
                        view.closeLoading();
                        view.showToast(info);
                    }
                });
    }

    /**
     * Status 0 shows the mobile_binded message, and 1 shows success and passes the user info to
     * the view. Any other status only closes loading.
     */
    void handleBindResult(WechatEntity.WechatInfo wechatInfo){
        switch (wechatInfo.getiStatus()){
            case 0:
                view.showToast(activity.getString(R.string.mobile_binded));
                break;
            case 1:
                view.showToast(activity.getString(R.string.bind_wechat_ok));
                showUserInfo(wechatInfo.getResult());
                break;
        }
        view.closeLoading();

    }

    void showUserInfo(UserInfo userInfo){
        view.onBindSuccess(userInfo);
    }

    @Override
    public void sendVerifyCode(String cellNumber) {
        requestAuthCode(cellNumber);
    }

    /**
     * Shows loading while the code is requested; a failure shows the server message instead of
     * starting the countdown.
     */
    private void requestAuthCode(String mobile) {
        view.showLoading();
        userInfoModel.getAuthCode(mobile, "33")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.<AuthCode>bindLifecycle())
                .subscribe(new GeneralSubscriber<AuthCode>(){

                    @Override
                    public void handleServerSuccess(AuthCode o) {
                        handleAuthCode(o);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String info) {
                        view.showToast(info);
                        view.closeLoading();
                    }
                });
    }

    /**
     * The AuthCode payload is not read; success only starts the view's countdown.
     */
    void handleAuthCode(AuthCode authCode){
        view.startCountdown();
        view.closeLoading();
    }

    @Override
    public boolean handleBack() {
        view.showCancelDialog();
        return true;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }


}
