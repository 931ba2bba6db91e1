package com.pingan.ocft.speechrecognizer;

import com.pingan.ocft.speechrecognizer.data.UserStatusResult;

/**
 * onResult receives the configured token for FixedText, an empty string for AnyText, and fetched
 * text otherwise.
 */
public interface BaseCallback {
    /**
     * 用户状态查询结果回调
     *
     * @param status 用户状态
     */
    void onUserStatus(UserStatusResult status);

    /**
     * 开始获取朗读文本
     */
    void onPrepare();

    /**
     * 获取朗读文字结果
     *
     * @param text 朗读的文本内容
     */
    void onResult(String text, SpeechTextType speechTextType);

    /**
     * 录音开始
     */
    void onRecordStart();

    /**
     * 录音结束
     */
    void onRecordStop();

    /**
     * 录音错误回调
     *
     * @param errorCode 错误码
     * @param desc      错误描述
     */
    void onRecordError(int errorCode, String desc);

    /**
     * 录音过程中音量的实时回调，用于绘制音量波形
     *
     * @param volume 音量数据，浮点数
     */
    void onVolume(double volume);

    void onReset();

    /**
     * 请求发生错误
     */
    void onError();
}
