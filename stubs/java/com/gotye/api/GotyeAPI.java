// Stand-in for the Gotye chat SDK's API: no server; it keeps the messages sent in this process per chat target and answers the registered listeners on the main thread (no real SDK here).
package com.gotye.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class GotyeAPI {

    private static final int CODE_OK = 0;
    /**
     * Answered where the work needs a microphone, an audio player or the media server, none of
     * which this stand-in has.
     */
    private static final int CODE_UNAVAILABLE = -1;
    private static final int ONLINE = 1;
    private static final int OFFLINE = -1;

    private static GotyeAPI instance;

    private final List<GotyeDelegate> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<GotyeMessage>> messages = new HashMap<>();
    /**
     * Chat targets with a session, the most recently used last.
     */
    private final LinkedHashMap<String, GotyeChatTarget> sessions = new LinkedHashMap<>();
    private final Map<String, GotyeUser> users = new HashMap<>();
    private final Set<String> rooms = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GotyeUser loginUser;
    private long lastDbId;

    public static synchronized GotyeAPI getInstance() {
        if (instance == null) {
            instance = new GotyeAPI();
        }
        return instance;
    }

    public int init(Context context, String appKey) {
        return CODE_OK;
    }

    /**
     * Logs in as the given user: onLogin and then onGetProfile report that user.
     */
    public synchronized int login(String name, String password) {
        loginUser = new GotyeUser(name);
        loginUser.setGotDetail(true);
        users.put(name, loginUser);
        GotyeUser user = loginUser;
        post(delegate -> delegate.onLogin(CODE_OK, user));
        post(delegate -> delegate.onGetProfile(CODE_OK, user));
        return CODE_OK;
    }

    /**
     * No server keeps messages for this user, so none arrive.
     */
    public void beginReceiveOfflineMessage() {
    }

    public void addListener(GotyeDelegate delegate) {
        if (!listeners.contains(delegate)) {
            listeners.add(delegate);
        }
    }

    public void removeListener(GotyeDelegate delegate) {
        listeners.remove(delegate);
    }

    public synchronized GotyeUser getLoginUser() {
        return loginUser;
    }

    public synchronized int isOnline() {
        return loginUser != null ? ONLINE : OFFLINE;
    }

    /**
     * Keeps the message under its chat target; it is sending until onSendMessage reports it sent.
     */
    public synchronized int sendMessage(final GotyeMessage message) {
        message.setDbId(++lastDbId);
        message.setDate(System.currentTimeMillis() / 1000);
        message.setStatus(GotyeMessageStatus.GotyeMessageStatusSending);
        GotyeChatTarget target = targetOf(message);
        touchSession(target);
        listOf(target.key()).add(message);
        mainHandler.post(() -> {
            message.setStatus(GotyeMessageStatus.GotyeMessageStatusSent);
            for (GotyeDelegate delegate : listeners) {
                delegate.onSendMessage(CODE_OK, message);
            }
        });
        return CODE_OK;
    }

    public synchronized void deleteMessage(GotyeMessage message) {
        List<GotyeMessage> list = messages.get(targetOf(message).key());
        if (list != null) {
            list.remove(message);
        }
    }

    /**
     * The messages sent or received in this process for the target, oldest first. There is no
     * history beyond them, whatever loadHistory asks.
     */
    public synchronized List<GotyeMessage> getMessageList(GotyeChatTarget target, boolean loadHistory) {
        List<GotyeMessage> list = listOf(target.key());
        return new ArrayList<>(list);
    }

    public synchronized GotyeMessage getLastMessage(GotyeChatTarget target) {
        List<GotyeMessage> list = messages.get(target.key());
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public synchronized int getUnreadMessageCount(GotyeChatTarget target) {
        return countUnread(messages.get(target.key()));
    }

    /**
     * Marks the target's unread messages read (or its read ones unread again).
     */
    public synchronized void markMessagesAsRead(GotyeChatTarget target, boolean read) {
        List<GotyeMessage> list = messages.get(target.key());
        if (list == null) {
            return;
        }
        GotyeMessageStatus from = read ? GotyeMessageStatus.GotyeMessageStatusUnread : GotyeMessageStatus.GotyeMessageStatusRead;
        GotyeMessageStatus to = read ? GotyeMessageStatus.GotyeMessageStatusRead : GotyeMessageStatus.GotyeMessageStatusUnread;
        for (GotyeMessage message : list) {
            if (message.getStatus() == from) {
                message.setStatus(to);
            }
        }
    }

    public synchronized int getTotalUnreadMessageCount() {
        int count = 0;
        for (List<GotyeMessage> list : messages.values()) {
            count += countUnread(list);
        }
        return count;
    }

    /**
     * The chat targets that have a session, the most recently used first.
     */
    public synchronized List<GotyeChatTarget> getSessionList() {
        List<GotyeChatTarget> list = new ArrayList<>(sessions.values());
        Collections.reverse(list);
        return list;
    }

    public synchronized void activeSession(GotyeChatTarget target) {
        touchSession(target);
    }

    public void deactiveSession(GotyeChatTarget target) {
    }

    public synchronized void deleteSession(GotyeChatTarget target, boolean clearMedia) {
        sessions.remove(target.key());
        messages.remove(target.key());
    }

    /**
     * Gives the stored user of that name. Only the logged-in user's details are known here; a
     * forced request for another user has no server to ask and gets no answer.
     */
    public synchronized GotyeUser getUserDetail(GotyeChatTarget target, boolean forceRequest) {
        GotyeUser user = users.get(target.getName());
        if (user == null) {
            user = new GotyeUser(target.getName());
            users.put(target.getName(), user);
        }
        if (forceRequest && user.hasGotDetail()) {
            GotyeUser detail = user;
            post(delegate -> delegate.onGetUserDetail(CODE_OK, detail));
        }
        return user;
    }

    /**
     * Takes the user's nickname and info as given; a non-null icon is the path of the new icon.
     */
    public synchronized void reqModifyUserInfo(final GotyeUser user, String icon) {
        if (icon != null) {
            user.icon = new GotyeMedia(icon);
        }
        user.setGotDetail(true);
        users.put(user.getName(), user);
        if (loginUser != null && loginUser.getName() != null && loginUser.getName().equals(user.getName())) {
            loginUser = user;
        }
        post(delegate -> delegate.onModifyUserInfo(CODE_OK, user));
    }

    /**
     * The messages here are all made on this device; there is no media server to fetch from.
     */
    public void downloadMediaInMessage(final GotyeMessage message) {
        post(delegate -> delegate.onDownloadMediaInMessage(CODE_UNAVAILABLE, message));
    }

    /**
     * Icons and media are local files here; there is no media server to fetch from.
     */
    public void downloadMedia(final GotyeMedia media) {
        post(delegate -> delegate.onDownloadMedia(CODE_UNAVAILABLE, media));
    }

    /**
     * There is no microphone here: nothing is recorded.
     */
    public int startTalk(GotyeChatTarget target, WhineMode mode, boolean saveFile, int duration) {
        return CODE_UNAVAILABLE;
    }

    public void stopTalk() {
    }

    /**
     * Nothing is recorded, so the power is silence.
     */
    public int getTalkingPower() {
        return 0;
    }

    /**
     * There is no audio player here.
     */
    public int playMessage(GotyeMessage message) {
        return CODE_UNAVAILABLE;
    }

    public void stopPlay() {
    }

    /**
     * Entering a room already entered answers 0 again without a second onEnterRoom.
     */
    public synchronized int enterRoom(final GotyeRoom room) {
        if (rooms.add(room.key())) {
            post(delegate -> delegate.onEnterRoom(CODE_OK, room));
        }
        return CODE_OK;
    }

    public synchronized void leaveRoom(final GotyeRoom room) {
        if (rooms.remove(room.key())) {
            post(delegate -> delegate.onLeaveRoom(CODE_OK, room));
        }
    }

    public synchronized boolean isInRoom(GotyeRoom room) {
        return rooms.contains(room.key());
    }

    public synchronized void reqAddBlocked(final GotyeUser user) {
        post(delegate -> delegate.onAddBlocked(CODE_OK, user));
    }

    public synchronized void reqRemoveBlocked(final GotyeUser user) {
        post(delegate -> delegate.onRemoveBlocked(CODE_OK, user));
    }

    /**
     * A one-to-one message belongs to the other user's chat; any other to its receiver.
     */
    private GotyeChatTarget targetOf(GotyeMessage message) {
        GotyeChatTarget receiver = message.getReceiver();
        if (receiver instanceof GotyeUser && message.getSender() != null && loginUser != null
                && loginUser.getName() != null && loginUser.getName().equals(receiver.getName())) {
            return message.getSender();
        }
        return receiver;
    }

    private List<GotyeMessage> listOf(String key) {
        List<GotyeMessage> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        return list;
    }

    private void touchSession(GotyeChatTarget target) {
        sessions.remove(target.key());
        sessions.put(target.key(), target);
    }

    private static int countUnread(List<GotyeMessage> list) {
        int count = 0;
        if (list != null) {
            for (GotyeMessage message : list) {
                if (message.getStatus() == GotyeMessageStatus.GotyeMessageStatusUnread) {
                    count++;
                }
            }
        }
        return count;
    }

    private void post(Callback callback) {
        mainHandler.post(() -> {
            for (GotyeDelegate delegate : listeners) {
                callback.call(delegate);
            }
        });
    }

    private interface Callback {
        void call(GotyeDelegate delegate);
    }
}
