/*
 * Implements the forgot-password model by delegating each call to a UserCenterApi Retrofit
 * service. checkAccountYzt, fetchAuthCode and checkIdentityYzt pass the API result through
 * GeneralResponseFunc to get the bare entity type. resetPw and checkAuthCodeNew return the
 * GeneralEntity wrapper as is, so the subscriber reads it directly.
 */
package com.fenralia.haofang.business.usercenter.forgetpassword.model;

import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.authen.UpLoadStateBean;
import com.fenralia.haofang.api.entity.usercenter.authen.YztAccountCheckBean;
import com.fenralia.haofang.business.usercenter.forgetpassword.contract.ForgetPwContract;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;

public class ForgetPwModelImpl implements ForgetPwContract.ForgetPwModel {
    private UserCenterApi userCenterApi;

    public ForgetPwModelImpl() {
        // The service proxy is built once per model instance and reused for every call.
        userCenterApi = RetrofitExt.create(UserCenterApi.class);
    }

    @Override
    public Flowable<YztAccountCheckBean> checkAccountYzt(String param) {
        return userCenterApi.checkTogetherYzt(param).map(new GeneralResponseFunc<YztAccountCheckBean>());
    }

    @Override
    public Flowable<GeneralEntity<String>> resetPw(String account, String code, String pwd, String pwdRepeat) {
        return userCenterApi.resetPw(account, code, pwd, pwdRepeat);
    }

    @Override
    public Flowable<AuthCode> fetchAuthCode(String param) {
        // The fixed value 3 is the same value SendCodeFragment passes to submitSmsCode.
        return userCenterApi.getAuthCodeNew(param, 3).map(new GeneralResponseFunc<AuthCode>());
    }

    @Override
    public Flowable<GeneralEntity<BaseBean>> checkAuthCode(String account, String code) {
        // Uses the same fixed value 3 as fetchAuthCode. The response is not mapped, so the caller
        // gets the full GeneralEntity.
        return userCenterApi.checkAuthCodeNew(account, 3, code);
    }

    @Override
    public Flowable<UpLoadStateBean> checkIdentityYzt(String userName, String idCode, String reqCode) {
        // The three arguments are passed to the API in the same positional order as the interface
        // declares them.
        return userCenterApi.checkIdentityYzt(userName, idCode, reqCode).map(new GeneralResponseFunc<UpLoadStateBean>());
    }
}
