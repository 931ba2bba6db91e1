/*
 * Ignores play start and progress events. On a stop, it resets its listener's playback state
 * without calling stopPlay again, then unregisters itself from GotyeAPI. listener must be set
 * before the stop arrives.
 */
package com.pingan.im.imlibrary.util;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;

/**
 * Gotye语音播放完毕监听事件
 */
class VoicePlayStopDelegate extends GotyeDelegate {

    IMVoicePlayClickPlayListener listener;

    @Override
    public void onPlayStart(int code, GotyeMessage message) {

    }

    @Override
    public void onPlaying(int progress, int maxProgress) {

    }

    @Override
    public void onPlayStop(int code) {
        listener.stopVoicePlayback(false);
        //移除该监听
        GotyeAPI.getInstance().removeListener(this);
    }
}
