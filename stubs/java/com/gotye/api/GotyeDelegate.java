// Stand-in for the Gotye chat SDK's listener: every callback does nothing unless overridden (no real SDK here).
package com.gotye.api;

import java.util.List;

public class GotyeDelegate {

    public void onLogin(int code, GotyeUser user) {
    }

    public void onLogout(int code) {
    }

    public void onReconnecting(int code, GotyeUser user) {
    }

    public void onGetProfile(int code, GotyeUser user) {
    }

    public void onGetUserDetail(int code, GotyeUser user) {
    }

    public void onModifyUserInfo(int code, GotyeUser user) {
    }

    public void onSendMessage(int code, GotyeMessage message) {
    }

    public void onReceiveMessage(GotyeMessage message) {
    }

    public void onReceiveNotify(GotyeNotify notify) {
    }

    public void onGetMessageList(int code, List<GotyeMessage> list) {
    }

    public void onDecodeMessage(int code, GotyeMessage message) {
    }

    public void onDownloadMedia(int code, GotyeMedia media) {
    }

    public void onDownloadMediaInMessage(int code, GotyeMessage message) {
    }

    public void onEnterRoom(int code, GotyeRoom room) {
    }

    public void onLeaveRoom(int code, GotyeRoom room) {
    }

    public void onStartTalk(int code, boolean isRealTime, int targetType, GotyeChatTarget target) {
    }

    public void onStopTalk(int code, GotyeMessage message, boolean isVoiceReal) {
    }

    public void onPlayStart(int code, GotyeMessage message) {
    }

    public void onPlaying(int position, int duration) {
    }

    public void onPlayStop(int code) {
    }

    public void onAddBlocked(int code, GotyeUser user) {
    }

    public void onRemoveBlocked(int code, GotyeUser user) {
    }

    public void onGetBlockedList(int code, List<GotyeUser> list) {
    }
}
