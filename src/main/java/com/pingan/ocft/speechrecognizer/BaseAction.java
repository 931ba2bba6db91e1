/*
 * Shared flow for speech actions: validate arguments, query user status, obtain the text to read,
 * then record. The constructor picks recording limits from the text type. checkUserStatus queries
 * user status through speechApi and passes it to the subclass. startRecognition produces the text
 * locally for fixed or free text, or asks the server otherwise. Recording is allowed only after a
 * text result has been delivered, and the recorder's text reaches the subclass through onText; the
 * destroyed flag set by release silences callbacks that arrive later.
 */
package com.pingan.ocft.speechrecognizer;

import android.text.TextUtils;

import com.pingan.ocft.speechrecognizer.config.SpeechConfig;
import com.pingan.ocft.speechrecognizer.data.NumberResult;
import com.pingan.ocft.speechrecognizer.data.ResultCallback;
import com.pingan.ocft.speechrecognizer.data.UserStatusResult;
import com.pingan.ocft.speechrecognizer.recorder.OCFTRecorder;
import com.pingan.ocft.speechrecognizer.recorder.RecordListener;

public abstract class BaseAction<T extends BaseCallback> {
    String userId;
    SpeechTextType textType;
    T callback;

    boolean destroyed = false;
    int retryTimes = 1;
    private boolean recordStarted = false;
    /**
     * The constructor overwrites both values; maxSpeechTime is in milliseconds, compared against
     * the clock in onVolume.
     */
    private int noSpeechTimeout = 1000, maxSpeechTime = 10000;
    UserStatusResult userStatus;
    private OCFTRecorder recorder = OCFTRecorder.getInstance();
    OCFTSpeechApi speechApi = new OCFTSpeechApi();
    private RecordListener recordListener = new RecordListener() {
        // Initialised when the listener is created and reset on each onStart, so the limit counts
        // from the actual recording start.
        private long startTime = System.currentTimeMillis();

        @Override
        public final void onStart() {
            callback.onRecordStart();
            startTime = System.currentTimeMillis();
        }

        @Override
        public final void onError(int errorType, String errorDesc) {
            callback.onRecordError(errorType, errorDesc);
        }

        // The callback hears that recording stopped before the subclass receives the recognised
        // text.
        @Override
        public final void onResult(String content, int type) {
            callback.onRecordStop();
            onText(content);
        }

        @Override
        public final void onVolume(double volume) {
            callback.onVolume(volume);
            // The limit is only checked when a volume sample arrives, so recording stops on the
            // first sample past maxSpeechTime; with 10000 ms, a sample at 10001 ms triggers the
            // stop.
            if ((System.currentTimeMillis() - startTime) > maxSpeechTime) {
                recorder.stop();
            }
        }
    };
    NumberResult numberResult;

    /**
     * Fields are assigned before validation. An empty userId, a null type or a null callback
     * throws IllegalArgumentException, and fixed text also requires a token in SpeechConfig.
     */
    BaseAction(String userId, SpeechTextType textType, T callback) {
        this.userId = userId;
        this.textType = textType;
        this.callback = callback;
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("initialize error: userId is empty");
        }
        if (textType == null) {
            throw new IllegalArgumentException("initialize error: " +
                    "SpeechTextType should not be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("initialize error: Callback should not be null");
        }
        if (textType == SpeechTextType.FixedText) {
            if (!SpeechConfig.hasToken()) {
                throw new IllegalStateException("should call OCFTSpeech" +
                        ".setFiexedSpeechText(text) first when use fixed Text Mode!");
            }
        }
        // Free text gets longer limits: 20 s silence and 60 s total when registering, 10 s and 30
        // s otherwise; every other type uses 1 s and 10 s.
        if (textType == SpeechTextType.AnyText) {
            noSpeechTimeout = isRegisterMode() ? 20000 : 10000;
            maxSpeechTime = isRegisterMode() ? 60000 : 30000;
        } else {
            noSpeechTimeout = 1000;
            maxSpeechTime = 10000;
        }
    }

    /**
     * onReady runs straight after the query is sent, without waiting for its answer, and also when
     * the query is skipped.
     */
    public void checkUserStatus() {
        if (textType != null && !TextUtils.isEmpty(userId)) {
            speechApi.queryUserStatus(userId, new ResultCallback() {
                @Override
                public void onResult(Object data) {
                    UserStatusResult statusResult = (UserStatusResult) data;
                    if (destroyed) return;
                    onUserStatus(statusResult);
                }

                @Override
                public void onError(String errorCode, String errorDesc) {
                    if (destroyed) return;
                    callback.onError();
                }
            });
        }
        onReady();
    }

    public void startRecording() {
        // recordStarted is set only in handleNumberResult, so calls before a text result arrives
        // are ignored.
        if (recordStarted) {
            recorder.start(noSpeechTimeout, maxSpeechTime, recordListener);
        }
    }

    public void stopRecording() {
        recorder.stop();
    }

    /**
     * Pending server callbacks check destroyed and return silently; the recorder is stopped only
     * if it is recording.
     */
    public void release() {
        destroyed = true;
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
        }
        recorder = null;
        speechApi = null;
    }

    protected void handleNumberResult(NumberResult speechText) {
        if (destroyed) return;
        recordStarted = true;
        // Null stands for free text, which the caller receives as an empty string.
        if (speechText == null) {
            callback.onResult("", textType);
            return;
        }
        callback.onResult(speechText.name, textType);
    }

    protected final void startRecognition() {
        if (textType == null || TextUtils.isEmpty(userId)) return;
        // Fixed text is the token stored in SpeechConfig and needs no request, and free text needs
        // none either; only other types call onPrepare and the server.
        if (textType == SpeechTextType.FixedText) {
            NumberResult speechText = new NumberResult();
            speechText.name = SpeechConfig.token;
            handleNumberResult(speechText);
            return;
        }
        if (textType == SpeechTextType.AnyText) {
            handleNumberResult(null);
            return;
        }
        callback.onPrepare();
        ResultCallback speechTextCallback = new ResultCallback() {
            @Override
            public void onResult(Object data) {
                NumberResult speechText = (NumberResult) data;
                handleNumberResult(speechText);
            }

            @Override
            public void onError(String errorCode, String errorDesc) {
                if (destroyed) return;
                callback.onError();
            }
        };
        // userStatus must already be set because its message is sent along. The speech type is
        // register or verify only for random numbers, and null for other types.
        speechApi.getSpeechText(userId, userStatus.message, textType == SpeechTextType.RandomNumber ?
                (isRegisterMode() ? SpeechType.register : SpeechType.verify) : null, retryTimes,
                speechTextCallback);
    }

    protected abstract void onUserStatus(UserStatusResult statusResult);

    protected abstract void onText(String content);

    protected abstract boolean isRegisterMode();

    protected abstract void onReady();
}
