/*
 * Sends the voiceprint requests of the package, and every method here posts to the single URL from
 * ApiUrls.getVoiceprintUrl. Each method picks the server operation through the builder's apiMethod
 * and always sends SpeechConfig.appSecret as channelId. Results arrive asynchronously through
 * ApiClient.send, and an anonymous ApiCallback turns each reply into a ResultCallback call. The
 * two query methods at the top parse the response body. The submission and result-query methods
 * wrap the raw code and message in a CommonResult and leave the meaning of each code to
 * RegisterAction and VerifyAction. Those classes pass the serial number from queryUserStatus (held
 * in UserStatusResult.message) as serialNumber to every later call of a flow.
 */
package com.pingan.ocft.speechrecognizer;

import android.text.TextUtils;

import com.pingan.ocft.speechrecognizer.api.ApiCallback;
import com.pingan.ocft.speechrecognizer.api.ApiClient;
import com.pingan.ocft.speechrecognizer.api.ApiRequest;
import com.pingan.ocft.speechrecognizer.api.ApiUrls;
import com.pingan.ocft.speechrecognizer.config.SpeechConfig;
import com.pingan.ocft.speechrecognizer.data.CommonResult;
import com.pingan.ocft.speechrecognizer.data.NumberResult;
import com.pingan.ocft.speechrecognizer.data.ResultCallback;
import com.pingan.ocft.speechrecognizer.data.UserStatusResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so calls are independent of one another; any ordering between them, such as
 * submitting before querying a result, is kept by the calling action classes.
 */
public class OCFTSpeechApi {

    /**
     * 用户查询
     */
    public void queryUserStatus(String userId, final ResultCallback<UserStatusResult> callback) {
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(ApiUrls.getVoiceprintUrl());
        // apiMethod is a plain field on the builder, so the chain stops here to set it before the
        // parameters are added; it is the only thing that distinguishes one operation from another
        // on the shared URL.
        builder.apiMethod = "isRegister";
        ApiRequest request = builder
                .addParam("channelId", SpeechConfig.appSecret)
                .addParam("userId", userId)
                .build();
        ApiClient.send(request, new ApiCallback() {
            @Override
            public void onSuccess(String code, String message, JSONObject body) {
                if(code != null){
                    UserStatusResult statusResult = new UserStatusResult();
                    // Only the exact code "000000" counts as success; any other non-null code
                    // still reaches onResult with success false, which the action classes read as
                    // "user not registered" rather than as a failure.
                    statusResult.success = code.equals("000000");
                    if(body != null){
                        // The serial number for the whole flow comes back in the body and is
                        // stored in message; optString gives an empty string when the key is
                        // absent.
                        statusResult.message = body.optString("serialNumber");
                    }
                    callback.onResult(statusResult);
                }else{
                    // A reply without a code is reported as a decode error with an empty message,
                    // so the caller never receives a half-filled result.
                    callback.onError("ERROR_RESPONSE_DECODE", "");
                }
            }
            @Override
            public void onFailure(String code, String message) {
                // Transport failures keep the client's own code and message.
                callback.onError(code, message);
            }
        });
    }

