/*
 * Contract for a chat page presenter: choose a user or room target, attach and detach the view,
 * and record the last message.
 */
package com.fenralia.haofang.newbusiness.im.presenter;

import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.fenralia.haofang.newbusiness.im.activity.IChatPageView;

public interface IChatPagePresenter {

    void setRoom(GotyeRoom room);

    void setUser(GotyeUser user);

    void attachView(IChatPageView view);

    void detachView();

    void setLastMessage(GotyeMessage lastMessage);
}
