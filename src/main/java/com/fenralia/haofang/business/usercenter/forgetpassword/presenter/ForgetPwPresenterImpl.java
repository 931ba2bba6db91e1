/*
 * Drives the forgot-password screens: each public method sends one model request, runs it on
 * Schedulers.io(), delivers the result on the main thread and binds it to the view lifecycle. A
 * success callback turns the response into view calls, and every failure ends in a toast with the
 * failure message. checkIdentity and verifyAuthCode form a chain: a passed identity check goes on
 * to verify the SMS code with the same account, and a passed verification shows countdown mode 3.
 * Apart from the view and model references, no state is kept between calls.
 */
package com.fenralia.haofang.business.usercenter.forgetpassword.presenter;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.authen.UpLoadStateBean;
import com.fenralia.haofang.api.entity.usercenter.authen.YztAccountCheckBean;
import com.fenralia.haofang.business.usercenter.forgetpassword.contract.ForgetPwContract;
import com.fenralia.haofang.business.usercenter.forgetpassword.model.ForgetPwModelImpl;
import com.fenralia.haofang.core.network.GeneralSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 忘记密码Presenter
 *
 */
public class ForgetPwPresenterImpl implements ForgetPwContract.ForgetPwPresenter {

    /**
     * Receives every result; all view calls run on the main thread because of observeOn.
     */
    private ForgetPwContract.ForgetPwView mView;
    /**
     * The constructor always creates a ForgetPwModelImpl, so the model cannot be swapped from
     * outside.
     */
    private ForgetPwContract.ForgetPwModel mModel;

    public ForgetPwPresenterImpl(ForgetPwContract.ForgetPwView view) {
        this.mView = view;
        this.mModel = new ForgetPwModelImpl();
    }

    @Override
    public void checkAccount(String account) {
        // The request runs on Schedulers.io() and its result is delivered on the main thread. The
        // lifecycle binding lets the view stop the result from arriving after it is gone.
        mModel.checkAccountYzt(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        onAccountChecked((YztAccountCheckBean) data);
                    }


                    /**
                     * 检测结果
                     *
                     * @param data {@link YztAccountCheckBean}
                     */
                    public void onAccountChecked(YztAccountCheckBean data) {

                        // Picks countdown mode 1 when the account already has identity info and
                        // mode 2 otherwise, so the view can tell the two paths apart.
                        if (data.isHasIdentityInfo()) {
                            mView.showCountdown(1);
                        } else {
                            mView.showCountdown(2);
                        }

                        // Each of the three account flags drives exactly one view setter, and they
                        // are applied in addition to the countdown mode chosen above.
                        mView.setNextEnabled(data.isUpgrade());
                        mView.setLoading(data.isHfAccount());
                        mView.setVoiceCodeVisible(data.isYztAccount());
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        // The base GeneralSubscriber handling runs first; the toast is added on
                        // top of it, and the same pattern repeats in each request below.
                        super.handleDefaultFailure(e, msg);

                        mView.showToast(msg);
                    }
                });
    }

    @Override
    public void resetPassword(String phone, String password, String rePassword, String authCode) {
        // Like checkAccount, sendAuthCode and checkIdentity, this chain is bound to the view
        // lifecycle.
        mModel.resetPw(phone, password, rePassword, authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        onResetResult((GeneralEntity<String>) data);
                    }


                    /**
                     * 重置密码的结果
                     *
                     * @param data 服务端的返回的数据
                     */
                    public void onResetResult(GeneralEntity<String> data) {

                        // A server code of 0 leads to showVerifyError, and any other code shows
                        // the server's own message as a toast.
                        if (data.code == 0) {
                            mView.showVerifyError();
                        } else {
                            mView.showToast(data.msg);
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);

                        mView.showToast(msg);
                    }
                });
    }


    @Override
    public void sendAuthCode(String phone, final int type) {
        // Only the phone is sent to the server; the type argument is kept for the callback and
        // decides the next screen.
        this.mModel.fetchAuthCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        handleAuthCode((AuthCode) data);
                    }


                    /**
                     * 处理用户验证码获取的结果
                     *
                     * @param data 服务端返回的数据
                     */
                    public void handleAuthCode(AuthCode data) {

                        // The response body is not read; type 1 leads to showAccountLocked, and
                        // any other type leads to showNextPage.
                        if (type == 1) {
                            mView.showAccountLocked();
                        } else {
                            mView.showNextPage();
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);

                        mView.showToast(msg);
                    }
                });
    }


    @Override
    public void verifyAuthCode(String phone, String code) {
        mModel.checkAuthCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        handleVerifyResult((GeneralEntity<BaseBean>) data);
                    }


                    /**
                     * 处理Verify结果数据
                     *
                     * @param data 服务端返回的数据
                     */
                    public void handleVerifyResult(GeneralEntity<BaseBean> data) {

                        // Code 0 means the code was accepted and the view moves to countdown mode
                        // 3; otherwise the server message is shown.
                        if (data.code == 0) {
                            mView.showCountdown(3);
                        } else {
                            mView.showToast(data.msg);
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);

                        mView.showToast(msg);
                    }
                });


    }


    @Override
    public void checkIdentity(final String account, String name, String identity, final String authCode) {

        // Only account, name and identity go to the identity check. account and authCode are final
        // because the success callback captures them for the follow-up verification.
        mModel.checkIdentityYzt(account, name, identity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        handleIdentityResult((UpLoadStateBean) data);
                    }


                    /**
                     * 处理用户身份校验结果
                     */
                    public void handleIdentityResult(UpLoadStateBean data) {

                        // A passed identity check goes straight on to code verification with the
                        // same account and authCode. The view then receives either countdown mode
                        // 3 or the server message, while a failed identity check stops here with a
                        // toast.
                        ForgetPwPresenterImpl.this.verifyAuthCode(account, authCode);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);

                        mView.showToast(msg);
                    }
                });
    }
}
