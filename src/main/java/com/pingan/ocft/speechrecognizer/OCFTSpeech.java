/*
 * Entry point for the speech SDK. init stores app credentials, device and user ids and the
 * environment in static SpeechConfig fields, and a lazily created singleton then creates register
 * and verify actions or queries user status. Each of these calls first checks that SpeechConfig
 * reports complete app info and throws IllegalStateException otherwise, so init must come first.
 * The singleton holds the shared recorder singleton and its own speech API instance.
 */
package com.pingan.ocft.speechrecognizer;

import com.pingan.ocft.speechrecognizer.config.SpeechConfig;
import com.pingan.ocft.speechrecognizer.data.ResultCallback;
import com.pingan.ocft.speechrecognizer.data.UserStatusResult;
import com.pingan.ocft.speechrecognizer.recorder.OCFTRecorder;

public class OCFTSpeech {
    private static OCFTSpeech instance;
    private OCFTSpeechApi speechApi = new OCFTSpeechApi();
    private OCFTRecorder recorder = OCFTRecorder.getInstance();

    private OCFTSpeech() {
    }

    /**
     * SDK初始化
     *
     * @param appId       应用唯一标识符
     * @param appKey      密钥key
     * @param appSecret   密钥secret
     * @param deviceId    设备码
     * @param userId      用户id
     * @param environment 环境类型
     */
    public static void init(String appId, String appKey, String appSecret, String deviceId,
                            String userId, OCFTEnvironmentType environment) {
        // Static fields, so a later init replaces these values process-wide.
        SpeechConfig.appId = appId;
        SpeechConfig.appKey = appKey;
        SpeechConfig.appSecret = appSecret;
        SpeechConfig.deviceId = deviceId;
        SpeechConfig.userId = userId;
        SpeechConfig.setEnvironment(environment);
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized OCFTSpeech getInstance() {
        if (instance == null) {
            instance = new OCFTSpeech();
        }
        return instance;
    }

    /**
     * Either returns true or throws; the callers' null returns are reached only if it returns
     * false.
     */
    private static boolean checkInitialized() {
        boolean initialized = SpeechConfig.isAppInfoComplete();
        if (!initialized) {
            throw new IllegalStateException("SpeechRecognizer SDK not successfully initialized," +
                    " please check the init params");
        }
        return initialized;
    }

    // 获取录音机实例
    public OCFTRecorder getRecorder() {
        return recorder;
    }

    /**
     * 创建注册动作
     *
     * @param userId       user ID
     * @param speechType   文本类型
     * @param registerCallback 回调
     */
    public RegisterAction createRegisterAction(String userId, SpeechTextType speechType, RegisterCallback
            registerCallback) {
        if (!checkInitialized()) return null;
        return new RegisterAction(userId, speechType, registerCallback);
    }

    /**
     * 创建注册动作，基本与上面的相同，并开启 delayModify
     *
     * @param userId       userID
     * @param speechType   文本类型
     * @param registerCallback 回调
     */
    public RegisterAction createRegisterActionAutoStart(String userId, SpeechTextType speechType, RegisterCallback
            registerCallback) {
        // Differs from createRegisterAction only by calling setDelayModify(true) before returning.
        if (!checkInitialized()) return null;
        RegisterAction action = new RegisterAction(userId, speechType, registerCallback);
        action.setDelayModify(true);
        return action;
    }

    /**
     * 创建验证动作
     *
     * @param userId       user ID
     * @param speechType   文本类型
     * @param verifyCallback 回调
     */
    public VerifyAction createVerifyAction(String userId, SpeechTextType speechType, VerifyCallback
            verifyCallback) {
        if (!checkInitialized()) return null;
        return new VerifyAction(userId, speechType, verifyCallback);
    }

    /**
     * Queries directly without creating an action; the callback receives the typed user status
     * result.
     */
    public void getUserStatus(String userId, ResultCallback<UserStatusResult> callback) {
        if (!checkInitialized()) return;
        speechApi.queryUserStatus(userId, callback);
    }
}
