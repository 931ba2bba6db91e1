/*
 * Runs voiceprint verification on top of BaseAction's hooks. Only a user whose status query
 * succeeded may verify, and each recording is then submitted once. Verification has no steps: a
 * successful submission leads to a single result query, and every other outcome ends with onError.
 * The serial number from userStatus.message ties the submission and its query together, and
 * replies are ignored once destroyed is set.
 */
package com.pingan.ocft.speechrecognizer;

import com.pingan.ocft.speechrecognizer.data.CommonResult;
import com.pingan.ocft.speechrecognizer.data.NumberResult;
import com.pingan.ocft.speechrecognizer.data.ResultCallback;
import com.pingan.ocft.speechrecognizer.data.UserStatusResult;

public class VerifyAction extends BaseAction<VerifyCallback> {

    VerifyAction(String userId, SpeechTextType textType, VerifyCallback callback) {
        super(userId, textType, callback);
    }

    @Override
    protected final void onUserStatus(UserStatusResult statusResult) {
        // 获取是否允许验证
        userStatus = statusResult;
        // A null status is an error and an unregistered user triggers a reset; only a registered
        // user goes on to recognition.
        if(userStatus == null){
            callback.onError();
        }else if(!statusResult.success){
            // 未注册，禁止验证
            callback.onReset();
        }else{
            callback.onUserStatus(statusResult);
            startRecognition();
        }
    }

    @Override
    protected final void handleNumberResult(NumberResult numberResult) {
        // The prompt is stored as given without splitting, so a random-number text is submitted
        // whole in one verify call.
        this.numberResult = numberResult;
        super.handleNumberResult(numberResult);
    }

    @Override
    protected final void onText(String voiceData) {
        // 提交验证语音
        if(textType == SpeechTextType.AnyText){
            speechApi.verifyWithoutText(userStatus.message, userId, voiceData, new ResultCallback<CommonResult>() {
                @Override
                public void onResult(CommonResult r) {
                    if(destroyed){
                        return;
                    }
                    // Unlike enrollment, which waits for "000207", this flow queries the result
                    // only after the submission returns "000000".
                    if("000000".equals(r.name)){
                        // 查询验证结果
                        speechApi.queryVerifyResultBySerial(userStatus.message, userId, new ResultCallback<CommonResult>() {
                            @Override
                            public void onResult(CommonResult r) {
                                if (destroyed) {
                                    return;
                                }
                                if ("000000".equals(r.name)) {
                                    callback.onComplete();
                                } else {
                                    callback.onError(r.name, r.value);
                                }
                            }

                            @Override
                            public void onError(String code, String message) {
                                if (destroyed) {
                                    return;
                                }
                                callback.onError("-1", "网络异常");
                            }
                        });
                    }else {
                        callback.onError(r.name, r.value);
                    }
                }

                @Override
                public void onError(String code, String message) {
                    if(destroyed){
                        return;
                    }
                    callback.onError("-1", "网络异常");
                }
            });
        }else{
            // The serial number sent here is the one queryVerifyResult later sends as both
            // verifySerial and serialNumber.
            speechApi.verify(userStatus.message, userId, numberResult, voiceData, textType, new ResultCallback<CommonResult>() {
                @Override
                public void onResult(CommonResult r) {
                    if(destroyed){
                        return;
                    }
                    if("000000".equals(r.name)){
                        speechApi.queryVerifyResult(userStatus.message, userId, new ResultCallback<CommonResult>() {
                            @Override
                            public void onResult(CommonResult r) {
                                if(destroyed){
                                    return;
                                }
                                if("000000".equals(r.name)){
                                    //验证成功，可以结束
                                    callback.onComplete();
                                }else{
                                    callback.onError(r.name, r.value);
                                }
                            }

                            @Override
                            public void onError(String code, String message) {
                                if(destroyed){
                                    return;
                                }
                                callback.onError("-1", "网络异常");
                            }
                        });
                    }else {
                        callback.onError(r.name, r.value);
                    }
                }

                @Override
                public void onError(String code, String message) {
                    if(destroyed){
                        return;
                    }
                    // Network failures are reported with a fixed "-1" code and message, and the
                    // client's own code is not passed on.
                    callback.onError("-1", "网络异常");
                }
            });
        }
    }

    @Override
    protected final boolean isRegisterMode() {
        return false;
    }

    @Override
    public void onReady() {

    }
}
