/*
 * Declares the three contracts of the user-info screen: a view that displays results, a presenter
 * interface whose void methods start loads and actions, and a model whose methods each return a
 * Flowable for one server request. Because the presenter methods return nothing, results reach the
 * screen only through UserInfoView callbacks.
 */
package com.fenralia.haofang.business.usercenter.userInfoConstract;

import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.usercenter.HeadImg;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.usercenter.account.AccountData;
import com.fenralia.haofang.api.entity.usercenter.authen.AuthenticationResultBean;
import com.fenralia.haofang.api.entity.voicedetect.VoiceRecognizeBean;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

public interface UserInfoConstract {
    interface UserInfoView extends IBaseView{
        void showNetworkError();
        void showUserInfo(UserInfo userInfo);
        /**
         * Receives an int error code rather than a result object, as putFaceDetectionStatus does.
         */
        void showLogoutStatus(int errorCode);
        void setFaceDetectionEnabled(boolean enable);
        void showHeadImageUrl(String url);
        void showBankInfo();
        void showAuthenticationResult(AuthenticationResultBean result);
        void showAccountList(AccountData accountData);
        void showHeadImage(String url);
        void putFaceDetectionStatus(int errorCode);
        void closeLoadingProgress();
        @Override
        void showToast(String msg);
        @Override
        void closeLoading();
    }

    interface UserInfoP{
        void loadUserInfo();
        void checkVoiceStatus(String userId);
        void checkFaceStatus(String userId);
        void loadBankInfo();
        void logout(int phone,String mobile);
        void loadAuthenticationResult();
        /**
         * Takes the user id before the token, the same order as UserInfoM.getAccountList.
         */
        void loadAccountList(String uId,String token);
        void setHeadImage(String content,String imgName,String userId);

    }

    /**
     * Each method maps one server request to a Flowable of its response type.
     */
    interface UserInfoM {
        Flowable<ResultData<UserInfo>> getUserInfo();
        Flowable<FaceDetectBean> getFaceDetectStatus(String userId);
        Flowable<VoiceRecognizeBean> getVoiceDetectStatus(String userId);
        Flowable<BaseBean> logout(int phone,String mobile);
        Flowable<AuthenticationResultEntity> getAuthenticationResult(String uId,String token);
        Flowable<AccountData> getAccountList(String uId,String token);
        Flowable<BaseBean> getLogoutStatus(String passWd,String token);
        Flowable<HeadImg> setHeadImage(String uId,String passWd,String headImgName,String headImgContent);
    }
}
