/*
 * Makes the voice-login network calls through a UserCenterApi created by RetrofitExt. Each call is
 * subscribed on the IO scheduler and mapped from its GeneralEntity wrapper to the payload.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.model;

import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.voicedetect.VoiceRecognizeBean;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.voiceSpeech.contract.VoiceRecognizeContract;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class VoiceRecognizeModelIpml implements VoiceRecognizeContract.VoiceRecognizeModel {

    private UserCenterApi userCenterApi;

    public VoiceRecognizeModelIpml() {
        userCenterApi = RetrofitExt.create(UserCenterApi.class);
    }

    @Override
    public Flowable<UserInfo> loginByVoice(String voice, String phone) {
        // The API receives phone first and then voice, the reverse of this method's parameter
        // order.
        return userCenterApi.loginByVoice(phone, voice).subscribeOn(Schedulers.io()).map(this::extractUserInfo);
    }

    @Override
    public Flowable<VoiceRecognizeBean> setVoiceLoginSwitch(String userId, int lastSwitchState, int result) {
        return userCenterApi.setVoiceLoginSwitch(userId, lastSwitchState, result).subscribeOn(Schedulers.io()).map(this::extractVoiceRecognizeBean);
    }

    @Override
    public Flowable<VoiceRecognizeBean> getVoiceSwitchStatus(String userId) {
        return userCenterApi.getVoiceSwitchStatus(userId).subscribeOn(Schedulers.io()).map(this::extractVoiceRecognizeBean);
    }

    /**
     * A missing envelope, data or result becomes an empty UserInfo, so subscribers get a value
     * instead of the error a null map result would raise in RxJava.
     */
    private UserInfo extractUserInfo(GeneralEntity<ResultData<UserInfo>> userInfoGeneralEntity){
        if (userInfoGeneralEntity == null || userInfoGeneralEntity.data == null || userInfoGeneralEntity.data.getResult() == null) {
            return new UserInfo();
        }else {
            return userInfoGeneralEntity.data.getResult();
        }
    }

    /**
     * This falls back to an empty bean the same way whenever the envelope or its data is null.
     */
    private VoiceRecognizeBean extractVoiceRecognizeBean(GeneralEntity<VoiceRecognizeBean> entity) {
        if (entity != null && entity.data != null) {
            return entity.data;
        }
        return new VoiceRecognizeBean();
    }

}
