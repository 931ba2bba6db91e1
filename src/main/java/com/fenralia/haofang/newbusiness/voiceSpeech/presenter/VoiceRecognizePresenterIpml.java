package com.fenralia.haofang.newbusiness.voiceSpeech.presenter;

import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.voiceSpeech.contract.VoiceRecognizeContract;
import com.fenralia.haofang.newbusiness.voiceSpeech.model.VoiceRecognizeModelIpml;
import com.fenralia.haofang.newbusiness.voiceSpeech.view.VoiceRecognitionActivity;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Handles voice login and the voice-login switch. The view must be a VoiceRecognitionActivity,
 * because several paths cast to it.
 */
public class VoiceRecognizePresenterIpml implements VoiceRecognizeContract.VoiceRecognizePresenter {

    private VoiceRecognizeContract.VoiceRecognizeView view;
    private VoiceRecognizeContract.VoiceRecognizeModel model;

    private boolean loginStarted;

    public VoiceRecognizePresenterIpml(VoiceRecognizeContract.VoiceRecognizeView view) {
        this.view = view;
        this.model = new VoiceRecognizeModelIpml();
    }

    @Override
    public void loginByVoice(String voice, String phone) {
        // An empty voice or phone returns without a request or any message.
        if (TextUtils.isEmpty(voice) || TextUtils.isEmpty(phone)) {
            return;
        }
        // This is set while a login request is pending and is cleared when it completes, so the
        // shared error handler reports a failure as a login result only during that time.
        loginStarted = true;
        model.loginByVoice(voice, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    loginStarted = false;
                    // The model replaces a missing result with an empty UserInfo, whose user id
                    // stays -1, so an empty response is not taken as a login.
                    if (userInfo != null && userInfo.getiUserID() != -1) {
                        HaofangStatisProxy.onEvent((VoiceRecognitionActivity)view, "PA:PUBLIC_SYSTEM_VOICELOGIN_SUCCESS", "");
                        view.showUserInfo(userInfo);
                        view.navigateToHome();
                        view.finishActivity();
                        ((VoiceRecognitionActivity)view).asySparta(userInfo.getIsRegister() == 1,
                                String.valueOf(userInfo.getiUserID()),"0", "ok", userInfo.getsNickname(),
                                userInfo.getsMobile(), "5", "2");
                    }
                }, errorHandler);
    }

    @Override
    public void setVoiceLoginSwitch(String userId, int switchState, int result) {
        model.setVoiceLoginSwitch(userId, switchState, result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voiceRecognizeBean -> {
                    // The switch shows the requested result, not a value read from the response.
                    voiceRecognizeBean.setResult(result);
                    view.setSwitchChecked(result == 1);
                    view.showSwitchResult(result);
                }, errorHandler);
    }

    @Override
    public void loadVoiceSwitch(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The switch is checked only when getiStatus() returns 1.
        model.getVoiceSwitchStatus(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voiceRecognizeBean -> view.setSwitchChecked(voiceRecognizeBean.getiStatus() == 1),
                errorHandler);
    }

    /**
     * Shared by all three requests. It closes loading and shows a toast, and while a login
     * request is pending it also reports a failed login.
     */
    private Consumer<Throwable> errorHandler = throwable -> {
        view.closeLoading();
        view.showToast(R.string.net_error_check_net);
        if (loginStarted) {
            loginStarted = false;
            ((VoiceRecognitionActivity)view).asySparta(false, "", "1", throwable.getMessage(),
                    "", ((VoiceRecognitionActivity) view).getLoginPhone() ,"5", "2");
        }
    };

}
