// Stand-in for the chat library's IMApi (its class is not in the project): a thin wrapper over the Gotye stand-in, which keeps the messages of this process.
package com.pingan.im.imlibrary.base;

import android.content.Context;
import android.text.TextUtils;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;

import java.util.List;

public class IMApi {
    private static IMApi instance;

    private final GotyeAPI api = GotyeAPI.getInstance();

    public static synchronized IMApi getInstance() {
        if (instance == null) {
            instance = new IMApi();
        }
        return instance;
    }

    public int init(Context context, String appKey) {
        return api.init(context, appKey);
    }

    /**
     * Starts receiving the messages kept for the logged-in user.
     */
    public void start() {
        api.beginReceiveOfflineMessage();
    }

    public int login(String name, String password) {
        return api.login(name, password);
    }

    public void addListener(GotyeDelegate delegate) {
        api.addListener(delegate);
    }

    public void removeListener(GotyeDelegate delegate) {
        api.removeListener(delegate);
    }

    public GotyeUser getLoginUser() {
        return api.getLoginUser();
    }

    public GotyeUser getCurrentUser() {
        return api.getLoginUser();
    }

    public GotyeUser getUserDetail(GotyeChatTarget target, boolean forceRequest) {
        return api.getUserDetail(target, forceRequest);
    }

    public GotyeUser getUser(GotyeChatTarget target, boolean forceRequest) {
        return api.getUserDetail(target, forceRequest);
    }

    /**
     * The nickname of the named user, or the name when the user has none.
     */
    public String getUserDisplayName(String name) {
        GotyeUser user = api.getUserDetail(new GotyeUser(name), false);
        return user == null || TextUtils.isEmpty(user.getNickname()) ? name : user.getNickname();
    }

    /**
     * No room server here: the room is known only by what the caller holds.
     */
    public GotyeRoom getRoomDetail(GotyeRoom room) {
        return room;
    }

    public int sendMessage(GotyeMessage message) {
        return api.sendMessage(message);
    }

    public void deleteMessage(GotyeMessage message) {
        api.deleteMessage(message);
    }

    public GotyeMessage getLastMessage(GotyeChatTarget target) {
        return api.getLastMessage(target);
    }

    public List<GotyeMessage> getMessageList(GotyeChatTarget target, boolean loadHistory) {
        return api.getMessageList(target, loadHistory);
    }

    public int getUnreadCount(GotyeChatTarget target) {
        return api.getUnreadMessageCount(target);
    }

    public void markMessagesAsRead(GotyeChatTarget target, boolean read) {
        api.markMessagesAsRead(target, read);
    }

    public List<GotyeChatTarget> getSessionList() {
        return api.getSessionList();
    }

    public void activeSession(GotyeChatTarget target) {
        api.activeSession(target);
    }

    public void deleteSession(GotyeChatTarget target, boolean clearMedia) {
        api.deleteSession(target, clearMedia);
    }

    public int enterRoom(GotyeRoom room) {
        return api.enterRoom(room);
    }

    public void leaveRoom(GotyeRoom room) {
        api.leaveRoom(room);
    }

    public boolean isInRoom(GotyeRoom room) {
        return api.isInRoom(room);
    }

    public void downloadMedia(GotyeMessage message) {
        api.downloadMediaInMessage(message);
    }

    public void downloadMedia(GotyeMedia media) {
        api.downloadMedia(media);
    }
}
