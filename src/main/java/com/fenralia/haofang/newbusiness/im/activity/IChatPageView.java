/*
 * Declares the callbacks a chat view implements for list refreshes and item removal, message
 * arrival, loading, history and sending, voice-recording results, user and room changes, and
 * errors. It also declares requests to send block info or a house message.
 */
package com.fenralia.haofang.newbusiness.im.activity;

import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.fenralia.haofang.api.entity.im.bean.IMBlockBean;

import java.util.List;

/**
 * 聊天界面
 *
 */
public interface IChatPageView
{
    void onDataChanged();

    void showRefreshing();

    void onItemRemoved(int position);

    void sendBlockInfo(IMBlockBean blockInfo);

    /**
     * The parameter is an untyped Object, so implementers must check its runtime type before using
     * it.
     */
    void sendHouseMessage(Object houseMessages);

    void onStatusUpdated(String status);

    void hideBottomLayout();

    void onMessageReceived(GotyeMessage message);

    void onMessagesLoaded(List<GotyeMessage> messages);

    void onResetState();

    void onHistoryLoaded(List<GotyeMessage> messages);

    void onMessageSent(GotyeMessage message);

    /**
     * Takes the error code and a cancel flag along with the recorded message.
     */
    void onRecordingFinished(int errorCode, GotyeMessage message, boolean cancel);

    void onMessageListChanged();

    void onUserUpdated(GotyeUser user);

    void onRoomEnter(int errorCode, GotyeRoom room);

    void onRoomLeave(int errorCode, GotyeRoom room);

    void onErrorOccurred();

}
