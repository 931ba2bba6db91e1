/*
 * Groups the presenter, model and view interfaces for voice login and its on/off switch. Model
 * methods return Flowables of parsed replies. Presenter methods return nothing and report through
 * the view.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.contract;

import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.voicedetect.VoiceRecognizeBean;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

public interface VoiceRecognizeContract {

    interface VoiceRecognizePresenter{
        /**
         * Both arguments are plain strings that the model passes through to the network request.
         */
        void loginByVoice(String voice, String phone);
        void setVoiceLoginSwitch(String userId, int lastSwitchState, int result);
        void loadVoiceSwitch(String userId);
    }

    interface VoiceRecognizeModel{
        Flowable<UserInfo> loginByVoice(String voice, String phone);
        Flowable<VoiceRecognizeBean> setVoiceLoginSwitch(String userId, int lastSwitchState, int result);
        Flowable<VoiceRecognizeBean> getVoiceSwitchStatus(String userId);
    }

    interface VoiceRecognizeView extends IBaseView {
        void showUserInfo(UserInfo userInfo);
        void navigateToHome();
        /**
         * Takes a string resource id, not message text.
         */
        void showToast(int messageId);
        void finishActivity();
        void showSwitchResult(int result);
        void setSwitchChecked(boolean isChecked);
    }

}
