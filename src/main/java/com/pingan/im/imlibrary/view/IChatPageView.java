/*
 * Declares what a chat screen must offer to the code that drives it. That covers loading and empty
 * states, toasts, notices, network errors and refresh completion, plus changes to the message
 * list: replacing, appending, adding, removing, updating at a position, clearing and scrolling. It
 * also shows the room and its state, user info, block state and unread count, using the Gotye
 * message, room and user types.
 */
package com.pingan.im.imlibrary.view;

import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.bean.IMBlockBean;

import java.util.List;

/**
 * 聊天页面
 */
public interface IChatPageView {

    void showLoading();

    void hideLoading();

    void setUnreadCount(int count);

    void updateMessage(int position, GotyeMessage message, boolean isCurrent);

    void updateRoom(int position, GotyeRoom conversationMessage);

    void showUserInfo(GotyeUser user);

    void showBlockState(IMBlockBean imblockBean);

    void showData(Object data);

    void appendMessages(List<GotyeMessage> messages);

    void addMessage(GotyeMessage message);

    void updateRoomState(int state, GotyeRoom gotyeRoom);

    void showNotice(String notice);

    void setMessages(List<GotyeMessage> messages);

    void removeMessage(GotyeMessage message);

    void scrollToBottom();

    void showToast(String msg);

    void showEmptyView();

    void hideEmptyView();

    void onRefreshComplete();

    void scrollToLatest();

    void clearMessages();

    void showNetworkError();
}
