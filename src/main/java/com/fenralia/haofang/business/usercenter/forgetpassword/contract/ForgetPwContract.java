/*
 * Groups the view, model and presenter interfaces of the forgot-password feature. The presenter
 * takes user input, the model returns each server call as an RxJava Flowable, and the view
 * receives loading, countdown, error and navigation updates.
 */
package com.fenralia.haofang.business.usercenter.forgetpassword.contract;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.authen.UpLoadStateBean;
import com.fenralia.haofang.api.entity.usercenter.authen.YztAccountCheckBean;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

public interface ForgetPwContract {

    /**
     * Callbacks from presenter to screen: button state, countdown seconds, loading, voice-code
     * visibility, and the error, next-page and locked outcomes.
     */
    interface ForgetPwView extends IBaseView {
        void setNextEnabled(boolean enabled);
        void showCountdown(int time);
        void setLoading(boolean load);
        void setVoiceCodeVisible(boolean visible);
        void showVerifyError();
        void showNextPage();
        void showAccountLocked();
    }

    /**
     * Each call is lazy and returns a Flowable, so nothing is sent until it is subscribed.
     */
    interface ForgetPwModel {
        Flowable<YztAccountCheckBean> checkAccountYzt(String param);
        Flowable<GeneralEntity<String>> resetPw(String account, String code, String pwd, String pwdRepeat);
        Flowable<AuthCode> fetchAuthCode(String account);
        Flowable<GeneralEntity<BaseBean>> checkAuthCode(String account, String code);
        Flowable<UpLoadStateBean> checkIdentityYzt(String account, String code, String type);
    }

    /**
     * Entry points that screens call with raw user input.
     */
    interface  ForgetPwPresenter {
        void checkAccount(String account);
        void sendAuthCode(String account, int type);
        void verifyAuthCode(String account, String code);
        void resetPassword(String account, String code, String pwd, String pwdRepeat);
        void checkIdentity(String name, String identity, String phone, String code);
    }
}
