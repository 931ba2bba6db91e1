/*
 * Fulfils the bank-card model by passing each call to a UserCenterApi service built through
 * RetrofitExt in the constructor. Where the API needs them, it adds the signed-in user's id and
 * token from App. Three calls map their response through GeneralResponseFunc to the entity type,
 * while getAuthenticationResult and bindBankCard return the API stream unchanged.
 */
package com.fenralia.haofang.business.pub.bank.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.pub.bank.BankBean;
import com.fenralia.haofang.api.entity.pub.bank.BindBankBean;
import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.business.pub.bank.contract.BindBankCardContract;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;

public class BindBankCardModleImpl implements BindBankCardContract.BindBankCardModel {
    private App app;
    private UserCenterApi userCenterApi;

    public BindBankCardModleImpl(App app) {
        this.app = app;
        // One service per model instance, reused for every call.
        userCenterApi = RetrofitExt.create(UserCenterApi.class);
    }

    @Override
    public Flowable<AuthenticationResultEntity> getAuthenticationResult() {
        // Id and token are read from app on each call, so a later login is picked up.
        return userCenterApi.getAnthenticationResult(app.getUserId(), app.getToken());
    }

    @Override
    public Flowable<PubBankInfo> getBankUserInfo(String silenceModel) {
        return userCenterApi.getBankUserInfo(app.getUserId(), app.getToken(), silenceModel).map(new GeneralResponseFunc<PubBankInfo>());
    }

    @Override
    public Flowable<BindBankBean> bindBankCard(String cardNumber, String bankName, String phoneNumber, String bindmobile, String accountType, String sBranch_name, String s) {
        // The user id here comes from getUserInfo().getiUserID(), not from app.getUserId() as in
        // the other calls.
        return userCenterApi.bindBankCard(app.getUserInfo().getiUserID(), app.getToken(), cardNumber, bankName, phoneNumber, bindmobile, accountType, sBranch_name, s);
    }

    @Override
    public Flowable<AuthCode> getAuthCode(String phoneNumber) {
        // Sends only the phone number and a fixed 44, with no user id or token.
        return userCenterApi.getAuthCodeNew(phoneNumber,44).map(new GeneralResponseFunc<AuthCode>());
    }

    @Override
    public Flowable<BankBean> getBindBankCardInfo(String cardNumber) {
        // Needs only the card number, with no credentials.
        return userCenterApi.getBindBankCardInfo(cardNumber).map(new GeneralResponseFunc<BankBean>());
    }

}
