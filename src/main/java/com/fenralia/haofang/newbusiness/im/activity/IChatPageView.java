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
    void refreshList();

    void showLoading();

    void showError(int errorMsg);

    void sendBlockInfo(IMBlockBean blockInfo);

    void addHouseMessages(Object houseMessages);

    void showMessage(String message);

    void hideLoading();

    void addMessage(GotyeMessage message);

    void addMessages(List<GotyeMessage> messages);

    void clearMessages();

    void removeMessages(List<GotyeMessage> messages);

    void deleteMessage(GotyeMessage message);

    /**
     * The outcome of a sent message is reported with the error code and a success flag together.
     */
    void updateMessageStatus(int errorCode, GotyeMessage message, boolean success);

    void scrollToBottom();

    void showUserDetail(GotyeUser user);

    void onRoomEntered(int errorCode, GotyeRoom room);

    void onRoomLeft(int errorCode, GotyeRoom room);

    void onSessionEnd();

}
