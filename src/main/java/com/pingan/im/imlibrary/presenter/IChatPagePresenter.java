/*
 * Chat page presenter contract; the base implementation expects setUser or setRoom before
 * attachView, and destroy to end it.
 */
package com.pingan.im.imlibrary.presenter;

import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.view.IChatPageView;

public interface IChatPagePresenter  {
    void setMessage(GotyeMessage message);

    void setRoom(GotyeRoom room);

    void setUser(GotyeUser user);

    void attachView(IChatPageView view);

    void destroy();

}