    /**
     * 获取音频文本
     */
    public void getSpeechText(String userId, String serialNumber, SpeechType speechType,
                              int speechTextNum, final ResultCallback<NumberResult> callback) {
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(ApiUrls.getVoiceprintUrl());
        builder.apiMethod = "getSpeechText";
        builder = builder
                .addParam("channelId", SpeechConfig.appSecret)
                .addParam("userId", userId)
                .addParam("serviceType", "1")
                .addParam("speechTextNum", speechTextNum > 0 ? speechTextNum + "" : "1")
                .addParam("serialNumber", serialNumber);
        // The speechType parameter is optional and is sent as the enum constant's name.
        if(speechType != null){
            builder.addParam("speechType", speechType.name());
        }
        ApiRequest request = builder.build();
        ApiClient.send(request, new ApiCallback() {
            @Override
            public void onSuccess(String code, String message, JSONObject body) {
                if(code != null){
                    // Unlike queryUserStatus, a non-success code is turned into the generic decode
                    // error here, and the server's own code is dropped.
                    if(!code.equals("000000") || body == null){
                        callback.onError("ERROR_RESPONSE_DECODE", "");
                        return;
                    }
                    NumberResult numberResult = new NumberResult();
                    try {
                        // speechText is mandatory, and getString throws when it is missing, which
                        // lands in the catch below. speechKey is optional and becomes "" when
                        // absent. For random numbers RegisterAction later splits both values on
                        // ';'.
                        numberResult.name = body.getString("speechText");
                        numberResult.value = body.optString("speechKey");
                        callback.onResult(numberResult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError("ERROR_RESPONSE_DECODE", "");
                    }
                }else{
                    callback.onError("ERROR_RESPONSE_DECODE", "");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * 声纹注册
     */
    public void register(String voiceMsgId, final String serialNumber, final String userId, NumberResult numberResult, final String data,
                         SpeechTextType textType, int voiceMsgIndex, boolean delayModify, final ResultCallback<CommonResult> callback) {
        // The one timestamp taken here is sent as timeStamp with the voice data.
        long time = System.currentTimeMillis();
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(ApiUrls.getVoiceprintUrl());
        builder.apiMethod = "register";
        // numberResult must be non-null: its name is sent as the prompted speechText, and its
        // value is sent as speechKey when present.
        builder = builder
                .addParam("channelId", SpeechConfig.appSecret)
                .addParam("speechText", numberResult.name)
                .addParam("serviceType", delayModify ? "delayModify" : "register")
                .addParam("serialNumber", serialNumber)
                .addParam("userId", userId)
                .addParam("voiceData", data)
                .addParam("timeStamp", time  + "")
                .addParam("voiceMsgId", voiceMsgId)
                .addParam("voiceMsgIndex", voiceMsgIndex  + "")
                .addParam("voiceFormat", "pcm");
        if(!TextUtils.isEmpty(numberResult.value )){
            builder.addParam("speechKey", numberResult.value);
        }
        // Maps the text type to certificateNumber: FixedNumber sends "0", RandomNumber "1" and
        // FixedText "3". Any other type, null included, sends no certificateNumber at all.
        if(textType == SpeechTextType.FixedNumber){
            builder.addParam("certificateNumber", "0");
        }else if(textType == SpeechTextType.RandomNumber){
            builder.addParam("certificateNumber", "1");
        }else if(textType == SpeechTextType.FixedText){
            builder.addParam("certificateNumber", "3");
        }
        ApiRequest request = builder.build();
        ApiClient.send(request, new ApiCallback() {
            @Override
            public void onSuccess(String code, String message, JSONObject body) {
                // The code is not checked here; CommonResult carries the code, which the action
                // classes read back as name, and the message, read back as value.
                if(callback != null) {
                    callback.onResult(new CommonResult(code, message));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if(callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * 注册结果查询
     */
    public void queryRegisterResult(final String userId, final String serialNumber, boolean delayModify,
                                    final ResultCallback<CommonResult> callback) {
        // Builds the same request as queryRegisterResultBySerial, except for the added timeStamp
        // parameter.
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(ApiUrls.getVoiceprintUrl());
        builder.apiMethod = "registerResultQuery";
        ApiRequest request = builder
                .addParam("channelId", SpeechConfig.appSecret)
                .addParam("returnType", "1")
                .addParam("userId", userId)
                .addParam("regQueryType", delayModify ? "delayModify" : "register")
                .addParam("timeStamp", System.currentTimeMillis()  + "")
                .addParam("serialNumber", serialNumber)
                .build();
        ApiClient.send(request, new ApiCallback() {
            @Override
            public void onSuccess(String code, String message, JSONObject body) {
                if(callback != null) {
                    callback.onResult(new CommonResult(code, message));
                }
            }
            @Override
            public void onFailure(String code, String message) {
                if(callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * 免密码注册
     */
    public void registerWithoutText(String userId, final String voiceFile, String serialNumber, String mobile,
                                    boolean delayModify, final ResultCallback<CommonResult> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(ApiUrls.getVoiceprintUrl());
        builder.apiMethod = "register_no_text";
        // Submits a voice file instead of raw PCM data with a prompt, so there is no speechText,
        // timeStamp or voiceFormat; depend is always "0".
        builder = builder
                .addParam("channelId", SpeechConfig.appSecret)
                .addParam("serviceType", delayModify ? "delayModify" : "register")
                .addParam("serialNumber", serialNumber)
                .addParam("userId", userId)
                .addParam("voiceFile", voiceFile)
                .addParam("depend", "0");
        // mobile is optional and is left out when null or empty, as it is in every call from
        // RegisterAction.
        if(!TextUtils.isEmpty(mobile)) {
            builder.addParam("mobile", mobile);
        }
        ApiRequest request = builder.build();
        ApiClient.send(request, new ApiCallback() {
            @Override
            public void onSuccess(String code, String message, JSONObject body) {
                if(callback != null) {
                    callback.onResult(new CommonResult(code, message));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if(callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * 通过serial查询注册结果
     * @param userId 用户Id
     * @param serialNumber 流水号
     * @param delayModify 是否按 delayModify 方式查询
     */
    public void queryRegisterResultBySerial(final String userId, final String serialNumber, final boolean delayModify,
                                    final ResultCallback<CommonResult> callback) {
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(ApiUrls.getVoiceprintUrl());
        builder.apiMethod = "registerResultQuery";
        // Carries the same parameters as queryRegisterResult minus timeStamp.
        ApiRequest request = builder
                .addParam("channelId", SpeechConfig.appSecret)
                .addParam("returnType", "1")
                .addParam("userId", userId)
                .addParam("serialNumber", serialNumber)
                .addParam("regQueryType", delayModify ? "delayModify" : "register")
                .build();
        ApiClient.send(request, new ApiCallback() {
            @Override
            public void onSuccess(String code, String message, JSONObject body) {
                if(callback != null) {
                    callback.onResult(new CommonResult(code, message));
                }
            }
            @Override
            public void onFailure(String code, String message) {
                if(callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * 声纹验证
     */
    public void verify(String serialNumber, final String userId, NumberResult numberResult, final String data,
                       SpeechTextType textType, final ResultCallback<CommonResult> callback) {
        long time = System.currentTimeMillis();
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(ApiUrls.getVoiceprintUrl());
        builder.apiMethod = "verify";
        // Mirrors register, but with serviceType fixed to "verify" and without voiceMsgId or
        // voiceMsgIndex, because verification is a single submission.
        builder = builder
                .addParam("channelId", SpeechConfig.appSecret)
                .addParam("speechText", numberResult.name)
                .addParam("serviceType", "verify")
                .addParam("serialNumber", serialNumber)
                .addParam("userId", userId)
                .addParam("voiceData", data)
                .addParam("timeStamp", time  + "")
                .addParam("voiceFormat", "pcm");
        // The same optional speechKey and certificateNumber rules as register apply.
        if(!TextUtils.isEmpty(numberResult.value)){
            builder.addParam("speechKey", numberResult.value);
        }
        if(textType == SpeechTextType.FixedNumber){
            builder.addParam("certificateNumber", "0");
        }else if(textType == SpeechTextType.RandomNumber){
            builder.addParam("certificateNumber", "1");
        }else if(textType == SpeechTextType.FixedText){
            builder.addParam("certificateNumber", "3");
        }
        ApiRequest request = builder.build();
        ApiClient.send(request, new ApiCallback() {
            @Override
            public void onSuccess(String code, String message, JSONObject body) {
                if(callback != null) {
                    callback.onResult(new CommonResult(code, message));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if(callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * 验证结果查询
     */
    public void queryVerifyResult(final String serialNumber, final String userId, final ResultCallback<CommonResult> callback) {
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(ApiUrls.getVoiceprintUrl());
        builder.apiMethod = "verifyResultQuery";
        // The one serial number is sent under both verifySerial and serialNumber.
        ApiRequest request = builder
                .addParam("channelId", SpeechConfig.appSecret)
                .addParam("returnType", "1")
                .addParam("userId", userId)
                .addParam("verifySerial", serialNumber)
                .addParam("serialNumber", serialNumber)
                .addParam("timeStamp", System.currentTimeMillis()  + "")
                .build();
        ApiClient.send(request, new ApiCallback() {
            @Override
            public void onSuccess(String code, String message, JSONObject body) {
                if(callback != null) {
                    callback.onResult(new CommonResult(code, message));
                }
            }
            @Override
            public void onFailure(String code, String message) {
                if(callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * 声纹验证免密码
     */
    public void verifyWithoutText(String serialNumber, final String userId, String voiceFile,
                                  final ResultCallback<CommonResult> callback) {
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(ApiUrls.getVoiceprintUrl());
        builder.apiMethod = "verify_no_text";
        // The text-free counterpart of verify: it sends the voice file with depend "0" and no
        // prompt text, key or certificateNumber.
        ApiRequest request = builder
                .addParam("channelId", SpeechConfig.appSecret)
                .addParam("serviceType", "verify")
                .addParam("serialNumber", serialNumber)
                .addParam("userId", userId)
                .addParam("depend", "0")
                .addParam("voiceFile", voiceFile)
                .build();
        ApiClient.send(request, new ApiCallback() {
            @Override
            public void onSuccess(String code, String message, JSONObject body) {
                if(callback != null) {
                    callback.onResult(new CommonResult(code, message));
                }
            }
            @Override
            public void onFailure(String code, String message) {
                if(callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * 通过serialNumber查询验证结果
     * @param serialNumber 流水号
     */
    public void queryVerifyResultBySerial(final String serialNumber
            , final String userId, final ResultCallback<CommonResult> callback) {
        ApiRequest.Builder builder = new ApiRequest.Builder()
                .setUrl(ApiUrls.getVoiceprintUrl());
        builder.apiMethod = "verifyResultQuery";
        // The same request as queryVerifyResult minus the timeStamp parameter.
        ApiRequest request = builder
                .addParam("channelId", SpeechConfig.appSecret)
                .addParam("returnType", "1")
                .addParam("userId", userId)
                .addParam("verifySerial", serialNumber)
                .addParam("serialNumber", serialNumber)
                .build();
        ApiClient.send(request, new ApiCallback() {
            @Override
            public void onSuccess(String code, String message, JSONObject body) {
                if(callback != null) {
                    callback.onResult(new CommonResult(code, message));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if(callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }
}
