/*
 * Groups the roles of the face-detection flow. A model returns RxJava Flowables for detection
 * info, real-person checks, switching detection and user info, and a presenter offers matching
 * void methods. A view receives results and exposes getters for the title, face token and detect
 * status.
 */
package com.fenralia.haofang.newbusiness.facedetect.view.contract;

import android.content.Intent;

import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

/**
 * 人脸识别相关操作的方法定义
 */
public interface FaceDetectContract {

    /**
     * detectRealPerson takes userName, userIdCard, faceToken in that order; since all are
     * Strings, a call with swapped arguments still compiles.
     */
    interface FaceDetectModel{
        Flowable<FaceDetectBean> fetchFaceDetectInfo(String loginToken);
        Flowable<FaceDetectBean> detectRealPerson(String userName, String userIdCard, String faceToken);
        Flowable<FaceDetectBean> switchFaceDetect(String faceToken, int status);
        Flowable<UserInfo> fetchUserInfo(String loginToken, String userId);
    }

    interface FaceDetectPresenter{
        /**
         * Presenter methods return void, so any outcome has to come back through FaceDetectView
         * callbacks rather than return values.
         */
        void loadFaceDetectInfo(String loginToken);
        void switchFaceDetect(String faceToken, int status);
        void detectRealPerson(String userName, String userIdCard, String faceToken);
        void loadUserInfo(String loginToken, String userId);
    }

    interface FaceDetectView extends IBaseView {
        void showMessage(String msg);
        void startIntent(Intent intent);
        @Override
        void closeLoading();
        void showToast(int codeType);
        void showErrorCode(int errorCode);
        void showUserInfo(UserInfo userInfo);
        void navigateNext();
        void finishDetection();
        void setSwitchChecked(boolean isChecked);
        String getTitleText();
        String getFaceToken();
        /**
         * FaceDetectingFragment reads a getDetectStatus() from FaceDetectActivity on a successful
         * capture to choose its follow-up load.
         */
        int getDetectStatus();
        void onDetectionSuccess();
    }

}
