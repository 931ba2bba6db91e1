/*
 * Wraps four user-center face-verification requests as RxJava Flowables for the presenter. Each
 * method strips newline characters from the face token, starts the call on the io scheduler, and
 * flatMaps the raw response (cast to GeneralEntity) into one typed value or an error carrying the
 * server's msg. The three FaceDetectBean calls succeed only on non-null data with code 0, while
 * the user-info call succeeds on any non-null result inside data. A null response is not treated
 * as an error: it yields a freshly constructed default object.
 */
package com.fenralia.haofang.newbusiness.facedetect.view.model;

import android.text.TextUtils;

import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.facedetect.view.contract.FaceDetectContract;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述: 人脸验证
 * Class: FaceDetectModelImpl
 *
 */
public class FaceDetectModelImpl implements FaceDetectContract.FaceDetectModel {

    /**
     * Retrofit proxy created once in the constructor and shared by all four requests.
     */
    private UserCenterApi api;

    public FaceDetectModelImpl() {
        api = RetrofitExt.create(UserCenterApi.class);
    }

    @Override
    public Flowable<FaceDetectBean> fetchFaceDetectInfo(String faceToken) {
        // the face token is sent without line breaks
        if (!TextUtils.isEmpty(faceToken)) {
            // Example: "ab\ncd" is sent as "abcd"; a null or empty token skips this and is passed
            // on unchanged.
            faceToken = faceToken.replace("\n", "");
        }
        // subscribeOn(io) moves the network call off the caller's thread; the observing thread is
        // left for the presenter to choose.
        Flowable<FaceDetectBean> flowable = api.getChangeMobileStatus(faceToken)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Object, Flowable<FaceDetectBean>>() {
                    @Override
                    public Flowable<FaceDetectBean> apply(Object o) throws Exception {
                        // If the response is not a GeneralEntity this cast throws, and RxJava
                        // delivers that exception to the subscriber's error handler.
                        GeneralEntity<FaceDetectBean> t = (GeneralEntity<FaceDetectBean>) o;
                        if (t != null) {
                            // Both checks must pass: code 0 with null data, or data with a
                            // non-zero code, becomes an error.
                            if (t.data != null && t.code == 0) {
                                return Flowable.just(t.data);
                            }
                            // The msg becomes the Throwable's message; when it is null or empty
                            // the presenter falls back to its generic network toast.
                            return Flowable.error(new Throwable(t.msg));
                        }
                        // A null envelope reaches subscribers as an empty bean, not as an error.
                        return Flowable.just(new FaceDetectBean());
                    }
                });
        return flowable;
    }

    @Override
    public Flowable<UserInfo> fetchUserInfo(String faceToken, String mobile) {
        if (!TextUtils.isEmpty(faceToken)) {
            faceToken = faceToken.replace("\n", "");
        }
        // Note the API takes mobile before the face token, the reverse of this method's
        // parameters.
        Flowable<UserInfo> flowable = api.getLoginByFace(mobile, faceToken)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Object, Flowable<UserInfo>>() {
                    @Override
                    public Flowable<UserInfo> apply(Object o) throws Exception {
                        GeneralEntity<ResultData<UserInfo>> t = (GeneralEntity<ResultData<UserInfo>>) o;
                        if (t != null) {
                            // Unlike the other three requests, code is not checked; success
                            // depends only on a non-null result nested in data.
                            if (t.data != null && t.data.getResult() != null) {
                                return Flowable.just(t.data.getResult());
                            }
                            return Flowable.error(new Throwable(t.msg));
                        }
                        return Flowable.just(new UserInfo());
                    }
                });
        return flowable;
    }

    @Override
    public Flowable<FaceDetectBean> switchFaceDetect(String faceToken, int status) {
        if (!TextUtils.isEmpty(faceToken)) {
            faceToken = faceToken.replace("\n", "");
        }
        // The status goes first and the cleaned token second.
        Flowable<FaceDetectBean> flowable = api.openOrCloseFaceSwitch(status, faceToken)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Object, Flowable<FaceDetectBean>>() {
                    @Override
                    public Flowable<FaceDetectBean> apply(Object o) throws Exception {
                        GeneralEntity<FaceDetectBean> t = (GeneralEntity<FaceDetectBean>) o;
                        if (t != null) {
                            if (t.data != null && t.code == 0) {
                                return Flowable.just(t.data);
                            }
                            return Flowable.error(new Throwable(t.msg));
                        }
                        return Flowable.just(new FaceDetectBean());
                    }
                });
        return flowable;
    }

    @Override
    public Flowable<FaceDetectBean> detectRealPerson(String userName, String userIdCard, String faceToken) {
        if (!TextUtils.isEmpty(faceToken)) {
            faceToken = faceToken.replace("\n", "");
        }
        // The ID card is passed before the name, the reverse of this method's parameter order.
        Flowable<FaceDetectBean> flowable = api.realPersonDetection(userIdCard, userName, faceToken)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Object, Flowable<FaceDetectBean>>() {
                    @Override
                    public Flowable<FaceDetectBean> apply(Object o) throws Exception {
                        GeneralEntity<FaceDetectBean> t = (GeneralEntity<FaceDetectBean>) o;
                        if (t != null) {
                            if (t.data != null && t.code == 0) {
                                return Flowable.just(t.data);
                            }
                            return Flowable.error(new Throwable(t.msg));
                        }
                        return Flowable.just(new FaceDetectBean());
                    }
                });
        return flowable;
    }
}
