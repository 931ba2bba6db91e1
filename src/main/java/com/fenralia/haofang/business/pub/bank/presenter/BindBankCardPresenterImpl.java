/*
 * Presenter for a bank-card binding screen. Each load or submit method takes an RxJava stream from
 * the model, runs it on the IO scheduler, delivers it on the Android main thread and ties it to
 * the view's lifecycle. It then passes the server result to one view callback and shows the
 * failure message as a toast. recognizeBankCard starts a camera OCR scan, and on success it feeds
 * the scanned card number into loadBankByCardNo, so the bank lookup follows the scan. The view and
 * model are fixed at construction, and no other state is kept between calls.
 */
package com.fenralia.haofang.business.pub.bank.presenter;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.pingan.ocft.ocrlib.OcftOCR;
import com.pingan.ocft.ocrlib.OcftOCRType;
import com.pingan.ocft.ocrlib.bean.OcftOCRResult;
import com.pingan.ocft.ocrlib.callback.OCRResultCallback;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.pub.bank.BankBean;
import com.fenralia.haofang.api.entity.pub.bank.BindBankBean;
import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.business.pub.bank.contract.BindBankCardContract;
import com.fenralia.haofang.business.pub.bank.model.BindBankCardModleImpl;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.network.GeneralSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindBankCardPresenterImpl implements BindBankCardContract.BindBankCardPresenter {
    BindBankCardContract.BindBankCardView view;
    /**
     * Built in the constructor from the App instance and used by every request method below.
     */
    private  BindBankCardContract.BindBankCardModel model;

    public BindBankCardPresenterImpl(BindBankCardContract.BindBankCardView view, App mApp) {
        this.view = view;
        this.model = new BindBankCardModleImpl(mApp);
    }

    @Override
    public void loadAuthenticationResult() {
        // The subscription is bound through view.bindLifecycle(), so its lifetime is tied to the
        // view rather than left running on its own.
        model.getAuthenticationResult().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object response) {
                         // The cast assumes the model emits an AuthenticationResultEntity here;
                         // any other type would throw ClassCastException inside the success
                         // handler.
                         handleAuthResult((AuthenticationResultEntity)response);
                    }

                    public void handleAuthResult(AuthenticationResultEntity authenticationResultEntity){
                        view.showAuthenticationResult(authenticationResultEntity);

                    }

                  @Override
                    public void handleDefaultFailure(Throwable throwable, String errorMsg) {
                        // The default GeneralSubscriber failure handling runs first, then the
                        // message is shown as a toast.
                        super.handleDefaultFailure(throwable, errorMsg);
                        view.showToast(errorMsg);
                    }
                });
    }
    @Override
    public void loadBankUserInfo(String name) {
        model.getBankUserInfo(name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object response) {
                        handleBankInfo((PubBankInfo)response);
                    }

                    public void handleBankInfo(final PubBankInfo bean) {
                        view.showBankInfo(bean);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String errorMsg) {
                        super.handleDefaultFailure(throwable, errorMsg);
                        view.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void submitBindBankCard(String userName, String idNo, String cardNo,
                                   String bankName, String bankBranch, String bankCode, String authCode) {
        // The debounce works only inside this one stream, and each call builds a new stream.
        // Separate calls to submitBindBankCard are therefore not merged with each other by this
        // operator.
        model.bindBankCard(userName, idNo, cardNo, bankName, bankBranch, bankCode, authCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(700, TimeUnit.MILLISECONDS)
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object response) {
                         handleBindResult((BindBankBean)response);

                    }

                     public void handleBindResult(BindBankBean bean) {
                        // Every successful response, including a business-level rejection, goes to
                        // showError with the response's code and message, and the view decides
                        // what to do from the code.
                        view.showError(bean.getCode(), bean.getMsg());
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable,
                                                        String errorMsg) {
                        super.handleDefaultFailure(throwable, errorMsg);
                        view.showToast(errorMsg);

                    }
                });

    }

    /**
     * Not part of the contract interface; it is called after a successful OCR scan to look up the
     * bank for the scanned number.
     */
    public void loadBankByCardNo(String cardNo) {
        model.getBindBankCardInfo(cardNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object response) {
                        handleBankLookup((BankBean)response);
                    }

                    public void handleBankLookup(BankBean bean) {
                        // A null result or one with an empty bank name is dropped silently, so the
                        // view keeps whatever bank info it already shows. For example, a response
                        // whose bankName is "" changes nothing.
                        if (bean == null || TextUtils.isEmpty(bean.getBankName())) {
                            return;
                        }
                        view.showBankCardInfo(bean);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable,
                                                        String errorMsg) {
                        super.handleDefaultFailure(throwable, errorMsg);
                        view.showToast(errorMsg);
                    }
                });


    }

    @Override
    public void loadAuthCode(String phone) {
        model.getAuthCode(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object response) {
                        handleAuthCode((AuthCode)response);
                    }

                    public void handleAuthCode(AuthCode ocftAuthCodeBean) {
                            // The AuthCode content is not read; a successful send only switches
                            // the view to its showLoading3 state.
                            view.showLoading3();
                    }
                    @Override
                    public void handleDefaultFailure(Throwable throwable, String errorMsg) {
                        super.handleDefaultFailure(throwable, errorMsg);
                        // This is the one failure handler that also calls hideLoading, undoing a
                        // loading state the view shows while the code is requested.
                        view.hideLoading();
                        view.showToast(errorMsg);
                    }
                });


    }

    /**
     * 识别银行卡
     */
    @Override
    @NeedPermission(permissions = Manifest.permission.CAMERA)
    public void recognizeBankCard(OcftOCRType type, final Context context) {
        // The camera permission is requested through the @NeedPermission annotation before this
        // OCR call.
        OcftOCR.startOCR(context, type, new OCRResultCallback() {
            @Override
            public void onSuccess(OcftOCRResult ocftOCRResult) {
                // The lookup is only started here. Its result arrives later on the main thread,
                // after showOcrResult has already displayed the raw scan.
                loadBankByCardNo(ocftOCRResult.bankCardResult.cardNo);
                view.showOcrResult(ocftOCRResult);
            }

            @Override
            public void onFailure(int i) {
                // Failure code 3 produces no message. Every other code shows the "cannot scan"
                // string from resources.
                if (i != 3) {
                    view.showToast(context.getResources().getString(R.string.bank_info_cannot_scan));
                }
            }
        });
    }
}
