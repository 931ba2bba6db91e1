/*
 * Runs voiceprint enrollment on top of BaseAction's hooks. onUserStatus decides whether enrollment
 * may start, and handleNumberResult prepares the prompt for the current step. onText submits each
 * recording, then reacts to the server's code by advancing, repeating or restarting the step, or
 * by ending the flow. The state shared across these hooks is attemptCount, speechResults,
 * numberResult and the single voiceMsgId fixed at construction. Every asynchronous reply is
 * ignored once the inherited destroyed flag is set.
 */
package com.pingan.ocft.speechrecognizer;

import android.text.TextUtils;

import com.pingan.ocft.speechrecognizer.data.CommonResult;
import com.pingan.ocft.speechrecognizer.data.NumberResult;
import com.pingan.ocft.speechrecognizer.data.ResultCallback;
import com.pingan.ocft.speechrecognizer.data.UserStatusResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterAction extends BaseAction<RegisterCallback>{

    /** 最大尝试次数 */
    private int maxAttempts = 3;
    /** 随机数文本拆分后的列表 */
    List<NumberResult> speechResults;
    /** 当前尝试次数 */
    int attemptCount = 1;
    /** 是否以 delayModify 方式注册 */
    boolean delayModify = false;

    /**
     * userId followed by the construction time in milliseconds, e.g. "u1" and 123456 give
     * "u1123456"; it stays the same for every step of one enrollment.
     */
    private String voiceMsgId;

    RegisterAction(String userId, SpeechTextType textType, RegisterCallback callback) {
        super(userId, textType, callback);
        if(textType == SpeechTextType.AnyText){
            maxAttempts = 1; //自由文本只尝试一次
        }else if(textType == SpeechTextType.RandomNumber){
            retryTimes = 3;
        }
        voiceMsgId = this.userId + System.currentTimeMillis();
    }

    public void setDelayModify(boolean delayModify) {
        this.delayModify = delayModify;
    }

    @Override
    public void startRecording() {
        // After three steps accepted with "000241", attemptCount is 4 and further calls do
        // nothing.
        if(attemptCount <= maxAttempts){
            super.startRecording();
        }
    }

    @Override
    protected final void onUserStatus(UserStatusResult statusResult) {
        // 获取是否允许注册
        userStatus = statusResult;
        // Normal enrollment needs a user who is not yet registered, and delayModify needs one who
        // already is; the other two combinations reset, and only the remaining cases go on to
        // recognition.
        if(userStatus == null){
            callback.onError();
        }else if(statusResult.success && !delayModify){
            // 已注册，且非 delayModify，禁止注册
            callback.onReset();
        }else if(!statusResult.success && delayModify){
            // 未注册，且是 delayModify，禁止注册
            callback.onReset();
        }else{
            callback.onUserStatus(statusResult);
            startRecognition();
        }
    }

    @Override
    protected final void handleNumberResult(NumberResult numberResult) {
        if(textType == SpeechTextType.RandomNumber){
            List<NumberResult> results = new ArrayList<NumberResult>();
            // Pairs the ';'-separated texts with the ';'-separated keys by position. For example,
            // name "12;34;56" with value "a;b;c" gives three prompts. A count mismatch or an empty
            // name leaves the list empty. The value must be non-null whenever the name is
            // non-empty.
            if(numberResult != null && !TextUtils.isEmpty(numberResult.name)){
                String[] numbers = numberResult.name.split(";");
                String[] keys = numberResult.value.split(";");
                if(numbers.length == keys.length){
                    for(int i = 0; i < numbers.length; i++){
                        NumberResult result = new NumberResult();
                        result.name = numbers[i];
                        result.value = keys[i];
                        results.add(result);
                    }
                }
            }
            speechResults = results;
            // Exactly three prompts are required; any other count, including the empty list, ends
            // with onError before any recording, and otherwise step 1 uses the first prompt.
            if(speechResults.size() != 3){
                callback.onError();
                return;
            }else{
                this.numberResult = speechResults.get(0);
            }
        }else{
            this.numberResult = numberResult;
        }
        super.handleNumberResult(this.numberResult);
        // Step listeners are told the current step only after the base class has handled the
        // prompt.
        callback.onStepChanged(attemptCount);
    }

    @Override
    protected final void onText(final String voiceData) {
        // 注册单次语音或者第一次语音
        if(destroyed){
            return;
        }
        if(textType == SpeechTextType.AnyText){
            // AnyText makes a single submission, using userStatus.message as the serial number and
            // sending no mobile.
            speechApi.registerWithoutText(userId, voiceData, userStatus.message, null, delayModify, new ResultCallback<CommonResult>() {
                @Override
                public void onResult(CommonResult r) {
                    if(destroyed){
                        return;
                    }
                    // Only "000207" leads on to the result query; any other code ends the flow
                    // with that code and message.
                    if("000207".equals(r.name)){
                        // 查询注册结果
                        speechApi.queryRegisterResultBySerial(userId, userStatus.message, delayModify, new ResultCallback<CommonResult>() {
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
            // Each step sends the shared voiceMsgId with attemptCount as its index, together with
            // the current prompt in numberResult.
            speechApi.register(voiceMsgId, userStatus.message, userId, numberResult, voiceData, textType, attemptCount, delayModify, new ResultCallback<CommonResult>() {
                @Override
                public void onResult(CommonResult r) {
                    if(destroyed){
                        return;
                    }
                    if("000207".equals(r.name)){
                        // 查询注册结果
                        speechApi.queryRegisterResult(userId, userStatus.message, delayModify, new ResultCallback<CommonResult>() {
                            @Override
                            public void onResult(CommonResult r) {
                                if(destroyed){
                                    return;
                                }
                                if("000241".equals(r.name)){
                                    //单条语音注册成功，进入下一次注册
                                    callback.onStepSucceeded(attemptCount);
                                    attemptCount++;
                                    // The prompt moves forward with the counter: after step 1
                                    // succeeds, attemptCount becomes 2 and index 1 is shown. The
                                    // size check stops the lookup once all three prompts are used.
                                    if(textType == SpeechTextType.RandomNumber && attemptCount <= speechResults.size()){
                                        numberResult = speechResults.get(attemptCount - 1);
                                        callback.onResult(numberResult.name, textType);
                                    }
                                    callback.onStepChanged(attemptCount);
                                }else if("000000".equals(r.name)){
                                    //注册成功，可以结束
                                    callback.onStepSucceeded(attemptCount);
                                    callback.onComplete();
                                }else if("000239".equals(r.name) || "000240".equals(r.name)){
                                    // These codes fail only the current step; the counter is kept,
                                    // so the same prompt is retried.
                                    callback.onStepFailed(attemptCount, r.name, r.value);
                                }else if("000224".equals(r.name)){
                                    // 500ms 后再次查询注册结果
                                    final ResultCallback<CommonResult> self = this;
                                    // Repeats the same query with this same callback after 500 ms,
                                    // so polling continues for as long as the server keeps
                                    // answering "000224". Cancelling inside run ends the timer
                                    // thread after its single task.
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            speechApi.queryRegisterResult(userId, userStatus.message, delayModify, self);
                                        }
                                    }, 500L);
                                }else{
                                    callback.onStepFailed(attemptCount, r.name, r.value);
                                }
                            }

                            @Override
                            public void onError(String code, String message) {
                                if(destroyed){
                                    return;
                                }
                                callback.onStepFailed(attemptCount, "-1", "网络异常");
                            }
                        });
                    }else if("000228".equals(r.name)){
                        // "000228" ends the whole enrollment rather than failing one step.
                        callback.onError(r.name, r.value);
                    }else if("000231".equals(r.name)){
                        callback.onStepFailed(attemptCount, r.name, r.value);
                        // The server rejected the sequence, so the steps start over from step 1,
                        // and a random-number sequence returns to its first prompt.
                        attemptCount = 1;
                        if(textType == SpeechTextType.RandomNumber){
                            numberResult = speechResults.get(0);
                            callback.onResult(numberResult.name, textType);
                        }
                        callback.onStepChanged(attemptCount);
                    }else{
                        // Any other code fails only the current step and keeps the counter.
                        callback.onStepFailed(attemptCount, r.name, r.value);
                    }
                }

                @Override
                public void onError(String code, String message) {
                    if(destroyed){
                        return;
                    }
                    callback.onStepFailed(attemptCount, "-1", "网络异常");
                }

            });
        }
    }

    @Override
    protected final boolean isRegisterMode() {
        return true;
    }

    @Override
    protected void onReady() {

    }
}
