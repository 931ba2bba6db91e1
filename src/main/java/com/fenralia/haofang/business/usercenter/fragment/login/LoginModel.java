/*
 * Wraps the user center Retrofit API for the login screens. The voice and face status fetches run
 * on the io scheduler and turn each response envelope into a single bean or an error. The safety
 * status fetch and the login call return the API's Flowables with no scheduler set here.
 */
package com.fenralia.haofang.business.usercenter.fragment.login;

import com.pingan.anydoor.yztlogin.ui.YztLoginSdkManager;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.SafetyStatusEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.voicedetect.VoiceRecognizeBean;
import com.fenralia.haofang.api.util.HFPassEncodeUtil;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class LoginModel {
    private App app;
    private UserCenterApi userCenterApi;

    public LoginModel(App app) {
        this.app = app;
        // One API instance is created per model and shared by all four fetch methods.
        userCenterApi = RetrofitExt.create(UserCenterApi.class);
    }

    public Flowable<VoiceRecognizeBean> fetchVoiceRecognize(String mobile) {
        return userCenterApi.getLoginByVoice(mobile)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<GeneralEntity<VoiceRecognizeBean>, Publisher<? extends VoiceRecognizeBean>>() {
                    @Override
                    public Publisher<? extends VoiceRecognizeBean> apply(GeneralEntity<VoiceRecognizeBean> entity) {
                        // The three outcomes are: envelope with data emits that data; envelope
                        // without data fails; no envelope emits an empty bean.
                        if (entity != null) {
                            if (null != entity.data) {
                                return Flowable.just(entity.data);
                            }
                            // The envelope's msg becomes the Throwable message, so subscribers
                            // receive the server's text through their error callback.
                            return Flowable.error(new Throwable(entity.msg));
                        } else {
                            // A missing envelope does not fail. It emits a new bean, whose fields
                            // keep whatever defaults the bean class gives them.
                            return Flowable.just(new VoiceRecognizeBean());
                        }
                    }
                });
    }

    /**
     * Follows the same envelope unwrapping as fetchVoiceRecognize, but for the face login status
     * of the given mobile.
     */
    public Flowable<FaceDetectBean> fetchFaceStatus(String mobile) {
        return userCenterApi.getLoginByFaceStatus(mobile)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<GeneralEntity<FaceDetectBean>, Publisher<? extends FaceDetectBean>>() {
                    @Override
                    public Publisher<? extends FaceDetectBean> apply(GeneralEntity<FaceDetectBean> entity) {
                        if (entity != null) {
                            if (null != entity.data) {
                                return Flowable.just(entity.data);
                            }
                            return Flowable.error(new Throwable(entity.msg));
                        } else {
                            return Flowable.just(new FaceDetectBean());
                        }
                    }
                });
    }

    public Flowable<SafetyStatusEntity> fetchSafetyStatus() {
        // Unlike the two status fetches, this adds no subscribeOn, so the caller picks the thread.
        // The envelope is converted by GeneralResponseFunc.
        return userCenterApi.getEmailAndSafetyStatus().map(new GeneralResponseFunc<SafetyStatusEntity>());
    }

    public Flowable<GeneralEntity<ResultData<UserInfo>>> userLogin(String mobile, String pwd, String yzt) {
        // The raw password is sent in two encodings, one from HFPassEncodeUtil and one from the
        // YztLoginSdkManager SDK, together with the yzt argument. The raw envelope is returned
        // without unwrapping.
        return userCenterApi.userLogin(mobile, HFPassEncodeUtil.passWdEncode(pwd), YztLoginSdkManager.getInstance().encryptPwd(pwd), yzt);
    }
}
