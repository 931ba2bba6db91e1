/*
 * Declares the roles for binding a bank card: a view of display callbacks (loading, errors, OCR
 * result, authentication result, card and bank info), a model whose calls return Flowable streams
 * of API entities, and a presenter of void actions. Four presenter actions share inputs with model
 * calls: authentication result, bank user info, binding and auth code. recognizeBankCard has no
 * model call, and getBindBankCardInfo has no presenter action.
 */
package com.fenralia.haofang.business.pub.bank.contract;

import android.content.Context;

import com.pingan.ocft.ocrlib.OcftOCRType;
import com.pingan.ocft.ocrlib.bean.OcftOCRResult;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.pub.bank.BankBean;
import com.fenralia.haofang.api.entity.pub.bank.BindBankBean;
import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

public interface BindBankCardContract {
    interface BindBankCardView extends IBaseView{

        void showLoading3();

        void showError(int code, String message);

        void showOcrResult(OcftOCRResult result);

        void showAuthenticationResult(AuthenticationResultEntity resultEntity);

        void showBankCardInfo(BankBean entity);

        void hideLoading();

        void showBankInfo(PubBankInfo bankInfo);
    }

    interface BindBankCardModel {

        Flowable<AuthenticationResultEntity> getAuthenticationResult();

        Flowable<PubBankInfo> getBankUserInfo(String silenceModel);

        /**
         * Takes its seven strings in the same order as the presenter's submitBindBankCard.
         */
        Flowable<BindBankBean> bindBankCard(String cardNumber, String bankName, String phoneNumber, String bindmobile, String accountType, String sBranch_name, String s);

        Flowable<AuthCode> getAuthCode(String phoneNumber);

        Flowable<BankBean> getBindBankCardInfo(String cardNumber);
    }

    interface BindBankCardPresenter{

        void loadAuthenticationResult();

        /**
         * Takes an OCR type and a Context, and the view's showOcrResult accepts the OcftOCRResult
         * type from the same OCR library.
         */
        void recognizeBankCard(OcftOCRType ocftOCRType, Context context);

        void loadBankUserInfo(String silenceModel);

        void submitBindBankCard(String cardNumber, String bankName, String phoneNumber, String bindMobile, String accountType, String sBranch_name, String s);

        void loadAuthCode(String phoneNumber);
    }
}
